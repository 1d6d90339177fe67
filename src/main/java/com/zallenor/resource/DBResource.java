/*
 * Keeps one JDBC connection per thread for the default database set by init. get opens it lazily
 * and pairs it with a ResourceManager created at the same time. tryClose closes it only once that
 * ResourceManager reports isOvermaxlivetime, while close drops it every time. Both clear the
 * thread's slots, so the next get opens a fresh connection.
 */
package com.zallenor.resource;

import com.zallenor.core.LoggerManager;
import com.zallenor.core.ResourceManager;
import com.zallenor.utils.StringUtils;
import com.zallenor.utils.ThreadUtils;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.apache.log4j.Logger;

public class DBResource {
	private static final ThreadLocal<Connection> tLocal = new ThreadLocal<Connection>();
	private static final ThreadLocal<ResourceManager> resourceManagerLocal = new ThreadLocal<ResourceManager>();
	private static String jdbcDriverURL;
	private static String jdbcUserName;
	private static String jdbcPassword;

	public static Connection get() throws Exception {
		Connection con = tLocal.get();
		// A closed connection is replaced too, and the new ResourceManager makes its lifetime
		// count from this open.
		if (con == null || con.isClosed()) {
			con = openConnection();
			tLocal.set(con);
			resourceManagerLocal.set(new ResourceManager());
		}
		return con;
	}

	public static boolean isNeedClose() {
		ResourceManager resourceManager = resourceManagerLocal.get();
		if (resourceManager != null && resourceManager.isOvermaxlivetime()) {
			return true;
		} else {
			return false;
		}
	}

	public static void tryClose() {
		if (isNeedClose()) {
			close();
		}
	}

	public static void close() {
		Connection con = tLocal.get();
		// Slots are cleared before closing, so a failing close is only logged and the thread still
		// reopens on its next get.
		tLocal.set(null);
		resourceManagerLocal.set(null);
		try {
			if (con != null) con.close();
		} catch (Exception e) {
			LoggerManager.system.error(e, e);
		}
	}

	public static void init(String jdbcDriverName, String jdbcDriverURL, String jdbcUserName, String jdbcPassword) throws ClassNotFoundException {
		Class.forName(jdbcDriverName);
		DBResource.jdbcDriverURL = jdbcDriverURL;
		DBResource.jdbcUserName = jdbcUserName;
		DBResource.jdbcPassword = jdbcPassword;
	}

	private static Logger logger = LoggerManager.error;
	private static Logger logger_system = LoggerManager.system;

	public static Connection openConnection() throws Exception {
		Connection conn = null;
		for (int i = 0; i < DBResourceManager.getRetryOpenConnection(); i++) {
			try {
				conn = DriverManager.getConnection(jdbcDriverURL, jdbcUserName, jdbcPassword);
				break;
			} catch (SQLException e) {
				logger_system.info(StringUtils.strcat("openDBConnection retry:", String.valueOf(i), " wait:", String.valueOf(DBResourceManager.getRetryWaitMillisec()), " message:", e.getMessage()));
				// The last attempt rethrows the error wrapped, and earlier ones sleep. With the
				// defaults of 20 attempts and 500 ms, a dead database fails after 19 waits, about
				// 9.5 seconds plus connect time; a retry count of zero or less skips the loop and
				// returns null.
				if (i == DBResourceManager.getRetryOpenConnection() - 1) {
					throw new Exception(e);
				} else {
					logger.error(e.getMessage(), e);
					ThreadUtils.sleepQuietly(DBResourceManager.getRetryWaitMillisec());
				}
			}
		}
		return conn;
	}

}
