/*
 * Inserts, deletes and lists login history rows for an account. Each operation comes in two forms:
 * the one without a Connection takes one from ConnectionUtil, delegates to the Connection form and
 * closes it afterwards. The Connection form closes only its own statement and result set, so a
 * caller that supplies a connection keeps ownership of it and can run several operations on it.
 * Listing joins the product name from SIDInfo and returns rows in LoginTime order.
 */
package net.obmevia.dao.omnistore;

import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import net.obmevia.dao.omnistore.modal.LoginHistoryModel;

public class LoginHistoryModelDAO {

	/**
	 * LoginTime comes from the database's GETDATE(), so any login time set on the model is ignored
	 * on insert.
	 */
	private static final String INSERT_LOGINHISTORY = "INSERT INTO LoginHistory (Account, ClientIP, ProxyIP, SID, LoginTime)"
			 + "VALUES (?,?,?,?,GETDATE())";
	
	/**
	 * Removes every row for the account whose LoginTime is at or before the given timestamp, so
	 * the model's login time acts as a cutoff rather than an exact match.
	 */
	private static final String DELETE_LOGINHISTORY = "DELETE FROM LoginHistory WHERE Account = ? and LoginTime <= ?";
	
	private static final String SELECTORDERBY_LOGINHISTORY = 
			"SELECT lh.ClientIP, lh.ProxyIP, lh.SID, lh.LoginTime, si.productname " +
			"FROM LoginHistory lh left outer join SIDInfo si on si.SID=lh.SID " +
			"WHERE Account = ? ORDER BY LoginTime";
	
	
	public static int insertLoginHistory(LoginHistoryModel loginHistoryModel)
			throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();					
			return insertLoginHistory(loginHistoryModel,conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}
	
	public static int insertLoginHistory(LoginHistoryModel loginHistoryModel,Connection conn)
			throws SQLException {
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement(INSERT_LOGINHISTORY);
			
			int i=0;
			// Pre-incrementing from 0 binds indexes 1 to 4, in the same order as the column list
			// of the insert.
			stmt.setLong(++i, loginHistoryModel.getAccount());
			stmt.setString(++i, loginHistoryModel.getClientIP()); 
			stmt.setString(++i, loginHistoryModel.getProxyIP()); 
			stmt.setString(++i, loginHistoryModel.getSid());
			// Returns the row count reported by executeUpdate.
			return stmt.executeUpdate();
		} finally {
			DBUtils.closeQuietly(stmt);
		}
	}
	

	public static void deleteLoginHistory(LoginHistoryModel loginHistoryModel)
			throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			deleteLoginHistory(loginHistoryModel,conn);					
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}
	
	public static void deleteLoginHistory(LoginHistoryModel loginHistoryModel,Connection conn)
			throws SQLException {
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement(DELETE_LOGINHISTORY);
			
			int i=0;
			stmt.setLong(++i, loginHistoryModel.getAccount());
			// Every row for this account with LoginTime at or before this value is deleted, not
			// only the one whose time is equal to it.
			stmt.setTimestamp(++i, loginHistoryModel.getLoginTime()); 
			stmt.executeUpdate();
		} finally {
			DBUtils.closeQuietly(stmt);
		}
	}	
	
	public static ArrayList<LoginHistoryModel> getLoginHistoryListbyAccount(long Account)
    throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return getLoginHistoryListbyAccount(Account, conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}
	
	public static ArrayList<LoginHistoryModel> getLoginHistoryListbyAccount(long Account, Connection conn)
	    throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		// Stays empty when the account has no history, so callers get an empty list rather than
		// null.
		ArrayList<LoginHistoryModel> retList= new ArrayList<LoginHistoryModel>();
		try {
			stmt = conn.prepareStatement(SELECTORDERBY_LOGINHISTORY);
			
			int i=0;
			stmt.setLong(++i, Account);
			rset = stmt.executeQuery();
			while (rset.next()){
				// Account is not selected, so every model gets -999L in its place. Because of the
				// left outer join, productname is null when a SID has no SIDInfo row.
				LoginHistoryModel loginHistoryModel = new LoginHistoryModel(-999L,rset.getString("ClientIP"),
						                          rset.getString("ProxyIP"),rset.getString("SID"),
						                          rset.getTimestamp("LoginTime"),
						                          rset.getString("Productname"));
				retList.add(loginHistoryModel);      
			}
			return retList;	
		} finally {
			DBUtils.closeQuietly(stmt, rset);
		}
	}
}
