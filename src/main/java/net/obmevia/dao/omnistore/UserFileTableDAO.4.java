package net.obmevia.dao.omnistore;
import com.zallenor.utils.DBUtils;
import com.zallenor.utils.codec.Base64;

import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import net.obmevia.dao.omnistore.modal.UserFileTable;

import org.apache.log4j.Logger;

public class UserFileTableDAO {
	private static Logger logger = Logger.getLogger(UserFileTableDAO.class);
	private static String audio = "mp3";
	private static String photo = "jpg";
	private static String audioTxt = "music";
	private static String photoTxt = "photo";
	private static String othersTxt = "others";

	/**
	 * Builds the media view of a folder as a Hashtable. Keys are "isowner", "iseditable",
	 * "folderType", "count", "photolist" and "audiolist". Values are strings or lists of
	 * UserFileTable. It returns null only when getTempSize yields -1.
	 */
	public static Hashtable GetUserMediaFileImpl(long accountid, long folderid,
			long pagestart, long pageend, long pagesize, String locale,
			Connection conn) throws SQLException {
		long type = -1;
		String folderType = "";
		PreparedStatement stmt = null;
		ResultSet rset = null;
		Hashtable hashtbl = new Hashtable();
		if (FolderItemDAO.checkOwnFolder(accountid, folderid)) {
			hashtbl.put("isowner", "1");
		} else {
			hashtbl.put("isowner", "0");
		}
		try {
			String metadata = null;
			String token = null;
			String[] items = null;
			int iseditable = -1;
			List plist, alist;
			stmt = conn
					.prepareStatement("SELECT MetaData, IsEditable FROM PlayableFolderTable WHERE FolderId = ?");
			stmt.setLong(1, folderid);
			rset = stmt.executeQuery();
			if (rset != null) {
				while (rset.next()) {
					metadata = rset.getString("MetaData");
					// Metadata that contains "p!!" has an empty photo id list. It is treated as
					// having no metadata, so the folder's own files are queried below instead.
					if (metadata != null && metadata.indexOf("p!!") != -1) {
						metadata = null;
					}
					iseditable = rset.getInt("IsEditable");
				}
			}
			// "iseditable" is set only when PlayableFolderTable has a row for the folder. If
			// several rows match, the last one wins.
			if (iseditable != -1) {
				hashtbl.put("iseditable", iseditable + "");
			}

			if (metadata != null) {
				alist = new ArrayList();
				plist = new ArrayList();
				// "!"-separated tokens: "p" or "a" followed by a comma-separated id list
				String[] tokens = metadata.split("!");
				for (int i = 0; i < tokens.length; i++) {
					if (i + 1 < tokens.length) {
						token = tokens[i + 1];
						items = token.split(",");
						if ("p".equalsIgnoreCase(tokens[i])) {
							plist = toUFTList(items);
						} else if ("a".equalsIgnoreCase(tokens[i])) {
							alist = toUFTList(items);
						}
					}
				}
				// A single audio id of 0 means no track was chosen. It is replaced by the newest
				// mp3 in the system music root for the caller's locale.
				if (alist.size() == 1
						&& ((UserFileTable) alist.get(0)).getFileid() == 0) {
					alist = new ArrayList();
					stmt = conn
							.prepareStatement("SELECT TOP 1 fuf.fileid, fuf.display FROM FindUserFile fuf, (select realfolderid from SystemSharedEntityTable where language=? and vfid='system.downloadcenter.home.musicroot') sse WHERE fuf.parent = sse.realfolderid AND fuf.FileExtension = ? AND fuf.isDeleted = 0 AND (fuf.IsOrigDeleted=0 OR fuf.IsOrigDeleted IS NULL) ORDER BY fuf.time DESC");
					stmt.setString(1, locale);
					stmt.setString(2, audio);
					rset = stmt.executeQuery();
					if (rset != null) {
						while (rset.next()) {
							UserFileTable uft = new UserFileTable();
							uft.setFileid(rset.getLong("FileId"));
							uft.setDisplay(rset.getString("Display"));
							alist.add(uft);
						}
					}
				}

				List list = new ArrayList();
				long end = pageend;

				// Without photo ids the folder is reported as "others", and no lists are returned.
				if (plist.isEmpty()) {
					hashtbl.put("folderType", othersTxt);
					return hashtbl;
				} else {
					hashtbl.put("folderType", photoTxt);
					if (end > plist.size()) {
						end = plist.size();
					}
					// pagestart is 1-based and end is capped at the list size. For example,
					// pagestart 1, pageend 10 and 4 ids copy indices 0 to 3. A pagestart below 1
					// would index out of range.
					for (int i = (int) pagestart - 1; i < end; i++) {
						list.add(plist.get(i));
					}
					// "count" is the total number of photo ids, not the size of the page.
					hashtbl.put("count", plist.size() + "");
					list = getCount(plist, conn);
					hashtbl.put("photolist", plist);
				}
				hashtbl.put("audiolist", alist);

				return hashtbl;
			}

			// "which" is 0 when the folder holds at least one undeleted jpg, and -1 otherwise.
			stmt = conn
					.prepareStatement("SELECT CASE WHEN jpgtbl.cout = 0 THEN -1 ELSE 0 END AS which FROM (select count(*) as cout from userfiletable where parent=? and fileextension='jpg' AND isDeleted = 0 AND (IsOrigDeleted=0 OR IsOrigDeleted IS NULL) ) as jpgtbl");
			stmt.setLong(1, folderid);
			rset = stmt.executeQuery();
			if (rset != null) {
				while (rset.next()) {
					type = rset.getLong("which");
				}
			}
			if (type == 0) {
				folderType = photo;
				hashtbl.put("folderType", photoTxt);
			} else if (type == 1) {
				folderType = audio;
				hashtbl.put("folderType", audioTxt);
			} else if (type == -1) {
				// A folder without jpgs is still listed by its mp3 files but is reported as
				// "others".
				folderType = audio;
				hashtbl.put("folderType", othersTxt);
			}

			// The page size comes from getTempSize and overrides the caller's pagesize and
			// pageend. Because pageend equals pagesize, page is 1 whenever pagesize is non-zero.
			pagesize = getTempSize(folderType, folderid, conn);
			pageend = pagesize;

			long page = -1;
			if (pagestart == -1 || pageend == -1) {
				return null;
			}

			// A page size of 0 leaves page at -1.
			if (pagesize != 0) {
				page = pageend / pagesize;
			}

			// With pagesize 20 and page 1, the inner TOP (20*(1-1)) excludes nothing. The outer
			// TOP 20 then returns the first 20 files by time. The folder id and extension are
			// concatenated into the SQL text.
			String s = "SELECT TOP "
					+ pagesize
					+ " * FROM FindUserFile WHERE (fileid NOT IN (SELECT TOP ("
					+ pagesize
					+ "*("
					+ page
					+ "-1)) fileid FROM FindUserFile WHERE FileExtension = '"
					+ folderType
					+ "' and parent = "
					+ folderid
					+ " AND isDeleted = 0 AND (isOrigDeleted = 0 OR isOrigDeleted is null) ORDER BY time)) AND FileExtension = '"
					+ folderType
					+ "' and parent = "
					+ folderid
					+ " AND isDeleted = 0 AND (isOrigDeleted = 0 OR isOrigDeleted is null) ORDER BY time";

			stmt = conn.prepareStatement(s);
			rset = stmt.executeQuery();

			if (rset != null) {
				ArrayList filelist = new ArrayList();
				while (rset.next()) {
					UserFileTable uft = new UserFileTable();
					uft.setFileid(rset.getLong("FileId"));
					uft.setDisplay(rset.getString("Display"));
					uft.setFilesize(rset.getLong("FileSize"));
					uft.setIsdeleted(rset.getInt("IsDeleted"));
					uft.setIsencrypted(rset.getInt("IsEncrypted"));
					uft.setIssharing(rset.getInt("IsSharing"));
					uft.setTime(rset.getDate("Time"));
					uft.setIsinfected(rset.getInt("IsInfected"));
					uft.setVersion(rset.getInt("Version"));
					uft.setFileextension(rset.getString("FileExtension"));
					uft.setRawfilename(rset.getString("RawFileName"));
					uft.setMimetype(rset.getString("MIMEType"));

					filelist.add(uft);
				}

				// Here "count" is the number of rows on this page only.
				hashtbl.put("count", filelist.size() + "");
				// Only a jpg folder fills "photolist"; every other type fills "audiolist".
				if (UserFileTableDAO.photo.equalsIgnoreCase(folderType)) {
					hashtbl.put("photolist", filelist);
				} else {
					hashtbl.put("audiolist", filelist);
				}
			}
			/* photo folders get the newest mp3 of the folder, else one from the system music root */
			if (UserFileTableDAO.photo.equalsIgnoreCase(folderType)) {
				// TOP 1 means at most one row. That row replaces the page's "audiolist" entry with
				// a single newest mp3.
				s = "SELECT TOP 1 * FROM FindUserFile WHERE FileExtension = 'mp3' and parent = "
						+ folderid
						+ " AND isDeleted = 0 AND (isOrigDeleted = 0 OR isOrigDeleted is null) ORDER BY time DESC";
				stmt = conn.prepareStatement(s);
				rset = stmt.executeQuery();
				boolean ifaudio = false;

				if (rset != null) {
					while (rset.next()) {
						ifaudio = true;
						UserFileTable uft = new UserFileTable();
						uft.setFileid(rset.getLong("FileId"));
						uft.setDisplay(rset.getString("Display"));
						uft.setFilesize(rset.getLong("FileSize"));
						uft.setIsdeleted(rset.getInt("IsDeleted"));
						uft.setIsencrypted(rset.getInt("IsEncrypted"));
						uft.setIssharing(rset.getInt("IsSharing"));
						uft.setTime(rset.getDate("Time"));
						uft.setIsinfected(rset.getInt("IsInfected"));
						uft.setVersion(rset.getInt("Version"));
						uft.setFileextension(rset.getString("FileExtension"));
						uft.setRawfilename(rset.getString("RawFileName"));
						uft.setMimetype(rset.getString("MIMEType"));
						ArrayList filelist = new ArrayList();
						filelist.add(uft);
						hashtbl.put("audiolist", filelist);
					}
				}
				// If the folder has no mp3, the newest mp3 under the locale's system music root is
				// used instead.
				if (!ifaudio) {
					stmt = conn
							.prepareStatement("SELECT TOP 1 fuf.* FROM FindUserFile fuf, (select realfolderid from SystemSharedEntityTable where language=? and vfid='system.downloadcenter.home.musicroot') sse, userfoldertable uft WHERE fuf.parent = uft.folderid AND uft.folderid = sse.realfolderid AND fuf.parent = sse.realfolderid AND fuf.FileExtension = ? AND fuf.isDeleted = 0 AND (fuf.isOrigDeleted = 0 OR fuf.isOrigDeleted is null) ORDER BY fuf.time DESC");
					stmt.setString(1, locale);
					stmt.setString(2, audio);
					rset = stmt.executeQuery();

					if (rset != null) {
						while (rset.next()) {
							UserFileTable uft = new UserFileTable();
							uft.setFileid(rset.getLong("FileId"));
							uft.setDisplay(rset.getString("Display"));
							uft.setFilesize(rset.getLong("FileSize"));
							uft.setIsdeleted(rset.getInt("IsDeleted"));
							uft.setIsencrypted(rset.getInt("IsEncrypted"));
							uft.setIssharing(rset.getInt("IsSharing"));
							uft.setTime(rset.getDate("Time"));
							uft.setIsinfected(rset.getInt("IsInfected"));
							uft.setVersion(rset.getInt("Version"));
							uft.setFileextension(rset.getString("FileExtension"));
							uft.setRawfilename(rset.getString("RawFileName"));
							uft.setMimetype(rset.getString("MIMEType"));
							ArrayList filelist = new ArrayList();
							filelist.add(uft);
							hashtbl.put("audiolist", filelist);
						}
					}
				}
			}
			return hashtbl;

		} catch (SQLException e) {
			logger.warn(e.getMessage());
			throw e;
		} finally {
			DBUtils.close(null, stmt, rset);
		}
	}

	/**
	 * Opens its own connection and always closes it, even when the query fails.
	 */
	public static Hashtable GetUserCheckedMediaFile(long folderid,
			long pagestart, long pageend, long pagesize, String type)
			throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return GetUserCheckedMediaFileImpl(folderid, pagestart, pageend,
					pagesize, type, conn);
		} catch (SQLException e) {
			logger.warn(e.getMessage());
			throw e;
		} finally {
			DBUtils.close(conn);
		}
	}

	/**
	 * Lists a folder page and marks each file as checked when its id appears in the folder's
	 * metadata. ftype "0" selects jpg and "1" selects mp3. Any other ftype leaves the extension
	 * empty.
	 */
	public static Hashtable GetUserCheckedMediaFileImpl(long folderid,
			long pagestart, long pageend, long pagesize, String ftype,
			Connection conn) throws SQLException {
		String folderType = "";
		PreparedStatement stmt = null;
		ResultSet rset = null;
		Hashtable hashtbl = new Hashtable();
		try {
			String metadata = null;
			String token = null;
			String[] items = null;
			List meta_alist = new ArrayList();
			List meta_plist = new ArrayList();
			stmt = conn
					.prepareStatement("SELECT MetaData FROM PlayableFolderTable WHERE FolderId = ?");
			stmt.setLong(1, folderid);
			rset = stmt.executeQuery();
			if (rset != null) {
				while (rset.next()) {
					metadata = rset.getString("MetaData");
				}
			}
			if (metadata != null) {
				String[] tokens = metadata.split("!");
				for (int i = 0; i < tokens.length; i++) {
					if (i + 1 < tokens.length) {
						token = tokens[i + 1];
						items = token.split(",");
						if ("p".equalsIgnoreCase(tokens[i])) {
							// Ids stay strings here, so later matching compares them as text
							// against the file id.
							meta_plist = Arrays.asList(items);
						} else if ("a".equalsIgnoreCase(tokens[i])) {
							meta_alist = Arrays.asList(items);
						}
					}
				}

				ArrayList list = new ArrayList();
				long end = pageend;
				// Only ftype "1" slices the audio ids; every other value slices the photo ids.
				// pagestart is 1-based, as in the method above.
				if ("1".equals(ftype)) {
					hashtbl.put("folderType", audioTxt);
					if (end > meta_alist.size()) {
						end = meta_alist.size();
					}
					for (int i = (int) pagestart - 1; i < end; i++) {
						list.add(meta_alist.get(i));
					}
					meta_alist = list;
				} else {
					hashtbl.put("folderType", photoTxt);
					if (end > meta_plist.size()) {
						end = meta_plist.size();
					}
					for (int i = (int) pagestart - 1; i < end; i++) {
						list.add(meta_plist.get(i));
					}
					meta_plist = list;
				}

			}

			// This overrides the "folderType" written during metadata slicing.
			if ("0".equals(ftype)) {
				folderType = photo;
				hashtbl.put("folderType", photoTxt);
			} else if ("1".equals(ftype)) {
				folderType = audio;
				hashtbl.put("folderType", audioTxt);
			}

			// As above, getTempSize decides the page size, and page becomes 1 unless the size is
			// 0.
			pagesize = getTempSize(folderType, folderid, conn);
			pageend = pagesize;
			long page = -1;
			if (pagestart == -1 || pageend == -1) {
				return null;
			}

			if (pagesize != 0) {
				page = pageend / pagesize;
			}

			String s = "SELECT TOP "
					+ pagesize
					+ " * FROM FindUserFile WHERE (fileid NOT IN (SELECT TOP ("
					+ pagesize
					+ "*("
					+ page
					+ "-1)) fileid FROM FindUserFile WHERE FileExtension = '"
					+ folderType
					+ "' and parent = "
					+ folderid
					+ " AND isDeleted = 0 AND (isOrigDeleted = 0 OR isOrigDeleted is null) ORDER BY time )) AND FileExtension = '"
					+ folderType
					+ "' and parent = "
					+ folderid
					+ " AND isDeleted = 0 AND (isOrigDeleted = 0 OR isOrigDeleted is null) ORDER BY time ";

			stmt = conn.prepareStatement(s);
			rset = stmt.executeQuery();

			if (rset != null) {
				ArrayList filelist = new ArrayList();
				while (rset.next()) {
					UserFileTable uft = new UserFileTable();
					uft.setFileid(rset.getLong("FileId"));
					uft.setDisplay(rset.getString("Display"));
					uft.setMetadatamodifiedcount(rset
							.getLong("MetaDataModifiedCount"));
					// A file is checked only if its decimal id appears verbatim in the sliced id
					// list. Ids in metadata padded with spaces or zeros never match.
					if (metadata != null) {
						if ("0".equals(ftype)) {
							if (meta_plist.contains(uft.getFileid() + "")) {
								uft.setChecked(1);
							}
						} else if ("1".equals(ftype)) {
							if (meta_alist.contains(uft.getFileid() + "")) {
								uft.setChecked(1);
							}
						}
					} else {
						// Without metadata every file is explicitly unchecked. With metadata,
						// files that do not match keep the default from UserFileTable.
						uft.setChecked(0);
					}

					filelist.add(uft);
				}

				hashtbl.put("count", filelist.size() + "");
				if (UserFileTableDAO.photo.equalsIgnoreCase(folderType)) {
					hashtbl.put("photolist", filelist);
				} else {
					hashtbl.put("audiolist", filelist);
				}
			}

			/* photo folders also get the newest mp3 of the folder */
			if (UserFileTableDAO.photo.equalsIgnoreCase(folderType)) {
				// A photo folder also gets its newest mp3, checked against the audio ids.
				s = "SELECT TOP 1 * FROM FindUserFile WHERE FileExtension = 'mp3' and parent = "
						+ folderid
						+ " AND isDeleted = 0 AND (isOrigDeleted = 0 OR isOrigDeleted is null) ORDER BY time DESC";
				stmt = conn.prepareStatement(s);
				rset = stmt.executeQuery();

				if (rset != null) {
					while (rset.next()) {
						UserFileTable uft = new UserFileTable();
						uft.setFileid(rset.getLong("FileId"));
						uft.setDisplay(rset.getString("Display"));
						uft.setMetadatamodifiedcount(rset
								.getLong("MetaDataModifiedCount"));
						if (metadata != null) {
							if (meta_alist.contains(uft.getFileid() + "")) {
								uft.setChecked(1);
							}
						}
						ArrayList filelist = new ArrayList();
						filelist.add(uft);
						hashtbl.put("audiolist", filelist);
					}
				}
			}
			return hashtbl;

		} catch (SQLException e) {
			logger.warn(e.getMessage());
			throw e;
		} finally {
			DBUtils.close(null, stmt, rset);
		}
	}

	public static UserFileTable GetUserFileByFileId(long fileid)
			throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return GetUserFileByFileId(fileid, conn);
		} catch (SQLException e) {
			logger.warn(e.getMessage());
			throw e;
		} finally {
			DBUtils.close(conn);
		}
	}

	/**
	 * Returns the undeleted file with its parent's decoded display name, or null if none matches.
	 * The caller's connection stays open.
	 */
	public static UserFileTable GetUserFileByFileId(long fileid,
			Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		UserFileTable userFile = null;
		try {
			stmt = conn
					.prepareStatement("SELECT fi.*, fo.Display AS ParentDisplay FROM UserFileTable fi LEFT OUTER JOIN UserFolderTable fo ON fi.Parent = fo.FolderId WHERE fi.IsDeleted = 0 AND fi.FileId = ? ");
			stmt.setLong(1, fileid);
			rset = stmt.executeQuery();
			if ((rset != null) && (rset.next())) {
				userFile = new UserFileTable(rset);
				if ((rset.getString("ParentDisplay") != null)
						&& rset.getString("ParentDisplay").length() > 0) {
					try {
						// ParentDisplay is stored Base64-encoded and is decoded as UTF-8. An empty
						// value leaves the parent display unset.
						userFile.setParentRawDisplay(new String(Base64
								.decodeFast(rset.getString("ParentDisplay")),
								"UTF8"));
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
			}
		} catch (SQLException e) {
			logger.warn(e.getMessage());
			throw e;
		} finally {
			// The statement and result set are closed before any symbolic link is resolved on the
			// same connection.
			DBUtils.close(stmt, rset);
		}

		/* a location1 starting with @@ marks a symbolic link; resolve the linked file */
		if (userFile != null && userFile.getLocation1().startsWith("@@")) {
			try {
				fetchSymbolicLinkFile(userFile, conn);
			} catch (SQLException e) {
				userFile = null;
				throw new SQLException("Fetching symbolic link file fail. ", e);
			}
		}

		return userFile;
	}

	public static UserFileTable GetUserFileTable(long account, long fileid)
			throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			logger.trace("file move or rename GetUserFileTable conn open!");
			return GetUserFileTable(account, fileid, conn);
		} catch (SQLException e) {
			logger.warn(e.getMessage());
			throw e;
		} finally {
			DBUtils.close(conn);
			logger.trace("file move or rename GetUserFileTable conn close!");
		}
	}

	/**
	 * Matches on both account and file id, so another account's file returns null.
	 */
	public static UserFileTable GetUserFileTable(long account, long fileid,
			Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		UserFileTable userFile = null;
		try {
			stmt = conn
					.prepareStatement("SELECT uft.Parent,uft.FileSize,uft.rawFileName,uft.IsEncrypted,uft.IsOrigDeleted,uft.IsBackupFile,uft.PastVersionSize,uft.RootFolderId FROM UserFileTable uft WHERE uft.Account=? AND uft.FileId=? AND uft.IsDeleted=0");
			stmt.setLong(1, account);
			stmt.setLong(2, fileid);
			rset = stmt.executeQuery();
			if ((rset != null) && (rset.next())) {
				userFile = new UserFileTable();
				userFile.setParent(rset.getLong("Parent"));
				userFile.setRawfilename(rset.getString("rawFileName"));
				userFile.setFilesize(rset.getLong("FileSize"));
				userFile.setIsencrypted(rset.getInt("IsEncrypted"));
				userFile.setIsbackup(rset.getInt("IsBackupFile"));
				userFile.setIsorigdeleted(rset.getInt("IsOrigDeleted"));
				userFile.setPastVersionSize(rset.getLong("PastVersionSize"));
				// getLong would turn SQL NULL into 0. Testing getString first leaves RootFolderId
				// unset for NULL.
				if (null != rset.getString("RootFolderId"))
					userFile.setRootFolderId(rset.getLong("RootFolderId"));
			} else {
				return null;
			}

		} catch (SQLException e) {
			logger.warn(e.getMessage());
			throw e;
		} finally {
			DBUtils.close(stmt, rset);
		}
		return userFile;
	}

	public static ArrayList<UserFileTable> GetUserFileListByList(long account,
			String[] id) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return GetUserFileListByList(account, id, conn);
		} catch (SQLException e) {
			throw e;
		} finally {
			DBUtils.close(conn);
		}
	}

	/**
	 * Loads several files of one account in the order of the ids given. An id with no match is
	 * skipped without an error.
	 */
	public static ArrayList<UserFileTable> GetUserFileListByList(long account,
			String[] id, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			// -999 marks that no parent has been seen yet. Every file found must share the first
			// file's parent, or the whole call fails.
			long parentid = -999;
			// A null or empty id array is reported as an SQLException, and the outer catch wraps
			// it again.
			if (null == id || id.length == 0)
				throw new SQLException("the parameter id is empty");
			ArrayList<UserFileTable> list = new ArrayList<UserFileTable>();
			for (String s : id) {
				int i = 0;
				stmt = conn
						.prepareStatement("SELECT uft.fileid,uft.Parent,uft.FileSize,uft.rawFileName,uft.IsEncrypted,uft.IsOrigDeleted,uft.IsBackupFile,uft.PastVersionSize,uft.RootFolderId FROM UserFileTable uft WHERE uft.Account=? AND uft.IsDeleted=0 AND uft.FileId=?");
				stmt.setLong(++i, account);
				// The id is bound as a string, and the database converts it when comparing with
				// FileId.
				stmt.setString(++i, s);
				rset = stmt.executeQuery();
				if ((null != rset) && (rset.next())) {
					if (parentid == -999)
						parentid = rset.getLong("Parent");
					else if (parentid != rset.getLong("Parent"))
						throw new SQLException(
								"the input files have different parents");

					UserFileTable uf = new UserFileTable();
					uf.setFileid(rset.getLong("FileId"));
					uf.setParent(parentid);
					uf.setRawfilename(rset.getString("rawFileName"));
					uf.setIsencrypted(rset.getInt("IsEncrypted"));
					uf.setIsbackup(rset.getInt("IsBackupFile"));
					uf.setIsorigdeleted(rset.getInt("IsOrigDeleted"));
					if (null != rset.getString("RootFolderId"))
						uf.setRootFolderId(rset.getLong("RootFolderId"));
					list.add(uf);
				}
			}
			return list;
		} catch (SQLException e) {
			// Every failure, including the parent mismatch, is rethrown with a
			// "GetUserFileTableByList fail:" prefix and the original as its cause.
			throw new SQLException("GetUserFileTableByList fail:"
					+ e.getMessage(), e);
		} finally {
			DBUtils.close(stmt, rset);
		}
	}
}
