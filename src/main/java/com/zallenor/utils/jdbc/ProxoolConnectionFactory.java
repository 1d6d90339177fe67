/*
 * ConnectionFactory backed by a Proxool pool. configure hands all properties to Proxool's
 * PropertyConfigurator and remembers the alias. getConnection then asks DriverManager for that
 * alias, so an alias of "main" is requested as "proxool.main".
 */
package com.zallenor.utils.jdbc;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

import org.logicalcobwebs.proxool.ProxoolException;
import org.logicalcobwebs.proxool.configuration.PropertyConfigurator;

public class ProxoolConnectionFactory extends ConnectionFactory {

	private String alias;

	@Override
	protected void configure(Properties props) throws SQLException {
		try {
			PropertyConfigurator.configure(props);
			alias = "proxool." + props.getProperty("jdbc.proxool.alias");
		} catch (ProxoolException e) {
			throw new SQLException(e);
		}
	}

	@Override
	public Connection getConnection() throws SQLException {
		return DriverManager.getConnection(alias);
	}
}
