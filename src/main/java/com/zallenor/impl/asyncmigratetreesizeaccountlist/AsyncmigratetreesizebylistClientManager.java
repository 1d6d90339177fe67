/*
 * Builds and registers the single Asyncmigratetreesizebylist request that
 * SingleThreadClientManager runs. init opens the database pool from the JDBC settings first, then
 * opens the account list file named in configuration. It copies the start account, worker limit,
 * batch size and wait time onto the request before handing it over with setRequest.
 */
package com.zallenor.impl.asyncmigratetreesizeaccountlist;

import com.zallenor.core.Config;
import com.zallenor.core.SingleThreadClientManager;
import com.zallenor.impl.asyncmigratetreesizeaccountlist.util.AccountListFile;
import com.zallenor.resource.DBResource;

public class AsyncmigratetreesizebylistClientManager extends SingleThreadClientManager{
	
	/**
	 * Configuration keys read in init; each value is copied onto the request.
	 */
	private static final String Asyncmigratetreesize_file = "Asyncmigratetreesize.file";
	private static final String Asyncmigratetreesize_accountmigratesize = "Asyncmigratetreesize.account-migratesize";
	private static final String Asyncmigratetreesize_maxactiveworker = "Asyncmigratetreesize.maxactiveworker";
	
	private static final String Asyncmigratetreesize_waitmillis = "Asyncmigratetreesize.waitmillis";
	
	
	private static final String Asyncmigratetreesize_accountstart = "Asyncmigratetreesize.account-start";
	
	
	public AsyncmigratetreesizebylistClientManager() {
		super(null);
	}

	@Override
	public String getConfigfile() {
		return "./etc/Asyncmigratetreesizebylist.xml";
	}

	@Override
	public void selfTest() throws Exception {
				
	}

	@Override
	public void init() throws Exception {
		// The pool must be ready before the request runs, since its loop queries and inserts
		// through DBResource.
		DBResource.init(Config.getConfig().getJdbcDriverName(), Config.getConfig().getJdbcDriverURL(), Config.getConfig().getJdbcUserName(), Config.getConfig().getJdbcPassword());
		Asyncmigratetreesizebylist asyncmigratetreesize = new Asyncmigratetreesizebylist();
		// The file is opened here, so a missing path makes init fail with FileNotFoundException.
		AccountListFile accountListFile = new AccountListFile(Config.getConfig().getConf().getString(Asyncmigratetreesize_file));
		asyncmigratetreesize.setAccountListFile(accountListFile);
		
		asyncmigratetreesize.setAccountstart( Config.getConfig().getConf().getLong(Asyncmigratetreesize_accountstart));
		
		asyncmigratetreesize.setMaxactiveworker( Config.getConfig().getConf().getLong(Asyncmigratetreesize_maxactiveworker));
		asyncmigratetreesize.setMigratesize(Config.getConfig().getConf().getLong(Asyncmigratetreesize_accountmigratesize));
	
		// A configured value of 0 falls back to 5000 ms inside the request.
		asyncmigratetreesize.setWaitmillis(Config.getConfig().getConf().getLong(Asyncmigratetreesize_waitmillis));
		
		this.setRequest(asyncmigratetreesize);
	}

	@Override
	public void finish() throws Exception {
			
	}


}
