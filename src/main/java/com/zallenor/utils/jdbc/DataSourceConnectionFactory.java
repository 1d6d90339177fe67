/*
 * ConnectionFactory that hands out connections from a javax.sql.DataSource, which is either looked
 * up through JNDI in configure or passed in directly. The overloads without a name use
 * KEY_DATASOURCE both as the registry name and as the property key that holds the JNDI name.
 * Registering by JNDI name goes through the reflective ConnectionFactory.registerFactory, which
 * calls configure. Registering a DataSource builds the instance directly and skips configure.
 */
package com.zallenor.utils.jdbc;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

public class DataSourceConnectionFactory extends ConnectionFactory {
	public static final String KEY_DATASOURCE = "jndi.name.datasource";

	public static ConnectionFactory getFactory() {
		return getFactory(KEY_DATASOURCE);
	}

	public static ConnectionFactory getFactory(String name) {
		return ConnectionFactory.getFactory(name);
	}

	public static ConnectionFactory registerDataSourceFactory(String jndiname) throws SQLException {
		return registerDataSourceFactory(KEY_DATASOURCE, jndiname);
	}

	public static ConnectionFactory registerDataSourceFactory(String factoryname, String jndiname) throws SQLException {
		Properties props = new Properties();
		// The JNDI name is stored under KEY_DATASOURCE, where configure reads it back.
		props.setProperty(KEY_DATASOURCE, jndiname);
		return ConnectionFactory.registerFactory(factoryname, DataSourceConnectionFactory.class.getName(), props);
	}

	public static ConnectionFactory registerDataSourceFactory(DataSource datasource) {
		return registerDataSourceFactory(KEY_DATASOURCE, datasource);
	}

	public static ConnectionFactory registerDataSourceFactory(String name, DataSource datasource) {
		DataSourceConnectionFactory connfactory = new DataSourceConnectionFactory();
		connfactory.ds = datasource;
		ConnectionFactory.registerFactory(name, connfactory);
		return connfactory;
	}

	private DataSource ds;
	@Override
	protected void configure(Properties props) throws SQLException {
		try {
			// The whole Properties object, including the JNDI name entry, also serves as the
			// InitialContext environment.
			InitialContext ctx = new InitialContext(props);
			String name = props.getProperty(KEY_DATASOURCE);
			if (name == null) {
				throw new SQLException(KEY_DATASOURCE + " MUST provide to lookup DataSource.");
			}
			ds = (DataSource) ctx.lookup(name);
		} catch (NamingException e) {
			throw new SQLException(e);
		}
	}

	@Override
	public Connection getConnection() throws SQLException {
		// Each call asks the DataSource for a connection; the factory itself pools nothing.
		return ds.getConnection();
	}
}
