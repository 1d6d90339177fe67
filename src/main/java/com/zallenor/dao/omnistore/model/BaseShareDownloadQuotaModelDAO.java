/*
 * Manages per-account, per-day download quota rows in ShareDownloadQuota, keyed by accountId plus
 * dateString. Besides generic insert, update, delete and lookup, it offers a lookup limited to
 * rows with the quota limit switched on. It also increments the running quotaUsage total and sets
 * notifyEmail once. Each method without a Connection opens one from the factory, calls the
 * Connection form and closes it in finally, while the Connection forms leave the caller's
 * connection open. The class is abstract and has no shared instance, so a subclass supplies the
 * factory.
 */
package com.zallenor.dao.omnistore.model;

import com.zallenor.utils.DBUtils;
import com.zallenor.utils.jdbc.ConnectionFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public abstract class BaseShareDownloadQuotaModelDAO {

    private ConnectionFactory connFactory;

    protected BaseShareDownloadQuotaModelDAO(ConnectionFactory connFactory) {
        this.connFactory = connFactory;
    }

    protected Connection getConnection() throws SQLException {
        return connFactory.getConnection();
    }

    
    public int insert(ShareDownloadQuotaModel model) throws SQLException{
        Connection conn = null;
        try {
            conn = getConnection();
            return model.insert(conn);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }

    
    public int insert(Connection conn,ShareDownloadQuotaModel model) throws SQLException{
        return model.insert(conn);
    }


    
    public int update(ShareDownloadQuotaModel model) throws SQLException {
        Connection conn = null;
        try {
            conn = getConnection();
            return model.update(conn);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }

    public int update(Connection conn, ShareDownloadQuotaModel model) throws SQLException {
        return model.update(conn);
    }

    
    public java.util.List<ShareDownloadQuotaModel> selectAll() throws SQLException {
        Connection conn = null;
        try {
            conn = getConnection();
            return selectAll(conn);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }
    /**
     * Each row becomes a model, and no rows give an empty list rather than null.
     */
    public java.util.List<ShareDownloadQuotaModel> selectAll(Connection conn) throws SQLException {
        PreparedStatement stmt = null;
        ResultSet rset = null;
        try {
            stmt = conn.prepareStatement("select * from ShareDownloadQuota");
            rset = stmt.executeQuery();
            java.util.List<ShareDownloadQuotaModel> list = new java.util.LinkedList<ShareDownloadQuotaModel>();
            while (rset.next()) {
                list.add(new ShareDownloadQuotaModel(rset));
            }
            return list;
        } finally {
            DBUtils.closeQuietly(stmt, rset);
        }
    }

    
    public int delete(long accountId, String dateString) throws SQLException {
        Connection conn = null;
        try {
            conn = getConnection();
            return delete(conn, accountId, dateString);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }

    /**
     * Both key parts must match, and the placeholders are filled in order, accountId then
     * dateString, as in the WHERE clause. The result is the number of deleted rows, 0 when the
     * account has no row for that date.
     */
    public int delete(Connection conn, long accountId, String dateString) throws SQLException {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("DELETE FROM ShareDownloadQuota WHERE accountId=? AND dateString=?");
            int i = 1;
            stmt.setLong(i++, accountId);
            stmt.setString(i++, dateString);
            return stmt.executeUpdate();
        } finally {
            DBUtils.closeQuietly(stmt);
        }
    }

    public int delete(ShareDownloadQuotaModel model) throws SQLException {
        Connection conn = null;
        try {
            conn = getConnection();
            return model.delete(conn);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }

    public int delete(Connection conn, ShareDownloadQuotaModel model) throws SQLException {
        return model.delete(conn);
    }

    
    public ShareDownloadQuotaModel findByPrimaryKey(long accountId, String dateString) throws SQLException {
        Connection conn = null;
        try {
            conn = getConnection();
            return findByPrimaryKey(conn, accountId, dateString);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }
    /**
     * Returns null when no row has this accountId and dateString pair, and otherwise maps only the
     * first row.
     */
    public ShareDownloadQuotaModel findByPrimaryKey(Connection conn,long accountId, String dateString) throws SQLException {
        PreparedStatement stmt = null;
        ResultSet rset = null;
        try {
            stmt = conn.prepareStatement("SELECT * FROM ShareDownloadQuota WHERE accountId=? AND dateString=?");
            int i = 1;
            stmt.setLong(i++,accountId);
            stmt.setString(i++,dateString);
            rset = stmt.executeQuery();
            if (!rset.next()) {
                return null;
            }
            return new ShareDownloadQuotaModel(rset);
        } finally {
            DBUtils.closeQuietly(stmt, rset);
        }
    }

    public ShareDownloadQuotaModel findByAccountAndDateAndEnabled(long accountId, String dateString) throws SQLException {
    	Connection conn = null;
    	try {
    		conn = getConnection();
    		return findByAccountAndDateAndEnabled(conn, accountId, dateString);
    	} finally {
    		DBUtils.closeQuietly(conn);
    	}
    }
    /**
     * Matches like findByPrimaryKey plus enableQuotaLimit = 1, so null covers two cases the caller
     * cannot tell apart: no row for that day, or a row whose limit flag is not 1.
     */
    public ShareDownloadQuotaModel findByAccountAndDateAndEnabled(Connection conn, long accountId, String dateString) throws SQLException {
    	PreparedStatement stmt = null;
    	ResultSet rset = null;
    	try {
    		stmt = conn.prepareStatement("SELECT * FROM ShareDownloadQuota WHERE accountId = ? And dateString = ? And enableQuotaLimit = 1");
    		int i = 1;
    		stmt.setLong(i++,accountId);
    		stmt.setString(i++,dateString);
    		rset = stmt.executeQuery();
    		if (!rset.next()) {
    			return null;
    		}
    		return new ShareDownloadQuotaModel(rset);
    	} finally {
    		DBUtils.closeQuietly(stmt, rset);
    	}
    }
    
    public int updateQuota(long quotaInByte, long accountId, String dateString) throws SQLException {
    	Connection conn = null;
    	try {
    		conn = getConnection();
    		return updateQuota(conn, quotaInByte, accountId, dateString);
    	} finally {
    		DBUtils.closeQuietly(conn);
    	}
    }

    /**
     * Adds quotaInByte to the stored quotaUsage inside the UPDATE itself, so the database computes
     * the sum from the current value rather than from one read earlier. For example, a stored 500
     * with quotaInByte 200 becomes 700, and a negative amount lowers the total. No row is ever
     * created: with no row for that account and day, 0 is returned and nothing is recorded, so the
     * row must be inserted first.
     */
    public int updateQuota(Connection conn, long quotaInByte, long accountId, String dateString) throws SQLException {
    	PreparedStatement stmt = null;
    	ResultSet rset = null;
    	try {
    		stmt = conn.prepareStatement("UPDATE ShareDownloadQuota SET quotaUsage = quotaUsage + ?"
    				+ " WHERE accountId = ? AND dateString = ?");
    		int i = 1;
			stmt.setLong(i++, quotaInByte);
    		stmt.setLong(i++, accountId);
    		stmt.setString(i++, dateString);
    		return stmt.executeUpdate();
    	} finally {
    		DBUtils.closeQuietly(stmt, rset);
    	}    	
    }
    
    public int updateNotifyEmail(long accountId, String dateString) throws SQLException {
    	Connection conn = null;
    	try {
    		conn = getConnection();
    		return updateNotifyEmail(conn, accountId, dateString);
    	} finally {
    		DBUtils.closeQuietly(conn);
    	}
    }

    /**
     * Changes notifyEmail only while it is 0, so a single row moves from 0 to 1 once. The first
     * call for an account and day returns 1, and later calls return 0 while the flag stays set.
     * That lets the caller tell whether this call was the one that set it. A missing row also
     * yields 0.
     */
    public int updateNotifyEmail(Connection conn, long accountId, String dateString) throws SQLException {
    	PreparedStatement stmt = null;
    	ResultSet rset = null;
    	try {
    		stmt = conn.prepareStatement("UPDATE ShareDownloadQuota SET notifyEmail = notifyEmail + 1"
    				+ " WHERE accountId = ? AND dateString = ? AND notifyEmail = 0");
    		int i = 1;
    		stmt.setLong(i++, accountId);
    		stmt.setString(i++, dateString);
    		return stmt.executeUpdate();
    	} finally {
    		DBUtils.closeQuietly(stmt, rset);
    	}    	
    }
}
