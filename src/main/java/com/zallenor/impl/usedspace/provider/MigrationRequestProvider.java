/*
 * Hands out used-space migration requests in batches while walking a configured account range
 * forward across successive get() calls. Each call reads the batch size and the start and end
 * accounts from configuration until a positive batch size has been loaded. It then queries up to
 * that many accounts from the current cursor to the end account and wraps each one in a
 * UsedSpaceMigration. The cursor then moves past the last account returned. get() returns null
 * once the cursor passes the end, when a query finds no rows, or on any error.
 */
package com.zallenor.impl.usedspace.provider;

import com.zallenor.bean.AccountInfo;
import com.zallenor.core.Config;
import com.zallenor.core.LoggerManager;
import com.zallenor.core.Request;
import com.zallenor.core.RequestProvider;
import com.zallenor.db.AccountinfoDB;
import com.zallenor.impl.usedspace.UsedSpaceMigration;
import com.zallenor.resource.DBResource;
import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class MigrationRequestProvider implements RequestProvider {
	private static Logger logger = LoggerManager.system;	
	public MigrationRequestProvider(){		
	}
	private int buffer = -1;
	private long current_accout;
	private long start_accout;
	private long end_accout;	
	
	private static final String KEY_ACCOUNT_START = "UsedSpaceMigration.accout-start"; 
	private static final String KEY_ACCOUNT_END = "UsedSpaceMigration.accout-end"; 
	private static final String KEY_ACCOUNT_BUFFERSIZE =  "UsedSpaceMigration.accout-buffersize"; 	
	
	private void loadConfig(){
		// A positive buffer means configuration has already been read, so the cursor set below is
		// not reset on later calls.
		if(buffer>0)
			return;
		buffer = Config.getConfig().getConf().getInt(KEY_ACCOUNT_BUFFERSIZE,1000);		
		// Both bounds default to -1 when the keys are absent.
		start_accout = Config.getConfig().getConf().getLong(KEY_ACCOUNT_START,-1);
		current_accout=start_accout;
		end_accout = Config.getConfig().getConf().getLong(KEY_ACCOUNT_END,-1);	
	}	
	
	public List<Request> get() {
		loadConfig();  
		Connection connection = null;
		try {
			logger.info("loading .....");
			// The end account is inclusive: a cursor equal to it still triggers a query.
			if(current_accout>end_accout){				
				return null;
			}
			
			connection = DBResource.openConnection();
			AccountinfoDB db = new AccountinfoDB(connection);
			List<AccountInfo> list =db.getAccountinfo(buffer, current_accout, end_accout);
			logger.info("list.size() = "+list.size());
			if(list.size()>0){
				// The next call starts one past the last row's account; for example, a last row of
				// account 1500 makes the next batch start at 1501.
				current_accout=list.get(list.size()-1).getAccount()+1;
				logger.info("start Account= "+list.get(0).getAccount() );
				List<Request> listRequest = new ArrayList<Request>();
				for(AccountInfo accountInfo:list){					
						listRequest.add(new UsedSpaceMigration(accountInfo));							
				}
				return listRequest;
			}
			// An empty batch leaves the cursor where it was and falls through to return null.
			logger.info("no account at this range "+current_accout+" end ="+end_accout);			
		} catch (Exception e) {
			logger.error(e,e);
		}finally{			
			// The connection is closed on every path, including the early returns inside the try.
			try {
				DBUtils.close(connection);
			} catch (SQLException e) {				
				e.printStackTrace();
			}
		}
		return null;
	}
}
