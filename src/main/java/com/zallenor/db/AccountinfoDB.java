/*
 * Reads AccountInfo rows on the connection held by DBObject, either over an inclusive Account
 * range with an optional row cap or for one exact account. Each query maps the Account and Userid
 * columns into a new AccountInfo and closes its statement and result set quietly in finally.
 */
package com.zallenor.db;

import com.zallenor.bean.AccountInfo;
import com.zallenor.resource.DBObject;
import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class AccountinfoDB extends DBObject {
	public AccountinfoDB() throws Exception {
		super();
	}

	public AccountinfoDB(Connection connection) {
		super(connection);
	}

	private static String GETACCOUNT = "SELECT Account,Userid FROM AccountInfo WHERE Account >=? AND Account <=?";
	private static String GET_ONE_ACCOUNT = "SELECT Account,Userid FROM AccountInfo WHERE Account =?";

	/**
	 * Builds the capped range query by placing maxrow after SELECT top. For example, maxrow 100
	 * gives "SELECT top 100 Account,Userid ...". The count is appended as an int, so only the two
	 * range bounds remain as parameters.
	 */
	private String getSQL(int maxrow){
		StringBuilder sb = new StringBuilder("SELECT top ");
		sb.append(maxrow).append(" Account,Userid FROM AccountInfo WHERE Account >=? AND Account <=?");
		return sb.toString();
	}
	
	public List<AccountInfo> getAccountinfo(int maxrow,long start,long end) throws Exception {
		List<AccountInfo> list = new ArrayList<AccountInfo>();
		// A maxrow of zero or less means no cap and selects the uncapped range query.
		String sql =  ((maxrow > 0) ? getSQL(maxrow) : GETACCOUNT);
		PreparedStatement stmt = null;
		ResultSet rs = null;

		try {
			stmt = getConnection().prepareStatement(sql);
			stmt.setLong(1,start);
			stmt.setLong(2,end);			
			rs = stmt.executeQuery();
			AccountInfo row = null;
			while (rs.next()) {
				row = new AccountInfo();
				row.setAccount(rs.getLong("account"));
				row.setUserid(rs.getString ("userid"));
				list.add(row);
			}
		} catch (SQLException e) {
			throw e;
		} finally {
			DBUtils.closeQuietly(stmt, rs);
		}
		return list;
	}
	
	public AccountInfo get_One_Accountinfo(long account) throws Exception {		
		String sql =  GET_ONE_ACCOUNT;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		AccountInfo row = null;
		try {
			stmt = getConnection().prepareStatement(sql);
			stmt.setLong(1,account);
			rs = stmt.executeQuery();			
			// If several rows match, each pass overwrites row, so the last one read is returned.
			// With no match, the method returns null.
			while (rs.next()) {
				row = new AccountInfo();
				row.setAccount(rs.getLong("account"));
				row.setUserid(rs.getString ("userid"));
			}
		} catch (SQLException e) {
			throw e;
		} finally {
			DBUtils.closeQuietly(stmt, rs);
		}
		return row;
	}
}
