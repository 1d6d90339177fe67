/*
 * Chains the cleaning request providers into one source of requests. The first get() reads the
 * cleaner configuration once, builds the folder, file, diff-trunk and checksum providers with the
 * same range, worker-count buffer and simulate flag, sets up the checksum cache, and queues the
 * providers by run mode. Each later get() asks only the head of the queue. When the head returns
 * null or an empty list it is removed and the next one is asked, so providers run strictly one
 * after another and null means the queue is used up.
 */
package com.zallenor.impl.userentrycleaner.provider;

import com.zallenor.core.Config;
import com.zallenor.core.LoggerManager;
import com.zallenor.core.Request;
import com.zallenor.core.RequestProvider;
import com.zallenor.impl.conf.SDFileCleanerConf;
import com.zallenor.util.checksum.CheckSumDBManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

public class UserEntrycleanerRequestProvider implements RequestProvider {
	private static Logger logger = LoggerManager.system;
	private int range = -1;
	private Date lastDeletedTime;
	private int buffer = -1;
	private boolean load;
	private UserFolderCleanerRequestProvider userfolderProvider;
	private UserFileCleanerRequestProvider userFileProvider;
	private FileDiffTrunkCleanertRequestProvider fileDiffTrunkCkeckerRequestProvider;
private ChecksumCleanerRequestProvider checksumtableProvider;
	
	// end of the day that lies "Beforedays" days before today
	protected Date getlastDeletedTime(){
		Calendar c = Calendar.getInstance();		
		// Calendar is lenient by default, so a day below 1 rolls into the previous month: the 3rd
		// minus 5 days gives -2, which resolves to two days before that month's last day.
		c.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH)-SDFileCleanerConf.getConf().getBeforedays());	
		 // Milliseconds are not reset, so they keep the value of the current time.
		 c.set(Calendar.HOUR_OF_DAY, 23);
		 c.set(Calendar.MINUTE,59);
		 c.set(Calendar.SECOND,59);
		return c.getTime();
	}
	
	private ArrayList<RequestProvider> requestProviderlist = new ArrayList<RequestProvider>();
	
	public UserEntrycleanerRequestProvider() {
		
	}

	@Override
	public List<Request> get() {
		init();
		// This check runs after init on every call; a negative range or Beforedays returns null
		// and no provider is asked.
		if (range < 0 || SDFileCleanerConf.getConf().getBeforedays()<0 ) {
			logger.info("range or  Beforedays settting error");
			return null;
		}
		System.gc();
		 return next();
	}
	
	// takes requests from the first provider; drops it once it has nothing left
	private  List<Request> next(){
		if(requestProviderlist==null||requestProviderlist.size()<=0){
			return null;
		}
		RequestProvider reuest = requestProviderlist.get(0);
		List<Request> reurnlist= reuest.get();
		// Recursion depth is bounded by the queue size, at most four, since each step removes one
		// provider.
		if(reurnlist == null ||reurnlist.size()==0 ){
			requestProviderlist.remove(0);
			return next();
		}
		return reurnlist;
	}
	
	private void init(){
		if(load==false){
			//init start
			range =SDFileCleanerConf.getConf().getRange();
			lastDeletedTime=getlastDeletedTime();
			logger.info("lastDeletedTime="+lastDeletedTime);
			buffer = Config.getConfig().getWorker();
			boolean simulate = SDFileCleanerConf.getConf().isSimulate();
			logger.info("simulate="+simulate);
			int thread = SDFileCleanerConf.getConf().getUdpatecachethread();
			int rthread = SDFileCleanerConf.getConf().getReadcachethread();
			logger.info("udpatecachethread:"+thread);
			logger.info("readcachethread:"+rthread);
			userfolderProvider = new UserFolderCleanerRequestProvider(range, buffer, simulate);
			userFileProvider = new UserFileCleanerRequestProvider(range, lastDeletedTime, buffer, simulate,thread);	
			fileDiffTrunkCkeckerRequestProvider = new FileDiffTrunkCleanertRequestProvider(range, buffer, simulate,thread);
			
			//checksum
			checksumtableProvider=new ChecksumCleanerRequestProvider(range, buffer, simulate,rthread);
			checksumtableProvider.loadcsid();
			Integer shards = SDFileCleanerConf.getConf().getCacheshards();
			logger.info("shards "+shards);
			// Only a positive shard count is passed on; otherwise CheckSumDBManager keeps its own
			// setting.
			if(shards!=null &&shards.intValue()>0){	
				CheckSumDBManager.setCacheshards(shards);
			}
			logger.info("isImemeorymode:"+SDFileCleanerConf.getConf().isImemeorymode());
			CheckSumDBManager.setInmemeory(SDFileCleanerConf.getConf().isImemeorymode());
			logger.info("CACHEPATH:"+ SDFileCleanerConf.getConf().getCACHEPATH());
			CheckSumDBManager.setParent(SDFileCleanerConf.getConf().getCACHEPATH());
			//init end
			
			init_requestProviderlist();
			
			// Set last, so an exception in any step above leaves load false and the next get()
			// repeats the whole setup.
			load =true;
		}
	}
	
	// bit 2: folder cleaning, bit 1: file, diff trunk and checksum cleaning; neither set means both
	private void init_requestProviderlist(){
		int mode =0;
		logger.info("runmode:"+(mode=SDFileCleanerConf.getConf().getRunmode()));
		// Only the two low bits count. Runmode 4 has neither and becomes 3, and runmode 2 queues
		// only the folder provider. With both bits set, folders come before files, diff trunks and
		// checksums.
		if((mode &3)==0){
			mode = 3;
		}
		if((mode & 2)==2){
			
			requestProviderlist.add(userfolderProvider);
		}
		 
		if((mode & 1)==1){
			 
			requestProviderlist.add(userFileProvider);
			
			 requestProviderlist.add(fileDiffTrunkCkeckerRequestProvider);
			
			 requestProviderlist.add(checksumtableProvider);
			
		}
	}

}
