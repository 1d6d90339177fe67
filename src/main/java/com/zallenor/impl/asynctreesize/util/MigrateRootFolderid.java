/*
 * Writes each file's and folder's root folder id back to the database for one account, one update
 * per entity and a heartbeat before each. Files are written before folders, a null list is
 * skipped, and an exception from any update ends the run with the remaining entities unwritten.
 */
package com.zallenor.impl.asynctreesize.util;

import com.zallenor.bean.FileEntity;
import com.zallenor.bean.FolderEntity;
import com.zallenor.db.UserFileTableDB;
import com.zallenor.db.UserFolderTableDB;
import com.zallenor.resource.HeartManager;

import java.util.ArrayList;

public class MigrateRootFolderid {
	private long account;

	private ArrayList<FolderEntity> folders;
	private ArrayList<FileEntity> files;

	public MigrateRootFolderid(long account, ArrayList<FolderEntity> folders,
			ArrayList<FileEntity> files) {
		this.account = account;
		this.folders = folders;
		this.files = files;
	}

	private void heartbeat() {
		HeartManager.heartBeat();
	}

	public void start() throws Exception {
		UserFileTableDB userFileTableDB = new UserFileTableDB();
		if (files != null) {
			for (FileEntity row : files) {
				heartbeat();

				userFileTableDB.chageUserFileRootFolderId(account, row.getId(),
						row.getRootfolderid());
			}
		}

		UserFolderTableDB userFolderDB = new UserFolderTableDB();
		if (folders != null) {
			for (FolderEntity row : folders) {
				heartbeat();
				userFolderDB.chageUserFolderRootFolderId(account, row.getId(),
						row.getRootfolderid());
			}
		}
	}
}
