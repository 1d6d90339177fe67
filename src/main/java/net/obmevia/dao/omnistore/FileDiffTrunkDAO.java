/*
 * Reads version history rows for stored files from FileDiffTrunkTable over JDBC. Each query comes
 * as a pair of overloads. One opens a connection from ConnectionUtil, delegates and closes the
 * connection in finally. The other takes a caller-owned connection and closes only its own
 * statement and result set. Rows for a single version or a version range are mapped into
 * FileDiffTrunk by one shared helper, while the account-scoped history is mapped by
 * FilehistoryModal from the joined columns.
 */
package net.obmevia.dao.omnistore;

import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import net.obmevia.dao.omnistore.modal.FileDiffTrunk;
import net.obmevia.dao.omnistore.modal.FilehistoryModal;

import org.apache.log4j.Logger;

public class FileDiffTrunkDAO {
	
	private static Logger logger = Logger.getLogger(FileDiffTrunkDAO.class);
	
	/**
	 * Parameters bind by position, FileId first and then Version; the caller uses at most one row.
	 */
	private static String QUERYFILEDIFFTRUNKBYVERSION = "SELECT * FROM FileDiffTrunkTable WHERE FileId=? AND [Version]=?";
	
	// 判別 FileId and Account and IsDeleted
	private static String GETBYACCOUNTANDID = "SELECT fdt.FileId,fdt.Version,fdt.FileSize,CONVERT(VARCHAR,fdt.CreateTime,120) AS CreateTime,uft.Parent,uft.Display,d.[UserId] FROM FileDiffTrunkTable fdt INNER JOIN UserFileTable uft ON fdt.FileId = uft.FileId LEFT JOIN ACCOUNTINFo as d (nolock) on d.[Account] = fdt.[ContributorAccount] WHERE uft.Account=? AND uft.FileId=? AND uft.IsDeleted = 0 ORDER BY fdt.Version DESC";
	
	/**
	 * Lists every version at or above the given one, newest first; with stored versions 1 to 5 and
	 * version 3 passed, the rows come back as 5, 4, 3.
	 */
	private final static String GET_BUNCH_FILEDIFFTRUNK_BY_VERSION = "SELECT * FROM FileDiffTrunkTable WHERE FileId = ? AND Version >= ? ORDER BY Version DESC";

	public static ArrayList<FilehistoryModal> getByAccountAndId(long account, long fileId) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			logger.trace("getFilehistoryByAccountAndId conn open!");
			return getByAccountAndId(account,fileId,conn);
		} finally {
			DBUtils.close(conn);
			logger.trace("getFilehistoryByAccountAndId conn close!");
		}
	}
	
	/**
	 * Uses the caller's connection and leaves it open, binding account and then fileId in the
	 * order the query's placeholders expect. It returns an empty list when the account owns no
	 * undeleted entry for the file, because the inner join with UserFileTable and the IsDeleted
	 * filter drop those rows.
	 */
	public static ArrayList<FilehistoryModal> getByAccountAndId(long account, long fileId,
			Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		ArrayList<FilehistoryModal> list = new ArrayList<FilehistoryModal>();
		
		try {
			int i = 0;
			stmt = conn.prepareStatement(GETBYACCOUNTANDID);
			stmt.setLong(++i, account);
			stmt.setLong(++i, fileId);
			rset = stmt.executeQuery();
			if (rset == null) {
				return null;
			}else {
				while (rset.next()) {
					// FilehistoryModal reads its fields from the current row, so the columns and
					// aliases in GETBYACCOUNTANDID, such as CreateTime converted to text with
					// style 120, must match what it expects.
					FilehistoryModal fhm = new FilehistoryModal(rset);
					list.add(fhm);
				}
			}
		} finally {
			DBUtils.close(stmt, rset);
		}
		return list;
	}
	
	/**
	 * The connection is opened in its own try so that a failure to connect is logged before being
	 * rethrown; the query then runs with the connection closed in finally.
	 */
	public static FileDiffTrunk getFileDiffTrunkByVersion(long fileId, long version) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
		} catch(SQLException e) {
			logger.warn("Connection Fail (GetFileItemInfo) : " + e.getMessage());
			throw e;
		}
		try{
			return getFileDiffTrunkByVersion(fileId, version, conn);
		} 
		finally
		{
			DBUtils.close(conn);
		}
	}
	
	/**
	 * Returns the first matching row mapped by getAllRows, or null when no row has that FileId and
	 * Version; the connection stays open for the caller.
	 */
	public static FileDiffTrunk getFileDiffTrunkByVersion(long fileId, long version, Connection conn) throws SQLException {
		FileDiffTrunk fdt = null;
		PreparedStatement stmt = null;
		
		ResultSet rset = null;
		logger.debug("Fetch FileDiffTrunk by Version:" + version);
		try {
			try {
				stmt = conn.prepareStatement(QUERYFILEDIFFTRUNKBYVERSION);
				stmt.setLong(1, fileId);
				stmt.setLong(2, version);

				logger.debug("SQL:" + QUERYFILEDIFFTRUNKBYVERSION);
				rset = stmt.executeQuery();

				// Only the first row is read, and any further rows are ignored.
				if(rset.next()) {
					fdt = getAllRows(rset);
					logger.debug("Fetch FileDiffTrunk OK");
				}
				else
					logger.debug("Fetch FileDiffTrunk None");
				
			} catch (SQLException e) {
				logger.warn("Fetch FileDiffTrunk Fail : " + e.getMessage());
				throw e;
			}
		}
		finally
		{
			DBUtils.close(stmt, rset);
		}
		return fdt;
	}
	
	public static List<FileDiffTrunk> getBunchFileDiffTrunkByVersion(long fileId, long version) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return getBunchFileDiffTrunkByVersion(fileId, version, conn);
		}
		finally
		{
			DBUtils.close(conn);
		}
	}
	
	/**
	 * Returns a list in descending version order, empty when no version is at or above the given
	 * one; the caller's connection is not closed.
	 */
	public static List<FileDiffTrunk> getBunchFileDiffTrunkByVersion(long fileId, long version, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		
		List<FileDiffTrunk> fdList = null;
		try
		{
			int i = 0;
			stmt = conn.prepareStatement(GET_BUNCH_FILEDIFFTRUNK_BY_VERSION);
			stmt.setLong(++i, fileId);
			stmt.setLong(++i, version);
			rset = stmt.executeQuery();
			
			if(rset != null)
			{
				fdList = new ArrayList<FileDiffTrunk>();
				
				while(rset.next())
				{
					FileDiffTrunk fd = getAllRows(rset);
					fdList.add(fd);
				}
				
				logger.info("Fetch records:"+ fdList.size());
			}
			else
			{
				logger.info("No record");
			}
		}
		finally
		{
			DBUtils.close(stmt, rset);
		}
		
		return fdList;
	}
	
	/**
	 * Maps only the row the cursor is on, so callers must have moved it with next() first; the
	 * column names rely on a SELECT * over FileDiffTrunkTable, which both version queries use.
	 */
	private static FileDiffTrunk getAllRows(ResultSet rset) throws SQLException {
		FileDiffTrunk fd = new FileDiffTrunk();
		fd.setId(rset.getLong("ID"));
		fd.setFileId(rset.getLong("FileId"));
		fd.setVersion(rset.getLong("Version"));
		fd.setFolderPath1(rset.getString("TrunkFolderPath1"));
		fd.setFolderPath2(rset.getString("TrunkFolderPath2"));
		fd.setFileSize(rset.getLong("FileSize"));
		fd.setCreateTime(rset.getTimestamp("CreateTime"));
		return fd;
	}
}
