/*
 * Reads and writes the FsEntry2Mate table, which links an owner Account and one entry (EntryId
 * plus an IsFolder flag) to mate accounts, each row with an optional Privilege. Most public
 * operations come in pairs: one overload borrows a connection from ConnectionUtil, passes it to
 * the overload that takes a Connection, and closes it in a finally block. Callers that already
 * hold a connection can therefore run several operations on it. Queries return sets of mate
 * accounts, a map from entry to its mate rows, member counts, or ListSharing rows that add folder
 * names, password, privilege and mark data from joined tables. Writes either replace an entry's
 * mates by deleting and then batch-inserting, or delete rows in batches.
 */
package net.obmevia.dao.omnistore;

import com.zallenor.utils.DBUtils;
import com.zallenor.utils.SQLUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.obmevia.dao.omnistore.modal.FsEntry2Mate;
import net.obmevia.dao.omnistore.modal.FsEntry2MateAccountInfoData;

import org.apache.commons.lang.StringUtils;

/**
 * Instances hold no fields. All SQL text lives in static constants and all per-call state lives in
 * locals, so the one shared instance carries nothing between calls.
 */
public class FsEntry2MateDAO {
	/**
	 * Despite its name, this query filters only by Account. It returns every mate row of every
	 * entry the account owns.
	 */
	private static final String FIND_MATES_BY_ACCOUNT_ENTRYID = "SELECT MateAccount, EntryId, IsFolder, Privilege FROM FsEntry2Mate WITH (NOLOCK) WHERE Account = ?";
	/**
	 * DISTINCT returns each mate once even when the account shares several entries with that mate.
	 */
	private static final String FIND_ALL_MATEACCOUNT_BY_ACCOUNT = "SELECT DISTINCT MateAccount FROM FsEntry2Mate WITH (NOLOCK) WHERE Account = ?";
	/**
	 * Removes all mate rows of one owner's entry. resetMates runs this before inserting the new
	 * set.
	 */
	private static final String CLEAR_ENTRY_ASSOCIATED = "DELETE FROM FsEntry2Mate WHERE Account = ? AND EntryId = ? AND IsFolder = ?";
	/**
	 * The column order Account, MateAccount, EntryId, IsFolder, Privilege matches the parameter
	 * order that both fillSaveStatement overloads bind.
	 */
	private static final String SAVE = "INSERT INTO FsEntry2Mate (Account ,MateAccount ,EntryId ,IsFolder, Privilege) VALUES (?,?,?,?,?)";

	//查詢我分享給他人的分享目錄(ClientSet is NULL)
	private static final String FIND_ALL_SHAREFOLDER_CLIENTSET_IS_NULL_BY_ACCOUNT = "SELECT DISTINCT a.[EntryId], a.[IsFolder], c.[RawFolderName] FROM FsEntry2Mate as a (nolock) "
			+ "INNER JOIN DataAccess2FsEntry (nolock) as b on a.[Account] = ? and a.[EntryId] = b.[EntryId] and b.[IsFolder] = ? and b.[ClientSet] is NULL "
			+ "INNER JOIN UserFolderTable as c (nolock) on c.[Account] = ? and a.[EntryId] = c.[FolderId] and c.[RootFolderId] != ?";

	//查詢我分享給他人的分享目錄(ClientSet = ?)
	private static final String FIND_ALL_SHAREFOLDER_CLIENTSET_NOT_NULL_BY_ACCOUNT = "SELECT DISTINCT a.[EntryId], a.[IsFolder], c.[RawFolderName] FROM FsEntry2Mate as a (nolock) "
			+ "INNER JOIN DataAccess2FsEntry (nolock) as b on a.[Account] = ? and a.[EntryId] = b.[EntryId] and b.[IsFolder] = ? and b.[ClientSet] = ? "
			+ "INNER JOIN UserFolderTable as c (nolock) on c.[Account] = ? and a.[EntryId] = c.[FolderId] and c.[RootFolderId] != ?";

	//查詢他人分享給我的分享目錄(ClientSet is NULL)
	private static final String FIND_ALL_FROM_OTHERS_SHAREFOLDER_CLIENTSET_IS_NULL_BY_MATEACCOUNT = "SELECT a.*, b.[Passwd], c.[RawFolderName], d.[UserId] FROM FsEntry2Mate as a (nolock) "
			+ "INNER JOIN DataAccess2FsEntry (nolock) as b on a.[MateAccount] = ? and a.[EntryId] = b.[EntryId] and b.[IsFolder] = ? and b.[ClientSet] is NULL "
			+ "INNER JOIN UserFolderTable as c (nolock) on c.[Account] = a.[Account] and a.[EntryId] = c.[FolderId] and c.[RootFolderId] != ? "
			+ "LEFT JOIN ACCOUNTINFo as d (nolock) on d.[Account] = a.[Account]";

	//查詢他人分享給我的分享目錄(ClientSet = ?)
	private static final String FIND_ALL_FROM_OTHERS_SHAREFOLDER_CLIENTSET_NOT_NULL_BY_MATEACCOUNT = "SELECT a.*, b.[Passwd], c.[RawFolderName], d.[UserId] FROM FsEntry2Mate as a (nolock) "
			+ "INNER JOIN DataAccess2FsEntry (nolock) as b on a.[MateAccount] = ? and a.[EntryId] = b.[EntryId] and b.[IsFolder] = ? and b.[ClientSet] = ? "
			+ "INNER JOIN UserFolderTable as c (nolock) on c.[Account] = a.[Account] and a.[EntryId] = c.[FolderId] and c.[RootFolderId] != ? "
			+ "LEFT JOIN ACCOUNTINFo as d (nolock) on d.[Account] = a.[Account]";
	
	//查詢我分享給他人的ACL分享目錄(ClientSet is NULL)
	private static final String FIND_ALL_ACLSHAREFOLDER_CLIENTSET_IS_NULL_BY_ACCOUNT = "SELECT DISTINCT a.[EntryId], a.[IsFolder], b.[Passwd], b.[NonMemberPrivilege], c.[RawFolderName], c.[RootFolderId], c.[Time], d.[Marks] FROM FsEntry2Mate as a (nolock) "
			+ "INNER JOIN DataAccess2FsEntry (nolock) as b on a.[Account] = ? and a.[EntryId] = b.[EntryId] and b.[IsFolder] = ? and b.[ClientSet] is NULL "
			+ "INNER JOIN UserFolderTable as c (nolock) on c.[Account] = ? and a.[EntryId] = c.[FolderId] and c.[RootFolderId] != ? "
			+ "LEFT JOIN FsEntryMark AS d (NOLOCK) ON d.[IsFolder] = a.[IsFolder] AND d.[Account] = a.[Account] AND d.[EntryId] = a.[EntryId] AND d.[EntryOwnerAccount] IS NULL ORDER BY c.[Time] DESC ";
	
	//查詢我分享給他人的ACL分享目錄(ClientSet = ?)
	private static final String FIND_ALL_ACLSHAREFOLDER_CLIENTSET_NOT_NULL_BY_ACCOUNT = "SELECT DISTINCT a.[EntryId], a.[IsFolder], b.[Passwd], b.[NonMemberPrivilege], c.[RawFolderName], c.[RootFolderId], c.[Time], d.[Marks] FROM FsEntry2Mate as a (nolock) "
			+ "INNER JOIN DataAccess2FsEntry (nolock) as b on a.[Account] = ? and a.[EntryId] = b.[EntryId] and b.[IsFolder] = ? and b.[ClientSet] = ? "
			+ "INNER JOIN UserFolderTable as c (nolock) on c.[Account] = ? and a.[EntryId] = c.[FolderId] and c.[RootFolderId] != ? "
			+ "LEFT JOIN FsEntryMark AS d (NOLOCK) ON d.[IsFolder] = a.[IsFolder] AND d.[Account] = a.[Account] AND d.[EntryId] = a.[EntryId] AND d.[EntryOwnerAccount] IS NULL ORDER BY c.[Time] DESC ";
	
	//查詢他人分享給我的ACL分享目錄(ClientSet is NULL)
	private static final String FIND_ALL_FROM_OTHERS_ACLFOLDER_CLIENTSET_IS_NULL_BY_MATEACCOUNT = "SELECT a.*, b.[Passwd], b.[NonMemberPrivilege], c.[RawFolderName], c.[RootFolderId], c.[Time], d.[UserId], e.[Marks] FROM FsEntry2Mate as a (nolock) "
			+ "INNER JOIN DataAccess2FsEntry (nolock) as b on a.[MateAccount] = ? and a.[EntryId] = b.[EntryId] and b.[IsFolder] = ? and b.[ClientSet] is NULL "
			+ "INNER JOIN UserFolderTable as c (nolock) on c.[Account] = a.[Account] and a.[EntryId] = c.[FolderId] and c.[RootFolderId] != ? "
			+ "LEFT JOIN ACCOUNTINFo as d (nolock) on d.[Account] = a.[Account] "
			+ "LEFT JOIN FsEntryMark AS e (NOLOCK) ON e.[IsFolder] = a.[IsFolder] AND e.[EntryOwnerAccount] = c.[Account] AND e.[EntryId] = c.[FolderId] AND e.[Account] = ? ORDER BY c.[Time] DESC ";
	
	//查詢他人分享給我的ACL分享目錄(ClientSet = ?)
	private static final String FIND_ALL_FROM_OTHERS_ACLFOLDER_CLIENTSET_NOT_NULL_BY_MATEACCOUNT = "SELECT a.*, b.[Passwd], b.[NonMemberPrivilege], c.[RawFolderName], c.[RootFolderId], c.[Time], d.[UserId], e.[Marks] FROM FsEntry2Mate as a (nolock) "
			+ "INNER JOIN DataAccess2FsEntry (nolock) as b on a.[MateAccount] = ? and a.[EntryId] = b.[EntryId] and b.[IsFolder] = ? and b.[ClientSet] = ? "
			+ "INNER JOIN UserFolderTable as c (nolock) on c.[Account] = a.[Account] and a.[EntryId] = c.[FolderId] and c.[RootFolderId] != ? "
			+ "LEFT JOIN ACCOUNTINFo as d (nolock) on d.[Account] = a.[Account] "
			+ "LEFT JOIN FsEntryMark AS e (NOLOCK) ON e.[IsFolder] = a.[IsFolder] AND e.[EntryOwnerAccount] = c.[Account] AND e.[EntryId] = c.[FolderId] AND e.[Account] = ? ORDER BY c.[Time] DESC ";
	
	//移除分享目錄
	private static final String REJECT_SHAREFOLDER = "DELETE FROM FsEntry2Mate WHERE MateAccount = ? AND EntryId = ? AND IsFolder = 1";
	
	//計算分享目錄人數
	private static final String GET_SHAREFOLDERCOUNT = "SELECT COUNT(MateAccount) as member FROM FsEntry2Mate WHERE EntryId = ? AND IsFolder = 1";
	
	//getAllShareDataAccess 抓取所有分享者
	private static final String SELECT_AccountAllShareDataAcess2FsEntry = "SELECT a.Account, "
			+ "a.EntryId, a.MateAccount,"
			+ " a.Privilege, a.isFolder, b.userid "
			+ " FROM FsEntry2Mate as a (nolock) "
			+ " Left JOIN ACCOUNTINFo as b (nolock) on a.MateAccount = b.Account "
			+ " where a.Account = ? ";
	
	//getTotalAllShareDataAccess 抓取所有分享者總數
	private static final String SELECT_TotalAccountAllShareDataAcess2FsEntry = "SELECT count(a.EntryId) as total "
			+ " FROM FsEntry2Mate as a (nolock) "
			+ " Left JOIN ACCOUNTINFo as b (nolock) on a.MateAccount = b.Account "
			+ " WHERE a.Account = ? ";
	
	/**
	 * Created eagerly at class load. The constructor below is private, so getInstance always hands
	 * out this same object.
	 */
	private static FsEntry2MateDAO self = new FsEntry2MateDAO();

	private FsEntry2MateDAO() {}
	
	public static FsEntry2MateDAO getInstance() {
		return self;
	}
	
	/**
	 * Result is empty when the account has no mate rows.
	 */
	public Set<Long> getAllMateAccountByAccount(long account) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return getAllMateAccountByAccount(account, conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}
	
	/**
	 * Each MateAccount is boxed into a HashSet. getLong turns a SQL NULL into 0, so such a row
	 * would add 0.
	 */
	public Set<Long> getAllMateAccountByAccount(long account, Connection conn) throws SQLException {
		Set<Long> mateAccountSet = new HashSet<Long>();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			stmt = conn.prepareStatement(FIND_ALL_MATEACCOUNT_BY_ACCOUNT);
			stmt.setLong(1, account);
			rs = stmt.executeQuery();
			while (rs.next()) {
				mateAccountSet.add(new Long(rs.getLong("MateAccount")));
			}
			return mateAccountSet;
		} finally {
			// conn is not passed here, so a connection owned by the caller stays open for further
			// calls.
			DBUtils.closeQuietly(stmt, rs);
		}
	}

	public Map<FsEntry2Mate.FsEntry, Set<FsEntry2Mate>> getMates(long account) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return getMates(account, conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}

	/**
	 * Grouping example: the rows (mate 7, entry 5, folder), (mate 8, entry 5, folder) and (mate 7,
	 * entry 9, file) give two keys. Entry 5 as a folder maps to the rows for 7 and 8, and entry 9
	 * as a file maps to the row for 7. The grouping relies on FsEntry keys built from the same
	 * EntryId and IsFolder matching in the HashMap.
	 */
	public Map<FsEntry2Mate.FsEntry, Set<FsEntry2Mate>> getMates(long account, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		Map<FsEntry2Mate.FsEntry, Set<FsEntry2Mate>> mates = new HashMap<FsEntry2Mate.FsEntry, Set<FsEntry2Mate>>();
		try {
			stmt = conn.prepareStatement(FIND_MATES_BY_ACCOUNT_ENTRYID);
			stmt.setLong(1, account);
			rs = stmt.executeQuery();
			initMatesMap(account, rs, mates);
			return mates;
		} finally {
			DBUtils.closeQuietly(stmt, rs);
		}
	}

	private void initMatesMap(long account, ResultSet rs, Map<FsEntry2Mate.FsEntry, Set<FsEntry2Mate>> mates) throws SQLException {
		while (rs.next()) {
			// Privilege is read with getObject and cast to Integer, so a NULL column stays null
			// instead of becoming 0. The cast expects the driver to return an Integer for this
			// column.
			FsEntry2Mate value = new FsEntry2Mate(account, rs.getLong("MateAccount"), rs.getLong("EntryId"), rs.getBoolean("IsFolder"), (Integer) rs.getObject("Privilege"));
			FsEntry2Mate.FsEntry key = new FsEntry2Mate.FsEntry(rs.getLong("EntryId"), rs.getBoolean("IsFolder"));
			// The set for an entry is created on that entry's first row. Later rows for the same
			// key add to it.
			if (mates.get(key) == null) {
				Set<FsEntry2Mate> mateSet = new HashSet<FsEntry2Mate>();
				mates.put(key, mateSet);
			}
			Set<FsEntry2Mate> mateList = mates.get(key);
			mateList.add(value);

			mates.put(key, mateList);
		}
	}

	public void resetMates(long entryId, boolean isFolder, long account, Set<Long> mateAccountSet) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			resetMates(entryId, isFolder, account, mateAccountSet, conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}

	/**
	 * The delete runs first, so inserts never meet leftover rows for this entry. Unless the caller
	 * has turned auto-commit off and commits itself, the delete is applied on its own. A failing
	 * batch insert then leaves the entry with fewer mates, or none. An empty set only clears the
	 * entry. Rows are stored with a NULL privilege.
	 */
	public void resetMates(long entryId, boolean isFolder, long account, Set<Long> mateAccountSet, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		try {
			clearMates(entryId, isFolder, account, conn);
			stmt = conn.prepareStatement(SAVE);
			// The Set guarantees no mate account is inserted twice within one call.
			for (Long mateAccount : mateAccountSet) {
				fillSaveStatement(entryId, isFolder, account, stmt, mateAccount);
				stmt.addBatch();
			}
			// When mateAccountSet is empty, the batch holds no statements.
			stmt.executeBatch();
		} finally {
			DBUtils.closeQuietly(stmt);
		}
	}

	public void resetMates(long entryId, boolean isFolder, long account, Map<Long,Integer> mateAccounts) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			resetMates(entryId, isFolder, account, mateAccounts, conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}

	/**
	 * Same as the Set version, except each map value is stored as that mate's Privilege. A null
	 * value throws NullPointerException when fillSaveStatement unboxes it for setInt. By then the
	 * delete has already run.
	 */
	public void resetMates(long entryId, boolean isFolder, long account, Map<Long,Integer> mateAccounts, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		try {
			clearMates(entryId, isFolder, account, conn);
			stmt = conn.prepareStatement(SAVE);
			for (Iterator<Long> itm = mateAccounts.keySet().iterator(); itm.hasNext();) {
				Long mateAccount = itm.next();
				fillSaveStatement(entryId, isFolder, account, stmt, mateAccount, mateAccounts.get(mateAccount));
				stmt.addBatch();
			}
			stmt.executeBatch();
		} finally {
			DBUtils.closeQuietly(stmt);
		}
	}

	/**
	 * Public so callers can drop an entry's mates on their own connection without inserting new
	 * ones.
	 */
	public void clearMates(long entryId, boolean isFolder, long account, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement(CLEAR_ENTRY_ASSOCIATED);
			fillClearEntryAssociatedStatement(entryId, isFolder, account, stmt);
			stmt.executeUpdate();
		} finally {
			DBUtils.closeQuietly(stmt);
		}
	}

	/**
	 * Binds Account, EntryId and IsFolder in the order CLEAR_ENTRY_ASSOCIATED expects. The
	 * pre-increment makes the first index 1.
	 */
	private void fillClearEntryAssociatedStatement(long entryId, boolean isFolder, long account, PreparedStatement stmt) throws SQLException {
		int i = 0;
		stmt.setLong(++i, account);
		stmt.setLong(++i, entryId);
		stmt.setBoolean(++i, isFolder);
	}

	private void fillSaveStatement(long entryId, boolean isFolder, long account, PreparedStatement stmt, Long mateAccount) throws SQLException {
		int i = 0;
		stmt.setLong(++i, account);
		stmt.setLong(++i, mateAccount);
		stmt.setLong(++i, entryId);
		stmt.setBoolean(++i, isFolder);
		// The NULL is typed as INTEGER to match the Privilege column.
		stmt.setNull(++i, java.sql.Types.INTEGER);
	}

	private void fillSaveStatement(long entryId, boolean isFolder, long account, PreparedStatement stmt, Long mateAccount, Integer privilege) throws SQLException {
		int i = 0;
		stmt.setLong(++i, account);
		stmt.setLong(++i, mateAccount);
		stmt.setLong(++i, entryId);
		stmt.setBoolean(++i, isFolder);
		// Auto-unboxing here requires privilege to be non-null.
		stmt.setInt(++i, privilege);
	}
	
	/**
	 * 查詢所有我分享給他人的分享目錄
	 */
	public ArrayList<ListSharing> getAllShareFolder(long account, String userId, String clientSet) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return getAllShareFolder(account, userId, clientSet, conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}
	
	/**
	 * Two SQL texts exist because "ClientSet = NULL" never matches in SQL; a null clientSet has to
	 * use the IS NULL form. The index walk for a null clientSet is 1 account, 2 true, 3 account, 4
	 * -26. With a clientSet it is 1 account, 2 true, 3 clientSet, 4 account, 5 -26.
	 */
	public ArrayList<ListSharing> getAllShareFolder(long account, String userId, String clientSet, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		ArrayList<ListSharing> list = new ArrayList<ListSharing>();
		try {
			long rootFolderId = -26l;
			if (null == clientSet) {
				stmt = conn.prepareStatement(FIND_ALL_SHAREFOLDER_CLIENTSET_IS_NULL_BY_ACCOUNT);
			} else {
				stmt = conn.prepareStatement(FIND_ALL_SHAREFOLDER_CLIENTSET_NOT_NULL_BY_ACCOUNT);
			}
			
			int i = 0;
			stmt.setLong(++i, account);
			// Binds DataAccess2FsEntry.IsFolder, so only folder access rows are joined.
			stmt.setBoolean(++i, true);
			if (null != clientSet) {
				stmt.setString(++i, clientSet);
			}
			stmt.setLong(++i, account);
			// Binds the RootFolderId inequality, which drops folders whose RootFolderId is -26.
			stmt.setLong(++i, -26l);
			rs = stmt.executeQuery();
			while (rs.next()) {
				// Every row carries the caller's userId and account with isPasswordAccess false.
				// Time, privilege, RootFolderId and marks are left null.
				list.add(new ListSharing(userId, account, rs.getLong("EntryId"), rs.getBoolean("IsFolder"), false, rs.getString("RawFolderName")));
			}
			return list;
		} finally {
			DBUtils.closeQuietly(stmt, rs);
		}
	}
	
	/**
	 * 查詢我分享給他人的ACL分享目錄
	 */
	public ArrayList<ListSharing> getAllACLShareFolder(long account, String userId, String clientSet) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return getAllACLShareFolder(account, userId, clientSet, conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}
	
	/**
	 * Same parameter layout as getAllShareFolder. The SQL also returns password, non-member
	 * privilege, RootFolderId, time and the owner's own mark, which is the FsEntryMark row whose
	 * EntryOwnerAccount is NULL. Rows come ordered by folder Time, newest first.
	 */
	public ArrayList<ListSharing> getAllACLShareFolder(long account, String userId, String clientSet, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		ArrayList<ListSharing> list = new ArrayList<ListSharing>();
		try {
			long rootFolderId = -26l;
			if (null == clientSet) {
				stmt = conn.prepareStatement(FIND_ALL_ACLSHAREFOLDER_CLIENTSET_IS_NULL_BY_ACCOUNT);
			} else {
				stmt = conn.prepareStatement(FIND_ALL_ACLSHAREFOLDER_CLIENTSET_NOT_NULL_BY_ACCOUNT);
			}
			
			int i = 0;
			stmt.setLong(++i, account);
			stmt.setBoolean(++i, true);
			if (null != clientSet) {
				stmt.setString(++i, clientSet);
			}
			stmt.setLong(++i, account);
			stmt.setLong(++i, -26l);
			
			rs = stmt.executeQuery();
			while (rs.next()) {
				// isPasswordAccess is true when Passwd is not null, not empty and not whitespace
				// only. Privilege is fixed at 255 for every row of the owner's listing. NULL
				// NonMemberPrivilege and RootFolderId stay null through the casts.
				list.add(new ListSharing(userId, account, rs.getLong("EntryId"), rs.getBoolean("IsFolder"), rs.getTimestamp("Time"), !StringUtils.isBlank(rs.getString("Passwd")), rs.getString("RawFolderName"), 255, (Integer) rs.getObject("NonMemberPrivilege"), (Long)rs.getObject("RootFolderId"), rs.getString("Marks")));
			}
			return list;
		} finally {
			DBUtils.closeQuietly(stmt, rs);
		}
	}
	
	/**
	 * 查詢他人分享給我的分享目錄
	 */
	public ArrayList<ListSharing> getAllFromOthersShareFolder(long mateAccount, String clientSet) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return getAllFromOthersShareFolder(mateAccount, clientSet, conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}
	
	/**
	 * mateAccount is the receiving account; the owner Account and UserId come from each row. The
	 * index walk is 1 mateAccount, 2 true, then the optional clientSet, then -26. Unlike the
	 * owner-side query there is no fourth parameter.
	 */
	public ArrayList<ListSharing> getAllFromOthersShareFolder(long mateAccount, String clientSet, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		ArrayList<ListSharing> list = new ArrayList<ListSharing>();
		try {
			long rootFolderId = -26l;
			if (null == clientSet) {
				stmt = conn.prepareStatement(FIND_ALL_FROM_OTHERS_SHAREFOLDER_CLIENTSET_IS_NULL_BY_MATEACCOUNT);
			} else {
				stmt = conn.prepareStatement(FIND_ALL_FROM_OTHERS_SHAREFOLDER_CLIENTSET_NOT_NULL_BY_MATEACCOUNT);
			}
			
			int i = 0;
			stmt.setLong(++i, mateAccount);
			stmt.setBoolean(++i, true);
			if (null != clientSet) {
				stmt.setString(++i, clientSet);
			}
			stmt.setLong(++i, -26l);
			rs = stmt.executeQuery();
			while (rs.next()) {
				// UserId comes from a LEFT JOIN, so it is null when the owner has no ACCOUNTINFo
				// row.
				list.add(new ListSharing(rs.getString("UserId"), rs.getLong("Account"), rs.getLong("EntryId"), rs.getBoolean("IsFolder"), !StringUtils.isBlank(rs.getString("Passwd")), rs.getString("RawFolderName")));
			}
			return list;
		} finally {
			DBUtils.closeQuietly(stmt, rs);
		}		
	}
	
	/**
	 * 查詢他人分享給我的ACL分享目錄
	 */
	public ArrayList<ListSharing> getAllFromOthersACLFolder(long mateAccount, String clientSet) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return getAllFromOthersACLFolder(mateAccount, clientSet, conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}
	
	/**
	 * This uses one more parameter than the non-ACL query. The final mateAccount binds
	 * FsEntryMark.Account, so the marks returned are the recipient's own marks on the owner's
	 * folder. For a null clientSet the indexes are 1 mateAccount, 2 true, 3 -26, 4 mateAccount;
	 * with a clientSet they are 1, 2, 3 clientSet, 4 -26, 5 mateAccount.
	 */
	public ArrayList<ListSharing> getAllFromOthersACLFolder(long mateAccount, String clientSet, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		ArrayList<ListSharing> list = new ArrayList<ListSharing>();
		try {
			long rootFolderId = -26l;
			if (null == clientSet) {
				stmt = conn.prepareStatement(FIND_ALL_FROM_OTHERS_ACLFOLDER_CLIENTSET_IS_NULL_BY_MATEACCOUNT);
			} else {
				stmt = conn.prepareStatement(FIND_ALL_FROM_OTHERS_ACLFOLDER_CLIENTSET_NOT_NULL_BY_MATEACCOUNT);
			}
			
			int i = 0;
			stmt.setLong(++i, mateAccount);
			stmt.setBoolean(++i, true);
			if (null != clientSet) {
				stmt.setString(++i, clientSet);
			}
			stmt.setLong(++i, -26l);
			stmt.setLong(++i, mateAccount);
			
			rs = stmt.executeQuery();
			while (rs.next()) {	
				// Unlike the owner-side ACL list, privilege is taken from this mate's own
				// FsEntry2Mate row and may be null.
				list.add(new ListSharing(rs.getString("UserId"), rs.getLong("Account"), rs.getLong("EntryId"), rs.getBoolean("IsFolder"), rs.getTimestamp("Time"), !StringUtils.isBlank(rs.getString("Passwd")), rs.getString("RawFolderName"), (Integer) rs.getObject("Privilege"), (Integer) rs.getObject("NonMemberPrivilege"), (Long)rs.getObject("RootFolderId"), rs.getString("Marks")));
			}
			return list;
		} finally {
			DBUtils.closeQuietly(stmt, rs);
		}		
	}
	
	/**
	 * 移除收到的分享目錄
	 */
	public int rejectShareFolder(long mateAccount, String[] entry) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return rejectShareFolder(mateAccount, entry, conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}
	
	/**
	 * Each id is parsed with Long.parseLong, so a non-numeric id throws NumberFormatException.
	 * Batches already flushed before it have already executed. Batches go out every 100 ids: 250
	 * ids run at 100 and at 200, and the last 50 run after the loop. The method returns 1 whenever
	 * it finishes without an exception.
	 */
	public int rejectShareFolder(long mateAccount, String[] entry, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement(REJECT_SHAREFOLDER);
			long count = 0;
			for (String id: entry) {
				int i = 0;
				stmt.setLong(++i, mateAccount);
				stmt.setLong(++i, Long.parseLong(id));
				stmt.addBatch();
				
				count++;
				// Resetting count starts the next group of 100. The statement's batch is cleared
				// by executeBatch.
				if (count >= 100) {
					checkBatchUpdate(stmt.executeBatch());
					count = 0;
				}
			}
			// Skipped when the id count is an exact multiple of 100 or zero, so no empty batch is
			// sent.
			if (count > 0) {
				checkBatchUpdate(stmt.executeBatch());
			}
			return 1;
		} finally {
			DBUtils.closeQuietly(stmt);
		}
	}

	/**
	 * Throws if any delete in the batch reports 0 rows, meaning the mate had no folder row for
	 * that id. Positive counts and Statement.SUCCESS_NO_INFO (-2) pass.
	 */
	private static void checkBatchUpdate(int[] excute) throws SQLException {
		for (int result : excute) {
			if (result == 0) {
				throw new SQLException("delete shareFolder fail");
			}
		}
	}
	
	/**
	 * 計算分享目錄人數
	 */
	public Map<String, Integer> getEntryIdCount(String[] entry) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return getEntryIdCount(entry, conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}
	
	/**
	 * Runs one COUNT query per id on the same statement. COUNT always yields one row, so every id
	 * gets an entry, with 0 when the folder has no mates. The count covers mates of all owners
	 * because Account is not filtered. Keys are the original strings: a repeated id is stored
	 * once, while "07" and "7" become separate keys.
	 */
	public Map<String, Integer> getEntryIdCount(String[] entry, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		Map<String, Integer> list = new HashMap<String, Integer>();
		try {
			stmt = conn.prepareStatement(GET_SHAREFOLDERCOUNT);
			for (String id: entry) {
				int i = 0;
				stmt.setLong(++i, Long.parseLong(id));
				// Re-executing a statement closes its previous ResultSet under JDBC, so the
				// finally block only has the last one left to close.
				rs = stmt.executeQuery();
				while (rs.next()) {
					list.put(id, rs.getInt("member"));
				}
			}
			return list;
		} finally {
			DBUtils.closeQuietly(stmt, rs);
		}
	}
	
	public ListSharing getBulletinSharingOthers(long account, long entryId, long operateAccount) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return getBulletinSharingOthers(account, entryId, operateAccount, conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}
	
	/**
	 * Picks the SQL by whether the operator owns the folder. The owner sees their own mark; anyone
	 * else sees the mark they put on the owner's folder. Owner indexes are 1 account, 2 entryId, 3
	 * -26. Otherwise they are 1 operateAccount, 2 account, 3 entryId, 4 -26.
	 */
	public ListSharing getBulletinSharingOthers(long account, long entryId, long operateAccount, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			long rootFolderId = -26l;
			boolean isOwnerOperator = (account == operateAccount);
			stmt = (isOwnerOperator ? conn.prepareStatement(USERFOLDERTABLE_LEFT_JOIN_ACCOUNTINFO) : conn.prepareStatement(USERFOLDERTABLE_LEFT_JOIN_ACCOUNTINFO_NOT_MARK_ENTRYID_OWNER));
			
			int i = 0;
			if (!isOwnerOperator) stmt.setLong(++i, operateAccount);
			stmt.setLong(++i, account);
			stmt.setLong(++i, entryId);
			stmt.setLong(++i, -26l);
			rset = stmt.executeQuery();
			// Returns null when no folder row matches, including a folder whose RootFolderId is
			// -26.
			if (!rset.next()) return null;
			
			// Only the first row is read. The LEFT JOIN to FsEntry2Mate can yield one row per
			// mate, so Privilege comes from whichever row arrives first, or is null when the
			// folder has no mates.
			return new ListSharing(rset.getString("UserId"), account, entryId, true, rset.getTimestamp("Time"), false, rset.getString("RawFolderName"), (Integer) rset.getObject("Privilege"), null, (Long)rset.getObject("RootFolderId"), rset.getString("Marks"));
		} finally {
			DBUtils.closeQuietly(stmt, rset);
		}	
	}
	
	/**
	 * Query for the owner. The FsEntryMark row with EntryOwnerAccount NULL is the owner's own
	 * mark. It takes three parameters: Account, FolderId and the excluded RootFolderId.
	 */
	private static final String USERFOLDERTABLE_LEFT_JOIN_ACCOUNTINFO = "SELECT a.[RawFolderName], a.[RootFolderId], a.[Time], b.[Privilege], c.[userid], d.[Marks] FROM UserFolderTable AS a (NOLOCK) "
			+ "LEFT JOIN FsEntry2Mate AS b (NOLOCK) ON b.[Account] = a.[Account] AND b.[EntryId] = a.[FolderId] "
			+ "LEFT JOIN ACCOUNTINFo AS c (NOLOCK) ON c.[Account] = a.[Account] "
			+ "LEFT JOIN FsEntryMark AS d (NOLOCK) ON d.[IsFolder] = 1 AND d.[Account] = a.[Account] AND d.[EntryId] = a.[FolderId] AND d.[EntryOwnerAccount] IS NULL "
			+ "WHERE a.[Account] = ? AND a.[FolderId] = ? AND a.[RootFolderId] != ? ";
	
	/**
	 * Query for a non-owner. The first of its four parameters binds FsEntryMark.Account to the
	 * viewer, and EntryOwnerAccount must equal the folder's owner.
	 */
	private static final String USERFOLDERTABLE_LEFT_JOIN_ACCOUNTINFO_NOT_MARK_ENTRYID_OWNER = "SELECT a.[RawFolderName], a.[RootFolderId], a.[Time], b.[Privilege], c.[userid], d.[Marks] FROM UserFolderTable AS a (NOLOCK) "
			+ "LEFT JOIN FsEntry2Mate AS b (NOLOCK) ON b.[Account] = a.[Account] AND b.[EntryId] = a.[FolderId] "
			+ "LEFT JOIN ACCOUNTINFo AS c (NOLOCK) ON c.[Account] = a.[Account] "
			+ "LEFT JOIN FsEntryMark AS d (NOLOCK) ON d.[IsFolder] = 1 AND d.[EntryOwnerAccount] = a.[Account] AND d.[EntryId] = a.[FolderId] AND d.[Account] = ? "
			+ "WHERE a.[Account] = ? AND a.[FolderId] = ? AND a.[RootFolderId] != ? ";
	
	/**
	 * A non-static inner class, so creating one outside this DAO needs an enclosing DAO instance.
	 * Fields are package-private, and marks is the only field with a setter.
	 */
	public class ListSharing {
		
		String userId;
		long account;
		long entryId;
		boolean isFolder;
		Date time;
		boolean isPasswordAccess;
		String rawFolderName;
		Integer privilege;
		Integer nonMemberPrivilege;
		Long rootFolderId;
		String marks;
		
		public ListSharing (String userId, long account, long entryId, boolean isFolder, boolean isPasswordAccess, String rawFolderName) {
			// Delegates with time, privilege, nonMemberPrivilege, rootFolderId and marks all null.
			this(userId, account, entryId, isFolder, null, isPasswordAccess, rawFolderName, null, null, null, null);
		}
		
		public ListSharing (String userId, long account, long entryId, boolean isFolder, boolean isPasswordAccess, String rawFolderName, Integer privilege, Long rootFolderId) {
			// Delegates with time, nonMemberPrivilege and marks null.
			this(userId, account, entryId, isFolder, null, isPasswordAccess, rawFolderName, privilege, null, rootFolderId, null);
		}
		
		public ListSharing (String userId, long account, long entryId, boolean isFolder, Date time, boolean isPasswordAccess, String rawFolderName, Integer privilege, Integer nonMemberPrivilege, Long rootFolderId, String marks) {
			this.userId = userId;
			this.account = account;
			this.entryId = entryId;
			this.isFolder = isFolder;
			this.time = time;
			this.isPasswordAccess = isPasswordAccess;
			this.rawFolderName = rawFolderName;
			this.privilege = privilege;
			this.nonMemberPrivilege = nonMemberPrivilege;
			this.rootFolderId = rootFolderId;
			this.marks = marks;
		}

		public String getUserId() {
			return userId;
		}

		public long getAccount() {
			return account;
		}

		public long getEntryId() {
			return entryId;
		}
		
		public boolean isFolder() {
			return isFolder;
		}
		
		public Date getTime() {
			return time;
		}
		
		public boolean isPasswordAccess() {
			return isPasswordAccess;
		}

		public String getRawFolderName() {
			return rawFolderName;
		}
		
		public Integer getPrivilege() {
			return privilege;
		}
		
		public Integer getNonMemberPrivilege() {
			return nonMemberPrivilege;
		}

		public Long getRootFolderId() {
			return rootFolderId;
		}

		public String getMarks() {
			return marks;
		}

		/**
		 * The only mutator, so marks can be filled in after the row is built.
		 */
		public void setMarks(String marks) {
			this.marks = marks;
		}
	}
	
	/**
	 * SQLUtil.dividSQLRows rewrites the query for paging ordered by EntryId, ascending or
	 * descending per desc. The code then binds startRow and endRow as parameters 2 and 3 after the
	 * account. A NULL Privilege becomes 0. The int account is widened to long by setLong.
	 */
	public static List<FsEntry2MateAccountInfoData> getAllShareDataAccess(int account, int startRow, int endRow, boolean desc, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		List<FsEntry2MateAccountInfoData> list = new ArrayList<FsEntry2MateAccountInfoData>();
		try {
			int i = 0;
			stmt = conn.prepareStatement(SQLUtil.dividSQLRows(SELECT_AccountAllShareDataAcess2FsEntry, "EntryId", desc));
			stmt.setLong(++i, account);
			stmt.setLong(++i, startRow);
			stmt.setLong(++i, endRow);
			
			rset = stmt.executeQuery();
			while (rset.next()) {
				int privilege = (rset.getObject("Privilege") == null) ? 0 : (Integer)rset.getObject("Privilege");
				FsEntry2MateAccountInfoData data =
						new FsEntry2MateAccountInfoData(rset.getLong("Account"),
								rset.getLong("EntryId"),
								rset.getLong("MateAccount"),
								rset.getBoolean("IsFolder"),
								privilege,
								rset.getString("userid"));
				list.add(data);
			}
		} catch (SQLException e) {
			throw e;
		} finally {
			DBUtils.close(stmt, rset);
		}
		return list;
	}
	
	/**
	 * Counts one per FsEntry2Mate row, so an entry shared with three mates adds 3. The total is 0
	 * when the query returns no row.
	 */
	public static int getTotalAllShareDataAccess(long account, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		int total = 0;
		try {
			int i = 0;
			stmt = conn.prepareStatement(SELECT_TotalAccountAllShareDataAcess2FsEntry);
			stmt.setLong(++i, account);
			rset = stmt.executeQuery();
			if (rset.next()) total = rset.getInt ("total");
		} catch (SQLException e) {
			throw e;
		} finally {
			DBUtils.close(stmt, rset);
		}
		return total;
	}

	/**
	 * Only folder rows are matched, since IsFolder is fixed to 1.
	 */
	private static final String FIND_FSENTRY_MATE = "SELECT MateAccount FROM FsEntry2Mate WHERE Account = ? AND EntryId = ? AND IsFolder = 1";

	public Set<Long> findFsEntryMates(long account, long folderId) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return findFsEntryMates(account, folderId, conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}

	public Set<Long> findFsEntryMates(long account, long folderId, Connection conn) throws SQLException {
		Set<Long> mateSet = new HashSet<Long>();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			stmt = conn.prepareStatement(FIND_FSENTRY_MATE);
			int i = 0;
			i++;
			stmt.setLong(i, account);
			i++;
			stmt.setLong(i, folderId);
			rs = stmt.executeQuery();
			while (rs.next()) {
				// Column 1 is MateAccount, the only selected column.
				long mateAccount = rs.getLong(1);
				mateSet.add(new Long(mateAccount));
			}
			return mateSet;
		} finally {
			DBUtils.closeQuietly(stmt, rs);
		}

	}

	/**
	 * GROUP BY yields each mate once across all of the account's entries, files included.
	 */
	private static final String FIND_ADMIN_MEMBER = "SELECT MateAccount FROM FsEntry2Mate WHERE Account = ? group by MateAccount";

	public Set<Long> findAdminMember(long account) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return findAdminMember(account, conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}
	
	public Set<Long> findAdminMember(long account, Connection conn) throws SQLException {
		Set<Long> mateSet = new HashSet<Long>();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			stmt = conn.prepareStatement(FIND_ADMIN_MEMBER);
			int i = 0;
			i++;
			stmt.setLong(i, account);
			rs = stmt.executeQuery();
			while (rs.next()) {
				long mateAccount = rs.getLong(1);
				mateSet.add(new Long(mateAccount));
			}
			return mateSet;
		} finally {
			DBUtils.closeQuietly(stmt, rs);
		}
	}

	/**
	 * IsFolder is fixed to 1 and Privilege to 255, so this always stores a folder row with that
	 * privilege.
	 */
	private static final String INSERT_FS_ENTRY_2_MATE = "INSERT INTO FsEntry2Mate (Account ,MateAccount ,EntryId ,IsFolder ,Privilege) VALUES (?,?,?,1,255)";

	public void saveFsEntry2Mate(long account, long mateAccount, long entryId) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			saveFsEntry2Mate(account, mateAccount, entryId, conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}

	/**
	 * Inserts exactly one row per call and performs no check for an existing row.
	 */
	public void saveFsEntry2Mate(long account, long mateAccount, long entryId, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement(INSERT_FS_ENTRY_2_MATE);
			int i = 0;
			i++;
			stmt.setLong(i, account);
			i++;
			stmt.setLong(i, mateAccount);
			i++;
			stmt.setLong(i, entryId);
			stmt.executeUpdate();
		} finally {
			DBUtils.closeQuietly(stmt);
		}

	}

	/**
	 * Deletes every row between the account and the mate, across all entries and both entry kinds.
	 */
	private static final String DELETE_FS_ENTRY_2_MATE = "DELETE FsEntry2Mate where Account = ? and MateAccount = ?";

	public void deleteFsEntry2Mate(long account, List<Long> unexistAccounts) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			deleteFsEntry2Mate(account, unexistAccounts, conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}

	/**
	 * Switches the connection to manual commit so the whole batch commits at once, and the setting
	 * stays off when the method returns. If executeBatch throws, commit is skipped and the outcome
	 * depends on how the caller handles the connection. An empty list runs an empty batch and then
	 * commits.
	 */
	public void deleteFsEntry2Mate(long account, List<Long> unexistAccounts, Connection conn) throws SQLException {
		conn.setAutoCommit(false);
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement(DELETE_FS_ENTRY_2_MATE);
			
			for (Long unexistAccount : unexistAccounts) {
				int i = 0;
				i++;
				stmt.setLong(i, account);
				i++;
				stmt.setLong(i, unexistAccount);
				stmt.addBatch();
			}
			stmt.executeBatch();
			conn.commit();
		} finally {
			DBUtils.closeQuietly(stmt);
		}

	}
}
