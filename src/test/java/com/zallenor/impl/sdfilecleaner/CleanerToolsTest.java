/*
 * Seeds rows into OSDB through the static helpers of ToolsTestSupport, and for the SDFileCleaner
 * case also real files on disk. It then runs each cleaner's manager once and queries OSDB and DEST
 * to see which rows went, which stayed and what was recorded. Rows are stamped with OLD or NOW, so
 * each test has entries on both sides of the cutoff. Each test keeps to its own id range (45xxx,
 * 46xxx, 47xxx), so rows from different tests sharing the database do not collide. The checksum
 * cache is redirected before any test runs, and after all tests the working folder is cleaned,
 * with STARTED passed along.
 */
package com.zallenor.impl.sdfilecleaner;

import static com.zallenor.impl.ToolsTestSupport.run;
import static com.zallenor.impl.ToolsTestSupport.DEST;
import static com.zallenor.impl.ToolsTestSupport.connect;
import static com.zallenor.impl.ToolsTestSupport.OSDB;
import static com.zallenor.impl.ToolsTestSupport.dir;
import static com.zallenor.impl.ToolsTestSupport.query;
import static com.zallenor.impl.ToolsTestSupport.settings;
import static com.zallenor.impl.ToolsTestSupport.update;
import static com.zallenor.impl.ToolsTestSupport.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zallenor.bean.FileDiffTrunkTable;
import com.zallenor.core.WorkManager;
import com.zallenor.db.FileDiffTrunkTableDB;
import com.zallenor.impl.ToolsTestSupport;
import com.zallenor.impl.companionfilecleaner.CompanionfilecleanerManager;
import com.zallenor.impl.companionfilecleaner.provider.CompanionfileRequestProvider;
import com.zallenor.impl.sdfilecleaner.provider.SDfilecleanerRequestProvider;
import com.zallenor.impl.userentrycleaner.UserEntryCleanerClientManager;
import com.zallenor.impl.userentrycleaner.provider.UserEntrycleanerRequestProvider;
import com.zallenor.util.checksum.CheckSumDBManager;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The cleaners, each through its own manager: a deleted entry older than beforedays is purged and
 * its location recycled (UserEntryCleaner, Companionfilecleaner) or removed with a history row
 * (SDFileCleaner), while newer ones stay.
 */
public class CleanerToolsTest {
	/**
	 * Wall-clock time when the class is loaded, handed to cleanWorkingFolder once all tests are
	 * done.
	 */
	private static final long STARTED = System.currentTimeMillis();

	@BeforeClass
	public static void cacheInTheTestFolder() throws Exception {
		// the checksum cache of the cleaners (first setting wins) goes to the test folder, not ./checksumdb
		CheckSumDBManager.setParent(new File(dir(), "checksumdb").getPath());
	}

	@AfterClass
	public static void cleanWorkingFolder() {
		ToolsTestSupport.cleanWorkingFolder(STARTED);
	}

	/**
	 * Fixed timestamp far enough back that rows and files stamped with it count as older than the
	 * cutoff.
	 */
	static final Timestamp OLD = Timestamp.valueOf("2020-01-01 00:00:00");
	/**
	 * Class-load time, so rows stamped with it are newer than the cutoff and must survive every
	 * cleaner.
	 */
	static final Timestamp NOW = new Timestamp(System.currentTimeMillis());

	/**
	 * Inserts a UserFileTable row with IsDeleted set, a size of 10, and Parent and RootFolderId of
	 * -11. When location is null, both Location columns are null. Otherwise Location2 is location
	 * plus ".2", so "ue-46102" gives "ue-46102.2".
	 */
	private static void deletedFile(long account, long id, Long csid, Timestamp time, String location) throws Exception {
		update(OSDB, "INSERT INTO UserFileTable (FileId, Account, Parent, RootFolderId, RawFileName, CSID, FileSize, IsDeleted,"
				+ " IsOrigDeleted, IsBackupFile, IsEncrypted, IsInfected, Version, TotalTrunk, [Time], Location1, Location2)"
				+ " VALUES (?, ?, -11, -11, ?, ?, 10, 1, 0, 0, 0, 0, 1, 0, ?, ?, ?)", id, account, "deleted" + id, csid, time,
				location, location == null ? null : location + ".2");
	}

	/**
	 * Inserts a ChecksumTable row with the given reference count and checksum "sum" plus csid.
	 * Location2 is always location plus ".2", matching the second copy the SDFileCleaner test
	 * writes on disk.
	 */
	private static void checksum(long csid, long count, String location) throws Exception {
		update(OSDB, "INSERT INTO ChecksumTable (CSID, Checksum, FileSize, Location1, Location2, [Count], Status, IsInfected)"
				+ " VALUES (?, ?, 10, ?, ?, ?, '10', 0)", csid, "sum" + csid, location, location + ".2", count);
	}

	/**
	 * Builds the settings map from alternating key and value arguments. An odd count throws
	 * ArrayIndexOutOfBoundsException at the last key, and a repeated key keeps the later value.
	 */
	private static Map<String, Object> keys(Object... pairs) {
		Map<String, Object> keys = new HashMap<String, Object>();
		for (int i = 0; i < pairs.length; i += 2) {
			keys.put((String) pairs[i], pairs[i + 1]);
		}
		return keys;
	}

	@Test
	public void companionfilecleanerRemovesOldCompanionFilesAndRecyclesTheirLocations() throws Exception {
		// Three companion rows: 45001 is old and not the original, 45002 is old but flagged
		// IsOrigFile, and 45003 is new.
		String insert = "INSERT INTO CompanionFileTable (CompanionID, OrigFileId, IsOrigFile, Type, Location1, Location2,"
				+ " LastAccessTime) VALUES (?, ?, ?, ?, ?, ?, ?)";
		update(OSDB, insert, "c45001", 45001, 0, "thumb", "cf-45001-1", "cf-45001-2", OLD);
		update(OSDB, insert, "c45002", 45002, 1, "thumb", "cf-45002-1", "cf-45002-2", OLD);
		update(OSDB, insert, "c45003", 45003, 0, "thumb", "cf-45003-1", "cf-45003-2", NOW);
		CompanionfilecleanerManager manager = new CompanionfilecleanerManager(new WorkManager(new CompanionfileRequestProvider()));
		manager.setConfigfile(settings("Companionfilecleaner.xml", keys("SDFileCleaner.range", 2)));
		run(manager);

		// Both old rows are gone whatever IsOrigFile says, so the one row left in the range is
		// 45003.
		assertEquals(1, query(OSDB, "SELECT * FROM CompanionFileTable WHERE OrigFileId BETWEEN 45001 AND 45003").size());
		assertEquals(1, query(OSDB, "SELECT * FROM CompanionFileTable WHERE OrigFileId = 45003").size());
		assertEquals(1, query(OSDB, "SELECT * FROM RecycledLocations WHERE Location1 = 'cf-45001-1' AND Location2 = 'cf-45001-2'").size());
		// the original file's own locations are not recycled
		assertEquals(0, query(OSDB, "SELECT * FROM RecycledLocations WHERE Location1 LIKE 'cf-45002%'").size());
	}

	@Test
	public void userEntryCleanerPurgesOldDeletedFilesAndUnusedChecksums() throws Exception {
		// 46101 and 46102 are both old; 46101 points at checksum 4601 and 46102 carries its own
		// location. 46103 is new and points at 4602, which has no ChecksumTable row.
		deletedFile(46001, 46101, 4601L, OLD, null);
		deletedFile(46001, 46102, null, OLD, "ue-46102");
		deletedFile(46001, 46103, 4602L, NOW, null);
		// 4601 has a count of 0, so it is unused once 46101 goes. 4603 is still counted twice and
		// must stay.
		checksum(4601, 0, "ue-4601");
		checksum(4603, 2, "ue-4603");
		File cache = new File(dir(), "sdfilecleanerdb");
		UserEntryCleanerClientManager manager = new UserEntryCleanerClientManager(new WorkManager(
				new UserEntrycleanerRequestProvider()));
		// With simulate false, the expected deletions do reach the database; the cache path keeps
		// the cleaner's store inside the test folder.
		manager.setConfigfile(settings("UserEntryCleaner.xml", keys("SDFileCleaner.simulate", false, "SDFileCleaner.cachepath",
				cache.getPath())));
		run(manager);

		assertEquals(0, query(OSDB, "SELECT * FROM UserFileTable WHERE FileId IN (46101, 46102)").size());
		assertEquals(1, query(OSDB, "SELECT * FROM UserFileTable WHERE FileId = 46103").size());
		assertEquals(1, query(OSDB, "SELECT * FROM RecycledLocations WHERE Location1 = 'ue-46102'").size());
		assertEquals(0, query(OSDB, "SELECT * FROM ChecksumTable WHERE CSID = 4601").size());
		assertEquals(1, query(OSDB, "SELECT * FROM RecycledLocations WHERE Location1 = 'ue-4601'").size());
		assertEquals(1, query(OSDB, "SELECT * FROM ChecksumTable WHERE CSID = 4603").size());
	}

	@Test
	public void userEntryCleanerReadsEachDiffTrunkColumnIntoItsOwnField() throws Exception {
		// Checks the row mapping of FileDiffTrunkTableDB on a plain connection without running a
		// cleaner. SID, ContributorAccount and PrivacyNorms each come back as strings through
		// their own getters.
		update(OSDB, "INSERT INTO FileDiffTrunkTable (FileId, Version, TrunkFolderPath1, TrunkFolderPath2, FileSize, CreateTime, SID,"
				+ " ContributorAccount, PrivacyNorms) VALUES (46301, 1, 'dt-46301-1', 'dt-46301-2', 10, ?, 'sid46301', 46002, 3)", NOW);
		Connection conn = connect(OSDB);
		try {
			// Called with 46301 for both arguments, and it must return exactly this one row.
			List<FileDiffTrunkTable> rows = new FileDiffTrunkTableDB(conn).getFileDiffTrunk(46301, 46301);
			assertEquals(1, rows.size());
			assertEquals("sid46301", rows.get(0).getSid());
			assertEquals("46002", rows.get(0).getContributoraccount());
			assertEquals("3", rows.get(0).getPrivacynorms());
		} finally {
			conn.close();
		}
	}

	@Test
	public void sdFileCleanerRemovesOldDeletedFilesAndUnusedChecksumsWithHistory() throws Exception {
		// Real files for checksum 4701, each 10 bytes like the FileSize of the seeded rows. The
		// cleaner must delete both copies but leave the storage folder.
		File storage = new File(dir(), "storage");
		storage.mkdirs();
		File copy1 = new File(storage, "4701");
		File copy2 = new File(storage, "4701.2");
		Files.write(copy1.toPath(), new byte[10]);
		Files.write(copy2.toPath(), new byte[10]);
		// stored files are only removed once they are older than the cutoff too
		copy1.setLastModified(OLD.getTime());
		copy2.setLastModified(OLD.getTime());
		// 47101 is old and uses 4701. 47102 is new and keeps 4702 referenced, so 4702 is reported
		// rather than removed.
		deletedFile(47001, 47101, 4701L, OLD, null);
		deletedFile(47001, 47102, 4702L, NOW, null);
		// a warning (4702 still referenced by 47102) and missing copies (4703, 47103) must not undo the good rows
		deletedFile(47001, 47103, null, OLD, new File(storage, "47103").getPath());
		// 4701 points at the two files written above; 4702 and 4703 point at files that were never
		// created.
		checksum(4701, 0, copy1.getPath());
		checksum(4702, 0, new File(storage, "4702").getPath());
		checksum(4703, 0, new File(storage, "4703").getPath());
		// the tests' copy of dest gets its schema (with the history tables) on first use
		connect(DEST).close();
		final String config = settings("SDFileCleaner.xml", keys("SDFileCleaner.simulate", false));
		// getConfigfile is overridden instead of set, so the manager reads the settings file built
		// above.
		run(new SDfilecleanerClientManager(new WorkManager(new SDfilecleanerRequestProvider())) {
			@Override
			public String getConfigfile() {
				return config;
			}
		});

		// 47101 and 4701 leave OSDB and land in DEST's history tables. 47103 and 4703 are removed
		// although their files are missing, each with a FAIL row. 4702 stays, with a WARNING row.
		assertEquals(0, query(OSDB, "SELECT * FROM UserFileTable WHERE FileId = 47101").size());
		assertEquals(1, query(OSDB, "SELECT * FROM UserFileTable WHERE FileId = 47102").size());
		assertEquals(1, query(DEST, "SELECT * FROM UserFileHistoryTable WHERE FileId = 47101").size());
		assertEquals(0, query(OSDB, "SELECT * FROM ChecksumTable WHERE CSID = 4701").size());
		assertEquals(1, query(DEST, "SELECT * FROM ChecksumHistoryTable WHERE CSID = 4701").size());
		assertEquals(0, query(OSDB, "SELECT * FROM UserFileTable WHERE FileId = 47103").size());
		assertEquals("FAIL", value(DEST, "SELECT RemoveStatus FROM UserFileHistoryErrorTable WHERE FileId = 47103"));
		assertEquals(1, query(OSDB, "SELECT * FROM ChecksumTable WHERE CSID = 4702").size());
		assertEquals("WARNING", value(DEST, "SELECT RemoveStatus FROM ChecksumHistoryErrorTable WHERE CSID = 4702"));
		assertEquals(0, query(OSDB, "SELECT * FROM ChecksumTable WHERE CSID = 4703").size());
		assertEquals("FAIL", value(DEST, "SELECT RemoveStatus FROM ChecksumHistoryErrorTable WHERE CSID = 4703"));
		assertFalse(copy1.exists());
		assertFalse(copy2.exists());
		// Only the copies are deleted; the folder that held them is left in place.
		assertTrue(storage.exists());
	}
}
