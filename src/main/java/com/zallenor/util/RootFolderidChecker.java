/*
 * Walks a folder tree depth-first from each root. Where a child's root folder id is missing or
 * differs from its parent's, numerically or as a string, the child's numeric and string values are
 * overwritten with the parent's, and the child is recorded in a folder list or a file list.
 * Parents are corrected before their children are visited, so a fix flows down the whole subtree.
 * All work happens in the constructor; the getters only return the two lists.
 */
package com.zallenor.util;

import com.zallenor.bean.Entity;
import com.zallenor.bean.FileEntity;
import com.zallenor.bean.FolderEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 檢查 tree 中 folder or file 的 rootfolder 是否與 tree 的狀態一致
 */
public class RootFolderidChecker {
	private List<FolderEntity>	tree ;
	
	private ArrayList<FolderEntity>		folders_migrateRootfolderid	= new ArrayList<FolderEntity>() ;
	
	private ArrayList<FileEntity>		files_migrateRootfolderid	= new ArrayList<FileEntity>() ;
	
	public RootFolderidChecker(List<FolderEntity> tree){
		this.tree	= tree ;
		chek();
	}
	
	private void chek(){
		if(tree==null)return ;
		
		for(FolderEntity root :tree){
			checkTree(root);
		}
	}
	
	private boolean checkrootfolderid(Entity entity , FolderEntity parent){
		// Example: a null child string gives true; child 5 with parent 7 gives true; equal numbers
		// whose strings differ, such as "5" and "05", give true through the second test.
		boolean	check	= (entity.getRootfolderidstr()==null || entity.getRootfolderid() != parent.getRootfolderid());
		if(check)return check;
		check	= (entity.getRootfolderidstr()!=null && parent.getRootfolderidstr()!=null && !entity.getRootfolderidstr().equals(parent.getRootfolderidstr()));
		return check ;
	}
	
	private void checkTree(FolderEntity folder){
		if(folder==null)return;
		
		for(Entity entity:folder.getChilds()){
			if(checkrootfolderid(entity, folder)){
				entity.setRootfolderid(folder.getRootfolderid());
				entity.setRootfolderidstr(String.valueOf(folder.getRootfolderid()));
				if(entity instanceof FolderEntity){
					folders_migrateRootfolderid.add((FolderEntity)entity);
				}else{
					files_migrateRootfolderid.add((FileEntity)entity);
				}
			}
			if(entity instanceof FolderEntity){
				checkTree((FolderEntity)entity);
			}
		}
		
	}

	
	
	public ArrayList<FolderEntity> getFolders_migrateRootfolderid() {
		return folders_migrateRootfolderid;
	}

	public ArrayList<FileEntity> getFiles_migrateRootfolderid() {
		return files_migrateRootfolderid;
	}
	
}
