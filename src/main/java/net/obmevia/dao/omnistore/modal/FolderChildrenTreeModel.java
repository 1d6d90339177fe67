/*
 * Holds one node of a folder subtree: account, folder id, display and raw names, parent id, two
 * deletion flags, tree level and a sort string. All accessors are plain getters and setters.
 */
package net.obmevia.dao.omnistore.modal;

public class FolderChildrenTreeModel {
	private long Account;
	private long FolderId;	
	private String Display;
	private long Parent;
	private String RawFolderName;
	
	/**
	 * The Booleans are boxed and start null; assigning a getter result to a boolean without a null
	 * check throws NullPointerException.
	 */
	private Boolean IsDeleted ;
	private Boolean IsOrigDeleted ;
	/**
	 * TreeLevel, the ids and Parent default to 0 when never set.
	 */
	private int TreeLevel ;
	private String Sort;
	
	public long getAccount() {
		return Account;
	}
	public void setAccount(long account) {
		this.Account = account;
	}
	public long getFolderId() {
		return FolderId;
	}
	public void setFolderId(long folderId) {
		this.FolderId = folderId;
	}
	
	public String getDisplay() {
		return Display;
	}
	
	public void setDisplay(String display) {
		this.Display = display;
	}
	
	public long getParent() {
		return Parent;
	}
	
	public void setParent(long parent) {
		this.Parent = parent;
	}
	
	public String getRawFolderName() {
		return RawFolderName;
	}
	
	public void setRawFolderName(String rawFolderName) {
		this.RawFolderName = rawFolderName;
	}
	
	public Boolean getIsDeleted() {
		return IsDeleted;
	}
	
	public void setIsDeleted(Boolean isDeleted) {
		this.IsDeleted = isDeleted;
	}
	
	public Boolean getIsOrigDeleted() {
		return IsOrigDeleted;
	}
	
	public void setIsOrigDeleted(Boolean isOrigDeleted) {
		this.IsOrigDeleted = isOrigDeleted;
	}
	
	public int getTreeLevel() {
		return TreeLevel;
	}
	
	public void setTreeLevel(int treeLevel) {
		this.TreeLevel = treeLevel;
	}
	
	public String getSort() {
		return Sort;
	}
	
	public void setSort(String sort) {
		this.Sort = sort;
	}
}
