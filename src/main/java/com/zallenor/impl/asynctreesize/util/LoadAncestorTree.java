/*
 * Walks up from a folder through its parents, collecting each folder found and the id of the root
 * where the walk stops. load clears earlier results before running, so the getters return null
 * before load and when account or folder id is null.
 */
package com.zallenor.impl.asynctreesize.util;

import com.zallenor.bean.UserFolder;
import com.zallenor.db.UserFolderTableDB;
import com.zallenor.util.PseudoFoldersUtil;

import java.util.ArrayList;

public class LoadAncestorTree {

	private Long root;
	private Long account;
	private ArrayList<UserFolder> ancestor;
	private Long folderid;
	public LoadAncestorTree(Long account,long folderid)
	{
		this.account = account;
		this.folderid=folderid;
	}
	private void reset()
	{
		root = null;
		ancestor=null;
	}
	public void load() throws Exception
	{
		reset();
		if(folderid==null || account==null)
		{
			return;
		}else if(PseudoFoldersUtil.isPseudoFolder(folderid))
		{
			root = folderid;
			return;
		}
		ancestor = new ArrayList<UserFolder>();
		loadAncestors();
	}
	
	private void loadAncestors() throws Exception
	{
		UserFolderTableDB userfolderdb = new UserFolderTableDB();
		UserFolder userfodler = null;
		Long _folderid = this.folderid;
		Long parent = null;
		// The starting folder is the first entry. The walk stops at a pseudo-folder parent, which
		// becomes root, or when a lookup returns null.
		while((userfodler =  userfolderdb.getUserFolder(this.account, _folderid))!=null)
		{
			parent = userfodler.getParent();
			ancestor.add(userfodler);
			_folderid = parent;
			if(PseudoFoldersUtil.isPseudoFolder(parent))
			{
				root = parent;
				break;	
			}
		}
		// Without a pseudo-folder stop, a last parent id of zero or below becomes root; for
		// example a chain ending at parent 0 gives root 0. If the first lookup finds nothing,
		// parent stays null and root stays null.
		if(root==null && parent!=null&& parent<=0)
		{
			root = parent;
		}
	}
	
	public Long getRoot() {
		return root;
	}
	public ArrayList<UserFolder> getAncestor() {
		return ancestor;
	}
	
	
}
