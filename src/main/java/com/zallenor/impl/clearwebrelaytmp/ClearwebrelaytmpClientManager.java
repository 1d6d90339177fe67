/*
 * Client manager for the temp-folder cleanup: init loads the cleanup configuration from a fixed
 * file, and selfTest and finish do nothing.
 */
package com.zallenor.impl.clearwebrelaytmp;

import com.zallenor.core.ClientManager;
import com.zallenor.core.LoggerManager;
import com.zallenor.core.WorkManager;
import com.zallenor.impl.conf.ClearwebrelaytmpConf;

import org.apache.log4j.Logger;

public class ClearwebrelaytmpClientManager extends ClientManager{
	private static Logger logger = LoggerManager.system;
	public ClearwebrelaytmpClientManager(WorkManager workManager) {
		super(workManager);
	}

	/**
	 * Relative path, resolved against the process working directory.
	 */
	public String getConfigfile() {
		
		return "./etc/Clearwebrelaytmp.xml";
	}

	public void init() throws Exception {
		logger.info("init");
		ClearwebrelaytmpConf.init(getConfigfile());
	}

	public void selfTest() {
	


	}

	public void finish() throws Exception {
	}

}
