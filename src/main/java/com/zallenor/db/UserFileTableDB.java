/*
 * Reads and writes rows of the SQL Server table UserFileTable, plus one sum over
 * FileDiffTrunkTABLE, through JDBC on the connection obtained from the DBObject base class. Each
 * public method prepares a statement, binds its parameters, maps rows into FileEntity, UserFile,
 * Long or count values, and closes its statement in finally through DBUtils. Most reads carry the
 * NOLOCK hint and so may see uncommitted changes. Files are soft-deleted:
 * updateFile_isdeleted_isordeleted sets IsDeleted and moves rows under folder -11, and
 * changeUserFileNotDelete reverses that in a transaction that also raises a checksum counter.
 */
package com.zallenor.db;

import com.zallenor.bean.FileEntity;
import com.zallenor.bean.UserFile;
import com.zallenor.core.LoggerManager;
import com.zallenor.resource.DBObject;
import com.zallenor.utils.DBUtils;
import com.google.common.primitives.Ints;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class UserFileTableDB extends DBObject {
    /**
     * SQL text kept as constants; WITH (NOLOCK) is the SQL Server table hint that reads without
     * taking shared locks, so queries using it may return rows written by transactions that are
     * not yet committed.
     */
    private static final String SELECT_IS_DELETED_FROM_DBO_USER_FILE_TABLE_WITH_NOLOCK_WHERE_ACCOUNT_AND_FILEID = "SELECT IsDeleted FROM dbo.UserFileTable  WITH (NOLOCK) where fileid=?";
    private static final String SELECT_FILE_ID_PARENT_FILE_SIZE_PASTVERSION_SIZE_ISBACKUP_FILE_ROOT_FOLDERID_VERSION_FROM_USER_FILE_TABLE_WITH_NOLOCK_WHERE_ACCOUNT_AND_FILEID_AND_IS_DELETED_0 = "SELECT FileId,Parent,FileSize,PastversionSize,IsbackupFile,RootFolderid,Version FROM dbo.UserFileTable  WITH (NOLOCK) where Account =? and fileid=? and IsDeleted =0";
    private static final String SELECT_FILE_ID_PARENT_FILE_SIZE_PASTVERSION_SIZE_ISBACKUP_FILE_ROOT_FOLDERID_VERSION_FROM_USER_FILE_TABLE_WITH_NOLOCK_WHERE_ACCOUNT_AND_FILEID_AND_IS_DELETED_0_Range = "SELECT FileId,Parent,FileSize,PastversionSize,IsbackupFile,RootFolderid,Version FROM dbo.UserFileTable  WITH (NOLOCK) where Account =? and fileid>=? and fileid<=? and parent=? and IsDeleted =0";
    private static final String UPDATE_USER_FILE_TABLE_SET_PARENT_ROOT_FOLDER_ID_IS_BACKUP_FILE_0_IS_DELETED_0_WHERE_ACCOUNT_AND_FILE_ID = "UPDATE UserFileTable set Parent=?,RootFolderId=?,IsBackupFile=0,IsDeleted=0 WHERE Account=? AND FileId=? ";
    private static final String SELECT_LOCATION1_LOCATION2_IS_DELETED_FROM_USER_FILE_TABLE_WHERE_ACCOUNT_AND_FILE_ID = "SELECT Location1,Location2,FileSize,IsDeleted,Csid FROM dbo.UserFileTable WHERE Account =? AND FileId =?";
    /**
     * These two aggregates run over the whole table, across every account.
     */
    private static final String GET_MAX_FILEID_NOLOCK = "SELECT max(fileid) as maxfileid  FROM dbo.UserFileTable with (nolock) ";
    private static final String GET_MIN_FILEID_NOLOCK = "SELECT min(fileid) as minfileid  FROM dbo.UserFileTable with (nolock) ";
    private static final String GET_COUNT_BY_PARENT_NOLOCK = "SELECT COUNT(fileid) as cc FROM dbo.UserFileTable with (NOLOCK) WHERE Account=? AND Parent=?";
    private static final String UPDATE_USER_FILE_TABLE_SET_PAST_VERSION_SIZE_0_WHERE_ACCOUNT_AND_FILE_ID_AND_PASTVERSION_SIZE_IS_NULL = "UPDATE UserFileTable set PastVersionSize=0 where Account =? and FileId =? and PastversionSize is null";
    private static final String SELECT_TOP_20_FILE_SIZE_FROM_FILE_DIFF_TRUNK_TABLE_WHERE_FILE_ID = "SELECT TOP 20 FileSize FROM FileDiffTrunkTABLE WHERE  FileId=? and Version < ?";
    private static final String SELECT_FILE_ID_PARENT_FILE_SIZE_PASTVERSION_SIZE_ISBACKUP_FILE_ROOT_FOLDERID_FROM_USER_FILE_TABLE_WHERE_ACCOUNT_AND_IS_DELETED_0 = "SELECT FileId,Parent,FileSize,PastversionSize,IsbackupFile,RootFolderid,Version FROM dbo.UserFileTable where Account =? and IsDeleted =0";
    private static final String SELECT_FILE_ID_PARENT_FILE_SIZE_PASTVERSION_SIZE_ISBACKUP_FILE_ROOT_FOLDERID_FROM_USER_FILE_TABLE_WHERE_ACCOUNT_AND_IS_DELETED_0_WITH_NOLOCK = "SELECT FileId,Parent,FileSize,PastversionSize,IsbackupFile,RootFolderid,Version FROM dbo.UserFileTable  WITH (NOLOCK) where Account =? and IsDeleted =0";
    /**
     * Both [Time] bounds are inclusive and are bound as strings, so the database converts them for
     * the comparison; the bare (NOLOCK) form is the same hint as WITH (NOLOCK).
     */
    private static final String GET_User_Deleted_Files = "SELECT  FileId,Parent,RootFolderId,Time,Csid,rawFileName FROM dbo.UserFileTable (NOLOCK) WHERE Account=? AND IsDeleted=1 AND [Time] >= ? AND [Time]<= ?";
    /**
     * Only live children (IsDeleted = 0) of one parent; getChildrenFiles runs it once per parent
     * id.
     */
    private static final String GetUserChildsFiles = "SELECT FileId,Csid FROM dbo.UserFileTable where Account =? and Parent =? and IsDeleted =0 ";

    public UserFileTableDB() {

    }

    /**
     * The connection is handed to DBObject; the methods below obtain their connection through the
     * inherited getConnection().
     */
    public UserFileTableDB(Connection connection) {
        super(connection);
    }

    /**
     * Counts every row under folderid for the account, deleted ones included, because this query
     * has no IsDeleted filter; getCount_by_Parent_nolock counts live rows only.
     */
    public final long getCount_By_Parent(long account, long folderid) throws Exception{
        long count=-1;
        String sql = GET_COUNT_BY_PARENT_NOLOCK;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {
            stmt = getConnection().prepareStatement(sql);
            stmt.setLong(1, account);
            stmt.setLong(2, folderid);
            rs = stmt.executeQuery();
            // COUNT without GROUP BY always returns one row, so a folder with no rows yields 0
            // rather than the initial -1.
            if(rs.next()){
                count = rs.getLong("cc");
            }
        } catch (SQLException e) {
            // Rethrown unchanged; the finally block still closes the statement and result set on
            // both paths.
            throw e;
        } finally {
            DBUtils.closeQuietly(stmt, rs);
        }
        return count;
    }

    /**
     * Looks the row up by fileid alone, whatever the account. Returns null when no row matches,
     * otherwise a one-element list holding IsDeleted as text, so callers must test for null before
     * reading element 0.
     */
    public List<String> getUserFile_isdeleted(long fileid) throws Exception {
        List<String> result = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {
            stmt = getConnection().prepareStatement(SELECT_IS_DELETED_FROM_DBO_USER_FILE_TABLE_WITH_NOLOCK_WHERE_ACCOUNT_AND_FILEID);
            stmt.setLong(1, fileid);
            rs = stmt.executeQuery();
            if (rs.next()) {
                result = new ArrayList<String>();
                result.add(rs.getString("IsDeleted"));

            }
        } catch (SQLException e) {
            throw e;
        } finally {
            DBUtils.closeQuietly(stmt, rs);
        }
        return result;
    }

    /**
     * Lists soft-deleted files of the account whose [Time] lies between start and end inclusive;
     * an empty list means no match.
     */
    public List<UserFile> getUserDeletedFiles(long account, String start,
                                              String end) throws Exception {
        List<UserFile> list = new ArrayList<UserFile>();
        String sql = GET_User_Deleted_Files;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            stmt = getConnection().prepareStatement(sql);
            stmt.setLong(1, account);
            stmt.setString(2, start);
            stmt.setString(3, end);

            rs = stmt.executeQuery();
            UserFile row = null;
            while (rs.next()) {
                row = new UserFile();
                row.setId(rs.getLong("FileId"));
                row.setParentid(rs.getLong("Parent"));
                // RootFolderId is read twice: getInt turns SQL NULL into 0 while getString keeps
                // null, so the string copy lets callers tell a missing root folder from folder 0.
                row.setRootfolderid(rs.getInt("RootFolderId"));
                row.setRootfolderidstr(rs.getString("RootFolderId"));
                // JDBC matches column labels case-insensitively, so csid and time find the Csid
                // and Time columns.
                row.setCsid(rs.getString("csid"));
                row.setTime(rs.getString("time"));
                row.setRawFileName(rs.getString("rawFileName"));
                list.add(row);
            }

            return list;
        } catch (SQLException e) {
            throw e;
        } finally {
            DBUtils.closeQuietly(stmt, rs);
        }
    }

    /**
     * Same columns and filter as getUserFiles_with_nolock but without the hint, so this read
     * follows the connection's normal locking.
     */
    public List<FileEntity> getUserFiles(long account) throws Exception {
        List<FileEntity> list = new ArrayList<FileEntity>();
        String sql = SELECT_FILE_ID_PARENT_FILE_SIZE_PASTVERSION_SIZE_ISBACKUP_FILE_ROOT_FOLDERID_FROM_USER_FILE_TABLE_WHERE_ACCOUNT_AND_IS_DELETED_0;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            stmt = getConnection().prepareStatement(sql);
            stmt.setLong(1, account);
            rs = stmt.executeQuery();
            FileEntity row = null;
            while (rs.next()) {
                row = new FileEntity();
                toFileEntity(rs, row);
                list.add(row);
            }

            return list;
        } catch (SQLException e) {
            throw e;
        } finally {
            DBUtils.closeQuietly(stmt, rs);
        }
    }

    /**
     * Shared mapping for the queries selecting FileId, Parent, FileSize, PastversionSize,
     * IsbackupFile, RootFolderid and Version; a caller's SELECT missing any of these makes the
     * getter throw SQLException.
     */
    private void toFileEntity(ResultSet rs, FileEntity row) throws SQLException {
        row.setId(rs.getLong("FileId"));
        row.setParentid(rs.getLong("Parent"));
        row.setFilesize(rs.getLong("FileSize"));
        // PastversionSize is read both ways: getLong reports SQL NULL as 0 and getString as null,
        // so the string field shows whether the stored value is really NULL, the case
        // resetFilePastversionsize handles.
        row.setPastVersionSize(rs.getLong("PastversionSize"));
        row.setPastVersionSizestr(rs.getString("pastversionsize"));
        row.setIsbackupfile(rs.getInt("IsbackupFile"));
        row.setRootfolderid(rs.getInt("RootFolderid"));
        row.setRootfolderidstr(rs.getString("RootFolderId"));
        row.setVersion(rs.getLong("Version"));
    }

    /**
     * Live files of the account with fileid in the inclusive range [start, end]; start 100 and end
     * 199 cover at most 100 ids, and start above end gives an empty list.
     */
    public List<FileEntity> getUserFiles_with_nolock_range(long account, long start, long end) throws Exception {
        List<FileEntity> list = new ArrayList<FileEntity>();
        String sql = "SELECT FileId,Parent,FileSize,PastversionSize,IsbackupFile,RootFolderid,Version FROM dbo.UserFileTable  WITH (NOLOCK) where Account =? and fileid>=? and fileid<=? and IsDeleted =0";
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {
            stmt = getConnection().prepareStatement(sql);
            stmt.setLong(1, account);
            stmt.setLong(2, start);
            stmt.setLong(3, end);
            rs = stmt.executeQuery();
            FileEntity row = null;
            while (rs.next()) {
                row = new FileEntity();
                toFileEntity(rs, row);
                list.add(row);
            }

            return list;

        } catch (SQLException e) {
            throw e;
        } finally {
            DBUtils.closeQuietly(stmt, rs);
        }
    }

    /**
     * Every live file of the account under the NOLOCK hint, mapped through toFileEntity; an
     * account without live files yields an empty list.
     */
    public List<FileEntity> getUserFiles_with_nolock(long account) throws Exception {
        List<FileEntity> list = new ArrayList<FileEntity>();
        String sql = SELECT_FILE_ID_PARENT_FILE_SIZE_PASTVERSION_SIZE_ISBACKUP_FILE_ROOT_FOLDERID_FROM_USER_FILE_TABLE_WHERE_ACCOUNT_AND_IS_DELETED_0_WITH_NOLOCK;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {
            stmt = getConnection().prepareStatement(sql);
            stmt.setLong(1, account);
            rs = stmt.executeQuery();
            FileEntity row = null;
            while (rs.next()) {
                row = new FileEntity();
                toFileEntity(rs, row);
                list.add(row);
            }

            return list;

        } catch (SQLException e) {
            throw e;
        } finally {
            DBUtils.closeQuietly(stmt, rs);
        }
    }

    /**
     * COUNT always yields one row, so an account with no live files returns 0.
     */
    public long getCount_UserFiles_with_nolock(long account) throws Exception {
        String sql = "SELECT count(FileId) as cc FROM dbo.UserFileTable  WITH (NOLOCK) where Account =? and IsDeleted =0";
        PreparedStatement stmt = null;
        ResultSet rs = null;
        long count = 0;
        try {
            stmt = getConnection().prepareStatement(sql);
            stmt.setLong(1, account);
            rs = stmt.executeQuery();
            if (rs.next()) {
                count = rs.getLong("cc");
            }
            return count;
        } catch (SQLException e) {
            throw e;
        } finally {
            DBUtils.closeQuietly(stmt, rs);
        }
    }

    /**
     * Adds FileSize of at most 20 FileDiffTrunkTABLE rows for fileid whose Version is below the
     * given one. Example: rows of sizes 10, 20 and 30 give 60; no matching row gives 0.
     */
    public long getUserFilePastversionsize_from_FileDiffTrunkTABLE(long fileid, long version) throws Exception {
        long sum = 0;
        String sql = SELECT_TOP_20_FILE_SIZE_FROM_FILE_DIFF_TRUNK_TABLE_WHERE_FILE_ID;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            stmt = getConnection().prepareStatement(sql);
            stmt.setLong(1, fileid);
            stmt.setLong(2, version);
            rs = stmt.executeQuery();

            while (rs.next()) {
                // getLong maps a NULL FileSize to 0, so such a row adds nothing to the sum.
                sum += rs.getLong("FileSize");
            }

            return sum;
        } catch (SQLException e) {
            throw e;
        } finally {
            DBUtils.closeQuietly(stmt, rs);
        }

    }

    /**
     * Turns a NULL PastVersionSize into 0 and returns rows changed, 0 when the value was already
     * set or the row is absent. In SQL NULL minus or plus anything stays NULL, so
     * updateFilePastversionsize has no numeric effect on a row until its NULL is reset here.
     */
    public int resetFilePastversionsize(long account, long fileid) throws Exception {
        int update = -1;
        String sql = UPDATE_USER_FILE_TABLE_SET_PAST_VERSION_SIZE_0_WHERE_ACCOUNT_AND_FILE_ID_AND_PASTVERSION_SIZE_IS_NULL;
        PreparedStatement stmt = null;
        try {
            stmt = getConnection().prepareStatement(sql);
            stmt.setLong(1, account);
            stmt.setLong(2, fileid);
            update = stmt.executeUpdate();
            return update;

        } catch (SQLException e) {
            throw e;
        } finally {
            DBUtils.closeQuietly(stmt);
        }
    }

    /**
     * Applies PastVersionSize = PastVersionSize - before + afer to one row and returns rows
     * changed. Example: stored 1000, before 100, afer 250 gives 1150; account and fileid matching
     * nothing gives 0.
     */
    public int updateFilePastversionsize(long account, long fileid,
                                         long before, long afer) throws Exception {
        int update = -1;
        StringBuilder sb = getUpdateFilePastversionsizeSQL(before, afer);
        String sql = sb.toString();
        PreparedStatement stmt = null;
        try {
            stmt = getConnection().prepareStatement(sql);
            stmt.setLong(1, account);
            stmt.setLong(2, fileid);
            update = stmt.executeUpdate();
            return update;
        } catch (SQLException e) {
            throw e;
        } finally {
            DBUtils.closeQuietly(stmt);
        }
    }

    /**
     * The two amounts are written into the SQL text itself and only account and fileid are bound,
     * so each pair of values produces different statement text. Example for 100 and 250: ...set
     * PastVersionSize=PastVersionSize - 100 + 250 where Account =? and FileId =?
     */
    private static StringBuilder getUpdateFilePastversionsizeSQL(long before,
                                                                 long afer) {
        StringBuilder sb = new StringBuilder(
                "UPDATE UserFileTable set PastVersionSize=PastVersionSize - ");
        sb.append(before).append(" + ").append(afer)
                .append(" where Account =? and FileId =? ");
        return sb;
    }

    /**
     * Reads locations, size, IsDeleted and Csid of one file whatever its deletion state, so
     * callers must check isDeleted. Returns null when nothing matches; if several rows match, the
     * loop overwrites row and the last one read is returned.
     */
    public UserFile getUserFile(long account, long fileid) throws Exception {
        UserFile row = null;
        String sql = SELECT_LOCATION1_LOCATION2_IS_DELETED_FROM_USER_FILE_TABLE_WHERE_ACCOUNT_AND_FILE_ID;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            stmt = getConnection().prepareStatement(sql);
            stmt.setLong(1, account);
            stmt.setLong(2, fileid);
            rs = stmt.executeQuery();
            while (rs.next()) {
                row = new UserFile();
                row.setLocation1(rs.getString("Location1"));
                row.setLocation2(rs.getString("Location2"));
                row.setIsDeleted(rs.getInt("IsDeleted"));
                row.setCsid(rs.getString("Csid"));
                // The label Filesize finds the FileSize column because JDBC label matching ignores
                // case.
                row.setFilesize(rs.getLong("Filesize"));
            }

            return row;
        } catch (SQLException e) {
            throw e;
        } finally {
            DBUtils.closeQuietly(stmt, rs);
        }
    }

    /**
     * Passes checkcsid as true, so a failed checksum counter increment aborts the whole restore.
     */
    public int changeUserFileNotDelete(long account, long fileid, long parent,
                                       int rootFolderId, String csid) throws Exception {
        return changeUserFileNotDelete(account, fileid, parent, rootFolderId,
                csid, true);
    }

    /**
     * Restores a file: moves it under parent and rootFolderId, clears IsBackupFile and IsDeleted,
     * and for a non-empty csid raises that checksum's counter through ChecksumTableDB on the same
     * connection. Auto-commit is switched off first so both writes commit or roll back together.
     * Returns the UPDATE's row count.
     */
    public int changeUserFileNotDelete(long account, long fileid, long parent,
                                       int rootFolderId, String csid, boolean checkcsid) throws Exception {
        int update = -1;
        String sql = UPDATE_USER_FILE_TABLE_SET_PARENT_ROOT_FOLDER_ID_IS_BACKUP_FILE_0_IS_DELETED_0_WHERE_ACCOUNT_AND_FILE_ID;
        PreparedStatement stmt = null;
        Connection connection = null;
        try {

            connection = getConnection();
            connection.setAutoCommit(false);

            stmt = getConnection().prepareStatement(sql);
            stmt.setLong(1, parent);
            stmt.setLong(2, rootFolderId);
            stmt.setLong(3, account);
            stmt.setLong(4, fileid);
            update = stmt.executeUpdate();

            // A null or empty csid skips the checksum step, so only the row update is committed.
            if (csid != null && csid.length() > 0) {
                ChecksumTableDB checksumTableDB = new ChecksumTableDB(
                        connection);
                boolean updatecsid = checksumTableDB
                        .increaseChecksumCounterByCSID(csid);
                // With checkcsid true, a false return from the counter increment throws, which
                // rolls back the row update too; with checkcsid false the result is ignored and
                // the update commits.
                if (checkcsid && !updatecsid) {
                    throw new Exception("update csid fail csid= " + csid);
                }
            }
            connection.commit();

        } catch (Exception e) {
            // Rollback undoes the UPDATE and any counter change before the exception reaches the
            // caller.
            if (connection != null) {
                connection.rollback();
                connection.setAutoCommit(true);
            }
            throw e;
        } finally {
            DBUtils.closeQuietly(stmt);
            // Auto-commit is switched back on at every exit, so later calls on this connection
            // commit each statement on its own again.
            connection.setAutoCommit(true);
        }
        return update;
    }

    /**
     * Sets only RootFolderId; parent and deletion state stay as they are. Returns rows changed, 0
     * when account and fileid match nothing.
     */
    public int chageUserFileRootFolderId(long account, long fileid,
                                         long rootfolderid) throws Exception {
        int update = -1;
        String sql = "UPDATE UserFileTable set  RootFolderId=? where Account=? and Fileid=?";
        PreparedStatement stmt = null;

        try {
            stmt = getConnection().prepareStatement(sql);

            stmt.setLong(1, rootfolderid);
            stmt.setLong(2, account);
            stmt.setLong(3, fileid);
            update = stmt.executeUpdate();
            return update;
        } catch (SQLException e) {
            throw e;
        } finally {
            DBUtils.closeQuietly(stmt);
        }
    }

    /**
     * Live files directly under parent, read without the NOLOCK hint;
     * getUserFiles_by_Parent_nolock runs the same query with it.
     */
    public List<FileEntity> getUserFiles_by_Parent(long account, long parent)
            throws Exception {
        List<FileEntity> list = new ArrayList<FileEntity>();
        String sql = "SELECT FileId,Parent,FileSize,PastversionSize,IsbackupFile,RootFolderid,Version FROM dbo.UserFileTable where Account =? and Parent=? and IsDeleted =0";
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {
            stmt = getConnection().prepareStatement(sql);
            stmt.setLong(1, account);
            stmt.setLong(2, parent);
            rs = stmt.executeQuery();
            FileEntity row = null;
            while (rs.next()) {
                row = new FileEntity();
                toFileEntity(rs, row);
                list.add(row);
            }

            return list;

        } catch (SQLException e) {
            throw e;
        } finally {
            DBUtils.closeQuietly(stmt, rs);
        }
    }

    /**
     * Ids only, for callers that need no other columns; an account without live files yields an
     * empty list.
     */
    public List<Long> getUserFilesid_nolock(long account) throws Exception {
        List<Long> list = new ArrayList<Long>();
        String sql = "SELECT FileId FROM dbo.UserFileTable  WITH (NOLOCK) where Account =? and IsDeleted =0";
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {
            stmt = getConnection().prepareStatement(sql);
            stmt.setLong(1, account);
            rs = stmt.executeQuery();
            while (rs.next()) {
                list.add(rs.getLong("FileId"));
            }

            return list;

        } catch (SQLException e) {
            throw e;
        } finally {
            DBUtils.closeQuietly(stmt, rs);
        }
    }

    /**
     * Ids of the live files directly under parent; an empty folder or unknown parent yields an
     * empty list.
     */
    public List<Long> getUserFilesid_by_Parent_nolock(long account, long parent)
            throws Exception {
        List<Long> list = new ArrayList<Long>();
        String sql = "SELECT FileId FROM dbo.UserFileTable WITH (NOLOCK) where Account =? and Parent=? and IsDeleted =0";
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {
            stmt = getConnection().prepareStatement(sql);
            stmt.setLong(1, account);
            stmt.setLong(2, parent);
            rs = stmt.executeQuery();

            while (rs.next()) {
                list.add(rs.getLong("FileId"));
            }

            return list;

        } catch (SQLException e) {
            throw e;
        } finally {
            DBUtils.closeQuietly(stmt, rs);
        }
    }

    /**
     * Live children only, unlike getCount_By_Parent; returns 0 when there are none.
     */
    public long getCount_by_Parent_nolock(long account, long parent)
            throws Exception {
        String sql = "SELECT count(FileId) as cc FROM dbo.UserFileTable  WITH (NOLOCK) where Account =? and Parent=? and IsDeleted =0";
        PreparedStatement stmt = null;
        ResultSet rs = null;
        long count = 0;
        try {
            stmt = getConnection().prepareStatement(sql);
            stmt.setLong(1, account);
            stmt.setLong(2, parent);
            rs = stmt.executeQuery();
            if (rs.next()) {
                count = rs.getLong("cc");
            }
            return count;
        } catch (SQLException e) {
            throw e;
        } finally {
            DBUtils.closeQuietly(stmt, rs);
        }
    }

    public List<FileEntity> getUserFiles_by_Parent_nolock(long account,
                                                          long parent) throws Exception {
        List<FileEntity> list = new ArrayList<FileEntity>();
        String sql = "SELECT FileId,Parent,FileSize,PastversionSize,IsbackupFile,RootFolderid,Version FROM dbo.UserFileTable  WITH (NOLOCK) where Account =? and Parent=? and IsDeleted =0";
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {
            stmt = getConnection().prepareStatement(sql);
            stmt.setLong(1, account);
            stmt.setLong(2, parent);
            rs = stmt.executeQuery();
            FileEntity row = null;
            while (rs.next()) {
                row = new FileEntity();
                toFileEntity(rs, row);
                list.add(row);
            }

            return list;

        } catch (SQLException e) {
            throw e;
        } finally {
            DBUtils.closeQuietly(stmt, rs);
        }
    }

    /**
     * Returns null when the file is missing, belongs to another account or is deleted; otherwise
     * the first matching row mapped through toFileEntity.
     */
    public FileEntity getUserFiles_by_fileid_nolock(long account, long fileid)
            throws Exception {
        FileEntity row = null;
        String sql = "SELECT FileId,Parent,FileSize,PastversionSize,IsbackupFile,RootFolderid,Version FROM dbo.UserFileTable  WITH (NOLOCK) where Account =? and fileid=? and IsDeleted =0";
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {
            stmt = getConnection().prepareStatement(sql);
            stmt.setLong(1, account);
            stmt.setLong(2, fileid);
            rs = stmt.executeQuery();

            if (rs.next()) {
                row = new FileEntity();
                toFileEntity(rs, row);
            }

        } catch (SQLException e) {
            throw e;
        } finally {
            DBUtils.closeQuietly(stmt, rs);
        }
        return row;
    }

    /**
     * Like getUserFiles_with_nolock_range but also restricted to one parent folder; the fileid
     * range stays inclusive at both ends.
     */
    public List<FileEntity> getUserFiles_by_fileid_nolock_range(long account,
                                                                long start, long end, long parent) throws Exception {

        List<FileEntity> list = new ArrayList<FileEntity>();
        String sql = "SELECT FileId,Parent,FileSize,PastversionSize,IsbackupFile,RootFolderid,Version FROM dbo.UserFileTable  WITH (NOLOCK) where Account =? and fileid>=? and fileid<=? and parent=? and IsDeleted =0";
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {
            stmt = getConnection().prepareStatement(sql);
            stmt.setLong(1, account);
            stmt.setLong(2, start);
            stmt.setLong(3, end);
            stmt.setLong(4, parent);
            rs = stmt.executeQuery();
            FileEntity row = null;
            while (rs.next()) {
                row = new FileEntity();
                toFileEntity(rs, row);
                list.add(row);
            }

            return list;

        } catch (SQLException e) {
            throw e;
        } finally {
            DBUtils.closeQuietly(stmt, rs);
        }
    }

    /**
     * maxrow is written into the text as TOP n while the starting FileId is bound; rows come back
     * in ascending FileId order, which the paging in getUserFile_locations depends on.
     */
    private String getSQLUserFile_locations(int maxrow) {
        StringBuilder sb = new StringBuilder("SELECT top ");
        sb.append(maxrow)
                .append(" FileId,Location1,Location2,FileSize,Csid,IsDeleted FROM dbo.UserFileTable WITH (NOLOCK) WHERE FileId >=? and IsDeleted =0  order by fileid ");

        return sb.toString();
    }

    /**
     * One page of live files across all accounts, at most maxrow rows from FileId start upward. To
     * page, pass the last returned id plus 1: if a page with start 1 ends at id 357, the next call
     * uses 358, since passing 357 again repeats that row under the >= bound.
     */
    public List<UserFile> getUserFile_locations(int maxrow, long start)
            throws Exception {
        List<UserFile> list = new ArrayList<UserFile>();
        String sql = getSQLUserFile_locations(maxrow);
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {

            stmt = getConnection().prepareStatement(sql);
            stmt.setLong(1, start);
            rs = stmt.executeQuery();

            UserFile row = null;
            while (rs.next()) {
                row = new UserFile();
                row.setId(rs.getLong("FileId"));
                row.setFilesize(rs.getLong("FileSize"));
                row.setLocation1(rs.getString("Location1"));
                row.setLocation2(rs.getString("Location2"));
                row.setIsDeleted(rs.getInt("IsDeleted"));
                row.setCsid(rs.getString("Csid"));

                list.add(row);
            }
            return list;
        } catch (SQLException e) {
            throw e;
        } finally {
            DBUtils.closeQuietly(stmt, rs);
        }
    }

    /**
     * Same page query limited to one account; RootFolderid -11 is the value
     * updateFile_isdeleted_isordeleted writes on deletion, so such rows are left out here as well
     * as by IsDeleted = 0.
     */
    private String getSQL_Account(int maxrow) {
        StringBuilder sb = new StringBuilder("SELECT top ");
        sb.append(maxrow)
                .append(" FileId,Location1,Location2,FileSize,Csid,IsDeleted FROM dbo.UserFileTable WITH (NOLOCK) WHERE Account=? and FileId >=? and RootFolderid!=-11 and IsDeleted =0  order by fileid ");
        return sb.toString();
    }

    public List<UserFile> getUserFile_locations_by_accountid(long accountid,
                                                             int maxrow, long start) throws Exception {
        List<UserFile> list = new ArrayList<UserFile>();
        String sql = getSQL_Account(maxrow);
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {

            stmt = getConnection().prepareStatement(sql);
            stmt.setLong(1, accountid);
            stmt.setLong(2, start);
            rs = stmt.executeQuery();

            UserFile row = null;
            while (rs.next()) {
                row = new UserFile();
                row.setId(rs.getLong("FileId"));
                row.setFilesize(rs.getLong("FileSize"));
                row.setLocation1(rs.getString("Location1"));
                row.setLocation2(rs.getString("Location2"));
                row.setIsDeleted(rs.getInt("IsDeleted"));
                row.setCsid(rs.getString("Csid"));

                list.add(row);
            }
            return list;
        } catch (SQLException e) {
            throw e;
        } finally {
            DBUtils.closeQuietly(stmt, rs);
        }
    }

    /**
     * Highest FileId across all accounts. MAX over an empty table still returns one row holding
     * NULL, which getLong maps to 0, so an empty table gives 0 rather than -1.
     */
    public long getMaxFileid() throws Exception {
        long maxfile = -1;
        String sql = GET_MAX_FILEID_NOLOCK;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            stmt = getConnection().prepareStatement(sql);
            rs = stmt.executeQuery();

            if (rs.next()) {
                maxfile = rs.getLong("maxfileid");
            }

        } catch (SQLException e) {
            throw e;
        } finally {
            DBUtils.closeQuietly(stmt, rs);
        }

        return maxfile;

    }

    /**
     * Lowest FileId across all accounts; an empty table gives 0 for the same reason as in
     * getMaxFileid.
     */
    public long getMinFileid() throws Exception {
        long id = -1;
        String sql = GET_MIN_FILEID_NOLOCK;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            stmt = getConnection().prepareStatement(sql);
            rs = stmt.executeQuery();

            if (rs.next()) {
                id = rs.getLong("minfileid");
            }

        } catch (SQLException e) {
            throw e;
        } finally {
            DBUtils.closeQuietly(stmt, rs);
        }

        return id;

    }

    /**
     * Runs GetUserChildsFiles once per parent on one reused statement, appending id and Csid of
     * each live child in the order of parents. An empty parents list runs no query and returns an
     * empty list; a parent listed twice adds its children twice.
     */
    public List<UserFile> getChildrenFiles(long account, List<Long> parents)
            throws Exception {
        List<UserFile> list = new ArrayList<UserFile>();

        String sql = GetUserChildsFiles;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            UserFile row = null;
            stmt = getConnection().prepareStatement(sql);
            for (Long parent : parents) {
                stmt.setLong(1, account);
                stmt.setLong(2, parent);
                rs = stmt.executeQuery();
                while (rs.next()) {
                    row = new UserFile();
                    row.setId(rs.getLong("FileId"));
                    row.setCsid(rs.getString("Csid"));
                    list.add(row);
                }
            }

            return list;
        } catch (SQLException e) {
            throw e;
        } finally {
            DBUtils.closeQuietly(stmt, rs);
        }
    }

    /**
     * Soft delete: marks the row deleted, stamps [Time] with the server's current time and moves
     * it under parent and root folder -11. The IsDeleted = 0 condition makes a repeat call change
     * nothing, and IsBackupFile = ? limits the change to rows of the given backup kind.
     */
    private final static String DELETE_USERFILE = "UPDATE UserFileTable SET IsOrigDeleted = ?, IsDeleted = 1, [Time] = GETDATE(), Parent = -11, RootFolderId = -11   "
            + "\tWHERE Account=? and Fileid=? and IsDeleted = 0 AND IsBackupFile = ?";

    /**
     * Soft-deletes the listed files in JDBC batches of 50 and returns the sum of the per-row
     * update counts. Example: 120 ids run as batches of 50, 50 and 20; ids already deleted, absent
     * or of the other backup kind count 0.
     */
    public int updateFile_isdeleted_isordeleted(long account,
                                                List<Long> fileids, int isbackup) throws Exception {
        int count = 0;
        List<Integer> list = new ArrayList<Integer>();
        PreparedStatement stmt = null;

        try {

            stmt = getConnection().prepareStatement(DELETE_USERFILE);
            long batchcount = 0;

            for (int i = 0; i < fileids.size(); i++) {
                // isbackup is written into IsOrigDeleted and also selects rows whose IsBackupFile
                // equals it.
                stmt.setInt(1, isbackup);
                stmt.setLong(2, account);
                stmt.setLong(3, fileids.get(i));
                stmt.setLong(4, isbackup);
                stmt.addBatch();
                ++batchcount;
                if (batchcount >= 50) {
                    LoggerManager.requestLog(getProgramKey(),
                            "  executeBatch updateFile_isdeleted_isordeleted "
                                    + batchcount);
                    int[] result = stmt.executeBatch();
                    // Ints.asList wraps the int array as a List<Integer> so counts from every
                    // batch collect in one list.
                    list.addAll(Ints.asList(result));
                    // The counter restarts for the next batch; a remainder under 50 is sent after
                    // the loop.
                    batchcount = 0;
                }
            }
            if (batchcount > 0) {
                LoggerManager.requestLog(getProgramKey(),
                        "  executeBatch updateFile_isdeleted_isordeleted "
                                + batchcount);
                int[] result = stmt.executeBatch();
                list.addAll(Ints.asList(result));
            }

            // Totals the update counts from all batches into the returned value.
            for (Integer i : list) {
                count += i.longValue();
            }
            return count;
        } catch (Exception e) {
            throw e;
        } finally {
            DBUtils.close(stmt);
        }

    }

    /**
     * Live non-backup files that have a CSID, sorted by Parent then CSID, so rows sharing a parent
     * and CSID come out next to each other.
     */
    public List<UserFile> listFiles_orderbyParent_CSID(long account)
            throws Exception {
        List<UserFile> list = new ArrayList<UserFile>();
        String sql = "SELECT  FileId,Parent,RawFileName,FileSize,CSID  FROM dbo.UserFileTable (NOLOCK)   WHERE ACCOUNT =? AND  ISDELETED=0 AND  IsBackupFile=0  AND CSID IS NOT NULL ORDER BY Parent,CSID";
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            UserFile row = null;
            stmt = getConnection().prepareStatement(sql);
            stmt.setLong(1, account);
            rs = stmt.executeQuery();
            while (rs.next()) {
                row = new UserFile();
                row.setId(rs.getLong("FileId"));
                row.setParent(rs.getLong("Parent"));
                row.setRawFileName(rs.getString("RawFileName"));
                row.setFilesize(rs.getLong("FileSize"));
                row.setCsid(rs.getString("Csid"));
                list.add(row);
            }

            return list;
        } catch (SQLException e) {
            throw e;
        } finally {
            DBUtils.closeQuietly(stmt, rs);
        }

    }

}
