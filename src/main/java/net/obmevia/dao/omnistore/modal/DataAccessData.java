/*
 * An immutable record of an account's access to an entry: the entry id, a bulletin int, a raw
 * entry name, a folder flag, a client set, a folder quota, expiry and creation timestamps, and a
 * user id. Its two constructors fill different subsets of these fields and leave the rest null.
 */
package net.obmevia.dao.omnistore.modal;

import java.sql.Timestamp;

public class DataAccessData {
	private long account;
	private long entryId;
	private int bulletin;
	private String rawEntryName;
	private boolean isFolder;
	private String clientSet;
	/**
	 * folderQuota is stored as a String, not a number; nothing here parses or checks it.
	 */
	private String folderQuota;
	private Timestamp expiredTime;
	private Timestamp createdTime;
	private String userId;
	
	/**
	 * This constructor sets rawEntryName and leaves userId null.
	 */
	public DataAccessData(long account, long entryId, int bulletin,
			String rawEntryName, boolean isFolder, String clientSet,
			String folderQuota, Timestamp expiredTime, Timestamp createdTime) {
		super();
		this.account = account;
		this.entryId = entryId;
		this.bulletin = bulletin;
		this.rawEntryName = rawEntryName;
		this.isFolder = isFolder;
		this.clientSet = clientSet;
		this.folderQuota = folderQuota;
		this.expiredTime = expiredTime;
		this.createdTime = createdTime;
	}
	
	/**
	 * This constructor sets userId but omits rawEntryName, so getRawEntryName returns null for
	 * objects built this way.
	 */
	public DataAccessData(long account, long entryId, int bulletin, 
			boolean isFolder, String clientSet, String folderQuota, 
			Timestamp expiredTime, Timestamp createdTime, String userId) {
		super();
		this.account = account;
		this.entryId = entryId;
		this.bulletin = bulletin;
		this.isFolder = isFolder;
		this.clientSet = clientSet;
		this.folderQuota = folderQuota;
		this.expiredTime = expiredTime;
		this.createdTime = createdTime;
		this.userId = userId;
	}

	public long getAccount() {
		return account;
	}

	public long getEntryId() {
		return entryId;
	}

	public int getBulletin() {
		return bulletin;
	}

	public String getRawEntryName() {
		return rawEntryName;
	}

	public boolean isFolder() {
		return isFolder;
	}

	public String getClientSet() {
		return clientSet;
	}

	public String getFolderQuota() {
		return folderQuota;
	}

	public Timestamp getExpiredTime() {
		return expiredTime;
	}

	public Timestamp getCreatedTime() {
		return createdTime;
	}

	/**
	 * Each field goes on its own tab-indented line; Timestamp values print in its standard JDBC
	 * format, and a null prints as "null".
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("DataAccessData [ \n\t\taccount=");
		builder.append(account);
		builder.append(", \n\t\tentryId=");
		builder.append(entryId);
		builder.append(", \n\t\tbulletin=");
		builder.append(bulletin);
		builder.append(", \n\t\trawEntryName=");
		builder.append(rawEntryName);
		builder.append(", \n\t\tisFolder=");
		builder.append(isFolder);
		builder.append(", \n\t\tclientSet=");
		builder.append(clientSet);
		builder.append(", \n\t\tfolderQuota=");
		builder.append(folderQuota);
		builder.append(", \n\t\texpiredTime=");
		builder.append(expiredTime);
		builder.append(", \n\t\tcreatedTime=");
		builder.append(createdTime);
		builder.append(" ]");
		return builder.toString();
	}
}
