/*
 * Because the key is held in a static ThreadLocal, every instance on a thread reads the value set
 * by the latest constructor run on that thread. A blank or missing key is stored as an empty
 * string.
 */
package com.zallenor.cloud.amos;

import com.zallenor.cloud.amos.client.LogKeySupplier;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;

/**
 * Keeps the log key of the current thread, taken from the x-logkey header or given directly.
 */
public class AmosLogKeySupplier implements LogKeySupplier {

	private static ThreadLocal<String> theLogKeyContainer = new ThreadLocal<String>();

	public AmosLogKeySupplier(HttpServletRequest req) {
		String logKey = req.getHeader("x-logkey");
		if (StringUtils.isNotBlank(logKey)) {
			theLogKeyContainer.set(logKey);
		} else {
			theLogKeyContainer.set("");
		}
	}

	public AmosLogKeySupplier(String logKey) {
		if (StringUtils.isNotBlank(logKey)) {
			theLogKeyContainer.set(logKey);
		} else {
			theLogKeyContainer.set("");
		}
	}

	@Override
	public String getLogKey() {
		// Returns null on a thread where no instance has been constructed, since the ThreadLocal
		// has no initial value.
		return theLogKeyContainer.get();
	}

}
