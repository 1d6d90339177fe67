/*
 * Reads and writes folder rows in UserFolderTable, plus a few queries that also touch
 * UserFileTable, DataAccess2FsEntry, UserFolderMetadata and FsEntryMark. Most operations come as a
 * pair of static overloads. One borrows a Connection from ConnectionUtil, delegates and closes it
 * in a finally block. The other takes a caller's Connection, so several calls can share one
 * connection or transaction. Workers bind parameters to SQL kept in static string fields; some
 * append IN lists from makeInSQL, makeInSQLByParent or makeInSQL1, or a time filter and sort
 * clause from makeFolderInSQL. Lookups report "not found" as -999, null, false, an empty string or
 * an empty collection, depending on the method.
 */
package net.obmevia.dao.omnistore;

import com.zallenor.dao.omnistore.model.UserFolderModel;
import com.zallenor.utils.DBUtils;
import com.zallenor.utils.SQLUtil;
import com.zallenor.utils.StringUtils;
import com.zallenor.utils.codec.Base64;

import java.io.UnsupportedEncodingException;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.obmevia.dao.omnistore.modal.AncestorFolderInfo;
import net.obmevia.dao.omnistore.modal.FetchFoldersAncestorsModal;
import net.obmevia.dao.omnistore.modal.FolderBrowseBaseModel;
import net.obmevia.dao.omnistore.modal.FolderBrowseModel;
import net.obmevia.dao.omnistore.modal.FolderChildrenTreeModel;
import net.obmevia.dao.omnistore.modal.SelfModel;
import net.obmevia.dao.omnistore.modal.SumFolderSizeModal;
import net.obmevia.dao.omnistore.modal.UserFileTable;
import net.obmevia.dao.omnistore.modal.UserFolderTable;

import org.apache.log4j.Logger;

/**
 * Holds no instance state: every member is static, so the SQL text fields and the logger are the
 * only shared state.
 */
public class UserFolderTableDAO {
	/**
	 * Receives trace messages around many connection opens and closes, so connection lifetimes can
	 * be followed at trace level.
	 */
	private static Logger log = Logger.getLogger(UserFolderTableDAO.class);

	/**
	 * Matches Display exactly and has no IsDeleted filter, so a deleted folder with the same
	 * Display under the same parent can still be returned.
	 */
	private static String GETFOLDERIDBYACCOUNTFOLDERNAME = "SELECT FolderId FROM UserFolderTable WHERE Account=? AND Parent=? AND Display=?";
	/**
	 * Returns every live child of a parent with its raw name; the name comparison is left to Java
	 * in getFolderIdByAccountRawName. A NULL IsDeleted counts as live here.
	 */
	private static String GETFOLDERIDBYACCOUNTPARENT = "SELECT FolderId,rawfoldername FROM UserFolderTable WHERE Account=? AND Parent=? AND (IsDeleted IS NULL OR IsDeleted = 0)";
	/**
	 * Reads the flags of a live folder for getBackupOrigByAccountFolderID; RootFolderId may come
	 * back NULL, which the reader checks.
	 */
	private static String GETBACKUPORIGBYACCOUNTFOLDERID = "SELECT IsBackupFolder,IsEncrypted,IsOrigDeleted,RootFolderId FROM UserFolderTable WHERE Account=? AND FolderId=? AND (IsDeleted IS NULL OR IsDeleted = 0)";
	/**
	 * Binds six placeholders in this order: Account, Parent, Display, Attribute, IsHidden,
	 * RawFolderName. The sharing, encryption, backup and deletion flags are literal 0, and Time
	 * comes from the server clock.
	 */
	private static String INSERTUSERFORDER = "INSERT INTO UserFolderTable (Account,Parent,Display,Attribute,IsSharing,IsEncrypted,[Time],IsBackupFolder,IsDeleted,IsOrigDeleted,IsHidden, RawFolderName) VALUES (?,?,?,?,0,0,GetDate(),0,0,0,?,?)";
	/**
	 * Counts visible top-level folders of an account: Parent = 0, not deleted, not orig-deleted
	 * and not hidden. checkUserFolderInRoot tests whether the count is above zero.
	 */
	private static final String CheckUserFolderInRoot = "SELECT COUNT(*) AS CNT "
			+ "FROM UserFolderTable WHERE Account=? AND Parent = 0 "
			+ "AND (IsDeleted IS NULL OR IsDeleted = 0) AND (IsOrigDeleted IS NULL OR IsOrigDeleted = 0) "
			+ "AND IsHidden = 0";
	/**
	 * Binds FolderId first and Account second, the reverse of most queries here;
	 * getDisplayByAccountFolderId follows that order.
	 */
	private static final String get_Display = "SELECT Display from UserFolderTable (nolock) WHERE FolderId =? AND Account =?"
			+ " AND (IsDeleted IS NULL OR IsDeleted = 0)  AND (IsOrigDeleted IS NULL OR IsOrigDeleted = 0) ";
	/**
	 * Requires IsDeleted = 0 exactly, so a row whose IsDeleted is NULL is not found, unlike the
	 * queries that also accept NULL.
	 */
	private static final String GETPARENTBYACCOUNTFOLDERID = "SELECT RawFolderName,Display,IsBackupFolder,IsOrigDeleted,"
			+ "Parent,TreeSize,RootFolderId FROM UserFolderTable WHERE Account=? AND FolderId=? and IsDeleted=0";
	/**
	 * Walks upward from the given folder through Parent links within the same account, numbering
	 * rows 1, 2, 3 by depth. The deepest row's Parent is returned as Root. Example: folder 30 has
	 * parent 20, 20 has parent 5, and 5 has parent 0; if no row has FolderId 0, the walk yields
	 * levels 1 to 3 and Root is 0. MAXRECURSION 1000 bounds the walk, and SQL Server raises an
	 * error for deeper chains.
	 */
	private static final String GETROOTFOLDER = "WITH FolderAncestors(Account,FolderId,Parent,TreeLevel) AS ("
			+ "  SELECT Account,FolderId,Parent,1 AS TreeLevel "
			+ "  FROM UserFolderTable WHERE Account = ? AND FolderId = ? "
			+ "  UNION ALL " + "  SELECT uft.Account,uft.FolderId,uft.Parent,"
			+ "fa.TreeLevel + 1 " + "  FROM UserFolderTable uft INNER JOIN "
			+ "FolderAncestors fa " + "  ON uft.Account = fa.Account "
			+ "AND uft.FolderId = fa.Parent) "
			+ "SELECT TOP 1 Parent AS [Root] FROM FolderAncestors "
			+ "ORDER BY TreeLevel DESC " + "OPTION (MAXRECURSION 1000);";
	/**
	 * Selects the same columns as GETPARENTBYACCOUNTFOLDERID with the same binding order; the list
	 * methods run it once per id.
	 */
	private static final String GETPARENTBYACCOUNTFOLDERIDLIST = "SELECT RawFolderName,Display,IsBackupFolder,IsOrigDeleted,"
			+ "Parent,TreeSize,RootFolderId FROM UserFolderTable WHERE Account=? and IsDeleted=0 AND folderId=?";
	/**
	 * Has no folder filter of its own; setTreeSizeByList appends " AND folderId IN (...)" before
	 * preparing it.
	 */
	private static final String SETTREESIZE = "update UserFolderTable set TreeSize=? where Account=? ";
	/**
	 * Ends right after the IsDeleted filter so an IN clause can be appended. ISNULL counts a NULL
	 * TreeSize as 0.
	 */
	private static final String SUMFOLDERSIZEBYLIST = "SELECT sum(ISNULL(TreeSize,0)) as treeSize FROM UserFolderTable "
			+ "WHERE Account=? and IsDeleted=0 ";
	/**
	 * Sums the sizes of live files directly under one parent, hidden or not; SUM over no rows is
	 * NULL, which getLong reads as 0.
	 */
	private static final String SUMFILESIZE = "select sum(filesize) as totalsize from userfiletable where account=? "
			+ "and parent=? and isdeleted=0";
	/**
	 * Sums TreeSize of live, non-hidden direct subfolders, with a NULL TreeSize counted as 0;
	 * sumFolderAndFileSize adds the result to the file sum.
	 */
	private static final String SUMFOLDERSIZE = "select sum(ISNULL(treesize,0)) as totalsize from userfoldertable "
			+ "where account=? and parent=? and isdeleted=0 and IsHidden=0";
	/**
	 * Binds thirteen placeholders: Account, Parent, Display, RawFolderName, IsSharing,
	 * IsEncrypted, IsBackupFolder, Attribute, RootFolderId, ContributorAccount, TimeForSyncCheck,
	 * MachineName and FInfo. IsOrigDeleted and IsHidden are literal 0. IsDeleted is not listed, so
	 * the table default decides it.
	 */
	private static final String INSERTUSERFORDERTABLE = "INSERT INTO UserFolderTable "
			+ "(Account, Parent, Display, RawFolderName, "
			+ "IsSharing, IsEncrypted, Time, IsBackupFolder, "
			+ "IsOrigDeleted, IsHidden, Attribute, RootFolderId, ContributorAccount, "
			+ "TimeForSyncCheck, MachineName, FInfo) VALUES "
			+ "(?,?,?,?,?,?,GetDate(),?," + "0,0,?,?,?,?,?,?)";
	/**
	 * Clears IsOrigDeleted and sets RootFolderId, but leaves IsDeleted as it is;
	 * UPDATEDELETEDFROMFORDERTABLE clears both flags.
	 */
	private static final String UPDATEORIGDELETEDFROMFORDERTABLE = "update UserFolderTable set IsOrigDeleted=0,Time=GetDate(),RootFolderId=? where Account=? and folderId=?";
	private static final String UPDATEDELETEDFROMFORDERTABLE = "update UserFolderTable set IsOrigDeleted=0,IsDeleted=0,Time=GetDate(),RootFolderId=? where Account=? and folderId=?";
	/**
	 * Updates Display and RawFolderName together and bumps Time, so the two names stay in step
	 * only if the caller passes matching values.
	 */
	private static final String SQL_FOLDER_RENAME = "update UserFolderTable set Display=?,RawFolderName=?,Time=GetDate() where Account=? and FolderId=?";
	/**
	 * Run in batches by moveToTarget, one row per folder id.
	 */
	private static final String UPDATEPARENT = "update UserFolderTable set Parent=?,Time=GetDate() where Account=? and FolderId=?";
	/**
	 * Takes four inputs and a fifth BIGINT OUT parameter, which execDeleteFolder registers and
	 * returns.
	 */
	private static final String EXEDELETEFOLDER = "{call dbo.usp_delBunchFolders(?,?,?,?,?) }";
	private static final String EXEMOVEBACKUPPC = "{call dbo.usp_moveBackupPC(?, ?) }";
	/**
	 * Takes six parameters: account, user id, folder id, two time bounds and a sort string; the
	 * bounds and the sort may be bound as NULL.
	 */
	private static final String EXECHECKGUESTOWNER = "{call dbo.usp_checkguestowner(?,?,?,?,?,?) }";
	private static final String EXEusp_findOwner = "{call dbo.usp_findOwner(?, ?,?,?) }";
	/**
	 * Takes eleven parameters; the tenth is an INTEGER OUT value holding the total count.
	 */
	private static final String EXEusp_getUserEntry = "{call dbo.usp_getUserEntry(?,?,?,?,?,?,?,?,?,?,?) }";
	/**
	 * Takes the same procedure's parameters plus two trailing time bounds; execGetUserEntry picks
	 * this form only when both bounds are non-empty.
	 */
	private static final String EXEusp_getUserEntry_withTime = "{call dbo.usp_getUserEntry(?,?,?,?,?,?,?,?,?,?,?,?,?) }";
	/**
	 * Uses T-SQL execute syntax instead of the JDBC call escape, and still binds two positional
	 * parameters.
	 */
	private static final String EXEusp_sumFolderSize = "execute dbo.usp_sumFolderSize_nolock ?,?";
	/**
	 * Returns a row with RetVal and Root, read by updateFolderSizeAndQuotaEx.
	 */
	private static final String EXECUPDATEFOLDERSIZE = "{call dbo.usp_UpdateFolderSizeAndQuota(?,?,?,?) }";
	/**
	 * Takes account, folder id and depth, and returns rows with TreeLevel and Sort columns.
	 */
	private static final String EXECGETFOLDERCHILDRENTREE = "{call dbo.usp_getFolderChildrenTree_nolock(?,?,?) }";
	/**
	 * Has no account filter of its own; getPublicFolder appends " AND account IN (...)" with one
	 * placeholder more than the provider map size.
	 */
	private static final String GETPUBLICFOLDER = "Select account FROM UserFolderTable (nolock) WHERE FolderId =? AND (IsDeleted IS NULL OR IsDeleted = 0) ";
	/**
	 * Excludes both deleted and orig-deleted folders, so getAccountByFolderId returns -999 for
	 * either.
	 */
	private static final String GETACCOUNTBYFOLDERID = "Select account FROM UserFolderTable (nolock) WHERE FolderId =? and IsDeleted = 0 "
			+ "AND (IsOrigDeleted IS NULL OR IsOrigDeleted = 0)";
	/**
	 * Has no account filter and accepts a NULL IsDeleted. The left join leaves da.entryid NULL
	 * unless a DataAccess2FsEntry folder row exists, which getByFolderId treats as "not shared".
	 * CONVERT style 120 turns Time into 'yyyy-mm-dd hh:mi:ss' text.
	 */
	private static String GETBYFOLDERID = "SELECT uft.Display,uft.Parent,"
			+ "uft.IsBackupFolder AS IsBackup,uft.Attribute,uft.IsOrigDeleted,uft.IsHidden,uft.treesize,uft.ContributorAccount,"
			+ "CONVERT(VARCHAR,uft.[Time],120) AS CreateTime,"
			+ "da.entryid FROM UserFolderTable uft left outer join DataAccess2FsEntry da on "
			+ "da.entryid=uft.FolderId and da.isfolder=1 WHERE (uft.IsDeleted = 0 OR uft.IsDeleted IS NULL) and uft.FolderId = ?";
	/**
	 * Matches only rows flagged IsOrigDeleted = 1, so checkFolderIdExisted answers "is this folder
	 * orig-deleted", not "does it exist".
	 */
	private static String GETFOLDERID = "SELECT FolderId FROM UserFolderTable WHERE FolderId = ? AND IsOrigDeleted = 1";
	/**
	 * Serves as the base of the three variants below, which append extra filters to this text; on
	 * its own it requires only IsDeleted = 0.
	 */
	private static String CHECKFOLDERIDEXISTED = "SELECT FolderId,Parent from UserFolderTable (nolock) WHERE Account=?"
			+ " AND FolderId=? and IsDeleted = 0 ";
	/**
	 * Adds "not orig-deleted" to the base check; the repeated IsDeleted test does not change the
	 * result.
	 */
	private static String CHECKFOLDERIDEXISTEDFORSUM = CHECKFOLDERIDEXISTED
			+ " AND (IsOrigDeleted IS NULL OR IsOrigDeleted = 0) and IsDeleted = 0 ";
	/**
	 * Adds "not hidden" to the base check, for the entry-path lookup.
	 */
	private static String CHECKFOLDERIDEXISTEDFORENTRYPATH = CHECKFOLDERIDEXISTED
			+ " and IsDeleted = 0 AND IsHidden = 0";
	/**
	 * Adds "not orig-deleted"; used both by the share existence check and by
	 * getFolderIdAndParentByAccount.
	 */
	private static String CHECKFOLDERIDEXISTEDFORSHARE = CHECKFOLDERIDEXISTED
			+ " and IsDeleted = 0 AND (IsOrigDeleted IS NULL OR IsOrigDeleted = 0)";
	/**
	 * Receives an appended " AND folderId IN (...)" from checkFolderIdExistedByFolderidList.
	 */
	private static String CHECKFOLDERIDLISTEXISTED = "SELECT FolderId,Parent from UserFolderTable (nolock) WHERE Account=? "
			+ " and IsDeleted = 0 AND (IsOrigDeleted IS NULL OR IsOrigDeleted = 0)";

	/**
	 * Yields the start folder's row and then each live ancestor, stopping at a missing or deleted
	 * parent. There is no MAXRECURSION option, so the server's default recursion limit applies.
	 * getFoldersAncestors relies on the rows coming back starting from the folder itself.
	 */
	private static String FetchFoldersAncestors = "WITH FolderAncestors(Account,FolderId,Parent,Display) AS ("
			+ "   SELECT Account,FolderId,Parent,Display "
			+ "   FROM UserFolderTable WHERE Account = ? AND FolderId = ? AND IsDeleted = 0 "
			+ "   UNION ALL "
			+ "   SELECT uft.Account,uft.FolderId,uft.Parent,uft.Display "
			+ "   FROM UserFolderTable uft INNER JOIN FolderAncestors fa "
			+ "ON uft.Account = fa.Account AND uft.FolderId = fa.Parent "
			+ "   WHERE uft.IsDeleted = 0 ) "
			+ "SELECT * FROM FolderAncestors;";
	/**
	 * Binds nine placeholders in order: IsSharing, IsEncrypted, IsOrigDeleted, Attribute,
	 * TimeForSyncCheck, MachineName, FInfo, Account, FolderId. Time is always reset to the server
	 * clock.
	 */
	private static String UPDATEATTRIBUTE = "UPDATE UserFolderTable "
			+ "SET Time = GETDATE(), IsSharing = ?, IsEncrypted = ?, "
			+ "IsOrigDeleted = ?, Attribute = ?, TimeForSyncCheck = ?, "
			+ "MachineName = ?, FInfo = ? WHERE Account = ? AND FolderId = ?";

	/**
	 * Collects the folder and its live ancestors in a recursive CTE, then sets Time to the server
	 * clock on every collected row in one UPDATE.
	 */
	private static String UpdateAncestorsTime = "WITH FolderAncestors(Account,FolderId,Parent) AS ("
			+ "   SELECT Account,FolderId,Parent "
			+ "   FROM UserFolderTable WHERE Account = ? AND FolderId = ? AND IsDeleted = 0 "
			+ "   UNION ALL "
			+ "   SELECT uft.Account,uft.FolderId,uft.Parent "
			+ "   FROM UserFolderTable uft INNER JOIN FolderAncestors fa "
			+ "ON uft.Account = fa.Account AND uft.FolderId = fa.Parent "
			+ "   WHERE uft.IsDeleted = 0 ) "
			+ "UPDATE uft SET uft.[Time] = GETDATE() "
			+ "FROM UserFolderTable uft INNER JOIN FolderAncestors fa "
			+ "ON uft.Account = fa.Account AND uft.FolderId = fa.FolderId";

	/**
	 * Returns the last identity value produced in the session, in any scope, and is run right
	 * after the insert in insertUserFolder.
	 */
	private static String GETIDENTIFY = "SELECT @@IDENTITY AS FolderId ";

	/**
	 * Opens its own connection for the single UPDATE and closes it even when the update throws.
	 */
	public static int UpdateAncestorsTime(long account, long folderId)
			throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			log.trace("Fullpathtouch UpdateAncestorsTime conn open!");
			return UpdateAncestorsTime(conn, account, folderId);
		} finally {
			DBUtils.close(conn);
			log.trace("Fullpathtouch UpdateAncestorsTime conn close!");
		}
	}

	/**
	 * Returns the number of rows touched, i.e. the folder plus its live ancestors. Example: for 30
	 * → 20 → 5 → 0 with no row 0, three rows are updated. It returns 0 when the folder itself is
	 * missing or deleted.
	 */
	public static int UpdateAncestorsTime(Connection conn, long account,
			long folderId) throws SQLException {
		PreparedStatement stmt = null;
		int i = 0;
		try {
			stmt = conn.prepareStatement(UpdateAncestorsTime);
			i++;
			stmt.setLong(i, account);
			i++;
			stmt.setLong(i, folderId);
			return stmt.executeUpdate();
		} finally {
			DBUtils.close(stmt);
		}
	}

	/**
	 * Delegates on a fresh connection; see the worker overload for the binding order.
	 */
	public static int updateAttributeFromUserFolder(String attribute,
			long account, long folderId, boolean isSharing,
			boolean isEncrypted, boolean isOrigDeleted,
			long timeForSyncCheck, String machineName, String fInfo)
			throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			log.trace("updateAttributeFromUserFolder conn open!");
			return updateAttributeFromUserFolder(conn, attribute, account,
					folderId, isSharing, isEncrypted, isOrigDeleted,
					timeForSyncCheck, machineName, fInfo);
		} finally {
			DBUtils.close(conn);
			log.trace("updateAttributeFromUserFolder conn close!");
		}
	}

	/**
	 * Returns the update count, 0 when no row matches the account and folder, or 1 when it does.
	 */
	public static int updateAttributeFromUserFolder(Connection conn,
			String attribute, long account, long folderId, boolean isSharing,
			boolean isEncrypted, boolean isOrigDeleted, long timeForSyncCheck,
			String machineName, String fInfo) throws SQLException {
		PreparedStatement stmt = null;
		int i = 0;
		try {
			stmt = conn.prepareStatement(UPDATEATTRIBUTE);
			i++;
			stmt.setBoolean(i, isSharing);
			i++;
			stmt.setBoolean(i, isEncrypted);
			i++;
			stmt.setBoolean(i, isOrigDeleted);
			i++;
			stmt.setString(i, attribute);
			i++;
			stmt.setLong(i, timeForSyncCheck);
			i++;
			stmt.setString(i, machineName);
			i++;
			stmt.setString(i, fInfo);
			i++;
			stmt.setLong(i, account);
			i++;
			stmt.setLong(i, folderId);
			return stmt.executeUpdate();
		} finally {
			DBUtils.close(stmt);
		}
	}

	/**
	 * Receives an appended IN list of folder ids, so one statement flags many folders.
	 */
	private static String UPDATEDELETED = "UPDATE UserFolderTable set Time=GETDATE() "
			+ ",IsDeleted=?,IsOrigDeleted=? WHERE Account=?";

	/**
	 * Passes the caller's array through unchanged; a null array fails with NullPointerException in
	 * the worker.
	 */
	public static int updateDeletedByList(long account, String[] folderId,
			boolean isDeleted, boolean isOrigDeleted) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return updateDeletedByList(conn, account, folderId, isDeleted,
					isOrigDeleted);
		} finally {
			DBUtils.close(conn);
		}
	}

	/**
	 * Binds IsDeleted, IsOrigDeleted and Account first, then each id as a string for the IN list.
	 * With an empty array the list becomes "IN ()", which SQL Server rejects, so the SQLException
	 * reaches the caller. Returns the total row count updated.
	 */
	public static int updateDeletedByList(Connection conn, long account,
			String[] folderId, boolean isDeleted, boolean isOrigDeleted)
			throws SQLException {
		PreparedStatement stmt = null;
		String allFolderID = null;
		try {
			// Produces one placeholder per id, e.g. 3 ids give " AND folderId IN (?,?,?)", so the
			// loop below must bind exactly folderId.length values.
			allFolderID = makeInSQL(folderId.length);
			int i = 0;
			stmt = conn.prepareStatement(UPDATEDELETED + allFolderID);
			i++;
			stmt.setBoolean(i, isDeleted);
			i++;
			stmt.setBoolean(i, isOrigDeleted);
			i++;
			stmt.setLong(i, account);
			for (String s : folderId) {
				i++;
				stmt.setString(i, s);
			}
			return stmt.executeUpdate();
		} finally {
			DBUtils.close(stmt);
		}
	}

	/**
	 * Run in a batch, one row per id; the Time bump marks each changed folder.
	 */
	private static String UPDATEISORIGDELETED = "UPDATE UserFolderTable set Time=GETDATE() "
			+ ",IsOrigdeleted=? WHERE Account=? and FolderId=?";

	public static int updateIsOrigdeletedByList(long account,
			ArrayList<String> folderId, boolean isDeleted) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return updateIsOrigdeletedByList(conn, account, folderId, isDeleted);
		} finally {
			DBUtils.close(conn);
		}
	}

	/**
	 * Adds one batch entry per id, parsing each with Long.parseLong, so a non-numeric id throws
	 * NumberFormatException before anything runs. Returns 1 only when every entry reports a
	 * non-zero count. Entries executed before a failure are not undone here, so atomicity depends
	 * on the caller's connection settings.
	 */
	public static int updateIsOrigdeletedByList(Connection conn, long account,
			ArrayList<String> folderId, boolean isDeleted) throws SQLException {
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement(UPDATEISORIGDELETED);
			// Restarts the index for each entry because every batch row rebinds all three
			// placeholders.
			for (String id : folderId) {
				int i = 0;
				i++;
				stmt.setBoolean(i, isDeleted);
				i++;
				stmt.setLong(i, account);
				i++;
				stmt.setLong(i, Long.parseLong(id));
				stmt.addBatch();
			}
			int[] excute = stmt.executeBatch();
			for (int j = 0; j < excute.length; j++) {
				// Treats only an exact 0 as failure; a driver result of Statement.SUCCESS_NO_INFO
				// (-2) passes this check.
				if (excute[j] == 0) {
					throw new SQLException("update IsOrigdelete fail");
				}
			}
			return 1;
		} catch (SQLException e) {
			throw new SQLException(e.getErrorCode()
					+ "update UserFolderTable fail:" + e.getMessage(), e);
		} finally {
			DBUtils.close(stmt);
		}
	}

	/**
	 * Sets Parent and RootFolderId to -11 whatever the IsDeleted value, so even isDeleted=false
	 * detaches the folder from its tree.
	 */
	private static String UPDATEISDELETED = "UPDATE UserFolderTable set Time=GETDATE() "
			+ ",IsDeleted=?, Parent = -11, RootFolderId = -11 WHERE Account=? and FolderId=?";

	public static int updateIsdeletedByList(long account,
			ArrayList<String> folderId, boolean isDeleted) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return updateIsdeletedByList(conn, account, folderId, isDeleted);
		} finally {
			DBUtils.close(conn);
		}
	}

	/**
	 * Batches one row per id like updateIsOrigdeletedByList, with the same parsing, zero-count
	 * check and wrapped message; returns 1 when every entry changed a row.
	 */
	public static int updateIsdeletedByList(Connection conn, long account,
			ArrayList<String> folderId, boolean isDeleted) throws SQLException {
		PreparedStatement stmt = null;

		try {
			stmt = conn.prepareStatement(UPDATEISDELETED);
			for (String id : folderId) {
				int i = 0;
				i++;
				stmt.setBoolean(i, isDeleted);
				i++;
				stmt.setLong(i, account);
				i++;
				stmt.setLong(i, Long.parseLong(id));
				stmt.addBatch();
			}
			int[] excute = stmt.executeBatch();
			for (int j = 0; j < excute.length; j++) {
				if (excute[j] == 0) {
					throw new SQLException("update Isdeleted fail");
				}
			}
			return 1;
		} catch (SQLException e) {
			throw new SQLException(e.getErrorCode()
					+ "update UserFolderTable fail:" + e.getMessage(), e);
		} finally {
			DBUtils.close(stmt);
		}
	}

	/**
	 * Delegates on a fresh connection; note the worker overload takes the Connection last.
	 */
	public static boolean checkFolderIdExistedByAccountForFull(long account,
			long folderid) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			log.trace("Fullpathtouch or SetEntryMark checkFolderIdExistedByAccountForFull conn open!");
			return checkFolderIdExistedByAccountForFull(account, folderid, conn);
		} finally {
			DBUtils.close(conn);
			log.trace("Fullpathtouch or SetEntryMark checkFolderIdExistedByAccountForFull conn close!");
		}
	}

	/**
	 * Uses the base existence query, so an orig-deleted or hidden folder still counts as existing;
	 * only IsDeleted = 0 is required.
	 */
	public static boolean checkFolderIdExistedByAccountForFull(long account,
			long folderid, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			int i = 0;
			stmt = conn.prepareStatement(CHECKFOLDERIDEXISTED);
			i++;
			stmt.setLong(i, account);
			i++;
			stmt.setLong(i, folderid);
			rset = stmt.executeQuery();
			// Needs only one row; the columns are not read.
			if (null == rset || !rset.next()) {
				return false;
			}
			return true;
		} finally {
			DBUtils.close(stmt, rset);
		}
	}

	/**
	 * Has no account filter, so checkFolderExisted answers whether any live folder has this id,
	 * whoever owns it.
	 */
	private static String CHECKFODERIDEXISTED = "SELECT folderid FROM"
			+ " UserFolderTable WHERE folderid=? and isDeleted=0 ";

	public static boolean checkFolderExisted(long folderid) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return checkFolderExisted(conn, folderid);
		} finally {
			DBUtils.close(conn);
		}
	}

	/**
	 * Returns true when a live row exists for the id; NULL IsDeleted rows do not count.
	 */
	public static boolean checkFolderExisted(Connection conn, long folderid)
			throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			int i = 0;
			stmt = conn.prepareStatement(CHECKFODERIDEXISTED);
			i++;
			stmt.setLong(i, folderid);
			rset = stmt.executeQuery();
			if (null == rset || !rset.next()) {
				return false;
			}
			return true;
		} finally {
			DBUtils.close(stmt, rset);
		}
	}

	private static String GETCHILDREN = "SELECT distinct(folderid) FROM"
			+ " UserFolderTable WHERE Account=? and isDeleted=0 ";

	/**
	 * Lists live direct children of one parent; getChildrenByList runs it once per parent id.
	 */
	private static String GETCHILDREN_BY_Parent = "SELECT distinct(folderid) FROM"
			+ " UserFolderTable WHERE Account=? And Parent = ? and isDeleted=0 ";

	public static ArrayList<String> getChildrenByList(long accountId,
			ArrayList<String> folderid) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return getChildrenByList(conn, accountId, folderid);
		} finally {
			DBUtils.close(conn);
		}
	}

	/**
	 * Returns live direct child folder ids for each given parent, in input order and then row
	 * order. A parent id repeated in the input adds its children twice. Ids are bound as strings.
	 * A null or empty list throws SQLException before any query.
	 */
	public static ArrayList<String> getChildrenByList(Connection conn,
			long accountId, ArrayList<String> folderid) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		String allFolderID = "";
		ArrayList<String> retList = new ArrayList<String>();
		try {
			if (null == folderid || folderid.size() == 0) {
				throw new SQLException("the parameter id is empty");
			}
			allFolderID = makeInSQLByParent(folderid.size());
			stmt = conn.prepareStatement(GETCHILDREN_BY_Parent);
			// Reuses one prepared statement, rebinding both parameters per parent, so only one
			// statement is prepared no matter how many parents.
			for (String id : folderid) {
				stmt.setLong(1, accountId);
				stmt.setString(2, id);
				rset = stmt.executeQuery();
				while (rset.next()) {
					retList.add(rset.getString("folderid"));
				}
				// Closes each result set before the next query; the finally block then closes the
				// last reference again.
				DBUtils.close(rset);
			}
			return retList;
		} finally {
			DBUtils.close(stmt, rset);
		}
	}

	/**
	 * Finds which of the given ids are parents of live folders; an appended " AND Parent IN (...)"
	 * supplies the ids.
	 */
	private static String GETPARENTFROMFOLDER = "SELECT distinct(Parent) FROM"
			+ " UserFolderTable WITH (NOLOCK) WHERE Account=? and isDeleted=0 ";
	private static String GETPARENTFROMFILE = "SELECT distinct(Parent) FROM"
			+ " UserFileTable WITH (NOLOCK) WHERE Account=? and isDeleted=0 ";
	/**
	 * Lists visible live children of a parent; makeFolderInSQL text is appended for the optional
	 * time range and sort.
	 */
	private static final String SELECTFOLDERWITHNOJOIN = "SELECT FolderId,Attribute,Display,Time FROM UserFolderTable uft Where Account = ? AND Parent = ? And IsHidden = 0 And IsDeleted = 0 ";
	/**
	 * Matches SELECTFOLDERWITHNOJOIN except for the NOLOCK hint, which reads without shared locks
	 * and may see uncommitted rows.
	 */
	private static final String SELECTFOLDERWITHNOJOINANDNOLOCK = "SELECT FolderId, Attribute, Display, Time FROM UserFolderTable (NOLOCK) uft WHERE Account = ? AND Parent = ? AND IsHidden = 0 AND IsDeleted = 0 ";
	/**
	 * Returns the sync columns instead of Attribute, for
	 * reduceLoadingSelectByAccountFolderIdWithNoJoin.
	 */
	private static final String REDUCELOADINGSELECTFOLDERWITHNOJOIN = "SELECT FolderId, Display, Time, TimeForSyncCheck, MachineName, FInfo FROM UserFolderTable uft WHERE Account = ? AND Parent = ? AND IsHidden = 0 AND IsDeleted = 0 ";
	private static final String SELECTATTRIBUTEBYACCOUNTFOLDERID = "SELECT Attribute FROM UserFolderTable WHERE Account = ? AND FolderId = ? AND IsHidden = 0 AND IsDeleted = 0";
	/**
	 * Joins metadata, data-access and mark rows onto uft.*. Because uft.* comes first, by-name
	 * getters such as getString("Display") or getString("Time") return the UserFolderTable value,
	 * as JDBC picks the first matching column. Alias uft is required because makeFolderInSQL
	 * filters on uft.[Time].
	 */
	private static final String SELECTFOLDER = "SELECT uft.*,ufm.[Language],ufm.[Tag],ufm.[Name],ufm.[Version],ufm.[Display],ufm.[Description],ufm.[Domain],ufm.[Author],"
			+ "da.[EntryId],da.[CreatedTime],da.[IsGroupAware],uft.[Time],mrk.[Marks],uft.TreeSize "
			+ "FROM UserFolderTable uft (nolock) "
			+ "LEFT OUTER JOIN DataAccess2FsEntry da ON uft.FolderId = da.EntryId AND IsFolder = 1 "
			+ "LEFT OUTER JOIN UserFolderMetadata ufm ON uft.FolderId = ufm.FolderId "
			+ "LEFT OUTER JOIN FsEntryMark mrk ON mrk.IsFolder = 1 AND mrk.Account = uft.Account AND mrk.EntryId = uft.FolderId "
			+ "Where uft.Account = ? AND uft.Parent = ? And uft.IsHidden = 0 And IsDeleted = 0 ";
	/**
	 * Adds FolderId to the columns of the per-id parent lookup, so
	 * getParentListByAccountFolderIDList can report which folder each row came from.
	 */
	private static final String GETPARENTLISTBYACCOUNTFOLDERIDLIST = "SELECT FolderId,RawFolderName,Display,IsBackupFolder,IsOrigDeleted,"
			+ "Parent,TreeSize,RootFolderId FROM UserFolderTable WHERE Account=? and IsDeleted=0 AND FolderId=?";

	public static Map<String, String> checkChildrenExisted(long account,
			String[] id) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return checkChildrenExisted(account, id, conn);
		} finally {
			DBUtils.close(conn);
		}
	}

	/**
	 * Returns a map whose keys are those input ids that have at least one live child folder or
	 * file; every value is the text "Parent". Folders are checked first, then files only for ids
	 * not yet found. Example: ids ["10","11","12"], folders under 10, files under 12: the first
	 * query gives {10}, the second checks [11,12] and adds 12, giving {10,12}. Keys are the
	 * database's text form, so "010" would not match "10".
	 */
	public static Map<String, String> checkChildrenExisted(long account,
			String[] id, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		String allFolderID = "";
		Map<String, String> retSet = new HashMap<String, String>();
		try {
			int i = 0;
			if (null == id || id.length == 0) {
				throw new SQLException("the parameter id is empty");
			}
			// Builds one placeholder per id, bound after the account, so placeholder i+1 carries
			// id[i-1].
			allFolderID = makeInSQLByParent(id.length);
			stmt = conn
					.prepareStatement(GETPARENTFROMFOLDER + allFolderID);
			i++;
			stmt.setLong(i, account);
			for (String s : id) {
				i++;
				stmt.setString(i, s);
			}
			rset = stmt.executeQuery();
			while (rset.next()) {
				retSet.put(rset.getString("Parent"), "Parent");
			}
			// Closes the first statement before the variables are reused; the finally block then
			// closes only the second pair.
			DBUtils.close(stmt, rset);
			ArrayList<String> id1 = new ArrayList<String>();
			// Keeps only ids not found among folder parents, so the file query checks the
			// remaining ids.
			for (String s : id) {
				if (!retSet.containsKey(s)) {
					id1.add(s);
				}
			}
			if (null == id1 || id1.size() == 0) {
				return retSet;
			}
			// Sizes the second IN list to the remaining ids; when all were found the method has
			// already returned and no empty list is built.
			allFolderID = makeInSQLByParent(id1.size());
			i = 0;
			stmt = conn.prepareStatement(GETPARENTFROMFILE + allFolderID);
			i++;
			stmt.setLong(i, account);
			for (String s : id1) {
				i++;
				stmt.setString(i, s);
			}
			rset = stmt.executeQuery();
			while (rset.next()) {
				retSet.put(rset.getString("Parent"), "Parent");
			}
			return retSet;
		} finally {
			DBUtils.close(stmt, rset);
		}
	}

	public static boolean checkFolderIdExistedByAccountForEntryPath(
			long account, String folderid) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			log.trace("checkFolderIdExistedByAccountForEntryPath conn open!");
			return checkFolderIdExistedByAccountForEntryPath(account, folderid,
					conn);
		} finally {
			DBUtils.close(conn);
			log.trace("checkFolderIdExistedByAccountForEntryPath conn close!");
		}
	}

	/**
	 * Binds the folder id as a string and also requires IsHidden = 0, so hidden folders report
	 * false here although checkFolderIdExistedByAccount finds them.
	 */
	public static boolean checkFolderIdExistedByAccountForEntryPath(
			long account, String folderid, Connection conn)
			throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			int i = 0;
			stmt = conn.prepareStatement(CHECKFOLDERIDEXISTEDFORENTRYPATH);
			i++;
			stmt.setLong(i, account);
			i++;
			stmt.setString(i, folderid);
			rset = stmt.executeQuery();
			if (null == rset || !rset.next()) {
				return false;
			}
			return true;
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
	 * Returns the ids from the array that exist as live, non-orig-deleted folders of the account,
	 * in database row order; missing ids are simply absent. A null array throws
	 * NullPointerException and an empty one gives the rejected "IN ()".
	 */
	public static ArrayList<String> checkFolderIdExistedByFolderidList(
			long account, String[] folderid, Connection conn)
			throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		String allFolderID = null;
		try {
			int i = 0;
			// Sizes the IN list to the array, so each id takes the next placeholder after the
			// account.
			allFolderID = makeInSQL(folderid.length);
			stmt = conn.prepareStatement(CHECKFOLDERIDLISTEXISTED
					+ allFolderID);
			i++;
			stmt.setLong(i, account);
			for (String s : folderid) {
				i++;
				stmt.setString(i, s);
			}
			rset = stmt.executeQuery();
			ArrayList<String> retFolderId = new ArrayList<String>();
			while(rset.next()) {
				retFolderId.add(rset.getString("FolderId"));
			}
			return retFolderId;
		} finally {
			DBUtils.close(stmt, rset);
		}
	}
	
	public static boolean checkFolderIdExistedByAccountForShare(long account,
			long folderid) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			log.trace("share entry checkFolderIdExistedByAccountForShare conn open!");
			return checkFolderIdExistedByAccountForShare(account, folderid,
					conn);
		} finally {
			DBUtils.close(conn);
			log.trace("share entry checkFolderIdExistedByAccountForShare conn close!");
		}
	}

	/**
	 * Returns false for orig-deleted folders as well as missing or deleted ones.
	 */
	public static boolean checkFolderIdExistedByAccountForShare(long account,
			long folderid, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			int i = 0;
			stmt = conn.prepareStatement(CHECKFOLDERIDEXISTEDFORSHARE);
			i++;
			stmt.setLong(i, account);
			i++;
			stmt.setLong(i, folderid);
			rset = stmt.executeQuery();
			if (null == rset || !rset.next()) {
				return false;
			}
			return true;
		} finally {
			DBUtils.close(stmt, rset);
		}
	}

	public static UserFolderModel getFolderIdAndParentByAccount(long account,
			long folderid) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			log.trace("share code getFolderIdAndParentByAccount conn open!");
			return getFolderIdAndParentByAccount(account, folderid, conn);
		} finally {
			DBUtils.close(conn);
			log.trace("share code getFolderIdAndParentByAccount conn close!");
		}
	}

	/**
	 * Runs the same filter as the share check but returns a model with only FolderId and Parent
	 * set, or null when nothing matches.
	 */
	public static UserFolderModel getFolderIdAndParentByAccount(long account,
			long folderid, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		UserFolderModel ufm = new UserFolderModel();
		try {
			int i = 0;
			stmt = conn.prepareStatement(CHECKFOLDERIDEXISTEDFORSHARE);
			i++;
			stmt.setLong(i, account);
			i++;
			stmt.setLong(i, folderid);
			rset = stmt.executeQuery();
			if (null == rset || !rset.next()) {
				return null;
			}
			ufm.setFolderId(rset.getLong("FolderId"));
			ufm.setParent(rset.getLong("Parent"));
			return ufm;
		} finally {
			DBUtils.close(stmt, rset);
		}
	}

	public static boolean checkFolderIdExistedByAccountForSum(long account,
			long folderid) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			log.trace("SumFolderSize/Getchangeseq/Setchangeseq checkFolderIdExistedByAccountForSum conn open!");
			return checkFolderIdExistedByAccountForSum(account, folderid, conn);
		} finally {
			DBUtils.close(conn);
			log.trace("SumFolderSize/Getchangeseq/Setchangeseq checkFolderIdExistedByAccountForSum conn close!");
		}
	}

	/**
	 * Excludes orig-deleted folders, so a folder in that state reports false here but true in
	 * checkFolderIdExistedByAccount.
	 */
	public static boolean checkFolderIdExistedByAccountForSum(long account,
			long folderid, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			int i = 0;
			stmt = conn.prepareStatement(CHECKFOLDERIDEXISTEDFORSUM);
			i++;
			stmt.setLong(i, account);
			i++;
			stmt.setLong(i, folderid);
			rset = stmt.executeQuery();
			if (null == rset || !rset.next()) {
				return false;
			}
			return true;
		} finally {
			DBUtils.close(stmt, rset);
		}
	}

	public static boolean checkFolderIdExistedByAccount(long account,
			long folderid) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			log.trace("checkFolderIdExistedByAccount conn open!");
			return checkFolderIdExistedByAccount(account, folderid, conn);
		} finally {
			DBUtils.close(conn);
			log.trace("checkFolderIdExistedByAccount conn close!");
		}
	}

	/**
	 * Uses the base query: the folder must belong to the account and have IsDeleted = 0, whatever
	 * its hidden or orig-deleted state.
	 */
	public static boolean checkFolderIdExistedByAccount(long account,
			long folderid, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			int i = 0;
			stmt = conn.prepareStatement(CHECKFOLDERIDEXISTED);
			i++;
			stmt.setLong(i, account);
			i++;
			stmt.setLong(i, folderid);
			rset = stmt.executeQuery();
			if (null == rset || !rset.next()) {
				return false;
			}
			return true;
		} finally {
			DBUtils.close(stmt, rset);
		}
	}

	public static boolean checkFolderIdExisted(long folderid)
			throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return checkFolderIdExisted(folderid, conn);
		} finally {
			DBUtils.close(conn);
		}
	}

	/**
	 * Returns true only when the id belongs to an orig-deleted folder (IsOrigDeleted = 1), for any
	 * account and whatever IsDeleted holds.
	 */
	public static boolean checkFolderIdExisted(long folderid, Connection conn)
			throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			int i = 0;
			stmt = conn.prepareStatement(GETFOLDERID);
			i++;
			stmt.setLong(i, folderid);
			rset = stmt.executeQuery();
			if (null == rset || !rset.next()) {
				return false;
			}
			return true;
		} finally {
			DBUtils.close(stmt, rset);
		}
	}

	public static UserFolderModel getByFolderId(long folderid)
			throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			log.trace("getEntryInfo getByFolderId conn open!");
			return getByFolderId(folderid, conn);
		} finally {
			DBUtils.close(conn);
			log.trace("getEntryInfo getByFolderId conn close!");
		}
	}

	/**
	 * Looks the folder up by id alone and returns null when it is missing or deleted. When the
	 * join finds several DataAccess2FsEntry rows, only the first row is read.
	 */
	public static UserFolderModel getByFolderId(long folderid, Connection conn)
			throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		UserFolderModel eif = new UserFolderModel();
		try {
			int i = 0;
			stmt = conn.prepareStatement(GETBYFOLDERID);
			i++;
			stmt.setLong(i, folderid);
			rset = stmt.executeQuery();
			if (null == rset || !rset.next()) {
				return null;
			}
			eif.setAttribute(rset.getString("Attribute"));
			eif.setDisplay(rset.getString("Display"));
			eif.setIsBackupFolder(rset.getBoolean("IsBackup"));
			eif.setIsHidden(rset.getBoolean("IsHidden"));
			// Derives the sharing flag from the joined entryid rather than the IsSharing column:
			// any DataAccess2FsEntry folder row means shared.
			if (null == rset.getString("entryid"))
				eif.setIsSharing(false);
			else
				eif.setIsSharing(true);
			eif.setTreeSize(rset.getLong("treesize"));
			eif.setIsOrigDeleted(rset.getBoolean("IsOrigDeleted"));
			eif.setParent(rset.getLong("Parent"));
			eif.setTime(rset.getTimestamp("CreateTime"));
			// Reads ContributorAccount through getObject first, because getLong would turn a NULL
			// into 0; null is kept as null.
			eif.setContributorAccount(null == rset
					.getObject("ContributorAccount") ? null : rset
					.getLong("ContributorAccount"));
			return eif;
		} finally {
			DBUtils.close(stmt, rset);
		}
	}

	public static String getDisplayByAccountFolderId(long account, long folderid)
			throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			log.trace("propfind getDisplayByAccountFolderId conn open!");
			return getDisplayByAccountFolderId(account, folderid, conn);
		} finally {
			DBUtils.close(conn);
			log.trace("propfind getDisplayByAccountFolderId conn close!");
		}
	}

	/**
	 * Returns an empty string when the folder is missing, deleted or orig-deleted, and null when
	 * the row exists but Display is NULL.
	 */
	public static String getDisplayByAccountFolderId(long account,
			long folderid, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		// Serves as the "not found" value, so callers test for "" rather than null.
		String display = "";
		try {
			int i = 0;
			stmt = conn.prepareStatement(get_Display);
			i++;
			stmt.setLong(i, folderid);
			i++;
			stmt.setLong(i, account);
			rset = stmt.executeQuery();
			if (null == rset || !rset.next()) {
				return display;
			}
			display = rset.getString("Display");
			return display;
		} finally {
			DBUtils.close(stmt, rset);
		}
	}

	public static long getFolderIdByAccountFolderName(long account,
			long parent, String folderName) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return getFolderIdByAccountFolderName(account, parent, folderName,
					conn);
		} finally {
			DBUtils.close(conn);
		}
	}

	/**
	 * Returns the FolderId of the first row whose Display equals the given name under the parent,
	 * or -999 when none matches. The comparison follows the column's collation, and deleted rows
	 * are not excluded.
	 */
	public static long getFolderIdByAccountFolderName(long account,
			long parent, String folderName, Connection conn)
			throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		// Doubles as the "not found" result.
		long folderId = -999;
		try {
			int i = 0;
			stmt = conn.prepareStatement(GETFOLDERIDBYACCOUNTFOLDERNAME);
			i++;
			stmt.setLong(i, account);
			i++;
			stmt.setLong(i, parent);
			i++;
			stmt.setString(i, folderName);
			rset = stmt.executeQuery();
			if (null == rset || !rset.next()) {
				return folderId;
			}
			folderId = rset.getLong("FolderId");
			return folderId;
		} finally {
			DBUtils.close(stmt, rset);
		}
	}

	public static long getFolderIdByAccountRawName(long account, long parent,
			String folderName) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return getFolderIdByAccountRawName(account, parent, folderName,
					conn);
		} finally {
			DBUtils.close(conn);
		}
	}

	/**
	 * Fetches all live children and compares raw names in Java with equalsIgnoreCase. The loop
	 * does not stop at a match, so the last matching row wins. Example: children "Docs" (5) then
	 * "docs" (9) and a search for "DOCS" return 9 if rows arrive in that order. Row order is not
	 * fixed because the query has no ORDER BY.
	 */
	public static long getFolderIdByAccountRawName(long account, long parent,
			String folderName, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		long folderId = -999;
		try {
			int i = 0;
			stmt = conn.prepareStatement(GETFOLDERIDBYACCOUNTPARENT);
			i++;
			stmt.setLong(i, account);
			i++;
			stmt.setLong(i, parent);
			rset = stmt.executeQuery();
			// Reads every row even after a match; a NULL raw name never matches because
			// equalsIgnoreCase(null) is false.
			while (rset.next()) {
				if (folderName.equalsIgnoreCase(rset
						.getString("rawfoldername"))) {
					folderId = rset.getLong("FolderId");
				}
			}
			return folderId;
		} finally {
			DBUtils.close(stmt, rset);
		}
	}

	public static Map<Long, Integer> getAccountAndIsdeleted(long folderId)
			throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return getAccountAndIsdeleted(folderId, conn);
		} finally {
			DBUtils.close(conn);
			log.trace("getPublicFolder conn close!");
		}
	}

	/**
	 * Returns a map with at most one entry, account to IsDeleted, for the first row with this id
	 * and without any deletion filter; an empty map means no row. A NULL IsDeleted is stored as 0
	 * because getInt reads NULL as 0.
	 */
	public static Map<Long, Integer> getAccountAndIsdeleted(long folderId,
			Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		Map<Long, Integer> accountMap = new HashMap<Long, Integer>();
		try {
			int i = 0;
			stmt = conn.prepareStatement("Select account,IsDeleted "
					+ "FROM UserFolderTable (nolock) "
					+ "WHERE FolderId =? ");
			i++;
			stmt.setLong(i, folderId);
			rset = stmt.executeQuery();
			if (null == rset || !rset.next()) {
				return accountMap;
			}
			// Keeps only the first row; other rows with the same id are ignored.
			accountMap.put(rset.getLong("account"), rset.getInt("IsDeleted"));
			return accountMap;
		} finally {
			DBUtils.close(stmt, rset);
		}
	}
	
	
	public static long getPublicFolder(String folderId,
			Map<Long, Integer> Provider) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			log.trace("getPublicFolder conn open!");
			return getPublicFolder(folderId, Provider, conn);
		} finally {
			DBUtils.close(conn);
			log.trace("getPublicFolder conn close!");
		}
	}

	/**
	 * Returns the owning account of a live folder only if that account is 0 or a key of Provider;
	 * otherwise -999. Map values are ignored. Example: Provider {7:…, 9:…} gives " AND account IN
	 * (?,?,?)", bound to 0, 7 and 9 after the folder id. A null Provider leaves only account 0
	 * allowed.
	 */
	public static long getPublicFolder(String folderId,
			Map<Long, Integer> Provider, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		long accountId = -999;
		String accountInSql = "";
		try {
			int i = 0;
			int ProviderLength = 0;
			if (null == Provider) {
				ProviderLength = 0;
			} else {
				ProviderLength = Provider.size();
			}
			// Adds one to the provider count because placeholder two is always bound to account 0.
			accountInSql = makeInSQL1(ProviderLength + 1);
			stmt = conn
					.prepareStatement(GETPUBLICFOLDER
							+ accountInSql);
			i++;
			stmt.setString(i, folderId);
			i++;
			// Sets the extra slot reserved by makeInSQL1, so owner account 0 is always accepted.
			stmt.setLong(i, 0);
			if (null != Provider) {
				for (long s : Provider.keySet()) {
					i++;
					stmt.setLong(i, s);
				}
			}
			rset = stmt.executeQuery();
			if (null == rset || !rset.next()) {
				return accountId;
			}
			accountId = rset.getLong("account");
			return accountId;
		} finally {
			DBUtils.close(stmt, rset);
		}
	}

	public static long getAccountByFolderId(long folderId)
			throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return getAccountByFolderId(folderId, conn);
		} finally {
			DBUtils.close(conn);
		}
	}

	/**
	 * Returns -999 when no row matches; deleted and orig-deleted folders are excluded.
	 */
	public static long getAccountByFolderId(long folderId, Connection conn)
			throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		long accountId = -999;
		try {
			int i = 0;
			stmt = conn.prepareStatement(GETACCOUNTBYFOLDERID);
			i++;
			stmt.setLong(i, folderId);
			rset = stmt.executeQuery();
			if (null == rset || !rset.next()) {
				return accountId;
			}
			accountId = rset.getLong("account");
			return accountId;
		} finally {
			DBUtils.close(stmt, rset);
		}
	}

	public static UserFolderModel getBackupOrigByAccountFolderID(long account,
			long parent) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			log.trace("foldercreate getBackupOrigByAccountFolderID conn open!");
			return getBackupOrigByAccountFolderID(account, parent, conn);
		} finally {
			DBUtils.close(conn);
			log.trace("foldercreate getBackupOrigByAccountFolderID conn close!");
		}
	}

	/**
	 * Returns null when the folder is missing or deleted; otherwise fills the encryption, backup
	 * and orig-deleted flags and, when present, the root folder.
	 */
	public static UserFolderModel getBackupOrigByAccountFolderID(long account,
			long parent, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			int i = 0;
			stmt = conn.prepareStatement(GETBACKUPORIGBYACCOUNTFOLDERID);
			i++;
			stmt.setLong(i, account);
			i++;
			stmt.setLong(i, parent);
			UserFolderModel ufm = new UserFolderModel();
			rset = stmt.executeQuery();
			if (null == rset || !rset.next()) {
				return null;
			}
			ufm.setIsEncrypted(rset.getBoolean("IsEncrypted"));
			ufm.setIsBackupFolder(rset.getBoolean("IsBackupFolder"));
			ufm.setIsOrigDeleted(rset.getBoolean("IsOrigDeleted"));
			// Tests RootFolderId for NULL through getString first, because getLong would read NULL
			// as 0; a NULL leaves the model's root unset.
			if (null != (rset.getString("RootFolderId"))) {
				ufm.setRootFolder(rset.getLong("RootFolderId"));
			}
			return ufm;
		} finally {
			DBUtils.close(stmt, rset);
		}
	}

	/**
	 * Creates a visible folder on a fresh connection; the Connection overload it calls derives the
	 * raw name from display.
	 */
	public static long createUserFolder(long account, long parent,
			String display) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return createUserFolder(account, parent, display, false, conn);
		} finally {
			DBUtils.close(conn);
		}
	}

	/**
	 * Decodes the Base64 display as UTF-8 to fill RawFolderName. If that encoding is reported
	 * unsupported, the name stays null and the row is inserted with a NULL raw name.
	 */
	public static long createUserFolder(long account, long parent,
			String display, boolean isHidden) throws SQLException {
		String rawFolderName = null;
		try {
			// Goes through the variant without a Connection, which then opens its own.
			rawFolderName = Base64.decodeFastToString(display, "UTF-8");
		} catch (UnsupportedEncodingException e) {

		}
		return createUserFolder(account, parent, display, isHidden,
				rawFolderName);
	}

	public static long createUserFolder(long account, long parent,
			String display, boolean isHidden, String rawFolderName)
			throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return createUserFolder(account, parent, display, isHidden,
					rawFolderName, conn);
		} finally {
			DBUtils.close(conn);
		}
	}

	public static long createUserFolder(long account, long parent,
			String display, boolean isHidden, Connection conn)
			throws SQLException {
		String rawFolderName = null;
		try {
			rawFolderName = Base64.decodeFastToString(display, "UTF-8");
		} catch (UnsupportedEncodingException e) {

		}
		return createUserFolder(account, parent, display, isHidden,
				rawFolderName, conn);
	}

	/**
	 * Inserts one folder row and returns its generated FolderId; a driver that returns no
	 * generated key makes it throw "Fetch folderId fail!". The hidden flag becomes 0 or 1 for the
	 * IsHidden placeholder.
	 */
	public static long createUserFolder(long account, long parent,
			String display, boolean isHidden, String rawFolderName,
			Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		long folderId = -999;
		int IsHidden = 0;
		if (isHidden) {
			IsHidden = 1;
		} else {
			IsHidden = 0;
		}
		// Multiplies the millisecond clock by 1000, so 1234 ms becomes 1234000. The same value
		// fills all three Attribute times, so a new folder reports identical creation, access and
		// write times.
		long currentTime = System.currentTimeMillis() * 1000;
		StringBuilder attribute = new StringBuilder();
		attribute.append("<creationtime>");
		attribute.append(currentTime);
		attribute.append("</creationtime>");
		attribute.append("<lastaccesstime>");
		attribute.append(currentTime);
		attribute.append("</lastaccesstime>");
		attribute.append("<lastwritetime>");
		attribute.append(currentTime);
		attribute.append("</lastwritetime>");
		try {
			int i = 0;
			// Asks for generated keys so the new identity can be read from this statement instead
			// of a separate @@IDENTITY query.
			stmt = conn.prepareStatement(INSERTUSERFORDER,
					Statement.RETURN_GENERATED_KEYS);
			i++;
			stmt.setLong(i, account);
			i++;
			stmt.setLong(i, parent);
			i++;
			stmt.setString(i, display);
			i++;
			stmt.setString(i, attribute.toString());
			i++;
			stmt.setInt(i, IsHidden);
			i++;
			stmt.setString(i, rawFolderName);
			stmt.executeUpdate();
			// Reads the key as the first column of the generated-keys result.
			rset = stmt.getGeneratedKeys();
			if (!rset.next()) {
				throw new SQLException("Fetch folderId fail!");
			}
			folderId = rset.getLong(1);
			return folderId;
		} finally {
			DBUtils.close(stmt, rset);
		}
	}

	public static int moveToTarget(long account, String[] id, long parent)
			throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return moveToTarget(conn, account, id, parent);
		} finally {
			DBUtils.close(conn);
		}
	}

	/**
	 * Reparents each id to the same parent in batches of 100 and returns 1 when every entry
	 * changed a row. Example: 250 ids run batches at 100 and 200, and the 50 left run after the
	 * loop, three executeBatch calls in all. A null or empty array throws before any update.
	 * Batches already run before a failing one are not undone here.
	 */
	public static int moveToTarget(Connection conn, long account, String[] id,
			long parent) throws SQLException {
		PreparedStatement stmt = null;
		try {
			if (null == id || id.length == 0) {
				throw new SQLException(
						"moveToTarget fail:the parameter id is empty");
			}
			stmt = conn.prepareStatement(UPDATEPARENT);
			long count = 0;
			int[] excute = null;
			// Parses each id as a long, so a non-numeric id throws NumberFormatException and none
			// of the SQLException wrapping applies.
			for (String folderId : id) {
				int i = 0;
				i++;
				stmt.setLong(i, parent);
				i++;
				stmt.setLong(i, account);
				i++;
				stmt.setLong(i, Long.parseLong(folderId));
				stmt.addBatch();
				count++;
				// Runs the batch at 100 entries and resets the counter, so no single batch grows
				// past 100 updates.
				if (count >= 100) {
					excute = stmt.executeBatch();
					checkBatchUpdate(excute);
					count = 0;
				}
			}
			// Sends what is left after the last full batch; without it up to 99 moves would be
			// dropped.
			if (count > 0) {
				checkBatchUpdate(stmt.executeBatch());
			}
			return 1;
		} catch (SQLException e) {
			throw new SQLException(e.getErrorCode()
					+ "update UserFolderTable fail:" + e.getMessage(), e);
		} finally {
			DBUtils.close(stmt);
		}
	}

	/**
	 * Rejects a batch when any entry updated zero rows, i.e. the id does not belong to the
	 * account; the message is then prefixed by moveToTarget's catch.
	 */
	private static void checkBatchUpdate(int[] excute) throws SQLException {
		for (int i = 0; i < excute.length; i++) {
			if (excute[i] == 0) {
				throw new SQLException("update parent fail");
			}
		}
	}

	public static void execMoveBackupPC(long account, long folderid)
			throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			execMoveBackupPC(conn, account, folderid);
		} finally {
			DBUtils.close(conn);
		}
	}

	/**
	 * Calls usp_moveBackupPC with the account and folder and returns nothing; any result of the
	 * procedure is discarded.
	 */
	public static void execMoveBackupPC(Connection conn, long account,
			long folderid) throws SQLException {
		CallableStatement stmt = null;
		try {
			stmt = conn.prepareCall(EXEMOVEBACKUPPC);
			int i = 0;
			i++;
			stmt.setLong(i, account);
			i++;
			stmt.setLong(i, folderid);
			stmt.execute();
		} finally {
			DBUtils.close(stmt);
		}
	}

	public static long execDeleteFolder(long account, String folderid,
			int iChildOnly, int cleanorigdeletedfile) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return execDeleteFolder(conn, account, folderid, iChildOnly,
					cleanorigdeletedfile);
		} finally {
			DBUtils.close(conn);
		}
	}

	/**
	 * Passes the folder id as a string with two integer switches and returns the procedure's
	 * BIGINT OUT value from parameter 5.
	 */
	public static long execDeleteFolder(Connection conn, long account,
			String folderid, int iChildOnly, int cleanorigdeletedfile)
			throws SQLException {
		CallableStatement stmt = null;
		try {
			stmt = conn.prepareCall(EXEDELETEFOLDER);
			int i = 0;
			i++;
			stmt.setLong(i, account);
			i++;
			stmt.setString(i, folderid);
			i++;
			stmt.setInt(i, iChildOnly);
			i++;
			stmt.setInt(i, cleanorigdeletedfile);
			i++;
			// Must be registered before execute; the same index i is then read back by getLong.
			stmt.registerOutParameter(i, Types.BIGINT);
			stmt.execute();
			return stmt.getLong(i);
		} finally {
			DBUtils.close(stmt);
		}
	}

	public static long execFindOwner(long account, long folderid,
			String userid, int isFolder) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			log.trace("execFindOwner conn open!");
			return execFindOwner(conn, account, folderid, userid, isFolder);
		} finally {
			DBUtils.close(conn);
			log.trace("execFindOwner conn close!");
		}
	}

	/**
	 * Returns the Account column of the procedure's first row, or -999 when there is no row. A
	 * scrollable statement is requested, though only next() is used.
	 */
	public static long execFindOwner(Connection conn, long account,
			long folderid, String userid, int isFolder) throws SQLException {
		CallableStatement stmt = null;
		ResultSet rset = null;
		try {
			stmt = conn.prepareCall(EXEusp_findOwner,
					ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY);
			int i = 0;
			i++;
			stmt.setLong(i, account);
			i++;
			stmt.setString(i, userid);
			i++;
			stmt.setLong(i, folderid);
			i++;
			stmt.setInt(i, isFolder);
			rset = stmt.executeQuery();
			if (!rset.next()) {
				return -999;
			}
			return rset.getLong("Account");
		} catch (SQLException e) {
			// Converts the driver's "not return a result set" error, recognised by this text or a
			// second fixed text, into -999; any other error is rethrown with its message and
			// cause.
			if (e.getMessage().indexOf("not return a result set") > -1
					|| e.getMessage().indexOf("\u6c92\u6709\u50b3\u56de\u7d50\u679c\u96c6") > -1)
				return -999;
			else
				throw new SQLException(e.getMessage(), e);
		} finally {
			DBUtils.close(stmt, rset);
		}
	}

	public static SumFolderSizeModal execSumFolderSize(long account,
			long folderid) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			log.trace("SumFolderSize execSumFolderSize conn open!");
			return execSumFolderSize(conn, account, folderid);
		} finally {
			DBUtils.close(conn);
			log.trace("SumFolderSize execSumFolderSize conn close!");
		}
	}

	/**
	 * Returns file count, folder count and total size from the procedure's first row, or null when
	 * the procedure returns no row or no result set.
	 */
	public static SumFolderSizeModal execSumFolderSize(Connection conn,
			long account, long folderid) throws SQLException {
		CallableStatement stmt = null;
		ResultSet rset = null;
		SumFolderSizeModal sfs = new SumFolderSizeModal();
		try {
			stmt = conn.prepareCall(EXEusp_sumFolderSize,
					ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY);
			int i = 0;
			i++;
			stmt.setLong(i, account);
			i++;
			stmt.setLong(i, folderid);
			rset = stmt.executeQuery();
			if (!rset.next()) {
				return null;
			}
			sfs.setFileCount(rset.getLong("FileCount"));
			sfs.setFolderCount(rset.getLong("FolderCount"));
			// Checks TotalFileSize for NULL through getString first, so an empty folder reports 0
			// explicitly.
			if (null != rset.getString("TotalFileSize")) {
				sfs.setTotalFileSize(rset.getLong("TotalFileSize"));
			} else {
				sfs.setTotalFileSize(0);
			}
			return sfs;
		} catch (SQLException e) {
			// Matches either the English driver text or a second fixed text and then returns null
			// instead of throwing.
			if (e.getMessage().indexOf("not return a result set") > -1
					|| e.getMessage().indexOf("\u6c92\u6709\u56de\u50b3\u7d50\u679c\u96c6") > -1) {
				return null;
			} else {
				throw new SQLException(e.getMessage(), e);
			}
		} finally {
			DBUtils.close(stmt, rset);
		}
	}

	/**
	 * Returns 1 when the stored procedure reports success, otherwise 0.
	 */
	public static int updateFolderSizeAndQuota(long account, long entryid,
			int isFolder, long size) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			log.trace("updateFolderSizeAndQuota conn open!");
			// Collapses the response into 1 for success and 0 otherwise; the root folder id from
			// the procedure is discarded.
			return updateFolderSizeAndQuotaEx(conn, account, entryid, isFolder,
					size).isSuccess() ? 1 : 0;
		} finally {
			DBUtils.close(conn);
			log.trace("updateFolderSizeAndQuota conn close!");
		}
	}

	/**
	 * Uses the caller's connection and reports only the success flag as 1 or 0.
	 */
	public static int updateFolderSizeAndQuota(Connection conn, long account,
			long entryid, int isFolder, long size) throws SQLException {
		return updateFolderSizeAndQuotaEx(conn, account, entryid, isFolder,
				size).isSuccess() ? 1 : 0;
	}

	/**
	 * Delegates on a fresh connection and returns both success and root folder.
	 */
	public static updateFolderSizeAndQuotaResponse updateFolderSizeAndQuotaEx(
			long account, long entryid, int isFolder, long size)
			throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			log.trace("updateFolderSizeAndQuota conn open!");
			return updateFolderSizeAndQuotaEx(conn, account, entryid, isFolder,
					size);
		} finally {
			DBUtils.close(conn);
			log.trace("updateFolderSizeAndQuota conn close!");
		}
	}

	/**
	 * Treats RetVal 0 as success and keeps Root nullable through getObject. If the procedure
	 * returns no row, the response keeps its defaults, false and null, so a missing result reads
	 * as failure.
	 */
	public static updateFolderSizeAndQuotaResponse updateFolderSizeAndQuotaEx(
			Connection conn, long account, long entryid, int isFolder,
			long size) throws SQLException {
		CallableStatement stmt = null;
		ResultSet rset = null;
		updateFolderSizeAndQuotaResponse rsp = new updateFolderSizeAndQuotaResponse();
		try {
			stmt = conn.prepareCall(EXECUPDATEFOLDERSIZE);
			int i = 0;
			i++;
			stmt.setLong(i, account);
			i++;
			stmt.setLong(i, entryid);
			i++;
			stmt.setInt(i, isFolder);
			i++;
			stmt.setLong(i, size);
			rset = stmt.executeQuery();
			// Reads only the first row; other rows are ignored.
			if (rset.next()) {
				rsp.isSuccess(rset.getInt("RetVal") == 0);
				// Tests getObject for null first because getLong would turn a NULL Root into 0.
				rsp.setRootFolderId(rset.getObject("Root") == null ? null
						: rset.getLong("Root"));
			}
			return rsp;
		} finally {
			DBUtils.close(stmt, rset);
		}
	}

	public static ArrayList<FolderChildrenTreeModel> getFolderChildrenTree(
			long account, long folderid, int depth) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return getFolderChildrenTree(conn, account, folderid, depth);
		} finally {
			DBUtils.close(conn);
		}
	}

	/**
	 * Maps every procedure row, in the procedure's order, into a FolderChildrenTreeModel with its
	 * TreeLevel and Sort, including rows flagged deleted or orig-deleted.
	 */
	public static ArrayList<FolderChildrenTreeModel> getFolderChildrenTree(
			Connection conn, long account, long folderid, int depth)
			throws SQLException {
		CallableStatement stmt = null;
		ResultSet rset = null;
		try {
			ArrayList<FolderChildrenTreeModel> list = new ArrayList<FolderChildrenTreeModel>();
			stmt = conn.prepareCall(EXECGETFOLDERCHILDRENTREE,
					ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY);
			int i = 0;
			i++;
			stmt.setLong(i, account);
			i++;
			stmt.setLong(i, folderid);
			i++;
			stmt.setInt(i, depth);
			rset = stmt.executeQuery();
			while (rset.next()) {
				FolderChildrenTreeModel fctm = new FolderChildrenTreeModel();
				fctm.setAccount(rset.getLong("Account"));
				fctm.setDisplay(rset.getString("Display"));
				fctm.setFolderId(rset.getLong("FolderId"));
				fctm.setIsDeleted(rset.getBoolean("IsDeleted"));
				fctm.setIsOrigDeleted(rset.getBoolean("IsOrigDeleted"));
				fctm.setParent(rset.getLong("Parent"));
				fctm.setRawFolderName(rset.getString("RawFolderName"));
				fctm.setSort(rset.getString("Sort"));
				fctm.setTreeLevel(rset.getInt("TreeLevel"));
				list.add(fctm);
			}
			return list;
		} finally {
			DBUtils.close(stmt, rset);
		}
	}

	public static int setTreeSizeByList(long account, long size, String[] id)
			throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return setTreeSizeByList(account, size, id, conn);
		} finally {
			DBUtils.close(conn);
		}
	}

	/**
	 * Sets the same TreeSize on every listed folder of the account and returns the number of rows
	 * changed. A null or empty array throws first, so "IN ()" is never sent.
	 */
	public static int setTreeSizeByList(long account, long size, String[] id,
			Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		String allFolderID = "";
		try {
			// Guards against the empty IN list that makeInSQL would otherwise produce.
			if (null == id || id.length == 0) {
				throw new SQLException(
						"setTreeSizeByList fail:the parameter id is empty");
			}
			allFolderID = makeInSQL(id.length);
			int i = 0;
			stmt = conn.prepareStatement(SETTREESIZE + allFolderID);
			i++;
			stmt.setLong(i, size);
			i++;
			stmt.setLong(i, account);
			for (String s : id) {
				i++;
				stmt.setString(i, s);
			}
			return stmt.executeUpdate();
		} finally {
			DBUtils.close(stmt);
		}
	}

	public static ArrayList<FolderBrowseBaseModel> execCheckguestowner(
			long account, String userid, long folderid, boolean isPublic,
			int begNum, int endNum, String start, String end, String sortByStr)
			throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			log.trace("execCheckguestowner conn open!");
			return execCheckguestowner(conn, account, userid, folderid,
					isPublic, begNum, endNum, start, end, sortByStr);
		} finally {
			DBUtils.close(conn);
			log.trace("execCheckguestowner conn close!");
		}
	}

	/**
	 * Pages the procedure's rows by cursor and appends one extra summary element holding RecCount
	 * and TotalCount, so callers must treat the last list element as the totals. The time bounds
	 * are bound only when both are non-empty; a null start or end throws NullPointerException at
	 * length().
	 */
	public static ArrayList<FolderBrowseBaseModel> execCheckguestowner(
			Connection conn, long account, String userid, long folderid,
			boolean isPublic, int begNum, int endNum, String start, String end,
			String sortByStr) throws SQLException {
		CallableStatement stmt = null;
		ResultSet rset = null;
		long tmpAccount = -1;
		ArrayList<FolderBrowseBaseModel> list = new ArrayList<FolderBrowseBaseModel>();
		int RecCount = 0;
		int totalCount = 0;
		try {
			stmt = conn.prepareCall(EXECHECKGUESTOWNER,
					ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY);
			int i = 0;
			i++;
			stmt.setLong(i, account);
			i++;
			stmt.setString(i, userid);
			i++;
			stmt.setLong(i, folderid);
			// Passes typed NULLs when either bound is missing, so the procedure sees both bounds
			// or neither.
			if (start.length() != 0 && end.length() != 0) {
				i++;
				stmt.setString(i, start);
				i++;
				stmt.setString(i, end);
			} else {
				i++;
				stmt.setNull(i, Types.INTEGER);
				i++;
				stmt.setNull(i, Types.INTEGER);
			}
			// Binds a typed NULL for a missing sort so the procedure applies its own order.
			if (null == sortByStr || sortByStr.length() == 0) {
				i++;
				stmt.setNull(i, Types.VARCHAR);
			} else {
				i++;
				stmt.setString(i, sortByStr);
			}
			rset = stmt.executeQuery();
			// Moves to the last row to take the total row count before paging.
			if (rset.last()) {
				totalCount = rset.getRow();
			}
			// Places the cursor just before row begNum, so the first next() reads row begNum;
			// endNum 0 means no paging and starts before the first row. Example: begNum 11
			// positions at row 10 and the loop begins at row 11.
			if (endNum != 0) {
				rset.absolute(begNum - 1);
			} else {
				rset.absolute(0);
			}
			while (rset.next()) {
				// Admits endNum-begNum+1 rows. Example: begNum 11, endNum 20 accepts while
				// RecCount is 0 through 9, i.e. rows 11 to 20, then stops in the else branch.
				if (endNum == 0 || RecCount <= (endNum - begNum)) {
					RecCount++;
					FolderBrowseBaseModel pmd = new FolderBrowseBaseModel();
					tmpAccount = rset.getLong("Account");
					// Marks the share link "NA" for encrypted folders and for folders owned by
					// another account.
					if (rset.getBoolean("IsEncrypted")
							|| account != tmpAccount) {
						pmd.setSharelink("NA");
					}
					pmd.setTreesize(rset.getLong("treesize"));
					pmd.setAttribute(rset.getString("Attribute"));
					pmd.setCreatedtime(rset.getString("Time"));
					pmd.setBase64display(rset.getString("Display"));
					pmd.setId(rset.getString("FolderId"));
					pmd.setIsbackup(rset.getBoolean("IsbackupFolder"));
					pmd.setIsencrypt(rset.getBoolean("IsEncrypted"));
					pmd.setIsorigdeleted(rset.getBoolean("IsOrigDeleted"));
					pmd.setIssharing(rset.getBoolean("IsSharing"));
					if (null != rset.getString("EntryID")
							&& !rset.getString("EntryID").equals("")
							&& !rset.getString("EntryID").equals("null")) {
						pmd.setIspublic(true);
					} else {
						pmd.setIspublic(false);
					}
					// Marks the caller as owner only for non-public browsing of the caller's own
					// folder.
					if (!isPublic && account == tmpAccount)
						pmd.setIsowner(true);
					else
						pmd.setIsowner(false);
					pmd.setCreatedtime(rset.getString("Time"));
					if (null != rset.getString("Marks")
							&& !rset.getString("Marks").equals("")
							&& !rset.getString("Marks").equals("null")) {
						pmd.setMarkid(rset.getString("Marks"));
					}
					if (isPublic) {
						pmd.setDisp(rset.getString("Display"));
						pmd.setAuthor(rset.getString("Author"));
						pmd.setDesc(rset.getString("Description"));
						pmd.setDomain(rset.getString("Domain"));
						pmd.setName(rset.getString("Name"));
						pmd.setTag(rset.getString("Tag"));
						pmd.setVersion(rset.getString("Version"));
					}
					list.add(pmd);
					// Stops early only when the running count reaches endNum, which matches the
					// page end when begNum is 1.
					if (endNum != 0 && RecCount == endNum)
						break;
				} else {
					break;
				}
			}
			// Appends the summary element after the data rows; RecCount is the number of data rows
			// added.
			FolderBrowseBaseModel pmd = new FolderBrowseBaseModel();
			pmd.setRecCount(RecCount);
			pmd.setTotalCount(totalCount);
			list.add(pmd);
			return list;
		} catch (SQLException e) {
			FolderBrowseBaseModel pmd = new FolderBrowseBaseModel();
			pmd.setRecCount(0);
			pmd.setTotalCount(0);
			list.add(pmd);
			if (e.getMessage().indexOf("not return a result set") > -1
					|| e.getMessage().indexOf("\u6c92\u6709\u50b3\u56de\u7d50\u679c\u96c6") > -1)
				return list;
			else
				throw new SQLException(e.getMessage(), e);
		} finally {
			DBUtils.close(stmt, rset);
		}
	}

	public static FolderBrowseModel selectByAccountFolderIdWithNoJoin(
			long account, long folderid, int begNum, int endNum, String start,
			String end, String sortByStr,boolean pageEnable) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return selectByAccountFolderIdWithNoJoin(conn, account, folderid,
					begNum, endNum, start, end, sortByStr, pageEnable);
		} finally {
			DBUtils.close(conn);
		}
	}

	/**
	 * Pages rows in Java. With pageEnable a scrollable cursor supplies TotalCount and the
	 * begNum..endNum window. Without it every row is read and TotalCount equals RecCount. start
	 * and end must both be non-empty to filter by time, and a null start or end throws
	 * NullPointerException.
	 */
	public static FolderBrowseModel selectByAccountFolderIdWithNoJoin(
			Connection conn, long account, long folderid, int begNum,
			int endNum, String start, String end, String sortByStr, boolean pageEnable)
			throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;

		ArrayList<FolderBrowseBaseModel> list = new ArrayList<FolderBrowseBaseModel>();
		int RecCount = 0;
		int totalCount = 0;
		try {
			// Builds the filter and sort suffix; the same length test below binds the two time
			// placeholders only when the suffix holds them.
			String folderFilter = makeFolderInSQL(start, end, sortByStr);
			// Requests a scrollable cursor only when paging, because last() and absolute() need
			// one.
			if(pageEnable){
				stmt = conn.prepareStatement((SELECTFOLDERWITHNOJOIN + folderFilter),
						ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY);
			}else{
				stmt = conn.prepareStatement((SELECTFOLDERWITHNOJOIN + folderFilter));
			}
			int i = 0;
			i++;
			stmt.setLong(i, account);
			i++;
			stmt.setLong(i, folderid);
			// Must use the same condition as makeFolderInSQL, or the placeholder count and
			// bindings would disagree.
			if (start.length() != 0 && end.length() != 0) {
				i++;
				stmt.setString(i, start);
				i++;
				stmt.setString(i, end);
			}
			rset = stmt.executeQuery();
			// Skips positioning when paging is off, so the loop reads from the first row.
			if(pageEnable){
				if (rset.last()) {					
					totalCount = rset.getRow();					
				}
	
				if (endNum != 0) {
					rset.absolute(begNum - 1);
				} else {
					rset.absolute(0);
				}
			}
			while (rset.next()) {
				// Accepts every row when paging is off; otherwise admits endNum-begNum+1 rows, as
				// in execCheckguestowner.
				if (endNum == 0 || RecCount <= (endNum - begNum) || !pageEnable) {
					RecCount++;
					FolderBrowseBaseModel pmbd = new FolderBrowseBaseModel();
					pmbd.setAttribute(rset.getString("Attribute"));
					pmbd.setBase64display(rset.getString("Display"));
					pmbd.setId(rset.getString("FolderId"));
					pmbd.setCreatedtime(rset.getString("Time"));
					list.add(pmbd);
	
					if (endNum != 0 && RecCount == endNum && pageEnable)
						break;
				} else {
					break;
				}
			}
			// Uses the rows read as the total, since no cursor scan counted them.
			if(!pageEnable){
				totalCount = RecCount;
			}
			FolderBrowseModel pmd = new FolderBrowseModel();
			pmd.setRecCount(RecCount);
			pmd.setTotalCount(totalCount);
			pmd.setFolderBrowseBaseModelList(list);

			return pmd;
		} catch (SQLException e) {
			throw new SQLException(e.getMessage(), e);
		} finally {
			DBUtils.close(stmt, rset);
		}
	}
	
	public static FolderBrowseModel selectByAccountFolderIdWithNoJoinAndNolock(
			long account, long folderid, int begNum, int endNum, String start,
			String end, String sortByStr,boolean pageEnable) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return selectByAccountFolderIdWithNoJoinAndNolock(conn, account, folderid,
					begNum, endNum, start, end, sortByStr, pageEnable);
		} finally {
			DBUtils.close(conn);
		}
	}

	/**
	 * Matches selectByAccountFolderIdWithNoJoin step for step but reads with a NOLOCK hint, so
	 * rows from uncommitted changes may appear.
	 */
	public static FolderBrowseModel selectByAccountFolderIdWithNoJoinAndNolock(
			Connection conn, long account, long folderid, int begNum,
			int endNum, String start, String end, String sortByStr, boolean pageEnable)
			throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;

		ArrayList<FolderBrowseBaseModel> list = new ArrayList<FolderBrowseBaseModel>();
		int RecCount = 0;
		int totalCount = 0;
		try {
			String folderFilter = makeFolderInSQL(start, end, sortByStr);
			if(pageEnable){
				stmt = conn.prepareStatement((SELECTFOLDERWITHNOJOINANDNOLOCK + folderFilter),
						ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY);
			}else{
				stmt = conn.prepareStatement((SELECTFOLDERWITHNOJOINANDNOLOCK + folderFilter));
			}
			int i = 0;
			i++;
			stmt.setLong(i, account);
			i++;
			stmt.setLong(i, folderid);
			if (start.length() != 0 && end.length() != 0) {
				i++;
				stmt.setString(i, start);
				i++;
				stmt.setString(i, end);
			}
			rset = stmt.executeQuery();
			if(pageEnable){
				if (rset.last()) {					
					totalCount = rset.getRow();					
				}
	
				if (endNum != 0) {
					rset.absolute(begNum - 1);
				} else {
					rset.absolute(0);
				}
			}
			while (rset.next()) {
				if (endNum == 0 || RecCount <= (endNum - begNum) || !pageEnable) {
					RecCount++;
					FolderBrowseBaseModel pmbd = new FolderBrowseBaseModel();
					pmbd.setAttribute(rset.getString("Attribute"));
					pmbd.setBase64display(rset.getString("Display"));
					pmbd.setId(rset.getString("FolderId"));
					pmbd.setCreatedtime(rset.getString("Time"));
					list.add(pmbd);
	
					if (endNum != 0 && RecCount == endNum && pageEnable)
						break;
				} else {
					break;
				}
			}
			if(!pageEnable){
				totalCount = RecCount;
			}
			FolderBrowseModel pmd = new FolderBrowseModel();
			pmd.setRecCount(RecCount);
			pmd.setTotalCount(totalCount);
			pmd.setFolderBrowseBaseModelList(list);

			return pmd;
		} catch (SQLException e) {
			throw new SQLException(e.getMessage(), e);
		} finally {
			DBUtils.close(stmt, rset);
		}
	}
	
	public static FolderBrowseModel reduceLoadingSelectByAccountFolderIdWithNoJoin(
			long account, long folderid, int begNum, int endNum, String start,
			String end, String sortByStr,boolean pageEnable) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return reduceLoadingSelectByAccountFolderIdWithNoJoin(conn, account, folderid,
					begNum, endNum, start, end, sortByStr, pageEnable);
		} finally {
			DBUtils.close(conn);
		}
	}
	
	/**
	 * Follows the same paging as the other browse methods but returns sync fields
	 * (TimeForSyncCheck, MachineName, FInfo) instead of Attribute.
	 */
	public static FolderBrowseModel reduceLoadingSelectByAccountFolderIdWithNoJoin(
			Connection conn, long account, long folderid, int begNum,
			int endNum, String start, String end, String sortByStr, boolean pageEnable)
			throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;

		ArrayList<FolderBrowseBaseModel> list = new ArrayList<FolderBrowseBaseModel>();
		int RecCount = 0;
		int totalCount = 0;
		try {
			String folderFilter = makeFolderInSQL(start, end, sortByStr);
			if(pageEnable){
				stmt = conn.prepareStatement((REDUCELOADINGSELECTFOLDERWITHNOJOIN + folderFilter),
						ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY);
			}else{
				stmt = conn.prepareStatement((REDUCELOADINGSELECTFOLDERWITHNOJOIN + folderFilter));
			}
			int i = 0;
			i++;
			stmt.setLong(i, account);
			i++;
			stmt.setLong(i, folderid);
			if (start.length() != 0 && end.length() != 0) {
				i++;
				stmt.setString(i, start);
				i++;
				stmt.setString(i, end);
			}
			rset = stmt.executeQuery();
			if(pageEnable){
				if (rset.last()) {					
					totalCount = rset.getRow();					
				}
	
				if (endNum != 0) {
					rset.absolute(begNum - 1);
				} else {
					rset.absolute(0);
				}
			}
			while (rset.next()) {
				if (endNum == 0 || RecCount <= (endNum - begNum) || !pageEnable) {
					RecCount++;
					FolderBrowseBaseModel pmbd = new FolderBrowseBaseModel();
					pmbd.setId(rset.getString("FolderId"));
					pmbd.setBase64display(rset.getString("Display"));
					pmbd.setCreatedtime(rset.getString("Time"));
					// Keeps a NULL TimeForSyncCheck as null instead of letting getLong turn it
					// into 0, so callers can tell "never set" from zero.
					pmbd.setTimeForSyncCheck(null == rset.getObject("TimeForSyncCheck") ? null : rset.getLong("TimeForSyncCheck"));
					pmbd.setMachineName(rset.getString("MachineName"));
					pmbd.setFInfo(rset.getString("FInfo"));
					list.add(pmbd);
	
					if (endNum != 0 && RecCount == endNum && pageEnable)
						break;
				} else {
					break;
				}
			}
			if(!pageEnable){
				totalCount = RecCount;
			}
			FolderBrowseModel pmd = new FolderBrowseModel();
			pmd.setRecCount(RecCount);
			pmd.setTotalCount(totalCount);
			pmd.setFolderBrowseBaseModelList(list);

			return pmd;
		} catch (SQLException e) {
			throw new SQLException(e.getMessage(), e);
		} finally {
			DBUtils.close(stmt, rset);
		}
	}
	
	public static String selectAttributeByAccountFolderId(long account,
			long folderId) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return selectAttributeByAccountFolderId(account, folderId, conn);
		} finally {
			DBUtils.close(conn);
		}
	}

	/**
	 * Returns the Attribute of a visible live folder, or null when none matches or the column is
	 * NULL.
	 */
	public static String selectAttributeByAccountFolderId(long account,
			long folderId, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			stmt = conn.prepareStatement(SELECTATTRIBUTEBYACCOUNTFOLDERID);
			int i = 0;
			i++;
			stmt.setLong(i, account);
			i++;
			stmt.setLong(i, folderId);
			rset = stmt.executeQuery();
			if (rset.next()) {
				return rset.getString("Attribute");
			}
			return null;
		} finally {
			DBUtils.close(stmt, rset);
		}
	}

	public static FolderBrowseModel selectByAccountFolderId(long account,
			long folderid, boolean isOwner, boolean isPublic, int begNum,
			int endNum, String start, String end, String sortByStr,boolean pageEnable)
			throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return selectByAccountFolderId(conn, account, folderid, isOwner,
					isPublic, begNum, endNum, start, end, sortByStr, pageEnable);
		} finally {
			DBUtils.close(conn);
		}
	}

	/**
	 * Pages rows of the joined SELECTFOLDER query like the other browse methods. Ownership comes
	 * from the isOwner argument, not from the row. The share link is "NA" for encrypted folders or
	 * non-owners. Public browsing adds metadata fields.
	 */
	public static FolderBrowseModel selectByAccountFolderId(Connection conn,
			long account, long folderid, boolean isOwner, boolean isPublic,
			int begNum, int endNum, String start, String end, String sortByStr,boolean pageEnable)
			throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;

		ArrayList<FolderBrowseBaseModel> list = new ArrayList<FolderBrowseBaseModel>();
		int RecCount = 0;
		int totalCount = 0;
		try {
			String folderFilter = makeFolderInSQL(start, end, sortByStr);
			if(pageEnable){
				stmt = conn.prepareStatement((SELECTFOLDER + folderFilter),
						ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY);
			}else{
				stmt = conn.prepareStatement((SELECTFOLDER + folderFilter));
			}
			int i = 0;
			i++;
			stmt.setLong(i, account);
			i++;
			stmt.setLong(i, folderid);
			if (start.length() != 0 && end.length() != 0) {
				i++;
				stmt.setString(i, start);
				i++;
				stmt.setString(i, end);
			}
			rset = stmt.executeQuery();
			if(pageEnable){
				if (rset.last()) {					
					totalCount = rset.getRow();					
				}
	
				if (endNum != 0) {
					rset.absolute(begNum - 1);
				} else {
					rset.absolute(0);
				}
			}
			while (rset.next()) {
				if (endNum == 0|| RecCount <= (endNum - begNum) || !pageEnable) {
					RecCount++;
					FolderBrowseBaseModel pmd = new FolderBrowseBaseModel();
					// Decides the share link from the row's encryption flag and the caller's
					// isOwner, not from the row's account.
					if (rset.getBoolean("IsEncrypted") || !isOwner)
						pmd.setSharelink("NA");
					pmd.setTreesize(rset.getLong("treesize"));
					pmd.setAttribute(rset.getString("Attribute"));
					pmd.setCreatedtime(rset.getString("Time"));
					pmd.setBase64display(rset.getString("Display"));
					pmd.setId(rset.getString("FolderId"));
					pmd.setIsbackup(rset.getBoolean("IsbackupFolder"));
					pmd.setIsencrypt(rset.getBoolean("IsEncrypted"));
					pmd.setIsorigdeleted(rset.getBoolean("IsOrigDeleted"));
					pmd.setIssharing(rset.getBoolean("IsSharing"));
					if (null != rset.getString("EntryID")
							&& !rset.getString("EntryID").equals("")
							&& !rset.getString("EntryID").equals("null"))
						pmd.setIspublic(true);
					else
						pmd.setIspublic(false);
					// Comes from the DataAccess2FsEntry join, so a folder without a data-access
					// row reads false.
					pmd.setIsGroupAware(rset.getBoolean("IsGroupAware"));
					pmd.setIsowner(isOwner);
					pmd.setCreatedtime(rset.getString("Time"));
					if (null != rset.getString("Marks")
							&& !rset.getString("Marks").equals("")
							&& !rset.getString("Marks").equals("null"))
						pmd.setMarkid(rset.getString("Marks"));
					if (isPublic) {
						pmd.setDisp(rset.getString("Display"));
						pmd.setAuthor(rset.getString("Author"));
						pmd.setDesc(rset.getString("Description"));
						pmd.setDomain(rset.getString("Domain"));
						pmd.setName(rset.getString("Name"));
						pmd.setTag(rset.getString("Tag"));
						pmd.setVersion(rset.getString("Version"));
					}
					list.add(pmd);
					if (endNum != 0 && RecCount == endNum && pageEnable)
						break;
				} else {
					break;
				}
			}
			if(!pageEnable){
				totalCount = RecCount;
			}
			FolderBrowseModel pmd = new FolderBrowseModel();
			pmd.setRecCount(RecCount);
			pmd.setTotalCount(totalCount);
			pmd.setFolderBrowseBaseModelList(list);

			return pmd;
		} catch (SQLException e) {
			throw new SQLException(e.getMessage(), e);
		} finally {
			DBUtils.close(stmt, rset);
		}
	}

	/**
	 * Joins an optional time range and a verbatim sort clause. Example: start "a", end "b" and
	 * sort " ORDER BY uft.[Time] DESC" give " AND uft.[Time] BETWEEN ? AND ?  ORDER BY uft.[Time]
	 * DESC". Null start or end throws NullPointerException; a null sort is skipped.
	 */
	public static String makeFolderInSQL(String start, String end,
			String sortByStr) {
		StringBuilder sb = new StringBuilder();
		// Adds the range only when both bounds are non-empty, and each caller binds two
		// placeholders under the same test.
		if (start.length() != 0 && end.length() != 0) {
			sb.append(" AND uft.[Time] BETWEEN ? AND ? ");
		}
		// Appends the sort text unchanged, so it must start with a space and its own ORDER BY
		// keyword.
		if (null != sortByStr && sortByStr.length() != 0) {
			sb.append(sortByStr);
		}

		return sb.toString();
	}

	public static ArrayList<FolderBrowseBaseModel> execGetUserEntry(
			long account, String folderid, String language, int clientType,
			String productName, String manufacturer, String clientVersion,
			int iPageNo, int iPageSize, int serviceid, String start, String end)
			throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			log.trace("FolderBrowse execGetUserEntry conn open!");
			return execGetUserEntry(conn, account, folderid, language,
					clientType, productName, manufacturer, clientVersion,
					iPageNo, iPageSize, serviceid, start, end);
		} finally {
			DBUtils.close(conn);
			log.trace("FolderBrowse execGetUserEntry conn close!");
		}
	}

	/**
	 * Calls the user-entry procedure and maps each row to a folder or file entry by IsFolder. A
	 * final element carries TotalCount from the OUT parameter. Folder rows also carry a running
	 * count of positive folder ids. The form with time bounds is chosen only when both bounds are
	 * non-empty.
	 */
	public static ArrayList<FolderBrowseBaseModel> execGetUserEntry(
			Connection conn, long account, String folderid, String language,
			int clientType, String productName, String manufacturer,
			String clientVersion, int iPageNo, int iPageSize, int serviceid,
			String start, String end) throws SQLException {
		CallableStatement stmt = null;
		ResultSet rset = null;
		long tmpAccount = -1;
		ArrayList<FolderBrowseBaseModel> list = new ArrayList<FolderBrowseBaseModel>();
		int j = 0;
		int FID = 0;
		int userFolderCount = 0;

		try {
			// Picks the eleven-parameter call unless both bounds are present, matching the two
			// extra bindings later.
			if (start.length() == 0 || end.length() == 0) {
				stmt = conn.prepareCall(EXEusp_getUserEntry,
						ResultSet.TYPE_SCROLL_SENSITIVE,
						ResultSet.CONCUR_READ_ONLY);
			} else {
				stmt = conn.prepareCall(EXEusp_getUserEntry_withTime,
						ResultSet.TYPE_SCROLL_SENSITIVE,
						ResultSet.CONCUR_READ_ONLY);
			}
			int i = 0;
			i++;
			stmt.setLong(i, account);
			i++;
			stmt.setString(i, folderid);
			i++;
			stmt.setString(i, language);
			i++;
			stmt.setInt(i, clientType);
			i++;
			stmt.setString(i, productName);
			i++;
			stmt.setString(i, manufacturer);
			i++;
			stmt.setString(i, clientVersion);
			i++;
			stmt.setInt(i, iPageNo);
			i++;
			stmt.setInt(i, iPageSize);
			i++;
			// Registers parameter 10 as the INTEGER OUT value and records its index in j, so it
			// can be read after the rows.
			stmt.registerOutParameter(i, Types.INTEGER);
			j = i;
			i++;
			stmt.setInt(i, serviceid);

			if (start.length() != 0 && end.length() != 0) {
				i++;
				stmt.setString(i, start);
				i++;
				stmt.setString(i, end);
			}
			// Reads the OUT value only after the loop has consumed every row, at the end of the
			// method.
			rset = stmt.executeQuery();
			while (rset != null && rset.next()) {
				tmpAccount = rset.getLong("Account");
				FolderBrowseBaseModel pmd = new FolderBrowseBaseModel();
				pmd.setIsFolder(rset.getString("IsFolder"));
				// Treats exactly "1" as a folder; any other value, including "0", takes the file
				// branch.
				if (rset.getString("IsFolder").equals("1")) {

					pmd.setAuthor(rset.getString("MetadataAuthor"));
					pmd.setDesc(rset.getString("MetadataDescription"));
					pmd.setDisp(rset.getString("MetadataDisplay"));
					pmd.setDomain(rset.getString("MetadataDomain"));
					pmd.setName(rset.getString("MetadataName"));
					// Sets "NA" only when the shared code equals "NA"; the null, empty and "null"
					// checks before it never change that outcome.
					if (null != rset.getString("MetadataSharedCode")
							&& !rset.getString("MetadataSharedCode").equals("")
							&& !rset.getString("MetadataSharedCode")
									.equals("null")
							&& rset.getString("MetadataSharedCode")
									.equals("NA")) {
						pmd.setSharelink("NA");
					}
					pmd.setTag(rset.getString("MetadataTag"));
					pmd.setVersion(rset.getString("MetadataVersion"));
					// Counts folder rows whose Id parses to a positive int and ignores ids that
					// fail to parse. Example: Ids "-3", "15", "22" give running counts 0, 1 and 2,
					// each stored on its row.
					try {
						FID = Integer.parseInt(rset.getString("Id"));
						if (FID > 0) {
							userFolderCount++;
						}
					} catch (Exception e) {
					}
					pmd.setTreesize(rset.getLong("treesize"));
					pmd.setAttribute(rset.getString("Attribute"));
					pmd.setCreatedtime(rset.getString("Time"));
					pmd.setBase64display(rset.getString("Display"));
					pmd.setId(rset.getString("Id"));
					if (rset.getBoolean("Isbackup")) {
						pmd.setIsbackup(true);
					} else {
						pmd.setIsbackup(false);
					}
					if (rset.getBoolean("IsEncrypted")) {
						pmd.setIsencrypt(true);
					} else {
						pmd.setIsencrypt(false);
					}
					if (rset.getBoolean("IsOrigDeleted")) {
						pmd.setIsorigdeleted(true);
					} else {
						pmd.setIsorigdeleted(false);
					}					
					if (rset.getBoolean("IsSharing")) {
						pmd.setIssharing(true);
					} else {
						pmd.setIssharing(false);
					}
					if (null != rset.getString("SharedEntryId")
							&& !rset.getString("SharedEntryId").equals("")
							&& !rset.getString("SharedEntryId").equals("null")) {
						pmd.setIspublic(true);
					} else {
						pmd.setIspublic(false);
					}
					if (account == tmpAccount)
						pmd.setIsowner(true);
					else
						pmd.setIsowner(false);
					pmd.setMarkid(rset.getString("Marks"));
					pmd.setRecCount(userFolderCount);
					list.add(pmd);
				} else {
					// File rows read the same metadata columns, then file-only fields such as
					// FileSize, Version and IsInfected.
					pmd.setAuthor(rset.getString("MetadataAuthor"));
					pmd.setDesc(rset.getString("MetadataDescription"));
					pmd.setDisp(rset.getString("MetadataDisplay"));
					pmd.setDomain(rset.getString("MetadataDomain"));
					pmd.setName(rset.getString("MetadataName"));
					if (null != rset.getString("MetadataSharedCode")
							&& !rset.getString("MetadataSharedCode").equals("")
							&& !rset.getString("MetadataSharedCode")
									.equals("null")
							&& rset.getString("MetadataSharedCode")
									.equals("NA")) {
						pmd.setSharelink("NA");
					}
					pmd.setTag(rset.getString("MetadataTag"));
					pmd.setVersion(rset.getString("MetadataVersion"));
					pmd.setAttribute(rset.getString("Attribute"));
					pmd.setCreatedtime(rset.getString("Time"));
					pmd.setSize(rset.getLong("FileSize"));
					pmd.setId(rset.getString("Id"));
					// Uses "0" as the head version when Version is NULL, empty or the text "NULL".
					if (null != rset.getString("Version")
							&& !rset.getString("Version").equals("")
							&& !rset.getString("Version").equals("NULL")) {
						pmd.setHeadversion(rset.getString("Version"));
					} else {
						pmd.setHeadversion("0");
					}
					// Replaces an infected file's display name. Example: name "a.doc" becomes
					// Base64 of "(virus infected)a.doc_txt".
					if (rset.getBoolean("IsInfected")) {
						pmd.setIsinfected(1);
						pmd.setBase64display(Base64
								.encodeToBase64String("(virus infected)"
										+ Base64.decodeFastToString(rset
												.getString("Display"))
										+ "_txt"));
					} else {
						pmd.setIsinfected(0);
						pmd.setBase64display(rset.getString("Display"));
					}
					if (rset.getBoolean("IsBackup")) {
						pmd.setIsbackup(true);
					} else {
						pmd.setIsbackup(false);
					}
					if (rset.getBoolean("IsEncrypted")) {
						pmd.setIsencrypt(true);
					} else {
						pmd.setIsencrypt(false);
					}
					if (rset.getBoolean("IsOrigDeleted")) {
						pmd.setIsorigdeleted(true);
					} else {
						pmd.setIsorigdeleted(false);
					}
					if (null != rset.getString("SharedEntryId")
							&& !rset.getString("SharedEntryId").equals("")
							&& !rset.getString("SharedEntryId").equals("null")) {
						pmd.setIspublic(true);
					} else {
						pmd.setIspublic(false);
					}
					if (account == tmpAccount)
						pmd.setIsowner(true);
					else
						pmd.setIsowner(false);

					pmd.setMarkid(rset.getString("Marks"));
					list.add(pmd);
				}
			}

			FolderBrowseBaseModel pmd = new FolderBrowseBaseModel();
			// Appends the summary element whose TotalCount is the procedure's OUT parameter.
			pmd.setTotalCount(stmt.getInt(j));
			list.add(pmd);
			return list;
		} catch (SQLException e) {
			throw new SQLException("execGetUserEntry fail:" + e.getMessage(), e);
		} finally {
			DBUtils.close(stmt);
		}
	}

	public static boolean checkUserFolderInRoot(long account)
			throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			log.trace("FolderBrowse checkUserFolderInRoot conn open!");
			return checkUserFolderInRoot(account, conn);
		} finally {
			DBUtils.close(conn);
			log.trace("FolderBrowse checkUserFolderInRoot conn close!");
		}
	}

	/**
	 * Returns true when the account has at least one visible live top-level folder.
	 */
	public static boolean checkUserFolderInRoot(long account, Connection conn)
			throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			int i = 0;
			stmt = conn.prepareStatement(CheckUserFolderInRoot);
			i++;
			stmt.setLong(i, account);
			rset = stmt.executeQuery();
			// Treats a missing row and a count of 0 alike.
			if (null == rset || !rset.next() || rset.getInt("CNT") <= 0)
				return false;
			else
				return true;
		} finally {
			DBUtils.close(stmt, rset);
		}
	}

	public static UserFolderModel getParentByAccountFolderID(long account,
			long id) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			log.trace("file or folder getParentByAccountFolderID conn open!");
			return getParentByAccountFolderID(account, id, conn);
		} finally {
			DBUtils.close(conn);
			log.trace("file or folder getParentByAccountFolderID conn close!");
		}
	}

	/**
	 * Returns the requested folder's own row: names, flags, Parent, TreeSize and, when not NULL,
	 * RootFolderId. Returns null when the folder is missing or its IsDeleted is not exactly 0.
	 */
	public static UserFolderModel getParentByAccountFolderID(long account,
			long id, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			int i = 0;
			stmt = conn.prepareStatement(GETPARENTBYACCOUNTFOLDERID);
			i++;
			stmt.setLong(i, account);
			i++;
			stmt.setLong(i, id);
			UserFolderModel ufm = new UserFolderModel();
			rset = stmt.executeQuery();
			if (null == rset || !rset.next())
				return null;
			ufm.setRawFolderName(rset.getString("RawFolderName"));
			ufm.setDisplay(rset.getString("Display"));
			ufm.setIsBackupFolder(rset.getBoolean("IsBackupFolder"));
			ufm.setIsOrigDeleted(rset.getBoolean("IsOrigDeleted"));
			ufm.setParent(rset.getLong("Parent"));
			ufm.setTreeSize(rset.getLong("TreeSize"));
			// Skips a NULL root so the model keeps its default, instead of storing 0.
			if (null != (rset.getString("RootFolderId")))
				ufm.setRootFolder(rset.getLong("RootFolderId"));
			return ufm;
		} finally {
			DBUtils.close(stmt, rset);
		}
	}

	public static Long getRootFolder(long account, long id) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return getRootFolder(account, id, conn);
		} finally {
			DBUtils.close(conn);
		}
	}

	/**
	 * Returns null when the folder row is not found, since the walk then has no rows. A NULL Root
	 * comes back as 0 because getLong reads NULL as 0.
	 */
	public static Long getRootFolder(long account, long id, Connection conn)
			throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			int i = 0;
			stmt = conn
					.prepareStatement(GETROOTFOLDER);
			i++;
			stmt.setLong(i, account);
			i++;
			stmt.setLong(i, id);
			rset = stmt.executeQuery();
			if (null == rset || !rset.next())
				return null;
			// Reads the Parent of the deepest ancestor reached; see GETROOTFOLDER for a traced
			// example.
			return rset.getLong("Root");
		} finally {
			DBUtils.close(stmt, rset);
		}
	}

	/**
	 * fetch folders ancestors of folderId
	 *
	 * @param account
	 * @param folderid
	 * @return ancestor ids and base64 encoded ancestor names, joined by ':'
	 */
	public static FetchFoldersAncestorsModal getFoldersAncestors(long account,
			long folderid) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			log.trace("GetEntryPath getFoldersAncestors conn open!");
			return getFoldersAncestors(account, folderid, conn);
		} finally {
			DBUtils.close(conn);
			log.trace("GetEntryPath getFoldersAncestors conn close!");
		}
	}

	/**
	 * Builds colon-separated id and name paths by putting each row in front of the previous ones.
	 * Example: rows 30 "C", 20 "B", 5 "A" with 5's parent 0 give ids "0:5:20:30" and names
	 * ":A:B:C". The name path is Base64-encoded before being returned. No rows leave both paths
	 * empty.
	 */
	public static FetchFoldersAncestorsModal getFoldersAncestors(long account,
			long folderid, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		String ancestorId = "";
		String ancestorName = "";
		String parent = "";
		String folderName = "";
		String separeChar = ":";
		try {
			int i = 0;
			stmt = conn.prepareStatement(FetchFoldersAncestors);
			i++;
			stmt.setLong(i, account);
			i++;
			stmt.setLong(i, folderid);
			FetchFoldersAncestorsModal gep = new FetchFoldersAncestorsModal();
			rset = stmt.executeQuery();
			// Adds a separator before each row except the first, so paths never start with a stray
			// colon at this stage.
			while (null != rset && rset.next()) {
				if (!ancestorId.equals("")) {
					ancestorId = separeChar + ancestorId;
					ancestorName = separeChar + ancestorName;
				}
				parent = rset.getString("Parent");
				folderName = Base64.decodeFastToString(rset
						.getString("Display"));
				ancestorId = rset.getString("FolderID") + ancestorId;
				ancestorName = folderName + ancestorName;
			}
			// Puts the last row's Parent in front of the id path, with an empty name slot, so the
			// name path starts with ":".
			if (!parent.equals("")) {
				ancestorId = parent + separeChar + ancestorId;
				ancestorName = separeChar + ancestorName;
			}
			gep.setAncestorId(ancestorId);
			// Encodes the joined, already decoded names back to Base64 as one string.
			gep.setAncestorname(Base64.encodeToBase64String(ancestorName));
			return gep;
		} finally {
			DBUtils.close(stmt, rset);
		}
	}

	public static ArrayList<UserFolderModel> getParentListByAccountFolderIDList(
			long account, String[] id) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return getParentListByAccountFolderIDList(account, id, conn);
		} finally {
			DBUtils.close(conn);
		}
	}

	/**
	 * Looks up each id with its own query and returns one model per live folder found, in input
	 * order; missing ids are skipped. Throws if two found folders have different parents. A null
	 * or empty array throws first. TreeSize is not filled.
	 */
	public static ArrayList<UserFolderModel> getParentListByAccountFolderIDList(
			long account, String[] id, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		long parentid = -999;
		try {
			if (null == id || id.length == 0) {
				throw new SQLException("the parameter id is empty");
			}
			ArrayList<UserFolderModel> list = new ArrayList<UserFolderModel>();
			for (String s : id) {
				int i = 0;
				// Prepares a new statement for every id instead of rebinding one statement.
				stmt = conn.prepareStatement(GETPARENTLISTBYACCOUNTFOLDERIDLIST);
				i++;
				stmt.setLong(i, account);
				i++;
				stmt.setString(i, s);
				rset = stmt.executeQuery();
				if (null != rset && rset.next()) {
					// Uses -999 as "no parent seen yet", so the first found row sets the parent
					// that all later rows must share.
					if (parentid == -999) {
						parentid = rset.getLong("Parent");
					} else if (parentid != rset.getLong("Parent")) {
						throw new SQLException(
								"the input folders have different parents");
					}
					UserFolderModel ufm = new UserFolderModel();
					ufm.setFolderId(rset.getLong("FolderId"));
					ufm.setRawFolderName(rset.getString("RawFolderName"));
					ufm.setDisplay(rset.getString("Display"));
					ufm.setIsBackupFolder(rset.getBoolean("IsBackupFolder"));
					ufm.setIsOrigDeleted(rset.getBoolean("IsOrigDeleted"));
					ufm.setParent(parentid);
					if (null != rset.getString("RootFolderId")) {
						ufm.setRootFolder(rset.getLong("RootFolderId"));
					}
					list.add(ufm);
				}
			}
			return list;
		} finally {
			DBUtils.close(stmt, rset);
		}
	}

	public static UserFolderModel getParentByAccountFolderIDList(long account,
			String[] id) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			log.trace("folderremove getParentByAccountFolderIDList conn open!");
			return getParentByAccountFolderIDList(account, id, conn);
		} finally {
			DBUtils.close(conn);
			log.trace("folderremove getParentByAccountFolderIDList conn close!");
		}
	}

	/**
	 * Returns a model built from the first id that is found, after checking that every found id
	 * shares that parent. Returns null when no id is found, and throws when parents differ.
	 */
	public static UserFolderModel getParentByAccountFolderIDList(long account,
			String[] id, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			if (null == id || id.length == 0) {
				throw new SQLException("the parameter id is empty");
			}
			long parentid = -999;
			UserFolderModel ufm = new UserFolderModel();
			boolean flag = true;
			for (String folderId : id) {
				int i = 0;
				stmt = conn.prepareStatement(GETPARENTBYACCOUNTFOLDERIDLIST);
				i++;
				stmt.setLong(i, account);
				i++;
				stmt.setString(i, folderId);
				rset = stmt.executeQuery();
				if (null != rset && rset.next()) {
					if (parentid == -999) {
						parentid = rset.getLong("Parent");
					} else if (parentid != rset.getLong("Parent")) {
						throw new SQLException(
								"the input folders have different parents");
					}
					// Fills the model only once, from the first row found; later rows are only
					// checked for the same parent.
					if (flag) {
						ufm.setRawFolderName(rset.getString("RawFolderName"));
						ufm.setDisplay(rset.getString("Display"));
						ufm.setIsBackupFolder(rset.getBoolean("IsBackupFolder"));
						ufm.setIsOrigDeleted(rset.getBoolean("IsOrigDeleted"));
						ufm.setParent(parentid);
						// Reads RootFolderId without the NULL check used in the outArg overload,
						// so a NULL root becomes 0 here.
						ufm.setRootFolder(rset.getLong("RootFolderId"));
						flag = false;
					}
				}
			}
			if (!flag) {
				return ufm;
			} else {
				return null;
			}
		} finally {
			DBUtils.close(stmt, rset);
		}
	}

	public static UserFolderModel getParentByAccountFolderIDList(long account,
			String[] id, List<String> outArg) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			log.trace("folderremove getParentByAccountFolderIDList conn open!");
			return getParentByAccountFolderIDList(account, id, outArg, conn);
		} finally {
			DBUtils.close(conn);
			log.trace("folderremove getParentByAccountFolderIDList conn close!");
		}
	}
	
	/**
	 * Works like the overload without outArg, and also appends every id found to outArg in input
	 * order. outArg must be a mutable, non-null list.
	 */
	public static UserFolderModel getParentByAccountFolderIDList(long account,
			String[] id, List<String> outArg, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			if (null == id || id.length == 0) {
				throw new SQLException("the parameter id is empty");
			}
			long parentid = -999;
			UserFolderModel ufm = new UserFolderModel();
			boolean flag = true;
			for (int k = 0; k < id.length; k++) {
				int i = 0;
				stmt = conn.prepareStatement(GETPARENTBYACCOUNTFOLDERIDLIST);
				i++;
				stmt.setLong(i, account);
				i++;
				stmt.setString(i, id[k]);
				rset = stmt.executeQuery();
				if (null != rset && rset.next()) {
					if (parentid == -999) {
						parentid = rset.getLong("Parent");
					} else if (parentid != rset.getLong("Parent")) {
						throw new SQLException(
								"the input folders have different parents");
					}
					if (flag) {
						ufm.setRawFolderName(rset.getString("RawFolderName"));
						ufm.setDisplay(rset.getString("Display"));
						ufm.setIsBackupFolder(rset.getBoolean("IsBackupFolder"));
						ufm.setIsOrigDeleted(rset.getBoolean("IsOrigDeleted"));
						ufm.setParent(parentid);
						if (null != rset.getString("RootFolderId")) {
							ufm.setRootFolder(rset.getLong("RootFolderId"));
						}
						flag = false;
					}
					// Appends only ids that matched a live row, so ids missing from outArg were
					// not found.
					outArg.add(id[k]);
				}
			}
			if (!flag) {
				return ufm;
			} else {
				return null;
			}
		} finally {
			DBUtils.close(stmt, rset);
		}
	}

	public static long sumFolderAndFileSize(long account, long id)
			throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return sumFolderAndFileSize(account, id, conn);
		} finally {
			DBUtils.close(conn);
		}
	}

	/**
	 * Adds the TreeSize of visible live direct subfolders to the sizes of live direct files.
	 * Example: subfolders 100 and NULL plus files 30 and 20 give 100 + 0 + 50 = 150. A sum with no
	 * rows is NULL and reads as 0.
	 */
	public static long sumFolderAndFileSize(long account, long id,
			Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		long totalsize = 0;
		try {
			int i = 0;
			stmt = conn.prepareStatement(SUMFOLDERSIZE);
			i++;
			stmt.setLong(i, account);
			i++;
			stmt.setLong(i, id);
			rset = stmt.executeQuery();
			if (null != rset && rset.next()) {
				totalsize = totalsize + rset.getLong("totalsize");
			}
			// Closes the first statement and result set by hand before reusing the variables; the
			// finally block then closes the second pair.
			rset.close();
			stmt.close();
			i = 0;
			stmt = conn.prepareStatement(SUMFILESIZE);
			i++;
			stmt.setLong(i, account);
			i++;
			stmt.setLong(i, id);
			rset = stmt.executeQuery();
			// A parent without files adds 0, because the NULL sum reads as 0.
			if (null != rset && rset.next()) {
				totalsize = totalsize + rset.getLong("totalsize");
			}
			return totalsize;
		} finally {
			DBUtils.close(stmt, rset);
		}
	}

	public static long insertUserFolder(long account, long parent,
			String display, String attribute, boolean isSharing,
			boolean isEncrypted, String rawFolderName, boolean isBackupFolder,
			long rootFolder, long contributorAccount, long timeForSyncCheck, 
			String machineName, String fInfo) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			log.trace("foldercreate insertUserFolder conn open!");
			return insertUserFolder(account, parent, display, attribute,
					isSharing, isEncrypted, rawFolderName, isBackupFolder,
					rootFolder, contributorAccount, timeForSyncCheck,
					machineName, fInfo, conn);
		} finally {
			DBUtils.close(conn);
			log.trace("foldercreate insertUserFolder conn close!");
		}
	}

	public static long insertUserFolder(long account, long parent,
			String display, String attribute, boolean isSharing,
			boolean isEncrypted, String rawFolderName, boolean isBackupFolder,
			long rootFolder, long contributorAccount, long timeForSyncCheck, 
			String machineName, String fInfo, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		long folderId = -999;
		try {
			int i = 0;
			stmt = conn.prepareStatement(INSERTUSERFORDERTABLE);
			i++;
			stmt.setLong(i, account);
			i++;
			stmt.setLong(i, parent);
			i++;
			stmt.setString(i, display);
			i++;
			stmt.setString(i, rawFolderName);
			i++;
			stmt.setBoolean(i, isSharing);
			i++;
			stmt.setBoolean(i, isEncrypted);
			i++;
			stmt.setBoolean(i, isBackupFolder);
			i++;
			stmt.setString(i, attribute);
			i++;
			stmt.setLong(i, rootFolder);
			i++;
			stmt.setLong(i, contributorAccount);
			i++;
			stmt.setLong(i, timeForSyncCheck);
			i++;
			stmt.setString(i, machineName);
			i++;
			stmt.setString(i, fInfo);
			// Queries the identity only when the insert changed at least one row.
			if (stmt.executeUpdate() > 0) {
				DBUtils.close(stmt);
				// Closes the insert statement before reusing the variable, so only the identity
				// query remains for the finally block.
				stmt = conn.prepareStatement(GETIDENTIFY);
				rset = stmt.executeQuery();
				if (null == rset || !rset.next()) {
					return folderId;
				}
				folderId = rset.getLong("FolderId");
			}
			return folderId;
		} finally {
			DBUtils.close(stmt, rset);
		}
	}

	public static int updateIsOrigDeleted(long account, long folderId,
			long rootFolder) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			log.trace("foldercreate updateIsOrigDeleted conn close!");
			return updateIsOrigDeleted(conn, account, folderId, rootFolder);
		} catch (SQLException e) {
			throw new SQLException("Connection fail:" + e.getMessage(), e);
		} finally {
			DBUtils.close(conn);
			log.trace("foldercreate updateIsOrigDeleted conn close!");
		}
	}

	/**
	 * Clears IsOrigDeleted, bumps Time and sets the root folder for one folder; returns the update
	 * count, 0 when the account does not own it.
	 */
	public static int updateIsOrigDeleted(Connection conn, long account,
			long folderId, long rootFolder) throws SQLException {
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement(UPDATEORIGDELETEDFROMFORDERTABLE);
			int i = 0;
			i++;
			stmt.setLong(i, rootFolder);
			i++;
			stmt.setLong(i, account);
			i++;
			stmt.setLong(i, folderId);
			return stmt.executeUpdate();
		} catch (SQLException e) {
			throw new SQLException("updateIsOrigDeleted fail:" + e.getMessage(), e);
		} finally {
			DBUtils.close(stmt);
		}
	}

	public static int updateIsDeleted(long account, long folderId,
			long rootFolder) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			log.trace("foldercreate updateIsDeleted conn open!");
			return updateIsDeleted(conn, account, folderId, rootFolder);
		} catch (SQLException e) {
			throw new SQLException("Connection fail:" + e.getMessage(), e);
		} finally {
			DBUtils.close(conn);
			log.trace("foldercreate updateIsDeleted conn close!");
		}
	}

	/**
	 * Clears both deletion flags and sets the root folder, restoring a deleted folder; returns the
	 * update count.
	 */
	public static int updateIsDeleted(Connection conn, long account,
			long folderId, long rootFolder) throws SQLException {
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement(UPDATEDELETEDFROMFORDERTABLE);
			int i = 0;
			i++;
			stmt.setLong(i, rootFolder);
			i++;
			stmt.setLong(i, account);
			i++;
			stmt.setLong(i, folderId);
			return stmt.executeUpdate();
		} catch (SQLException e) {
			throw new SQLException("updateIsDeleted fail:" + e.getMessage(), e);
		} finally {
			DBUtils.close(stmt);
		}
	}

	public static int updateUserFolderTable(String display,
			String rawFolderName, long account, long folderid)
			throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			log.trace("folderrename updateUserFolderTable conn open!");
			return updateUserFolderTable(conn, display, rawFolderName, account,
					folderid);
		} catch (SQLException e) {
			throw new SQLException("Connection fail:" + e.getMessage(), e);
		} finally {
			DBUtils.close(conn);
			log.trace("folderrename updateUserFolderTable conn close!");
		}
	}

	/**
	 * Sets Display and RawFolderName on one folder and returns the update count, 0 when the
	 * account does not own the folder.
	 */
	public static int updateUserFolderTable(Connection conn, String display,
			String rawFolderName, long account, long folderid)
			throws SQLException {
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement(SQL_FOLDER_RENAME);
			int i = 0;
			i++;
			stmt.setString(i, display);
			i++;
			stmt.setString(i, rawFolderName);
			i++;
			stmt.setLong(i, account);
			i++;
			stmt.setLong(i, folderid);
			return stmt.executeUpdate();
		} catch (SQLException e) {
			throw new SQLException("updateUserFolderTable fail:" + e.getMessage(), e);
		} finally {
			DBUtils.close(stmt);
		}
	}

	/**
	 * Builds " AND folderId IN (?,...)" with count placeholders. Example: 3 gives " AND folderId
	 * IN (?,?,?)", while 0 gives " AND folderId IN ()", which SQL Server rejects.
	 */
	public static String makeInSQL(int count) {
		StringBuilder sb = new StringBuilder(" AND folderId IN (");
		for (int i = 0; i < count; ++i) {
			sb.append('?');
			if (i + 1 < count) {
				sb.append(',');
			}
		}
		sb.append(')');
		return sb.toString();
	}

	/**
	 * Builds " AND Parent IN (?,...)" in the same way as makeInSQL, for queries keyed on parent
	 * ids.
	 */
	public static String makeInSQLByParent(int count) {
		StringBuilder sb = new StringBuilder(" AND Parent IN (");
		for (int i = 0; i < count; ++i) {
			sb.append('?');
			if (i + 1 < count) {
				sb.append(',');
			}
		}
		sb.append(')');
		return sb.toString();
	}

	/**
	 * Builds " AND account IN (?,...)"; getPublicFolder uses it with one extra slot for account 0.
	 */
	public static String makeInSQL1(int count) {
		StringBuilder sb = new StringBuilder(" AND account IN (");
		for (int i = 0; i < count; ++i) {
			sb.append('?');
			if (i + 1 < count) {
				sb.append(',');
			}
		}
		sb.append(')');
		return sb.toString();
	}

	private static final String SQL_EXECINSERTDEFAULTFOLDERS = "{call usp_insertDefaultFolders(?, ?)}";

	public static boolean execInsertDefaultFolders(long account, String lang) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			log.trace("FolderBrowse execInsertDefaultFolders conn open!");
			return execInsertDefaultFolders(conn, account, lang);
		} finally {
			DBUtils.close(conn);
			log.trace("FolderBrowse execInsertDefaultFolders conn close!");
		}
	}

	/**
	 * Calls usp_insertDefaultFolders with the account and language.
	 */
	public static boolean execInsertDefaultFolders(Connection conn, long account, String lang) throws SQLException {
		CallableStatement stmt = null;
		try {
			int i = 0;
			stmt = conn.prepareCall(SQL_EXECINSERTDEFAULTFOLDERS);
			i++;
			stmt.setLong(i, account);
			i++;
			stmt.setString(i, lang);
			// Returns Statement.execute's flag, which is true when the first result is a result
			// set; it says nothing about whether folders were inserted.
			return stmt.execute();
		} finally {
			DBUtils.close(stmt);
		}
	}

	private static final String SQL_DELETEBYACCOUNT = "DELETE FROM UserFolderTable WHERE Account = ?";

	public static int deleteByAccount(long account) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return deleteByAccount(conn, account);
		} finally {
			DBUtils.close(conn);
		}
	}

	/**
	 * Deletes every folder row of the account in one statement and returns the number of rows
	 * removed, with no deletion-flag filter.
	 */
	public static int deleteByAccount(Connection conn, long account) throws SQLException {
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement(SQL_DELETEBYACCOUNT);
			stmt.setLong(1, account);
			return stmt.executeUpdate();
		} finally {
			DBUtils.close(stmt);
		}
	}

	private final static String Clear_User_Folders = "DELETE top(500) FROM UserFolderTable WHERE Account=?";

	public static void clearByAccount(long account) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			clearByAccount(conn, account);
		} finally {
			DBUtils.close(conn);
		}
	}

	/**
	 * Deletes the account's folders 500 at a time until a pass removes none. Example: 1,234 rows
	 * take passes of 500, 500, 234 and 0, four statements in all.
	 */
	public static void clearByAccount(Connection conn, long account) throws SQLException {
		PreparedStatement stmt = null;
		try {
			// Starts at 500 only so the loop runs at least once; each pass then sets it to the
			// actual number of rows deleted.
			int updateCount = 500;
			while (updateCount > 0) {
				stmt = conn.prepareStatement(Clear_User_Folders);
				stmt.setLong(1, account);
				updateCount = stmt.executeUpdate();
				stmt.close();
			}
		} finally {
			DBUtils.close(stmt);
		}
	}

	private static final String GET_FOLDER_BY_ACCOUNT_FOLDERID = "SELECT * FROM UserFolderTable WHERE Account = ? AND FolderId = ? "
			+ "  AND (IsOrigDeleted IS NULL OR IsOrigDeleted = 0) "
			+ "  AND IsDeleted = 0 ";

	public static UserFolderTable getFolderInfoByAccountFolderId(long account, long folderId) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return getFolderInfoByAccountFolderId(account, folderId, conn);
		} finally {
			DBUtils.close(conn);
		}
	}

	/**
	 * Returns null when the folder is missing, deleted or orig-deleted. Otherwise maps the full
	 * row, reading the flags as shorts and Time as a date.
	 */
	public static UserFolderTable getFolderInfoByAccountFolderId(long account, long folderId, Connection conn)
			throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		UserFolderTable folder = null;
		try {
			stmt = conn.prepareStatement(GET_FOLDER_BY_ACCOUNT_FOLDERID);
			stmt.setLong(1, account);
			stmt.setLong(2, folderId);
			rset = stmt.executeQuery();
			if (null != rset && rset.next()) {
				folder = new UserFolderTable();
				folder.setAccount(rset.getLong("Account"));
				folder.setFolderId(rset.getString("FolderId"));
				folder.setParent(rset.getString("Parent"));
				folder.setDisplay(rset.getString("Display"));
				folder.setAttribute(rset.getString("Attribute"));
				folder.setIssharing(rset.getShort("IsSharing"));
				folder.setIsencrypted(rset.getShort("IsEncrypted"));
				folder.setIsbakfolder(rset.getShort("IsBackupFolder"));
				folder.setIsorideleted(rset.getShort("IsOrigDeleted"));
				folder.setIshidden(rset.getShort("IsHidden"));
				folder.setRawfoldername(rset.getString("RawFolderName"));
				folder.setTime(rset.getDate("Time"));
				// Keeps a NULL RootFolderId as null through getObject instead of storing 0.
				folder.setRootFolderId(rset.getObject("RootFolderId") == null ? null : rset.getLong("RootFolderId"));
			}
		} finally {
			DBUtils.close(stmt, rset);
		}
		return folder;
	}

	private static final String GET_ALL_BY_ACCOUNT_FOLDERID = "SELECT uft.FolderId,uft.Parent,uft.Display,uft.IsBackupFolder,uft.TreeSize,uft.RootFolderId,uft.Time,da.EntryId "
			+ "FROM UserFolderTable uft LEFT OUTER JOIN DataAccess2FsEntry da "
			+ "ON uft.FolderId = da.EntryId "
			+ "AND da.IsFolder = 1 "
			+ "WHERE uft.Account = ? "
			+ "AND uft.FolderId = ? "
			+ "AND uft.IsDeleted = 0 ";

	/**
	 * 取資料夾資訊
	 * @param account
	 * @param folderId
	 * @return
	 * @throws SQLException
	 */
	public static SelfModel getAllByAccountFolderId(long account, long folderId) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return getAllByAccountFolderId(account, folderId, conn);
		} finally {
			DBUtils.close(conn);
		}
	}

	/**
	 * Returns an empty SelfModel, not null, when no live row matches. Otherwise fills created
	 * time, display, backup and public flags, root id, tree size and parent.
	 */
	public static SelfModel getAllByAccountFolderId(long account, long folderId, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		SelfModel selfModel = new SelfModel();
		try {
			// Formats Time as "yyyy-MM-dd HH:mm:ss" text; a new formatter is made per call.
			DateFormat Date_Out = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			stmt = conn.prepareStatement(GET_ALL_BY_ACCOUNT_FOLDERID);
			stmt.setLong(1, account);
			stmt.setLong(2, folderId);
			rset = stmt.executeQuery();
			if (null != rset && rset.next()) {
				selfModel.setCreatedtime(Date_Out.format(rset.getTimestamp("Time")));
				selfModel.setDisplay(rset.getString("Display"));
				selfModel.setIsbackup(rset.getBoolean("IsBackupFolder"));
				if (null != rset.getString("EntryID") && !rset.getString("EntryID").equals("") && !rset.getString("EntryID").equals("null")) {
					selfModel.setIspublic(true);
				} else {
					selfModel.setIspublic(false);
				}
				// Reads RootFolderId as an int, so a NULL root becomes 0.
				selfModel.setSystemrootid(rset.getInt("RootFolderId"));
				selfModel.setTreesize(rset.getLong("TreeSize"));
				selfModel.setParent(rset.getString("Parent"));
			}
		} finally {
			DBUtils.close(stmt, rset);
		}
		return selfModel;
	}

	private static final String GET_PARENT_BY_ACCOUNT_FOLDERID = "SELECT parent FROM UserFolderTable WHERE Account = ? AND FolderId = ? "
			+ "  AND IsDeleted = 0 ";

	public static String getParentByAccountFolderId(long account, long folderId) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return getParentByAccountFolderId(account, folderId, conn);
		} finally {
			DBUtils.close(conn);
		}
	}

	/**
	 * Returns the folder's Parent as text, or null when the folder is missing or its IsDeleted is
	 * not 0.
	 */
	public static String getParentByAccountFolderId(long account, long folderId, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		String Parent = null;
		try {
			stmt = conn.prepareStatement(GET_PARENT_BY_ACCOUNT_FOLDERID);
			stmt.setLong(1, account);
			stmt.setLong(2, folderId);
			rset = stmt.executeQuery();
			if (null != rset && rset.next()) {
				Parent = rset.getString("Parent");
			}
		} finally {
			DBUtils.close(stmt, rset);
		}
		return Parent;
	}

	private static final String GET_RAWFOLDERNAME_BY_ACCOUNT_FOLDERID = "SELECT RawFolderName FROM UserFolderTable WHERE Account = ? AND FolderId = ? "
			+ "  AND IsDeleted = 0 ";

	public static String getRawFolderNameByAccountFolderId(long account, long folderId) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return getRawFolderNameByAccountFolderId(account, folderId, conn);
		} finally {
			DBUtils.close(conn);
		}
	}

	/**
	 * Returns the raw name of a live folder, or null when there is no such folder or the name is
	 * NULL.
	 */
	public static String getRawFolderNameByAccountFolderId(long account, long folderId, Connection conn)
			throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		String RawFolderName = null;
		try {
			stmt = conn.prepareStatement(GET_RAWFOLDERNAME_BY_ACCOUNT_FOLDERID);
			stmt.setLong(1, account);
			stmt.setLong(2, folderId);
			rset = stmt.executeQuery();
			if (null != rset && rset.next()) {
				RawFolderName = rset.getString("RawFolderName");
			}
		} finally {
			DBUtils.close(stmt, rset);
		}
		return RawFolderName;
	}

	/**
	 * Carries the size-and-quota procedure's outcome: a success flag that defaults to false and a
	 * root folder id that defaults to null.
	 */
	public static class updateFolderSizeAndQuotaResponse {
		private boolean retSuccess = false;
		private Long rootFolderId = null;

		public boolean isSuccess() {
			return retSuccess;
		}

		/**
		 * Sets the flag despite its getter-like name; the no-argument overload reads it.
		 */
		public void isSuccess(boolean retSuccess) {
			this.retSuccess = retSuccess;
		}

		public Long getRootFolderId() {
			return rootFolderId;
		}

		public void setRootFolderId(Long rootFolderId) {
			this.rootFolderId = rootFolderId;
		}

		@Override
		public String toString() {
			StringBuilder ret = new StringBuilder(
					"updateFolderSizeAndQuotaResponse => ");
			ret.append("RetVal : ").append(retSuccess)
					.append(", RootFolderId : ").append(rootFolderId);
			return ret.toString();
		}
	}

	public static long getParentByFolderID(long folderId) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return getParentByFolderID(folderId, conn);
		} finally {
			DBUtils.close(conn);
		}
	}

	private static final String GETPARENTBYFOLDERID = "SELECT Parent FROM UserFolderTable WITH (NOLOCK) WHERE FolderId=? and IsDeleted=0";
	
	/**
	 * Looks the folder up by id alone with NOLOCK and returns its Parent, or -999 when it is
	 * missing or deleted.
	 */
	public static long getParentByFolderID(long folderId, Connection conn)
			throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			int i = 0;
			stmt = conn.prepareStatement(GETPARENTBYFOLDERID);
			i++;
			stmt.setLong(i, folderId);
			rset = stmt.executeQuery();
			if (null == rset || !rset.next())
				return -999L;
			return rset.getLong("Parent");
		} finally {
			DBUtils.close(stmt, rset);
		}
	}
	
	/**
	 * get all expired folders
	 */
	private final static String SELECT_FOLDER_IN_SAME_PARENT = "SELECT FolderId, Time FROM UserFolderTable (NOLOCK) WHERE account = ? AND parent = ? AND IsDeleted = 0";
	public static ArrayList<String> getRecycleFolderInInterval(long account, 
			long parent, long interval) throws SQLException{
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return getRecycleFolderInInterval(account, parent, interval, conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}
	
	/**
	 * Returns the ids of live folders under the parent whose Time is more than interval
	 * milliseconds before the application's current clock. Example: interval 86400000 keeps
	 * folders older than one day. The comparison is done in Java, so the application clock, not
	 * the database clock, decides.
	 */
	public static ArrayList<String> getRecycleFolderInInterval(long account,
			long parent, long interval,Connection conn) throws SQLException{
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			ArrayList<String> list = new ArrayList<String>();
			stmt = conn.prepareStatement(SELECT_FOLDER_IN_SAME_PARENT);
			int i = 1;
			stmt.setLong(i++, account);
			stmt.setLong(i++, parent);
			
			rset = stmt.executeQuery();
			while(rset.next()){
				// Uses a strict greater-than, so a folder exactly interval old is not returned.
				if(System.currentTimeMillis() - rset.getTimestamp("Time").getTime() > interval){
					list.add(rset.getString("FolderId"));
				}
			};
			
			return list;
		} finally {
			DBUtils.closeQuietly(stmt, rset);
		}
	}
	
	//--------------------------------------------------
	private static String SELECT_FILES_OF_FOLDER_BY_ACCOUNT="select folder.FolderId, folder.RawFolderName as name, NULL as loc1,"
			+" NULL as loc2, 0 as FileSize, NULL as mimeType "
			+" from UserFolderTable folder (nolock) "
			+" where folder.account = ? and folder.IsDeleted = 0 and folder.parent = ? "
			+" union "
			+" select userfile.FileId as FolderId, userfile.RawFileName as name, userfile.Location1 "
			+" as loc1, userfile.Location2 as loc2, userfile.FileSize, userfile.MIMEtype "
			+" from UserFileTable userfile (nolock) "
			+" where userfile.Account = ? and userfile.IsDeleted = 0 "
			+" and userfile.parent = ? ";

	public static List<UserFileTable> getFilesOfFolderByAccount(long account,long folderID) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return getFilesOfFolderByAccount(account, folderID, conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}
	
	/**
	 * Lists the live direct children of a folder, both subfolders and files, as UserFileTable
	 * objects. Folder rows carry NULL locations and MIME type and size 0. UNION drops rows that
	 * are identical in every column. Row order is not fixed.
	 */
	public static List<UserFileTable> getFilesOfFolderByAccount(long account,long folderID,
			Connection conn) throws SQLException{
		PreparedStatement stmt = null;
		ResultSet rset = null;
		List<UserFileTable> list = new ArrayList<UserFileTable>();
		try{
			stmt = conn.prepareStatement(SELECT_FILES_OF_FOLDER_BY_ACCOUNT);
			int i = 1;
			stmt.setLong(i++, account);
			stmt.setLong(i++, folderID);
			stmt.setLong(i++, account);
			stmt.setLong(i++, folderID);
			
			rset = stmt.executeQuery();
			// Puts folder ids and file ids in the same fileid field; callers can tell folders
			// apart only by the NULL locations.
			while(rset.next()){
				UserFileTable file = new UserFileTable();
				file.setFileid(rset.getLong("FolderId"));
				file.setRawfilename(rset.getString("name"));
				file.setLocation1(rset.getString("loc1"));
				file.setLocation2(rset.getString("loc2"));
				file.setFilesize(rset.getLong("FileSize"));
				file.setMimetype(rset.getString("mimeType"));
				list.add(file);
			}
		} finally {
			DBUtils.closeQuietly(stmt, rset);
		}
		return list;
	}

	private static String SELECT_FOLDER_ID_BY_ACCOUNT = "select folder.FolderId, folder.RawFolderName as name "
			+" from UserFolderTable folder (nolock) "
			+" where folder.account = ? and folder.IsDeleted = 0 and (folder.FolderId = ?) ";
	
	public static UserFolderTable selectFolderInfoByAccount(long account, long folderID) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return selectFolderInfoByAccount(account, folderID, conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}
	
	/**
	 * Returns an empty UserFolderTable, not null, when the folder is missing or deleted; otherwise
	 * only FolderId and raw name are set.
	 */
	public static UserFolderTable selectFolderInfoByAccount(long account,long folderID,Connection conn) throws SQLException{
		PreparedStatement stmt = null;
		ResultSet rset = null;
		UserFolderTable userfolder = new UserFolderTable();
		try{
			stmt = conn.prepareStatement(SELECT_FOLDER_ID_BY_ACCOUNT);
			int i = 1;
			stmt.setLong(i++, account);
			stmt.setLong(i++, folderID);
			
			rset = stmt.executeQuery();
			if(rset.next()){
				userfolder.setFolderId(String.valueOf(rset.getLong("FolderId")));
				userfolder.setRawfoldername(rset.getString("name"));
			}
		} finally {
			DBUtils.closeQuietly(stmt, rset);
		}
		return userfolder;
	}
	
	
	//--------------------------
	// collects the ids and display names of the ancestor folders
	public static AncestorFolderInfo getAncestorFolder(long account,long folderID) throws SQLException{
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return getAncestorFolder(account, folderID, conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}
	
	/**
	 * Walks upward from the folder through visible rows, including the starting row, and adds one
	 * entry per row. The third selected column is Parent, so each entry pairs a row's Parent id
	 * with that row's own Display. A hidden folder ends the walk.
	 */
	public static AncestorFolderInfo getAncestorFolder(long account,long self,
			Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			AncestorFolderInfo info = new AncestorFolderInfo(self);
			stmt = conn.prepareStatement("WITH folders(Account,FolderId,Parent,Display) AS (" +
					"SELECT Account, FolderId, Parent, Display " +
					"FROM UserFolderTable (nolock) " +
					"WHERE Account = ? AND FolderId = ? " +
					"AND IsHidden = 0" +
					"UNION ALL " +
					"SELECT uft.Account,uft.FolderId, uft.Parent, uft.Display " +
					"FROM UserFolderTable uft (nolock) " +
					"JOIN folders f " +
					"ON uft.Account = f.Account " +
					"AND uft.FolderId = f.Parent " +
					"WHERE uft.IsHidden = 0) " +
					"SELECT * FROM folders " +
					"OPTION (MAXRECURSION 1000)");
			stmt.setLong(1, account);
			stmt.setLong(2, self);
			rset = stmt.executeQuery();
			while (rset.next()) {
				// Reads columns by position, 3 for Parent and 4 for Display, so changing the CTE
				// column list changes what is stored.
				info.addAncestor(rset.getLong(3), rset.getString(4));
			}
			return info;
		} finally {
			DBUtils.closeQuietly(stmt, rset);
		}
	}
	
	/**
	 * Fetches the marks through a scalar subquery, which SQL Server rejects if more than one
	 * FsEntryMark row has the same EntryId. No deletion filter is applied.
	 */
	private static String SELECT_FOLDER_DETAIL_BY_ACCOUNT_AND_FOLDERID = 
			"select Parent, Rawfoldername, Time, ContributorAccount, "
			+"(select mark.marks "
			+"from FsEntryMark mark (nolock) "
			+"where mark.EntryId = FolderId " 
			+") as marks "
			+"from userfoldertable folder1(nolock) "
			+"where folder1.Account = ? and FolderId = ? ";
	
	public static UserFolderTable getFolderDetailByAccountAndfolderId(
			long account, long folderId) throws SQLException{
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return getFolderDetailByAccountAndfolderId(account, folderId, conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}
	
	/**
	 * Returns null when no row matches. Otherwise sets parent, raw name, time, contributor
	 * (null-preserving) and marks.
	 */
	public static UserFolderTable getFolderDetailByAccountAndfolderId(
			long account, long folderId,
			Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		List<UserFolderTable> list = new ArrayList<UserFolderTable>();
		UserFolderTable folder = null;
		try {
			stmt = conn.prepareStatement(SELECT_FOLDER_DETAIL_BY_ACCOUNT_AND_FOLDERID);
			int i = 1;
			stmt.setLong(i++, account);
			stmt.setLong(i++, folderId);
			rset = stmt.executeQuery();
			if(rset.next()){
				folder = new UserFolderTable();
				folder.setParent(rset.getString("Parent"));
				folder.setRawfoldername(rset.getString("Rawfoldername"));
				folder.setTime(rset.getTimestamp("Time"));
				folder.setContributorAccount(null == rset
						.getObject("ContributorAccount") ? null : rset
						.getLong("ContributorAccount"));
				folder.setMarks(rset.getString("marks"));
			}
		} finally {
			DBUtils.closeQuietly(stmt, rset);
		}
		return folder;
	}

	private static String SELECT_ACCOUNT_SEARCHABLE_WITHIN_TIME = 
			" select FolderId, Parent, Time as createTime, RawFolderName, "
			+"( select mark.marks "
			+"from FsEntryMark mark (nolock) "
			+"where mark.EntryId = FolderId " 
			+") as marks "
			+"from userfoldertable (nolock) "
			+"where account = ? and Time <= ? ";

	public static List<UserFolderTable> getAccountSearchableWithinTime(
			long account,String date,int startRow,int endRow) throws SQLException{
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return getAccountSearchableWithinTime(account, date, startRow,
					endRow, conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}
	
	/**
	 * Wraps the base query with SQLUtil.dividSQLRows on createTime and then binds account, date
	 * text, startRow and endRow. The wrapped SQL must therefore add exactly two placeholders after
	 * the original two. Returns every folder with Time at or before the date, deleted or not.
	 */
	public static List<UserFolderTable> getAccountSearchableWithinTime(
			long account,String date,int startRow,int endRow,
			Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		List<UserFolderTable> list = new ArrayList<UserFolderTable>();
		try {
			// Passes the createTime alias as the row-division column, so the wrapper works on the
			// aliased name rather than Time.
			stmt = conn.prepareStatement(SQLUtil.dividSQLRows(
					SELECT_ACCOUNT_SEARCHABLE_WITHIN_TIME, "createTime", false));
			int i = 1;
			stmt.setLong(i++, account);
			stmt.setString(i++, date);
			stmt.setInt(i++, startRow);
			stmt.setInt(i++, endRow);
			rset = stmt.executeQuery();
			while(rset.next()){
				UserFolderTable folder = new UserFolderTable();
				folder.setFolderId(rset.getString("FolderId"));
				folder.setParent(rset.getString("Parent"));
				folder.setTime(rset.getTimestamp("createTime"));
				folder.setRawfoldername(rset.getString("RawFolderName"));
				folder.setMarks(rset.getString("marks"));
				list.add(folder);
			}
		} finally {
			DBUtils.closeQuietly(stmt, rset);
		}
		return list;
	}
	
	private static String UPDATENEWATTRIBUTE = "UPDATE UserFolderTable "
			+ "SET TimeForSyncCheck = ?, MachineName = ?, FInfo = ? WHERE Account = ? AND FolderId = ? AND TimeForSyncCheck IS NULL";
	
	public static int updateNewAttribute(long account,List<FolderBrowseBaseModel> updateList) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return updateNewAttribute(account,updateList,conn);
		} finally {
			DBUtils.close(conn);
		}
	}
	
	/**
	 * Fills TimeForSyncCheck, MachineName and FInfo only on folders where TimeForSyncCheck is
	 * still NULL, in batches of 50. Batch counts are not checked, so folders already filled or
	 * missing are skipped silently. Returns 1 whenever no exception occurs.
	 */
	public static int updateNewAttribute(long account, List<FolderBrowseBaseModel> updateList,
			Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		int i = 0;
		try {
			stmt = conn.prepareStatement(UPDATENEWATTRIBUTE);
			long count = 0;
			for (FolderBrowseBaseModel bm : updateList) {
				i = 0;
				i++;
				stmt.setLong(i, bm.getTimeForSyncCheck());
				i++;
				stmt.setString(i, bm.getMachineName());
				i++;
				stmt.setString(i, bm.getFInfo());
				i++;
				stmt.setLong(i, account);
				i++;
				stmt.setLong(i, Long.parseLong(bm.getId()));
				stmt.addBatch();
				count++;
				// Sends each full batch of 50 and resets the counter; leftovers go out after the
				// loop.
				if (count >= 50) {
					stmt.executeBatch();
					count = 0;
				}
			}
			if (count > 0) {
				stmt.executeBatch();
			}
			return 1;
		} catch (SQLException e) {
			throw new SQLException(e.getErrorCode() + " update UserFolderTable fail:" + e.getMessage(), e);
		} finally {
			DBUtils.close(stmt);
		}
	}
	
	/**
	 * Holds no SELECT keyword; selectTopFolderByTime prefixes "SELECT TOP(n) ". Rows with
	 * RootFolderId -3 are excluded and the rest are ordered by Time, deleted rows included.
	 */
	private static String SELECT_TOP_BY_TIME = "FolderId, Display, FInfo, TimeForSyncCheck, MachineName, "
			+"Time, Parent, IsDeleted, RootFolderId FROM UserFolderTable WHERE account = ? "
			+"AND Time >= ? AND RootFolderId != -3 ORDER BY TIME ";
	public static List<UserFolderTable> selectTopFolderByTime(long account,
			long time, int top, Long[] folderLastTime) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return selectTopFolderByTime(account, time, top, folderLastTime, conn);
		} finally {
			DBUtils.close(conn);
		}
	}

	/**
	 * Returns up to top folder rows changed at or after time, oldest first. It writes the Time of
	 * the last row read into folderLastTime[0], which a caller can use as the next start; with no
	 * rows the array is left untouched. Because the filter is >=, a later call from that time
	 * returns the last row again.
	 */
	public static List<UserFolderTable> selectTopFolderByTime(long account,
			long time, int top, Long[] folderLastTime, Connection conn)	throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			List<UserFolderTable> list = new ArrayList<UserFolderTable>();
			// Puts the row limit into the SQL text as an integer. Example: top 100 gives "SELECT
			// TOP(100) FolderId, ...".
			stmt = conn.prepareStatement(StringUtils.objcat(new Object[] { "SELECT TOP(", Integer.valueOf(top), ") ",
					SELECT_TOP_BY_TIME }));
			int i = 0;
			i++;
			stmt.setLong(i, account);
			i++;
			stmt.setTimestamp(i, new Timestamp(time));
			rset = stmt.executeQuery();
			while (rset.next()) {
				UserFolderTable uft = new UserFolderTable();
				uft.setFolderId(rset.getString("FolderId"));
				uft.setDisplay(rset.getString("Display"));
				uft.setfInfo(rset.getString("FInfo"));
				uft.setTimeForSyncCheck(null == rset.getObject("TimeForSyncCheck") ? null : rset.getLong("TimeForSyncCheck"));
				uft.setMachineName(rset.getString("MachineName"));
				// Overwrites the out value on each row, so after the loop it holds the newest Time
				// in this page.
				folderLastTime[0] = rset.getTimestamp("Time").getTime();
				uft.setTime(new Date(folderLastTime[0]));
				uft.setParent(rset.getString("Parent"));
				uft.setIsdeleted((short)rset.getLong("IsDeleted"));
				uft.setRootFolderId(null == rset.getObject("RootFolderId") ? null : rset.getLong("RootFolderId"));
				list.add(uft);
			}
			return list;
		} finally {
			DBUtils.closeQuietly(stmt, rset);
		}
	}
	
	private static String SELECT_MAX_TIME = "SELECT MAX(Time) AS LastChangedTime FROM UserFolderTable (NOLOCK) WHERE account = ? ";
	public static long getFolderLastChangedTime(long account) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return getFolderLastChangedTime(account, conn);
		} finally {
			DBUtils.close(conn);
		}
	}
	
	/**
	 * Returns the latest Time across all of the account's folder rows in epoch milliseconds, or 0
	 * when the account has none.
	 */
	public static long getFolderLastChangedTime(long account, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			stmt = conn.prepareStatement(SELECT_MAX_TIME);
			int i = 0;
			i++;
			stmt.setLong(i, account);
			rset = stmt.executeQuery();
			if (rset.next()) {
				// Checks for NULL because MAX over no rows returns a row with a NULL value rather
				// than no row.
				return null == rset.getTimestamp("LastChangedTime") ? 0 : rset.getTimestamp("LastChangedTime").getTime();
			}
			return 0;
		} finally {
			DBUtils.closeQuietly(stmt, rset);
		}
	}
	
	private static String SPECIAL_SELECT_BY_FOLDERID = "SELECT Parent, IsDeleted FROM UserFolderTable WHERE FolderId = ? ";

	public static UserFolderTable getParentAndIsDeleted(long folderId) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return getParentAndIsDeleted(folderId, conn);
		} finally {
			DBUtils.close(conn);
		}
	}
	
	/**
	 * Returns only Parent and IsDeleted for the id, with no account or deletion filter, or null
	 * when no row exists.
	 */
	public static UserFolderTable getParentAndIsDeleted(long folderId, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			stmt = conn.prepareStatement(SPECIAL_SELECT_BY_FOLDERID);
			int i = 0;
			i++;
			stmt.setLong(i, folderId);
			rset = stmt.executeQuery();
			if (!rset.next()) {
				return null;
			}
			UserFolderTable uft = new UserFolderTable();
			uft.setParent(rset.getString("Parent"));
			uft.setIsdeleted((short)rset.getLong("IsDeleted"));
			return uft;
		} finally {
			DBUtils.closeQuietly(stmt, rset);
		}
	}
	
	private static String SELECT_SOME_LAYER = "SELECT FolderId, Parent, Display FROM UserFolderTable "
			+"WHERE Account = ? AND IsDeleted = 0 ";

	public static Map<Long, List<FolderChildrenTreeModel>> getFolderChildrenLayer(long account,
			List<Long> folderIds, int level) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return getFolderChildrenLayer(account, folderIds, level, conn);
		} finally {
			DBUtils.close(conn);
		}
	}

	/**
	 * Groups the live direct children of the given folders by parent id and stamps every model
	 * with the given level. Parents without children are absent from the map. An empty id list
	 * gives "Parent IN ()", which SQL Server rejects.
	 */
	public static Map<Long, List<FolderChildrenTreeModel>> getFolderChildrenLayer(long account,
			List<Long> folderIds, int level, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		String parentSrt = null;
		try {
			Map<Long, List<FolderChildrenTreeModel>> map = new HashMap<>();
			// 這裡使用parentSrt這個String來接makeInSQLByParent(folderIds.size())
			parentSrt = makeInSQLByParent(folderIds.size());
			stmt = conn.prepareStatement(SELECT_SOME_LAYER + parentSrt);
			// 一如往例 int i = 0; i++; 使用setLong把sql中的?填上
			int i = 0;
			i++;
			stmt.setLong(i, account);
			// 因為parentSrt已經包含了sql中的and parent in(xxx,xxx...)，
			// 所以這裡可以直接遍歷那個list，然後把所有的folderId依序用setLong放上?
			for (Long folderId : folderIds) {
				i++;
				stmt.setLong(i, folderId);
			}
			// 執行query
			rset = stmt.executeQuery();
			// Fetches or creates the parent's list, then puts it back. For an existing key the put
			// only stores the same list again.
			while (rset.next()) {
				List<FolderChildrenTreeModel> list = null;
				if (map.containsKey(rset.getLong("Parent"))) {
					list = map.get(rset.getLong("Parent"));
				} else {
					list = new ArrayList<>();
				}
				FolderChildrenTreeModel model = new FolderChildrenTreeModel();
				model.setFolderId(rset.getLong("FolderId"));
				model.setParent(rset.getLong("Parent"));
				model.setDisplay(rset.getString("Display"));
				model.setTreeLevel(level);
				list.add(model);
				map.put(rset.getLong("Parent"), list);
			}
			return map;
		} finally {
			DBUtils.closeQuietly(stmt, rset);
		}
	}
	
	/**
	 * Adds two partial sums with UNION ALL. The file part has no IsDeleted filter, while the
	 * folder part counts only visible live subfolders.
	 */
	private static final String SUM_USED_CAPACITY_UNDER_FOLDER = "SELECT sum(size) as usedCapacity "
			+ " FROM ( "
			+ "\tSELECT sum(FileSize) as size "
			+ "\tFROM UserFileTable (nolock) "
			+ "\tWHERE Account = ? and parent = ? "
			+ "\tUNION ALL "
			+ "\tSELECT sum(ISNULL(treesize, 0)) as size "
			+ "\tFROM UserFolderTable (nolock) "
			+ "\tWHERE Account = ? and parent = ? and isdeleted=0 and IsHidden=0 " + " )as totalSize";

	/**
	 * 加總資料夾下一層檔案與子資料夾已使用的容量
	 * 
	 * @param account
	 * @param folderId
	 * @return
	 * @throws SQLException
	 */
	public static long sumUsedCapacityUnderFolder(long account, long folderId) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			log.trace("sumUsedCapacityUnderFolder conn open!");
			return sumUsedCapacityUnderFolder(conn, account, folderId);
		} finally {
			DBUtils.close(conn);
			log.trace("sumUsedCapacityUnderFolder conn close!");
		}
	}

	/**
	 * Returns the summed size of direct files plus the TreeSize of visible live direct subfolders.
	 * Example: files totalling 500 and subfolders totalling 300 give 800. With no files the NULL
	 * part is ignored by the outer SUM, giving 300. With nothing at all the result is NULL, read
	 * as 0.
	 */
	public static long sumUsedCapacityUnderFolder(Connection conn, long account, long folderId) throws SQLException {
		long usedCapacity = 0;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			stmt = conn.prepareStatement(SUM_USED_CAPACITY_UNDER_FOLDER);
			int i = 0;
			i++;
			stmt.setLong(i, account);
			i++;
			stmt.setLong(i, folderId);
			i++;
			stmt.setLong(i, account);
			i++;
			stmt.setLong(i, folderId);
			rs = stmt.executeQuery();
			// Reads the single aggregate row; getLong turns a NULL total into 0.
			if (rs.next()) {
				usedCapacity = rs.getLong("usedCapacity");
			}
		} finally {
			DBUtils.close(stmt);
		}
		return usedCapacity;
	}

	/**
	 * Combines Time values from files and folders that share the given RootFolderId, without any
	 * deletion filter, and takes the maximum.
	 */
	private static final String SELECT_LAST_CREATE_DATE = "SELECT MAX(TIME) as LastCreateTime FROM ( "
			+ "\tSELECT [TIME] "
			+ "\tFROM UserFileTable (nolock) "
			+ "\tWHERE Account = ? and RootfolderId = ? "
			+ "\tUNION "
			+ "\tSELECT [TIME] "
			+ "\tFROM UserFolderTable (nolock) "
			+ "\tWHERE Account = ? and RootfolderId = ? " + " ) as EntryTime";

	/**
	 * 找到該根資料夾下檔案與資料夾的最後時間
	 * 
	 * @param account
	 * @param folderId
	 * @return
	 * @throws SQLException
	 */

	public static Timestamp queryLastCreateDate(long account, long folderId) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			log.trace("FqueryLastCreateDate conn open!");
			return queryLastCreateDate(conn, account, folderId);
		} finally {
			DBUtils.close(conn);
			log.trace("queryLastCreateDate conn close!");
		}
	}

	/**
	 * Returns the latest Time among files and folders under the given root id, or null when there
	 * are none, since MAX over no rows is NULL.
	 */
	public static Timestamp queryLastCreateDate(Connection conn, long account, long folderId) throws SQLException {
		Timestamp lastDateTime = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			stmt = conn.prepareStatement(SELECT_LAST_CREATE_DATE);
			int i = 0;
			i++;
			stmt.setLong(i, account);
			i++;
			stmt.setLong(i, folderId);
			i++;
			stmt.setLong(i, account);
			i++;
			stmt.setLong(i, folderId);
			rs = stmt.executeQuery();
			if (rs.next()) {
				lastDateTime = rs.getTimestamp("LastCreateTime");
			}
		} finally {
			DBUtils.close(stmt);
		}
		return lastDateTime;
	}
	
	public static long getAccountByFolderIdAndIsDelete(long folderId)
			throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return getAccountByFolderIdAndIsDelete(folderId, conn);
		} finally {
			DBUtils.close(conn);
		}
	}

	/**
	 * Returns the owning account of a live folder, looked up by id alone with NOLOCK, or -999 when
	 * it is missing or deleted. Unlike getAccountByFolderId, orig-deleted folders are still found.
	 */
	public static long getAccountByFolderIdAndIsDelete(long folderId, Connection conn)
			throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		long accountId = -999;
		try {
			int i = 0;
			stmt = conn.prepareStatement("SELECT Account "
					+ "FROM UserFolderTable (nolock) "
					+ "WHERE FolderId = ? and IsDeleted = 0");
			i++;
			stmt.setLong(i, folderId);
			rset = stmt.executeQuery();
			if (null == rset || !rset.next()) {
				return accountId;
			}
			accountId = rset.getLong("account");
			return accountId;
		} finally {
			DBUtils.close(stmt, rset);
		}
	}
}
