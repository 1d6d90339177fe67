/*
 * Picks the user folders that may be deleted. A folder qualifies when it is deleted, sits directly
 * under the Trash parent, belongs to a non-content-provider account, and has no child folders and
 * no child files, counted through the folder and file table DBs. Trash folders that fail any test
 * are logged with their child counts, and folders elsewhere are skipped silently.
 */
package com.zallenor.impl.userentrycleaner.util;

import com.zallenor.bean.UserFolder;
import com.zallenor.core.LoggerManager;
import com.zallenor.db.UserFileTableDB;
import com.zallenor.db.UserFolderTableDB;
import com.zallenor.impl.sdfilecleaner.legacy.util.ContentProviderCache;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class DeletedUserFolderTableFilterUtil {
	private static final String CHILDFILDE = " childfilde:";
	private static final String CHILDFOLDER = " childfolder:";
	private static final int Trash = -11;
	private static final String NOT_DELETE = "not delete account:";
	private static final String NOT_DELETE_FOLDERID = " folderid:";
	private static final String IS_CONTENT_PROVIDER = " is content provider:";
	private static Logger logger = LoggerManager.system;

	public static List<UserFolder> getDeletedFolders(List<UserFolder> list)
			throws Exception {
		List<UserFolder> rerurnlist = new ArrayList<UserFolder>();
		ContentProviderCache contentProviderCache = ContentProviderCache
				.getInstance();
		boolean add = false;
		long foldercount = 0;
		long filecount = 0;
		UserFolderTableDB foldertabledb = new UserFolderTableDB();
		UserFileTableDB fileTableDB = new UserFileTableDB();
		for (UserFolder userFolder : list) {
			if (userFolder == null) {
				continue;
			}
			// Flags and counts are reset for each folder, so the log line shows only the current
			// folder's values.
			add = false;
			foldercount = 0;
			filecount = 0;
			// 在垃圾桶底下的，而且被刪除
			if (userFolder.getParent() == Trash
					&& userFolder.getIsdeleted() == 1
					&& !contentProviderCache.isContentProvider(userFolder
							.getAccount())) {
				// 底下要的folder沒有
				foldercount = +foldertabledb.getCount_By_Parent(
						userFolder.getAccount(), userFolder.getId());
				add = (foldercount == 0);
				// 底下要的file沒有
				if (add) {
					// Files are counted only when there are no child folders; otherwise filecount
					// stays 0 in the log. Example: a trashed folder with two subfolders logs
					// childfolder:2 childfilde:0 without a file query.
					filecount = +fileTableDB.getCount_By_Parent(
							userFolder.getAccount(), userFolder.getId());
					add = (filecount == 0);
				}

				if (add)
					rerurnlist.add(userFolder);
			}
			// A Trash folder that was not selected is logged whatever the reason, including
			// content-provider ownership or an isdeleted value other than 1.
			if (userFolder.getParent() == Trash && !add) {
				StringBuilder msg = new StringBuilder();
				msg.append(NOT_DELETE).append(userFolder.getAccount());
				msg.append(NOT_DELETE_FOLDERID).append(userFolder.getId());
				msg.append(IS_CONTENT_PROVIDER).append(
						contentProviderCache.isContentProvider(Long.valueOf(userFolder
								.getAccount())));
				msg.append(CHILDFOLDER).append(foldercount);
				msg.append(CHILDFILDE).append(filecount);
				logger.info(msg.toString());
			}
		}
		return rerurnlist;
	}
}
