/*
 * Reads one account's quota figures from two tables. Used quota comes from UserQuotaTable, and
 * service capacity and package display text come from UserServiceQuota. Each value has a form that
 * opens and closes its own connection and a form that uses the caller's connection. Connection and
 * query failures are logged and rethrown.
 */
package net.obmevia.dao.omnistore;

import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Logger;

public class QuotaDAO {
	private static Logger logger = Logger.getLogger(QuotaDAO.class);
	
	/**
	 * A failure to get a connection is logged with the method name and rethrown. The connection is
	 * closed once the query returns or throws.
	 */
	public static long getUsedQuota(long account) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
		} catch (SQLException e) {
			logger.warn("Connection Fail (getUsedQuota) : " + e.getMessage());
			throw e;
		}
		
		try {
			return getUsedQuota(account, conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}
	
	/**
	 * Returns 0 when the account has no row, so a missing account looks the same as zero usage.
	 * Only the first row's value is used.
	 */
	public static long getUsedQuota(long account, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		
		String sql = 
			"SELECT usedQuota " +
			"FROM UserQuotaTable " +
			"WHERE account = ?";
		try {
			stmt = conn.prepareStatement(sql);
			stmt.setLong(1, account);
			rset = stmt.executeQuery();
			
			if (rset == null || !rset.next()) {
				return 0L;
			}
			// getLong returns 0 for a SQL NULL, so a null usedQuota also comes back as 0.
			return rset.getLong(1);
		} catch (SQLException e) {
			logger.warn(e.getMessage());
			e.printStackTrace();
			throw e;
		} finally {
			DBUtils.closeQuietly(stmt, rset);
		}
	}
	
	
	public static long getServiceQuota(long account) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
		} catch (SQLException e) {
			logger.warn("Connection Fail (getServiceQuota) : " + e.getMessage());
			throw e;
		}
		
		try {
			return getServiceQuota(account, conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}		
	}
	
	/**
	 * Same rules as getUsedQuota: no row, or a NULL Capacity, gives 0.
	 */
	public static long getServiceQuota(long account, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		
		String sql = 
			"SELECT Capacity " +
			"FROM UserServiceQuota " +
			"WHERE account = ?";
		try {
			stmt = conn.prepareStatement(sql);
			stmt.setLong(1, account);
			rset = stmt.executeQuery();
			
			if (rset == null || !rset.next()) {
				return 0L;
			}
			return rset.getLong(1);
		} catch (SQLException e) {
			logger.warn(e.getMessage());
			e.printStackTrace();
			throw e;
		} finally {
			DBUtils.closeQuietly(stmt, rset);
		}
	}
	
	public static String getServiceQuotaDisplay(long account) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
		} catch (SQLException e) {
			logger.warn("Connection Fail (getServiceQuotaDisplay) : " + e.getMessage());
			throw e;
		}
		
		try {
			return getServiceQuotaDisplay(account, conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}		
	}
	
	/**
	 * Unlike the numeric lookups, a missing row gives null here rather than a default. A NULL
	 * PackageDisplay also comes back as null.
	 */
	public static String getServiceQuotaDisplay(long account, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		
		String sql = 
			"SELECT PackageDisplay " +
			"FROM UserServiceQuota " +
			"WHERE account = ?";
		try {
			stmt = conn.prepareStatement(sql);
			stmt.setLong(1, account);
			rset = stmt.executeQuery();
			
			if (rset == null || !rset.next()) {
				return null;
			}
			return rset.getString(1);
		} catch (SQLException e) {
			logger.warn(e.getMessage());
			e.printStackTrace();
			throw e;
		} finally {
			DBUtils.closeQuietly(stmt, rset);
		}
	}
}
