/*
 * Seeds the shared OSDB database with folder, file, checksum, pending-delete and trunk rows
 * through small insert helpers. Each test then runs one daemon's main once and checks the rows
 * that daemon should have changed. FolderCleanupDaemon and FileTrunkDeleteDaemon get settings
 * built from an XML name plus the overrides made by keys. DBHelper reads its JDBC URL from a
 * system property, which is cleared again afterwards. Each test uses its own account, file, folder
 * and checksum ids, and its checks select only by those ids.
 */
package com.brireria.tools;

import static com.zallenor.impl.ToolsTestSupport.OSDB;
import static com.zallenor.impl.ToolsTestSupport.query;
import static com.zallenor.impl.ToolsTestSupport.settings;
import static com.zallenor.impl.ToolsTestSupport.update;
import static com.zallenor.impl.ToolsTestSupport.url;
import static com.zallenor.impl.ToolsTestSupport.value;
import static org.junit.Assert.assertEquals;

import com.brireria.tools.asyncdelete.DBHelper;
import com.brireria.tools.asyncdelete.FolderCleanupDaemon;
import com.brireria.tools.filetrunkdelete.FileTrunkDeleteDaemon;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * The com.brireria.tools daemons run from their mains: FolderCleanupDaemon (a pending-delete
 * folder is removed with its files), DBHelper's test main (folder 1 of account 1) and
 * FileTrunkDeleteDaemon (version trunks beyond the kept versions are recycled).
 */
public class DaemonToolsTest {

	/**
	 * Inserts a live file (IsDeleted 0, size 10) with root folder -3, named from its id and
	 * stamped with the current time; csid links it to a ChecksumTable row, and version is its
	 * current version number.
	 */
	private static void file(long account, long id, long parent, long csid, int version) throws Exception {
		update(OSDB, "INSERT INTO UserFileTable (FileId, Account, Parent, RootFolderId, RawFileName, CSID, FileSize, IsDeleted,"
				+ " IsOrigDeleted, IsBackupFile, Version, [Time]) VALUES (?, ?, ?, -3, ?, ?, 10, 0, 0, 0, ?, ?)", id, account,
				parent, "file" + id, csid, version, new Timestamp(System.currentTimeMillis()));
	}

	/**
	 * Inserts a folder already flagged IsDeleted = 1, the state it is in while queued in
	 * PendingDeleteFolder.
	 */
	private static void folder(long account, long id, long parent) throws Exception {
		update(OSDB, "INSERT INTO UserFolderTable (FolderId, Account, Parent, RootFolderId, RawFolderName, IsDeleted, IsHidden,"
				+ " IsBackupFolder) VALUES (?, ?, ?, -3, ?, 1, 0, 0)", id, account, parent, "folder" + id);
	}

	/**
	 * count is the [Count] reference count, which the tests expect to drop by one for each
	 * reference given back.
	 */
	private static void checksum(long csid, long count) throws Exception {
		update(OSDB, "INSERT INTO ChecksumTable (CSID, Checksum, FileSize, Location1, Location2, [Count], Status)"
				+ " VALUES (?, ?, 10, 'l1', 'l2', ?, '10')", csid, "sum" + csid, count);
	}

	/**
	 * Queues the folder for deletion with Status 0 and the earliest possible LastModifiedTime,
	 * Timestamp(0).
	 */
	private static void pending(long account, long folder) throws Exception {
		update(OSDB, "INSERT INTO PendingDeleteFolder (Account, FolderId, IsDeleted, IsOrigDeleted, FileIsDeleted,"
				+ " FileIsOrigDeleted, LastModifiedTime, Status) VALUES (?, ?, 1, 0, 1, 0, ?, 0)", account, folder,
				new Timestamp(0));
	}

	/**
	 * Turns alternating name and value arguments into a map, so keys("round", 1) gives {round=1}.
	 * An odd number of arguments throws ArrayIndexOutOfBoundsException at the last name, and a
	 * name that is not a String throws ClassCastException.
	 */
	private static Map<String, Object> keys(Object... pairs) {
		Map<String, Object> keys = new HashMap<String, Object>();
		for (int i = 0; i < pairs.length; i += 2) {
			keys.put((String) pairs[i], pairs[i + 1]);
		}
		return keys;
	}

	@Test
	public void folderCleanupDaemonRemovesAPendingFolderWithItsFiles() throws Exception {
		folder(48001, 48101, -3);
		file(48001, 48201, 48101, 4801, 1);
		file(48001, 48202, 48101, 4802, 1);
		checksum(4801, 1);
		checksum(4802, 2);
		pending(48001, 48101);
		// a pending folder without its row is marked 999
		pending(48001, 48199);
		FolderCleanupDaemon.main(settings("asyncdel.xml", keys("sharedlog4j", true, "round", 1)));

		assertEquals(0, query(OSDB, "SELECT * FROM UserFolderTable WHERE FolderId = 48101").size());
		assertEquals(0, query(OSDB, "SELECT * FROM PendingDeleteFolder WHERE FolderId = 48101").size());
		assertEquals(999, ((Number) value(OSDB, "SELECT Status FROM PendingDeleteFolder WHERE FolderId = 48199")).intValue());
		// Both files are kept but flagged deleted and moved under parent -11, which gives the
		// count of 2.
		assertEquals(2, query(OSDB, "SELECT * FROM UserFileTable WHERE Account = 48001 AND IsDeleted = 1 AND Parent = -11").size());
		// Each deleted file gives back one checksum reference: CSID 4801 goes from 1 to 0 and 4802
		// from 2 to 1.
		assertEquals(0L, ((Number) value(OSDB, "SELECT [Count] FROM ChecksumTable WHERE CSID = 4801")).longValue());
		assertEquals(1L, ((Number) value(OSDB, "SELECT [Count] FROM ChecksumTable WHERE CSID = 4802")).longValue());
	}

	@Test
	public void folderCleanupGivesBackEveryTrunkReferenceOfAChecksum() throws Exception {
		folder(48003, 48103, -3);
		file(48003, 48203, 48103, 4805, 3);
		checksum(4805, 1);
		checksum(4806, 3);
		// versions 1 and 2 of the file have the same content
		String trunk = "INSERT INTO FileDiffTrunkTable (FileId, Version, CSID, TrunkFolderPath1, TrunkFolderPath2, FileSize, CreateTime)"
				+ " VALUES (48203, ?, 4806, 'trunk-4806-1', 'trunk-4806-2', 5, ?)";
		// Two trunk rows of the same file point to checksum 4806, whose count starts at 3;
		// removing the folder must give back both references, leaving 3 - 2 = 1.
		update(OSDB, trunk, 1, new Timestamp(0));
		update(OSDB, trunk, 2, new Timestamp(0));
		pending(48003, 48103);
		FolderCleanupDaemon.main(settings("asyncdel.xml", keys("sharedlog4j", true, "round", 1)));

		assertEquals(0, query(OSDB, "SELECT * FROM FileDiffTrunkTable WHERE FileId = 48203").size());
		assertEquals(1L, ((Number) value(OSDB, "SELECT [Count] FROM ChecksumTable WHERE CSID = 4806")).longValue());
	}

	@Test
	public void dbHelperMainProcessesFolderOneOfAccountOne() throws Exception {
		// a database of its own, as folder 1 of account 1 is fixed in the code
		String db = "toolsosdb_dbhelper";
		update(db, "INSERT INTO UserFolderTable (FolderId, Account, Parent, RootFolderId, RawFolderName, IsDeleted, IsHidden,"
				+ " IsBackupFolder) VALUES (1, 1, -3, -3, 'one', 1, 0, 0)");
		update(db, "INSERT INTO UserFileTable (FileId, Account, Parent, RootFolderId, RawFileName, CSID, FileSize, IsDeleted,"
				+ " IsOrigDeleted, IsBackupFile, Version, [Time]) VALUES (48301, 1, 1, -3, 'f', 4803, 10, 0, 0, 0, 1, ?)",
				new Timestamp(System.currentTimeMillis()));
		update(db, "INSERT INTO ChecksumTable (CSID, Checksum, FileSize, Location1, Location2, [Count], Status)"
				+ " VALUES (4803, 'sum', 10, 'l1', 'l2', 1, '10')");
		// DBHelper.main takes no arguments, so the test database is passed through this property,
		// and the finally block clears it so later tests see no override.
		System.setProperty("dbhelper.jdbc.url", url(db));
		try {
			DBHelper.main();
		} finally {
			System.clearProperty("dbhelper.jdbc.url");
		}
		// The folder row is removed, the file is flagged IsDeleted = 1 rather than removed, and
		// the checksum count drops from 1 to 0.
		assertEquals(0, query(db, "SELECT * FROM UserFolderTable WHERE Account = 1 AND FolderId = 1").size());
		assertEquals(1, ((Number) value(db, "SELECT IsDeleted FROM UserFileTable WHERE FileId = 48301")).intValue());
		assertEquals(0L, ((Number) value(db, "SELECT [Count] FROM ChecksumTable WHERE CSID = 4803")).longValue());
	}

	@Test
	public void fileTrunkDeleteDaemonRecyclesTrunksBeyondTheKeptVersions() throws Exception {
		// MERGE with KEY inserts or replaces the row, so 2 kept versions is set whether or not the
		// variable already exists.
		update(OSDB, "MERGE INTO SystemVariable (VarName, VarVal) KEY (VarName) VALUES ('system.file_versioning.min_reserve_vers', '2')");
		// a package without the file_versioning feature, so the system variables decide
		update(OSDB, "INSERT INTO UserServiceQuota (Account, PackageId) VALUES (48002, 4899)");
		// The file's current version is 5, and trunks are added below for versions 1, 2 and 4,
		// with none for 3.
		file(48002, 48401, -3, 4840, 5);
		Timestamp old = Timestamp.valueOf("2024-01-01 00:00:00");
		String trunk = "INSERT INTO FileDiffTrunkTable (FileId, Version, CSID, TrunkFolderPath1, TrunkFolderPath2, FileSize, CreateTime)"
				+ " VALUES (48401, ?, ?, ?, ?, 5, ?)";
		update(OSDB, trunk, 1, 4841, "trunk-4841-1", "trunk-4841-2", old);
		// CSID 4843 gets no ChecksumTable row, which is the case checked by the last assertion.
		update(OSDB, trunk, 2, 4843, "trunk-4843-1", "trunk-4843-2", old);
		update(OSDB, trunk, 4, 4844, "trunk-4844-1", "trunk-4844-2", old);
		checksum(4841, 1);
		checksum(4844, 1);
		FileTrunkDeleteDaemon.main(settings("filetrunkdel.xml", keys("sharedlog4j", true)));

		// version 5 with 2 kept: versions 3 and later stay
		assertEquals(1, query(OSDB, "SELECT * FROM FileDiffTrunkTable WHERE FileId = 48401").size());
		assertEquals(1, query(OSDB, "SELECT * FROM FileDiffTrunkTable WHERE FileId = 48401 AND Version = 4").size());
		// a recycled trunk gives back its reference on the checksum; the checksum's own cleaner
		// recycles that location once no reference is left
		assertEquals(0L, ((Number) value(OSDB, "SELECT [Count] FROM ChecksumTable WHERE CSID = 4841")).longValue());
		// CSID 4844 belongs to the kept version 4 trunk, so its count stays at 1.
		assertEquals(1L, ((Number) value(OSDB, "SELECT [Count] FROM ChecksumTable WHERE CSID = 4844")).longValue());
		// Dropping 4841's count to 0 does not, during this run, put its trunk path into
		// RecycledLocations.
		assertEquals(0, query(OSDB, "SELECT * FROM RecycledLocations WHERE Location1 = 'trunk-4841-1'").size());
		// a trunk whose content has no checksum row is recycled at once
		assertEquals(1, query(OSDB, "SELECT * FROM RecycledLocations WHERE Location1 = 'trunk-4843-1'").size());
	}
}
