/*
 * Caches rows of SystemVariable as name-value pairs in a static Properties object shared by all
 * callers. cacheAll loads either every variable or only the named ones, then replaces the cache.
 * getValue reads the cache first and falls back to a single-row query through getDBValue, adding
 * any value it finds.
 */
package net.obmevia.dao.omnistore;

import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;

import org.apache.log4j.Logger;

public class SystemVariablesDAO {
	private static Logger log = Logger.getLogger(SystemVariablesDAO.class);
	private static SystemVariablesDAO _instance = new SystemVariablesDAO();
	private static Properties _props = null;
	private static final String GET_SYSTEM_VARIABLE = "SELECT VarName, VarVal FROM SystemVariable";

	public static SystemVariablesDAO getInstance() {
		return _instance;
	}

	public void cacheAll(String... keys) throws SQLException {
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rset = null;

		StringBuilder sql = new StringBuilder(GET_SYSTEM_VARIABLE);
		// composeSQL adds one placeholder per key, and the loop below binds the keys in the same
		// order.
		sql.append(composeSQL(keys));
		try {
			int i = 0;
			conn = ConnectionUtil.getConnection();
			stmt = conn.prepareStatement(sql.toString());			
			if (keys != null && keys.length > 0) {
				for (String k : keys)
					stmt.setString(++i, k);
			}
			rset = stmt.executeQuery();

			// The cache is replaced only when at least one row comes back; with no rows the
			// previous cache stays. Loading a subset of keys replaces the whole cache with just
			// that subset.
			if (rset.next()) {
				Properties tmp = new Properties();
				do {
					String name = rset.getString("VarName");
					String val = rset.getString("VarVal");
					tmp.put(name, val);
				} while (rset.next());
				log.info("Load system variables:" + tmp.size());
				_props = tmp;
			} else {
				log.info("Can not find any system variable.");
			}
		} finally {
			DBUtils.close(conn, stmt, rset);
		}		
	}
	/**
	 * 取值 
	 * @param key
	 * @return
	 */
	public String getValue(String key) {
		String cached = (_props == null) ? null : _props.getProperty(key);
		if (cached != null) {
			return cached;
		} else {
			String value = getDBValue(key);
			
			if (value != null) { // Create new property for modification
				// The old Properties become the defaults of the new one, so getProperty still
				// finds earlier entries. Keys not found in the database are not cached and are
				// queried again on every call.
				Properties tmp = new Properties(_props);
				tmp.setProperty(key, value);
				_props = tmp;
			}
			return value;
		}
	}

	public String getDBValue(String key) {
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
 			conn = ConnectionUtil.getConnection();
			stmt = conn.prepareStatement("SELECT VarName, VarVal FROM SystemVariable WHERE VarName = ?");
			stmt.setString(1, key);
			rset = stmt.executeQuery();
			if (rset.next()) {
				return rset.getString("VarVal");
			} else {
				return null;
			}
		} catch (SQLException e) {			
			// A database failure is logged and reported as null, so null means either that no such
			// variable exists or that the query failed.
			log.error("Error to load SystemVariable with key:" + key, e);
			return null;
		} finally {
			DBUtils.close(conn, stmt, rset);
		}
	}
	/**
	 * 
	 * Compose the sql for getting system variable with nodes
	 * 
	 * @param keys
	 * @return
	 */
	private static String composeSQL(String[] keys) {
		if (keys == null || keys.length == 0) {
			return "";
		}

		// For keys "a" and "b" this yields " WHERE VarName IN (?,?)"; with no keys it returns an
		// empty string and the query reads all rows.
		StringBuilder sql = new StringBuilder(" WHERE VarName IN (");
		for (int i = 0; i < keys.length; i++) {
			if (i > 0) {
				sql.append(",");
			}
			sql.append("?");
		}
		sql.append(")");
		return sql.toString();		
	}
}
