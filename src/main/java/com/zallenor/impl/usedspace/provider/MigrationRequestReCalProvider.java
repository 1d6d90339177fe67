/*
 * Serves one batch of migration requests built from an explicit list of account ids, read from a
 * file when the provider is constructed. The first successful get() fetches each listed account,
 * wraps it in a UsedSpaceMigration and then drops the list, so later calls return null. If the
 * file could not be opened, the list stays null and every get() returns null.
 */
package com.zallenor.impl.usedspace.provider;

import com.zallenor.bean.AccountInfo;
import com.zallenor.core.LoggerManager;
import com.zallenor.core.Request;
import com.zallenor.core.RequestProvider;
import com.zallenor.db.AccountinfoDB;
import com.zallenor.impl.usedspace.UsedSpaceMigration;
import com.zallenor.resource.DBResource;
import com.zallenor.util.RelCalACountFile;
import com.zallenor.utils.DBUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class MigrationRequestReCalProvider implements RequestProvider {
	private static Logger logger = LoggerManager.system;	
	public MigrationRequestReCalProvider(File file){	
		logger.info("start MigrationRequestReCalProvider");		
		loadConfig(file);
	}

	private ArrayList<Long> list ;
		
	private void loadConfig(File file){		
		try {
			// A missing file is only logged, which leaves list null.
			list = new RelCalACountFile(file).load();
		} catch (FileNotFoundException e) {
			logger.error(e,e);
		}
	}
	
	
	public List<Request> get() {		
		Connection connection = null;
		try {
			logger.info("loading .....");
			if(list==null ||list.size()==0)
				return null;
			logger.info("list.size() = "+list.size());
			List<Request> listRequest = new ArrayList<Request>();
			connection = DBResource.openConnection();
			AccountinfoDB db = new AccountinfoDB(connection);	
			AccountInfo accountInfo = null;
			for(Long row :list){
				// One query per account id, and the whole list goes out as a single batch of
				// requests.
				accountInfo = db.get_One_Accountinfo(row);
				listRequest.add(new UsedSpaceMigration(accountInfo));				
			}
			// The list is dropped only after every account was fetched; if a lookup throws, the
			// list is kept and the next call retries all of it.
			list = null;
			return listRequest;				
		} catch (Exception e) {
			logger.error(e,e);
		}finally{			
			try {
				DBUtils.close(connection);
			} catch (SQLException e) {				
				e.printStackTrace();
			}
		}
		return null;
	}
}
