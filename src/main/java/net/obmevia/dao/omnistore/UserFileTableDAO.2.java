package net.obmevia.dao.omnistore;

import com.zallenor.utils.DBUtils;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import net.obmevia.dao.omnistore.modal.FolderBrowseBaseModel;
import net.obmevia.dao.omnistore.modal.FolderBrowseModel;

import org.apache.log4j.Logger;

public class UserFileTableDAO {
    private static Logger logger = Logger.getLogger(UserFileTableDAO.class);


    /**
     * Opens its own connection and always closes it, even when the query throws.
     */
    public static FolderBrowseModel selectByAccountFolderIdWithNoJoin(long account, String folderId, int begNum, int endNum, int recCount,
                                                                      String[] fileExts,
                                                                      String startTime, String endTime,
                                                                      String sortByStr, boolean pageEnable)
            throws SQLException {

        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
            return selectByAccountFolderIdWithNoJoin(account, folderId, begNum, endNum, recCount, fileExts, startTime, endTime, sortByStr, pageEnable, conn);
        } finally {
            DBUtils.close(conn);
        }
    }


    /**
     * Caller owns conn and must close it; only the statement and result set are closed here.
     * Returns a page of non-deleted entries under folderId, with RecCount as rows returned and
     * totalCount as all matching rows when paging.
     */
    public static FolderBrowseModel selectByAccountFolderIdWithNoJoin(long account, String folderId, int begNum, int endNum, int recCount,
                                                                      String[] fileExts,
                                                                      String startTime, String endTime, String sortByStr,
                                                                      boolean pageEnable, Connection conn)
            throws SQLException {
        PreparedStatement stmt = null;
        ResultSet rset = null;
        ArrayList<FolderBrowseBaseModel> list = new ArrayList<FolderBrowseBaseModel>();
        int RecCount = 0;
        int totalCount = 0;
        int length = 0;

        String aa = "";
        // Null fileExts, or a single blank element, means no extension filter. With any other
        // array every element is bound, blank ones included.
        length = null == fileExts ? 0 : (fileExts.length == 1 && fileExts[0].trim().length() == 0) ? 0 : fileExts.length;
        aa = makeFileInSQL(length, false, sortByStr);
        try {
            int i = 0;
            // startTime and endTime must not be null, since length() is called on them. An empty
            // string in either one drops the time filter entirely. BETWEEN includes both ends, and
            // the bounds are bound as strings.
            if (startTime.length() != 0 && endTime.length() != 0) {
                // Only the paged query asks for a scroll-sensitive, read-only cursor, because only
                // paging moves the cursor with last() and absolute(). The unpaged query is just
                // read forward.
                stmt = pageEnable ?
                        conn.prepareStatement("SELECT FileId,Display,Attribute,FileSize,Time from Userfiletable uft WHERE Account=? " +
                                "AND Parent=? AND isDeleted='0' AND Time BETWEEN ? AND ?" + aa, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY) :
                        conn.prepareStatement("SELECT FileId,Display,Attribute,FileSize,Time from Userfiletable uft WHERE Account=? " +
                                "AND Parent=? AND isDeleted='0' AND Time BETWEEN ? AND ?" + aa);
            } else {
                stmt = pageEnable ?
                        conn.prepareStatement("SELECT FileId,Display,Attribute,FileSize,Time from Userfiletable uft WHERE Account=? " +
                                "AND Parent=? AND isDeleted='0'" + aa, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY) :
                        conn.prepareStatement("SELECT FileId,Display,Attribute,FileSize,Time from Userfiletable uft WHERE Account=? " +
                                "AND Parent=? AND isDeleted='0'" + aa);
            }

            // Parameters are bound in the order the SQL text uses them: account, folder, then the
            // time pair only when both times are set, then one value per extension. The fragment
            // in aa comes after the time condition, so it must hold exactly `length` placeholders.
            stmt.setLong(++i, account);
            stmt.setString(++i, folderId);
            if (startTime.length() != 0 && endTime.length() != 0) {
                stmt.setString(++i, startTime);
                stmt.setString(++i, endTime);
            }

            if (length > 0) {
                for (String fileExt : fileExts) {
                    stmt.setString(++i, fileExt);
                }
            }

            rset = stmt.executeQuery();

            if (pageEnable) {
                // Counting the matching rows by jumping to the last one only works on the
                // scrollable cursor asked for above. A forward-only result set would refuse last()
                // and absolute(). If there are no rows, totalCount stays 0.
                if (rset.last()) {
                    totalCount = rset.getRow();
                }

                // Moves the cursor to row begNum-1-recCount, so the first next() lands on row
                // begNum-recCount. Example: begNum=11, recCount=0 moves to row 10, and reading
                // starts at row 11. With endNum == 0, or an offset of 0 or less, absolute(0) puts
                // the cursor before the first row.
                if (endNum != 0 && (begNum - 1 - recCount) > 0) {
                    rset.absolute(begNum - 1 - recCount);
                } else {
                    rset.absolute(0);
                }
            }
            while (rset != null && rset.next() && (!pageEnable || (endNum == 0 || ((RecCount <= (endNum - recCount - 1)) && RecCount <= (endNum -
                    begNum))))) {
                // With a cap set, both bounds apply and the tighter one wins. Example: begNum=11,
                // endNum=20, recCount=0 gives 19 and 9, so rows are read while RecCount is 0 to 9,
                // which is ten rows (rows 11 to 20). With endNum == 0 there is no cap and every
                // remaining row is read.
                ++RecCount;
                FolderBrowseBaseModel pmd = new FolderBrowseBaseModel();
                pmd.setBase64display(rset.getString("Display"));
                pmd.setAttribute(rset.getString("Attribute"));
                pmd.setId(rset.getString("FileId"));
                pmd.setCreatedtime(rset.getString("Time"));
                pmd.setSize(rset.getLong("FileSize"));
                list.add(pmd);
            }

            // Without paging no rows are skipped or capped, so the total is simply the number of
            // rows read.
            if (!pageEnable) {
                totalCount = RecCount;
            }

            FolderBrowseModel pmd = new FolderBrowseModel();
            pmd.setRecCount(RecCount);
            pmd.setTotalCount(totalCount);
            pmd.setFolderBrowseBaseModelList(list);
            return pmd;
        } finally {
            // Closed in finally so a failed query or a failed read does not leave the statement
            // open on a connection the caller still holds.
            DBUtils.close(stmt, rset);
        }
    }


    /**
     * Same as selectByAccountFolderIdWithNoJoin, but the query below reads the table with the
     * NOLOCK hint.
     */
    public static FolderBrowseModel selectByAccountFolderIdWithNoJoinAndNolock(long account, String folderId, int begNum, int endNum, int recCount,
                                                                               String[] fileExts,
                                                                               String startTime, String endTime,
                                                                               String sortByStr, boolean pageEnable)
            throws SQLException {

        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
            return selectByAccountFolderIdWithNoJoinAndNolock(account, folderId, begNum, endNum, recCount, fileExts, startTime, endTime, sortByStr, pageEnable, conn);
        } finally {
            DBUtils.close(conn);
        }
    }


    /**
     * Caller owns conn and must close it. Paging and parameter rules are the same as in
     * selectByAccountFolderIdWithNoJoin.
     */
    public static FolderBrowseModel selectByAccountFolderIdWithNoJoinAndNolock(long account, String folderId, int begNum, int endNum, int recCount,
                                                                               String[] fileExts,
                                                                               String startTime, String endTime,
                                                                               String sortByStr, boolean pageEnable, Connection conn)
            throws SQLException {
        PreparedStatement stmt = null;
        ResultSet rset = null;
        ArrayList<FolderBrowseBaseModel> list = new ArrayList<FolderBrowseBaseModel>();
        int RecCount = 0;
        int totalCount = 0;
        int length = 0;

        String aa = "";
        length = null == fileExts ? 0 : (fileExts.length == 1 && fileExts[0].trim().length() == 0) ? 0 : fileExts.length;
        aa = makeFileInSQL(length, false, sortByStr);
        try {
            int i = 0;
            if (startTime.length() != 0 && endTime.length() != 0) {
                stmt = pageEnable ?
                        conn.prepareStatement("SELECT FileId, Display, Attribute, FileSize, Time FROM Userfiletable (NOLOCK) uft " +
                                "WHERE Account = ? AND Parent = ? AND isDeleted = '0' AND Time BETWEEN ? AND ?" + aa, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY) :
                        conn.prepareStatement("SELECT FileId, Display, Attribute, FileSize, Time FROM Userfiletable (NOLOCK) uft " +
                                "WHERE Account = ? AND Parent = ? AND isDeleted = '0' AND Time BETWEEN ? AND ?" + aa);
            } else {
                stmt = pageEnable ?
                        conn.prepareStatement("SELECT FileId, Display, Attribute, FileSize, Time FROM Userfiletable (NOLOCK) uft " +
                                "WHERE Account = ? AND Parent = ? AND isDeleted = '0'" + aa, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY) :
                        conn.prepareStatement("SELECT FileId, Display, Attribute, FileSize, Time FROM Userfiletable (NOLOCK) uft " +
                                "WHERE Account = ? AND Parent = ? AND isDeleted = '0'" + aa);
            }

            stmt.setLong(++i, account);
            stmt.setString(++i, folderId);
            if (startTime.length() != 0 && endTime.length() != 0) {
                stmt.setString(++i, startTime);
                stmt.setString(++i, endTime);
            }

            if (length > 0) {
                for (String fileExt : fileExts) {
                    stmt.setString(++i, fileExt);
                }
            }

            rset = stmt.executeQuery();

            if (pageEnable) {
                if (rset.last()) {
                    totalCount = rset.getRow();
                }

                if (endNum != 0 && (begNum - 1 - recCount) > 0) {
                    rset.absolute(begNum - 1 - recCount);
                } else {
                    rset.absolute(0);
                }
            }
            while (rset != null && rset.next() && (!pageEnable || (endNum == 0 || ((RecCount <= (endNum - recCount - 1)) && RecCount <= (endNum -
                    begNum))))) {
                ++RecCount;
                FolderBrowseBaseModel pmd = new FolderBrowseBaseModel();
                pmd.setBase64display(rset.getString("Display"));
                pmd.setAttribute(rset.getString("Attribute"));
                pmd.setId(rset.getString("FileId"));
                pmd.setCreatedtime(rset.getString("Time"));
                pmd.setSize(rset.getLong("FileSize"));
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


    /**
     * Opens and closes its own connection around the overload that takes a connection.
     */
    public static FolderBrowseModel reduceLoadingSelectByAccountFolderIdWithNoJoin(long account, String folderId, int begNum, int endNum, int recCount,
                                                                      String[] fileExts,
                                                                      String startTime, String endTime, String sortByStr, boolean pageEnable)
            throws SQLException {
        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
            return reduceLoadingSelectByAccountFolderIdWithNoJoin(account, folderId, begNum, endNum, recCount, fileExts, startTime, endTime, sortByStr, pageEnable,  conn);
        } finally {
            DBUtils.close(conn);
        }
    }


    /**
     * Selects a different column set: it drops Attribute and adds TimeForSyncCheck, MachineName
     * and FInfo. Filtering, binding order and paging are the same as in
     * selectByAccountFolderIdWithNoJoin. Caller owns conn.
     */
    public static FolderBrowseModel reduceLoadingSelectByAccountFolderIdWithNoJoin(long account, String folderId, int begNum, int endNum, int recCount,
                                                                      String[] fileExts, String startTime, String endTime,
                                                                      String sortByStr, boolean pageEnable, Connection conn)
            throws SQLException {
        PreparedStatement stmt = null;
        ResultSet rset = null;
        ArrayList<FolderBrowseBaseModel> list = new ArrayList<FolderBrowseBaseModel>();
        int RecCount = 0;
        int totalCount = 0;
        int length = 0;

        String aa = "";
        length = null == fileExts ? 0 : (fileExts.length == 1 && fileExts[0].trim().length() == 0) ? 0 : fileExts.length;
        aa = makeFileInSQL(length, false, sortByStr);
        try {
            int i = 0;
            if (startTime.length() != 0 && endTime.length() != 0) {
                stmt = pageEnable ?
                        conn.prepareStatement("SELECT FileId, Display, FileSize, Time, TimeForSyncCheck, MachineName, FInfo FROM Userfiletable uft " +
                                "WHERE Account = ? AND Parent = ? AND isDeleted = '0' AND Time BETWEEN ? AND ?" + aa, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY) :
                        conn.prepareStatement("SELECT FileId, Display, FileSize, Time, TimeForSyncCheck, MachineName, FInfo FROM Userfiletable uft " +
                                "WHERE Account = ? AND Parent = ? AND isDeleted = '0' AND Time BETWEEN ? AND ?" + aa);
            } else {
                stmt = pageEnable ?
                        conn.prepareStatement("SELECT FileId, Display, FileSize, Time, TimeForSyncCheck, MachineName, FInfo FROM Userfiletable uft " +
                                "WHERE Account = ? AND Parent = ? AND isDeleted = '0'" + aa, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY) :
                        conn.prepareStatement("SELECT FileId, Display, FileSize, Time, TimeForSyncCheck, MachineName, FInfo FROM Userfiletable uft " +
                                "WHERE Account = ? AND Parent = ? AND isDeleted = '0'" + aa);
            }

            stmt.setLong(++i, account);
            stmt.setString(++i, folderId);
            if (startTime.length() != 0 && endTime.length() != 0) {
                stmt.setString(++i, startTime);
                stmt.setString(++i, endTime);
            }

            if (length > 0) {
                for (String fileExt : fileExts) {
                    stmt.setString(++i, fileExt);
                }
            }

            rset = stmt.executeQuery();

            if (pageEnable) {
                if (rset.last()) {
                    totalCount = rset.getRow();
                }

                if (endNum != 0 && (begNum - 1 - recCount) > 0) {
                    rset.absolute(begNum - 1 - recCount);
                } else {
                    rset.absolute(0);
                }
            }
            while (rset != null && rset.next() && (!pageEnable || (endNum == 0 || ((RecCount <= (endNum - recCount - 1)) && RecCount <= (endNum -
                    begNum))))) {
                ++RecCount;
                FolderBrowseBaseModel pmd = new FolderBrowseBaseModel();
                pmd.setBase64display(rset.getString("Display"));
                // getLong returns 0 for SQL NULL, so NULL is checked through getObject first to
                // keep it null rather than 0.
                pmd.setTimeForSyncCheck((null == rset.getObject("TimeForSyncCheck")) ? null : rset.getLong("TimeForSyncCheck"));
                pmd.setMachineName(rset.getString("MachineName"));
                pmd.setFInfo(rset.getString("FInfo"));
                pmd.setId(rset.getString("FileId"));
                pmd.setCreatedtime(rset.getString("Time"));
                pmd.setSize(rset.getLong("FileSize"));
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


    /**
     * Opens its own connection and closes it in finally, whatever the overload that takes a
     * connection does. The trace lines mark opening and closing.
     */
    public static FolderBrowseModel selectByAccountFolderId(long account, boolean isOwner,
                                                            String folderId, boolean isPublic, int begNum,
                                                            int endNum, int recCount, String[] fileExts,
                                                            boolean sharedUser, String language,
                                                            String startTime, String endTime, String sortByStr, boolean pageEnable)
            throws SQLException {

        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
            logger.trace("FolderBrowse selectByAccountFolderId conn open!");
            return selectByAccountFolderId(account, isOwner, folderId, isPublic, begNum, endNum, recCount, fileExts,
                    sharedUser, language, startTime, endTime, sortByStr, pageEnable, conn);
        } finally {
            DBUtils.close(conn);
            logger.trace("FolderBrowse selectByAccountFolderId conn close!");
        }
    }


}
