/*
 * Runs the tree-size job in service mode: the same WorkManager, provider and report wiring as the
 * plain client, plus an explicit config file, start logging turned off, and a named file lock that
 * decides whether start runs at all.
 */
package com.zallenor;

import com.zallenor.core.WorkManager;
import com.zallenor.impl.asynctreesize.AsyncTreesizeWorkerReport;
import com.zallenor.impl.asynctreesize.AsynctreesizeClientManager;
import com.zallenor.impl.asynctreesize.provider.AsynctreesizeRequestProvider;

public class AsyncTreesizeService {

	private static final String ASYNC_TREESIZE_SERVICE = "AsyncTreesizeService";

	public static void main(String[] args) {
		service("./etc/Asynctreesize_service.xml");
	}

	public static void service(String config) {

		WorkManager workmanger = new WorkManager(
				new AsynctreesizeRequestProvider());
		workmanger.setWorkerReport(new AsyncTreesizeWorkerReport());
		AsynctreesizeClientManager asynctreesizeClientManager = new AsynctreesizeClientManager(
				workmanger);
		asynctreesizeClientManager.setConfigfile(config);
		asynctreesizeClientManager.setWriteStartLog(false);
		try {
			// start runs only when file_lock for this service name returns true; otherwise only a
			// message is printed.
			if (asynctreesizeClientManager.file_lock(ASYNC_TREESIZE_SERVICE)) {
				asynctreesizeClientManager.start();
			} else {
				System.out.println(ASYNC_TREESIZE_SERVICE + " not run!");
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Unlock sits in finally, so it runs after a refused lock or an exception as well.
			asynctreesizeClientManager.file_unlock(ASYNC_TREESIZE_SERVICE);
		}

	}

}
