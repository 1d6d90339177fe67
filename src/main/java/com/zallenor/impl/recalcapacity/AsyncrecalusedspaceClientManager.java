/*
 * Builds one AsyncRecalusedspace from the settings in ./etc/Asyncrecalusedspace.xml and registers
 * it with SingleThreadClientManager through setRequest. init must initialize DBResource first,
 * because the request's execute uses DBResource.get() and DBResource.close(). selfTest and finish
 * do nothing.
 */
package com.zallenor.impl.recalcapacity;

import com.zallenor.core.Config;
import com.zallenor.core.SingleThreadClientManager;
import com.zallenor.resource.DBResource;

public class AsyncrecalusedspaceClientManager extends SingleThreadClientManager {
	/**
	 * These keys must match the entries in the XML config file. They are read with getLong and no
	 * default value.
	 */
	private static final String Asyncrecalusedspace_accountstart = "Asyncrecalusedspace.account-start";
	private static final String Asyncrecalusedspace_accountend = "Asyncrecalusedspace.account-end";
	private static final String Asyncrecalusedspace_accountmigratesize = "Asyncrecalusedspace.account-migratesize";
	private static final String Asyncrecalusedspace_maxactiveworker = "Asyncrecalusedspace.maxactiveworker";
	private static final String Asyncrecalusedspace_waitmillis = "Asyncrecalusedspace.waitmillis";

	public AsyncrecalusedspaceClientManager() {
		super(null);
	}

	@Override
	public String getConfigfile() {
		return "./etc/Asyncrecalusedspace.xml";
	}

	@Override
	public void init() throws Exception {
		// The JDBC user name and password are passed as Config returns them from getJdbcUserName
		// and getJdbcPassword.
		DBResource.init(Config.getConfig().getJdbcDriverName(), Config
				.getConfig().getJdbcDriverURL(), Config.getConfig()
				.getJdbcUserName(), Config.getConfig().getJdbcPassword());
		AsyncRecalusedspace Asyncrecalusedspace = new AsyncRecalusedspace();
		Asyncrecalusedspace.setAccountstart(Config
				.getConfig().getConf().getLong(Asyncrecalusedspace_accountstart));
		Asyncrecalusedspace.setAccountend(Config
				.getConfig().getConf().getLong(Asyncrecalusedspace_accountend));
		Asyncrecalusedspace.setMaxactiveworker(Config
				.getConfig().getConf().getLong(Asyncrecalusedspace_maxactiveworker));
		Asyncrecalusedspace.setMigratesize(Config.getConfig().getConf()
				.getLong(Asyncrecalusedspace_accountmigratesize));
		// A configured 0 is replaced by 5000 ms later, in getWaitmillis.
		Asyncrecalusedspace.setWaitmillis(Config
				.getConfig().getConf().getLong(Asyncrecalusedspace_waitmillis));
		setRequest(Asyncrecalusedspace);
	}

	@Override
	public void selfTest() throws Exception {

	}

	@Override
	public void finish() throws Exception {

	}

}
