/*
 * Sets one root folder id on a folder, its files and all its descendant folders within one
 * account. start reloads the folder from the table, then migraterootfolderid walks depth first: it
 * updates the folder, updates each file whose parent is that folder, then recurses into each child
 * folder. Rows that already hold the target value are skipped, so a rerun only touches rows that
 * differ. Each update is logged under the request's program key with the updated row count.
 */
package com.zallenor.impl.migraterootfolderid;

import com.zallenor.bean.FileEntity;
import com.zallenor.bean.FolderEntity;
import com.zallenor.bean.UserFolder;
import com.zallenor.core.LoggerManager;
import com.zallenor.db.UserFileTableDB;
import com.zallenor.db.UserFolderTableDB;

import java.util.List;

public class MigraterootfolderidUtil {
	private long account;
	private long folderid;
	private int rootfolderid;
	private UserFileTableDB userFileTableDB;
	private UserFolderTableDB userFolderTableDB;
	private String uuid;

	public MigraterootfolderidUtil(String uuid,long account,long folderid,int rootfolderid) {
		this.account=account;
		this.folderid=folderid;
		this.rootfolderid=rootfolderid;
		this.userFileTableDB = new UserFileTableDB();
		this.userFolderTableDB = new UserFolderTableDB();
		this.uuid = uuid;
	}
	
	public String getProgramKey() {
		return this.uuid;
	}
	
	
	public void start() throws Exception {
		UserFolderTableDB userFolderTableDB = new UserFolderTableDB();
		// If the folder is not found, migraterootfolderid gets null and nothing is changed.
		UserFolder folder=userFolderTableDB.getUserFolder(account, folderid);
		this.migraterootfolderid(folder);
	}

	private void updateFolderRootfolderid(FolderEntity folder) throws Exception {
		// Folders with id zero or below are not updated, but the caller still descends into their
		// files and children.
		if(folder!=null && folder.getId()<=0){
			return;
		}
		if (folder != null && folder.getRootfolderid() != rootfolderid) {
			int update = this.userFolderTableDB.chageUserFolderRootFolderId(this.account, folder.getId(), this.rootfolderid);
			LoggerManager.requestLog(this.getProgramKey(),
					new StringBuilder("updateFolderRootfolderid id=")
							.append(folder.getId()).append(" rootfolderid = ")
							.append(this.rootfolderid).append(" udpate count= ").append(update)
							.toString());
		}
	}

	private void updateFileRootfolderid(FileEntity file) throws Exception {
		if (file != null && file.getRootfolderid() != this.rootfolderid) {
			int update = this.userFileTableDB.chageUserFileRootFolderId(this.account, file.getId(), this.rootfolderid);
			LoggerManager.requestLog(this.getProgramKey(),
					new StringBuilder("updateFileRootfolderid id=")
							.append(file.getId()).append(" rootfolderid = ")
							.append(this.rootfolderid).append(" udpate count= ").append(update)
							.toString());
		}
	}

	/**
	 * Works in pre-order: a folder is updated before its files and child folders. Recursion depth
	 * equals the depth of the tree.
	 */
	private void migraterootfolderid(FolderEntity folder) throws Exception {
		if (folder != null) {
			updateFolderRootfolderid(folder);
			List<FileEntity> fileEntities = userFileTableDB
					.getUserFiles_by_Parent(this.account, folder.getId());
			for (FileEntity row : fileEntities) {
				updateFileRootfolderid(row);
			}
			List<FolderEntity> folderEntities = userFolderTableDB
					.getUserFolders_By_Parent(this.account, folder.getId());
			for (FolderEntity _row : folderEntities) {
				migraterootfolderid(_row);
			}
		} else {
			return;
		}
	}
}
