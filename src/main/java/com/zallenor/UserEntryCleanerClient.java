/*
 * Wires a UserEntrycleanerRequestProvider into a WorkManager and starts
 * UserEntryCleanerClientManager with it.
 */
package com.zallenor;

import com.zallenor.core.WorkManager;
import com.zallenor.impl.userentrycleaner.UserEntryCleanerClientManager;
import com.zallenor.impl.userentrycleaner.provider.UserEntrycleanerRequestProvider;

public class UserEntryCleanerClient {

	public static void main(String[] args) {
		WorkManager workmanger = new WorkManager(new UserEntrycleanerRequestProvider());
	    new UserEntryCleanerClientManager(workmanger).start();
	}

}
