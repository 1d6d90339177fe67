/*
 * Prepares the checksum-table checker. It reads the checker's XML config from a fixed path and
 * loads the API key. It then initializes DBResource from the Proxool config named in the global
 * Config, or from the plain JDBC settings, and closes DBResource and DBResourceManager before init
 * returns. selfTest and finish do nothing.
 */
package com.zallenor.impl.integritychecker;

import com.brireria.utils.proxool.JdbcConfig;
import com.brireria.utils.proxool.ProxoolJAXPConfigurator;
import com.zallenor.core.ClientManager;
import com.zallenor.core.Config;
import com.zallenor.core.LoggerManager;
import com.zallenor.core.WorkManager;
import com.zallenor.impl.conf.CheckSumTableIntegrityCheckerConf;
import com.zallenor.resource.DBResource;
import com.zallenor.resource.DBResourceManager;
import com.zallenor.util.ApiKeyManager;

import org.apache.log4j.Logger;

public class CheckSumTableIntegrityCheckerClientManager extends ClientManager {

	private static Logger logger = LoggerManager.system;

	public CheckSumTableIntegrityCheckerClientManager(WorkManager workManager) {
		super(workManager);
	}

	@Override
	public String getConfigfile() {
		return "./etc/CheckSumTableIntegrityChecker.xml";
	}

	@Override
	public void init() throws Exception {

		logger.info("conf init");
		CheckSumTableIntegrityCheckerConf.init(getConfigfile());
		// This has to follow the conf init above, because the key path comes from that config.
		ApiKeyManager.loadkey(CheckSumTableIntegrityCheckerConf.getapikeypath());
		
		logger.info("DBResource.init");
		String proxool = Config.getConfig().getProxoolconfig();

		// A non-empty Proxool config path takes precedence; a null or empty one falls back to the
		// JDBC driver settings.
		if (proxool != null && proxool.length() > 0) {

			JdbcConfig config = ProxoolJAXPConfigurator.parser(proxool, false);
			DBResource.init(config.getDriverClass(), config.getDriverUrl(), config.getUsername(), config.getPassword());

			logger.info("proxool init");
		} else {
			DBResource.init(Config.getConfig().getJdbcDriverName(), Config.getConfig().getJdbcDriverURL(), Config.getConfig().getJdbcUserName(), Config.getConfig().getJdbcPassword());

		}
		
		DBResource.close();
		DBResourceManager.close();
		
	}

	@Override
	public void selfTest() throws Exception {

	}

	@Override
	public void finish() throws Exception {

	}

}
