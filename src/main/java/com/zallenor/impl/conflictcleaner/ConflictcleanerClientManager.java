/*
 * Builds the single Conflictcleaner request for a run: it opens the database pool from the shared
 * Config JDBC settings, reads the account from "Conflictcleaner.account" and the flag from
 * "simulate", and hands the request over through setRequest.
 */
package com.zallenor.impl.conflictcleaner;

import com.zallenor.core.Config;
import com.zallenor.core.SingleThreadClientManager;
import com.zallenor.resource.DBResource;

public class ConflictcleanerClientManager extends SingleThreadClientManager {
	public ConflictcleanerClientManager() {
		super(null);
	}

	public String getConfigfile() {
		return "./etc/Conflictcleaner.xml";
	}

	public void init() throws Exception {
		// Must come before the request runs, since execute works through DBResource.get().
		DBResource.init(Config.getConfig().getJdbcDriverName(), 
				Config.getConfig().getJdbcDriverURL(),
				Config.getConfig().getJdbcUserName(), 
				Config.getConfig().getJdbcPassword());				
		Conflictcleaner conflictcleaner = new Conflictcleaner();		
		conflictcleaner.setAccount(Config.getConfig().getConf().getLong(Account));
		conflictcleaner.setSimulate(Config.getConfig().getConf().getBoolean(SIMULATE));
		setRequest(conflictcleaner);
	}

	public void selfTest() throws Exception {
	}

	public void finish() throws Exception {
	}

	private static final String SIMULATE = "simulate";
	private static final String Account = "Conflictcleaner.account";
}
