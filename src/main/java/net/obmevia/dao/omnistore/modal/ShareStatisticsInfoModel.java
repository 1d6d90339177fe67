/*
 * Value holder pairing a user id and an optional linked account with a folder quota, a tree size
 * and an ownership flag. Everything is set once in the constructor. There are no setters, so an
 * instance does not change after construction.
 */
package net.obmevia.dao.omnistore.modal;

public class ShareStatisticsInfoModel {
	private boolean				isOwner;
	/**
	 * A boxed Long, so it may be null. Callers unboxing it into a long would then get
	 * NullPointerException; toString prints "null" instead.
	 */
	private Long				mateAccount;
	private String				userId;
	private int					folderQuota;
	private int 				treeSize;
	
	public ShareStatisticsInfoModel(boolean isOwner, Long mateAccount, String userId,
								    int folderQuota, int treeSize) {
		
		this.isOwner 		= isOwner;
		this.mateAccount 	= mateAccount;
		this.userId 		= userId;
		this.folderQuota 	= folderQuota;
		this.treeSize 		= treeSize;
	
	}

	public boolean isOwner() {
		return isOwner;
	}

	public Long getMateAccount() {
		return mateAccount;
	}

	public String getUserId() {
		return userId;
	}

	public int getFolderQuota() {
		return folderQuota;
	}

	public int getTreeSize() {
		return treeSize;
	}
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// Produces a multi-line string, putting each field on its own line indented by two tabs,
		// suited to log output rather than parsing.
		builder.append("ShareStatisticsInfoModel [ \n\t\tisOwner=");
		builder.append(isOwner);
		builder.append(", \n\t\tmateAccount=");
		builder.append(mateAccount);
		builder.append(", \n\t\tuserId=");
		builder.append(userId);
		builder.append(", \n\t\tfolderQuota=");
		builder.append(folderQuota);
		builder.append(", \n\t\ttreeSize=");
		builder.append(treeSize);
		builder.append(" ]");
		return builder.toString();
	}
	
	
}
