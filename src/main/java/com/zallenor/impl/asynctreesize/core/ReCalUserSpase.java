/*
 * Performs a full recalculation for an account. It loads every file and folder, passes them with
 * the current quota row to ReCalUseSpace, and writes back the recomputed tree sizes and used
 * space. It then migrates the root-folder ids that the checker found, all within excute.
 */
package com.zallenor.impl.asynctreesize.core;

import com.zallenor.bean.FileEntity;
import com.zallenor.bean.FolderEntity;
import com.zallenor.bean.UserQuotaTable;
import com.zallenor.db.UserQuotaTableDB;
import com.zallenor.impl.asynctreesize.bean.PendingUpdateTreeSizeAndQuota;
import com.zallenor.impl.asynctreesize.util.GetUserEntriesUtil;
import com.zallenor.impl.asynctreesize.util.MigrateRootFolderid;
import com.zallenor.util.ReCalUseSpace;
import com.zallenor.util.RootFolderidChecker;

import java.util.List;

public class ReCalUserSpase extends AUpdateTreesszieandUsedspace {
	private long account;
	
	public ReCalUserSpase(PendingUpdateTreeSizeAndQuota pendingUpdateTreeSizeAndQuota,String uuid) {
		super(pendingUpdateTreeSizeAndQuota,uuid);
		this.account=pendingUpdateTreeSizeAndQuota.getAccount();
	}

	@Override
	public int excute() throws Exception {
		// A heartbeat is sent between each long step so the process is seen as alive.
		heartBeat();
		int rc=OK;
		info_account("start recal");
		GetUserEntriesUtil getUserEntriesUtil=new GetUserEntriesUtil(account,uuid);
		List<FileEntity> files=getUserEntriesUtil.getUserFiles();
		heartBeat();
		
		debug("load files ok,count="+files.size());
		
		
		List<FolderEntity> folders=getUserEntriesUtil.getUserFolders();
		heartBeat();
		debug("load folders ok.count="+folders.size());
		UserQuotaTableDB userQuotaTableDB=new UserQuotaTableDB();
		// The row may be null; only the log line is skipped, and null is passed on to
		// ReCalUseSpace.
		UserQuotaTable userQuotaTable=userQuotaTableDB.getUserQuota(account);
		if(userQuotaTable!=null){
			info("current UsedSpace "+userQuotaTable.getUsedSpace());
		}
		info("reCal ...");
		heartBeat();
		ReCalUseSpace recal=new ReCalUseSpace(account, userQuotaTable, folders, files);
		recal.setUuid(this.uuid);
		// Root checking must be on, and reCal() must run before getRootFolderidChecker, because
		// the checker's lists feed the migration below.
		recal.setCheckrootfolderid(true);
		recal.reCal();
		RootFolderidChecker rootFolderidChecker=recal.getRootFolderidChecker();
		
		heartBeat();
		
		info("reCal ok ...");
		recal.update_treesize_usedspace();
		info("update_treesize_usedspace ok finish");
		heartBeat();
		
		info("MigrateRootFolderid");
		MigrateRootFolderid migrateRootFolderid =new MigrateRootFolderid(account, rootFolderidChecker.getFolders_migrateRootfolderid(), rootFolderidChecker.getFiles_migrateRootfolderid());
		// Migration happens here, which is why both getters return null and the base class
		// migration does nothing.
		migrateRootFolderid.start();
		info("MigrateRootFolderid ok");
		
		return rc;
	}

	@Override
	public List<FolderEntity> getfolders_MigrateRootFolderid() {
		return null;
	}

	@Override
	public List<FileEntity> getfiles_MigrateRootFolderid() {
		return null;
	}

}
