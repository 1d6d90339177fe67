package net.obmevia.dao.omnistore;
import com.zallenor.utils.DBUtils;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import net.obmevia.dao.omnistore.modal.StorageLocationModal;
import net.obmevia.dao.omnistore.modal.UserFileTable;

import org.apache.log4j.Logger;

public class UserFileTableDAO {
    private static Logger logger = Logger.getLogger(UserFileTableDAO.class);
    private static String UPDATEFILE = "update UserFileTable set Display=?,RawFileName=?,MIMEtype=?,Time=GETDATE() where Account=? and FileId=?";
    // 更新集合內文件的存放父Folder
    private static String UPDATEPARENT = "update UserFileTable set Parent=?,Time=GETDATE() where Account=? and FileId=?";
    // 更新集合內文件的訊息
    private static String UPDATEATTRIBUTE = "UPDATE UserFileTable SET Attribute = ?, Time = GETDATE(), LastChangeTime = ?, TimeForSyncCheck = ?, MachineName = ?, FInfo = ? WHERE Account = ? AND FileId = ?";
    // 檢查File是否已存在
    private static String CHECKIDEXISTED = "SELECT * FROM UserFileTable WHERE Account=? AND FileId=? AND IsDeleted = 0";
    // 取得Parent fileid下面的子folder fileid list
    private static String GETCHILDREN = "SELECT distinct(fileid) FROM UserFileTable WHERE Account=? and isDeleted=0 ";


    /**
     * Returns the distinct file ids whose Parent is one of the given folders, skipping deleted
     * rows. Ids are bound as strings, in list order, after the account. A null or empty list
     * throws rather than building an invalid "IN ()" clause.
     */
    public static ArrayList<String> getChildrenByList(Connection conn, long accountId, ArrayList<String> folderid) throws SQLException {
        PreparedStatement stmt = null;
        ResultSet rset = null;
        String allFolderID = "";
        ArrayList<String> retList = new ArrayList<>();
        try {
            if (null == folderid || folderid.isEmpty()) {
                throw new SQLException("the parameter id is empty");
            }
            int i = 0;
            allFolderID = makeInSQLByParent(folderid.size());
            // The IN clause is appended after the base WHERE, so it must start with " AND".
            stmt = conn.prepareStatement(GETCHILDREN + allFolderID);
            ++i;
            stmt.setLong(i, accountId);
            for (String s : folderid) {
                ++i;
                stmt.setString(i, s);
            }
            rset = stmt.executeQuery();
            while (rset.next()) {
                retList.add(rset.getString("fileid"));
            }
            return retList;
        } finally {
            DBUtils.close(stmt, rset);
        }
    }

    /**
     * Builds one placeholder per value. For example, 3 gives " AND Parent IN (?,?,?)". A count of
     * 0 gives "IN ()", which SQL Server rejects.
     */
    public static String makeInSQLByParent(int count) {
        StringBuilder sb = new StringBuilder(" AND Parent IN (");
        for (int i = 0; i < count; i++) {
            sb.append('?');
            if (i + 1 < count)
                sb.append(',');
        }
        sb.append(')');
        return sb.toString();
    }

    public static int updateToUserFile(long account, long fileId, String rawFileName, String display, String mimetype) throws SQLException {
        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
            logger.trace("filerename updateToUserFile conn open!");
            return updateToUserFile(conn, account, fileId, rawFileName, display, mimetype);
        } catch (SQLException e) {
            throw new SQLException("Connection fail:" + e.getMessage(), e);
        } finally {
            DBUtils.close(conn);
            logger.trace("filerename updateToUserFile conn close!");
        }
    }

    /**
     * Binding order follows UPDATEFILE: display comes before rawFileName, which is the reverse of
     * the method's argument order. Returns the number of rows updated, so 0 means no such file for
     * this account.
     */
    public static int updateToUserFile(Connection conn, long account, long fileId, String rawFileName, String display, String mimetype) throws SQLException {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement(UPDATEFILE);
            int i = 0;
            ++i;
            stmt.setString(i, display);
            ++i;
            stmt.setString(i, rawFileName);
            ++i;
            stmt.setString(i, mimetype);
            ++i;
            stmt.setLong(i, account);
            ++i;
            stmt.setLong(i, fileId);

            return stmt.executeUpdate();
        } catch (SQLException e) {
            throw new SQLException("update UserFileTable fail:" + e.getMessage(), e);
        } finally {
            DBUtils.close(stmt);
        }
    }

    public static int updateAttributeFromUserFile(String attribute, long account, long fileId, Long lastChangeTime, long timeForSyncCheck, String machineName, String fInfo)
            throws SQLException {
        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
            logger.trace("updateAttributeFromUserFile conn open!");
            return updateAttributeFromUserFile(conn, attribute, account, fileId, lastChangeTime, timeForSyncCheck, machineName, fInfo);
        } catch (SQLException e) {
            throw new SQLException("Connection fail:" + e.getMessage(), e);
        } finally {
            DBUtils.close(conn);
            logger.trace("updateAttributeFromUserFile conn close!");
        }
    }

    /**
     * LastChangeTime is nullable, so a null value is stored as SQL NULL rather than being unboxed,
     * which would throw. The parameter order must match UPDATEATTRIBUTE: attribute,
     * lastChangeTime, timeForSyncCheck, machineName, fInfo, account, fileId.
     */
    public static int updateAttributeFromUserFile(Connection conn, String attribute, long account, long fileId, Long lastChangeTime,
                                                  long timeForSyncCheck, String machineName, String fInfo) throws SQLException {
        PreparedStatement stmt = null;
        try {
            // 更新集合內文件訊息
            stmt = conn.prepareStatement(UPDATEATTRIBUTE);
            int i = 0;
            ++i;
            stmt.setString(i, attribute);
            if (null == lastChangeTime) {
                ++i;
                stmt.setNull(i, Types.BIGINT);
            } else {
                ++i;
                stmt.setLong(i, lastChangeTime);
            }
            ++i;
            stmt.setLong(i, timeForSyncCheck);
            ++i;
            stmt.setString(i, machineName);
            ++i;
            stmt.setString(i, fInfo);
            ++i;
            stmt.setLong(i, account);
            ++i;
            stmt.setLong(i, fileId);
            return stmt.executeUpdate();
        } catch (SQLException e) {
            throw new SQLException("update Attribute from UserFileTable fail:" + e.getMessage(), e);
        } finally {
            DBUtils.close(stmt);
        }
    }


    public static int updateParentFromUserFile(long folderId, long account, String[] ary) throws SQLException {
        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
            logger.trace("filemove updateParentFromUserFile conn open!");
            return updateParentFromUserFile(conn, folderId, account, ary);
        } catch (SQLException e) {
            throw new SQLException("Connection fail:" + e.getMessage(), e);
        } finally {
            DBUtils.close(conn);
            logger.trace("filemove updateParentFromUserFile conn close!");
        }
    }

    /**
     * Moves every listed file under folderId by sending batches of at most 100 updates. Batches
     * already executed are not rolled back here if a later one fails, so atomicity depends on the
     * caller's transaction. A non-numeric id throws NumberFormatException, which is not wrapped.
     */
    public static int updateParentFromUserFile(Connection conn,
                                               long folderId, long account, String[] ary) throws SQLException {

        PreparedStatement stmt = null;
        try {
            if (null == ary || ary.length == 0) {
                throw new SQLException("updateIsOrigDeletedByList fail:the parameter fileid is empty");
            }
            stmt = conn.prepareStatement(UPDATEPARENT);
            long count = 0;
            for (String fileId : ary) {
                int i = 0;
                ++i;
                stmt.setLong(i, folderId);
                ++i;
                stmt.setLong(i, account);
                ++i;
                stmt.setLong(i, Long.parseLong(fileId));
                stmt.addBatch();
                ++count;
                // Flushing every 100 rows bounds the batch size. For example, 250 ids run as
                // batches of 100, 100 and 50.
                if (count >= 100) {
                    checkBatchUpdate(stmt.executeBatch());
                    count = 0;
                }
            }
            if (count > 0)
                checkBatchUpdate(stmt.executeBatch());

            // Returns 1 whenever no exception occurs, not the number of rows changed.
            return 1;
        } catch (SQLException e) {
            throw new SQLException(e.getErrorCode() + "update UserFileTable fail:" + e.getMessage(), e);
        } finally {
            DBUtils.close(stmt);
        }
    }

    /**
     * A count of 0 means that file id had no row for this account, so the whole move is reported
     * as failed. Drivers may return SUCCESS_NO_INFO (-2) instead of a count, and that value passes
     * this check.
     */
    private static void checkBatchUpdate(int[] excute) throws SQLException {
        for (int result : excute) {
            if (result == 0)
                throw new SQLException("update parent fail");
        }
    }

    /**
     * Adds the extension filter and, for shared users, keeps only rows whose Status is 0 or NULL.
     * sortByStr is appended verbatim and must already be a valid trailing clause. For example,
     * count 2 and not shared gives " AND FileExtension IN (?,?)" + sortByStr.
     */
    public static String makeFileInSQL(int count, boolean sharedUser, String sortByStr) {
        StringBuilder sb = new StringBuilder();

        if (count == 0 && sharedUser)
            return " AND (uft.Status = 0 OR uft.Status IS NULL)" + sortByStr;
        else if (count == 0 && !sharedUser)
            return sortByStr;
        else {
            if (sharedUser)
                sb = new StringBuilder("  AND (uft.Status = 0 OR uft.Status IS NULL) AND FileExtension IN (");
            else
                sb = new StringBuilder(" AND FileExtension IN (");
            for (int i = 0; i < count; i++) {
                sb.append('?');
                if (i + 1 < count)
                    sb.append(',');
            }
            sb.append(')').append(sortByStr);
            return sb.toString();
        }
    }

    // mark the subsidiary photos as deleted, then remove them from the group table
    public static boolean deleteAllSubsidiaryPhotoByFileId(long fileId, Connection conn) throws SQLException {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("UPDATE uft SET uft.IsDeleted = 1 FROM SubsidiaryPhotoFileTable spf INNER JOIN UserFileTable uft ON uft.FileId = spf.FileId WHERE spf.OrigFileId = ? ");
            stmt.setLong(1, fileId);
            stmt.execute();
        } finally {
            DBUtils.close(stmt);
        }

        try {
            stmt = conn.prepareStatement("DELETE FROM SubsidiaryPhotoFileTable WHERE OrigFileId = ? ");
            stmt.setLong(1, fileId);
            stmt.execute();
        } finally {
            DBUtils.close(stmt);
        }
        return true;
    }


    public static boolean deleteVideoSnapshotByFileId(long fileId) throws SQLException {
        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
            return deleteVideoSnapshotByFileId(fileId, conn);
        } finally {
            DBUtils.close(conn);
        }
    }

    public static boolean deleteVideoSnapshotByFileId(long fileId, Connection conn) throws SQLException {
        PreparedStatement stmt = null;
        try {
            // Same order as for subsidiary photos: mark the snapshot files through the join first,
            // then drop the link rows.
            stmt = conn.prepareStatement("UPDATE uft SET uft.IsDeleted = 1 FROM CompanionVideoSnapshot vss INNER JOIN UserFileTable uft ON uft.FileId = vss.FileId WHERE vss.OrigFileId = ? ");
            stmt.setLong(1, fileId);
            stmt.execute();
        } finally {
            DBUtils.close(stmt);
        }

        try {
            stmt = conn.prepareStatement("DELETE FROM CompanionVideoSnapshot WHERE OrigFileId = ? ");
            stmt.setLong(1, fileId);
            stmt.execute();
        } finally {
            DBUtils.close(stmt);
        }
        return true;
    }

    public static boolean deleteCompanionFileById(long fileId) throws SQLException {
        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
            return deleteCompanionFileById(fileId, conn);
        } finally {
            DBUtils.close(conn);
        }
    }

    public static boolean deleteCompanionFileById(long fileId, Connection conn) throws SQLException {
        PreparedStatement stmt = null;
        try {
            // Companion text files follow the same order: soft delete through the join, then
            // remove the mapping rows.
            stmt = conn.prepareStatement("UPDATE uft SET uft.IsDeleted = 1 FROM UserFileTable uft INNER JOIN CompanionTextFile cf ON cf.FileId = uft.FileId WHERE cf.OrigFileId = ? ");
            stmt.setLong(1, fileId);
            stmt.executeUpdate();
        } finally {
            DBUtils.close(stmt);
        }
        try {
            stmt = conn.prepareStatement("DELETE FROM CompanionTextFile WHERE OrigFileId = ? ");
            stmt.setLong(1, fileId);
            stmt.executeUpdate();
        } finally {
            DBUtils.close(stmt);
        }
        return true;
    }

    public static UserFileTable getUserFileByIdAndAccount(long account, long fileId) throws SQLException {
        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
            return getUserFileByIdAndAccount(account, fileId, conn);
        } finally {
            DBUtils.close(conn);
        }
    }

    public static UserFileTable getUserFileByIdAndAccount(long account, long fileId, Connection conn) throws SQLException {
        PreparedStatement stmt = null;
        ResultSet rset = null;
        try {
            int i = 0;
            stmt = conn.prepareStatement("SELECT * FROM UserFileTable WHERE Account = ? AND FileId = ?");
            ++i;
            stmt.setLong(i, account);
            ++i;
            stmt.setLong(i, fileId);
            rset = stmt.executeQuery();
            // Soft-deleted rows are returned as well, because this query does not filter on
            // IsDeleted. Returns null when no row exists.
            if (!rset.next())
                return null;
            else
                return new UserFileTable(rset);
        } finally {
            DBUtils.close(stmt, rset);
        }
    }

    /**
     * Bit columns are mapped to 0/1 ints. SQL NULL reads as 0 for numbers and false for flags, so
     * a NULL Status becomes 0.
     */
    protected static UserFileTable getUserFileByResultSet(ResultSet rst)
            throws SQLException {
        UserFileTable uft = new UserFileTable();

        uft.setAccount(rst.getLong("Account"));
        uft.setFileid(rst.getLong("FileId"));
        uft.setParent(rst.getLong("Parent"));
        uft.setDisplay(rst.getString("Display"));
        uft.setFilesize(rst.getLong("FileSize"));
        uft.setLocation1(rst.getString("Location1"));
        uft.setLocation2(rst.getString("Location2"));
        uft.setAttribute(rst.getString("Attribute"));
        uft.setIsdeleted((rst.getBoolean("IsDeleted") ? 1 : 0));
        uft.setIsencrypted((rst.getBoolean("IsEncrypted") ? 1 : 0));
        uft.setTime(rst.getTimestamp("Time"));
        uft.setTotalTrunk(rst.getInt("TotalTrunk"));
        uft.setVersion(rst.getInt("Version"));
        uft.setUploadIP(rst.getString("UploadIP"));
        uft.setIsinfected((rst.getBoolean("IsInfected") ? 1 : 0));
        uft.setVirusPatternFileVersion(rst.getString("VirusPatternFileVersion"));
        uft.setFileextension(rst.getString("FileExtension"));
        uft.setRawfilename(rst.getString("RawFileName"));
        uft.setMimetype(rst.getString("MimeType"));
        uft.setIsbackup((rst.getBoolean("IsBackupFile") ? 1 : 0));
        uft.setStatus(rst.getShort("Status"));
        uft.setChecksum(rst.getString("Checksum"));
        uft.setSID(rst.getString("SID"));

        return uft;
    }

    /**
     * The SET list only contains columns whose values are present: negative numbers and blank
     * strings are skipped. The binding code must apply the same tests in the same order, or the
     * values shift onto the wrong columns. With fixFields true, Attribute, Checksum and
     * LastChangeTime are always included, so null values can clear them.
     */
    protected static String ComposeUpdateSQL(UserFileTable uft, boolean fixFields) {
        StringBuilder sql = new StringBuilder(
                "UPDATE UserFileTable SET [Time] = GETDATE(), IsDeleted = ?, IsOrigDeleted = ?, IsBackupFile = ?"
                        + "    ,IsInfected = ?, IsEncrypted = ?, PastVersionSize = ?");
        if (uft.getParent() >= 0)
            sql.append(", Parent = ?");

        if (uft.getDisplay() != null && uft.getDisplay().trim().length() > 0)
            sql.append(", [Display] = ?");

        if (uft.getFilesize() >= 0)
            sql.append(", [FileSize] = ?");

        if (uft.getLocation1() != null && uft.getLocation1().trim().length() > 0)
            sql.append(", Location1 = ?");

        if (uft.getLocation2() != null && uft.getLocation2().trim().length() > 0)
            sql.append(", Location2 = ?");

        if (fixFields || (uft.getAttribute() != null && uft.getAttribute().trim().length() > 0))
            sql.append(", [Attribute] = ?");

        if (uft.getTotalTrunk() >= 0)
            sql.append(", TotalTrunk = ?");

        // Version is included only when it is above 0, whereas the other numeric fields are
        // included at 0 or above.
        if (uft.getVersion() > 0)
            sql.append(", [Version] = ?");

        if (uft.getUploadIP() != null && uft.getUploadIP().trim().length() > 0)
            sql.append(", UploadIP = ?");

        // Setting a scan pattern version also stamps LastScanTime with the server time, without
        // consuming a parameter.
        if (uft.getVirusPatternFileVersion() != null && uft.getVirusPatternFileVersion().trim().length() > 0)
            sql.append(", VirusPatternFileVersion = ?, LastScanTime = GETDATE()");

        if (uft.getFileextension() != null && uft.getFileextension().trim().length() > 0)
            sql.append(", FileExtension = ?");

        if (uft.getRawfilename() != null && uft.getRawfilename().trim().length() > 0)
            sql.append(", RawFileName = ?");

        if (uft.getMimetype() != null && uft.getMimetype().trim().length() > 0)
            sql.append(", [MimeType] = ?");

        if (uft.getStatus() >= 0)
            sql.append(", [Status] = ?");

        if (fixFields || (uft.getChecksum() != null && uft.getChecksum().trim().length() > 0))
            sql.append(", [Checksum] = ?");

        if (uft.getSID() != null && uft.getSID().trim().length() > 0)
            sql.append(", [SID] = ?");

        if (uft.getRootFolderId() != null)
            sql.append(", [RootFolderId] = ?");

        if (fixFields || uft.getLastChangeTime() != null)
            sql.append(", [LastChangeTime] = ?");

        // These six columns and the two WHERE keys are always bound last, in this order.
        sql.append(", [CSID] = ?");
        sql.append(", [ContributorAccount] = ?");
        sql.append(", [PrivacyNorms] = ?");
        sql.append(", [TimeForSyncCheck] = ?");
        sql.append(", [MachineName] = ?");
        sql.append(", [FInfo] = ?");
        sql.append(" WHERE Account = ? AND FileId = ? ");

        return sql.toString();
    }


    public static void fetchSymbolicLinkFile(UserFileTable uft) throws SQLException {
        if (uft == null)
            throw new SQLException("Input UserFileTable is null");

        // Only "@@" link rows need resolving. Others return without opening a connection. A null
        // Location1 throws NullPointerException here.
        if (!uft.getLocation1().startsWith("@@"))
            return;

        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
            fetchSymbolicLinkFile(uft, conn);

        } finally {
            DBUtils.close(conn);
        }

    }

    public static void fetchSymbolicLinkFile(UserFileTable uft, Connection conn) throws SQLException {
        if (uft == null)
            throw new SQLException("Input UserFileTable is null");

        if (!uft.getLocation1().startsWith("@@"))
            return;

        UserFileTable file = checkSymbolicLinkFile(uft, conn);

        // Only the storage locations and infection flag are copied from the link target. Every
        // other field keeps the link row's own values.
        if (file != null) {
            uft.setLocation1(file.getLocation1());
            uft.setLocation2(file.getLocation2());
            uft.setIsinfected(file.getIsinfected());
        } else
            throw new SQLException("Symbolic link source not found!");
    }

    /**
     * Follows "@@<id>" links recursively within the same account until it reaches a row whose
     * Location1 has no "@@" prefix. Returns null when any link in the chain points to a missing or
     * deleted row. A chain that loops back on itself never ends and recurses until the stack
     * overflows.
     */
    protected static UserFileTable checkSymbolicLinkFile(UserFileTable uft, Connection conn) throws SQLException {
        Long fileId = null;
        try {
            // The id is everything after the two-character "@@" prefix, so "@@123" resolves to
            // FileId 123. A non-numeric remainder is rethrown as SQLException, so callers only
            // handle one exception type.
            fileId = Long.parseLong(uft.getLocation1().substring(2));

        } catch (NumberFormatException ne) {
            throw new SQLException("Invalid symbolic link ID", ne);
        }
        PreparedStatement stmt = null;
        ResultSet rset = null;
        UserFileTable file = null;
        try {
            int i = 0;
            stmt = conn.prepareStatement(CHECKIDEXISTED);
            ++i;
            stmt.setLong(i, uft.getAccount());
            i++;
            stmt.setLong(i, fileId);
            rset = stmt.executeQuery();
            if (rset.next())
                file = new UserFileTable(rset);
        } finally {
            DBUtils.close(stmt, rset);
        }

        if (file == null)
            return null;
        else if (file.getLocation1().startsWith("@@"))
            return checkSymbolicLinkFile(file, conn);
        else
            return file;
    }



    public static boolean UpdateRecyledLocation(StorageLocationModal location) throws SQLException {
        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
            return UpdateRecyledLocation(location, conn);
        } finally {
            DBUtils.close(conn);
        }
    }

    public static boolean UpdateRecyledLocation(StorageLocationModal location, Connection conn) throws SQLException {
        // Any value starting with "@@" also starts with "@@", so "@@@" values return here too. The
        // "@@@" check below therefore never skips anything that reaches it. Link rows share their
        // target's storage and are not recycled.
        if (location.getLocation1().startsWith("@@"))
            return true;

        boolean bRet = true;
        if (!location.getLocation1().startsWith("@@@"))
            bRet = UpdateRecyledLocationDirectly(location, conn);

        return bRet;
    }


    protected static boolean UpdateRecyledLocationDirectly(StorageLocationModal location, Connection conn)
            throws SQLException {
        PreparedStatement stmt = null;
        try {
            int i = 0;
            stmt = conn.prepareStatement("INSERT INTO RecycledLocations "
                    + "([Time], Location1, Location2, isFolder) VALUES (GETDATE(), ?, ?, ?)");
            ++i;
            stmt.setString(i, location.getLocation1());
            ++i;
            stmt.setString(i, location.getLocation2());
            ++i;
            stmt.setBoolean(i, location.isFolder());

            return stmt.executeUpdate() > 0;
        } catch (SQLException e) {
            StringBuilder msg = new StringBuilder();
            msg.append("Insert records into RecyledLocation error:").append(e.getMessage());
            throw new SQLException(msg.toString(), e);
        } finally {
            DBUtils.close(stmt);
        }
    }

    public static boolean UpdateRecyledLocationByList(String[] fileId) throws SQLException {
        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
            return UpdateRecyledLocationByList(fileId, conn);
        } finally {
            DBUtils.close(conn);
        }
    }

    private static String DELETEDIFFTRUNKBYFILEID = "Delete FROM FileDiffTrunkTable ";
    private static final String INSERT_RECYLE_LOCATION_BY_LIST = "INSERT INTO RecycledLocations "
            + "([Time], Location1, Location2, isFolder) "
                    + "SELECT GETDATE() as time,TrunkFolderPath1,TrunkFolderPath2,1 as isFolder "
                    + "FROM FileDiffTrunkTable";

    /**
     * Both statements reuse the same IN clause and bind the same ids in the same order. An empty
     * or null array fails before anything runs. The return value reflects only the delete, so it
     * is false when no FileDiffTrunkTable rows matched, even though the insert ran.
     */
    public static boolean UpdateRecyledLocationByList(String[] fileId, Connection conn) throws SQLException {
        PreparedStatement stmt = null;
        String allFileID = "";
        try {
            int i = 0;
            // makeInSQLForRecyled must produce exactly fileId.length placeholders, since each id
            // is bound once per statement.
            allFileID = makeInSQLForRecyled(fileId.length);
            stmt = conn.prepareStatement(INSERT_RECYLE_LOCATION_BY_LIST+allFileID);
            for (String s : fileId) {
                ++i;
                stmt.setString(i, s);
            }
            // The trunk paths are copied into RecycledLocations before their source rows are
            // deleted. Reversing the order would leave nothing to copy. Both steps share the
            // caller's connection, so they are atomic only if the caller runs them in a
            // transaction.
            stmt.executeUpdate();
            stmt.close();
            
            //刪除FileDiffTrunkTable資料
            i =0;
            stmt = conn.prepareStatement(DELETEDIFFTRUNKBYFILEID+allFileID);
            for (String s : fileId) {
                ++i;
                stmt.setString(i, s);
            }
            return stmt.executeUpdate() > 0;
        } catch (SQLException e) {
            StringBuilder msg = new StringBuilder();
            msg.append("Insert records into RecyledLocationByList error:").append(e.getMessage());
            throw new SQLException(msg.toString(), e);
        } finally {
            DBUtils.close(stmt);
        }
    }

    private static String FETCHFOLDERFILE = "SELECT RawFileName as rawName "
            + "FROM UserFileTable WITH (NOLOCK) " + "WHERE Account = ? AND Parent = ? AND IsDeleted = 0 "
            + "AND (IsOrigDeleted IS NULL OR IsOrigDeleted = 0) " + "UNION ALL "
            + "SELECT RawFolderName as rawName " + "FROM UserFolderTable WITH (NOLOCK) "
            + "WHERE Account = ? AND Parent = ? AND IsDeleted = 0 "
            + "AND (IsOrigDeleted IS NULL OR IsOrigDeleted = 0)";

}
