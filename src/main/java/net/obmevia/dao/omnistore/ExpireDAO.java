/*
 * Reads and advances an account's service-state countdown in the AccountServiceState table, where
 * every lookup is limited to serviceid 1. Each query comes in two forms. One opens a connection
 * from ConnectionUtil, delegates to the other form and closes the connection quietly afterwards.
 * The other runs the SQL on the caller's connection and leaves it open. getExpire reads the state
 * and start time, then may call setExpireStartTime or getCountdownDay, which open their own
 * connections rather than reusing the caller's.
 */
package net.obmevia.dao.omnistore;

import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;

import org.apache.log4j.Logger;

public class ExpireDAO {
	private static Logger logger = Logger.getLogger(ExpireDAO.class);
					
	/**
	 * @param account
	 * @return File Point of HashMap
	 * @throws SQLException
	 */
	public static HashMap getExpire(long account) throws SQLException{
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
		} catch (SQLException e) {
			logger.warn("Connection Fail (getExpire) : "+e.getMessage());
			throw e;
		}

		// The finally block closes the connection whether the delegate returns or throws; a failed
		// connection was already logged and rethrown unchanged above.
		try {
			return getExpire(account,conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}

	/**
	 * @param account
	 * @param conn
	 * @return File Point of HashMap
	 * @throws SQLException
	 */
	public static HashMap getExpire(long account,Connection conn)
			throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		// The result map always carries two keys: expireDate, a Timestamp or null, and state, the
		// return code as a String such as "-1".
		HashMap map = new HashMap();
		// If no row matches, state stays 0 and takes the default branch, so the map holds a null
		// expireDate and state -1.
		int state = 0;
		int returnInt = -1;
		Timestamp expireDate = null;
		String sql = "SELECT state, ExtensionStateStartTime FROM AccountServiceState WHERE account=?" +
				" and serviceid=1";
		
		try {
			stmt = conn.prepareStatement(sql);
			stmt.setLong(1, account);
			rset = stmt.executeQuery();
			if (rset != null && rset.next()) {			//有找到資料的話抓出是第幾種expire
				state= rset.getInt(1);
				expireDate = rset.getTimestamp(2);
			}	
			map.put("expireDate", expireDate);
			// Maps the stored state to a return code: 8 gives 7, or 3 after starting the countdown
			// when no start time exists; 4 gives 1 with the date from getCountdownDay; 16 gives 3
			// only when a start time exists; 32 gives 4; anything else leaves -1.
			switch (state) {
				case 8:						//正常狀態
					if(expireDate == null){	//空代表從無到有需用expire一個月，並將expire開始時間寫入db
						// This runs on a new connection, not conn, and also sets the stored state
						// to 16, so the next call for this account takes the case 16 branch.
						expireDate = setExpireStartTime(account);	//開始計時一個月
						map.put("expireDate", expireDate);
						returnInt = 3;		//倒數一個月							
					}else{
						returnInt = 7;		//正常狀態
					}
		    		break;
				case 4:						//狀況七
		    		// The date here is the expire column of UserServiceQuota, not the start time
		    		// read above.
		    		expireDate = getCountdownDay(account);	//取得Countdown day
		    		map.put("expireDate", expireDate);
		    		returnInt = 1;			//倒數一個月
		    		break;
				case 16:
					if(expireDate != null){						//狀態test非空，回傳expiredate
						map.put("expireDate", expireDate);
						returnInt = 3;								//倒數一個月 
					}
					break;
					//------不用計算expire--------
				case 32:						//狀況三
					returnInt = 4;				//空間使用量超過上線
					break;
				default:
			}
			map.put("state", returnInt+"");
			
		} catch (SQLException e) {
			logger.warn(e.getMessage());
			e.printStackTrace();
			throw e;
		} finally {
			DBUtils.closeQuietly(stmt,rset);
		}
		return map;
	}
	
	/**
	 * @param account
	 * @return null:no record
	 * @throws SQLException
	 */
	public static Timestamp setExpireStartTime(long account)
			throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
		} catch (SQLException e) {
			logger.warn("Connection Fail (setExpireStartTime) : " + e.getMessage());
			throw e;
		}

		try {
			return setExpireStartTime(account, conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}

	/**
	 * @param account
	 * @param conn
	 * @return null:no record
	 * @throws SQLException
	 */
	public static Timestamp setExpireStartTime(long account, Connection conn)
			throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		Timestamp expireDate = null;
		// Writes the current time as the start time and moves the state to 16, then reads the
		// value back, so the result is what the database stored; if no row matches, the update
		// changes nothing and null is returned.
		String sql = "UPDATE AccountServiceState SET ExtensionStateStartTime = ? ,state = 16 WHERE account=?" +
				" and serviceid=1";
		
		try {
			final Timestamp t = new Timestamp(System.currentTimeMillis());
			stmt = conn.prepareStatement(sql);
			stmt.setTimestamp(1, t);
			stmt.setLong(2, account);
			stmt.executeUpdate();
			
			sql = "SELECT ExtensionStateStartTime FROM AccountServiceState WHERE account=?" +
			" and serviceid=1";
			stmt = conn.prepareStatement(sql);
			stmt.setLong(1, account);
			rset = stmt.executeQuery();
				if (rset != null && rset.next()) {
					expireDate = rset.getTimestamp(1);
				}
		} catch (SQLException e) {
			logger.warn(e.getMessage());
			e.printStackTrace();
			throw e;
		} finally {
			DBUtils.closeQuietly(stmt,rset);
		}
		return expireDate;
	}

	/**
	 * @param account
	 * @return null:no record;!int:get day state
	 * @throws SQLException
	 */
	public static Timestamp getExtensionStateStartTime(long account)
			throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
		} catch (SQLException e) {
			logger.warn("Connection Fail (getExtensionStateStartTime) : "
					+ e.getMessage());
			throw e;
		}
		try {
			return getExtensionStateStartTime(account, conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}

	/**
	 * @param account
	 * @param conn
	 * @return null:no record;!int:get day state
	 * @throws SQLException
	 */
	public static Timestamp getExtensionStateStartTime(long account,
			Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		Timestamp expireDate = null;
		// Returns the first matching row's start time, or null when there is no row or the column
		// is NULL.
		String sql = "SELECT ExtensionStateStartTime FROM AccountServiceState WHERE account=?" +
		" and serviceid=1";
		try {
			stmt = conn.prepareStatement(sql);
			stmt.setLong(1, account);
			rset = stmt.executeQuery();
			if (rset != null && rset.next()) {
				expireDate = rset.getTimestamp(1);
			}	
		} catch (SQLException e) {
			logger.warn(e.getMessage());
			e.printStackTrace();
			throw e;
		} finally {
			DBUtils.closeQuietly(stmt,rset);
		}
		return expireDate;
	}
	
	/**
	 * @param account
	 * @return null:no record;!int:get day Timestamp
	 * @throws SQLException
	 */
	public static Timestamp getCountdownDay(long account)
		throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
		} catch (SQLException e) {
			logger.warn("Connection Fail (getExpire) : "+e.getMessage());
			throw e;
		}
		
		try {
			return getCountdownDay(account,conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}
	
	/**
	 * @param account
	 * @param conn
	 * @return null:no record;!int:get day state
	 * @throws SQLException
	 */
	public static Timestamp getCountdownDay(long account,Connection conn)
		throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		Timestamp deadline = null;
		// This lookup filters only by account, with no serviceid condition, and takes the first
		// row returned.
		String sql = "select expire from UserServiceQuota where account=?";
		try {
			stmt = conn.prepareStatement(sql);
			stmt.setLong(1, account);
			rset = stmt.executeQuery();
			if (rset != null && rset.next()) {
				deadline = rset.getTimestamp(1);
			}	
		} catch (SQLException e) {
			logger.warn(e.getMessage());
			e.printStackTrace();
			throw e;
		} finally {
			DBUtils.closeQuietly(stmt,rset);
		}
		return deadline;
	}

}
