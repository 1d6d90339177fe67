/*
 * Maps one row of FileTypeTable, keyed by FileTypeId, to an object that can insert, update and
 * delete that row through a JDBC connection the caller supplies. Each column has a transient dirty
 * flag. Constructors and setters raise the flags, makeInsertSQL and makeUpdateSQL read them to
 * choose which columns appear, and insert and update bind parameters by walking the same flags in
 * the same order. The database methods never lower the flags; only makeClean does. equals and
 * hashCode look at FileTypeId alone.
 */
package com.zallenor.dao.omnistore.model;

import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

public class FileTypeModel {
    private long   FileTypeId        = 0;
    private String Description       = null;
    private Timestamp LastModifiedTime = null;
    private long   DisplayOrder      = 0;

    /**
     * The flags are transient, so a deserialized copy starts with every flag false, and update
     * then returns 0 until a setter or makeDirty runs.
     */
    private transient boolean _dirty_FileTypeId = false;
    private transient boolean _dirty_Description = false;
    private transient boolean _dirty_LastModifiedTime = false;
    private transient boolean _dirty_DisplayOrder = false;

    /**
     * Every flag is raised, so an insert right after construction writes all four columns, with 0
     * or null for any that were never set.
     */
    public FileTypeModel() {
        _dirty_FileTypeId = true;
        _dirty_Description = true;
        _dirty_LastModifiedTime = true;
        _dirty_DisplayOrder = true;
    }

    public FileTypeModel(long FileTypeId, String Description, Timestamp LastModifiedTime, long DisplayOrder) {
        this.FileTypeId = FileTypeId;
        _dirty_FileTypeId = true;
        this.Description = Description;
        _dirty_Description = true;
        this.LastModifiedTime = LastModifiedTime;
        _dirty_LastModifiedTime = true;
        this.DisplayOrder = DisplayOrder;
        _dirty_DisplayOrder = true;
    }

    /**
     * Every field is marked dirty whatever the flags of the source object, so the copy can be
     * inserted in full.
     */
    public FileTypeModel(FileTypeModel that) {
        this.FileTypeId = that.FileTypeId;
        _dirty_FileTypeId = true;
        this.Description = that.Description;
        _dirty_Description = true;
        this.LastModifiedTime = that.LastModifiedTime;
        _dirty_LastModifiedTime = true;
        this.DisplayOrder = that.DisplayOrder;
        _dirty_DisplayOrder = true;
    }

    /**
     * The flags stay false because the object matches the row it was read from, so update sees
     * only changes made later through setters. Each label must be a column of the result set; SQL
     * NULL arrives as 0 for the long columns and as null for the others.
     */
    public FileTypeModel(ResultSet rset) throws SQLException {
        this.FileTypeId = rset.getLong("FileTypeId");
        this.Description = rset.getString("Description");
        this.LastModifiedTime = rset.getTimestamp("LastModifiedTime");
        this.DisplayOrder = rset.getLong("DisplayOrder");
    }

    public int update(Connection conn) throws SQLException {
        // FileTypeId is the key in the where clause, not a column that gets set, so a change to
        // the key alone issues no statement and the method returns 0.
        if (!(_dirty_Description || _dirty_LastModifiedTime || _dirty_DisplayOrder)) {
            return 0;
        }
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement(this.makeUpdateSQL());
            // The parameter index advances only for dirty columns, matching the placeholders
            // makeUpdateSQL emitted in the same order. For example, with Description and
            // DisplayOrder dirty, they take indexes 1 and 2 and the key takes 3.
            int i = 1;
            if (_dirty_Description) {
                stmt.setString(i++, this.Description);
            }
            if (_dirty_LastModifiedTime) {
                stmt.setTimestamp(i++, this.LastModifiedTime);
            }
            if (_dirty_DisplayOrder) {
                stmt.setLong(i++, this.DisplayOrder);
            }
            stmt.setLong(i++, this.FileTypeId);
            // The flags stay raised after the update; call makeClean if the next update should
            // skip these columns.
            return stmt.executeUpdate();
        } finally {
            if (stmt != null)
                stmt.close();
        }
    }

    /**
     * The update caller guarantees that at least one of the three flags is set, so the set list is
     * never empty. For example, Description and DisplayOrder dirty gives "update FileTypeTable set
     * Description = ?, DisplayOrder = ? where FileTypeId = ?".
     */
    private String makeUpdateSQL() {
        StringBuilder sb = new StringBuilder(256);
        sb.append("update FileTypeTable set ");
        boolean needcomma = false;
        if (_dirty_Description) {
            sb.append("Description = ?");
            needcomma = true;
        }
        if (_dirty_LastModifiedTime) {
            if (needcomma)
                sb.append(", ");
            sb.append("LastModifiedTime = ?");
            needcomma = true;
        }
        // DisplayOrder is the last optional column, so needcomma is not set again.
        if (_dirty_DisplayOrder) {
            if (needcomma)
                sb.append(", ");
            sb.append("DisplayOrder = ?");
        }
        sb.append(" where FileTypeId = ?");
        return sb.toString();
    }

    public void makeDirty() {
        _dirty_FileTypeId = true;
        _dirty_Description = true;
        _dirty_LastModifiedTime = true;
        _dirty_DisplayOrder = true;
    }

    public void makeClean() {
        _dirty_FileTypeId = false;
        _dirty_Description = false;
        _dirty_LastModifiedTime = false;
        _dirty_DisplayOrder = false;
    }

    /**
     * Unlike update, insert treats FileTypeId as an ordinary column when its flag is set, and it
     * binds as placeholder 1 ahead of the others.
     */
    public int insert(Connection conn) throws SQLException {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement(this.makeInsertSQL());
            int i = 1;
            if (_dirty_FileTypeId) {
                stmt.setLong(i++, this.FileTypeId);
            }
            if (_dirty_Description) {
                stmt.setString(i++, this.Description);
            }
            if (_dirty_LastModifiedTime) {
                stmt.setTimestamp(i++, this.LastModifiedTime);
            }
            if (_dirty_DisplayOrder) {
                stmt.setLong(i++, this.DisplayOrder);
            }
            return stmt.executeUpdate();
        } finally {
            if (stmt != null)
                stmt.close();
        }
    }

    /**
     * fieldcount counts the listed columns so the values list gets the same number of
     * placeholders. For example, Description and DisplayOrder dirty gives "insert into
     * FileTypeTable (Description ,DisplayOrder ) values (?, ?)".
     */
    private String makeInsertSQL() {
        StringBuilder sb = new StringBuilder(256);
        sb.append("insert into FileTypeTable (");
        int fieldcount = 0;
        if (_dirty_FileTypeId) {
            sb.append("FileTypeId ");
            ++fieldcount;
        }
        if (_dirty_Description) {
            if (fieldcount > 0)
                sb.append(',');
            sb.append("Description ");
            ++fieldcount;
        }
        if (_dirty_LastModifiedTime) {
            if (fieldcount > 0)
                sb.append(',');
            sb.append("LastModifiedTime ");
            ++fieldcount;
        }
        if (_dirty_DisplayOrder) {
            if (fieldcount > 0)
                sb.append(',');
            sb.append("DisplayOrder ");
            ++fieldcount;
        }
        sb.append(") values (");
        // The test uses the count before the decrement and the body the count after it, so a comma
        // follows every placeholder except the last. With 2, the loop prints "?, ?" and ends at
        // -1.
        while (fieldcount-- > 0) {
            sb.append('?');
            if (fieldcount > 0)
                sb.append(", ");
        }
        sb.append(')');
        return sb.toString();
    }

    public int delete(Connection conn) throws SQLException {
        PreparedStatement stmt = null;
        try {
            // Only FileTypeId is used here; the dirty flags play no part, and the returned count
            // is 0 when no row has that key.
            stmt = conn.prepareStatement("DELETE FROM FileTypeTable WHERE FileTypeId=?");
            int i = 1;
            stmt.setLong(i++, this.FileTypeId);
            return stmt.executeUpdate();
        } finally {
            DBUtils.closeQuietly(stmt);
        }
    }

    public long getFileTypeId() {
        return FileTypeId;
    }

    public String getDescription() {
        return Description;
    }

    public Timestamp getLastModifiedTime() {
        return LastModifiedTime;
    }

    public long getDisplayOrder() {
        return DisplayOrder;
    }

    /**
     * Each setter raises its flag even when the new value equals the old one.
     */
    public void setFileTypeId(long FileTypeId) {
        this.FileTypeId = FileTypeId;
        _dirty_FileTypeId = true;
    }

    public void setDescription(String Description) {
        this.Description = Description;
        _dirty_Description = true;
    }

    public void setLastModifiedTime(Timestamp LastModifiedTime) {
        this.LastModifiedTime = LastModifiedTime;
        _dirty_LastModifiedTime = true;
    }

    public void setDisplayOrder(long DisplayOrder) {
        this.DisplayOrder = DisplayOrder;
        _dirty_DisplayOrder = true;
    }

    public boolean equals(Object rhs) {
        if (this == rhs) {
            return true;
        }
        if (!(rhs instanceof FileTypeModel))
            return false;
        FileTypeModel o = (FileTypeModel)rhs;
        // Two models with the same key are equal even when their other fields differ.
        return this.FileTypeId == o.FileTypeId;
    }

    public int hashCode() {
        // The high and low 32 bits of the key are folded together, as Long.hashCode does, so equal
        // keys always give equal hashes.
        return (int)(this.FileTypeId ^ (this.FileTypeId >>> 32));
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("FileTypeModel=>");
        sb.append(" FileTypeId:").append(this.FileTypeId);
        sb.append(" Description:").append(this.Description);
        sb.append(" LastModifiedTime:").append(this.LastModifiedTime);
        sb.append(" DisplayOrder:").append(this.DisplayOrder);
        return sb.toString();
    }

}
