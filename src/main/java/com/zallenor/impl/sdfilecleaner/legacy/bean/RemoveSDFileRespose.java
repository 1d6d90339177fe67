/*
 * Carries the outcome of removing one stored file: whether it existed, whether it was deleted, its
 * location, last-modified time and size.
 */
package com.zallenor.impl.sdfilecleaner.legacy.bean;

public class RemoveSDFileRespose {

	private boolean exists;
	private boolean delete;
	private String message;
	private String location;
	private long lastModified;
	private long filesize;

	public String getMessage() {
		// The message is built once from exists and delete and then cached, so flags set
		// afterwards do not change it. With both flags true it reads " file exists ,file deleted
		// ".
		if (message == null) {
			StringBuffer msg = new StringBuffer();
			if (exists) {
				msg.append(" file exists ");
			} else {
				msg.append(" file not exists ");
			}
			if (delete) {
				msg.append(",file deleted ");
			}
			message = msg.toString();
		}
		return message;
	}

	public boolean isExists() {
		return exists;
	}

	public void setExists(boolean exists) {
		this.exists = exists;
	}

	public boolean isDelete() {
		return delete;
	}

	public void setDelete(boolean delete) {
		this.delete = delete;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public long getLastModified() {
		return lastModified;
	}

	public void setLastModified(long lastModified) {
		this.lastModified = lastModified;
	}

	public long getFilesize() {
		return filesize;
	}

	public void setFilesize(long filesize) {
		this.filesize = filesize;
	}

}
