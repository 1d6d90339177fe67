/*
 * Sets up and tears down the used-space migration client. init connects the database pool from
 * configuration, loads pseudo folders into a shared utility, hands the configured inforelay URLs
 * to LockedAccount, and clears all account locks. finish clears the locks again.
 */
package com.zallenor.impl.usedspace;

import com.zallenor.bean.PseudoFolder;
import com.zallenor.core.ClientManager;
import com.zallenor.core.Config;
import com.zallenor.core.LoggerManager;
import com.zallenor.core.WorkManager;
import com.zallenor.db.LockedAccountDB;
import com.zallenor.db.PseudoFolderDB;
import com.zallenor.resource.DBResource;
import com.zallenor.util.LockedAccount;
import com.zallenor.util.PseudoFoldersUtil;
import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class UsedSpaceMigrationClientManager extends ClientManager{
	private static Logger  logger = LoggerManager.system;
	public UsedSpaceMigrationClientManager(WorkManager workManager) {
		super(workManager);
	}

	@Override
	public void init() throws Exception {
		logger.info("DBResource.init");
		DBResource.init(Config.getConfig().getJdbcDriverName(),Config.getConfig().getJdbcDriverURL(),
				Config.getConfig().getJdbcUserName(), Config.getConfig().getJdbcPassword());
		
		
		PseudoFolderDB _pseudoFolderDB = new PseudoFolderDB();
		List<PseudoFolder> pseudoFolders = _pseudoFolderDB.getPseudoFolder();
		logger.info("setPseudoFolder");
		PseudoFoldersUtil.setPseudoFolder(pseudoFolders);
		
		// Each configured entry is cast to String, so a non-string value makes init fail with a
		// ClassCastException.
		List<Object> url = Config.getConfig().getConf().getList("UsedSpaceMigration.inforelay.url");
		ArrayList<String> list = new ArrayList<String>();
		for(Object data : url){
			list.add((String)data);
		}
		LockedAccount.initInforelayURLS(list);
		logger.info("clearlockaccount");
		clearlockaccount();
	}

	private void clearlockaccount() throws Exception {
		Connection connection = DBResource.openConnection();
		try{
			LockedAccount lockedAccount = new LockedAccount(new LockedAccountDB(connection));
			lockedAccount.clearall();
			// After clearing, a false result from checkAccountList(-1, false) throws here, but the
			// catch below only prints the stack trace. So neither init nor finish fails on it, and
			// the connection is closed either way.
			if(!lockedAccount.checkAccountList(-1l,false))
				throw new Exception("call inforelayerror");
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			DBUtils.close(connection);
		}
	}


	@Override
	public void selfTest() {
		
	}


	@Override
	public void finish() throws Exception {
		clearlockaccount();
		
	}
	
	
}
