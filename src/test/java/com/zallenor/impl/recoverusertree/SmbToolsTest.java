/*
 * Runs the SMB-reading tools end to end against a local samba share and the test databases reached
 * through ToolsTestSupport. Each test seeds file and checksum rows with file() and checksum(),
 * puts copies on the share under D and E, writes a config with settings(), and runs a client
 * manager whose getConfigfile is overridden to return that config. Results come from the CSV
 * reports that reportLines reads from ./report and from queries on the database. Tests are skipped
 * when samba is null; after the class, the share is stopped and the working folder is cleaned
 * using STARTED.
 */
package com.zallenor.impl.recoverusertree;

import static com.zallenor.impl.ToolsTestSupport.run;
import static com.zallenor.impl.ToolsTestSupport.OSDB;
import static com.zallenor.impl.ToolsTestSupport.pseudoFolders;
import static com.zallenor.impl.ToolsTestSupport.query;
import static com.zallenor.impl.ToolsTestSupport.settings;
import static com.zallenor.impl.ToolsTestSupport.update;
import static com.zallenor.impl.ToolsTestSupport.url;
import static com.zallenor.impl.ToolsTestSupport.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeNotNull;

import com.zallenor.core.WorkManager;
import com.zallenor.impl.ToolsTestSupport;
import com.zallenor.impl.SambaShare;
import com.zallenor.impl.fileintegrityChecker.FileIntegrityCheckerClientManager;
import com.zallenor.impl.fileintegrityChecker.provider.FileLocationRequestProvider;
import com.zallenor.impl.rebuildusertree.RebuildTreeUtil;
import com.zallenor.impl.rebuildusertree.ReBuildUserTreeClientManager;
import com.zallenor.impl.rebuildusertree.provider.ReBuildTreeRequestProvider;
import com.zallenor.impl.recoverusertree.provider.ReoverRequestProvider;
import com.zallenor.io.SHA512CheckSumOutputStream;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The tools that read stored files over SMB (Debian samba on loopback): FileIntegrityCheckClient,
 * and ReBuildTreeClient followed by RecoverUserTreeClient.
 */
public class SmbToolsTest {
	/**
	 * Captured when the class loads and handed to cleanWorkingFolder once all tests have run.
	 */
	private static final long STARTED = System.currentTimeMillis();

	@AfterClass
	public static void cleanWorkingFolder() {
		ToolsTestSupport.cleanWorkingFolder(STARTED);
	}

	/**
	 * A second database that holds the account tree "as it was"; its JDBC URL goes into the
	 * recover config as the source.
	 */
	static final String SRC = "toolsosdb_src";
	private static SambaShare samba;

	@BeforeClass
	public static void startSamba() throws Exception {
		samba = SambaShare.start();
	}

	@AfterClass
	public static void stopSamba() {
		if (samba != null) {
			samba.stop();
		}
	}

	/**
	 * Computes the SHA-512 sum that goes into ChecksumTable; the tools compare the stored copies
	 * against this sum.
	 */
	private static String sha512(byte[] data) throws Exception {
		SHA512CheckSumOutputStream out = new SHA512CheckSumOutputStream();
		out.write(data);
		out.close();
		return out.getCheckSum();
	}

	/**
	 * Inserts a UserFileTable row with root -3, name and display "file" plus id, IsOrigDeleted 0,
	 * IsBackupFile 0, Version 1 and the current time. The eleven arguments fill the eleven
	 * placeholders in column order.
	 */
	private static void file(String db, long account, long id, long parent, int deleted, long csid, long size, String loc1,
			String loc2) throws Exception {
		update(db, "INSERT INTO UserFileTable (FileId, Account, Parent, RootFolderId, RawFileName, Display, CSID, FileSize,"
				+ " IsDeleted, IsOrigDeleted, IsBackupFile, Version, [Time], Location1, Location2) VALUES (?, ?, ?, -3, ?, ?, ?, ?, ?,"
				+ " 0, 0, 1, ?, ?, ?)", id, account, parent, "file" + id, "file" + id, csid, size, deleted,
				new Timestamp(System.currentTimeMillis()), loc1, loc2);
	}

	/**
	 * Locations, Count and Status are fixed here; only the CSID, the sum and the size vary per
	 * test.
	 */
	private static void checksum(long csid, long size, String sum) throws Exception {
		update(OSDB, "INSERT INTO ChecksumTable (CSID, Checksum, FileSize, Location1, Location2, [Count], Status)"
				+ " VALUES (?, ?, ?, 'l1', 'l2', 1, '10')", csid, sum, size);
	}

	/**
	 * Reads pairs as key,value: an odd count throws at pairs[i + 1], and a repeated key keeps its
	 * later value.
	 */
	private static Map<String, Object> keys(Object... pairs) {
		Map<String, Object> keys = new HashMap<String, Object>();
		for (int i = 0; i < pairs.length; i += 2) {
			keys.put((String) pairs[i], pairs[i + 1]);
		}
		return keys;
	}

	/**
	 * Collects lines from ./report files with the prefix whose modification time is no more than
	 * 1000 ms before since, which allows for coarse file timestamps. Each file read is deleted, so
	 * a later call, or a later test, does not count it again.
	 */
	private static List<String> reportLines(String prefix, long since) throws Exception {
		List<String> lines = new ArrayList<String>();
		File[] files = new File("report").listFiles();
		if (files != null) {
			for (File file : files) {
				if (file.getName().startsWith(prefix) && file.lastModified() >= since - 1000) {
					lines.addAll(Files.readAllLines(file.toPath()));
					file.delete();
				}
			}
		}
		return lines;
	}

	@Test
	public void fileIntegrityCheckReportsFilesWhoseCopiesDiffer() throws Exception {
		assumeNotNull(samba);
		long account = 50001;
		byte[] good = "good content".getBytes("UTF-8");
		byte[] bad = "bad content!".getBytes("UTF-8");
		file(OSDB, account, 50101, -3, 0, 5001, good.length, samba.put("D", "50101", good), samba.put("E", "50101", good));
		// The two copies of 50102 have the same length but differ in case, so only this file
		// should fail the check.
		file(OSDB, account, 50102, -3, 0, 5002, bad.length, samba.put("D", "50102", bad),
				samba.put("E", "50102", "BAD content!".getBytes("UTF-8")));
		checksum(5001, good.length, sha512(good));
		checksum(5002, bad.length, sha512(bad));
		long since = System.currentTimeMillis();
		final String config = settings("FileIntegrityChecker.xml", keys("FileIntegrity.account", account,
				"FileIntegrity.storagedevice.uid", SambaShare.USER, "FileIntegrity.storagedevice.pwd", SambaShare.PASSWORD));
		run(new FileIntegrityCheckerClientManager(new WorkManager(new FileLocationRequestProvider())) {
			@Override
			public String getConfigfile() {
				return config;
			}
		});

		List<String> lines = reportLines("filecheck_error_", since);
		// One header line plus one row, for 50102 alone, because 50101's copies match its
		// checksum.
		assertEquals(lines.toString(), 2, lines.size());
		assertEquals("file,message", lines.get(0));
		assertTrue(lines.get(1), lines.get(1).startsWith("50102,fileid =50102 msg check file CheckSum error"));
	}

	@Test
	public void aRebuiltTreeIsRecoveredUnderItsNewParent() throws Exception {
		assumeNotNull(samba);
		long account = 51001;
		byte[] content = "recover me".getBytes("UTF-8");
		String loc1 = samba.put("D", "51201", content);
		String loc2 = samba.put("E", "51201", content);
		// the source: the account's tree as it was
		pseudoFolders(SRC);
		update(SRC, "INSERT INTO AccountInfo (Account, UserId, Status) VALUES (?, ?, 0)", account, "recover@example.com");
		update(SRC, "INSERT INTO UserFolderTable (FolderId, Account, Parent, RootFolderId, RawFolderName, Display, Attribute,"
				+ " IsDeleted, IsHidden, IsBackupFolder) VALUES (51101, ?, -3, -3, 'docs', 'docs', '', 0, 0, 0)", account);
		file(SRC, account, 51201, 51101, 0, 5101, content.length, loc1, loc2);
		// 51202 only has locations computed, with nothing put on the share, so it has no stored
		// copies.
		file(SRC, account, 51202, 51101, 0, 5102, content.length, samba.location("D", "51202"), samba.location("E", "51202"));
		// now: the folder is gone and its files deleted; the tree is to come back under folder 51301
		pseudoFolders();
		update(OSDB, "INSERT INTO AccountInfo (Account, UserId, Status) VALUES (?, ?, 0)", account, "recover@example.com");
		update(OSDB, "INSERT INTO UserFolderTable (FolderId, Account, Parent, RootFolderId, RawFolderName, Display, IsDeleted,"
				+ " IsHidden, IsBackupFolder) VALUES (51301, ?, -3, -3, 'restored', 'restored', 0, 0, 0)", account);
		// In OSDB both files are deleted and sit under -11, while folder 51301 is the configured
		// new parent.
		file(OSDB, account, 51201, -11, 1, 5101, content.length, loc1, loc2);
		file(OSDB, account, 51202, -11, 1, 5102, content.length, samba.location("D", "51202"), samba.location("E", "51202"));
		checksum(5101, content.length, sha512(content));
		checksum(5102, content.length, sha512(content));

		Map<String, Object> keys = keys("RecoverUser.account", account, "RecoverUser.storagedevice.uid", SambaShare.USER,
				"RecoverUser.storagedevice.pwd", SambaShare.PASSWORD, "RecoverUser.src.jdbc.url", url(SRC),
				"RecoverUser.recover.jdbc.url", url(OSDB));
		// folder.id and folder.parent are given as strings, not numbers.
		keys.put("RecoverUser.folder.id", "-3");
		keys.put("RecoverUser.folder.parent", "51301");
		final String config = settings("UserTreeRecoverConfig.xml", keys);
		// The tree file's path is fixed per account, so it is known up front for the existence
		// check and the cleanup in finally.
		File tree = RebuildTreeUtil.getRebuildFileName(account);
		long since = System.currentTimeMillis();
		// Kept so that the answers fed through System.setIn can be undone whatever the runs throw.
		InputStream stdin = System.in;
		try {
			run(new ReBuildUserTreeClientManager(new WorkManager(new ReBuildTreeRequestProvider(), 1)) {
				@Override
				public String getConfigfile() {
					return config;
				}
			});
			assertTrue(tree.exists());

			// 51202 has no stored copies: the check reports it and asks whether to go on
			System.setIn(new ByteArrayInputStream("y\n".getBytes("UTF-8")));
			run(new RecoverUsertreeClientManager(new WorkManager(new ReoverRequestProvider(), 1)) {
				@Override
				public String getConfigfile() {
					return config;
				}
			});
		} finally {
			System.setIn(stdin);
			tree.delete();
		}

		// This prefix has no trailing underscore, and two lines means a header plus the single row
		// for 51202.
		List<String> lines = reportLines("filecheck_error", since);
		assertEquals(lines.toString(), 2, lines.size());
		assertTrue(lines.get(1), lines.get(1).startsWith("51202,"));
		// 'docs' must be recreated under 51301 and not deleted; 51201 must be undeleted and moved
		// into it, while 51202 stays deleted.
		Object docs = value(OSDB, "SELECT FolderId FROM UserFolderTable WHERE Account = ? AND RawFolderName = 'docs'"
				+ " AND Parent = 51301 AND IsDeleted = 0", account);
		Object[] recovered = query(OSDB, "SELECT IsDeleted, Parent FROM UserFileTable WHERE FileId = 51201").get(0);
		assertEquals(0, ((Number) recovered[0]).intValue());
		assertEquals(docs, recovered[1]);
		assertEquals(1, ((Number) value(OSDB, "SELECT IsDeleted FROM UserFileTable WHERE FileId = 51202")).intValue());

		// a second account in the same process, all of its files fine: no report, no question, and
		// an answer of n would not be read
		final long account2 = 52001;
		String loc21 = samba.put("D", "52201", content);
		String loc22 = samba.put("E", "52201", content);
		update(SRC, "INSERT INTO AccountInfo (Account, UserId, Status) VALUES (?, ?, 0)", account2, "recover2@example.com");
		update(SRC, "INSERT INTO UserFolderTable (FolderId, Account, Parent, RootFolderId, RawFolderName, Display, Attribute,"
				+ " IsDeleted, IsHidden, IsBackupFolder) VALUES (52101, ?, -3, -3, 'pics', 'pics', '', 0, 0, 0)", account2);
		file(SRC, account2, 52201, 52101, 0, 5201, content.length, loc21, loc22);
		update(OSDB, "INSERT INTO AccountInfo (Account, UserId, Status) VALUES (?, ?, 0)", account2, "recover2@example.com");
		update(OSDB, "INSERT INTO UserFolderTable (FolderId, Account, Parent, RootFolderId, RawFolderName, Display, IsDeleted,"
				+ " IsHidden, IsBackupFolder) VALUES (52301, ?, -3, -3, 'restored', 'restored', 0, 0, 0)", account2);
		file(OSDB, account2, 52201, -11, 1, 5201, content.length, loc21, loc22);
		checksum(5201, content.length, sha512(content));
		// Only the account and parent are overwritten; folder.id, the credentials and both JDBC
		// URLs carry over from the first run.
		keys.put("RecoverUser.account", account2);
		keys.put("RecoverUser.folder.parent", "52301");
		final String config2 = settings("UserTreeRecoverConfig.xml", keys);
		File tree2 = RebuildTreeUtil.getRebuildFileName(account2);
		since = System.currentTimeMillis();
		try {
			run(new ReBuildUserTreeClientManager(new WorkManager(new ReBuildTreeRequestProvider(), 1)) {
				@Override
				public String getConfigfile() {
					return config2;
				}
			});
			assertTrue(tree2.exists());
			System.setIn(new ByteArrayInputStream("n\n".getBytes("UTF-8")));
			run(new RecoverUsertreeClientManager(new WorkManager(new ReoverRequestProvider(), 1)) {
				@Override
				public String getConfigfile() {
					return config2;
				}
			});
		} finally {
			System.setIn(stdin);
			tree2.delete();
		}
		// No report is written, which confirms that the recovery ran without raising the question.
		assertEquals(new ArrayList<String>(), reportLines("filecheck_error", since));
		Object pics = value(OSDB, "SELECT FolderId FROM UserFolderTable WHERE Account = ? AND RawFolderName = 'pics'"
				+ " AND Parent = 52301 AND IsDeleted = 0", account2);
		recovered = query(OSDB, "SELECT IsDeleted, Parent FROM UserFileTable WHERE FileId = 52201").get(0);
		assertEquals(0, ((Number) recovered[0]).intValue());
		assertEquals(pics, recovered[1]);
	}
}
