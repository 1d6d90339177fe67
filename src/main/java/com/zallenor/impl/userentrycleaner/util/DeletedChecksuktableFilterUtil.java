/*
 * Decides which checksum rows may be deleted. Each row first goes to a CheckSumReadWorker on a
 * fixed thread pool. getList then compares each row's count with its scanned total and refs and,
 * unless simulating, updates the row's status through ChecksumTableDB. Rows still counted or still
 * referenced are logged and kept, and only the rest are returned. The database resource is closed
 * when the walk ends, even on failure.
 */
package com.zallenor.impl.userentrycleaner.util;

import com.zallenor.bean.ChecksumTable;
import com.zallenor.core.LoggerManager;
import com.zallenor.db.ChecksumTableDB;
import com.zallenor.impl.sdfilecleaner.util.CkeckSumErrorlog;
import com.zallenor.resource.DBResource;
import com.zallenor.util.StringUtil;
import com.zallenor.util.checksum.CheckSumReadWorker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.apache.log4j.Logger;

public class DeletedChecksuktableFilterUtil {
	private final static String CHECKSUM_READ_FAIL = "checksum read fail!";
	private final static String READCSIDFROMCACHE_FINISH = "readcsidfromcache finish";
	private final static String READCSIDFROMCACHE = "readcsidfromcache ";
	private final static String REF= "|ref ";
	private final static String SCAN_COUNT= "|scan count=";
	private final static String COUNT2= "|count = ";
	private final static String FIX_OK= " fix ok";
	private final static String COUNT_NOTMATH= "count notmath";
	private final static String CSID2= "csid =";
	private final static String NOT_EXIST_AT_USERFILETABLE= "not exist at userfiletable";
	private final static String COUNT= "|count=";
	private final static String CSID= "csid=";
	private final static String STILL_REFERENCE_THIS_CSID= "|still reference this csid";	
	private static Logger logger = LoggerManager.system;

	/**
	 * Submits one worker per row, then waits on the futures in submission order. The first false
	 * result throws, and the pool is shut down either way. A thread count below one falls back to
	 * one thread.
	 */
	private static void readcsidfromcache(List<ChecksumTable> list,
			int threadcount) throws Exception {
		logger.info(new StringBuilder(READCSIDFROMCACHE).append(list.size()).toString());
		if (list == null || list.size() == 0)
			return;
		if (threadcount <= 0)
			threadcount = 1;

		ExecutorService pool = Executors.newFixedThreadPool(threadcount);
		try {
			ArrayList<Future<Boolean>> listFuture = new ArrayList<Future<Boolean>>();
			Iterator<ChecksumTable> iterator = list.iterator();
			while (iterator.hasNext()) {
				ChecksumTable item = iterator.next();
				listFuture.add(pool.submit(new CheckSumReadWorker(item)));
			}
			for(Future<Boolean> furure:listFuture){
				if(!furure.get())
					throw new Exception(CHECKSUM_READ_FAIL);
			}
		} finally {
			pool.shutdown();
		}
		logger.info(READCSIDFROMCACHE_FINISH);
	}

	public static List<ChecksumTable> getList(List<ChecksumTable> list,
			boolean simulate, int threadcount) throws Exception {
		List<ChecksumTable> deletedList = new ArrayList<ChecksumTable>();
		if (list == null || list.size() == 0)
			return deletedList;

		ChecksumTableDB checksumTableDB = new ChecksumTableDB();
		long csid = -1;
		Long total=null;
		List<Long> refs=null;
		// All workers finish before the loop reads any row's total or refs.
		readcsidfromcache(list, threadcount);
		try {
			for (ChecksumTable checksumTable : list) {
				csid =Long.parseLong(checksumTable.getCsid()); 
				if (checksumTable == null) {
					continue;
				}
				// A positive count keeps the row and only logs it. When the scanned total is null
				// or zero, a row with status 10 or 66 is also moved to 65 unless simulating.
				total=checksumTable.getTotal();
				//還在用
				if(checksumTable.getCount()>0){
					try {
						if (total == null || total == 0) {
							CkeckSumErrorlog.append(NOT_EXIST_AT_USERFILETABLE,
									new StringBuilder(CSID2).append(checksumTable
											.getCsid()).toString());
							if (!simulate) {
								if (checksumTable.getStatus().equals("10")
										|| checksumTable.getStatus().equals("66"))
									checksumTableDB
											.updateChecksumTableStatus(
													csid,
													"65");
							}
						} else {
							// getCount() gives a long, so total is unboxed and the two values are
							// compared; only a differing total is logged as a mismatch.
							if (total != checksumTable.getCount()) {
								refs = checksumTable.getRefs();
								CkeckSumErrorlog.append(COUNT_NOTMATH, StringUtil
										.strcat(CSID, checksumTable
												.getCsid(), COUNT2,
												String.valueOf(checksumTable
														.getCount()),
												SCAN_COUNT, total.toString(),
												REF, StringUtil.toString(refs)));
							}
						}
					} catch (IOException e) {
						// A failed error-log write is rethrown and ends the walk, and the finally
						// block still closes the database resource.
						LoggerManager.error.error(e, e);
						throw e;
					}
					continue;
				}
				// Count is zero or less here, and a positive total keeps the row. Example: count
				// 0, total 3, three refs, status 66, not simulating: tryfix writes count 3 and
				// logs a fix instead of a warning. With status 10 the row is only moved to 66 and
				// warned, so a later run can fix it.
				if(total!= null && total > 0){
					refs = checksumTable.getRefs();
					if(refs!= null && refs.size() > 0){
						if(simulate ){
							//模擬模式
							CheckSumWarningLog.append(getWarningMessage(checksumTable, refs));								
						}else{
							//實際動作模式
							if(checksumTable.getStatus().equals("66")){
								if(tryfix(checksumTableDB,csid,total)){
									logger.info(getfixMessage(checksumTable));
									continue;
								}
							}else if (checksumTable.getStatus().equals("10")) {
								checksumTableDB.updateChecksumTableStatus(csid, 
										"66");
							}
							CheckSumWarningLog.append(getWarningMessage(checksumTable, refs));							
						}
					}
					// An empty refs list is still logged here; only a null one is not.
					if(refs!= null)
						logger.info(getWarningMessage(checksumTable, refs));
					continue;
				}
				
				
				deletedList.add(checksumTable);
				total=null;
				refs= null;
			}
		} finally {
			DBResource.close();
		}
		return deletedList;
	}
	
	
	/**
	 * Writes the scanned total as the new count with status 66, treating a null total as 0.
	 * Returns true only when at least one row was updated.
	 */
	private static boolean tryfix(ChecksumTableDB checksumTableDB,long csid,Long total) throws Exception{
		int effect = checksumTableDB.updateChecksumTable_Count_Status(csid,
				(total==null)?0:total, 
				"66");
		if(effect > 0)
			return true;
		return false;
	}
	
	private static String getfixMessage(ChecksumTable checksumTable){
		StringBuilder sb =new StringBuilder();
		sb.append(CSID).append(checksumTable.getCsid()).append(FIX_OK);
		return sb.toString();
	}
	
	/**
	 * Builds csid=<id>|count=<size>, then StringUtil's text for the refs, then the still-reference
	 * suffix. For example, csid 12 with two refs gives csid=12|count=2, the refs text, and |still
	 * reference this csid.
	 */
	private static String getWarningMessage(ChecksumTable checksumTable,List<Long> list){
		StringBuilder sb =new StringBuilder();
		sb.append(CSID).append(checksumTable.getCsid());
		sb.append(COUNT).append(list.size()).append(StringUtil.toString(list))
		.append(STILL_REFERENCE_THIS_CSID);		
		return sb.toString();
	}
	
}
