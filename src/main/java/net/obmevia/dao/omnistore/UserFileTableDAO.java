/*
 * Static data access for per-account file records in UserFileTable and the FindUserFile view,
 * together with folder, metadata, mark, sharing, companion-file and recycled-location tables. Many
 * operations come as a pair: one overload borrows a connection from ConnectionUtil and closes it
 * in a finally block, and the other takes the caller's Connection so several calls can share one
 * connection or transaction. Every statement binds parameters by a running index, so each change
 * to SQL text must keep the binding calls in the same order and count. Some SQL is assembled at
 * run time, from IN-list fragments, the extension filter of makeFileInSQL, and the column lists of
 * ComposeInsertSQL and ComposeUpdateSQL, and the matching binding code repeats the same tests to
 * stay in step. Deletion mostly means flagging IsDeleted or IsOrigDeleted, and a Location1
 * starting with "@@" marks a link whose storage location is resolved by following FileIds.
 */
package net.obmevia.dao.omnistore;

import com.zallenor.dao.omnistore.model.UserFileModel;
import com.zallenor.utils.DBUtils;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import net.obmevia.dao.omnistore.modal.UserFileTable;

import org.apache.log4j.Logger;
import net.obmevia.dao.omnistore.modal.FolderBrowseBaseModel;
import net.obmevia.dao.omnistore.modal.FolderBrowseModel;
import com.zallenor.utils.codec.Base64;
import java.util.Hashtable;
import java.util.LinkedHashSet;
import java.util.Set;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.List;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import net.obmevia.dao.omnistore.modal.ShareEntryModal;
import java.sql.Statement;
import java.util.Locale;
import java.util.TimeZone;
import net.obmevia.dao.omnistore.modal.GetUserEntry;
import java.sql.Types;
import net.obmevia.dao.omnistore.modal.StorageLocationModal;
import com.zallenor.utils.SQLUtil;
import com.zallenor.utils.StringUtils;
import java.util.Date;

/**
 * Holds no instance state; apart from the logger and the static SQL strings, every member is a
 * static method, and each call works only on the connection it opens or is handed.
 */
public class UserFileTableDAO {
    /**
     * Shared by all methods; most of them log a SQLException at warn level before rethrowing it.
     */
    private static Logger logger = Logger.getLogger(UserFileTableDAO.class);

    private static final String SYMBOLIC_LINK_SYMBOL= "@@";
    /**
     * Any value starting with this three-character prefix also starts with the two-character link
     * prefix, so a startsWith("@@") test matches both kinds.
     */
    private static final String DEDUP_SYMBLE = "@@@";

    /**
     * Same text as the default branch of GetUserFileByAccountParentIsDelete: unencrypted entries
     * of one folder with a caller-chosen IsDeleted value, newest first.
     */
    private static final String FINDUSERFILE = "SELECT * FROM FindUserFile WHERE Account=? AND Parent=? AND isDeleted=? AND isEncrypted=0" 
                                             + " ORDER BY Time desc ";
	
	/**
	 * Same text as the query built in GetUserSystemFileImpl: one live, unencrypted, not
	 * orig-deleted file of an account.
	 */
	private static final String FINDUSERSYSTEMFILE = "SELECT * FROM FindUserFile WHERE Account=? AND Fileid = ? AND isDeleted=0 "
											+ "AND (isOrigDeleted = 0 OR isOrigDeleted is null) AND isEncrypted=0" 
											+ " ORDER BY Time desc ";


	/**
	 * Same filter as GetUserFileWithoutAccountImpl, with no Account condition, so it lists a
	 * folder's files whatever their owner.
	 */
	private static final String FINDFILE = "SELECT * FROM FindUserFile WHERE Parent=? AND isDeleted=? AND isEncrypted=0"
										 + " AND (isOrigDeleted = 0 OR isOrigDeleted is null) ";

	/**
	 * Same text as case 3 of GetUserFileByAccountParentIsDelete: an account's shared, unencrypted,
	 * live files, newest first.
	 */
	private static final String FINDSHAREUSERFILE = "SELECT * FROM FindUserFile WHERE Account=? AND isDeleted=? AND (isOrigDeleted = 0 OR isOrigDeleted is null) "
			        						+ " AND isSharing=1 AND isEncrypted=0 ORDER BY Time desc ";
	
	/**
	 * Same text as case 100 of GetUserFileByAccountParentIsDelete; one row per FileDiffTrunkTable
	 * entry of a file, newest first, so version, size and create time come from the history table
	 * rather than from the file row.
	 */
	private static final String FINDHISTORYFILE = "SELECT f.isOrigDeleted, f.IsBackupFile, f.FileId, f.Display, f.IsDeleted, f.IsEncrypted,"
			+" f.IsSharing, f.IsInfected, diff.Version, diff.FileSize, diff.CreateTime, f.FileExtension,"
			+" f.RawFileName, f.MIMEType FROM FindUserFile f"
			+" inner join FileDiffTrunkTable diff on diff.FileId=f.FileId WHERE diff.FileId = ? ORDER BY diff.CreateTime desc";
	
	/**
	 * Same text as case 2 of GetUserFileByAccountParentIsDelete; the inner join drops files whose
	 * parent is a hidden folder or has no UserFolderTable row.
	 */
	private static final String FINDNEWERUSERFILE = "SELECT TOP 50 FindUserFile.* FROM FindUserFile" +
			" INNER JOIN UserFolderTable ON FindUserFile.Parent = UserFolderTable.FolderId"+
			" WHERE FindUserFile.Account=? AND FindUserFile.isDeleted=? AND (FindUserFile.isOrigDeleted = 0 OR FindUserFile.isOrigDeleted is null)"
			+ " AND FindUserFile.isEncrypted=0 AND UserFolderTable.isHidden = 0 ORDER BY FindUserFile.Time DESC";
	
	/**
	 * Yields exactly one row whose value is 0 when the folder holds at least one live jpg file and
	 * -1 when it holds none; it never yields any other value.
	 */
	private static final String FINDFOLDERTYPE = "SELECT CASE WHEN jpgtbl.cout = 0 THEN -1 ELSE 0 END AS which"
								+" FROM (select count(*) as cout from userfiletable where parent=? and fileextension='jpg'"
								+" AND isDeleted = 0 AND (IsOrigDeleted=0 OR IsOrigDeleted IS NULL) ) as jpgtbl";
	
	/**
	 * Parameter order is language, account, parent because the language test sits in the JOIN
	 * clause ahead of WHERE. The uuid column picks one UserSharedFiles row per file, and a
	 * non-null EntryId shows that a DataAccess2FsEntry row exists for the file.
	 */
	private static final String SELECTFILE = "SELECT uft.Account, uft.FileId,uft.Display AS FileDisplay, uft.Attribute, uft.IsEncrypted, "
			+ "uft.FileSize, uft.IsOrigDeleted, uft.IsInfected, uft.[Status], uft.[IsBackupFile], ufm.[Language],ufm.Tag,ufm.[Name],"
			+ "ufm.[Version],ufm.[Display],ufm.Description,ufm.Domain,ufm.Author,uft.[Status], (SELECT TOP 1 uuid FROM UserSharedFiles WHERE FileId=uft.FileId) AS uuid, "
			+ "da.[EntryId], da.[IsGroupAware], uft.Version AS HeadVersion, uft.[Time], mrk.[Marks] "
			+ "FROM UserFileTable uft (nolock) LEFT OUTER JOIN UserFileMetadata ufm ON uft.FileId = ufm.FileId AND ufm.Language=? "
			+ "LEFT OUTER JOIN DataAccess2FsEntry da ON uft.FileId = da.EntryId AND da.IsFolder = 0 "
			+ "LEFT OUTER JOIN FsEntryMark mrk ON mrk.IsFolder = 0 AND mrk.Account = uft.Account AND mrk.EntryId = uft.FileId "
			+ "WHERE uft.Account=? AND uft.Parent=? AND uft.isDeleted='0' ";
	
	/**
	 * Adds two more parameters, the start and end of the Time range, after the three of the base
	 * query.
	 */
	private static final String SELECTFILEWITHTIME = SELECTFILE + "AND uft.[Time] BETWEEN ? AND ?";
	
	/**
	 * Same text as GetUserFileByFileId uses; the left join keeps the file row even when its parent
	 * folder row is missing, leaving ParentDisplay null.
	 */
	private static final String FINDUSERFILEBYFILEID = 
			"SELECT fi.*, fo.Display AS ParentDisplay FROM UserFileTable fi LEFT OUTER JOIN UserFolderTable fo ON fi.Parent = fo.FolderId WHERE fi.IsDeleted = 0 AND fi.FileId = ? ";
	
	/**
	 * Same text as getFileIdByFolderAndRawFileName: no Account test, so a folder id alone scopes
	 * the name match.
	 */
	private static final String SELECT_FILEID_BY_PARENT_AND_NAME =  
			"SELECT FileId FROM UserFileTable WHERE Parent=? AND rawFileName=? AND IsDeleted=0 AND (IsOrigDeleted=0 OR IsOrigDeleted IS NULL)";
	
	/**
	 * Same text as getFileIdByAccountAndFolderAndRawFileName; matches the raw name, not the
	 * encoded Display.
	 */
	private static final String SELECT_FILEID_BY_ACCOUNT_AND_PARENT_AND_NAME = "SELECT FileId FROM UserFileTable WHERE Account = ? AND Parent=? AND rawFileName=? AND IsDeleted=0 AND (IsOrigDeleted=0 OR IsOrigDeleted IS NULL)";

	/**
	 * Same text as getFileIdByFileName; matches the encoded Display column rather than
	 * RawFileName.
	 */
	private static final String FINDFILEIDBYNAME = "SELECT FileId FROM UserFileTable WHERE Account=? AND Parent=? AND Display=?   " +
			                                       "AND IsDeleted=0 AND (IsOrigDeleted=0 OR IsOrigDeleted IS NULL)";
	
	/**
	 * Same text as GetUserFileTable; IsOrigDeleted is returned, not filtered, so orig-deleted
	 * files are found too.
	 */
	private static final String GETUSERFILETABLE=
			"SELECT uft.Parent,uft.FileSize,uft.rawFileName,uft.IsEncrypted,uft.IsOrigDeleted,uft.IsBackupFile," +
			"uft.PastVersionSize," +
			"uft.RootFolderId " +
			"FROM UserFileTable uft WHERE uft.Account=? AND uft.FileId=? AND uft.IsDeleted=0";
	
	/**
	 * CONVERT style 120 turns Time into "yyyy-mm-dd hh:mi:ss" text, exposed as CreateTime; rows
	 * with IsDeleted NULL count as not deleted.
	 */
	private static String GETBYFILEID="SELECT Display,Parent,Version,FileSize,IsBackupFile AS IsBackup,Attribute,IsDeleted,IsOrigDeleted,MimeType,IsInfected" +
			",CONVERT(VARCHAR,[Time],120) AS CreateTime, RawFileName " +
			"FROM UserFileTable WHERE (IsDeleted = 0 OR IsDeleted IS NULL) and FileId =?";
	
	/**
	 * The left join to DataAccess2FsEntry leaves da.entryid null unless the file has such a row;
	 * getIsPublicByFileId turns that into the sharing flag.
	 */
	private static String GETISPUBLICBYFILEID="SELECT uft.Display,uft.Parent,uft.Version,uft.FileSize,uft.IsBackupFile AS IsBackup,uft.Attribute,uft.IsDeleted,uft.PrivacyNorms," +
			"uft.IsOrigDeleted,uft.MimeType,uft.IsInfected,uft.ContributorAccount"+
			",CONVERT(VARCHAR,uft.[Time],120) AS CreateTime,da.entryid "+
			"FROM UserFileTable uft left outer join DataAccess2FsEntry da on da.entryid=uft.FileId and da.isfolder=0 "+
			"WHERE (uft.IsDeleted = 0 OR uft.IsDeleted IS NULL) and uft.FileId =?";
	
	/**
	 * Matches only a file that is deleted or orig-deleted, so checkFileIdExisted answers true for
	 * removed files and false for live ones or unknown ids.
	 */
	private static String GETFILEID="SELECT FileId FROM UserFileTable WHERE FileId = ? AND (IsDeleted = 1 OR IsOrigDeleted = 1)";
	/**
	 * Sets IsOrigDeleted and refreshes Time; bind order is flag, account, file id.
	 */
	private static String UPDATEFILETABLE="update UserFileTable set IsOrigDeleted=?,Time=GETDATE() where Account=? and FileId=?";
	/**
	 * Same text as UPDATEFILETABLE; the batch method updateIsOrigDeletedByList uses this copy.
	 */
	private static String UPDATEFILETABLELIST="update UserFileTable set IsOrigDeleted=?,Time=GETDATE() where Account=? and FileId=?";
	/**
	 * Soft-deletes one file and refreshes Time; bind order is flag, account, file id.
	 */
	private static String UPDATEISDELETEDFROMFILETABLE =
			"update UserFileTable set IsDeleted=?,Time=GETDATE() where Account=? and FileId=?";
	/**
	 * Same text as UPDATEISDELETEDFROMFILETABLE; the batch method updateIsDeletedByList uses this
	 * copy.
	 */
	private static String UPDATEISDELETEDFROMFILETABLELIST = 
			"update UserFileTable set IsDeleted=?,Time=GETDATE() where Account=? and FileId=?";
	/**
	 * Rename statement used by updateToUserFile: Display, RawFileName and MIME type change
	 * together, and Time is refreshed.
	 */
	private static String UPDATEFILE="update UserFileTable set Display=?,RawFileName=?,MIMEtype=?,Time=GETDATE() where Account=? and FileId=?";
	/**
	 * Move statement used by updateParentFromUserFile, one execution per file id in a batch.
	 */
	private static String UPDATEPARENT="update UserFileTable set Parent=?,Time=GETDATE() where Account=? and FileId=?";
	
	/**
	 * Used by updateAttributeFromUserFile; seven parameters in this order: attribute, last change
	 * time, sync check time, machine name, FInfo, account, file id.
	 */
	private static String UPDATEATTRIBUTE = "UPDATE UserFileTable SET Attribute = ?, Time = GETDATE(), LastChangeTime = ?, TimeForSyncCheck = ?, MachineName = ?, FInfo = ? WHERE Account = ? AND FileId = ?";
	
	/**
	 * Live-file test: IsDeleted 0 and IsOrigDeleted 0 or NULL; NOLOCK reads without waiting for
	 * locks, at the cost of possibly seeing uncommitted rows.
	 */
	private static String CHECKFILEIDEXISTED="SELECT FileId,Parent FROM UserFileTable (nolock) WHERE Account=? AND FileId=? " +
			"AND IsDeleted = 0 AND (IsOrigDeleted IS NULL OR IsOrigDeleted = 0)";
	/**
	 * Has no FileId test of its own; callers append the IN list from makeInSQL, whose placeholders
	 * follow the account parameter.
	 */
	private static String CHECKFILEIDLISTEXISTED="SELECT FileId FROM UserFileTable (nolock) WHERE Account=? " +
			"AND IsDeleted = 0 AND (IsOrigDeleted IS NULL OR IsOrigDeleted = 0)";
	/**
	 * Looser than CHECKFILEIDEXISTED: IsOrigDeleted is not tested, so orig-deleted files still
	 * count; checkSymbolicLinkFile also uses it to load a link target.
	 */
	private static String CHECKIDEXISTED="SELECT * FROM UserFileTable WHERE Account=? AND FileId=? AND IsDeleted = 0";
	/**
	 * Finds the owner of a non-deleted file id; the FileId alone is the key here.
	 */
	private static String GETACCOUNTBYFILEID="SELECT Account FROM UserFileTable WHERE FileId=? AND IsDeleted = 0";
	
	/**
	 * File extension used for audio; it is compared in SQL and also chosen as the folder type of
	 * folders without photos.
	 */
	private static String audio = "mp3";
	/**
	 * File extension used for photos; matched against FileExtension and, case-insensitively,
	 * against folderType.
	 */
	private static String photo = "jpg";
	/**
	 * Labels placed under "folderType" in the tables returned by the media methods; they name the
	 * folder's kind for the caller rather than an extension.
	 */
	private static String audioTxt = "music";
	private static String photoTxt = "photo";
	private static String othersTxt = "others";
	
	/**
	 * The four lightweight listing queries below avoid the metadata, mark and sharing joins; the
	 * NOLOCK pair also skips lock waits.
	 */
	private static final String SELECTFILEWITHNOJOIN = "SELECT FileId,Display,Attribute,FileSize,Time from Userfiletable uft WHERE Account=? AND Parent=? AND isDeleted='0'";
	private static final String SELECTFILEWITHTIMEWITHNOJOIN = "SELECT FileId,Display,Attribute,FileSize,Time from Userfiletable uft WHERE Account=? AND Parent=? AND isDeleted='0' AND Time BETWEEN ? AND ?";
	private static final String SELECTFILEWITHNOJOINANDNOLOCK = "SELECT FileId, Display, Attribute, FileSize, Time FROM Userfiletable (NOLOCK) uft WHERE Account = ? AND Parent = ? AND isDeleted = '0'";
	private static final String SELECTFILEWITHTIMEWITHNOJOINANDNOLOCK = "SELECT FileId, Display, Attribute, FileSize, Time FROM Userfiletable (NOLOCK) uft WHERE Account = ? AND Parent = ? AND isDeleted = '0' AND Time BETWEEN ? AND ?";
	/**
	 * The reduce-loading variants return the sync fields TimeForSyncCheck, MachineName and FInfo
	 * instead of Attribute.
	 */
	private static final String REDUCELOADINGSELECTFILEWITHNOJOIN = "SELECT FileId, Display, FileSize, Time, TimeForSyncCheck, MachineName, FInfo FROM Userfiletable uft WHERE Account = ? AND Parent = ? AND isDeleted = '0'";
	private static final String REDUCELOADINGSELECTFILEWITHTIMEWITHNOJOIN = "SELECT FileId, Display, FileSize, Time, TimeForSyncCheck, MachineName, FInfo FROM Userfiletable uft WHERE Account = ? AND Parent = ? AND isDeleted = '0' AND Time BETWEEN ? AND ?";
	/**
	 * Both list queries bind account first and then one file id; they differ only in the case of
	 * the FileId column name.
	 */
	private static final String GETUSERFILELISTBYLIST = "SELECT uft.fileid,uft.Parent,uft.FileSize,uft.rawFileName,uft.IsEncrypted,uft.IsOrigDeleted,uft.IsBackupFile,uft.PastVersionSize,uft.RootFolderId FROM UserFileTable uft WHERE uft.Account=? AND uft.IsDeleted=0 AND uft.FileId=?";
	private static final String GETUSERFILETABLEBYLIST = "SELECT uft.fileid,uft.Parent,uft.FileSize,uft.rawFileName,uft.IsEncrypted,uft.IsOrigDeleted,uft.IsBackupFile,uft.PastVersionSize,uft.RootFolderId FROM UserFileTable uft WHERE uft.Account=? AND uft.IsDeleted=0 AND uft.fileid=?";
	
	
	/**
	 * 根据FileId获取Account
	 */
	public static long getAccountByFileId(long fileId) throws SQLException{
		// Borrows a connection for the single call and returns it in the finally block, whether
		// the lookup succeeds or throws.
		Connection conn = null;
		
		try{
			conn = ConnectionUtil.getConnection();
			return getAccountByFileId(fileId, conn);
		}finally{
			DBUtils.close(conn);
		}
	}
	
	/**
	 * 根据FileId获取Account
	 */
	public static long getAccountByFileId(long fileId, Connection conn) throws SQLException{
		PreparedStatement stmt = null;
		ResultSet rset = null;
		
		// -999 is the not-found result, returned when no non-deleted row has this FileId; if
		// several rows match, the first row read decides.
		long accountId = -999;
		
		try{
			int i = 0;
			stmt = conn.prepareStatement(GETACCOUNTBYFILEID);
			stmt.setLong(++i, fileId);
			
			rset = stmt.executeQuery();
			// Reading the column by label "account" works because JDBC column labels are matched
			// case-insensitively.
			if ((rset != null) && (rset.next())) {
				accountId = rset.getLong("account");
			}
			
			return accountId;
		}finally{
			DBUtils.close(stmt, rset);
		}
	}
	
	/**
	 * 检查一个account下的fileid是否存在。
	 */
	public static boolean checkIdExistedByAccount(long account,long fileid) throws SQLException{
		Connection conn = null;
		try{
			conn = ConnectionUtil.getConnection();
			logger.trace("setEntryMark checkIdExistedByAccount conn open!");
			return checkIdExistedByAccount(account, fileid, conn);
		}finally{
			DBUtils.close(conn);
			logger.trace("setEntryMark checkIdExistedByAccount conn close!");
		}
	}

	/**
	 * True as soon as one non-deleted row for the pair exists, even when that file is
	 * orig-deleted.
	 */
	public static boolean checkIdExistedByAccount(long account, long fileid,
			Connection conn) throws SQLException{
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try{
			int i =0;
			stmt = conn.prepareStatement(CHECKIDEXISTED);
			stmt.setLong(++i, account);
			stmt.setLong(++i, fileid);
			rset = stmt.executeQuery();
			// The returned flag comes only from whether the first next() finds a row; no column is
			// read.
			if((rset==null) || (!rset.next())) return false;
			else return true;
		}finally{
			DBUtils.close(stmt, rset);
		}
	}
	
	
	/**
	 * 检查多个fileid是否存在指定account下
	 * @return 已存在file id
	 */	
	public static ArrayList<String> checkFileIdExistedByFileidList(long account, String[] fileid) throws SQLException {
		Connection conn = null;
		try{
			conn = ConnectionUtil.getConnection();
			return checkFileIdExistedByFileidList(account, fileid, conn);
		}finally{
			DBUtils.close(conn);
		}

	}
	
	
	/**
	 * Returns the subset of the given ids that are live files of the account, in the order the
	 * database returns them; ids not found are simply absent from the list. Callers pass at least
	 * one id, and each is bound as a string.
	 */
	public static ArrayList<String> checkFileIdExistedByFileidList(long account, String[] fileid,
			Connection conn) throws SQLException{
		PreparedStatement stmt = null;
		ResultSet rset = null;
		String allFileID = null;
		try{
			int i =0;
			// appends the placeholder list for the given file ids
			allFileID = makeInSQL(fileid.length);
			// The IN list has exactly fileid.length placeholders, so the loop below must bind
			// every array element once, after the account.
			stmt = conn.prepareStatement(CHECKFILEIDLISTEXISTED + allFileID);
			stmt.setLong(++i, account);
			for (String s : fileid) {
				stmt.setString(++i, s);
			}
			rset = stmt.executeQuery();
			// Filled with FileId text as read from the database, so the values can differ in
			// format from the strings passed in.
			ArrayList<String> retFileId = new ArrayList<String>();
			while (rset.next()) {
				retFileId.add(rset.getString("FileId"));
			}
			return retFileId;
		}finally{
			DBUtils.close(stmt, rset);
		}
	}
	
	
	/**
	 * 检查一个account下的fileid是否存在。
	 */
	public static boolean checkFileIdExistedByAccount(long account,long fileid) throws SQLException{
		Connection conn = null;
		try{
			conn = ConnectionUtil.getConnection();
			logger.trace("share entry checkFileIdExistedByAccount conn open!");
			return checkFileIdExistedByAccount(account, fileid, conn);
		}finally{
			DBUtils.close(conn);
			logger.trace("share entry checkFileIdExistedByAccount conn close!");
		}
	}

	/**
	 * Stricter than checkIdExistedByAccount: the file must also not be orig-deleted, and the read
	 * uses NOLOCK.
	 */
	public static boolean checkFileIdExistedByAccount(long account, long fileid,
			Connection conn) throws SQLException{
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try{
			int i =0;
			stmt = conn.prepareStatement(CHECKFILEIDEXISTED);
			stmt.setLong(++i, account);
			stmt.setLong(++i, fileid);
			rset = stmt.executeQuery();
			if((rset==null) || (!rset.next())) return false;
			else return true;
		}finally{
			DBUtils.close(stmt, rset);
		}
	}
	
	public static UserFileModel getFileIdAndParentByAccount(long account,long fileid) throws SQLException{
		Connection conn = null;
		try{
			conn = ConnectionUtil.getConnection();
			logger.trace("share code getFileIdAndParentByAccount conn open!");
			return getFileIdAndParentByAccount(account, fileid, conn);
		}finally{
			DBUtils.close(conn);
			logger.trace("share code getFileIdAndParentByAccount conn close!");
		}
	}

	/**
	 * Returns null when the account has no live file with that id; otherwise a model holding only
	 * FileId and Parent, with every other field left at its default.
	 */
	public static UserFileModel getFileIdAndParentByAccount(long account, long fileid,
			Connection conn) throws SQLException{
		PreparedStatement stmt = null;
		ResultSet rset = null;
		UserFileModel uft = new UserFileModel();
		try{
			int i =0;
			stmt = conn.prepareStatement(CHECKFILEIDEXISTED);
			stmt.setLong(++i, account);
			stmt.setLong(++i, fileid);
			rset = stmt.executeQuery();
			// Null, not an empty model, signals not found, so callers test for null before reading
			// the parent.
			if((rset==null) || (!rset.next())) {				
					return null;
				}else {
				uft.setFileId(rset.getLong("FileId"));
				uft.setParent(rset.getLong("Parent"));
				return uft;
			}
		}finally{
			DBUtils.close(stmt, rset);
		}
	}

	public static boolean checkFileIdExisted(long fileid) throws SQLException{
		Connection conn = null;
		try{
			conn = ConnectionUtil.getConnection();
			return checkFileIdExisted(fileid, conn);
		}finally{
			DBUtils.close(conn);
		}
	}

	/**
	 * True only when the file exists and is deleted or orig-deleted; a live file and an unknown id
	 * both give false.
	 */
	public static boolean checkFileIdExisted(long fileid, Connection conn)
			throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try{
			int i =0;
			stmt = conn.prepareStatement(GETFILEID);
			stmt.setLong(++i, fileid);
			rset = stmt.executeQuery();
			if((rset==null) || (!rset.next())) return false;
			else return true;
		}finally{
			DBUtils.close(stmt, rset);
		}
	}

	public static UserFileModel getByFileId(long fileid) throws SQLException{
		Connection conn = null;
		try{
			conn = ConnectionUtil.getConnection();
			logger.trace("getEntryInfo getByFileId conn open!");
			return getByFileId(fileid, conn);
		}finally{
			DBUtils.close(conn);
			logger.trace("getEntryInfo getByFileId conn close!");
		}
	}

	/**
	 * Builds a model from one non-deleted row; null means no such file. Orig-deleted files are
	 * returned, with their flag set.
	 */
	public static UserFileModel getByFileId(long fileid, Connection conn)
			throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		UserFileModel eif = new UserFileModel();
		try{
			int i =0;
			stmt = conn.prepareStatement(GETBYFILEID);
			stmt.setLong(++i, fileid);
			rset = stmt.executeQuery();
			// The model is allocated before the query, but callers see null when no row exists.
			if((rset==null) || (!rset.next())) return null;
			
			eif.setAttribute(rset.getString("Attribute"));
			eif.setDisplay(rset.getString("Display"));
			eif.setIsBackupFile(rset.getBoolean("IsBackup"));
			
			eif.setIsInfected(rset.getBoolean("IsInfected"));
			eif.setIsDeleted(rset.getBoolean("IsDeleted"));
			eif.setIsOrigDeleted(rset.getBoolean("IsOrigDeleted"));
			
			eif.setParent(rset.getLong("Parent"));
			eif.setFileSize(rset.getLong("FileSize"));
			
			// Version is never reported below 1: a NULL Version reads as 0 through getLong and is
			// shown as 1, and a stored 0 or negative value likewise becomes 1.
			if(rset.getLong("Version")<1)
				eif.setVersion(1);
			else
				eif.setVersion(rset.getLong("Version"));
			
			// CreateTime is the text made by CONVERT style 120, read back through getTimestamp.
			eif.setTime(rset.getTimestamp("CreateTime"));
			eif.setRawFileName(rset.getString("RawFileName"));
			eif.setMIMEtype(rset.getString("MimeType"));
			
			return eif;
		}finally{
			DBUtils.close(stmt, rset);
		}
	}
	
	public static UserFileTable getIsPublicByFileId(long fileid) throws SQLException{
		Connection conn = null;
		try{
			conn = ConnectionUtil.getConnection();
			logger.trace("getEntryInfo getByFileId conn open!");
			return getIsPublicByFileId(fileid, conn);
		}finally{
			DBUtils.close(conn);
			logger.trace("getEntryInfo getByFileId conn close!");
		}
	}
	
	/**
	 * Same row as getByFileId plus privacy, contributor and a sharing flag derived from the
	 * DataAccess2FsEntry join; null means the file is missing or deleted.
	 */
	public static UserFileTable getIsPublicByFileId(long fileid, Connection conn)
			throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		UserFileTable eif = new UserFileTable();
		try{
			int i =0;
			stmt = conn.prepareStatement(GETISPUBLICBYFILEID);
			stmt.setLong(++i, fileid);
			rset = stmt.executeQuery();
			if((rset==null) || (!rset.next())) return null;
			
			eif.setAttribute(rset.getString("Attribute"));
			eif.setDisplay(rset.getString("Display"));
			// Flags are read with getInt here, unlike getByFileId, which reads them as booleans.
			eif.setIsbackup(rset.getInt("IsBackup"));
			
			eif.setIsinfected(rset.getInt("IsInfected"));
			eif.setIsdeleted(rset.getInt("IsDeleted"));
			eif.setIsorigdeleted(rset.getInt("IsOrigDeleted"));
			
			eif.setParent(rset.getLong("Parent"));
			eif.setFilesize(rset.getLong("FileSize"));
			
			// Clamps Version to at least 1, as in getByFileId; a NULL column reads as 0 and
			// becomes 1.
			if(rset.getLong("Version")<1)
				eif.setVersion(1);
			else
				eif.setVersion(rset.getInt("Version"));
			
			// The sharing flag is 1 exactly when the join found a DataAccess2FsEntry row, that is
			// when entryid is not null.
			if(null == rset.getString("entryid"))
				eif.setIssharing(0);
			else
				eif.setIssharing(1);
			
			eif.setTime(rset.getTimestamp("CreateTime"));
			eif.setMimetype(rset.getString("MimeType"));
			// A NULL ContributorAccount reads as 0 through getLong.
			eif.setContributorAccount(rset.getLong("ContributorAccount"));
			eif.setPrivacyNorms(rset.getInt("PrivacyNorms"));
			
			return eif;
		}finally{
			DBUtils.close(stmt, rset);
		}
	}



    public static FolderBrowseModel selectByAccountFolderIdWithNoJoin(long account, String folderId, int begNum, int endNum, int recCount,
                                                                      String[] fileExts,
                                                                      String startTime, String endTime,
                                                                      String sortByStr, boolean pageEnable)
            throws SQLException {

        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
            return selectByAccountFolderIdWithNoJoin(account, folderId, begNum, endNum, recCount, fileExts, startTime, endTime, sortByStr, pageEnable, conn);
        } finally {
            DBUtils.close(conn);
        }
    }


    /**
     * Lists one folder's live files without joins, optionally limited to a Time range and to a set
     * of extensions, and optionally paged. startTime and endTime must be non-null; an empty string
     * in either one drops the time filter. The result holds the page's entries, the number read
     * (RecCount) and the total: the full row count when paging, else the number read.
     */
    public static FolderBrowseModel selectByAccountFolderIdWithNoJoin(long account, String folderId, int begNum, int endNum, int recCount,
                                                                      String[] fileExts,
                                                                      String startTime, String endTime, String sortByStr,
                                                                      boolean pageEnable, Connection conn)
            throws SQLException {
        PreparedStatement stmt = null;
        ResultSet rset = null;
        ArrayList<FolderBrowseBaseModel> list = new ArrayList<FolderBrowseBaseModel>();
        int RecCount = 0;
        int totalCount = 0;
        int length = 0;

        String extensionFilter = "";
        // A null array and an array holding one blank string both mean no extension filter. For
        // example {""} gives 0 and {"jpg","png"} gives 2, which later yields two placeholders.
        length = null == fileExts ? 0 : (fileExts.length == 1 && fileExts[0].trim().length() == 0) ? 0 : fileExts.length;
        // sortByStr is appended verbatim after any filter, so it must be a valid SQL tail such as
        // an ORDER BY clause, or empty.
        extensionFilter = makeFileInSQL(length, false, sortByStr);
        try {
            int i = 0;
            // Both times must be non-empty for the BETWEEN test; the same condition decides below
            // whether the two time values are bound.
            if (startTime.length() != 0 && endTime.length() != 0) {
                // Paging needs a scrollable result set because it calls last() and absolute(); the
                // forward-only form is used when every row is read in order.
                stmt = pageEnable ?
                        conn.prepareStatement("SELECT FileId,Display,Attribute,FileSize,Time from Userfiletable uft WHERE Account=? " +
                                "AND Parent=? AND isDeleted='0' AND Time BETWEEN ? AND ?" + extensionFilter, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY) :
                        conn.prepareStatement("SELECT FileId,Display,Attribute,FileSize,Time from Userfiletable uft WHERE Account=? " +
                                "AND Parent=? AND isDeleted='0' AND Time BETWEEN ? AND ?" + extensionFilter);
            } else {
                stmt = pageEnable ?
                        conn.prepareStatement("SELECT FileId,Display,Attribute,FileSize,Time from Userfiletable uft WHERE Account=? " +
                                "AND Parent=? AND isDeleted='0'" + extensionFilter, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY) :
                        conn.prepareStatement("SELECT FileId,Display,Attribute,FileSize,Time from Userfiletable uft WHERE Account=? " +
                                "AND Parent=? AND isDeleted='0'" + extensionFilter);
            }

            // Parameters are bound in the order the SQL text uses them: account, folder, then the
            // time pair only when both times are set, then one value per extension. The fragment
            // in extensionFilter comes after the time condition, so it must hold exactly `length` placeholders.
            stmt.setLong(++i, account);
            stmt.setString(++i, folderId);
            if (startTime.length() != 0 && endTime.length() != 0) {
                stmt.setString(++i, startTime);
                stmt.setString(++i, endTime);
            }

            // One placeholder per extension was generated only when length > 0, so binding is
            // skipped in the blank-array case to keep the counts equal.
            if (length > 0) {
                for (String fileExt : fileExts) {
                    stmt.setString(++i, fileExt);
                }
            }

            rset = stmt.executeQuery();

            // last() moves to the final row so getRow() gives the total; the cursor is then moved
            // back to just before the first wanted row.
            if (pageEnable) {
                // On an empty result last() returns false and the total stays 0.
                if (rset.last()) {
                    totalCount = rset.getRow();
                }

                // Positions the cursor so the next() call lands on row begNum - recCount. For
                // begNum 21, recCount 0 it calls absolute(20) and reading starts at row 21; when
                // begNum - 1 - recCount is 0 or less, or endNum is 0, absolute(0) puts the cursor
                // before the first row.
                if (endNum != 0 && (begNum - 1 - recCount) > 0) {
                    rset.absolute(begNum - 1 - recCount);
                } else {
                    rset.absolute(0);
                }
            }
            // Without paging, or with endNum 0, every remaining row is read. Otherwise RecCount,
            // tested before it is increased, must not exceed endNum - recCount - 1 nor endNum -
            // begNum. For begNum 21, endNum 40, recCount 0 that gives 20 rows, rows 21 to 40; for
            // begNum 1, endNum 20, recCount 5 it gives 15 rows.
            while (rset != null && rset.next() && (!pageEnable || (endNum == 0 || ((RecCount <= (endNum - recCount - 1)) && RecCount <= (endNum -
                    begNum))))) {
                ++RecCount;
                FolderBrowseBaseModel pmd = new FolderBrowseBaseModel();
                pmd.setBase64display(rset.getString("Display"));
                pmd.setAttribute(rset.getString("Attribute"));
                pmd.setId(rset.getString("FileId"));
                pmd.setCreatedtime(rset.getString("Time"));
                pmd.setSize(rset.getLong("FileSize"));
                list.add(pmd);
            }

            // Without paging no last() call was made, so the total is the number of rows read.
            if (!pageEnable) {
                totalCount = RecCount;
            }

            FolderBrowseModel pmd = new FolderBrowseModel();
            pmd.setRecCount(RecCount);
            pmd.setTotalCount(totalCount);
            pmd.setFolderBrowseBaseModelList(list);
            return pmd;
        } finally {
            DBUtils.close(stmt, rset);
        }
    }


    /**
     * Same contract as selectByAccountFolderIdWithNoJoin; only the SQL differs, by the NOLOCK
     * hint.
     */
    public static FolderBrowseModel selectByAccountFolderIdWithNoJoinAndNolock(long account, String folderId, int begNum, int endNum, int recCount,
                                                                               String[] fileExts,
                                                                               String startTime, String endTime,
                                                                               String sortByStr, boolean pageEnable)
            throws SQLException {

        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
            return selectByAccountFolderIdWithNoJoinAndNolock(account, folderId, begNum, endNum, recCount, fileExts, startTime, endTime, sortByStr, pageEnable, conn);
        } finally {
            DBUtils.close(conn);
        }
    }


    /**
     * Identical flow to selectByAccountFolderIdWithNoJoin, including the extension count, binding
     * order and paging arithmetic; the NOLOCK hint lets the read skip shared locks and possibly
     * see uncommitted rows.
     */
    public static FolderBrowseModel selectByAccountFolderIdWithNoJoinAndNolock(long account, String folderId, int begNum, int endNum, int recCount,
                                                                               String[] fileExts,
                                                                               String startTime, String endTime,
                                                                               String sortByStr, boolean pageEnable, Connection conn)
            throws SQLException {
        PreparedStatement stmt = null;
        ResultSet rset = null;
        ArrayList<FolderBrowseBaseModel> list = new ArrayList<FolderBrowseBaseModel>();
        int RecCount = 0;
        int totalCount = 0;
        int length = 0;

        String extensionFilter = "";
        length = null == fileExts ? 0 : (fileExts.length == 1 && fileExts[0].trim().length() == 0) ? 0 : fileExts.length;
        extensionFilter = makeFileInSQL(length, false, sortByStr);
        try {
            int i = 0;
            if (startTime.length() != 0 && endTime.length() != 0) {
                // Each of the four statement texts must keep the same placeholder order: account,
                // parent, then the two times when present, then the extensions.
                stmt = pageEnable ?
                        conn.prepareStatement("SELECT FileId, Display, Attribute, FileSize, Time FROM Userfiletable (NOLOCK) uft " +
                                "WHERE Account = ? AND Parent = ? AND isDeleted = '0' AND Time BETWEEN ? AND ?" + extensionFilter, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY) :
                        conn.prepareStatement("SELECT FileId, Display, Attribute, FileSize, Time FROM Userfiletable (NOLOCK) uft " +
                                "WHERE Account = ? AND Parent = ? AND isDeleted = '0' AND Time BETWEEN ? AND ?" + extensionFilter);
            } else {
                stmt = pageEnable ?
                        conn.prepareStatement("SELECT FileId, Display, Attribute, FileSize, Time FROM Userfiletable (NOLOCK) uft " +
                                "WHERE Account = ? AND Parent = ? AND isDeleted = '0'" + extensionFilter, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY) :
                        conn.prepareStatement("SELECT FileId, Display, Attribute, FileSize, Time FROM Userfiletable (NOLOCK) uft " +
                                "WHERE Account = ? AND Parent = ? AND isDeleted = '0'" + extensionFilter);
            }

            stmt.setLong(++i, account);
            stmt.setString(++i, folderId);
            if (startTime.length() != 0 && endTime.length() != 0) {
                stmt.setString(++i, startTime);
                stmt.setString(++i, endTime);
            }

            if (length > 0) {
                for (String fileExt : fileExts) {
                    stmt.setString(++i, fileExt);
                }
            }

            rset = stmt.executeQuery();

            if (pageEnable) {
                if (rset.last()) {
                    totalCount = rset.getRow();
                }

                if (endNum != 0 && (begNum - 1 - recCount) > 0) {
                    rset.absolute(begNum - 1 - recCount);
                } else {
                    rset.absolute(0);
                }
            }
            while (rset != null && rset.next() && (!pageEnable || (endNum == 0 || ((RecCount <= (endNum - recCount - 1)) && RecCount <= (endNum -
                    begNum))))) {
                ++RecCount;
                FolderBrowseBaseModel pmd = new FolderBrowseBaseModel();
                pmd.setBase64display(rset.getString("Display"));
                pmd.setAttribute(rset.getString("Attribute"));
                pmd.setId(rset.getString("FileId"));
                pmd.setCreatedtime(rset.getString("Time"));
                pmd.setSize(rset.getLong("FileSize"));
                list.add(pmd);
            }

            if (!pageEnable) {
                totalCount = RecCount;
            }

            FolderBrowseModel pmd = new FolderBrowseModel();
            pmd.setRecCount(RecCount);
            pmd.setTotalCount(totalCount);
            pmd.setFolderBrowseBaseModelList(list);
            return pmd;
        } finally {
            DBUtils.close(stmt, rset);
        }
    }


    /**
     * Same parameters and paging as the other no-join listings, but the entries carry the sync
     * fields instead of Attribute.
     */
    public static FolderBrowseModel reduceLoadingSelectByAccountFolderIdWithNoJoin(long account, String folderId, int begNum, int endNum, int recCount,
                                                                      String[] fileExts,
                                                                      String startTime, String endTime, String sortByStr, boolean pageEnable)
            throws SQLException {
        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
            return reduceLoadingSelectByAccountFolderIdWithNoJoin(account, folderId, begNum, endNum, recCount, fileExts, startTime, endTime, sortByStr, pageEnable,  conn);
        } finally {
            DBUtils.close(conn);
        }
    }


    /**
     * Follows the same extension-count, binding and paging steps as
     * selectByAccountFolderIdWithNoJoin; only the selected columns and the fields copied into each
     * entry differ.
     */
    public static FolderBrowseModel reduceLoadingSelectByAccountFolderIdWithNoJoin(long account, String folderId, int begNum, int endNum, int recCount,
                                                                      String[] fileExts, String startTime, String endTime,
                                                                      String sortByStr, boolean pageEnable, Connection conn)
            throws SQLException {
        PreparedStatement stmt = null;
        ResultSet rset = null;
        ArrayList<FolderBrowseBaseModel> list = new ArrayList<FolderBrowseBaseModel>();
        int RecCount = 0;
        int totalCount = 0;
        int length = 0;

        String extensionFilter = "";
        length = null == fileExts ? 0 : (fileExts.length == 1 && fileExts[0].trim().length() == 0) ? 0 : fileExts.length;
        extensionFilter = makeFileInSQL(length, false, sortByStr);
        try {
            int i = 0;
            if (startTime.length() != 0 && endTime.length() != 0) {
                // The four texts differ only in the time condition and in scrollability; the
                // column list is the same in each.
                stmt = pageEnable ?
                        conn.prepareStatement("SELECT FileId, Display, FileSize, Time, TimeForSyncCheck, MachineName, FInfo FROM Userfiletable uft " +
                                "WHERE Account = ? AND Parent = ? AND isDeleted = '0' AND Time BETWEEN ? AND ?" + extensionFilter, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY) :
                        conn.prepareStatement("SELECT FileId, Display, FileSize, Time, TimeForSyncCheck, MachineName, FInfo FROM Userfiletable uft " +
                                "WHERE Account = ? AND Parent = ? AND isDeleted = '0' AND Time BETWEEN ? AND ?" + extensionFilter);
            } else {
                stmt = pageEnable ?
                        conn.prepareStatement("SELECT FileId, Display, FileSize, Time, TimeForSyncCheck, MachineName, FInfo FROM Userfiletable uft " +
                                "WHERE Account = ? AND Parent = ? AND isDeleted = '0'" + extensionFilter, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY) :
                        conn.prepareStatement("SELECT FileId, Display, FileSize, Time, TimeForSyncCheck, MachineName, FInfo FROM Userfiletable uft " +
                                "WHERE Account = ? AND Parent = ? AND isDeleted = '0'" + extensionFilter);
            }

            stmt.setLong(++i, account);
            stmt.setString(++i, folderId);
            if (startTime.length() != 0 && endTime.length() != 0) {
                stmt.setString(++i, startTime);
                stmt.setString(++i, endTime);
            }

            if (length > 0) {
                for (String fileExt : fileExts) {
                    stmt.setString(++i, fileExt);
                }
            }

            rset = stmt.executeQuery();

            if (pageEnable) {
                if (rset.last()) {
                    totalCount = rset.getRow();
                }

                if (endNum != 0 && (begNum - 1 - recCount) > 0) {
                    rset.absolute(begNum - 1 - recCount);
                } else {
                    rset.absolute(0);
                }
            }
            while (rset != null && rset.next() && (!pageEnable || (endNum == 0 || ((RecCount <= (endNum - recCount - 1)) && RecCount <= (endNum -
                    begNum))))) {
                ++RecCount;
                FolderBrowseBaseModel pmd = new FolderBrowseBaseModel();
                pmd.setBase64display(rset.getString("Display"));
                // getLong returns 0 for SQL NULL, so getObject is checked first to keep a missing
                // sync time as null rather than 0.
                pmd.setTimeForSyncCheck((null == rset.getObject("TimeForSyncCheck")) ? null : rset.getLong("TimeForSyncCheck"));
                pmd.setMachineName(rset.getString("MachineName"));
                pmd.setFInfo(rset.getString("FInfo"));
                pmd.setId(rset.getString("FileId"));
                pmd.setCreatedtime(rset.getString("Time"));
                pmd.setSize(rset.getLong("FileSize"));
                list.add(pmd);
            }

            if (!pageEnable) {
                totalCount = RecCount;
            }

            FolderBrowseModel pmd = new FolderBrowseModel();
            pmd.setRecCount(RecCount);
            pmd.setTotalCount(totalCount);
            pmd.setFolderBrowseBaseModelList(list);
            return pmd;
        } finally {
            DBUtils.close(stmt, rset);
        }
    }


    public static FolderBrowseModel selectByAccountFolderId(long account, boolean isOwner,
                                                            String folderId, boolean isPublic, int begNum,
                                                            int endNum, int recCount, String[] fileExts,
                                                            boolean sharedUser, String language,
                                                            String startTime, String endTime, String sortByStr, boolean pageEnable)
            throws SQLException {

        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
            logger.trace("FolderBrowse selectByAccountFolderId conn open!");
            return selectByAccountFolderId(account, isOwner, folderId, isPublic, begNum, endNum, recCount, fileExts,
                    sharedUser, language, startTime, endTime, sortByStr, pageEnable, conn);
        } finally {
            DBUtils.close(conn);
            logger.trace("FolderBrowse selectByAccountFolderId conn close!");
        }
    }


	/**
	 * Full folder listing: joins language-specific metadata, sharing and mark rows, and decides
	 * per file the owner view, public flag, share link and infected display name. sharedUser adds
	 * a Status filter through makeFileInSQL. Paging, totals and the extension count follow the
	 * same rules as the no-join listings, and startTime and endTime must be non-null.
	 */
	public static FolderBrowseModel selectByAccountFolderId(long account,
			boolean isOwner, String folderid, boolean isPublic, int begNum,
			int endNum, int recCount, String[] fileExts, boolean sharedUser,
			String language, String startTime, String endTime,
			String sortByStr, boolean pageEnable, Connection conn)
			throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		ArrayList<FolderBrowseBaseModel> list = new ArrayList<FolderBrowseBaseModel>();
		int RecCount = 0;
		int totalCount = 0;
		String extensionFilter = "";

		try {
			int i = 0;
			int length = 0;
			// Same rule as the no-join listings: a null array or a single blank element means no
			// extension filter.
			if (null == fileExts || fileExts.length == 1
					&& fileExts[0].trim().length() == 0) {
				length = 0;
			} else {
				length = fileExts.length;
			}
			// With sharedUser set, rows must have Status 0 or NULL even when no extension is
			// given; the fragment refers to the alias uft, which every query text here defines.
			extensionFilter = makeFileInSQL(length, sharedUser, sortByStr);
			// The time test must match the one used while binding below, or the placeholder count
			// and the bound values drift apart.
			if (startTime.length() != 0 && endTime.length() != 0) {
				if (pageEnable)
					stmt = conn
							.prepareStatement(
									"SELECT uft.Account, uft.FileId,uft.Display AS FileDisplay, uft.Attribute, uft.IsEncrypted, uft.FileSize, uft.IsOrigDeleted, uft.IsInfected, uft.[Status], uft.[IsBackupFile], "
											+ "ufm.[Language],ufm.Tag,ufm.[Name],ufm.[Version],ufm.[Display],ufm.Description,ufm.Domain,ufm.Author,uft.[Status], "
											+ "(SELECT TOP 1 uuid FROM UserSharedFiles WHERE FileId=uft.FileId) AS uuid, "
											+ "da.[EntryId], da.[IsGroupAware], uft.Version AS HeadVersion, uft.[Time], mrk.[Marks] "
											+ "FROM UserFileTable uft (nolock) LEFT OUTER JOIN UserFileMetadata ufm ON uft.FileId = ufm.FileId AND ufm.Language=? "
											+ "LEFT OUTER JOIN DataAccess2FsEntry da ON uft.FileId = da.EntryId AND da.IsFolder = 0 "
											+ "LEFT OUTER JOIN FsEntryMark mrk ON mrk.IsFolder = 0 AND mrk.Account = uft.Account AND mrk.EntryId = uft.FileId "
											+ "WHERE uft.Account=? AND uft.Parent=? AND uft.isDeleted='0' AND uft.[Time] BETWEEN ? AND ?"
											+ extensionFilter, ResultSet.TYPE_SCROLL_SENSITIVE,
									ResultSet.CONCUR_READ_ONLY);
				else
					stmt = conn
							.prepareStatement(
									"SELECT uft.Account, uft.FileId,uft.Display AS FileDisplay, uft.Attribute, uft.IsEncrypted, uft.FileSize, uft.IsOrigDeleted, uft.IsInfected, uft.[Status], uft.[IsBackupFile], "
											+ "ufm.[Language],ufm.Tag,ufm.[Name],ufm.[Version],ufm.[Display],ufm.Description,ufm.Domain,ufm.Author,uft.[Status], "
											+ "(SELECT TOP 1 uuid FROM UserSharedFiles WHERE FileId=uft.FileId) AS uuid, "
											+ "da.[EntryId], da.[IsGroupAware], uft.Version AS HeadVersion, uft.[Time], mrk.[Marks] "
											+ "FROM UserFileTable uft (nolock) LEFT OUTER JOIN UserFileMetadata ufm ON uft.FileId = ufm.FileId AND ufm.Language=? "
											+ "LEFT OUTER JOIN DataAccess2FsEntry da ON uft.FileId = da.EntryId AND da.IsFolder = 0 "
											+ "LEFT OUTER JOIN FsEntryMark mrk ON mrk.IsFolder = 0 AND mrk.Account = uft.Account AND mrk.EntryId = uft.FileId "
											+ "WHERE uft.Account=? AND uft.Parent=? AND uft.isDeleted='0' AND uft.[Time] BETWEEN ? AND ?"
											+ extensionFilter);
			} else {
				if (pageEnable)
					stmt = conn
							.prepareStatement(
									"SELECT uft.Account, uft.FileId,uft.Display AS FileDisplay, uft.Attribute, uft.IsEncrypted, uft.FileSize, uft.IsOrigDeleted, uft.IsInfected, uft.[Status], uft.[IsBackupFile], "
											+ "ufm.[Language],ufm.Tag,ufm.[Name],ufm.[Version],ufm.[Display],ufm.Description,ufm.Domain,ufm.Author,uft.[Status], "
											+ "(SELECT TOP 1 uuid FROM UserSharedFiles WHERE FileId=uft.FileId) AS uuid, "
											+ "da.[EntryId], da.[IsGroupAware], uft.Version AS HeadVersion, uft.[Time], mrk.[Marks] "
											+ "FROM UserFileTable uft (nolock) LEFT OUTER JOIN UserFileMetadata ufm ON uft.FileId = ufm.FileId AND ufm.Language=? "
											+ "LEFT OUTER JOIN DataAccess2FsEntry da ON uft.FileId = da.EntryId AND da.IsFolder = 0 "
											+ "LEFT OUTER JOIN FsEntryMark mrk ON mrk.IsFolder = 0 AND mrk.Account = uft.Account AND mrk.EntryId = uft.FileId "
											+ "WHERE uft.Account=? AND uft.Parent=? AND uft.isDeleted='0' "
											+ extensionFilter,
									ResultSet.TYPE_SCROLL_SENSITIVE,
									ResultSet.CONCUR_READ_ONLY);
				else
					stmt = conn
							.prepareStatement(
									"SELECT uft.Account, uft.FileId,uft.Display AS FileDisplay, uft.Attribute, uft.IsEncrypted, uft.FileSize, uft.IsOrigDeleted, uft.IsInfected, uft.[Status], uft.[IsBackupFile], "
											+ "ufm.[Language],ufm.Tag,ufm.[Name],ufm.[Version],ufm.[Display],ufm.Description,ufm.Domain,ufm.Author,uft.[Status], "
											+ "(SELECT TOP 1 uuid FROM UserSharedFiles WHERE FileId=uft.FileId) AS uuid, "
											+ "da.[EntryId], da.[IsGroupAware], uft.Version AS HeadVersion, uft.[Time], mrk.[Marks] "
											+ "FROM UserFileTable uft (nolock) LEFT OUTER JOIN UserFileMetadata ufm ON uft.FileId = ufm.FileId AND ufm.Language=? "
											+ "LEFT OUTER JOIN DataAccess2FsEntry da ON uft.FileId = da.EntryId AND da.IsFolder = 0 "
											+ "LEFT OUTER JOIN FsEntryMark mrk ON mrk.IsFolder = 0 AND mrk.Account = uft.Account AND mrk.EntryId = uft.FileId "
											+ "WHERE uft.Account=? AND uft.Parent=? AND uft.isDeleted='0' "
											+ extensionFilter);
			}
			// Language is bound first because its placeholder appears in the JOIN clause, before
			// the WHERE placeholders for account and folder.
			i++;
			stmt.setString(i, language);
			i++;
			stmt.setLong(i, account);
			i++;
			stmt.setString(i, folderid);

			if (startTime.length() != 0 && endTime.length() != 0) {
				i++;
				stmt.setString(i, startTime);
				i++;
				stmt.setString(i, endTime);
			}
			// Extension values follow the two time values when present, matching where the filter
			// text is appended.
			if (length > 0) {
				for (String fileExt : fileExts) {
					i++;
					stmt.setString(i, fileExt);
				}
			}

			rset = stmt.executeQuery();
			// Same paging steps as the no-join listings: total from last(), then the cursor is
			// placed before row begNum - recCount.
			if (pageEnable) {
				if (rset.last()) {
					totalCount = rset.getRow();
				}
				// For begNum 11, recCount 3 the cursor goes to absolute(7) and the first row read
				// is row 8; recCount moves the window back by that many rows.
				if (endNum != 0 && begNum - 1 - recCount > 0)
					rset.absolute(begNum - 1 - recCount);
				else
					rset.absolute(0);
			}
			// Same bounds as the other listings. For begNum 11, endNum 20, recCount 3 the limits
			// are RecCount <= 16 and RecCount <= 9, so ten rows, rows 8 to 17, are read.
			while ((null != rset)
					&& rset.next()
					&& (!pageEnable
							|| endNum == 0
							|| (RecCount <= endNum - recCount - 1 && RecCount <= endNum
									- begNum))) {
				RecCount++;
				FolderBrowseBaseModel pmd = new FolderBrowseBaseModel();
				pmd.setAuthor(rset.getString("Author"));
				pmd.setDesc(rset.getString("Description"));
				pmd.setDisp(rset.getString("Display"));
				pmd.setDomain(rset.getString("Domain"));
				pmd.setName(rset.getString("Name"));
				// Encrypted files, and every file when the caller is not the owner, get the share
				// link "NA"; other entries keep the model's default.
				if (rset.getBoolean("IsEncrypted") || !isOwner) {
					pmd.setSharelink("NA");
				}
				pmd.setTag(rset.getString("Tag"));
				pmd.setVersion(rset.getString("Version"));
				pmd.setAttribute(rset.getString("Attribute"));
				pmd.setCreatedtime(rset.getString("Time"));
				pmd.setSize(rset.getLong("FileSize"));
				pmd.setId(rset.getString("FileId"));
				// A null, empty or literal "NULL" Status is reported as "0".
				if (null != rset.getString("Status")
						&& !rset.getString("Status").equals("")
						&& !rset.getString("Status").equals("NULL"))
					pmd.setStatus(rset.getString("Status"));
				else
					pmd.setStatus("0");
				// HeadVersion comes from UserFileTable.Version, while the Version field set above
				// comes from the metadata join; a missing head version is reported as "0".
				if (null != rset.getString("HeadVersion")
						&& !rset.getString("HeadVersion").equals("")
						&& !rset.getString("HeadVersion").equals("NULL"))
					pmd.setHeadversion(rset.getString("HeadVersion"));
				else
					pmd.setHeadversion("0");
				// Display is stored Base64-encoded, so it is decoded before the marker text is
				// added and encoded again. A decoded name "a.doc" is sent as the encoding of
				// "(virus infected)a.doc_txt".
				if (rset.getBoolean("IsInfected")) {
					pmd.setIsinfected(1);
					// infected files get a prefix and a "_txt" suffix on the display name
					pmd.setBase64display(Base64
							.encodeToBase64String("(virus infected)"
									+ Base64.decodeFastToString(rset
											.getString("FileDisplay")) + "_txt"));
				} else {
					pmd.setIsinfected(0);
					pmd.setBase64display(rset.getString("FileDisplay"));
				}

				pmd.setIsbackup(rset.getBoolean("IsbackupFile"));
				pmd.setIsencrypt(rset.getBoolean("IsEncrypted"));
				pmd.setIsorigdeleted(rset.getBoolean("IsOrigDeleted"));
				// Public means the DataAccess2FsEntry join returned an EntryId that is neither
				// empty nor the text "null".
				if (null != rset.getString("EntryID")
						&& !rset.getString("EntryID").equals("")
						&& !rset.getString("EntryID").equals("null"))
					pmd.setIspublic(true);
				else
					pmd.setIspublic(false);
				// The owner flag is set only for the owner's own, non-public view; a public
				// listing marks every entry as not owned.
				if (!isPublic && isOwner) {
					pmd.setIsowner(true);
				} else {
					pmd.setIsowner(false);
				}
				pmd.setIsGroupAware(rset.getBoolean("IsGroupAware"));
				pmd.setMarkid(rset.getString("Marks"));

				// Each entry stores the running count minus recCount; the seventh row read with
				// recCount 5 is stored as 2.
				pmd.setRecCount(RecCount - recCount);
				list.add(pmd);
			}
			// Without paging the total equals the number of rows read, since no last() call was
			// made.
			if (!pageEnable) {
				totalCount = RecCount;
			}
			FolderBrowseModel pmd = new FolderBrowseModel();
			pmd.setRecCount(RecCount);
			pmd.setTotalCount(totalCount);
			pmd.setFolderBrowseBaseModelList(list);

			return pmd;
		} finally {
			DBUtils.close(stmt, rset);
		}
	}

	public static Set<UserFileTable> GetUserFileByAccountParentIsDelete(
			long account, long parent, int isdelete, int cmdNo)
			throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();

			return GetUserFileByAccountParentIsDelete(account, parent,
					isdelete, cmdNo, conn);
		} catch (SQLException e) {
			logger.warn(e.getMessage());
			throw e;
		} finally {
			DBUtils.close(conn);
		}
	}

	/**
	 * cmdNo selects the query: 2 gives the 50 newest files outside hidden folders, 3 the shared
	 * files, 100 the version history of one file, any other value one folder's files. For 100 the
	 * file id travels in the parent argument and account and isdelete are ignored. The set keeps
	 * rows in query order and is null only if no result set came back.
	 */
	public static Set<UserFileTable> GetUserFileByAccountParentIsDelete(
			long account, long parent, int isdelete, int cmdNo, Connection conn)
			throws SQLException {

		PreparedStatement stmt = null;
		ResultSet rset = null;
		Set<UserFileTable> setUserFileTable = null;
		String sql = null;
		// The switch below that binds values must cover the same cases as this one, since each
		// text has its own parameter list.
		switch (cmdNo) {
		case 2:
			sql = "SELECT TOP 50 FindUserFile.* FROM FindUserFile INNER JOIN UserFolderTable ON FindUserFile.Parent = UserFolderTable.FolderId WHERE FindUserFile.Account=? AND FindUserFile.isDeleted=? AND (FindUserFile.isOrigDeleted = 0 OR FindUserFile.isOrigDeleted is null) AND FindUserFile.isEncrypted=0 AND UserFolderTable.isHidden = 0 ORDER BY FindUserFile.Time DESC";
			break;
		case 3:
			sql = "SELECT * FROM FindUserFile WHERE Account=? AND isDeleted=? AND (isOrigDeleted = 0 OR isOrigDeleted is null)  AND isSharing=1 AND isEncrypted=0 ORDER BY Time desc ";
			break;
		// This history query reads no Account or Parent columns, so it has its own row mapping
		// below.
		case 100:
			// 最后一个参量为fileid，这是根据fid来查询历史
			sql = "SELECT f.isOrigDeleted, f.IsBackupFile, f.FileId, f.Display, f.IsDeleted, f.IsEncrypted, f.IsSharing, f.IsInfected, diff.Version, diff.FileSize, diff.CreateTime, f.FileExtension, f.RawFileName, f.MIMEType FROM FindUserFile f inner join FileDiffTrunkTable diff on diff.FileId=f.FileId WHERE diff.FileId = ? ORDER BY diff.CreateTime desc";
			break;
		default:
			sql = "SELECT * FROM FindUserFile WHERE Account=? AND Parent=? AND isDeleted=? AND isEncrypted=0 ORDER BY Time desc ";
			break;
		}

		try {
			int i = 0;
			stmt = conn.prepareStatement(sql);
			// Cases 2 and 3 bind account and isdelete; 100 binds only the file id; the default
			// binds account, parent and isdelete.
			switch (cmdNo) {
			case 2:
				i++;
				stmt.setLong(i, account);
				i++;
				stmt.setInt(i, isdelete);
				break;
			case 3:
				i++;
				stmt.setLong(i, account);
				i++;
				stmt.setInt(i, isdelete);
				break;
			case 100:
				i++;
				stmt.setLong(i, parent);
				break;
			default:
				i++;
				stmt.setLong(i, account);
				i++;
				stmt.setLong(i, parent);
				i++;
				stmt.setInt(i, isdelete);
				break;
			}
			rset = stmt.executeQuery();
			i = 0;
			// i is reset so it counts rows for the debug message rather than parameters.
			if (null != rset) {
				setUserFileTable = new LinkedHashSet<UserFileTable>();
				UserFileTable uft = null;

				// History rows come from a join that lacks Account, Parent, Location and
				// Attribute, so a separate mapping reads only the columns that query selects.
				if (cmdNo == 100) {
					while (rset.next()) {
						i++;
						uft = new UserFileTable();
						uft.setFileid(rset.getLong("FileId"));
						uft.setDisplay(rset.getString("Display"));
						uft.setFilesize(rset.getLong("FileSize"));
						uft.setIsdeleted(rset.getInt("IsDeleted"));
						uft.setIsencrypted(rset.getInt("IsEncrypted"));
						uft.setIssharing(rset.getInt("IsSharing"));
						uft.setTime(rset.getTimestamp("CreateTime"));
						uft.setIsinfected(rset.getInt("IsInfected"));
						uft.setVersion(rset.getInt("Version"));
						System.out.println("file:"
								+ rset.getString("FileExtension"));
						uft.setFileextension(rset.getString("FileExtension"));
						uft.setRawfilename(rset.getString("RawFileName"));
						uft.setMimetype(rset.getString("MIMEType"));
						// Flags are read as text and parsed, so a NULL column yields 0 instead of
						// an exception.
						if (null != rset.getString("IsBackupFile")) {
							uft.setIsbackup(Integer.parseInt(rset
									.getString("IsBackupFile")));
						} else {
							uft.setIsbackup(0);
						}
						if (null != rset.getString("isOrigDeleted")) {
							uft.setIsorigdeleted(Integer.parseInt(rset
									.getString("isOrigDeleted")));
						} else {
							uft.setIsorigdeleted(0);
						}

						setUserFileTable.add(uft);
						uft = null;
					}

				} else {
					while (rset.next()) {
						i++;
						uft = new UserFileTable();
						uft.setAccount(rset.getLong("Account"));
						uft.setFileid(rset.getLong("FileId"));
						uft.setParent(rset.getLong("Parent"));
						uft.setDisplay(rset.getString("Display"));
						uft.setFilesize(rset.getLong("FileSize"));
						uft.setLocation1(rset.getString("Location1"));
						uft.setLocation2(rset.getString("Location2"));
						uft.setAttribute(rset.getString("Attribute"));
						uft.setIsdeleted(rset.getInt("IsDeleted"));
						uft.setIsencrypted(rset.getInt("IsEncrypted"));
						uft.setIssharing(rset.getInt("IsSharing"));
						uft.setTime(rset.getTimestamp("Time"));
						uft.setIsinfected(rset.getInt("IsInfected"));
						uft.setVersion(rset.getInt("Version"));
						uft.setFileextension(rset.getString("FileExtension"));
						uft.setRawfilename(rset.getString("RawFileName"));
						uft.setMimetype(rset.getString("MIMEType"));

						if (null != rset.getString("IsBackupFile")) {
							uft.setIsbackup(Integer.parseInt(rset
									.getString("IsBackupFile")));
						} else {
							uft.setIsbackup(0);
						}
						if (null != rset.getString("isOrigDeleted")) {
							uft.setIsorigdeleted(Integer.parseInt(rset
									.getString("isOrigDeleted")));
						} else {
							uft.setIsorigdeleted(0);
						}
						setUserFileTable.add(uft);
						uft = null;
					}
				}

			}
			// The count logged here is the number of rows mapped, including rows that the set may
			// merge.
			StringBuilder stringBuilder = new StringBuilder();
			stringBuilder.append("Fetch UserFileTable Table, Got ");
			stringBuilder.append(i);
			stringBuilder.append(" Records");
			logger.debug(stringBuilder.toString());
		} catch (SQLException e) {
			logger.warn(e.getMessage());
			throw e;
		} finally {
			DBUtils.close(null, stmt, rset);
		}
		return setUserFileTable;
	}

	public static Hashtable GetUserMediaFile(long accountid, long folderid,
			long pagestart, long pageend, long pagesize, String locale)
			throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return GetUserMediaFileImpl(accountid, folderid, pagestart,
					pageend, pagesize, locale, conn);
		} catch (SQLException e) {
			logger.warn(e.getMessage());
			throw e;
		} finally {
			DBUtils.close(conn);
		}
	}


	/**
	 * Builds a table describing a playable folder: "isowner", optionally "iseditable",
	 * "folderType", "count" and "photolist" or "audiolist". A folder with stored play metadata is
	 * answered from that metadata; otherwise files are chosen by extension. It returns null only
	 * when pagestart is -1.
	 */
	public static Hashtable GetUserMediaFileImpl(long accountid, long folderid,
			long pagestart, long pageend, long pagesize, String locale,
			Connection conn) throws SQLException {
		long type = -1;
		String folderType = "";
		PreparedStatement stmt = null;
		ResultSet rset = null;
		Hashtable hashtbl = new Hashtable();
		// Ownership comes from FolderItemDAO and is stored as "1" or "0" text.
		if (FolderItemDAO.checkOwnFolder(accountid, folderid)) {
			hashtbl.put("isowner", "1");
		} else {
			hashtbl.put("isowner", "0");
		}
		try {
			String metadata = null;
			String token = null;
			String[] items = null;
			int iseditable = -1;
			List plist, alist;
			// If several metadata rows exist, the last row read supplies both the metadata and the
			// editable flag.
			stmt = conn
					.prepareStatement("SELECT MetaData, IsEditable FROM PlayableFolderTable WHERE FolderId = ?");
			stmt.setLong(1, folderid);
			rset = stmt.executeQuery();
			if (rset != null) {
				while (rset.next()) {
					metadata = rset.getString("MetaData");
					// Metadata that contains "p!!" is treated as absent, so the folder falls
					// through to the extension-based listing below.
					if (metadata != null && metadata.indexOf("p!!") != -1) {
						metadata = null;
					}
					iseditable = rset.getInt("IsEditable");
				}
			}
			// -1 marks no PlayableFolderTable row, and then no "iseditable" key is added.
			if (iseditable != -1) {
				hashtbl.put("iseditable", iseditable + "");
			}

			// Metadata path: the lists come from stored ids, not from a scan of the folder.
			if (metadata != null) {
				alist = new ArrayList();
				plist = new ArrayList();
				// "!"-separated tokens: "p" or "a" followed by a comma-separated id list
				String[] tokens = metadata.split("!");
				// Tokens are read in pairs, a type letter then an id list. "p!1,2,3!a!7" splits
				// into p, "1,2,3", a, "7": plist gets ids 1, 2, 3 and alist gets id 7. A token
				// that is neither "p" nor "a" is skipped as a type.
				for (int i = 0; i < tokens.length; i++) {
					if (i + 1 < tokens.length) {
						token = tokens[i + 1];
						items = token.split(",");
						if ("p".equalsIgnoreCase(tokens[i])) {
							plist = toUFTList(items);
						} else if ("a".equalsIgnoreCase(tokens[i])) {
							alist = toUFTList(items);
						}
					}
				}
				// An audio list holding only id 0 is replaced by the newest live mp3 in the system
				// music root for the given locale, so the list may also end up empty.
				if (alist.size() == 1
						&& ((UserFileTable) alist.get(0)).getFileid() == 0) {
					alist = new ArrayList();
					stmt = conn
							.prepareStatement("SELECT TOP 1 fuf.fileid, fuf.display FROM FindUserFile fuf, (select realfolderid from SystemSharedEntityTable where language=? and vfid='system.downloadcenter.home.musicroot') sse WHERE fuf.parent = sse.realfolderid AND fuf.FileExtension = ? AND fuf.isDeleted = 0 AND (fuf.IsOrigDeleted=0 OR fuf.IsOrigDeleted IS NULL) ORDER BY fuf.time DESC");
					stmt.setString(1, locale);
					stmt.setString(2, audio);
					rset = stmt.executeQuery();
					if (rset != null) {
						while (rset.next()) {
							UserFileTable uft = new UserFileTable();
							uft.setFileid(rset.getLong("FileId"));
							uft.setDisplay(rset.getString("Display"));
							alist.add(uft);
						}
					}
				}

				List list = new ArrayList();
				long end = pageend;

				// An empty photo list returns right away with folderType "others" and no audio
				// list.
				if (plist.isEmpty()) {
					hashtbl.put("folderType", othersTxt);
					return hashtbl;
				} else {
					hashtbl.put("folderType", photoTxt);
					// The page is positions pagestart-1 through min(pageend, size)-1 of the photo
					// list. For pagestart 1, pageend 10 and four photos the entries at indexes 0
					// to 3 are used; a pagestart below 1 gives a negative index and fails.
					if (end > plist.size()) {
						end = plist.size();
					}
					// Entries are taken from plist by position; pagestart is 1-based.
					for (int i = (int) pagestart - 1; i < end; i++) {
						list.add(plist.get(i));
					}
					// count is the size of the whole metadata photo list, not of the page.
					hashtbl.put("count", plist.size() + "");
					list = getCount(list, conn);
					hashtbl.put("photolist", list);
				}
				hashtbl.put("audiolist", alist);

				return hashtbl;
			}

			// Without metadata the folder kind depends only on whether it holds a live jpg; this
			// query returns 0 or -1.
			stmt = conn
					.prepareStatement("SELECT CASE WHEN jpgtbl.cout = 0 THEN -1 ELSE 0 END AS which FROM (select count(*) as cout from userfiletable where parent=? and fileextension='jpg' AND isDeleted = 0 AND (IsOrigDeleted=0 OR IsOrigDeleted IS NULL) ) as jpgtbl");
			stmt.setLong(1, folderid);
			rset = stmt.executeQuery();
			if (rset != null) {
				while (rset.next()) {
					type = rset.getLong("which");
				}
			}
			// A folder with no jpg is labelled "others" but still lists mp3 files, since
			// folderType becomes the audio extension.
			if (type == 0) {
				folderType = photo;
				hashtbl.put("folderType", photoTxt);
			} else if (type == 1) {
				folderType = audio;
				hashtbl.put("folderType", audioTxt);
			} else if (type == -1) {
				folderType = audio;
				hashtbl.put("folderType", othersTxt);
			}

			// The page size becomes the number of live files of that extension in the folder, so
			// the whole set is returned as one page; 15 is used only when the count cannot be
			// read.
			pagesize = getTempSize(folderType, folderid, conn);
			pageend = pagesize;

			long page = -1;
			// pageend was just set from a count, so null comes back here only when the caller
			// passed pagestart -1.
			if (pagestart == -1 || pageend == -1) {
				return null;
			}

			// With a non-zero size, page is size/size = 1; with size 0 it stays -1.
			if (pagesize != 0) {
				page = pageend / pagesize;
			}

			// With page 1 the inner TOP is size*(1-1) = 0, so nothing is excluded and the outer
			// TOP returns every matching file in time order; for 12 files it is TOP 12 minus TOP
			// (0). With size 0 both TOP values are 0 and the list is empty. The folder id and
			// extension are joined into the text rather than bound.
			String s = "SELECT TOP "
					+ pagesize
					+ " * FROM FindUserFile WHERE (fileid NOT IN (SELECT TOP ("
					+ pagesize
					+ "*("
					+ page
					+ "-1)) fileid FROM FindUserFile WHERE FileExtension = '"
					+ folderType
					+ "' and parent = "
					+ folderid
					+ " AND isDeleted = 0 AND (isOrigDeleted = 0 OR isOrigDeleted is null) ORDER BY time)) AND FileExtension = '"
					+ folderType
					+ "' and parent = "
					+ folderid
					+ " AND isDeleted = 0 AND (isOrigDeleted = 0 OR isOrigDeleted is null) ORDER BY time";

			// This statement replaces the earlier one held in stmt, and later steps replace it
			// again; the finally block closes whatever stmt and rset hold at the end.
			stmt = conn.prepareStatement(s);
			rset = stmt.executeQuery();

			if (rset != null) {
				ArrayList filelist = new ArrayList();
				while (rset.next()) {
					UserFileTable uft = new UserFileTable();
					uft.setFileid(rset.getLong("FileId"));
					uft.setDisplay(rset.getString("Display"));
					uft.setFilesize(rset.getLong("FileSize"));
					uft.setIsdeleted(rset.getInt("IsDeleted"));
					uft.setIsencrypted(rset.getInt("IsEncrypted"));
					uft.setIssharing(rset.getInt("IsSharing"));
					uft.setTime(rset.getDate("Time"));
					uft.setIsinfected(rset.getInt("IsInfected"));
					uft.setVersion(rset.getInt("Version"));
					uft.setFileextension(rset.getString("FileExtension"));
					uft.setRawfilename(rset.getString("RawFileName"));
					uft.setMimetype(rset.getString("MIMEType"));

					filelist.add(uft);
				}

				// count here is the number of files returned, which with the page size above
				// equals the folder's full count.
				hashtbl.put("count", filelist.size() + "");
				if (UserFileTableDAO.photo.equalsIgnoreCase(folderType)) {
					hashtbl.put("photolist", filelist);
				} else {
					hashtbl.put("audiolist", filelist);
				}
			}
			/* photo folders get the newest mp3 of the folder, else one from the system music root */
			if (UserFileTableDAO.photo.equalsIgnoreCase(folderType)) {
				// TOP 1 with descending time picks the folder's newest mp3; the audio list then
				// holds that single file.
				s = "SELECT TOP 1 * FROM FindUserFile WHERE FileExtension = 'mp3' and parent = "
						+ folderid
						+ " AND isDeleted = 0 AND (isOrigDeleted = 0 OR isOrigDeleted is null) ORDER BY time DESC";
				stmt = conn.prepareStatement(s);
				rset = stmt.executeQuery();
				boolean ifaudio = false;

				if (rset != null) {
					while (rset.next()) {
						ifaudio = true;
						UserFileTable uft = new UserFileTable();
						uft.setFileid(rset.getLong("FileId"));
						uft.setDisplay(rset.getString("Display"));
						uft.setFilesize(rset.getLong("FileSize"));
						uft.setIsdeleted(rset.getInt("IsDeleted"));
						uft.setIsencrypted(rset.getInt("IsEncrypted"));
						uft.setIssharing(rset.getInt("IsSharing"));
						uft.setTime(rset.getDate("Time"));
						uft.setIsinfected(rset.getInt("IsInfected"));
						uft.setVersion(rset.getInt("Version"));
						uft.setFileextension(rset.getString("FileExtension"));
						uft.setRawfilename(rset.getString("RawFileName"));
						uft.setMimetype(rset.getString("MIMEType"));
						ArrayList filelist = new ArrayList();
						filelist.add(uft);
						hashtbl.put("audiolist", filelist);
					}
				}
				// The fallback reads the music root registered for the locale in
				// SystemSharedEntityTable.
				if (!ifaudio) {
					stmt = conn
							.prepareStatement("SELECT TOP 1 fuf.* FROM FindUserFile fuf, (select realfolderid from SystemSharedEntityTable where language=? and vfid='system.downloadcenter.home.musicroot') sse, userfoldertable uft WHERE fuf.parent = uft.folderid AND uft.folderid = sse.realfolderid AND fuf.parent = sse.realfolderid AND fuf.FileExtension = ? AND fuf.isDeleted = 0 AND (fuf.isOrigDeleted = 0 OR fuf.isOrigDeleted is null) ORDER BY fuf.time DESC");
					stmt.setString(1, locale);
					stmt.setString(2, audio);
					rset = stmt.executeQuery();

					if (rset != null) {
						while (rset.next()) {
							UserFileTable uft = new UserFileTable();
							uft.setFileid(rset.getLong("FileId"));
							uft.setDisplay(rset.getString("Display"));
							uft.setFilesize(rset.getLong("FileSize"));
							uft.setIsdeleted(rset.getInt("IsDeleted"));
							uft.setIsencrypted(rset.getInt("IsEncrypted"));
							uft.setIssharing(rset.getInt("IsSharing"));
							uft.setTime(rset.getDate("Time"));
							uft.setIsinfected(rset.getInt("IsInfected"));
							uft.setVersion(rset.getInt("Version"));
							uft.setFileextension(rset.getString("FileExtension"));
							uft.setRawfilename(rset.getString("RawFileName"));
							uft.setMimetype(rset.getString("MIMEType"));
							ArrayList filelist = new ArrayList();
							filelist.add(uft);
							hashtbl.put("audiolist", filelist);
						}
					}
				}
			}
			return hashtbl;

		} catch (SQLException e) {
			logger.warn(e.getMessage());
			throw e;
		} finally {
			DBUtils.close(null, stmt, rset);
		}
	}

	public static Hashtable GetUserCheckedMediaFile(long folderid,
			long pagestart, long pageend, long pagesize, String type)
			throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return GetUserCheckedMediaFileImpl(folderid, pagestart, pageend,
					pagesize, type, conn);
		} catch (SQLException e) {
			logger.warn(e.getMessage());
			throw e;
		} finally {
			DBUtils.close(conn);
		}
	}

	/**
	 * Returns the media files of a folder with a checked flag for those whose ids appear in the
	 * stored play metadata. ftype "0" means photo and "1" audio; any other value leaves the
	 * extension empty. It returns null only when pagestart is -1.
	 */
	public static Hashtable GetUserCheckedMediaFileImpl(long folderid,
			long pagestart, long pageend, long pagesize, String ftype,
			Connection conn) throws SQLException {
		String folderType = "";
		PreparedStatement stmt = null;
		ResultSet rset = null;
		Hashtable hashtbl = new Hashtable();
		try {
			String metadata = null;
			String token = null;
			String[] items = null;
			List meta_alist = new ArrayList();
			List meta_plist = new ArrayList();
			// Unlike GetUserMediaFileImpl, metadata containing "p!!" is not discarded here.
			stmt = conn
					.prepareStatement("SELECT MetaData FROM PlayableFolderTable WHERE FolderId = ?");
			stmt.setLong(1, folderid);
			rset = stmt.executeQuery();
			if (rset != null) {
				while (rset.next()) {
					metadata = rset.getString("MetaData");
				}
			}
			// Ids stay as strings so they can be compared with the file-id text built for each row
			// below.
			if (metadata != null) {
				String[] tokens = metadata.split("!");
				for (int i = 0; i < tokens.length; i++) {
					if (i + 1 < tokens.length) {
						token = tokens[i + 1];
						items = token.split(",");
						if ("p".equalsIgnoreCase(tokens[i])) {
							meta_plist = Arrays.asList(items);
						} else if ("a".equalsIgnoreCase(tokens[i])) {
							meta_alist = Arrays.asList(items);
						}
					}
				}

				ArrayList list = new ArrayList();
				long end = pageend;
				// Only the list for the requested kind is cut to the page; the other kind keeps
				// every id.
				if ("1".equals(ftype)) {
					hashtbl.put("folderType", audioTxt);
					if (end > meta_alist.size()) {
						end = meta_alist.size();
					}
					// Positions pagestart-1 through min(pageend, size)-1 are kept; with pagestart
					// 2, pageend 3 and ids [5, 6, 7, 8] the page is [6, 7].
					for (int i = (int) pagestart - 1; i < end; i++) {
						list.add(meta_alist.get(i));
					}
					meta_alist = list;
				} else {
					hashtbl.put("folderType", photoTxt);
					if (end > meta_plist.size()) {
						end = meta_plist.size();
					}
					for (int i = (int) pagestart - 1; i < end; i++) {
						list.add(meta_plist.get(i));
					}
					meta_plist = list;
				}

			}

			// The ftype mapping set here replaces the folderType label put in the table above.
			if ("0".equals(ftype)) {
				folderType = photo;
				hashtbl.put("folderType", photoTxt);
			} else if ("1".equals(ftype)) {
				folderType = audio;
				hashtbl.put("folderType", audioTxt);
			}

			// The whole set of matching files becomes one page, as in GetUserMediaFileImpl.
			pagesize = getTempSize(folderType, folderid, conn);
			pageend = pagesize;
			long page = -1;
			if (pagestart == -1 || pageend == -1) {
				return null;
			}

			if (pagesize != 0) {
				page = pageend / pagesize;
			}

			String s = "SELECT TOP "
					+ pagesize
					+ " * FROM FindUserFile WHERE (fileid NOT IN (SELECT TOP ("
					+ pagesize
					+ "*("
					+ page
					+ "-1)) fileid FROM FindUserFile WHERE FileExtension = '"
					+ folderType
					+ "' and parent = "
					+ folderid
					+ " AND isDeleted = 0 AND (isOrigDeleted = 0 OR isOrigDeleted is null) ORDER BY time )) AND FileExtension = '"
					+ folderType
					+ "' and parent = "
					+ folderid
					+ " AND isDeleted = 0 AND (isOrigDeleted = 0 OR isOrigDeleted is null) ORDER BY time ";

			stmt = conn.prepareStatement(s);
			rset = stmt.executeQuery();

			if (rset != null) {
				ArrayList filelist = new ArrayList();
				while (rset.next()) {
					UserFileTable uft = new UserFileTable();
					uft.setFileid(rset.getLong("FileId"));
					uft.setDisplay(rset.getString("Display"));
					uft.setMetadatamodifiedcount(rset
							.getLong("MetaDataModifiedCount"));
					// A file is checked only when its id is in the page-cut metadata list of the
					// requested kind, so a listed id outside the current page stays unchecked.
					if (metadata != null) {
						if ("0".equals(ftype)) {
							if (meta_plist.contains(uft.getFileid() + "")) {
								uft.setChecked(1);
							}
						} else if ("1".equals(ftype)) {
							if (meta_alist.contains(uft.getFileid() + "")) {
								uft.setChecked(1);
							}
						}
					} else {
						// Only the branch without metadata sets the flag to 0 explicitly; a file
						// not found in the metadata keeps the model's default.
						uft.setChecked(0);
					}

					filelist.add(uft);
				}

				hashtbl.put("count", filelist.size() + "");
				if (UserFileTableDAO.photo.equalsIgnoreCase(folderType)) {
					hashtbl.put("photolist", filelist);
				} else {
					hashtbl.put("audiolist", filelist);
				}
			}

			/* photo folders also get the newest mp3 of the folder */
			if (UserFileTableDAO.photo.equalsIgnoreCase(folderType)) {
				// For photo folders the newest mp3 of the folder is added as the audio list; no
				// system music fallback is tried here.
				s = "SELECT TOP 1 * FROM FindUserFile WHERE FileExtension = 'mp3' and parent = "
						+ folderid
						+ " AND isDeleted = 0 AND (isOrigDeleted = 0 OR isOrigDeleted is null) ORDER BY time DESC";
				stmt = conn.prepareStatement(s);
				rset = stmt.executeQuery();

				if (rset != null) {
					while (rset.next()) {
						UserFileTable uft = new UserFileTable();
						uft.setFileid(rset.getLong("FileId"));
						uft.setDisplay(rset.getString("Display"));
						uft.setMetadatamodifiedcount(rset
								.getLong("MetaDataModifiedCount"));
						// The audio id list was not cut to a page in the photo branch, so any
						// stored audio id can mark this file checked.
						if (metadata != null) {
							if (meta_alist.contains(uft.getFileid() + "")) {
								uft.setChecked(1);
							}
						}
						ArrayList filelist = new ArrayList();
						filelist.add(uft);
						hashtbl.put("audiolist", filelist);
					}
				}
			}
			return hashtbl;

		} catch (SQLException e) {
			logger.warn(e.getMessage());
			throw e;
		} finally {
			DBUtils.close(null, stmt, rset);
		}
	}

	public static UserFileTable GetUserFileByFileId(long fileid)
			throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return GetUserFileByFileId(fileid, conn);
		} catch (SQLException e) {
			logger.warn(e.getMessage());
			throw e;
		} finally {
			DBUtils.close(conn);
		}
	}

	/**
	 * Loads the full row of a non-deleted file and its parent folder's display name, then resolves
	 * a "@@" link so the returned model carries the target's storage location. Returns null when
	 * no live row exists.
	 */
	public static UserFileTable GetUserFileByFileId(long fileid,
			Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		UserFileTable userFile = null;
		try {
			stmt = conn
					.prepareStatement("SELECT fi.*, fo.Display AS ParentDisplay FROM UserFileTable fi LEFT OUTER JOIN UserFolderTable fo ON fi.Parent = fo.FolderId WHERE fi.IsDeleted = 0 AND fi.FileId = ? ");
			stmt.setLong(1, fileid);
			rset = stmt.executeQuery();
			if ((rset != null) && (rset.next())) {
				userFile = new UserFileTable(rset);
				// The folder's Display is Base64 text; it is decoded to UTF-8 only when present
				// and non-empty, otherwise the parent raw display is left unset.
				if ((rset.getString("ParentDisplay") != null)
						&& rset.getString("ParentDisplay").length() > 0) {
					try {
						userFile.setParentRawDisplay(new String(Base64
								.decodeFast(rset.getString("ParentDisplay")),
								"UTF8"));
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
			}
		} catch (SQLException e) {
			logger.warn(e.getMessage());
			throw e;
		} finally {
			DBUtils.close(stmt, rset);
		}

		/* a location1 starting with @@ marks a symbolic link; resolve the linked file */
		if (userFile != null && userFile.getLocation1().startsWith("@@")) {
			try {
				fetchSymbolicLinkFile(userFile, conn);
			} catch (SQLException e) {
				// If resolving the link fails the caller gets an exception, never a model whose
				// location still points at the link.
				userFile = null;
				throw new SQLException("Fetching symbolic link file fail. ", e);
			}
		}

		return userFile;
	}

	public static UserFileTable GetUserFileTable(long account, long fileid)
			throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			logger.trace("file move or rename GetUserFileTable conn open!");
			return GetUserFileTable(account, fileid, conn);
		} catch (SQLException e) {
			logger.warn(e.getMessage());
			throw e;
		} finally {
			DBUtils.close(conn);
			logger.trace("file move or rename GetUserFileTable conn close!");
		}
	}

	/**
	 * Returns a partial model (parent, raw name, size, flags, past version size, root folder) of a
	 * non-deleted file of the account, or null when none exists.
	 */
	public static UserFileTable GetUserFileTable(long account, long fileid,
			Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		UserFileTable userFile = null;
		try {
			stmt = conn
					.prepareStatement("SELECT uft.Parent,uft.FileSize,uft.rawFileName,uft.IsEncrypted,uft.IsOrigDeleted,uft.IsBackupFile,uft.PastVersionSize,uft.RootFolderId FROM UserFileTable uft WHERE uft.Account=? AND uft.FileId=? AND uft.IsDeleted=0");
			stmt.setLong(1, account);
			stmt.setLong(2, fileid);
			rset = stmt.executeQuery();
			if ((rset != null) && (rset.next())) {
				userFile = new UserFileTable();
				userFile.setParent(rset.getLong("Parent"));
				userFile.setRawfilename(rset.getString("rawFileName"));
				userFile.setFilesize(rset.getLong("FileSize"));
				userFile.setIsencrypted(rset.getInt("IsEncrypted"));
				userFile.setIsbackup(rset.getInt("IsBackupFile"));
				userFile.setIsorigdeleted(rset.getInt("IsOrigDeleted"));
				userFile.setPastVersionSize(rset.getLong("PastVersionSize"));
				// RootFolderId is copied only when the column is non-null, because getLong would
				// turn NULL into 0.
				if (null != rset.getString("RootFolderId"))
					userFile.setRootFolderId(rset.getLong("RootFolderId"));
			} else {
				return null;
			}

		} catch (SQLException e) {
			logger.warn(e.getMessage());
			throw e;
		} finally {
			DBUtils.close(stmt, rset);
		}
		return userFile;
	}

	public static ArrayList<UserFileTable> GetUserFileListByList(long account,
			String[] id) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return GetUserFileListByList(account, id, conn);
		} catch (SQLException e) {
			throw e;
		} finally {
			DBUtils.close(conn);
		}
	}

	/**
	 * Runs one lookup per id and returns models for the ids that are live files of the account;
	 * missing ids are skipped. Every found file must share one parent, else the call fails. Any
	 * SQLException comes back wrapped with a "GetUserFileTableByList fail:" prefix.
	 */
	public static ArrayList<UserFileTable> GetUserFileListByList(long account,
			String[] id, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			long parentid = -999;
			// An empty or null id array is rejected before any query runs.
			if (null == id || id.length == 0)
				throw new SQLException("the parameter id is empty");
			ArrayList<UserFileTable> list = new ArrayList<UserFileTable>();
			// A new statement is prepared for each id, binding account first and the id as text
			// second.
			for (String s : id) {
				int i = 0;
				stmt = conn
						.prepareStatement("SELECT uft.fileid,uft.Parent,uft.FileSize,uft.rawFileName,uft.IsEncrypted,uft.IsOrigDeleted,uft.IsBackupFile,uft.PastVersionSize,uft.RootFolderId FROM UserFileTable uft WHERE uft.Account=? AND uft.IsDeleted=0 AND uft.FileId=?");
				stmt.setLong(++i, account);
				stmt.setString(++i, s);
				rset = stmt.executeQuery();
				if ((null != rset) && (rset.next())) {
					// -999 marks that no parent has been seen yet; the first found file fixes it
					// and any later file in another folder throws.
					if (parentid == -999)
						parentid = rset.getLong("Parent");
					else if (parentid != rset.getLong("Parent"))
						throw new SQLException(
								"the input files have different parents");

					UserFileTable uf = new UserFileTable();
					uf.setFileid(rset.getLong("FileId"));
					uf.setParent(parentid);
					uf.setRawfilename(rset.getString("rawFileName"));
					uf.setIsencrypted(rset.getInt("IsEncrypted"));
					uf.setIsbackup(rset.getInt("IsBackupFile"));
					uf.setIsorigdeleted(rset.getInt("IsOrigDeleted"));
					if (null != rset.getString("RootFolderId"))
						uf.setRootFolderId(rset.getLong("RootFolderId"));
					list.add(uf);
				}
			}
			return list;
		} catch (SQLException e) {
			// The rethrow keeps the original exception as cause, including the different-parents
			// error raised above.
			throw new SQLException("GetUserFileTableByList fail:"
					+ e.getMessage(), e);
		} finally {
			DBUtils.close(stmt, rset);
		}
	}


	/**
	 * 根据list输入的文件名信息得到正确的文件
	 * 返回的是文件列表中里面的父目录
	 */
    public static UserFileTable GetUserFileTableByList(long account,String[] files,List<String> outArg) 
    throws SQLException 
    {
        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
            logger.trace("fileremove GetUserFileTableByList conn open!");
            return GetUserFileTableByList(account,files,outArg,conn);
        } catch(SQLException e) {
            logger.warn(e.getMessage());
            throw e;
        } finally {
            DBUtils.close(conn);
            logger.trace("fileremove GetUserFileTableByList conn close!");
        }
    }
    
    /**
     * 根据list输入的文件名信息得到正确的文件
     * 返回的是文件列表中里面的父目录
     */
    public static UserFileTable GetUserFileTableByList(long account,String[] files,List<String> outArg,Connection conn) 
    throws SQLException 
    {
        // Checks that the listed files are live files of the account sharing one parent and
        // returns a model built from the first one found, holding parent, raw name, flags and root
        // folder. Ids found are appended to outArg in input order, so callers learn which inputs
        // exist. Returns null when none is found.
        PreparedStatement stmt = null;
        ResultSet rset = null;
        try {
        	// An empty or null list throws before the loop, and the catch below rewraps that
        	// message as well.
        	if(null == files || files.length == 0) {
        		throw new SQLException("the parameter id is empty");
        	}
        	int k = 0;
        	long parentid = -999;
        	UserFileTable uf = new UserFileTable();
        	// flag stays true until the first found row has filled the model, so later rows only
        	// take part in the parent check.
        	boolean flag = true;
    		for(k = 0;k<files.length;k++) {
    			int i = 0;
    	    	stmt = conn.prepareStatement(
    	    			"SELECT uft.fileid,uft.Parent,uft.FileSize,uft.rawFileName,uft.IsEncrypted,uft.IsOrigDeleted,uft.IsBackupFile,uft.PastVersionSize,uft.RootFolderId " +
    	    			"FROM UserFileTable uft " +
    	    			"WHERE uft.Account=? AND uft.IsDeleted=0 AND uft.fileid=?"
    	    		);
    	    	i++; stmt.setLong(i,account);
    	    	i++; stmt.setString(i, files[k]);
    	    	rset = stmt.executeQuery();
    	    	// Ids that match no live row of the account are skipped and do not reach outArg.
    	    	if(rset.next()) {
    	    		if(parentid == -999) {
    	    			parentid = rset.getLong("Parent");
    	    		} else {
    	    			if(parentid != rset.getLong("Parent")) {
    	    				throw new SQLException("the input files have different parents");
    	    			}
    	    		}
    	    		// Only the first found file's details go into the returned model; the parent
    	    		// is shared by all of them after the check above.
    	    		if(flag) {
    	    			uf.setParent(parentid);
    	    			uf.setRawfilename(rset.getString("rawFileName"));
    	    			uf.setIsencrypted(rset.getInt("IsEncrypted"));
    	    			uf.setIsbackup(rset.getInt("IsBackupFile"));
    	    			uf.setIsorigdeleted(rset.getInt("IsOrigDeleted"));
    	    			if(null != rset.getString("rootFolderId")) {
    	    				uf.setRootFolderId(rset.getLong("rootFolderId"));
    	    			}
    	    			flag = false;
    	    		}
    	    		// Adds the caller's original id string, not the value read from the database.
    	    		outArg.add(files[k]);
    	    	}
    		}

    		
    		// flag false means at least one file was found and the model is filled.
    		if(!flag) {
    			return uf;
    		}
    		return null;
        } catch(SQLException e) {
        	// This rethrow keeps only the message text; the original exception is not attached as
        	// a cause.
        	throw new SQLException("GetUserFileTableByList fail:"+e.getMessage());
        } finally {
            DBUtils.close(stmt,rset);
        }
    }
	
	/**
	 * Runs the id-list query once, with interval 0, so only the top/sort-by-id form is meaningful
	 * through this overload.
	 */
	public static ArrayList<ShareEntryModal> GetUserFileTableByIdList(int top,int sortby,int sortdirection,long account,ArrayList<String> id) 
    throws SQLException 
    {
        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();            
            return GetUserFileTableByIdList(top,sortby,sortdirection,account,id,1,0,conn);
        } catch(SQLException e) {
            throw e;
        } finally {
            DBUtils.close(conn);
        }
	}
	
	/**
	 * Lets the caller repeat the query over excuteTimes windows of interval days each; see the
	 * Connection overload.
	 */
	public static ArrayList<ShareEntryModal> GetUserFileTableByIdList(int top,int sortby,int sortdirection,long account,ArrayList<String> id,int excuteTimes,int interval) 
    throws SQLException 
    {
        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection(); 
            return GetUserFileTableByIdList(top,sortby,sortdirection,account,id,excuteTimes,interval,conn);
        } catch(SQLException e) {
            throw e;
        } finally {
            DBUtils.close(conn);
        }
	}

	/**
	 * Tail of the entry query: it starts with a space so it can follow "select" or "select top N".
	 * Hidden folders are excluded while files whose folder row is missing still pass, and every
	 * join also matches on account. The account is its one placeholder; the caller appends the
	 * RootFolderId list.
	 */
	private static String GETBYIDLIST = " uft.fileid as id,uft.parent,uft.RawFileName as rawname,uft.IsInfected as IsInfected,uft.IsBackupFile as isbackup," +
    		"uft.FileSize as Size,uft.PrivacyNorms,da.EntryId as EntryId,uft.Attribute,uft.IsOrigDeleted,uft.Time,uft.LastChangeTime," +
    		"mrk.Marks " +
    		"FROM userfiletable uft WITH (NOLOCK) " +
    		"LEFT OUTER JOIN userfoldertable ufot WITH (NOLOCK) on ufot.folderid=uft.parent and ufot.account=uft.account " +
    		"LEFT OUTER JOIN FsEntryMark mrk WITH (NOLOCK) ON mrk.IsFolder = 0 AND mrk.EntryId = uft.FileId and mrk.account=uft.account " +
    		"LEFT OUTER JOIN DataAccess2FsEntry da WITH (NOLOCK) ON uft.FileId = da.EntryId AND da.IsFolder = 0 and da.account=uft.account " + 
    		"where uft.account=? and uft.isdeleted=0 and (ufot.IsHidden=0 or ufot.IsHidden is NULL) ";
	
    /**
     * Same statement as deleteByAccount runs; it removes rows rather than flagging them.
     */
    private static final String SQL_DELETEBYACCOUNT = 
        "DELETE FROM UserFileTable WHERE Account = ?";
    /**
     * Same statement as clearByAccount runs; it flags at most 500 rows per execution.
     */
    private static final String Clear_User_Files = 
        "UPDATE top(500) UserFileTable SET IsDeleted=1 WHERE Account=? and IsDeleted=0";
    
    /**
     * These column lists match the fixed part that ComposeInsertSQL builds: two literal zeros for
     * the deleted flags, then 19 placeholders.
     */
    private static final String INSERT_USERFILE_FIELDS = 
    	"INSERT INTO UserFileTable " + 
        "(IsDeleted,IsOrigDeleted,Account,Parent,Display,FileSize,Location1,Location2," +
        " IsEncrypted,IsInfected,IsBackupFile,RawFileName,[Status],TotalTrunk,[Version]," +
        "PastVersionSize,ContributorAccount,PrivacyNorms,TimeForSyncCheck,MachineName," +
        "FInfo";
    private static final String INSERT_USERFILE_VALUES = 
    	") VALUES (0,0,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?";
    
    /**
     * Adjusts the account's used quota by the difference between a new size and the stored
     * FileSize of one file; bind order is new size, account, file id.
     */
    public static final String UPDATE_USERQUOTA_STMT = 
        "UPDATE uq SET uq.UsedQuota = uq.UsedQuota - uf.FileSize + ?, [Time]=GETDATE() " +
        "FROM UserQuotaTable uq INNER JOIN UserFileTable uf ON uq.Account = uf.Account " +
        "WHERE uq.Account = ? AND uf.FileId = ? ";
    
    /**
     * Matches the fixed part of ComposeUpdateSQL: the six always-written columns that open every
     * update.
     */
    private static final String UPDATE_USERFILE_BASE = 
    	"UPDATE UserFileTable SET [Time] = GETDATE(), IsDeleted = ?, IsOrigDeleted = ?, IsBackupFile = ? " + 
    	   "   ,IsInfected = ?, IsEncrypted = ?, PastVersionSize = ?";
    
    private static final String UPDATE_USERFILE_COND = 
    	" WHERE Account = ? AND FileId = ? ";
    
    // 查询指定FileName或RawFileName, 在源目录下是否已存在
    private static final String CHECK_FILENAME_EXISTED = 
    	"SELECT FileId AS FID, 0 AS IsFolder, IsOrigDeleted " + 
    	"FROM UserFileTable " + 
    	"WHERE Account = ? AND Parent = ? AND IsDeleted = 0  " +
    	"AND (Display = ? OR RawFileName = ?) " +
    	"UNION ALL " +
    	"SELECT FolderId AS FID, 1 As IsFolder, IsOrigDeleted " +
    	"FROM UserFolderTable " + 
    	"WHERE Account = ? AND Parent = ? AND IsDeleted = 0  " +
        "AND (IsOrigDeleted IS NULL OR IsOrigDeleted = 0)   " +
        "AND (Display = ? OR RawFolderName = ?) ";
    
    /**
     * Same call as checkFileSharable runs; the stored procedure gets IsFolder 0, so only files are
     * checked.
     */
    private static final String CHECK_FILE_SHARABLE =
        "EXECUTE usp_findOwner @Account=?, @UserId=?, @FId=?, @IsFolder=0";
    
    /**
     * Same text as getFileAndSubsidiaryPhotoByIdAndSize runs: the file itself followed by its
     * subsidiary photos of one size id.
     */
    private static final String GET_FILE_SUBSIDIARYPHOTO_BY_ID_SIZE = 
        "SELECT * FROM UserFileTable uft WHERE FileId = ? AND IsDeleted = 0 " +
        " UNION ALL " +
        "SELECT uft.* FROM UserFileTable uft " + 
        "INNER JOIN SubsidiaryPhotoFileTable spf ON uft.FileId = spf.FileId " +
        "WHERE spf.OrigFileId = ? AND spf.SizeId = ? AND uft.IsDeleted = 0 ";
    
    /**
     * Same text as getFileAndVideoSnapshotById; the Type column tells the file row from its
     * snapshot rows.
     */
    private static final String GET_FILE_VIDEOSNAPSHOT_BY_ID = 
        "SELECT 'USERFILE' AS [Type],* FROM UserFileTable uft WHERE FileId = ? AND IsDeleted = 0 " +
        " UNION ALL " +
        "SELECT 'SNAPSHOT' AS [Type], uft.* FROM UserFileTable uft " +
        "INNER JOIN CompanionVideoSnapshot vss ON uft.FileId = vss.FileId " +
        "WHERE vss.OrigFileId = ? AND uft.IsDeleted = 0 ";
    
    /**
     * Same text as getCompanionFileByIdAndKind; the Type column tells the file row from its
     * companion rows.
     */
    private static final String COMPANION_FILE_BY_ID_KIND = 
    	  "SELECT 'USERFILE' AS [Type], * FROM UserFileTable WHERE FileId = ? AND IsDeleted = 0 " 
  		  + "UNION ALL "
  		  + "SELECT 'COMPANION' AS [Type], uft.* FROM UserFileTable uft "
  		  + "INNER JOIN CompanionTextFile cf ON cf.FileId = uft.FileId "
  		  + "WHERE cf.OrigFileId = ? AND cf.[Kind] = ? AND uft.IsDeleted = 0 ";
    
    /**
     * Same text as getFileNameWithSerialByAccountParentRawFileName; the backslash is declared as
     * the LIKE escape character.
     */
    private static final String GET_FILENAME_WITHSERIAL_BY_ACCOUNT_PARENT_RAWFILENAME = 
    	"SELECT TOP 1 RawFileName FROM UserFileTable WHERE Account=? AND Parent=? " + 
    	"AND IsDeleted=0 AND RawFileName LIKE ? ESCAPE '\\' ORDER BY FileID DESC";
    
    /**
     * 根据RootFolderId列表得到相应文件的信息，本方法不做parent的相关检查
     */
    public static ArrayList<ShareEntryModal> GetUserFileTableByIdList(int top,int sortby,int sortdirection,long account,
	    				  ArrayList<String> id,int excuteTimes,int interval,Connection conn) 
            throws SQLException 
    {
        // Loads entries of the account whose RootFolderId is in the list, without parent checks.
        // With sortby 1 each run takes the first top rows by file id. Otherwise run j covers files
        // with Time from interval*(j+1) up to interval*j days before nowTime; with sortby 2 the
        // runs stop once top rows are collected, and any other sortby value has no row limit.
        PreparedStatement stmt = null;
        ResultSet rset = null;
        String allRootFolderID = "";
        int recNumber = 0;
        try {
            ArrayList<ShareEntryModal> retEntryContent = new ArrayList<ShareEntryModal>();
            // Creation times are returned as "yyyy-MM-dd HH:mm:ss" text in the JVM's default time
            // zone.
            SimpleDateFormat Date_In = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // An empty list would give an IN list without placeholders, so it is rejected first.
            if(null == id || id.isEmpty()) {
                throw new SQLException("the parameter id is empty");
            }

            //查询条件
            String SQLstr = null;
            // One placeholder per root folder id; they follow the account placeholder in the
            // statement.
            allRootFolderID = makeInSQLwithRootFolder(id.size());
            // A single reference time is used for all windows so consecutive runs cover adjacent,
            // non-overlapping day ranges.
            Timestamp nowTime = SyncTimeDAO.getSystemtime();
            // j counts time windows; the sortby-2 limit ends the loop early by setting j to
            // excuteTimes.
            for (int j = 0 ; j < excuteTimes ; j++){
            	int i = 0;
	            // The top value is written into the SQL text, and this form ignores interval, so
	            // every run repeats the same query.
	            if(sortby == 1) {
	            	SQLstr = "select top " + top + GETBYIDLIST + allRootFolderID;
	            	SQLstr += " order by uft.fileId ";
	            } else {
	            	// For interval 7, run j=0 covers the last seven days and run j=1 covers days 7
	            	// to 14 back; nowTime enters the text as its Timestamp string. The time test
	            	// is placed before the RootFolderId list, after the base filter.
	            	SQLstr = "select " + GETBYIDLIST + "and uft.Time >= DateAdd(day,-" + interval * (j+1) + ",'" + nowTime +"')" + " And uft.Time < DateAdd(day,-" + interval * (j) + ",'" + nowTime +"') " + allRootFolderID;
	            	SQLstr += " order by uft.Time ";
	            }
	            // Only the value 1 turns on descending order; any other value keeps ascending
	            // order.
	            if(sortdirection == 1) {
	            	SQLstr += " desc";
	            }
	            // Binding order is account, then each root folder id as a string, matching the
	            // fragment order.
	            stmt = conn.prepareStatement(SQLstr);
	            i++;stmt.setLong(i, account);
	            for(String s : id ) {
	            	i++;stmt.setString(i, s);
	            }
//	          execute query
	            rset = stmt.executeQuery();
	            while(null != rset && rset.next()) {
	            	ShareEntryModal sem = new ShareEntryModal();
	            	sem.setAttribute(rset.getString("attribute"));
	            	sem.setLastchangetime(rset.getString("LastChangeTime"));
	            	sem.setCreatedtime(Date_In.format(rset.getTimestamp("time")));
	            	sem.setId(rset.getLong("id"));
	            	sem.setIsBackup(rset.getBoolean("isbackup"));
	            	// An entry is public only when EntryID is present and neither empty nor the
	            	// text "null".
	            	if(null == rset.getString("EntryID"))
	            	{
	            		sem.setIsPublic(false);
	            	}
	            	else
	            	{
	            		sem.setIsPublic((rset.getString("EntryID").equals("") || rset.getString("EntryID").equals("null"))?false:true);
	            	}
	            	sem.setIsInfected(rset.getBoolean("IsInfected"));
	            	sem.setSize(rset.getLong("Size"));
	            	sem.setIsOrigDeleted(rset.getBoolean("isorigdeleted"));
	            	sem.setMarks(rset.getString("marks"));
	            	sem.setParent(rset.getLong("parent"));
	            	sem.setRawname(rset.getString("rawname"));
	            	// PrivacyNorms is read as a boolean, so any non-zero value marks a privacy
	            	// risk.
	            	sem.setIsprivacyrisk(rset.getBoolean("PrivacyNorms"));
	            	retEntryContent.add(sem);
	            	// Only sortby 2 counts rows; reaching top ends both the row loop and, through
	            	// j, the window loop.
	            	if(sortby == 2) {
	            		recNumber++;
	            		if(recNumber == top) {
	            			j = excuteTimes;
	            			break;            			
	            		}
	            	} 
	            }
	            // Closes the finished run's resources before the next statement replaces them; the
	            // finally block closes the last pair.
	            if(recNumber < top) {
	            	DBUtils.close(stmt,rset);
	            }            
            }
            // Entries keep the order of their windows, newest window first, and within a window
            // the SQL order.
            return retEntryContent;
        } catch(SQLException e) {
        	throw new SQLException("GetUserFileTableByIdList fail:" + e.getMessage(),e);
        } finally {
            DBUtils.close(stmt,rset);
        }
    }
    
    /**
     * Builds " AND uft.RootFolderId IN (?,?,?)" for a count of 3; the text assumes the query uses
     * the alias uft.
     */
    public static String makeInSQLwithRootFolder(int count){
    	StringBuilder sb = new StringBuilder(" AND uft.RootFolderId IN (");
        for(int i = 0; i < count; i++){
            sb.append('?');
            if(i+1 < count){
                sb.append(',');
            }
        }
        sb.append(')');
        return sb.toString();
    }
    
    /**
     * Builds " AND FileId IN (?,?)" for a count of 2, for appending to a query that already has a
     * WHERE clause.
     */
    public static String makeInSQL(int count){
        StringBuilder sb = new StringBuilder(" AND FileId IN (");
        for(int i = 0; i < count; i++){
            sb.append('?');
            if(i+1 < count){
                sb.append(',');
            }
        }
        sb.append(')');
        return sb.toString();
    }

    /**
     * Starts with Where rather than AND, so it follows a query with no WHERE clause; a count of 1
     * gives " Where FileId IN (?)".
     */
    public static String makeInSQLForRecyled(int count){
        StringBuilder sb = new StringBuilder(" Where FileId IN (");
        for(int i = 0; i < count; i++){
            sb.append('?');
            if(i+1 < count){
                sb.append(',');
            }
        }
        sb.append(')');
        return sb.toString();
    }

    /**
     * 利用三个参数一起查询
     */
    public static long getFileIdByAccountAndFolderAndRawFileName(long account,long parent,String fileName) throws SQLException
    {
        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
            return getFileIdByAccountAndFolderAndRawFileName(account, parent, fileName, conn);
        }
        finally
        {
            DBUtils.close(conn);
        }
    }
    
    /**
     * 利用三个参数一起查询
     */
    public static long getFileIdByAccountAndFolderAndRawFileName(long account,long parent,String fileName, Connection conn) throws SQLException
    {
        // Returns the FileId of a live, not orig-deleted file with this raw name in the folder of
        // the account, or -999 when none exists; if several match, the first row read is used.
        PreparedStatement stmt = null;
        ResultSet rset = null;
        try {
            int i = 0;
            stmt = conn.prepareStatement(
                "SELECT FileId FROM UserFileTable " +
                "WHERE Account = ? AND Parent=? AND rawFileName=? " +
                "AND IsDeleted=0 AND (IsOrigDeleted=0 OR IsOrigDeleted IS NULL)" 
                );                
            i++;stmt.setLong(i,account);
            i++;stmt.setLong(i, parent);
            i++;stmt.setString(i,fileName);
            rset = stmt.executeQuery();
            if(!rset.next())
            {
                return -999;
            }
            return rset.getLong("FileId");
        } 
        finally 
        {
            DBUtils.close(stmt,rset);
        }
    }
    
    /**
     * 只利用两个参数一起查询
     */
    public static long getFileIdByFolderAndRawFileName(long parent,String fileName) throws SQLException
    {
        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
            return getFileIdByFolderAndRawFileName(parent, fileName, conn);
        }
        finally
        {
            DBUtils.close(conn);
        }
    }
    
    /**
     * 利用两个参数一起查询
     */
    public static long getFileIdByFolderAndRawFileName(long parent,String fileName, Connection conn) throws SQLException
    {
        // Same as the account-scoped lookup but without the Account test, so the folder id alone
        // scopes the search; -999 means not found.
        PreparedStatement stmt = null;
        ResultSet rset = null;
        try {
            int i = 0;
            stmt = conn.prepareStatement(
                "SELECT FileId FROM UserFileTable " +
                "WHERE Parent=? AND rawFileName=? " +
                "AND IsDeleted=0 AND (IsOrigDeleted=0 OR IsOrigDeleted IS NULL)" 
                );                
            i++;stmt.setLong(i, parent);
            i++;stmt.setString(i,fileName);
            rset = stmt.executeQuery();
            if(!rset.next())
            {
                return -999;
            }
            return rset.getLong("FileId");
        } 
        finally 
        {
            DBUtils.close(stmt,rset);
        }
    }
    
    public static long getFileIdByFileName(long account,long parent,String fileName)
    throws SQLException 
    {
        Connection conn = null;
        try {
        	logger.debug("account:" + account + ", parent:" + parent + ", fileName:" + fileName);
            conn = ConnectionUtil.getConnection();
            return getFileIdByFileName(account,parent,fileName,conn);
        } finally {
            DBUtils.close(conn);
        }
    }
    
    /**
     * Matches the encoded Display rather than RawFileName; returns -999 when no live, not
     * orig-deleted file has that name in the folder.
     */
    public static long getFileIdByFileName(long account,long parent,String fileName, Connection conn)
    throws SQLException 
    {
        PreparedStatement stmt = null;
        ResultSet rset = null;
        long fileId = -999;
        try {
        	int i = 0;
        	stmt = conn.prepareStatement(
        			"SELECT FileId FROM UserFileTable WHERE Account=? AND Parent=? AND Display=? " +
        			"  AND IsDeleted=0 AND (IsOrigDeleted=0 OR IsOrigDeleted IS NULL)"
        	);
        	i++;stmt.setLong(i, account);
        	i++;stmt.setLong(i, parent);
        	i++;stmt.setString(i, fileName);
        	rset = stmt.executeQuery();
        	// If several files match, the first row read supplies the id.
        	if(rset != null&&rset.next()) {
				fileId =  rset.getLong("FileId");
        	}
            logger.debug("fileId:"+fileId);
            return fileId;
        } finally {
        	DBUtils.close(stmt, rset);
	    }
    }
    
    /**
     * Turns id strings into models that carry only a file id; empty strings are skipped, so "1,,3"
     * gives two models. A null array returns null.
     */
    private static List toUFTList(String[] ss) {
		ArrayList list = null;
    	if(ss!=null){
    		list =new ArrayList();
    		UserFileTable uft = null;
    		for(int i = 0 ; i < ss.length; i++){
    			uft = new UserFileTable();
    			// A model is allocated before the empty check, but an empty string is never added.
    			if(ss[i].length()==0) continue;
    			// Ids are parsed as int, so a non-numeric value or one above the int range throws
    			// NumberFormatException.
    			uft.setFileid(Integer.parseInt(ss[i]));
    			list.add(uft);
    		}
    	}
    	return list;
    }
	
    public static Set<UserFileTable> GetUserFileWithoutAccount(long parent,int isdelete) 
		throws SQLException {
			Connection conn = null;
			try {
			conn = ConnectionUtil.getConnection();
			return GetUserFileWithoutAccountImpl(parent,isdelete,conn);
			} catch(SQLException e) {
			logger.warn(e.getMessage());
			throw e;
			} finally {
			DBUtils.close(conn);
			}
		}
    
    /**
     * Lists unencrypted, not orig-deleted files of one folder with the given IsDeleted value for
     * any account. The set keeps query order and is null only when no result set came back.
     */
    public static Set<UserFileTable> GetUserFileWithoutAccountImpl(long parent, int isdelete, Connection conn) 
		throws SQLException { 
			PreparedStatement stmt = null;    
			ResultSet rset = null;
			Set<UserFileTable> setUserFileTable = null; 
			
			logger.debug("Fetch UserFileTable Table");
			// No ORDER BY is given, so the order of the set is whatever the database returns.
			String sql = "SELECT * FROM FindUserFile WHERE Parent=? AND isDeleted=? AND isEncrypted=0 AND (isOrigDeleted = 0 OR isOrigDeleted is null) ";
			
			try {
				int i = 0;
				stmt = conn.prepareStatement(sql);
				i++; stmt.setLong(i, parent);
				i++;stmt.setInt(i, isdelete);
				rset = stmt.executeQuery();
				i = 0;
			if(rset != null) { 
				setUserFileTable = new LinkedHashSet<UserFileTable>();
				UserFileTable uft = null;
				while(rset.next()) {
					i++;
					uft = new UserFileTable();
					uft.setAccount(rset.getLong("Account"));
					uft.setFileid(rset.getLong("FileId"));
					uft.setParent(rset.getLong("Parent"));
					uft.setDisplay(rset.getString("Display"));
					uft.setFilesize(rset.getLong("FileSize"));
					uft.setLocation1(rset.getString("Location1"));
					uft.setLocation2(rset.getString("Location2"));
					uft.setAttribute(rset.getString("Attribute"));
					uft.setIsdeleted(rset.getInt("IsDeleted"));
					uft.setIsencrypted(rset.getInt("IsEncrypted"));
					uft.setIssharing(rset.getInt("IsSharing"));
					uft.setTime(rset.getDate("Time"));
					uft.setIsinfected(rset.getInt("IsInfected"));
					setUserFileTable.add(uft);
					uft = null;
				}
			}
			StringBuilder stringBuilder = new StringBuilder();
			stringBuilder.append("Fetch UserFileTable Table, Got ").append(i).append(" Records");
			logger.debug(stringBuilder.toString());
		    } catch(SQLException e) {
		    logger.warn(e.getMessage());
			throw e;
		}  finally { 
			DBUtils.close(null, stmt, rset); 
		} 
		return setUserFileTable;
	}


	/**
	 * Adds play metadata to each listed file, one lookup per file on one reused statement; files
	 * without a PlayablePhotoTable row get a modified count of 0. The same list is returned, now
	 * filled.
	 */
	private static List getCount(List list,Connection conn) throws SQLException {
		PreparedStatement stmt = conn.prepareStatement(
			"SELECT MetaDataLastModified, MetaDataModifiedCount FROM PlayablePhotoTable WHERE fileid = ?"
		);
		UserFileTable uft = null;
		ResultSet rset = null;
		// Elements must be UserFileTable instances, since each is cast before use.
		for (Object obj: list) {
			uft = (UserFileTable) obj;
			stmt.setLong(1, uft.getFileid());
			rset = stmt.executeQuery();
			if (rset == null) continue;
			// When no row exists only the count is reset to 0; the last-modified time is left as
			// it was.
			if (rset.next()){
				uft.setMetadatamodifiedcount(rset.getLong("MetaDataModifiedCount"));
				uft.setMetadatalastmodified(rset.getTimestamp("MetaDataLastModified"));
			} else {
				uft.setMetadatamodifiedcount(0L);
			}
		}
		return list;
	}

	public static ArrayList GetUserSystemFile(long account, ArrayList files) throws SQLException {
		Connection conn = null;
		try{
		conn = ConnectionUtil.getConnection();
		return GetUserSystemFileImpl(account, files, conn);
		}catch(SQLException e){
			logger.warn(e.getMessage());
			throw e;
		}finally{
			DBUtils.close(conn);
		}
	}

	
	/**
	 * Looks up each requested entry as a live, unencrypted, not orig-deleted file of the account
	 * and returns the models found, in request order; ids without a match add nothing. The list
	 * elements must be GetUserEntry objects.
	 */
	public static ArrayList GetUserSystemFileImpl(long account, ArrayList files, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		ArrayList list = new ArrayList();			
		
		final String sql = new StringBuilder()
		.append("SELECT * FROM FindUserFile WHERE Account=? AND Fileid = ? ")
		.append("AND isDeleted=0 AND (isOrigDeleted = 0 OR isOrigDeleted is null) AND isEncrypted=0 ")
		.append("ORDER BY Time desc ").toString();
		
		try {
			stmt = conn.prepareStatement(sql);
			
			UserFileTable uft = null;
			// One statement is reused for all entries; both parameters are bound again on every
			// pass.
			for (Object obj : files) {
				GetUserEntry gue = (GetUserEntry)obj;
				stmt.setLong(1, account);
				// The entry id is text and is parsed as a long, so a non-numeric id throws
				// NumberFormatException.
				stmt.setLong(2, Long.parseLong(gue.getId()));
				rset = stmt.executeQuery();
				if (rset != null) {
					while (rset.next()) {
						uft = new UserFileTable();
						uft.setAccount(rset.getLong("Account"));
						uft.setFileid(rset.getLong("FileId"));
						uft.setParent(rset.getLong("Parent"));
						uft.setDisplay(rset.getString("Display"));						
						uft.setFilesize(rset.getLong("FileSize"));
						uft.setLocation1(rset.getString("Location1"));
						uft.setLocation2(rset.getString("Location2"));
						uft.setAttribute(rset.getString("Attribute"));
						uft.setIsdeleted(rset.getInt("IsDeleted"));
						uft.setIsencrypted(rset.getInt("IsEncrypted"));
						uft.setIssharing(rset.getInt("IsSharing"));
						uft.setTime(rset.getDate("Time"));
						uft.setIsinfected(rset.getInt("IsInfected"));
						uft.setVersion(rset.getInt("Version"));
						uft.setFileextension(rset.getString("FileExtension"));
						uft.setRawfilename(rset.getString("RawFileName"));
						uft.setMimetype(rset.getString("MIMEType"));
						list.add(uft);
						uft = null;
					}									
				}
			}			
		}
		catch (SQLException e) {
			logger.warn(e.getMessage());
			throw e;
		}
		finally {
			DBUtils.close(null, stmt, rset);
		}
		
		return list;
	}
	
	/**
	 * Returns the number of live files of the given extension in the folder; 15 is returned if the
	 * query fails or gives no result set.
	 */
	private static long getTempSize(String folderType, long folderid, Connection conn) {
		try {
			PreparedStatement stmt = conn.prepareStatement("SELECT count(fileid) FROM FindUserFile WHERE FileExtension = ? and parent = ? AND isDeleted = 0 AND (isOrigDeleted = 0 OR isOrigDeleted is null) ");
			stmt.setString(1, folderType);
			stmt.setLong(2, folderid);
			ResultSet rset = stmt.executeQuery();
			// COUNT always yields one row, so the 15 fallback comes only from a null result set or
			// a SQLException.
			if (rset != null)
				if (rset.next()){				
					long temps = rset.getLong(1);
					return temps;
				}else return 15;
		} catch (SQLException e) {
			e.printStackTrace();
			return 15;
		}	
		return 15;
	}
	
	/**
	 * Returns false when a folder or file with the given display name already shares a parent with
	 * the file, within the account, and true otherwise. The option argument takes no part in the
	 * check.
	 */
	public static boolean checkDuplicateFileName(String option, long account, long fileid, String name) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
		}
		catch (SQLException e) {
			throw e;
		}		
		try {
			PreparedStatement stmt = null;
			ResultSet rset = null;
			
			// Both queries find the parent through the file's own row; the file itself takes part
			// in the file check, so its current name counts as taken.
			final String checkSiblingFolderName = "SELECT display FROM userfoldertable WHERE parent in (SELECT parent FROM UserFileTable WHERE fileid = ?) AND display = ? AND account = ?";
			final String checkSiblingFileName = "SELECT display FROM userfiletable WHERE parent in (SELECT parent FROM UserFileTable WHERE fileid = ?) AND display = ? AND account = ?";
			
			try {
				stmt = conn.prepareStatement(checkSiblingFolderName);
				stmt.setLong(1, fileid);
				stmt.setString(2, name);
				stmt.setLong(3, account);
				
				rset = stmt.executeQuery();
				// A matching folder ends the check at once; files are checked only when no folder
				// matches.
				if (rset != null)
					if (rset.next())		
						return false;
				
				stmt = conn.prepareStatement(checkSiblingFileName);
				stmt.setLong(1, fileid);
				stmt.setString(2, name);
				stmt.setLong(3, account);
				rset = stmt.executeQuery();				
				if (rset != null)
					if (rset.next())
						return false;
				
				// Reached only when neither sibling folders nor sibling files hold the name.
				return true;
			}
			catch (SQLException e) {
				throw e;
			}
			finally {
				DBUtils.close(stmt, rset);
			}
		}
		finally {
			DBUtils.close(conn);
		}		
	}
	
	/**
	 * The folderid argument is used as the file id in the WHERE clause; Display takes the encoded
	 * name and RawFileName the plain one. Returns true once the update runs without an exception,
	 * even if it changed no row, and Time is not refreshed.
	 */
	public static boolean changeFileName(long account, long folderid, String name, String encodename) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
		}
		catch (SQLException e) {
			throw e;
		}		
		try {
			PreparedStatement stmt = null;
			ResultSet rset = null;
			
			try {		
				// Bind order is encoded display, raw name, file id, account.
				stmt = conn.prepareStatement("UPDATE userfiletable SET display = ?, rawFileName = ? WHERE fileid = ? AND account = ?");
				stmt.setString(1, encodename);
				stmt.setString(2, name);
				stmt.setLong(3, folderid);
				stmt.setLong(4, account);
				
				stmt.executeUpdate();
				
				// The affected row count is not checked.
				return true;
				
			}
			catch (SQLException e) {
				throw e;
			}
			finally {
				DBUtils.close(stmt, rset);
			}
		}
		finally {
			DBUtils.close(conn);
		}
	}
	
	/**
	 * Soft-deletes one file of the account by setting isdeleted, without touching Time, and
	 * returns true unless the update throws.
	 */
	public static boolean removeFile(long account, long fileid) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
		}
		catch (SQLException e) {
			throw e;
		}		
		try {
			PreparedStatement stmt = null;
			StringBuilder builder = new StringBuilder();
			// WHERE order is file id then account, matching the two bind calls below.
			builder.append("UPDATE UserFileTable SET isdeleted = 1 ");
			builder.append("WHERE fileid = ? AND Account = ?");
			
			stmt = conn.prepareStatement(builder.toString());
			stmt.setLong(1, fileid);
			stmt.setLong(2, account);
			stmt.executeUpdate();
		}
		finally {
			DBUtils.close(conn);
		}
		return true;
	}
	
	public static int checkIsBackup(long account, long fileid)throws SQLException {
			Connection conn = null;
			try {
				conn = ConnectionUtil.getConnection();
				return checkIsBackup(account, fileid,conn);
				
			} catch (SQLException e) {
				logger.warn(e.getMessage());
				throw e;
			} finally {
				DBUtils.close(conn);
			}
		}	    

	/**
	 * Returns the file's isbackupfile value, or 0 when the pair matches no row; deleted rows are
	 * not excluded.
	 */
	public static int checkIsBackup(long account, long fileid, Connection conn)
			throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		logger.info("check file if is Backup");
		try {
			int i = 0;
			StringBuilder sql = new StringBuilder();
			// A NULL isbackupfile reads as 0 through getInt, the same as the no-row result.
			sql.append("SELECT isbackupfile FROM UserFileTable "
					+ "WHERE Account = ? AND FileId = ? ");
			stmt = conn.prepareStatement(sql.toString());

			stmt.setLong(++i, account);
			stmt.setLong(++i, fileid);

			rset = stmt.executeQuery();
			if (rset != null) {
				if (rset.next()) {
					logger.info("check file if is Backup OK");
					return rset.getInt("isbackupfile");
				}
			}
		} catch (SQLException e) {
			logger.warn(e.getMessage());
			throw e;
		} finally {
			DBUtils.close(stmt, rset);
		}
		// Reached when the pair matches no row.
		return 0;
	}
	    
	public static int deleteByAccount(long account) throws SQLException {
		Connection conn = null;
		
		try {
			conn = ConnectionUtil.getConnection();
			return deleteByAccount(conn, account);
		}
		finally {
			DBUtils.close(conn);
		}
	}
	
	/**
	 * Physically removes every file row of the account and returns how many rows went.
	 */
	public static int deleteByAccount(Connection conn, long account) throws SQLException {
		PreparedStatement stmt = null;
		
		try {
			stmt = conn.prepareStatement("DELETE FROM UserFileTable WHERE Account = ?");
			stmt.setLong(1, account);
			
			return stmt.executeUpdate();
		}
		finally {
			DBUtils.close(stmt);
		}
	}
	
	public static void clearByAccount(long account) throws SQLException {
		Connection conn = null;
		
		try {
			conn = ConnectionUtil.getConnection();
			clearByAccount(conn, account);
		}
		finally {
			DBUtils.close(conn);
		}
	}
	
	/**
	 * Flags an account's files as deleted in batches of 500 until a pass changes nothing. For
	 * 1,200 live rows the passes change 500, 500, 200 and then 0, so four statements run.
	 */
	public static void clearByAccount(Connection conn, long account) throws SQLException {
		PreparedStatement stmt = null;
		
		try {
			// Starting at 500 guarantees the first pass runs.
			int updateCount = 500;
			// Each pass prepares and closes its own statement; the loop stops only when a pass
			// affects no row.
			while (updateCount > 0) {
				stmt = conn.prepareStatement("UPDATE top(500) UserFileTable SET IsDeleted=1 WHERE Account=? and IsDeleted=0");
				stmt.setLong(1, account);
				updateCount = stmt.executeUpdate();
				stmt.close();
			}
		}
		finally {
			DBUtils.close(stmt);
		}
	}
	
	/**
	 * Insert userfile entry and return its generated file id.
	 */
	public static long insertUserFile(UserFileTable uft) throws SQLException {
		Connection conn = null;
		
		try {
			conn = ConnectionUtil.getConnection();
			return insertUserFile(uft, conn);
		}
		finally {
			DBUtils.close(conn);
		}
	}

	/**
	 * Inserts one file row and returns the key generated for it, with IsDeleted and IsOrigDeleted
	 * set to 0 and Time and LastScanTime set by the database. The binding below must follow the
	 * column list made by ComposeInsertSQL: 19 fixed values, then the optional columns in the same
	 * order and under the same tests, then CSID.
	 */
	public static long insertUserFile(UserFileTable uft, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
				
		long fileId = -999;
		
		final SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
	  sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
	  
	  // The SQL is built from the same model, so the number of optional placeholders matches the
	  // optional bind calls below.
	  final String sql = ComposeInsertSQL(uft);
	  
	  try {	  	
	  	logger.debug("Insert File (" + uft.getRawfilename() + ")");
			
			int i = 0;
			
			// RETURN_GENERATED_KEYS asks the driver to return the new identity value, read after
			// the insert.
			stmt = conn.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
			
			// These 19 bind calls follow the fixed column list from Account to FInfo.
			stmt.setLong(++i, uft.getAccount());			
			stmt.setLong(++i, uft.getParent());
			stmt.setString(++i, uft.getDisplay());
			stmt.setLong(++i, uft.getFilesize());
			stmt.setString(++i, uft.getLocation1());
			stmt.setString(++i, uft.getLocation2());			
			stmt.setShort(++i, (short)uft.getIsencrypted());
			stmt.setShort(++i, (short)uft.getIsinfected());
			stmt.setShort(++i, (short)uft.getIsbackup());
			stmt.setString(++i, uft.getRawfilename());
			stmt.setInt(++i, uft.getStatus());
			stmt.setInt(++i, uft.getTotalTrunk());
			stmt.setInt(++i, uft.getVersion());
			stmt.setLong(++i, uft.getPastVersionSize());
			// ContributorAccount and TimeForSyncCheck are boxed; null is written as SQL NULL of
			// type BIGINT.
			if (null != uft.getContributorAccount()) {
				stmt.setLong(++i, uft.getContributorAccount());
			}
			else {
				stmt.setNull(++i, java.sql.Types.BIGINT);
			}
			stmt.setInt(++i, uft.getPrivacyNorms());
			if (null != uft.getTimeForSyncCheck()) {
				stmt.setLong(++i, uft.getTimeForSyncCheck());
			}
			else {
				stmt.setNull(++i, java.sql.Types.BIGINT);
			}
			stmt.setString(++i, uft.getMachineName());
			stmt.setString(++i, uft.getfInfo());
			
			// Optional
			if (uft.getAttribute() != null && uft.getAttribute().trim().length() > 0) {
				// Each optional value is bound only under the same non-blank or non-null test that
				// added its column in ComposeInsertSQL. With Attribute and MimeType set, two
				// optional values follow FInfo.
				stmt.setString(++i, uft.getAttribute());
			}
			if (uft.getUploadIP() != null && uft.getUploadIP().trim().length() > 0) {
				stmt.setString(++i, uft.getUploadIP());
			}
			if (uft.getVirusPatternFileVersion() != null && uft.getVirusPatternFileVersion().trim().length() > 0) {
				stmt.setString(++i, uft.getVirusPatternFileVersion());
			}
			if (uft.getFileextension() != null && uft.getFileextension().trim().length() > 0) {
				stmt.setString(++i, uft.getFileextension());
			}
			if (uft.getMimetype() != null && uft.getMimetype().trim().length() > 0) {
				stmt.setString(++i, uft.getMimetype());
			}
			if (uft.getChecksum() != null && uft.getChecksum().trim().length() > 0) {
				stmt.setString(++i, uft.getChecksum());
			}
			if (uft.getSID() != null && uft.getSID().trim().length() > 0) {
				stmt.setString(++i, uft.getSID());
			}
			if (uft.getRootFolderId() != null) {
				stmt.setLong(++i, uft.getRootFolderId());
			}
			if (uft.getLastChangeTime() != null) {
				stmt.setLong(++i, uft.getLastChangeTime());
			}
			
			//CSID
			if (uft.getCSID() != null) {
				// CSID is always present in the column list, so it is always bound, as NULL when
				// unset.
				stmt.setLong(++i, uft.getCSID());
			}
			else {
				stmt.setNull(++i, java.sql.Types.BIGINT);
			}
			
			stmt.executeUpdate();
						
			// No generated key after a successful insert is treated as an error, so -999 is never
			// returned without an exception.
			rset = stmt.getGeneratedKeys();
			if (rset.next()) {
				fileId = rset.getLong(1);
			}
			else {
				throw new SQLException("Fetch fileId fail!");
			}
			
			logger.debug("Insert File (" + uft.getRawfilename()+ ") OK, FileId:" + fileId);
		}
		catch (SQLException e) {
			// Errors, including the missing-key case, are wrapped with a fixed prefix and keep the
			// original as cause.
			final StringBuilder msg = new StringBuilder(); 
			msg.append("Insert records into UserFileTable error:")
				.append(e.getMessage());
			throw new SQLException(msg.toString(), e);
		}
		finally {
			DBUtils.close(stmt, rset);
		}
				
		return fileId;
	}
	
	/**
	 * Builds the INSERT text for one model: 21 fixed columns, whose first two are the literal 0
	 * flags, then each optional column the model has, then CSID, Time and LastScanTime. With
	 * Attribute and FileExtension set the values are 0,0 and 19 placeholders, then three more
	 * placeholders and two GETDATE() calls.
	 */
	protected static String ComposeInsertSQL(UserFileTable uft) {
		final StringBuilder sql = new StringBuilder()
			.append("INSERT INTO UserFileTable (IsDeleted,IsOrigDeleted,Account,Parent,Display,FileSize,Location1,Location2, ")
			.append("IsEncrypted,IsInfected,IsBackupFile,RawFileName,[Status],TotalTrunk,[Version],PastVersionSize,")
			.append("ContributorAccount,PrivacyNorms,TimeForSyncCheck,MachineName,FInfo");
		
		// count records how many optional columns were added, so one placeholder per column can
		// follow.
		int count = 0;
		if (uft.getAttribute() != null && uft.getAttribute().trim().length() > 0) {
			sql.append(",Attribute");
			count++;
		}
		if (uft.getUploadIP() != null && uft.getUploadIP().trim().length() > 0) {
			sql.append(",UploadIP");
			count++;
		}
		if (uft.getVirusPatternFileVersion() != null && uft.getVirusPatternFileVersion().trim().length() > 0) {
			sql.append(",VirusPatternFileVersion");
			count++;
		}
		if (uft.getFileextension() != null && uft.getFileextension().trim().length() > 0) {
			sql.append(",FileExtension");
			count++;
		}
		if (uft.getMimetype() != null && uft.getMimetype().trim().length() > 0) {
			sql.append(",MimeType");
			count++;
		}
		if (uft.getChecksum() != null && uft.getChecksum().trim().length() > 0) {
			sql.append(",[Checksum]");
			count++;
		}
		if (uft.getSID() != null && uft.getSID().trim().length() > 0) {
			sql.append(",[SID]");
			count++;
		}
		if (uft.getRootFolderId() != null) {
			sql.append(",[RootFolderId]");
			count++;
		}
		if (uft.getLastChangeTime() != null) {
			sql.append(",[LastChangeTime]");
			count++;
		}
		
		// CSID always follows the optional columns, which is why insertUserFile binds it last.
		sql.append(",[CSID]")
			.append(",[Time],[LastScanTime]");
		
		// The two literal zeros fill IsDeleted and IsOrigDeleted; the 19 placeholders cover
		// Account through FInfo.
		sql.append(") VALUES (0,0,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?");		
		
		// This placeholder is CSID's; the optional ones are added next.
		sql.append(",?");
		for (int i = 0; i < count; i++) {
			sql.append(",?");
		}
		// Time and LastScanTime both take the database server's current time.
		sql.append(", GETDATE(),GETDATE());");
				
		return sql.toString();
	}
	
		
	public static int updateUserFile(UserFileTable userFile) throws SQLException {
		Connection conn = null;
		
		try {
			conn = ConnectionUtil.getConnection();
			return updateUserFile(userFile, conn);
		}
		finally {
			DBUtils.close(conn);
		}
	}
	
	/**
	 * Defaults to opening a transaction, so the caller's connection is committed and returned to
	 * autocommit mode when the call ends.
	 */
	public static int updateUserFile(UserFileTable userFile, Connection conn) throws SQLException {
		return updateUserFile(userFile, conn, true);
	}
	
	/**
	 * Always leaves fixFields off, so null Attribute, Checksum and LastChangeTime keep their
	 * stored values.
	 */
	public static int updateUserFile(UserFileTable userFile, Connection conn, boolean openTrans) throws SQLException {
		return updateUserFileEx(userFile, conn, openTrans, false);
	}
		
	/**
	 * Borrows its own connection, so with openTrans the commit covers only this update.
	 */
	public static int updateUserFileEx(UserFileTable userFile, boolean openTrans, boolean fixFields) throws SQLException {
		Connection conn = null;
		
		try {
			conn = ConnectionUtil.getConnection();
			return updateUserFileEx(userFile, conn, openTrans, fixFields);
		}
		finally {
			DBUtils.close(conn);
		}
	}
	
	/**
	 * If attribute, checksum and last_change_time is required to be null, set fixFields be true;
	 * otherwise it would be ignored if these attribute is null.
	 */
	public static int updateUserFileEx(UserFileTable userFile, Connection conn, boolean openTrans, boolean fixFields) throws SQLException {
		// Updates one file row by account and file id and returns the affected row count. Fields
		// holding their "no value" marker are left out of the SET list: negative Parent, FileSize,
		// TotalTrunk or Status, Version of 0 or less, and blank strings. With openTrans set, the
		// update runs in its own transaction: commit on success, rollback on failure, and
		// autocommit switched on again afterwards.
		PreparedStatement stmt = null;
		
		try {			
			// ComposeUpdateSQL applies the same tests as the binding below; a test changed in one
			// place and not the other shifts every later parameter.
			final String sql = ComposeUpdateSQL(userFile, fixFields);				
			
			int iAffected = 0;
			
			try {
				int i = 0;
				
				// On a caller's connection already inside a transaction, passing true commits that
				// transaction's earlier work too; pass false to leave transaction control to the
				// caller.
				if (openTrans) {
					conn.setAutoCommit(false);
				}
				
				stmt = conn.prepareStatement(sql);
				
				// These six values always open the SET list, in this order.
				stmt.setShort(++i, (short)userFile.getIsdeleted());
				stmt.setShort(++i, (short)userFile.getIsorigdeleted());
				stmt.setShort(++i, (short)userFile.getIsbackup());
				stmt.setShort(++i, (short)userFile.getIsinfected());
				stmt.setShort(++i, (short)userFile.getIsencrypted());
				stmt.setLong(++i, userFile.getPastVersionSize());
				
				// A Parent of 0 is written, since only negative values mean leave unchanged.
				if (userFile.getParent() >= 0) {
					stmt.setLong(++i, userFile.getParent());
				}
				if (userFile.getDisplay() != null && userFile.getDisplay().trim().length() > 0) {
					stmt.setString(++i, userFile.getDisplay());
				}
				if (userFile.getFilesize() >= 0) {
					stmt.setLong(++i, userFile.getFilesize());
				}
				if (userFile.getLocation1() != null && userFile.getLocation1().trim().length() > 0) {
					stmt.setString(++i, userFile.getLocation1());
				}
				if (userFile.getLocation2() != null && userFile.getLocation2().trim().length() > 0) {
					stmt.setString(++i, userFile.getLocation2());
				}
				
				// Optional
				if (fixFields || (userFile.getAttribute() != null && userFile.getAttribute().trim().length() > 0)) {
					// With fixFields a blank Attribute is written as NULL; without it, a blank
					// Attribute is left out of both the SQL and the binding.
					if (userFile.getAttribute() != null && userFile.getAttribute().trim().length() > 0) {
						stmt.setString(++i, userFile.getAttribute());
					}
					else {
						stmt.setNull(++i, java.sql.Types.VARCHAR);
					}
				}
				// TotalTrunk of 0 is written, since only negative values are skipped.
				if (userFile.getTotalTrunk() >= 0) {
					stmt.setInt(++i, userFile.getTotalTrunk());
				}
				// Version must be positive to be written, unlike the other numeric fields, where 0
				// is written.
				if (userFile.getVersion() > 0) {
					stmt.setInt(++i, userFile.getVersion());
				}
				if (userFile.getUploadIP() != null && userFile.getUploadIP().trim().length() > 0) {
					stmt.setString(++i, userFile.getUploadIP());
				}
				if (userFile.getVirusPatternFileVersion() != null && userFile.getVirusPatternFileVersion().trim().length() > 0) {
					stmt.setString(++i, userFile.getVirusPatternFileVersion());
				}
				if (userFile.getFileextension() != null && userFile.getFileextension().trim().length() > 0) {
					stmt.setString(++i, userFile.getFileextension());
				}			
				if (userFile.getRawfilename() != null && userFile.getRawfilename().trim().length() > 0) {
					stmt.setString(++i, userFile.getRawfilename());
				}
				if (userFile.getMimetype() != null && userFile.getMimetype().trim().length() > 0) {
					stmt.setString(++i, userFile.getMimetype());
				}
				// Status of 0 is written; only negative values leave it unchanged.
				if (userFile.getStatus() >= 0) {
					stmt.setInt(++i, userFile.getStatus());
				}
				// Same rule as Attribute: fixFields writes NULL for a blank checksum.
				if (fixFields || (userFile.getChecksum() != null && userFile.getChecksum().trim().length() > 0)) {
					if (userFile.getChecksum() != null && userFile.getChecksum().trim().length() > 0) {
						stmt.setString(++i, userFile.getChecksum());
					}
					else {
						stmt.setNull(++i, java.sql.Types.VARCHAR);
					}
				}	
				if (userFile.getSID() != null && userFile.getSID().trim().length() > 0) {
					stmt.setString(++i, userFile.getSID());
				}
				if (userFile.getRootFolderId() != null) {
					stmt.setLong(++i, userFile.getRootFolderId());
				}
				// With fixFields a null LastChangeTime clears the column; without it a null leaves
				// the stored value.
				if (fixFields || userFile.getLastChangeTime() != null) {
					if (userFile.getLastChangeTime() != null) {
						stmt.setLong(++i, userFile.getLastChangeTime());
					}
					else {
						stmt.setNull(++i, java.sql.Types.BIGINT);
					}
				}
				
				// CSID
				if (userFile.getCSID() != null) {
					// CSID, ContributorAccount, PrivacyNorms, TimeForSyncCheck, MachineName and
					// FInfo are always written, so null model values overwrite stored ones with
					// NULL.
					stmt.setLong(++i, userFile.getCSID());
				}
				else {
					stmt.setNull(++i, java.sql.Types.BIGINT);
				}
				
				// ContributorAccount is boxed; null is written as SQL NULL of type BIGINT.
				if (null != userFile.getContributorAccount()) {
					stmt.setLong(++i, userFile.getContributorAccount());
				}
				else {
					stmt.setNull(++i, java.sql.Types.BIGINT);
				}				
				// PrivacyNorms is bound as a long although the insert binds it as an int; both
				// fill the same placeholder.
				stmt.setLong(++i, userFile.getPrivacyNorms());
				if (null != userFile.getTimeForSyncCheck()) {
					stmt.setLong(++i, userFile.getTimeForSyncCheck());
				}
				else {
					stmt.setNull(++i, java.sql.Types.BIGINT);
				}
				stmt.setString(++i, userFile.getMachineName());
				stmt.setString(++i, userFile.getfInfo());
				
				// For where clause
				stmt.setLong(++i, userFile.getAccount());
				// Account and file id fill the WHERE clause and are always bound last.
				stmt.setLong(++i, userFile.getFileid());
				
				iAffected = stmt.executeUpdate();
				
				// The commit happens only after executeUpdate returns; an exception skips it and
				// reaches the rollback below.
				if (openTrans) {
					conn.commit();
				}
				
				return iAffected;
			}
			catch (SQLException e) {
				// Rollback runs only when this method opened the transaction; otherwise the caller
				// keeps control.
				if (openTrans) {
					conn.rollback();
				}				
				
				final StringBuilder msg = new StringBuilder(); 
				msg.append("Update UserFileTable record error:")
					.append(e.getMessage());
				throw new SQLException(msg.toString(), e);
			}
		}
		finally {
			DBUtils.close(stmt);
			// Autocommit is set back on even when the update failed.
			if (openTrans) {
				conn.setAutoCommit(true);
			}
		}
	}
	
	public static Long[] checkFileNameExisted(long account, long parent, String rawName, String display) throws SQLException {
		Connection conn = null;
		
		try {
			conn = ConnectionUtil.getConnection();
			
			return checkFileNameExisted(account, parent, rawName, display, conn);
		}
		finally {
			DBUtils.close(conn);
		}
	}

	/**
	 * Looks for a live file, or a live and not orig-deleted folder, in the parent whose display or
	 * raw name equals the given ones. It returns four values: 1 if any match was found, else 0;
	 * the FileId of the last file row read, else -999; the FolderId of the last folder row read,
	 * else -999; and 1 if the last row read, of either kind, is orig-deleted.
	 */
	public static Long[] checkFileNameExisted(long account, long parent, String rawName, String display, Connection conn)
		throws SQLException
	{

		PreparedStatement stmt = null;
		ResultSet rset = null;

		// -999 means no entry of that kind was found.
		long fileId = -999;
		long folderId = -999;
		int isFolder = 0;
		long status = 0;
		boolean isOrigDeleted = false;

		try {
			int i = 0;
			// File rows are not filtered on IsOrigDeleted, so an orig-deleted file with the name
			// still counts and its flag is reported.
			stmt = conn.prepareStatement(
					"SELECT FileId AS FID, 0 AS IsFolder, IsOrigDeleted FROM UserFileTable WHERE Account = ? " +
					"AND Parent = ? " +
					"AND IsDeleted = 0 " +
					" AND (Display = ? OR RawFileName = ?) " +
					"UNION ALL " +
					"SELECT FolderId AS FID, 1 As IsFolder, IsOrigDeleted FROM UserFolderTable " +
					"WHERE Account = ? " +
					"AND Parent = ? " +
					"AND IsDeleted = 0 " +
					" AND (IsOrigDeleted IS NULL OR IsOrigDeleted = 0) " +
					"  AND (Display = ? OR RawFolderName = ?) "
					);
			stmt.setLong(++i, account);
			stmt.setLong(++i, parent);
			stmt.setString(++i, display);
			stmt.setString(++i, rawName);
			stmt.setLong(++i, account);
			stmt.setLong(++i, parent);
			stmt.setString(++i, display);
			stmt.setString(++i, rawName);
			rset = stmt.executeQuery();
			// With one file row FID 55 and then one folder row FID 9, the result is {1, 55, 9,
			// flag of the folder row}.
			if (rset != null && rset.next()) {
				status = 1;
				do
				{
					long tmp = rset.getLong("FID");
					isFolder = rset.getInt("IsFolder");
					isOrigDeleted = rset.getBoolean("IsOrigDeleted");
					// A later row of the same kind replaces an earlier one, so with several
					// matches only the last id of each kind is returned.
					if (isFolder == 0) {
						fileId = tmp;
					}
					else {
						folderId = tmp;
					}
				} while (rset.next());
			}

			// The flag reflects whichever row came last, not necessarily the file or folder whose
			// id is returned.
			return new Long[] {status, fileId, folderId, (isOrigDeleted?(long)1:(long)0)};
		}finally {
			DBUtils.close(stmt, rset);
		}
	}
	
	public static boolean checkFileSharable(long account, String userId, long fileId)
	throws SQLException
	{
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return checkFileSharable(account, userId, fileId, conn);
		}finally {
			DBUtils.close(conn);
		}
	}
	
	/**
	 * Calls usp_findOwner for a file and returns true when it yields at least one row. A
	 * SQLException during execution is logged and reported as false, while a failure to prepare or
	 * bind still throws.
	 */
	public static boolean checkFileSharable(long account, String userId, long fileId, Connection conn)
		throws SQLException
	{
		PreparedStatement stmt = null;
		ResultSet rset = null;
		
		try {
			logger.debug("Checking file shared status");
			int i = 0;
			// The procedure takes named arguments; the three placeholders bind account, user id
			// and file id in that order.
			stmt = conn.prepareStatement("EXECUTE usp_findOwner @Account=?, @UserId=?, @FId=?, @IsFolder=0");
			stmt.setLong(++i, account);
			stmt.setString(++i, userId);
			stmt.setLong(++i, fileId);
			// The inner try turns failures of the procedure call into a false answer.
			try {
				rset = stmt.executeQuery();
				if (rset == null || !rset.next()) {
					logger.debug("No record found!");
					return false;
				}
				else {
					long tmp = rset.getLong("Account");
					logger.debug("Found owner:" + tmp);
					return true;
				}
			}
			catch (SQLException e) {
				// The exception is swallowed here, so callers cannot tell a missing owner from a
				// database error.
				logger.debug("No record found! (" + e.getMessage() + ")");
				return false;
			}
		}finally {
			DBUtils.close(stmt, rset);
		}
	}
	
	public static List<UserFileTable> getFileAndSubsidiaryPhotoByIdAndSize(long fileId, int sizeId)
		throws SQLException
	{
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return getFileAndSubsidiaryPhotoByIdAndSize(fileId, sizeId, conn);
		}finally {
			DBUtils.close(conn);
		}
	}
	/**
	 * Returns the file together with its subsidiary photos of one size id, each mapped in full by
	 * getUserFileByResultSet, or null when neither exists. If the first element is a "@@" link,
	 * its location and infected flag are replaced with those of the link's target.
	 */
	public static List<UserFileTable> getFileAndSubsidiaryPhotoByIdAndSize(long fileId, int sizeId,
		Connection conn) throws SQLException
	{
		PreparedStatement stmt = null;
		ResultSet rset = null;

		List<UserFileTable> userFileList = null;
		
		try {
			int i = 0;
			// UNION ALL places the file's own row and its subsidiary rows in one result; the three
			// parameters are file id, file id and size id.
			stmt = conn.prepareStatement("SELECT * FROM UserFileTable uft " +
					"WHERE FileId = ? " +
					"AND IsDeleted = 0 " + 
					" UNION ALL " + 
					"SELECT uft.* FROM UserFileTable uft " +
					"INNER JOIN SubsidiaryPhotoFileTable spf ON uft.FileId = spf.FileId " +
					"WHERE spf.OrigFileId = ? AND spf.SizeId = ? " +
					"AND uft.IsDeleted = 0 "
			);
			stmt.setLong(++i, fileId);
			stmt.setLong(++i,  fileId);
			stmt.setInt(++i, sizeId);
			rset = stmt.executeQuery();
			// The list is created only when at least one row exists, so "nothing found" is null,
			// not an empty list.
			if (rset != null && rset.next()) {
				userFileList = new ArrayList<UserFileTable>();
				do
				{
					UserFileTable uft = getUserFileByResultSet(rset);
					userFileList.add(uft);
				} while (rset.next());
			}
		}finally {
			// The result set is closed before the link is followed; the lookup runs its own
			// statement on the same connection.
			DBUtils.close(stmt, rset);
			// A location starting with "@@" marks a symbolic link to be resolved
			if (userFileList != null && !userFileList.isEmpty()) {
				UserFileTable uft = userFileList.get(0);
				// Only the first element is checked; other elements are returned as read.
				if (uft.getLocation1().startsWith("@@")) {
					try {
						fetchSymbolicLinkFile(uft, conn);
						userFileList.set(0,uft);
					}
					catch (SQLException e) {
						userFileList.clear();
						userFileList = null;
						throw new SQLException("Fetching symbolic link file fail. ", e);
					}
				}
			}
		}

		return userFileList;
	}
	
	public static List<UserFileTable> getFileAndVideoSnapshotById(long fileId)
		throws SQLException
	{
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return getFileAndVideoSnapshotById(fileId, conn);
		}
		finally {
			DBUtils.close(conn);
		}
	}
	
	/**
	 * Returns the file followed by one companion video snapshot, or null when nothing matched. If
	 * only snapshot rows come back the list is empty, because a snapshot is added only after the
	 * file itself. A "@@" link in the file row is resolved as in the subsidiary-photo lookup.
	 */
	public static List<UserFileTable> getFileAndVideoSnapshotById(long fileId, Connection conn)
		throws SQLException
	{
		PreparedStatement stmt = null;
		ResultSet rset = null;
		
		List<UserFileTable> userFileList = null;
		
		try {
			int i = 0;
			// The literal Type column marks each row as USERFILE or SNAPSHOT, so the two kinds can
			// be told apart after the union.
			stmt = conn.prepareStatement(
				"SELECT 'USERFILE' AS [Type],* FROM UserFileTable uft " +
				"WHERE FileId = ? " +
				"AND IsDeleted = 0 " +
				" UNION ALL " +
				"SELECT 'SNAPSHOT' AS [Type], uft.* FROM UserFileTable uft " +
				"INNER JOIN CompanionVideoSnapshot vss ON uft.FileId = vss.FileId " +
				"WHERE vss.OrigFileId = ? " +
				"AND uft.IsDeleted = 0 "
			);
			stmt.setLong(++i, fileId);
			stmt.setLong(++i, fileId);
			rset = stmt.executeQuery();
			
			// With several snapshot rows the last one read is kept.
			if (rset != null && rset.next()) {
				UserFileTable userFile = null;
				UserFileTable snapshotFile = null;
				
				userFileList = new ArrayList<UserFileTable>();
				
				do
				{
					UserFileTable uft = getUserFileByResultSet(rset);
					// Type is read on the current row, after getUserFileByResultSet has mapped it.
					if (rset.getString("Type").equals("USERFILE")) {
						userFile = uft;
					}
					else if (rset.getString("Type").equals("SNAPSHOT")) {
						snapshotFile = uft;
					}
				} while (rset.next());
				
				// The order of the returned list is fixed, file first and snapshot second,
				// whatever order the rows arrived in.
				if (userFile != null) {
					userFileList.add(userFile);
					if (snapshotFile != null) {
						userFileList.add(snapshotFile);
					}
				}
			}
		}
		finally {
			DBUtils.close(stmt, rset);
			if (userFileList != null && !userFileList.isEmpty()) {
				UserFileTable uft = userFileList.get(0);
				if (uft.getLocation1().startsWith("@@")) {
					try {
						fetchSymbolicLinkFile(uft, conn);
						userFileList.set(0, uft);
					}
					catch (SQLException e) {
						userFileList.clear();
						userFileList = null;
						throw new SQLException("Fetching symbolic link file fail. ", e);
					}
				}
			}
		}
		
		return userFileList;
	}
	
	public static List<UserFileTable> getCompanionFileByIdAndKind(long fileId, int kind)
		throws SQLException
	{
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return getCompanionFileByIdAndKind(fileId, kind, conn);
		}
		finally {
			DBUtils.close(conn);
		}
	}
	
	/**
	 * Returns the file followed by one companion text file of the given kind, or null when no row
	 * matched; if only companion rows match, the list is empty. A "@@" link in the file row is
	 * resolved before returning.
	 */
	public static List<UserFileTable> getCompanionFileByIdAndKind(long fileId, int kind, Connection conn)
		throws SQLException
	{
		PreparedStatement stmt = null;
		ResultSet rset = null;
		
		List<UserFileTable> userFileList = null;
		
		try {
			int i = 0;
			// Parameters are file id for the file row, then file id and kind for the companion
			// rows.
			stmt = conn.prepareStatement(
				"SELECT 'USERFILE' AS [Type], * FROM UserFileTable " +
				"WHERE FileId = ? " +
				"AND IsDeleted = 0 " +
				"UNION ALL " +
				"SELECT 'COMPANION' AS [Type], uft.* FROM UserFileTable uft " +
				"INNER JOIN CompanionTextFile cf ON cf.FileId = uft.FileId " +
				"WHERE cf.OrigFileId = ? AND cf.[Kind] = ? " + 
				"AND uft.IsDeleted = 0 "
			);
			stmt.setLong(++i, fileId);
			stmt.setLong(++i, fileId);
			stmt.setInt(++i, kind);
			rset = stmt.executeQuery();
			
			// As with snapshots, a later companion row replaces an earlier one.
			if (rset != null && rset.next()) {
				UserFileTable userFile = null;
				UserFileTable companionFile = null;
				
				userFileList = new ArrayList<UserFileTable>();
				do
				{
					UserFileTable uft = getUserFileByResultSet(rset);
					if (rset.getString("Type").equals("USERFILE")) {
						userFile = uft;
					}
					else if (rset.getString("Type").equals("COMPANION")) {
						companionFile = uft;
					}
				} while (rset.next());
				
				// A companion is returned only when the file itself was found.
				if (userFile != null) {
					userFileList.add(userFile);
					if (companionFile != null) {
						userFileList.add(companionFile);
					}
				}
			}
		}
		finally {
			DBUtils.close(stmt, rset);
			if (userFileList != null && !userFileList.isEmpty()) {
				UserFileTable uft = userFileList.get(0);
				if (uft.getLocation1().startsWith("@@")) {
					try {
						fetchSymbolicLinkFile(uft, conn);
						userFileList.set(0, uft);
					}
					catch (SQLException e) {
						userFileList.clear();
						userFileList = null;
						throw new SQLException("Fetching symbolic link file fail. ", e);
					}
				}
			}
		}
		
		return userFileList;
	}

	public static String getFileNameWithSerialByAccountParentRawFileName(
		long account, long parent, String rawName) throws SQLException
	{
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return getFileNameWithSerialByAccountParentRawFileName(account, parent, rawName, conn);
		}finally{
			DBUtils.close(conn);
		}
	}	
	/**
	 * Returns the raw name of the newest matching file (highest FileID) in the folder, where the
	 * last "(%)" in the given name acts as a wildcard and every other character matches literally;
	 * null when none matches. "a_b(%).txt" becomes the pattern "a\_b(%).txt", which matches
	 * "a_b(3).txt".
	 */
	public static String getFileNameWithSerialByAccountParentRawFileName(
		long account, long parent, String rawName, Connection conn) throws SQLException
	{
		PreparedStatement stmt = null;
		ResultSet rset = null;

		String fileName = null;
		
		try {
			// Escape LIKE wildcard characters in the raw name
			StringBuilder sb = new StringBuilder(rawName.length() * 2);
			// Each LIKE special character gets a backslash in front, matching the ESCAPE clause in
			// the query.
			for (char c : rawName.toCharArray()) {
				// Only _, %, [, ^ and ] are escaped; every other character is copied unchanged.
				switch(c) {
				case '_':
				case '%':
				case '[':
				case '^':
				case ']':
					sb.append('\\');
					break;
				} 
				sb.append(c);
			}
			
			// Keep the last "(%)" as a wildcard for the serial number
			int i = sb.lastIndexOf("(\\%)");
			// Removing the backslash after the last "(" turns that % back into a wildcard. In
			// "a\_b(\%).txt" the match starts at index 4, so the backslash at index 5 goes. A
			// match at index 0 is left escaped, because the test requires i > 0.
			if (i > 0)
				sb.deleteCharAt(i+1);
			rawName = sb.toString();
			
			i = 0;
			// ORDER BY FileID DESC with TOP 1 picks the most recently inserted matching name.
			stmt = conn.prepareStatement("SELECT TOP 1 RawFileName FROM UserFileTable " + 
				"WHERE Account=? AND Parent=? AND IsDeleted=0 AND RawFileName LIKE ? ESCAPE '\\' " + 
				"ORDER BY FileID DESC");
			
			stmt.setLong(++i, account);
			stmt.setLong(++i, parent);
			stmt.setString(++i, rawName);
			
			rset = stmt.executeQuery();
			if (rset != null) {
				if (rset.next())
					fileName = rset.getString("RawFileName");
			}

			return fileName;
		}finally {
			DBUtils.close(stmt, rset);		
		}
	}
	
	/**
	 * Runs both steps, flagging the photos and removing their links, on one borrowed connection;
	 * see the Connection overload.
	 */
	public static boolean deleteAllSubsidiaryPhotoByFileId(long fileId)
		throws SQLException
	{
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return deleteAllSubsidiaryPhotoByFileId(fileId, conn);
		}finally{
			DBUtils.close(conn);
		}
	}
	
	public static int updateIsDeleted(long account,long fileId) throws SQLException
	{
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return updateIsDeleted(conn, account,fileId);
		}catch(SQLException e) {
			throw new SQLException("Connection fail:" +  e.getMessage(),e);
		}finally {			
			DBUtils.close(conn);
		}
	}
	
	
	/**
	 * Sets IsDeleted true for one file of the account, refreshes Time, and returns the affected
	 * count. Errors keep their cause under an "updateIsDeleted fail:" prefix.
	 */
	public static int updateIsDeleted(Connection conn,long account,long fileId)
		throws SQLException
	{
			
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement(UPDATEISDELETEDFROMFILETABLE);
			int i=0;
			// setBoolean true is written into the IsDeleted column as 1.
			stmt.setBoolean(++i, true);
			stmt.setLong(++i, account);
			stmt.setLong(++i, fileId);
			return stmt.executeUpdate();
		}catch(SQLException e) {
			throw new SQLException("updateIsDeleted fail:" +  e.getMessage(),e);	
		}finally {
			DBUtils.close(stmt);
		}
	}
	
	public static int updateIsOrigDeleted(int isorigdeleted,long account,long fileId) throws SQLException
	{
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			logger.trace("foldercreate updateIsOrigDeleted conn close!");
			return updateIsOrigDeleted(conn,isorigdeleted, account,fileId);
		}catch(SQLException e) {
			throw new SQLException("Connection fail:" +  e.getMessage(),e);
		}finally {
			DBUtils.close(conn);
			logger.trace("foldercreate updateIsOrigDeleted conn close!");
		}
	}
	
	
	/**
	 * Writes the given IsOrigDeleted value for one file of the account, refreshes Time, and
	 * returns the affected count.
	 */
	public static int updateIsOrigDeleted(Connection conn,int isorigdeleted,long account,long fileId)
		throws SQLException
	{
			
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement(UPDATEFILETABLE);
			int i=0;
			stmt.setInt(++i, isorigdeleted);
			stmt.setLong(++i, account);
			stmt.setLong(++i, fileId);
			return stmt.executeUpdate();
		}catch(SQLException e) {
			throw new SQLException("updateIsOrigDeleted fail:" +  e.getMessage(),e);	
		}finally {
			DBUtils.close(stmt);
		}
	}
	
	public static int updateIsDeletedByList(boolean isDeleted,String[] ary,long accountId) throws SQLException
	{
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			logger.trace("fileremove updateIsDeletedByList conn open!");
			return updateIsDeletedByList(conn,isDeleted,ary,accountId);
		}catch(SQLException e) {
			throw new SQLException("Connection fail:" +  e.getMessage(),e);
		}finally {
			DBUtils.close(conn);
			logger.trace("fileremove updateIsDeletedByList conn close!");
		}
	}
	
	
	/**
	 * Sets IsDeleted to the given value for every listed file of the account in one batch and
	 * returns 1 when every statement changed a row. A null or empty list and a statement that
	 * changes no row both raise an exception, whose message starts with the vendor error code.
	 */
	public static int updateIsDeletedByList(Connection conn,boolean isDeleted,String[] ary,long accountId)
		throws SQLException
	{
			
		PreparedStatement stmt = null;
		try {
			if(null == ary || ary.length ==0)
			{
				throw new SQLException("updateIsDeletedByList fail:the parameter fileid is empty");
			}
			// One statement is prepared and reused; each id adds one batch entry.
			stmt = conn.prepareStatement(UPDATEISDELETEDFROMFILETABLELIST);				
			// Ids are parsed as long, so a non-numeric id throws NumberFormatException, which is
			// not a SQLException and is not rewrapped.
			for(String fileId:ary)
			{
				int i=0;
				stmt.setBoolean(++i, isDeleted);			
				stmt.setLong(++i, accountId);
				stmt.setLong(++i, Long.parseLong(fileId));
				stmt.addBatch();
			}
			// The batch has already run when a zero count is found, so the other updates stand
			// unless the caller's transaction rolls them back.
			int[] excute = stmt.executeBatch();
			// Only an exact 0 fails the check; a negative status such as SUCCESS_NO_INFO is
			// accepted.
			for(int result:excute)
			{
				if(result ==0)
				{
					throw new SQLException("update IsDeleted fail");
				}
			}					
			// Returns 1 on success, not the number of updated rows.
			return 1;
		}catch(SQLException e) {			
				// The error code is joined straight onto the text; the zero-count failure above,
				// which carries code 0, arrives as "0update UserFileTable fail:update IsDeleted
				// fail".
				throw new SQLException(e.getErrorCode()+"update UserFileTable fail:" +  e.getMessage(),e);			

		}finally {
			DBUtils.close(stmt);
		}
	}
	
	
	public static int updateIsOrigDeletedByList(boolean isOrgiDeleted,String[] ary,long accountId) throws SQLException
	{
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			logger.trace("fileremove updateIsOrigDeletedByList conn open!");
			return updateIsOrigDeletedByList(conn,isOrgiDeleted,ary,accountId);
		}catch(SQLException e) {
			throw new SQLException("Connection fail:" +  e.getMessage(),e);
		}finally {
			DBUtils.close(conn);
			logger.trace("fileremove updateIsOrigDeletedByList conn close!");
		}
	}
	
	
	/**
	 * Same batch contract as updateIsDeletedByList, applied to IsOrigDeleted.
	 */
	public static int updateIsOrigDeletedByList(Connection conn,boolean isOrgiDeleted,String[] ary,long accountId)
		throws SQLException
	{
			
		PreparedStatement stmt = null;
		try {
			if(null == ary || ary.length ==0)
			{
				throw new SQLException("updateIsOrigDeletedByList fail:the parameter fileid is empty");
			}
			stmt = conn.prepareStatement(UPDATEFILETABLELIST);				
			for(String fileId:ary)
			{
				int i=0;
				// The boolean is written as 1 or 0 into IsOrigDeleted.
				stmt.setBoolean(++i, isOrgiDeleted);			
				stmt.setLong(++i, accountId);
				stmt.setLong(++i, Long.parseLong(fileId));
				stmt.addBatch();
			}
			int[] excute = stmt.executeBatch();
			for(int result:excute)
			{
				if(result ==0)
				{
					throw new SQLException("update IsOrigDeleted fail");
				}
			}					
			return 1;
		}catch(SQLException e) {			
				throw new SQLException(e.getErrorCode()+"update UserFileTable fail:" +  e.getMessage(),e);			

		}finally {
			DBUtils.close(stmt);
		}
	}
	
	/**
	 * Base query for getChildrenByList; the Parent IN list is appended after its account
	 * placeholder.
	 */
	private static String GETCHILDREN  = "SELECT distinct(fileid) FROM UserFileTable WHERE Account=? and isDeleted=0 ";

	/**
	 * These six statements are the texts that the three companion-delete methods run: each first
	 * flags the linked UserFileTable rows deleted and then removes the link rows.
	 */
	private static final String DEL_ALL_SUBSIDIARY_PHOTO_USERFILE = 
			"UPDATE uft SET uft.IsDeleted = 1 FROM SubsidiaryPhotoFileTable spf " +
			"INNER JOIN UserFileTable uft ON uft.FileId = spf.FileId " +
			"WHERE spf.OrigFileId = ? "
			;
	private static final String DEL_ALL_SUBSIDIRAY_PHOTO_BY_FILEID = 
			"DELETE FROM SubsidiaryPhotoFileTable WHERE OrigFileId = ? "
			;
	private static final String DEL_VIDEO_SNAPSHOT_USERFILE = 
			"UPDATE uft SET uft.IsDeleted = 1 FROM CompanionVideoSnapshot vss " +
			"INNER JOIN UserFileTable uft ON uft.FileId = vss.FileId " +
			"WHERE vss.OrigFileId = ? "
			;
	private static final String DEL_VIDEO_SNAPSHOT_BY_FILEID = 
			"DELETE FROM CompanionVideoSnapshot WHERE OrigFileId = ? "
			;
	private static final String DEL_COMPANION_USERFILE = 
			"UPDATE uft SET uft.IsDeleted = 1 FROM UserFileTable uft " +
			"INNER JOIN CompanionTextFile cf ON cf.FileId = uft.FileId " +
			"WHERE cf.OrigFileId = ? "
			;
	private static final String DEL_COMPANION_FILE = 
			"DELETE FROM CompanionTextFile WHERE OrigFileId = ? "
			;

	/**
	 * Same text as getUserFileByIdAndAccount; deleted rows are included.
	 */
	private static final String GET_USERFILE_ID_ACCOUNT = "SELECT * FROM UserFileTable WHERE Account = ? AND FileId = ?";
	/**
	 * Same insert as UpdateRecyledLocationDirectly runs; Time is set by the database.
	 */
	private static final String INSERT_RECYLE_LOCATION = 
			"INSERT INTO RecycledLocations ([Time], Location1, Location2, isFolder) VALUES (GETDATE(), ?, ?, ?)";
	
	public static ArrayList<String> getChildrenByList(long accountId,ArrayList<String> folderid) throws SQLException
	{
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return getChildrenByList(conn,accountId,folderid);
		} finally {
			DBUtils.close(conn);
		}
	}



    /**
     * Returns the distinct ids of live files of the account whose parent is in the given folder
     * list; an empty or null list is rejected before any query.
     */
    public static ArrayList<String> getChildrenByList(Connection conn, long accountId, ArrayList<String> folderid) throws SQLException {
        PreparedStatement stmt = null;
        ResultSet rset = null;
        String allFolderID = "";
        ArrayList<String> retList = new ArrayList<>();
        try {
            if (null == folderid || folderid.isEmpty()) {
                throw new SQLException("the parameter id is empty");
            }
            int i = 0;
            // One placeholder per folder id, following the account placeholder.
            allFolderID = makeInSQLByParent(folderid.size());
            stmt = conn.prepareStatement(GETCHILDREN + allFolderID);
            ++i;
            stmt.setLong(i, accountId);
            for (String s : folderid) {
                ++i;
                stmt.setString(i, s);
            }
            rset = stmt.executeQuery();
            while (rset.next()) {
                retList.add(rset.getString("fileid"));
            }
            return retList;
        } finally {
            DBUtils.close(stmt, rset);
        }
    }

    /**
     * Builds " AND Parent IN (?,?,?)" for a count of 3.
     */
    public static String makeInSQLByParent(int count) {
        StringBuilder sb = new StringBuilder(" AND Parent IN (");
        for (int i = 0; i < count; i++) {
            sb.append('?');
            if (i + 1 < count)
                sb.append(',');
        }
        sb.append(')');
        return sb.toString();
    }

    public static int updateToUserFile(long account, long fileId, String rawFileName, String display, String mimetype) throws SQLException {
        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
            logger.trace("filerename updateToUserFile conn open!");
            return updateToUserFile(conn, account, fileId, rawFileName, display, mimetype);
        } catch (SQLException e) {
            throw new SQLException("Connection fail:" + e.getMessage(), e);
        } finally {
            DBUtils.close(conn);
            logger.trace("filerename updateToUserFile conn close!");
        }
    }

    /**
     * Renames one file of the account and returns the affected count; bind order follows
     * UPDATEFILE: display, raw name, MIME type, account, file id.
     */
    public static int updateToUserFile(Connection conn, long account, long fileId, String rawFileName, String display, String mimetype) throws SQLException {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement(UPDATEFILE);
            int i = 0;
            ++i;
            stmt.setString(i, display);
            ++i;
            stmt.setString(i, rawFileName);
            ++i;
            stmt.setString(i, mimetype);
            ++i;
            stmt.setLong(i, account);
            ++i;
            stmt.setLong(i, fileId);

            return stmt.executeUpdate();
        } catch (SQLException e) {
            throw new SQLException("update UserFileTable fail:" + e.getMessage(), e);
        } finally {
            DBUtils.close(stmt);
        }
    }

    public static int updateAttributeFromUserFile(String attribute, long account, long fileId, Long lastChangeTime, long timeForSyncCheck, String machineName, String fInfo)
            throws SQLException {
        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
            logger.trace("updateAttributeFromUserFile conn open!");
            return updateAttributeFromUserFile(conn, attribute, account, fileId, lastChangeTime, timeForSyncCheck, machineName, fInfo);
        } catch (SQLException e) {
            throw new SQLException("Connection fail:" + e.getMessage(), e);
        } finally {
            DBUtils.close(conn);
            logger.trace("updateAttributeFromUserFile conn close!");
        }
    }

    /**
     * Updates one file's attribute and sync fields, refreshes Time, and returns the affected
     * count; a null lastChangeTime clears that column.
     */
    public static int updateAttributeFromUserFile(Connection conn, String attribute, long account, long fileId, Long lastChangeTime,
                                                  long timeForSyncCheck, String machineName, String fInfo) throws SQLException {
        PreparedStatement stmt = null;
        try {
            // 更新集合內文件訊息
            stmt = conn.prepareStatement(UPDATEATTRIBUTE);
            int i = 0;
            ++i;
            stmt.setString(i, attribute);
            // The boxed lastChangeTime is written as SQL NULL of type BIGINT when it is missing.
            if (null == lastChangeTime) {
                ++i;
                stmt.setNull(i, Types.BIGINT);
            } else {
                ++i;
                stmt.setLong(i, lastChangeTime);
            }
            ++i;
            stmt.setLong(i, timeForSyncCheck);
            ++i;
            stmt.setString(i, machineName);
            ++i;
            stmt.setString(i, fInfo);
            ++i;
            stmt.setLong(i, account);
            ++i;
            stmt.setLong(i, fileId);
            return stmt.executeUpdate();
        } catch (SQLException e) {
            throw new SQLException("update Attribute from UserFileTable fail:" + e.getMessage(), e);
        } finally {
            DBUtils.close(stmt);
        }
    }


    public static int updateParentFromUserFile(long folderId, long account, String[] ary) throws SQLException {
        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
            logger.trace("filemove updateParentFromUserFile conn open!");
            return updateParentFromUserFile(conn, folderId, account, ary);
        } catch (SQLException e) {
            throw new SQLException("Connection fail:" + e.getMessage(), e);
        } finally {
            DBUtils.close(conn);
            logger.trace("filemove updateParentFromUserFile conn close!");
        }
    }

    /**
     * Moves the listed files of the account into folderId in batches of 100 and returns 1 when
     * every statement changed a row. Batches already run stay applied if a later one fails, unless
     * the caller's transaction rolls them back.
     */
    public static int updateParentFromUserFile(Connection conn,
                                               long folderId, long account, String[] ary) throws SQLException {

        PreparedStatement stmt = null;
        try {
            if (null == ary || ary.length == 0) {
                throw new SQLException("updateIsOrigDeletedByList fail:the parameter fileid is empty");
            }
            // One statement is reused for every id; parameters are bound again for each batch
            // entry.
            stmt = conn.prepareStatement(UPDATEPARENT);
            long count = 0;
            // Ids are parsed as long; a non-numeric id throws NumberFormatException.
            for (String fileId : ary) {
                int i = 0;
                ++i;
                stmt.setLong(i, folderId);
                ++i;
                stmt.setLong(i, account);
                ++i;
                stmt.setLong(i, Long.parseLong(fileId));
                stmt.addBatch();
                ++count;
                // Batches are flushed at 100 entries, so 250 ids run as batches of 100, 100 and
                // 50.
                if (count >= 100) {
                    checkBatchUpdate(stmt.executeBatch());
                    count = 0;
                }
            }
            // Flushes the remainder left after the last full batch.
            if (count > 0)
                checkBatchUpdate(stmt.executeBatch());

            // Returns 1 on success rather than a row count.
            return 1;
        } catch (SQLException e) {
            throw new SQLException(e.getErrorCode() + "update UserFileTable fail:" + e.getMessage(), e);
        } finally {
            DBUtils.close(stmt);
        }
    }

    /**
     * Fails on the first batch entry that reports 0 changed rows; negative driver status values
     * pass.
     */
    private static void checkBatchUpdate(int[] excute) throws SQLException {
        for (int result : excute) {
            if (result == 0)
                throw new SQLException("update parent fail");
        }
    }

    /**
     * Builds the filter and sort tail for the folder listings. No extensions and a shared user
     * gives " AND (uft.Status = 0 OR uft.Status IS NULL)" plus sortByStr, and no extensions
     * otherwise gives only sortByStr. With extensions it adds " AND FileExtension IN (?,?)" for a
     * count of 2, after the Status test when sharedUser is set, and then sortByStr.
     */
    public static String makeFileInSQL(int count, boolean sharedUser, String sortByStr) {
        StringBuilder sb = new StringBuilder();

        // sortByStr is appended verbatim in every case, so it must be SQL that can follow a WHERE
        // clause.
        if (count == 0 && sharedUser)
            return " AND (uft.Status = 0 OR uft.Status IS NULL)" + sortByStr;
        else if (count == 0 && !sharedUser)
            return sortByStr;
        else {
            // The shared-user form references the alias uft, which every listing query defines.
            if (sharedUser)
                sb = new StringBuilder("  AND (uft.Status = 0 OR uft.Status IS NULL) AND FileExtension IN (");
            else
                sb = new StringBuilder(" AND FileExtension IN (");
            for (int i = 0; i < count; i++) {
                sb.append('?');
                if (i + 1 < count)
                    sb.append(',');
            }
            // The placeholders come right after the preceding WHERE text, so extensions are bound
            // after any time values.
            sb.append(')').append(sortByStr);
            return sb.toString();
        }
    }

    // mark the subsidiary photos as deleted, then remove them from the group table
    public static boolean deleteAllSubsidiaryPhotoByFileId(long fileId, Connection conn) throws SQLException {
        // The photo rows are flagged first because the update finds them through the link table;
        // removing the links first would leave the update nothing to join on.
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("UPDATE uft SET uft.IsDeleted = 1 FROM SubsidiaryPhotoFileTable spf INNER JOIN UserFileTable uft ON uft.FileId = spf.FileId WHERE spf.OrigFileId = ? ");
            stmt.setLong(1, fileId);
            stmt.execute();
        } finally {
            DBUtils.close(stmt);
        }

        // The second statement reuses stmt after the first was closed; the two steps run
        // separately and are not wrapped in a transaction here.
        try {
            stmt = conn.prepareStatement("DELETE FROM SubsidiaryPhotoFileTable WHERE OrigFileId = ? ");
            stmt.setLong(1, fileId);
            stmt.execute();
        } finally {
            DBUtils.close(stmt);
        }
        return true;
    }


    public static boolean deleteVideoSnapshotByFileId(long fileId) throws SQLException {
        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
            return deleteVideoSnapshotByFileId(fileId, conn);
        } finally {
            DBUtils.close(conn);
        }
    }

    /**
     * Flags the snapshot files of a video deleted and then removes their CompanionVideoSnapshot
     * rows; always returns true unless a statement throws.
     */
    public static boolean deleteVideoSnapshotByFileId(long fileId, Connection conn) throws SQLException {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("UPDATE uft SET uft.IsDeleted = 1 FROM CompanionVideoSnapshot vss INNER JOIN UserFileTable uft ON uft.FileId = vss.FileId WHERE vss.OrigFileId = ? ");
            stmt.setLong(1, fileId);
            stmt.execute();
        } finally {
            DBUtils.close(stmt);
        }

        // Runs after the update because the update finds the snapshot files through these rows.
        try {
            stmt = conn.prepareStatement("DELETE FROM CompanionVideoSnapshot WHERE OrigFileId = ? ");
            stmt.setLong(1, fileId);
            stmt.execute();
        } finally {
            DBUtils.close(stmt);
        }
        return true;
    }

    public static boolean deleteCompanionFileById(long fileId) throws SQLException {
        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
            return deleteCompanionFileById(fileId, conn);
        } finally {
            DBUtils.close(conn);
        }
    }

    /**
     * Flags the companion text files of a file deleted and then removes their CompanionTextFile
     * rows; always returns true unless a statement throws.
     */
    public static boolean deleteCompanionFileById(long fileId, Connection conn) throws SQLException {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("UPDATE uft SET uft.IsDeleted = 1 FROM UserFileTable uft INNER JOIN CompanionTextFile cf ON cf.FileId = uft.FileId WHERE cf.OrigFileId = ? ");
            stmt.setLong(1, fileId);
            stmt.executeUpdate();
        } finally {
            DBUtils.close(stmt);
        }
        // The link rows are removed only after the update has used them to find the companion
        // files.
        try {
            stmt = conn.prepareStatement("DELETE FROM CompanionTextFile WHERE OrigFileId = ? ");
            stmt.setLong(1, fileId);
            stmt.executeUpdate();
        } finally {
            DBUtils.close(stmt);
        }
        return true;
    }

    public static UserFileTable getUserFileByIdAndAccount(long account, long fileId) throws SQLException {
        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
            return getUserFileByIdAndAccount(account, fileId, conn);
        } finally {
            DBUtils.close(conn);
        }
    }

    /**
     * Returns the full row of the file for the account, or null; IsDeleted is not tested, so
     * deleted rows are returned too.
     */
    public static UserFileTable getUserFileByIdAndAccount(long account, long fileId, Connection conn) throws SQLException {
        PreparedStatement stmt = null;
        ResultSet rset = null;
        try {
            int i = 0;
            stmt = conn.prepareStatement("SELECT * FROM UserFileTable WHERE Account = ? AND FileId = ?");
            ++i;
            stmt.setLong(i, account);
            ++i;
            stmt.setLong(i, fileId);
            rset = stmt.executeQuery();
            // Only the first row is mapped.
            if (!rset.next())
                return null;
            else
                return new UserFileTable(rset);
        } finally {
            DBUtils.close(stmt, rset);
        }
    }

    /**
     * Maps a full SELECT * row, as returned by the union queries, into a model; the result set
     * must expose every column named here. Bit columns become 1 or 0 integers.
     */
    protected static UserFileTable getUserFileByResultSet(ResultSet rst)
            throws SQLException {
        UserFileTable uft = new UserFileTable();

        uft.setAccount(rst.getLong("Account"));
        uft.setFileid(rst.getLong("FileId"));
        uft.setParent(rst.getLong("Parent"));
        uft.setDisplay(rst.getString("Display"));
        uft.setFilesize(rst.getLong("FileSize"));
        uft.setLocation1(rst.getString("Location1"));
        uft.setLocation2(rst.getString("Location2"));
        uft.setAttribute(rst.getString("Attribute"));
        // getBoolean treats NULL as false, so a NULL flag is stored as 0.
        uft.setIsdeleted((rst.getBoolean("IsDeleted") ? 1 : 0));
        uft.setIsencrypted((rst.getBoolean("IsEncrypted") ? 1 : 0));
        uft.setTime(rst.getTimestamp("Time"));
        uft.setTotalTrunk(rst.getInt("TotalTrunk"));
        uft.setVersion(rst.getInt("Version"));
        uft.setUploadIP(rst.getString("UploadIP"));
        uft.setIsinfected((rst.getBoolean("IsInfected") ? 1 : 0));
        uft.setVirusPatternFileVersion(rst.getString("VirusPatternFileVersion"));
        uft.setFileextension(rst.getString("FileExtension"));
        uft.setRawfilename(rst.getString("RawFileName"));
        uft.setMimetype(rst.getString("MimeType"));
        uft.setIsbackup((rst.getBoolean("IsBackupFile") ? 1 : 0));
        // Status is read as a short; a NULL Status becomes 0.
        uft.setStatus(rst.getShort("Status"));
        uft.setChecksum(rst.getString("Checksum"));
        uft.setSID(rst.getString("SID"));

        return uft;
    }

    /**
     * Builds the UPDATE text for updateUserFileEx; each optional column is added under exactly the
     * test that the binding code applies. For a model with Parent 12, FileSize -1 and a non-blank
     * Display only, without fixFields, the SET list gets Parent and Display after the six fixed
     * columns, then the six always-written ones.
     */
    protected static String ComposeUpdateSQL(UserFileTable uft, boolean fixFields) {
        StringBuilder sql = new StringBuilder(
                "UPDATE UserFileTable SET [Time] = GETDATE(), IsDeleted = ?, IsOrigDeleted = ?, IsBackupFile = ?"
                        + "    ,IsInfected = ?, IsEncrypted = ?, PastVersionSize = ?");
        // Negative Parent, FileSize, TotalTrunk and Status mean leave the column unchanged.
        if (uft.getParent() >= 0)
            sql.append(", Parent = ?");

        if (uft.getDisplay() != null && uft.getDisplay().trim().length() > 0)
            sql.append(", [Display] = ?");

        if (uft.getFilesize() >= 0)
            sql.append(", [FileSize] = ?");

        if (uft.getLocation1() != null && uft.getLocation1().trim().length() > 0)
            sql.append(", Location1 = ?");

        if (uft.getLocation2() != null && uft.getLocation2().trim().length() > 0)
            sql.append(", Location2 = ?");

        // fixFields forces Attribute, Checksum and LastChangeTime into the statement so a missing
        // value can be written as NULL.
        if (fixFields || (uft.getAttribute() != null && uft.getAttribute().trim().length() > 0))
            sql.append(", [Attribute] = ?");

        if (uft.getTotalTrunk() >= 0)
            sql.append(", TotalTrunk = ?");

        if (uft.getVersion() > 0)
            sql.append(", [Version] = ?");

        if (uft.getUploadIP() != null && uft.getUploadIP().trim().length() > 0)
            sql.append(", UploadIP = ?");

        // Setting a virus pattern version also stamps LastScanTime with the server time; this adds
        // no placeholder.
        if (uft.getVirusPatternFileVersion() != null && uft.getVirusPatternFileVersion().trim().length() > 0)
            sql.append(", VirusPatternFileVersion = ?, LastScanTime = GETDATE()");

        if (uft.getFileextension() != null && uft.getFileextension().trim().length() > 0)
            sql.append(", FileExtension = ?");

        if (uft.getRawfilename() != null && uft.getRawfilename().trim().length() > 0)
            sql.append(", RawFileName = ?");

        if (uft.getMimetype() != null && uft.getMimetype().trim().length() > 0)
            sql.append(", [MimeType] = ?");

        if (uft.getStatus() >= 0)
            sql.append(", [Status] = ?");

        if (fixFields || (uft.getChecksum() != null && uft.getChecksum().trim().length() > 0))
            sql.append(", [Checksum] = ?");

        if (uft.getSID() != null && uft.getSID().trim().length() > 0)
            sql.append(", [SID] = ?");

        if (uft.getRootFolderId() != null)
            sql.append(", [RootFolderId] = ?");

        if (fixFields || uft.getLastChangeTime() != null)
            sql.append(", [LastChangeTime] = ?");

        // These six columns are always written, so the binding always supplies them, NULL where
        // the model has no value.
        sql.append(", [CSID] = ?");
        sql.append(", [ContributorAccount] = ?");
        sql.append(", [PrivacyNorms] = ?");
        sql.append(", [TimeForSyncCheck] = ?");
        sql.append(", [MachineName] = ?");
        sql.append(", [FInfo] = ?");
        // Account and FileId must stay the last two placeholders, matching the binding order.
        sql.append(" WHERE Account = ? AND FileId = ? ");

        return sql.toString();
    }


    /**
     * Resolves a link on a borrowed connection; a row that is not a link returns before any
     * connection is taken, and a null model throws.
     */
    public static void fetchSymbolicLinkFile(UserFileTable uft) throws SQLException {
        if (uft == null)
            throw new SQLException("Input UserFileTable is null");

        // Location1 must be non-null here, since startsWith is called on it.
        if (!uft.getLocation1().startsWith("@@"))
            return;

        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
            fetchSymbolicLinkFile(uft, conn);

        } finally {
            DBUtils.close(conn);
        }

    }

    /**
     * Follows a "@@" link to its final target and copies the target's Location1, Location2 and
     * infected flag into the given model; every other field keeps the link row's value. A missing
     * target throws.
     */
    public static void fetchSymbolicLinkFile(UserFileTable uft, Connection conn) throws SQLException {
        if (uft == null)
            throw new SQLException("Input UserFileTable is null");

        if (!uft.getLocation1().startsWith("@@"))
            return;

        // The returned row is the end of the link chain, never another link.
        UserFileTable file = checkSymbolicLinkFile(uft, conn);

        // Null means some step of the chain pointed at a file id with no non-deleted row in the
        // same account.
        if (file != null) {
            uft.setLocation1(file.getLocation1());
            uft.setLocation2(file.getLocation2());
            uft.setIsinfected(file.getIsinfected());
        } else
            throw new SQLException("Symbolic link source not found!");
    }

    /**
     * Loads the row named by the link and follows further links until a row whose Location1 does
     * not start with "@@"; returns null when a target is missing. The target must belong to the
     * same account as the link row.
     */
    protected static UserFileTable checkSymbolicLinkFile(UserFileTable uft, Connection conn) throws SQLException {
        Long fileId = null;
        try {
            // Everything after the two-character prefix must parse as a long. "@@1234" gives 1234;
            // "@@@123" leaves "@123", which fails and becomes an "Invalid symbolic link ID"
            // SQLException.
            fileId = Long.parseLong(uft.getLocation1().substring(2));

        } catch (NumberFormatException ne) {
            throw new SQLException("Invalid symbolic link ID", ne);
        }
        PreparedStatement stmt = null;
        ResultSet rset = null;
        UserFileTable file = null;
        try {
            int i = 0;
            // CHECKIDEXISTED ignores IsOrigDeleted, so an orig-deleted target still resolves.
            stmt = conn.prepareStatement(CHECKIDEXISTED);
            ++i;
            stmt.setLong(i, uft.getAccount());
            i++;
            stmt.setLong(i, fileId);
            rset = stmt.executeQuery();
            if (rset.next())
                file = new UserFileTable(rset);
        } finally {
            DBUtils.close(stmt, rset);
        }

        // Recursion continues while the target is itself a link, so the returned row always has a
        // non-link location.
        if (file == null)
            return null;
        else if (file.getLocation1().startsWith("@@"))
            return checkSymbolicLinkFile(file, conn);
        else
            return file;
    }



    public static boolean UpdateRecyledLocation(StorageLocationModal location) throws SQLException {
        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
            return UpdateRecyledLocation(location, conn);
        } finally {
            DBUtils.close(conn);
        }
    }

    /**
     * Records a storage location for later recycling unless it is a "@@" link location, which is
     * skipped and reported as true.
     */
    public static boolean UpdateRecyledLocation(StorageLocationModal location, Connection conn) throws SQLException {
        // Location1 must be non-null here.
        if (location.getLocation1().startsWith("@@"))
            return true;

        boolean bRet = true;
        // Values that reach this point do not start with "@@", so they cannot start with "@@@"
        // either, and the direct insert runs.
        if (!location.getLocation1().startsWith("@@@"))
            bRet = UpdateRecyledLocationDirectly(location, conn);

        return bRet;
    }


    /**
     * Inserts one RecycledLocations row stamped with server time and returns true when a row was
     * written; errors are wrapped with a fixed prefix and keep the original as cause.
     */
    protected static boolean UpdateRecyledLocationDirectly(StorageLocationModal location, Connection conn)
            throws SQLException {
        PreparedStatement stmt = null;
        try {
            int i = 0;
            // Bind order is Location1, Location2, folder flag.
            stmt = conn.prepareStatement("INSERT INTO RecycledLocations "
                    + "([Time], Location1, Location2, isFolder) VALUES (GETDATE(), ?, ?, ?)");
            ++i;
            stmt.setString(i, location.getLocation1());
            ++i;
            stmt.setString(i, location.getLocation2());
            ++i;
            stmt.setBoolean(i, location.isFolder());

            return stmt.executeUpdate() > 0;
        } catch (SQLException e) {
            StringBuilder msg = new StringBuilder();
            msg.append("Insert records into RecyledLocation error:").append(e.getMessage());
            throw new SQLException(msg.toString(), e);
        } finally {
            DBUtils.close(stmt);
        }
    }

    public static boolean UpdateRecyledLocationByList(String[] fileId) throws SQLException {
        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
            return UpdateRecyledLocationByList(fileId, conn);
        } finally {
            DBUtils.close(conn);
        }
    }

    /**
     * Used with the Where fragment from makeInSQLForRecyled, so it deletes only the listed files'
     * diff rows.
     */
    private static String DELETEDIFFTRUNKBYFILEID = "Delete FROM FileDiffTrunkTable ";
    /**
     * Copies each matching FileDiffTrunkTable row's two trunk folder paths into RecycledLocations
     * as a folder entry, stamped with server time.
     */
    private static final String INSERT_RECYLE_LOCATION_BY_LIST = "INSERT INTO RecycledLocations "
            + "([Time], Location1, Location2, isFolder) "
                    + "SELECT GETDATE() as time,TrunkFolderPath1,TrunkFolderPath2,1 as isFolder "
                    + "FROM FileDiffTrunkTable";

    /**
     * For the given file ids, first records every version-trunk folder in RecycledLocations and
     * then deletes those FileDiffTrunkTable rows. Returns true when at least one diff row was
     * deleted. Both steps run on the caller's connection without their own transaction.
     */
    public static boolean UpdateRecyledLocationByList(String[] fileId, Connection conn) throws SQLException {
        PreparedStatement stmt = null;
        String allFileID = "";
        try {
            int i = 0;
            // The same IN fragment serves both statements, so the ids are bound twice, in the same
            // order.
            allFileID = makeInSQLForRecyled(fileId.length);
            stmt = conn.prepareStatement(INSERT_RECYLE_LOCATION_BY_LIST+allFileID);
            for (String s : fileId) {
                ++i;
                stmt.setString(i, s);
            }
            // The copy must run before the delete, since it reads the rows the delete removes.
            stmt.executeUpdate();
            stmt.close();
            
            //刪除FileDiffTrunkTable資料
            i =0;
            // i is reset so the second statement's placeholders are numbered from 1 again.
            stmt = conn.prepareStatement(DELETEDIFFTRUNKBYFILEID+allFileID);
            for (String s : fileId) {
                ++i;
                stmt.setString(i, s);
            }
            // False means no diff rows existed for these ids, even if the copy itself succeeded
            // with zero rows.
            return stmt.executeUpdate() > 0;
        } catch (SQLException e) {
            StringBuilder msg = new StringBuilder();
            msg.append("Insert records into RecyledLocationByList error:").append(e.getMessage());
            throw new SQLException(msg.toString(), e);
        } finally {
            DBUtils.close(stmt);
        }
    }

    /**
     * Raw names of every live, not orig-deleted file and folder in one folder of the account; the
     * account and folder are bound twice, once for each half of the union.
     */
    private static String FETCHFOLDERFILE = "SELECT RawFileName as rawName "
            + "FROM UserFileTable WITH (NOLOCK) " + "WHERE Account = ? AND Parent = ? AND IsDeleted = 0 "
            + "AND (IsOrigDeleted IS NULL OR IsOrigDeleted = 0) " + "UNION ALL "
            + "SELECT RawFolderName as rawName " + "FROM UserFolderTable WITH (NOLOCK) "
            + "WHERE Account = ? AND Parent = ? AND IsDeleted = 0 "
            + "AND (IsOrigDeleted IS NULL OR IsOrigDeleted = 0)";


	/**
	 * 確認內容有沒有重複
	 * @return arraylist of conflict name
	 * @throws SQLException
	 */
	public static ArrayList<String> checkNameDuplication(long account, long targetFolderId, ArrayList<String> rawFolderName) throws SQLException {
		Connection conn = null;
		try{
			conn = ConnectionUtil.getConnection();
			return checkNameDuplication(account, targetFolderId, rawFolderName, conn);
		}finally{
			DBUtils.close(conn);
		}
	}


	/**
	 * 確認內容有沒有重複
	 * @return arraylist of conflict name
	 * @throws SQLException
	 */
	public static ArrayList<String> checkNameDuplication(long account, long targetFolderId, ArrayList<String> rawFolderName, Connection conn) throws SQLException {
		// Returns existing names in the target folder that begin, ignoring case, with a
		// candidate's name minus its last extension. For the candidate "Report.docx" the base is
		// "report", so "Report (2).pdf" and "report.docx" match while "myreport" does not. A name
		// matching several candidates is added once per candidate.
		PreparedStatement stmt = null;
		ResultSet rset = null;
		ArrayList<String> sameNameList = new ArrayList<String>();
		try{
			int i=0;
			// One query fetches every name in the folder; the comparison happens in Java.
			stmt = conn.prepareStatement(FETCHFOLDERFILE);
			stmt.setLong(++i, account);
			stmt.setLong(++i, targetFolderId);
			stmt.setLong(++i, account);
			stmt.setLong(++i, targetFolderId);
			
			rset = stmt.executeQuery();
			// Rows with a null raw name are skipped.
			while(rset.next()){
				if(null != rset.getString("rawName"))
				for(int k=0; k< rawFolderName.size(); k++){
					// A candidate without a dot is compared in full; for "notes" the base is
					// "notes".
					int pos = rawFolderName.get(k).lastIndexOf('.');
					// Only the stem is compared, so a longer existing name that starts with it
					// also counts as a conflict.
					if( rset.getString("rawName").toLowerCase().startsWith(
							rawFolderName.get(k).substring(0, pos<0?rawFolderName.get(k).length():pos).toLowerCase() )) {
						sameNameList.add( rset.getString("rawName") );
					}
				}
			}

			return sameNameList;
		}finally{
			DBUtils.close(stmt, rset);
		}
	}

	/**
	 * 取得資料夾下超過指定時間的檔案
	 * @param account
	 * @param targetFolderId
	 * @param time
	 * @throws SQLException
	 */
	public static ArrayList<Long> getRecycleFileInInterval(long account, long targetFolderId, long time) throws SQLException {
		Connection conn = null;
		try{
			conn = ConnectionUtil.getConnection();
			return getRecycleFileInInterval(account, targetFolderId, time, conn);
		}finally{
			DBUtils.closeQuietly(conn);
		}
	}

	private static final String SELECT_FILE_IN_SAME_PARENT = "SELECT FileId, Time FROM UserFileTable (NOLOCK) WHERE account = ? AND parent = ? AND IsDeleted = 0";

	/**
	 * 取得資料夾下超過指定時間的檔案
	 * @param account
	 * @param targetFolderId
	 * @param time
	 * @throws SQLException
	 */
	public static ArrayList<Long> getRecycleFileInInterval(long account, long targetFolderId, long time, Connection conn) throws SQLException {
		// Returns the ids of non-deleted files in the folder whose Time is more than time
		// milliseconds before the JVM's clock; with time 86,400,000, files older than one day are
		// listed.
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try{
			ArrayList<Long> list = new ArrayList<Long>();
			stmt = conn.prepareStatement(SELECT_FILE_IN_SAME_PARENT);
			int i = 1;
			stmt.setLong(i++, account);
			stmt.setLong(i++, targetFolderId);
			rset = stmt.executeQuery();

			while(rset.next()){
				// Compares against System.currentTimeMillis, so the database clock and the JVM
				// clock are assumed to agree.
				if( (System.currentTimeMillis() - rset.getTimestamp("Time").getTime()) > time){
					list.add(rset.getLong("FileId"));
				}
			}

			return list;
		}finally{
			DBUtils.closeQuietly(stmt, rset);
		}
	}

	private static String SELECT_FILES_BY_ACCOUNT = "select userfile.Display, userfile.Location1, userfile.Location2, userfile.FileSize, " +
			"userfile.RawFileName, userfile.MIMEtype from UserFileTable userfile (nolock) where userfile.Account = ? and userfile.IsDeleted = 0 " +
			"and userfile.Parent > 0 and userfile.IsInfected = 0 and userfile.FileId in ( [FILES] )";

	public static List<UserFileTable> getFilesByAccount(long account, List files) throws SQLException {
		Connection conn = null;
		try{
			conn = ConnectionUtil.getConnection();
			return getFilesByAccount(account, files, conn);
		}finally{
			DBUtils.closeQuietly(conn);
		}
	}

	/**
	 * Returns storage details (raw name, locations, size, MIME type) for the listed files of the
	 * account, restricted to live, uninfected files whose Parent is above 0. Ids not found are
	 * left out.
	 */
	public static List<UserFileTable> getFilesByAccount(long account, List files, Connection conn) throws SQLException {
		// 建立sql
		StringBuilder sb = new StringBuilder();
		// Builds one placeholder per id; three ids give "?,?,?", which replaces the [FILES]
		// marker.
		for(int i=0; i< files.size(); i++){ 
			sb.append("?"); 
			if(i<files.size()-1) {
				sb.append(",");
			}
		}
		
		// Only the marker is replaced by placeholders; the ids themselves are bound below, after
		// the account.
		String sql = SELECT_FILES_BY_ACCOUNT.replace("[FILES]", sb.toString());
		PreparedStatement stmt = null;
		ResultSet rset = null;
		List<UserFileTable> list = new ArrayList<UserFileTable>();
		try{
			stmt = conn.prepareStatement(sql);
			int i = 1;
			stmt.setLong(i++, account);
			for( int j=0; j< files.size(); j++){
				// Each element's toString must parse as a long; a non-numeric element throws
				// NumberFormatException.
				stmt.setLong(i++, Long.valueOf(files.get(j).toString()));
			}

			rset = stmt.executeQuery();
			while(rset.next()){
				UserFileTable file = new UserFileTable();
				file.setRawfilename(rset.getString("RawFileName"));
				file.setLocation1(rset.getString("Location1"));
				file.setLocation2(rset.getString("Location2"));
				file.setFilesize(rset.getLong("FileSize"));
				file.setMimetype( rset.getString("mimeType"));

				list.add(file);
			}
		}finally{
			DBUtils.closeQuietly(stmt, rset);
		}

		return list;
	}

	/**
	 * Marks come from a subquery matched on EntryId alone, so the file must have at most one
	 * FsEntryMark row or the subquery fails.
	 */
	private static String SELECT_FILE_DETAIL_BY_ACCOUNT = "select Parent, Rawfilename, FileSize, IsInfected, Time, FileExtension, Location1, Location2, "
		+ " ( select mark.marks from FsEntryMark mark (nolock) where mark.EntryId = FileId ) as marks, PrivacyNorms, ContributorAccount "
		+ " from userfiletable (nolock) where Account = ? and IsDeleted = 0 and FileId = ? ";

	public static UserFileTable getFileDetailByAccount(long account, long fileId) throws SQLException {
		Connection conn = null;
		try{
			conn = ConnectionUtil.getConnection();
			return getFileDetailByAccount(account, fileId, conn);
		}finally{
			DBUtils.closeQuietly(conn);
		}
	}

	/**
	 * Returns details of one live file of the account, with its marks, or null when none exists;
	 * if several rows were returned, the last one read would win.
	 */
	public static UserFileTable getFileDetailByAccount(long account, long fileId, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		UserFileTable file = null;
		try{
			stmt = conn.prepareStatement(SELECT_FILE_DETAIL_BY_ACCOUNT);
			int i = 1;
			stmt.setLong(i++, account);
			stmt.setLong(i++, fileId);

			rset = stmt.executeQuery();
			// Account and file id are copied from the arguments rather than read from the row.
			while(rset.next()){
				file = new UserFileTable();
				file.setAccount(account);
				file.setFileid( fileId );
				file.setParent( rset.getLong("Parent"));
				file.setRawfilename( rset.getString("Rawfilename") );
				file.setIsinfected( rset.getInt("IsInfected") );
				file.setFileextension( rset.getString("FileExtension"));
				file.setTime( rset.getTimestamp("Time") );
				file.setLocation1( rset.getString("Location1"));
				file.setLocation2( rset.getString("Location2"));
				file.setMarks( rset.getString("marks"));

				file.setFilesize( rset.getLong("FileSize"));
				file.setPrivacyNorms( rset.getInt("PrivacyNorms") );
				// getObject is checked first so a missing contributor stays null instead of
				// becoming 0.
				file.setContributorAccount(null == rset.getObject("ContributorAccount")?
									null : rset.getLong("ContributorAccount") );
			}
		}finally{
			DBUtils.closeQuietly(stmt, rset);
		}

		return file;
	}

	/**
	 * Base query for the searchable-file listing: every file of the account whose Time is at or
	 * before the given date, deleted ones included; Time is renamed CreateTime, the column
	 * SQLUtil.dividSQLRows is given for ordering.
	 */
	private static String SELECT_ACCOUNT_SEARCHABLE_WITHIN_TIME = 
		" select Parent, fileId, Rawfilename, IsInfected, Time as CreateTime, FileExtension, Location1, Location2, "
		+ "( select mark.marks from FsEntryMark mark (nolock) where mark.EntryId = FileId ) as marks "
		+ "from userfiletable (nolock) where account = ? and Time <= ? ";

	public static List<UserFileTable> getAccountSearchableWithinTime(long account, String date, int startRow, int endRow) throws SQLException {
		Connection conn = null;
		try{
			conn = ConnectionUtil.getConnection();
			return getAccountSearchableWithinTime(account, date, startRow, endRow, conn);
		}finally{
			DBUtils.closeQuietly(conn);
		}
	}

	/**
	 * Returns one row range, startRow to endRow, of the account's files whose Time is at or before
	 * the given date, using the paging wrapper from SQLUtil.dividSQLRows.
	 */
	public static List<UserFileTable> getAccountSearchableWithinTime(long account, String date, int startRow, int endRow, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		List<UserFileTable> list = new ArrayList<UserFileTable>();
		try{
			// The wrapped text must accept the start and end rows as its third and fourth
			// parameters, after account and date.
			stmt = conn.prepareStatement(SQLUtil.dividSQLRows(SELECT_ACCOUNT_SEARCHABLE_WITHIN_TIME, "CreateTime", false));
			int i = 1;
			stmt.setLong(i++, account);
			stmt.setString(i++, date);
			// startRow and endRow are bound last, after the two base parameters.
			stmt.setInt(i++, startRow);
			stmt.setInt(i++, endRow);

			rset = stmt.executeQuery();
			while(rset.next()){
				UserFileTable file = new UserFileTable();
				file = new UserFileTable();
				file.setParent( rset.getLong("Parent"));
				file.setFileid( rset.getLong("fileId"));
				file.setRawfilename( rset.getString("Rawfilename") );
				file.setIsinfected( rset.getInt("IsInfected") );
				file.setFileextension( rset.getString("FileExtension"));
				file.setTime( rset.getTimestamp("CreateTime") );
				file.setLocation1( rset.getString("Location1"));
				file.setLocation2( rset.getString("Location2"));
				file.setMarks( rset.getString("marks"));
				file.setRawfilename(rset.getString("Rawfilename"));
				
				list.add(file);
			}

			return list;
		}finally{
			DBUtils.closeQuietly(stmt, rset);
		}
	}

    //===========================================
    //	更新檔名
    //===========================================
    private static String UPDATRAWFILENAME = "UPDATE UserFileTable SET RawFileName = ? WHERE Account = ? AND FileId = ?" ;

    public static int updateRawFileName(long account, long fileId, String rawFileName) throws SQLException {
        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
            return updateRawFileName(account, fileId, rawFileName, conn);
        } finally {
            DBUtils.close(conn);
        }
    }

    /**
     * Changes only RawFileName, leaving Display and Time untouched, and returns the affected row
     * count.
     */
    public static int updateRawFileName(long account, long fileId, String rawFileName, Connection conn) throws SQLException {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement(UPDATRAWFILENAME);
            int i = 0;
            stmt.setString(++i, rawFileName);
            stmt.setLong(++i, account);
            stmt.setLong(++i, fileId);
           

            // 0 means the account has no row with that id; deleted rows are updated too.
            int effectRow = stmt.executeUpdate();
            return effectRow;
        } finally {
            DBUtils.close(stmt);
        }
    }

    //===========================================
    //	取得檔案的 parent
    //===========================================
    private static String GETPARENTBYFILEID = "SELECT parent FROM UserFileTable WHERE Account = ? AND FileId = ? AND IsDeleted = 0 AND (IsOrigDeleted IS NULL OR IsOrigDeleted = 0)";

    public static Long getParentByFileId(long account, long fileId) throws SQLException {
        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
            return getParentByFileId(account, fileId, conn);
        } finally {
            DBUtils.close(conn);
        }
    }

    /**
     * Returns the parent folder of a live, not orig-deleted file of the account, or null when none
     * exists.
     */
    public static Long getParentByFileId(long account, long fileId, Connection conn) throws SQLException {
        PreparedStatement stmt = null;
        ResultSet rset = null;
        try {
            stmt = conn.prepareStatement(GETPARENTBYFILEID);
            int i = 1;
            stmt.setLong(i++, account);
            stmt.setLong(i++, fileId);
            rset = stmt.executeQuery();
            // Null, not a sentinel, signals not found; a NULL parent column would come back as 0.
            if(!rset.next())
            	return null;
            return rset.getLong("parent");
        } finally {
            DBUtils.closeQuietly(stmt, rset);
        }
    }

   //=========================================================
    //	取得某個userFileTable的Attribute
    //=========================================================
    private static final String SELECTATTRIBUTEBYACCOUNTFILEID = 
    	"SELECT Attribute FROM UserFileTable WHERE Account = ? AND FileId = ? AND IsDeleted = 0 AND (IsOrigDeleted IS NULL OR IsOrigDeleted = 0)";


    public static String selectAttributeByAccountFileId(long account, long fileId) throws SQLException {
        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
            return selectAttributeByAccountFileId(account, fileId, conn);
        } finally {
            DBUtils.close(conn);
        }
    }

   /**
    * Returns the Attribute of a live, not orig-deleted file of the account; a missing file and a
    * NULL attribute both give null.
    */
   public static String selectAttributeByAccountFileId(long account, long fileId, Connection conn) throws SQLException {
        PreparedStatement stmt = null;
        ResultSet rset = null;
        try {
            stmt = conn.prepareStatement(SELECTATTRIBUTEBYACCOUNTFILEID);
            int i = 1;
            stmt.setLong(i++, account);
            stmt.setLong(i++, fileId);
            rset = stmt.executeQuery();
            // Only the first row is read.
            if(rset.next())
            	return rset.getString("Attribute");
            else
            	return null;
        } finally {
            DBUtils.closeQuietly(stmt, rset);
        }
   }
//================================================================================
   //	更新檔案屬性
   //================================================================================
   private static String UPDATENEWATTRIBUTE = "UPDATE UserFileTable " +
   		"SET TimeForSyncCheck = ?, MachineName = ?, FInfo = ? " +
   		"WHERE Account = ? AND FileId = ? AND TimeForSyncCheck IS NULL";

   public static int updateNewAttribute(long account, List<FolderBrowseBaseModel> updateList) throws SQLException {
       Connection conn = null;
       try {
           conn = ConnectionUtil.getConnection();
           return updateNewAttribute(account, updateList, conn);
       } finally {
           DBUtils.close(conn);
       }
   }

   /**
    * Fills the sync fields of listed files of the account, but only for rows whose
    * TimeForSyncCheck is still NULL, so stored sync data is never overwritten. Updates run in
    * batches of 50 and the method always returns 1.
    */
   public static int updateNewAttribute(long account, List<FolderBrowseBaseModel> updateList, Connection conn) throws SQLException {

       PreparedStatement stmt = null;
       try {
           // One statement is reused for every entry; each entry's id text is parsed as a long.
           stmt = conn.prepareStatement(UPDATENEWATTRIBUTE);
           long count = 0;
           for( FolderBrowseBaseModel bm : updateList){
               int i = 0;
               stmt.setLong(++i, bm.getTimeForSyncCheck());
               stmt.setString(++i, bm.getMachineName());
               stmt.setString(++i, bm.getFInfo());

               stmt.setLong(++i, account);
               stmt.setLong(++i, Long.parseLong( bm.getId() ));
               stmt.addBatch();
               
               // 每 50 筆執行一次 batch
               count++;
               // 120 entries run as batches of 50, 50 and 20; per-row results are not checked, so
               // rows that already had sync data are skipped without error.
               if( count >= 50){
            	   stmt.executeBatch();
            	   count = 0;
               }
           }
           
           if(count > 0){
        	   stmt.executeBatch();
           }

           // The return value carries no count of updated rows.
           return 1; 	// executeBatch() 的回傳值不使用
       } catch (SQLException e) {
           throw new SQLException(e.getErrorCode() + " update UserFileTable fail:" + e.getMessage(), e);
       } finally {
           DBUtils.close(stmt);
       }
       
   }
   
   // ===========================================
   // 取得檔案
   // ===========================================
   private static String SELECT_TOP_BY_TIME = "FileId, Display, FInfo, TimeForSyncCheck, MachineName, FileSize, Time, Parent, IsDeleted, RootFolderId" +
           " FROM UserFileTable WHERE account = ? AND Time >= ? AND RootFolderId != -3 ORDER BY TIME ";

   /**
    * Reads the first top files of the account with Time at or after the given millisecond time and
    * reports, through fileLastTime[0], the Time of the last row read.
    */
   public static List<UserFileTable> selectTopFileByTime(long account, long time, int top, Long[] fileLastTime) throws SQLException {
       Connection conn = null;
       try {
           conn = ConnectionUtil.getConnection();
           return selectTopFolderByTime(account, time, top, fileLastTime, conn);
       } finally {
           DBUtils.close(conn);
       }
   }

   /**
    * Returns up to top files, in ascending Time order, whose Time is at or after the given time
    * and whose RootFolderId is not -3, deleted ones included. fileLastTime is an out parameter:
    * its first slot ends up holding the Time of the last row read, the latest in the batch, and is
    * left unchanged when no row matches.
    */
   public static List<UserFileTable> selectTopFolderByTime(long account, long time, int top, Long[] fileLastTime, Connection conn) throws SQLException {
       PreparedStatement stmt = null;
       ResultSet rset = null;
       try {
           List<UserFileTable> list = new ArrayList<UserFileTable>();
           // top is written into the SQL text as an integer; the remaining text supplies the
           // column list and the ORDER BY.
           stmt = conn.prepareStatement(StringUtils.objcat(new Object[]{"SELECT TOP(", Integer.valueOf(top), ") ", SELECT_TOP_BY_TIME}));

           int i = 0;
           stmt.setLong(++i, account);
           // The millisecond time becomes a Timestamp parameter compared with >=, so rows at
           // exactly that time are included.
           stmt.setTimestamp(++i, new Timestamp(time));

           rset = stmt.executeQuery();

           UserFileTable uft = null;
           while (rset.next()) {
               uft = new UserFileTable();
               uft.setFileid(rset.getLong("FileId"));
               uft.setDisplay(rset.getString("Display"));
               uft.setfInfo(null == rset.getString("FInfo") ? null : rset.getString("FInfo"));
               uft.setTimeForSyncCheck(null == rset.getObject("TimeForSyncCheck") ? null : rset.getLong("TimeForSyncCheck"));
               uft.setMachineName(rset.getString("MachineName"));
               uft.setFilesize(rset.getLong("FileSize"));
               // Since the test is inclusive, calling again with this value returns the rows at
               // that boundary time a second time.
               fileLastTime[0] = rset.getTimestamp("Time").getTime();
               uft.setTime(new Date(fileLastTime[0]));
               uft.setParent(rset.getLong("Parent"));
               uft.setIsdeleted(rset.getInt("IsDeleted"));
               // A NULL RootFolderId stays null instead of becoming 0.
               uft.setRootFolderId(null == rset.getObject("RootFolderId") ? null : rset.getLong("RootFolderId"));
               list.add(uft);
           }

           return list;
       } finally {
           DBUtils.closeQuietly(stmt, rset);
       }
   }
   
   
   private static String SELECT_MAX_TIME = "SELECT MAX(Time) AS LastChangedTime FROM UserFileTable (NOLOCK) WHERE account = ? ";

   public static long getFileLastChangedTime(long account) throws SQLException {
       Connection conn = null;
       try {
           conn = ConnectionUtil.getConnection();
           return getFileLastChangedTime(account, conn);
       } finally {
           DBUtils.close(conn);
       }
   }

   /**
    * Returns the latest Time among all the account's file rows, deleted ones included, as epoch
    * milliseconds, or 0 when the account has no files.
    */
   public static long getFileLastChangedTime(long account, Connection conn) throws SQLException {
       PreparedStatement stmt = null;
       ResultSet rset = null;

       try {
           stmt = conn.prepareStatement(SELECT_MAX_TIME);
           int i = 0;
           stmt.setLong(++i, account);
           rset = stmt.executeQuery();
           // MAX always yields one row, so this branch is reached only if the driver returns none.
           if(! rset.next())
        	   return 0;
          
           // An account with no files gives a NULL maximum, reported as 0.
           return (null == rset.getTimestamp("LastChangedTime")?0:rset.getTimestamp("LastChangedTime").getTime());
       } finally {
           DBUtils.closeQuietly(stmt, rset);
       }

   }

}
