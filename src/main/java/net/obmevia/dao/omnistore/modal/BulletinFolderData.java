/*
 * A serializable record linking an account to an entry, with a folder flag, an authorities string
 * and a creation date. Each constructor fills a different subset, and unset fields keep their
 * defaults: 0, false or null.
 */
package net.obmevia.dao.omnistore.modal;

import java.io.Serializable;
import java.sql.Date;

public class BulletinFolderData implements Serializable{
	private static final long serialVersionUID = -8187242214536657381L;
	private long id;
	private long account;
	private long entryId;
	private boolean isFolder;
	private String authorities;
	private Date createDate;
	
	/**
	 * Sets only entryId and account. Unlike the other constructors, entryId comes first in the
	 * parameter list, so mixing up the order swaps the two values silently.
	 */
	public BulletinFolderData(long entryId, long account) {
		this.entryId = entryId;
		this.account = account;
	}

	/**
	 * This is the only constructor that sets id; objects built any other way report an id of 0.
	 */
	public BulletinFolderData(long id, long account, long entryId, boolean isFolder,
			String authorities) {
		super();
		this.id = id;
		this.account = account;
		this.entryId = entryId;
		this.isFolder = isFolder;
		this.authorities = authorities;
	}
	
	public BulletinFolderData(long account, long entryId, boolean isFolder,
			String authorities) {
		super();
		this.account = account;
		this.entryId = entryId;
		this.isFolder = isFolder;
		this.authorities = authorities;
	}

	/**
	 * This is the only constructor that sets createDate, so getCreateDate returns null for objects
	 * built any other way.
	 */
	public BulletinFolderData(long account, long entryId, boolean isFolder,
			String authorities, Date createDate) {
		super();
		this.account = account;
		this.entryId = entryId;
		this.isFolder = isFolder;
		this.authorities = authorities;
		this.createDate = createDate;
	}

	public long getId() {
		return id;
	}

	public BulletinFolderData() {		
	}

	public long getAccount() {
		return account;
	}

	public long getEntryId() {
		return entryId;
	}

	public boolean isFolder() {
		return isFolder;
	}

	/**
	 * authorities is the only field that can change after construction.
	 */
	public void setAuthorities(String filter) {
		this.authorities = filter;
	}
	
	public String getAuthorities() {
		return authorities;
	}
	
	public Date getCreateDate() {
		return createDate;
	}

	/**
	 * The text leaves out id.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("BulletinFolderData [ \n\t\taccount=");
		builder.append(account);
		builder.append(", \n\t\tentryId=");
		builder.append(entryId);
		builder.append(", \n\t\tisFolder=");
		builder.append(isFolder);
		builder.append(", \n\t\tauthorities=");
		builder.append(authorities);
		builder.append(", \n\t\tcreateDate=");
		builder.append(createDate);
		builder.append(" ]");
		return builder.toString();
	}
}
