/*
 * Recomputes a user's used space from in-memory folder and file lists and writes the changed
 * totals back. reCal builds a tree from pseudo folders, folders and files, and optionally checks
 * root folder ids. It then pushes each file's size (plus its past-version size for backup files)
 * up the chain of visible parents into each folder's new tree size. Finally it sums the new tree
 * sizes of quota-counting top-level folders into the quota row. update_treesize_usedspace writes
 * differing values to the database, but only after a reCal that finished without an exception.
 * Along the way, parentless entities and hidden folders are collected, and hidden subtrees are
 * logged.
 */
package com.zallenor.util;

import com.zallenor.bean.Entity;
import com.zallenor.bean.FileEntity;
import com.zallenor.bean.FolderEntity;
import com.zallenor.bean.UserQuotaTable;
import com.zallenor.core.IHeartBeat;
import com.zallenor.core.LoggerManager;
import com.zallenor.db.UserFileTableDB;
import com.zallenor.db.UserFolderTableDB;
import com.zallenor.db.UserQuotaTableDB;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 對userQuitaTable  folders  files 做初步的錯誤檢查
 * 重新盤點磁碟空間
 * 
 */
public class ReCalUseSpace {
	
	/**
	 * 資料夾清單
	 */
	private List<FolderEntity> folders;
	/**
	 * 檔案清單
	 */
	private List<FileEntity> files;
	/**
	 * Folders with ishidden == 1, filled by startReCal; each one is later logged together with its
	 * whole subtree.
	 */
	private List<FolderEntity> hiddenfolders;
	/**
	 * Files whose parent link is null after buildTree; their sizes are never added to any folder.
	 */
	private List<FileEntity> missingparentfiles ;
	/**
	 * Folders whose parent link is null after buildTree.
	 */
	private List<FolderEntity> missingparentfolders ;
	
	/**
	 * updateUsedspace sets its new used space, and update_UserQuotaTable compares that with the
	 * stored value.
	 */
	private UserQuotaTable userQuotaTable ;  
	
	/**
	 * Database helpers, created in the constructor and used by reCal's past-version lookup and by
	 * the update steps.
	 */
	private UserQuotaTableDB	userQuotaDB ;
	private UserFileTableDB		userfiledb ;
	private UserFolderTableDB	userfolderdb ;
	/**構築後的tree*/
	private List<FolderEntity>	tree ;
	
	/**
	 * Taken from the quota row; the constructor's account argument is used only in the null-quota
	 * error message.
	 */
	private long account ; 
	
	/**
	 * Counts rows actually written by update_folder and update_backupfile; they are never reset,
	 * so repeated update calls add up.
	 */
	private long	updatefolderCount ;
	private long	updatefileCount ;
	
	/**
	 * Used only as the request id passed to LoggerManager.requestLog.
	 */
	private String uuid ;
	
	/**
	 *是否重新檢查rootfolderid 
	 */
	private boolean		checkrootfolderid ;
	
	/**
	 * Stays null unless setCheckrootfolderid(true) was called before reCal.
	 */
	private RootFolderidChecker checker ;
	
	/**
	 * Cleared at the start of reCal and set only after all of its steps succeed;
	 * update_treesize_usedspace refuses to run while it is false.
	 */
	private boolean		recalDone ;
	
	/**
	 * Optional; heartbear does nothing when it is null.
	 */
	private IHeartBeat	heartbeat ;

	private void heartbear(){
		if(heartbeat!=null)
			heartbeat.heartBeat();
	}
	
	public void setHeartbeat(IHeartBeat heartbeat) {
		this.heartbeat = heartbeat;
	}

	/**
	 * Only stores the lists and creates the DB helpers; no sizes are computed until reCal runs. A
	 * null quota table throws a RuntimeException.
	 */
	public ReCalUseSpace(long account,UserQuotaTable userQuotaTable, List<FolderEntity> folders , List<FileEntity> files ) throws Exception{
		this.userQuotaTable	= userQuotaTable ;
		this.folders 		= folders ;
		this.files			= files ;
		if(this.userQuotaTable==null){
			throw new RuntimeException("userQuotaTable can't not be null!  account "+account);
		}
		this.account	= userQuotaTable.getAccount();
		
		this.hiddenfolders	 	= new ArrayList<FolderEntity>();
		this.missingparentfolders 	= new ArrayList<FolderEntity>() ;
		this.missingparentfiles		= new ArrayList<FileEntity>() ;
		
		this.userfiledb			= new UserFileTableDB() ;
		this.userfolderdb		= new UserFolderTableDB() ;
		this.userQuotaDB		= new UserQuotaTableDB() ;
	}
	
	/**
	 * Adds add to this folder's new tree size and recurses to its parent, stopping at the first
	 * hidden folder. Example: a 100-byte file in visible folder C, inside hidden B, inside A: C
	 * gains 100, while B and A are left unchanged.
	 */
	private void updateParent(FolderEntity folderEntity,long add){
		if(folderEntity==null)
			return ;
		if(folderEntity.getIshidden()==0){
			folderEntity.setNewTreesize(folderEntity.getNewTreesize() + add);
			if(folderEntity.getParentEntity()!=null){
				updateParent((FolderEntity)folderEntity.getParentEntity(), add);
			}
		}
	}
	
	/**
	 * Relies on buildTree having linked parent entities; it fills the new tree sizes that
	 * updateUsedspace later sums.
	 */
	private void startReCal() throws Exception{
		heartbear();
		for(FolderEntity row : folders){
			if(row.getParentEntity()==null ){
				missingparentfolders.add(row);
			}
			if(row.getIshidden()==1){
				hiddenfolders.add(row);
			}
		}
		
		for(FileEntity row:files){
			heartbear();
			if(row.getParentEntity()==null){
				missingparentfiles.add(row);
			}else{
				// For backup files, the past-version size is queried per file and stored on the
				// row, so update_backupfile can compare it with the stored value later.
				long add = row.getFilesize();
				if(row.getIsbackupfile()== 1){
					long newPastVersionSize = userfiledb.getUserFilePastversionsize_from_FileDiffTrunkTABLE(row.getId(),row.getVersion());
					row.setNewPastVersionSize(newPastVersionSize);
					add += newPastVersionSize ;
				}
				updateParent((FolderEntity)row.getParentEntity(),add);
				
			}
		}
		
		listHidden();
		
		// Root 16 is read only where there are 17 roots or more, so that fewer roots can't stop
		// updateUsedspace.
		if(getTree().size() <= 16)
			return ;
		FolderEntity	folderEntity	= getTree().get(16);
		StringBuilder	sb	= new StringBuilder();
		long size =0;
		for(Entity e:folderEntity.getChilds()){
			if(e instanceof FolderEntity){	
				if(((FolderEntity)e).getIshidden()!=1){
				 size = ((FolderEntity) e).getNewTreesize() ;
					sb.append(size).append("\r\n");
				}
			} 
		}

	}

	private static org.apache.log4j.Logger hidden = org.apache.log4j.Logger.getLogger("HiddenLogger");
	/**
	 * Backup files whose rootfolderid equals this value are skipped by update_backupfile.
	 */
	private static final int TRASHFolder = -11 ;
	private void listHidden(){
		for(FolderEntity row:hiddenfolders){
			logHidden(row);
		}
	}
	
	/**
	 * Builds "account,type,id", where type is 1 for a folder and 0 for a file; for example,
	 * account 42 and folder 7 give "42,1,7".
	 */
	private String getHiddenLog(int typeisfolder , long id){
		StringBuilder	sb = new StringBuilder(String.valueOf(account));
		sb.append(",").append(typeisfolder).append(",").append(id);
		return sb.toString();
	}
	
	private void logHidden(FolderEntity row){
		hidden.info(getHiddenLog(1 , row.getId()));
		for(Entity entity:row.getChilds()){
			if(entity instanceof FolderEntity)
				logHidden((FolderEntity)entity);
			else
				hidden.info(getHiddenLog(0 , entity.getId()));
		}
	}
	
	/**
	 * Only top-level tree entries flagged isusingquota are summed; their new tree sizes already
	 * include everything below them.
	 */
	private void updateUsedspace() throws SQLException{
		long newusedSpace = 0 ;
		for(FolderEntity row:tree){
			if(row.isIsusingquota()){
				newusedSpace += row.getNewTreesize();
			}
		}
		userQuotaTable.setNewusedSpace(newusedSpace);
	}
	
	/**
	 * Order matters: buildTree links the parents that startReCal walks, and updateUsedspace reads
	 * the sizes that startReCal fills in. Any exception is logged, not rethrown, and a failed run
	 * keeps update_treesize_usedspace from writing anything.
	 */
	public void reCal(){
		recalDone = false ;
		try {
			tree	= buildTree();
			if(checkrootfolderid){
				checker = new RootFolderidChecker(tree);
			}		

			startReCal();
			updateUsedspace();
			recalDone = true ;
			
		} catch (Exception e) {
			// A failure leaves recalDone false, which blocks the database writes.
			LoggerManager.system.error(e, e);
		}
	}
	
	public RootFolderidChecker getRootFolderidChecker() {
		return checker;
	}

	public void setCheckrootfolderid(boolean checkrootfolderid) {
		this.checkrootfolderid = checkrootfolderid;
	}

	//尋找是否有錯誤未修正的 backupfile 
	private void update_backupfile()throws Exception{
		// Only backup files with a non-negative new past-version size that are not under the trash
		// root are considered. If the stored value is null and the new size is 0, nothing is
		// written. If the stored value is null and the new size is non-zero, the column is reset
		// first and then updated. The update passes both the old and the new value.
		for(FileEntity row:files){
			heartbear();
			if(row.getIsbackupfile()== 1 && row.getNewPastVersionSize()>=0 && row.getRootfolderid()!=TRASHFolder ){
				if(row.getPastVersionSizestr()==null){
					if(row.getNewPastVersionSize()==0 ){
						continue ;
					}else{
						userfiledb.resetFilePastversionsize(account , row.getId());
					}
				}
				if(row.getPastVersionSize()!= row.getNewPastVersionSize()){
					userfiledb.updateFilePastversionsize(account , row.getId(), row.getPastVersionSize(), row.getNewPastVersionSize());
					updatefileCount ++ ;
				}
			}
		}
	}
	//更新 folders treesize
	private void update_folder() throws Exception{
		// Same pattern as update_backupfile: a null stored tree size with a new size of 0 is left
		// alone; otherwise a null column is reset before the update. Only rows whose old and new
		// sizes differ are written and counted.
		for(FolderEntity row:folders){
			heartbear();
			if(row.getTreesizestr()==null){
				if(row.getNewTreesize()==0){
					continue ;
				}else{
					userfolderdb.resetUserFolderTreesize(account, row.getId());
				}
			}
			if(row.getTreesize()!= row.getNewTreesize()){
				userfolderdb.updateFolderTreesize(account , row.getId(), row.getTreesize(), row.getNewTreesize());
				updatefolderCount ++ ;
			}
		}
	}
	//更新userquotatable
	private void update_UserQuotaTable() throws Exception{
		heartbear();
		// A null stored used space with a new value of 0 is left as is. Otherwise the column is
		// reset when null and updated when the values differ.
		if(userQuotaTable.getUsedSpacStr()==null){
			if(userQuotaTable.getNewusedSpace()== 0 ){
				return ;
			}else{
				userQuotaDB.resetUserQuotaTableUsedSpace(account);
			}
		}
		if(userQuotaTable.getUsedSpace()!=userQuotaTable.getNewusedSpace() ){
			userQuotaDB.updateUserQuotaTableUsedSpace(account , userQuotaTable.getUsedSpace() , userQuotaTable.getNewusedSpace());
		}
	}
	
	
	/**
	 * Runs the file, folder and quota updates in that order and logs counts after each step; an
	 * exception stops the remaining steps. A heartbeat is always sent on exit.
	 */
	public void update_treesize_usedspace(){
		try {
			if(!recalDone){
				LoggerManager.system.error("reCal did not complete, skip update_treesize_usedspace account "+account);
				return ;
			}
			LoggerManager.requestLog(getUuid(), "start update_treesize_usedspace");
			update_backupfile();
			LoggerManager.requestLog(getUuid(), "update backupfile() = "+getUpdatefileCount());
			update_folder();
			LoggerManager.requestLog(getUuid(), "update update_folder() = "+getUpdatefolderCount());
			update_UserQuotaTable();
			LoggerManager.requestLog(getUuid(), "update_UserQuotaTable");
		} catch (Exception e) {
			LoggerManager.system.error(e, e);
		} finally{
			heartbear();
		}
	}
	
	/**
	 * Pseudo folders are passed to BuildTreeUtil together with the real folders and files; its
	 * result is the root list that getTree exposes.
	 */
	private List<FolderEntity> buildTree(){
		List<FolderEntity> pseudoFolderEntities = PseudoFoldersUtil.getPseudoFolders();
		BuildTreeUtil		tree	= new BuildTreeUtil(pseudoFolderEntities , folders , files);
		return tree.build();
	}
	
	
	public List<FolderEntity> getHiddenfolders() {
		return hiddenfolders;
	}

	public List<FileEntity> getMissingparentfiles() {
		return missingparentfiles;
	}

	public List<FolderEntity> getMissingparentfolders() {
		return missingparentfolders;
	}

	public List<FolderEntity> getTree() {
		return tree;
	}

	public long getUpdatefolderCount() {
		return updatefolderCount;
	}

	public long getUpdatefileCount() {
		return updatefileCount;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	
	
}
