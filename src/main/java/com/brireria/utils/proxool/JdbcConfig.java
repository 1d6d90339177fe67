package com.brireria.utils.proxool;

/**
 * The connection settings of one pool in a proxool XML file: driver class, driver URL, user and
 * password (the "user" and "password" driver properties).
 */
public class JdbcConfig {
	/**
	 * Each field stays null when its element or property is missing from the file.
	 */
	private String alias;
	private String driverClass;
	private String driverUrl;
	private String username;
	/**
	 * The value of the "password" property, as it stands in the file.
	 */
	private String password;

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getDriverClass() {
		return driverClass;
	}

	public void setDriverClass(String driverClass) {
		this.driverClass = driverClass;
	}

	public String getDriverUrl() {
		return driverUrl;
	}

	public void setDriverUrl(String driverUrl) {
		this.driverUrl = driverUrl;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
