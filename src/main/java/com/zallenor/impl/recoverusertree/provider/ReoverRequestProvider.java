/*
 * Builds, at most once per instance, a single RecoverUsertree request for the account named in the
 * recover-user configuration. It looks the account up through a fresh database connection. It then
 * pairs every configured root folder with its configured parent id and passes the account, the
 * root list, the folder-to-parent map and the parent list to the request. The connection is closed
 * on every path, and the load flag then stops further batches.
 */
package com.zallenor.impl.recoverusertree.provider;

import com.zallenor.bean.AccountInfo;
import com.zallenor.core.LoggerManager;
import com.zallenor.core.Request;
import com.zallenor.core.RequestProvider;
import com.zallenor.db.AccountinfoDB;
import com.zallenor.impl.conf.RecoverUserConf;
import com.zallenor.impl.recoverusertree.RecoverUsertree;
import com.zallenor.resource.DBResource;
import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class ReoverRequestProvider implements RequestProvider {
	private static Logger logger=LoggerManager.system;
	/**
	 * -1 marks the account id as not yet read from the configuration.
	 */
	private long account=-1;
	/**
	 * Set once the first call's connection has closed, so later calls return null at once; a close
	 * that throws leaves it false.
	 */
	private boolean load;
	
	private void loadConfig(){
		if (account>=0)
			return;
		   account=RecoverUserConf.getRecoverUserConf().getAccount();
	}
	
	@Override
	public List<Request> get() {
		loadConfig();
		Connection connection=null; 
		try {
			logger.info("loading .....");
			if (load==true){
				return null;
			}
			List<Request> listRequest =null;
			connection=DBResource.openConnection();
			AccountinfoDB db=new AccountinfoDB(connection);
			db.get_One_Accountinfo(account);
			List<AccountInfo> list=new ArrayList<AccountInfo>();
			AccountInfo rs=db.get_One_Accountinfo(account);
			logger.info("list.size() = "+list.size());
			
			// An account that is not found falls through to the final null.
			if (rs!=null){
				listRequest = new ArrayList<Request>();
				List<Object> rootfolders=RecoverUserConf.getRecoverUserConf().getRootfolder();
				List<String> parnetfolders=new ArrayList<String>();
				HashMap<String,String> map=new HashMap<String,String>();
				
				// The map and the parent list are filled in root-folder order; each root is cast
				// to String, so a non-String entry throws and the call returns null.
				for(Object folder:rootfolders){
					String folderid;
					parnetfolders.add(folderid=RecoverUserConf.getRecoverUserConf().getParentid((String) folder));
					map.put((String) folder,folderid);
				}
				
				listRequest.add(new RecoverUsertree(rs,rootfolders,map,parnetfolders));
				
				return listRequest;
			}
		} catch (Exception e) {
			logger.error(e,e);
		} finally {
         try {
        	DBUtils.close(connection); 
        	load=true;
		} catch (SQLException e) {
		 e.printStackTrace();
		}
       }
		return null;
	} 
	
}
