/*
 * Performs the checks and database work behind moving folders and browsing a folder for a storage
 * account. For a move, the token and lock checks run first. The group-aware checks then decide
 * which account owns the folders, and the source and target folders are validated. restoreFolder
 * then moves each folder in its own commit and renames it when a sibling name clashes. For
 * browsing, pickOrderBy and pickDirection build ORDER BY fragments, and getFolderData and
 * getFileData read one page of folders first and then files, sharing one pointer/range array.
 * setPage builds the page summary. checkRequestFolders stores IsBackupFolder on the instance and
 * checkBackupComputer reads it, so both must run on the same instance in that order.
 */
package net.obmevia.api.ir;

import com.brireria.api.inforelay.Page;
import com.brireria.api.ir.bo.FolderRemoveAction;
import com.brireria.api.ir.bo.HttpHeaderExtractor;
import com.brireria.api.json.BrowseFolderResquest;
import com.brireria.dao.omnistore.PackageAttrDAO;
import com.brireria.dao.omnistore.SystemFolderManager;
import com.zallenor.api.filerelay.SimplifyFile;
import com.zallenor.api.filerelay.SimplifyFolder;
import com.zallenor.api.filerelay.SimplifyFolderBrowseRequest;
import com.zallenor.api.filerelay.SimplifyPage;
import com.zallenor.dao.omnistore.model.AccountModel;
import com.zallenor.dao.omnistore.model.PackageAttrModel;
import com.zallenor.dao.omnistore.model.UserFolderModel;
import com.zallenor.http.api.APIException;
import com.zallenor.http.api.HttpRequestWrapper;
import com.zallenor.utils.DBUtils;
import com.zallenor.utils.StringUtils;
import com.zallenor.utils.codec.Base64;
import com.zallenor.utils.log.ThreadLocalLogger;

import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.Map;

import net.obmevia.dao.omnistore.AccountInfoDAO;
import net.obmevia.dao.omnistore.BackupComputerTableDAO;
import net.obmevia.dao.omnistore.CheckNameDuplicationDAO;
import net.obmevia.dao.omnistore.ConnectionUtil;
import net.obmevia.dao.omnistore.GroupAwareEntryManager;
import net.obmevia.dao.omnistore.GroupAwareEntryManager.GroupAwareAccessibility;
import net.obmevia.dao.omnistore.LocaleTableDAO;
import net.obmevia.dao.omnistore.MimeTypeDAO;
import net.obmevia.dao.omnistore.PendingDeleteFolderDAO;
import net.obmevia.dao.omnistore.PendingUpdateTreeSizeAndQuotaDAO;
import net.obmevia.dao.omnistore.PseudoFolderDAO;
import net.obmevia.dao.omnistore.UserDefaultFoldersDAO;
import net.obmevia.dao.omnistore.UserFileTableDAO;
import net.obmevia.dao.omnistore.UserFolderTableDAO;
import net.obmevia.dao.omnistore.UserQuotaTableDAO;
import net.obmevia.dao.omnistore.modal.PseudoFolder;
import net.obmevia.dao.omnistore.modal.ServiceQuotaAndTokenModel;
import net.obmevia.dao.omnistore.modal.UserCapacityAndQuotaModal;
import net.obmevia.dao.omnistore.modal.UserDefaultFoldersModal;
import net.obmevia.dao.omnistore.modal.UserFolderTable;

import org.apache.log4j.Logger;

/**
 * Each instance carries mutable state in the three fields below, and many methods overwrite it
 * just before throwing, so one instance serves one request at a time.
 */
public class FolderOperateManager {

	// backup folder read only usage
	private boolean IsBackupFolder = false;

	/**
	 * Last code recorded before a throw; it starts at 0 and no success path resets it, so after a
	 * failure it keeps the failing code.
	 */
	private int errorcode = 0;

	/**
	 * Message partner of errorcode, starting as "SUCCESS"; like errorcode it is written only by
	 * some methods, not on every exception.
	 */
	private String errormessage = "SUCCESS";

	/**
	 * Resolves the token through CacheToken and copies the user id into the request attribute
	 * "filerelay.userid", plus "filerelay.sid" when the token has a sid, so later handlers can
	 * read them from the request. A failed check is recorded in errorcode/errormessage and
	 * rethrown with the same code and the original as cause.
	 */
	public ServiceQuotaAndTokenModel validateToken(
			HttpRequestWrapper req, String token)
			throws APIException {
		// check token
		ServiceQuotaAndTokenModel sqtm;
		try {
			sqtm = CacheToken.CheckToken(token);
			req.setAttribute("filerelay.userid", sqtm.getUserId());
			if (null != sqtm.getSid()) {
				req.setAttribute("filerelay.sid", sqtm.getSid());
			}
			ThreadLocalLogger.getInstance().info(" Check Token ok ");
		} catch (APIException e) {
			errormessage = "Check Token error: " + e.getMessage();
			errorcode = e.getErrorCode();
			throw new APIException(errorcode, errormessage, e);
		}
		// return to Controller
		return sqtm;
	}

	/**
	 * Returns the account the operation should act on. With isGroupAware false the payload account
	 * comes back with no checks. With it true, the sid/program key is verified and the source
	 * folders go through checkAvailableList, and the owner of the first folder replaces the
	 * payload account when they differ. Example: payload account 100 asking about folders that
	 * account 200 owns and shares with it returns 200.
	 */
	public long checkGroupAware(long account, String userId, String[] folderId,
			boolean isGroupAware, HttpHeaderExtractor container, int operation)
			throws APIException {
		// Keeps the payload value so it can be compared with the owner and logged next to the
		// replacement.
		long operateAccount;
		if (isGroupAware) {
			operateAccount = account;
			checkSidAndProgramKey(container, userId);
			GroupAwareAccessibility accessibility = checkAvailableList(folderId,
					operateAccount, operation);

			if (accessibility.getOwnerAccount() == operateAccount) {
				ThreadLocalLogger.getInstance().info(
						"account is same, don't change!");
			} else {
				// Don't trust payload, use owner account instead.
				account = accessibility.getOwnerAccount();
				ThreadLocalLogger.getInstance().info(
						StringUtils.strcat("payload account = ",
								String.valueOf(operateAccount),
								" ,change to account = ",
								String.valueOf(account)));
			}
		}
		ThreadLocalLogger.getInstance().debug(
				"through checkGroupAware function");
		return account;
	}

	/**
	 * Same as the other overload, but when the owner differs from the payload account it also runs
	 * checkParentIsGroup. That call throws unless the move target lies under the same shared root
	 * as the sources, and otherwise supplies the owner account.
	 */
	public long checkGroupAware(long account, String userId, String[] folderId,
			long parent, boolean isGroupAware, HttpHeaderExtractor container, int operation)
			throws APIException {
		long operateAccount;
		if (isGroupAware) {
			operateAccount = account;
			checkSidAndProgramKey(container, userId);
			GroupAwareAccessibility accessibility = checkAvailableList(folderId,
					operateAccount, operation);

			if (accessibility.getOwnerAccount() == operateAccount) {
				ThreadLocalLogger.getInstance().info(
						"account is same, don't change!");
			} else {
				// The operation passed to checkParentIsGroup is the fixed value 8 here, not the
				// caller's operation argument.
				account = checkParentIsGroup(accessibility, parent, operateAccount, 8);
				// Don't trust payload, use owner account instead.
				ThreadLocalLogger.getInstance().info(
						StringUtils.strcat("payload account = ",
								String.valueOf(operateAccount),
								" ,change to account = ",
								String.valueOf(account)));
			}
		}
		ThreadLocalLogger.getInstance().debug(
				"through checkGroupAware function");
		return account;
	}

	/**
	 * Turns a comma-separated id string into an array of distinct ids in input order, keeping at
	 * most RemoveFolderMax of them. Non-numeric entries are skipped, and an entry equal to
	 * targetFolder throws 215. Example with max 10 and target 9: "5,abc,5,7" gives "5" kept, "abc"
	 * skipped, the second "5" dropped as duplicate and "7" kept, so the result is ["5","7"]. No
	 * numeric entry throws 225, as does a pseudo folder inside a batch of more than one.
	 */
	public String[] refreshFolders(int RemoveFolderMax,String folders,String targetFolder,PseudoFolderDAO PseudoFolder) throws APIException{
		// split drops trailing empty strings but keeps inner ones, and those inner empties later
		// fail parseLong and are skipped.
		String[] folderLsit=folders.split(",");
		int index=0;
		String[] tmp=null;
		// tmp only needs room for as many ids as can be accepted, which is the smaller of the list
		// length and the cap.
		if(folderLsit.length>RemoveFolderMax){
			tmp=new String[RemoveFolderMax];
		}else{
			tmp=new String[folderLsit.length];
		}
		StringBuilder folderlist=null;
		boolean havePseudoFolder=false;
		for(String folderId : folderLsit){
			// The target is compared as text before parsing, so "07" is not treated as equal to a
			// target of "7".
			if(folderId.equalsIgnoreCase(targetFolder)) throw new APIException(215,"Destination folder is itself");
			try{
				// The pseudo check runs before the duplicate check, so a repeated pseudo id still
				// sets the flag; a parse failure jumps to the catch with nothing stored.
				if (PseudoFolder.IsPseudoFolder(Long.parseLong(folderId))) havePseudoFolder=true;
				if(null==folderlist){
					folderlist=new StringBuilder();
					folderlist.append(folderId);
					tmp[index]=folderId;
				}else{
					boolean isAddAry=true;
					// Unfilled slots of tmp are null and never equal an id, so a linear scan over
					// the whole array is enough.
					for(String unit:tmp){
						if(folderId.equals(unit))isAddAry=false;
					}
					if(isAddAry){
						folderlist.append(","+folderId);
						tmp[index]=folderId;
					}else{
						// Undoes the index++ at the loop end so a duplicate takes no slot in tmp.
						index--;
					}
				}
			}catch(Exception e){
				// Same offset for entries that are not numbers, so they neither count toward the
				// cap nor leave a gap.
				index--;
			}
			// Stops as soon as RemoveFolderMax distinct ids are accepted; entries after that,
			// including one equal to targetFolder, are never examined.
			index++;if(index==RemoveFolderMax) break;
		}
		// index counts accepted ids, so 0 means every entry was skipped.
		if(0==index) throw new APIException(225,"non of input folders is number");
		// index above 1 means at least two distinct ids were kept, and a pseudo folder may only
		// move alone.
		if(index>1&&havePseudoFolder) throw new APIException(225,"PseudoFolder can't batch move.");
		// Built from folderlist rather than tmp so the returned array has no null slots left from
		// skipped entries.
		return folderlist.toString().split(",");
	}

	/**
	 * Runs on the caller's connection, so committing or rolling back is the caller's job; an
	 * update count below 1 is turned into an SQLException.
	 */
	public void moveToTarget(long account,String[] folders, long folderId, Connection conn)
			throws SQLException {
		if (UserFolderTableDAO.moveToTarget(conn, account, folders, folderId) < 1) {
			throw new SQLException("move folder To Target fail ");
		}
	}

	/**
	 * A locked account throws code 999 inside the try, and the catch below wraps it again. The
	 * caller therefore sees code 999 with the message "CheckAccountIsLocked fail: This
	 * Account(<account>) is in the locked list!", and the same path wraps any APIException raised
	 * by AccountLock.
	 */
	public void checkAccountIsLocked(long account) throws APIException {
		try {
			if (AccountLock.CheckAccountIsLocked(String.valueOf(account))) {
				errormessage = "This Account("+account+") is in the locked list!";
				errorcode = 999;
				throw new APIException(errorcode, errormessage);
			}
		} catch (APIException e) {
			errormessage = "CheckAccountIsLocked fail: " + e.getMessage();
			errorcode = e.getErrorCode();
			throw new APIException(errorcode, errormessage, e);
		}
	}


	/**
	 * Uses the String overload of IsPseudoFolder and rejects a pseudo folder with code 235.
	 */
	public void isPseudoFolder(String foldersId) throws APIException {
		PseudoFolderDAO pseudoFolder = PseudoFolderDAO.getInstance();
		if (pseudoFolder.IsPseudoFolder(foldersId)) {
			errormessage = "Can not move pseudo folder("+foldersId+")";
			errorcode = 235;
			throw new APIException(errorcode, errormessage);
		}
	}

	/**
	 * Validates the source folders and returns a two-element list of the first folder's root
	 * folder and then its parent. As side effects it appends each folder's raw name to
	 * rawFolderNameList in the order the DAO returns rows, and it sets IsBackupFolder.
	 * SQLException messages are mapped to codes by their text: "different parents" gives 234,
	 * "parameter id is empty" gives 225 and anything else gives 999.
	 */
	public LinkedList<Long> checkRequestFolders(long account,
			ArrayList<String> rawFolderNameList, String[] folderId) throws APIException {
		ArrayList<UserFolderModel> list = new ArrayList<UserFolderModel>();
		// LinkedList<Long> RootAndParent[0]=RootFolder
		// LinkedList<Long> RootAndParent[1]=Parent
		LinkedList<Long> rootAndParent = new LinkedList<Long>();
		try {
			ArrayList<String> retEntryId = null;
			retEntryId = PendingDeleteFolderDAO
					.checkNolockFolderIdExistedByFolderList(account, folderId);
			// Any source folder still found in PendingDeleteFolder stops the whole batch with 218.
			if (retEntryId.size() != 0 && null != retEntryId) {
				errormessage = "input folder is in PendingDeleteFolder!";
				errorcode = 218;
				throw new APIException(errorcode, errormessage);
			}

			list = UserFolderTableDAO
					.getParentListByAccountFolderIDList(account, folderId);
			if (null == list || list.size() == 0) {
				errormessage = "input folder is not exsited";
				errorcode = 218;
				throw new APIException(errorcode, errormessage);
			}
			// set global IsBackupFolder
			IsBackupFolder = list.get(0).getIsBackupFolder();
			// When the row carries no root folder, the root is looked up from the first requested
			// id; a null from that lookup is reported as 218.
			if (null == list.get(0).getRootFolder()) {
				Long tempRootFolder = UserFolderTableDAO.getRootFolder(
						account, Long.parseLong(folderId[0]));
				if (null != tempRootFolder) {
					rootAndParent.add(tempRootFolder);
				} else {
					errormessage = "get source RootFolder is null!";
					errorcode = 218;
					throw new APIException(errorcode, errormessage);
				}
			} else {
				rootAndParent.add(list.get(0).getRootFolder());
			}
			// restoreFolder pairs rawFolderNameList.get(i) with folderIdList[i], so names
			// collected here are matched to ids purely by position.
			for (UserFolderModel m : list) {
				rawFolderNameList.add(m.getRawFolderName());
			}
			// The parent of the first row is used for the whole batch, since the DAO reports
			// differing parents through the SQLException handled below.
			rootAndParent.add(list.get(0).getParent());
			return rootAndParent;
		} catch (SQLException e) {
			// The codes depend on the exact wording of the DAO's exception messages; changing that
			// text there changes the codes here.
			if (e.getMessage().indexOf("the input folders have different parents") > -1) {
				errorcode = 234;
			} else if (e.getMessage().indexOf("the parameter id is empty") > -1) {
				errorcode = 225;
			} else {
				errorcode = 999;
			}
			errormessage = "when select from UserFolderTableDAO DB error"
					+ e.getMessage();
			throw new APIException(errorcode, errormessage, e);
		}
	}

	/**
	 * Moving into the folder that is already the parent is refused with code 0 instead of a
	 * failure code, which marks it as a no-op rather than an error.
	 */
	public void checkMoveParent(long parent, long targetFolderId)
			throws APIException {
		if (parent == targetFolderId) {
			errormessage = "Target folder is same with source folder's parent. No need to move!";
			errorcode = 0;
			throw new APIException(errorcode, errormessage);
		}
	}

	/**
	 * Returns the root folder of the move target. A pseudo folder target is its own root. Any
	 * other target must not be pending deletion (218), must exist and not be orig-deleted (216),
	 * and must resolve to a root (218). Only SQLException is caught here, so the APIExceptions
	 * thrown inside the try reach the caller unchanged; database errors become 999.
	 */
	public long checkTargetFolderId(long account, long targetFolderId)
			throws APIException {
		// check target folder
		Long targetRootFolder = null;
		PseudoFolderDAO pseudoFolder = PseudoFolderDAO.getInstance();
		if (false == pseudoFolder.IsPseudoFolder(targetFolderId)) {
			try {
				// select parent from UserFolderTable
				if (PendingDeleteFolderDAO.checkNolockPendingDeleteFolderExisted(
						account, targetFolderId)) {
					errormessage = "Check if folder existed fail,target folder("
							+ targetFolderId + ") is in PendingDeleteFolder!";
					errorcode = 218;
					throw new APIException(errorcode, errormessage);
				}
				UserFolderModel ufm = UserFolderTableDAO
						.getParentByAccountFolderID(account, targetFolderId);
				if (null != ufm && !ufm.getIsOrigDeleted()) {
					if (null == ufm.getRootFolder()) {
						targetRootFolder = UserFolderTableDAO.getRootFolder(
								account, targetFolderId);
						if (null == targetRootFolder) {
							errormessage = "get target RootFolder is null!";
							errorcode = 218;
							throw new APIException(errorcode, errormessage);
						}
					} else {
						targetRootFolder = ufm.getRootFolder();
					}
					// Logs the target row's flags once the root is known.
					moveLogMessage(ufm);
				} else {
					errormessage = "target folder(" + targetFolderId
							+ ") isn't existed!";
					errorcode = 216;
					throw new APIException(errorcode, errormessage);
				}
			} catch (SQLException e) {
				errormessage = "Check target folder is existed error:"
						+ e.getMessage();
				errorcode = 999;
				throw new APIException(errorcode, errormessage, e);
			}
		} else {
			targetRootFolder = targetFolderId;
		}
		return targetRootFolder;
	}

	/**
	 * Writes one info line listing the target row's parent, encryption, backup, orig-deleted and
	 * root values.
	 */
	public void moveLogMessage(UserFolderModel ufm) {
		// print log
		StringBuilder logmessage = new StringBuilder();
		logmessage.append(" get target from UserFolderTable ok;");
		logmessage.append("Parent=");
		logmessage.append(ufm.getParent());
		logmessage.append(",IsEncrypted=");
		logmessage.append(ufm.getIsEncrypted());
		logmessage.append(",IsBackupFolder=");
		logmessage.append(ufm.getIsBackupFolder());
		logmessage.append(",IsOrigDeleted=");
		logmessage.append(ufm.getIsOrigDeleted());
		logmessage.append(",targetRootFolder=");
		logmessage.append(ufm.getRootFolder());
		ThreadLocalLogger.getInstance().info(logmessage.toString());
	}

	/**
	 * A root of -3 is rejected with 235, as the message says. Otherwise the root pseudo folder's
	 * AttrMask must have bit 0 set: a mask of 7 (binary 111) passes, while 6 (binary 110) gives 6
	 * & 1 = 0 and is rejected with 235.
	 */
	public void checkPseudoFolderAttr(long targetRootFolder)
			throws APIException {
		// target rootfolder can't be backupfolder
		if (targetRootFolder == (long) -3) {
			throw new APIException(235,
					"target Root Folder can not be BackupFolder!");
		}
		PseudoFolderDAO cachePseudoFolder = PseudoFolderDAO.getInstance();
		PseudoFolder trf = cachePseudoFolder.getPseudoFolder(targetRootFolder);
		// target rootfolder's AttrMask not [x x x x x x x 1]
		if ((trf.getAttrMask().intValue() & 1) != 1) {
			// can't move to here
			throw new APIException(235,
					"target RootFolder AttrMask does not using user quota!");
		}
	}

	/**
	 * Depends on IsBackupFolder from an earlier checkRequestFolders call on this instance. A
	 * source that is not a backup folder always passes. A backup source passes only when parent is
	 * -3 and BackupComputerTable confirms folderId for the account. A backup source under any
	 * other parent fails with 999 "Backup Folder ReadOnly".
	 */
	public void checkBackupComputer(long account, long parent, String folderId)
			throws APIException {
		boolean IsBackupRoot = false;
		try {
			if (parent == -3) {
				IsBackupRoot = BackupComputerTableDAO
						.checkBackupComputerByAccountFolderid(account,
								Long.parseLong(folderId));
			}
			if (false == IsBackupRoot && IsBackupFolder) {
				errormessage = "Backup Folder ReadOnly";
				errorcode = 999;
				throw new APIException(errorcode, errormessage);
			}
		} catch (SQLException e) {
			errormessage = e.getMessage();
			errorcode = 999;
			throw new APIException(errorcode, errormessage, e);
		}
	}

	/**
	 * Only folderId is checked against the target; folderIdList feeds the message alone. For ids 5
	 * and 7 and target 9, a failed check gives code 215 and "Source folder (5,7,) is one of target
	 * folder's(9) ancestors", with the trailing comma left in.
	 */
	public void checkSourceIsTargetAncestor(long targetFolderId,
			String folderId, String[] folderIdList) throws APIException {
		try {
			if (!CheckNameDuplicationDAO.checkSourceIsTargetAncestor(
					targetFolderId, Long.parseLong(folderId))) {
				StringBuilder logmessage = new StringBuilder();
				logmessage.append("Source folder (");
				for (String folder:folderIdList) {
					logmessage.append(folder);
					logmessage.append(",");
				}
				logmessage.append(") is one of target folder's(");
				logmessage.append(targetFolderId);
				logmessage.append(") ancestors");
				errormessage = logmessage.toString();
				errorcode = 215;
				throw new APIException(errorcode, errormessage);
			}
		} catch (SQLException e) {
			errormessage = "check Source Is Target Ancestor error:"
					+ e.getMessage();
			errorcode = 999;
			throw new APIException(errorcode, errormessage, e);
		}
	}

	/**
	 * Appends "(1)" until the name is no longer in sameNameList. Example: "Docs" with "Docs" and
	 * "Docs(1)" taken becomes "Docs(1)" and then "Docs(1)(1)". The search is case-sensitive, and a
	 * result longer than 256 characters throws 213.
	 */
	public String changeRawFolderName(Connection conn, long account,
			String rawFolderName, ArrayList<String> sameNameList)
			throws APIException, SQLException {
		String majorName = rawFolderName;
		boolean flag = true;
		int number;
		while (flag) {
			// binarySearch is only meaningful on a list sorted in natural String order, so the
			// caller must sort sameNameList before each call.
			number = Collections.binarySearch(sameNameList, majorName);
			if (0 <= number) {
				majorName = majorName + "(1)";
			} else {
				flag = false;
			}
		}
		// check length
		if (majorName.length() > 256) {
			errormessage = "change foldername's length > 256";
			errorcode = 213;
			throw new APIException(errorcode, errormessage);
		}
		return majorName;
	}

	/**
	 * Stores the new name twice: as given in the raw name column and Base64-encoded from its UTF-8
	 * bytes as the display value, both on the caller's connection and transaction.
	 */
	public void updateUserFolderTable(Connection conn, long account,
			String rawFileName, long folderId) throws APIException,
			SQLException {
		String display = null;
		try {
			display = Base64.encodeToBase64String(rawFileName, "utf-8");
		} catch (UnsupportedEncodingException e1) {
			errormessage = "Convert new rawFileName to base64 fail";
			errorcode = 999;
			throw new APIException(errorcode, errormessage, e1);
		}

		String mime = null;
		String[] fragment = rawFileName.split("\\.");
		if (fragment.length > 1) {
			MimeTypeDAO MimeType = MimeTypeDAO.getInstance();
			mime = MimeType.getTypeNameFromCache(fragment[1].toLowerCase());
		}
		if (null == mime) {
			mime = "";
		}
		// update this folder to target folder
		UserFolderTableDAO.updateUserFolderTable(conn, display, rawFileName,
				account, folderId);
	}

	/**
	 * Moves each folder in its own transaction: move, rename, a PendingDeleteFolder row and
	 * tree-size rows for the old parent and the target are committed together. If folder k fails,
	 * folders before it stay committed and are listed in successList, and only folder k is rolled
	 * back. An SQLException becomes APIException 999.
	 */
	public void restoreFolder(long account, ArrayList<String> rawFolderNameList, String[] folderIdList, long targetFolderId, long parent
			, ArrayList<Long> successList)
			throws APIException, SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			// With auto-commit off, the steps for one folder become visible only at the per-folder
			// commit, so a failure midway leaves no half-moved folder.
			conn.setAutoCommit(false);
			// get same folder or file list
			ArrayList<String> sameNameList =
					checkNameDuplication(account, targetFolderId, rawFolderNameList, conn);

			// foreach each folder
			for (int i=0;i<folderIdList.length;i++) {
				// sort same file name list
				Collections.sort(sameNameList);
				// for move&change someone folder
				String[] oneFolder={folderIdList[i]};
				// move folder to target
				if (UserFolderTableDAO.moveToTarget(conn, account, oneFolder, targetFolderId) < 1) {
					errormessage = "move folder To Target fail ";
					errorcode = 999;
					throw new SQLException(errormessage);
				}
				// change rawFolderName
				String tempRawFileName = changeRawFolderName(conn, account, rawFolderNameList.get(i), sameNameList);
				// update to sameNameList
				sameNameList.add(tempRawFileName);
				// update folder
				updateUserFolderTable(conn, account, tempRawFileName, Long.parseLong(folderIdList[i]));

				ArrayList<String> folderid=new ArrayList<String>();
				folderid.add(folderIdList[i]);
				// add this folder to PendingDeleteFolder
				FolderRemoveAction.insertPendingDeleteFolder(conn, account, folderid, 0, 0, 0);
				// Add parent and target (Account,FolderId) into PendingUpdateTreeSiace table
				// accountId = account
				if (PendingUpdateTreeSizeAndQuotaDAO.insertAccountFolderId(conn, account, parent) < 1) {
					throw new SQLException("(Parent)insert Account,FolderId to PendingUpdateTreeSizeAndQuota fail");
				}
				if (PendingUpdateTreeSizeAndQuotaDAO.insertAccountFolderId(conn, account, targetFolderId) < 1) {
					throw new SQLException("(Targetfolder)insert Account,FolderId to PendingUpdateTreeSizeAndQuota fail");
				}
				// one folder finish
				conn.commit();
				// Added only after the commit, so successList holds exactly the folders already
				// committed when an exception ends the loop.
				successList.add(Long.parseLong(folderIdList[i]));
			}
			ThreadLocalLogger.getInstance().info(" move folder To Target end");
			// finish, commit
			conn.commit();
		} catch (SQLException e) {
			errormessage = e.getMessage();
			errorcode = 999;
			// Only the folder in progress is still uncommitted, so the rollback affects that
			// folder alone.
			if (null != conn) {
				try {
					conn.rollback();
				} catch (Exception e1) {
					ThreadLocalLogger.getInstance().error("rollback fail");
				}
			}
			throw new APIException(errorcode, errormessage, e);
		} finally {
			// Auto-commit is switched back on before the connection goes to DBUtils.close.
			if (null != conn && !conn.getAutoCommit()) {
				try {
					conn.setAutoCommit(true);
				} catch (SQLException e) {
					ThreadLocalLogger.getInstance().error("setAutoCommit true fail");
				}
			}
			DBUtils.close(conn);
		}
	}

	/**
	 * Lists the names of live files and folders directly under one parent in a single column,
	 * rawName. UNION ALL keeps duplicates, and the placeholders are bound as account and parent,
	 * twice. NOLOCK is the SQL Server hint for reading without shared locks.
	 */
	private static String FETCHFOLDERFILE = "SELECT RawFileName as rawName " +
			"FROM UserFileTable WITH (NOLOCK) " +
			"WHERE Account = ? AND Parent = ? AND IsDeleted = 0 " +
			"AND (IsOrigDeleted IS NULL OR IsOrigDeleted = 0) " +
			"UNION ALL " +
			"SELECT RawFolderName as rawName " +
			"FROM UserFolderTable WITH (NOLOCK) " +
			"WHERE Account = ? AND Parent = ? AND IsDeleted = 0 " +
			"AND (IsOrigDeleted IS NULL OR IsOrigDeleted = 0)";

	/**
	 * Returns every name under targetFolderId that starts, ignoring case, with the stem of any
	 * requested name. Example: requested "Report.v2" has stem "Report", so "report", "Reports" and
	 * "Report(1)" are all collected. A sibling that matches two requested names is added twice,
	 * and the list comes back unsorted.
	 */
	private static ArrayList<String> checkNameDuplication(long account,
			long targetFolderId,ArrayList<String> rawFolderName,
			Connection conn) throws SQLException {
		PreparedStatement stmt = null; ResultSet rset = null;
		ArrayList<String> sameNameList = new ArrayList<String>();
		try {
			int i = 0;
			stmt = conn.prepareStatement(FETCHFOLDERFILE);
			// The four placeholders follow the two halves of the UNION in order: account and
			// parent for files, then account and parent for folders.
			stmt.setLong(++i, account);
			stmt.setLong(++i, targetFolderId);
			stmt.setLong(++i, account);
			stmt.setLong(++i, targetFolderId);

			rset = stmt.executeQuery();
			while (rset.next()) {
				// Rows with a null name are ignored rather than matched.
				if(null!=rset.getString("rawName")){
					for(int k=0;k<rawFolderName.size();k++){
						// The stem ends at the last dot, so "a.b.c" gives "a.b"; a name without a
						// dot is used whole.
						int pos = rawFolderName.get(k).lastIndexOf('.');
						if (
							// case-insensitive match on the name without its extension, e.g. "ABC", "abc" or "Abc" for "abc.txt"
							rset.getString("rawName").toLowerCase().startsWith(rawFolderName.get(k).substring(0,   (pos < 0 ? rawFolderName.get(k).length() : pos)).toLowerCase())
						) {
							sameNameList.add(rset.getString("rawName"));
						}
					}
				}
			}
			return sameNameList;
		} finally {
			DBUtils.close(stmt, rset);
		}
	}

	/**
	 * Only parents below 1 are checked. The recycle-bin folder is fetched by the name
	 * myRecycleBin, and String.valueOf(parent) is compared with its getParent() using
	 * String.equals; a match throws 225. A database error becomes 999.
	 */
	public void parentIsTrashCanParent(long account,long parent,String myRecycleBin) throws APIException {
		if(parent<1){
			try {
				UserFolderTable trashCan;
				trashCan = SystemFolderManager.getInstance().getPersonalSystemFolder(account, myRecycleBin);
				if (String.valueOf(parent).equals(trashCan.getParent())) {
					throw new APIException(225, "These parent is Recycle Bin parent!");
				}
			} catch (SQLException e) {
				throw new APIException(999, e.getMessage(), e);
			}

		}
	}

	/**
	 * Any APIException from identityVerify propagates unchanged; reaching the debug line means the
	 * check passed.
	 */
	public void checkSidAndProgramKey(HttpHeaderExtractor container, String userId) throws APIException {
		SidProgkeyAuthorizer.getInstance().identityVerify(container, userId);
		ThreadLocalLogger.getInstance().debug("through checkSidAndProgramKey function");
	}

	/**
	 * Checks that the caller may act on every listed folder and returns the first folder's
	 * accessibility. If the caller owns the first folder, a full-access result is returned at once
	 * and later ids are not examined. Otherwise each later folder must either be accessible with
	 * no ancestors, when the first also has none, or have a parent in the first folder's ancestor
	 * list, or 234 is thrown. An empty folderList returns null.
	 */
	public GroupAwareAccessibility checkAvailableList(String[] folderList, long account, int operation) throws APIException {
		GroupAwareAccessibility accessibility = null;
		try {
			for (String folderId : folderList) {
				if (null == accessibility) {
					// Ownership is judged only on the first id; a match returns before any later
					// id is looked at.
					if (account == UserFolderTableDAO.getAccountByFolderId(Long.parseLong(folderId))) {
						return new GroupAwareAccessibility(account, operation, 15, new ArrayList<Long>(), true);
					}
					accessibility = GroupAwareEntryManager.getInstance().access(account, Long.parseLong(folderId), true, operation);
					if (null == accessibility) {
						throw new APIException(218, "FOLDER_NOT_EXISTED");
					}
					// An inaccessible entry gives 245 when it is group-aware and 218 otherwise, so
					// a non-group folder the caller cannot reach is reported as missing.
					if (!accessibility.isAccessable()) {
						if (accessibility.isGroupAware()) {
							throw new APIException(245, "folder exist, but mamber no right to access!!!");
						} else {
							throw new APIException(218, "FOLDER_NOT_EXISTED");
						}
					}
				} else {
					// An empty ancestor list on the first folder means every other folder must
					// also come back accessible with an empty list.
					if (0 == accessibility.getAncestors().size()) {
						GroupAwareAccessibility tmpAccessibility = GroupAwareEntryManager.getInstance().access(account, Long.parseLong(folderId), true, operation);
						if (null == tmpAccessibility) {
							throw new APIException(218, "Can't find Owner or different (root)shareFolder");
						}
						if (!tmpAccessibility.isAccessable() || 0 != tmpAccessibility.getAncestors().size()) {
							if (tmpAccessibility.isGroupAware()) {
								throw new APIException(245, "folder exist, but mamber no right to access!!!");
							} else {
								throw new APIException(218, "Can't find Owner or different (root)shareFolder");
							}
						}
					} else {
						// Each later folder's parent id is matched against the first folder's
						// ancestors, which ties the whole batch to one location in the same share.
						long folderInfo = UserFolderTableDAO.getParentByFolderID(Long.parseLong(folderId));
						if (!accessibility.getAncestors().contains(folderInfo)) {
							throw new APIException(234, "the input files have different parents");
						}
					}
				}
			}
		} catch (SQLException e) {
			throw new APIException(999, e.getMessage(), e);
		}
		ThreadLocalLogger.getInstance().debug("through checkAvailableList function");
		return accessibility;
	}

	/**
	 * Checks that the move target parent sits under the same shared root as the sources and
	 * returns the owner account. A parent already among the sources' ancestors passes at once.
	 * Otherwise the parent must be accessible, and the last ancestor of the sources must equal the
	 * parent's last ancestor, or the parent itself when it has none. Example: source ancestors
	 * [40,30,10] and parent ancestors [20,10] compare 10 with 10 and pass; [20,11] throws 225.
	 */
	public long checkParentIsGroup(GroupAwareAccessibility accessibility, long parent, long account, int operation) throws APIException {
		try {
			if (!accessibility.getAncestors().contains(parent)) {
				GroupAwareAccessibility parentAccessibility = GroupAwareEntryManager.getInstance().access(account, parent, true, operation);
				if (null == parentAccessibility) {
					throw new APIException(218, "(Move to Parent)Can't find Owner");
				}
				if (!parentAccessibility.isAccessable()) {
					if (parentAccessibility.isGroupAware()) {
						throw new APIException(245, "folder exist, but mamber no right to access!!!");
					} else {
						throw new APIException(218, "(Move to Parent)Can't find Owner");
					}
				}
				if (0 == accessibility.getAncestors().size()) {
					// not same, bug use owner account
					return accessibility.getOwnerAccount();
				} else {
					// The last element of each ancestor list is the one compared; entry is the
					// sources', target the parent's.
					long entry = accessibility.getAncestors().get(accessibility.getAncestors().size() - 1), target;
					if (parentAccessibility.getAncestors().size() != 0) {
						target = parentAccessibility.getAncestors().get(parentAccessibility.getAncestors().size() - 1);
					} else {
						target = parent;
					}
					if (target != entry) {
						throw new APIException(225, "different share root folder");
					}
				}
			}
		} catch (SQLException e) {
			throw new APIException(999, e.getMessage(), e);
		}
		ThreadLocalLogger.getInstance().debug("through checkParentIsGroup function");
		return accessibility.getOwnerAccount();
	}

	/**
	 * Runs the space check only when the root pseudo folder's AttrMask bit 0 is clear and the
	 * package attributes do not have "1" at index 3, or no package row exists. packageAttrs needs
	 * at least four characters for that substring. The tree sizes of all moved folders are added
	 * to the used quota and compared with capacity times 1,048,576. Example: capacity 1024 gives a
	 * limit of 1,073,741,824; used 1,000,000,000 plus folders of 80,000,000 exceeds it and throws
	 * 242.
	 */
	public void checkUsedSpace(long rootFolder, String[] folderIdList, long account) throws APIException {
		try {
			PseudoFolderDAO cachePseudoFolder = PseudoFolderDAO.getInstance();
			PseudoFolder rf = cachePseudoFolder.getPseudoFolder(rootFolder);
			if ((rf.getAttrMask().intValue() & 1) == 0) {
				UserCapacityAndQuotaModal ucaqm = UserQuotaTableDAO.getUserCapacityAndUsedQuota(account);
				PackageAttrModel attrModel = PackageAttrDAO.getInstance().findByPrimaryKey(ucaqm.getPackageId());
				if (null == attrModel || !"1".equals(attrModel.getPackageAttrs().substring(3, 4))) {
					final long MB = 1L * 1024 * 1024;
					long sum = 0;
					for (String folderId : folderIdList) {
						UserFolderModel folderModel = UserFolderTableDAO.getParentByAccountFolderID(account, Long.parseLong(folderId));
						sum = sum + folderModel.getTreeSize();
					}
					sum = sum + ucaqm.getUsedQuota();
					if (sum > ucaqm.getPackageCapacity() * MB) {
						throw new APIException(242, "User's userdspace don't have enough space!");
					}
				}
			}
		} catch (SQLException e) {
			// The SQLException is wrapped with code 999 and no message text of its own.
			throw new APIException(999, e);
		}
	}

	/**
	 * Picks the account to browse a folder under. A content-provider owner is returned as is, as
	 * is the caller when it owns the folder; otherwise the owner from access() is returned if the
	 * caller may reach the folder. A missing or unreachable folder gives 218, or 245 when it is
	 * group-aware but not accessible to the caller.
	 */
	public long checkSharedBrowse(long account,long folderId,int operation) throws APIException{
		try {
			long tmpAccount = UserFolderTableDAO.getAccountByFolderId(folderId);
			if (GroupAwareEntryManager.getInstance().isContentProvider(tmpAccount)) {
				return tmpAccount;
			} else if (account == tmpAccount) {
				return account;
			} else {
				GroupAwareAccessibility accessibility = GroupAwareEntryManager.getInstance().access(account, folderId, true, operation);
				if (null == accessibility) {
					throw new APIException(218, "FOLDER_NOT_EXISTED");
				}
				if (false == accessibility.isAccessable()) {
					if (accessibility.isGroupAware()) {
						throw new APIException(245, "folder exist, but mamber no right to access!!!");
					} else {
						throw new APIException(218, "FOLDER_NOT_EXISTED");
					}
				} else {
					return accessibility.getOwnerAccount();
				}
			}
		} catch (SQLException e) {
			throw new APIException(999, e.getMessage(), e);
		}
	}

	/**
	 * Returns the folder's row if it is neither recorded as deleted in PendingDeleteFolder nor
	 * missing from UserFolderTable; both failures use 218 and database errors use 999.
	 */
	public UserFolderModel checkBrowseFolder(long account,long folderId) throws APIException{
		try {
			// check if this folder is in PengdingDeleteFolder
			if (PendingDeleteFolderDAO.checkNolockDeletedExisted(account, folderId)) {
				throw new APIException(218,
						"folder is in PendingDeleteFolder and IsDeleted = 1");
			} else {
				// check if this folder in UserFolderTable
				UserFolderModel folderModel = UserFolderTableDAO.getParentByAccountFolderID(
						account, folderId);
				if (null == folderModel) {
					throw new APIException(218, "folder's IsDeleted = 1");
				} else {
					return folderModel;
				}
			}
		} catch (SQLException e) {
			throw new APIException(999, e);
		}
	}

	/**
	 * Returns two ORDER BY fragments, index 0 for the folder query and index 1 for the file query.
	 * Example: sortBy 3 orders folders by Time and files by LastChangeTime, since only files are
	 * ordered by their change time. pickDirection is meant to run next to append ASC or DESC; any
	 * other sortBy throws 225.
	 */
	public StringBuilder[] pickOrderBy(int sortBy) throws APIException {
		// set order by entry
		StringBuilder[] orderBy = new StringBuilder[2];
		orderBy[0] = new StringBuilder();
		orderBy[1] = new StringBuilder();

		final int RAWENTRYNAME = 1, CREATETIME = 2, LASTCHANGETIME = 3;
		switch (sortBy) {
		case RAWENTRYNAME:
			orderBy[0].append(" order by uft.RawFolderName ");
			orderBy[1].append(" order by uft.RawFileName ");
			break;
		case CREATETIME:
			orderBy[0].append(" order by uft.Time ");
			orderBy[1].append(" order by uft.Time ");
			break;
		case LASTCHANGETIME:
			orderBy[0].append(" order by uft.Time ");
			orderBy[1].append(" order by uft.LastChangeTime ");
			break;
		default:
			throw new APIException(225, "The Sortby(" + sortBy + ") is invalid!");
		}
		ThreadLocalLogger.getInstance().debug("pick orderby ok");
		return orderBy;
	}

	/**
	 * Appends the same keyword to both fragments, 0 for ASC and 1 for DESC; any other value throws
	 * 225 and leaves the fragments unchanged.
	 */
	public void pickDirection(int sortDirection, StringBuilder[] orderBy) throws APIException {
		// set order type
		final int ASC = 0, DESC = 1;
		switch (sortDirection) {
		case ASC:
			orderBy[0].append("ASC");
			orderBy[1].append("ASC");
			break;
		case DESC:
			orderBy[0].append("DESC");
			orderBy[1].append("DESC");
			break;
		default:
			throw new APIException(225, "The Sortdirection(" + sortDirection + ") is invalid!");
		}
		ThreadLocalLogger.getInstance().debug("pick direction ok");
	}

	/**
	 * Opens its own connection for the browse and closes it in finally, whatever the outcome.
	 */
	public void getFolderData(boolean isOwnerOperator, long operateAccount, long account, long folderId,
	                          StringBuilder orderBy, int[] countAndPageSize, boolean getAll,
	                          SimplifyFolderBrowseEntryModal entryModal, Map<Long, String> contributorMap) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			getFolderData(isOwnerOperator, operateAccount, account, folderId, orderBy, countAndPageSize, getAll,
					entryModal, contributorMap, conn);
		} finally {
			DBUtils.close(conn);
		}
	}

	/**
	 * Fills entryModal with the folder count and one page of folders. countAndPageSize[0] holds
	 * rows still to skip and [1] rows still to return, and both are written back so getFileData
	 * continues with files. Example: skip 20, take 10, with 25 folders returns folders 21 to 25
	 * and leaves skip 0, take 5. With skip 30 and 25 folders no folder is read and skip becomes 5.
	 * getAll reads every folder and leaves both values unchanged.
	 */
	public void getFolderData(boolean isOwnerOperator, long operateAccount, long account, long folderId,
	                          StringBuilder orderBy, int[] countAndPageSize, boolean getAll,
	                          SimplifyFolderBrowseEntryModal entryModal, Map<Long, String> contributorMap,
	                          Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		// 0: pointer, 1: range
		int pointer = countAndPageSize[0], range = countAndPageSize[1];
		try {
			// A separate COUNT with the same filters decides whether the page starts among the
			// folders at all.
			int totalFolders=getTotalFolder(isOwnerOperator, operateAccount, account, folderId, conn);
			LinkedList<SimplifyFolder> list = new LinkedList<SimplifyFolder>();
			if (isOwnerOperator) {
				// A scrollable result set is needed because absolute() below jumps past the
				// skipped rows; a forward-only set would not allow it.
				stmt = conn.prepareStatement(SELECTFOLDER + orderBy, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY);
			} else {
				stmt = conn.prepareStatement(SELECTFOLDER_NOT_OWNER + orderBy, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY);
			}
			int i = 0;
			// The non-owner queries have an extra first placeholder for the marks' account, which
			// takes operateAccount before the folder owner and parent.
			if (!isOwnerOperator) {
				stmt.setLong(++i, operateAccount);
			}
			stmt.setLong(++i, account);
			stmt.setLong(++i, folderId);
			if (true == getAll) {
				rset = stmt.executeQuery();
				while (null != rset && rset.next()) {
					list.add(setFolderInfo(rset, contributorMap));
				}
			} else {
				if (totalFolders > pointer) {
					rset = stmt.executeQuery();
					// absolute(pointer) leaves the cursor on row pointer, so the next() call below
					// lands on the first wanted row; absolute(0) puts it before the first row.
					rset.absolute(pointer);
					pointer = 0;
					boolean lastFlag = false;
					do {
						if (null != rset && rset.next()) {
							// Once range reaches 0, the next pass reads one more row, takes the
							// else branch and ends the loop.
							if (0 == pointer && range > 0) {
								list.add(setFolderInfo(rset, contributorMap));
								if (range > 0) {
									range--;
								}
								lastFlag = false;
							} else {
								lastFlag = true;
							}
						} else {
							lastFlag = true;
						}
					} while (!lastFlag);
				} else {
					// The whole folder list lies before the page start, so the rows to skip shrink
					// by the folder count for the file query.
					pointer = pointer - totalFolders;
				}
			}
			entryModal.setFolderCount(totalFolders);
			entryModal.setRespFolder(list);
		} finally {
			// Written back in finally, so the array shows the progress made even when the query
			// throws.
			countAndPageSize[0] = pointer;
			countAndPageSize[1] = range;
			DBUtils.close(stmt, rset);
			ThreadLocalLogger.getInstance().debug("getFolderData ok");
		}
	}

	/**
	 * Returns the folder count under the same joins and filters as the matching select, or 0 if no
	 * row comes back.
	 */
	private int getTotalFolder(boolean isOwnerOperator, long operateAccount, long account, long folderId,
	                           Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			int total = 0;
			stmt = isOwnerOperator ? conn.prepareStatement(COUNTSELECTFOLDER) :
					conn.prepareStatement(COUNTSELECTFOLDER_NOT_OWNER);
			int i = 0;
			if (!isOwnerOperator) {
				stmt.setLong(++i, operateAccount);
			}
			stmt.setLong(++i, account);
			stmt.setLong(++i, folderId);
			rset = stmt.executeQuery();
			if (null != rset && rset.next()) {
				total = rset.getInt("total");
			}
			return total;
		} finally {
			DBUtils.close(stmt, rset);
		}
	}

	/**
	 * Maps one row to a SimplifyFolder. The folder counts as public when EntryID is non-null,
	 * non-empty and not the text "null", and Marks is set under the same test. contributorMap is
	 * shared across rows, so each contributor account is looked up through AccountInfoDAO only
	 * once per map.
	 */
	private SimplifyFolder setFolderInfo(ResultSet rset, Map<Long, String> contributorMap) throws SQLException {
		SimplifyFolder simplifyFolder = new SimplifyFolder();
		simplifyFolder.setId(rset.getString("folderid"));
		simplifyFolder.setTreesize(rset.getLong("TreeSize"));
		simplifyFolder.setIsgroupaware(rset.getBoolean("IsGroupAware"));
		simplifyFolder.setRawfoldername(rset.getString("rawfoldername"));
		simplifyFolder.setIsbackup(rset.getBoolean("IsbackupFolder"));
		simplifyFolder.setIsorigdeleted(rset.getBoolean("IsOrigDeleted"));
		// The LEFT JOIN yields a null EntryID when no DataAccess2FsEntry row exists, which marks
		// the folder as not public.
		if (null != rset.getString("EntryID") && !rset.getString("EntryID").equals("") && !rset.getString("EntryID").equals("null")) {
			simplifyFolder.setIspublic(true);
		} else {
			simplifyFolder.setIspublic(false);
		}
		simplifyFolder.setCreatedtime(rset.getString("Time"));
		if (null != rset.getString("Marks") && !rset.getString("Marks").equals("") && !rset.getString("Marks").equals("null")) {
			simplifyFolder.setMarkid(rset.getString("Marks"));
		}
		if (null != rset.getObject("ContributorAccount")) {
			final Long contributorAccount = rset.getLong("ContributorAccount");
			if (contributorMap.containsKey(contributorAccount)) {
				simplifyFolder.setContributor(contributorMap.get(contributorAccount));
			} else {
				String contributor = AccountInfoDAO.getUserIdByAccount(contributorAccount);
				simplifyFolder.setContributor(contributor);
				contributorMap.put(contributorAccount, contributor);
			}
		}
		return simplifyFolder;
	}

	/**
	 * Opens and closes its own connection around the browse, like the folder version.
	 */
	public void getFileData(boolean isOwnerOperator, long operateAccount, long account, long folderId,
	                        final StringBuilder orderBy, int[] countAndPageSize, boolean getAll,
	                        SimplifyFolderBrowseEntryModal entryModal, String fileExtensions, Map<Long, String> contributorMap,
	                        Logger fixLog) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			getFileData(isOwnerOperator, operateAccount, account, folderId, orderBy, countAndPageSize, getAll,
					entryModal, fileExtensions, contributorMap, fixLog, conn);
		} finally {
			DBUtils.close(conn);
		}
	}

	/**
	 * Same paging as getFolderData, continuing from the skip/take values it left in
	 * countAndPageSize. fileExtensions is pasted into the SQL text before orderBy, so it must be a
	 * valid continuation of the WHERE clause, such as an empty string or an AND condition.
	 * setFileInfo may update rows on the same connection while this result set is open.
	 */
	public void getFileData(boolean isOwnerOperator, long operateAccount, long account, long folderId,
	                        final StringBuilder orderBy, int[] countAndPageSize, boolean getAll,
	                        SimplifyFolderBrowseEntryModal entryModal, String fileExtensions,
	                        Map<Long, String> contributorMap, Logger fixLog, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		// 0: pointer, 1: range
		int pointer = countAndPageSize[0], range = countAndPageSize[1];
		try {
			int totalFiles = getTotalFile(isOwnerOperator, operateAccount, account, folderId, fileExtensions, conn);
			LinkedList<SimplifyFile> list = new LinkedList<SimplifyFile>();
			if (isOwnerOperator) {
				// The select and getTotalFile use the same fileExtensions text, so the count
				// matches the filtered rows used for paging.
				stmt = conn.prepareStatement(SELECTFILE + fileExtensions + orderBy, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY);
			} else {
				stmt = conn.prepareStatement(SELECTFILE_NOT_OWNER + fileExtensions + orderBy, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY);
			}
			int i = 0;
			if (!isOwnerOperator) {
				stmt.setLong(++i, operateAccount);
			}
			stmt.setLong(++i, account);
			stmt.setLong(++i, folderId);
			if (true == getAll) {
				rset = stmt.executeQuery();
				while (null != rset && rset.next()) {
					list.add(setFileInfo(rset, contributorMap, conn, account, fixLog));
				}
			} else {
				// Mirrors the folder paging: a start inside the file list reads up to range rows,
				// and a start past it only lowers pointer.
				if (totalFiles > pointer) {
					rset = stmt.executeQuery();
					rset.absolute(pointer);
					pointer = 0;
					boolean lastFlag = false;
					do {
						if (null != rset && rset.next()) {
							if (0 == pointer && range > 0) {
								list.add(setFileInfo(rset, contributorMap, conn, account, fixLog));
								if (range > 0) {
									range--;
								}
								lastFlag = false;
							} else {
								lastFlag = true;
							}
						} else {
							lastFlag = true;
						}
					} while (!lastFlag);
				} else {
					pointer = pointer - totalFiles;
				}
			}
			entryModal.setFileCount(totalFiles);
			entryModal.setRespFile(list);
		} finally {
			countAndPageSize[0] = pointer;
			countAndPageSize[1] = range;
			DBUtils.close(stmt, rset);
			ThreadLocalLogger.getInstance().debug("getFileData ok");
		}
	}

	/**
	 * Counts files under the same joins and the same extension filter as the select, returning 0
	 * when no row comes back.
	 */
	private int getTotalFile(boolean isOwnerOperator, long operateAccount, long account, long folderId,
	                         String fileExtensions, Connection conn) throws SQLException {
		PreparedStatement stmt = null; ResultSet rset = null;
		try {
			int total = 0;
			stmt = isOwnerOperator ? conn.prepareStatement(COUNTSELECTFILE + fileExtensions) :
					conn.prepareStatement(COUNTSELECTFILE_NOT_OWNER + fileExtensions);
			int i = 0;
			if (!isOwnerOperator) {
				stmt.setLong(++i, operateAccount);
			}
			stmt.setLong(++i, account);
			stmt.setLong(++i, folderId);
			rset = stmt.executeQuery();
			if (null != rset && rset.next()) {
				total = rset.getInt("total");
			}
			return total;
		} finally {
			DBUtils.close(stmt, rset);
		}
	}

	/**
	 * Maps one row to a SimplifyFile. IsInfected becomes 1 or 0, and a null, empty or "NULL"
	 * Version becomes "0". A null LastChangeTime is left unset. Contributors are cached in
	 * contributorMap as in setFolderInfo.
	 */
	private SimplifyFile setFileInfo(ResultSet rset, Map<Long, String> contributorMap, Connection conn, long account, Logger fixLog) throws SQLException {
		SimplifyFile simplifyFile = new SimplifyFile();
		simplifyFile.setId(rset.getString("FileId"));
		simplifyFile.setIsgroupaware(rset.getBoolean("IsGroupAware"));
		// take rawfilename from Display and repair the stored one when they differ
		fixRawFileName(rset, conn, simplifyFile, true, account, fixLog);
		simplifyFile.setSize(rset.getLong("FileSize"));
		simplifyFile.setIsbackup(rset.getBoolean("IsBackupFile"));
		simplifyFile.setIsorigdeleted(rset.getBoolean("IsOrigDeleted"));
		simplifyFile.setIsinfected(true == rset.getBoolean("IsInfected") ? 1 : 0);
		if (null != rset.getString("EntryID") &&
				!rset.getString("EntryID").equals("") &&
				!rset.getString("EntryID").equals("null")) {
			simplifyFile.setIspublic(true);
		} else {
			simplifyFile.setIspublic(false);
		}
		if (null != rset.getString("Version") &&
				!rset.getString("Version").equals("") &&
				!rset.getString("Version").equals("NULL")) {
			simplifyFile.setHeadversion(rset.getString("Version"));
		} else {
			simplifyFile.setHeadversion("0");
		}
		simplifyFile.setCreatedtime(rset.getString("Time"));
		if (null != rset.getObject("LastChangeTime")) {
			simplifyFile.setLastmodifiedtime(rset.getLong("LastChangeTime"));
		}
		simplifyFile.setMarkid(rset.getString("Marks"));
		simplifyFile.setIsprivacyrisk(rset.getBoolean("PrivacyNorms"));
		if (null != rset.getObject("ContributorAccount")) {
			final Long contributorAccount = rset.getLong("ContributorAccount");
			if (contributorMap.containsKey(contributorAccount)) {
				simplifyFile.setContributor(contributorMap.get(contributorAccount));
			} else {
				String contributor = AccountInfoDAO.getUserIdByAccount(contributorAccount);
				simplifyFile.setContributor(contributor);
				contributorMap.put(contributorAccount, contributor);
			}
		}
		return simplifyFile;
	}

	/**
	 * With flag true the name comes from the Base64 Display column. When it differs from the
	 * stored rawfilename, the stored value is overwritten through UserFileTableDAO on conn and the
	 * change is logged to fixLog. A failed update rolls conn back and rethrows. With flag false
	 * the stored rawfilename is used. setFileInfo always passes true.
	 */
	private void fixRawFileName(ResultSet rset, Connection conn, SimplifyFile simplifyFile, boolean flag, long account, Logger fixLog) throws SQLException {
		if (flag) {
			String display_rawfileName = Base64.decodeFastToString(rset.getString("Display"));
			if (display_rawfileName.equals(rset.getString("rawfilename"))) {
				simplifyFile.setRawfilename(display_rawfileName);
			} else {
				try {
					UserFileTableDAO.updateRawFileName(account, rset.getLong("FileId"), display_rawfileName, conn);
					// The rawfilename logged here is read from the result set, so it is the value
					// stored before the update.
					fixLog.info(StringUtils.objcat("[", ThreadLocalLogger.getInstance().getUuid(), "]",
							"account = ", account, ", fileid = ", rset.getLong("FileId"), ", rawfilename = ", rset.getString("rawfilename")));
				} catch (SQLException e) {
					conn.rollback();
					throw e;
				}
				simplifyFile.setRawfilename(display_rawfileName);
			}
		} else {
			simplifyFile.setRawfilename(rset.getString("rawfilename"));
		}
	}

	/**
	 * Folder listing for the owner: hidden and deleted folders are excluded, and marks are joined
	 * on the owner's own account. The caller appends the ORDER BY, and the placeholders are
	 * account and parent.
	 */
	private final static String SELECTFOLDER = "SELECT uft.folderid, uft.IsbackupFolder, uft.rawfoldername, uft.IsOrigDeleted, uft.[Time], " +
			"uft.[ContributorAccount], da.[EntryId], da.IsGroupAware, mrk.[Marks], uft.TreeSize " +
			"FROM UserFolderTable uft (NOLOCK) " +
			"LEFT OUTER JOIN DataAccess2FsEntry da ON uft.FolderId = da.EntryId AND uft.account = da.account AND da.IsFolder = 1 " +
			"LEFT OUTER JOIN FsEntryMark mrk ON mrk.IsFolder = 1 AND mrk.Account = uft.Account AND mrk.EntryId = uft.FolderId " +
			"WHERE uft.Account = ? AND uft.Parent = ? AND uft.IsHidden = 0 AND uft.IsDeleted = 0 ";

	/**
	 * Non-owner variant: marks are those the operating account placed on entries owned by
	 * uft.Account, so the placeholders are marks account, owner account and parent.
	 */
	private final static String SELECTFOLDER_NOT_OWNER = "SELECT uft.folderid, uft.IsbackupFolder, uft.rawfoldername, uft.IsOrigDeleted, uft.[Time], " +
			"uft.[ContributorAccount], da.[EntryId], da.IsGroupAware, mrk.[Marks], uft.TreeSize " +
			"FROM UserFolderTable uft (NOLOCK) " +
			"LEFT OUTER JOIN DataAccess2FsEntry da ON uft.FolderId = da.EntryId AND uft.account = da.account AND da.IsFolder = 1 " +
			"LEFT OUTER JOIN FsEntryMark mrk ON mrk.IsFolder = 1 AND mrk.EntryOwnerAccount = uft.Account AND mrk.EntryId = uft.FolderId AND mrk.Account = ? " +
			"WHERE uft.Account = ? AND uft.Parent = ? AND uft.IsHidden = 0 AND uft.IsDeleted = 0 ";

	/**
	 * Keeps the same joins as SELECTFOLDER, so the count equals the number of rows that query
	 * returns, which the paging in getFolderData relies on.
	 */
	private final static String COUNTSELECTFOLDER = "SELECT COUNT(uft.folderid) AS total " +
			"FROM UserFolderTable uft (NOLOCK) " +
			"LEFT OUTER JOIN DataAccess2FsEntry da ON uft.FolderId = da.EntryId AND uft.account = da.account AND da.IsFolder = 1 " +
			"LEFT OUTER JOIN FsEntryMark mrk ON mrk.IsFolder = 1 AND mrk.Account = uft.Account AND mrk.EntryId = uft.FolderId " +
			"WHERE uft.Account = ? AND uft.Parent = ? AND uft.IsHidden = 0 AND uft.IsDeleted = 0 ";

	/**
	 * Count twin of SELECTFOLDER_NOT_OWNER, with the same three placeholders in the same order.
	 */
	private final static String COUNTSELECTFOLDER_NOT_OWNER = "SELECT COUNT(uft.folderid) AS total " +
			"FROM UserFolderTable uft (NOLOCK) " +
			"LEFT OUTER JOIN DataAccess2FsEntry da ON uft.FolderId = da.EntryId AND uft.account = da.account AND da.IsFolder = 1 " +
			"LEFT OUTER JOIN FsEntryMark mrk ON mrk.IsFolder = 1 AND mrk.EntryOwnerAccount = uft.Account AND mrk.EntryId = uft.FolderId AND mrk.Account = ? " +
			"WHERE uft.Account = ? AND uft.Parent = ? AND uft.IsHidden = 0 AND uft.IsDeleted = 0 ";

	/**
	 * Unlike the folder query, files are not filtered on IsHidden; only deleted files are
	 * excluded.
	 */
	private final static String SELECTFILE = "SELECT uft.FileId, uft.FileSize, uft.Display, uft.rawfilename, uft.IsOrigDeleted, " +
			"uft.Version, uft.IsInfected, uft.[IsBackupFile], uft.[LastChangeTime], uft.[ContributorAccount], uft.[PrivacyNorms], " +
			"da.[EntryId], da.IsGroupAware, uft.[Time], mrk.[Marks] " +
			"FROM UserFileTable uft (NOLOCK) " +
			"LEFT OUTER JOIN DataAccess2FsEntry da ON uft.FileId = da.EntryId AND uft.account = da.account AND da.IsFolder = 0 " +
			"LEFT OUTER JOIN FsEntryMark mrk ON mrk.IsFolder = 0 AND mrk.Account = uft.Account AND mrk.EntryId = uft.FileId " +
			"WHERE uft.Account = ? AND uft.Parent = ? AND uft.isDeleted = 0 ";

	/**
	 * Non-owner file listing, joining marks through EntryOwnerAccount and binding the operating
	 * account first.
	 */
	private final static String SELECTFILE_NOT_OWNER = "SELECT uft.FileId, uft.FileSize, uft.Display, uft.rawfilename, uft.IsOrigDeleted, " +
			"uft.Version, uft.IsInfected, uft.[IsBackupFile], uft.[LastChangeTime], uft.[ContributorAccount], uft.[PrivacyNorms], " +
			"da.[EntryId], da.IsGroupAware, uft.[Time], mrk.[Marks] " +
			"FROM UserFileTable uft (NOLOCK) " +
			"LEFT OUTER JOIN DataAccess2FsEntry da ON uft.FileId = da.EntryId AND uft.account = da.account AND da.IsFolder = 0 " +
			"LEFT OUTER JOIN FsEntryMark mrk ON mrk.IsFolder = 0 AND mrk.EntryOwnerAccount = uft.Account AND mrk.EntryId = uft.FileId AND mrk.Account = ? " +
			"WHERE uft.Account = ? AND uft.Parent = ? AND uft.isDeleted = 0 ";

	/**
	 * Count twin of SELECTFILE; getTotalFile appends the same extension filter it gets.
	 */
	private final static String COUNTSELECTFILE = "SELECT COUNT(uft.FileId) AS total " +
			"FROM UserFileTable uft (NOLOCK) " +
			"LEFT OUTER JOIN DataAccess2FsEntry da ON uft.FileId = da.EntryId AND uft.account = da.account AND da.IsFolder = 0 " +
			"LEFT OUTER JOIN FsEntryMark mrk ON mrk.IsFolder = 0 AND mrk.Account = uft.Account AND mrk.EntryId = uft.FileId " +
			"WHERE uft.Account = ? AND uft.Parent = ? AND uft.isDeleted = 0 ";

	/**
	 * Count twin of SELECTFILE_NOT_OWNER, with the same placeholder order.
	 */
	private final static String COUNTSELECTFILE_NOT_OWNER = "SELECT COUNT(uft.FileId) AS total " +
			"FROM UserFileTable uft (NOLOCK) " +
			"LEFT OUTER JOIN DataAccess2FsEntry da ON uft.FileId = da.EntryId AND uft.account = da.account AND da.IsFolder = 0 " +
			"LEFT OUTER JOIN FsEntryMark mrk ON mrk.IsFolder = 0 AND mrk.EntryOwnerAccount = uft.Account AND mrk.EntryId = uft.FileId AND mrk.Account = ? " +
			"WHERE uft.Account = ? AND uft.Parent = ? AND uft.isDeleted = 0 ";

	//set Page Object
	public SimplifyPage setPage(SimplifyFolderBrowseRequest reqmodel,boolean getAll,int total) {
		// An empty result reports page 0 with no next page. getAll reports page 1 with the total
		// as page size, and otherwise a next page exists when total exceeds pageno times pagesize.
		// Example: total 25 and size 10 give a next page on page 2 (25 > 20) but not on page 3 (25
		// > 30 is false).
		SimplifyPage page = new SimplifyPage();
		if (0 == total) {
			page.setPageno(0);
			page.setPagesize(true == getAll ? total : reqmodel.getPagesize());
			page.setHasnextpage(0);
		} else {
			page.setPageno(true == getAll ? 1 : reqmodel.getPageno());
			page.setPagesize(true == getAll ? total : reqmodel.getPagesize());
			if (true == getAll) {
				page.setHasnextpage(0);
			} else {
				page.setHasnextpage(total > reqmodel.getPageno() * reqmodel.getPagesize() ? 1 : 0);
			}
		}
		page.setTotalcount(total);
		ThreadLocalLogger.getInstance().debug("page ok");
		return page;
	}

	public Page setPage(BrowseFolderResquest reqmodel, boolean getAll, int total) {
		// Same page rules as the SimplifyPage overload, applied to Page and BrowseFolderResquest.
		Page page = new Page();
		if (0 == total) {
			page.setPageno(0);
			page.setPagesize(true == getAll ? total : reqmodel.getPagesize());
			page.setHasnextpage(0);
		} else {
			page.setPageno(true == getAll ? 1 : reqmodel.getPageno());
			page.setPagesize(true == getAll ? total : reqmodel.getPagesize());
			if (true == getAll) {
				page.setHasnextpage(0);
			} else {
				page.setHasnextpage(total > reqmodel.getPageno() * reqmodel.getPagesize() ? 1 : 0);
			}
		}
		page.setTotalcount(total);
		ThreadLocalLogger.getInstance().debug("page ok");
		return page;
	}


	/**
	 * Runs only for folderId 0. It always writes the resolved language back into reqmodel. When
	 * the account has no folder in its root yet, it inserts the default folders for that language,
	 * falling back to en_US, in a single transaction. Events for the new folders are raised only
	 * after the commit and close.
	 */
	public void insertDefaultFolders(long account, long folderId, SimplifyFolderBrowseRequest reqmodel) throws APIException {
		// for a new account insert the default folders into the root
		if (0L == folderId) {
			Connection conn = null;
			ArrayList<UserDefaultFoldersModal> list = null;
			ArrayList<Long> newFolderList = null;
			try {
				conn = ConnectionUtil.getConnection();
				// set auto commit to false
				conn.setAutoCommit(false);
				reqmodel.setLanguage(getLanguage(reqmodel.getLanguage(), account, conn));
				/*
				check if this user is new,if it is old,just browser.
				if it is new user then we insert default folders;
				*/
				if (false == UserFolderTableDAO.checkUserFolderInRoot(account, conn)) {
					// check language from request model
					if (!UserDefaultFoldersDAO.checkLanguage(reqmodel.getLanguage(), conn)) {
						// unknown language falls back to English
						reqmodel.setLanguage("en_US");
					}
					// foreach insert user folder
					newFolderList = new ArrayList<Long>();
					list = UserDefaultFoldersDAO.getUserDefaultFoldersByLanguage(reqmodel.getLanguage(), conn);
					long newId = 0L;
					for (UserDefaultFoldersModal defaultFolder:list) {
						// Each default folder is created under the parent its template names, and
						// the new id is kept at the same index as its template for newEventHandle.
						newId = UserFolderTableDAO.insertUserFolder(account, defaultFolder.getParent(),
								defaultFolder.getBase64Display(), "", defaultFolder.isShared(),
								false, defaultFolder.getRawFolderName(), false, 0L, account,-1L, "", "", conn);
						newFolderList.add(Long.valueOf(newId));
					}
				}
				// One commit covers all inserts, so an SQLException leaves the account with none
				// of the default folders.
				conn.commit();
			} catch (SQLException e) {
				// rollback
				if (null != conn) {
					try {
						conn.rollback();
					} catch (SQLException e1) {
						ThreadLocalLogger.getInstance().error("rollback fail");
					}
				}
				throw new APIException(999, e.getMessage(), e);
			} finally {
				try {
					if (null != conn) {
						if (!conn.getAutoCommit()) {
							conn.setAutoCommit(true);
						}
					}
				} catch (SQLException e) {
					ThreadLocalLogger.getInstance().error(
							"setAutoCommit true fail");
				}
				DBUtils.closeQuietly(conn);
			}
			// Reached only when no exception was thrown; list and newFolderList stay null for an
			// existing user, so no events are raised.
			newEventHandle(account, list, newFolderList);
		}
	}

	/**
	 * Pairs newFolderList.get(i) with list.get(i) by index, which matches because one id is
	 * appended per template in template order.
	 */
	private void newEventHandle(long account, ArrayList<UserDefaultFoldersModal> list, ArrayList<Long> newFolderList) {
		if (null != list && null != newFolderList) {
			for (int i=0;i<newFolderList.size();i++) {
				EventHandler.getInstance().newEvent(account, newFolderList.get(i), list.get(i).getParent(),
						list.get(i).getRawFolderName(), true, false,
						ThreadLocalLogger.getInstance().getUuid());
			}
		}
	}

	/**
	 * Keeps the requested language when it is non-null and in the locale table. Otherwise it uses
	 * the account's stored language if that is set and known, else en_US. Example: a request of
	 * "xx_YY" with a known stored "fr_FR" gives "fr_FR".
	 */
	public String getLanguage(String language, long accountId, Connection conn) throws APIException, SQLException {
		AccountModel ac;
		LocaleTableDAO LocaleTable = LocaleTableDAO.getInstance();
		if ((null == language) || (!LocaleTable.IsLocaleTable(language))) {
			// use the language stored on the account
			ac = AccountInfoDAO.selectByAccount(conn, accountId);
			if ((ac.getLanguage() != null) && (ac.getLanguage().length() != 0)) {
				if (!LocaleTable.IsLocaleTable(ac.getLanguage())) {
					// unknown locale falls back to English
					language = "en_US";
				} else {
					language = ac.getLanguage();
				}
			} else {
				language = "en_US";
			}
		}
		return language;
	}

	/*
	get the account that owns the entry:
	a content provider's or the shared owner's account,
	otherwise the given account
	 */
	public long replaceFormerFindOwner(
			long account, long entryId, boolean isFolder, int operation) throws APIException {
		try {
			// check who is owner
			long tmpAccount = isFolder ?
					UserFolderTableDAO.getAccountByFolderIdAndIsDelete(entryId) :
					UserFileTableDAO.getAccountByFileId(entryId);
			// A negative owner from the lookup is reported as a missing entry: 218 for folders and
			// 219 for files.
			if (tmpAccount < 0) {
				// These locals shadow the fields, so this method never changes the instance's
				// errorcode or errormessage.
				int errorcode = isFolder ? 218 : 219;
				String errormessage = isFolder ? "FOLDER_NOT_EXISTED" : "FILE_NOT_EXISTED";
				throw new APIException(errorcode, errormessage);
			}
			if (GroupAwareEntryManager.getInstance().isContentProvider(tmpAccount)) {
				return tmpAccount;
			} else if(account == tmpAccount) {
				return account;
			} else {
				GroupAwareAccessibility accessibility =
						GroupAwareEntryManager.getInstance().access(account, entryId, isFolder, operation);
				if (null == accessibility) {
					int errorcode = isFolder ? 218 : 219;
					String errormessage = isFolder ? "FOLDER_NOT_EXISTED" : "FILE_NOT_EXISTED";
					throw new APIException(errorcode, errormessage);
				}
				if (false == accessibility.isAccessable()) {
					// An entry that exists but is not accessible gives 245 when it is group-aware;
					// otherwise it is reported as not existing.
					if (accessibility.isGroupAware()) {
						String errormessage = isFolder ? "folder exist, but mamber no right to access!!!"
								: "file exist, but mamber no right to access!!!";
						throw new APIException(245, errormessage);
					} else {
						int errorcode = isFolder ? 218 : 219;
						String errormessage = isFolder ? "FOLDER_NOT_EXISTED" : "FILE_NOT_EXISTED";
						throw new APIException(errorcode, errormessage);
					}
				} else {
					return accessibility.getOwnerAccount();
				}
			}
		} catch (SQLException e) {
			throw new APIException(999, e.getMessage(), e);
		}
	}

	public boolean isIsBackupFolder() {
		return IsBackupFolder;
	}

	public void setIsBackupFolder(boolean isBackupFolder) {
		IsBackupFolder = isBackupFolder;
	}

	/**
	 * Returns the last code any method of this instance recorded, which need not belong to the
	 * latest exception, since several methods throw without recording.
	 */
	public int getErrorcode() {
		return errorcode;
	}

	public void setErrorcode(int errorcode) {
		this.errorcode = errorcode;
	}

	public String getErrormessage() {
		return errormessage;
	}

	public void setErrormessage(String errormessage) {
		this.errormessage = errormessage;
	}

}
