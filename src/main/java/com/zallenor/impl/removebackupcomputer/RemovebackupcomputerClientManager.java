/*
 * Sets up a single-thread run of one backup-computer removal. init opens the database resource
 * from the JDBC settings in the shared configuration, then builds the one Removebackupcomputer
 * request from the account and folder keys and registers it.
 */
package com.zallenor.impl.removebackupcomputer;

import com.zallenor.core.Config;
import com.zallenor.core.SingleThreadClientManager;
import com.zallenor.resource.DBResource;

public class RemovebackupcomputerClientManager extends SingleThreadClientManager {
	private final static String Removebackupcomputer_accout="Removebackupcomputer.accout";
	private final static String Removebackupcomputer_folderid = "Removebackupcomputer.folderid";
	
	public RemovebackupcomputerClientManager() {
		super(null);
	}

	@Override
	public String getConfigfile() {
		// A relative path, resolved against the working directory of the process.
		return "./etc/RemovebackupcomputerConfig.xml";
	}

	@Override
	public void init() throws Exception {
		 DBResource.init(Config.getConfig().getJdbcDriverName(), 
				 	     Config.getConfig().getJdbcDriverURL(), 
				 	     Config.getConfig().getJdbcUserNameDecryt(), 
				 	     Config.getConfig().getJdbcPasswordDecrypt());
		 // A missing key gives -1 for that id, and the request is still built and registered.
		 Removebackupcomputer removebackupcomputer 
		 = new Removebackupcomputer(Config.getConfig().getConf().getLong(Removebackupcomputer_accout, -1)
				                   ,Config.getConfig().getConf().getLong(Removebackupcomputer_folderid, -1));
		 setRequest(removebackupcomputer);
	}
	
	@Override
	public void selfTest() throws Exception {
	}

	@Override
	public void finish() throws Exception {
	}
}
