package net.obmevia.dao.omnistore;

import com.zallenor.utils.DBUtils;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import net.obmevia.dao.omnistore.modal.UserFileTable;

import org.apache.log4j.Logger;

/**
 * Lookup, update and delete helpers for user file records, including symbolic
 * link resolution and subsidiary photo and companion file queries.
 */
public class UserFileTableDAO {
	private static Logger logger = Logger.getLogger(UserFileTableDAO.class);		
	private static String UPDATEFILETABLE="update UserFileTable set IsOrigDeleted=?,Time=GETDATE() where Account=? and FileId=?";
	private static String UPDATEFILETABLELIST="update UserFileTable set IsOrigDeleted=?,Time=GETDATE() where Account=? and FileId=?";
	private static String UPDATEISDELETEDFROMFILETABLE="update UserFileTable set IsDeleted=?,Time=GETDATE() where Account=? and FileId=?";
	private static String UPDATEISDELETEDFROMFILETABLELIST="update UserFileTable set IsDeleted=?,Time=GETDATE() where Account=? and FileId=?";
	/**
	 * Returns {status, fileId, folderId, isOrigDeleted}. Status is 1 when any non-deleted file or
	 * folder under the parent matches by display or raw name, else 0. The ids stay -999 when no
	 * match of that kind exists. When both kinds match, the last row read sets the orig-deleted
	 * flag.
	 */
	public static Long[] checkFileNameExisted(long account, long parent, String rawName, String display, Connection conn)
		throws SQLException
	{

		PreparedStatement stmt = null;
		ResultSet rset = null;

		long fileId = -999;
		long folderId = -999;
		int isFolder = 0;
		long status = 0;
		boolean isOrigDeleted = false;

		try {
			int i = 0;
			// The file branch keeps rows whose IsOrigDeleted is set, but the folder branch drops
			// them, so a folder only counts when it is not orig-deleted.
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
			// Both halves of the UNION take the same four values in the same order: account,
			// parent, display, raw name.
			stmt.setLong(++i, account);
			stmt.setLong(++i, parent);
			stmt.setString(++i, display);
			stmt.setString(++i, rawName);
			stmt.setLong(++i, account);
			stmt.setLong(++i, parent);
			stmt.setString(++i, display);
			stmt.setString(++i, rawName);
			rset = stmt.executeQuery();
			// With several rows of one kind, the last row read wins, so the returned id is
			// whichever one the database happens to return last.
			if (rset != null && rset.next()) {
				status = 1;
				do
				{
					long tmp = rset.getLong("FID");
					isFolder = rset.getInt("IsFolder");
					isOrigDeleted = rset.getBoolean("IsOrigDeleted");
					if (isFolder == 0) {
						fileId = tmp;
					}
					else {
						folderId = tmp;
					}
				} while (rset.next());
			}

			// The flag is sent as 1 or 0 so the whole result fits in one Long array.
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
	 * Returns true when usp_findOwner gives back at least one row for this user and file. Any
	 * SQLException from running the query is logged and turned into false, so a failing procedure
	 * reads the same as "not sharable".
	 */
	public static boolean checkFileSharable(long account, String userId, long fileId, Connection conn)
		throws SQLException
	{
		PreparedStatement stmt = null;
		ResultSet rset = null;
		
		try {
			logger.debug("Checking file shared status");
			int i = 0;
			// IsFolder is fixed at 0, so this only checks files, never folders.
			stmt = conn.prepareStatement("EXECUTE usp_findOwner @Account=?, @UserId=?, @FId=?, @IsFolder=0");
			stmt.setLong(++i, account);
			stmt.setString(++i, userId);
			stmt.setLong(++i, fileId);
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
	 * Returns the file first, then its subsidiary photos of the given size. Returns null, not an
	 * empty list, when no row matches.
	 */
	public static List<UserFileTable> getFileAndSubsidiaryPhotoByIdAndSize(long fileId, int sizeId,
		Connection conn) throws SQLException
	{
		PreparedStatement stmt = null;
		ResultSet rset = null;

		List<UserFileTable> userFileList = null;
		
		try {
			int i = 0;
			// The first UNION ALL branch puts the file itself ahead of the photos, and the
			// symbolic-link step below relies on that. The database is only expected to keep this
			// order, not required to.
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
			if (rset != null && rset.next()) {
				userFileList = new ArrayList<UserFileTable>();
				do
				{
					UserFileTable uft = getUserFileByResultSet(rset);
					userFileList.add(uft);
				} while (rset.next());
			}
		}finally {
			// Resources are closed before the link is resolved, but conn stays open because
			// fetchSymbolicLinkFile reuses it.
			DBUtils.close(stmt, rset);
			// A location starting with "@@" marks a symbolic link to be resolved
			if (userFileList != null && !userFileList.isEmpty()) {
				UserFileTable uft = userFileList.get(0);
				// getLocation1 must not be null here, or this throws NullPointerException from
				// inside the finally block.
				if (uft.getLocation1().startsWith("@@")) {
					try {
						fetchSymbolicLinkFile(uft, conn);
						userFileList.set(0,uft);
					}
					catch (SQLException e) {
						// If the link cannot be resolved, nothing partial is handed back; the
						// caller only gets the wrapped exception.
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
	 * Returns [file] or [file, snapshot]. When the original file is missing or deleted, it returns
	 * an empty list even if a snapshot row exists. It returns null when there are no rows at all.
	 */
	public static List<UserFileTable> getFileAndVideoSnapshotById(long fileId, Connection conn)
		throws SQLException
	{
		PreparedStatement stmt = null;
		ResultSet rset = null;
		
		List<UserFileTable> userFileList = null;
		
		try {
			int i = 0;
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
			
			if (rset != null && rset.next()) {
				UserFileTable userFile = null;
				UserFileTable snapshotFile = null;
				
				userFileList = new ArrayList<UserFileTable>();
				
				do
				{
					UserFileTable uft = getUserFileByResultSet(rset);
					// When several snapshots match, only the last one read is kept.
					if (rset.getString("Type").equals("USERFILE")) {
						userFile = uft;
					}
					else if (rset.getString("Type").equals("SNAPSHOT")) {
						snapshotFile = uft;
					}
				} while (rset.next());
				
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
	 * Same shape as getFileAndVideoSnapshotById: [file] or [file, companion], with only companions
	 * of the given kind. With several matches, the last companion read is kept.
	 */
	public static List<UserFileTable> getCompanionFileByIdAndKind(long fileId, int kind, Connection conn)
		throws SQLException
	{
		PreparedStatement stmt = null;
		ResultSet rset = null;
		
		List<UserFileTable> userFileList = null;
		
		try {
			int i = 0;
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
	 * Returns the RawFileName with the highest FileId that matches rawName as a LIKE pattern, or
	 * null. Callers put "(%)" in rawName to search for serial-numbered copies.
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
			for (char c : rawName.toCharArray()) {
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
			if (i > 0)
				sb.deleteCharAt(i+1);
			rawName = sb.toString();
			
			i = 0;
			// Ordering by FileID DESC picks the most recently created match, not the highest
			// serial number.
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
	
	/**
	 * Sets IsDeleted to true for one file of the account. Returns the number of rows updated,
	 * which is 0 when the file is not found.
	 */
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
	
	
	public static int updateIsDeleted(Connection conn,long account,long fileId)
		throws SQLException
	{
			
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement(UPDATEISDELETEDFROMFILETABLE);
			int i=0;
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
	 * Applies one IsDeleted value to every id in ary, all in one batch. A null or empty ary throws
	 * an exception. An id that is not a number throws NumberFormatException, which is not wrapped.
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
			stmt = conn.prepareStatement(UPDATEISDELETEDFROMFILETABLELIST);				
			for(String fileId:ary)
			{
				int i=0;
				stmt.setBoolean(++i, isDeleted);			
				stmt.setLong(++i, accountId);
				stmt.setLong(++i, Long.parseLong(fileId));
				stmt.addBatch();
			}
			// If any id updated no rows, this throws an exception. Statements already run in the
			// batch are not undone here unless the caller's transaction rolls them back.
			int[] excute = stmt.executeBatch();
			for(int result:excute)
			{
				if(result ==0)
				{
					throw new SQLException("update IsDeleted fail");
				}
			}					
			return 1;
		}catch(SQLException e) {			
				// The error code is put in front of the message with no separator, for example
				// "0update UserFileTable fail:...".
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
	 * Same batch rules as updateIsDeletedByList, but for IsOrigDeleted.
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
	
	private static String GETCHILDREN  = "SELECT distinct(fileid) FROM UserFileTable WHERE Account=? and isDeleted=0 ";

	/**
	 * Subsidiary photo files are only flagged IsDeleted, while their link rows are removed by
	 * DEL_ALL_SUBSIDIRAY_PHOTO_BY_FILEID. Run this UPDATE first, because once the link rows are
	 * gone the join finds nothing.
	 */
	private static final String DEL_ALL_SUBSIDIARY_PHOTO_USERFILE = 
			"UPDATE uft SET uft.IsDeleted = 1 FROM SubsidiaryPhotoFileTable spf " +
			"INNER JOIN UserFileTable uft ON uft.FileId = spf.FileId " +
			"WHERE spf.OrigFileId = ? "
			;
	private static final String DEL_ALL_SUBSIDIRAY_PHOTO_BY_FILEID = 
			"DELETE FROM SubsidiaryPhotoFileTable WHERE OrigFileId = ? "
			;
	/**
	 * Must also run before DEL_VIDEO_SNAPSHOT_BY_FILEID for the same reason.
	 */
	private static final String DEL_VIDEO_SNAPSHOT_USERFILE = 
			"UPDATE uft SET uft.IsDeleted = 1 FROM CompanionVideoSnapshot vss " +
			"INNER JOIN UserFileTable uft ON uft.FileId = vss.FileId " +
			"WHERE vss.OrigFileId = ? "
			;
	private static final String DEL_VIDEO_SNAPSHOT_BY_FILEID = 
			"DELETE FROM CompanionVideoSnapshot WHERE OrigFileId = ? "
			;
	/**
	 * Must also run before DEL_COMPANION_FILE for the same reason.
	 */
	private static final String DEL_COMPANION_USERFILE = 
			"UPDATE uft SET uft.IsDeleted = 1 FROM UserFileTable uft " +
			"INNER JOIN CompanionTextFile cf ON cf.FileId = uft.FileId " +
			"WHERE cf.OrigFileId = ? "
			;
	private static final String DEL_COMPANION_FILE = 
			"DELETE FROM CompanionTextFile WHERE OrigFileId = ? "
			;

	private static final String GET_USERFILE_ID_ACCOUNT = "SELECT * FROM UserFileTable WHERE Account = ? AND FileId = ?";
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
}
