/*
 * Wires a FileLocationRequestProvider into a WorkManager, starts FileIntegrityCheckerClientManager
 * with it, and closes DBResource once start returns.
 */
package com.zallenor;

import com.zallenor.core.WorkManager;
import com.zallenor.impl.fileintegrityChecker.FileIntegrityCheckerClientManager;
import com.zallenor.impl.fileintegrityChecker.provider.FileLocationRequestProvider;
import com.zallenor.resource.DBResource;

public class FileIntegrityCheckClient {
	public static void main(String[] args) {

		WorkManager workmanger = new WorkManager(
				new FileLocationRequestProvider());
		new FileIntegrityCheckerClientManager(workmanger).start();
		DBResource.close();
	}
}
