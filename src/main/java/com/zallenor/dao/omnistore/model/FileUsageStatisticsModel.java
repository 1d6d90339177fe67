/*
 * Holds one row of file-usage figures for a FileTypeId (a percentage, a string, a total size and a
 * display order), filled from a result set row or by setters. Dirty flags, raised by constructors
 * and setters, decide which columns makeInsertSQL lists. insert binds the values by walking the
 * same flags in the same fixed order. The flags are lowered only by makeClean.
 */
package com.zallenor.dao.omnistore.model;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class FileUsageStatisticsModel {
    private long   FileTypeId        = 0;
    private double SizePercentage    = 0;
    private String B64Disp           = null;
    private long   SizeTotal         = 0;
    private long   DisplayOrder      = 0;

    /**
     * The flags are transient, so they all read false again after Java deserialization.
     */
    private transient boolean _dirty_FileTypeId = false;
    private transient boolean _dirty_SizePercentage = false;
    private transient boolean _dirty_B64Disp = false;
    private transient boolean _dirty_SizeTotal = false;
    private transient boolean _dirty_DisplayOrder = false;

    /**
     * All five flags are raised, so an insert writes every column, with 0 or null for any value
     * never set.
     */
    public FileUsageStatisticsModel() {
        _dirty_FileTypeId = true;
        _dirty_SizePercentage = true;
        _dirty_B64Disp = true;
        _dirty_SizeTotal = true;
        _dirty_DisplayOrder = true;
    }

    public FileUsageStatisticsModel(long FileTypeId, double SizePercentage, String B64Disp, long SizeTotal, long DisplayOrder) {
        this.FileTypeId = FileTypeId;
        _dirty_FileTypeId = true;
        this.SizePercentage = SizePercentage;
        _dirty_SizePercentage = true;
        this.B64Disp = B64Disp;
        _dirty_B64Disp = true;
        this.SizeTotal = SizeTotal;
        _dirty_SizeTotal = true;
        this.DisplayOrder = DisplayOrder;
        _dirty_DisplayOrder = true;
    }

    /**
     * Every flag is raised whatever the flags of the source object, so the copy inserts all five
     * columns.
     */
    public FileUsageStatisticsModel(FileUsageStatisticsModel that) {
        this.FileTypeId = that.FileTypeId;
        _dirty_FileTypeId = true;
        this.SizePercentage = that.SizePercentage;
        _dirty_SizePercentage = true;
        this.B64Disp = that.B64Disp;
        _dirty_B64Disp = true;
        this.SizeTotal = that.SizeTotal;
        _dirty_SizeTotal = true;
        this.DisplayOrder = that.DisplayOrder;
        _dirty_DisplayOrder = true;
    }

    /**
     * The flags stay false, so insert lists only the columns that are later set or marked by
     * makeDirty. On SQL NULL, getDouble and getLong give 0 and getString gives null.
     */
    public FileUsageStatisticsModel(ResultSet rset) throws SQLException {
        this.FileTypeId = rset.getLong("FileTypeId");
        this.SizePercentage = rset.getDouble("SizePercentage");
        this.B64Disp = rset.getString("B64Disp");
        this.SizeTotal = rset.getLong("SizeTotal");
        this.DisplayOrder = rset.getLong("DisplayOrder");
    }

    public void makeDirty() {
        _dirty_FileTypeId = true;
        _dirty_SizePercentage = true;
        _dirty_B64Disp = true;
        _dirty_SizeTotal = true;
        _dirty_DisplayOrder = true;
    }

    public void makeClean() {
        _dirty_FileTypeId = false;
        _dirty_SizePercentage = false;
        _dirty_B64Disp = false;
        _dirty_SizeTotal = false;
        _dirty_DisplayOrder = false;
    }

    public int insert(Connection conn) throws SQLException {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement(this.makeInsertSQL());
            // Values bind in column order (FileTypeId, SizePercentage, B64Disp, SizeTotal,
            // DisplayOrder), skipping clean columns. For example, with only SizeTotal and
            // DisplayOrder dirty, they take indexes 1 and 2.
            int i = 1;
            if (_dirty_FileTypeId) {
                stmt.setLong(i++, this.FileTypeId);
            }
            if (_dirty_SizePercentage) {
                stmt.setDouble(i++, this.SizePercentage);
            }
            if (_dirty_B64Disp) {
                stmt.setString(i++, this.B64Disp);
            }
            if (_dirty_SizeTotal) {
                stmt.setLong(i++, this.SizeTotal);
            }
            if (_dirty_DisplayOrder) {
                stmt.setLong(i++, this.DisplayOrder);
            }
            // The returned value is the JDBC update count, and the dirty flags are left as they
            // were.
            return stmt.executeUpdate();
        } finally {
            if (stmt != null)
                stmt.close();
        }
    }

    /**
     * Columns follow the same order insert binds them in, each name followed by a space and
     * separated by a comma. fieldcount then sizes the placeholder list, so three dirty columns
     * give "values (?, ?, ?)".
     */
    private String makeInsertSQL() {
        StringBuilder sb = new StringBuilder(256);
        sb.append("insert into  (");
        int fieldcount = 0;
        if (_dirty_FileTypeId) {
            sb.append("FileTypeId ");
            ++fieldcount;
        }
        if (_dirty_SizePercentage) {
            if (fieldcount > 0)
                sb.append(',');
            sb.append("SizePercentage ");
            ++fieldcount;
        }
        if (_dirty_B64Disp) {
            if (fieldcount > 0)
                sb.append(',');
            sb.append("B64Disp ");
            ++fieldcount;
        }
        if (_dirty_SizeTotal) {
            if (fieldcount > 0)
                sb.append(',');
            sb.append("SizeTotal ");
            ++fieldcount;
        }
        if (_dirty_DisplayOrder) {
            if (fieldcount > 0)
                sb.append(',');
            sb.append("DisplayOrder ");
            ++fieldcount;
        }
        sb.append(") values (");
        // The test reads the count before the decrement and the body the count after it, so only
        // the last "?" has no ", " after it.
        while (fieldcount-- > 0) {
            sb.append('?');
            if (fieldcount > 0)
                sb.append(", ");
        }
        sb.append(')');
        return sb.toString();
    }

    public long getFileTypeId() {
        return FileTypeId;
    }

    public double getSizePercentage() {
        return SizePercentage;
    }

    public String getB64Disp() {
        return B64Disp;
    }

    public long getSizeTotal() {
        return SizeTotal;
    }

    public long getDisplayOrder() {
        return DisplayOrder;
    }

    public void setFileTypeId(long FileTypeId) {
        this.FileTypeId = FileTypeId;
        _dirty_FileTypeId = true;
    }

    /**
     * Each setter raises its flag even when the value is unchanged.
     */
    public void setSizePercentage(double SizePercentage) {
        this.SizePercentage = SizePercentage;
        _dirty_SizePercentage = true;
    }

    public void setB64Disp(String B64Disp) {
        this.B64Disp = B64Disp;
        _dirty_B64Disp = true;
    }

    public void setSizeTotal(long SizeTotal) {
        this.SizeTotal = SizeTotal;
        _dirty_SizeTotal = true;
    }

    public void setDisplayOrder(long DisplayOrder) {
        this.DisplayOrder = DisplayOrder;
        _dirty_DisplayOrder = true;
    }

    /**
     * Prints all five fields whether dirty or not; a null B64Disp is shown as the text null.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("FileUsageStatisticsModel=>");
        sb.append(" FileTypeId:").append(this.FileTypeId);
        sb.append(" SizePercentage:").append(this.SizePercentage);
        sb.append(" B64Disp:").append(this.B64Disp);
        sb.append(" SizeTotal:").append(this.SizeTotal);
        sb.append(" DisplayOrder:").append(this.DisplayOrder);
        return sb.toString();
    }

}
