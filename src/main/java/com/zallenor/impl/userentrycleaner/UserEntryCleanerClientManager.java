/*
 * Prepares the user-entry cleaner client. It resolves the config file path, loads
 * SDFileCleanerConf and sets the connection retry count and wait. It initialises DBResource from
 * the "osdb" entry of a proxool config when one is configured, and from the plain JDBC settings
 * otherwise. It then preloads ContentProviderCache and closes the database resources that the
 * preload used.
 */
package com.zallenor.impl.userentrycleaner;

import com.brireria.utils.proxool.JdbcConfig;
import com.brireria.utils.proxool.ProxoolJAXPConfigurator;
import com.zallenor.core.ClientManager;
import com.zallenor.core.Config;
import com.zallenor.core.LoggerManager;
import com.zallenor.core.WorkManager;
import com.zallenor.impl.conf.SDFileCleanerConf;
import com.zallenor.impl.sdfilecleaner.legacy.util.ContentProviderCache;
import com.zallenor.resource.DBResource;
import com.zallenor.resource.DBResourceManager;

import java.util.HashMap;

import org.apache.log4j.Logger;

public class UserEntryCleanerClientManager extends ClientManager{
    private static Logger logger = LoggerManager.system;
	public UserEntryCleanerClientManager(WorkManager workManager) {
		super(workManager);
	}

	@Override
	public String getConfigfile() {
		// The default path applies only when no path was set before.
		if(super.getConfigfile() ==null)
			setConfigfile("./etc/UserEntryCleaner.xml");		
		return super.getConfigfile();
	}
	/**
	 * No self-test is performed.
	 */
	@Override
	public void selfTest() throws Exception {
	}

	@Override
	public void init() throws Exception {
		logger.info("conf init");
		SDFileCleanerConf.init(getConfigfile());  
		logger.info("DBResource.init");
		JdbcConfig config;
		String proxool = Config.getConfig().getProxoolconfig(); 
		// The retry settings are applied before DBResource.init and the cache load open any
		// connection.
		DBResourceManager.setRetryOpenConnection(Config.getConfig().getRetrycount());
		DBResourceManager.setRetryWaitMillisec(Config.getConfig().getRetrywaitmills());
		if(!(proxool==null ||proxool.length()<=0)){			
			HashMap<String,JdbcConfig> configs =  
		    ProxoolJAXPConfigurator.load_configs(proxool,false);	
		    // Only the "osdb" entry is used; if it is absent, init throws and start-up stops.
		    config = configs.get("osdb");
		    if(config!=null){
		        DBResource.init(config.getDriverClass(), config.getDriverUrl(), 
			    config.getUsername(), config.getPassword());
		        logger.info("proxool init");
		    }else{
	        	throw new Exception("JDBC Config is null");
			}
		}else{
			 DBResource.init(Config.getConfig().getJdbcDriverName(), Config.getConfig().getJdbcDriverURL(), 
		                Config.getConfig().getJdbcUserName(), Config.getConfig().getJdbcPassword());
		}
		

		logger.info("ContentProviderCache cacheAll");
		/*cache all */
		ContentProviderCache.getInstance().cacheAll();

		logger.info("DBResource close");
		// After caching, both DBResource and DBResourceManager are closed.
		DBResource.close(); 
		DBResourceManager.close();
	}


	/**
	 * Nothing is released at finish.
	 */
	@Override
	public void finish() throws Exception {

	}

}
