/*
 * Does for any number of named databases what DBResource does for one. init registers a DBConfig
 * plus one per-name ThreadLocal for the connection and one for its ResourceManager. get lazily
 * opens and caches this thread's connection, and close and tryClose release it. The maps are
 * guarded by lock, while each ThreadLocal's value belongs to one thread. The retry count and wait
 * here are used by both classes' openConnection.
 */
package com.zallenor.resource;

import com.zallenor.core.LoggerManager;
import com.zallenor.core.ResourceManager;
import com.zallenor.utils.StringUtils;
import com.zallenor.utils.ThreadUtils;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class DBResourceManager {
	private static HashMap<String, ThreadLocal<Connection>> threadLocal = new HashMap<>();
	private static HashMap<String, DBConfig> configs = new HashMap<>();
	/**
	 * A zero-length array used only as a monitor for the three maps.
	 */
	private static int lock[] = new int[0];
	private static HashMap<String, ThreadLocal<ResourceManager>> resourceManagerLocal = new HashMap<>();

	public static Connection get(String dbname) throws Exception {
		ThreadLocal<Connection> threadlocal = null;
		ThreadLocal<ResourceManager> _resourceManagerLocal = null;
		synchronized (lock) {
			threadlocal = threadLocal.get(dbname);
			_resourceManagerLocal = resourceManagerLocal.get(dbname);
		}
		// An unregistered name yields null rather than an exception.
		if (threadlocal == null) return null;
		Connection con = threadlocal.get();
		if (con == null || con.isClosed()) {
			con = openConnection(dbname);
			threadlocal.set(con);
			_resourceManagerLocal.set(new ResourceManager());
		}
		return con;
	}

	/**
	 * Takes both the class monitor and lock. Only the calling thread's connection for each name is
	 * closed, since each close reads that thread's ThreadLocal.
	 */
	public static synchronized void close() {
		synchronized (lock) {
			Iterator<String> iterator = threadLocal.keySet().iterator();
			while (iterator.hasNext()) {
				close(iterator.next());
			}
		}
	}

	public static synchronized void tryClose() {
		synchronized (lock) {
			Iterator<String> iterator = threadLocal.keySet().iterator();
			while (iterator.hasNext()) {
				tryClose(iterator.next());
			}
		}
	}

	public static boolean isNeedClose(String dbname) {
		ResourceManager resourceManager = null;
		ThreadLocal<ResourceManager> threadlocal = resourceManagerLocal.get(dbname);
		synchronized (lock) {
			resourceManager = threadlocal.get();
		}
		if (resourceManager != null && resourceManager.isOvermaxlivetime()) {
			return true;
		} else {
			return false;
		}
	}

	public static void tryClose(String dbname) {
		if (isNeedClose(dbname)) {
			close(dbname);
		}
	}

	public static void close(String dbname) {
		ThreadLocal<Connection> threadlocal = null;
		synchronized (lock) {
			threadlocal = threadLocal.get(dbname);
		}
		if (threadlocal == null) return;
		Connection con = threadlocal.get();
		// Unlike DBResource.close, the ResourceManager slot stays set, so isNeedClose keeps
		// reporting the old lifetime until get opens a new connection and replaces it.
		threadlocal.set(null);
		try {
			if (con != null) con.close();
		} catch (Exception e) {
			LoggerManager.system.error(e, e);
		}
	}

	public static void init(DBConfig config) throws ClassNotFoundException {
		synchronized (lock) {
			// Calling init again for an existing name replaces its config and ThreadLocals, so
			// connections already cached under the old ThreadLocal are no longer found by get or
			// close.
			configs.put(config.getDbname(), config);
			threadLocal.put(config.getDbname(), new ThreadLocal<>());
			resourceManagerLocal.put(config.getDbname(), new ThreadLocal<>());
		}
	}

	/**
	 * Also read by DBResource.openConnection; the defaults give 20 attempts with 500 ms between
	 * them.
	 */
	private static int retryOpenConnection = 20;
	private static int retryWaitMillisec = 500;

	public static int getRetryOpenConnection() {
		return retryOpenConnection;
	}

	public static void setRetryOpenConnection(int retryOpenConnection) {
		DBResourceManager.retryOpenConnection = retryOpenConnection;
	}

	public static int getRetryWaitMillisec() {
		return retryWaitMillisec;
	}

	public static void setRetryWaitMillisec(int retryWaitMillisec) {
		DBResourceManager.retryWaitMillisec = retryWaitMillisec;
	}

	private static Logger logger = LoggerManager.error;
	private static Logger logger_system = LoggerManager.system;

	public static Connection openConnection(String dbname) throws Exception {
		DBConfig dBConfig = null;
		synchronized (lock) {
			dBConfig = configs.get(dbname);
		}
		// A name with no registered config returns null without trying to connect.
		if (dBConfig == null) return null;
		Connection conn = null;
		for (int i = 0; i < getRetryOpenConnection(); i++) {
			try {
				conn = DriverManager.getConnection(dBConfig.getJdbcDriverURL(), dBConfig.getJdbcUserName(), dBConfig.getJdbcPassword());
				break;
			} catch (SQLException e) {
				logger_system.info(StringUtils.strcat("openDBConnection retry:", String.valueOf(i), " wait:", String.valueOf(getRetryWaitMillisec()), " message:", e.getMessage()));
				if (i == getRetryOpenConnection() - 1) {
					throw new Exception(e);
				} else {
					logger.error(e.getMessage(), e);
					ThreadUtils.sleepQuietly(getRetryWaitMillisec());
				}
			}
		}
		return conn;
	}

}
