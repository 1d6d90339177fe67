/*
 * Process-wide registry of named connection factories. A subclass is built by reflection from a
 * class name, given Properties through configure and stored by name in a static map. getFactory
 * looks it up and returns null for an unknown name. Registering the same name again replaces the
 * earlier factory, and a separate deprecated single-instance slot is filled by configurate.
 */
package com.zallenor.utils.jdbc;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public abstract class ConnectionFactory {
	private static ConnectionFactory _instance;

	/**
	 * 請改用getFactory()方法來獲取ConnectionFactory實體。
	 * @deprecated
	 */
	@Deprecated
	public static ConnectionFactory getInstance() {
		return _instance;
	}

	/**
	 * 請改用registerFactory()方法來註冊一個ConnectionFactory。
	 * @deprecated
	 */
	@Deprecated
	public static void configurate(String className, Properties props) throws SQLException {
		try {
			// The named class needs an accessible no-argument constructor. Any failure, including
			// an SQLException from configure, is wrapped in a new SQLException.
			ConnectionFactory instance = (ConnectionFactory) Class.forName(className).newInstance();
			instance.configure(props);
			_instance = instance;
		} catch (Exception e) {
			throw new SQLException(e);
		}
	}

	private static Map<String, ConnectionFactory> factorys = new HashMap<String, ConnectionFactory>();

	public static ConnectionFactory getFactory(String name) {
		return factorys.get(name);
	}

	public static ConnectionFactory registerFactory(String name, String className, Properties props) throws SQLException {
		try {
			ConnectionFactory factory = (ConnectionFactory) Class.forName(className).newInstance();
			factory.configure(props);
			factorys.put(name, factory);
			return factory;
		} catch (Exception e) {
			throw new SQLException(e);
		}
	}

	protected ConnectionFactory() {
	}

	/**
	 * Stores a factory that is already built, without calling configure.
	 */
	protected static void registerFactory(String name, ConnectionFactory connfactory) {
		factorys.put(name, connfactory);
	}

	protected abstract void configure(Properties props) throws SQLException;

	public abstract Connection getConnection() throws SQLException;
}
