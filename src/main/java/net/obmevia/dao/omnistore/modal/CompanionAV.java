/*
 * Holds one audio/video companion record. All fourteen fields are set once through the constructor
 * and have only getters, so the record itself cannot be changed afterwards. The two Date values
 * are the exception: the same objects are handed in and handed out, so they can still be changed
 * from outside.
 */
package net.obmevia.dao.omnistore.modal;

import java.util.Date;

/**
 * An audio/video companion of a file (CompanionAV row): the original or a transcode in one format, codec and resolution.
 */
public class CompanionAV {

	private String avId;
	private long origFileId;
	private boolean origFile;
	private String format;
	private String codec;
	private String resolution;
	private String fileName;
	private String location;
	private int state;
	private long fileSize;
	private Date createdTime;
	private Date lastAccessTime;
	private boolean deleted;
	private long estimatedOperationTime;

	/**
	 * Each argument is assigned to the field of the same name, and nothing is checked. Strings and
	 * Dates may be null, and the numbers take any value the caller gives. The Dates are kept by
	 * reference, not copied.
	 */
	public CompanionAV(String avId, long origFileId, boolean origFile, String format, String codec, String resolution, String fileName, String location, int state, long fileSize, Date createdTime, Date lastAccessTime, boolean deleted, long estimatedOperationTime) {
		this.avId = avId;
		this.origFileId = origFileId;
		this.origFile = origFile;
		this.format = format;
		this.codec = codec;
		this.resolution = resolution;
		this.fileName = fileName;
		this.location = location;
		this.state = state;
		this.fileSize = fileSize;
		this.createdTime = createdTime;
		this.lastAccessTime = lastAccessTime;
		this.deleted = deleted;
		this.estimatedOperationTime = estimatedOperationTime;
	}

	public String getAvId() {
		return avId;
	}

	public long getOrigFileId() {
		return origFileId;
	}

	public boolean isOrigFile() {
		return origFile;
	}

	public String getFormat() {
		return format;
	}

	public String getCodec() {
		return codec;
	}

	public String getResolution() {
		return resolution;
	}

	public String getFileName() {
		return fileName;
	}

	public String getLocation() {
		return location;
	}

	public int getState() {
		return state;
	}

	public long getFileSize() {
		return fileSize;
	}

	/**
	 * Returns the stored Date object itself, so a caller that changes it also changes this record.
	 * The same holds for getLastAccessTime.
	 */
	public Date getCreatedTime() {
		return createdTime;
	}

	public Date getLastAccessTime() {
		return lastAccessTime;
	}

	public boolean isDeleted() {
		return deleted;
	}

	public long getEstimatedOperationTime() {
		return estimatedOperationTime;
	}

}
