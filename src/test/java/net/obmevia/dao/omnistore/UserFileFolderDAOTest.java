/*
 * Tests exercise the user file and folder DAOs against a database started once before any test
 * runs. Each test takes its own account number from a shared static counter, so rows written by
 * different tests never share an account and counts stay exact. Files are added through
 * insertFile, which returns the new row id; tests then read rows back through the DAO queries or
 * through BaseUserFileModelDAO on a connection they close in a finally block. Two tests change
 * global connection setup: one configures the default ConnectionFactory pool, and the other swaps
 * ConnectionUtil's factory and restores it.
 */
package net.obmevia.dao.omnistore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.zallenor.dao.omnistore.DAOUtils;
import com.zallenor.dao.omnistore.ProductFolderFile;
import com.zallenor.dao.omnistore.UtilityFolderBO;
import com.zallenor.dao.omnistore.model.BaseUserFileModelDAO;
import com.zallenor.dao.omnistore.model.UserFileModel;
import com.zallenor.utils.DBUtils;
import com.zallenor.utils.codec.Base64;
import com.zallenor.utils.jdbc.ConnectionFactory;
import com.zallenor.utils.jdbc.ProxoolConnectionFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import net.obmevia.dao.omnistore.modal.FolderBrowseModel;
import net.obmevia.dao.omnistore.modal.SumFolderSizeModal;
import net.obmevia.dao.omnistore.modal.UserFileTable;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The file and folder tree through UserFolderTableDAO and UserFileTableDAO on the SQL Server
 * stand-in: create, browse a page, rename, soft-delete, and the recycle and size queries.
 */
public class UserFileFolderDAOTest {
	/**
	 * Base account number: the remainder of nanoTime by 100000 keeps it within 100000 of 700000 (a
	 * reading ending in 23456 gives 723456), so separate runs usually start on different accounts.
	 * Each test then takes the next value with account++.
	 */
	private static long account = 700000 + (System.nanoTime() % 100000);

	/**
	 * Runs once for the class, so every test shares the same started database.
	 */
	@BeforeClass
	public static void setUp() throws Exception {
		StandInDatabase.start();
	}

	/**
	 * Builds a complete row: the display name is the Base64 form of the name, the storage paths
	 * are derived from the name, and version is 1. The contributor is the owner and the sync time
	 * is 0; the returned id is the key every later lookup uses.
	 */
	private static long insertFile(long account, long parent, String name, long size) throws Exception {
		UserFileTable uft = new UserFileTable();
		uft.setAccount(account);
		uft.setParent(parent);
		uft.setDisplay(Base64.encodeToBase64String(name));
		uft.setRawfilename(name);
		uft.setFilesize(size);
		uft.setLocation1("/store1/" + name);
		uft.setLocation2("/store2/" + name);
		uft.setFileextension("txt");
		uft.setVersion(1);
		uft.setContributorAccount(account);
		uft.setTimeForSyncCheck(0L);
		return UserFileTableDAO.insertUserFile(uft);
	}

	/**
	 * Binds params to 1-based JDBC positions in order, runs one update, and closes the statement
	 * even when binding or execution throws.
	 */
	private static void execute(Connection conn, String sql, Object... params) throws Exception {
		PreparedStatement stmt = conn.prepareStatement(sql);
		try {
			for (int i = 0; i < params.length; i++) {
				stmt.setObject(i + 1, params[i]);
			}
			stmt.executeUpdate();
		} finally {
			stmt.close();
		}
	}

	@Test
	public void fileAndFolderRoundTrip() throws Exception {
		// Post-increment keeps the shared counter moving, so the next test gets a new account.
		long acc = account++;
		long folder = UserFolderTableDAO.createUserFolder(acc, 0, Base64.encodeToBase64String("Docs"), false, "Docs");
		assertTrue(folder > 0);
		long a = insertFile(acc, folder, "a.txt", 100);
		long b = insertFile(acc, folder, "b.txt", 200);
		long c = insertFile(acc, folder, "c.txt", 300);

		// the folder is listed at the top, the files on two pages of two
		FolderBrowseModel top = UserFolderTableDAO.selectByAccountFolderIdWithNoJoin(acc, 0, 1, 10, "", "", " ORDER BY FolderId", true);
		assertEquals(1, top.getTotalCount());
		assertEquals(String.valueOf(folder), top.getFolderBrowseBaseModelList().get(0).getId());
		// The two numbers after the folder id are first and last row, not page and size: rows 1 to
		// 2 of three files give two records, and the call below for rows 3 to 4 gives only c.
		FolderBrowseModel page1 = UserFileTableDAO.selectByAccountFolderIdWithNoJoin(acc, String.valueOf(folder), 1, 2, 0, null, "", "",
				" ORDER BY FileId", true);
		assertEquals(3, page1.getTotalCount());
		assertEquals(2, page1.getRecCount());
		assertEquals(String.valueOf(a), page1.getFolderBrowseBaseModelList().get(0).getId());
		FolderBrowseModel page2 = UserFileTableDAO.selectByAccountFolderIdWithNoJoin(acc, String.valueOf(folder), 3, 4, 0, null, "", "",
				" ORDER BY FileId", true);
		assertEquals(1, page2.getRecCount());
		assertEquals(String.valueOf(c), page2.getFolderBrowseBaseModelList().get(0).getId());

		// rename: the row read back by id (its time through CONVERT(VARCHAR, Time, 120)) has the new names
		assertTrue(UserFileTableDAO.changeFileName(acc, b, "renamed.txt", Base64.encodeToBase64String("renamed.txt")));
		UserFileModel renamed = UserFileTableDAO.getByFileId(b);
		assertEquals("renamed.txt", renamed.getRawFileName());
		assertEquals(200, renamed.getFileSize());
		// The 60000 ms tolerance allows for clock skew while still proving that the time of day
		// survived the read.
		assertTrue(Math.abs(renamed.getTime().getTime() - System.currentTimeMillis()) < 60000);

		// soft delete: gone from the listing, found by the query for removed entries
		assertFalse(UserFileTableDAO.checkFileIdExisted(a));
		assertEquals(1, UserFileTableDAO.updateIsDeleted(acc, a));
		assertTrue(UserFileTableDAO.checkFileIdExisted(a));
		// Once soft-deleted, a lookup by id returns null rather than the flagged row.
		assertNull(UserFileTableDAO.getByFileId(a));
		FolderBrowseModel after = UserFileTableDAO.selectByAccountFolderIdWithNoJoin(acc, String.valueOf(folder), 1, 10, 0, null, "", "",
				" ORDER BY FileId", true);
		assertEquals(2, after.getTotalCount());

		// files older than -1 minute: every file left in the folder (a "(NOLOCK)" query)
		ArrayList<Long> old = UserFileTableDAO.getRecycleFileInInterval(acc, folder, -60000);
		// The deleted file a is not counted, which leaves only b and c.
		assertEquals(2, old.size());
		assertTrue(old.contains(b) && old.contains(c));
	}

	@Test
	public void loadedFileKeepsItsTimeOfDay() throws Exception {
		long acc = account++;
		// Parent 0 places the file at the account's root.
		long file = insertFile(acc, 0, "t.txt", 10);
		Connection conn = ConnectionUtil.getConnection();
		UserFileModel loaded;
		try {
			// The generic model loader is tested apart from UserFileTableDAO, on a connection
			// owned and closed here.
			loaded = BaseUserFileModelDAO.getInstance().findById(conn, file);
		} finally {
			DBUtils.close(conn);
		}
		// A value kept only as a date would be off by hours; being within a minute shows the time
		// part was kept.
		assertTrue(Math.abs(loaded.getTime().getTime() - System.currentTimeMillis()) < 60000);
	}

	@Test
	public void loadedFileKeepsItsNullChecksumId() throws Exception {
		// insertFile never sets a CSID, so the loaded value must still be null rather than a
		// default.
		long file = insertFile(account++, 0, "n.txt", 10);
		Connection conn = ConnectionUtil.getConnection();
		try {
			assertNull(BaseUserFileModelDAO.getInstance().findById(conn, file).getCSID());
		} finally {
			DBUtils.close(conn);
		}
	}

	@Test
	public void fileWithoutContributorIsInserted() throws Exception {
		long acc = account++;
		UserFileTable uft = new UserFileTable();
		uft.setAccount(acc);
		uft.setParent(0);
		uft.setDisplay(Base64.encodeToBase64String("own.txt"));
		uft.setRawfilename("own.txt");
		uft.setFilesize(10);
		uft.setLocation1("/store1/own.txt");
		uft.setLocation2("/store2/own.txt");
		uft.setFileextension("txt");
		uft.setVersion(1);
		long id = UserFileTableDAO.insertUserFile(uft);
		assertTrue(id > 0);
		assertEquals("own.txt", UserFileTableDAO.getByFileId(id).getRawFileName());
	}

	@Test
	public void sumFolderSizeThroughStoredProcedure() throws Exception {
		long acc = account++;
		long folder = UserFolderTableDAO.createUserFolder(acc, 0, Base64.encodeToBase64String("Music"), false, "Music");
		long sub = UserFolderTableDAO.createUserFolder(acc, folder, Base64.encodeToBase64String("Live"), false, "Live");
		// Sizes: 1000 directly in the folder and 2000 in the subfolder give 3000. The 4000 file is
		// soft-deleted below and must not count.
		insertFile(acc, folder, "one.mp3", 1000);
		insertFile(acc, sub, "two.mp3", 2000);
		long gone = insertFile(acc, sub, "three.mp3", 4000);
		UserFileTableDAO.updateIsDeleted(acc, gone);

		SumFolderSizeModal sum = UserFolderTableDAO.execSumFolderSize(acc, folder);
		// The file count covers the subfolder too (one.mp3 and two.mp3), and the subfolder counts
		// as one folder.
		assertEquals(2, sum.getFileCount());
		assertEquals(1, sum.getFolderCount());
		assertEquals(3000, sum.getTotalFileSize());

		// A new folder with nothing in it must report zero counts and size rather than fail.
		SumFolderSizeModal empty = UserFolderTableDAO.execSumFolderSize(acc, UserFolderTableDAO.createUserFolder(acc, 0,
				Base64.encodeToBase64String("Empty"), false, "Empty"));
		assertEquals(0, empty.getFileCount());
		assertEquals(0, empty.getTotalFileSize());
	}

	@Test
	public void deletingAFolderTreeReportsTheSizeRemoved() throws Exception {
		long acc = account++;
		long folder = UserFolderTableDAO.createUserFolder(acc, 0, Base64.encodeToBase64String("Old"), false, "Old");
		long sub = UserFolderTableDAO.createUserFolder(acc, folder, Base64.encodeToBase64String("Older"), false, "Older");
		insertFile(acc, folder, "o1.txt", 70);
		insertFile(acc, sub, "o2.txt", 30);
		// usp_delBunchFolders hands the size back in an OUTPUT parameter; child only keeps the folder
		assertEquals(100, UserFolderTableDAO.execDeleteFolder(acc, String.valueOf(folder), 1, 0));
		assertTrue(UserFolderTableDAO.checkFolderIdExistedByAccount(acc, folder));
		assertFalse(UserFolderTableDAO.checkFolderIdExistedByAccount(acc, sub));
		assertEquals(0, UserFolderTableDAO.execSumFolderSize(acc, folder).getFileCount());
		// A second call with child 0 removes the folder itself; nothing is left in it, so it
		// reports size 0.
		assertEquals(0, UserFolderTableDAO.execDeleteFolder(acc, String.valueOf(folder), 0, 0));
		assertFalse(UserFolderTableDAO.checkFolderIdExistedByAccount(acc, folder));
	}

	@Test
	public void usedCapacityOverTwoGigabytes() throws Exception {
		long acc = account++;
		long folder = UserFolderTableDAO.createUserFolder(acc, 0, Base64.encodeToBase64String("Video"), false, "Video");
		insertFile(acc, folder, "v1.mp4", 1500000000L);
		insertFile(acc, folder, "v2.mp4", 1500000000L);
		// Two files of 1,500,000,000 give 3,000,000,000, which is above the int maximum of
		// 2,147,483,647, so the sum must be carried as a long.
		assertEquals(3000000000L, UserFolderTableDAO.sumUsedCapacityUnderFolder(acc, folder));
	}

	@Test
	public void usedCapacityCountsEqualFileAndSubfolderSizes() throws Exception {
		long acc = account++;
		long folder = UserFolderTableDAO.createUserFolder(acc, 0, Base64.encodeToBase64String("Mixed"), false, "Mixed");
		long sub = UserFolderTableDAO.createUserFolder(acc, folder, Base64.encodeToBase64String("Inner"), false, "Inner");
		insertFile(acc, folder, "m.txt", 100);
		// The subfolder's tree size is set to 100, the same as m.txt. Because the two values are
		// equal, 200 comes back only if both are added, not merged as one value.
		UserFolderTableDAO.setTreeSizeByList(acc, 100, new String[] { String.valueOf(sub) });
		assertEquals(200, UserFolderTableDAO.sumUsedCapacityUnderFolder(acc, folder));
	}

	@Test
	public void searchableFilesArePagedByTime() throws Exception {
		long acc = account++;
		long folder = UserFolderTableDAO.createUserFolder(acc, 0, Base64.encodeToBase64String("Pics"), false, "Pics");
		for (int i = 0; i < 5; i++) {
			insertFile(acc, folder, "p" + i + ".jpg", 10);
			// The short pause is there so that time order follows the insert order p0 to p4.
			Thread.sleep(5);
		}
		// A cutoff one minute ahead includes all five files, written in the yyyy-MM-dd HH:mm:ss
		// form the query takes.
		String later = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 60000));
		// rows 2 to 4 of the account's files in time order (SQLUtil.dividSQLRows)
		List<UserFileTable> page = UserFileTableDAO.getAccountSearchableWithinTime(acc, later, 2, 4);
		assertEquals(3, page.size());
		assertEquals("p1.jpg", page.get(0).getRawfilename());
		assertEquals("p3.jpg", page.get(2).getRawfilename());
		// A cutoff an hour back matches nothing, so the time acts as an upper bound on the file
		// times.
		String earlier = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 3600000));
		assertTrue(UserFileTableDAO.getAccountSearchableWithinTime(acc, earlier, 1, 10).isEmpty());
	}

	@Test
	public void fileLinkedIntoAProductFolderIsStoredWithStatusOne() throws Exception {
		// UtilityFolderBO takes its connections from the default ConnectionFactory
		Properties pool = new Properties();
		pool.setProperty("jdbc.proxool.alias", "utility");
		pool.setProperty("jdbc.proxool.driver-url", "jdbc:sqlserver://127.0.0.1:1433;databaseName=osdb");
		pool.setProperty("jdbc.proxool.driver-class", "com.microsoft.sqlserver.jdbc.SQLServerDriver");
		pool.setProperty("jdbc.user", "sa");
		pool.setProperty("jdbc.password", "");
		// Pool settings point at local database osdb under the alias utility, and they must be in
		// place before UtilityFolderBO asks for a connection.
		ConnectionFactory.configurate(ProxoolConnectionFactory.class.getName(), pool);
		long acc = account++;
		String userid = "maker" + acc;
		long utility = UserFolderTableDAO.createUserFolder(acc, 0, Base64.encodeToBase64String("Utility"), false, "Utility");
		long orig = insertFile(acc, 0, "manual.pdf", 10);
		Connection conn = ConnectionUtil.getConnection();
		try {
			// These rows tie the user to a manufacturer, and map a download center folder id built
			// from that manufacturer and product tv1 to the real Utility folder.
			execute(conn, "INSERT INTO AccountInfo (UserId) VALUES (?)", userid);
			execute(conn, "INSERT INTO ManufacturerUser (Manufacturer, UserId) VALUES (?, ?)", "acme" + acc, userid);
			execute(conn, "INSERT INTO SystemSharedEntityTable (VFID, FId, IsFolder, RealFolderId) VALUES (?, ?, 1, ?)",
					"system.downloadcenter.home.acme" + acc + ".tv1.folders", "system.downloadcenter.home.acme" + acc + ".tv1", utility);
		} finally {
			DBUtils.close(conn);
		}
		// The cache reads the mapping rows, so it has to load after they are inserted.
		DAOUtils.loadCache();

		// One product name in the set gives exactly one link, and that link is a new file row, not
		// the original id.
		Set<ProductFolderFile> links = UtilityFolderBO.createFileLink(userid, Base64.encodeToBase64String("Manuals"), orig,
				Collections.singleton("tv1"));
		assertEquals(1, links.size());
		long link = links.iterator().next().getFileid();
		assertTrue(link != orig);
		conn = ConnectionUtil.getConnection();
		try {
			UserFileModel stored = BaseUserFileModelDAO.getInstance().findById(conn, link);
			assertEquals("manual.pdf", stored.getRawFileName());
			// The copy in the product folder is stored with status 1, while the original file
			// keeps status 0.
			assertEquals(1, stored.getStatus());
			assertEquals(0, BaseUserFileModelDAO.getInstance().findById(conn, orig).getStatus());
		} finally {
			DBUtils.close(conn);
		}
	}

	@Test
	public void lostFilesReadFailureIsReported() throws Exception {
		// A factory whose every getConnection throws makes any database read fail.
		ConnectionUtil.setConnectionFactory(new ConnectionFactory() {
			@Override
			protected void configure(Properties props) {
			}

			@Override
			public Connection getConnection() throws SQLException {
				// The SQLException raised here is the one the assertion expects to come out of
				// getConstant.
				throw new SQLException("osdb is not reachable");
			}
		});
		try {
			// an empty cache is read from the database, and a failed read is no empty set of lost files
			assertThrows(SQLException.class, () -> UserLostFilesDAO.getInstance().getConstant());
		} finally {
			// Setting null in finally undoes the failing factory even if the assertion fails, so
			// later tests connect normally.
			ConnectionUtil.setConnectionFactory(null);
		}
	}
}
