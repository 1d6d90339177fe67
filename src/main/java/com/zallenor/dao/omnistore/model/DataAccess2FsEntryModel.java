/*
 * Maps one row of the DataAccess2FsEntry table to an object and writes it back with JDBC, keyed by
 * the triple IsFolder, EntryId and Account. Each column field has a dirty flag. The no-argument,
 * value and copy constructors set every flag, the ResultSet constructor leaves them clear, and
 * each setter sets its own. insert and update build SQL that names only dirty columns, then bind
 * parameters in that same column order, while delete, equals and hashCode look only at the three
 * key fields. The writes never clear the flags themselves; makeClean and makeDirty reset them as a
 * group.
 */
package com.zallenor.dao.omnistore.model;

import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;

public class DataAccess2FsEntryModel {

    /**
     * IsFolder, EntryId and Account together form the row key used in every where clause and in
     * equals and hashCode; the defaults here, with Account at -1, are what the no-argument
     * constructor will insert because it marks every column dirty.
     */
    private boolean IsFolder = false;
    private long EntryId = 0L;
    private Timestamp CreatedTime = null;
    private String Passwd = null;
    private long Account = -1L;
    private Timestamp ExpiredTime = null;
    private boolean IsGroupAware = false;
    /**
     * FolderQuota, NonMemberPrivilege and Bulletin are boxed so null can stand for SQL NULL; they
     * are bound with setObject and read back through wasNull.
     */
    private Long FolderQuota = null;
    private String ClientSet = null;
    private Integer NonMemberPrivilege = null;
    private Integer Bulletin = null;

    /**
     * One flag per column; these decide which columns insert lists and which non-key columns
     * update sets, and must stay in step with the matching field.
     */
    private transient boolean _dirty_IsFolder = false;
    private transient boolean _dirty_EntryId = false;
    private transient boolean _dirty_CreatedTime = false;
    private transient boolean _dirty_Passwd = false;
    private transient boolean _dirty_Account = false;
    private transient boolean _dirty_ExpiredTime = false;
    private transient boolean _dirty_IsGroupAware = false;
    private transient boolean _dirty_FolderQuota = false;
    private transient boolean _dirty_ClientSet = false;
    private transient boolean _dirty_NonMemberPrivilege = false;
    private transient boolean _dirty_Bulletin = false;

    /**
     * Every flag is set so that inserting a fresh model writes all eleven columns, including the
     * field defaults above.
     */
    public DataAccess2FsEntryModel() {
        this._dirty_IsFolder = true;
        this._dirty_EntryId = true;
        this._dirty_CreatedTime = true;
        this._dirty_Passwd = true;
        this._dirty_Account = true;
        this._dirty_ExpiredTime = true;
        this._dirty_IsGroupAware = true;
        this._dirty_FolderQuota = true;
        this._dirty_ClientSet = true;
        this._dirty_NonMemberPrivilege = true;
        this._dirty_Bulletin = true;
    }

    /**
     * Marks every column dirty, so the model is ready for a full insert; the three boxed arguments
     * may be null and are then written as SQL NULL.
     */
    public DataAccess2FsEntryModel(boolean IsFolder, long EntryId, Timestamp CreatedTime, String Passwd, long Account, Timestamp ExpiredTime, boolean IsGroupAware,
            Long FolderQuota, String ClientSet, Integer NonMemberPrivilege, Integer Bulletin) {
        this.IsFolder = IsFolder;
        this._dirty_IsFolder = true;
        this.EntryId = EntryId;
        this._dirty_EntryId = true;
        this.CreatedTime = CreatedTime;
        this._dirty_CreatedTime = true;
        this.Passwd = Passwd;
        this._dirty_Passwd = true;
        this.Account = Account;
        this._dirty_Account = true;
        this.ExpiredTime = ExpiredTime;
        this._dirty_ExpiredTime = true;
        this.IsGroupAware = IsGroupAware;
        this._dirty_IsGroupAware = true;
        this.FolderQuota = FolderQuota;
        this._dirty_FolderQuota = true;
        this.ClientSet = ClientSet;
        this._dirty_ClientSet = true;
        this.NonMemberPrivilege = NonMemberPrivilege;
        this._dirty_NonMemberPrivilege = true;
        this.Bulletin = Bulletin;
        this._dirty_Bulletin = true;
    }

    /**
     * Copies field values, sharing the same Timestamp and boxed objects, and marks every column
     * dirty whatever the source's flags were, so the copy can be inserted as a new row.
     */
    public DataAccess2FsEntryModel(final DataAccess2FsEntryModel that) {
        this.IsFolder = that.IsFolder;
        this._dirty_IsFolder = true;
        this.EntryId = that.EntryId;
        this._dirty_EntryId = true;
        this.CreatedTime = that.CreatedTime;
        this._dirty_CreatedTime = true;
        this.Passwd = that.Passwd;
        this._dirty_Passwd = true;
        this.Account = that.Account;
        this._dirty_Account = true;
        this.ExpiredTime = that.ExpiredTime;
        this._dirty_ExpiredTime = true;
        this.IsGroupAware = that.IsGroupAware;
        this._dirty_IsGroupAware = true;
        this.FolderQuota = that.FolderQuota;
        this._dirty_FolderQuota = true;
        this.ClientSet = that.ClientSet;
        this._dirty_ClientSet = true;
        this.NonMemberPrivilege = that.NonMemberPrivilege;
        this._dirty_NonMemberPrivilege = true;
        this.Bulletin = that.Bulletin;
        this._dirty_Bulletin = true;
    }

    /**
     * Loads one row from a result set that must contain all eleven columns by name. The dirty
     * flags stay false, so a loaded model writes nothing until a setter or makeDirty marks fields.
     * JDBC getLong and getInt return 0 for SQL NULL, so wasNull restores a null FolderQuota,
     * NonMemberPrivilege or Bulletin.
     */
    public DataAccess2FsEntryModel(final ResultSet rset) throws SQLException {
        this.IsFolder = rset.getBoolean("IsFolder");
        // SQL NULL in EntryId or Account reads as 0 and in IsFolder or IsGroupAware as false,
        // since no wasNull check follows these calls.
        this.EntryId = rset.getLong("EntryId");
        this.CreatedTime = rset.getTimestamp("CreatedTime");
        this.Passwd = rset.getString("Passwd");
        this.Account = rset.getLong("Account");
        this.ExpiredTime = rset.getTimestamp("ExpiredTime");
        this.IsGroupAware = rset.getBoolean("IsGroupAware");
        this.FolderQuota = rset.getLong("FolderQuota");
        if (rset.wasNull()) this.FolderQuota = null;
        this.ClientSet = rset.getString("ClientSet");
        this.NonMemberPrivilege = rset.getInt("NonMemberPrivilege");
        if (rset.wasNull()) this.NonMemberPrivilege = null;
        this.Bulletin = rset.getInt("Bulletin");
        if (rset.wasNull()) this.Bulletin = null;
    }

    /**
     * Binds parameters in the same order that makeUpdateSQL lists the columns: dirty non-key
     * columns first, then the three key columns for the where clause. Reordering either method
     * alone shifts every value into the wrong column. A null FolderQuota, NonMemberPrivilege or
     * Bulletin is bound as SQL NULL.
     */
    public int update(final Connection conn) throws SQLException {
        // Only the eight non-key flags are checked: key flags never appear in the set clause, so a
        // model whose only dirty fields are keys returns 0 without touching the database. This
        // check also keeps makeUpdateSQL from being asked for an empty set clause.
        if (!(this._dirty_CreatedTime || this._dirty_Passwd || this._dirty_ExpiredTime
                || this._dirty_IsGroupAware || this._dirty_FolderQuota || this._dirty_ClientSet
                || this._dirty_NonMemberPrivilege || this._dirty_Bulletin)) {
            return 0;
        }
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement(makeUpdateSQL());
            // JDBC parameter indexes start at 1; i advances only for bound dirty columns, so after
            // them it points at the first where-clause placeholder.
            int i = 1;
            if (this._dirty_CreatedTime) {
                stmt.setTimestamp(i++, this.CreatedTime);
            }
            if (this._dirty_Passwd) {
                stmt.setString(i++, this.Passwd);
            }
            if (this._dirty_ExpiredTime) {
                stmt.setTimestamp(i++, this.ExpiredTime);
            }
            if (this._dirty_IsGroupAware) {
                stmt.setBoolean(i++, this.IsGroupAware);
            }
            if (this._dirty_FolderQuota) {
                stmt.setObject(i++, this.FolderQuota, Types.BIGINT);
            }
            if (this._dirty_ClientSet) {
                stmt.setString(i++, this.ClientSet);
            }
            if (this._dirty_NonMemberPrivilege) {
                stmt.setObject(i++, this.NonMemberPrivilege, Types.INTEGER);
            }
            if (this._dirty_Bulletin) {
                stmt.setObject(i++, this.Bulletin, Types.INTEGER);
            }
            // Keys are bound from current values whether or not their flags are set, so changing a
            // key with a setter makes update match the row with the new key, not the one it was
            // loaded from.
            stmt.setBoolean(i++, this.IsFolder);
            stmt.setLong(i++, this.EntryId);
            stmt.setLong(i++, this.Account);
            // Returns the affected row count, 0 when no row has this key; dirty flags stay set
            // afterwards, so makeClean is needed to stop a later call rewriting the same columns.
            return stmt.executeUpdate();
        } finally {
            if (stmt != null) {
                stmt.close();
            }
        }
    }

    /**
     * Example: with only Passwd and Bulletin dirty the result is update DataAccess2FsEntry set
     * Passwd = ?, Bulletin = ? where IsFolder = ? and EntryId = ? and Account = ?, five
     * placeholders in all.
     */
    private String makeUpdateSQL() {
        final StringBuilder sb = new StringBuilder(256);
        sb.append("update DataAccess2FsEntry set ");
        // needcomma becomes true after the first column written, so each later column is preceded
        // by a separator and the first is not.
        boolean needcomma = false;
        if (this._dirty_CreatedTime) {
            sb.append("CreatedTime = ?");
            needcomma = true;
        }
        if (this._dirty_Passwd) {
            if (needcomma) {
                sb.append(", ");
            }
            sb.append("Passwd = ?");
            needcomma = true;
        }
        if (this._dirty_ExpiredTime) {
            if (needcomma) {
                sb.append(", ");
            }
            sb.append("ExpiredTime = ?");
            needcomma = true;
        }
        if (this._dirty_IsGroupAware) {
            if (needcomma) {
                sb.append(", ");
            }
            sb.append("IsGroupAware = ?");
            needcomma = true;
        }
        if (this._dirty_FolderQuota) {
            if (needcomma) {
                sb.append(", ");
            }
            sb.append("FolderQuota = ?");
            needcomma = true;
        }
        if (this._dirty_ClientSet) {
            if (needcomma) {
                sb.append(", ");
            }
            sb.append("ClientSet = ?");
            needcomma = true;
        }
        if (this._dirty_NonMemberPrivilege) {
            if (needcomma) {
                sb.append(", ");
            }
            sb.append("NonMemberPrivilege = ?");
            needcomma = true;
        }
        if (this._dirty_Bulletin) {
            if (needcomma) {
                sb.append(", ");
            }
            // Bulletin is the last optional column, so nothing after it reads needcomma and it is
            // left unchanged.
            sb.append("Bulletin = ?");
        }
        sb.append(" where IsFolder = ? and EntryId = ? and Account = ?");
        return sb.toString();
    }

    /**
     * Marks every column, keys included, so insert writes the full row; update ignores the key
     * flags, so for update this only forces all eight non-key columns to be written.
     */
    public void makeDirty() {
        this._dirty_IsFolder = true;
        this._dirty_EntryId = true;
        this._dirty_CreatedTime = true;
        this._dirty_Passwd = true;
        this._dirty_Account = true;
        this._dirty_ExpiredTime = true;
        this._dirty_IsGroupAware = true;
        this._dirty_FolderQuota = true;
        this._dirty_ClientSet = true;
        this._dirty_NonMemberPrivilege = true;
        this._dirty_Bulletin = true;
    }

    /**
     * Clears every flag, after which update returns 0 without issuing a statement and insert lists
     * no columns until a setter marks one.
     */
    public void makeClean() {
        this._dirty_IsFolder = false;
        this._dirty_EntryId = false;
        this._dirty_CreatedTime = false;
        this._dirty_Passwd = false;
        this._dirty_Account = false;
        this._dirty_ExpiredTime = false;
        this._dirty_IsGroupAware = false;
        this._dirty_FolderQuota = false;
        this._dirty_ClientSet = false;
        this._dirty_NonMemberPrivilege = false;
        this._dirty_Bulletin = false;
    }

    /**
     * Unlike update, this has no guard: whichever flags are set, key flags included, decide the
     * column list, and parameters are bound here in the same order makeInsertSQL lists the
     * columns.
     */
    public int insert(final Connection conn) throws SQLException {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement(makeInsertSQL());
            int i = 1;
            if (this._dirty_IsFolder) {
                stmt.setBoolean(i++, this.IsFolder);
            }
            if (this._dirty_EntryId) {
                stmt.setLong(i++, this.EntryId);
            }
            if (this._dirty_CreatedTime) {
                stmt.setTimestamp(i++, this.CreatedTime);
            }
            if (this._dirty_Passwd) {
                stmt.setString(i++, this.Passwd);
            }
            if (this._dirty_Account) {
                stmt.setLong(i++, this.Account);
            }
            if (this._dirty_ExpiredTime) {
                stmt.setTimestamp(i++, this.ExpiredTime);
            }
            if (this._dirty_IsGroupAware) {
                stmt.setBoolean(i++, this.IsGroupAware);
            }
            if (this._dirty_FolderQuota) {
                // A null FolderQuota, NonMemberPrivilege or Bulletin is bound as SQL NULL.
                stmt.setObject(i++, this.FolderQuota, Types.BIGINT);
            }
            if (this._dirty_ClientSet) {
                stmt.setString(i++, this.ClientSet);
            }
            if (this._dirty_NonMemberPrivilege) {
                stmt.setObject(i++, this.NonMemberPrivilege, Types.INTEGER);
            }
            if (this._dirty_Bulletin) {
                stmt.setObject(i++, this.Bulletin, Types.INTEGER);
            }
            // Returns the inserted row count; the dirty flags are left set.
            return stmt.executeUpdate();
        } finally {
            if (stmt != null) {
                stmt.close();
            }
        }
    }

    /**
     * Example: with IsFolder, EntryId and Account dirty the text is insert into DataAccess2FsEntry
     * (IsFolder ,EntryId ,Account ) values (?, ?, ?); the trailing space after each name only
     * separates it from the next comma.
     */
    private String makeInsertSQL() {
        final StringBuilder sb = new StringBuilder(256);
        sb.append("insert into DataAccess2FsEntry (");
        // fieldcount serves twice: it decides whether a comma precedes the next name and then sets
        // how many placeholders the values list gets.
        int fieldcount = 0;
        if (this._dirty_IsFolder) {
            sb.append("IsFolder ");
            ++fieldcount;
        }
        if (this._dirty_EntryId) {
            if (fieldcount > 0) {
                sb.append(',');
            }
            sb.append("EntryId ");
            ++fieldcount;
        }
        if (this._dirty_CreatedTime) {
            if (fieldcount > 0) {
                sb.append(',');
            }
            sb.append("CreatedTime ");
            ++fieldcount;
        }
        if (this._dirty_Passwd) {
            if (fieldcount > 0) {
                sb.append(',');
            }
            sb.append("Passwd ");
            ++fieldcount;
        }
        if (this._dirty_Account) {
            if (fieldcount > 0) {
                sb.append(',');
            }
            sb.append("Account ");
            ++fieldcount;
        }
        if (this._dirty_ExpiredTime) {
            if (fieldcount > 0) {
                sb.append(',');
            }
            sb.append("ExpiredTime ");
            ++fieldcount;
        }
        if (this._dirty_IsGroupAware) {
            if (fieldcount > 0) {
                sb.append(',');
            }
            sb.append("IsGroupAware ");
            ++fieldcount;
        }
        if (this._dirty_FolderQuota) {
            if (fieldcount > 0) {
                sb.append(',');
            }
            sb.append("FolderQuota ");
            ++fieldcount;
        }
        if (this._dirty_ClientSet) {
            if (fieldcount > 0) {
                sb.append(',');
            }
            sb.append("ClientSet ");
            ++fieldcount;
        }
        if (this._dirty_NonMemberPrivilege) {
            if (fieldcount > 0) {
                sb.append(',');
            }
            sb.append("NonMemberPrivilege ");
            ++fieldcount;
        }
        if (this._dirty_Bulletin) {
            if (fieldcount > 0) {
                sb.append(',');
            }
            sb.append("Bulletin ");
            ++fieldcount;
        }
        sb.append(") values (");
        // The post-decrement loop runs once per counted column: for a count of 3 it writes a
        // placeholder while 2, then 1, remain and adds a separator each time, and after the third
        // placeholder the count is 0, so no separator follows.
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
     * Deletes by the current key values alone, ignoring all dirty flags; returns the number of
     * rows removed, 0 when none matched.
     */
    public int delete(final Connection conn) throws SQLException {

        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("DELETE FROM DataAccess2FsEntry WHERE IsFolder=? AND EntryId=? AND Account=?");

            int i = 1;
            stmt.setBoolean(i++, this.IsFolder);
            stmt.setLong(i++, this.EntryId);
            stmt.setLong(i++, this.Account);

            return stmt.executeUpdate();
        } finally {
            DBUtils.closeQuietly(stmt);
        }
    }

    public boolean getIsFolder() {
        return this.IsFolder;
    }

    public long getEntryId() {
        return this.EntryId;
    }

    public Timestamp getCreatedTime() {
        return this.CreatedTime;
    }

    public String getPasswd() {
        return this.Passwd;
    }

    public long getAccount() {
        return this.Account;
    }

    public Timestamp getExpiredTime() {
        return this.ExpiredTime;
    }

    public boolean getIsGroupAware() {
        return this.IsGroupAware;
    }

    public Long getFolderQuota() {
        return this.FolderQuota;
    }

    public String getClientSet() {
        return this.ClientSet;
    }

    public Integer getNonMemberPrivilege() {
        return this.NonMemberPrivilege;
    }

    public Integer getBulletin() {
        return this.Bulletin;
    }

    /**
     * Setting IsFolder, EntryId or Account changes the key that update and delete match on and
     * that equals and hashCode use.
     */
    public void setIsFolder(final boolean IsFolder) {
        this.IsFolder = IsFolder;
        this._dirty_IsFolder = true;
    }

    public void setEntryId(final long EntryId) {
        this.EntryId = EntryId;
        this._dirty_EntryId = true;
    }

    public void setCreatedTime(final Timestamp CreatedTime) {
        this.CreatedTime = CreatedTime;
        this._dirty_CreatedTime = true;
    }

    public void setPasswd(final String Passwd) {
        this.Passwd = Passwd;
        this._dirty_Passwd = true;
    }

    public void setAccount(final long Account) {
        this.Account = Account;
        this._dirty_Account = true;
    }

    public void setExpiredTime(final Timestamp ExpiredTime) {
        this.ExpiredTime = ExpiredTime;
        this._dirty_ExpiredTime = true;
    }

    public void setIsGroupAware(final boolean IsGroupAware) {
        this.IsGroupAware = IsGroupAware;
        this._dirty_IsGroupAware = true;
    }

    /**
     * Passing null still marks the column dirty, so the next insert or update writes it as SQL
     * NULL.
     */
    public void setFolderQuota(final Long FolderQuota) {
        this.FolderQuota = FolderQuota;
        this._dirty_FolderQuota = true;
    }

    public void setClientSet(final String ClientSet) {
        this.ClientSet = ClientSet;
        this._dirty_ClientSet = true;
    }

    public void setNonMemberPrivilege(final Integer NonMemberPrivilege) {
        this.NonMemberPrivilege = NonMemberPrivilege;
        this._dirty_NonMemberPrivilege = true;
    }

    public void setBulletin(final Integer Bulletin) {
        this.Bulletin = Bulletin;
        this._dirty_Bulletin = true;
    }

    /**
     * Two models are equal when their three key fields match, even if every other column differs;
     * dirty flags play no part.
     */
    @Override
    public boolean equals(final Object rhs) {
        if (this == rhs) {
            return true;
        }
        if (!(rhs instanceof DataAccess2FsEntryModel)) {
            return false;
        }
        final DataAccess2FsEntryModel o = (DataAccess2FsEntryModel) rhs;
        return this.IsFolder == o.IsFolder && this.EntryId == o.EntryId && this.Account == o.Account;
    }

    @Override
    public int hashCode() {
        // Follows the Boolean and Long hash rules: true hashes as 1231, false as 1237, and each
        // long folds its upper 32 bits onto its lower. Example: IsFolder true, EntryId 5, Account
        // -1 gives 31*1231+5 = 38166, and -1 folds to 0, so h = 31*38166 = 1183146.
        int h = this.IsFolder ? 1231 : 1237;
        h = 31 * h + (int) (this.EntryId ^ (this.EntryId >>> 32));
        h = 31 * h + (int) (this.Account ^ (this.Account >>> 32));
        return h;
    }

    @Override
    public String toString() {
        // Lists every column in declaration order with null values printed as null; dirty flags
        // are not shown.
        final StringBuilder sb = new StringBuilder("DataAccess2FsEntryModel=>");
        sb.append(" IsFolder:").append(this.IsFolder);
        sb.append(" EntryId:").append(this.EntryId);
        sb.append(" CreatedTime:").append(this.CreatedTime);
        sb.append(" Passwd:").append(this.Passwd);
        sb.append(" Account:").append(this.Account);
        sb.append(" ExpiredTime:").append(this.ExpiredTime);
        sb.append(" IsGroupAware:").append(this.IsGroupAware);
        sb.append(" FolderQuota:").append(this.FolderQuota);
        sb.append(" ClientSet:").append(this.ClientSet);
        sb.append(" NonMemberPrivilege:").append(this.NonMemberPrivilege);
        sb.append(" Bulletin:").append(this.Bulletin);
        return sb.toString();
    }
}
