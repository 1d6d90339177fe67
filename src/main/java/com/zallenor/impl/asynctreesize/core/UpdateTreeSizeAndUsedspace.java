/*
 * Handles a request for an ordinary folder. It checks that the folder exists, finds its root
 * through the ancestor chain, corrects the folder's stored root id and recomputes the subtree
 * size. If the sum differs from the stored tree size, the difference goes to each ancestor and,
 * when the root uses quota, to the account's used space, in one transaction on the DBResource
 * connection.
 */
package com.zallenor.impl.asynctreesize.core;

import com.zallenor.bean.FileEntity;
import com.zallenor.bean.FolderEntity;
import com.zallenor.bean.UserFolder;
import com.zallenor.db.UserFolderTableDB;
import com.zallenor.db.UserQuotaTableDB;
import com.zallenor.impl.asynctreesize.bean.PendingUpdateTreeSizeAndQuota;
import com.zallenor.impl.asynctreesize.util.GetChildrenUtil;
import com.zallenor.impl.asynctreesize.util.LoadAncestorTree;
import com.zallenor.impl.asynctreesize.util.SumTreeSize;
import com.zallenor.resource.DBResource;
import com.zallenor.util.PseudoFoldersUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class UpdateTreeSizeAndUsedspace extends AUpdateTreesszieandUsedspace
{
	private long account;
	public UpdateTreeSizeAndUsedspace(PendingUpdateTreeSizeAndQuota pendingUpdateTreeSizeAndQuota,String uuid) 
	{
		super(pendingUpdateTreeSizeAndQuota,uuid);
		this.account=pendingUpdateTreeSizeAndQuota.getAccount();
	}
	private List<FolderEntity> folders_MigrateRootFolderid=new ArrayList<FolderEntity>();
	private List<FileEntity> files_MigrateRootFolderid=new ArrayList<FileEntity>();
	@Override
	public int excute() throws Exception {
		int rc=OK;
		info_account("normal start");
		UserFolderTableDB userfolderdb=new UserFolderTableDB();
		UserFolder userFolder=userfolderdb.getUserFolder(account, pendingUpdateTreeSizeAndQuota.getFolderid());
		// A missing folder still returns OK, so the request ends without any writes.
		if(userFolder==null)
		{
			info("folder id not exist "+pendingUpdateTreeSizeAndQuota.getFolderid());
			return rc;
		}
		LoadAncestorTree acnestor=new LoadAncestorTree(account,pendingUpdateTreeSizeAndQuota.getFolderid());
		acnestor.load();
		info("load LoadAncestorTree ok");
		// A chain with no root also ends with OK and no writes.
		if(acnestor.getRoot()==null)
		{
			info("can't find root at "+pendingUpdateTreeSizeAndQuota.getFolderid());
			return rc;
		}
		// The root id is narrowed to int; the comparisons and all root-id writes below use this
		// value.
		int loadrootfolderid=(int)acnestor.getRoot().longValue();
		// A null string means no stored root; otherwise the root is rewritten only when it differs
		// from the loaded one.
		if(userFolder.getRootfolderidstr()==null || userFolder.getRootfolderid()!=loadrootfolderid)
		{
			userFolder.setRootfolderid(loadrootfolderid);
		
			userfolderdb.chageUserFolderRootFolderId(account, pendingUpdateTreeSizeAndQuota.getFolderid(), loadrootfolderid);
			info("chageUserFolderRootFolderId");
		}
		
		
		FolderEntity pseudoFolder=PseudoFoldersUtil.getFolderEntity(acnestor.getRoot().longValue());
		// A root that is not a pseudo folder never changes quota.
		boolean isusingquota=(pseudoFolder==null)? false:pseudoFolder.isIsusingquota();
		
		info("usingquota "+isusingquota);
		
		
		GetChildrenUtil getChildUtil=new GetChildrenUtil(account, pendingUpdateTreeSizeAndQuota.getFolderid(),uuid);
		
		info("listfolders "+pendingUpdateTreeSizeAndQuota.getFolderid());
		List<FolderEntity> listfolders=getChildUtil.listFolders();
		info("listfiles "+pendingUpdateTreeSizeAndQuota.getFolderid());
		List<FileEntity> listfiles=getChildUtil.listFiles();
		
		//計算Btree加總
		SumTreeSize sumTreeSize=new SumTreeSize(String.valueOf(userFolder.getRootfolderid()), listfolders, listfiles,uuid);
		long sum=sumTreeSize.sum();
		info("sumTreeSize "+sum);
		long treesize=userFolder.getTreesize();
		info("treesize "+treesize);
		folders_MigrateRootFolderid.addAll(sumTreeSize.getFolders_MigrateRootFolderid());
		files_MigrateRootFolderid.addAll(sumTreeSize.getFiles_MigrateRootFolderid());
		
		
		//比對
		if(treesize!=sum)
		{
			updatetreesize(userfolderdb,acnestor, isusingquota, sum, treesize,loadrootfolderid);
			info("updatet ok");
		}
		
		info("normal finish!");
		
		return rc;
	}

	
	private void updatetreesize(UserFolderTableDB userfolderdb,
			LoadAncestorTree acnestor, boolean isusingquota, long sum,
			long treesize,int loadrootfolderid) throws SQLException,Exception {
		
		try{
			// Example: stored 300 and computed 450 give diff=+150; computed 200 gives diff=-100.
			long diff=sum-treesize;
			//資料治理開始
			DBResource.get().setAutoCommit(false);
			// Autocommit is off from here. When there is no ancestor list nothing is written or
			// committed, and finally still restores autocommit.
			if(acnestor.getAncestor()!=null)
			{
				for(UserFolder row:acnestor.getAncestor())
				{
					// An ancestor with no stored tree size is set to this folder's sum instead of
					// receiving the diff.
					if(row.getTreesizestr()==null)
					{

						userfolderdb.updateFolderTreesize(account, row.getId(), sum);
					}
					else
					{
						userfolderdb.updateFolderTreesize_add(account, row.getId(), diff);
					}
				
					if(row.getRootfolderidstr()==null || row.getRootfolderid()!=loadrootfolderid)
					{
						
						row.setRootfolderid(loadrootfolderid);
						
						userfolderdb.chageUserFolderRootFolderId(account, row.getId(), loadrootfolderid);
					}
					
					
				}
			
				if(isusingquota)
				{
					UserQuotaTableDB userQuotaTableDB=new UserQuotaTableDB();
					// The diff is passed, not the total, so used space moves by the same amount as
					// the tree sizes.
					userQuotaTableDB.updateUserQuotaTableUsedSpace(account, diff);
				}
				//資料治理結束
				DBResource.get().commit();
			}
		}catch(Throwable e){
			// Any Throwable is logged, rolled back and rethrown wrapped in an Exception, so no
			// partial ancestor update is committed.
			error(e.getMessage(), e);
			DBResource.get().rollback();
			throw new Exception(e);
		}finally{
			// Autocommit is restored after a commit or a rollback alike.
			DBResource.get().setAutoCommit(true);
		}
		
	}

	@Override
	public List<FolderEntity> getfolders_MigrateRootFolderid() {
		return folders_MigrateRootFolderid;
	}


	@Override
	public List<FileEntity> getfiles_MigrateRootFolderid() {
		return files_MigrateRootFolderid;
	}

}
