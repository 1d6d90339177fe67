package net.obmevia.api.group;

import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import net.obmevia.dao.omnistore.ConnectionUtil;

/**
 * Accounts of a group. A group is a GroupServiceQuota row; its accounts are the ones whose
 * UserServiceQuota carries the group's package id.
 */
public class GroupDao {

	/**
	 * Sorted by the numeric Account column, so the lowest account comes first even though the list
	 * holds strings.
	 */
	private static final String SELECT_ACCOUNTS = "SELECT usq.Account FROM UserServiceQuota usq "
			+ "INNER JOIN GroupServiceQuota gsq ON usq.PackageId = gsq.PackageId WHERE gsq.GroupName = ? ORDER BY usq.Account";
	private static final String SELECT_ACCOUNTS_LIKE = "SELECT usq.Account FROM UserServiceQuota usq "
			+ "INNER JOIN GroupServiceQuota gsq ON usq.PackageId = gsq.PackageId WHERE gsq.GroupName LIKE ? ORDER BY usq.Account";

	/**
	 * The accounts of the group with exactly this name, as decimal strings, lowest first; empty
	 * when the group is unknown or has no accounts.
	 */
	public static ArrayList<String> getAdminList(String groupName) throws SQLException {
		return getAccounts(groupName, true);
	}

	/**
	 * The accounts of the groups named groupName, or, without exactMatch, of every group whose name
	 * starts with it.
	 */
	public static ArrayList<String> getAccounts(String groupName, boolean exactMatch) throws SQLException {
		ArrayList<String> accounts = new ArrayList<String>();
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			conn = ConnectionUtil.getConnection();
			if (exactMatch) {
				stmt = conn.prepareStatement(SELECT_ACCOUNTS);
				stmt.setString(1, groupName);
			} else {
				stmt = conn.prepareStatement(SELECT_ACCOUNTS_LIKE);
				// The appended "%" makes a prefix match. A "%" or "_" inside groupName still acts
				// as a LIKE wildcard.
				stmt.setString(1, groupName + "%");
			}
			rs = stmt.executeQuery();
			while (rs.next()) {
				// Accounts are returned as decimal strings, for example 1024 becomes "1024".
				accounts.add(String.valueOf(rs.getLong(1)));
			}
		} finally {
			// Closed in finally, so the connection is returned even when the query fails.
			DBUtils.closeQuietly(conn, stmt, rs);
		}
		return accounts;
	}
}
