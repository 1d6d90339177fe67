/*
 * Checks and changes an account's password in the AccountInfo table. Each operation has a
 * two-argument form and a form that takes a caller's Connection. The two-argument form gets a
 * connection from ConnectionUtil, delegates to the other form, and closes the connection in
 * finally even when the delegate throws. The Connection form uses the caller's connection and
 * leaves it open, so several calls can share one connection.
 */
package net.obmevia.dao.omnistore;

import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class PasswordDAO {
	/**
	 * A single UserStateDAO instance, created once when the class loads and returned unchanged by
	 * every getInstance call.
	 */
	private static UserStateDAO _intance;

	static {
		_intance = new UserStateDAO();
	}

	public static UserStateDAO getInstance() {
		return _intance;
	}

	private static final String CHECK_PASSWORD = "SELECT * FROM AccountInfo WHERE Userid = ? AND passwd = ?";

	public static boolean checkPassword(String UserId, String passwd)
			throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return checkPassword(UserId, passwd, conn);
		} finally {
			DBUtils.close(conn);
		}
	}

	public static boolean checkPassword(String UserId, String passwd,
			Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			stmt = conn.prepareStatement(CHECK_PASSWORD);
			int i = 0;
			stmt.setString(++i, UserId);
			stmt.setString(++i, passwd);
			rset = stmt.executeQuery();
			// Returns true when at least one row matches both the user id and the password
			// exactly; none of the row's columns are read.
			return rset.next();
		} finally {
			DBUtils.close(stmt, rset);
		}
	}

	private static final String UPDATE_PASSWORD = "UPDATE AccountInfo Set passwd=? WHERE Userid = ?";

	public static void UpdatePasswordByUserId(String UserId, String Passwd)
			throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			UpdatePassword(UserId, Passwd, conn);
		} finally {
			DBUtils.close(conn);
		}
	}

	public static void UpdatePassword(String UserId, String Passwd,
			Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement(UPDATE_PASSWORD);
			int i = 0;
			// The parameter order follows the UPDATE text: the new password goes first and the
			// user id second, so swapping them would write the id into passwd.
			stmt.setString(++i, Passwd);
			stmt.setString(++i, UserId);
			stmt.executeUpdate();
		} finally {
			DBUtils.close(stmt);
		}
	}
}
