/*
 * Stores per-account marks on files and folders in the FsEntryMark table, one row per combination
 * of Account, IsFolder and EntryId. Each operation comes in two overloads. One takes a connection
 * from ConnectionUtil and releases it in its finally block. The other runs on a connection the
 * caller supplies and leaves it open, so several calls can share that connection. No method
 * combines the steps, so a caller setting a mark checks for an existing row first and then calls
 * either the update or the insert method.
 */
package net.obmevia.dao.omnistore;

import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import org.apache.log4j.Logger;

public class FsEntryMarkDAO {
	private static Logger logger = Logger.getLogger(FsEntryMarkDAO.class);
	/**
	 * The check, update and delete queries bind their key parameters in the order Account,
	 * IsFolder, EntryId, which is why folderid is set last in those methods.
	 */
	private static String CHECKMARKEXISTED = "SELECT * FROM FsEntryMark WHERE Account =? AND IsFolder =? AND EntryId =?";
	private static String UPDATEMARK = "UPDATE FsEntryMark SET Marks =? WHERE Account =? AND IsFolder =? AND EntryId =?";
	/**
	 * Column order here differs from the key queries: the entry id is the second parameter and the
	 * folder flag the third.
	 */
	private static String INSERTMARK = "INSERT INTO FsEntryMark (Account, EntryId, IsFolder, Marks, EntryOwnerAccount) VALUES (?, ?, ?, ?, ?)";
	private static String DELETEMARK = "DELETE FROM FsEntryMark WHERE Account =? AND IsFolder =? AND EntryId =?";

	/**
	 * Opens and closes its own connection for this single query; the overload taking a Connection
	 * lets a caller reuse one connection across several calls.
	 */
	public static boolean checkMarkExistedByAccount(long account,
			long folderid, int isFolder) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			logger.trace("setEntryMark checkMarkExistedByAccount conn open!");
			return checkMarkExistedByAccount(account, folderid, isFolder, conn);
		} finally {
			DBUtils.close(conn);
			logger.trace("setEntryMark checkMarkExistedByAccount conn close!");
		}
	}

	/**
	 * Returns true as soon as one row matches the key; further rows for the same key are not
	 * counted.
	 */
	public static boolean checkMarkExistedByAccount(long account,
			long folderid, int isFolder, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			int i = 0;
			stmt = conn.prepareStatement(CHECKMARKEXISTED);
			i++;
			stmt.setLong(i, account);
			i++;
			stmt.setInt(i, isFolder);
			i++;
			stmt.setLong(i, folderid);
			rset = stmt.executeQuery();
			if ((rset != null) && (rset.next())) {
				return true;
			} else {
				return false;
			}
		} finally {
			DBUtils.close(stmt, rset);
		}
	}

	public static int updateMarkByAccount(long account, long folderid,
			int isFolder, String mark) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			logger.trace("setEntryMark updateMarkByAccount conn open!");
			return updateMarkByAccount(account, folderid, isFolder, mark, conn);
		} finally {
			DBUtils.close(conn);
			logger.trace("setEntryMark updateMarkByAccount conn close!");
		}
	}

	/**
	 * Returns the JDBC update count, so 0 means no mark row existed for this key and nothing was
	 * written.
	 */
	public static int updateMarkByAccount(long account, long folderid,
			int isFolder, String mark, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			int i = 0;
			stmt = conn.prepareStatement(UPDATEMARK);
			i++;
			stmt.setString(i, mark);
			i++;
			stmt.setLong(i, account);
			i++;
			stmt.setInt(i, isFolder);
			i++;
			stmt.setLong(i, folderid);
			return stmt.executeUpdate();
		} finally {
			DBUtils.close(stmt, rset);
		}
	}

	public static int insertMarkByAccount(long operateAccount, long folderid,
			int isFolder, String mark, long entryOwnerAccount)
			throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			logger.trace("setEntryMark insertMarkByAccount conn open!");
			return insertMarkByAccount(operateAccount, folderid, isFolder,
					mark, entryOwnerAccount, conn);
		} finally {
			DBUtils.close(conn);
			logger.trace("setEntryMark insertMarkByAccount conn close!");
		}
	}

	/**
	 * operateAccount fills the Account column of the new row, while entryOwnerAccount is stored
	 * only when it differs from it.
	 */
	public static int insertMarkByAccount(long operateAccount, long folderid,
			int isFolder, String mark, long entryOwnerAccount, Connection conn)
			throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			int i = 0;
			stmt = conn.prepareStatement(INSERTMARK);
			i++;
			stmt.setLong(i, operateAccount);
			i++;
			stmt.setLong(i, folderid);
			i++;
			stmt.setInt(i, isFolder);
			i++;
			stmt.setString(i, mark);
			// The owner column stays empty when the operator owns the entry
			if (operateAccount == entryOwnerAccount) {
				i++;
				stmt.setNull(i, Types.BIGINT);
			} else {
				i++;
				stmt.setLong(i, entryOwnerAccount);
			}
			return stmt.executeUpdate();
		} finally {
			DBUtils.close(stmt, rset);
		}
	}

	public static int deleteMarkByAccount(long account, long folderid,
			int isFolder) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			logger.trace("setEntryMark deleteMarkByAccount conn open!");
			return deleteMarkByAccount(account, folderid, isFolder, conn);
		} finally {
			DBUtils.close(conn);
			logger.trace("setEntryMark deleteMarkByAccount conn close!");
		}
	}

	/**
	 * Returns the number of rows deleted; a key with no row is not an error and yields 0.
	 */
	public static int deleteMarkByAccount(long account, long folderid,
			int isFolder, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			int i = 0;
			stmt = conn.prepareStatement(DELETEMARK);
			i++;
			stmt.setLong(i, account);
			i++;
			stmt.setInt(i, isFolder);
			i++;
			stmt.setLong(i, folderid);
			return stmt.executeUpdate();
		} finally {
			DBUtils.close(stmt, rset);
		}
	}
}
