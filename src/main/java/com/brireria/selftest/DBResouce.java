/*
 * Supplies JDBC connections; implementations decide how each Connection is obtained.
 */
package com.brireria.selftest;

import java.sql.Connection;
import java.sql.SQLException;

public interface DBResouce {
	public Connection getConnection() throws SQLException;
}
