/*
 * Feeds account ids from a list file into the pending treesize-and-quota table as recalculation
 * rows, in paced batches. Each round of execute asks getAccountlist for only as many ids as it
 * takes to bring the active recalculation count, queried against the database date held in time,
 * up to migratesize, and addAccount inserts them. While the worker-state count is above
 * maxactiveworker, a fetched batch is held and retried after the next sleep instead of being
 * inserted. Every round sleeps waitmillis, and the loop ends when getAccountlist returns null
 * because the file had no lines left.
 */
package com.zallenor.impl.asyncmigratetreesizeaccountlist;

import com.zallenor.core.LoggerManager;
import com.zallenor.core.Request;
import com.zallenor.db.DB;
import com.zallenor.db.PendingUpdateTreeSizeAndQuotaDB;
import com.zallenor.db.PendingUpdateWokrerStateDB;
import com.zallenor.id.MessageID;
import com.zallenor.impl.asyncmigratetreesizeaccountlist.util.AccountListFile;
import com.zallenor.resource.DBResource;

import java.util.ArrayList;

public class Asyncmigratetreesizebylist implements Request {
	
	
	/**
	 * Per-instance id from MessageID, returned by getProgramKey and used as the key for every log
	 * line.
	 */
	private String uuid ;
	private AccountListFile accountListFile;
	private long migratesize;
	private long maxactiveworker;
	
	/**
	 * Pause between loop rounds; zero is read as 5000 by getWaitmillis.
	 */
	private long waitmillis;
	
	public Asyncmigratetreesizebylist(){
		this.uuid = MessageID.getMessageID();
	}
	
	
	public String getUuid() {
		return uuid;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	public long getMigratesize() {
		return migratesize;
	}
	public void setMigratesize(long migratesize) {
		this.migratesize = migratesize;
	}
	public long getMaxactiveworker() {
		return maxactiveworker;
	}
	public void setMaxactiveworker(long maxactiveworker) {
		this.maxactiveworker = maxactiveworker;
	}
	
	public long getWaitmillis() {
		// Zero means unset: the 5000 ms default is stored back, so later calls return it directly.
		if(waitmillis == 0){
			waitmillis = 5000;
		}
		return waitmillis;
	}

	public void setWaitmillis(long waitmillis) {
		this.waitmillis = waitmillis;
	}

	
	
	
	/**
	 * Stays SUCCESS unless execute catches an error and stores its message here.
	 */
	private String message = "SUCCESS";
	
	/**
	 * Database date string captured by time(); getCount passes it to the active-row count query.
	 */
	private String time;
	
	/**
	 * Account id to seek to in the file on the first read; reset to zero once the seek is done,
	 * whether it matched or not.
	 */
	private long accountinit;
	
	public void setMessage(String message) {
		this.message = message;
	}
	


	private long accountstart;
	private long accountend;
	
	

	/**
	 * Returns how many rows may be added: range minus the current active count, floored at zero.
	 * Example: range 100 with 30 active gives 70; with 120 active it gives 0.
	 */
	private long getCount(long range)throws Exception{
		PendingUpdateTreeSizeAndQuotaDB pendingUpdateTreeSizeAndQuotaDB = new PendingUpdateTreeSizeAndQuotaDB();
		long activecount = pendingUpdateTreeSizeAndQuotaDB.getCount_PendingUpdateTreeSizeAndQuota_isrecal_nolock(time);
		long add = 0;
		if(activecount < range){
			add = range -activecount;
		}
		
		return add ;
	}
	
	
	
	
	
	/**
	 * Returns an empty list when no room is free, so execute keeps looping, and null only when
	 * there is no start account and the read finds the file exhausted, which ends execute.
	 */
	private ArrayList<String> getAccountlist()throws Exception{
		ArrayList<String> list = null;
		String account_start = null;
		
		long range=getMigratesize();
		if(accountinit > 0){
			account_start = getAccountFileList().skipto(String.valueOf(accountinit));
			// No match leaves the reader at end of file, so the file is reopened to read from its
			// first line.
			if(account_start == null){
				getAccountFileList().reload();
				accountinit = 0;
			}else{
				list = new ArrayList<String>();
				list.add(account_start);
				// start account found, no more skipping on later calls
				accountinit = 0;
				// The start account counts toward the batch: with migratesize 10 only 9 more ids
				// are requested.
				range-=1;
			}
		}
		
		long addrange = this.getCount(range); 
		
		LoggerManager.requestLog(getProgramKey(), "Asyncmigratetreesize addrange : "+addrange);
		
		// next returns null rather than an empty list when no line is left.
		ArrayList<String> tmplist = addrange>0? getAccountFileList().next(addrange):new ArrayList<String>();
		
		if(list==null){
			list = tmplist;
		}else if(list!=null && tmplist!=null){
			list.addAll(tmplist);
		}
		return list;
	}
	
	
	@Override
	public int execute() throws Exception {
		int rc = 0;
		ArrayList<String> accountlist = null;
		PendingUpdateWokrerStateDB pendingUpdateWokrerStateDB = new PendingUpdateWokrerStateDB();
		
		try {
			this.time();
			this.time();
			// A batch held back by the worker limit is retried before any new ids are read; an
			// empty batch triggers a fresh read.
			while ((accountlist != null && accountlist.size() > 0) || (accountlist = this.getAccountlist()) != null) {
				// Over the limit: accountlist is kept as is and the loop sleeps before checking
				// again.
				if (pendingUpdateWokrerStateDB.getCount_PendingUpdateWokrerState_nolock() > getMaxactiveworker()) {
					LoggerManager.requestLog(this.getProgramKey(), "over Maxactiveworker " + getMaxactiveworker());
				} else {
					if (accountlist.size() > 0) {
						addAccount(accountlist);
					}
					// Clearing the batch makes the next round read more ids, and time is refreshed
					// for the next count.
					accountlist = null;
					this.time();
				}
				Thread.sleep(getWaitmillis());
			}
			LoggerManager.requestLog(this.getProgramKey(), "finish ");
		} catch (Throwable e) {
			LoggerManager.requestLog(this.getProgramKey(), e.getMessage(), e);
			setMessage(e.getMessage());
			DBResource.get().rollback();
			rc = 999;
			return rc;
		} finally {
			// Runs on success and failure so the shared connection is set back to auto-commit and
			// released.
			DBResource.get().setAutoCommit(true);
			DBResource.close();
		}
		return rc;
	}
	
	private void time()throws Exception{
		DB db = new DB();
		this.time = db.getDate();
	}
	
	/**
	 * Returns null instead of throwing for lines that are not valid longs, such as blank lines.
	 */
	private Long parserlong(String id){
		Long idLong = null;
		try{
			idLong=Long.parseLong(id);
		}catch(Exception e){
			
		}
		return idLong;
		
	}
	
	/**
	 * Inserts one recalculation row per numeric id, passing 0L as the second argument; non-numeric
	 * lines are skipped without logging.
	 */
	private void addAccount(ArrayList<String> list)throws Exception{
		Long accountid = null;
		
		PendingUpdateTreeSizeAndQuotaDB pendingUpdateTreeSizeAndQuotaDB = new PendingUpdateTreeSizeAndQuotaDB();
		for(String id : list){
			accountid = parserlong(id);
			if(accountid==null){
				continue;
			}
			
			pendingUpdateTreeSizeAndQuotaDB.intsert_isrecal(accountid, 0L);
			LoggerManager.requestLog(getProgramKey(), "add account = "+accountid);
		}
	}

	@Override
	public String getKey() {
		return accountstart+"-"+accountend;
	}

	
	/**
	 * Stored as accountinit, the one-time seek target; zero or below means reading starts at the
	 * top of the file.
	 */
	public void setAccountstart(long accountstart) {
		this.accountinit = accountstart;
	}
	
	@Override
	public String getMessage() {
		return message;
	}

	@Override
	public String getProgramKey() {
		return uuid;
	}
	public AccountListFile getAccountFileList() {
		return accountListFile;
	}
	public void setAccountListFile(AccountListFile accountListFile) {
		this.accountListFile = accountListFile;
	}

	

}
