/*
 * Maps one row of a user file table into a bean and can render some of its fields as a CSV line.
 * The constructor always reads account, file id, deleted flag and CSID. It reads the remaining
 * columns only when the row is marked deleted, so for live rows those fields keep their defaults
 * (0, false or null). tocsvFileString and header emit the same eleven columns in the same order,
 * so header() can serve as the first line above lines from tocsvFileString. removeStatus,
 * attribute and the two location status strings are filled only through setters.
 */
package com.zallenor.impl.sdfilecleaner.legacy.bean;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

public class UserFileTableModel {
	/**
	 * These labels name the ResultSet columns read by the constructor and also form the CSV
	 * header, so renaming one changes both the column the query must provide and the header text.
	 */
	private static final String IS_BACKUP_FILE = "IsBackupFile";
	private static final String RAW_FILE_NAME = "RawFileName";
	private static final String IS_ORIG_DELETED = "IsOrigDeleted";
	private static final String VERSION = "Version";
	private static final String TOTAL_TRUNK = "TotalTrunk";
	private static final String TIME = "Time";
	private static final String IS_ENCRYPTED = "IsEncrypted";
	private static final String DISPLAY = "Display";
	private static final String LOCATION2 = "Location2";
	private static final String LOCATION1 = "Location1";
	private static final String FILE_SIZE = "FileSize";
	private static final String PARENT = "Parent";
	private static final String CSID = "CSID";
	private static final String IS_DELETED = "IsDeleted";
	private static final String FILE_ID = "FileId";
	private static final String ACCOUNT = "Account";
	private String removeStatus;
	private long account;
	private long fileId;
	private long parent;
	private String display;
	private long fileSize;
	private String location1;
	private String location2;
	private String attribute;
	private boolean isDeleted;
	private boolean isEncrypted;
	private Date time;
	private long totalTrunk;
	private long version;
	private boolean isOrigDeleted;
	private String uploadIP;
	private boolean isInfected;
	private Date lastScanTime;
	private String virusPatternFileVersion;
	private String fileExtension;
	private String rawFileName;
	private String mimeType;
	private boolean isBackupFile;
	private short status;
	private String location1Status;
	private String location2Status;
	/**
	 * Boxed so that a SQL NULL in CSID stays null instead of becoming 0.
	 * DeletedUserFiletableFilter skips rows whose CSID is null.
	 */
	private Long csid = null;

	/**
	 * Fields follow header() order, separated by Common with no quoting, and null strings or a
	 * null csid print as "null". For example, a live row with account 7, fileId 12 and no CSID
	 * gives "7,12,false,null,0,null,0,null,null,null,false".
	 */
	public String tocsvFileString() {

		StringBuilder sb = new StringBuilder();
		sb.append(account).append(Common);
		sb.append(fileId).append(Common);
		sb.append(isDeleted).append(Common);
		sb.append(csid).append(Common);
		sb.append(parent).append(Common);
		sb.append(display).append(Common);
		sb.append(fileSize).append(Common);
		sb.append(location1).append(Common);
		sb.append(location2).append(Common);
		sb.append(rawFileName).append(Common);
		sb.append(isBackupFile);

		return sb.toString();

	}

	/**
	 * Static, so it is set when the class loads, before either method can run, and declaring it
	 * after tocsvFileString does not matter.
	 */
	private static String Common = ",";

	/**
	 * Static, so a writer can emit the header line before any row object exists.
	 */
	public static String header() {

		StringBuilder sb = new StringBuilder();
		sb.append(ACCOUNT).append(Common);
		sb.append(FILE_ID).append(Common);
		sb.append(IS_DELETED).append(Common);
		sb.append(CSID).append(Common);
		sb.append(PARENT).append(Common);
		sb.append(DISPLAY).append(Common);
		sb.append(FILE_SIZE).append(Common);
		sb.append(LOCATION1).append(Common);
		sb.append(LOCATION2).append(Common);
		sb.append(RAW_FILE_NAME).append(Common);
		sb.append(IS_BACKUP_FILE);

		return sb.toString();

	}

	/**
	 * Reads the ResultSet's current row without moving the cursor. Asking for a label the result
	 * set lacks throws SQLException, so the query must supply Account, FileId, IsDeleted and CSID,
	 * and for deleted rows every column read below.
	 */
	public UserFileTableModel(ResultSet rset) throws SQLException {
		account = rset.getLong(ACCOUNT);
		fileId = rset.getLong(FILE_ID);
		isDeleted = rset.getBoolean(IS_DELETED);
		// getObject is checked first because getLong returns 0 for SQL NULL, which could not be
		// told apart from a real id 0.
		if (rset.getObject(CSID) != null) {
			csid = rset.getLong(CSID);
		}

		// Only deleted rows load the rest. time in particular stays null for live rows, which is
		// why DeletedUserFiletableFilter calls getTime only after isDeleted is true.
		if (isDeleted) {
			parent = rset.getLong(PARENT);
			display = rset.getString(DISPLAY);
			fileSize = rset.getLong(FILE_SIZE);
			location1 = rset.getString(LOCATION1);
			location2 = rset.getString(LOCATION2);
			isEncrypted = rset.getBoolean(IS_ENCRYPTED);
			// getTimestamp returns a java.sql.Timestamp, a Date subclass, and gives null for SQL
			// NULL.
			time = rset.getTimestamp(TIME);
			totalTrunk = rset.getLong(TOTAL_TRUNK);
			version = rset.getLong(VERSION);
			isOrigDeleted = rset.getBoolean(IS_ORIG_DELETED);
			uploadIP = rset.getString("UploadIP");
			isInfected = rset.getBoolean("IsInfected");
			lastScanTime = rset.getTimestamp("LastScanTime");
			virusPatternFileVersion = rset.getString("VirusPatternFileVersion");
			fileExtension = rset.getString("FileExtension");
			rawFileName = rset.getString(RAW_FILE_NAME);
			mimeType = rset.getString("MimeType");
			isBackupFile = rset.getBoolean("IsBackupFile");
			status = rset.getShort("Status");
		}

	}

	public String getRemoveStatus() {
		return removeStatus;
	}

	public void setRemoveStatus(String removeStatus) {
		this.removeStatus = removeStatus;
	}

	public long getAccount() {
		return account;
	}

	public void setAccount(long account) {
		this.account = account;
	}

	public long getFileId() {
		return fileId;
	}

	public void setFileId(long fileId) {
		this.fileId = fileId;
	}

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

	public long getFileSize() {
		return fileSize;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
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

	public String getAttribute() {
		return attribute;
	}

	public void setAttribute(String attribute) {
		this.attribute = attribute;
	}

	public boolean isDeleted() {
		return isDeleted;
	}

	public void setDeleted(boolean isDeleted) {
		this.isDeleted = isDeleted;
	}

	public boolean isEncrypted() {
		return isEncrypted;
	}

	public void setEncrypted(boolean isEncrypted) {
		this.isEncrypted = isEncrypted;
	}

	public Date getTime() {
		return time;
	}

	public void setTime(Date time) {
		this.time = time;
	}

	public long getTotalTrunk() {
		return totalTrunk;
	}

	public void setTotalTrunk(long totalTrunk) {
		this.totalTrunk = totalTrunk;
	}

	public long getVersion() {
		return version;
	}

	public void setVersion(long version) {
		this.version = version;
	}

	public boolean isOrigDeleted() {
		return isOrigDeleted;
	}

	public void setOrigDeleted(boolean isOrigDeleted) {
		this.isOrigDeleted = isOrigDeleted;
	}

	public String getUploadIP() {
		return uploadIP;
	}

	public void setUploadIP(String uploadIP) {
		this.uploadIP = uploadIP;
	}

	public boolean isInfected() {
		return isInfected;
	}

	public void setInfected(boolean isInfected) {
		this.isInfected = isInfected;
	}

	public Date getLastScanTime() {
		return lastScanTime;
	}

	public void setLastScanTime(Date lastScanTime) {
		this.lastScanTime = lastScanTime;
	}

	public String getVirusPatternFileVersion() {
		return virusPatternFileVersion;
	}

	public void setVirusPatternFileVersion(String virusPatternFileVersion) {
		this.virusPatternFileVersion = virusPatternFileVersion;
	}

	public String getFileExtension() {
		return fileExtension;
	}

	public void setFileExtension(String fileExtension) {
		this.fileExtension = fileExtension;
	}

	public String getRawFileName() {
		return rawFileName;
	}

	public void setRawFileName(String rawFileName) {
		this.rawFileName = rawFileName;
	}

	public String getMimeType() {
		return mimeType;
	}

	public void setMimeType(String mimeType) {
		this.mimeType = mimeType;
	}

	public boolean isBackupFile() {
		return isBackupFile;
	}

	public void setBackupFile(boolean isBackupFile) {
		this.isBackupFile = isBackupFile;
	}

	public short getStatus() {
		return status;
	}

	public void setStatus(short status) {
		this.status = status;
	}

	public String getLocation1Status() {
		return location1Status;
	}

	public void setLocation1Status(String location1Status) {
		this.location1Status = location1Status;
	}

	public String getLocation2Status() {
		return location2Status;
	}

	public void setLocation2Status(String location2Status) {
		this.location2Status = location2Status;
	}

	/**
	 * Accepts null, which tocsvFileString prints as "null" and DeletedUserFiletableFilter treats
	 * as having no checksum to update.
	 */
	public void setCSID(Long csid) {
		this.csid = csid;
	}

	public Long getCSID() {
		return this.csid;
	}

}
