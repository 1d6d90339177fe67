package com.zallenor.impl.integritychecker;

import com.zallenor.cloud.amos.client.LogKeySupplier;

/**
 * Use ThreadLocal to store Logkey for different log key in each thread when multi threads is running
 */
public class CheckSumTableIntegrityCheckerLogKeySupplier implements LogKeySupplier {

	/**
	 * Static ThreadLocal, so each thread sees only the key it set; a pooled thread keeps its last
	 * key until overwritten.
	 */
	private static ThreadLocal<String> theLogKeyContainer = new ThreadLocal<String>();
	private static CheckSumTableIntegrityCheckerLogKeySupplier instance = new CheckSumTableIntegrityCheckerLogKeySupplier();
	
	public static CheckSumTableIntegrityCheckerLogKeySupplier getInstance() {
		return instance;
	}
	
	private CheckSumTableIntegrityCheckerLogKeySupplier() {
	};
	
	@Override
	public String getLogKey() {
		return theLogKeyContainer.get();
	}
	
	public void setLogKey(String logKey) {
		theLogKeyContainer.set(logKey);
	}
}
