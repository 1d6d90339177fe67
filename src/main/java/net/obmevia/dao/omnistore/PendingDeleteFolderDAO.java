/*
 * Reads and writes PendingDeleteFolder rows, which tag an account's folders with IsOrigDeleted and
 * IsDeleted flags. Every operation comes as a pair: one form opens a connection, delegates and
 * closes it in finally, and the other works on a caller's Connection and leaves it open. Every
 * query exists twice with identical logic, once reading the table plainly and once with the NOLOCK
 * table hint. On SQL Server that hint reads without shared locks and may see uncommitted rows.
 * Existence checks report whether any row matches, the status getters fold all matching rows into
 * one Integer, the list checks append an IN clause built by makeInSQL, and inserts run as one
 * batch.
 */
package net.obmevia.dao.omnistore;

import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class PendingDeleteFolderDAO {

	/**
	 * Fetches both flags for every row of one account and folder, because getIsOrigDeleted
	 * resolves several rows into a single value.
	 */
	private static String GETISORIGDELETED = "SELECT IsOrigDeleted,IsDeleted FROM PendingDeleteFolder WHERE account=? and folderid=? ";

	/**
	 * This query matches a row when either flag is set. ISANYDELETEDBYID drops the account filter,
	 * and ISDELETED accepts only IsDeleted = 1.
	 */
	private static String ISANYDELETED = "SELECT folderid FROM PendingDeleteFolder WHERE account=? and folderid=? and (IsOrigDeleted=1 or IsDeleted=1) ";
	private static String ISANYDELETEDBYID = "SELECT folderid FROM PendingDeleteFolder WHERE folderid=? and (IsOrigDeleted=1 or IsDeleted=1) ";
	private static String ISDELETED = "SELECT folderid FROM PendingDeleteFolder WHERE account=? and folderid=? and IsDeleted=1 ";

	public static boolean checkPendingDeleteFolderExistedById(long folderId)
			throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return checkPendingDeleteFolderExistedById(folderId, conn);
		} finally {
			DBUtils.close(conn);
		}
	}

	/**
	 * The lookup has no account filter, so a flagged row for this folder under any account makes
	 * the result true.
	 */
	public static boolean checkPendingDeleteFolderExistedById(long folderId,
			Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			int i = 0;
			stmt = conn.prepareStatement(ISANYDELETEDBYID);
			stmt.setLong(++i, folderId);

			rset = stmt.executeQuery();
			// The result rests only on whether a first row exists; its columns are never read.
			if (rset == null || !rset.next())
				return false;
			return true;
		} finally {
			DBUtils.close(stmt, rset);
		}
	}

	public static boolean checkPendingDeleteFolderExisted(long account,
			long folderId) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return checkPendingDeleteFolderExisted(account, folderId, conn);
		} finally {
			DBUtils.close(conn);
		}
	}

	/**
	 * True when this account has a row for the folder with IsOrigDeleted or IsDeleted set.
	 */
	public static boolean checkPendingDeleteFolderExisted(long account,
			long folderId, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			int i = 0;
			stmt = conn.prepareStatement(ISANYDELETED);
			stmt.setLong(++i, account);
			stmt.setLong(++i, folderId);

			rset = stmt.executeQuery();
			if (rset == null || !rset.next())
				return false;
			return true;
		} finally {
			DBUtils.close(stmt, rset);
		}
	}

	public static boolean checkDeletedExisted(long account, long folderId)
			throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return checkDeletedExisted(account, folderId, conn);
		} finally {
			DBUtils.close(conn);
		}
	}

	/**
	 * True only when a row for this account and folder has IsDeleted = 1; rows flagged only
	 * IsOrigDeleted do not count.
	 */
	public static boolean checkDeletedExisted(long account, long folderId,
			Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			int i = 0;
			stmt = conn.prepareStatement(ISDELETED);
			stmt.setLong(++i, account);
			stmt.setLong(++i, folderId);

			rset = stmt.executeQuery();
			if (rset == null || !rset.next())
				return false;
			return true;
		} finally {
			DBUtils.close(stmt, rset);
		}
	}

	public static Integer getIsOrigDeleted(long account, long folderId)
			throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return getIsOrigDeleted(account, folderId, conn);
		} finally {
			DBUtils.close(conn);
		}
	}

	/**
	 * Returns null when no row matches or no row has either flag set. Returns 0 when any row has
	 * IsDeleted = 1. Returns 1 when some row has IsOrigDeleted = 1 and none has IsDeleted = 1.
	 */
	public static Integer getIsOrigDeleted(long account, long folderId,
			Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		Integer ret = null;
		try {
			int i = 0;
			stmt = conn.prepareStatement(GETISORIGDELETED);
			stmt.setLong(++i, account);
			stmt.setLong(++i, folderId);
			rset = stmt.executeQuery();
			while (rset.next()) {
				// IsDeleted wins regardless of row order. Rows (IsOrig 1, IsDel 0) then (0, 1) set
				// ret to 1 and then 0. In the reverse order, 0 is set first and stays.
				if (rset.getInt("IsDeleted") == 1) {
					ret = 0;
					continue;
				}
				// The null test keeps a later IsOrigDeleted row from overwriting a 0 set earlier
				// by an IsDeleted row.
				if (rset.getInt("IsOrigDeleted") == 1 && null == ret) {
					ret = 1;
				}
			}
			return ret;
		} finally {
			DBUtils.close(stmt, rset);
		}
	}

	private static String GETDELETEDBYID = "SELECT IsOrigDeleted,IsDeleted FROM PendingDeleteFolder WHERE folderid=? ";

	public static Integer getDeletedById(long folderId) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return getDeletedById(folderId, conn);
		} finally {
			DBUtils.close(conn);
		}
	}

	/**
	 * Uses the same 0/1/null resolution as getIsOrigDeleted, but over the folder's rows under
	 * every account.
	 */
	public static Integer getDeletedById(long folderId, Connection conn)
			throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		Integer ret = null;
		try {
			int i = 0;
			stmt = conn.prepareStatement(GETDELETEDBYID);
			stmt.setLong(++i, folderId);
			rset = stmt.executeQuery();
			while (rset.next()) {
				if (rset.getInt("IsDeleted") == 1) {
					ret = 0;
					continue;
				}
				if (rset.getInt("IsOrigDeleted") == 1 && null == ret) {
					ret = 1;
				}
			}
			return ret;
		} finally {
			DBUtils.close(stmt, rset);
		}
	}

	/**
	 * Matches either flag; the statement is completed by appending the makeInSQL suffix, so the
	 * account is parameter 1.
	 */
	private static String CHECKFOLDERIDLISTEXISTED = "SELECT FolderId from PendingDeleteFolder WHERE Account=? and (IsOrigDeleted=1 or IsDeleted=1) ";

	/**
	 * Like CHECKFOLDERIDLISTEXISTED, but accepts only rows with IsDeleted = 1.
	 */
	private static String CHECKFOLDERLISTEXISTED = "SELECT FolderId from PendingDeleteFolder WHERE Account=? and IsDeleted=1 ";

	public static ArrayList<String> checkFolderIdExistedByFolderList(
			long account, String[] folderid) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return checkFolderIdExistedByFolderList(account, folderid, conn);
		} finally {
			DBUtils.close(conn);
		}
	}

	/**
	 * Returns the FolderId values among the given ids that have a row for the account with
	 * IsDeleted = 1. Ids without such a row are left out, so the list can be shorter than the
	 * input, or empty.
	 */
	public static ArrayList<String> checkFolderIdExistedByFolderList(
			long account, String[] folderid, Connection conn)
			throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		String allFolderID = null;
		try {
			int i = 0;
			// The placeholder count equals the array length, so parameter 1 is the account and
			// parameters 2 to n+1 are the ids in array order. For {"5","9"} the SQL ends " AND
			// folderId IN (?,?)" and binds account, "5", "9". An empty array yields "IN ()".
			allFolderID = makeInSQL(folderid.length);
			stmt = conn.prepareStatement(CHECKFOLDERLISTEXISTED + allFolderID);
			stmt.setLong(++i, account);

			for (String s : folderid) {
				stmt.setString(++i, s);
			}
			rset = stmt.executeQuery();
			ArrayList<String> retFolderId = new ArrayList<String>();
			while (rset.next()) {
				retFolderId.add(rset.getString("FolderId"));
			}
			return retFolderId;
		} finally {
			DBUtils.close(stmt, rset);
		}
	}

	public static ArrayList<String> checkFolderIdExistedByFolderidList(
			long account, String[] folderid) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return checkFolderIdExistedByFolderidList(account, folderid, conn);
		} finally {
			DBUtils.close(conn);
		}
	}

	/**
	 * Same flow as checkFolderIdExistedByFolderList, but a row counts when IsOrigDeleted or
	 * IsDeleted is set.
	 */
	public static ArrayList<String> checkFolderIdExistedByFolderidList(
			long account, String[] folderid, Connection conn)
			throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		String allFolderID = null;
		try {
			int i = 0;
			allFolderID = makeInSQL(folderid.length);
			stmt = conn.prepareStatement(CHECKFOLDERIDLISTEXISTED + allFolderID);
			stmt.setLong(++i, account);

			for (String s : folderid) {
				stmt.setString(++i, s);
			}
			rset = stmt.executeQuery();
			ArrayList<String> retFolderId = new ArrayList<String>();
			while (rset.next()) {
				retFolderId.add(rset.getString("FolderId"));
			}
			return retFolderId;
		} finally {
			DBUtils.close(stmt, rset);
		}
	}

	/**
	 * Status is always written as 0. The four flag values come from the caller and are the same
	 * for every folder in one batch.
	 */
	private static String INSERT = "Insert into PendingDeleteFolder(Account,Folderid,Status,IsOrigDeleted,IsDeleted,FileIsOrigDeleted,FileIsDeleted) values(?,?,0,?,?,?,?)";

	public static boolean insertFolderIdList(long account,
			ArrayList<String> folderId, int IsOrigDeleted, int IsDeleted,
			int FileIsOrigDeleted, int FileIsDeleted) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return insertFolderIdList(conn, account, folderId, IsOrigDeleted,
					IsDeleted, FileIsOrigDeleted, FileIsDeleted);
		} catch (SQLException e) {
			// This catch also receives insert failures already prefixed by the inner method,
			// giving messages such as "Connection fail:42insertFolderIdList fail:...". Only the
			// message text is carried into the new exception.
			throw new SQLException("Connection fail:" + e.getMessage());
		} finally {
			DBUtils.close(conn);
		}
	}

	/**
	 * Adds one batch entry per folder id, runs them together, and returns true unless some entry
	 * reports 0 affected rows.
	 */
	public static boolean insertFolderIdList(Connection conn, long account,
			ArrayList<String> folderId, int IsOrigDeleted, int IsDeleted,
			int FileIsOrigDeleted, int FileIsDeleted) throws SQLException {
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement(INSERT);
			for (String m : folderId) {
				stmt.setLong(1, account);
				// Ids arrive as strings and are parsed here. A non-numeric id throws
				// NumberFormatException before the batch runs, and the SQLException handler below
				// does not catch it.
				stmt.setLong(2, Long.parseLong(m));
				stmt.setInt(3, IsOrigDeleted);
				stmt.setInt(4, IsDeleted);
				stmt.setInt(5, FileIsOrigDeleted);
				stmt.setInt(6, FileIsDeleted);
				// All six parameters are set again before each addBatch, so every entry holds the
				// same account and flags with its own folder id.
				stmt.addBatch();
			}
			int[] excute = stmt.executeBatch();
			for (int m : excute) {
				// An entry counting 0 rows triggers rollback and a false result. A driver that
				// reports Statement.SUCCESS_NO_INFO (-2) passes this check. JDBC throws from
				// rollback on an auto-commit connection, and that exception is rewrapped below.
				if (m == 0) {
					conn.rollback();
					return false;
				}
			}
			return true;
		} catch (SQLException e) {
			// The error code is joined straight onto the text, so code 42 gives
			// "42insertFolderIdList fail:...".
			throw new SQLException(e.getErrorCode() + "insertFolderIdList fail:"
					+ e.getMessage());
		} finally {
			DBUtils.close(stmt);
		}
	}

	/**
	 * Builds the IN suffix for the list queries with count comma-separated placeholders. Count 3
	 * gives " AND folderId IN (?,?,?)" and count 1 gives " AND folderId IN (?)".
	 */
	public static String makeInSQL(int count) {
		StringBuilder sb = new StringBuilder(" AND folderId IN (");
		for (int i = 0; i < count; i++) {
			sb.append('?');
			// A comma goes only between placeholders, so none trails the last one.
			if (i + 1 < count)
				sb.append(',');
		}
		sb.append(')');
		return sb.toString();
	}

	/**
	 * Same conditions as ISANYDELETED, with the table read under the NOLOCK hint.
	 */
	private static String ISANYDELETED_NOLOCK = "SELECT folderid FROM PendingDeleteFolder(NOLOCK) "
			+ "WHERE account = ? AND folderid = ? AND (IsOrigDeleted = 1 OR IsDeleted = 1) ";

	public static boolean checkNolockPendingDeleteFolderExisted(long account,
			long folderId) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return checkNolockPendingDeleteFolderExisted(account, folderId,
					conn);
		} finally {
			DBUtils.close(conn);
		}
	}

	/**
	 * NOLOCK counterpart of checkPendingDeleteFolderExisted, with the same parameters and
	 * true/false rule.
	 */
	public static boolean checkNolockPendingDeleteFolderExisted(long account,
			long folderId, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			int i = 0;
			stmt = conn.prepareStatement(ISANYDELETED_NOLOCK);
			stmt.setLong(++i, account);
			stmt.setLong(++i, folderId);

			rset = stmt.executeQuery();
			if (rset == null || !rset.next())
				return false;
			return true;
		} finally {
			DBUtils.close(stmt, rset);
		}
	}

	private static String GETISORIGDELETED_NOLOCK = "SELECT IsOrigDeleted, IsDeleted FROM PendingDeleteFolder(NOLOCK) WHERE account = ? AND folderid = ? ";

	public static Integer getNolockIsOrigDeleted(long account, long folderId)
			throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return getNolockIsOrigDeleted(account, folderId, conn);
		} finally {
			DBUtils.close(conn);
		}
	}

	/**
	 * NOLOCK counterpart of getIsOrigDeleted. It folds rows the same way: 0 if any row has
	 * IsDeleted, else 1 if any has IsOrigDeleted, else null.
	 */
	public static Integer getNolockIsOrigDeleted(long account, long folderId,
			Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		Integer ret = null;
		try {
			int i = 0;
			stmt = conn.prepareStatement(GETISORIGDELETED_NOLOCK);
			stmt.setLong(++i, account);
			stmt.setLong(++i, folderId);
			rset = stmt.executeQuery();
			while (rset.next()) {
				if (rset.getInt("IsDeleted") == 1) {
					ret = 0;
					continue;
				}
				if (rset.getInt("IsOrigDeleted") == 1 && null == ret) {
					ret = 1;
				}
			}
			return ret;
		} finally {
			DBUtils.close(stmt, rset);
		}
	}

	/**
	 * The NOLOCK form of CHECKFOLDERLISTEXISTED; it also needs the makeInSQL suffix appended.
	 */
	private static String CHECKFOLDERLISTEXISTED_NOLOCK = "SELECT FolderId FROM PendingDeleteFolder(NOLOCK) "
			+ "WHERE Account = ? AND IsDeleted = 1 ";

	public static ArrayList<String> checkNolockFolderIdExistedByFolderList(
			long account, String[] folderid) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return checkNolockFolderIdExistedByFolderList(account, folderid,
					conn);
		} finally {
			DBUtils.close(conn);
		}
	}

	/**
	 * NOLOCK counterpart of checkFolderIdExistedByFolderList. The account binds first and the ids
	 * follow in array order.
	 */
	public static ArrayList<String> checkNolockFolderIdExistedByFolderList(
			long account, String[] folderid, Connection conn)
			throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		String allFolderID = null;
		try {
			int i = 0;
			allFolderID = makeInSQL(folderid.length);
			stmt = conn.prepareStatement(CHECKFOLDERLISTEXISTED_NOLOCK
					+ allFolderID);
			stmt.setLong(++i, account);

			for (String s : folderid) {
				stmt.setString(++i, s);
			}
			rset = stmt.executeQuery();
			ArrayList<String> retFolderId = new ArrayList<String>();
			while (rset.next()) {
				retFolderId.add(rset.getString("FolderId"));
			}
			return retFolderId;
		} finally {
			DBUtils.close(stmt, rset);
		}
	}

	private static String ISDELETED_NOLOCK = "SELECT folderid FROM PendingDeleteFolder(NOLOCK) "
			+ "WHERE account = ? AND folderid = ? AND IsDeleted = 1 ";

	public static boolean checkNolockDeletedExisted(long account, long folderId)
			throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return checkNolockDeletedExisted(account, folderId, conn);
		} finally {
			DBUtils.close(conn);
		}
	}

	/**
	 * NOLOCK counterpart of checkDeletedExisted; only IsDeleted = 1 rows make it true.
	 */
	public static boolean checkNolockDeletedExisted(long account,
			long folderId, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			int i = 0;
			stmt = conn.prepareStatement(ISDELETED_NOLOCK);
			stmt.setLong(++i, account);
			stmt.setLong(++i, folderId);

			rset = stmt.executeQuery();
			if (rset == null || !rset.next())
				return false;
			return true;
		} finally {
			DBUtils.close(stmt, rset);
		}
	}

	private static String CHECKFOLDERIDLISTEXISTED_NOLOCK = "SELECT FolderId FROM PendingDeleteFolder(NOLOCK) WHERE Account = ? AND (IsOrigDeleted = 1 OR IsDeleted = 1) ";

	public static ArrayList<String> checkNolockFolderIdExistedByFolderidList(
			long account, String[] folderid) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return checkNolockFolderIdExistedByFolderidList(account, folderid,
					conn);
		} finally {
			DBUtils.close(conn);
		}
	}

	/**
	 * NOLOCK counterpart of checkFolderIdExistedByFolderidList, returning ids whose row has either
	 * flag set.
	 */
	public static ArrayList<String> checkNolockFolderIdExistedByFolderidList(
			long account, String[] folderid, Connection conn)
			throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		String allFolderID = null;
		try {
			int i = 0;
			allFolderID = makeInSQL(folderid.length);
			stmt = conn.prepareStatement(CHECKFOLDERIDLISTEXISTED_NOLOCK
					+ allFolderID);
			stmt.setLong(++i, account);

			for (String s : folderid) {
				stmt.setString(++i, s);
			}
			rset = stmt.executeQuery();
			ArrayList<String> retFolderId = new ArrayList<String>();
			while (rset.next()) {
				retFolderId.add(rset.getString("FolderId"));
			}
			return retFolderId;
		} finally {
			DBUtils.close(stmt, rset);
		}
	}

	private static String GETDELETEDBYID_NOLOCK = "SELECT IsOrigDeleted, IsDeleted FROM PendingDeleteFolder(NOLOCK) WHERE folderid = ? ";

	public static Integer getNolockDeletedById(long folderId)
			throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return getNolockDeletedById(folderId, conn);
		} finally {
			DBUtils.close(conn);
		}
	}

	/**
	 * NOLOCK counterpart of getDeletedById, folding all of the folder's rows across accounts into
	 * 0, 1 or null.
	 */
	public static Integer getNolockDeletedById(long folderId, Connection conn)
			throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		Integer ret = null;
		try {
			int i = 0;
			stmt = conn.prepareStatement(GETDELETEDBYID_NOLOCK);
			stmt.setLong(++i, folderId);
			rset = stmt.executeQuery();
			while (rset.next()) {
				if (rset.getInt("IsDeleted") == 1) {
					ret = 0;
					continue;
				}
				if (rset.getInt("IsOrigDeleted") == 1 && null == ret) {
					ret = 1;
				}
			}
			return ret;
		} finally {
			DBUtils.close(stmt, rset);
		}
	}

	private static String ISANYDELETEDBYID_NOLOCK = "SELECT folderid FROM PendingDeleteFolder(NOLOCK) WHERE folderid = ? AND (IsOrigDeleted = 1 OR IsDeleted = 1) ";

	public static boolean checkNolockPendingDeleteFolderExistedById(
			long folderId) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return checkNolockPendingDeleteFolderExistedById(folderId, conn);
		} finally {
			DBUtils.close(conn);
		}
	}

	/**
	 * NOLOCK counterpart of checkPendingDeleteFolderExistedById, which has no account filter.
	 */
	public static boolean checkNolockPendingDeleteFolderExistedById(
			long folderId, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			int i = 0;
			stmt = conn.prepareStatement(ISANYDELETEDBYID_NOLOCK);
			stmt.setLong(++i, folderId);

			rset = stmt.executeQuery();
			if (rset == null || !rset.next())
				return false;
			return true;
		} finally {
			DBUtils.close(stmt, rset);
		}
	}
}
