/*
 * Keeps one lazily created instance that deletes finished pending tree-size and quota rows in
 * batches and logs how many pool entries are waiting, working or finished. clear loops over the
 * database in pages of up to MAXROW rows and deletes each page, stopping when a query returns no
 * rows or the page limit is reached. startClear runs that on a new thread, and startDaemon repeats
 * monitor, then clear, then a sleep while the static runnning flag stays true. monitor reads the
 * pool given to setPool, and setTime supplies the time passed to every query.
 */
package com.zallenor.impl.asynctreesize.util;

import com.zallenor.core.LoggerManager;
import com.zallenor.db.PendingUpdateTreeSizeAndQuotaDB;
import com.zallenor.impl.asynctreesize.bean.AccountTreesize;
import com.zallenor.impl.asynctreesize.bean.PendingUpdateTreeSizeAndQuota;

import java.util.Enumeration;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;

public class WorkerMonitor {
	private static WorkerMonitor instance;
	private AsynctreesizePool pool;
	private static boolean running = false;
	private WorkerMonitor(){
		
	}

	public void setPool(AsynctreesizePool pool) {
		this.pool = pool;
	}

	/**
	 * Synchronized on the class so concurrent first calls create only one instance.
	 */
	public synchronized static WorkerMonitor get(){
		if(instance==null)
			instance = new WorkerMonitor();
		return instance;
	}	
	private static Logger logger = LoggerManager.system;
	/**
	 * Upper bound on the rows fetched and deleted in one loop pass.
	 */
	private static final int MAXROW =2000;
	private String time;
	public synchronized void clear() throws Exception {
		clear(0);
	}	
	
	public void setTime(String time){
		this.time = time;
	}
	
	/**
	 * run is the number of pages to delete; zero or negative means keep going until the query
	 * returns null or an empty list. Example: run=3 deletes at most 3 pages, up to 6000 rows. The
	 * running flag is set for the whole call and reset in finally even when the database throws.
	 */
	public synchronized void clear(int run) throws Exception {
		running = true;
		try {
			PendingUpdateTreeSizeAndQuotaDB db = new PendingUpdateTreeSizeAndQuotaDB(); 
			int workingcount = 0;
			List<PendingUpdateTreeSizeAndQuota> list = null;
			boolean clearall = run<=0;
			logger.info("WorkerMonitor clear :",null);
			while((clearall||workingcount<run) && (list = db.getPendingUpdateTreeSizeAndQuota_finish(MAXROW,time))!=null && list.size()>0){
				logger.info(new StringBuilder("Clear state=").append(10).append(":").append(list.size()).toString(),null);
				db.batchDelete(new Vector<PendingUpdateTreeSizeAndQuota>(list));
				logger.info("Clear state=10 ok",null);
				workingcount++;
			}
		}	finally{
			running = false;
		}
	}	
	
	/**
	 * Walks every key in the pool map and sorts each entry into finished, or else working or
	 * waiting by its working flag, then logs the totals.
	 */
	private void monitor(){
		ConcurrentHashMap<Long, AccountTreesize> map = pool.getPool();
		
		Enumeration<Long> keys = map.keys();
		Long id = null;
		AccountTreesize row = null;
		long size =0;
		long waiting = 0;
		long working= 0;
		long finish=0;
		while(keys.hasMoreElements()){
			id = keys.nextElement();
			row = pool.get(id);
			size=size+1;
			if(!row.isFinish()){
				if(row.isWokring()){
					working = working+1;
				}else{
					waiting = waiting +1;
				}
			}else
				finish= finish+1;
		}
		StringBuilder sb = new StringBuilder("monitor total:").append(size);
		sb.append(" waiting:").append(waiting);
		sb.append(" working:").append(working);
		sb.append(" finish:").append(finish);
		logger.info(sb.toString(),null);
	}
	public static boolean runnning=true;
	
	public synchronized void startClear(){
		startClear(0);
	}
	
	/**
	 * The loop is not synchronized; an exception from monitor or clear is logged and skips that
	 * pass's sleep, so the next pass starts at once.
	 */
	public synchronized void startDaemon(final long waittimemillis,final int run){
		new Thread(){
			public void run(){
					while(runnning){
						try {
							monitor();
							clear(run);
							Thread.sleep(waittimemillis);
						} catch (Exception e) {
							logger.error(e.getMessage(),e);
						}
					}				
			}
		}.start();
	}
	
	/**
	 * Returns at once if a clear is already marked as running; otherwise the flag is set before
	 * the thread starts, so a second call in between also returns.
	 */
	public synchronized void startClear(final int run){
		if(running)
			return;
			
		running = true;
		new Thread(){
			public void run(){
				running = true;
				try {
					clear(run);
				} catch (Exception e) {
					logger.error(e.getMessage(),e);
				} finally{
					running = false;
				}
				
			}
		}.start();
		
		
	}
}
