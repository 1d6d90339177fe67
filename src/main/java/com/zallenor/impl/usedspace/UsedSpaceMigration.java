/*
 * Recalculates one account's used space as a request. It first requires a quota row, then locks
 * the account, loads its files, folders and quota, runs the recalculation and the update, and
 * records a result message. Return codes are 0 on success, 2 when the quota row is missing, and
 * 999 when locking fails or anything is thrown. Once the lock is attempted, it is released in
 * every case.
 */
package com.zallenor.impl.usedspace;

import com.zallenor.bean.AccountInfo;
import com.zallenor.bean.FileEntity;
import com.zallenor.bean.FolderEntity;
import com.zallenor.bean.UserQuotaTable;
import com.zallenor.core.LoggerManager;
import com.zallenor.core.Request;
import com.zallenor.db.UserFileTableDB;
import com.zallenor.db.UserFolderTableDB;
import com.zallenor.db.UserQuotaTableDB;
import com.zallenor.util.LockedAccount;
import com.zallenor.util.ReCalUseSpace;

import java.sql.SQLException;
import java.util.List;
import java.util.UUID;

public class UsedSpaceMigration implements Request {
	
	private AccountInfo accountInfo;
	private String uuid;

	
	
	public UsedSpaceMigration(AccountInfo accountInfo) {
		super();
		this.accountInfo = accountInfo;
		// A fresh random id per request becomes the program key that tags every log line of this
		// run.
		this.uuid = UUID.randomUUID().toString();
	
	}
	
	private String message = "SUCCESS";
	
	public void setMessage(String message) {
		this.message = message;
	}

	@Override
	public int execute() throws Exception {
		int rc = 0;
		LockedAccount lockedAccount = new LockedAccount();
		UserQuotaTableDB userQuotaTableDB = new UserQuotaTableDB();
		
		// Checked before locking, so an account without a quota row returns 2 without touching the
		// lock list.
		rc = checkUserQuota(userQuotaTableDB);
		if(rc!=0)
			return rc;
		
		
		
		try {
			lockedAccount.add(accountInfo.getAccount());
			LoggerManager.requestLog(getProgramKey(),"locked account "+accountInfo.getAccount());
			// Adding alone is not taken as success; the account must be confirmed in the lock list
			// before any data is read.
			if(lockedAccount.checkAccountList(accountInfo.getAccount())){
				LoggerManager.requestLog(getProgramKey(),"start recal");
				UserFileTableDB userFileTableDB = new UserFileTableDB();
				List<FileEntity> files = userFileTableDB.getUserFiles(accountInfo.getAccount());
				LoggerManager.requestLog(getProgramKey(),"load files ok,count="+files.size());
				UserFolderTableDB userFolderTableDB = new UserFolderTableDB();
				List<FolderEntity> folders = userFolderTableDB.getUserFolders(accountInfo.getAccount());
				LoggerManager.requestLog(getProgramKey(),"load folders ok.count="+folders.size());
				UserQuotaTable userQuotaTable = userQuotaTableDB.getUserQuota(accountInfo.getAccount());
				if (userQuotaTable != null){
					LoggerManager.requestLog(getProgramKey(),"load userQuotaTable ok,   UsedSpace"+userQuotaTable.getUsedSpace());
				}
				LoggerManager.requestLog(getProgramKey(),"reCal ....");
				// reCal runs before update_treesize_usedspace, and the update counts read
				// afterward form the success message.
				ReCalUseSpace recal = new ReCalUseSpace(accountInfo.getAccount(), userQuotaTable, folders, files);
				recal.setUuid(getProgramKey());
				recal.reCal();
				LoggerManager.requestLog(getProgramKey(),"reCal ok ");
				
				recal.update_treesize_usedspace();
				LoggerManager.requestLog(getProgramKey(),"update_treesize_usedspace ok.... finish");
				updateResultMessage(recal.getUpdatefolderCount(), recal.getUpdatefileCount());
			}else{
				String message = "lock account error "+accountInfo.getAccount();
				LoggerManager.requestLog(getProgramKey(),message);
				this.setMessage(message);
				rc = 999;
			}
		}catch(Throwable e){
			LoggerManager.requestLog(getProgramKey(),e.getMessage(), e);
			setMessage(e.getMessage());
			rc = 999;
		}finally{
			lockedAccount.remove(accountInfo.getAccount());
		}
		
		return rc;
	}



	private void updateResultMessage(long updateFolders, long updateFiles) {
		StringBuilder sb = new StringBuilder();
		sb.append("total updatefiles =").append(updateFiles).append(" ,updateFolders =").append(updateFolders);
		setMessage(sb.toString());
	}

	private int checkUserQuota(UserQuotaTableDB userQuotaTableDB)
			throws Exception, SQLException {
		UserQuotaTable userQuotaTable = userQuotaTableDB.getUserQuota(accountInfo.getAccount());
		if(userQuotaTable == null){
			setMessage("UserQuotaTable is null");
			return 2;
		}
		return 0;
	}



	@Override
	public String getKey() {
		// Keyed by user id, while the program key is the per-request UUID.
		return accountInfo.getUserid();
	}


	@Override
	public String getMessage() {
		StringBuilder sb = new StringBuilder();
		// E.g. account a1 after success gives 'account=a1 msg total updatefiles =4 ,updateFolders
		// =2'.
		sb.append("account=").append(accountInfo.getAccount())
			.append(" msg ").append(message);
		return sb.toString();
	}


	@Override
	public String getProgramKey() {
		return uuid;
	}

}
