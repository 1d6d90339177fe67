/*
 * Holds one account's lost-file record: ids of the file, its parent and root folder, a checksum,
 * two location strings, encryption and backup flags, a recovery state code and a message. An
 * instance is built either empty, to be filled through setters, or from the current row of a JDBC
 * ResultSet, using the column labels the constructor reads. toString renders every field on one
 * line for logging.
 */
package net.obmevia.dao.omnistore.modal;

import java.sql.ResultSet;
import java.sql.SQLException;

public class UserLostFiles {
    private long account;
    private long fileId;
    private long parent;
    /**
     * fileSize and rootFolderId are boxed so that a missing value can stay null; the ResultSet
     * constructor leaves them null when the column is SQL NULL.
     */
    private Long fileSize;
    private Long rootFolderId;
    private String checksum;

    private String location1;
    private String location2;
    private boolean isEncrypted;
    private boolean isBackupFile;
    /**
     * Recovery state code read from the IsRecovered column; the RECOVERED_ constants below name
     * codes 0 to 3, but nothing in this class checks that a stored value is one of them.
     */
    private int isRecovered;

    private String message;
    

    public static final int RECOVERED_INITIAL = 0;
    public static final int RECOVERED_SUCCESSFUL = 1;
    public static final int RECOVERED_ERROR = 2;
    public static final int RECOVERED_REPLACE = 3;
 
    
    public UserLostFiles() {
        
    }
    
    /**
     * Reads the row the cursor currently points at, so the caller must have positioned it, for
     * example with next(). A missing column label makes the getter throw SQLException, and the
     * primitive reads turn SQL NULL into 0 or false.
     */
    public UserLostFiles(ResultSet rset) throws SQLException {
        account = rset.getLong("Account");
        fileId = rset.getLong("FileId");
        parent = rset.getLong("Parent");
        checksum = rset.getString("Checksum");
        location1 = rset.getString("Location1");
        location2 = rset.getString("Location2");
        isEncrypted = rset.getBoolean("IsEncrypted");
        isBackupFile = rset.getBoolean("IsBackupFile");
        isRecovered = rset.getInt("IsRecovered");

        // getLong returns 0 for SQL NULL, which looks the same as a real size of 0, so getObject
        // is checked first here and for RootFolderId, and the field stays null when the column is
        // empty.
        if (rset.getObject("FileSize") != null) {
            fileSize = rset.getLong("FileSize");
        }
        if (rset.getObject("RootFolderId") != null) {
            rootFolderId = rset.getLong("RootFolderId");
        }
        if (rset.getObject("Message") != null) {
            message = rset.getString("Message");
        }
    }
    
    public long getAccount() {
        return account;
    }

    public void setAccount(long account) {
        this.account = account;
    }

    public long getFileId() {
        return fileId;
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

    public long getParent() {
        return parent;
    }

    public void setParent(long parent) {
        this.parent = parent;
    }

    public Long getFileSize() {
        return fileSize;
    }

    public void setFileSize(Long fileSize) {
        this.fileSize = fileSize;
    }

    public Long getRootFolderId() {
        return rootFolderId;
    }

    public void setRootFolderId(Long rootFolderId) {
        this.rootFolderId = rootFolderId;
    }

    public String getChecksum() {
        return checksum;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public String getLocation1() {
        return location1;
    }

    public void setLocation1(String location1) {
        this.location1 = location1;
    }

    public String getLocation2() {
        return location2;
    }

    public void setLocation2(String location2) {
        this.location2 = location2;
    }

    public boolean isEncrypted() {
        return isEncrypted;
    }

    /**
     * The setters for the three flag fields reuse the getter names isEncrypted, isBackupFile and
     * isRecovered as overloads that take the new value, rather than using a set prefix.
     */
    public void isEncrypted(boolean isEncrypted) {
        this.isEncrypted = isEncrypted;
    }

    public boolean isBackupFile() {
        return isBackupFile;
    }

    public void isBackupFile(boolean isBackupFile) {
        this.isBackupFile = isBackupFile;
    }

    public int isRecovered() {
        return isRecovered;
    }

    public void isRecovered(int isRecovered) {
        this.isRecovered = isRecovered;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Null fields print as the text null; the checksum is bracketed so that an empty or padded
     * value stays visible, e.g. an empty checksum shows as Checksum:[].
     */
    public String toString() {
        StringBuilder msg = new StringBuilder();
        msg.append("Account:").append(this.account)
            .append(", FileId:").append(this.fileId)
            .append(", Parent:").append(this.parent)
            .append(", FileSize:").append(this.fileSize)
            .append(", RootFolderId:").append(this.rootFolderId)
            .append(", Checksum:[").append(this.checksum).append("]")
            .append(", Location1:").append(this.location1)
            .append(", Location2:").append(this.location2)
            .append(", IsEncrypted:").append(this.isEncrypted)
            .append(", IsBackupFile:").append(this.isBackupFile)
            .append(", IsRecovered:").append(this.isRecovered)
            .append(", Message:").append(this.message);
        return msg.toString();
    }
    
}
