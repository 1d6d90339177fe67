/*
 * Prepares the database for the treesize workers and fixes where their configuration is read from.
 * init sets up DBResource from the osdb entry of a proxool configuration when one is set, and from
 * plain JDBC settings otherwise. It then calls clearall on the worker-state table and logs the
 * result. trylock is skipped while nolock is set.
 */
package com.zallenor.impl.asynctreesize;

import com.brireria.utils.proxool.JdbcConfig;
import com.brireria.utils.proxool.ProxoolJAXPConfigurator;
import com.zallenor.core.ClientManager;
import com.zallenor.core.Config;
import com.zallenor.core.LoggerManager;
import com.zallenor.core.WorkManager;
import com.zallenor.db.PendingUpdateWokrerStateDB;
import com.zallenor.resource.DBResource;

import java.io.IOException;
import java.util.HashMap;

import org.apache.log4j.Logger;

public class AsynctreesizeClientManager extends ClientManager {
	private static Logger logger =  LoggerManager.system;
	
	/**
	 * When true, trylock skips the lock taken by the base class.
	 */
	private boolean nolock;
	
	public AsynctreesizeClientManager(WorkManager workManager) {
		super(workManager);
	}

	@Override
	public String getConfigfile() {
		// Defaults to ./etc/Asynctreesize.xml only when no file was set, and stores that path so
		// later calls return the same value.
		if (super.getConfigfile()==null) {
			setConfigfile("./etc/Asynctreesize.xml");
		}
		return super.getConfigfile();
	}
	
	/**
	 * 設定 nolock 時不取得鎖
	 */
	@Override
	public void trylock()throws IOException{
		if(!nolock){
			super.trylock();
		}
	}
	
	public void setNolock(boolean nolock) {
		this.nolock = nolock;
	}
			

	@Override
	public void init() throws Exception {

//		 db參數讀取
		logger.info("DBResource.init");
		String proxool = Config.getConfig().getProxoolconfig();
		// A null or empty proxool setting selects the plain JDBC settings instead.
		if (proxool != null&&proxool.length()>0) {
			HashMap<String, JdbcConfig> configs = ProxoolJAXPConfigurator.load_configs(
					proxool, false);
			JdbcConfig config = configs.get("osdb");
			// A missing osdb entry makes init fail outright rather than fall back to the plain
			// JDBC settings.
			if (config == null) {
				throw new Exception("JDBC Config is null");
			}
			DBResource.init(config.getDriverClass(), config.getDriverUrl(),
					config.getUsername(), config.getPassword());
			logger.info("proxool init");
		} else {
			DBResource.init(Config.getConfig().getJdbcDriverName(),
					Config.getConfig().getJdbcDriverURL(), Config.getConfig()
							.getJdbcUserName(), Config.getConfig()
							.getJdbcPassword());
		}
		
		
		PendingUpdateWokrerStateDB pendingUpdateWokrerStateDB = new PendingUpdateWokrerStateDB();
		boolean rc = pendingUpdateWokrerStateDB.clearall();
		logger.info("clear PendingUpdateWokrerStateDB "+rc);
		
	}

	@Override
	public void selfTest() {
	}

	@Override
	public void finish() throws Exception {
	}

}
