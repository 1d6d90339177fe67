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

public class UserFileTableDAO {
    private static Logger logger = Logger.getLogger(UserFileTableDAO.class);

    private static final String SYMBOLIC_LINK_SYMBOL= "@@";
    private static final String DEDUP_SYMBLE = "@@@";

    private static final String FINDUSERFILE = "SELECT * FROM FindUserFile WHERE Account=? AND Parent=? AND isDeleted=? AND isEncrypted=0" 
                                             + " ORDER BY Time desc ";
	
	private static final String FINDUSERSYSTEMFILE = "SELECT * FROM FindUserFile WHERE Account=? AND Fileid = ? AND isDeleted=0 "
											+ "AND (isOrigDeleted = 0 OR isOrigDeleted is null) AND isEncrypted=0" 
											+ " ORDER BY Time desc ";


	private static final String FINDFILE = "SELECT * FROM FindUserFile WHERE Parent=? AND isDeleted=? AND isEncrypted=0"
										 + " AND (isOrigDeleted = 0 OR isOrigDeleted is null) ";

	private static final String FINDSHAREUSERFILE = "SELECT * FROM FindUserFile WHERE Account=? AND isDeleted=? AND (isOrigDeleted = 0 OR isOrigDeleted is null) "
			        						+ " AND isSharing=1 AND isEncrypted=0 ORDER BY Time desc ";
	
	private static final String FINDHISTORYFILE = "SELECT f.isOrigDeleted, f.IsBackupFile, f.FileId, f.Display, f.IsDeleted, f.IsEncrypted,"
			+" f.IsSharing, f.IsInfected, diff.Version, diff.FileSize, diff.CreateTime, f.FileExtension,"
			+" f.RawFileName, f.MIMEType FROM FindUserFile f"
			+" inner join FileDiffTrunkTable diff on diff.FileId=f.FileId WHERE diff.FileId = ? ORDER BY diff.CreateTime desc";
	
	private static final String FINDNEWERUSERFILE = "SELECT TOP 50 FindUserFile.* FROM FindUserFile" +
			" INNER JOIN UserFolderTable ON FindUserFile.Parent = UserFolderTable.FolderId"+
			" WHERE FindUserFile.Account=? AND FindUserFile.isDeleted=? AND (FindUserFile.isOrigDeleted = 0 OR FindUserFile.isOrigDeleted is null)"
			+ " AND FindUserFile.isEncrypted=0 AND UserFolderTable.isHidden = 0 ORDER BY FindUserFile.Time DESC";
	
	private static final String FINDFOLDERTYPE = "SELECT CASE WHEN jpgtbl.cout = 0 THEN -1 ELSE 0 END AS which"
								+" FROM (select count(*) as cout from userfiletable where parent=? and fileextension='jpg'"
								+" AND isDeleted = 0 AND (IsOrigDeleted=0 OR IsOrigDeleted IS NULL) ) as jpgtbl";
	
	private static final String SELECTFILE = "SELECT uft.Account, uft.FileId,uft.Display AS FileDisplay, uft.Attribute, uft.IsEncrypted, "
			+ "uft.FileSize, uft.IsOrigDeleted, uft.IsInfected, uft.[Status], uft.[IsBackupFile], ufm.[Language],ufm.Tag,ufm.[Name],"
			+ "ufm.[Version],ufm.[Display],ufm.Description,ufm.Domain,ufm.Author,uft.[Status], (SELECT TOP 1 uuid FROM UserSharedFiles WHERE FileId=uft.FileId) AS uuid, "
			+ "da.[EntryId], da.[IsGroupAware], uft.Version AS HeadVersion, uft.[Time], mrk.[Marks] "
			+ "FROM UserFileTable uft (nolock) LEFT OUTER JOIN UserFileMetadata ufm ON uft.FileId = ufm.FileId AND ufm.Language=? "
			+ "LEFT OUTER JOIN DataAccess2FsEntry da ON uft.FileId = da.EntryId AND da.IsFolder = 0 "
			+ "LEFT OUTER JOIN FsEntryMark mrk ON mrk.IsFolder = 0 AND mrk.Account = uft.Account AND mrk.EntryId = uft.FileId "
			+ "WHERE uft.Account=? AND uft.Parent=? AND uft.isDeleted='0' ";
	
	/**
	 * Appends two Time bounds after the base parameters, so binds run Language, Account, Parent,
	 * then the start and end of the inclusive BETWEEN range.
	 */
	private static final String SELECTFILEWITHTIME = SELECTFILE + "AND uft.[Time] BETWEEN ? AND ?";
	
	private static final String FINDUSERFILEBYFILEID = 
			"SELECT fi.*, fo.Display AS ParentDisplay FROM UserFileTable fi LEFT OUTER JOIN UserFolderTable fo ON fi.Parent = fo.FolderId WHERE fi.IsDeleted = 0 AND fi.FileId = ? ";
	
	private static final String SELECT_FILEID_BY_PARENT_AND_NAME =  
			"SELECT FileId FROM UserFileTable WHERE Parent=? AND rawFileName=? AND IsDeleted=0 AND (IsOrigDeleted=0 OR IsOrigDeleted IS NULL)";
	
	private static final String SELECT_FILEID_BY_ACCOUNT_AND_PARENT_AND_NAME = "SELECT FileId FROM UserFileTable WHERE Account = ? AND Parent=? AND rawFileName=? AND IsDeleted=0 AND (IsOrigDeleted=0 OR IsOrigDeleted IS NULL)";

	private static final String FINDFILEIDBYNAME = "SELECT FileId FROM UserFileTable WHERE Account=? AND Parent=? AND Display=?   " +
			                                       "AND IsDeleted=0 AND (IsOrigDeleted=0 OR IsOrigDeleted IS NULL)";
	
	private static final String GETUSERFILETABLE=
			"SELECT uft.Parent,uft.FileSize,uft.rawFileName,uft.IsEncrypted,uft.IsOrigDeleted,uft.IsBackupFile," +
			"uft.PastVersionSize," +
			"uft.RootFolderId " +
			"FROM UserFileTable uft WHERE uft.Account=? AND uft.FileId=? AND uft.IsDeleted=0";
	
	/**
	 * Time is converted with style 120, giving text in the form yyyy-mm-dd hh:mi:ss, which is then
	 * read back as a timestamp under the CreateTime alias.
	 */
	private static String GETBYFILEID="SELECT Display,Parent,Version,FileSize,IsBackupFile AS IsBackup,Attribute,IsDeleted,IsOrigDeleted,MimeType,IsInfected" +
			",CONVERT(VARCHAR,[Time],120) AS CreateTime, RawFileName " +
			"FROM UserFileTable WHERE (IsDeleted = 0 OR IsDeleted IS NULL) and FileId =?";
	
	/**
	 * Returns the file even when no DataAccess2FsEntry row exists; the left join leaves entryid
	 * null in that case.
	 */
	private static String GETISPUBLICBYFILEID="SELECT uft.Display,uft.Parent,uft.Version,uft.FileSize,uft.IsBackupFile AS IsBackup,uft.Attribute,uft.IsDeleted,uft.PrivacyNorms," +
			"uft.IsOrigDeleted,uft.MimeType,uft.IsInfected,uft.ContributorAccount"+
			",CONVERT(VARCHAR,uft.[Time],120) AS CreateTime,da.entryid "+
			"FROM UserFileTable uft left outer join DataAccess2FsEntry da on da.entryid=uft.FileId and da.isfolder=0 "+
			"WHERE (uft.IsDeleted = 0 OR uft.IsDeleted IS NULL) and uft.FileId =?";
	
	/**
	 * Matches only files marked deleted or originally deleted, so checkFileIdExisted answers
	 * whether a removed entry with this id exists, not whether a live one does.
	 */
	private static String GETFILEID="SELECT FileId FROM UserFileTable WHERE FileId = ? AND (IsDeleted = 1 OR IsOrigDeleted = 1)";
	private static String UPDATEFILETABLE="update UserFileTable set IsOrigDeleted=?,Time=GETDATE() where Account=? and FileId=?";
	private static String UPDATEFILETABLELIST="update UserFileTable set IsOrigDeleted=?,Time=GETDATE() where Account=? and FileId=?";
	private static String UPDATEISDELETEDFROMFILETABLE =
			"update UserFileTable set IsDeleted=?,Time=GETDATE() where Account=? and FileId=?";
	private static String UPDATEISDELETEDFROMFILETABLELIST = 
			"update UserFileTable set IsDeleted=?,Time=GETDATE() where Account=? and FileId=?";
	private static String UPDATEFILE="update UserFileTable set Display=?,RawFileName=?,MIMEtype=?,Time=GETDATE() where Account=? and FileId=?";
	private static String UPDATEPARENT="update UserFileTable set Parent=?,Time=GETDATE() where Account=? and FileId=?";
	
	private static String UPDATEATTRIBUTE = "UPDATE UserFileTable SET Attribute = ?, Time = GETDATE(), LastChangeTime = ?, TimeForSyncCheck = ?, MachineName = ?, FInfo = ? WHERE Account = ? AND FileId = ?";
	
	/**
	 * NOLOCK reads may see uncommitted rows; both the existence check and
	 * getFileIdAndParentByAccount rely on this query and return only entries that are neither
	 * deleted nor originally deleted.
	 */
	private static String CHECKFILEIDEXISTED="SELECT FileId,Parent FROM UserFileTable (nolock) WHERE Account=? AND FileId=? " +
			"AND IsDeleted = 0 AND (IsOrigDeleted IS NULL OR IsOrigDeleted = 0)";
	private static String CHECKFILEIDLISTEXISTED="SELECT FileId FROM UserFileTable (nolock) WHERE Account=? " +
			"AND IsDeleted = 0 AND (IsOrigDeleted IS NULL OR IsOrigDeleted = 0)";
	/**
	 * Unlike CHECKFILEIDEXISTED this does not filter on IsOrigDeleted, so checkIdExistedByAccount
	 * also returns true for originally deleted entries.
	 */
	private static String CHECKIDEXISTED="SELECT * FROM UserFileTable WHERE Account=? AND FileId=? AND IsDeleted = 0";
	private static String GETACCOUNTBYFILEID="SELECT Account FROM UserFileTable WHERE FileId=? AND IsDeleted = 0";
	
	private static String audio = "mp3";
	private static String photo = "jpg";
	private static String audioTxt = "music";
	private static String photoTxt = "photo";
	private static String othersTxt = "others";
	
	private static final String SELECTFILEWITHNOJOIN = "SELECT FileId,Display,Attribute,FileSize,Time from Userfiletable uft WHERE Account=? AND Parent=? AND isDeleted='0'";
	private static final String SELECTFILEWITHTIMEWITHNOJOIN = "SELECT FileId,Display,Attribute,FileSize,Time from Userfiletable uft WHERE Account=? AND Parent=? AND isDeleted='0' AND Time BETWEEN ? AND ?";
	private static final String SELECTFILEWITHNOJOINANDNOLOCK = "SELECT FileId, Display, Attribute, FileSize, Time FROM Userfiletable (NOLOCK) uft WHERE Account = ? AND Parent = ? AND isDeleted = '0'";
	private static final String SELECTFILEWITHTIMEWITHNOJOINANDNOLOCK = "SELECT FileId, Display, Attribute, FileSize, Time FROM Userfiletable (NOLOCK) uft WHERE Account = ? AND Parent = ? AND isDeleted = '0' AND Time BETWEEN ? AND ?";
	private static final String REDUCELOADINGSELECTFILEWITHNOJOIN = "SELECT FileId, Display, FileSize, Time, TimeForSyncCheck, MachineName, FInfo FROM Userfiletable uft WHERE Account = ? AND Parent = ? AND isDeleted = '0'";
	private static final String REDUCELOADINGSELECTFILEWITHTIMEWITHNOJOIN = "SELECT FileId, Display, FileSize, Time, TimeForSyncCheck, MachineName, FInfo FROM Userfiletable uft WHERE Account = ? AND Parent = ? AND isDeleted = '0' AND Time BETWEEN ? AND ?";
	private static final String GETUSERFILELISTBYLIST = "SELECT uft.fileid,uft.Parent,uft.FileSize,uft.rawFileName,uft.IsEncrypted,uft.IsOrigDeleted,uft.IsBackupFile,uft.PastVersionSize,uft.RootFolderId FROM UserFileTable uft WHERE uft.Account=? AND uft.IsDeleted=0 AND uft.FileId=?";
	private static final String GETUSERFILETABLEBYLIST = "SELECT uft.fileid,uft.Parent,uft.FileSize,uft.rawFileName,uft.IsEncrypted,uft.IsOrigDeleted,uft.IsBackupFile,uft.PastVersionSize,uft.RootFolderId FROM UserFileTable uft WHERE uft.Account=? AND uft.IsDeleted=0 AND uft.fileid=?";
	
	
	/**
	 * 根据FileId获取Account
	 */
	public static long getAccountByFileId(long fileId) throws SQLException{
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
		
		// Returned unchanged when no live row matches the file id, so callers must treat -999 as
		// "not found" rather than as an account.
		long accountId = -999;
		
		try{
			int i = 0;
			stmt = conn.prepareStatement(GETACCOUNTBYFILEID);
			stmt.setLong(++i, fileId);
			
			rset = stmt.executeQuery();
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
	 * True when any non-deleted row matches account and file id, regardless of IsOrigDeleted.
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
	 * An empty array makes no placeholders; what the query then returns depends on what makeInSQL
	 * builds for zero.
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
			stmt = conn.prepareStatement(CHECKFILEIDLISTEXISTED + allFileID);
			stmt.setLong(++i, account);
			// Ids are bound as strings in the same order as the placeholders; duplicates in the
			// array each take their own placeholder.
			for (String s : fileid) {
				stmt.setString(++i, s);
			}
			rset = stmt.executeQuery();
			ArrayList<String> retFileId = new ArrayList<String>();
			// Only ids that exist, belong to the account and are not deleted or originally deleted
			// come back, in database order; an id missing from the result is not present under
			// that account.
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
	 * True only for a file that is neither deleted nor originally deleted under the account.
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
	 * Returns null when no live file matches; otherwise a model holding only FileId and Parent,
	 * with every other field left at its default.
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
	 * True when the id exists in a deleted or originally deleted state; live files give false.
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
	 * Returns null when no non-deleted row matches; the query ignores the account, so any owner's
	 * file is returned.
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
			if((rset==null) || (!rset.next())) return null;
			
			eif.setAttribute(rset.getString("Attribute"));
			eif.setDisplay(rset.getString("Display"));
			// getBoolean reads a NULL flag column as false.
			eif.setIsBackupFile(rset.getBoolean("IsBackup"));
			
			eif.setIsInfected(rset.getBoolean("IsInfected"));
			eif.setIsDeleted(rset.getBoolean("IsDeleted"));
			eif.setIsOrigDeleted(rset.getBoolean("IsOrigDeleted"));
			
			eif.setParent(rset.getLong("Parent"));
			eif.setFileSize(rset.getLong("FileSize"));
			
			// A stored Version below 1, including a NULL column read as 0, is reported as version
			// 1, so callers always see a version of at least 1.
			if(rset.getLong("Version")<1)
				eif.setVersion(1);
			else
				eif.setVersion(rset.getLong("Version"));
			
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
	 * Returns null when no non-deleted row matches; flags are read as ints, so NULL columns come
	 * back as 0.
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
			eif.setIsbackup(rset.getInt("IsBackup"));
			
			eif.setIsinfected(rset.getInt("IsInfected"));
			eif.setIsdeleted(rset.getInt("IsDeleted"));
			eif.setIsorigdeleted(rset.getInt("IsOrigDeleted"));
			
			eif.setParent(rset.getLong("Parent"));
			eif.setFilesize(rset.getLong("FileSize"));
			
			// Same floor as in getByFileId: any Version below 1, NULL included, becomes 1; larger
			// values are read as int here.
			if(rset.getLong("Version")<1)
				eif.setVersion(1);
			else
				eif.setVersion(rset.getInt("Version"));
			
			// The query left-joins DataAccess2FsEntry on file entries only, so a non-null entryid
			// means a matching row exists; that presence alone sets the sharing flag to 1,
			// otherwise 0.
			if(null == rset.getString("entryid"))
				eif.setIssharing(0);
			else
				eif.setIssharing(1);
			
			eif.setTime(rset.getTimestamp("CreateTime"));
			eif.setMimetype(rset.getString("MimeType"));
			// A NULL ContributorAccount or PrivacyNorms is read as 0.
			eif.setContributorAccount(rset.getLong("ContributorAccount"));
			eif.setPrivacyNorms(rset.getInt("PrivacyNorms"));
			
			return eif;
		}finally{
			DBUtils.close(stmt, rset);
		}
	}

}
