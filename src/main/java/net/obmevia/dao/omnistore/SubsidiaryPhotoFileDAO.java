/*
 * Looks up and records the link between an original file and its resized copies, stored as rows of
 * SubsidiaryPhotoFileTable that point at entries in UserFileTable. Each operation comes in two
 * forms. One borrows a connection from ConnectionUtil and closes it afterwards. The other runs on
 * a connection the caller supplies and leaves it open, so several calls can share one connection.
 * Reads return a UserFileTable filled from the joined row, and writes add one link row.
 */
package net.obmevia.dao.omnistore;

import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import net.obmevia.dao.omnistore.modal.UserFileTable;

import org.apache.log4j.Logger;

public class SubsidiaryPhotoFileDAO {
	private static Logger logger = Logger.getLogger(SubsidiaryPhotoFileDAO.class);
	/**
	 * Joins each link row to its file row and keeps only files that are not deleted and whose
	 * IsInfected flag is NULL or 0. The two placeholders are bound as the original file id first,
	 * then the size id.
	 */
	private static String GET_DATA_BY_FILEIDSIZEID = ""
			+ "SELECT ufile.* FROM SubsidiaryPhotoFileTable photo, UserFileTable ufile "
			+ "WHERE photo.FileId = ufile.FileId "
			+ "  AND ufile.IsDeleted = 0 "
			+ "  AND (ufile.IsInfected IS NULL OR ufile.IsInfected = 0) "
			+ "  AND photo.OrigFileId = ? "
			+ "  AND photo.SizeId = ? "
			;
	/**
	 * Column order is FileId of the resized copy, then OrigFileId of the source, then SizeId, and
	 * the insert overloads bind their arguments in that same order.
	 */
	private static String APPENDDATA="INSERT INTO SubsidiaryPhotoFileTable (FileId, OrigFileId, SizeId)VALUES (?,?,?)";
	/**
	 * 取得指定檔案id, size 為準的subsidiary photo資料
	 *
	 * @param fileId
	 * @param sizeId
	 * @return
	 * @throws SQLException
	 */
	public static UserFileTable getSubsidiaryPhotoByFileIdSizeId(long fileId, int sizeId) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return getSubsidiaryPhotoByFileIdSizeId(fileId, sizeId, conn);
		} catch (SQLException e) {
			// Failures, including failure to get a connection, are logged at warn level and
			// rethrown unchanged; the finally block still closes whatever connection was obtained.
			logger.warn(e.getMessage());
			throw e;
		} finally {
			DBUtils.closeQuietly(conn); // DB close
		}
	}
	/**
	 * 取得指定檔案id, size 為準的subsidiary photo資料
	 * @param fileId
	 * @param sizeId
	 * @param conn
	 * @return
	 * @throws SQLException
	 */
	public static UserFileTable getSubsidiaryPhotoByFileIdSizeId(long fileId, int sizeId, Connection conn) throws SQLException {
		// Only the first matching row is read; if no row matches, or the result set is null, null
		// is returned.
		PreparedStatement stmt = null;
		ResultSet rset = null;
		UserFileTable uft = null;
		try {							
			int i = 0;
			stmt = conn.prepareStatement(GET_DATA_BY_FILEIDSIZEID);
			stmt.setLong(++i, fileId);
			stmt.setInt(++i, sizeId);
			logger.debug("getSubsidiaryPhotoByFileIdSizeId:" + GET_DATA_BY_FILEIDSIZEID);
			logger.debug("FileId:" + fileId);
			logger.debug("SizeId:" + sizeId);
		
			rset = stmt.executeQuery();
			if (rset != null) {
				if (rset.next()) {
					logger.debug("Got Data (" + fileId + "-" + sizeId + ")");
					// Only the listed columns are copied into the result; any other UserFileTable
					// fields keep their default values.
					uft = new UserFileTable();
					uft.setAccount(rset.getLong("Account"));
					uft.setFileid(rset.getLong("FileId"));
					uft.setParent(rset.getLong("Parent"));
					uft.setDisplay(rset.getString("Display"));
					uft.setFilesize(rset.getInt("FileSize"));
					uft.setLocation1(rset.getString("Location1"));
					uft.setLocation2(rset.getString("Location2"));
					uft.setAttribute(rset.getString("Attribute"));
					uft.setFileextension(rset.getString("FileExtension"));
					uft.setRawfilename(rset.getString("RawFileName"));
					uft.setMimetype(rset.getString("MIMEType"));
				} else {
					logger.debug("Not Found (" + fileId + "-" + sizeId + ")");
				}
			}
		} finally {
			// Passing null as the connection closes only the statement and result set, so the
			// caller's connection stays open for further use.
			DBUtils.closeQuietly(null, stmt, rset); // DB close
		}
		return uft;
	}
	/**
	 * 新增壓縮檔與要被壓縮對照表 
	 * @param fileid
	 * @param originalFile
	 * @param sizeId
	 * @return
	 * @throws SQLException
	 */
	public static boolean InsertSubsidiaryPhoto(long fileid, long originalFile, int sizeId)
			throws SQLException {					
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return InsertSubsidiaryPhoto(fileid, originalFile, sizeId, conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}
	/**
	 * 新增壓縮檔與要被壓縮對照表 
	 * @param fileid
	 * @param originalFile
	 * @param sizeId
	 * @param conn
	 * @return
	 * @throws SQLException
	 */
	public static boolean InsertSubsidiaryPhoto(long fileid, long originalFile, int sizeId, Connection conn)
			throws SQLException {
		PreparedStatement stmt = null;
		try {
			int i = 0;
			stmt = conn.prepareStatement(APPENDDATA);
			stmt.setLong(++i, fileid);
			stmt.setLong(++i, originalFile);
			stmt.setInt(++i, sizeId);
			int iAffected = stmt.executeUpdate();
			logger.info("Insert Affected:" + iAffected);
			// True is returned whenever executeUpdate does not throw; the affected-row count is
			// only logged, so a count of zero still yields true.
			return true;
		} finally {
			DBUtils.closeQuietly(stmt);
		}				
	}	
}
