/*
 * Folder bean for a user's tree. It adds an account, parent and folder ids, a deleted flag,
 * display and raw names, an attribute string and an index, and it can write its key fields as one
 * CSV line.
 */
package com.zallenor.bean;

public class UserFolder extends FolderEntity {
	
	private static final long serialVersionUID = 7815716187616819152L;
	private long account;
	/**
	 * Separate from the inherited parentid. The parent, folderid and id fields are all distinct,
	 * and tocsvFileString writes getId, not folderid.
	 */
	private long parent;
	private long folderid;
	/**
	 * Starts at -1, so the CSV line shows -1 for a folder whose flag was never set.
	 */
	private long isdeleted=-1;
	
	private String display;
	private String rawFolderName;
	private String attribute;
	private long index;
	
	
	public long getParent() {
		return parent;
	}
	public void setParent(long parent) {
		this.parent = parent;
	}
	public String getDisplay() {
		return display;
	}
	public void setDisplay(String display) {
		this.display = display;
	}
	public String getRawFolderName() {
		return rawFolderName;
	}
	public void setRawFolderName(String rawFolderName) {
		this.rawFolderName = rawFolderName;
	}
	public String getAttribute() {
		return attribute;
	}
	public void setAttribute(String attribute) {
		this.attribute = attribute;
	}
	public long getFolderid() {
		return folderid;
	}
	public void setFolderid(long folderid) {
		this.folderid = folderid;
	}
	public long getIndex() {
		return index;
	}
	public void setIndex(long index) {
		this.index = index;
	}
	public long getAccount() {
		return account;
	}
	public void setAccount(long account) {
		this.account = account;
	}
	
	public long getIsdeleted() {
		return isdeleted;
	}
	public void setIsdeleted(long isdeleted) {
		this.isdeleted = isdeleted;
	}
	
	/**
	 * A private separator of its own with no setter, so changes to the separator in
	 * FileDiffTrunkTable do not affect it.
	 */
	private static String Common=",";
	/**
	 * Joins account, id, parent and isdeleted with no trailing separator. For example, account 7,
	 * id 42, parent 5 and an unset flag give 7,42,5,-1.
	 */
	public String tocsvFileString(){
		StringBuilder sb=new StringBuilder();
		sb.append(account).append(Common);
		sb.append(this.getId()).append(Common);
		sb.append(parent).append(Common);
		sb.append(isdeleted);
		return sb.toString();
		
	}
	
	
	
	
	
	
	
	
}
