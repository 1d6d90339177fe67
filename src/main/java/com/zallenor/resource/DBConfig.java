/*
 * Holds the JDBC settings for one named database; DBResourceManager.init registers it under
 * getDbname, and openConnection passes its URL, user and password to DriverManager.getConnection.
 */
package com.zallenor.resource;

public class DBConfig {
	private String jdbcDriverName;
	private String dbname;
	private String jdbcDriverURL;
	private String jdbcUserName;
	private String jdbcPassword;

	public void init(String dbname, String jdbcDriverName, String jdbcDriverURL, String jdbcUserName, String jdbcPassword) throws ClassNotFoundException {
		// The driver class loads first, so an unknown driver name throws ClassNotFoundException
		// before any field is assigned, leaving the object unchanged.
		Class.forName(jdbcDriverName);
		this.dbname = dbname;
		this.jdbcDriverName = jdbcDriverName;
		this.jdbcDriverURL = jdbcDriverURL;
		this.jdbcUserName = jdbcUserName;
		this.jdbcPassword = jdbcPassword;
	}

	// Getter Setter

	public String getJdbcDriverURL() {
		return jdbcDriverURL;
	}

	public void setJdbcDriverURL(String jdbcDriverURL) {
		this.jdbcDriverURL = jdbcDriverURL;
	}

	public String getJdbcUserName() {
		return jdbcUserName;
	}

	public void setJdbcUserName(String jdbcUserName) {
		this.jdbcUserName = jdbcUserName;
	}

	public String getJdbcPassword() {
		return jdbcPassword;
	}

	public void setJdbcPassword(String jdbcPassword) {
		this.jdbcPassword = jdbcPassword;
	}

	public String getDbname() {
		return dbname;
	}

	public void setDbname(String dbname) {
		this.dbname = dbname;
	}

	public String getJdbcDriverName() {
		return jdbcDriverName;
	}

	/**
	 * Unlike init, this setter does not load the driver class.
	 */
	public void setJdbcDriverName(String jdbcDriverName) {
		this.jdbcDriverName = jdbcDriverName;
	}

}
