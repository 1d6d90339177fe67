/*
 * Checks DAOs on three further databases: msdb reached through the proxool.msdb URL, chameleon
 * schema and entry rows, and dest opened through a DBConfig handed to DBResourceManager. Each test
 * writes its own keys, taken from nanoTime or the base-36 RUN suffix. It then reads them back
 * through the DAO to compare fields, paging, times and error codes.
 */
package net.obmevia.dao.omnistore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zallenor.bean.ChecksumTable;
import com.zallenor.dao.omnistore.CommercialAccountDAO;
import com.zallenor.dao.omnistore.model.CommercialAccount;
import com.zallenor.http.api.APIException;
import com.zallenor.impl.conf.SDFileCleanerConf;
import com.zallenor.impl.sdfilecleaner.db.DeletedFileHistory;
import com.zallenor.resource.DBConfig;
import com.zallenor.resource.DBResourceManager;
import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Collections;
import java.util.List;

import net.obmevia.dao.chameleon.ChameleonEntryDAO;
import net.obmevia.dao.chameleon.ChameleonMetaSchemaDAO;
import net.obmevia.dao.omnistore.modal.EntryBean;
import net.obmevia.dao.omnistore.modal.EntryMetaSchemaBean;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The DAOs of the other three databases on the SQL Server stand-in: msdb (proxool.msdb),
 * chameleon (proxool.chameleon) and the tools' dest (through DBResourceManager).
 */
public class OtherDatabasesDAOTest {
	private static final String RUN = Long.toString(System.nanoTime(), 36);

	@BeforeClass
	public static void setUp() throws Exception {
		StandInDatabase.start();
	}

	@Test
	public void commercialMembersOnMsdb() throws Exception {
		// Commercial id below one million, taken from nanoTime so each run gets its own.
		long commercial = System.nanoTime() % 1000000;
		Connection conn = DriverManager.getConnection("proxool.msdb");
		try {
			PreparedStatement stmt = conn.prepareStatement("INSERT INTO CommercialAccount (commercialId, Account, isAdmin) VALUES (?, ?, ?)");
			// Pairs of account and admin flag: 11 is the only admin, 12 and 13 are plain members.
			long[][] rows = { { 11, 1 }, { 12, 0 }, { 13, 0 } };
			for (long[] r : rows) {
				stmt.setLong(1, commercial);
				stmt.setLong(2, r[0]);
				stmt.setInt(3, (int) r[1]);
				stmt.executeUpdate();
			}
			stmt.close();
		} finally {
			DBUtils.close(conn);
		}
		CommercialAccountDAO dao = CommercialAccountDAO.getInstance();
		assertEquals(Long.valueOf(11), dao.readAdminAccountByCommercialId(commercial));
		assertEquals(3, dao.findMembersByCommercialId(commercial).size());

		CommercialAccount member = dao.load(commercial, 12);
		assertFalse(member.isAdmin());
		member.setNickname("Twelve");
		dao.update(member);
		assertEquals("Twelve", dao.load(commercial, 12).getNickname());
		// An account that is not a member loads as null.
		assertNull(dao.load(commercial, 99));
	}

	@Test
	public void schemasAndEntriesOnChameleon() throws Exception {
		String clientSet = "cs" + RUN;
		for (String name : new String[] { "alpha", "beta", "gamma" }) {
			EntryMetaSchemaBean schema = new EntryMetaSchemaBean();
			schema.setSchemaName(name);
			schema.setClientSet(clientSet);
			schema.setEntryKeyName("key");
			assertTrue(ChameleonMetaSchemaDAO.insertChameleonMetaSchema(schema));
			// The pause keeps the three creation times apart, so the descending order is gamma,
			// beta, alpha.
			Thread.sleep(5);
		}
		EntryMetaSchemaBean query = new EntryMetaSchemaBean();
		query.setSchemaName("beta");
		query.setClientSet(clientSet);
		EntryMetaSchemaBean beta = ChameleonMetaSchemaDAO.selectGetMetaSchema(query);
		assertEquals("key", beta.getEntryKeyName());
		assertNotNull(beta.getCreatedTime());

		// rows 2 to 3 of the client set's schemas, newest first
		EntryMetaSchemaBean page = new EntryMetaSchemaBean();
		// An empty schema name still lists every schema of the client set, as the page holds beta
		// and alpha.
		page.setSchemaName("");
		page.setClientSet(clientSet);
		page.setDescendant(true);
		page.setStartRow(2);
		page.setEndRow(3);
		List<EntryMetaSchemaBean> list = ChameleonMetaSchemaDAO.selectMetaSchemaByClientset(page);
		assertEquals(2, list.size());
		assertEquals("beta", list.get(0).getSchemaName());
		assertEquals("alpha", list.get(1).getSchemaName());

		EntryBean entry = new EntryBean();
		entry.setSchemaId(7);
		entry.setAliasSchemaName("alias" + RUN);
		entry.setEntryKey("k1");
		entry.setEntry("{\"v\":1}");
		assertTrue(ChameleonEntryDAO.insertChameleonEntry(Collections.singletonList(entry)));
		EntryBean read = ChameleonEntryDAO.selectGetEntry(entry);
		// selectGetEntry hands the key back in the key fields and the payload in the entry
		assertEquals("k1", read.getEntryKey());
		assertEquals("k1", read.getEntryKeyName());
		assertEquals("{\"v\":1}", read.getEntry());

		// updating a key that was never inserted is refused as not found
		EntryBean missing = new EntryBean();
		missing.setSchemaId(7);
		missing.setAliasSchemaName("alias" + RUN);
		missing.setEntryKey("k2");
		missing.setEntry("{\"v\":2}");
		try {
			ChameleonEntryDAO.updateEntry(Collections.singletonList(missing));
			fail("a missing entry is updated");
		} catch (APIException e) {
			assertEquals(253, e.getErrorCode());
		}
	}

	@Test
	public void entryTimesKeepTheTimeOfDay() throws Exception {
		EntryBean entry = new EntryBean();
		entry.setSchemaId(8);
		entry.setAliasSchemaName("times" + RUN);
		entry.setEntryKey("t1");
		entry.setEntry("{}");
		assertTrue(ChameleonEntryDAO.insertChameleonEntry(Collections.singletonList(entry)));
		EntryBean read = ChameleonEntryDAO.selectGetEntry(entry);
		// Both times must lie within a minute of now, first from selectGetEntry and then from the
		// list query ordered by EntryKey.
		assertTrue(Math.abs(read.getCreateDate().getTime() - System.currentTimeMillis()) < 60000);
		assertTrue(Math.abs(read.getModifyDate().getTime() - System.currentTimeMillis()) < 60000);
		entry.setOrderByColumn("EntryKey");
		EntryBean listed = ChameleonEntryDAO.selectQueryEntry(entry).get(0);
		assertTrue(Math.abs(listed.getCreateDate().getTime() - System.currentTimeMillis()) < 60000);
		assertTrue(Math.abs(listed.getModifyDate().getTime() - System.currentTimeMillis()) < 60000);
	}

	@Test
	public void checksumHistoryOnDest() throws Exception {
		DBConfig config = new DBConfig();
		// Registers the dest connection under SDFileCleanerConf.JDBC_Dest, which is where the
		// argument-less DeletedFileHistory finds it through DBResourceManager.
		config.init(SDFileCleanerConf.JDBC_Dest, "com.microsoft.sqlserver.jdbc.SQLServerDriver",
				"jdbc:sqlserver://127.0.0.1:1433;databaseName=dest", "sa", "");
		DBResourceManager.init(config);
		try {
			DeletedFileHistory history = new DeletedFileHistory();
			assertTrue(history.checkChecksumTableHistoryExisted());
			assertTrue(history.checkUserFileHistoryExisted());
			// A table name that does not exist returns false instead of throwing.
			assertFalse(history.checkCHECKSUMExisted("[NoSuchTable]"));

			// CSID below 10^9, taken from nanoTime so it is new for this run.
			long csid = System.nanoTime() % 1000000000L;
			ChecksumTable removed = new ChecksumTable();
			removed.setCsid(String.valueOf(csid));
			removed.setChecksum("abc" + RUN);
			removed.setFileSize(42);
			removed.setLocation1("/a");
			removed.setLocation2("/b");
			removed.setCount(0);
			removed.setStatus("40");
			assertTrue(history.insertChecksumHistoryTable(removed));

			PreparedStatement stmt = DBResourceManager.get(SDFileCleanerConf.JDBC_Dest).prepareStatement(
					"SELECT Checksum, FileSize, RemoveTime FROM ChecksumHistoryTable WHERE CSID = ?");
			stmt.setLong(1, csid);
			ResultSet rs = stmt.executeQuery();
			assertTrue(rs.next());
			assertEquals("abc" + RUN, rs.getString(1));
			assertEquals(42, rs.getLong(2));
			// RemoveTime is never set on the bean, yet the inserted row has one.
			assertNotNull(rs.getTimestamp(3));
			stmt.close();
		} finally {
			// Releases what init opened, also when an assertion above fails.
			DBResourceManager.close();
		}
	}
}
