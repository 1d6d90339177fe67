/*
 * Turns a fixed list of file entities into one batch of DeletedFilePathCheck requests for an
 * account, and hands that batch out only once. The counter grows by one per file, so after the
 * first call it equals the list size and later calls return null.
 */
package com.zallenor.impl.recoverusertree.provider;

import com.zallenor.bean.AccountInfo;
import com.zallenor.bean.FileEntity;
import com.zallenor.core.LoggerManager;
import com.zallenor.core.Request;
import com.zallenor.core.RequestProvider;
import com.zallenor.impl.recoverusertree.DeletedFilePathCheck;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class FileCheckRequestProvider implements RequestProvider {
	private static Logger logger=LoggerManager.system;
	private AccountInfo accountInfo;
	/**
	 * Counts the requests already issued and is compared with the list size to tell whether the
	 * list is used up.
	 */
	private long size=0;
	private List<FileEntity> filelist;
	
	public FileCheckRequestProvider(AccountInfo accountInfo,List<FileEntity> filelist){
		this.accountInfo=accountInfo;
		this.filelist=filelist;
	}

	@Override
	public List<Request> get() {
		try {
		List<Request> listRequest =null;
			logger.info("filelist.size() = "+filelist.size());
		 if(filelist==null||size>=filelist.size()){
			return null;
		 }else{
			 listRequest = new ArrayList<Request>();
			 for (FileEntity row : filelist) {
				 listRequest.add(new DeletedFilePathCheck(accountInfo, row));
				 size++;
			 } 
			return listRequest;
		 }
		} catch (Exception e) {
			logger.error(e,e);
		}
		return null;
	}
	
}
