/*
 * Reads and deletes storage quota data keyed by account, joining AccountInfo with UserQuotaTable,
 * UserServiceQuota, AccountServiceState and CommercialAccount. Every operation is a static pair:
 * the overload without a Connection gets one from ConnectionUtil, delegates, and closes it with
 * DBUtils.close in a finally block. Several methods catch SQLException and throw a new one whose
 * message is a fixed prefix plus the original message, so only the text carries over. Queries over
 * several accounts append a placeholder list from makeInSQL to a base statement that ends in
 * WHERE, then bind the accounts in list order.
 */
package net.obmevia.dao.omnistore;

import com.zallenor.dao.omnistore.model.UserQuotaModel;
import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import net.obmevia.dao.omnistore.modal.CommercialListModel;
import net.obmevia.dao.omnistore.modal.UserCapacityAndQuotaModal;

public class UserQuotaTableDAO {

	private static final String SQL_SELECTBYACCOUNT = "SELECT * FROM UserQuotaTable (NOLOCK) WHERE Account = ?";
	private static final String SQL_DELETEBYACCOUNT = "DELETE FROM UserQuotaTable WHERE Account = ?";
	/**
	 * Ends in WHERE so getQuotaByAccount can append the IN clause, and the left outer join keeps
	 * accounts that have no UserQuotaTable row.
	 */
	private static final String SQL_SELECTLISTBYACCOUNT = "SELECT ai.UserId as UserId, ai.Account as Account, uq.Time as Time,"
			+ "uq.FileTypeModifyTime AS FileTypeModifyTime,uq.LastExeTime AS LastExeTime,uq.UsedSpace as UsedSpace"
			+ " FROM AccountInfo ai left Outer JOIN UserQuotaTable uq ON ai.Account = uq.Account WHERE";
	/**
	 * The inner join on AccountServiceState has no service filter, so an account appears once for
	 * each of its state rows and is dropped if it has none.
	 */
	private static final String SQL_SELECTBYACCOUNTLIST = "SELECT ai.account as account,ai.userid as userid,ai.email as email,ass.state as state,usq.Capacity as userquota,uq.usedspace as usedspace "
			+ "FROM AccountInfo ai "
			+ "inner join AccountServiceState ass on ass.account=ai.account "
			+ "left outer join UserServiceQuota usq on usq.account=ai.account "
			+ "left outer join UserQuotaTable uq on uq.account=ai.account WHERE";
	/**
	 * The WHERE on ca.commercialId discards rows where the left join found no CommercialAccount,
	 * so only accounts under that commercial id are returned.
	 */
	private static final String SQL_SELECT_BY_COMMERCIALID = "SELECT ai.account as account, ai.userid as userid, ai.userid as userid, ai.email as email,"
			+ "ass.state as state, usq.packageId, usq.Capacity, uq.usedspace as usedspace, ca.isAdmin  "
			+ "\t\t\t\t\t\t\t\t\t\t\t"
			+ "FROM AccountInfo ai "
			+ "LEFT JOIN CommercialAccount ca ON (ca.Account = ai.Account) "
			+ "inner join AccountServiceState ass on ass.account=ai.account "
			+ "left outer join UserServiceQuota usq on usq.account=ca.account "
			+ "left outer join UserQuotaTable uq on uq.account=ai.account WHERE ca.commercialId = ?";

	/**
	 * NULL capacity and used space become 0 in SQL, and used space is divided by 1024*1024, so
	 * 3,145,728 becomes 3. The ServiceId 1 filter sits in the ON clause, so an account with no
	 * such state still returns a row with a null State.
	 */
	private final static String GET_USER_CAPACITY_USEDQUOTA = "SELECT ai.Account, ai.UserId, ass.State, "
			+ "      CASE WHEN sq.Capacity IS NULL THEN 0 ELSE sq.Capacity END AS PackageCapacity, "
			+ "       CASE WHEN qt.UsedSpace IS NULL THEN 0 ELSE qt.UsedSpace/(1024*1024) END AS UsedSpace, "
			+ "       sq.PackageDisplay, sq.PackageId FROM AccountInfo ai (NOLOCK) LEFT OUTER JOIN UserServiceQuota sq (NOLOCK)"
			+ " ON sq.Account = ai.Account "
			+ "     LEFT OUTER JOIN UserQuotaTable qt (NOLOCK) ON qt.Account = ai.Account "
			+ "\t LEFT OUTER JOIN AccountServiceState ass (NOLOCK) ON ass.Account = ai.Account AND ass.ServiceId = 1 WHERE ai.Account = ?";

	public static ArrayList<CommercialListModel> selectByAccountList(
			ArrayList<String> account) throws SQLException {
		Connection conn = null;

		try {
			conn = ConnectionUtil.getConnection();
			// Failures inside the query are caught again below, so they surface with both
			// prefixes, as "Connection fail:selectByAccount fail:...".
			return selectByAccountList(conn, account);
		} catch (SQLException e) {
			throw new SQLException("Connection fail:" + e.getMessage());
		} finally {
			DBUtils.close(conn);
		}
	}

	public static ArrayList<CommercialListModel> selectByAccountList(
			Connection conn, List<String> account) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		String inClause = "";

		ArrayList<CommercialListModel> ret = new ArrayList<CommercialListModel>();
		try {
			int i = 0;
			// The placeholder count follows the list size, so three accounts give a statement
			// ending in "WHERE ai.Account IN (?,?,?)".
			inClause = makeInSQL(account.size());
			stmt = conn.prepareStatement(SQL_SELECTBYACCOUNTLIST + inClause);
			for (String s : account) {
				++i;
				// Each string must parse as a long; a NumberFormatException is not a SQLException,
				// so it passes through the catch below unchanged.
				stmt.setLong(i, Long.parseLong(s));
			}
			rset = stmt.executeQuery();
			while (rset.next()) {
				CommercialListModel alm = new CommercialListModel();
				alm.setAccount(rset.getLong("account"));
				alm.setEmail(rset.getString("email"));
				alm.setUserid(rset.getString("userid"));
				alm.setState(rset.getInt("state"));
				// A missing UserQuotaTable row gives a NULL usedspace, which is stored as 0.
				if (null == rset.getString("usedspace")) {
					alm.setUsedspace(0L);
				} else {
					alm.setUsedspace(rset.getLong("usedspace"));
				}
				// getLong returns 0 when no UserServiceQuota row was joined.
				alm.setUserQuota(rset.getLong("userquota"));

				ret.add(alm);
			}
		} catch (SQLException e) {
			throw new SQLException("selectByAccount fail:" + e.getMessage());
		} finally {
			DBUtils.close(stmt, rset);
		}
		return ret;
	}

	public static List<CommercialListModel> selectTeamByCommercialId(
			long commercialId) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return selectTeamByCommercialId(conn, commercialId);
		} finally {
			DBUtils.close(conn);
		}
	}

	public static List<CommercialListModel> selectTeamByCommercialId(
			Connection conn, long commercialId) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		List<CommercialListModel> ret = new ArrayList<CommercialListModel>();
		try {
			stmt = conn.prepareStatement(SQL_SELECT_BY_COMMERCIALID);
			stmt.setLong(1, commercialId);
			rset = stmt.executeQuery();
			while (rset.next()) {
				CommercialListModel alm = new CommercialListModel();
				alm.setAccount(rset.getLong("account"));
				alm.setEmail(rset.getString("email"));
				alm.setUserid(rset.getString("userid"));
				alm.setState(rset.getInt("state"));
				// getBoolean gives false when isAdmin is NULL.
				alm.setAdmin(rset.getBoolean("isAdmin"));
				if (null == rset.getString("usedspace")) {
					alm.setUsedspace(0L);
				} else {
					alm.setUsedspace(rset.getLong("usedspace"));
				}
				// The Capacity joined through the commercial account fills the same userQuota
				// field that selectByAccountList fills from its userquota alias.
				alm.setUserQuota(rset.getLong("Capacity"));
				ret.add(alm);
			}
		} finally {
			DBUtils.close(stmt, rset);
		}
		return ret;
	}

	public static UserQuotaModel selectByAccount(long account)
			throws SQLException {
		Connection conn = null;

		try {
			conn = ConnectionUtil.getConnection();
			return selectByAccount(conn, account);
		} catch (SQLException e) {
			throw new SQLException("Connection fail:" + e.getMessage());
		} finally {
			DBUtils.close(conn);
		}
	}

	public static UserQuotaModel selectByAccount(Connection conn, long account)
			throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			stmt = conn.prepareStatement(SQL_SELECTBYACCOUNT);
			stmt.setLong(1, account);
			rset = stmt.executeQuery();

			// Only the first row is read, and an account with no quota row returns null.
			if (!rset.next()) {
				return null;
			}
			// The model is built from the current row before the finally block closes the result
			// set.
			return new UserQuotaModel(rset);
		} catch (SQLException e) {
			throw new SQLException("selectByAccount fail:" + e.getMessage());
		} finally {
			DBUtils.close(stmt, rset);
		}
	}

	public static int deleteByAccount(long account) throws SQLException {
		Connection conn = null;

		try {
			conn = ConnectionUtil.getConnection();
			return deleteByAccount(conn, account);
		} catch (SQLException e) {
			throw new SQLException("Connection fail:" + e.getMessage());
		} finally {
			DBUtils.close(conn);
		}
	}

	public static int deleteByAccount(Connection conn, long account)
			throws SQLException {
		PreparedStatement stmt = null;

		try {
			stmt = conn.prepareStatement(SQL_DELETEBYACCOUNT);
			stmt.setLong(1, account);

			// Returns the number of deleted rows, which is 0 when the account had none; when the
			// change is committed depends on the connection's own auto-commit setting.
			return stmt.executeUpdate();
		} catch (SQLException e) {
			throw new SQLException("deleteByAccount fail:" + e.getMessage());
		} finally {
			DBUtils.close(stmt);
		}
	}

	/***
	 * 透過企業使用者取得企業使用配額
	 */
	public static List<EnterpriseQuotaModel> getQuotaByAccount(long[] account)
			throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return getQuotaByAccount(account, conn);
		} finally {
			DBUtils.close(conn);
		}
	}

	/***
	 * 透過企業使用者取得企業使用配額
	 */
	public static List<EnterpriseQuotaModel> getQuotaByAccount(
			long[] account, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		String inClause = "";
		try {
			try {
				inClause = makeInSQL(account.length);
				stmt = conn.prepareStatement(SQL_SELECTLISTBYACCOUNT + inClause);
				int i = 0;
				// The accounts are already longs here, so they are bound directly without parsing.
				for (long s : account) {
					++i;
					stmt.setLong(i, s);
				}
				rset = stmt.executeQuery();

				List<EnterpriseQuotaModel> list = new LinkedList<EnterpriseQuotaModel>();
				// Accounts without a UserQuotaTable row still appear, with null timestamps and a
				// UsedSpace of 0 from getLong.
				while (rset.next()) {
					EnterpriseQuotaModel eqm = new EnterpriseQuotaModel();
					eqm.setAccount(rset.getLong("Account"));
					eqm.setFileTypeModifyTime(rset
							.getTimestamp("FileTypeModifyTime"));
					eqm.setLastExeTime(rset.getTimestamp("LastExeTime"));
					eqm.setTime(rset.getTimestamp("Time"));
					eqm.setUsedSpace(rset.getLong("UsedSpace"));
					eqm.setUserId(rset.getString("UserId"));
					list.add(eqm);
				}
				return list;
			} catch (SQLException e) {
				throw new SQLException("getUserStateByAccountService fail:"
						+ e.getMessage());
			}
		} finally {
			DBUtils.close(stmt, rset);
		}
	}

	public static UserCapacityAndQuotaModal getUserCapacityAndUsedQuota(
			long account) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return getUserCapacityAndUsedQuota(account, conn);
		} finally {
			DBUtils.close(conn);
		}
	}

	public static UserCapacityAndQuotaModal getUserCapacityAndUsedQuota(
			long account, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		UserCapacityAndQuotaModal userQuota = null;
		try {
			stmt = conn.prepareStatement(GET_USER_CAPACITY_USEDQUOTA);
			stmt.setLong(1, account);

			rset = stmt.executeQuery();
			// When AccountInfo has no row for the account, userQuota stays null and null is
			// returned.
			if (rset != null && rset.next()) {
				userQuota = new UserCapacityAndQuotaModal(rset);
			}
			return userQuota;
		} finally {
			DBUtils.close(stmt, rset);
		}
	}

	/**
	 * Builds an "ai.Account IN (?,...)" clause with count placeholders, or an
	 * empty string when count is 0.
	 */
	public static String makeInSQL(int count) {
		// A zero count adds nothing, so the caller's statement ends at WHERE with no condition
		// after it.
		if (count == 0) {
			return "";
		}
		// The leading space keeps the clause apart from the WHERE that ends each base query.
		// Commas go only between placeholders, and a negative count skips the loop and yields "
		// ai.Account IN ()".
		StringBuilder sb = new StringBuilder(" ai.Account IN (");
		for (int i = 0; i < count; i++) {
			sb.append('?');
			if ((i + 1) < count) {
				sb.append(',');
			}
		}
		sb.append(')');
		return sb.toString();
	}
}
