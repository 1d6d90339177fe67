package com.brireria.tools.asyncdelete;

/**
 * One child file of a pending folder and the flag values to write to it.
 */
public class XFile {
	private long account;
	private long parent;
	private long fileid;
	private boolean isBackupFile;
	/**
	 * Boxed so a missing checksum id stays null instead of 0.
	 */
	private Long CSID;
	/**
	 * Target IsDeleted flag copied from the folder; 1 means the file is to be marked deleted.
	 */
	private int isDeleted;
	/**
	 * Target IsOrigDeleted flag copied from the folder; 1 means it is to be marked orig-deleted.
	 */
	private int isOrigDeleted;

	/**
	 * @return the account
	 */
	public long getAccount() {
		return account;
	}

	/**
	 * @param account
	 *            the account to set
	 */
	public void setAccount(long account) {
		this.account = account;
	}

	/**
	 * @return the parent
	 */
	public long getParent() {
		return parent;
	}

	/**
	 * @param parent
	 *            the parent to set
	 */
	public void setParent(long parent) {
		this.parent = parent;
	}

	/**
	 * @return the fileid
	 */
	public long getFileid() {
		return fileid;
	}

	/**
	 * @param fileid
	 *            the fileid to set
	 */
	public void setFileid(long fileid) {
		this.fileid = fileid;
	}

	/**
	 * @return the isBackupFile
	 */
	public boolean getIsBackupFile() {
		return isBackupFile;
	}

	/**
	 * @param isBackupFile
	 *            the isBackupFile to set
	 */
	public void setIsBackupFile(boolean isBackupFile) {
		this.isBackupFile = isBackupFile;
	}

	/**
	 * @return the CSID
	 */
	public Long getCSID() {
		return CSID;
	}

	/**
	 * @param CSID
	 *            the CSID to set
	 */
	public void setCSID(Long CSID) {
		this.CSID = CSID;
	}

	/**
	 * @return the isDeleted
	 */
	public int getIsDeleted() {
		return isDeleted;
	}

	/**
	 * @param isDeleted
	 *            the isDeleted to set
	 */
	public void setIsDeleted(int isDeleted) {
		this.isDeleted = isDeleted;
	}

	/**
	 * @return the isOrigDeleted
	 */
	public int getIsOrigDeleted() {
		return isOrigDeleted;
	}

	/**
	 * @param isOrigDeleted
	 *            the isOrigDeleted to set
	 */
	public void setIsOrigDeleted(int isOrigDeleted) {
		this.isOrigDeleted = isOrigDeleted;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("XFile [parent=");
		builder.append(parent);
		builder.append(", fileid=");
		builder.append(fileid);
		builder.append(", isBackupFile=");
		builder.append(isBackupFile);
		builder.append(", CSID=");
		builder.append(CSID);
		builder.append(", isDeleted=");
		builder.append(isDeleted);
		builder.append(", isOrigDeleted=");
		builder.append(isOrigDeleted);
		builder.append("]");
		return builder.toString();
	}

}
