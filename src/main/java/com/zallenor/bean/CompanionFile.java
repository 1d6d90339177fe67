/*
 * Holds one record about a file and its companion: the original file's id, a string flag for
 * whether this entry is the original, two location strings, a type string and a last access time.
 * All fields start null and are only read and written through the accessors.
 */
package com.zallenor.bean;

import java.util.Date;

public class CompanionFile {
	private String origFileId;
	private String isOrigFile;
	private String location1;
	private String location2;	
	private Date lastAccessTime;
	private String type;

	
	public String getOrigFileId() {
		return origFileId;
	}
	public void setOrigFileId(String origFileId) {
		this.origFileId = origFileId;
	}
	public String getIsOrigFile() {
		return isOrigFile;
	}
	public void setIsOrigFile(String isOrigFile) {
		this.isOrigFile = isOrigFile;
	}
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
	public Date getLastAccessTime() {
		return lastAccessTime;
	}
	/**
	 * Stores the caller's Date object itself, so changing that Date afterwards also changes the
	 * value held here.
	 */
	public void setLastAccessTime(Date lastAccessTime) {
		this.lastAccessTime = lastAccessTime;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
}
