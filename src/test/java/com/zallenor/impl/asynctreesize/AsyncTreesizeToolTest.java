package com.zallenor.impl.asynctreesize;

import static com.zallenor.impl.ToolsTestSupport.run;
import static com.zallenor.impl.ToolsTestSupport.OSDB;
import static com.zallenor.impl.ToolsTestSupport.file;
import static com.zallenor.impl.ToolsTestSupport.folder;
import static com.zallenor.impl.ToolsTestSupport.pseudoFolders;
import static com.zallenor.impl.ToolsTestSupport.query;
import static com.zallenor.impl.ToolsTestSupport.settings;
import static com.zallenor.impl.ToolsTestSupport.update;
import static com.zallenor.impl.ToolsTestSupport.value;
import static org.junit.Assert.assertEquals;

import com.zallenor.core.WorkManager;
import com.zallenor.impl.asynctreesize.provider.AsynctreesizeRequestProvider;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * AsyncTreesizeClient's job: a queued PendingUpdateTreeSizeAndQuota row gets the account's tree
 * sizes and used space computed and leaves the queue. Run through AsynctreesizeClientManager with
 * the provider's one-run mode, which ends when the queue is empty.
 */
public class AsyncTreesizeToolTest {
	static final long ACCOUNT = 41001;

	@BeforeClass
	public static void data() throws Exception {
		pseudoFolders();
		// fewer than 17 roots, as a database made from osdb.sql may have
		update(OSDB, "DELETE FROM PseudoFolder WHERE FolderId < -10");
		update(OSDB, "INSERT INTO AccountInfo (Account, UserId, Status) VALUES (?, ?, 0)", ACCOUNT, "treesize@example.com");
		update(OSDB, "INSERT INTO UserQuotaTable (Account, UsedSpace) VALUES (?, 0)", ACCOUNT);
		// 41101 holds 100 directly and 50 + 7 through 41102, giving a TreeSize of 157. 41102 gets
		// 57, and 41103 under -7 gets 1000.
		folder(ACCOUNT, 41101, -3, -3);
		folder(ACCOUNT, 41102, 41101, -3);
		folder(ACCOUNT, 41103, -7, -7);
		file(ACCOUNT, 41201, 41101, -3, 100);
		file(ACCOUNT, 41202, 41102, -3, 50);
		file(ACCOUNT, 41203, 41102, -3, 7);
		file(ACCOUNT, 41204, 41103, -7, 1000);
		// Status 0 marks the row as pending, queued with FolderId 0 and IsReCal 1 as the feeders
		// write it.
		update(OSDB, "INSERT INTO PendingUpdateTreeSizeAndQuota (Account, FolderId, IsReCal, LastModifiedTime, Status)"
				+ " VALUES (?, 0, 1, ?, 0)", ACCOUNT, new Timestamp(System.currentTimeMillis() - 1000));
	}

	@Test
	public void aQueuedRecalculationComputesTreeSizesAndUsedSpace() throws Exception {
		Map<String, Object> keys = new HashMap<String, Object>();
		keys.put("Asynctreesize.waitmillis", 100);
		keys.put("worker", 2);
		// true selects the one-run mode, so run returns once the queue is empty.
		WorkManager workmanager = new WorkManager(new AsynctreesizeRequestProvider(true));
		workmanager.setWorkerReport(new AsyncTreesizeWorkerReport());
		AsynctreesizeClientManager manager = new AsynctreesizeClientManager(workmanager);
		manager.setConfigfile(settings("Asynctreesize.xml", keys));
		run(manager);

		// The UsedSpace asserted below is 157, not 1157, because -3 has AttrMask 1 and -7 has 0.
		assertEquals(157L, value(OSDB, "SELECT TreeSize FROM UserFolderTable WHERE FolderId = 41101"));
		assertEquals(57L, value(OSDB, "SELECT TreeSize FROM UserFolderTable WHERE FolderId = 41102"));
		assertEquals(1000L, value(OSDB, "SELECT TreeSize FROM UserFolderTable WHERE FolderId = 41103"));
		// only the trees of quota folders count
		assertEquals(157L, value(OSDB, "SELECT UsedSpace FROM UserQuotaTable WHERE Account = ?", ACCOUNT));
		// nothing of the account is pending any more, and no worker is reported busy
		assertEquals(0, query(OSDB, "SELECT * FROM PendingUpdateTreeSizeAndQuota WHERE Account = ? AND Status = 0", ACCOUNT).size());
		assertEquals(0, query(OSDB, "SELECT * FROM PendingUpdateWokrerState").size());
	}
}
