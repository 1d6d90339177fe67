/*
 * Runs UsedSpaceMigrationClientManager over a one-account range against the OSDB tables and checks
 * three results. The account must be in LockedAccount while recalculation runs, the folder tree
 * size and quota must be recomputed from file sizes, and LockedAccount must be empty afterwards. A
 * log4j appender on the "request" logger snapshots LockedAccount when the recalculation start
 * message is logged, because the lock exists only during the run. AccountLockStandIn serves the
 * lock lists over HTTP and is stopped once the run ends.
 */
package com.zallenor.impl.usedspace;

import static com.zallenor.impl.ToolsTestSupport.run;
import static com.zallenor.impl.ToolsTestSupport.OSDB;
import static com.zallenor.impl.ToolsTestSupport.file;
import static com.zallenor.impl.ToolsTestSupport.folder;
import static com.zallenor.impl.ToolsTestSupport.pseudoFolders;
import static com.zallenor.impl.ToolsTestSupport.query;
import static com.zallenor.impl.ToolsTestSupport.settings;
import static com.zallenor.impl.ToolsTestSupport.update;
import static com.zallenor.impl.ToolsTestSupport.url;
import static com.zallenor.impl.ToolsTestSupport.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zallenor.core.WorkManager;
import com.zallenor.impl.MigrationRequestProviderWrapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.Test;

import standin.accountlock.AccountLockStandIn;

/**
 * UsedSpaceMigrationClient: each account of the range is locked (LockedAccount plus the
 * inforelay lock lists, served by the account-lock stand-in from that table), its tree sizes and
 * used space recalculated, and unlocked again.
 */
public class UsedSpaceMigrationToolTest {
	static final long ACCOUNT = 43001;

	@Test
	public void anAccountIsLockedRecalculatedAndUnlocked() throws Exception {
		pseudoFolders();
		update(OSDB, "INSERT INTO AccountInfo (Account, UserId, Status) VALUES (?, ?, 0)", ACCOUNT, "usedspace@example.com");
		// The stored 999 differs from the files' total, so the final assertion of 320 (300 + 20)
		// shows the quota was recomputed rather than kept.
		update(OSDB, "INSERT INTO UserQuotaTable (Account, UsedSpace) VALUES (?, 999)", ACCOUNT);
		folder(ACCOUNT, 43101, -5, -5);
		// File 43201 lies in folder 43101, so that folder's TreeSize must come out as 300, its one
		// file's size.
		file(ACCOUNT, 43201, 43101, -5, 300);
		file(ACCOUNT, 43202, -5, -5, 20);

		// The appender runs on whatever thread the manager logs from, so the snapshot goes into a
		// thread-safe list.
		final List<String> lockedDuringRun = new CopyOnWriteArrayList<String>();
		AccountLockStandIn inforelay = AccountLockStandIn.start(0, url(OSDB));
		AppenderSkeleton watch = new AppenderSkeleton() {
			@Override
			protected void append(LoggingEvent event) {
				// Reading LockedAccount at this message catches the lock while it is held; the
				// last assertion shows it is gone once the run ends.
				if (String.valueOf(event.getMessage()).contains("start recal")) {
					try {
						for (Object[] row : query(OSDB, "SELECT Account FROM LockedAccount")) {
							lockedDuringRun.add(String.valueOf(row[0]));
						}
					} catch (Exception e) {
						// append cannot throw a checked exception, so a failing query is rethrown
						// unchecked.
						throw new IllegalStateException(e);
					}
				}
			}

			@Override
			public void close() {
			}

			@Override
			public boolean requiresLayout() {
				return false;
			}
		};
		Logger.getLogger("request").addAppender(watch);
		try {
			Map<String, Object> keys = new HashMap<String, Object>();
			keys.put("UsedSpaceMigration.accout-start", ACCOUNT);
			keys.put("UsedSpaceMigration.accout-end", ACCOUNT);
			keys.put("UsedSpaceMigration.recalfile", "./no-such-file.txt");
			// The lock service URL uses the port AccountLockStandIn reports, since it was started
			// with port 0.
			keys.put("UsedSpaceMigration.inforelay.url", "http://127.0.0.1:" + inforelay.getPort());
			UsedSpaceMigrationClientManager manager = new UsedSpaceMigrationClientManager(
					new WorkManager(new MigrationRequestProviderWrapper()));
			manager.setConfigfile(settings("config.xml", keys));
			run(manager);
		} finally {
			// Removing the appender and stopping the server in finally keeps them out of later
			// tests even when the run fails.
			Logger.getLogger("request").removeAppender(watch);
			inforelay.stop();
		}

		assertTrue(lockedDuringRun.toString(), lockedDuringRun.contains(String.valueOf(ACCOUNT)));
		assertEquals(300L, value(OSDB, "SELECT TreeSize FROM UserFolderTable WHERE FolderId = 43101"));
		assertEquals(320L, value(OSDB, "SELECT UsedSpace FROM UserQuotaTable WHERE Account = ?", ACCOUNT));
		assertEquals(0, query(OSDB, "SELECT * FROM LockedAccount").size());
	}
}
