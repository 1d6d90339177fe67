/*
 * Holds one share code tied to a file-system entry, with a flag saying whether that entry is a
 * folder. The entry id, folder flag and code are fixed at construction. Only the row id and
 * creation time can be set later, so an object can be built first and have those two filled in
 * afterwards.
 */
package net.obmevia.dao.omnistore.modal;

import java.util.Date;

public class FsEntryShareCode {
	private Long shareCodeId;
	private long entryId;
	private boolean isFolder;
	private String shareCode;
	/**
	 * Null until it is given through the five-argument constructor or setCreatedTime.
	 */
	private Date createdTime;
	
	/**
	 * Creates a share code whose createdTime and shareCodeId are left null.
	 * @param entryId
	 * @param isFolder
	 * @param shareCode
	 */
	public FsEntryShareCode(long entryId, boolean isFolder, String shareCode){
		this(entryId, isFolder, shareCode, null, null);
	}
	
	public FsEntryShareCode(long entryId, boolean isFolder, String shareCode, Date createdTime, Long shareCodeId){
		this.entryId = entryId;
		this.isFolder = isFolder;
		this.shareCode = shareCode;
		this.createdTime = createdTime;
		this.shareCodeId = shareCodeId;
	}
	
	//Getter
	public long getEntryId() {
		return entryId;
	}

	public boolean isFolder() {
		return isFolder;
	}

	public String getShareCode() {
		return shareCode;
	}

	public Date getCreatedTime() {
		return createdTime;
	}

	public Long getShareCodeId() {
		return shareCodeId;
	}
	
	//Setter
	public void setShareCodeId(Long shareCodeId) {
		this.shareCodeId = shareCodeId;
	}

	public void setCreatedTime(Date createdTime) {
		this.createdTime = createdTime;
	}

}
