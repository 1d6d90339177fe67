package net.obmevia.dao.omnistore;
import com.zallenor.utils.DBUtils;
import com.zallenor.utils.codec.Base64;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedHashSet;
import java.util.Set;

import net.obmevia.dao.omnistore.modal.FolderBrowseBaseModel;
import net.obmevia.dao.omnistore.modal.FolderBrowseModel;
import net.obmevia.dao.omnistore.modal.UserFileTable;

import org.apache.log4j.Logger;

public class UserFileTableDAO {

	private static Logger logger = Logger.getLogger(UserFileTableDAO.class);

	public static FolderBrowseModel selectByAccountFolderId(long account,
			boolean isOwner, String folderid, boolean isPublic, int begNum,
			int endNum, int recCount, String[] fileExts, boolean sharedUser,
			String language, String startTime, String endTime,
			String sortByStr, boolean pageEnable, Connection conn)
			throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		ArrayList<FolderBrowseBaseModel> list = new ArrayList<FolderBrowseBaseModel>();
		int RecCount = 0;
		int totalCount = 0;
		String aa = "";

		try {
			int i = 0;
			int length = 0;
			if (null == fileExts || fileExts.length == 1
					&& fileExts[0].trim().length() == 0) {
				length = 0;
			} else {
				length = fileExts.length;
			}
			aa = makeFileInSQL(length, sharedUser, sortByStr);
			if (startTime.length() != 0 && endTime.length() != 0) {
				if (pageEnable)
					stmt = conn
							.prepareStatement(
									"SELECT uft.Account, uft.FileId,uft.Display AS FileDisplay, uft.Attribute, uft.IsEncrypted, uft.FileSize, uft.IsOrigDeleted, uft.IsInfected, uft.[Status], uft.[IsBackupFile], "
											+ "ufm.[Language],ufm.Tag,ufm.[Name],ufm.[Version],ufm.[Display],ufm.Description,ufm.Domain,ufm.Author,uft.[Status], "
											+ "(SELECT TOP 1 uuid FROM UserSharedFiles WHERE FileId=uft.FileId) AS uuid, "
											+ "da.[EntryId], da.[IsGroupAware], uft.Version AS HeadVersion, uft.[Time], mrk.[Marks] "
											+ "FROM UserFileTable uft (nolock) LEFT OUTER JOIN UserFileMetadata ufm ON uft.FileId = ufm.FileId AND ufm.Language=? "
											+ "LEFT OUTER JOIN DataAccess2FsEntry da ON uft.FileId = da.EntryId AND da.IsFolder = 0 "
											+ "LEFT OUTER JOIN FsEntryMark mrk ON mrk.IsFolder = 0 AND mrk.Account = uft.Account AND mrk.EntryId = uft.FileId "
											+ "WHERE uft.Account=? AND uft.Parent=? AND uft.isDeleted='0' AND uft.[Time] BETWEEN ? AND ?"
											+ aa, ResultSet.TYPE_SCROLL_SENSITIVE,
									ResultSet.CONCUR_READ_ONLY);
				else
					stmt = conn
							.prepareStatement(
									"SELECT uft.Account, uft.FileId,uft.Display AS FileDisplay, uft.Attribute, uft.IsEncrypted, uft.FileSize, uft.IsOrigDeleted, uft.IsInfected, uft.[Status], uft.[IsBackupFile], "
											+ "ufm.[Language],ufm.Tag,ufm.[Name],ufm.[Version],ufm.[Display],ufm.Description,ufm.Domain,ufm.Author,uft.[Status], "
											+ "(SELECT TOP 1 uuid FROM UserSharedFiles WHERE FileId=uft.FileId) AS uuid, "
											+ "da.[EntryId], da.[IsGroupAware], uft.Version AS HeadVersion, uft.[Time], mrk.[Marks] "
											+ "FROM UserFileTable uft (nolock) LEFT OUTER JOIN UserFileMetadata ufm ON uft.FileId = ufm.FileId AND ufm.Language=? "
											+ "LEFT OUTER JOIN DataAccess2FsEntry da ON uft.FileId = da.EntryId AND da.IsFolder = 0 "
											+ "LEFT OUTER JOIN FsEntryMark mrk ON mrk.IsFolder = 0 AND mrk.Account = uft.Account AND mrk.EntryId = uft.FileId "
											+ "WHERE uft.Account=? AND uft.Parent=? AND uft.isDeleted='0' AND uft.[Time] BETWEEN ? AND ?"
											+ aa);
			} else {
				if (pageEnable)
					stmt = conn
							.prepareStatement(
									"SELECT uft.Account, uft.FileId,uft.Display AS FileDisplay, uft.Attribute, uft.IsEncrypted, uft.FileSize, uft.IsOrigDeleted, uft.IsInfected, uft.[Status], uft.[IsBackupFile], "
											+ "ufm.[Language],ufm.Tag,ufm.[Name],ufm.[Version],ufm.[Display],ufm.Description,ufm.Domain,ufm.Author,uft.[Status], "
											+ "(SELECT TOP 1 uuid FROM UserSharedFiles WHERE FileId=uft.FileId) AS uuid, "
											+ "da.[EntryId], da.[IsGroupAware], uft.Version AS HeadVersion, uft.[Time], mrk.[Marks] "
											+ "FROM UserFileTable uft (nolock) LEFT OUTER JOIN UserFileMetadata ufm ON uft.FileId = ufm.FileId AND ufm.Language=? "
											+ "LEFT OUTER JOIN DataAccess2FsEntry da ON uft.FileId = da.EntryId AND da.IsFolder = 0 "
											+ "LEFT OUTER JOIN FsEntryMark mrk ON mrk.IsFolder = 0 AND mrk.Account = uft.Account AND mrk.EntryId = uft.FileId "
											+ "WHERE uft.Account=? AND uft.Parent=? AND uft.isDeleted='0' "
											+ aa,
									ResultSet.TYPE_SCROLL_SENSITIVE,
									ResultSet.CONCUR_READ_ONLY);
				else
					stmt = conn
							.prepareStatement(
									"SELECT uft.Account, uft.FileId,uft.Display AS FileDisplay, uft.Attribute, uft.IsEncrypted, uft.FileSize, uft.IsOrigDeleted, uft.IsInfected, uft.[Status], uft.[IsBackupFile], "
											+ "ufm.[Language],ufm.Tag,ufm.[Name],ufm.[Version],ufm.[Display],ufm.Description,ufm.Domain,ufm.Author,uft.[Status], "
											+ "(SELECT TOP 1 uuid FROM UserSharedFiles WHERE FileId=uft.FileId) AS uuid, "
											+ "da.[EntryId], da.[IsGroupAware], uft.Version AS HeadVersion, uft.[Time], mrk.[Marks] "
											+ "FROM UserFileTable uft (nolock) LEFT OUTER JOIN UserFileMetadata ufm ON uft.FileId = ufm.FileId AND ufm.Language=? "
											+ "LEFT OUTER JOIN DataAccess2FsEntry da ON uft.FileId = da.EntryId AND da.IsFolder = 0 "
											+ "LEFT OUTER JOIN FsEntryMark mrk ON mrk.IsFolder = 0 AND mrk.Account = uft.Account AND mrk.EntryId = uft.FileId "
											+ "WHERE uft.Account=? AND uft.Parent=? AND uft.isDeleted='0' "
											+ aa);
			}
			i++;
			stmt.setString(i, language);
			i++;
			stmt.setLong(i, account);
			i++;
			stmt.setString(i, folderid);

			if (startTime.length() != 0 && endTime.length() != 0) {
				i++;
				stmt.setString(i, startTime);
				i++;
				stmt.setString(i, endTime);
			}
			if (length > 0) {
				for (String fileExt : fileExts) {
					i++;
					stmt.setString(i, fileExt);
				}
			}

			rset = stmt.executeQuery();
			if (pageEnable) {
				if (rset.last()) {
					totalCount = rset.getRow();
				}
				if (endNum != 0 && begNum - 1 - recCount > 0)
					rset.absolute(begNum - 1 - recCount);
				else
					rset.absolute(0);
			}
			while ((null != rset)
					&& rset.next()
					&& (!pageEnable
							|| endNum == 0
							|| (RecCount <= endNum - recCount - 1 && RecCount <= endNum
									- begNum))) {
				RecCount++;
				FolderBrowseBaseModel pmd = new FolderBrowseBaseModel();
				pmd.setAuthor(rset.getString("Author"));
				pmd.setDesc(rset.getString("Description"));
				pmd.setDisp(rset.getString("Display"));
				pmd.setDomain(rset.getString("Domain"));
				pmd.setName(rset.getString("Name"));
				if (rset.getBoolean("IsEncrypted") || !isOwner) {
					pmd.setSharelink("NA");
				}
				pmd.setTag(rset.getString("Tag"));
				pmd.setVersion(rset.getString("Version"));
				pmd.setAttribute(rset.getString("Attribute"));
				pmd.setCreatedtime(rset.getString("Time"));
				pmd.setSize(rset.getLong("FileSize"));
				pmd.setId(rset.getString("FileId"));
				if (null != rset.getString("Status")
						&& !rset.getString("Status").equals("")
						&& !rset.getString("Status").equals("NULL"))
					pmd.setStatus(rset.getString("Status"));
				else
					pmd.setStatus("0");
				if (null != rset.getString("HeadVersion")
						&& !rset.getString("HeadVersion").equals("")
						&& !rset.getString("HeadVersion").equals("NULL"))
					pmd.setHeadversion(rset.getString("HeadVersion"));
				else
					pmd.setHeadversion("0");
				if (rset.getBoolean("IsInfected")) {
					pmd.setIsinfected(1);
					// infected files get a prefix and a "_txt" suffix on the display name
					pmd.setBase64display(Base64
							.encodeToBase64String("(virus infected)"
									+ Base64.decodeFastToString(rset
											.getString("FileDisplay")) + "_txt"));
				} else {
					pmd.setIsinfected(0);
					pmd.setBase64display(rset.getString("FileDisplay"));
				}

				pmd.setIsbackup(rset.getBoolean("IsbackupFile"));
				pmd.setIsencrypt(rset.getBoolean("IsEncrypted"));
				pmd.setIsorigdeleted(rset.getBoolean("IsOrigDeleted"));
				if (null != rset.getString("EntryID")
						&& !rset.getString("EntryID").equals("")
						&& !rset.getString("EntryID").equals("null"))
					pmd.setIspublic(true);
				else
					pmd.setIspublic(false);
				if (!isPublic && isOwner) {
					pmd.setIsowner(true);
				} else {
					pmd.setIsowner(false);
				}
				pmd.setIsGroupAware(rset.getBoolean("IsGroupAware"));
				pmd.setMarkid(rset.getString("Marks"));

				pmd.setRecCount(RecCount - recCount);
				list.add(pmd);
			}
			if (!pageEnable) {
				totalCount = RecCount;
			}
			FolderBrowseModel pmd = new FolderBrowseModel();
			pmd.setRecCount(RecCount);
			pmd.setTotalCount(totalCount);
			pmd.setFolderBrowseBaseModelList(list);

			return pmd;
		} finally {
			DBUtils.close(stmt, rset);
		}
	}

	public static Set<UserFileTable> GetUserFileByAccountParentIsDelete(
			long account, long parent, int isdelete, int cmdNo)
			throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();

			return GetUserFileByAccountParentIsDelete(account, parent,
					isdelete, cmdNo, conn);
		} catch (SQLException e) {
			logger.warn(e.getMessage());
			throw e;
		} finally {
			DBUtils.close(conn);
		}
	}

	public static Set<UserFileTable> GetUserFileByAccountParentIsDelete(
			long account, long parent, int isdelete, int cmdNo, Connection conn)
			throws SQLException {

		PreparedStatement stmt = null;
		ResultSet rset = null;
		Set<UserFileTable> setUserFileTable = null;
		String sql = null;
		switch (cmdNo) {
		case 2:
			sql = "SELECT TOP 50 FindUserFile.* FROM FindUserFile INNER JOIN UserFolderTable ON FindUserFile.Parent = UserFolderTable.FolderId WHERE FindUserFile.Account=? AND FindUserFile.isDeleted=? AND (FindUserFile.isOrigDeleted = 0 OR FindUserFile.isOrigDeleted is null) AND FindUserFile.isEncrypted=0 AND UserFolderTable.isHidden = 0 ORDER BY FindUserFile.Time DESC";
			break;
		case 3:
			sql = "SELECT * FROM FindUserFile WHERE Account=? AND isDeleted=? AND (isOrigDeleted = 0 OR isOrigDeleted is null)  AND isSharing=1 AND isEncrypted=0 ORDER BY Time desc ";
			break;
		case 100:
			// 最后一个参量为fileid，这是根据fid来查询历史
			sql = "SELECT f.isOrigDeleted, f.IsBackupFile, f.FileId, f.Display, f.IsDeleted, f.IsEncrypted, f.IsSharing, f.IsInfected, diff.Version, diff.FileSize, diff.CreateTime, f.FileExtension, f.RawFileName, f.MIMEType FROM FindUserFile f inner join FileDiffTrunkTable diff on diff.FileId=f.FileId WHERE diff.FileId = ? ORDER BY diff.CreateTime desc";
			break;
		default:
			sql = "SELECT * FROM FindUserFile WHERE Account=? AND Parent=? AND isDeleted=? AND isEncrypted=0 ORDER BY Time desc ";
			break;
		}

		try {
			int i = 0;
			stmt = conn.prepareStatement(sql);
			switch (cmdNo) {
			case 2:
				i++;
				stmt.setLong(i, account);
				i++;
				stmt.setInt(i, isdelete);
				break;
			case 3:
				i++;
				stmt.setLong(i, account);
				i++;
				stmt.setInt(i, isdelete);
				break;
			case 100:
				i++;
				stmt.setLong(i, parent);
				break;
			default:
				i++;
				stmt.setLong(i, account);
				i++;
				stmt.setLong(i, parent);
				i++;
				stmt.setInt(i, isdelete);
				break;
			}
			rset = stmt.executeQuery();
			i = 0;
			if (null != rset) {
				setUserFileTable = new LinkedHashSet<UserFileTable>();
				UserFileTable uft = null;

				if (cmdNo == 100) {
					while (rset.next()) {
						i++;
						uft = new UserFileTable();
						uft.setFileid(rset.getLong("FileId"));
						uft.setDisplay(rset.getString("Display"));
						uft.setFilesize(rset.getLong("FileSize"));
						uft.setIsdeleted(rset.getInt("IsDeleted"));
						uft.setIsencrypted(rset.getInt("IsEncrypted"));
						uft.setIssharing(rset.getInt("IsSharing"));
						uft.setTime(rset.getTimestamp("CreateTime"));
						uft.setIsinfected(rset.getInt("IsInfected"));
						uft.setVersion(rset.getInt("Version"));
						System.out.println("file:"
								+ rset.getString("FileExtension"));
						uft.setFileextension(rset.getString("FileExtension"));
						uft.setRawfilename(rset.getString("RawFileName"));
						uft.setMimetype(rset.getString("MIMEType"));
						if (null != rset.getString("IsBackupFile")) {
							uft.setIsbackup(Integer.parseInt(rset
									.getString("IsBackupFile")));
						} else {
							uft.setIsbackup(0);
						}
						if (null != rset.getString("isOrigDeleted")) {
							uft.setIsorigdeleted(Integer.parseInt(rset
									.getString("isOrigDeleted")));
						} else {
							uft.setIsorigdeleted(0);
						}

						setUserFileTable.add(uft);
						uft = null;
					}

				} else {
					while (rset.next()) {
						i++;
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
						uft.setTime(rset.getTimestamp("Time"));
						uft.setIsinfected(rset.getInt("IsInfected"));
						uft.setVersion(rset.getInt("Version"));
						uft.setFileextension(rset.getString("FileExtension"));
						uft.setRawfilename(rset.getString("RawFileName"));
						uft.setMimetype(rset.getString("MIMEType"));

						if (null != rset.getString("IsBackupFile")) {
							uft.setIsbackup(Integer.parseInt(rset
									.getString("IsBackupFile")));
						} else {
							uft.setIsbackup(0);
						}
						if (null != rset.getString("isOrigDeleted")) {
							uft.setIsorigdeleted(Integer.parseInt(rset
									.getString("isOrigDeleted")));
						} else {
							uft.setIsorigdeleted(0);
						}
						setUserFileTable.add(uft);
						uft = null;
					}
				}

			}
			StringBuilder stringBuilder = new StringBuilder();
			stringBuilder.append("Fetch UserFileTable Table, Got ");
			stringBuilder.append(i);
			stringBuilder.append(" Records");
			logger.debug(stringBuilder.toString());
		} catch (SQLException e) {
			logger.warn(e.getMessage());
			throw e;
		} finally {
			DBUtils.close(null, stmt, rset);
		}
		return setUserFileTable;
	}

	public static Hashtable GetUserMediaFile(long accountid, long folderid,
			long pagestart, long pageend, long pagesize, String locale)
			throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return GetUserMediaFileImpl(accountid, folderid, pagestart,
					pageend, pagesize, locale, conn);
		} catch (SQLException e) {
			logger.warn(e.getMessage());
			throw e;
		} finally {
			DBUtils.close(conn);
		}
	}

}
