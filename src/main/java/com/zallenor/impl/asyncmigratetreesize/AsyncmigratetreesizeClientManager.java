/*
 * Sets up a single-threaded run of Asyncmigratetreesize configured from
 * ./etc/Asyncmigratetreesize.xml. init first opens the shared DBResource with the JDBC settings
 * from Config, which the request's database calls depend on. It then builds the request from the
 * five Asyncmigratetreesize keys and hands it to the SingleThreadClientManager base through
 * setRequest. selfTest and finish do nothing.
 */
package com.zallenor.impl.asyncmigratetreesize;

import com.zallenor.core.Config;
import com.zallenor.core.SingleThreadClientManager;
import com.zallenor.resource.DBResource;

public class AsyncmigratetreesizeClientManager extends SingleThreadClientManager {
	private static final String Asyncmigratetreesize_accountstart = "Asyncmigratetreesize.account-start";
	private static final String Asyncmigratetreesize_accountend = "Asyncmigratetreesize.account-end";
	private static final String Asyncmigratetreesize_accountmigratesize = "Asyncmigratetreesize.account-migratesize";
	private static final String Asyncmigratetreesize_maxactiveworker = "Asyncmigratetreesize.maxactiveworker";
	private static final String Asyncmigratetreesize_waitmillis = "Asyncmigratetreesize.waitmillis";

	/**
	 * Passes null to the base because the request is supplied later by init.
	 */
	public AsyncmigratetreesizeClientManager() {
		super(null);
	}

	public String getConfigfile() {
		return "./etc/Asyncmigratetreesize.xml";
	}

	public void init() throws Exception {
		// init db
		DBResource.init(Config.getConfig().getJdbcDriverName(), Config.getConfig().getJdbcDriverURL(), Config
				.getConfig().getJdbcUserName(), Config.getConfig().getJdbcPassword());
		// init request
		Asyncmigratetreesize asyncmigratetreesize = new Asyncmigratetreesize();
		// The first lookup starts at account-start + 1, and an id equal to account-end is still
		// queued.
		asyncmigratetreesize.setAccountstart(Config.getConfig().getConf().getLong(Asyncmigratetreesize_accountstart));
		asyncmigratetreesize.setAccountend(Config.getConfig().getConf().getLong(Asyncmigratetreesize_accountend));
		asyncmigratetreesize.setMaxactiveworker(Config.getConfig().getConf()
				.getLong(Asyncmigratetreesize_maxactiveworker));
		asyncmigratetreesize.setMigratesize(Config.getConfig().getConf()
				.getLong(Asyncmigratetreesize_accountmigratesize));
		// A configured value of 0 becomes 5000 ms inside the request.
		asyncmigratetreesize.setWaitmillis(Config.getConfig().getConf().getLong(Asyncmigratetreesize_waitmillis));
		super.setRequest(asyncmigratetreesize);

	}

	public void selfTest() throws Exception {

	}

	public void finish() throws Exception {
	}
}
