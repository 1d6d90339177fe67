/*
 * Maps one row of the PendingDeleteFolder table to a Java object and writes it back through JDBC.
 * Each column has a transient dirty flag: the constructors that take values and the setters set
 * it, the ResultSet constructor leaves every flag false, and makeDirty and makeClean set or clear
 * all eight at once. insert writes only the dirty columns, and update sets only the dirty non-key
 * columns. update and delete match the row on Account, FolderId and LastModifiedTime. Neither
 * insert nor update clears the flags, so a caller who wants a later update to write only newer
 * changes calls makeClean in between.
 */
package com.zallenor.dao.omnistore.model;

import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

public class PendingDeleteFolderModel {
    /**
     * Account, FolderId and LastModifiedTime together form the key that update, delete and equals
     * match on; the other five fields are plain int column values.
     */
    private long Account = 0;
    private long FolderId = 0;
    private int Status = 0;
    private int IsOrigDeleted = 0;
    private int IsDeleted = 0;
    private int FileIsOrigDeleted = 0;
    private int FileIsDeleted = 0;
    private Timestamp LastModifiedTime = null;

    /**
     * Transient, so Java serialization skips these flags; they choose which columns insert lists
     * and which non-key columns update sets.
     */
    private transient boolean _dirty_Account = false;
    private transient boolean _dirty_FolderId = false;
    private transient boolean _dirty_Status = false;
    private transient boolean _dirty_IsOrigDeleted = false;
    private transient boolean _dirty_IsDeleted = false;
    private transient boolean _dirty_FileIsOrigDeleted = false;
    private transient boolean _dirty_FileIsDeleted = false;
    private transient boolean _dirty_LastModifiedTime = false;

    /**
     * All flags start true, so an insert right after this constructor writes every column,
     * including the zero defaults and a null LastModifiedTime.
     */
    public PendingDeleteFolderModel() {
        this._dirty_Account = true;
        this._dirty_FolderId = true;
        this._dirty_Status = true;
        this._dirty_IsOrigDeleted = true;
        this._dirty_IsDeleted = true;
        this._dirty_FileIsOrigDeleted = true;
        this._dirty_FileIsDeleted = true;
        this._dirty_LastModifiedTime = true;
    }

    public PendingDeleteFolderModel(long Account, long FolderId, int Status, int IsOrigDeleted, int IsDeleted, int FileIsOrigDeleted, int FileIsDeleted, Timestamp LastModifiedTime) {
        this.Account = Account;
        this._dirty_Account = true;
        this.FolderId = FolderId;
        this._dirty_FolderId = true;
        this.Status = Status;
        this._dirty_Status = true;
        this.IsOrigDeleted = IsOrigDeleted;
        this._dirty_IsOrigDeleted = true;
        this.IsDeleted = IsDeleted;
        this._dirty_IsDeleted = true;
        this.FileIsOrigDeleted = FileIsOrigDeleted;
        this._dirty_FileIsOrigDeleted = true;
        this.FileIsDeleted = FileIsDeleted;
        this._dirty_FileIsDeleted = true;
        this.LastModifiedTime = LastModifiedTime;
        this._dirty_LastModifiedTime = true;
    }

    /**
     * Marks every column dirty whatever the source's flags were, and shares the same Timestamp
     * object as the source rather than copying it.
     */
    public PendingDeleteFolderModel(PendingDeleteFolderModel that) {
        this.Account = that.Account;
        this._dirty_Account = true;
        this.FolderId = that.FolderId;
        this._dirty_FolderId = true;
        this.Status = that.Status;
        this._dirty_Status = true;
        this.IsOrigDeleted = that.IsOrigDeleted;
        this._dirty_IsOrigDeleted = true;
        this.IsDeleted = that.IsDeleted;
        this._dirty_IsDeleted = true;
        this.FileIsOrigDeleted = that.FileIsOrigDeleted;
        this._dirty_FileIsOrigDeleted = true;
        this.FileIsDeleted = that.FileIsDeleted;
        this._dirty_FileIsDeleted = true;
        this.LastModifiedTime = that.LastModifiedTime;
        this._dirty_LastModifiedTime = true;
    }

    /**
     * Reads columns by label and leaves every flag false. For example, after loading a row and
     * calling setStatus(2), update builds "update PendingDeleteFolder set Status = ? where ..."
     * and binds 2 followed by the three key values.
     */
    public PendingDeleteFolderModel(ResultSet rset) throws SQLException {
        this.Account = rset.getLong("Account");
        this.FolderId = rset.getLong("FolderId");
        this.Status = rset.getInt("Status");
        this.IsOrigDeleted = rset.getInt("IsOrigDeleted");
        this.IsDeleted = rset.getInt("IsDeleted");
        this.FileIsOrigDeleted = rset.getInt("FileIsOrigDeleted");
        this.FileIsDeleted = rset.getInt("FileIsDeleted");
        this.LastModifiedTime = rset.getTimestamp("LastModifiedTime");
    }

    /**
     * Placeholders are bound in the same order makeUpdateSQL appends columns: Status,
     * IsOrigDeleted, IsDeleted, FileIsOrigDeleted, FileIsDeleted, then the three key values.
     * Changing the order in one method without the other binds values to the wrong columns.
     * Returns the JDBC update count, which is 0 when no row matches the key, or 0 without a
     * statement when no non-key column is dirty.
     */
    public int update(Connection conn) throws SQLException {
        if (!(this._dirty_Status || this._dirty_IsOrigDeleted || this._dirty_IsDeleted
                || this._dirty_FileIsOrigDeleted || this._dirty_FileIsDeleted)) {
            return 0;
        }
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement(makeUpdateSQL());
            // JDBC parameter indexes start at 1; i is advanced once for each bound value, so the
            // key values land after however many columns were set.
            int i = 1;
            if (this._dirty_Status) {
                stmt.setInt(i++, this.Status);
            }
            if (this._dirty_IsOrigDeleted) {
                stmt.setInt(i++, this.IsOrigDeleted);
            }
            if (this._dirty_IsDeleted) {
                stmt.setInt(i++, this.IsDeleted);
            }
            if (this._dirty_FileIsOrigDeleted) {
                stmt.setInt(i++, this.FileIsOrigDeleted);
            }
            if (this._dirty_FileIsDeleted) {
                stmt.setInt(i++, this.FileIsDeleted);
            }
            // The key values are bound from the current fields whatever their dirty flags are, so
            // calling a key setter before update changes which row is matched.
            stmt.setLong(i++, this.Account);
            stmt.setLong(i++, this.FolderId);
            stmt.setTimestamp(i++, this.LastModifiedTime);
            return stmt.executeUpdate();
        } finally {
            if (stmt != null) {
                stmt.close();
            }
        }
    }

    // Sets only the dirty non-key columns; the row is matched by its key columns.
    private String makeUpdateSQL() {
        StringBuilder sb = new StringBuilder(256);
        sb.append("update PendingDeleteFolder set ");
        boolean needcomma = false;
        if (this._dirty_Status) {
            sb.append("Status = ?");
            needcomma = true;
        }
        if (this._dirty_IsOrigDeleted) {
            if (needcomma) {
                sb.append(", ");
            }
            sb.append("IsOrigDeleted = ?");
            needcomma = true;
        }
        if (this._dirty_IsDeleted) {
            if (needcomma) {
                sb.append(", ");
            }
            sb.append("IsDeleted = ?");
            needcomma = true;
        }
        if (this._dirty_FileIsOrigDeleted) {
            if (needcomma) {
                sb.append(", ");
            }
            sb.append("FileIsOrigDeleted = ?");
            needcomma = true;
        }
        if (this._dirty_FileIsDeleted) {
            if (needcomma) {
                sb.append(", ");
            }
            sb.append("FileIsDeleted = ?");
            needcomma = true;
        }
        // With no dirty non-key column, nothing would precede this text and the statement would
        // read "set where", which the database rejects, so update returns 0 without calling this.
        sb.append(" where Account = ? and FolderId = ? and LastModifiedTime = ?");
        return sb.toString();
    }

    /**
     * After this call, update sets all five non-key columns and insert lists all eight columns.
     */
    public void makeDirty() {
        this._dirty_Account = true;
        this._dirty_FolderId = true;
        this._dirty_Status = true;
        this._dirty_IsOrigDeleted = true;
        this._dirty_IsDeleted = true;
        this._dirty_FileIsOrigDeleted = true;
        this._dirty_FileIsDeleted = true;
        this._dirty_LastModifiedTime = true;
    }

    /**
     * After this call, update returns 0 without touching the database until a setter marks some
     * non-key column dirty.
     */
    public void makeClean() {
        this._dirty_Account = false;
        this._dirty_FolderId = false;
        this._dirty_Status = false;
        this._dirty_IsOrigDeleted = false;
        this._dirty_IsDeleted = false;
        this._dirty_FileIsOrigDeleted = false;
        this._dirty_FileIsDeleted = false;
        this._dirty_LastModifiedTime = false;
    }

    /**
     * Binds values in the same column order that makeInsertSQL lists them, skipping clean columns
     * in both places, and returns the JDBC update count.
     */
    public int insert(Connection conn) throws SQLException {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement(makeInsertSQL());
            int i = 1;
            if (this._dirty_Account) {
                stmt.setLong(i++, this.Account);
            }
            if (this._dirty_FolderId) {
                stmt.setLong(i++, this.FolderId);
            }
            if (this._dirty_Status) {
                stmt.setInt(i++, this.Status);
            }
            if (this._dirty_IsOrigDeleted) {
                stmt.setInt(i++, this.IsOrigDeleted);
            }
            if (this._dirty_IsDeleted) {
                stmt.setInt(i++, this.IsDeleted);
            }
            if (this._dirty_FileIsOrigDeleted) {
                stmt.setInt(i++, this.FileIsOrigDeleted);
            }
            if (this._dirty_FileIsDeleted) {
                stmt.setInt(i++, this.FileIsDeleted);
            }
            if (this._dirty_LastModifiedTime) {
                stmt.setTimestamp(i++, this.LastModifiedTime);
            }
            return stmt.executeUpdate();
        } finally {
            if (stmt != null) {
                stmt.close();
            }
        }
    }

    // Inserts only the dirty columns, with one placeholder per column.
    private String makeInsertSQL() {
        StringBuilder sb = new StringBuilder(256);
        sb.append("insert into PendingDeleteFolder (");
        int fieldcount = 0;
        if (this._dirty_Account) {
            sb.append("Account ");
            fieldcount++;
        }
        if (this._dirty_FolderId) {
            if (fieldcount > 0) {
                sb.append(',');
            }
            sb.append("FolderId ");
            fieldcount++;
        }
        if (this._dirty_Status) {
            if (fieldcount > 0) {
                sb.append(',');
            }
            sb.append("Status ");
            fieldcount++;
        }
        if (this._dirty_IsOrigDeleted) {
            if (fieldcount > 0) {
                sb.append(',');
            }
            sb.append("IsOrigDeleted ");
            fieldcount++;
        }
        if (this._dirty_IsDeleted) {
            if (fieldcount > 0) {
                sb.append(',');
            }
            sb.append("IsDeleted ");
            fieldcount++;
        }
        if (this._dirty_FileIsOrigDeleted) {
            if (fieldcount > 0) {
                sb.append(',');
            }
            sb.append("FileIsOrigDeleted ");
            fieldcount++;
        }
        if (this._dirty_FileIsDeleted) {
            if (fieldcount > 0) {
                sb.append(',');
            }
            sb.append("FileIsDeleted ");
            fieldcount++;
        }
        if (this._dirty_LastModifiedTime) {
            if (fieldcount > 0) {
                sb.append(',');
            }
            sb.append("LastModifiedTime ");
            fieldcount++;
        }
        // Emits one placeholder per listed column. Trace for fieldcount 3: the checks see 3, 2 and
        // 1, appending "?, ", "?, " and "?", which gives "?, ?, ?"; the check that sees 0 ends the
        // loop.
        sb.append(") values (");
        while (fieldcount-- > 0) {
            sb.append('?');
            if (fieldcount > 0) {
                sb.append(", ");
            }
        }
        sb.append(')');
        return sb.toString();
    }

    /**
     * Ignores the dirty flags and always matches on the three key fields; returns the number of
     * rows removed, which is 0 when none match.
     */
    public int delete(Connection conn) throws SQLException {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("DELETE FROM PendingDeleteFolder WHERE Account=? AND FolderId=? AND LastModifiedTime=?");
            int i = 1;
            stmt.setLong(i++, this.Account);
            stmt.setLong(i++, this.FolderId);
            stmt.setTimestamp(i++, this.LastModifiedTime);
            return stmt.executeUpdate();
        } finally {
            DBUtils.closeQuietly(stmt);
        }
    }

    public long getAccount() {
        return this.Account;
    }

    public long getFolderId() {
        return this.FolderId;
    }

    public int getStatus() {
        return this.Status;
    }

    public int getIsOrigDeleted() {
        return this.IsOrigDeleted;
    }

    public int getIsDeleted() {
        return this.IsDeleted;
    }

    public int getFileIsOrigDeleted() {
        return this.FileIsOrigDeleted;
    }

    public int getFileIsDeleted() {
        return this.FileIsDeleted;
    }

    public Timestamp getLastModifiedTime() {
        return this.LastModifiedTime;
    }

    /**
     * Each setter marks its column dirty even when the new value equals the old one, so update
     * will still write it.
     */
    public void setAccount(long Account) {
        this.Account = Account;
        this._dirty_Account = true;
    }

    public void setFolderId(long FolderId) {
        this.FolderId = FolderId;
        this._dirty_FolderId = true;
    }

    public void setStatus(int Status) {
        this.Status = Status;
        this._dirty_Status = true;
    }

    public void setIsOrigDeleted(int IsOrigDeleted) {
        this.IsOrigDeleted = IsOrigDeleted;
        this._dirty_IsOrigDeleted = true;
    }

    public void setIsDeleted(int IsDeleted) {
        this.IsDeleted = IsDeleted;
        this._dirty_IsDeleted = true;
    }

    public void setFileIsOrigDeleted(int FileIsOrigDeleted) {
        this.FileIsOrigDeleted = FileIsOrigDeleted;
        this._dirty_FileIsOrigDeleted = true;
    }

    public void setFileIsDeleted(int FileIsDeleted) {
        this.FileIsDeleted = FileIsDeleted;
        this._dirty_FileIsDeleted = true;
    }

    public void setLastModifiedTime(Timestamp LastModifiedTime) {
        this.LastModifiedTime = LastModifiedTime;
        this._dirty_LastModifiedTime = true;
    }

    /**
     * Compares only the three key fields; two objects whose Status or deletion flags differ still
     * count as equal.
     */
    @Override
    public boolean equals(Object rhs) {
        if (this == rhs) {
            return true;
        }
        if (!(rhs instanceof PendingDeleteFolderModel)) {
            return false;
        }
        PendingDeleteFolderModel o = (PendingDeleteFolderModel) rhs;
        return this.Account == o.Account && this.FolderId == o.FolderId && this.LastModifiedTime.equals(o.LastModifiedTime);
    }

    /**
     * Includes every field, both key and non-key, but none of the dirty flags.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("PendingDeleteFolderModel=>");
        sb.append(" Account:").append(this.Account);
        sb.append(" FolderId:").append(this.FolderId);
        sb.append(" Status:").append(this.Status);
        sb.append(" IsOrigDeleted:").append(this.IsOrigDeleted);
        sb.append(" IsDeleted:").append(this.IsDeleted);
        sb.append(" FileIsOrigDeleted:").append(this.FileIsOrigDeleted);
        sb.append(" FileIsDeleted:").append(this.FileIsDeleted);
        sb.append(" LastModifiedTime:").append(this.LastModifiedTime);
        return sb.toString();
    }
}
