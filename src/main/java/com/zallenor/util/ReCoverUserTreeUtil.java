/*
 * Recreates kept folder subtrees in the database under real user folders. The constructor indexes
 * the user folders by id. start first gives each keeplist root the id, folderid and rootfolderid
 * of the real folder that root_folder_map assigns to it (keys and values are id strings). It then
 * walks each root's children depth-first: each folder is inserted and receives its new database id
 * before its children are processed, so every child gets a parent id that already exists. Each
 * file not in the report's error ids is pointed at its parent and marked not deleted.
 */
package com.zallenor.util;

import com.zallenor.bean.Entity;
import com.zallenor.bean.FileEntity;
import com.zallenor.bean.FolderEntity;
import com.zallenor.bean.UserFolder;
import com.zallenor.db.UserFileTableDB;
import com.zallenor.db.UserFolderTableDB;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReCoverUserTreeUtil {
	
	
	private long		account ;
		
	private ArrayList<FolderEntity>		keeplist ;
	private HashMap<Long, UserFolder> 	userfolderMap = new HashMap<Long, UserFolder>() ;
	
	private com.zallenor.impl.recoverusertree.Report	report ;
	
	private HashMap<String, String>		root_folder_map ;
	
	private UserFolderTableDB userFolderTableDB = new UserFolderTableDB() ;
	private UserFileTableDB	  userFileTableDB	= new UserFileTableDB() ;
	
	
	public ReCoverUserTreeUtil(long account, ArrayList<FolderEntity> keeplist, List<UserFolder> userfolder ,
			com.zallenor.impl.recoverusertree.Report report , HashMap<String, String> root_folder_map){
		this.account	= account ;
		this.keeplist	= keeplist ;
		this.report 	= report ;
		this.root_folder_map	= root_folder_map ;
		
		for(UserFolder row:userfolder){
			userfolderMap.put(row.getId(), row) ;
		}
	}
	
	/**
	 * 將  root 節點塞入 userfolder 真實節點
	 */
	private void replace_root_parent(){
		for(FolderEntity root :keeplist){
			// Root id string is mapped to a real id string, parsed, and looked up; a missing
			// mapping makes parseLong fail, and an unknown id gives a null realroot that fails in
			// replace_root.
			replace_root(root, userfolderMap.get(Long.parseLong(root_folder_map.get(String.valueOf(root.getId())))));
		}
	}
	
	
	private void replace_root(FolderEntity folderEntity , UserFolder realroot){
		// Roots in keeplist must be UserFolder instances, or this cast throws.
		UserFolder root		= (UserFolder)folderEntity ;
		root.setId(realroot.getId());
		root.setFolderid(realroot.getId());
		root.setRootfolderid(realroot.getRootfolderid());
	}
	
	private void createFolder(List<Entity> list) throws Exception{
		
		UserFolder parent= null;
		UserFolder userfolder = null ;
		FileEntity userfile = null ;
		for(Entity entity:list){
			
			// Each parent must be a UserFolder; the child inherits the parent's rootfolderid.
			parent		= (UserFolder)entity.getParentEntity();

			entity.setRootfolderid(parent.getRootfolderid());
			if(entity instanceof UserFolder){
				userfolder		= (UserFolder)entity ;
				// The parent's folderid is either the real root id set by replace_root or the
				// database id assigned when the parent was created just before.
				userfolder.setParent(parent.getFolderid());

				// The folder is created before its children so that their parent id is set.
				createFolder(userfolder);
				if(userfolder.getChilds()!=null && userfolder.getChilds().size()>0){
					createFolder(userfolder.getChilds());
				}
			}
			if(entity instanceof FileEntity){
				userfile	= (FileEntity)entity ;
				// Files listed as errors in the report are left untouched.
				if(report.getErrorFileid().contains(new Long(userfile.getId()))){
					continue ;
				}
				userfile.setParentid(parent.getFolderid());
				changeUserFileTableNotDelete(userfile);
			}
		}
		
	}
	
	private void changeUserFileTableNotDelete(FileEntity file) throws Exception{
		
		userFileTableDB.changeUserFileNotDelete(account,file.getId(), file.getParentid(), file.getRootfolderid(), file.getCsid());
		
	}
	
	
	/**
	 * A returned id of 0 or less aborts the whole start run; folders created before the failure
	 * remain.
	 */
	private void createFolder(UserFolder folder) throws Exception{
		
		long	folderid = userFolderTableDB.createUserFolder(account, folder.getParent(), folder.getDisplay(), folder.getAttribute(), folder.getRawFolderName(), folder.getRootfolderid());
		if(folderid<=0)
			throw new Exception("create folder error");
		folder.setFolderid(folderid);
		
	}
	
	public	int start() throws Exception{
		int	rc = 0 ;
		
		replace_root_parent();
		
		for(FolderEntity root :keeplist){
			createFolder(root.getChilds());
		}
		
		// rc is never changed, so start returns 0 whenever it does not throw.
		return rc ;
	}
	
	
	
}
