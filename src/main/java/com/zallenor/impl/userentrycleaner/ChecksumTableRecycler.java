/*
 * Runs as a Request over a batch of checksum rows. execute() handles rows one at a time, and each
 * row gets its own transaction and commit through DBResource. It then adds the success and fail
 * counts to SDFileCleanerSummary. Any throwable rolls back the row in progress, records the
 * message and returns 999. In every case the list is released, auto-commit is switched back on and
 * DBResource is closed.
 */
package com.zallenor.impl.userentrycleaner;

import com.zallenor.bean.ChecksumTable;
import com.zallenor.core.LoggerManager;
import com.zallenor.core.Request;
import com.zallenor.db.ChecksumTableDB;
import com.zallenor.db.RecycledLocationsDB;
import com.zallenor.impl.sdfilecleaner.util.SDFileCleanerSummary;
import com.zallenor.impl.userentrycleaner.util.DeleteCheckSumLog;
import com.zallenor.resource.DBResource;
import com.zallenor.util.StringUtil;

import java.util.List;
import java.util.UUID;

/**
 * Removes the given ChecksumTable rows: each one is logged, its locations are
 * saved as recycled locations and the checksum row is removed (unless simulating).
 */
public class ChecksumTableRecycler implements Request{
	private static final String FAIL_LABEL=" fail=";
	private static final String SUCCESS_LABEL=" success=";
	private static final String TOTAL_LABEL=" total =";
	private static final String SPACE = " ";
	private static final String S_DFILECLEANER_FILEID_ERROR_RC = "SDfilecleaner fileid error rc=";
	private static final String REMOVE_CSID = "remove csid ";	
	/*CHECKSUM_START_CSID_START-CHECKSUM_CSID_END*/	
	private static final String CHECKSUM = "Checksum ";
	private static final String DASH ="-";
	/**
	 * A random id per instance, used as the program key that tags this request's log lines.
	 */
	private String uuid;
	private List<ChecksumTable> list ;
	private String key;
	private boolean simulate;

	public  ChecksumTableRecycler(long startcsid ,long endcsid,List<ChecksumTable> list,boolean simulate){	 
	    this.list =list;
		// For example, startcsid 100 and endcsid 199 give the key "Checksum 100-199".
		key=CHECKSUM+startcsid+DASH+endcsid;
		this.simulate = simulate;
		uuid = UUID.randomUUID().toString();
	}
	
	/**
	 * Returns -1 when the list is null, which is also the case after execute() has run.
	 */
	public int getCsid_cout_less_0(){
		if(list!=null)
			return list.size();
		return  -1;		
	}
	private static final String CSID = "start del csid =";
	
	private String getDelmsg(ChecksumTable checksumTable){
		StringBuilder delMsg = new StringBuilder();	
		delMsg.append(CSID).append(checksumTable.getCsid());
		return delMsg.toString();
	}	
	
	public int execute() throws Exception {	 
		int rc = 0;		
		try{
			 success = 0;	
			 for(ChecksumTable checksumTable:list){	
				 deleteChecksumTable(checksumTable);
			 }
			 // These counts are set only when the loop finishes; if a row throws, total and fail
			 // keep their earlier values and success holds the rows done before the failure.
			 total = list.size();
			 SDFileCleanerSummary.addUserfiletable_deletedcount(success);	
			 SDFileCleanerSummary.addUserfiletable_deleted_fail_count(fail = total-success);
		}catch(Throwable t){
			LoggerManager.requestLog(getProgramKey(), t.getMessage(),t);
			setMessage(t.getMessage());
			rc=999;			
			// Only the row in progress is undone; rows already committed stay removed.
			DBResource.get().rollback();
		}finally{	
			list = null;
			if(rc!=0){
				LoggerManager.requestLog(getProgramKey(),
						 StringUtil.strcat( S_DFILECLEANER_FILEID_ERROR_RC,String.valueOf(rc),SPACE,getMessage()));
			}
			// deleteChecksumTable turns auto-commit off, so it is switched back on here before
			// closing.
			DBResource.get().setAutoCommit(true);
		    DBResource.close();		   
		}		
		return rc;
	}

	private void deleteChecksumTable(ChecksumTable checksumTable)throws Exception{
		LoggerManager.requestLog(getProgramKey(),getDelmsg(checksumTable));		
		// The CSV line is written before any database change, and also when simulating.
		DeleteCheckSumLog.append(checksumTable.tocsvFileString());
		
		if(!simulate){
			DBResource.get().setAutoCommit(false);
			ChecksumTableDB checksumTableDB = new ChecksumTableDB();
			/*初始化Location為路徑*/
			RecycledLocationsDB db = new RecycledLocationsDB();
			// Checksum locations are saved with type "0".
			db.save(checksumTable.getLocation1(), checksumTable.getLocation2(),"0");
			checksumTableDB.removeChecksum(Long.parseLong(checksumTable.getCsid()));
			LoggerManager.requestLog(getProgramKey(),REMOVE_CSID+checksumTable.getCsid());			
			// A commit per row means a later failure does not undo earlier removals.
			DBResource.get().commit();
		}
		// Simulated rows also count as successes.
		success++;		
	}
	
	
	private String message = "SUCCESS";
	private long total;
	private long success;
	private long fail;
	
	private void setMessage(String message) {
		this.message = message;
	}

	public String getKey() {		
		return key;
	}

	/**
	 * For example: "SUCCESS total =10 success=10 fail=0".
	 */
	public String getMessage() {
		StringBuilder sb = new StringBuilder();
		sb.append(message).append(TOTAL_LABEL).append(total).append(SUCCESS_LABEL).append(success)
		  .append(FAIL_LABEL).append(fail);
		return  sb.toString();		
	}
	public String getProgramKey() {		
		return uuid;
	}	
}
