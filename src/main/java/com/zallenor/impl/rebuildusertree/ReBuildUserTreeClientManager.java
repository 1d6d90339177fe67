/*
 * Prepares the tree rebuild job. init loads its XML config, opens DBResource with the driver name
 * from the general config section and the URL, user and password of the source database, then
 * caches the pseudo folders in PseudoFoldersUtil. Rebuildusertree picks its roots from that cache.
 * Config must load before DBResource, and DBResource must be open before the pseudo folder query.
 * selfTest and finish do nothing.
 */
package com.zallenor.impl.rebuildusertree;

import com.zallenor.bean.PseudoFolder;
import com.zallenor.core.ClientManager;
import com.zallenor.core.LoggerManager;
import com.zallenor.core.WorkManager;
import com.zallenor.db.PseudoFolderDB;
import com.zallenor.impl.conf.RecoverUserConf;
import com.zallenor.resource.DBResource;
import com.zallenor.util.PseudoFoldersUtil;

import java.util.List;

import org.apache.log4j.Logger;

public class ReBuildUserTreeClientManager extends ClientManager {

	private static Logger logger = LoggerManager.system;

	public ReBuildUserTreeClientManager(WorkManager workManager) {
		super(workManager);
	}

	@Override
	public String getConfigfile() {
		return "./etc/UserTreeRecoverConfig.xml";
	}

	@Override
	public void init() throws Exception {
		logger.info("DBResource.init");
		RecoverUserConf.init(this.getConfigfile());
		// The driver name comes from getConfig, while the URL and credentials come from the SRC
		// getters.
		DBResource.init(RecoverUserConf.getRecoverUserConf().getConfig().getJdbcDriverName(), RecoverUserConf
				.getRecoverUserConf().getSRCJdbcDriverURL(), RecoverUserConf.getRecoverUserConf().getSRCJdbcUserName(),
				RecoverUserConf.getRecoverUserConf().getSRCJdbcPassword());
		PseudoFolderDB _pseudoFolderDB = new PseudoFolderDB();
		List<PseudoFolder> pseudoFolders = _pseudoFolderDB.getPseudoFolder();
		logger.info("setPseudoFolder");
		PseudoFoldersUtil.setPseudoFolder(pseudoFolders);
	}

	@Override
	public void selfTest() {

	}

	@Override
	public void finish() throws Exception {

	}

}
