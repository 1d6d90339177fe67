/*
 * Recomputes the account's used space from the pseudo folders. For each one it lists the children
 * and sums their size with SumTreeSize, and the total then overwrites the quota table's used
 * space. Entries that SumTreeSize flags for root-folder migration build up in two lists, which
 * start() processes after excute returns.
 */
package com.zallenor.impl.asynctreesize.core;

import com.zallenor.bean.FileEntity;
import com.zallenor.bean.FolderEntity;
import com.zallenor.db.UserQuotaTableDB;
import com.zallenor.impl.asynctreesize.bean.PendingUpdateTreeSizeAndQuota;
import com.zallenor.impl.asynctreesize.util.GetChildrenUtil;
import com.zallenor.impl.asynctreesize.util.SumTreeSize;
import com.zallenor.util.PseudoFoldersUtil;

import java.util.ArrayList;
import java.util.List;

public class PseudoFolderUpdateUsedspace extends AUpdateTreesszieandUsedspace {
	private long account;
	
	public PseudoFolderUpdateUsedspace(PendingUpdateTreeSizeAndQuota pendingUpdateTreeSizeAndQuota,String uuid) {
		super(pendingUpdateTreeSizeAndQuota,uuid);
		this.account=pendingUpdateTreeSizeAndQuota.getAccount();
	
	}

	@Override
	public int excute() throws Exception {
		
		int rc=OK;
		info_account("PseudoFolder start");
		List<FolderEntity> list=PseudoFoldersUtil.getPseudoFolders();
		SumTreeSize sumTreeSize=null;
		long sum=0;
		long add=0;
		
		List<FolderEntity> listfolders=null;
		List<FileEntity> listfiles=null;
		GetChildrenUtil getChildUtil=null;
		
		// For every pseudo folder, the subtree is summed, and a heartbeat follows each folder.
		for(FolderEntity row:list){
			
			
			getChildUtil=new GetChildrenUtil(account, row.getId(),uuid);
		
			debug("listfolders "+row.getId());
			listfolders=getChildUtil.listFolders();
			
			
			debug("listfiles "+row.getId());
			listfiles=getChildUtil.listFiles();
			
			
			sumTreeSize=new SumTreeSize(String.valueOf(row.getId()), listfolders, listfiles,uuid);
			add=sumTreeSize.sum();
			
			info("id "+row.getId()+" add "+add);
			// Only folders that count against quota add to the total. Example: A=100 with quota
			// and B=50 without gives sum=100.
			if(row.isIsusingquota()){
				sum+=add;
			}
			// Migration entries are collected from every pseudo folder, whether or not it uses
			// quota.
			folders_MigrateRootFolderid.addAll(sumTreeSize.getFolders_MigrateRootFolderid());
			files_MigrateRootFolderid.addAll(sumTreeSize.getFiles_MigrateRootFolderid());
			
			
			heartBeat();
		}
		
		UserQuotaTableDB userQuotaTableDB=new UserQuotaTableDB();
		// The total is written as the new used space, not added to the old one.
		userQuotaTableDB.changeUserQuotaTableUsedSpace(account, sum);
		info_account("PseudoFolder finish sum="+sum);
		return rc;
	}
	
	/**
	 * These are filled during excute and returned by the getters, so the base class migrates them
	 * afterward.
	 */
	private List<FolderEntity> folders_MigrateRootFolderid=new ArrayList<FolderEntity>();
	private List<FileEntity> files_MigrateRootFolderid=new ArrayList<FileEntity>();

	@Override
	public List<FolderEntity> getfolders_MigrateRootFolderid() {
		return folders_MigrateRootFolderid;
	}

	@Override
	public List<FileEntity> getfiles_MigrateRootFolderid() {
		return files_MigrateRootFolderid;
	}
	
	
	
	
	
	
	
}
