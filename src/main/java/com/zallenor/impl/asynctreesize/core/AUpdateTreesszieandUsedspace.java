/*
 * Base class for the update strategies. start() runs the subclass's excute() and then moves
 * root-folder ids for the folders and files that the subclass reports through the two abstract
 * getters. The logging helpers tag each message with the request uuid. heartBeat() signals
 * HeartManager between long steps.
 */
package com.zallenor.impl.asynctreesize.core;

import com.zallenor.bean.FileEntity;
import com.zallenor.bean.FolderEntity;
import com.zallenor.core.LoggerManager;
import com.zallenor.db.UserFileTableDB;
import com.zallenor.impl.asynctreesize.bean.PendingUpdateTreeSizeAndQuota;
import com.zallenor.impl.asynctreesize.util.LoadChildrenEntities;
import com.zallenor.impl.asynctreesize.util.MigrateRootFolderid;
import com.zallenor.resource.HeartManager;

import java.util.List;

public abstract class AUpdateTreesszieandUsedspace implements
		AsynctreesizeConstants {

	/**
	 * This is the request being processed; info_account also accepts null here and then logs
	 * without the account prefix.
	 */
	protected PendingUpdateTreeSizeAndQuota pendingUpdateTreeSizeAndQuota;
	protected String uuid;
	
	public AUpdateTreesszieandUsedspace(PendingUpdateTreeSizeAndQuota pendingUpdateTreeSizeAndQuota,String uuid) {
		this.pendingUpdateTreeSizeAndQuota=pendingUpdateTreeSizeAndQuota;
		this.uuid=uuid;
	}
	public void heartBeat()
	{
		HeartManager.heartBeat();
	}
	public void info(String message){
		LoggerManager.requestLog(uuid,message);
	}
	public void debug(String message){
		LoggerManager.requestLog_debug(uuid, message);
	}
	/**
	 * Example: for account 42, the message "x" is logged as "account id:42 x".
	 */
	public void info_account(String message){
		if(pendingUpdateTreeSizeAndQuota==null){
			info(message);
		}
		else{
			StringBuilder sb=new StringBuilder();
			sb.append("account id:");
			sb.append(pendingUpdateTreeSizeAndQuota.getAccount());
			sb.append(" ");
			sb.append(message);
			LoggerManager.requestLog(uuid,sb.toString());
		}
		
	}
	public void info(String message,Throwable t){
		LoggerManager.requestLog(uuid,message,t);
	}
	public void error(String message,Throwable t){
		LoggerManager.error.error(message, t);
	}
	/**
	 * Migration must follow excute() because subclasses fill their migration lists during it. The
	 * return code is passed through unchanged, but an exception during migration replaces it.
	 */
	public int start() throws Exception
	{
		int rc=excute();
		migrateRootFolderid();
		
		return rc;
	}
	/**
	 * Each phase is skipped when its list is null or empty, so a subclass whose getters return
	 * null does no migration here.
	 */
	private void migrateRootFolderid() throws Exception {
		
		List<FolderEntity> folders_MigrateRootFolderid=getfolders_MigrateRootFolderid();
		List<FileEntity> files_MigrateRootFolderid=getfiles_MigrateRootFolderid();
		MigrateRootFolderid migrateRootFolderid =null;
		LoadChildrenEntities childrenTree=null;
		
		if(folders_MigrateRootFolderid!=null && folders_MigrateRootFolderid.size()>0)
		{
			info("migrateRootFolderid folder start:");
			for(FolderEntity row:folders_MigrateRootFolderid)
			{
				// This loads the folder's descendants, and adding the folder itself to the loaded
				// folder list means MigrateRootFolderid updates the folder along with its subtree.
				childrenTree=new  LoadChildrenEntities(pendingUpdateTreeSizeAndQuota.getAccount(),row);
				childrenTree.load();
				childrenTree.getChildfolders().add(row);
				debug("migrateRootFolderid folder load "+row.getId());
				migrateRootFolderid=new MigrateRootFolderid(pendingUpdateTreeSizeAndQuota.getAccount(), childrenTree.getChildfolders(), childrenTree.getChildfiles());
				migrateRootFolderid.start();
				info("migrateRootFolderid folder ok "+row.getId());
			}
		}
		
		UserFileTableDB userfiledb=new UserFileTableDB();
		if(files_MigrateRootFolderid!=null && files_MigrateRootFolderid.size()>0)
		{
			// The heartbeat is sent once before the file loop, not once per file.
			heartBeat();
			info("migrateRootFolderid file start ");
			for(FileEntity row:files_MigrateRootFolderid)
			{
				// Each file gets the root id already stored on its own entity, one database call
				// per file.
				userfiledb.chageUserFileRootFolderId(pendingUpdateTreeSizeAndQuota.getAccount(), row.getId(), row.getRootfolderid());
				info("migrateRootFolderid file ok "+row.getRootfolderid());
			}
		}
		
		
	}
	
	abstract int excute() throws Exception;
	
	public abstract List<FolderEntity> getfolders_MigrateRootFolderid();
	
	public abstract List<FileEntity> getfiles_MigrateRootFolderid();
}
