/*
 * Holds the current set of pseudo folders as a list, an id list and an id-to-folder map, all
 * replaced together by setPseudoFolder. Readers are synchronized on the class, so they see either
 * the old set or the new one. Lookups return false, null or an empty list until a set has been
 * loaded, and every FolderEntity handed out is freshly built.
 */
package com.zallenor.util;

import com.zallenor.bean.FolderEntity;
import com.zallenor.bean.PseudoFolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PseudoFoldersUtil {
	private static long refreshtime;
	private static List<PseudoFolder> pseudoFolder;
	private static List<Long> pseudoFolderid;
	private static HashMap<Long, PseudoFolder> pseudoFolderidMap;

	public synchronized static void setPseudoFolder(List<PseudoFolder> pseudoFolder) {
		PseudoFoldersUtil.pseudoFolder = pseudoFolder;
		// New collections are built locally and assigned at the end, so readers never see a partly
		// filled set.
		ArrayList<Long> pseudoFolderid = new ArrayList<Long>();
		HashMap<Long, PseudoFolder> pseudoFolderidMap = new HashMap<Long, PseudoFolder>();
		for (PseudoFolder row : pseudoFolder) {
			pseudoFolderid.add(row.getFolderId());
			pseudoFolderidMap.put(row.getFolderId(), row);
		}
		PseudoFoldersUtil.pseudoFolderid = pseudoFolderid;
		PseudoFoldersUtil.pseudoFolderidMap = pseudoFolderidMap;
		refreshtime = System.currentTimeMillis();
	}

	public synchronized static boolean isPseudoFolder(Long folderid) {
		if (folderid == null || pseudoFolderid == null) {
			return false;
		}

		// Runs a linear search over the id list.
		return pseudoFolderid.contains(folderid);
	}

	public synchronized static FolderEntity getFolderEntity(Long folderid) {
		if (folderid == null || pseudoFolderid == null) {
			return null;
		}

		FolderEntity folderEntity = new FolderEntity();
		PseudoFolder row = pseudoFolderidMap.get(folderid);

		if (row == null) {
			return null;
		}

		folderEntity.setId(row.getFolderId());
		// The long id is narrowed to int for the root folder id.
		folderEntity.setRootfolderid((int) row.getFolderId());
		// Quota use comes from bit 0 of the attribute mask, so mask 3 gives true and mask 2 gives
		// false.
		folderEntity.setIsusingquota((row.getAttrMask() & 1) == 1);
		folderEntity.setIshidden(0);

		return folderEntity;
	}

	public synchronized static List<FolderEntity> getPseudoFolders() {
		List<FolderEntity> pseudoFolders = new ArrayList<FolderEntity>();
		if (pseudoFolder == null) {
			return pseudoFolders;
		}
		FolderEntity folderEntity = null;
		for (PseudoFolder row : pseudoFolder) {
			folderEntity = new FolderEntity();
			folderEntity.setId(row.getFolderId());
			folderEntity.setRootfolderid((int) row.getFolderId());
			// Unlike getFolderEntity, this also fills in the root folder id string.
			folderEntity.setRootfolderidstr(String.valueOf(folderEntity.getRootfolderid()));
			folderEntity.setIsusingquota((row.getAttrMask() & 1) == 1);
			folderEntity.setIshidden(0);
			pseudoFolders.add(folderEntity);
		}

		return pseudoFolders;
	}

	/**
	 * Returns 0 before the first setPseudoFolder call, and it is read without the class lock.
	 */
	public static long getRefreshtime() {
		return refreshtime;
	}

}
