/*
 * Pairs a file or folder entry owned by one account with another account, carrying a privilege
 * number and a user id. All six values come in through the only constructor, and setters can
 * change them later.
 */
package net.obmevia.dao.omnistore.modal;

public class FsEntry2MateAccountInfoData {

	private long account;
	private long entryId;
	private long mateAccount;
	private boolean isFolder;
	private int privilege;
	private String userId;
	
	public long getAccount() {
		return account;
	}
	public void setAccount(long account) {
		this.account = account;
	}
	public long getEntryId() {
		return entryId;
	}
	public void setEntryId(long entryId) {
		this.entryId = entryId;
	}
	public long getMateAccount() {
		return mateAccount;
	}
	public void setMateAccount(long mateAccount) {
		this.mateAccount = mateAccount;
	}
	/**
	 * Uses the boolean JavaBeans naming isFolder and setFolder, so bean tools see a property
	 * called folder.
	 */
	public boolean isFolder() {
		return isFolder;
	}
	public void setFolder(boolean isFolder) {
		this.isFolder = isFolder;
	}
	public int getPrivilege() {
		return privilege;
	}
	public void setPrivilege(int privilege) {
		this.privilege = privilege;
	}
	
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	
	public FsEntry2MateAccountInfoData(long account, long entryId,
			long mateAccount, boolean isFolder, int privilege, String userId) {
		super();
		this.account = account;
		this.entryId = entryId;
		this.mateAccount = mateAccount;
		this.isFolder = isFolder;
		this.privilege = privilege;
		this.userId = userId;
	}
	
	
	/**
	 * Spreads the fields over several lines, each indented by two tabs, so the output spans
	 * multiple log lines rather than one.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("FsEntry2MateAccountInfoData [ \n\t\taccount=");
		builder.append(account);
		builder.append(", \n\t\tentryId=");
		builder.append(entryId);
		builder.append(", \n\t\tmateAccount=");
		builder.append(mateAccount);
		builder.append(", \n\t\tisFolder=");
		builder.append(isFolder);
		builder.append(", \n\t\tprivilege=");
		builder.append(privilege);
		builder.append(", \n\t\tuserId=");
		builder.append(userId);
		builder.append(" ]");
		return builder.toString();
	}
}
