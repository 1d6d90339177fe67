/*
 * Builds a WorkManager from a ReBuildTreeRequestProvider and 1, starts
 * ReBuildUserTreeClientManager with it, then closes DBResource.
 */
package com.zallenor;

import com.zallenor.core.WorkManager;
import com.zallenor.impl.rebuildusertree.ReBuildUserTreeClientManager;
import com.zallenor.impl.rebuildusertree.provider.ReBuildTreeRequestProvider;
import com.zallenor.resource.DBResource;

public class ReBuildTreeClient {

	public static void main(String[] args) {

		WorkManager workmanger = new WorkManager(
				new ReBuildTreeRequestProvider(), 1);
		new ReBuildUserTreeClientManager(workmanger).start();
		DBResource.close();
	}
}
