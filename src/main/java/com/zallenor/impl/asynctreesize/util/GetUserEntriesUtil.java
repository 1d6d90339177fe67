/*
 * Loads every file and every folder of one account, whatever their parent. When the account's
 * count exceeds Max, all ids are fetched, split with RangeUtil.getRange by Max, and each range is
 * queried and appended. Otherwise one query returns them all. Heartbeats are sent between queries,
 * and logs go to the request log under uuid.
 */
package com.zallenor.impl.asynctreesize.util;

import com.zallenor.bean.FileEntity;
import com.zallenor.bean.FolderEntity;
import com.zallenor.bean.Range;
import com.zallenor.core.LoggerManager;
import com.zallenor.db.UserFileTableDB;
import com.zallenor.db.UserFolderTableDB;
import com.zallenor.resource.HeartManager;
import com.zallenor.util.RangeUtil;

import java.util.ArrayList;
import java.util.List;

public class GetUserEntriesUtil {

	private long account;
	/**
	 * Serves both as the count above which ranged loading starts and as the range size given to
	 * RangeUtil.
	 */
	private static final int Max = 100;
	
	private String uuid;

	public void heartBeat()
	{
		HeartManager.heartBeat();
	}
	
	public GetUserEntriesUtil(long account,String uuid) {
		this.account = account;
		this.uuid=uuid;
	}
	
	

	public void info(String message) {
		LoggerManager.requestLog(uuid, message);
	}
	
	public void debug(String message) {
		LoggerManager.requestLog_debug(uuid, message);
	}
	

	public List<FileEntity> getUserFiles()  throws Exception {
		UserFileTableDB userfile = new UserFileTableDB();
		long count = userfile.getCount_UserFiles_with_nolock(account);
		// The count and the id list come from separate queries, and the final log line prints the
		// loaded size next to the id count so the two can be compared.
		if (count > Max) {
			heartBeat();
			debug("GetUserEntries getUserFiles > Max "
					+ Max);

			List<FileEntity> list = new ArrayList<FileEntity>();
			heartBeat();
			List<Long> fileids = userfile
					.getUserFilesid_nolock(account);
			ArrayList<Range<Long>> rangelist = RangeUtil.getRange(fileids, Max);
			for (Range<Long> range : rangelist) {
				heartBeat();
				List<FileEntity> userfiles = userfile
						.getUserFiles_with_nolock_range(account,
								range.getStart(), range.getEnd());
				list.addAll(userfiles);
				debug("Range " + range.toString());
			}
			info(
					"Entries Files size " + list.size() + " ids "
							+ fileids.size());
			return list;
		} else {
			// With 100 entries or fewer, one query returns the account's files.
			return userfile.getUserFiles_with_nolock(account);
		}

	}
	
	public List<FolderEntity> getUserFolders()  throws Exception {
		heartBeat();
		UserFolderTableDB userfolder = new UserFolderTableDB();
		long count = userfolder.getUserFoldersCount_with_nolock(account);
		// Folders follow the same path as files: ranged queries above Max, a single query
		// otherwise.
		if (count > Max) {
			debug("listFolders > Max " + Max);

			List<FolderEntity> list = new ArrayList<FolderEntity>();
			heartBeat();
			List<Long> ids = userfolder.getUserFoldersid_with_nolock(
					account);
			ArrayList<Range<Long>> rangelist = RangeUtil.getRange(ids, Max);
			List<FolderEntity> userfolders = null;
			for (Range<Long> range : rangelist) {
				heartBeat();
				userfolders = userfolder
						.getUserFolders_with_nolock_range(account,
								range.getStart(), range.getEnd());
				list.addAll(userfolders);
				debug("Range " + range.toString());
			}
			info(
					"Entries folder size " + list.size() + " ids "
							+ ids.size());
			return list;
		} else {
			return userfolder.getUserFolders_with_nolock(account);
		}
	}
	
}
