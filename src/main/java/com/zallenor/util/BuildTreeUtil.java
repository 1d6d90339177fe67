/*
 * Builds folder trees from flat lists. The pseudo folders become the roots. Every folder and file
 * is grouped by its parent id, and each root then takes its children recursively. Entries whose
 * parent chain never reaches a root are left out of the result.
 */
package com.zallenor.util;

import com.zallenor.bean.Entity;
import com.zallenor.bean.FileEntity;
import com.zallenor.bean.FolderEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BuildTreeUtil {
	private List<FolderEntity> pseudoFolder;
	private List<FolderEntity> folders;
	private List<FileEntity> files;

	public BuildTreeUtil(List<FolderEntity> pseudoFolders,
			List<FolderEntity> folders, List<FileEntity> files) {
		this.pseudoFolder = pseudoFolders;
		this.folders = folders;
		this.files = files;
	}

	private void buildMap(HashMap<Long, List<Entity>> map, Entity entity) {
		List<Entity> list = null;
		// A parent id seen for the first time gets a new list; putting an existing list back again
		// just replaces the entry with itself.
		if ((list = map.get(entity.getParentid())) == null) {
			list = new ArrayList<Entity>();
		}

		list.add(entity);
		map.put(entity.getParentid(), list);
	}

	private void buildTree(List<FolderEntity> usertree, HashMap<Long, List<Entity>> map) {
		for (FolderEntity row : usertree) {
			addChild(row, map);
		}
	}

	/**
	 * Children are attached depth first, so each folder is filled in before its later siblings.
	 */
	private void addChild(FolderEntity folder, HashMap<Long, List<Entity>> map) {
		List<Entity> list = map.get(folder.getId());
		if (list != null) {
			for (Entity row : list) {
				folder.addEntity(row);
				if (row instanceof FolderEntity) {
					addChild((FolderEntity) row, map);
				}
			}

		}
	}

	private ArrayList<FolderEntity> getFolderEntity() {
		ArrayList<FolderEntity> usertree = new ArrayList<FolderEntity>();
		for (FolderEntity row : this.pseudoFolder) {
			usertree.add(row);
		}

		return usertree;

	}

	public ArrayList<FolderEntity> build() {
		ArrayList<FolderEntity> usertree = this.getFolderEntity();

		HashMap<Long, List<Entity>> map = new HashMap<Long, List<Entity>>();

		// Folders are mapped before files, so within each parent's child list every folder comes
		// ahead of every file.
		for (FolderEntity row : this.folders) {
			buildMap(map, row);
		}
		for (FileEntity row : this.files) {
			buildMap(map, row);
		}
		this.buildTree(usertree, map);

		return usertree;

	}
}
