/*
 * A mutable bean for one stored file version. The no-argument constructor leaves the four numbers
 * at 0 and the two paths and the creation time null until the setters fill them. No field is
 * checked or kept in step with another.
 */
package net.obmevia.dao.omnistore.modal;

import java.sql.Timestamp;

/**
 * One stored version of a file (FileDiffTrunkTable row); folderPath1/2 are the TrunkFolderPath1/2 columns.
 */
public class FileDiffTrunk {

	private long id;
	private long fileId;
	private long version;
	private long fileSize;
	private String folderPath1;
	private String folderPath2;
	private Timestamp createTime;

	public FileDiffTrunk() {
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getFileId() {
		return fileId;
	}

	public void setFileId(long fileId) {
		this.fileId = fileId;
	}

	public long getVersion() {
		return version;
	}

	public void setVersion(long version) {
		this.version = version;
	}

	public long getFileSize() {
		return fileSize;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public String getFolderPath1() {
		return folderPath1;
	}

	public void setFolderPath1(String folderPath1) {
		this.folderPath1 = folderPath1;
	}

	public String getFolderPath2() {
		return folderPath2;
	}

	public void setFolderPath2(String folderPath2) {
		this.folderPath2 = folderPath2;
	}

	public Timestamp getCreateTime() {
		return createTime;
	}

	/**
	 * The Timestamp is kept by reference, and getCreateTime returns that same object, so a change
	 * the caller makes later shows up here.
	 */
	public void setCreateTime(Timestamp createTime) {
		this.createTime = createTime;
	}

}
