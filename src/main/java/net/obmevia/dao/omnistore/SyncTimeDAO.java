/*
 * Reads the current time from the database server with GETDATE, so callers get the database clock
 * rather than the JVM's. One overload borrows and closes a connection, and the other uses the
 * caller's connection.
 */
package net.obmevia.dao.omnistore;

import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

public class SyncTimeDAO {
	private static SyncTimeDAO _intance = new SyncTimeDAO();
	private static final String GET_DBTIME = "SELECT GETDATE() as systemtime ";

	public static SyncTimeDAO getInstance() {
		return _intance;
	}

	public static Timestamp getSystemtime() throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return getSystemtime(conn);
		} finally {
			DBUtils.close(conn);
		}		
	}	
	public static Timestamp getSystemtime(Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			stmt = conn.prepareStatement(GET_DBTIME);
			rset = stmt.executeQuery();

			// Null is returned if the query yields no row; any SQL failure is rethrown with a "get
			// systemtime fail:" prefix on its message.
			if (!rset.next()) {
				return null;
			} else {
				return rset.getTimestamp("systemtime");
			}
		} catch (SQLException e) {
			throw new SQLException("get systemtime fail:" + e.getMessage());
		} finally {
			DBUtils.close(stmt, rset);
		}
	}
}
