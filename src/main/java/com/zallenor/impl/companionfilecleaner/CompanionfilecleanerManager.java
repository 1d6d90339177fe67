/*
 * Prepares the companion-file cleaner. init loads its configuration file, then initializes the
 * database resource from the "osdb" entry of the proxool configuration when one is set, and
 * otherwise from the plain JDBC settings. The resource and its manager are closed before init
 * returns, so init only sets up settings.
 */
package com.zallenor.impl.companionfilecleaner;

import com.brireria.utils.proxool.JdbcConfig;
import com.brireria.utils.proxool.ProxoolJAXPConfigurator;
import com.zallenor.core.ClientManager;
import com.zallenor.core.Config;
import com.zallenor.core.LoggerManager;
import com.zallenor.core.WorkManager;
import com.zallenor.impl.conf.SDFileCleanerConf;
import com.zallenor.resource.DBResource;
import com.zallenor.resource.DBResourceManager;

import java.util.HashMap;

import org.apache.log4j.Logger;

public class CompanionfilecleanerManager extends ClientManager{
	private static Logger logger = LoggerManager.system;
	public CompanionfilecleanerManager(WorkManager workManager) {
		super(workManager);
	}
	
	/**
	 * Falls back to the default path only when no config file was set, so a path set earlier wins.
	 */
	public String getConfigfile(){
		if(super.getConfigfile()==null)
			setConfigfile("./etc/Companionfilecleaner.xml");
		return super.getConfigfile();
	}
	
	public void init() throws Exception{
		logger.info("conf init");
		SDFileCleanerConf.init(getConfigfile());
		logger.info("DBResource.init");
		String proxool = Config.getConfig().getProxoolconfig();
		if(proxool!=null && proxool.length()>0){
			HashMap<String, JdbcConfig> configs = ProxoolJAXPConfigurator.load_configs(proxool,false);
			JdbcConfig config = configs.get("osdb");			
			// A proxool file without an osdb entry fails init instead of falling back to the plain
			// JDBC settings.
			if(config==null)
				throw new Exception("JDBC Config is null");
						
			DBResource.init(config.getDriverClass(),config.getDriverUrl(),config.getUsername(),config.getPassword());
			logger.info("proxool init");
		}else{
			DBResource.init(Config.getConfig().getJdbcDriverName(),
					Config.getConfig().getJdbcDriverURL(),
					Config.getConfig().getJdbcUserName(),
					Config.getConfig().getJdbcPassword());			
		}
		logger.info("DBResource close");
		DBResource.close();
		DBResourceManager.close();
	}

	public void selfTest() throws Exception{
		
	}
	public void finish() throws Exception{
	}
}
