/*
 * Prepares the migration job before requests run. init loads the XML config, opens DBResource with
 * the JDBC settings from that config, then reads the pseudo folders from the database and stores
 * them in PseudoFoldersUtil, where Migraterootfolderid looks them up. The order matters: config
 * before DBResource, and DBResource before the pseudo folder query. selfTest and finish do
 * nothing.
 */
package com.zallenor.impl.migraterootfolderid;

import com.zallenor.bean.PseudoFolder;
import com.zallenor.core.ClientManager;
import com.zallenor.core.LoggerManager;
import com.zallenor.core.WorkManager;
import com.zallenor.db.PseudoFolderDB;
import com.zallenor.impl.conf.MigraterootfolderidConf;
import com.zallenor.resource.DBResource;
import com.zallenor.util.PseudoFoldersUtil;

import java.util.List;

import org.apache.log4j.Logger;

public class MigraterootfolderidManager extends ClientManager {

	private static Logger logger = LoggerManager.system;

	public MigraterootfolderidManager(WorkManager workManager) {
		super(workManager);
	}

	@Override
	public String getConfigfile() {
		return "./etc/MigraterootfolderidConfig.xml";
	}

	@Override
	public void init() throws Exception {
		logger.info("DBResource.init");
		// Must come first, because both DBResource here and the provider read their settings from
		// this config.
		MigraterootfolderidConf.init(this.getConfigfile());
		DBResource.init(MigraterootfolderidConf.getConf().getConfig().getJdbcDriverName(), MigraterootfolderidConf
				.getConf().getConfig().getJdbcDriverURL(), MigraterootfolderidConf.getConf().getConfig()
				.getJdbcUserName(), MigraterootfolderidConf.getConf().getConfig().getJdbcPassword());
		PseudoFolderDB _pseudoFolderDB = new PseudoFolderDB();
		List<PseudoFolder> pseudoFolders = _pseudoFolderDB.getPseudoFolder();
		logger.info("setPseudoFolder");
		PseudoFoldersUtil.setPseudoFolder(pseudoFolders);
	}

	@Override
	public void selfTest() {

	}

	@Override
	public void finish() throws Exception 
	{

	}

}
