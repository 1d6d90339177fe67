/*
 * Processes a batch of FileDiffTrunkTable rows grouped by fileid. execute() asks UserFileTableDB
 * about each distinct fileid once and caches the answer in two maps. Rows whose user file is
 * missing are recycled at once, each in its own transaction. Rows whose file exists and that carry
 * a csid are collected and then updated in parallel by CheckSumUpdateWorker tasks on a fixed
 * thread pool. The first failure stops the run, records its message and returns 999. The list is
 * released on exit.
 */
package com.zallenor.impl.userentrycleaner;

import com.zallenor.bean.FileDiffTrunkTable;
import com.zallenor.core.LoggerManager;
import com.zallenor.core.Request;
import com.zallenor.db.ChecksumTableDB;
import com.zallenor.db.FileDiffTrunkTableDB;
import com.zallenor.db.RecycledLocationsDB;
import com.zallenor.db.UserFileTableDB;
import com.zallenor.impl.userentrycleaner.util.DeleteFileDiffTrunkLog;
import com.zallenor.impl.userentrycleaner.util.FileDiffTrunkWarinningLog;
import com.zallenor.resource.DBResource;
import com.zallenor.util.checksum.CheckSumUpdateWorker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Checks the csid of each fileDiffTrunk row.
 * If the row's user file still exists and it has a csid, the checksum is updated
 * by CheckSumUpdateWorker; if the user file is missing, the fileDiffTrunk row is
 * recycled (checksum counter decreased when csid != null, otherwise its trunk
 * folders are saved as recycled locations) and deleted.
 */
public class FileDiffTrunkCSIDRecycler implements Request{
	private static final String ONE = "1";
	private static final String ISDELETED = "isdeleted";
	private static final String DECREASE_FILE_DIFF_TRUNK_CHECKSUM = "decrease fileDiffTrunk Checksum";
	private static final String FILEDIFFTRUNK = "FileDiffTruck ";
	private static final String DASH ="-";
	private String uuid;
	private List<FileDiffTrunkTable> list ;
	public List<FileDiffTrunkTable> getList() {
		return list;
	}	
	private String key;	
	private boolean simulate;	
	/**
	 * Pool size for the checksum updates; updatecsid replaces values of 0 or below with 1.
	 */
	private int thread = -1;
	public FileDiffTrunkCSIDRecycler(long startfileid ,long endfileid,
			List<FileDiffTrunkTable> list,boolean simulate,int udpatecachethread){	 
	    this.list =list;
		// For example, 5000 and 5999 give the key "FileDiffTruck 5000-5999".
		key=FILEDIFFTRUNK+startfileid+DASH+endfileid;
		// Fixed when the object is built (0 for a null list) and not changed by execute(), so
		// getMessage reports the input size.
		total = list!=null?list.size():0;
		this.simulate = simulate;
		uuid = UUID.randomUUID().toString();	
		thread = udpatecachethread;
	}
	
	private static final String CSID = " csid:";
	private static final String SEPARATOR = ", ";
	private static final String FILE_ID = "FileId:";
	
	private String getADDmsg(FileDiffTrunkTable fileDiffTrunkTable){
		StringBuilder delMsg = new StringBuilder();
		delMsg.append(FILE_ID).append(fileDiffTrunkTable.getFileid()).append(SEPARATOR);
		delMsg.append(CSID).append(fileDiffTrunkTable.getCsid());
		return delMsg.toString();
	}	
	private String getmsg_isdeleted(FileDiffTrunkTable fileDiffTrunkTable){
		StringBuilder delMsg = new StringBuilder();
		delMsg.append(FILE_ID).append(fileDiffTrunkTable.getFileid()).append(SEPARATOR);
		delMsg.append(CSID).append(fileDiffTrunkTable.getCsid()).append(SEPARATOR);
		delMsg.append(ISDELETED);
		return delMsg.toString();
	}	
	
	public int execute() throws Exception {	 
		int rc = 0;		
		try{
			 // Both maps act as sets keyed by fileid, so each fileid is queried at most once per
			 // execute().
			 HashMap<Long,Long> fileexist = new HashMap<Long,Long>();
			 HashMap<Long,Long> filenotexist = new HashMap<Long,Long>();
			 UserFileTableDB userFileTableDB = new UserFileTableDB();		
			 List<FileDiffTrunkTable> updatecsidList = new  ArrayList<FileDiffTrunkTable>();						 
			 for(FileDiffTrunkTable fileDiffTrunkTable:this.list){		
				// Null rows are skipped.
				if(fileDiffTrunkTable!=null){
					// Later rows of a fileid already known to be missing are recycled without
					// another query.
					if(filenotexist.get(fileDiffTrunkTable.getFileid())!=null){
						recycleDiffTrunk(fileDiffTrunkTable);
						continue;
					}
					if(fileexist.get(fileDiffTrunkTable.getFileid())==null){
						List<String> list = userFileTableDB.getUserFile_isdeleted(fileDiffTrunkTable.getFileid());
						// A non-empty result counts as an existing file even when its isdeleted
						// value is "1"; that case is only logged, and the row can still go on to a
						// checksum update.
						if(list!=null && list.size()!=0){
							 fileexist.put(fileDiffTrunkTable.getFileid(), fileDiffTrunkTable.getFileid());
							 if(list.get(0).equals(ONE)){
								LoggerManager.requestLog(getProgramKey(),getmsg_isdeleted(fileDiffTrunkTable)); 
							 }					
						}else{
							// For example, two rows with fileid 42 and no user file: the first row
							// queries, marks 42 as missing and is recycled, and the second row is
							// caught by the check above.
							filenotexist.put(fileDiffTrunkTable.getFileid(), fileDiffTrunkTable.getFileid());
							recycleDiffTrunk(fileDiffTrunkTable);
						}
					}
					// This check also runs right after the first lookup, so the first row of an
					// existing fileid is included; rows of missing files never match because
					// fileexist does not hold them.
					if(fileexist.get(fileDiffTrunkTable.getFileid())!=null &&
						fileDiffTrunkTable.getCsid()!=null){
						updatecsidList.add(fileDiffTrunkTable);
					    LoggerManager.requestLog(getProgramKey(),getADDmsg(fileDiffTrunkTable));
					}					
				}
			 }
			 // Updates start only after the whole list has been scanned, so an earlier recycle
			 // failure means no checksum is updated.
			 updatecsid(updatecsidList);					
		}catch(Throwable t){
			LoggerManager.requestLog(getProgramKey(), t.getMessage(),t);
			setMessage(t.getMessage());
			rc=999;
		}finally{
			this.list = null;
		}		
		return rc;
	}

	private void updatecsid(List<FileDiffTrunkTable> updatecsidList)throws Exception{
		if(!(updatecsidList==null ||updatecsidList.size()==0)){			
			if(thread<=0)
				thread = 1;
			// A new pool is made for each call and shut down in the finally block.
			ExecutorService pool = Executors.newFixedThreadPool(thread);
			ArrayList<Future<Boolean>> listFuture = new ArrayList<Future<Boolean>>(); 
            try{
            	for(FileDiffTrunkTable fileDiffTrunkTable:updatecsidList){
   			         listFuture.add(pool.submit(
   					    new CheckSumUpdateWorker(fileDiffTrunkTable.getCsid(),fileDiffTrunkTable.getFileid())));
   		         }
            	// Results are awaited in submission order; the first false result or task
            	// exception aborts the run, and tasks already submitted are not cancelled by
            	// shutdown().
            	for(Future<Boolean> future:listFuture){
            		if(!future.get())
            			throw new Exception("CheckSumUpdateWorker fail");
            	}
        	}finally{
        		pool.shutdown();
        	}  
		}
	}
	
	private String getRemoveCsidmsg(String message,FileDiffTrunkTable fileDiffTrunkTable){
		StringBuilder delMsg = new StringBuilder();		
		delMsg.append(message).append(SEPARATOR);
		delMsg.append(FILE_ID).append(fileDiffTrunkTable.getFileid()).append(SEPARATOR);
		delMsg.append(CSID).append(fileDiffTrunkTable.getCsid());		
		return delMsg.toString();
	}	
	
	
	private void recycleDiffTrunk(FileDiffTrunkTable fileDiffTrunkTable)throws Exception{	 
		try{		 
			LoggerManager.requestLog(getProgramKey(),"recycleDiffTrunk fileid:"+fileDiffTrunkTable.getFileid());
			 // Rows with a csid go to the warning log and the others to the delete log; both logs
			 // are written even when simulating.
			 if(fileDiffTrunkTable.getCsid()!=null)         
		            FileDiffTrunkWarinningLog.append(fileDiffTrunkTable.tocsvFileString());
			 else
			        DeleteFileDiffTrunkLog.append(fileDiffTrunkTable.tocsvFileString());		     
		     if(!simulate){
		    	 try{
		    	     DBResource.get().setAutoCommit(false);		    
			        /*初始化Location為路徑*/
			         RecycledLocationsDB db = new  RecycledLocationsDB();   
			         LoggerManager.requestLog(getProgramKey(),"Csid:"+fileDiffTrunkTable.getCsid());
			            // A row with a csid lowers that checksum's counter instead of saving its
			            // trunk folders as recycled locations.
			            if(fileDiffTrunkTable.getCsid()!=null){
        		            ChecksumTableDB checSumDB = new  ChecksumTableDB();
                            ArrayList<Long> list = new ArrayList<Long>();
			                list.add(fileDiffTrunkTable.getCsid());
			                checSumDB.decreaseChecksumCounterByCSIDs(list);
			                LoggerManager.requestLog(getProgramKey(),
			                		getRemoveCsidmsg(DECREASE_FILE_DIFF_TRUNK_CHECKSUM, fileDiffTrunkTable));
			            }else{
		                    // Type becomes "1" only when the first trunk path ends with a
		                    // backslash; a null or other path gives "0".
		                    String type= "0";
		                    if(fileDiffTrunkTable.getTrunkFolderPath1()!=null &&
	                       	  fileDiffTrunkTable.getTrunkFolderPath1().endsWith("\\"))
	                      	  type= "1";
		                    db.save(fileDiffTrunkTable.getTrunkFolderPath1(), fileDiffTrunkTable.getTrunkFolderPath2(),type);
			            }
						FileDiffTrunkTableDB fileDiffTrunkTableDB = new FileDiffTrunkTableDB();
						// The delete uses the row's id, so other rows with the same fileid are not
						// affected.
						fileDiffTrunkTableDB.deleteFileDiffTrunkTable_by_id(fileDiffTrunkTable.getId());				
		                DBResource.get().commit();
		    	 }catch(Exception e){
		    		 // The rollback undoes this row only, and the rethrow makes execute() stop and
		    		 // return 999.
		    		 DBResource.get().rollback();
		    		 throw e;
		    	 }finally{
			        DBResource.get().setAutoCommit(true);		       
			        // DBResource is closed after each recycled row.
			        DBResource.close();	
		    	 }				
		     }
		     LoggerManager.requestLog(getProgramKey(),
		    		 "deleteFileDiffTrunk (missing fileid) fileid:"+fileDiffTrunkTable.getFileid());
		}catch(Exception e){
			 throw e;
	    }
	}	
	
		
	private String message = "SUCCESS";
	private long total;	
	
	public void setMessage(String message) {
		this.message = message;
	}

	public String getKey() {		
		return key;
	}

	/**
	 * For example: "SUCCESS total = 3".
	 */
	public String getMessage() {
		StringBuilder sb = new StringBuilder();
		sb.append(message).append(" total = ").append(total);		
		return  sb.toString();		
	}
	
	public String getProgramKey() {		
		return uuid;
	}
}
