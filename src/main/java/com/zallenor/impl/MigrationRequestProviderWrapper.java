/*
 * Defers creating the real RequestProvider until the first get, obtains it from
 * MigrationRequestProviderFactory under a static lock so that concurrent first calls on one
 * wrapper create it once, and then passes every get through to it.
 */
package com.zallenor.impl;

import com.zallenor.core.LoggerManager;
import com.zallenor.core.Request;
import com.zallenor.core.RequestProvider;
import com.zallenor.impl.usedspace.provider.MigrationRequestProviderFactory;

import java.util.List;

import org.apache.log4j.Logger;

public class MigrationRequestProviderWrapper implements RequestProvider {
	private static Logger logger = LoggerManager.system;
	private RequestProvider requestProvider;
	private static final Integer Lock = new Integer(0);

	@Override
	public List<Request> get() {
		synchronized (Lock) {
			if (requestProvider == null) {
				requestProvider =MigrationRequestProviderFactory.getRequestProvider();
				logger.info("init RequestProvider ok");
			}
		}
		return requestProvider.get();
	}

}
