/*
 * Recalculates tree size and used space for one account from its queued pending rows, then marks
 * those rows done. execute first checks that the account exists and has a quota row, inserting one
 * with 0L if absent. merge then drops redundant rows, and update runs one updater from
 * UpdateTreesszieandUsedspaceFactory per remaining row. On success the work list is cleared, the
 * account is marked finished and the rows go to batchUpateStatus; a missing account instead writes
 * status 2 onto every row. heartBeat is called throughout, and release frees the heartbeat and
 * database resources at the end.
 */
package com.zallenor.impl.asynctreesize;

import com.zallenor.bean.AccountInfo;
import com.zallenor.bean.UserQuotaTable;
import com.zallenor.core.IHeartBeat;
import com.zallenor.core.LoggerManager;
import com.zallenor.core.Request;
import com.zallenor.db.AccountinfoDB;
import com.zallenor.db.PendingUpdateTreeSizeAndQuotaDB;
import com.zallenor.db.UserQuotaTableDB;
import com.zallenor.id.MessageID;
import com.zallenor.impl.asynctreesize.bean.AccountTreesize;
import com.zallenor.impl.asynctreesize.bean.PendingUpdateTreeSizeAndQuota;
import com.zallenor.impl.asynctreesize.core.AUpdateTreesszieandUsedspace;
import com.zallenor.impl.asynctreesize.core.AsynctreesizeConstants;
import com.zallenor.impl.asynctreesize.core.UpdateTreesszieandUsedspaceFactory;
import com.zallenor.resource.DBResource;
import com.zallenor.resource.DBResourceManager;
import com.zallenor.resource.HeartManager;
import com.zallenor.util.PseudoFoldersUtil;

import java.util.ArrayList;
import java.util.Vector;

public class Asynctreesize implements Request,IHeartBeat,AsynctreesizeConstants {
	private AccountTreesize accountTreesize ;
	
	private String uuid ;
	
	
	public Asynctreesize(AccountTreesize accountTreesize){
		this.accountTreesize = accountTreesize;
		this.uuid = MessageID.getMessageID()  ;
	}
	
	private String message = "SUCCESS";
	
	
	
	public void setMessage(String message) {
		this.message = message;
	}
	
	/**
	 * 更新user's treesize
	 * 0 成功
	 * 999 失敗
	 */
	@Override
	public int execute() throws Exception {
		info("start",null);
		heartBeat();
		// Besides 0 and 999, execute can also return 2 when initUserQuota finds no account record.
		int rc = 0  ;
		int count = 0 ;
		try {
			// Cleared here and set again in finally when rc is 999, so a retry is requested only
			// after a thrown error or a 999 result.
			accountTreesize.setNeedretry(false);
			if(accountTreesize!=null){
				accountTreesize.setWokring(true);
			}
			if(accountTreesize==null){
				setMessage("null data");
				return 998;
			}
			// Nothing left to do counts as success.
			if(accountTreesize.isFinish()||accountTreesize.getWorklist()==null ||accountTreesize.getWorklist().size()==0){
				setMessage("already finish");
				return 0;
			}
			rc = initUserQuota();
			if(rc!=0){
				// Writes the error code as the status of each pending row, then finishes the
				// account.
				while(!accountTreesize.isFinish()){
					updatePendingUpdateTreeSizeAndQuota(rc);
					accountTreesize.finish();
				}
				return rc;
			}
			// runUpdate finishes the account on success, so this normally makes one pass; a
			// non-zero code from an updater stops the loop and leaves the rows unfinished.
			while((rc == 0)&&!accountTreesize.isFinish()){
				if(count>0){
					info("count:"+count,null);
				}
				rc = runUpdate();
				count++;
			}		
		}catch(Throwable e){
			LoggerManager.requestLog(getProgramKey(), e.getMessage(),e);
			accountTreesize.setNeedretry(true);
			setMessage(e.getMessage());
			rc = 999 ;
		}finally{
			if(rc == 999){
				accountTreesize.setNeedretry(true);
			}
			
			// Runs on every exit, including the early returns above, to reset the working flag and
			// release resources.
			accountTreesize.setWokring(false);
			
			release();
		}
		return rc;
	}
	
	
	private void release(){
		HeartManager.releaseHeart();
		DBResource.close();
		DBResourceManager.close();
	}
	

	
	/**
	 * Runs the merged rows and, only if all of them succeed, finishes the full unmerged work list,
	 * so rows dropped by merge are closed along with the rows kept in their place.
	 */
	private int runUpdate()throws Exception{
		int rc = 0  ;
		heartBeat();
		Vector<PendingUpdateTreeSizeAndQuota> vector = accountTreesize.getWorklist();
		rc = update(accountTreesize.getAccountid(),merge(vector));
		if(rc==0){
			info("finish",null);
			finishPendingUpdateTreeSizeAndQuota(vector);
			info("finish ok",null);
		}
		
		
		return rc;
	}
	
	
	/**
	 * Returns 2 when no account record exists for the id; otherwise it makes sure a quota row
	 * exists for the account name, inserting one with 0L, and returns 0.
	 */
	private int initUserQuota()throws Exception{
		AccountinfoDB accountinfodb =  new AccountinfoDB();
		AccountInfo  accountInfo =accountinfodb.get_One_Accountinfo(accountTreesize.getAccountid());
		if(accountInfo==null){
			return 2;
		}
		UserQuotaTableDB userQuotaTableDB = new UserQuotaTableDB();
		UserQuotaTable userQuotaTable = userQuotaTableDB.getUserQuota(accountInfo.getAccount());
		if(userQuotaTable==null){
			userQuotaTableDB.inssertUserQuotaTable(accountInfo.getAccount(), 0L);
		}
		return 0;
	}
	
	
	/**
	 * Keeps the first full-recalculation row, the first pseudo-folder row and the first row for
	 * each other folder id, in input order. Example: recal A, folder 5, folder 5, pseudo X, pseudo
	 * Y, recal B gives A, 5, X.
	 */
	private Vector<PendingUpdateTreeSizeAndQuota> merge(Vector<PendingUpdateTreeSizeAndQuota> vector ){
		
		boolean runrecalall = false;
		boolean runrecal_pseudoFolder  = false; 
		ArrayList<Long> folderids = new ArrayList<Long>();
		
		Vector<PendingUpdateTreeSizeAndQuota> list = new Vector<PendingUpdateTreeSizeAndQuota>();
		
		for(PendingUpdateTreeSizeAndQuota row : vector){
			heartBeat();
			if(row.getIsReCal()==1){ //need full recal 
				if(!runrecalall){
					list.add(row);
					runrecalall=true;
				}
			}else if(PseudoFoldersUtil.isPseudoFolder(row.getFolderid())){
				if(!runrecal_pseudoFolder){
					list.add(row);
					runrecal_pseudoFolder= true;
				}
			}else if(!folderids.contains(row.getFolderid())){
				list.add(row);
				folderids.add(row.getFolderid());
			}
		}
		return list;
	}
	
	public void info(String message ,Throwable t ){
		LoggerManager.requestLog(uuid,message, t);
	}
	
	/**
	 * Stops at the first updater that returns non-zero and returns that code, so later rows are
	 * not run; an empty list returns 0.
	 */
	private int update(long account , Vector<PendingUpdateTreeSizeAndQuota> list)throws Exception{
		int rc = 0  ;
		AUpdateTreesszieandUsedspace data = null;
		info("size:"+list.size(), null);
		for(PendingUpdateTreeSizeAndQuota row : list){
			heartBeat();
			data = UpdateTreesszieandUsedspaceFactory.getUpdateTreesszieandUsedspace(row,uuid);
			rc = data.start();	
			if(rc != 0){
				break;
			}
		}
		return rc;
	}
	
	
	
	
	private void finishPendingUpdateTreeSizeAndQuota(Vector<PendingUpdateTreeSizeAndQuota> list)throws Exception{
		PendingUpdateTreeSizeAndQuotaDB pendingUpdateTreeSizeAndQuotaDB = new PendingUpdateTreeSizeAndQuotaDB();
		accountTreesize.clearWorkList();
		accountTreesize.finish();
		pendingUpdateTreeSizeAndQuotaDB.batchUpateStatus(list,10);
	}
	
	/**
	 * Passes each work-list row's account, folder id and last-modified time to updateStatus along
	 * with the given status.
	 */
	private void updatePendingUpdateTreeSizeAndQuota(int status)throws Exception{
		PendingUpdateTreeSizeAndQuotaDB pendingUpdateTreeSizeAndQuotaDB = new PendingUpdateTreeSizeAndQuotaDB();
		Vector<PendingUpdateTreeSizeAndQuota> vector = accountTreesize.getWorklist();
		for(PendingUpdateTreeSizeAndQuota row : vector){
			pendingUpdateTreeSizeAndQuotaDB.updateStatus(row.getAccount(), row.getFolderid(),row.getLastModifiedTime(),status);
		}
	}

	
	
	@Override
	public void heartBeat() {
		// Registers this request with HeartManager on every call and touches the account's
		// heartbeat.
		HeartManager.initHeart(this);    	
		if(accountTreesize!=null){
			accountTreesize.touchHeartBeat();
		}
	}

	@Override
	public String getKey() {
		// Empty key when there is no account; otherwise the account id as text.
		if(accountTreesize == null){
			return "";
		}
		return String.valueOf(accountTreesize.getAccountid());
	}

	@Override
	public String getMessage() {
		StringBuilder sb = new StringBuilder();
		sb.append("account=").append(String.valueOf(accountTreesize.getAccountid()));
		sb.append(" msg ");
		sb.append(message);
		return sb.toString();
	}

	@Override
	public String getProgramKey() {
		return uuid;
	}

	

}
