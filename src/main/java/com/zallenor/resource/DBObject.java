/*
 * Base for database-access classes; the constructor used decides which connection getConnection
 * hands to subclasses.
 */
package com.zallenor.resource;

import java.sql.Connection;

public abstract class DBObject {
	protected static final int MaxBatchRow = 50;
	protected static final int BiggerMaxBatchRow = 500;

	private Connection connection;
	private String dbname;
	private String programKey = "";

	public DBObject() {
	}

	public DBObject(String dbname) {
		this.dbname = dbname;
	}

	public DBObject(Connection connection) {
		this.connection = connection;
	}

	/**
	 * An injected connection comes first. With no dbname, the call goes to the default per-thread
	 * DBResource connection; with one, it goes to DBResourceManager, which returns null for a name
	 * never passed to its init.
	 */
	protected final Connection getConnection() throws Exception {
		if (connection != null) return connection;
		if (dbname == null) {
			return DBResource.get();
		} else {
			return DBResourceManager.get(dbname);
		}
	}

	public String getProgramKey() {
		return programKey;
	}

	public void setProgramKey(String programKey) {
		this.programKey = programKey;
	}

}
