/*
 * Reads and writes UserQuotaTable rows, keyed by Account and holding a UsedSpace total, over the
 * connection supplied by the DBObject base class. Every method follows one pattern: prepare a
 * statement on getConnection(), bind the parameters, execute, rethrow any SQLException, and close
 * the statement and result set quietly in finally, so no statement outlives a call. None of these
 * methods commits, so transaction control stays with whoever owns the connection. The insert, the
 * NULL reset and the delta update also stamp Time with the database's GETDATE(), while
 * changeUserQuotaTableUsedSpace sets UsedSpace alone.
 */
package com.zallenor.db;

import com.zallenor.bean.UserQuotaTable;
import com.zallenor.resource.DBObject;
import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class UserQuotaTableDB extends DBObject {
	/**
	 * Leaves connection setup to the DBObject default constructor, which is why this one declares
	 * Exception.
	 */
	public UserQuotaTableDB() throws Exception {
	}

	/**
	 * Reuses the given connection, so several calls can share one connection and its transaction.
	 */
	public UserQuotaTableDB(Connection connection) {
		super(connection);
	}

	private static final String INSERT_UserQuotaTable = "INSERT INTO UserQuotaTable (Account, UsedSpace,Time) VALUES (?,? , GETDATE())";

	/**
	 * Returns the update count from executeUpdate; Time comes from the database clock, not from
	 * the caller.
	 */
	public int inssertUserQuotaTable(long account, long usedSpace)
			throws Exception {
		int update = -1;
		String sql = INSERT_UserQuotaTable;

		PreparedStatement stmt = null;
		try {
			stmt = getConnection().prepareStatement(sql);
			stmt.setLong(1, account);
			stmt.setLong(2, usedSpace);
			update = stmt.executeUpdate();
		} catch (SQLException e) {
			throw e;
		} finally {
			DBUtils.closeQuietly(stmt);
		}
		return update;
	}

	private static final String SELECT_ACCOUNT_USED_SPACE_FROM_USER_QUOTA_TABLE_WHERE_ACCOUNT_AND_ACCOUNT = "SELECT Account,UsedSpace FROM UserQuotaTable WHERE Account >=? AND Account <=?";

	/**
	 * Matches an inclusive range: start=100 and end=199 include accounts 100 and 199. Returns an
	 * empty list, never null, when nothing matches.
	 */
	public List<UserQuotaTable> getUserQuotas(long start, long end)
			throws Exception {
		List<UserQuotaTable> list = new ArrayList<UserQuotaTable>();

		String sql = SELECT_ACCOUNT_USED_SPACE_FROM_USER_QUOTA_TABLE_WHERE_ACCOUNT_AND_ACCOUNT;

		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			stmt = getConnection().prepareStatement(sql);
			stmt.setLong(1, start);
			stmt.setLong(2, end);
			rs = stmt.executeQuery();
			UserQuotaTable row = null;
			while (rs.next()) {
				row = new UserQuotaTable();
				row.setAccount(rs.getLong("account"));
				// UsedSpace is read twice because JDBC getLong gives 0 for a SQL NULL while
				// getString gives null, so the string field tells a NULL total apart from a real
				// zero.
				row.setUsedSpace(rs.getLong("UsedSpace"));
				row.setUsedSpacStr(rs.getString("UsedSpace"));
				list.add(row);
			}
			return list;
		} catch (SQLException e) {
			throw e;
		} finally {
			DBUtils.closeQuietly(stmt, rs);
		}

	}

	private static final String SELECT_ACCOUNT_USED_SPACE_FROM_USER_QUOTA_TABLE_WHERE_ACCOUNT = "SELECT Account,UsedSpace FROM UserQuotaTable WHERE Account =?  ";

	/**
	 * Returns null when the account has no row; if several rows share the account, only the first
	 * is used.
	 */
	public UserQuotaTable getUserQuota(long account) throws Exception {
		UserQuotaTable row = null;

		String sql = SELECT_ACCOUNT_USED_SPACE_FROM_USER_QUOTA_TABLE_WHERE_ACCOUNT;

		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			stmt = getConnection().prepareStatement(sql);
			stmt.setLong(1, account);
			rs = stmt.executeQuery();

			if (rs.next()) {
				row = new UserQuotaTable();
				row.setAccount(rs.getLong("account"));
				row.setUsedSpace(rs.getLong("UsedSpace"));
				row.setUsedSpacStr(rs.getString("UsedSpace"));
			}
		} catch (SQLException e) {
			throw e;
		} finally {
			DBUtils.closeQuietly(stmt, rs);
		}
		return row;
	}

	private static final String UPDATE_USER_QUOTA_TABLE_SET_USED_SPACE_0_WHERE_ACCOUNT_AND_USED_SPACE_IS_NULL = "UPDATE UserQuotaTable set UsedSpace=0,Time=GETDATE() where Account =? and UsedSpace is null";

	/**
	 * Only a row whose UsedSpace is NULL changes, so a row that already holds any value is left
	 * alone and the call returns 0.
	 */
	public int resetUserQuotaTableUsedSpace(long account) throws Exception {

		int update = -1;
		String sql = UPDATE_USER_QUOTA_TABLE_SET_USED_SPACE_0_WHERE_ACCOUNT_AND_USED_SPACE_IS_NULL;
		PreparedStatement stmt = null;
		try {
			stmt = getConnection().prepareStatement(sql);

			stmt.setLong(1, account);

			update = stmt.executeUpdate();
		} catch (SQLException e) {
			throw e;
		} finally {
			DBUtils.closeQuietly(stmt);
		}
		return update;
	}

	/** Sets UsedSpace to UsedSpace - before + afer for the account. */
	public int updateUserQuotaTableUsedSpace(long account, long before,
			long afer) throws Exception {
		int update = -1;

		// The amounts go into the SQL text as decimal digits, so only the account is bound and the
		// arithmetic runs in the database against the stored value.
		StringBuilder sb = getUpdateUsedSpaceSQL(before, afer);
		String sql = sb.toString();

		PreparedStatement stmt = null;
		try {
			stmt = getConnection().prepareStatement(sql);

			stmt.setLong(1, account);

			update = stmt.executeUpdate();
		} catch (SQLException e) {
			throw e;
		} finally {
			DBUtils.closeQuietly(stmt);
		}
		return update;
	}

	private static final String UPDATE_USERQUOTATABLE_SET_USEDSPACE_WHERE = " UPDATE UserQuotaTable set UsedSpace=? WHERE  Account =?";

	/**
	 * Overwrites UsedSpace with an absolute value and leaves Time unchanged; returns 0 when no row
	 * has the account.
	 */
	public int changeUserQuotaTableUsedSpace(long account, long usedspace)
			throws Exception {
		int update = -1;

		String sql = UPDATE_USERQUOTATABLE_SET_USEDSPACE_WHERE;
		PreparedStatement stmt = null;
		try {
			stmt = getConnection().prepareStatement(sql);
			stmt.setLong(1, usedspace);
			stmt.setLong(2, account);
			update = stmt.executeUpdate();
		} catch (SQLException e) {
			throw e;
		} finally {
			DBUtils.closeQuietly(stmt);
		}

		return update;
	}

	/**
	 * Splits the signed delta into the two non-negative parts the SQL builder expects: add=-30
	 * gives before=30, afer=0, which becomes UsedSpace - 30 + 0; add=20 gives before=0, afer=20.
	 */
	public int updateUserQuotaTableUsedSpace(long account, long add)
			throws Exception {
		long afer = add >= 0 ? add : 0;
		long before = add < 0 ? Math.abs(add) : 0;
		return updateUserQuotaTableUsedSpace(account, before, afer);
	}

	private StringBuilder getUpdateUsedSpaceSQL(long before, long afer) {
		StringBuilder sb = new StringBuilder(
				"UPDATE UserQuotaTable set UsedSpace=UsedSpace - ");
		sb.append(before).append(" + ").append(afer)
				.append(",Time=GETDATE() where Account =?   ");
		return sb;
	}

	/**
	 * Both numbers are written into the text, so the statement built here has no bind parameters.
	 */
	private StringBuilder getTopAccountSQL(long top, long account) {
		StringBuilder sb = new StringBuilder("SELECT TOP ");
		sb.append(top).append(" account From UserQuotaTable where account >= ")
				.append(account);
		return sb;
	}

	/**
	 * Returns up to top account ids at or above account, and an empty list when there are none.
	 */
	public List<Long> getUserAccountids_nolock(long top, long account)
			throws Exception {
		List<Long> list = new ArrayList<Long>();

		String sql = getTopAccountSQL(top, account).toString();

		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			stmt = getConnection().prepareStatement(sql);
			rs = stmt.executeQuery();
			while (rs.next()) {
				list.add(rs.getLong("account"));
			}
			return list;
		} catch (SQLException e) {
			throw e;
		} finally {
			DBUtils.closeQuietly(stmt, rs);
		}
	}
}
