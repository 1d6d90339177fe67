/*
 * File node of the entity tree, adding sizes, a backup flag, a version number, a csid string and a
 * time string to the inherited id, parent and depth. Numeric fields start at -1, which lets
 * callers tell a value that was never set from a real zero.
 */
package com.zallenor.bean;

public class FileEntity extends Entity{

	private static final long serialVersionUID = -5650192140481794876L;
	/*
	 *文件的prevsize就是file及其快照的size
	 */
	private long pastVersionSize=-1;
	
	private long filesize=-1;
	
	/**
	 * An int rather than a boolean, so -1 can mark the flag as not yet known.
	 */
	private int isbackupfile=-1;
	/**
	 * Text form of the past-version size. This class stores it separately and never derives it
	 * from pastVersionSize, so updating one does not update the other.
	 */
	private String pastVersionSizestr;
	
	
	/**
	 * Kept apart from pastVersionSize so that two sizes can be held side by side; it also starts
	 * at -1.
	 */
	private long newPastVersionSize=-1;
	
	
	
	
	private long  version=-1;
	private String  csid;
	private String time;
	
	
	
	
	
	
	public long getPastVersionSize() {
		return pastVersionSize;
	}
	public void setPastVersionSize(long pastVersionSize) {
		this.pastVersionSize = pastVersionSize;
	}
	public long getFilesize() {
		return filesize;
	}
	public void setFilesize(long filesize) {
		this.filesize = filesize;
	}
	public int getIsbackupfile() {
		return isbackupfile;
	}
	public void setIsbackupfile(int isbackupfile) {
		this.isbackupfile = isbackupfile;
	}
	public String getPastVersionSizestr() {
		return pastVersionSizestr;
	}
	public void setPastVersionSizestr(String pastVersionSizestr) {
		this.pastVersionSizestr = pastVersionSizestr;
	}
	public long getNewPastVersionSize() {
		return newPastVersionSize;
	}
	public void setNewPastVersionSize(long newPastVersionSize) {
		this.newPastVersionSize = newPastVersionSize;
	}
	public long getVersion() {
		return version;
	}
	public void setVersion(long version) {
		this.version = version;
	}
	public String getCsid() {
		return csid;
	}
	public void setCsid(String csid) {
		this.csid = csid;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	
	
	
	
	
	
	
	
}
