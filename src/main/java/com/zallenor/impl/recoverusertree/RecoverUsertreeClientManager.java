/*
 * Client manager for the tree recovery run. Its init loads the XML configuration and opens the
 * database resource with the recovery JDBC settings from it. It then loads the pseudo folder list
 * into PseudoFoldersUtil.
 */
package com.zallenor.impl.recoverusertree;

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

public class RecoverUsertreeClientManager extends ClientManager
{
	private static Logger logger = LoggerManager.system;

	public RecoverUsertreeClientManager(WorkManager workManager)
	{
		super(workManager);

	}

	@Override
	public String getConfigfile()
	{
		return "./etc/UserTreeRecoverConfig.xml";
	}

	@Override
	public void init() throws Exception
	{
		logger.info("DBResource.init");
		
		// Must come first, because the database and pseudo folder steps below read this
		// configuration.
		RecoverUserConf.init(getConfigfile());

		DBResource.init(RecoverUserConf.getRecoverUserConf().getConfig()
				.getJdbcDriverName(), RecoverUserConf.getRecoverUserConf()
				.getRECOVERJdbcDriverURL(), RecoverUserConf
				.getRecoverUserConf().getRECOVERJdbcUserName(),
				RecoverUserConf.getRecoverUserConf().getRECOVERJdbcPassword());

		// Requires the DBResource initialized above, since this query goes through it.
		PseudoFolderDB _pseudoFolderDB = new PseudoFolderDB();
		List<PseudoFolder> pseudoFolders = _pseudoFolderDB.getPseudoFolder();
		logger.info("setPseudoFolder");
		PseudoFoldersUtil.setPseudoFolder(pseudoFolders);

	}

	@Override
	public void selfTest()
	{

	}

	@Override
	public void finish() throws Exception
	{

	}

}
