/*
 * Folder node of the entity tree that holds its children in a list and links them when they are
 * added. addEntity sets each child's parent reference, root folder id and depth from this folder,
 * so a tree built from the top down carries correct depths.
 */
package com.zallenor.bean;

import java.util.ArrayList;
import java.util.List;

public class FolderEntity extends Entity {

	private static final long serialVersionUID = 1695708739003938766L;
	private long treesize;
	private String treesizestr;
	private int isbackupfolder=-1;
	private int ishidden=-1;
	/**
	 * Starts as an empty list, so addEntity never meets null. getChilds hands out this same list,
	 * and setChilds replaces it without setting the parent links of the new members.
	 */
	private List<Entity> childs=new ArrayList<Entity>();
	private long newTreesize;
	private boolean isusingquota;//这是在快照根目录中使用，是否在配额范围内，如果是false就 newtreesize==treesize
	
	
	public long getTreesize() {
		return treesize;
	}
	public void setTreesize(long treesize) {
		this.treesize = treesize;
	}
	public int getIsbackupfolder() {
		return isbackupfolder;
	}
	public void setIsbackupfolder(int isbackupfolder) {
		this.isbackupfolder = isbackupfolder;
	}
	/**
	 * Ignores null. Otherwise it appends the child and copies this folder's values, so a folder at
	 * depth 2 gives its child depth 3. The values are copied at call time, so set this folder's
	 * depth and root before adding children, or the children keep the old values.
	 */
	public void addEntity(Entity entity){
		if (entity==null) {
			return;
		}
		childs.add(entity);
		entity.setParentEntity(this);
		entity.setRootfolderid(this.getRootfolderid());
		entity.setDepth(this.getDepth()+1);
	}
	public int getIshidden() {
		return ishidden;
	}
	public void setIshidden(int ishidden) {
		this.ishidden = ishidden;
	}
	public List<Entity> getChilds() {
		return childs;
	}
	public void setChilds(List<Entity> childs) {
		this.childs = childs;
	}
	public String getTreesizestr() {
		return treesizestr;
	}
	public void setTreesizestr(String treesizestr) {
		this.treesizestr = treesizestr;
	}
	public long getNewTreesize() {
		return newTreesize;
	}
	public void setNewTreesize(long newTreesize) {
		this.newTreesize = newTreesize;
	}
	public boolean isIsusingquota() {
		return isusingquota;
	}
	public void setIsusingquota(boolean isusingquota) {
		this.isusingquota = isusingquota;
	}
	
	
}
