/*
 * Builds one cleanup request per drive whose temp folder exists, on the first call only. get
 * builds each folder path from the drive and the configured temp folder name, then checks it on
 * disk. Later calls return null because load is set in finally, even when the first call failed.
 */
package com.zallenor.impl.clearwebrelaytmp.provider;

import com.zallenor.core.LoggerManager;
import com.zallenor.core.Request;
import com.zallenor.core.RequestProvider;
import com.zallenor.impl.clearwebrelaytmp.Clearwebrelaytmp;
import com.zallenor.impl.conf.ClearwebrelaytmpConf;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class ClearwebrelaytmpRequestProvider implements RequestProvider {

	private static final String SLASH ="/";
	private static final String SUFFIX = ":";
	private static Logger logger = LoggerManager.system;
	private String[]  drives;
	private int daybefore = -1;
	private boolean load ;
	
	public ClearwebrelaytmpRequestProvider(){
	
	}
	
	
	public ClearwebrelaytmpRequestProvider(String[] drives,int daybefore){
		this.drives = drives;
		this.daybefore = daybefore;
	}
	
	/**
	 * Adds a colon only when the drive lacks one: drive "D" and temp name "webtmp" give
	 * "D:/webtmp", and "D:" gives the same.
	 */
	private String getFolderName(String drive){
		if(drive==null || drive.length() <0)
			return null;
		StringBuilder foldername = new StringBuilder();
		foldername.append(drive);
		if(!drive.endsWith(SUFFIX))
			foldername.append(SUFFIX);
		String tmp = ClearwebrelaytmpConf.getConf().getTmpname();
		foldername.append(SLASH).append(tmp);	
		return foldername.toString();
	}
	public List<Request> get() {
		try {
			if (!load) {
				List<Request> list = new ArrayList<Request>();
				Clearwebrelaytmp row = null;
				String folder = null;
				for (String drive : drives) {
					folder = getFolderName(drive);	
					logger.info(new StringBuilder("get folder ")
					.append(folder).toString());
					
					// Missing folders are logged and skipped rather than failing the whole batch.
					if (folder!=null && new File(folder).exists()) { 
						row = new Clearwebrelaytmp(folder, daybefore,ClearwebrelaytmpConf.getConf().getDateFormat());
						list.add(row);
					}else{
						logger.info(new StringBuilder("  folder not  exists =")
						.append(folder).toString());
					}
				}
				return list;
			}
			return null;
		} catch (Exception e) {
			logger.error(e,e);
			return null;
		}finally{
			load = true;
		}
	}



}
