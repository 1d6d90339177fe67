/*
 * Carries out one pending folder deletion over a single JDBC connection. processFolder is the
 * entry point: it decides whether the folder is a backup folder, selects the folder's files
 * according to its deletion flags, and marks each file deleted, committing per file with a
 * checksum decrement and multi-version cleanup. Last, in one transaction, it deletes or flags the
 * folder row and removes its pendingdeletefolder row. The transactional steps switch auto-commit
 * off and restore the caller's setting afterwards.
 */
package com.brireria.tools.asyncdelete;

import com.brireria.dao.omnistore.FileRemoveDAO;
import com.zallenor.utils.DBUtils;
import com.zallenor.utils.StringUtils;
import com.zallenor.utils.log.Log4JUtils;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

public class DBHelper {
	private static final Logger log = Log4JUtils
			.getLogger(XFolderCleaner.class);

	/**
	 * The database is set by the system properties dbhelper.jdbc.url, dbhelper.jdbc.username and
	 * dbhelper.jdbc.password; the values written here are only their defaults.
	 */
	private static Connection getConnection() throws SQLException {
		return DriverManager.getConnection(
				System.getProperty("dbhelper.jdbc.url", "jdbc:sqlserver://192.168.1.225:1433;databaseName=dev_store2"),
				System.getProperty("dbhelper.jdbc.username", "omnistore"),
				System.getProperty("dbhelper.jdbc.password", "PASSWORD"));
	}

	/**
	 * Runs processFolder once for account 1, folder 1, with the folder marked deleted and its
	 * files to be marked deleted; with IsDeleted 1, getFileids ignores the epoch timestamp.
	 */
	public static void main(String... args) throws Exception {
		System.out.println("INIT");
		Connection conn = null;
		try {
			conn = getConnection();
			XFolder folder = new XFolder(1, 1);
			folder.setIsOrigDeleted(0);
			folder.setIsDeleted(1);
			folder.setFileIsOrigDeleted(0);
			folder.setFileIsDeleted(1);
			folder.setLastModifiedTime(new Timestamp(0));
			processFolder(conn, folder);
		} finally {
			DBUtils.closeQuietly(conn);
		}
		System.out.println("FINI");
	}

	/**
	 * Returns null only when selectFolderIsBackup finds no UserFolderTable row, which
	 * processFolder treats as a folder it cannot process.
	 */
	private static Boolean getFolderIsBackup(Connection conn, XFolder folder)
			throws SQLException {
		// folder -3 always counts as a backup folder, other non-positive ids never do
		if (folder.getFolderid() == -3) {
			return true;
		}
		if (folder.getFolderid() <= 0) {
			return false;
		}
		return selectFolderIsBackup(conn, folder);
	}

	/**
	 * Returns the number of pendingdeletefolder rows removed, or 0 when the folder is parked; SQL
	 * errors propagate after the failing step rolls back its uncommitted work.
	 */
	static int processFolder(Connection conn, XFolder folder)
			throws SQLException {
		Boolean isbackup = getFolderIsBackup(conn, folder);
		if (isbackup == null) {
			log.error("unable to found IsBackupFolder for folder:" + folder);
			// Status 999 takes the row out of the status = 0 selection in
			// FolderCleanupDaemon.enqueueCleaner; the pending row is kept and no file is touched.
			updatePendingDeleteFolderStatus(conn, folder, 999);
			return 0;
		}
		// Must be set before processFileList, which picks the backup or normal path from it.
		folder.setIsbackupFolder(isbackup);
		List<XFile> filelist = getFileids(conn, folder);
		processFileList(conn, folder, filelist);
		return deleteFolder(conn, folder);
	}

	/**
	 * Logs and swallows SQL errors, returning 0, so a failed status update does not stop
	 * processFolder.
	 */
	private static int updatePendingDeleteFolderStatus(Connection conn,
			XFolder folder, int status) {
		PreparedStatement stmt = null;
		try {
			stmt = conn
					.prepareStatement("UPDATE pendingdeletefolder SET status = ? WHERE account = ? AND folderid = ?");
			stmt.setInt(1, status);
			stmt.setLong(2, folder.getAccount());
			stmt.setLong(3, folder.getFolderid());
			return stmt.executeUpdate();
		} catch (SQLException e) {
			log.warn(
					StringUtils.objcat("failed to UPDATE pendingdeletefolder"
							+ " SET status folder:", folder), e);
			return 0;
		} finally {
			DBUtils.closeQuietly(stmt);
		}
	}

	private static Boolean selectFolderIsBackup(Connection conn, XFolder folder)
			throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			stmt = conn
					.prepareStatement("SELECT IsBackupFolder FROM UserFolderTable WHERE Account = ? AND FolderId = ?");
			stmt.setLong(1, folder.getAccount());
			stmt.setLong(2, folder.getFolderid());
			rset = stmt.executeQuery();
			// No row yields null rather than false, so a missing folder can be told apart from a
			// non-backup one.
			if (!rset.next()) {
				return null;
			}
			return rset.getBoolean("IsBackupFolder");
		} catch (SQLException e) {
			// Rethrown with the folder in the message and the original stack trace, but without
			// SQLState or vendor code; the helpers below follow the same pattern.
			SQLException sqle = new SQLException(
					"failed to UPDATE UserFolderTable folder:" + folder
							+ " msg:" + e.getMessage());
			sqle.setStackTrace(e.getStackTrace());
			throw sqle;
		} finally {
			DBUtils.closeQuietly(stmt, rset);
		}
	}

	/**
	 * Folder change and pending-row delete commit or roll back together. IsDeleted 1 deletes the
	 * folder row; otherwise IsOrigDeleted 1 writes that flag; with neither, only the pending row
	 * goes.
	 */
	private static int deleteFolder(Connection conn, XFolder folder)
			throws SQLException {
		boolean autocommit = conn.getAutoCommit();
		try {
			conn.setAutoCommit(false);
			if (folder.getIsDeleted() == 1) {
				int ret = deleteUserFolder(conn, folder);
				if (ret > 0) {
					log.info("delete folder:" + folder);
				}
			} else if (folder.getIsOrigDeleted() == 1) {
				int ret = updateBackupFolderIsOrigDeleted(conn, folder);
				if (ret > 0) {
					log.info("updateBackupFolderIsOrigDeleted folder:" + folder);
				}
			}
			int ret = deletePendingFolder(conn, folder);
			conn.commit();
			return ret;
		} catch (SQLException e) {
			conn.rollback();
			throw e;
		} finally {
			conn.setAutoCommit(autocommit);
		}
	}

	/**
	 * Only reached when IsOrigDeleted is 1 and IsDeleted is not, so the value written is 1.
	 */
	private static int updateBackupFolderIsOrigDeleted(Connection conn,
			XFolder folder) throws SQLException {
		PreparedStatement stmt = null;
		try {
			stmt = conn
					.prepareStatement("UPDATE UserFolderTable SET IsOrigDeleted = ? WHERE Account = ? AND FolderId = ?");
			stmt.setInt(1, folder.getIsOrigDeleted());
			stmt.setLong(2, folder.getAccount());
			stmt.setLong(3, folder.getFolderid());
			return stmt.executeUpdate();
		} catch (SQLException e) {
			SQLException sqle = new SQLException(
					"failed to UPDATE UserFolderTable folder:" + folder
							+ " msg:" + e.getMessage());
			sqle.setStackTrace(e.getStackTrace());
			throw sqle;
		} finally {
			DBUtils.closeQuietly(stmt);
		}
	}

	private static int deleteUserFolder(Connection conn, XFolder folder)
			throws SQLException {
		PreparedStatement stmt = null;
		try {
			// Rows whose parent is -11, the same value updateFileToDeleted writes into a deleted
			// file's Parent, are left in place.
			stmt = conn
					.prepareStatement(
							"DELETE FROM userfoldertable WHERE account = ? AND folderid = ? AND parent != -11");
			stmt.setLong(1, folder.getAccount());
			stmt.setLong(2, folder.getFolderid());
			return stmt.executeUpdate();
		} catch (SQLException e) {
			SQLException sqle = new SQLException(StringUtils.objcat(
					"failed to DELETE FROM userfoldertable folder:", folder,
					" message:", e.getMessage()));
			sqle.setStackTrace(e.getStackTrace());
			throw sqle;
		} finally {
			DBUtils.closeQuietly(stmt);
		}
	}

	private static int deletePendingFolder(Connection conn, XFolder folder)
			throws SQLException {
		PreparedStatement stmt = null;
		try {
			stmt = conn
					.prepareStatement("DELETE FROM pendingdeletefolder WHERE account = ? AND folderid = ?");
			stmt.setLong(1, folder.getAccount());
			stmt.setLong(2, folder.getFolderid());
			return stmt.executeUpdate();
		} catch (SQLException e) {
			SQLException sqle = new SQLException(StringUtils.objcat(
					"failed to DELETE FROM pendingdeletefolder folder:",
					folder, " message:", e.getMessage()));
			sqle.setStackTrace(e.getStackTrace());
			throw sqle;
		} finally {
			DBUtils.closeQuietly(stmt);
		}
	}

	/**
	 * Picks one of three queries from the folder flags; every file takes its target flags from the
	 * folder's FileIsDeleted and FileIsOrigDeleted, not from its own row. Returns an empty list
	 * when nothing matches.
	 */
	private static List<XFile> getFileids(Connection conn, XFolder folder)
			throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		List<XFile> files = new LinkedList<XFile>();
		try {
			// A deleted folder takes every file not yet marked deleted, regardless of time.
			if (folder.getIsDeleted() == 1) {
				stmt = conn
						.prepareStatement("SELECT fileid, isbackupfile, CSID FROM userfiletable WHERE account = ? AND parent = ? AND IsDeleted = 0");
				stmt.setLong(1, folder.getAccount());
				stmt.setLong(2, folder.getFolderid());

			} else if (folder.getIsOrigDeleted() == 0
					&& folder.getIsDeleted() == 0) {
				if (folder.getFileIsDeleted() == 1) {
					stmt = conn
							.prepareStatement("SELECT fileid, isbackupfile, CSID FROM userfiletable WHERE account = ? AND parent = ? AND (IsDeleted = 1 AND [time] >= ?)");
					stmt.setLong(1, folder.getAccount());
					stmt.setLong(2, folder.getFolderid());
					stmt.setTimestamp(3, folder.getLastModifiedTime());
				} else {
					stmt = conn
							.prepareStatement("SELECT fileid, isbackupfile, CSID FROM userfiletable WHERE account = ? AND parent = ? AND (IsOrigDeleted = 1 AND [time] >= ?)");
					stmt.setLong(1, folder.getAccount());
					stmt.setLong(2, folder.getFolderid());
					stmt.setTimestamp(3, folder.getLastModifiedTime());
				}
			} else {
				stmt = conn
						.prepareStatement("SELECT fileid, isbackupfile, CSID FROM userfiletable WHERE account = ? AND parent = ? AND IsOrigDeleted = 0");
				stmt.setLong(1, folder.getAccount());
				stmt.setLong(2, folder.getFolderid());
			}
			rset = stmt.executeQuery();
			while (rset.next()) {
				XFile file = new XFile();
				file.setAccount(folder.getAccount());
				file.setParent(folder.getFolderid());
				file.setFileid(rset.getLong("fileid"));
				file.setIsBackupFile(rset.getBoolean("isbackupfile"));
				// getLong returns 0 for SQL NULL, so wasNull keeps a null CSID, which
				// updateChecksumTable then skips.
				long csid = rset.getLong("CSID");
				file.setCSID(rset.wasNull() ? null : csid);
				file.setIsDeleted(folder.getFileIsDeleted());
				file.setIsOrigDeleted(folder.getFileIsOrigDeleted());
				files.add(file);
			}
			log.trace(files.size() + " files found in folder:" + folder);
			return files;
		} finally {
			DBUtils.closeQuietly(stmt, rset);
		}
	}

	private static void processFileList(Connection conn, XFolder folder,
			List<XFile> filelist) throws SQLException {
		if (folder.getIsbackupFolder()) {
			updateBackupFileListToDeleted(conn, folder, filelist);
		} else {
			updateNormalFileListToDeleted(conn, folder, filelist);
		}
	}

	/**
	 * Commits only after a file whose IsDeleted target is 1 and whose row was updated, following
	 * its checksum decrement and multi-version cleanup; returns the summed update counts of those
	 * files.
	 */
	private static int updateBackupFileListToDeleted(Connection conn,
			XFolder folder, List<XFile> filelist) throws SQLException {
		boolean autocommit = conn.getAutoCommit();
		int count = 0;
		try {
			conn.setAutoCommit(false);
			for (XFile file : filelist) {
				log.trace("proc backup file id:" + file.getFileid()
						+ " folder:" + folder.getFolderid());
				int ret = updateFileToDeleted(conn, folder, file);
				if (file.getIsDeleted() == 1 && ret > 0) {
					updateChecksumTable(conn, file);
					FileRemoveDAO.getInstance().cleanupMultiVersionFileData(
							conn, file.getFileid());
					conn.commit();
					count += ret;
				}
				log.trace("done normalfile id:" + file.getFileid()
						+ " folder:" + folder.getFolderid());
			}
			return count;
		} catch (SQLException e) {
			conn.rollback();
			throw e;
		} finally {
			conn.setAutoCommit(autocommit);
		}
	}

	/**
	 * Same loop as the backup path, except that every file whose row was updated gets the checksum
	 * decrement, cleanup and commit, whatever its flags.
	 */
	private static int updateNormalFileListToDeleted(Connection conn,
			XFolder folder, List<XFile> filelist) throws SQLException {
		boolean autocommit = conn.getAutoCommit();
		int count = 0;
		try {
			conn.setAutoCommit(false);
			for (XFile file : filelist) {
				log.trace("proc normal file id:" + file.getFileid()
						+ " folder:" + folder.getFolderid());
				int ret = updateFileToDeleted(conn, folder, file);
				if (ret > 0) {
					updateChecksumTable(conn, file);
					FileRemoveDAO.getInstance().cleanupMultiVersionFileData(
							conn, file.getFileid());
					conn.commit();
					count += ret;
				}
				log.trace("done normal file id:" + file.getFileid()
						+ " folder:" + folder.getFolderid());
			}
			return count;
		} catch (SQLException e) {
			conn.rollback();
			throw e;
		} finally {
			conn.setAutoCommit(autocommit);
		}
	}

	/**
	 * Lowers the checksum row's count by one per file; a null CSID is logged and skipped with 0.
	 */
	private static int updateChecksumTable(Connection conn, XFile file)
			throws SQLException {
		if (file.getCSID() == null) {
			log.info("CSID is null on file:" + file);
			return 0;
		}
		PreparedStatement stmt = null;
		try {
			stmt = conn
					.prepareStatement("UPDATE checksumtable SET count = count - 1 WHERE csid = ?");
			stmt.setLong(1, file.getCSID());
			return stmt.executeUpdate();
		} catch (SQLException e) {
			SQLException sqle = new SQLException(StringUtils.objcat(
					"failed to update checksumtable file:", file, " message:",
					e.getMessage()));
			sqle.setStackTrace(e.getStackTrace());
			throw sqle;
		} finally {
			DBUtils.closeQuietly(stmt);
		}
	}

	/**
	 * Builds the UPDATE from the file's two target flags; i tracks the next parameter slot, so
	 * account and fileid bind to slots 3 and 4 when both flags are 1, and 2 and 3 otherwise.
	 * Returns 0 without a statement when neither flag is 1.
	 */
	private static int updateFileToDeleted(Connection conn, XFolder folder,
			XFile file) throws SQLException {
		PreparedStatement stmt = null;
		try {
			int i = 1;
			if (file.getIsOrigDeleted() == 1 && file.getIsDeleted() == 1) {
				log.info("update IsDeleted and IsOrigDeleted on file:" + file);
				stmt = conn
						.prepareStatement("UPDATE userfiletable SET IsDeleted = ?, IsOrigDeleted = ?, Parent = -11, RootFolderId = -11, [time] = {fn NOW()} WHERE account = ? AND fileid = ?");
				stmt.setInt(i++, file.getIsDeleted());
				stmt.setInt(i++, file.getIsOrigDeleted());
			} else if (file.getIsOrigDeleted() == 1 && file.getIsDeleted() != 1) {
				log.info("update IsOrigDeleted on file:" + file);
				stmt = conn
						.prepareStatement("UPDATE userfiletable SET IsOrigDeleted = ?, [time] = ? WHERE account = ? AND fileid = ?");
				stmt.setInt(i++, file.getIsOrigDeleted());
				// One millisecond before the folder's LastModifiedTime, e.g. 10:00:00.000 becomes
				// 09:59:59.999, so getFileids' [time] >= LastModifiedTime query no longer matches
				// the file.
				stmt.setTimestamp(i++,
						new Timestamp(folder.getLastModifiedTime().getTime() - 1));
			} else if (file.getIsOrigDeleted() != 1 && file.getIsDeleted() == 1) {
				log.info("update IsDeleted on file:" + file);
				stmt = conn
						.prepareStatement("UPDATE userfiletable SET IsDeleted = ?, Parent = -11, RootFolderId = -11, [time] = {fn NOW()} WHERE account = ? AND fileid = ?");
				stmt.setInt(i++, file.getIsDeleted());
			} else {
				log.info("no need to update for file:" + file);
				return 0;
			}
			stmt.setLong(i++, file.getAccount());
			stmt.setLong(i++, file.getFileid());
			return stmt.executeUpdate();
		} catch (SQLException e) {
			SQLException sqle = new SQLException(StringUtils.objcat(
					"failed to update file:", file, " message:",
					e.getMessage()));
			sqle.setStackTrace(e.getStackTrace());
			throw sqle;
		} finally {
			DBUtils.closeQuietly(stmt);
		}
	}
}
