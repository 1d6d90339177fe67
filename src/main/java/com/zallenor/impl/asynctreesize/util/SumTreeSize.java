/*
 * Totals the size of a set of folders and files: folders add their tree size, files add their file
 * size, and backup files also add their past-version size. When a numeric root is given, any
 * entity whose root folder id differs from it, or has no string form, is set to root and collected
 * into a migrate list. The getters return those lists for later writing.
 */
package com.zallenor.impl.asynctreesize.util;

import com.zallenor.bean.FileEntity;
import com.zallenor.bean.FolderEntity;
import com.zallenor.core.LoggerManager;

import java.util.ArrayList;
import java.util.List;

public class SumTreeSize {
	private Integer root;
	private List<FolderEntity> folders;
	private List<FileEntity> files;
	private List<FolderEntity> folders_MigrateRootFolderid = new ArrayList<FolderEntity>();
	private List<FileEntity> files_MigrateRootFolderid = new ArrayList<FileEntity>();

	private String uuid;

	public void info(String message) {
		LoggerManager.requestLog(uuid, message);
	}

	public void debug(String message) {
		LoggerManager.requestLog_debug(uuid, message);
	}
	
	public SumTreeSize(String root, List<FolderEntity> folders, List<FileEntity> files, String uuid) {
		if (root != null) {
			try {
				// A non-numeric root leaves root null, so sum adds sizes but collects nothing to
				// migrate.
				this.root = Integer.parseInt(root);
			} catch (NumberFormatException e) {
				// a non-numeric root leaves root unset
			}
		}
		this.folders = folders;
		this.files = files;
		this.uuid = uuid;
	}

	public long sum() {
		long sum = 0;
		debug("sumfolders");
		if (folders != null) {
			for (FolderEntity row : folders) {

				if (root != null) {
					// Example: with root "7", a folder whose root folder id is 3 is set to 7 and
					// listed; a folder already at 7 with a non-null string form is left alone.
					if (row.getRootfolderid() != root || row.getRootfolderidstr() == null) {
						row.setRootfolderid(root);
						folders_MigrateRootFolderid.add(row);
					}
				}

				sum = sum + row.getTreesize();
			}
		}
		debug("sumfiles");
		if (files != null) {
			for (FileEntity row : files) {
				if (root != null) {
					if (row.getRootfolderid() != root || row.getRootfolderidstr() == null) {
						row.setRootfolderid(root);
						files_MigrateRootFolderid.add(row);
					}
				}

				sum = sum + row.getFilesize();
				// Past versions count only when isbackupfile is 1 and the string form is non-null;
				// for example file size 100 and past-version size 40 on a backup file add 140.
				if (row.getIsbackupfile() == 1 && row.getPastVersionSizestr() != null) {

					sum = sum + row.getPastVersionSize();
				}
			}
		}
		debug("sum " + sum);
		return sum;
	}

	public List<FolderEntity> getFolders_MigrateRootFolderid() {
		return folders_MigrateRootFolderid;
	}

	public List<FileEntity> getFiles_MigrateRootFolderid() {
		return files_MigrateRootFolderid;
	}

}
