/*
 * Looks up user file entries and related checks over JDBC. Each public lookup has a wrapper that
 * opens a ConnectionUtil connection, logs and rethrows when that fails, delegates to an overload
 * taking the connection, and closes the connection in finally. The connection overloads leave the
 * connection to their caller and close only their statement and result set. File metadata comes
 * back as a FileItemInfo built from the first undeleted row, found either in FindFileItem by Uuid
 * or in UserFileTable by FileId. Other methods report the parent share state from a stored
 * procedure and whether an account may download a file.
 */
package net.obmevia.dao.omnistore;

import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import net.obmevia.dao.omnistore.modal.FileItemInfo;

import org.apache.log4j.Logger;

public class FileItemDAO {

	private static Logger logger = Logger.getLogger(FileItemDAO.class);
	
	/**
	 * Both info queries skip rows marked IsDeleted, so a deleted entry yields null instead of a
	 * record.
	 */
	private static String QUERYFILEINFOBYUUID = "SELECT * FROM FindFileItem WHERE Uuid = ? AND IsDeleted = 0 ";
	private static String QUERYFILEINFOBYFILEID = "SELECT * FROM UserFileTable WHERE FileId = ? AND IsDeleted = 0 ";
	
	/**
	 * Matches rows for the file owned by the given account or by account 0, with no IsDeleted
	 * filter.
	 */
	private static String QUERYFILEDOWNLOADABLE = "SELECT * FROM UserFileTable WHERE (Account = ? OR Account = 0 )AND FileId = ?";
	
	public static int getFileParentIsShared(long fileid) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
		} catch(SQLException e) {
			logger.warn("Connection Fail (getFileParentIsShared) : " + e.getMessage());
			throw e;
		}
		try{
			return getFileParentIsSharedImpl(fileid, conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}
	/**
	 * Runs usp_checkParentShare with the file id and reads IsSharing from its first row; when the
	 * procedure returns no row, the result is 0.
	 */
	public static int getFileParentIsSharedImpl(long fileid, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			stmt = conn.prepareStatement("EXECUTE usp_checkParentShare ?");
			stmt.setLong(1, fileid);
			rset = stmt.executeQuery();
			
			if (!rset.next()) {
				return 0;
			} else {
				return rset.getInt("IsSharing");
			}
		} catch (SQLException e) {
			logger.warn("getFileParentIsShared Fail : " + e.getMessage());
			throw e;
		} finally {
			DBUtils.closeQuietly(stmt, rset);
		}
	}
	
	
	
	public static FileItemInfo getFileItemInfoByUuid(String uuid) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
		} catch(SQLException e) {
			logger.warn("Connection Fail (GetFileItemInfo) : " + e.getMessage());
			throw e;
		}
		try{
			return getFileItemInfoByUuid(uuid, conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}
	
	/**
	 * Returns a FileItemInfo from the first row with that Uuid, or null when none exists.
	 * IsInfected is stored as its decimal text, so 1 becomes "1", and FileSize is read as an int.
	 */
	public static FileItemInfo getFileItemInfoByUuid(String uuid, Connection conn) throws SQLException {
		
		FileItemInfo fi = null;		
		PreparedStatement stmt = null;
		ResultSet rset = null;
		
		logger.debug("Fetch FileItemInfo by UUID:" + uuid);
		try {
			try {
				stmt = conn.prepareStatement(QUERYFILEINFOBYUUID);
				stmt.setString(1, uuid);

				logger.debug("SQL:" + QUERYFILEINFOBYUUID);
				rset = stmt.executeQuery();

				if(rset.next())
				{
					fi = new FileItemInfo();
					fi.setAccount(rset.getLong("Account"));
					fi.setFileid(rset.getLong("FileId"));
					fi.setParentFolderID(rset.getLong("Parent"));
					fi.setDisplay(rset.getString("Display"));
					fi.setFilesize(rset.getInt("FileSize"));
					// getDate keeps only the date part of the Time column.
					fi.setTime(rset.getDate("Time"));
					fi.setIsinfected(rset.getInt("IsInfected") + "");				
					logger.debug("Fetch FileItemInfo OK");
				}
				else
					logger.debug("Fetch FileItemInfo None");
				
			} catch (SQLException e) {
				logger.warn("Fetch FileItemInfo Fail : " + e.getMessage());
				throw e;
			}
		} finally {
			DBUtils.closeQuietly(stmt, rset);
		}
		
		return fi;
	}
	
	public static FileItemInfo getFileItemInfoByFileid(String fileid) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
		} catch(SQLException e) {
			logger.warn("Connection Fail (GetFileItemInfo) : " + e.getMessage());
			throw e;
		}
		try{
			return getFileItemInfoByFileid(fileid, conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}
	
	/**
	 * Uses the same mapping as the Uuid lookup but against UserFileTable; the file id is bound as
	 * a string, so the parameter carries the id in text form.
	 */
	public static FileItemInfo getFileItemInfoByFileid(String fileid, Connection conn) throws SQLException {
		
		FileItemInfo fi = null;		
		PreparedStatement stmt = null;
		ResultSet rset = null;
		
		logger.debug("Fetch FileItemInfo by FileId:" + fileid);
		try {
			try {
				stmt = conn.prepareStatement(QUERYFILEINFOBYFILEID);
				stmt.setString(1, fileid);

				logger.debug("SQL:" + QUERYFILEINFOBYFILEID);
				rset = stmt.executeQuery();

				if(rset.next())
				{
					fi = new FileItemInfo();
					fi.setAccount(rset.getLong("Account"));
					fi.setFileid(rset.getLong("FileId"));
					fi.setParentFolderID(rset.getLong("Parent"));
					fi.setDisplay(rset.getString("Display"));
					fi.setFilesize(rset.getInt("FileSize"));
					fi.setTime(rset.getDate("Time"));
					fi.setIsinfected(rset.getInt("IsInfected") + "");				
					logger.debug("Fetch FileItemInfo OK");
				}
				else
					logger.debug("Fetch FileItemInfo None");
				
			} catch (SQLException e) {
				logger.warn("Fetch FileItemInfo Fail : " + e.getMessage());
				throw e;
			}
		}
		finally {
			DBUtils.closeQuietly(stmt, rset);
		}
		
		return fi;
	}
	
	public static boolean checkFileDownloadable(long fileid, long downloader) throws SQLException {
		Connection conn = null;
		boolean isDownloadable = false;
		try {
			conn = ConnectionUtil.getConnection();
		}catch(SQLException e) {
			logger.warn("Connection Fail (checkFileDownloadable) : " + e.getMessage());
			throw e;
		}
		try{
			isDownloadable = checkFileDownloadable(fileid, downloader, conn);
		}finally {
			DBUtils.closeQuietly(conn);
		}
		return isDownloadable;
	}
	
	/**
	 * Binds downloader before fileid to match the placeholder order in QUERYFILEDOWNLOADABLE. Any
	 * matching row makes the result true, so a row under account 0 returns true for every
	 * downloader.
	 */
	public static boolean checkFileDownloadable(long fileid, long downloader, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		
		boolean isDownloadable = false;
		
		logger.debug("Fetch checkFileDownloadable:" + fileid);
		try {
			try {
				stmt = conn.prepareStatement(QUERYFILEDOWNLOADABLE);
				stmt.setLong(1, downloader);
				stmt.setLong(2, fileid);
				logger.debug("SQL:" + QUERYFILEDOWNLOADABLE);
				rset = stmt.executeQuery();

				if(rset.next())
				{
					isDownloadable = true;
				}
				
			} catch (SQLException e) {
				logger.warn("Fetch FileItemInfo Fail : " + e.getMessage());
				throw e;
			}
		} finally {
			DBUtils.closeQuietly(stmt, rset);
		}
		
		return isDownloadable;
	}
}
