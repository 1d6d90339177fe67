package net.obmevia.dao.omnistore.modal;

/**
 * One FsEntry2Mate row: an entry (file or folder) of an account shared with a mate account, with
 * the mate's privilege (null when the column is NULL). Two rows are equal when they name the same
 * entry and the same mate, so a set holds each mate of an entry once.
 */
public class FsEntry2Mate {

	private long account;
	private long mateAccount;
	private long entryId;
	private boolean isFolder;
	private Integer privilege;

	public FsEntry2Mate(long account, long mateAccount, long entryId, boolean isFolder, Integer privilege) {
		this.account = account;
		this.mateAccount = mateAccount;
		this.entryId = entryId;
		this.isFolder = isFolder;
		this.privilege = privilege;
	}

	public long getAccount() {
		return account;
	}

	public long getMateAccount() {
		return mateAccount;
	}

	public long getEntryId() {
		return entryId;
	}

	public boolean isFolder() {
		return isFolder;
	}

	public Integer getPrivilege() {
		return privilege;
	}

	@Override
	public int hashCode() {
		// privilege is left out of the hash and of equals, so two rows that differ only in
		// privilege are equal. A set keeps whichever was added first. Both methods must keep using
		// the same four fields.
		final int prime = 31;
		int result = 1;
		// Folds each long into an int by XORing its high and low halves, as Long.hashCode does.
		result = prime * result + (int) (account ^ (account >>> 32));
		result = prime * result + (int) (mateAccount ^ (mateAccount >>> 32));
		result = prime * result + (int) (entryId ^ (entryId >>> 32));
		// 1231 and 1237 are the values Boolean.hashCode gives for true and false.
		result = prime * result + (isFolder ? 1231 : 1237);
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// getClass rather than instanceof, so an instance of a subclass is never equal to a plain
		// FsEntry2Mate.
		if (getClass() != obj.getClass())
			return false;
		FsEntry2Mate other = (FsEntry2Mate) obj;
		return account == other.account && mateAccount == other.mateAccount && entryId == other.entryId && isFolder == other.isFolder;
	}

	/**
	 * An entry as a map key: its id and whether it is a folder (file and folder ids are separate).
	 */
	public static class FsEntry {
		private long entryId;
		private boolean isFolder;

		public FsEntry(long entryId, boolean isFolder) {
			this.entryId = entryId;
			this.isFolder = isFolder;
		}

		public long getEntryId() {
			return entryId;
		}

		public boolean isFolder() {
			return isFolder;
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			// Same scheme as the outer class. The same id as a file and as a folder gives two
			// different keys.
			result = prime * result + (int) (entryId ^ (entryId >>> 32));
			result = prime * result + (isFolder ? 1231 : 1237);
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			FsEntry other = (FsEntry) obj;
			return entryId == other.entryId && isFolder == other.isFolder;
		}
	}
}
