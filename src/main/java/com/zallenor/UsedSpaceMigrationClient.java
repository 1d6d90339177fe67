/*
 * Wires a MigrationRequestProviderWrapper into a WorkManager, starts
 * UsedSpaceMigrationClientManager with it, then closes DBResource once start returns.
 */
package com.zallenor;

import com.zallenor.core.WorkManager;
import com.zallenor.impl.MigrationRequestProviderWrapper;
import com.zallenor.impl.usedspace.UsedSpaceMigrationClientManager;
import com.zallenor.resource.DBResource;

public class UsedSpaceMigrationClient {

	public static void main(String[] args) {
		
		WorkManager workmanger = new WorkManager(new MigrationRequestProviderWrapper());
	    new UsedSpaceMigrationClientManager(workmanger).start();
		DBResource.close();
	}

}
