/*
 * Immutable-by-use holder linking a recipient account, an owner account and a folder id to an
 * alias folder name. It is set only in the constructor and exposed through getters.
 */
package net.obmevia.dao.omnistore.modal;

public class SharedFolderAliasModel {
	private long 	shareToAccount;
	private long 	ownerAccount;
	private long 	folderId;
	private String 	aliasFolderName;
	
	/**
	 * The parameter folderid is stored in the field folderId. The alias name may be null, since it
	 * is not checked.
	 */
	public SharedFolderAliasModel(long shareToAccount, long ownerAccount,  
					 			  long folderid, String aliasFolderName) {
		
		this.shareToAccount = shareToAccount;
		this.ownerAccount = ownerAccount;
		this.folderId = folderid;
		this.aliasFolderName = aliasFolderName;
		
	}
	
	public long getShareToAccount() {
		return shareToAccount;
	}
	
	public long getOwnerAccount() {
		return ownerAccount;
	}
	
	public long getFolderId() {
		return folderId;
	}
	
	public String getAliasFolderName() {
		return aliasFolderName;
	}
}
