/*
 * Lists the folders and files in one of an account's folders by calling the stored procedure
 * usp_getUserEntry with the account, folder and language. Each result row goes into a folder model
 * or a file model according to its IsFolder value. The method returns a two-element list: index 0
 * holds the folder list and index 1 the file list, and either may be empty. The overload without a
 * Connection opens its own connection and releases it.
 */
package net.obmevia.dao.omnistore;

import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import net.obmevia.dao.omnistore.modal.UserFileTable;
import net.obmevia.dao.omnistore.modal.UserFolderTable;

import org.apache.log4j.Logger;

public class GetUserEntryDAO {
	private static Logger logger = Logger.getLogger(GetUserEntryDAO.class);
	private static String GETUSERENTRY = "EXECUTE usp_getUserEntry ?,?,?";

	/**
	 * An SQLException is logged at warn level here and also inside the inner overload, so one
	 * failure writes two log lines before it is rethrown.
	 */
	public static ArrayList Usp_GetUserEntry(long account, String folder, String language) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return Usp_GetUserEntry(account, folder, language, conn);
		} catch (SQLException e) {
			logger.warn(e.getMessage());
			throw e;
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}

	public static ArrayList Usp_GetUserEntry(long account, String folder, String language, Connection conn) throws SQLException {
		ArrayList fflist = new ArrayList();
		ArrayList filelist = new ArrayList();
		ArrayList folist = new ArrayList();

		PreparedStatement stmt = null;
		ResultSet rset = null;
		logger.info("Fetch UserFileTable Table");
		try {
			int i = 0;
			stmt = conn.prepareStatement(GETUSERENTRY);
			i++;
			stmt.setLong(i, account);
			i++;
			stmt.setString(i, folder);
			i++;
			stmt.setString(i, language);
			rset = stmt.executeQuery();

			if (rset != null) {
				UserFileTable uft = null;
				UserFolderTable fo = null;
				while (rset.next()) {
					// Only the value 1 marks a folder; any other value, including SQL NULL (which
					// getInt reads as 0), is handled as a file.
					int isFolder = rset.getInt("IsFolder");
					if (isFolder == 1) {
						fo = new UserFolderTable();
						// System folders are left out of the listing
						if (!"system.downloadcenter.home.musicroot".equals(rset.getString("id")) 
								&& !"system.sync.root".equals(rset.getString("id"))) {
							// Folder ids are read as strings from the id column, while file ids
							// are read as long values from Id.
							fo.setFolderId(rset.getString("id"));
							fo.setDisplay(rset.getString("Display"));
							fo.setAttribute(rset.getString("Attribute"));
							fo.setIssharing(rset.getShort("IsSharing"));
							fo.setIsencrypted(rset.getShort("IsEncrypted"));
							fo.setIsbakfolder(rset.getShort("IsBackup"));
							fo.setIsorideleted(rset.getShort("IsOrigDeleted"));
							folist.add(fo);
						}
					} else {
						uft = new UserFileTable();
						uft.setFileid(rset.getLong("Id"));
						uft.setDisplay(rset.getString("Display"));
						// File size is read with getInt, so the stored value has to lie within int
						// range.
						uft.setFilesize(rset.getInt("FileSize"));
						uft.setAttribute(rset.getString("Attribute"));
						uft.setIsencrypted(rset.getInt("IsEncrypted"));
						uft.setIssharing(rset.getInt("IsSharing"));
						uft.setIsinfected(rset.getInt("IsInfected"));
						uft.setVersion(rset.getInt("Version"));
						uft.setFileextension(rset.getString("FileExtension"));
						uft.setRawfilename(rset.getString("RawFileName"));
						uft.setMimetype(rset.getString("MIMEType"));
						filelist.add(uft);
					}

				}
			}
			logger.info("Fetch UserFileTable Table OK");
		} catch (SQLException e) {
			logger.warn(e.getMessage());
			throw e;
		} finally {
			DBUtils.closeQuietly(null, stmt, rset);
		}
		// Callers depend on the order of these two adds: folders first, files second.
		fflist.add(folist);
		fflist.add(filelist);
		return fflist;
	}
}
