/*
 * Builds a commons-dbcp pool from flat properties in configure and stores it in ds. getConnection
 * borrows from that pool and throws until configure has succeeded, and close shuts the pool down.
 */
package com.zallenor.utils.jdbc;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;

import org.apache.commons.dbcp.BasicDataSource;

/**
 * A connection factory over a commons-dbcp pool. Settings (from the tools' XML, flattened):
 * jdbc.driver (driver class), jdbc.url, jdbc.username, jdbc.password, and optionally
 * jdbc.maxActive, jdbc.maxIdle, jdbc.maxWait (ms) and jdbc.validationQuery.
 */
public class DBCPConnectionFactory extends ConnectionFactory {

	private BasicDataSource ds;

	public DBCPConnectionFactory() {
		super();
	}

	@Override
	protected void configure(Properties props) throws SQLException {
		String url = props.getProperty("jdbc.url");
		if (url == null) {
			throw new SQLException("jdbc.url MUST provide to create the connection pool.");
		}
		BasicDataSource pool = new BasicDataSource();
		String driver = props.getProperty("jdbc.driver");
		if (driver != null) {
			pool.setDriverClassName(driver);
		}
		pool.setUrl(url);
		pool.setUsername(props.getProperty("jdbc.username"));
		pool.setPassword(props.getProperty("jdbc.password"));
		// Absent settings default to 8 active, 8 idle and a maxWait of -1, which commons-dbcp
		// takes as waiting without limit. A non-numeric value such as "eight" becomes an
		// SQLException.
		try {
			pool.setMaxActive(Integer.parseInt(props.getProperty("jdbc.maxActive", "8")));
			pool.setMaxIdle(Integer.parseInt(props.getProperty("jdbc.maxIdle", "8")));
			pool.setMaxWait(Long.parseLong(props.getProperty("jdbc.maxWait", "-1")));
		} catch (NumberFormatException e) {
			throw new SQLException("bad jdbc pool setting: " + e.getMessage(), e);
		}
		String validation = props.getProperty("jdbc.validationQuery");
		if (validation != null) {
			pool.setValidationQuery(validation);
			pool.setTestOnBorrow(true);
		}
		// ds is set only after every setting has parsed, so a failed configure leaves any earlier
		// pool in place.
		ds = pool;
	}

	@Override
	public Connection getConnection() throws SQLException {
		if (ds == null) {
			throw new SQLException("DBCPConnectionFactory is not configured.");
		}
		return ds.getConnection();
	}

	/**
	 * Does nothing when configure never succeeded.
	 */
	public void close() throws SQLException {
		if (ds != null) {
			ds.close();
		}
	}
}
