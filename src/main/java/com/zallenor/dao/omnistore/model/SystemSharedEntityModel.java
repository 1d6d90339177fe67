/*
 * Maps one row of SystemSharedEntityTable, keyed by the four columns VFID, Language, FId and
 * IsFolder, to a Java object and persists it through a caller's JDBC connection. Every column has
 * a dirty flag, raised by the setters and by all constructors except the ResultSet one. Insert and
 * update both generate SQL that names only flagged columns, then bind values in exactly that
 * order. Update can change only Display, RealFolderId and RealFileId and locates the row by the
 * four key columns; delete uses those four keys alone. Flags change only through setters,
 * constructors, makeDirty and makeClean, never as a side effect of a write.
 */
package com.zallenor.dao.omnistore.model;

import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class SystemSharedEntityModel {
    /**
     * The first four fields form the composite key used by update, delete and equals; the last
     * three are the only columns update can write.
     */
    private String  VFID = null;
    private String  Language = null;
    private String  FId = null;
    private boolean  IsFolder = false;
    private String  Display = null;
    private long    RealFolderId = 0;
    private long    RealFileId = 0;

    /**
     * Each flag says whether its column goes into the next insert or update; transient keeps them
     * out of Java serialization.
     */
    private transient boolean _dirty_VFID = false;
    private transient boolean _dirty_Language = false;
    private transient boolean _dirty_FId = false;
    private transient boolean _dirty_IsFolder = false;
    private transient boolean _dirty_Display = false;
    private transient boolean _dirty_RealFolderId = false;
    private transient boolean _dirty_RealFileId = false;

    
    /**
     * Raises all seven flags, so inserting a new object names every column and sends null, false
     * or 0 for any never set.
     */
    public SystemSharedEntityModel() {
        _dirty_VFID = true;
        _dirty_Language = true;
        _dirty_FId = true;
        _dirty_IsFolder = true;
        _dirty_Display = true;
        _dirty_RealFolderId = true;
        _dirty_RealFileId = true;
    }

    /**
     * Sets and flags all seven columns, so an insert writes a complete row.
     */
    public SystemSharedEntityModel(
        String   VFID,
        String   Language,
        String   FId,
        boolean   IsFolder,
        String   Display,
        long     RealFolderId,
        long     RealFileId            ) 
    {
        this.VFID = VFID;
        _dirty_VFID = true;
        this.Language = Language;
        _dirty_Language = true;
        this.FId = FId;
        _dirty_FId = true;
        this.IsFolder = IsFolder;
        _dirty_IsFolder = true;
        this.Display = Display;
        _dirty_Display = true;
        this.RealFolderId = RealFolderId;
        _dirty_RealFolderId = true;
        this.RealFileId = RealFileId;
        _dirty_RealFileId = true;
    }

    /**
     * Copies the source's values but not its flags; every flag is raised here regardless.
     */
    public SystemSharedEntityModel(SystemSharedEntityModel that) {
        this.VFID = that.VFID;
        _dirty_VFID = true;
        this.Language = that.Language;
        _dirty_Language = true;
        this.FId = that.FId;
        _dirty_FId = true;
        this.IsFolder = that.IsFolder;
        _dirty_IsFolder = true;
        this.Display = that.Display;
        _dirty_Display = true;
        this.RealFolderId = that.RealFolderId;
        _dirty_RealFolderId = true;
        this.RealFileId = that.RealFileId;
        _dirty_RealFileId = true;
    }

    /**
     * Flags stay false after loading, so update returns 0 without a query until a setter marks
     * Display, RealFolderId or RealFileId.
     */
    public SystemSharedEntityModel(ResultSet rset) throws SQLException {
        this.VFID = rset.getString("VFID");
        this.Language = rset.getString("Language");
        this.FId = rset.getString("FId");
        this.IsFolder = rset.getBoolean("IsFolder");
        this.Display = rset.getString("Display");
        this.RealFolderId = rset.getLong("RealFolderId");
        this.RealFileId = rset.getLong("RealFileId");

    }

    public int update(Connection conn) throws SQLException {
        // Skips the database when no updatable column is dirty; dirty key flags alone do not
        // count.
        if (!(_dirty_Display || _dirty_RealFolderId || _dirty_RealFileId)) {
            return 0;
        }
        PreparedStatement stmt = null;

        try {
            stmt = conn.prepareStatement(makeUpdateSQL());

            // Indices start at 1 and grow only for dirty columns, matching the order of
            // makeUpdateSQL; for example, with Display and RealFileId dirty, Display is bound at
            // 1, RealFileId at 2, and the keys at 3 to 6.
            int i = 1;
            if (_dirty_Display) {
                stmt.setString(i++, this.Display);
            }
            if (_dirty_RealFolderId) {
                stmt.setLong(i++, this.RealFolderId);
            }
            if (_dirty_RealFileId) {
                stmt.setLong(i++, this.RealFileId);
            }

            // The four key values are always bound after the set values, in where-clause order.
            // They are whatever the fields hold now, so calling a key setter first changes which
            // row is updated.
            stmt.setString(i++, this.VFID );
            stmt.setString(i++, this.Language );
            stmt.setString(i++, this.FId );
            stmt.setBoolean(i++, this.IsFolder );

            return stmt.executeUpdate();
        }
        finally {
            if (stmt != null)
                stmt.close();
        }
    }

    /**
     * For example, Display and RealFileId dirty produce "update SystemSharedEntityTable set
     * Display = ?, RealFileId = ? where VFID = ? and Language = ? and FId = ? and IsFolder = ?".
     * It relies on update having confirmed that at least one of the three flags is up.
     */
    private String makeUpdateSQL() {
        StringBuilder sb = new StringBuilder(256);
        sb.append("update SystemSharedEntityTable set ");

        // needcomma is left unset after RealFileId because no column can follow it.
        boolean needcomma = false;

        if (_dirty_Display) {
            sb.append("Display = ?");
            needcomma = true;
        }
        if (_dirty_RealFolderId) {
            if (needcomma) sb.append(", ");
            sb.append("RealFolderId = ?");
            needcomma = true;
        }
        if (_dirty_RealFileId) {
            if (needcomma) sb.append(", ");
            sb.append("RealFileId = ?");
        }

        sb.append(" where VFID = ? and Language = ? and FId = ? and IsFolder = ?");

        return sb.toString();
    }

    /**
     * Raising every flag makes the next insert write all columns and the next update write all
     * three updatable ones.
     */
    public void makeDirty() {
        _dirty_VFID = true;
        _dirty_Language = true;
        _dirty_FId = true;
        _dirty_IsFolder = true;
        _dirty_Display = true;
        _dirty_RealFolderId = true;
        _dirty_RealFileId = true;
    }

    /**
     * Clearing every flag makes the next update return 0 without a query; after this, only columns
     * set later are written.
     */
    public void makeClean() {
        _dirty_VFID = false;
        _dirty_Language = false;
        _dirty_FId = false;
        _dirty_IsFolder = false;
        _dirty_Display = false;
        _dirty_RealFolderId = false;
        _dirty_RealFileId = false;
    }

    /**
     * Binds values for dirty columns in declaration order, the same order makeInsertSQL lists
     * them, and returns the row count from executeUpdate; the flags are left unchanged.
     */
    public int insert(Connection conn) throws SQLException {
        PreparedStatement stmt = null;

        try {
            stmt = conn.prepareStatement(makeInsertSQL());

            int i = 1;
            if (_dirty_VFID) {
                stmt.setString(i++, this.VFID);
            }
            if (_dirty_Language) {
                stmt.setString(i++, this.Language);
            }
            if (_dirty_FId) {
                stmt.setString(i++, this.FId);
            }
            if (_dirty_IsFolder) {
                stmt.setBoolean(i++, this.IsFolder);
            }
            if (_dirty_Display) {
                stmt.setString(i++, this.Display);
            }
            if (_dirty_RealFolderId) {
                stmt.setLong(i++, this.RealFolderId);
            }
            if (_dirty_RealFileId) {
                stmt.setLong(i++, this.RealFileId);
            }

            return stmt.executeUpdate();
        }
        finally {
            if (stmt != null) {
                stmt.close();
            }
        }
    }

    /**
     * Each listed column name is followed by a space and preceded by a comma unless it is first;
     * with all seven flags up the result is "insert into SystemSharedEntityTable (VFID ,Language
     * ,FId ,IsFolder ,Display ,RealFolderId ,RealFileId ) values (?, ?, ?, ?, ?, ?, ?)".
     */
    private String makeInsertSQL() {
        StringBuilder sb = new StringBuilder(256);
        sb.append("insert into SystemSharedEntityTable (");

        int fieldcount = 0;

        if (_dirty_VFID) {
            sb.append("VFID ");
            fieldcount++;
        }
        if (_dirty_Language) {
            if (fieldcount > 0) sb.append(',');
            sb.append("Language ");
            fieldcount++;
        }
        if (_dirty_FId) {
            if (fieldcount > 0) sb.append(',');
            sb.append("FId ");
            fieldcount++;
        }
        if (_dirty_IsFolder) {
            if (fieldcount > 0) sb.append(',');
            sb.append("IsFolder ");
            fieldcount++;
        }
        if (_dirty_Display) {
            if (fieldcount > 0) sb.append(',');
            sb.append("Display ");
            fieldcount++;
        }
        if (_dirty_RealFolderId) {
            if (fieldcount > 0) sb.append(',');
            sb.append("RealFolderId ");
            fieldcount++;
        }
        if (_dirty_RealFileId) {
            if (fieldcount > 0) sb.append(',');
            sb.append("RealFileId ");
            fieldcount++;
        }

        sb.append(") values (");

        // fieldcount is tested before it drops, so the body runs once per listed column and skips
        // the separator on the final pass, when fieldcount has reached 0.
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
     * Deletes by the current key values only, ignoring flags; the statement is closed through
     * DBUtils.closeQuietly rather than a direct close.
     */
    public int delete(Connection conn) throws SQLException {
        PreparedStatement stmt = null;

        try {
            stmt = conn.prepareStatement("DELETE FROM SystemSharedEntityTable WHERE VFID=? AND Language=? AND FId=? AND IsFolder=?");

            int i = 1;
            stmt.setString(i++, this.VFID);
            stmt.setString(i++, this.Language);
            stmt.setString(i++, this.FId);
            stmt.setBoolean(i++, this.IsFolder);

            return stmt.executeUpdate();
        }
        finally {
            DBUtils.closeQuietly(stmt);
        }
    }

    public String getVFID() {
        return this.VFID;
    }

    public String getLanguage() {
        return this.Language;
    }

    public String getFId() {
        return this.FId;
    }

    public boolean getIsFolder() {
        return this.IsFolder;
    }

    public String getDisplay() {
        return this.Display;
    }

    public long getRealFolderId() {
        return this.RealFolderId;
    }

    public long getRealFileId() {
        return this.RealFileId;
    }
    /**
     * Key setters raise flags that only insert reads; update and delete use the key fields
     * directly, so a key change redirects them.
     */
    public void setVFID(String VFID) {
        this.VFID = VFID;
        _dirty_VFID = true;
    }

    public void setLanguage(String Language) {
        this.Language = Language;
        _dirty_Language = true;
    }

    public void setFId(String FId) {
        this.FId = FId;
        _dirty_FId = true;
    }

    public void setIsFolder(boolean IsFolder) {
        this.IsFolder = IsFolder;
        _dirty_IsFolder = true;
    }

    /**
     * Setting any of Display, RealFolderId or RealFileId is what gives the next update something
     * to write.
     */
    public void setDisplay(String Display) {
        this.Display = Display;
        _dirty_Display = true;
    }

    public void setRealFolderId(long RealFolderId) {
        this.RealFolderId = RealFolderId;
        _dirty_RealFolderId = true;
    }

    public void setRealFileId(long RealFileId) {
        this.RealFileId = RealFileId;
        _dirty_RealFileId = true;
    }


    @Override
    public boolean equals(Object rhs) {
        if ( this == rhs )
            return true;

        // check for rhs being correct object
        if ( !(rhs instanceof SystemSharedEntityModel ) )
            return false;

        SystemSharedEntityModel o = (SystemSharedEntityModel)rhs;

        // Compares only the four key columns and ignores Display and the two ids, so objects for
        // the same row with different payload values are equal.
        return (this.VFID.equals(o.VFID))
            && ( this.Language.equals(o.Language))
            && ( this.FId.equals(o.FId))
            && (this.IsFolder == o.IsFolder);
    }

    /**
     * Includes all seven columns regardless of dirty state.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("SystemSharedEntityModel=>");

        sb.append(" VFID:").append(this.VFID);
        sb.append(" Language:").append(this.Language);
        sb.append(" FId:").append(this.FId);
        sb.append(" IsFolder:").append(this.IsFolder);
        sb.append(" Display:").append(this.Display);
        sb.append(" RealFolderId:").append(this.RealFolderId);
        sb.append(" RealFileId:").append(this.RealFileId);

        return sb.toString();
    }

}
