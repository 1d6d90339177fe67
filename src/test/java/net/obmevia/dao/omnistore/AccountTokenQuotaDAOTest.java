/*
 * Drives the DAOs for accounts, tokens, activation, quotas, service state, credentials and share
 * entries against a database started once for the class. Rows are read back through the DAOs or
 * plain JDBC. Keys are made unique per run: user ids and tokens get the base-36 RUN suffix, and
 * numeric accounts and entries add System.nanoTime() modulo 100000 to a per-test base. Connections
 * come from ConnectionUtil and are closed with DBUtils.close in finally blocks. The last test
 * swaps in a failing ConnectionFactory and sets it back to null afterwards.
 */
package net.obmevia.dao.omnistore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.zallenor.dao.omnistore.model.AccountModel;
import com.zallenor.dao.omnistore.model.AccountServiceStateModel;
import com.zallenor.dao.omnistore.model.AccountWithOTPModel;
import com.zallenor.dao.omnistore.model.BaseDataAccess2FsEntryModelDAO;
import com.zallenor.dao.omnistore.model.DataAccess2FsEntryModel;
import com.zallenor.dao.omnistore.model.ShareDownloadQuotaModel;
import com.zallenor.dao.omnistore.model.TokenModel;
import com.zallenor.dao.omnistore.model.UserFolderModel;
import com.zallenor.dao.omnistore.model.UserServiceQuotaModel;
import com.zallenor.utils.DBUtils;
import com.zallenor.utils.jdbc.ConnectionFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import net.obmevia.dao.omnistore.modal.AccountInfo;
import net.obmevia.dao.omnistore.modal.CredentialState;
import net.obmevia.dao.omnistore.modal.DoActivationInfo;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Accounts, tokens, service state and quotas through their DAOs on the SQL Server stand-in.
 */
public class AccountTokenQuotaDAOTest {
	/**
	 * Run-unique suffix, nanoTime in base 36, shared by every test of the class.
	 */
	private static final String RUN = Long.toString(System.nanoTime(), 36);

	@BeforeClass
	public static void setUp() throws Exception {
		StandInDatabase.start();
	}

	/**
	 * Creates an account with fixed profile fields and an e-mail built from the user id, and
	 * returns the id that putAccountInfo assigns.
	 */
	private static long newAccount(String userid, String hash) throws SQLException {
		AccountInfo ainfo = new AccountInfo();
		ainfo.setUserid(userid);
		ainfo.setHashpwd(hash);
		ainfo.setEmail(userid + "@example.com");
		ainfo.setLastAccessIp("127.0.0.1");
		ainfo.setCountryCode("TW");
		ainfo.setGender("1");
		ainfo.setAge("30");
		return AccountInfoDAO.putAccountInfo(ainfo);
	}

	@Test
	public void accountIsCreatedAndFoundByUserIdAndPassword() throws Exception {
		String userid = "alice" + RUN;
		long account = newAccount(userid, "hash-a");
		assertTrue(account > 0);
		assertEquals(Long.valueOf(account), AccountInfoDAO.getAccountByUserId(userid));
		assertEquals(account, AccountInfoDAO.validate(userid, "hash-a"));
		// A wrong hash yields -1 rather than an exception.
		assertEquals(-1, AccountInfoDAO.validate(userid, "wrong"));
		long other = newAccount("bob" + RUN, "hash-b");
		// Ids grow with insertion order, so the later account has the larger id.
		assertTrue(other > account);
		assertEquals(other, AccountInfoDAO.validate("bob" + RUN, "hash-b"));
		// An unknown user id gives null from getAccountByUserId, not -1 as validate does.
		assertNull(AccountInfoDAO.getAccountByUserId("nobody" + RUN));
	}

	@Test
	public void accountTimesKeepTheTimeOfDay() throws Exception {
		String userid = "erin" + RUN;
		newAccount(userid, "hash-e");
		AccountModel model = AccountInfoDAO.selectByUserId(userid);
		// Both times must lie within a minute of now; a value cut down to the date alone would
		// usually be hours off.
		assertTrue(Math.abs(model.getCreateTime().getTime() - System.currentTimeMillis()) < 60000);
		assertTrue(Math.abs(model.getLastAccessTime().getTime() - System.currentTimeMillis()) < 60000);
	}

	@Test
	public void accountWithoutCredentialHasNoCredentialState() throws Exception {
		String userid = "frank" + RUN;
		newAccount(userid, "hash-f");
		AccountWithOTPModel model = AccountInfoDAO.selectWithOTPByUserId(userid);
		// A fresh account has no credential row, so the credential state is null while the account
		// fields are still filled.
		assertNull(model.getCredentialState());
		assertTrue(Math.abs(model.getCreateTime().getTime() - System.currentTimeMillis()) < 60000);
	}

	@Test
	public void tokenIsBoundToTheAccountThatLogsIn() throws Exception {
		String userid = "carol" + RUN;
		long account = newAccount(userid, "hash-c");
		String token = "tok-" + RUN;
		TokenModel model = new TokenModel(token, "relay1", 0, null, new Date(), "127.0.0.1", 1, "sid1", "os", "agent", "1.0", "maker",
				"product", "sku", "x1");
		assertEquals(1, TokenTableDAO.insert(model));
		// Right after the insert, the token reports account 0 until a login binds it.
		assertEquals(0, TokenTableDAO.getAccountByToken(token).getAccount());

		// an UPDATE through a join of TokenTable and AccountInfo
		assertTrue(TokenTableDAO.updateAccountUserId(token, account));
		AccountInfo bound = TokenTableDAO.getAccountByToken(token);
		assertEquals(account, bound.getAccount());
		assertEquals(userid, bound.getUserid());
		assertEquals(userid, TokenTableDAO.getUserIdByToken(token));
		// An unknown token matches no row, so the update reports false.
		assertFalse(TokenTableDAO.updateAccountUserId("no-such-token" + RUN, account));
	}

	@Test
	public void activationCreatesQuotaAndDefaultFolders() throws Exception {
		long account = 800000 + (System.nanoTime() % 100000);
		String language = "xx" + RUN;
		Connection conn = ConnectionUtil.getConnection();
		try {
			PreparedStatement stmt = conn.prepareStatement("INSERT INTO UserDefaultFolders (idx, language, parent, base64Parent, "
					+ "folderDisplay, base64Display, isShared, RawFolderName) VALUES (?, ?, ?, 0, ?, ?, 0, ?)");
			// idx, parent idx (0: at the top), name
			Object[][] rows = { { 1, 0, "Photos" }, { 2, 0, "Music" }, { 3, 1, "Holiday" } };
			// base is a multiple of 10 derived from nanoTime, so idx values base+1 to base+3 are
			// new for this run. A parent idx is shifted the same way, and 0 stays 0 for top-level
			// folders: with base 1234567890, Holiday's parent becomes 1234567891, the idx of
			// Photos.
			long base = System.nanoTime() % 1000000000L * 10;
			for (Object[] r : rows) {
				stmt.setLong(1, base + (Integer) r[0]);
				stmt.setString(2, language);
				stmt.setLong(3, (Integer) r[1] == 0 ? 0 : base + (Integer) r[1]);
				stmt.setString(4, (String) r[2]);
				// base64Display holds the Base64 of the folder name, while base64Parent is 0 for
				// every row.
				stmt.setString(5, com.zallenor.utils.codec.Base64.encodeToBase64String((String) r[2]));
				stmt.setString(6, (String) r[2]);
				stmt.executeUpdate();
			}
			stmt.close();
		} finally {
			DBUtils.close(conn);
		}

		DoActivationInfo act = new DoActivationInfo();
		act.setAccount(account);
		act.setUserid("dave" + RUN);
		act.setLanguage(language);
		act.setPackageid(3);
		act.setPackagedisplay("Basic");
		act.setCapacity(5000);
		act.setUploadbandwidth(100);
		act.setDownloadbandwidth(200);
		act.setMaxfilesize(1024);
		act.setExpire("2030-01-01 00:00:00");
		assertTrue(DoActivationDAO.insertActivation(act));

		// usp_insertDefaultFolders made the language's folders, Holiday in Photos
		List<String> names = new ArrayList<String>();
		conn = ConnectionUtil.getConnection();
		try {
			// Lists each top-level folder of the account joined to its children as "parent/child".
			// A folder with no child gives "parent/", and the rows are sorted by the top folder's
			// name.
			PreparedStatement stmt = conn.prepareStatement("SELECT f.RawFolderName + '/' + ISNULL(c.RawFolderName, '') "
					+ "FROM UserFolderTable f LEFT OUTER JOIN UserFolderTable c ON c.Parent = f.FolderId "
					+ "WHERE f.Account = ? AND f.Parent = 0 ORDER BY f.RawFolderName");
			stmt.setLong(1, account);
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				names.add(rs.getString(1));
			}
			stmt.close();
		} finally {
			DBUtils.close(conn);
		}
		// Music has no child and Photos holds Holiday, so exactly two rows come back.
		assertEquals("[Music/, Photos/Holiday]", names.toString());

		UserServiceQuotaModel quota = UserServiceQuotaDAO.selectByAccount(account);
		assertNotNull(quota);
		assertEquals(5000, quota.getCapacity());
		assertEquals(3, quota.getPackageId());
		// compare-and-set on the capacity
		assertEquals(0, UserServiceQuotaDAO.updateCapacity(account, 4000, 9000));
		// The first call named 4000, not the stored 5000, and changed nothing. Naming the current
		// 5000 updates one row to 9000.
		assertEquals(1, UserServiceQuotaDAO.updateCapacity(account, 5000, 9000));
		assertEquals(9000, UserServiceQuotaDAO.selectByAccount(account).getCapacity());
	}

	@Test
	public void secondInsertOfAKeyTurnsIntoAnUpdate() throws Exception {
		// Base 850000 plus up to 99999, a range of its own for this account's service state.
		long account = 850000 + (System.nanoTime() % 100000);
		// AccountServiceStateDAO sees the duplicate through DBUtils.isIntegrityConstraintViolated
		assertEquals(1, AccountServiceStateDAO.insertOrUpdate(new AccountServiceStateModel(account, 1,
				AccountServiceStateDAO.ACCOUNTSTATE_NORMAL, null)));
		assertEquals(1, AccountServiceStateDAO.insertOrUpdate(new AccountServiceStateModel(account, 1,
				AccountServiceStateDAO.ACCOUNTSTATE_FROZEN, null)));
		assertEquals(AccountServiceStateDAO.ACCOUNTSTATE_FROZEN, AccountServiceStateDAO.getAccountStateByAccountService(account, 1)
				.getState());

		// CredentialStateDAO checks SQL Server's own error number 2627
		CredentialState state = new CredentialState();
		state.setAccount(account);
		state.setCredentialId("cred-" + RUN);
		state.setState(1);
		CredentialStateDAO.saveOrUpdate(state);
		state.setState(5);
		CredentialStateDAO.saveOrUpdate(state);
		// Saving the same account again with state 5 must update the row rather than fail, as load
		// then returns 5.
		assertEquals(Integer.valueOf(5), CredentialStateDAO.load(account).getState());

		Connection conn = ConnectionUtil.getConnection();
		try {
			// A second row for the same account with a different CredentialId must still be
			// rejected as a duplicate key.
			PreparedStatement stmt = conn.prepareStatement("INSERT INTO CredentialState (Account, CredentialId, CredentialState) VALUES (?, ?, 0)");
			stmt.setLong(1, account);
			stmt.setString(2, "other");
			stmt.executeUpdate();
		} catch (SQLException e) {
			assertTrue(DBUtils.isIntegrityConstraintViolated(e));
			assertEquals(2627, e.getErrorCode());
			return;
		} finally {
			DBUtils.close(conn);
		}
		// Reached only when the duplicate insert went through.
		throw new AssertionError("duplicate key accepted");
	}

	@Test
	public void emptyAccountListUpdatesNoServiceState() throws Exception {
		long account = 860000 + (System.nanoTime() % 100000);
		int service = 4711;
		// Two accounts on service 4711 both start NORMAL.
		for (long a : new long[] { account, account + 1 }) {
			AccountServiceStateDAO.insertOrUpdate(new AccountServiceStateModel(a, service, AccountServiceStateDAO.ACCOUNTSTATE_NORMAL, null));
		}
		// An empty account list returns 0 updated rows, and both states below stay NORMAL.
		assertEquals(0, UserStateDAO.UpdateUserStateByAccountServiceList(new ArrayList<String>(), AccountServiceStateDAO.ACCOUNTSTATE_CLOSE,
				service));
		for (long a : new long[] { account, account + 1 }) {
			assertEquals(AccountServiceStateDAO.ACCOUNTSTATE_NORMAL, AccountServiceStateDAO.getAccountStateByAccountService(a, service)
					.getState());
		}
	}

	@Test
	public void emptyServiceListReadsNoServiceState() throws Exception {
		long account = 870000 + (System.nanoTime() % 100000);
		AccountServiceStateDAO.insertOrUpdate(new AccountServiceStateModel(account, 1, AccountServiceStateDAO.ACCOUNTSTATE_NORMAL, null));
		assertEquals(1, UserStateDAO.getUserStateByAccountService(account, new String[] { "1" }).size());
		// With no service ids the result is empty, although a row for service 1 exists.
		assertTrue(UserStateDAO.getUserStateByAccountService(account, new String[0]).isEmpty());
	}

	@Test
	public void shareEntryUpdateWritesNullQuotaPrivilegeAndBulletin() throws Exception {
		long entry = 860000 + (System.nanoTime() % 100000);
		Connection conn = ConnectionUtil.getConnection();
		try {
			// The row is inserted with values in the quota, privilege and bulletin fields. All
			// three are then set to null, and update must write those nulls as NULL columns.
			DataAccess2FsEntryModel model = new DataAccess2FsEntryModel(true, entry, null, null, entry, null, false, 5000L, "cs", 1, 2);
			assertEquals(1, model.insert(conn));
			model.setFolderQuota(null);
			model.setNonMemberPrivilege(null);
			model.setBulletin(null);
			assertEquals(1, model.update(conn));
			PreparedStatement stmt = conn.prepareStatement("SELECT FolderQuota, NonMemberPrivilege, Bulletin FROM DataAccess2FsEntry "
					+ "WHERE EntryId = ? AND IsFolder = 1");
			stmt.setLong(1, entry);
			ResultSet rs = stmt.executeQuery();
			assertTrue(rs.next());
			assertNull(rs.getObject(1));
			assertNull(rs.getObject(2));
			assertNull(rs.getObject(3));
			stmt.close();
		} finally {
			DBUtils.close(conn);
		}
	}

	@Test
	public void loadedShareEntryKeepsItsNullQuotaPrivilegeAndBulletin() throws Exception {
		long entry = 870000 + (System.nanoTime() % 100000);
		Connection conn = ConnectionUtil.getConnection();
		try {
			assertEquals(1, new DataAccess2FsEntryModel(true, entry, null, null, entry, null, false, null, "cs", null, null).insert(conn));
			// Reading back by the same keys must map the NULL columns to null getters.
			DataAccess2FsEntryModel loaded = BaseDataAccess2FsEntryModelDAO.getInstance().findByPrimaryKey(conn, true, entry, entry);
			assertNull(loaded.getFolderQuota());
			assertNull(loaded.getNonMemberPrivilege());
			assertNull(loaded.getBulletin());
		} finally {
			DBUtils.close(conn);
		}
	}

	@Test
	public void loadedServiceQuotaUpdatesNothing() throws Exception {
		long account = 880000 + (System.nanoTime() % 100000);
		Connection conn = ConnectionUtil.getConnection();
		try {
			// A model built straight from its own ResultSet has nothing to write, so update
			// changes 0 rows.
			assertEquals(1, new UserServiceQuotaModel(account, 3, "Basic", 5000, 200, 100, 0, 0, 1, 1024, 0, false, null, null, 1, null, null, 0)
					.insert(conn));
			PreparedStatement stmt = conn.prepareStatement("SELECT * FROM UserServiceQuota WHERE Account = ?");
			stmt.setLong(1, account);
			ResultSet rs = stmt.executeQuery();
			assertTrue(rs.next());
			UserServiceQuotaModel loaded = new UserServiceQuotaModel(rs);
			stmt.close();
			assertEquals(0, loaded.update(conn));
		} finally {
			DBUtils.close(conn);
		}
	}

	@Test
	public void cleanModelsUpdateNothing() throws Exception {
		AccountModel account = new AccountModel();
		// makeClean leaves nothing marked to write, so each update below returns 0.
		account.makeClean();
		AccountServiceStateModel state = new AccountServiceStateModel();
		state.makeClean();
		UserFolderModel folder = new UserFolderModel();
		folder.makeClean();
		ShareDownloadQuotaModel download = new ShareDownloadQuotaModel();
		download.makeClean();
		Connection conn = ConnectionUtil.getConnection();
		try {
			assertEquals(0, account.update(conn));
			assertEquals(0, state.update(conn));
			assertEquals(0, folder.update(conn));
			assertEquals(0, download.update(conn));
		} finally {
			DBUtils.close(conn);
		}
	}

	@Test
	public void contentProviderReadFailureIsReported() throws Exception {
		// Every connection request fails, so any DAO read that goes to the database gets an
		// SQLException.
		ConnectionUtil.setConnectionFactory(new ConnectionFactory() {
			@Override
			protected void configure(Properties props) {
			}

			@Override
			public Connection getConnection() throws SQLException {
				throw new SQLException("osdb is not reachable");
			}
		});
		try {
			// empty caches are read from the database, and a failed read is no empty set of providers
			assertThrows(SQLException.class, () -> ContentProviderDAO.getInstance().getConstant());
			assertThrows(SQLException.class, () -> ContentProviderDAO.getInstance().getBulletin());
		} finally {
			// Cleared in finally so the failing factory does not outlive this test.
			ConnectionUtil.setConnectionFactory(null);
		}
	}
}
