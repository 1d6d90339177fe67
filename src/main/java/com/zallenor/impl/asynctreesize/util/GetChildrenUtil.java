/*
 * Lists the direct child files and folders of one parent folder in one account, logging to the
 * request log under uuid. The live methods first read the child ids, then load each entity by id,
 * with HeartManager.heartBeat called before each query so a long listing keeps signalling
 * progress. Both log an extra line when the listing took longer than CheckUseTime. The deprecated
 * variants read all children in one query when the count is at most Max; otherwise they split the
 * id list into ranges with RangeUtil.getRange and query each range with the parent as a filter.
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

public class GetChildrenUtil {

	private long account;
	private long parent;
	/**
	 * Used only by the deprecated variants, both as the count threshold and as the range size
	 * passed to RangeUtil.
	 */
	private static final int Max = 5000;

	/**
	 * In milliseconds, so a listing over 30 seconds gets the overchecktime log line.
	 */
	public static final int CheckUseTime = 30000;
	
	private String uuid;

	public void heartBeat()
	{
		HeartManager.heartBeat();
	}
	public GetChildrenUtil(long account, long parent,String uuid) {
		this.account = account;
		this.parent = parent;
		this.uuid=uuid;
	}
	
	public void info(String message) {
		LoggerManager.requestLog(uuid, message);
	}
	
	public void debug(String message) {
		LoggerManager.requestLog_debug(uuid, message);
	}
	
	public List<FileEntity> listFiles()  throws Exception {
		long starttime = System.currentTimeMillis();
		long use = 0;
		UserFileTableDB userfile = new UserFileTableDB();
		heartBeat();
		debug("GetChildren Files");
		List<FileEntity> list = new ArrayList<FileEntity>();
		heartBeat();
		// One id query, then one query per child id, so the cost grows with the number of
		// children.
		List<Long> fileids = userfile.getUserFilesid_by_Parent_nolock(account, parent);
		FileEntity row = null;
		info("file count "+fileids.size());
		for (Long fileid : fileids) {
			heartBeat();
			row = userfile.getUserFiles_by_fileid_nolock(account, fileid);
			// Ids whose lookup returns null are skipped, so the returned size can be smaller than
			// the logged file count.
			if(row!=null)
			list.add(row);
			debug("GetChildren Filid "+ fileid);
		}
		info("GetFiles size " + list.size());
		// The elapsed time is assigned inside the condition so the logged value is the same one
		// that was tested.
		if((use = System.currentTimeMillis()-starttime)>CheckUseTime)
		{
			info("overchecktime "+use+" "+parent);
		}
		return list;
	}
	

	@Deprecated
	public List<FileEntity> listFiles_BACKUP()  throws Exception {
		UserFileTableDB userfile = new UserFileTableDB();
		long count = userfile.getCount_by_Parent_nolock(account, parent);
		// Above Max the ids are fetched first and the entities are loaded range by range, with a
		// heartbeat before each range.
		if (count > Max) {
			heartBeat();
			info("count " + count + " listFiles > Max " + Max);

			List<FileEntity> list = new ArrayList<FileEntity>();
			heartBeat();
			List<Long> fileids = userfile
					.getUserFilesid_by_Parent_nolock(account, parent);
			ArrayList<Range<Long>> rangelist = RangeUtil.getRange(fileids, Max);
			for (Range<Long> range : rangelist) {
				heartBeat();
				info("Range " + range.toString());
				List<FileEntity> userfiles = userfile
						.getUserFiles_by_fileid_nolock_range(account,
								range.getStart(), range.getEnd(), parent);
				list.addAll(userfiles);
				info("do Range");
			}
			info("size " + list.size() + " ids " + fileids.size());
			return list;
		} else {
			// At or below Max, a single query by parent returns every child.
			return userfile.getUserFiles_by_Parent_nolock(account, parent);
		}

	}

	@Deprecated
	public List<FolderEntity> listFolders_backup() throws Exception {
		heartBeat();
		UserFolderTableDB userfolder = new UserFolderTableDB();
		long count = userfolder.getUserFoldersCount_By_Parent_nolock(account,
				parent);
		// Same split as for files: above Max ids are read and loaded in ranges, otherwise one
		// query by parent.
		if (count > Max) {
			info("count " + count + " listFolders > Max " + Max);

			List<FolderEntity> list = new ArrayList<FolderEntity>();
			heartBeat();
			List<Long> ids = userfolder.getUserFoldersid_By_Parent_nolock(
					account, parent);
			ArrayList<Range<Long>> rangelist = RangeUtil.getRange(ids, Max);
			List<FolderEntity> userfolders = null;
			for (Range<Long> range : rangelist) {
				info("Range " + range.toString());
				heartBeat();
				userfolders = userfolder
						.getUserFolders_By_folderid_nolock_range(account,
								range.getStart(), range.getEnd(), parent);
				list.addAll(userfolders);
				info("do Range");
			}
			info("size " + list.size() + " ids " + ids.size());
			return list;
		} else {
			return userfolder.getUserFolders_By_Parent_nolock(account, parent);
		}
	}

	public List<FolderEntity> listFolders()  throws Exception {
		long starttime = System.currentTimeMillis();
		long use = 0;
		heartBeat();
		UserFolderTableDB userfolder = new UserFolderTableDB();
		debug("GetChildren Foldersid");
		List<FolderEntity> list = new ArrayList<FolderEntity>();

		heartBeat();
		// Same two-step path as listFiles: ids by parent, then one lookup per folder id.
		List<Long> ids = userfolder.getUserFoldersid_By_Parent_nolock(account, parent);
		FolderEntity row = null;
		info("Folder count "+ids.size());
		for(Long folderid: ids)
		{
			heartBeat();
			row = userfolder.getUserFolders_By_folderid_nolock(account,folderid);
			// Folders whose lookup returns null are left out, so the logged GetFolders size can be
			// below the folder count.
			if(row!=null)
			list.add(row);
			debug("GetChildren folderid "+folderid);
		}
		info("GetFolders size " + list.size());
		if((use = System.currentTimeMillis()-starttime)>CheckUseTime)
		{
			info("overchecktime "+use+" "+parent);
		}
		return list;
	}
}
