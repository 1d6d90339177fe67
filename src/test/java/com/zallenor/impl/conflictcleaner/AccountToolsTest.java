/*
 * Runs four account repair tools, each on its own account number, against the shared database.
 * Rows are seeded with the local file() and checksum() helpers plus ToolsTestSupport.folder(), and
 * settings come from unprefixed key pairs. After each run the tests check file flags, checksum
 * reference counts, quota and folder layout, and the conflict tests also read the CSV report
 * written under "report". When all tests finish, the class start time is passed to
 * ToolsTestSupport.cleanWorkingFolder.
 */
package com.zallenor.impl.conflictcleaner;

import static com.zallenor.impl.ToolsTestSupport.run;
import static com.zallenor.impl.ToolsTestSupport.OSDB;
import static com.zallenor.impl.ToolsTestSupport.folder;
import static com.zallenor.impl.ToolsTestSupport.pseudoFolders;
import static com.zallenor.impl.ToolsTestSupport.query;
import static com.zallenor.impl.ToolsTestSupport.settings;
import static com.zallenor.impl.ToolsTestSupport.update;
import static com.zallenor.impl.ToolsTestSupport.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zallenor.core.WorkManager;
import com.zallenor.impl.ToolsTestSupport;
import com.zallenor.impl.migraterootfolderid.MigraterootfolderidManager;
import com.zallenor.impl.migraterootfolderid.provider.MigraterootfolderidProvider;
import com.zallenor.impl.recoverdeletedfile.RecoverdeletedfileClientManager;
import com.zallenor.impl.removebackupcomputer.RemovebackupcomputerClientManager;

import java.io.File;
import java.nio.file.Files;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.Test;

/**
 * The one-account repair tools, each through its own manager: Conflictcleaner,
 * Removebackupcomputer, Recoverdeletedfile and Migraterootfolderid.
 */
public class AccountToolsTest {
	/**
	 * Taken when the class loads and handed to cleanWorkingFolder after all tests have run.
	 */
	private static final long STARTED = System.currentTimeMillis();

	@AfterClass
	public static void cleanWorkingFolder() {
		ToolsTestSupport.cleanWorkingFolder(STARTED);
	}


	/**
	 * Inserts a UserFileTable row with version 1 that is neither original-deleted nor a backup
	 * file. The caller sets the deleted flag, size, checksum id and time.
	 */
	private static void file(long account, long id, long parent, long root, String name, long csid, long size,
			int deleted, Timestamp time) throws Exception {
		update(OSDB, "INSERT INTO UserFileTable (FileId, Account, Parent, RootFolderId, RawFileName, CSID, FileSize, IsDeleted,"
				+ " IsOrigDeleted, IsBackupFile, Version, [Time]) VALUES (?, ?, ?, ?, ?, ?, ?, ?, 0, 0, 1, ?)", id, account,
				parent, root, name, csid, size, deleted, time);
	}

	/**
	 * Inserts a checksum row with size 10, two UNC-style locations on the loopback host, status
	 * '10' as text, and the given reference count.
	 */
	private static void checksum(long csid, long count) throws Exception {
		update(OSDB, "INSERT INTO ChecksumTable (CSID, Checksum, FileSize, Location1, Location2, [Count], Status)"
				+ " VALUES (?, ?, 10, ?, ?, ?, '10')", csid, "sum" + csid, "\\\\127.0.0.1\\D$\\a\\" + csid,
				"\\\\127.0.0.1\\E$\\a\\" + csid, count);
	}

	/**
	 * Unlike the other test classes' helper, this one adds no prefix. Each name must be a String,
	 * or the cast throws ClassCastException.
	 */
	private static Map<String, Object> keys(Object... pairs) {
		Map<String, Object> keys = new HashMap<String, Object>();
		for (int i = 0; i < pairs.length; i += 2) {
			keys.put((String) pairs[i], pairs[i + 1]);
		}
		return keys;
	}

	/**
	 * The original and its conflict copy share checksum 4401 with a count of 2. Expected: only the
	 * copy is reported and marked deleted, 4401 drops from 2 to 1, and 4402 of the unrelated file
	 * stays at 1.
	 */
	@Test
	public void conflictcleanerRemovesConflictCopies() throws Exception {
		long account = 44001;
		Timestamp now = new Timestamp(System.currentTimeMillis());
		folder(account, 44011, -3, -3);
		file(account, 44021, 44011, -3, "a.txt", 4401, 10, 0, now);
		file(account, 44022, 44011, -3, "a (conflict).txt", 4401, 10, 0, now);
		file(account, 44023, 44011, -3, "b.txt", 4402, 10, 0, now);
		checksum(4401, 2);
		checksum(4402, 1);
		// With simulate set to false, the tool writes its deletions and count changes instead of
		// only reporting them.
		final String config = settings("Conflictcleaner.xml", keys("Conflictcleaner.account", account, "simulate", false));
		run(new ConflictcleanerClientManager() {
			@Override
			public String getConfigfile() {
				return config;
			}
		});

		// The report is deleted in finally so a later run cannot pass by reading a stale file.
		File report = new File("report", "Conflict_" + account + ".csv");
		try {
			assertEquals(Arrays.asList("account,fileid,csid", account + ",44022,4401"), Files.readAllLines(report.toPath()));
		} finally {
			report.delete();
		}
		assertEquals(1, ((Number) value(OSDB, "SELECT IsDeleted FROM UserFileTable WHERE FileId = 44022")).intValue());
		assertEquals(0, ((Number) value(OSDB, "SELECT IsDeleted FROM UserFileTable WHERE FileId = 44021")).intValue());
		assertEquals(1L, ((Number) value(OSDB, "SELECT [Count] FROM ChecksumTable WHERE CSID = 4401")).longValue());
		assertEquals(1L, ((Number) value(OSDB, "SELECT [Count] FROM ChecksumTable WHERE CSID = 4402")).longValue());
	}

	/**
	 * A name that looks like a conflict copy is not enough on its own. With a different checksum
	 * and size, the report holds only its header and the file and its count are left alone.
	 */
	@Test
	public void conflictcleanerKeepsAConflictNamedFileOfOtherContent() throws Exception {
		long account = 44005;
		Timestamp now = new Timestamp(System.currentTimeMillis());
		folder(account, 44411, -3, -3);
		// csid 4451 with size 23 and csid 44512 with size 3 are different contents
		file(account, 44421, 44411, -3, "g.txt", 4451, 23, 0, now);
		file(account, 44422, 44411, -3, "g (conflict).txt", 44512, 3, 0, now);
		checksum(4451, 1);
		checksum(44512, 1);
		final String config = settings("Conflictcleaner.xml", keys("Conflictcleaner.account", account, "simulate", false));
		run(new ConflictcleanerClientManager() {
			@Override
			public String getConfigfile() {
				return config;
			}
		});

		File report = new File("report", "Conflict_" + account + ".csv");
		try {
			assertEquals(Arrays.asList("account,fileid,csid"), Files.readAllLines(report.toPath()));
		} finally {
			report.delete();
		}
		assertEquals(0, ((Number) value(OSDB, "SELECT IsDeleted FROM UserFileTable WHERE FileId = 44422")).intValue());
		assertEquals(1L, ((Number) value(OSDB, "SELECT [Count] FROM ChecksumTable WHERE CSID = 44512")).longValue());
	}

	@Test
	public void removebackupcomputerDeletesTheComputersTree() throws Exception {
		long account = 44002;
		Timestamp now = new Timestamp(System.currentTimeMillis());
		// Used space starts at 100. Removing files of sizes 10 and 20 should bring it to 70.
		update(OSDB, "INSERT INTO UserQuotaTable (Account, UsedSpace) VALUES (?, 100)", account);
		update(OSDB, "INSERT INTO BackupComputerTable (Account, HomeFolderId, RawName) VALUES (?, 44111, 'pc')", account);
		update(OSDB, "INSERT INTO UserIndex (Account, FileUpdated, FolderUpdated) VALUES (?, 0, 0)", account);
		folder(account, 44111, -5, -5);
		folder(account, 44112, 44111, -5);
		// The home folder's TreeSize of 30 equals the sum of its files, so the expected 70 matches
		// whichever of the two values is subtracted.
		update(OSDB, "UPDATE UserFolderTable SET TreeSize = 30 WHERE FolderId = 44111");
		file(account, 44121, 44112, -5, "c.txt", 4411, 10, 0, now);
		file(account, 44122, 44111, -5, "d.txt", 4412, 20, 0, now);
		// the files of a backup computer are backup files
		update(OSDB, "UPDATE UserFileTable SET IsBackupFile = 1 WHERE Account = ?", account);
		checksum(4411, 1);
		// Checksum 4412 starts at 3 and should end at 2, while 4411 starts at 1 and should end at
		// 0. This shows that each removed file lowers its checksum's count by one.
		checksum(4412, 3);
		// A trunk row for file 44121 should be deleted, with its two paths recorded in
		// RecycledLocations.
		update(OSDB, "INSERT INTO FileDiffTrunkTable (FileId, Version, CSID, TrunkFolderPath1, TrunkFolderPath2, FileSize,"
				+ " CreateTime) VALUES (44121, 1, 4411, 'trunk1', 'trunk2', 5, ?)", now);
		// The key names "Removebackupcomputer.accout" and "Removebackupcomputer.folderid" are used
		// exactly as the tool reads them.
		final String config = settings("RemovebackupcomputerConfig.xml", keys("Removebackupcomputer.accout", account,
				"Removebackupcomputer.folderid", 44111));
		run(new RemovebackupcomputerClientManager() {
			@Override
			public String getConfigfile() {
				return config;
			}
		});

		// No folder of the account remains, and both files are expected deleted and moved under
		// parent -11.
		assertEquals(0, query(OSDB, "SELECT * FROM UserFolderTable WHERE Account = ?", account).size());
		assertEquals(2, query(OSDB, "SELECT * FROM UserFileTable WHERE Account = ? AND IsDeleted = 1 AND Parent = -11",
				account).size());
		assertEquals(0L, ((Number) value(OSDB, "SELECT [Count] FROM ChecksumTable WHERE CSID = 4411")).longValue());
		assertEquals(2L, ((Number) value(OSDB, "SELECT [Count] FROM ChecksumTable WHERE CSID = 4412")).longValue());
		assertEquals(70L, ((Number) value(OSDB, "SELECT UsedSpace FROM UserQuotaTable WHERE Account = ?", account)).longValue());
		assertEquals(0, query(OSDB, "SELECT * FROM BackupComputerTable WHERE Account = ?", account).size());
		assertEquals(0, query(OSDB, "SELECT * FROM FileDiffTrunkTable WHERE FileId = 44121").size());
		assertEquals(1, query(OSDB, "SELECT * FROM RecycledLocations WHERE Location1 = 'trunk1' AND Location2 = 'trunk2'").size());
	}

	/**
	 * Two deleted files fall inside the configured time window and one lies years before it. Only
	 * the two inside should come back undeleted, each placed in a subfolder of a new "recovered"
	 * folder under root -3.
	 */
	@Test
	public void recoverdeletedfileBringsDeletedFilesBackUnderARecoveryFolder() throws Exception {
		long account = 44003;
		folder(account, 44211, -3, -3);
		file(account, 44221, 44211, -3, "old.txt", 4421, 10, 1, Timestamp.valueOf("2025-03-01 10:00:00"));
		file(account, 44222, 44211, -3, "older.txt", 4422, 10, 1, Timestamp.valueOf("2025-02-01 10:00:00"));
		file(account, 44223, 44211, -3, "outside.txt", 4423, 10, 1, Timestamp.valueOf("2019-02-01 10:00:00"));
		checksum(4421, 0);
		checksum(4422, 0);
		final String config = settings("RecoverDeletedFileConfig.xml", keys("RecoverDeletedFile.accout", account,
				"RecoverDeletedFile.root", -3, "RecoverDeletedFile.recoverfoldername", "recovered",
				"RecoverDeletedFile.starttime", "2025-01-01 00:00:00", "RecoverDeletedFile.endtime", "2025-12-31 00:00:00"));
		run(new RecoverdeletedfileClientManager() {
			@Override
			public String getConfigfile() {
				return config;
			}
		});

		// The recovery folder is found by its name and parent, because the tool assigns its id.
		Object recovery = value(OSDB, "SELECT FolderId FROM UserFolderTable WHERE Account = ? AND RawFolderName = 'recovered'"
				+ " AND Parent = -3", account);
		List<Object[]> dated = query(OSDB, "SELECT FolderId FROM UserFolderTable WHERE Account = ? AND Parent = ?", account,
				recovery);
		// One subfolder of the recovery folder is expected for each of the two recovered files.
		assertEquals(2, dated.size());
		for (long id : new long[] { 44221, 44222 }) {
			Object[] row = query(OSDB, "SELECT IsDeleted, f.Parent FROM UserFileTable f WHERE FileId = ?", id).get(0);
			assertEquals(0, ((Number) row[0]).intValue());
			assertTrue(query(OSDB, "SELECT * FROM UserFolderTable WHERE FolderId = ? AND Parent = ?", row[1], recovery).size() == 1);
		}
		// The file outside the window stays deleted.
		assertEquals(1, ((Number) value(OSDB, "SELECT IsDeleted FROM UserFileTable WHERE FileId = 44223")).intValue());
	}

	/**
	 * Moves folder 44312, which sits under root -7 and holds subfolder 44313 and file 44321, under
	 * folder 44311 in root -3. The new parent and root -3 must then apply to the moved folder, its
	 * subfolder and its file.
	 */
	@Test
	public void migraterootfolderidMovesAFolderAndRewritesItsRootFolderIds() throws Exception {
		long account = 44004;
		// pseudoFolders() fills the PseudoFolder table, and an AccountInfo row is added before the
		// tool runs.
		pseudoFolders();
		update(OSDB, "INSERT INTO AccountInfo (Account, UserId, Status) VALUES (?, ?, 0)", account, "migrate@example.com");
		folder(account, 44311, -3, -3);
		folder(account, 44312, -7, -7);
		folder(account, 44313, 44312, -7);
		file(account, 44321, 44313, -7, "e.txt", 4431, 10, 0, new Timestamp(System.currentTimeMillis()));
		final String config = settings("MigraterootfolderidConfig.xml", keys("Migraterootfolderid.account", account,
				"Migraterootfolderid.folderid", 44312, "Migraterootfolderid.parent", 44311));
		run(new MigraterootfolderidManager(new WorkManager(new MigraterootfolderidProvider())) {
			@Override
			public String getConfigfile() {
				return config;
			}
		});

		assertEquals(44311L, ((Number) value(OSDB, "SELECT Parent FROM UserFolderTable WHERE FolderId = 44312")).longValue());
		// UNION ALL gathers the root ids of both folders and the file, so one loop checks all
		// three.
		for (Object[] row : query(OSDB, "SELECT RootFolderId FROM UserFolderTable WHERE FolderId IN (44312, 44313)"
				+ " UNION ALL SELECT RootFolderId FROM UserFileTable WHERE FileId = 44321")) {
			assertEquals(-3L, ((Number) row[0]).longValue());
		}
	}

	/**
	 * Asks to move 44511 under its own child 44512. Both parent links must be left unchanged, so
	 * the tool must refuse instead of creating a cycle.
	 */
	@Test
	public void migraterootfolderidRefusesToMoveAFolderIntoItsOwnSubtree() throws Exception {
		long account = 44006;
		pseudoFolders();
		update(OSDB, "INSERT INTO AccountInfo (Account, UserId, Status) VALUES (?, ?, 0)", account, "migrate2@example.com");
		folder(account, 44511, -3, -3);
		folder(account, 44512, 44511, -3);
		final String config = settings("MigraterootfolderidConfig.xml", keys("Migraterootfolderid.account", account,
				"Migraterootfolderid.folderid", 44511, "Migraterootfolderid.parent", 44512));
		run(new MigraterootfolderidManager(new WorkManager(new MigraterootfolderidProvider())) {
			@Override
			public String getConfigfile() {
				return config;
			}
		});

		assertEquals(-3L, ((Number) value(OSDB, "SELECT Parent FROM UserFolderTable WHERE FolderId = 44511")).longValue());
		assertEquals(44511L, ((Number) value(OSDB, "SELECT Parent FROM UserFolderTable WHERE FolderId = 44512")).longValue());
	}
}
