/*
 * Rebuilds one account's folder tree in memory and saves it to a file. execute loads all the
 * account's files and rebuild folders, and uses as roots the pseudo folders whose ids appear in
 * listrootfolder. BuildTreeUtil assembles the tree, ObjectUtil writes it to the account's rebuild
 * file, and EntryUtils counts folders and files for the log. It returns -1 when no root ids are
 * given, 999 on any thrown error and 0 otherwise.
 */
package com.zallenor.impl.rebuildusertree;

import com.zallenor.bean.AccountInfo;
import com.zallenor.bean.FileEntity;
import com.zallenor.bean.FolderEntity;
import com.zallenor.bean.UserFolder;
import com.zallenor.core.LoggerManager;
import com.zallenor.core.Request;
import com.zallenor.db.UserFileTableDB;
import com.zallenor.db.UserFolderTableDB;
import com.zallenor.util.BuildTreeUtil;
import com.zallenor.util.EntryUtils;
import com.zallenor.util.ObjectUtil;
import com.zallenor.util.PseudoFoldersUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Rebuildusertree implements Request {
	private AccountInfo accountInfo;
	private String uuid;

	/**
	 * Root ids are matched by equals against String.valueOf(id), so only String entries can match;
	 * for example, a Long 3 never matches pseudo folder 3.
	 */
	private List<Object> listrootfolder;
	
	public Rebuildusertree(AccountInfo accountInfo, List<Object> listrootfolder) {
		this.accountInfo = accountInfo;
		this.listrootfolder = listrootfolder;
		uuid = UUID.randomUUID().toString();
	}

	private String message = "SUCCESS";

	public void setMessage(String message) {
		this.message = message;
	}

	@Override
	public int execute() throws Exception {
		int rc = 0;
		try {
			// Checked before the start log, so a missing root list logs nothing.
			if(listrootfolder==null || listrootfolder.size()==0){
				
				this
				.setMessage(new StringBuilder(
						"miss root folder ids!")
						.toString());
				return -1;
			}
			
			LoggerManager.requestLog(this.getProgramKey(), "start"); 

			UserFileTableDB userFileTableDB = new UserFileTableDB();
			List<FileEntity> files = userFileTableDB.getUserFiles(this.accountInfo.getAccount());
			LoggerManager.requestLog(this.getProgramKey(), new StringBuilder("load files ok,count=").append(files.size())
					.toString());

			UserFolderTableDB userFolderTableDB = new UserFolderTableDB();
			List<FolderEntity> folders = new ArrayList<FolderEntity>(userFolderTableDB.getUserFolders_for_rebuild(this.accountInfo.getAccount()));
			LoggerManager.requestLog(
					this.getProgramKey(),
					new StringBuilder("load folders ok.count=").append(
							folders.size()).toString());

			
			List<FolderEntity> pseudoFolderEntities=PseudoFoldersUtil.getPseudoFolders();
			// Each root is a new UserFolder holding only the id and root folder id of the pseudo
			// folder. The list stays empty when no id matches, and execute goes on anyway.
			List<UserFolder> temppseudoFolderEntities= new ArrayList<UserFolder>();
			UserFolder userFolder=null;
			for(FolderEntity row:pseudoFolderEntities){
				if(listrootfolder.contains(String.valueOf(row.getId()))){
					userFolder= new UserFolder();
					userFolder.setId(row.getId());
					userFolder.setRootfolderid(row.getRootfolderid());
					temppseudoFolderEntities.add(userFolder);
				}
			}
			LoggerManager.requestLog(this.getProgramKey(),
					"start BuildTree");
			
			// The roots are wrapped in an ArrayList of FolderEntity because a list of UserFolder
			// is not assignable to that type, even though each UserFolder is a FolderEntity.
			BuildTreeUtil tree = new BuildTreeUtil(new ArrayList<FolderEntity>(temppseudoFolderEntities), folders, files);
			ArrayList<FolderEntity> _tree = tree.build();

			File file=RebuildTreeUtil.getRebuildFileName(accountInfo.getAccount());
			ObjectUtil<ArrayList<FolderEntity>> util= new ObjectUtil<ArrayList<FolderEntity>>();
			// The tree is written before it is summarized, so a failed write ends with 999 and the
			// totals are never logged.
			util.keepOject(file, _tree);

			EntryUtils entryUtils = new EntryUtils();
			entryUtils.summarize(_tree);

			LoggerManager.requestLog(this.getProgramKey(),
					new StringBuilder("total folders = ").append(entryUtils.getTotalfolders()).append(" total files = ")
							.append(entryUtils.getTotalfiles()).toString());

		} catch (Throwable e) {
			LoggerManager.requestLog(this.getProgramKey(), e.getMessage(), e);
			this.setMessage(e.getMessage());
			rc = 999;
		}
		return rc;
	}

	@Override
	public String getKey() {
		return this.accountInfo.getUserid();
	}

	@Override
	public String getMessage() {
		StringBuilder sb = new StringBuilder("account=");
		sb.append(this.accountInfo.getAccount()).append(" msg ").append(this.message);
		return sb.toString();
	}

	@Override
	public String getProgramKey() {
		return this.uuid;
	}
}
