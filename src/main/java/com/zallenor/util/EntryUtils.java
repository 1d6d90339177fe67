/*
 * Walks a folder tree and counts folders and files, logging each child entry. The counters build
 * up across summarize calls on the same instance.
 */
package com.zallenor.util;

import com.zallenor.bean.Entity;
import com.zallenor.bean.FileEntity;
import com.zallenor.bean.FolderEntity;
import com.zallenor.bean.UserFolder;
import com.zallenor.core.LoggerManager;

import java.util.ArrayList;
import java.util.List;

public class EntryUtils {
	private int totalfolders = 0;
	private int totalfiles = 0;

	public void summarize(ArrayList<FolderEntity> list) {

		for (FolderEntity folder : list) {
			if (folder.getChilds() != null && folder.getChilds().size() > 0) {
				summarize_child(folder.getChilds());
			}

			// Top-level folders count only when their id is positive, while nested folders below
			// count whatever their id.
			if (folder.getId() > 0) {
				totalfolders++;
			}
		}

	}

	private void summarize_child(List<Entity> list) {
		for (Entity entity : list) {
			// Logs "1" for anything that is not a FileEntity, folders included.
			LoggerManager.requestLog("test", entity.getId() + " is folder "
					+ ((entity instanceof FileEntity) ? "0" : "1"));
			if (entity instanceof UserFolder || entity instanceof FolderEntity) {
				totalfolders++;
				if (((FolderEntity) entity).getChilds() != null
						&& ((FolderEntity) entity).getChilds().size() > 0) {
					summarize_child(((FolderEntity) entity).getChilds());
				}
			}
			if (entity instanceof FileEntity) {
				totalfiles++;
			}

		}
	}

	public int getTotalfolders() {
		return totalfolders;
	}

	public int getTotalfiles() {
		return totalfiles;
	}

}
