/*
 * Starts the ConflictcleanerClientManager, then closes DBResource once start returns.
 */
package com.zallenor;

import com.zallenor.impl.conflictcleaner.ConflictcleanerClientManager;
import com.zallenor.resource.DBResource;

public class ConflictcleanerClient {

	public static void main(String[] args) {
		new ConflictcleanerClientManager().start();
		DBResource.close();
	}
}
