/*
 * Reads and updates share download quota rows, keyed by account and date string. Each operation
 * has a wrapper that opens and closes its own connection, and an overload that uses a connection
 * the caller supplies without committing or closing it.
 */
package net.obmevia.dao.omnistore;

import com.zallenor.dao.omnistore.model.ShareDownloadQuotaModel;
import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class ShareDownloadQuotaDAO {

	/**
	 * The account is bound twice: once for the outer WHERE and once for the subquery. Only the
	 * rows carrying that account's greatest datestring are updated, and earlier dates keep their
	 * flag.
	 */
	private static final String SQL_UPDATEENABLEQUOTALIMIT = "UPDATE ShareDownloadQuota set enablequotalimit=? WHERE accountid=? and datestring in (select  top (1) datestring from ShareDownloadQuota where accountid=? ORDER BY datestring DESC)";
	private static final String SQL_SELECTBYACCOUNTDATE = "SELECT * FROM ShareDownloadQuota WITH (NOLOCK) WHERE Accountid = ? and datestring=?";

	public static ShareDownloadQuotaModel selectByAccountDate(long account, String datestring) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return selectByAccountDate(conn, account, datestring);
		} finally {
			DBUtils.close(conn);
		}
	}

	/**
	 * Returns null when no row matches. If several rows match, only the first is mapped.
	 */
	public static ShareDownloadQuotaModel selectByAccountDate(Connection conn, long account, String datestring)
			throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			stmt = conn.prepareStatement(SQL_SELECTBYACCOUNTDATE);
			stmt.setLong(1, account);
			stmt.setString(2, datestring);
			rset = stmt.executeQuery();
			if (!rset.next()) {
				return null;
			}
			return new ShareDownloadQuotaModel(rset);
		} finally {
			DBUtils.close(stmt, rset);
		}
	}

	// select top 用法 select top N * from ...
	// select top N * from ... 先過濾出所有符合條件的row，然後再挑出前N筆
	// select * from ... order by ... limit N;
	// select * from ... order by ... 先排序，然後取前N筆

	public static ArrayList<ShareDownloadQuotaModel> selectByAccount(long account, int top) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return selectByAccount(conn, account, top);
		} finally {
			DBUtils.close(conn);
		}
	}

	/**
	 * top is an int, so only a number is spliced into the SQL text. The list holds at most top
	 * rows, newest datestring first, and is empty when the account has none.
	 */
	public static ArrayList<ShareDownloadQuotaModel> selectByAccount(Connection conn, long account, int top)
			throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			String SQL_SELECTBYACCOUNT = "SELECT top " + top
					+ " * FROM ShareDownloadQuota WITH (NOLOCK) WHERE Accountid = ? order by datestring desc";
			stmt = conn.prepareStatement(SQL_SELECTBYACCOUNT);
			stmt.setLong(1, account);
			rset = stmt.executeQuery();
			ArrayList<ShareDownloadQuotaModel> list = new ArrayList<ShareDownloadQuotaModel>();
			while (rset.next()) {
				list.add(new ShareDownloadQuotaModel(rset));
			}
			return list;
		} finally {
			DBUtils.close(stmt, rset);
		}
	}

	public static int updateEnableQuotaLimit(long account, int enablequotalimit) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return updateEnableQuotaLimit(conn, account, enablequotalimit);
		} finally {
			DBUtils.close(conn);
		}
	}

	/**
	 * Returns the count of updated rows, which is 0 when the account has no quota rows.
	 */
	public static int updateEnableQuotaLimit(Connection conn, long account, int enablequotalimit) throws SQLException {
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement(SQL_UPDATEENABLEQUOTALIMIT);
			int i = 0;
			stmt.setInt(++i, enablequotalimit);
			stmt.setLong(++i, account);
			stmt.setLong(++i, account);
			return stmt.executeUpdate();
		} finally {
			DBUtils.close(stmt);
		}
	}

}
