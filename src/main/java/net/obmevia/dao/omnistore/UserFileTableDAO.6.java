package net.obmevia.dao.omnistore;
import com.zallenor.utils.DBUtils;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.TimeZone;
import net.obmevia.dao.omnistore.modal.GetUserEntry;
import net.obmevia.dao.omnistore.modal.UserFileTable;

import org.apache.log4j.Logger;

public class UserFileTableDAO {
	private static Logger logger = Logger.getLogger(UserFileTableDAO.class);
	
	/**
	 * Runs one query per entry of files, reusing a single prepared statement; each entry id must
	 * parse as a long or a NumberFormatException escapes. Matches for all entries go into one
	 * list, newest Time first within each entry. Deleted, original-deleted and encrypted rows are
	 * skipped.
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
			for (Object obj : files) {
				GetUserEntry gue = (GetUserEntry)obj;
				stmt.setLong(1, account);
				stmt.setLong(2, Long.parseLong(gue.getId()));
				// Each executeQuery replaces the previous result set; the earlier one is closed by
				// the driver when the statement is re-executed, and only the last is closed in
				// finally.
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
						// getDate keeps only the date portion of Time.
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
	 * Counts non-deleted files with the given extension under the folder. Returns 15 when no row
	 * comes back or the query fails, so callers cannot tell that fallback from a real count of 15.
	 */
	private static long getTempSize(String folderType, long folderid, Connection conn) {
		try {
			PreparedStatement stmt = conn.prepareStatement("SELECT count(fileid) FROM FindUserFile WHERE FileExtension = ? and parent = ? AND isDeleted = 0 AND (isOrigDeleted = 0 OR isOrigDeleted is null) ");
			stmt.setString(1, folderType);
			stmt.setLong(2, folderid);
			ResultSet rset = stmt.executeQuery();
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
	 * Returns false when a folder or a file in the same parent as fileid, for this account,
	 * already has the display name; true when neither query finds a match. The option argument is
	 * not used.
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
			
			// The parent is looked up from fileid, so the name is checked among the siblings of
			// that file, including the file itself if it already carries this name.
			final String checkSiblingFolderName = "SELECT display FROM userfoldertable WHERE parent in (SELECT parent FROM UserFileTable WHERE fileid = ?) AND display = ? AND account = ?";
			final String checkSiblingFileName = "SELECT display FROM userfiletable WHERE parent in (SELECT parent FROM UserFileTable WHERE fileid = ?) AND display = ? AND account = ?";
			
			try {
				stmt = conn.prepareStatement(checkSiblingFolderName);
				stmt.setLong(1, fileid);
				stmt.setString(2, name);
				stmt.setLong(3, account);
				
				rset = stmt.executeQuery();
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
	 * Despite the parameter name, folderid is matched against fileid. The encoded name becomes
	 * display and the plain name becomes rawFileName. Returns true even when no row matched.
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
				stmt = conn.prepareStatement("UPDATE userfiletable SET display = ?, rawFileName = ? WHERE fileid = ? AND account = ?");
				stmt.setString(1, encodename);
				stmt.setString(2, name);
				stmt.setLong(3, folderid);
				stmt.setLong(4, account);
				
				stmt.executeUpdate();
				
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
	 * Soft delete: sets isdeleted only, leaving the row in place; returns true whether or not any
	 * row matched.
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
	 * Returns the isbackupfile value of the first matching row, or 0 when the file is not found
	 * for this account.
	 */
	public static int checkIsBackup(long account, long fileid, Connection conn)
			throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		logger.info("check file if is Backup");
		try {
			int i = 0;
			StringBuilder sql = new StringBuilder();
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
	 * Hard delete of every row for the account, unlike clearByAccount, which only flags rows as
	 * deleted; returns the number of rows removed.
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
	
	public static void clearByAccount(Connection conn, long account) throws SQLException {
		PreparedStatement stmt = null;
		
		try {
			// Starts positive so the loop runs at least once; it marks rows deleted 500 at a time
			// and stops when an update touches no rows, which keeps each statement's lock and log
			// footprint small for large accounts.
			int updateCount = 500;
			while (updateCount > 0) {
				// The TOP clause is SQL Server syntax, in line with GETDATE and bracketed names
				// elsewhere in this class.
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
	 * Returns the id generated by the database. The date formatter built below is not used by the
	 * insert.
	 */
	public static long insertUserFile(UserFileTable uft, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
				
		long fileId = -999;
		
		final SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
	  sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
	  
	  final String sql = ComposeInsertSQL(uft);
	  
	  try {	  	
	  	logger.debug("Insert File (" + uft.getRawfilename() + ")");
			
			int i = 0;
			
			stmt = conn.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
			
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
			stmt.setLong(++i, uft.getContributorAccount());
			stmt.setInt(++i, uft.getPrivacyNorms());
			stmt.setLong(++i, uft.getTimeForSyncCheck());
			stmt.setString(++i, uft.getMachineName());
			stmt.setString(++i, uft.getfInfo());
			
			// Optional
			if (uft.getAttribute() != null && uft.getAttribute().trim().length() > 0) {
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
				stmt.setLong(++i, uft.getCSID());
			}
			else {
				stmt.setNull(++i, java.sql.Types.BIGINT);
			}
			
			stmt.executeUpdate();
						
			// The generated key is read as the new file id; a missing key is treated as a failure
			// rather than returning -999.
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
			final StringBuilder msg = new StringBuilder(); 
			msg.append("Insert records into UserFileTable error:")
				.append(e.getMessage());
			// Every SQL failure, including the missing-key case, is rethrown with the insert
			// context prepended and the original as cause.
			throw new SQLException(msg.toString(), e);
		}
		finally {
			DBUtils.close(stmt, rset);
		}
				
		return fileId;
	}
	
	/**
	 * Builds the INSERT for insertUserFile. Each optional column appears only when its value is
	 * non-null and, for strings, non-blank after trim; the binding order in insertUserFile must
	 * follow this order exactly.
	 */
	protected static String ComposeInsertSQL(UserFileTable uft) {
		final StringBuilder sql = new StringBuilder()
			.append("INSERT INTO UserFileTable (IsDeleted,IsOrigDeleted,Account,Parent,Display,FileSize,Location1,Location2, ")
			.append("IsEncrypted,IsInfected,IsBackupFile,RawFileName,[Status],TotalTrunk,[Version],PastVersionSize,")
			.append("ContributorAccount,PrivacyNorms,TimeForSyncCheck,MachineName,FInfo");
		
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
		
		sql.append(",[CSID]")
			.append(",[Time],[LastScanTime]");
		
		// Nineteen placeholders for the fixed columns from Account to FInfo; IsDeleted and
		// IsOrigDeleted are written as literal 0.
		sql.append(") VALUES (0,0,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?");		
		
		// Placeholder for CSID, which is always listed and bound, as NULL when absent.
		sql.append(",?");
		// One extra placeholder per optional column; with Attribute and MimeType present, count is
		// 2 and the VALUES list holds 22 placeholders.
		for (int i = 0; i < count; i++) {
			sql.append(",?");
		}
		// Time and LastScanTime come from the database clock, not from the caller's object.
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
	 * Always wraps the update in its own transaction and never forces optional fields to NULL.
	 */
	public static int updateUserFile(UserFileTable userFile, Connection conn) throws SQLException {
		return updateUserFile(userFile, conn, true);
	}
	
	public static int updateUserFile(UserFileTable userFile, Connection conn, boolean openTrans) throws SQLException {
		return updateUserFileEx(userFile, conn, openTrans, false);
	}
		
	/**
	 * Opens its own connection; with openTrans the update runs in its own transaction on that
	 * connection.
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
		PreparedStatement stmt = null;
		
		try {			
			final String sql = ComposeUpdateSQL(userFile, fixFields);				
			
			int iAffected = 0;
			
			try {
				int i = 0;
				
				// Only when openTrans is set does this method own the transaction: it commits,
				// rolls back on failure and restores auto-commit in finally. Otherwise the
				// caller's transaction state is left alone.
				if (openTrans) {
					conn.setAutoCommit(false);
				}
				
				stmt = conn.prepareStatement(sql);
				
				stmt.setShort(++i, (short)userFile.getIsdeleted());
				stmt.setShort(++i, (short)userFile.getIsorigdeleted());
				stmt.setShort(++i, (short)userFile.getIsbackup());
				stmt.setShort(++i, (short)userFile.getIsinfected());
				stmt.setShort(++i, (short)userFile.getIsencrypted());
				stmt.setLong(++i, userFile.getPastVersionSize());
				
				// Negative parent, size, trunk count or status and a non-positive version mean
				// "leave unchanged", so the matching SET clause is expected to be omitted.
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
					if (userFile.getAttribute() != null && userFile.getAttribute().trim().length() > 0) {
						stmt.setString(++i, userFile.getAttribute());
					}
					else {
						stmt.setNull(++i, java.sql.Types.VARCHAR);
					}
				}
				if (userFile.getTotalTrunk() >= 0) {
					stmt.setInt(++i, userFile.getTotalTrunk());
				}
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
				if (userFile.getStatus() >= 0) {
					stmt.setInt(++i, userFile.getStatus());
				}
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
					stmt.setLong(++i, userFile.getCSID());
				}
				else {
					stmt.setNull(++i, java.sql.Types.BIGINT);
				}
				
				// A null contributor account clears the column rather than preserving it.
				if (null != userFile.getContributorAccount()) {
					stmt.setLong(++i, userFile.getContributorAccount());
				}
				else {
					stmt.setNull(++i, java.sql.Types.BIGINT);
				}				
				stmt.setLong(++i, userFile.getPrivacyNorms());
				stmt.setLong(++i, userFile.getTimeForSyncCheck());
				stmt.setString(++i, userFile.getMachineName());
				stmt.setString(++i, userFile.getfInfo());
				
				// For where clause
				stmt.setLong(++i, userFile.getAccount());
				stmt.setLong(++i, userFile.getFileid());
				
				iAffected = stmt.executeUpdate();
				
				if (openTrans) {
					conn.commit();
				}
				
				return iAffected;
			}
			catch (SQLException e) {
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
			// Restoring auto-commit also runs after a failed rollback, so the pooled connection is
			// not handed back in manual-commit mode.
			if (openTrans) {
				conn.setAutoCommit(true);
			}
		}
	}
	
	/**
	 * Opens and closes its own connection around the connection-taking overload.
	 */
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
}
