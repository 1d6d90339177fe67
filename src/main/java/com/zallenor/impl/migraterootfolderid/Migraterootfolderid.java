/*
 * Moves one folder of an account under a new parent, then sets every item in the moved subtree to
 * the parent's root folder id. execute checks the ids and loads the folder. It finds the parent
 * first among the pseudo folders and then in the folder table, and walks the parent's ancestors to
 * refuse a move into the folder's own subtree. It then updates the parent link if needed and hands
 * the recursive rewrite to MigraterootfolderidUtil. The return code plus the message from
 * getMessage report the outcome, and any thrown error becomes 999 with its message.
 */
package com.zallenor.impl.migraterootfolderid;

import com.zallenor.bean.AccountInfo;
import com.zallenor.bean.FolderEntity;
import com.zallenor.bean.UserFolder;
import com.zallenor.core.LoggerManager;
import com.zallenor.core.Request;
import com.zallenor.db.UserFolderTableDB;
import com.zallenor.util.PseudoFoldersUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class Migraterootfolderid implements Request {
	private AccountInfo accountInfo;
	private String uuid;
	private long folderid;
	private long parent;
	
	public Migraterootfolderid(AccountInfo accountInfo,long folderid,long parent) {
		this.accountInfo=accountInfo;
		this.folderid=folderid;
		this.parent=parent;
		uuid= UUID.randomUUID().toString();
	}

	private String message="SUCCESS";
	public void setMessage(String message) {
		this.message=message;
	}
	
	/**
	 * Returns a new UserFolder whose id is parent and whose root folder id is parent cast to int,
	 * but only when parent matches a pseudo folder id; otherwise returns null.
	 */
	private UserFolder checkPseudoFolder(long parent){
		List<FolderEntity> list=PseudoFoldersUtil.getPseudoFolders();
		UserFolder userFolder=null;
		for(FolderEntity row:list){
			if(row.getId()==parent){
				userFolder= new UserFolder();
				((UserFolder) userFolder).setRootfolderid((int)parent);
				userFolder.setId(parent);
				break;
			}
		}
		return userFolder;
	}
	@Override
	public int execute() throws Exception {
		int rc = 0;
		try {
			LoggerManager.requestLog(this.getProgramKey(), "start");
			// Negative ids are refused before any database access.
			if(folderid<0 || parent<0){
				this
						.setMessage(new StringBuilder(
								"check folderid , parent error folderid=").append(folderid).append(",parent=").append(parent)
								.toString());
				return -1;
			}
			UserFolderTableDB userFolderTableDB = new UserFolderTableDB();
			UserFolder folder = userFolderTableDB.getUserFolder(accountInfo.getAccount(), folderid);
			if (folder == null) {
				this
						.setMessage(new StringBuilder(
								"get folderid error=").append(folderid)
								.toString());
				return -2;
			}
			LoggerManager.requestLog(this.getProgramKey(), "load folderid ok");
			
			// A pseudo folder id is resolved from the in-memory list; only when no pseudo folder
			// matches is the folder table queried.
			UserFolder parentfolder=checkPseudoFolder(parent);
			if(parentfolder==null){
				parentfolder=userFolderTableDB.getUserFolder(accountInfo.getAccount(), parent);
			}
			// A missing parent, a parent inside the subtree and a failed update all return -3, so
			// only the message tells them apart.
			if (parentfolder == null) {
				this
						.setMessage(new StringBuilder(
								"get folderid error=").append(parent)
								.toString());
				return -3;
			}
			LoggerManager.requestLog(this.getProgramKey(), "check parent ok");
			// Follows parent links upward from the new parent; for example, with folderid=5,
			// parent=9, 9 under 7 and 7 under 5, the walk reaches 5 and the move is refused. The
			// visited set stops the loop if an id repeats.
			long ancestor=parent;
			Set<Long> visited=new HashSet<Long>();
			while(visited.add(ancestor)){
				if(ancestor==folderid){
					this.setMessage(new StringBuilder("parent is inside folderid subtree parent=").append(parent).toString());
					return -3;
				}
				// The walk ends at a pseudo folder or at an id the table does not return.
				UserFolder ancestorFolder=checkPseudoFolder(ancestor)!=null?null:userFolderTableDB.getUserFolder(accountInfo.getAccount(), ancestor);
				if(ancestorFolder==null){
					break;
				}
				ancestor=ancestorFolder.getParent();
			}
			// When the folder already has this parent, no update is made but the root id migration
			// below still runs.
			if(folder.getParent()!=parent){
				int update=userFolderTableDB.chageUserFolderParent(accountInfo.getAccount(), folderid, parent);
				// Any row count other than exactly one counts as failure.
				if(update!=1){
					this
					.setMessage(new StringBuilder(
							"move folderid to parent fail !")
							.toString());
					return -3;
				}
				LoggerManager.requestLog(this.getProgramKey(), "move folderid to parent ok");
			}
			// For a pseudo folder parent, the root folder id passed on is the parent id itself.
			MigraterootfolderidUtil util= new MigraterootfolderidUtil(getProgramKey(),accountInfo.getAccount(),folderid,parentfolder.getRootfolderid());
			util.start();
			LoggerManager.requestLog(this.getProgramKey(), "migrate rootfolder ok");
		} catch (Throwable e) {
			LoggerManager.requestLog(this.getProgramKey(), e.getMessage(), e);
			this.setMessage(e.getMessage());
			rc = 999;
		}
		return rc;
	}

	@Override
	public String getKey() {
		return this.accountInfo.getUserid();
	}

	@Override
	public String getMessage() {
		StringBuilder sb = new StringBuilder("account=");
		sb.append(this.accountInfo.getAccount()).append(" msg ").append(
				this.message);
		return sb.toString();
	}

	@Override
	public String getProgramKey() {
		return this.uuid;
	}

}
