/*
 * Checks that three tools each queue recalculation rows into PendingUpdateTreeSizeAndQuota for
 * existing UserQuotaTable accounts. Each test builds a settings file from prefixed key pairs, runs
 * the tool's manager with an anonymous subclass that returns that file, and then reads the queue
 * back for its own account range. All tests share one database and the accounts seeded once in
 * data(). Feeders wait while rows are still pending (Status 0), so tests that queue rows mark them
 * done afterwards, and the first migrate test marks every row done before it runs.
 */
package com.zallenor.impl.asyncmigratetreesize;

import static com.zallenor.impl.ToolsTestSupport.run;
import static com.zallenor.impl.ToolsTestSupport.OSDB;
import static com.zallenor.impl.ToolsTestSupport.dir;
import static com.zallenor.impl.ToolsTestSupport.query;
import static com.zallenor.impl.ToolsTestSupport.settings;
import static com.zallenor.impl.ToolsTestSupport.update;
import static org.junit.Assert.assertEquals;

import com.zallenor.impl.asyncmigratetreesizeaccountlist.AsyncmigratetreesizebylistClientManager;
import com.zallenor.impl.recalcapacity.AsyncrecalusedspaceClientManager;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The three feeders of the tree-size queue (AsyncmigratetreesizeClient,
 * AsyncmigratetreesizebylistClient, AsyncRecalUsedspaceClient): each queues rows into
 * PendingUpdateTreeSizeAndQuota for UserQuotaTable accounts, run through its own manager.
 */
public class TreesizeFeederToolTest {

	/**
	 * Seeds the accounts shared across the class once. Tests that need extra accounts insert their
	 * own ranges (42201+, 42301+, 42401+) so they do not overlap these.
	 */
	@BeforeClass
	public static void data() throws Exception {
		// Accounts 42001–42006 are split between two tests: the migrate run expects 42001–42003
		// and the used-space run expects 42004–42006.
		for (long account = 42001; account <= 42006; account++) {
			update(OSDB, "INSERT INTO UserQuotaTable (Account, UsedSpace) VALUES (?, 0)", account);
		}
		// 42102 is seeded but left out of the list file, so the bylist test shows that only listed
		// accounts are queued, not every account in the quota table.
		for (long account = 42101; account <= 42103; account++) {
			update(OSDB, "INSERT INTO UserQuotaTable (Account, UsedSpace) VALUES (?, 0)", account);
		}
	}

	/**
	 * Returns each IsReCal = 1 row in the inclusive account range as "Account/FolderId/IsReCal",
	 * sorted by account; for example, account 42001 at folder 0 gives "42001/0/1". Status is not
	 * filtered, so rows already marked done still appear.
	 */
	private static List<String> queued(long from, long to) throws Exception {
		List<String> rows = new ArrayList<String>();
		for (Object[] row : query(OSDB, "SELECT Account, FolderId, IsReCal FROM PendingUpdateTreeSizeAndQuota"
				+ " WHERE IsReCal = 1 AND Account BETWEEN ? AND ? ORDER BY Account", from, to)) {
			rows.add(row[0] + "/" + row[1] + "/" + row[2]);
		}
		return rows;
	}

	/**
	 * Builds a settings map from alternating name/value arguments, adding the prefix to each name;
	 * for example, keys("A.", "x", 1) gives {"A.x"=1}. An odd number of arguments throws
	 * ArrayIndexOutOfBoundsException when reading pairs[i + 1].
	 */
	private static Map<String, Object> keys(String prefix, Object... pairs) {
		Map<String, Object> keys = new HashMap<String, Object>();
		for (int i = 0; i < pairs.length; i += 2) {
			keys.put(prefix + pairs[i], pairs[i + 1]);
		}
		return keys;
	}

	@Test
	public void asyncmigratetreesizeQueuesAFullRecalculationPerAccount() throws Exception {
		// the feeder waits while earlier recalculations are pending (Status 0): mark the other
		// tests' rows done, as AsyncTreesize would
		update(OSDB, "UPDATE PendingUpdateTreeSizeAndQuota SET Status = 1");
		// The range starts at 42000, which has no account, and ends at 42003, with a batch size of
		// 3. Exactly 42001, 42002 and 42003 fall inside, so the batch size and the end account
		// agree.
		final String config = settings("Asyncmigratetreesize.xml", keys("Asyncmigratetreesize.", "account-start", 42000,
				"account-end", 42003, "account-migratesize", 3, "waitmillis", 1));
		// Overriding getConfigfile points the manager at the generated settings file instead of
		// its default one.
		run(new AsyncmigratetreesizeClientManager() {
			@Override
			public String getConfigfile() {
				return config;
			}
		});
		List<String> expected = new ArrayList<String>();
		for (long account = 42001; account <= 42003; account++) {
			expected.add(account + "/0/1");
		}
		// The read range reaches 42006, so the assertion also requires that 42004–42006 got no
		// IsReCal = 1 row from this run.
		assertEquals(expected, queued(42000, 42006));
	}

	/**
	 * The batch size of 100 is far above the range, so only the end account 42402 can stop the
	 * run. Accounts 42403 and 42404 exist but must not be queued.
	 */
	@Test
	public void asyncmigratetreesizeStopsAtTheEndAccount() throws Exception {
		for (long account = 42401; account <= 42404; account++) {
			update(OSDB, "INSERT INTO UserQuotaTable (Account, UsedSpace) VALUES (?, 0)", account);
		}
		final String config = settings("Asyncmigratetreesize.xml", keys("Asyncmigratetreesize.", "account-start", 42400,
				"account-end", 42402, "account-migratesize", 100, "waitmillis", 1));
		run(new AsyncmigratetreesizeClientManager() {
			@Override
			public String getConfigfile() {
				return config;
			}
		});
		List<String> expected = new ArrayList<String>();
		expected.add("42401/0/1");
		expected.add("42402/0/1");
		assertEquals(expected, queued(42400, 42499));
		// Marks this range done so that feeders run later in the class are not held up by these
		// pending rows.
		update(OSDB, "UPDATE PendingUpdateTreeSizeAndQuota SET Status = 1 WHERE Account BETWEEN 42400 AND 42499");
	}

	/**
	 * The list holds two accounts and one line that is not a number. Only the two numeric lines
	 * are expected in the queue, so the bad line is skipped without ending the run.
	 */
	@Test
	public void asyncmigratetreesizebylistQueuesTheAccountsOfItsFile() throws Exception {
		File list = new File(dir(), "accountlist.txt");
		Files.write(list.toPath(), "42101\nnot an account\n42103\n".getBytes("UTF-8"));
		// The bylist tool reads its keys under the "Asyncmigratetreesize." prefix, the same prefix
		// as the range-based feeder.
		final String config = settings("Asyncmigratetreesizebylist.xml", keys("Asyncmigratetreesize.", "file", list.getPath(),
				"waitmillis", 1));
		run(new AsyncmigratetreesizebylistClientManager() {
			@Override
			public String getConfigfile() {
				return config;
			}
		});
		List<String> expected = new ArrayList<String>();
		expected.add("42101/0/1");
		expected.add("42103/0/1");
		assertEquals(expected, queued(42100, 42199));
	}

	/**
	 * The start account 42399 does not appear in the file. The timeout fails the test instead of
	 * hanging if the tool keeps waiting for it, and the assertion requires each listed account to
	 * be queued exactly once.
	 */
	@Test(timeout = 60000)
	public void asyncmigratetreesizebylistQueuesItsFileOnceWhenTheStartAccountIsMissing() throws Exception {
		File list = new File(dir(), "accountlist-nostart.txt");
		Files.write(list.toPath(), "42301\n42302\n".getBytes("UTF-8"));
		final String config = settings("Asyncmigratetreesizebylist.xml", keys("Asyncmigratetreesize.", "file", list.getPath(),
				"account-start", 42399, "waitmillis", 1));
		run(new AsyncmigratetreesizebylistClientManager() {
			@Override
			public String getConfigfile() {
				return config;
			}
		});
		List<String> expected = new ArrayList<String>();
		expected.add("42301/0/1");
		expected.add("42302/0/1");
		assertEquals(expected, queued(42300, 42399));
		// Marks these rows done, for the same reason as the other migrate test.
		update(OSDB, "UPDATE PendingUpdateTreeSizeAndQuota SET Status = 1 WHERE Account BETWEEN 42300 AND 42399");
	}

	/**
	 * Starts at 42003 with a batch size of 3 and ends at 42006. The expected rows are 42004, 42005
	 * and 42006, so the start account itself is excluded. These rows use folder -26 instead of
	 * folder 0.
	 */
	@Test
	public void asyncRecalUsedspaceQueuesAPseudoFolderRecalculation() throws Exception {
		final String config = settings("Asyncrecalusedspace.xml", keys("Asyncrecalusedspace.", "account-start", 42003,
				"account-end", 42006, "account-migratesize", 3, "waitmillis", 1));
		run(new AsyncrecalusedspaceClientManager() {
			@Override
			public String getConfigfile() {
				return config;
			}
		});
		List<Object[]> rows = query(OSDB, "SELECT Account, FolderId FROM PendingUpdateTreeSizeAndQuota WHERE FolderId = -26"
				+ " AND Account BETWEEN 42000 AND 42006 ORDER BY Account");
		assertEquals(3, rows.size());
		// Comparing against 42004L requires the driver to return the Account column as a Long; an
		// Integer would not be equal.
		assertEquals(42004L, rows.get(0)[0]);
		assertEquals(42006L, rows.get(2)[0]);
	}

	/**
	 * As in the migrate variant, a batch size of 100 means only the end account 42202 can stop the
	 * run, so 42203 and 42204 stay unqueued.
	 */
	@Test
	public void asyncRecalUsedspaceStopsAtTheEndAccount() throws Exception {
		for (long account = 42201; account <= 42204; account++) {
			update(OSDB, "INSERT INTO UserQuotaTable (Account, UsedSpace) VALUES (?, 0)", account);
		}
		final String config = settings("Asyncrecalusedspace.xml", keys("Asyncrecalusedspace.", "account-start", 42200,
				"account-end", 42202, "account-migratesize", 100, "waitmillis", 1));
		run(new AsyncrecalusedspaceClientManager() {
			@Override
			public String getConfigfile() {
				return config;
			}
		});
		List<Object[]> rows = query(OSDB, "SELECT Account FROM PendingUpdateTreeSizeAndQuota WHERE FolderId = -26"
				+ " AND Account BETWEEN 42200 AND 42299 ORDER BY Account");
		assertEquals(2, rows.size());
		assertEquals(42201L, rows.get(0)[0]);
		assertEquals(42202L, rows.get(1)[0]);
	}
}
