/*
 * Removes one backup-computer folder tree of an account inside a single transaction, undoing its
 * storage records step by step. After it confirms that the account and folder form a backup
 * computer, it gathers the folder's descendants plus the folder itself, and then the files under
 * them. It then works through diff trunks, recycled locations, checksum counters, file flags,
 * quota, folders, the backup-computer row and the user index before it commits. Any throwable
 * rolls back and gives code 999, and the error message is kept for reporting.
 */
package com.zallenor.impl.removebackupcomputer;

import com.zallenor.bean.FileDiffTrunkTable;
import com.zallenor.bean.UserFile;
import com.zallenor.core.LoggerManager;
import com.zallenor.core.Request;
import com.zallenor.db.BackupComputerTableDB;
import com.zallenor.db.FileDiffTrunkTableDB;
import com.zallenor.db.RecycledLocationsDB;
import com.zallenor.db.UserFileTableDB;
import com.zallenor.db.UserFolderTableDB;
import com.zallenor.db.UserIndexDB;
import com.zallenor.db.UserQuotaTableDB;
import com.zallenor.impl.removebackupcomputer.util.ChecksumTableUtil;
import com.zallenor.resource.DBResource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class Removebackupcomputer implements Request {
	private long accountid,folderid;

	public Removebackupcomputer(long accountid, long folderid) {
		this.accountid = accountid;
		this.folderid = folderid;
		this.uuid=UUID.randomUUID().toString();
	}

	/**
	 * A random id made per instance and returned as the program key, so it tags every log line of
	 * one run.
	 */
	private String uuid;
	
	/**
	 * Replaced by the exception message when execution fails, and reported through getMessage.
	 */
	private String message="SUCCESS";
	
	public void setMessage(String message){
		this.message=message;
	} 
	
	/**
	 * Keeps the ids in list order; an empty list gives an empty list.
	 */
	private List<Long> toLong(List<UserFile> list){
		List<Long> _list = new ArrayList<Long>();
		for(UserFile row:list){
			_list.add(row.getId());
		}
		return _list;
	}

	@Override
	public int execute() throws Exception {
		int rc = 0;
		BackupComputerTableDB backupComputerTableDB = new BackupComputerTableDB();
		try {
			// With auto-commit off, every later write belongs to one transaction that the commit
			// or rollback below ends.
			DBResource.get().setAutoCommit(false);
			LoggerManager.requestLog(getProgramKey(),
					"Removebackupcomputer check ");
			// When the pair is not a backup computer, nothing is changed and rc stays 0.
			if (backupComputerTableDB.checkBackupComputerByAccountFolderid(
					accountid, folderid)) {
				LoggerManager.requestLog(getProgramKey(),
						"Removebackupcomputer start ");
				UserFolderTableDB userfodlerdb = new UserFolderTableDB();
				userfodlerdb.setProgramKey(getProgramKey());

				UserFileTableDB userFiledb = new UserFileTableDB();
				userFiledb.setProgramKey(getProgramKey());

				List<Long> listfolders = new ArrayList<Long>();
				userfodlerdb.getChildrenFolders(listfolders, accountid,folderid);
				// Reverses the order that getChildrenFolders collected, then puts the root folder
				// last.
				Collections.reverse(listfolders);
				listfolders.add(folderid);
				
				LoggerManager.requestLog(getProgramKey(),
						"folders (isdeleted=0) count = " + listfolders.size());

				List<UserFile> listfiles = userFiledb.getChildrenFiles(
						accountid, listfolders);
				List<Long> listfileids=toLong(listfiles);
				LoggerManager.requestLog(getProgramKey(),
						"files (is deleted=0) count = " + listfiles.size());


				int count = 0;
				FileDiffTrunkTableDB fileDiffTrunkTableDB = new FileDiffTrunkTableDB();
				fileDiffTrunkTableDB.setProgramKey(getProgramKey());
				// Trunk rows are read before they are deleted, so their data can still be copied
				// into recycled locations.
				List<FileDiffTrunkTable> fileDiffTrunkTable_List = fileDiffTrunkTableDB
						.getFileDiffTrunkTable(listfiles);
				
				LoggerManager.requestLog(getProgramKey(),
						"get FileDiffTrunkTable count = " + fileDiffTrunkTable_List.size());

				LoggerManager.requestLog(getProgramKey(),"start insert RecycledLocations ");

				RecycledLocationsDB db = new RecycledLocationsDB();
				db.setProgramKey(getProgramKey());
				count = db.insertFolder(fileDiffTrunkTable_List);
				LoggerManager.requestLog(getProgramKey(),
						"insert RecycledLocations count = " + count);

				LoggerManager.requestLog(getProgramKey(),
						"start deleteFileDiffTrunkTable");
				count = fileDiffTrunkTableDB
						.deleteFileDiffTrunkTable(listfiles);
				LoggerManager.requestLog(getProgramKey(),
						"deleteFileDiffTrunkTable count = " + count);

				LoggerManager.requestLog(getProgramKey(),"start update checksumTable");
				ChecksumTableUtil checksumTableUtil = new ChecksumTableUtil();
				count = checksumTableUtil.decreaseChecksumCounterByCSID(listfiles,getProgramKey());
				LoggerManager.requestLog(getProgramKey(),"update checksumTable count = " + count);

				LoggerManager.requestLog(getProgramKey(),"start update updateFile_isdeletede");
				// The flag value 1 marks the collected files as deleted, after their trunk rows
				// and checksum counts have been handled.
				count = userFiledb.updateFile_isdeleted_isordeleted(accountid,listfileids, 1);
				LoggerManager.requestLog(getProgramKey(),"update updateFile_isdeleted count = " + count);

				// The tree size is read before delete_userfolder runs, while the root folder row
				// still exists.
				long treeszie=userfodlerdb.getUserFolder(accountid,folderid).getTreesize();
			    LoggerManager.requestLog(getProgramKey(),"treeszie  "+treeszie);
				
				UserQuotaTableDB userquota=new UserQuotaTableDB();
				// Negated so that used space shrinks: a tree size of 5000 lowers used space by
				// 5000.
				userquota.updateUserQuotaTableUsedSpace(accountid,-treeszie);
				LoggerManager.requestLog(getProgramKey(),"updateUserQuotaTableUsedSpace");

				LoggerManager.requestLog(getProgramKey(),"start delete_userfolder");
				count = userfodlerdb.delete_userfolder(accountid,listfolders);
				LoggerManager.requestLog(getProgramKey(),"delete_userfolder count=" + count);

				LoggerManager.requestLog(getProgramKey(),"start deleteBackupComputerByAccountFolderid");
				count = backupComputerTableDB
						.deleteBackupComputerByAccountFolderid(accountid,folderid);
				LoggerManager.requestLog(getProgramKey(),"deleteBackupComputerByAccountFolderid  count="+ count);
				
				LoggerManager.requestLog(getProgramKey(),"start UserIndexDB");
				UserIndexDB userIndexDB=new UserIndexDB();
				count = userIndexDB.update_UserIndex_all(accountid);
				LoggerManager.requestLog(getProgramKey(),"UserIndexDB  count="+ count);
				System.out.println();
				// The commit is reached only if every step above finished without throwing.
				DBResource.get().commit();
			} else {
				LoggerManager.requestLog(getProgramKey(),"accountid = " + accountid + ",folderid = " + folderid+ " is not a backupcomputer");
			}
		}catch(Throwable e){
			LoggerManager.requestLog(getProgramKey(),e.getMessage(), e);
			setMessage(e.getMessage());
			DBResource.get().rollback();
			rc=999;
		} finally {
			// Runs on the success, failure and skip paths alike.
			DBResource.get().setAutoCommit(true);
			DBResource.close();
		}
		return rc;
	}

	@Override
	public String getKey() {
		return String.valueOf(accountid);
	}

	@Override
	public String getMessage() {
		// For account 42 after a successful run this gives "account=42 msg SUCCESS".
		StringBuilder sb = new StringBuilder("account=");
		sb.append(accountid).append(" msg ").append(message);
		return sb.toString();
	}

	@Override
	public String getProgramKey() {
		return uuid;
	}

}
