/*
 * Maps one FileRelayHealthStatus row, keyed by RelayId and holding eight integer readings plus a
 * timestamp, to an object that writes only the columns assigned since construction or since the
 * last makeClean. Each setter raises that column's dirty flag. insert and update build their SQL
 * from the flags, then bind values in the same order, so the statement text and the parameter
 * indexes must be kept in step. The ResultSet constructor loads a row without raising any flag,
 * while the other constructors raise all nine. Neither insert nor update clears flags afterwards.
 */
package com.zallenor.dao.omnistore.model;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

public class FileRelayHealthStatusModel {

    /**
     * The sole key: update and delete match on it, and update never places it in its SET list.
     */
    private String _RelayId = null;

    /**
     * Like the other int readings, this is loaded with getInt, so an SQL NULL reads as 0.
     */
    private int _CPU = 0;

    private int _Memory = 0;

    private int _Network = 0;

    private int _Space = 0;

    private int _Session = 0;

    private int _Status = 0;

    /**
     * Starts as the moment this object was created. The no-arg constructor marks it dirty, so an
     * insert records that moment unless setTime replaces it.
     */
    private Date _Time = new Date();

    private int _Score = 0;

    /**
     * Marks all nine columns dirty, so an insert writes RelayId (null unless set), zero for each
     * reading and the creation-time Time.
     */
    public FileRelayHealthStatusModel() {
        super();
        _dirty_RelayId = true;
        _dirty_CPU = true;
        _dirty_Memory = true;
        _dirty_Network = true;
        _dirty_Space = true;
        _dirty_Session = true;
        _dirty_Status = true;
        _dirty_Time = true;
        _dirty_Score = true;
    }

    /**
     * Stores Time as given, so a null here binds SQL NULL on a later insert or update.
     */
    public FileRelayHealthStatusModel(String RelayId, int CPU, int Memory, int Network, int Space, int Session, int Status, Date Time, int Score) {
        super();
        this._RelayId = RelayId;
        _dirty_RelayId = true;
        this._CPU = CPU;
        _dirty_CPU = true;
        this._Memory = Memory;
        _dirty_Memory = true;
        this._Network = Network;
        _dirty_Network = true;
        this._Space = Space;
        _dirty_Space = true;
        this._Session = Session;
        _dirty_Session = true;
        this._Status = Status;
        _dirty_Status = true;
        this._Time = Time;
        _dirty_Time = true;
        this._Score = Score;
        _dirty_Score = true;
    }

    /**
     * Copies the values but not the source's flags; every column becomes dirty. Time is assigned
     * by reference, so both objects share one Date instance.
     */
    public FileRelayHealthStatusModel(FileRelayHealthStatusModel that) {
        this._RelayId = that._RelayId;
        _dirty_RelayId = true;
        this._CPU = that._CPU;
        _dirty_CPU = true;
        this._Memory = that._Memory;
        _dirty_Memory = true;
        this._Network = that._Network;
        _dirty_Network = true;
        this._Space = that._Space;
        _dirty_Space = true;
        this._Session = that._Session;
        _dirty_Session = true;
        this._Status = that._Status;
        _dirty_Status = true;
        this._Time = that._Time;
        _dirty_Time = true;
        this._Score = that._Score;
        _dirty_Score = true;
    }

    /**
     * Field initializers run before this body, so the creation-time Date in _Time is replaced by
     * the column value, which may be null. No flag is raised.
     */
    public FileRelayHealthStatusModel(ResultSet rset) throws SQLException {
        this._RelayId = rset.getString("RelayId");
        this._CPU = rset.getInt("CPU");
        this._Memory = rset.getInt("Memory");
        this._Network = rset.getInt("Network");
        this._Space = rset.getInt("Space");
        this._Session = rset.getInt("Session");
        this._Status = rset.getInt("Status");
        this._Time = rset.getTimestamp("Time");
        this._Score = rset.getInt("Score");
    }


    /**
     * Writes the dirty non-key columns to the row that matches RelayId and returns the driver's
     * row count; 0 covers both "nothing dirty" and "no such row". Example: with Status and Time
     * dirty the SQL is "update FileRelayHealthStatus set Status = ?, Time = ? where RelayId = ?",
     * bound as 1 Status, 2 Time, 3 RelayId.
     */
    public int update(Connection conn) throws SQLException {
        // The RelayId flag is left out of this test because RelayId is never written by update.
        if (!(_dirty_CPU || _dirty_Memory || _dirty_Network || _dirty_Space || _dirty_Session || _dirty_Status
                || _dirty_Time || _dirty_Score)) {
            return 0;
        }
        PreparedStatement stmt = null;
        try {

            // The early return above keeps an empty SET clause, with no column besides RelayId
            // dirty, from reaching the driver.
            stmt = conn.prepareStatement(makeUpdateSQL());

            // Binding must mirror makeUpdateSQL's column order. i advances only for the columns
            // that are bound, so the key always lands on the index after the last SET placeholder.
            int i = 1;
            if (_dirty_CPU) {
                stmt.setInt(i++, _CPU);
            }
            if (_dirty_Memory) {
                stmt.setInt(i++, _Memory);
            }
            if (_dirty_Network) {
                stmt.setInt(i++, _Network);
            }
            if (_dirty_Space) {
                stmt.setInt(i++, _Space);
            }
            if (_dirty_Session) {
                stmt.setInt(i++, _Session);
            }
            if (_dirty_Status) {
                stmt.setInt(i++, _Status);
            }
            if (_dirty_Time) {
                // Converts the java.util.Date to a Timestamp by its millisecond value; a null Time
                // binds SQL NULL.
                stmt.setTimestamp(i++, _Time == null ? null : new java.sql.Timestamp(_Time.getTime()));
            }
            if (_dirty_Score) {
                stmt.setInt(i++, _Score);
            }

            // The key is bound whatever its flag, so RelayId must hold the target row's id when
            // update is called.
            stmt.setString(i++, _RelayId);

            return stmt.executeUpdate();
        } finally {
            // Runs whether executeUpdate returned or threw, so the statement is closed on both
            // paths.
            if (stmt != null)
                stmt.close();
        }
    }

    /**
     * Appends "column = ?" for each dirty column in a fixed order, with ", " between entries. The
     * order here is the contract the binding loop in update depends on.
     */
    private String makeUpdateSQL() {
        StringBuilder sb = new StringBuilder(256);

        sb.append("update FileRelayHealthStatus set ");

        boolean needcomma = false;


        if (_dirty_CPU) {
            sb.append("CPU = ?");
            needcomma = true;
        }
        if (_dirty_Memory) {
            if (needcomma) {
                sb.append(", ");
            }
            sb.append("Memory = ?");
            needcomma = true;
        }
        if (_dirty_Network) {
            if (needcomma) {
                sb.append(", ");
            }
            sb.append("Network = ?");
            needcomma = true;
        }
        if (_dirty_Space) {
            if (needcomma) {
                sb.append(", ");
            }
            sb.append("Space = ?");
            needcomma = true;
        }
        if (_dirty_Session) {
            if (needcomma) {
                sb.append(", ");
            }
            sb.append("Session = ?");
            needcomma = true;
        }
        if (_dirty_Status) {
            if (needcomma) {
                sb.append(", ");
            }
            sb.append("Status = ?");
            needcomma = true;
        }
        if (_dirty_Time) {
            if (needcomma) {
                sb.append(", ");
            }
            sb.append("Time = ?");
            needcomma = true;
        }
        if (_dirty_Score) {
            if (needcomma) {
                sb.append(", ");
            }
            // Score is the final entry, so needcomma is not set after it.
            sb.append("Score = ?");
        }

        sb.append(" where RelayId = ?");

        return sb.toString();
    }


    /**
     * Raises every flag, so the next insert writes all nine columns and the next update writes all
     * eight readings.
     */
    public void makeDirty() {
        _dirty_RelayId = true;
        _dirty_CPU = true;
        _dirty_Memory = true;
        _dirty_Network = true;
        _dirty_Space = true;
        _dirty_Session = true;
        _dirty_Status = true;
        _dirty_Time = true;
        _dirty_Score = true;
    }

    /**
     * Clears every flag. A following update writes nothing and returns 0, and a following insert
     * names no columns.
     */
    public void makeClean() {
        _dirty_RelayId = false;
        _dirty_CPU = false;
        _dirty_Memory = false;
        _dirty_Network = false;
        _dirty_Space = false;
        _dirty_Session = false;
        _dirty_Status = false;
        _dirty_Time = false;
        _dirty_Score = false;
    }

    /**
     * Inserts only the dirty columns, binding them in makeInsertSQL's order. The flags stay
     * raised, so a following update rewrites the same columns.
     */
    public int insert(Connection conn) throws SQLException {
        PreparedStatement stmt = null;
        try {

            stmt = conn.prepareStatement(makeInsertSQL());

            int i = 1;
            if (_dirty_RelayId) {
                stmt.setString(i++, _RelayId);
            }
            if (_dirty_CPU) {
                stmt.setInt(i++, _CPU);
            }
            if (_dirty_Memory) {
                stmt.setInt(i++, _Memory);
            }
            if (_dirty_Network) {
                stmt.setInt(i++, _Network);
            }
            if (_dirty_Space) {
                stmt.setInt(i++, _Space);
            }
            if (_dirty_Session) {
                stmt.setInt(i++, _Session);
            }
            if (_dirty_Status) {
                stmt.setInt(i++, _Status);
            }
            if (_dirty_Time) {
                stmt.setTimestamp(i++, _Time == null ? null : new java.sql.Timestamp(_Time.getTime()));
            }
            if (_dirty_Score) {
                stmt.setInt(i++, _Score);
            }

            return stmt.executeUpdate();
        } finally {
            if (stmt != null)
                stmt.close();
        }
    }

    /**
     * Trace after the no-arg constructor, with all nine flags set: the column list runs "RelayId
     * ,CPU ,Memory ," through "Score ", fieldcount reaches 9 and the values part becomes nine "?"
     * joined by ", ".
     */
    private String makeInsertSQL() {
        StringBuilder sb = new StringBuilder(256);

        sb.append("insert into FileRelayHealthStatus (");

        int fieldcount = 0;

        if (_dirty_RelayId) {
            sb.append("RelayId ");
            ++fieldcount;
        }
        if (_dirty_CPU) {
            if (fieldcount > 0)
                sb.append(',');
            sb.append("CPU ");
            ++fieldcount;
        }
        if (_dirty_Memory) {
            if (fieldcount > 0)
                sb.append(',');
            sb.append("Memory ");
            ++fieldcount;
        }
        if (_dirty_Network) {
            if (fieldcount > 0)
                sb.append(',');
            sb.append("Network ");
            ++fieldcount;
        }
        if (_dirty_Space) {
            if (fieldcount > 0)
                sb.append(',');
            sb.append("Space ");
            ++fieldcount;
        }
        if (_dirty_Session) {
            if (fieldcount > 0)
                sb.append(',');
            sb.append("Session ");
            ++fieldcount;
        }
        if (_dirty_Status) {
            if (fieldcount > 0)
                sb.append(',');
            sb.append("Status ");
            ++fieldcount;
        }
        if (_dirty_Time) {
            if (fieldcount > 0)
                sb.append(',');
            sb.append("Time ");
            ++fieldcount;
        }
        if (_dirty_Score) {
            if (fieldcount > 0)
                sb.append(',');
            sb.append("Score ");
            ++fieldcount;
        }

        sb.append(") values (");

        // The post-decrement lets the test see the old count while the body sees the new one, so
        // no separator follows the last placeholder.
        while (fieldcount-- > 0) {
            sb.append('?');
            if (fieldcount > 0)
                sb.append(", ");
        }

        sb.append(')');

        return sb.toString();
    }

    /**
     * Deletes every row whose RelayId matches, ignoring the dirty flags, and returns the count
     * removed.
     */
    public int delete(Connection conn) throws SQLException {
        PreparedStatement stmt = null;
        try {

            stmt = conn.prepareStatement("DELETE FROM FileRelayHealthStatus WHERE RelayId=?");
            int i = 1;
            stmt.setString(i++, _RelayId);
            return stmt.executeUpdate();

        } finally {
            com.zallenor.utils.DBUtils.closeQuietly(stmt);
        }
    }


    public String getRelayId() {
        return _RelayId;
    }

    public int getCPU() {
        return _CPU;
    }

    public int getMemory() {
        return _Memory;
    }

    public int getNetwork() {
        return _Network;
    }

    public int getSpace() {
        return _Space;
    }

    public int getSession() {
        return _Session;
    }

    public int getStatus() {
        return _Status;
    }

    public Date getTime() {
        return _Time;
    }

    public int getScore() {
        return _Score;
    }

    /**
     * Changing RelayId redirects later update and delete calls to a different row rather than
     * renaming this one.
     */
    public void setRelayId(String RelayId) {
        this._RelayId = RelayId;
        _dirty_RelayId = true;
    }

    /**
     * The reading setters store any int unchecked; range rules, if any, are left to callers or the
     * database.
     */
    public void setCPU(int CPU) {
        this._CPU = CPU;
        _dirty_CPU = true;
    }

    public void setMemory(int Memory) {
        this._Memory = Memory;
        _dirty_Memory = true;
    }

    public void setNetwork(int Network) {
        this._Network = Network;
        _dirty_Network = true;
    }

    public void setSpace(int Space) {
        this._Space = Space;
        _dirty_Space = true;
    }

    public void setSession(int Session) {
        this._Session = Session;
        _dirty_Session = true;
    }

    public void setStatus(int Status) {
        this._Status = Status;
        _dirty_Status = true;
    }

    /**
     * Accepts null, which then binds SQL NULL for Time on the next write.
     */
    public void setTime(Date Time) {
        this._Time = Time;
        _dirty_Time = true;
    }

    public void setScore(int Score) {
        this._Score = Score;
        _dirty_Score = true;
    }


    /**
     * Per-column flags that decide which columns insert and update include; transient keeps them
     * out of Java serialization.
     */
    private transient boolean _dirty_RelayId = false;

    private transient boolean _dirty_CPU = false;

    private transient boolean _dirty_Memory = false;

    private transient boolean _dirty_Network = false;

    private transient boolean _dirty_Space = false;

    private transient boolean _dirty_Session = false;

    private transient boolean _dirty_Status = false;

    private transient boolean _dirty_Time = false;

    private transient boolean _dirty_Score = false;


    /**
     * Equality is by RelayId only, so two snapshots with the same RelayId but different readings
     * compare as equal. A null RelayId on this object throws NullPointerException. hashCode is
     * derived from RelayId to match.
     */
    @Override
    public boolean equals(Object rhs) {
        if (this == rhs) return true;
        if (!(rhs instanceof FileRelayHealthStatusModel)) return false;
        FileRelayHealthStatusModel o = (FileRelayHealthStatusModel) rhs;

        return
                this._RelayId.equals(o._RelayId);

    }

    /**
     * Returns 0 for a null RelayId instead of throwing, so hashing works even where equals would
     * not.
     */
    @Override
    public int hashCode() {
        return _RelayId == null ? 0 : _RelayId.hashCode();
    }

    /**
     * Lists every field, with a null RelayId or Time printed as "null"; the dirty flags are not
     * shown.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("FileRelayHealthStatusModel=>");

        sb.append(" RelayId:");
        sb.append(_RelayId);

        sb.append(" CPU:");
        sb.append(_CPU);

        sb.append(" Memory:");
        sb.append(_Memory);

        sb.append(" Network:");
        sb.append(_Network);

        sb.append(" Space:");
        sb.append(_Space);

        sb.append(" Session:");
        sb.append(_Session);

        sb.append(" Status:");
        sb.append(_Status);

        sb.append(" Time:");
        sb.append(_Time);

        sb.append(" Score:");
        sb.append(_Score);

        return sb.toString();
    }

}
