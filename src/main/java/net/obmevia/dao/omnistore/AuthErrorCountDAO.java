/*
 * Stores and checks per-user captcha values in the AuthErrorCount table, on top of the inherited
 * base DAO. One eagerly created instance is shared through getInstance, and getConnection is
 * overridden to return connections from ConnectionUtil. Each public operation has a form that
 * opens and closes its own connection and a form that runs on a caller's connection. Writes stamp
 * LastAccessTime with the database clock, and verifyCaptcha measures its expiry window against
 * that same clock.
 */
package net.obmevia.dao.omnistore;

import com.zallenor.dao.omnistore.model.BaseAuthErrorCountModelDAO;
import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class AuthErrorCountDAO extends BaseAuthErrorCountModelDAO {
	private static AuthErrorCountDAO _instance = new AuthErrorCountDAO();
	private static final String SQL_UPDATECAPTCHABYUSERID =
			"UPDATE AuthErrorCount SET Captcha = ?, LastAccessTime = GETDATE() WHERE UserId = ?";
	private static final String SQL_INSERTCAPTCHABYUSERID =
			"INSERT INTO AuthErrorCount (Captcha, UserId, LastAccessTime) VALUES (?, ?, GETDATE())";
	private static final String SQL_VERIFYCAPTCHA =
			"SELECT * FROM AuthErrorCount WHERE UserId = ? AND Captcha = ? AND LastAccessTime > DATEADD(s, ?, getDate())";
	
	public static AuthErrorCountDAO getInstance() {
		return _instance;
	}
	protected AuthErrorCountDAO() {
		super(null);
	}
	
	@Override
	protected Connection getConnection() throws SQLException {
		return ConnectionUtil.getConnection();
		
	}
	
	public boolean verifyCaptcha(String userid, String captcha, int expire_duration) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return verifyCaptcha(conn, userid, captcha, expire_duration);
		}
		finally {
			DBUtils.close(conn);
		}
	}
	
	public boolean verifyCaptcha(Connection conn, String userid, String captcha, int expire_duration) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			stmt = conn.prepareStatement(SQL_VERIFYCAPTCHA);
			stmt.setString(1, userid);
			stmt.setString(2, captcha);
			// The value is negated so that DATEADD reaches back into the past. With
			// expire_duration 300 the cutoff is five minutes before now, so a captcha stamped four
			// minutes ago passes and one stamped six minutes ago fails. With 0 the cutoff is now,
			// and only a LastAccessTime later than the database's current time would match.
			stmt.setInt(3, -expire_duration);
			rset = stmt.executeQuery();
			// The result is true when at least one row matches the user, the captcha and the time
			// window.
			return rset.next();
		} finally {
			DBUtils.close(stmt, rset);
		}
	}
	
	public int insertCaptcha(String userid, String captcha) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return insertCaptcha(conn, userid, captcha);
		}
		finally {
			DBUtils.close(conn);
		}
	}
	
	public int insertCaptcha(Connection conn, String userid, String captcha) throws SQLException {
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement(SQL_INSERTCAPTCHABYUSERID);
			// The captcha is bound first and the user id second, matching the column order in the
			// INSERT.
			stmt.setString(1, captcha);
			stmt.setString(2, userid);
			return stmt.executeUpdate();
		} finally {
			DBUtils.close(stmt);
		}
	}
	
	public int updateCaptcha(String userid, String captcha) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return updateCaptcha(conn, userid, captcha);
		}
		finally {
			DBUtils.close(conn);
		}
	}
	
	/**
	 * Replaces the captcha and restarts its expiry window. It returns 0 when the user has no row,
	 * and then nothing is updated.
	 */
	public int updateCaptcha(Connection conn, String userid, String captcha) throws SQLException {
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement(SQL_UPDATECAPTCHABYUSERID);
			stmt.setString(1, captcha);
			stmt.setString(2, userid);
			return stmt.executeUpdate();
		} finally {
			DBUtils.close(stmt);
		}
	}
	
	public int truncate() throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return truncate(conn);
		}
		finally {
			DBUtils.close(conn);
		}
	}
	
	/**
	 * Removes every row for all users at once, so any captcha still waiting to be verified stops
	 * matching.
	 */
	public int truncate(Connection conn) throws SQLException {
		Statement stmt = null;
		try {
			stmt = conn.createStatement();
			return stmt.executeUpdate("TRUNCATE TABLE AuthErrorCount");
		} finally {
			DBUtils.close(stmt);
		}
	}
}
