/*
 * Holds the marks string on a file or folder entry, with the account, entry id and an optional
 * owner account. All five values are set once in the constructor, and there are no setters.
 */
package net.obmevia.dao.omnistore.modal;

/**
 * Marks set on a file or folder entry.
 */
public class FsEntryMarkModel {

	private long account;
	private long entryId;
	private boolean isFolder;
	private String marks;
	private Long entryOwnerAccount; // may be null
	public FsEntryMarkModel(long account, long entryId, boolean isFolder,
			String marks, Long entryOwnerAccount) {
		super();
		this.account = account;
		this.entryId = entryId;
		this.isFolder = isFolder;
		this.marks = marks;
		this.entryOwnerAccount = entryOwnerAccount;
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
	public String getMarks() {
		return marks;
	}
	/**
	 * A null result must be checked before it is unboxed into a long, or NullPointerException
	 * follows.
	 */
	public Long getEntryOwnerAccount() {
		return entryOwnerAccount;
	}
}
