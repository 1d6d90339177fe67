/*
 * Reads per-language default folder rows from UserDefaultFolders. Each lookup comes in two forms.
 * One borrows a caller's connection and leaves it open. The other gets a connection from
 * ConnectionUtil, delegates to the first form and closes the connection in a finally block. The
 * list query keeps only rows whose parent is 0, while the count query covers every row for the
 * language.
 */
package net.obmevia.dao.omnistore;

import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import net.obmevia.dao.omnistore.modal.UserDefaultFoldersModal;

public class UserDefaultFoldersDAO {
	
	/**
	 * The only bound parameter is the language; parent is fixed at 0 in the SQL, so only top-level
	 * rows come back.
	 */
	private static final String SELECTBY_LANGUAGE_AND_PARENT ="SELECT * FROM UserDefaultFolders WITH (NOLOCK) where language = ? and parent = 0";
	private static final String SELECTBY_LANGUAGE ="SELECT COUNT(idx) AS Number FROM UserDefaultFolders WITH (NOLOCK) where language = ?";
	
	public static ArrayList<UserDefaultFoldersModal> getUserDefaultFoldersByLanguage(
			String language) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return getUserDefaultFoldersByLanguage(language, conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}

	public static ArrayList<UserDefaultFoldersModal> getUserDefaultFoldersByLanguage(
			String language, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		ArrayList<UserDefaultFoldersModal> list = new ArrayList<UserDefaultFoldersModal>();
		try {
			int i = 0;
			stmt = conn.prepareStatement(SELECTBY_LANGUAGE_AND_PARENT);
			stmt.setString(++i, language);
			rset = stmt.executeQuery();
			while (rset.next()) {
				// Column values go into the constructor by position: language, parent,
				// base64Parent, folderDisplay, base64Display, isShared, RawFolderName. Reordering
				// either side changes which field receives which value.
				UserDefaultFoldersModal userDefaultFolder = new UserDefaultFoldersModal(rset.getString("language"), rset
						.getLong("parent"), rset.getLong("base64Parent"), rset
						.getString("folderDisplay"), rset
						.getString("base64Display"), rset
						.getBoolean("isShared"), rset
						.getString("RawFolderName"));

				list.add(userDefaultFolder);
			}
			// When the language has no matching rows, an empty list comes back, not null.
			return list;
		} finally {
			DBUtils.closeQuietly(stmt, rset);
		}
	}
	
	/**
	 * 確認Language是否存在
	 */
	public static boolean checkLanguage(String language) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return checkLanguage(language, conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}

	public static boolean checkLanguage(String language, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			int i = 0;
			stmt = conn.prepareStatement(SELECTBY_LANGUAGE);
			stmt.setString(++i, language);
			rset = stmt.executeQuery();

			// A COUNT without GROUP BY yields a row even when nothing matches, so "Number" decides
			// the result: a language with 3 rows gives true, and one with 0 rows gives false.
			if (rset.next()) {
				if(rset.getInt("Number") > 0)
					return true;
				else
					return false;

			}
			return false;
		} finally {
			DBUtils.closeQuietly(stmt, rset);
		}
	}

	
}
