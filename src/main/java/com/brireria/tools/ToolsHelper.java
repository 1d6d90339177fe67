/*
 * Sets up JDBC access from an XML configuration and hands out connections. initHelper must run
 * before the connection getters: it stores the proxoolable flag in shared static state and, when
 * that flag is false, registers a pooled DBCP factory built from the configuration.
 * getOmnistoreDBConnection picks ConnectionUtil or the factory named omnistore from that flag,
 * while getDBConnection looks up any registered factory by name.
 */
package com.brireria.tools;

import com.brireria.utils.proxool.DecryptTool;
import com.brireria.utils.proxool.DecryptToolFactory;
import com.zallenor.utils.ConfigUtils;
import com.zallenor.utils.jdbc.ConnectionFactory;
import com.zallenor.utils.jdbc.DBCPConnectionFactory;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;

import net.obmevia.dao.omnistore.ConnectionUtil;

import org.apache.commons.configuration.XMLConfiguration;

public class ToolsHelper {
	private static final ToolsHelper _instance = new ToolsHelper();
	/**
	 * Written only by initHelper; until then it stays false, so getOmnistoreDBConnection goes to
	 * ConnectionFactory.
	 */
	private static boolean useProxool = false;

	public static void initHelper(XMLConfiguration conf) throws Exception {
		useProxool = conf.getBoolean("proxoolable", false);
		if (!useProxool) {
			_instance.init(conf);
		}
	}

	public static Connection getOmnistoreDBConnection() throws SQLException {
		if (useProxool) {
			return ConnectionUtil.getConnection();
		} else {
			return ConnectionFactory.getFactory("omnistore").getConnection();
		}
	}

	public static ToolsHelper getInstance() {
		return _instance;
	}

	private void init(XMLConfiguration conf) throws Exception {
		Properties props = ConfigUtils.convertProperties(conf);
		String decryptclass = conf.getString("jdbc.decrypt-class");
		if (decryptclass != null) {
			// The password is decrypted whenever a decrypt class is configured; the username only
			// when jdbc.decrypt-user is also true.
			DecryptTool dec = DecryptToolFactory.getDecrypTool(decryptclass);
			props.setProperty("jdbc.password",
					dec.decrypt(props.getProperty("jdbc.password")));
			if (conf.getBoolean("jdbc.decrypt-user", false)) {
				props.setProperty("jdbc.username",
						dec.decrypt(props.getProperty("jdbc.username")));
			}
		}
		ConnectionFactory.registerFactory(
				props.getProperty("jdbc.dbname"),
				DBCPConnectionFactory.class.getName(), props);
		ConnectionUtil.setConnectionFactory(ConnectionFactory.getFactory("omnistore"));
	}

	/**
	 * Works only for a name that some earlier call registered with ConnectionFactory.
	 */
	public Connection getDBConnection(String name) throws SQLException {
		return ConnectionFactory.getFactory(name).getConnection();
	}
}
