/*
 * Builds a WorkManager fed by an AsynctreesizeRequestProvider, attaches an
 * AsyncTreesizeWorkerReport, and hands it to AsynctreesizeClientManager, whose start drives the
 * run.
 */
package com.zallenor;

import com.zallenor.core.WorkManager;
import com.zallenor.impl.asynctreesize.AsyncTreesizeWorkerReport;
import com.zallenor.impl.asynctreesize.AsynctreesizeClientManager;
import com.zallenor.impl.asynctreesize.provider.AsynctreesizeRequestProvider;

public class AsyncTreesizeClient {

	public static void main(String[] args) {

		WorkManager workmanger = new WorkManager(
				new AsynctreesizeRequestProvider());
		// The report is set before start so it is in place for the whole run.
		workmanger.setWorkerReport(new AsyncTreesizeWorkerReport());
		new AsynctreesizeClientManager(workmanger).start();
	}

}
