/*
 * Builds a WorkManager from a ReoverRequestProvider and 1, starts RecoverUsertreeClientManager
 * with it, then closes DBResource.
 */
package com.zallenor;

import com.zallenor.core.WorkManager;
import com.zallenor.impl.recoverusertree.RecoverUsertreeClientManager;
import com.zallenor.impl.recoverusertree.provider.ReoverRequestProvider;
import com.zallenor.resource.DBResource;

public class RecoverUserTreeClient {

	public static void main(String[] args) {

		WorkManager workmanger = new WorkManager(new ReoverRequestProvider(), 1);
		new RecoverUsertreeClientManager(workmanger).start();
		DBResource.close();
	}
}
