/*
 * HSQLDB version of the store: it names the HSQLDB driver, builds a file or in-memory URL, issues
 * a fixed series of SET statements from setProperty, and runs a CHECKPOINT from afterCreateTable.
 */
package com.zallenor.util.checksum;

import java.sql.Connection;
import java.sql.SQLException;

public class HQLDBCheckSumDB extends ACheckSumDB {

	final private static String SET_FILES_NIO_FALSE = "SET FILES NIO FALSE";
	private static final String SET_DATABASE_GC = "SET DATABASE GC 10000";
	/**
	 * 建立table 預設 為 CACHED
	 */
	private static final String SET_DATABASE_DEFAULT_TABLE_TYPE_CACHED = "SET DATABASE DEFAULT TABLE TYPE CACHED";

	private static final String SET_FILES_BACKUP_INCREMENT = "SET FILES BACKUP INCREMENT TRUE";

	private static final String SET_FILES_CACHE_SIZE = "SET FILES CACHE SIZE 100";

	/**
	 *檔案系統時 一次至少要500
	 */
	private static final String SET_FILES_CACHE_ROWS = "SET FILES CACHE ROWS 500";
	private static final String _HSQLDB = "_HSQLDB";

	protected static final String JDBC_HSQLDB = "jdbc:hsqldb:file:";
	protected static final String JDBC_HSQLDB_MEM = "jdbc:hsqldb:mem:";
	protected static final String ORG_HSQLDB_JDBC_JDBC_DRIVER = "org.hsqldb.jdbc.JDBCDriver";
	/**
	 * Turns NIO data files off in the URL, in line with SET FILES NIO FALSE below.
	 */
	protected static final String Properties = ";sqldb.cache_size=500;hsqldb.nio_data_file=false";	
	
	public HQLDBCheckSumDB(String db_file_name_prefix, boolean inmemeory) {
		super(db_file_name_prefix, inmemeory);
	}

	@Override
	public String getJDBCDriver() {
		return ORG_HSQLDB_JDBC_JDBC_DRIVER;
	}

	@Override
	public String getUrl(boolean inmemeory) {
		String url = null;
		if (inmemeory) {
			// For prefix db1 this gives jdbc:hsqldb:mem:db1 in memory, or else
			// jdbc:hsqldb:file:db1_HSQLDB;sqldb.cache_size=500;hsqldb.nio_data_file=false.
			url = new StringBuilder(JDBC_HSQLDB_MEM).append(db_file_name_prefix).toString();
		} else {
			url = new StringBuilder(JDBC_HSQLDB).append(db_file_name_prefix)
					.append(_HSQLDB).append(Properties).toString();
		}
		return url;
	}

	@Override
	public void setProperty(Connection conn) throws SQLException {
		// The six settings run one after another on the same connection that is passed in.
		execute(conn, SET_FILES_CACHE_ROWS);
		execute(conn, SET_FILES_CACHE_SIZE);
		execute(conn, SET_FILES_BACKUP_INCREMENT);
		execute(conn, SET_DATABASE_DEFAULT_TABLE_TYPE_CACHED);
		execute(conn, SET_DATABASE_GC);
		execute(conn, SET_FILES_NIO_FALSE);
	}

	@Override
	public void afterCreateTable(Connection conn) throws Exception {
		// CHECKPOINT makes HSQLDB write its current state to the data files.
		execute(conn, "CHECKPOINT");
	}
}
