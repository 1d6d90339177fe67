/*
 * File bean that extends FileEntity with two location strings, deleted flags for the file and for
 * its original, a parent id and a raw file name.
 */
package com.zallenor.bean;

public class UserFile extends FileEntity{

	private static final long serialVersionUID = -3572858865286046661L;

	private String location1;
	private String location2;	
	/**
	 * A plain int that defaults to 0, unlike the -1 defaults in FileEntity; the same holds for
	 * isOrigDeleted.
	 */
	private int isDeleted;
	private int isOrigDeleted;
	/**
	 * A field of its own, apart from the inherited parentid, so setting one does not change the
	 * other.
	 */
	private long parent;
	private String rawFileName;
	
	public String getLocation1() {
		return location1;
	}
	public void setLocation1(String location1) {
		this.location1 = location1;
	}
	public String getLocation2() {
		return location2;
	}
	public void setLocation2(String location2) {
		this.location2 = location2;
	}
	public int getIsDeleted() {
		return isDeleted;
	}
	public void setIsDeleted(int isDeleted) {
		this.isDeleted = isDeleted;
	}
	public long getParent() {
		return parent;
	}
	public void setParent(long parent) {
		this.parent = parent;
	}
	public int getIsOrigDeleted() {
		return isOrigDeleted;
	}
	public void setIsOrigDeleted(int isOrigDeleted) {
		this.isOrigDeleted = isOrigDeleted;
	}
	public String getRawFileName() {
		return rawFileName;
	}
	public void setRawFileName(String rawFileName) {
		this.rawFileName = rawFileName;
	}
	
}
