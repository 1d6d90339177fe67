/*
 * Collects the whole subtree under one folder. All descendant folders are gathered by depth-first
 * recursion, and then the files inside each of those folders and inside the starting folder. Each
 * loaded folder and file gets the starting folder's root folder id. Heartbeats go through the
 * optional IHeartBeat given to setHeartbeat; with none set, no heartbeat is sent.
 */
package com.zallenor.impl.asynctreesize.util;

import com.zallenor.bean.FileEntity;
import com.zallenor.bean.FolderEntity;
import com.zallenor.core.IHeartBeat;
import com.zallenor.db.UserFileTableDB;
import com.zallenor.db.UserFolderTableDB;

import java.util.ArrayList;
import java.util.List;

public class LoadChildrenEntities {
	private FolderEntity folderEntity;
	private Long account;
	private ArrayList<FolderEntity> childfolders;
	private ArrayList<FileEntity> childfiles;
	private IHeartBeat heartbeat;

	private void heartbeat() {
		if (heartbeat != null) {
			heartbeat.heartBeat();
		}
	}

	public LoadChildrenEntities(Long account, FolderEntity folderEntity) {
		this.account = account;
		this.folderEntity = folderEntity;
	}

	private void reset() {
		childfolders = null;
		childfiles = null;
	}

	public void load() throws Exception {
		reset();
		if (folderEntity == null) {
			return;
		} else {
			childfolders = new ArrayList<FolderEntity>();
			childfiles = new ArrayList<FileEntity>();
			UserFolderTableDB userfolderdb = new UserFolderTableDB();
			loadfolder(userfolderdb, folderEntity.getId());
			// The starting folder is added after the recursion, so it comes last in childfolders,
			// and loadfile also reads the files directly under it.
			childfolders.add(folderEntity);
			loadfile();
		}
	}

	private void loadfile() throws Exception {
		UserFileTableDB userfiledb = new UserFileTableDB();
		List<FileEntity> list = null;
		for (FolderEntity row : childfolders) {
			heartbeat();
			list = userfiledb.getUserFiles_by_Parent_nolock(account, row.getId());
			for (FileEntity filerow : list) {
				// Each file takes the starting folder's root folder id before it is collected.
				filerow.setRootfolderid(folderEntity.getRootfolderid());
			}
			childfiles.addAll(list);
		}
	}

	private void loadfolder(UserFolderTableDB userfolderdb, long folderid) throws Exception {
		// One query per folder visited; recursion depth equals the depth of the folder tree.
		List<FolderEntity> list = userfolderdb.getUserFolders_By_Parent_nolock(account, folderid);
		if (list == null || list.size() <= 0) {
			return;
		} else {
			for (FolderEntity row : list) {
				heartbeat();
				row.setRootfolderid(folderEntity.getRootfolderid());
				// Added before recursing, so each folder comes before its own descendants.
				childfolders.add(row);
				loadfolder(userfolderdb, row.getId());
			}
		}

	}

	public void setHeartbeat(IHeartBeat heartbeat) {
		this.heartbeat = heartbeat;
	}

	public ArrayList<FolderEntity> getChildfolders() {
		return childfolders;
	}

	public ArrayList<FileEntity> getChildfiles() {
		return childfiles;
	}

}
