/*
 * Chooses, once per process, which RequestProvider serves migration requests, and returns that
 * same instance afterwards. If the configured recalculation path is set and the file exists, the
 * file-driven provider is built; otherwise the range-based provider is used.
 */
package com.zallenor.impl.usedspace.provider;

import com.zallenor.core.Config;
import com.zallenor.core.LoggerManager;
import com.zallenor.core.RequestProvider;

import java.io.File;

import org.apache.log4j.Logger;

public class MigrationRequestProviderFactory {
	private static Logger logger = LoggerManager.system;
	private static RequestProvider requestProvider;
	private static final String KEY_RECAL = "UsedSpaceMigration.recalfile";
	
	private static File loadRecalFile(){
		File file = null;
		String filepath = Config.getConfig().getConf().getString(KEY_RECAL);
		// A null or empty path yields null, which sends the caller to the range-based provider.
		if(!(filepath==null || filepath.length()<=0))
		    file = new File(filepath);
		return file;
	}
	
	/**
	 * Synchronized so that concurrent first calls build only one provider.
	 */
	public static synchronized RequestProvider getRequestProvider(){
		if(requestProvider==null){
			File file = loadRecalFile();
			if(file==null || (!file.exists()))
			    requestProvider = new MigrationRequestProvider();
			else
				requestProvider = new MigrationRequestReCalProvider(file);
			logger.info("load requestProvider ok...");
		}
		return requestProvider;
	}
}
