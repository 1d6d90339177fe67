/*
 * Hands out database connections: from the factory once one has been set, otherwise from DBUtils
 * under a fixed name. Callers own each connection and must close it.
 */
package net.obmevia.dao.omnistore;

import com.zallenor.utils.DBUtils;
import com.zallenor.utils.jdbc.ConnectionFactory;

import java.sql.Connection;
import java.sql.SQLException;

public class ConnectionUtil {
	private static ConnectionFactory _connfactory;
	
	public static Connection getConnection() throws SQLException {
		if (_connfactory != null) {
			return _connfactory.getConnection();
		}
		return DBUtils.getConnectionFromDriverManager("proxool.osdb");
	}
	
	public static void setConnectionFactory(ConnectionFactory connfactory) {
		_connfactory = connfactory;
	}
}
