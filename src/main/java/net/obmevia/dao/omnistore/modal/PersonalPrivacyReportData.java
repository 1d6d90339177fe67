/*
 * Describes one file flagged in a privacy report: owner account, file id and name, the matched
 * snippet, status, version and last-modified date. It is Serializable with a fixed
 * serialVersionUID, so serialized instances can be read back as long as the field layout stays
 * compatible. Only privacySnippet can change after construction.
 */
package net.obmevia.dao.omnistore.modal;

import java.io.Serializable;
import java.sql.Date;

public class PersonalPrivacyReportData implements Serializable {
	private static final long serialVersionUID = -1758571922729953378L;
	private long account;
	private long fileId;
	private String rawFileName;
	private String privacySnippet;
	private int fileStatus;
	private Date lastModified;
	private int version;
	private String userId;
	
	/**
	 * Leaves userId null, so toString prints "userId=null".
	 */
	public PersonalPrivacyReportData(long account, long fileId, String rawFileName, String privacySnippet, int fileStatus, int version, Date lastModified) {
		this.account = account;
		this.fileId = fileId;
		this.rawFileName = rawFileName;
		this.privacySnippet = privacySnippet;
		this.fileStatus = fileStatus;
		this.version = version;
		this.lastModified = lastModified;
	}
	
	public PersonalPrivacyReportData(long account, String userId, long fileId, String rawFileName, String privacySnippet, int fileStatus, int version, Date lastModified) {
		this.account = account;
		this.userId = userId;
		this.fileId = fileId;
		this.rawFileName = rawFileName;
		this.privacySnippet = privacySnippet;
		this.fileStatus = fileStatus;
		this.version = version;
		this.lastModified = lastModified;
	}
	
	/**
	 * Sets only the two identifiers; the name, snippet and date stay null and status and version
	 * stay 0, until setPrivacySnippet fills in the snippet.
	 */
	public PersonalPrivacyReportData(long account, long fileId) {
		this.account = account;
		this.fileId = fileId;
	}
	
	public long getAccount() {
		return account;
	}

	public long getFileId() {
		return fileId;
	}

	public String getRawFileName() {
		return rawFileName;
	}

	public String getPrivacySnippet() {
		return privacySnippet;
	}

	public int getFileStatus() {
		return fileStatus;
	}

	public Date getLastModified() {
		return lastModified;
	}

	/**
	 * The only mutator, so a record made with the two-argument constructor can carry a snippet
	 * added later.
	 */
	public void setPrivacySnippet(String privacySnippet) {
		this.privacySnippet = privacySnippet;
	}
	
	public int getVersion() {
		return version;
	}
	
	public String getUserId() {
		return userId;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("PersonalPrivacyReportData [ \n\t\taccount=");
		builder.append(account);
		builder.append(", \n\t\tfileId=");
		builder.append(fileId);
		builder.append(", \n\t\trawFileName=");
		builder.append(rawFileName);
		builder.append(", \n\t\tprivacySnippet=");
		builder.append(privacySnippet);
		builder.append(", \n\t\tfileStatus=");
		builder.append(fileStatus);
		builder.append(", \n\t\tlastModified=");
		builder.append(lastModified);
		builder.append(", \n\t\tversion=");
		builder.append(version);
		builder.append(", \n\t\tuserId=");
		builder.append(userId);
		builder.append(" ]");
		return builder.toString();
	}
}
