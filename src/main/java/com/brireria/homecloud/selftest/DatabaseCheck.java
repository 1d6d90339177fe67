package com.brireria.homecloud.selftest;

import com.brireria.selftest.DBResouce;
import com.brireria.selftest.impl.CheckDBConnection;

/**
 * Runs a trivial query on a connection from the given provider.
 */
public class DatabaseCheck extends CheckDBConnection {

	public DatabaseCheck() {
		setName("DatabaseCheck");
	}

	/**
	 * Only hands the provider on to CheckDBConnection.
	 */
	public void setConnectionProvider(DBResouce provider) {
		setDbResouce(provider);
	}
}
