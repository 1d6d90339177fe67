/*
 * Wires a CompanionfileRequestProvider into a WorkManager and starts CompanionfilecleanerManager
 * with it.
 */
package com.zallenor;

import com.zallenor.core.WorkManager;
import com.zallenor.impl.companionfilecleaner.CompanionfilecleanerManager;
import com.zallenor.impl.companionfilecleaner.provider.CompanionfileRequestProvider;

public class CompanionfilecleanerClient {

	public static void main(String[] args) {
		WorkManager workmanger = new WorkManager(new CompanionfileRequestProvider());
	    new CompanionfilecleanerManager(workmanger).start();
	}

}
