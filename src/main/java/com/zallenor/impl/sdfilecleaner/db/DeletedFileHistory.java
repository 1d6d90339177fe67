/*
 * Records removed user files and checksum entries into history tables on the destination database,
 * and checks whether those history tables can be queried. The user-file insert is built in two
 * passes: composeInsertFileHistorySQL adds a column and a placeholder for each non-null optional
 * field, and insertDeletedFileHistory then binds values in exactly that order under the same null
 * tests, so the two methods must be changed together. The checksum and DeleteFileHistory inserts
 * use fixed SQL strings. Each method prepares its own statement on the connection supplied by
 * DBObject, closes it in finally, and reports success as at least one affected row.
 */
package com.zallenor.impl.sdfilecleaner.db;

import com.zallenor.bean.ChecksumTable;
import com.zallenor.impl.conf.SDFileCleanerConf;
import com.zallenor.impl.sdfilecleaner.legacy.bean.UserFileTableModel;
import com.zallenor.resource.DBObject;
import com.zallenor.utils.DBUtils;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

public class DeletedFileHistory extends DBObject {
    /**
     * Passes SDFileCleanerConf.JDBC_Dest to DBObject, so every statement here runs on the
     * connection DBObject derives from that setting.
     */
    public DeletedFileHistory() {
        super(SDFileCleanerConf.JDBC_Dest);
    }

    /**
     * The bracketed name is substituted into CHECK_CHECKSUM_HISTORY, which selects Csid, so this
     * also returns false if the table exists but lacks that column.
     */
    public boolean checkChecksumTableHistoryExisted() throws Exception {
        return checkCHECKSUMExisted("[ChecksumHistoryTable]");
    }

    public boolean checkChecksumHistoryErrorTableExisted() throws Exception {
        return checkCHECKSUMExisted("[ChecksumHistoryErrorTable]");
    }

    /**
     * Uses CHECK_USERFILE_HISTORY, which selects FileId, so the table must have that column to
     * count as present.
     */
    public boolean checkUserFileHistoryExisted() throws Exception {
        return checkUserFileHistoryExisted("[UserFileHistoryTable]");
    }

    public boolean checkUserFileHistoryErrorExisted() throws Exception {
        return checkUserFileHistoryExisted("[UserFileHistoryErrorTable]");
    }

    /**
     * Returns true as soon as the probe query executes; the rows are never read, so an empty table
     * still counts as present. Any SQLException from preparing or running it, such as a missing
     * table or column, gives false. Errors while closing are ignored, and exceptions other than
     * SQLException thrown by getConnection propagate.
     */
    public boolean checkCHECKSUMExisted(String tableName) throws Exception {
        PreparedStatement stmt = null;
        ResultSet rset = null;
        try {
            // The name is spliced into the SQL text, not bound, because identifiers cannot be
            // parameters; in replaceFirst only $ and backslash are special in the replacement, so
            // the square brackets pass through unchanged.
            String sql = CHECK_CHECKSUM_HISTORY.replaceFirst("@@TABLENAME", tableName);
            stmt = getConnection().prepareStatement(sql);
            rset = stmt.executeQuery();
        } catch (SQLException freexcp) {
            return false;
        } finally {
            try {
                DBUtils.close(stmt, rset);
            } catch (SQLException ex) {
            }
        }
        return true;
    }

    /**
     * Same probe as checkCHECKSUMExisted, run against the FileId query.
     */
    public boolean checkUserFileHistoryExisted(String tableName) throws Exception {
        PreparedStatement stmt = null;
        ResultSet rset = null;
        try {
            String sql = CHECK_USERFILE_HISTORY.replaceFirst("@@TABLENAME", tableName);
            stmt = getConnection().prepareStatement(sql);
            rset = stmt.executeQuery();
        } catch (SQLException freexcp) {
            return false;
        } finally {
            try {
                DBUtils.close(stmt, rset);
            } catch (SQLException ex) {
            }
        }
        return true;
    }

    /**
     * Targets UserFileHistoryTable, so the error-status columns are never written.
     */
    public boolean insertDeletedFileHistory(UserFileTableModel deletedFile) throws Exception {
        return insertDeletedFileHistory(deletedFile, "UserFileHistoryTable");
    }

    /**
     * This exact name is what enables the RemoveStatus and Location1Status/Location2Status columns
     * in both building and binding.
     */
    public boolean insertDeletedFileHistoryError(UserFileTableModel deletedFile) throws Exception {
        return insertDeletedFileHistory(deletedFile, "UserFileHistoryErrorTable");
    }

    /**
     * Gets its SQL from composeInsertFileHistorySQL and binds values to match it. Example: with
     * only Display and CSID non-null and the normal table, the SQL has 14 placeholders, Display
     * goes to index 13 and CSID to 14.
     */
    public boolean insertDeletedFileHistory(UserFileTableModel deletedFile, String tableName) throws Exception {
        PreparedStatement stmt = null;
        ResultSet rset = null;
        try {
            // Running 1-based parameter index; each ++i moves to the next placeholder, so skipped
            // null fields leave no gaps.
            int i = 0;
            String sql = composeInsertFileHistorySQL(deletedFile, tableName);
            stmt = getConnection().prepareStatement(sql);
            // The twelve fixed values fill placeholders 1 to 12 in the same order as the fixed
            // column list; their getters feed primitive setters, so they are always bound.
            stmt.setLong(++i, deletedFile.getAccount());
            stmt.setLong(++i, deletedFile.getFileId());
            stmt.setLong(++i, deletedFile.getParent());
            stmt.setLong(++i, deletedFile.getFileSize());
            stmt.setBoolean(++i, deletedFile.isDeleted());
            stmt.setBoolean(++i, deletedFile.isEncrypted());
            stmt.setBoolean(++i, deletedFile.isOrigDeleted());
            stmt.setBoolean(++i, deletedFile.isInfected());
            stmt.setBoolean(++i, deletedFile.isBackupFile());
            stmt.setLong(++i, deletedFile.getTotalTrunk());
            stmt.setLong(++i, deletedFile.getVersion());
            stmt.setShort(++i, deletedFile.getStatus());
            // Optional values are bound only when non-null, mirroring the columns added in
            // composeInsertFileHistorySQL; a null field leaves its column out of the INSERT
            // entirely rather than writing an explicit NULL.
            if (deletedFile.getDisplay() != null) {
                stmt.setString(++i, deletedFile.getDisplay());
            }
            if (deletedFile.getLocation1() != null) {
                stmt.setString(++i, deletedFile.getLocation1());
            }
            if (deletedFile.getLocation2() != null) {
                stmt.setString(++i, deletedFile.getLocation2());
            }
            if (deletedFile.getAttribute() != null) {
                stmt.setString(++i, deletedFile.getAttribute());
            }
            // Converted to java.sql.Timestamp through its millisecond value so the JDBC driver
            // receives a SQL timestamp.
            if (deletedFile.getTime() != null) {
                stmt.setTimestamp(++i, new Timestamp(deletedFile.getTime().getTime()));
            }
            if (deletedFile.getUploadIP() != null) {
                stmt.setString(++i, deletedFile.getUploadIP());
            }
            if (deletedFile.getLastScanTime() != null) {
                stmt.setTimestamp(++i, new Timestamp(deletedFile.getLastScanTime().getTime()));
            }
            if (deletedFile.getVirusPatternFileVersion() != null) {
                stmt.setString(++i, deletedFile.getVirusPatternFileVersion());
            }
            if (deletedFile.getFileExtension() != null) {
                stmt.setString(++i, deletedFile.getFileExtension());
            }
            if (deletedFile.getRawFileName() != null) {
                stmt.setString(++i, deletedFile.getRawFileName());
            }
            if (deletedFile.getMimeType() != null) {
                stmt.setString(++i, deletedFile.getMimeType());
            }
            // The same exact string test as in composeInsertFileHistorySQL, so the status
            // placeholders exist only when the error-table columns were added.
            if (tableName.equals("UserFileHistoryErrorTable")) {
                if (deletedFile.getRemoveStatus() != null) {
                    stmt.setString(++i, deletedFile.getRemoveStatus());
                }
                if (deletedFile.getLocation1Status() != null) {
                    stmt.setString(++i, deletedFile.getLocation1Status());
                }
                if (deletedFile.getLocation2Status() != null) {
                    stmt.setString(++i, deletedFile.getLocation2Status());
                }
            }

            // Bound last because the Csid column is appended last.
            if (deletedFile.getCSID() != null) {
                stmt.setLong(++i, deletedFile.getCSID());
            }

            int iAffected = stmt.executeUpdate();
            return (iAffected > 0);
        } finally {
            DBUtils.close(stmt, rset);
        }
    }

    private static final String CHECK_USERFILE_HISTORY = "SELECT TOP 1 FileId FROM @@TABLENAME";

    /**
     * Builds "INSERT INTO <table> (<columns>) VALUES (<placeholders>)" with one ? per column.
     * Example: Location1 and MimeType set, others null, table "UserFileHistoryErrorTable" with no
     * statuses set, gives the 12 fixed columns plus ,[Location1],[MimeType] and 14 placeholders.
     */
    protected static String composeInsertFileHistorySQL(UserFileTableModel deletedFile, String tableName) {
        StringBuilder sql = new StringBuilder("INSERT INTO ");
        StringBuilder fieldList = new StringBuilder();
        StringBuilder valueList = new StringBuilder();

        // A null or blank name falls back to UserFileHistoryTable; the fallback changes only this
        // local copy, not the caller's argument.
        if (tableName == null || tableName.trim().length() == 0) {
            tableName = "UserFileHistoryTable";
        }
        sql.append(tableName).append(" ");

        // default fields and their placeholders
        fieldList.append("[Account],[FileId],[Parent],[FileSize],[IsDeleted],[IsEncrypted],[IsOrigDeleted]")
                .append(",[IsInfected],[IsBackupFile],[TotalTrunk],[Version],[Status]");
        // Twelve placeholders, one per fixed column above.
        valueList.append("?,?,?,?,?,?,?,?,?,?,?,?");

        if (deletedFile.getDisplay() != null) {
            fieldList.append(",[Display]");
            valueList.append(",?");
        }
        if (deletedFile.getLocation1() != null) {
            fieldList.append(",[Location1]");
            valueList.append(",?");
        }
        if (deletedFile.getLocation2() != null) {
            fieldList.append(",[Location2]");
            valueList.append(",?");
        }
        if (deletedFile.getAttribute() != null) {
            fieldList.append(",[Attribute]");
            valueList.append(",?");
        }
        if (deletedFile.getTime() != null) {
            fieldList.append(",[Time]");
            valueList.append(",?");
        }
        if (deletedFile.getUploadIP() != null) {
            fieldList.append(",[UploadIP]");
            valueList.append(",?");
        }
        if (deletedFile.getLastScanTime() != null) {
            fieldList.append(",[LastScanTime]");
            valueList.append(",?");
        }
        if (deletedFile.getVirusPatternFileVersion() != null) {
            fieldList.append(",[VirusPatternFileVersion]");
            valueList.append(",?");
        }
        if (deletedFile.getFileExtension() != null) {
            fieldList.append(",[FileExtension]");
            valueList.append(",?");
        }
        if (deletedFile.getRawFileName() != null) {
            fieldList.append(",[RawFileName]");
            valueList.append(",?");
        }
        if (deletedFile.getMimeType() != null) {
            fieldList.append(",[MimeType]");
            valueList.append(",?");
        }

        // Compared after the fallback, so a blank name never adds the error-status columns.
        if (tableName.equals("UserFileHistoryErrorTable")) {
            if (deletedFile.getRemoveStatus() != null) {
                fieldList.append(",[RemoveStatus]");
                valueList.append(",?");
            }
            if (deletedFile.getLocation1Status() != null) {
                fieldList.append(",[Location1Status]");
                valueList.append(",?");
            }
            if (deletedFile.getLocation2Status() != null) {
                fieldList.append(",[Location2Status]");
                valueList.append(",?");
            }

        }

        if (deletedFile.getCSID() != null) {
            fieldList.append(",[Csid]");
            valueList.append(",?");
        }
        sql.append("(").append(fieldList.toString()).append(")").append(" VALUES (").append(valueList.toString())
                .append(")");
        return sql.toString();
    }

    private static final String CHECK_CHECKSUM_HISTORY = "SELECT TOP 1 Csid FROM @@TABLENAME";

    /**
     * RemoveTime comes from the server's getDate(), so nine columns have eight placeholders and
     * binding starts at CSID.
     */
    private static String Insert_ChecksumHistoryTable = " INSERT INTO ChecksumHistoryTable (RemoveTime,CSID,Checksum,FileSize,Location1,Location2,IsInfected,Count,Status) VALUES  (getDate() ,? ,? ,?,?,?,?,?,?)";

    /**
     * Long.parseLong throws NumberFormatException if the Csid string is null or not a decimal
     * long, before anything is executed.
     */
    public boolean insertChecksumHistoryTable(ChecksumTable checksumTable) throws Exception {
        PreparedStatement stmt = null;
        ResultSet rset = null;
        try {
            int i = 0;
            stmt = getConnection().prepareStatement(Insert_ChecksumHistoryTable);

            stmt.setLong(++i, Long.parseLong(checksumTable.getCsid()));
            stmt.setString(++i, checksumTable.getChecksum());
            stmt.setLong(++i, checksumTable.getFileSize());
            stmt.setString(++i, checksumTable.getLocation1());
            stmt.setString(++i, checksumTable.getLocation2());
            stmt.setInt(++i, checksumTable.getIsInfected());
            stmt.setLong(++i, checksumTable.getCount());
            stmt.setString(++i, checksumTable.getStatus());

            int iAffected = stmt.executeUpdate();
            return iAffected > 0;
        } finally {
            DBUtils.close(stmt, rset);
        }
    }

    /**
     * Twelve columns and eleven placeholders, since RemoveTime again comes from getDate();
     * RemoveStatus is the first bound value and the two location statuses the last.
     */
    private static String Insert_ChecksumHistoryErrorTable = " INSERT INTO ChecksumHistoryErrorTable(RemoveTime,RemoveStatus,CSID,Checksum,FileSize,Location1,Location2,IsInfected,Count,Status,Location1Status,Location2Status)VALUES  (getDate(),? ,? ,?,?,?,?,?,?,?,?,?)";

    /**
     * Bind order follows the column list: removeStatus, then the checksum fields as in
     * insertChecksumHistoryTable, then location1Status and location2Status.
     */
    public boolean insertChecksumHistoryErrorTable(ChecksumTable checksumTable, String removeStatus,
            String location1Status, String location2Status) throws Exception {
        PreparedStatement stmt = null;
        ResultSet rset = null;
        try {
            int i = 0;
            stmt = getConnection().prepareStatement(Insert_ChecksumHistoryErrorTable);

            stmt.setString(++i, removeStatus);
            stmt.setLong(++i, Long.parseLong(checksumTable.getCsid()));
            stmt.setString(++i, checksumTable.getChecksum());
            stmt.setLong(++i, checksumTable.getFileSize());
            stmt.setString(++i, checksumTable.getLocation1());
            stmt.setString(++i, checksumTable.getLocation2());
            stmt.setInt(++i, checksumTable.getIsInfected());
            stmt.setLong(++i, checksumTable.getCount());
            stmt.setString(++i, checksumTable.getStatus());
            stmt.setString(++i, location1Status);
            stmt.setString(++i, location2Status);

            int iAffected = stmt.executeUpdate();
            return iAffected > 0;
        } finally {
            DBUtils.close(stmt, rset);
        }
    }

    /**
     * Six columns matched by six placeholders; the embedded tab is just whitespace to the SQL
     * parser.
     */
    private static String Insert_DeleteFileHistory = " INSERT INTO DeleteFileHistory (Id,Type,FileSize1,FileSize2,Location1,Location2)\tVALUES(?,?,?,?,?,?)";

    /**
     * Binds the six arguments in column order and inserts one DeleteFileHistory row.
     */
    public boolean insertDeleteFileHistory(long id, long type, long fileSize1, long fileSize2, String location1,
            String location2) throws Exception {
        PreparedStatement stmt = null;
        ResultSet rset = null;
        try {
            int i = 0;
            stmt = getConnection().prepareStatement(Insert_DeleteFileHistory);

            stmt.setLong(++i, id);
            stmt.setLong(++i, type);
            stmt.setLong(++i, fileSize1);
            stmt.setLong(++i, fileSize2);
            stmt.setString(++i, location1);
            stmt.setString(++i, location2);

            int iAffected = stmt.executeUpdate();
            return iAffected > 0;
        } finally {
            DBUtils.close(stmt, rset);
        }
    }
}
