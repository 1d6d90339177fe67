/*
 * Restores an account's files that were deleted between starttime and endtime into a new recovery
 * folder under root. execute fetches the deleted files and creates the recovery folder, refusing
 * if a folder with that name already exists under root. FileClassifiedUtil then groups the files
 * by date into UserFolder rows. start_restore creates one subfolder per group under the recovery
 * folder, and movefile marks each file of that group not deleted and gives it the subfolder as
 * parent. On a Throwable, execute rolls back, keeps the message and returns 999, and the finally
 * block restores autocommit and closes DBResource.
 */
package com.zallenor.impl.recoverdeletedfile;

import com.zallenor.bean.Entity;
import com.zallenor.bean.UserFile;
import com.zallenor.bean.UserFolder;
import com.zallenor.core.LoggerManager;
import com.zallenor.core.Request;
import com.zallenor.db.UserFileTableDB;
import com.zallenor.db.UserFolderTableDB;
import com.zallenor.impl.recoverdeletedfile.util.FileClassifiedUtil;
import com.zallenor.resource.DBResource;

import java.util.List;
import java.util.UUID;

public class Recoverdeletedfile implements Request {
	/**
	 * -1 is the same default the client manager uses when the config leaves account or root unset.
	 */
	private long account = -1;
	private int root = -1;
	private String recoverfoldername;
	private String starttime;
	private String endtime;
	private String uuid;

	public Recoverdeletedfile() {
		uuid = UUID.randomUUID().toString();
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	private String message = "SUCCESS";

	public void setMessage(String message) {
		this.message = message;
	}

	@Override
	public int execute() throws Exception {
		int rc = 0;
		try {
			UserFileTableDB userFileTableDB = new UserFileTableDB();
			UserFolderTableDB userFolderTableDB = new UserFolderTableDB();
			LoggerManager.requestLog(this.getProgramKey(),"check recover folder");
			List<UserFile> list = userFileTableDB.getUserDeletedFiles(account,
					starttime, endtime);
			// This logs the list size before the null check below; a null list is logged as size
			// null and then handled as no records.
			LoggerManager.requestLog(this.getProgramKey(),"List UserFile size=" + (list == null ? null : list.size()));
			// With nothing to restore, execute returns 0 before any folder is created.
			if (list == null || list.size() == 0) {
				LoggerManager.requestLog(this.getProgramKey(),"no records");
				return rc;
			}
			long folderid = create_recover_folder(userFolderTableDB);
			// The folder id itself becomes the return code, so a refused or impossible folder
			// yields -1, not 999.
			if (folderid <= 0) {
				LoggerManager.requestLog(this.getProgramKey(),"create_recover_folder fail!");
				return (int) folderid;
			}
			FileClassifiedUtil util = new FileClassifiedUtil();
			// Each returned group carries its files as children, and movefile later casts those
			// children to UserFile.
			List<UserFolder> listUserFolder = util.classified_by_date(list);
			LoggerManager.requestLog(this.getProgramKey(),"start_restore");
			start_restore(folderid, listUserFolder);
			LoggerManager.requestLog(this.getProgramKey(),"finish");
		} catch (Throwable e) {
			LoggerManager.requestLog(this.getProgramKey(), e.getMessage(), e);
			setMessage(e.getMessage());
			DBResource.get().rollback();
			rc = 999;
			return rc;
		} finally {
			DBResource.get().setAutoCommit(true);
			DBResource.close();
		}
		return rc;
	}

	private void start_restore(long folderid, List<UserFolder> listUserFolder) throws Exception {
		UserFolderTableDB db = new UserFolderTableDB();
		long id = -1;
		for (UserFolder row : listUserFolder) {
			row.setParent(folderid);
			// The new subfolder is named after the group's raw folder name and gets fresh
			// timestamps from getAttribute.
			id = db.createUserFolder(this.account, folderid, this.getAttribute(),
					row.getRawFolderName(), root);
			// The generated id is stored on the row because movefile uses it as the new parent of
			// each file in the group.
			row.setId(id);
			movefile(row);
		}
	}

	private void movefile(UserFolder userFolder) throws Exception {
		UserFileTableDB db = new UserFileTableDB();
		UserFile userfile = null;
		int count = -1;
		for (Entity row : userFolder.getChilds()) {
			// A child that is not a UserFile throws ClassCastException, which execute turns into
			// 999 after rolling back.
			userfile = (UserFile) row;
			userfile.setParent(userFolder.getId());
			count = db.changeUserFileNotDelete(this.account, userfile.getId(),
					userfile.getParent(), this.root, userfile.getCsid(), false);
			// The update count is only logged, never checked, so a file that matched no row does
			// not stop the restore.
			LoggerManager.requestLog(this.getProgramKey(),"movefile = " + userfile.getId() + " ,count= " + count);
		}

	}

	private long create_recover_folder(UserFolderTableDB userFolderTableDB)
			throws Exception {
		if (userFolderTableDB != null) {
			List<UserFolder> list = userFolderTableDB.
					getUserFolders_with_parent_RawFolderName(this.account,
							root, this.recoverfoldername);
			// An existing folder with this name under root returns -1 with nothing written, so a
			// second run with the same name stops here.
			if (list.size() > 0) {
				LoggerManager.requestLog(this.getProgramKey(), "root=" + this.root + " recoverfoldername " + list.size());
				return -1;
			}
			// The recovery folder is created with root as parent and also as the last argument.
			long folderid = userFolderTableDB.createUserFolder(this.account,
					root, this.getAttribute(), this.recoverfoldername, root);
			return folderid;
		}
		return -1;
	}

	private String getAttribute() {
		// Seconds since the epoch; all three tags carry the same value T, as in
		// <creationtime>T</creationtime><lastaccesstime>T</lastaccesstime><lastwritetime>T</lastwritetime>.
		long time = System.currentTimeMillis() / 1000L;
		StringBuilder sb = new StringBuilder();
		sb.append("<creationtime>");
		sb.append(time).append("</creationtime><lastaccesstime>");
		sb.append(time).append("</lastaccesstime><lastwritetime>");
		sb.append(time).append("</lastwritetime>");
		return sb.toString();
	}

	@Override
	public String getKey() {
		// The key is the bare account id.
		return String.valueOf(this.account);
	}

	@Override
	public String getMessage() {
		StringBuilder sb = new StringBuilder("account=");
		sb.append(this.account).append(" msg ").append(this.message);
		return sb.toString();
	}

	@Override
	public String getProgramKey() {
		return this.uuid;
	}

	public long getAccount() {
		return account;
	}

	public void setAccount(long account) {
		this.account = account;
	}

	public int getRoot() {
		return root;
	}

	public void setRoot(int root) {
		this.root = root;
	}

	public String getRecoverfoldername() {
		return recoverfoldername;
	}

	public void setRecoverfoldername(String recoverfoldername) {
		this.recoverfoldername = recoverfoldername;
	}

	public String getStarttime() {
		return starttime;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

	public String getEndtime() {
		return endtime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}
}
