// Stand-in for Microsoft SQL Server (part of the SQLServerDriver stand-in): the usp_* stored
// procedures the code calls. Their bodies are not in the code base, so each is written here from
// what its callers pass and read back, over the tables of src/main/resources/sql/osdb.sql, and
// registered in H2 as a Java alias of the same name.
package com.microsoft.sqlserver.jdbc;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.h2.tools.SimpleResultSet;

/**
 * Procedures that give rows return a ResultSet; H2 also calls them while preparing, with the
 * connection "jdbc:columnlist:connection", to learn the columns, and then they change nothing.
 * Procedures without rows return a count. An OUT parameter at position N is handed back in the
 * session variable @usp_out_N, which the stand-in's CallableStatement reads.
 */
public final class SQLServerStandInProcedures {

	private static final String[] NAMES = { "usp_checkParentShare", "usp_checkguestowner", "usp_findOwner",
			"usp_getUserEntry", "usp_delBunchFolders", "usp_moveBackupPC", "usp_sumFolderSize_nolock",
			"usp_UpdateFolderSizeAndQuota", "usp_getFolderChildrenTree_nolock", "usp_insertDefaultFolders",
			"usp_insertSlot", "usp_findAHealthFileRelay", "usp_getUserFileTypeStatistics" };

	private static final String NOT_DELETED = "(IsDeleted IS NULL OR IsDeleted = 0)";

	private SQLServerStandInProcedures() {
	}

	static void createAliases(Statement stmt) throws SQLException {
		for (String name : NAMES) {
			stmt.execute("CREATE ALIAS IF NOT EXISTS dbo." + name + " FOR \"" + SQLServerStandInProcedures.class.getName() + "."
					+ name + "\"");
		}
	}

	// ---- sharing and ownership

	/**
	 * usp_checkParentShare @FileId: one row (IsSharing) telling whether the file's folder or one
	 * of its ancestors is shared (1) or not (0); no row for an unknown file.
	 */
	public static ResultSet usp_checkParentShare(Connection conn, long fileId) throws SQLException {
		SimpleResultSet rs = result("IsSharing", Types.INTEGER);
		if (isColumnList(conn)) {
			return rs;
		}
		Object[] file = row(conn, "SELECT Account, Parent FROM UserFileTable WHERE FileId = ?", fileId);
		if (file == null) {
			return rs;
		}
		int sharing = 0;
		for (long folder : ancestors(conn, toLong(file[0]), toLong(file[1]))) {
			Object[] f = row(conn, "SELECT IsSharing FROM UserFolderTable WHERE FolderId = ?", folder);
			if (f != null && toLong(f[0]) != 0) {
				sharing = 1;
				break;
			}
		}
		rs.addRow(sharing);
		return rs;
	}

	/**
	 * usp_findOwner @Account, @UserId, @FId, @IsFolder: one row (Account = the entry's owner)
	 * when the user owns the entry, or the entry or a folder above it is shared with the user
	 * (FsEntry2Mate) or published (DataAccess2FsEntry); no row otherwise. A user id is used when
	 * no account is given.
	 */
	public static ResultSet usp_findOwner(Connection conn, Long account, String userId, Long entryId, Integer isFolder)
			throws SQLException {
		SimpleResultSet rs = result("Account", Types.BIGINT);
		if (isColumnList(conn) || entryId == null) {
			return rs;
		}
		long user = account == null ? 0 : account;
		if (user <= 0 && userId != null) {
			Object[] a = row(conn, "SELECT Account FROM AccountInfo WHERE UserId = ?", userId);
			user = a == null ? 0 : toLong(a[0]);
		}
		boolean folder = isFolder != null && isFolder != 0;
		Object[] entry = folder ? row(conn, "SELECT Account, Parent FROM UserFolderTable WHERE FolderId = ?", entryId)
				: row(conn, "SELECT Account, Parent FROM UserFileTable WHERE FileId = ?", entryId);
		if (entry == null) {
			return rs;
		}
		long owner = toLong(entry[0]);
		if (owner == user || isShared(conn, user, entryId, folder)) {
			rs.addRow(owner);
			return rs;
		}
		for (long f : ancestors(conn, owner, toLong(entry[1]))) {
			if (isShared(conn, user, f, true)) {
				rs.addRow(owner);
				break;
			}
		}
		return rs;
	}

	private static boolean isShared(Connection conn, long user, long entryId, boolean folder) throws SQLException {
		int f = folder ? 1 : 0;
		return row(conn, "SELECT 1 FROM DataAccess2FsEntry WHERE EntryId = ? AND IsFolder = ?", entryId, f) != null
				|| row(conn, "SELECT 1 FROM FsEntry2Mate WHERE EntryId = ? AND IsFolder = ? AND MateAccount = ?", entryId, f, user) != null;
	}

	/**
	 * usp_checkguestowner @Account, @UserId, @FolderId: the unencrypted, undeleted child folders
	 * of the folder.
	 */
	public static ResultSet usp_checkguestowner(Connection conn, long account, String userId, long folderId) throws SQLException {
		PreparedStatement ps = conn.prepareStatement("SELECT FolderId, Display, Attribute, IsSharing, IsEncrypted, [Time] "
				+ "FROM UserFolderTable WHERE Account = ? AND Parent = ? AND IsEncrypted = 0 AND " + NOT_DELETED
				+ " ORDER BY Display");
		ps.setLong(1, account);
		ps.setLong(2, folderId);
		return ps.executeQuery();
	}

	/**
	 * usp_checkguestowner @Account, @UserId, @FolderId, @Start, @End, @SortBy: the undeleted child
	 * folders with their publication (EntryID), mark and metadata, changed between Start and End
	 * when both are given, sorted by SortBy ("Display", "Time", "TreeSize" or "FolderId", with
	 * ASC or DESC; Display otherwise).
	 */
	public static ResultSet usp_checkguestowner(Connection conn, long account, String userId, long folderId, String start,
			String end, String sortBy) throws SQLException {
		String order = "Display";
		if (sortBy != null && sortBy.trim().matches("(?i)(Display|Time|TreeSize|FolderId)(\\s+(ASC|DESC))?")) {
			order = sortBy.trim();
		}
		boolean period = start != null && end != null;
		PreparedStatement ps = conn.prepareStatement("SELECT f.Account, f.FolderId, f.Display, f.Attribute, f.[Time], "
				+ "f.TreeSize, f.IsBackupFolder, f.IsEncrypted, f.IsOrigDeleted, f.IsSharing, da.EntryId AS EntryID, mrk.Marks, "
				+ "m.Author, m.Description, m.Domain, m.Name, m.Tag, m.Version "
				+ "FROM UserFolderTable f "
				+ "LEFT OUTER JOIN DataAccess2FsEntry da ON da.EntryId = f.FolderId AND da.IsFolder = 1 "
				+ "LEFT OUTER JOIN FsEntryMark mrk ON mrk.EntryId = f.FolderId AND mrk.IsFolder = 1 AND mrk.Account = f.Account "
				+ "LEFT OUTER JOIN (SELECT FolderId, MAX(Author) AS Author, MAX(Description) AS Description, MAX(Domain) AS Domain, "
				+ "MAX(Name) AS Name, MAX(Tag) AS Tag, MAX(Version) AS Version FROM UserFolderMetadata GROUP BY FolderId) m "
				+ "ON m.FolderId = f.FolderId "
				+ "WHERE f.Account = ? AND f.Parent = ? AND (f.IsDeleted IS NULL OR f.IsDeleted = 0) "
				+ (period ? "AND f.[Time] BETWEEN ? AND ? " : "") + "ORDER BY " + order);
		ps.setLong(1, account);
		ps.setLong(2, folderId);
		if (period) {
			ps.setString(3, start);
			ps.setString(4, end);
		}
		return ps.executeQuery();
	}

	// ---- browsing

	/**
	 * usp_getUserEntry @Account, @Folder, @Language: every undeleted, unhidden folder and file
	 * directly in the folder, folders first, by display name.
	 */
	public static ResultSet usp_getUserEntry(Connection conn, long account, String folder, String language) throws SQLException {
		return userEntries(conn, account, folder, language, null, null, false, 0, 0);
	}

	/**
	 * usp_getUserEntry @Account, @Folder, @Language, @ClientType, @ProductName, @Manufacturer,
	 * @ClientVersion, @PageNo, @PageSize, @TotalCount OUTPUT, @ServiceId: page PageNo (from 1) of
	 * PageSize entries (all when PageSize is 0 or less); TotalCount gets the number of entries.
	 */
	public static ResultSet usp_getUserEntry(Connection conn, long account, String folder, String language, Integer clientType,
			String productName, String manufacturer, String clientVersion, Integer pageNo, Integer pageSize, Integer totalCount,
			Integer serviceId) throws SQLException {
		return userEntries(conn, account, folder, language, null, null, true, pageNo == null ? 0 : pageNo,
				pageSize == null ? 0 : pageSize);
	}

	/**
	 * As the form above, counting only the entries changed between @Start and @End.
	 */
	public static ResultSet usp_getUserEntry(Connection conn, long account, String folder, String language, Integer clientType,
			String productName, String manufacturer, String clientVersion, Integer pageNo, Integer pageSize, Integer totalCount,
			Integer serviceId, String start, String end) throws SQLException {
		return userEntries(conn, account, folder, language, start, end, true, pageNo == null ? 0 : pageNo,
				pageSize == null ? 0 : pageSize);
	}

	private static ResultSet userEntries(Connection conn, long account, String folder, String language, String start, String end,
			boolean paged, int pageNo, int pageSize) throws SQLException {
		Long parent = null;
		try {
			parent = Long.valueOf(folder.trim());
		} catch (RuntimeException e) {
			// not a folder id: no entries
		}
		String period = start != null && end != null ? " AND x.[Time] BETWEEN ? AND ?" : "";
		String folders = "SELECT 1 AS IsFolder, x.Account, CAST(x.FolderId AS VARCHAR(32)) AS Id, x.Display, x.Attribute, x.[Time], "
				+ "x.TreeSize AS treesize, CAST(0 AS BIGINT) AS FileSize, CAST(NULL AS INT) AS Version, 0 AS IsInfected, "
				+ "x.IsBackupFolder AS IsBackup, x.IsEncrypted, x.IsOrigDeleted, x.IsSharing, "
				+ "CAST(NULL AS VARCHAR(64)) AS FileExtension, x.RawFolderName AS RawFileName, CAST(NULL AS VARCHAR(255)) AS MIMEType, "
				+ "m.Author AS MetadataAuthor, m.Description AS MetadataDescription, m.Display AS MetadataDisplay, "
				+ "m.Domain AS MetadataDomain, m.Name AS MetadataName, CAST(NULL AS VARCHAR(16)) AS MetadataSharedCode, "
				+ "m.Tag AS MetadataTag, m.Version AS MetadataVersion, da.EntryId AS SharedEntryId, mrk.Marks "
				+ "FROM UserFolderTable x "
				+ "LEFT OUTER JOIN UserFolderMetadata m ON m.FolderId = x.FolderId AND m.Language = ? "
				+ "LEFT OUTER JOIN DataAccess2FsEntry da ON da.EntryId = x.FolderId AND da.IsFolder = 1 "
				+ "LEFT OUTER JOIN FsEntryMark mrk ON mrk.EntryId = x.FolderId AND mrk.IsFolder = 1 AND mrk.Account = x.Account "
				+ "WHERE x.Account = ? AND x.Parent = ? AND (x.IsDeleted IS NULL OR x.IsDeleted = 0) "
				+ "AND (x.IsHidden IS NULL OR x.IsHidden = 0)" + period;
		String files = "SELECT 0, x.Account, CAST(x.FileId AS VARCHAR(32)), x.Display, x.Attribute, x.[Time], "
				+ "CAST(0 AS BIGINT), x.FileSize, x.Version, x.IsInfected, x.IsBackupFile, x.IsEncrypted, x.IsOrigDeleted, "
				+ "CASE WHEN EXISTS (SELECT 1 FROM UserSharedFiles usf WHERE usf.FileId = x.FileId) THEN 1 ELSE 0 END, "
				+ "x.FileExtension, x.RawFileName, x.MIMEType, m.Author, m.Description, m.Display, m.Domain, m.Name, "
				+ "CAST(NULL AS VARCHAR(16)), m.Tag, m.Version, da.EntryId, mrk.Marks "
				+ "FROM UserFileTable x "
				+ "LEFT OUTER JOIN UserFileMetadata m ON m.FileId = x.FileId AND m.Language = ? "
				+ "LEFT OUTER JOIN DataAccess2FsEntry da ON da.EntryId = x.FileId AND da.IsFolder = 0 "
				+ "LEFT OUTER JOIN FsEntryMark mrk ON mrk.EntryId = x.FileId AND mrk.IsFolder = 0 AND mrk.Account = x.Account "
				+ "WHERE x.Account = ? AND x.Parent = ? AND (x.IsDeleted IS NULL OR x.IsDeleted = 0)" + period;
		String paging = pageSize > 0 ? " OFFSET ? ROWS FETCH NEXT ? ROWS ONLY" : "";
		PreparedStatement ps = conn.prepareStatement(folders + " UNION ALL " + files + " ORDER BY IsFolder DESC, Display" + paging);
		int i = 0;
		for (int part = 0; part < 2; part++) {
			ps.setString(++i, language);
			ps.setLong(++i, account);
			if (parent == null) {
				ps.setNull(++i, Types.BIGINT);
			} else {
				ps.setLong(++i, parent);
			}
			if (period.length() > 0) {
				ps.setString(++i, start);
				ps.setString(++i, end);
			}
		}
		if (pageSize > 0) {
			ps.setLong(++i, (long) Math.max(pageNo - 1, 0) * pageSize);
			ps.setInt(++i, pageSize);
		}
		if (paged && !isColumnList(conn)) {
			long total = 0;
			if (parent != null) {
				List<Object> params = new ArrayList<Object>();
				params.add(account);
				params.add(parent);
				if (period.length() > 0) {
					params.add(start);
					params.add(end);
				}
				total = toLong(row(conn, "SELECT COUNT(*) FROM UserFolderTable x WHERE x.Account = ? AND x.Parent = ? AND "
						+ "(x.IsDeleted IS NULL OR x.IsDeleted = 0) AND (x.IsHidden IS NULL OR x.IsHidden = 0)" + period,
						params.toArray())[0])
						+ toLong(row(conn, "SELECT COUNT(*) FROM UserFileTable x WHERE x.Account = ? AND x.Parent = ? AND "
								+ "(x.IsDeleted IS NULL OR x.IsDeleted = 0)" + period, params.toArray())[0]);
			}
			setOut(conn, 10, total);
		}
		return ps.executeQuery();
	}

	/**
	 * usp_getFolderChildrenTree_nolock @Account, @FolderId, @Depth: the folders below the folder
	 * down to Depth levels (all when Depth is 0 or less), deleted ones included, in tree order:
	 * Sort is the path of folder ids from the folder, TreeLevel 1 for its children.
	 */
	public static ResultSet usp_getFolderChildrenTree_nolock(Connection conn, long account, long folderId, int depth)
			throws SQLException {
		SimpleResultSet rs = result("Account", Types.BIGINT, "FolderId", Types.BIGINT, "Parent", Types.BIGINT, "Display",
				Types.VARCHAR, "RawFolderName", Types.VARCHAR, "IsDeleted", Types.INTEGER, "IsOrigDeleted", Types.INTEGER, "Sort",
				Types.VARCHAR, "TreeLevel", Types.INTEGER);
		if (isColumnList(conn)) {
			return rs;
		}
		addChildren(conn, rs, account, folderId, "", 1, depth);
		return rs;
	}

	private static void addChildren(Connection conn, SimpleResultSet rs, long account, long parent, String path, int level, int depth)
			throws SQLException {
		if (depth > 0 && level > depth) {
			return;
		}
		for (Object[] f : rows(conn, "SELECT FolderId, Display, RawFolderName, IsDeleted, IsOrigDeleted FROM UserFolderTable "
				+ "WHERE Account = ? AND Parent = ? ORDER BY FolderId", account, parent)) {
			long id = toLong(f[0]);
			String sort = path + String.format("%019d", id) + "/";
			rs.addRow(account, id, parent, f[1], f[2], (int) toLong(f[3]), (int) toLong(f[4]), sort, level);
			addChildren(conn, rs, account, id, sort, level + 1, depth);
		}
	}

	/**
	 * usp_sumFolderSize_nolock @Account, @FolderId: one row with the number of undeleted files
	 * and folders below the folder and the total size of the files (NULL when there are none).
	 */
	public static ResultSet usp_sumFolderSize_nolock(Connection conn, long account, long folderId) throws SQLException {
		SimpleResultSet rs = result("FileCount", Types.BIGINT, "FolderCount", Types.BIGINT, "TotalFileSize", Types.BIGINT);
		if (isColumnList(conn)) {
			return rs;
		}
		List<Long> folders = new ArrayList<Long>();
		folders.add(folderId);
		for (int i = 0; i < folders.size(); i++) {
			for (Object[] f : rows(conn, "SELECT FolderId FROM UserFolderTable WHERE Account = ? AND Parent = ? AND " + NOT_DELETED,
					account, folders.get(i))) {
				folders.add(toLong(f[0]));
			}
		}
		long files = 0;
		Long size = null;
		for (long folder : folders) {
			Object[] sum = row(conn, "SELECT COUNT(*), SUM(FileSize) FROM UserFileTable WHERE Account = ? AND Parent = ? AND "
					+ NOT_DELETED, account, folder);
			files += toLong(sum[0]);
			if (sum[1] != null) {
				size = (size == null ? 0 : size) + toLong(sum[1]);
			}
		}
		rs.addRow(files, (long) folders.size() - 1, size);
		return rs;
	}

	// ---- changes to the tree

	/**
	 * usp_UpdateFolderSizeAndQuota @Account, @EntryId, @IsFolder, @Size: adds Size to the tree
	 * size of the folder (for a file: of its folder) and of every folder above it, and to the
	 * account's used space. One row: RetVal 0 and Root (the top folder reached, NULL for the root)
	 * on success, RetVal 1 when the entry is not the account's.
	 */
	public static ResultSet usp_UpdateFolderSizeAndQuota(Connection conn, long account, long entryId, int isFolder, long size)
			throws SQLException {
		SimpleResultSet rs = result("RetVal", Types.INTEGER, "Root", Types.BIGINT);
		if (isColumnList(conn)) {
			return rs;
		}
		long folder = entryId;
		if (isFolder == 0) {
			Object[] file = row(conn, "SELECT Parent FROM UserFileTable WHERE Account = ? AND FileId = ?", account, entryId);
			if (file == null) {
				rs.addRow(1, null);
				return rs;
			}
			folder = toLong(file[0]);
		}
		Long root = null;
		while (folder > 0) {
			Object[] f = row(conn, "SELECT Parent FROM UserFolderTable WHERE Account = ? AND FolderId = ?", account, folder);
			if (f == null) {
				if (root == null) {
					rs.addRow(1, null);
					return rs;
				}
				break;
			}
			update(conn, "UPDATE UserFolderTable SET TreeSize = ISNULL(TreeSize, 0) + ? WHERE FolderId = ?", size, folder);
			root = folder;
			folder = toLong(f[0]);
		}
		if (update(conn, "UPDATE UserQuotaTable SET UsedSpace = ISNULL(UsedSpace, 0) + ?, [Time] = GETDATE() WHERE Account = ?",
				size, account) == 0) {
			update(conn, "INSERT INTO UserQuotaTable (Account, UsedSpace, [Time]) VALUES (?, ?, GETDATE())", account, size);
		}
		rs.addRow(0, root);
		return rs;
	}

	/**
	 * usp_delBunchFolders @Account, @FolderIds (comma separated), @ChildOnly, @CleanOrigDeleted,
	 * @Size OUTPUT: marks the folders (only what is in them when ChildOnly is 1), every folder
	 * below them and their files deleted; with CleanOrigDeleted 1 the files are marked deleted
	 * for good (IsOrigDeleted) too. Size gets the total size of the files so marked. Returns the
	 * number of folders marked.
	 */
	public static int usp_delBunchFolders(Connection conn, long account, String folderIds, int childOnly, int cleanOrigDeleted,
			Long size) throws SQLException {
		List<Long> folders = new ArrayList<Long>();
		List<Long> marked = new ArrayList<Long>();
		for (String id : folderIds == null ? new String[0] : folderIds.split(",")) {
			if (id.trim().matches("\\d+")) {
				folders.add(Long.valueOf(id.trim()));
				if (childOnly == 0) {
					marked.add(Long.valueOf(id.trim()));
				}
			}
		}
		for (int i = 0; i < folders.size(); i++) {
			for (Object[] f : rows(conn, "SELECT FolderId FROM UserFolderTable WHERE Account = ? AND Parent = ? AND " + NOT_DELETED,
					account, folders.get(i))) {
				folders.add(toLong(f[0]));
				marked.add(toLong(f[0]));
			}
		}
		long total = 0;
		for (long folder : folders) {
			Object[] sum = row(conn, "SELECT SUM(FileSize) FROM UserFileTable WHERE Account = ? AND Parent = ? AND " + NOT_DELETED,
					account, folder);
			total += toLong(sum[0]);
			update(conn, "UPDATE UserFileTable SET IsDeleted = 1, IsOrigDeleted = CASE WHEN ? = 1 THEN 1 ELSE IsOrigDeleted END, "
					+ "[Time] = GETDATE() WHERE Account = ? AND Parent = ? AND " + NOT_DELETED, cleanOrigDeleted, account, folder);
		}
		for (long folder : marked) {
			update(conn, "UPDATE UserFolderTable SET IsDeleted = 1, [Time] = GETDATE() WHERE Account = ? AND FolderId = ?", account,
					folder);
		}
		setOut(conn, 5, total);
		return marked.size();
	}

	/**
	 * usp_moveBackupPC @Account, @FolderId: the folder stops being a backup computer's home
	 * folder: its BackupComputerTable row goes and it becomes an ordinary folder where it is.
	 * Returns the number of rows changed.
	 */
	public static int usp_moveBackupPC(Connection conn, long account, long folderId) throws SQLException {
		return update(conn, "DELETE FROM BackupComputerTable WHERE Account = ? AND HomeFolderId = ?", account, folderId)
				+ update(conn, "UPDATE UserFolderTable SET IsBackupFolder = 0, [Time] = GETDATE() WHERE Account = ? AND FolderId = ?",
						account, folderId);
	}

	/**
	 * usp_insertDefaultFolders @Account, @Language: creates the account's default folders, the
	 * UserDefaultFolders rows of the language (parent 0 ones at the top, the others in the folder
	 * made for their parent row). Returns the number of folders made.
	 */
	public static int usp_insertDefaultFolders(Connection conn, long account, String language) throws SQLException {
		Map<Long, Long> made = new LinkedHashMap<Long, Long>();
		made.put(0L, 0L);
		List<Object[]> defaults = rows(conn, "SELECT idx, parent, base64Display, RawFolderName, isShared FROM UserDefaultFolders "
				+ "WHERE language = ? ORDER BY parent, idx", language);
		boolean progress = true;
		while (progress) {
			progress = false;
			for (Object[] d : defaults) {
				long idx = toLong(d[0]);
				Long parent = made.get(toLong(d[1]));
				if (made.containsKey(idx) || parent == null) {
					continue;
				}
				PreparedStatement ps = conn.prepareStatement("INSERT INTO UserFolderTable (Account, Parent, RootFolderId, Display, "
						+ "RawFolderName, IsSharing, IsEncrypted, IsBackupFolder, IsHidden, IsDeleted, IsOrigDeleted, TreeSize, [Time]) "
						+ "VALUES (?, ?, ?, ?, ?, ?, 0, 0, 0, 0, 0, 0, GETDATE())", Statement.RETURN_GENERATED_KEYS);
				try {
					ps.setLong(1, account);
					ps.setLong(2, parent);
					ps.setObject(3, parent == 0 ? null : made.get(rootOf(made, defaults, idx)));
					ps.setString(4, (String) d[2]);
					ps.setString(5, (String) d[3]);
					ps.setLong(6, toLong(d[4]));
					ps.executeUpdate();
					ResultSet keys = ps.getGeneratedKeys();
					keys.next();
					long id = keys.getLong(1);
					made.put(idx, id);
					if (parent == 0) {
						update(conn, "UPDATE UserFolderTable SET RootFolderId = ? WHERE FolderId = ?", id, id);
					}
				} finally {
					ps.close();
				}
				progress = true;
			}
		}
		return made.size() - 1;
	}

	private static long rootOf(Map<Long, Long> made, List<Object[]> defaults, long idx) {
		long current = idx;
		for (int guard = 0; guard < defaults.size(); guard++) {
			for (Object[] d : defaults) {
				if (toLong(d[0]) == current) {
					if (toLong(d[1]) == 0) {
						return current;
					}
					current = toLong(d[1]);
					break;
				}
			}
		}
		return current;
	}

	// ---- relays, slots and statistics

	/**
	 * usp_insertSlot @MachineId, @SessionId, @FileId, @Account, @MaxSlot: takes an upload slot on
	 * the machine when it holds fewer than MaxSlot. One row: status "0" when the slot was taken,
	 * "1" when the machine is full.
	 */
	public static ResultSet usp_insertSlot(Connection conn, String machineId, String sessionId, long fileId, long account,
			int maxSlot) throws SQLException {
		SimpleResultSet rs = result("status", Types.VARCHAR);
		if (isColumnList(conn)) {
			return rs;
		}
		long used = toLong(row(conn, "SELECT COUNT(*) FROM SlotManager WHERE MachineId = ?", machineId)[0]);
		if (used >= maxSlot) {
			rs.addRow("1");
			return rs;
		}
		update(conn, "INSERT INTO SlotManager (MachineId, SessionId, FileId, Account, Status, CreateTime, LastActiveTime) "
				+ "VALUES (?, ?, ?, ?, '0', GETDATE(), GETDATE())", machineId, sessionId, fileId, account);
		rs.addRow("0");
		return rs;
	}

	/**
	 * usp_findAHealthFileRelay @HealthTimeDiff: one row naming, for the relay types FILE, INFO,
	 * CONTENT and RSS, the relay with the best score among those enabled (RelayStatus 0), healthy
	 * (Status 0) and reported within HealthTimeDiff seconds; the URL is its MachineIp. No row when
	 * no FILE relay qualifies.
	 */
	public static ResultSet usp_findAHealthFileRelay(Connection conn, int healthTimeDiff) throws SQLException {
		SimpleResultSet rs = result("FileRelayId", Types.VARCHAR, "FileRelayURL", Types.VARCHAR, "InfoRelayId", Types.VARCHAR,
				"InfoRelayURL", Types.VARCHAR, "ContentRelayId", Types.VARCHAR, "ContentRelayURL", Types.VARCHAR, "RssRelayId",
				Types.VARCHAR, "RssRelayURL", Types.VARCHAR);
		if (isColumnList(conn)) {
			return rs;
		}
		Object[] values = new Object[8];
		String[] types = { "FILE", "INFO", "CONTENT", "RSS" };
		for (int i = 0; i < types.length; i++) {
			Object[] relay = row(conn, "SELECT TOP 1 fc.RelayId, fc.MachineIp FROM FileRelayConfig fc "
					+ "INNER JOIN FileRelayHealthStatus hs ON hs.RelayId = fc.RelayId "
					+ "WHERE fc.Type = ? AND fc.RelayStatus = 0 AND hs.Status = 0 AND DATEDIFF(second, hs.[Time], GETDATE()) < ? "
					+ "ORDER BY hs.Score DESC, fc.RelayId", types[i], healthTimeDiff);
			if (relay != null) {
				values[2 * i] = relay[0];
				values[2 * i + 1] = relay[1];
			}
		}
		if (values[0] != null) {
			rs.addRow(values);
		}
		return rs;
	}

	/**
	 * usp_getUserFileTypeStatistics @Account, @Language: recounts the account's
	 * UserFileTypeStatistics rows: per file type (FileExtensionCategory) the total size of its
	 * undeleted files and its share of all of them in percent. Returns the number of types.
	 */
	public static int usp_getUserFileTypeStatistics(Connection conn, long account, String language) throws SQLException {
		update(conn, "DELETE FROM UserFileTypeStatistics WHERE Account = ?", account);
		long total = toLong(row(conn, "SELECT SUM(FileSize) FROM UserFileTable WHERE Account = ? AND " + NOT_DELETED, account)[0]);
		List<Object[]> sums = rows(conn, "SELECT fec.FileTypeId, SUM(uft.FileSize) FROM UserFileTable uft "
				+ "INNER JOIN FileExtensionCategory fec ON fec.FileExtension = uft.FileExtension "
				+ "WHERE uft.Account = ? AND (uft.IsDeleted IS NULL OR uft.IsDeleted = 0) GROUP BY fec.FileTypeId", account);
		for (Object[] s : sums) {
			long size = toLong(s[1]);
			update(conn, "INSERT INTO UserFileTypeStatistics (Account, FileTypeId, SizeTotal, SizePercentage) VALUES (?, ?, ?, ?)",
					account, toLong(s[0]), size, total == 0 ? 0.0 : size * 100.0 / total);
		}
		return sums.size();
	}

	// ---- helpers

	private static boolean isColumnList(Connection conn) throws SQLException {
		return conn.getMetaData().getURL().startsWith("jdbc:columnlist:");
	}

	private static SimpleResultSet result(Object... columns) {
		SimpleResultSet rs = new SimpleResultSet();
		for (int i = 0; i < columns.length; i += 2) {
			rs.addColumn((String) columns[i], (Integer) columns[i + 1], 0, 0);
		}
		return rs;
	}

	/** The folders from the given one up to the top (its own id first), stopping at the root. */
	private static List<Long> ancestors(Connection conn, long account, long folder) throws SQLException {
		List<Long> chain = new ArrayList<Long>();
		while (folder > 0 && !chain.contains(folder)) {
			chain.add(folder);
			Object[] f = row(conn, "SELECT Parent FROM UserFolderTable WHERE Account = ? AND FolderId = ?", account, folder);
			folder = f == null ? 0 : toLong(f[0]);
		}
		return chain;
	}

	private static void setOut(Connection conn, int index, Object value) throws SQLException {
		PreparedStatement ps = conn.prepareStatement("SET @usp_out_" + index + " = ?");
		try {
			ps.setObject(1, value);
			ps.execute();
		} finally {
			ps.close();
		}
	}

	private static long toLong(Object o) {
		if (o == null) {
			return 0;
		} else if (o instanceof Boolean) {
			return ((Boolean) o).booleanValue() ? 1 : 0;
		}
		return ((Number) o).longValue();
	}

	private static Object[] row(Connection conn, String sql, Object... params) throws SQLException {
		List<Object[]> rows = rows(conn, sql, params);
		return rows.isEmpty() ? null : rows.get(0);
	}

	private static List<Object[]> rows(Connection conn, String sql, Object... params) throws SQLException {
		PreparedStatement ps = conn.prepareStatement(sql);
		try {
			for (int i = 0; i < params.length; i++) {
				ps.setObject(i + 1, params[i]);
			}
			ResultSet rs = ps.executeQuery();
			List<Object[]> rows = new ArrayList<Object[]>();
			int n = rs.getMetaData().getColumnCount();
			while (rs.next()) {
				Object[] r = new Object[n];
				for (int c = 0; c < n; c++) {
					r[c] = rs.getObject(c + 1);
				}
				rows.add(r);
			}
			return rows;
		} finally {
			ps.close();
		}
	}

	private static int update(Connection conn, String sql, Object... params) throws SQLException {
		PreparedStatement ps = conn.prepareStatement(sql);
		try {
			for (int i = 0; i < params.length; i++) {
				ps.setObject(i + 1, params[i]);
			}
			return ps.executeUpdate();
		} finally {
			ps.close();
		}
	}
}
