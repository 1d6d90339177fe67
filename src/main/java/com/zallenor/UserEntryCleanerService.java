/*
 * Runs the user entry cleaner in service mode around a CheckSumDBManager store: its parent is set
 * to java.io.tmpdir with one cache shard, old data is cleared before start, and afterward the
 * manager is shut down and old data cleared again.
 */
package com.zallenor;

import com.zallenor.core.WorkManager;
import com.zallenor.impl.userentrycleaner.UserEntryCleanerClientManager;
import com.zallenor.impl.userentrycleaner.provider.UserEntrycleanerRequestProvider;
import com.zallenor.util.Report;
import com.zallenor.util.checksum.CheckSumDBManager;

public class UserEntryCleanerService {

	public static void main(String[] args) {
		service("./etc/UserEntryCleanerService.xml");
	}

	public static void service(String config) {

		WorkManager workmanger = new WorkManager(
				new UserEntrycleanerRequestProvider());
		UserEntryCleanerClientManager userEntryCleanerClientManager = new UserEntryCleanerClientManager(
				workmanger);
		userEntryCleanerClientManager.setConfigfile(config);
		userEntryCleanerClientManager.setWriteStartLog(false);

		try {
			// Logger mode is switched on before any store setup or work.
			Report.setLoggermode(true);
			/**
			 * 指定db location
			 */
			String io_temp = System.getProperty("java.io.tmpdir");
			CheckSumDBManager.setParent(io_temp);
			CheckSumDBManager.setCacheshards(1);
			CheckSumDBManager.clear_old();
			userEntryCleanerClientManager.start();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				// Shutdown has its own try so that a failure there still lets the final clear_old
				// run.
				CheckSumDBManager.getCheckSumDBManager().shutdhown();
			} catch (Exception e) {
				e.printStackTrace();
			}

			CheckSumDBManager.clear_old();
		}

	}

}
