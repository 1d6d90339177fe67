/*
 * Looks up a content provider account: the lowest Account among ContentProviderAccount rows of
 * Kind 2, or -1 when there is none. Callers share one lazily created instance. One overload opens
 * and closes its own connection, and the other uses the caller's connection.
 */
package net.obmevia.dao.omnistore;

import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class ContentProviderAccountDAO {
	private static ContentProviderAccountDAO _instance;
	private static final String GET_ACCOUNT = "SELECT Account FROM ContentProviderAccount (nolock) WHERE Kind = 2 ORDER BY Account";
	
	private ContentProviderAccountDAO() {
	}
	
	public static ContentProviderAccountDAO getInstance() {
		if (_instance == null) {
			_instance = new ContentProviderAccountDAO();
		}
		
		return _instance;
	}
	
	public Long getProviderAccount() throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return getProviderAccount(conn);
		} catch (SQLException e) {
			throw new SQLException("Connection fail:" + e.getMessage());
		} finally {
			DBUtils.close(conn);
		}
	}
	
	public Long getProviderAccount(Connection conn) throws SQLException {
		Long account = -1L;
		PreparedStatement stmt = null;
		ResultSet rset = null;

		try {
			stmt = conn.prepareStatement(GET_ACCOUNT);
			rset = stmt.executeQuery();
			if (rset.next()) {
				account = rset.getLong("Account");
			}
		} catch (SQLException e) {
			// Failures are rethrown as a new SQLException that holds only the message text, with a
			// prefix for the step that failed. The outer method adds its own prefix on top, so a
			// query error carries both.
			throw new SQLException("get Account fail:" + e.getMessage());
		} finally {
			DBUtils.close(stmt, rset);
		}

		return account;
	}
}
