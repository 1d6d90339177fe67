/*
 * Wires an SDfilecleanerRequestProvider into a WorkManager and starts SDfilecleanerClientManager
 * with it.
 */
package com.zallenor;

import com.zallenor.core.WorkManager;
import com.zallenor.impl.sdfilecleaner.SDfilecleanerClientManager;
import com.zallenor.impl.sdfilecleaner.provider.SDfilecleanerRequestProvider;

public class SDFileCleanerClient {

	public static void main(String[] args) {
		
		WorkManager workmanger = new WorkManager(new SDfilecleanerRequestProvider());
	    new SDfilecleanerClientManager(workmanger).start();
	}

}
