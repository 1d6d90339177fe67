/*
 * Maps one FileRelayConfig row, keyed by the pair RelayId and Type, to an object that records
 * which columns were assigned so that writes touch only those columns. Setters, makeDirty and the
 * non-ResultSet constructors raise per-column dirty flags. insert and update build their SQL text
 * from those flags, then bind values in the same column order, so the text and the parameter
 * indexes stay aligned. The ResultSet constructor raises no flag, so a loaded row needs setter
 * calls before update writes anything. Only makeClean clears the flags; a write leaves them
 * raised.
 */
package com.zallenor.dao.omnistore.model;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

public class FileRelayConfigModel {


    /**
     * Key column, paired with _Type in the where clause of update and delete. update never puts it
     * in its SET list, so setRelayId changes which row is targeted, not the stored key.
     */
    private String _RelayId = null;

    private String _MachineIp = null;

    private String _PrivateIp = null;

    /**
     * Loaded with getInt, which yields 0 for an SQL NULL, so a loaded 0 cannot be told apart from
     * a NULL.
     */
    private int _RelayStatus = 0;

    /**
     * After the ResultSet constructor this holds the java.sql.Timestamp returned by getTimestamp,
     * or null.
     */
    private Date _ModifiedAt = null;

    /**
     * Second key column; like _RelayId, it is only ever used in where clauses and in insert.
     */
    private String _Type = null;

    /**
     * Marks every column dirty, so an insert right after construction names all six columns and
     * binds null for the unset strings and date and 0 for the status.
     */
    public FileRelayConfigModel() {
        super();
        _dirty_RelayId = true;
        _dirty_MachineIp = true;
        _dirty_PrivateIp = true;
        _dirty_RelayStatus = true;
        _dirty_ModifiedAt = true;
        _dirty_Type = true;
    }

    public FileRelayConfigModel(String RelayId, String MachineIp, String PrivateIp, int RelayStatus, Date ModifiedAt, String Type) {
        super();
        this._RelayId = RelayId;
        _dirty_RelayId = true;
        this._MachineIp = MachineIp;
        _dirty_MachineIp = true;
        this._PrivateIp = PrivateIp;
        _dirty_PrivateIp = true;
        this._RelayStatus = RelayStatus;
        _dirty_RelayStatus = true;
        this._ModifiedAt = ModifiedAt;
        _dirty_ModifiedAt = true;
        this._Type = Type;
        _dirty_Type = true;
    }

    /**
     * Copies the values but not the source's flags: every column becomes dirty. The Date is
     * assigned by reference, so both objects share one Date instance and mutating it through one
     * shows in the other.
     */
    public FileRelayConfigModel(FileRelayConfigModel that) {
        this._RelayId = that._RelayId;
        _dirty_RelayId = true;
        this._MachineIp = that._MachineIp;
        _dirty_MachineIp = true;
        this._PrivateIp = that._PrivateIp;
        _dirty_PrivateIp = true;
        this._RelayStatus = that._RelayStatus;
        _dirty_RelayStatus = true;
        this._ModifiedAt = that._ModifiedAt;
        _dirty_ModifiedAt = true;
        this._Type = that._Type;
        _dirty_Type = true;
    }

    /**
     * Reads the current row by column label and leaves every flag false. Until a setter or
     * makeDirty runs, update returns 0 and insert names no columns.
     */
    public FileRelayConfigModel(ResultSet rset) throws SQLException {
        this._RelayId = rset.getString("RelayId");
        this._MachineIp = rset.getString("MachineIp");
        this._PrivateIp = rset.getString("PrivateIp");
        this._RelayStatus = rset.getInt("RelayStatus");
        this._ModifiedAt = rset.getTimestamp("ModifiedAt");
        this._Type = rset.getString("Type");
    }


    /**
     * Writes only the dirty non-key columns to the row that matches RelayId and Type and returns
     * the driver's row count. A result of 0 means either nothing was dirty or no row matched.
     * Example: with MachineIp and ModifiedAt dirty the SQL is "update FileRelayConfig set
     * MachineIp = ?, ModifiedAt = ? where RelayId = ? and Type = ?", bound as 1 MachineIp, 2
     * ModifiedAt, 3 RelayId, 4 Type.
     */
    public int update(Connection conn) throws SQLException {
        // The RelayId and Type flags are not checked because those columns never appear in the SET
        // list.
        if (!(_dirty_MachineIp || _dirty_PrivateIp || _dirty_RelayStatus || _dirty_ModifiedAt)) {
            return 0;
        }
        PreparedStatement stmt = null;
        try {

            // The early return above keeps an empty set list ("set  where ...") from reaching the
            // driver.
            stmt = conn.prepareStatement(makeUpdateSQL());

            // Binding must follow makeUpdateSQL's column order exactly. i advances only for
            // columns that are bound, so placeholder indexes stay contiguous.
            int i = 1;
            if (_dirty_MachineIp) {
                stmt.setString(i++, _MachineIp);
            }
            if (_dirty_PrivateIp) {
                stmt.setString(i++, _PrivateIp);
            }
            if (_dirty_RelayStatus) {
                stmt.setInt(i++, _RelayStatus);
            }
            if (_dirty_ModifiedAt) {
                // Converts the java.util.Date to a Timestamp by its millisecond value; a null date
                // binds SQL NULL.
                stmt.setTimestamp(i++, _ModifiedAt == null ? null : new java.sql.Timestamp(_ModifiedAt.getTime()));
            }

            // The key values are bound last, after all SET placeholders, and whatever their flags.
            stmt.setString(i++, _RelayId);

            stmt.setString(i++, _Type);

            return stmt.executeUpdate();
        } finally {
            // Runs whether executeUpdate returned or threw, so the statement is closed on both
            // paths.
            if (stmt != null)
                stmt.close();
        }
    }

    /**
     * needcomma puts ", " only between entries and never before the first one.
     */
    private String makeUpdateSQL() {
        StringBuilder sb = new StringBuilder(256);

        sb.append("update FileRelayConfig set ");

        boolean needcomma = false;


        if (_dirty_MachineIp) {
            sb.append("MachineIp = ?");
            needcomma = true;
        }
        if (_dirty_PrivateIp) {
            if (needcomma) {
                sb.append(", ");
            }
            sb.append("PrivateIp = ?");
            needcomma = true;
        }
        if (_dirty_RelayStatus) {
            if (needcomma) {
                sb.append(", ");
            }
            sb.append("RelayStatus = ?");
            needcomma = true;
        }
        if (_dirty_ModifiedAt) {
            if (needcomma) {
                sb.append(", ");
            }
            sb.append("ModifiedAt = ?");
            needcomma = true;
        }

        sb.append(" where RelayId = ? and Type = ?");

        return sb.toString();
    }


    /**
     * Raises every flag, so the next insert writes all six columns and the next update writes all
     * four non-key columns.
     */
    public void makeDirty() {
        _dirty_RelayId = true;
        _dirty_MachineIp = true;
        _dirty_PrivateIp = true;
        _dirty_RelayStatus = true;
        _dirty_ModifiedAt = true;
        _dirty_Type = true;
    }

    /**
     * After this, update returns 0 without contacting the database, and insert builds a statement
     * with an empty column list.
     */
    public void makeClean() {
        _dirty_RelayId = false;
        _dirty_MachineIp = false;
        _dirty_PrivateIp = false;
        _dirty_RelayStatus = false;
        _dirty_ModifiedAt = false;
        _dirty_Type = false;
    }

    /**
     * Inserts only the dirty columns; the others are left out of the statement. The flags stay
     * raised afterwards, so a following update rewrites the same columns.
     */
    public int insert(Connection conn) throws SQLException {
        PreparedStatement stmt = null;
        try {

            stmt = conn.prepareStatement(makeInsertSQL());

            int i = 1;
            if (_dirty_RelayId) {
                stmt.setString(i++, _RelayId);
            }
            if (_dirty_MachineIp) {
                stmt.setString(i++, _MachineIp);
            }
            if (_dirty_PrivateIp) {
                stmt.setString(i++, _PrivateIp);
            }
            if (_dirty_RelayStatus) {
                stmt.setInt(i++, _RelayStatus);
            }
            if (_dirty_ModifiedAt) {
                stmt.setTimestamp(i++, _ModifiedAt == null ? null : new java.sql.Timestamp(_ModifiedAt.getTime()));
            }
            if (_dirty_Type) {
                stmt.setString(i++, _Type);
            }

            return stmt.executeUpdate();
        } finally {
            if (stmt != null)
                stmt.close();
        }
    }

    /**
     * Trace with only RelayId and Type dirty: "insert into FileRelayConfig (RelayId ,Type ) values
     * (?, ?)". fieldcount counts the named columns, and the loop emits that many placeholders.
     */
    private String makeInsertSQL() {
        StringBuilder sb = new StringBuilder(256);

        sb.append("insert into FileRelayConfig (");

        int fieldcount = 0;

        if (_dirty_RelayId) {
            sb.append("RelayId ");
            ++fieldcount;
        }
        if (_dirty_MachineIp) {
            if (fieldcount > 0)
                sb.append(',');
            sb.append("MachineIp ");
            ++fieldcount;
        }
        if (_dirty_PrivateIp) {
            if (fieldcount > 0)
                sb.append(',');
            sb.append("PrivateIp ");
            ++fieldcount;
        }
        if (_dirty_RelayStatus) {
            if (fieldcount > 0)
                sb.append(',');
            sb.append("RelayStatus ");
            ++fieldcount;
        }
        if (_dirty_ModifiedAt) {
            if (fieldcount > 0)
                sb.append(',');
            sb.append("ModifiedAt ");
            ++fieldcount;
        }
        if (_dirty_Type) {
            if (fieldcount > 0)
                sb.append(',');
            sb.append("Type ");
            ++fieldcount;
        }

        sb.append(") values (");

        // The post-decrement means the test sees the old count and the body sees the new one, so
        // ", " follows every placeholder except the last.
        while (fieldcount-- > 0) {
            sb.append('?');
            if (fieldcount > 0)
                sb.append(", ");
        }

        sb.append(')');

        return sb.toString();
    }

    /**
     * Deletes by the key pair alone, ignoring every dirty flag, and returns the number of rows
     * removed.
     */
    public int delete(Connection conn) throws SQLException {
        PreparedStatement stmt = null;
        try {

            stmt = conn.prepareStatement("DELETE FROM FileRelayConfig WHERE RelayId=? AND Type=?");
            int i = 1;
            stmt.setString(i++, _RelayId);
            stmt.setString(i++, _Type);
            return stmt.executeUpdate();

        } finally {
            com.zallenor.utils.DBUtils.closeQuietly(stmt);
        }
    }


    public String getRelayId() {
        return _RelayId;
    }

    public String getMachineIp() {
        return _MachineIp;
    }

    public String getPrivateIp() {
        return _PrivateIp;
    }

    public int getRelayStatus() {
        return _RelayStatus;
    }

    public Date getModifiedAt() {
        return _ModifiedAt;
    }

    public String getType() {
        return _Type;
    }

    /**
     * A key setter only changes which row later update and delete target.
     */
    public void setRelayId(String RelayId) {
        this._RelayId = RelayId;
        _dirty_RelayId = true;
    }

    public void setMachineIp(String MachineIp) {
        this._MachineIp = MachineIp;
        _dirty_MachineIp = true;
    }

    public void setPrivateIp(String PrivateIp) {
        this._PrivateIp = PrivateIp;
        _dirty_PrivateIp = true;
    }

    public void setRelayStatus(int RelayStatus) {
        this._RelayStatus = RelayStatus;
        _dirty_RelayStatus = true;
    }

    public void setModifiedAt(Date ModifiedAt) {
        this._ModifiedAt = ModifiedAt;
        _dirty_ModifiedAt = true;
    }

    public void setType(String Type) {
        this._Type = Type;
        _dirty_Type = true;
    }


    /**
     * Per-column flags that decide which columns insert and update include. transient keeps them
     * out of Java serialization.
     */
    private transient boolean _dirty_RelayId = false;

    private transient boolean _dirty_MachineIp = false;

    private transient boolean _dirty_PrivateIp = false;

    private transient boolean _dirty_RelayStatus = false;

    private transient boolean _dirty_ModifiedAt = false;

    private transient boolean _dirty_Type = false;


    /**
     * Equality compares only the key pair; RelayId and Type on this object must be non-null, or
     * the call throws NullPointerException.
     */
    @Override
    public boolean equals(Object rhs) {
        if (this == rhs) return true;
        if (!(rhs instanceof FileRelayConfigModel)) return false;
        FileRelayConfigModel o = (FileRelayConfigModel) rhs;

        return
                this._RelayId.equals(o._RelayId) &&

                        this._Type.equals(o._Type);

    }

    /**
     * Lists every field, printing nulls as "null"; the dirty flags are not shown.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("FileRelayConfigModel=>");

        sb.append(" RelayId:");
        sb.append(_RelayId);

        sb.append(" MachineIp:");
        sb.append(_MachineIp);

        sb.append(" PrivateIp:");
        sb.append(_PrivateIp);

        sb.append(" RelayStatus:");
        sb.append(_RelayStatus);

        sb.append(" ModifiedAt:");
        sb.append(_ModifiedAt);

        sb.append(" Type:");
        sb.append(_Type);

        return sb.toString();
    }

}
