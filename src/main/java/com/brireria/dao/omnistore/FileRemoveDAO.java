/*
 * Soft-deletes a user file: removeFile loads the file row, marks it deleted, lowers the reference
 * count of its checksum, and then passes the file id to cleanupMultiVersionFileData for its
 * FileDiffTrunkTable rows. The cleanup copies trunk paths that have no CSID into
 * RecycledLocations, lowers checksumtable counts for trunk rows that do have a csid, and deletes
 * the trunk rows. Both transactional methods save the connection's auto-commit flag, turn it off,
 * commit or roll back, and restore the flag in finally. The private statement helpers and
 * decreaseChecksumCount only run SQL on the caller's connection and leave transaction control to
 * it.
 */
package com.brireria.dao.omnistore;

import com.zallenor.dao.omnistore.model.BaseUserFileModelDAO;
import com.zallenor.dao.omnistore.model.UserFileModel;
import com.zallenor.utils.DBUtils;
import com.zallenor.utils.StringUtils;
import com.zallenor.utils.log.Log4JUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import org.apache.log4j.Logger;

public class FileRemoveDAO {
	private static final Logger log = Log4JUtils.getLogger(FileRemoveDAO.class);

	private static FileRemoveDAO _instance = new FileRemoveDAO();

	public static FileRemoveDAO getInstance() {
		return _instance;
	}

	private FileRemoveDAO() {
	}

	public boolean removeFile(Connection conn, long fileid) throws SQLException {
		// The caller's auto-commit setting is captured before any work so the finally can put it
		// back; the findById lookup also runs under that original setting.
		boolean autoCommit = conn.getAutoCommit();
		UserFileModel file = BaseUserFileModelDAO.getInstance().findById(conn, fileid);
		log.trace("fileid:" + fileid + " file:" + file);
		// A missing row or one already flagged deleted returns false before auto-commit is
		// switched off, so there is nothing to roll back.
		if (file == null || file.getIsDeleted()) {
			return false;
		}

		try {
			conn.setAutoCommit(false);
			// mark file as deleted in userfiletable

			int ret = updateFileToDeleted(conn, file);

			// Zero means no row matched the account, fileid and not-yet-deleted guards; returning
			// here skips the checksum and trunk steps, and the finally restores auto-commit with
			// no pending changes.
			if (ret <= 0)
				return false;

			// decrease csid
			if (file.getCSID() != null) {
				// getCSID() is checked for null before it is unboxed into the long parameter; the
				// count drops by one for the single reference this file row held.
				int update = decreaseChecksumCount(conn, file.getCSID());
				log.info(update + " csid update file:" + fileid);
			}
			else {
				log.info("csid is null for file:" + fileid);
			}

			// move FileDiffTrunkTable records to RecycledLocations and delete them
			cleanupMultiVersionFileData(conn, fileid);

			conn.commit();
			return true;
		}
		catch (SQLException e) {
			// Rollback undoes the deleted mark and the checksum decrement together, then the
			// original exception reaches the caller.
			conn.rollback();
			throw e;
		}
		finally {
			conn.setAutoCommit(autoCommit);
		}
	}

	/**
	 * When called from removeFile, the saved flag is already false, so the commit below also
	 * commits the caller's pending updates and the finally leaves auto-commit off.
	 */
	public void cleanupMultiVersionFileData(Connection conn, long fileid) throws SQLException {
		boolean autoCommit = conn.getAutoCommit();

		try {
			conn.setAutoCommit(false);

			// insert FileDiffTrunkTable into RecycledLocations
			int insert = insertDiffTrunkIntoRecycledLocations(conn, fileid, true, false);
			insert += insertDiffTrunkIntoRecycledLocations(conn, fileid, false, false);
			log.info(StringUtils.objcat(insert, " INSERT INTO RecycledLocations for fileid:", fileid));

			// update checksumtable count = count -1
			int update = updateChecksumTableByTrunkTableCSID(conn, fileid);
			log.info(update + " checksumtable update by trunk table file:" + fileid);

			// delete FileDiffTrunkTable record
			int delete = deleteFileDiffTrunk(conn, fileid);
			log.info(StringUtils.objcat(delete, " DELETE FROM FileDiffTrunkModel for fileid:", fileid));
			conn.commit();
		}
		catch (SQLException e) {
			conn.rollback();
			throw e;
		}
		finally {
			conn.setAutoCommit(autoCommit);
		}
	}

	/**
	 * Builds an INSERT ... SELECT over the file's trunk rows whose CSID is null; isfolder picks
	 * LIKE or NOT LIKE plus the IsFolder literal, linux picks '/' or '\' as the trailing
	 * separator. Example: isfolder true, linux false ends the query with TrunkFolderPath1 like
	 * '%\'. Returns the inserted row count.
	 */
	private static int insertDiffTrunkIntoRecycledLocations(Connection conn, long fileid, boolean isfolder, boolean linux) throws SQLException {
		PreparedStatement stmt = null;
		try {
			StringBuilder sb = new StringBuilder("INSERT INTO RecycledLocations ([Time],Location1,Location2,IsFolder) ");
			sb.append("SELECT GETDATE(),fdt.TrunkFolderPath1,fdt.TrunkFolderPath2,").append(isfolder ? "1" : "0");
			sb.append(" FROM FileDiffTrunkTable fdt WHERE FileId = ? AND fdt.CSID is null and TrunkFolderPath1 ").append(isfolder ? " like " : " not like");
			sb.append(linux ? "'%/'" : "'%\\'");
			stmt = conn.prepareStatement(sb.toString());
			stmt.setLong(1, fileid);
			return stmt.executeUpdate();
		}
		catch (SQLException e) {
			// The new exception carries the fileid and the original message and stack trace, but
			// not the cause, SQLState or vendor error code; the other helpers wrap the same way.
			SQLException sqle = new SQLException(StringUtils.objcat("failed to INSERT INTO RecycledLocations fileid:", fileid, " message:", e.getMessage()));
			sqle.setStackTrace(e.getStackTrace());
			throw sqle;
		}
		finally {
			DBUtils.closeQuietly(stmt);
		}
	}

	private static int updateChecksumTableByTrunkTableCSID(Connection conn, long fileid) throws SQLException {
		PreparedStatement stmt = null;
		try {
			// Each trunk row of the file decreases its checksum count by one, so a csid shared by two
			// trunk rows of the file drops by two.
			stmt = conn.prepareStatement("UPDATE checksumtable SET count = count - t.cnt FROM checksumtable INNER JOIN (SELECT csid, COUNT(*) AS cnt FROM filedifftrunktable WHERE fileid = ? GROUP BY csid) t on checksumtable.csid = t.csid ");
			stmt.setLong(1, fileid);
			return stmt.executeUpdate();
		}
		catch (SQLException e) {
			SQLException sqle = new SQLException(StringUtils.objcat("failed to update checksumtable for fileid:", fileid, " message:", e.getMessage()));
			sqle.setStackTrace(e.getStackTrace());
			throw sqle;
		}
		finally {
			DBUtils.closeQuietly(stmt);
		}
	}

	private static int deleteFileDiffTrunk(Connection conn, long fileid) throws SQLException {
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement("DELETE FROM FileDiffTrunkTable WHERE FileId = ?");
			stmt.setLong(1, fileid);
			return stmt.executeUpdate();
		}
		catch (SQLException e) {
			SQLException sqle = new SQLException(StringUtils.objcat("failed to DELETE FROM FileDiffTrunkTable fileid:", fileid, " message:", e.getMessage()));
			sqle.setStackTrace(e.getStackTrace());
			throw sqle;
		}
		finally {
			DBUtils.closeQuietly(stmt);
		}
	}

	/**
	 * Returns the number of checksumtable rows with this csid, each lowered by one; it does not
	 * change auto-commit.
	 */
	public static int decreaseChecksumCount(Connection conn, long csid) throws SQLException {
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement("UPDATE checksumtable SET count = count - 1 WHERE csid = ?");
			stmt.setLong(1, csid);
			return stmt.executeUpdate();
		}
		catch (SQLException e) {
			SQLException sqle = new SQLException(StringUtils.objcat("failed to update checksumtable csid:", csid, " message:", e.getMessage()));
			sqle.setStackTrace(e.getStackTrace());
			throw sqle;
		}
		finally {
			DBUtils.closeQuietly(stmt);
		}
	}

	private static int updateFileToDeleted(Connection conn, UserFileModel file) throws SQLException {
		PreparedStatement stmt = null;
		try {
			int i = 1;
			// The WHERE guards make the update change nothing for a row already deleted or already
			// under -11, so removeFile sees 0 and reports false.
			stmt = conn.prepareStatement("UPDATE userfiletable SET IsDeleted = 1, Parent = -11, RootFolderId = -11, Time = GETDATE() " + "WHERE account = ? AND fileid = ? " + "AND IsDeleted != 1 AND Parent != -11 AND (RootFolderId is null or RootFolderId != -11)");
			stmt.setLong(i++, file.getAccount());
			stmt.setLong(i++, file.getFileId());
			return stmt.executeUpdate();
		}
		catch (SQLException e) {
			SQLException sqle = new SQLException(StringUtils.objcat("failed to update file:", file, " message:", e.getMessage()));
			sqle.setStackTrace(e.getStackTrace());
			throw sqle;
		}
		finally {
			DBUtils.closeQuietly(stmt);
		}
	}

}
