/*
 * Base node of a folder tree shared by the file and folder beans. It carries a numeric id, the
 * parent's id, a depth and a root folder id, plus a direct reference to the parent node.
 */
package com.zallenor.bean;

import java.io.Serializable;

public class Entity implements Serializable{

	private static final long serialVersionUID = 526454708736204891L;
	private long id;
	private long parentid;
	private long depth;
	/**
	 * Serialized with the node, so writing one entity also writes its whole chain of parents. It
	 * is kept apart from parentid, and FolderEntity.addEntity fills this reference and the depth
	 * but not parentid.
	 */
	private Entity parentEntity;
	private int rootfolderid;
	private String rootfolderidstr;
	
	
	
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public Entity getParentEntity() {
		return parentEntity;
	}
	public void setParentEntity(Entity parent) {
		this.parentEntity = parent;
	}
	public long getDepth() {
		return depth;
	}
	public void setDepth(long depth) {
		this.depth = depth;
	}
	public long getParentid() {
		return parentid;
	}
	public void setParentid(long parentid) {
		this.parentid = parentid;
	}
	public int getRootfolderid() {
		return rootfolderid;
	}
	public void setRootfolderid(int rootfolderid) {
		this.rootfolderid = rootfolderid;
	}
	public String getRootfolderidstr() {
		return rootfolderidstr;
	}
	public void setRootfolderidstr(String rootfolderidstr) {
		this.rootfolderidstr = rootfolderidstr;
	}
	
	
	
	
	
}
