/*
 * Wires a CheckSumTableIntegrityCheckerRequestProvider into a WorkManager and starts
 * CheckSumTableIntegrityCheckerClientManager with it; DBResource is not closed here.
 */
package com.zallenor;

import com.zallenor.core.WorkManager;
import com.zallenor.impl.integritychecker.CheckSumTableIntegrityCheckerClientManager;
import com.zallenor.impl.integritychecker.provider.CheckSumTableIntegrityCheckerRequestProvider;

public class CheckSumTableIntegrityCheckerClient {
	public static void main(String[] args) {
		WorkManager workmanger = new WorkManager(
				new CheckSumTableIntegrityCheckerRequestProvider());
		new CheckSumTableIntegrityCheckerClientManager(workmanger).start();
	}
}
