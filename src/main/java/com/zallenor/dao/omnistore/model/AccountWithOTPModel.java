/*
 * Maps one AccountInfo row to a Java object and writes it back through JDBC, sending only the
 * columns whose dirty flag is set. Each column field has a matching transient flag. The setters
 * and the non-ResultSet constructors raise it, makeClean lowers all of them and makeDirty raises
 * all of them. update and insert build their SQL text from the flags and then bind parameters by
 * walking the columns in the same order, so the text and the binding must stay in step. Rows read
 * through the ResultSet constructor start with every flag false, so nothing is written until a
 * setter marks a column.
 */
package com.zallenor.dao.omnistore.model;

import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Date;
import java.util.Objects;

/**
 * Holds eleven columns. Account is the WHERE key for update and delete, and Account with UserId is
 * the identity used by equals and hashCode.
 */
public class AccountWithOTPModel {

    /**
     * These initial values are what an insert from the no-argument constructor writes: Account 0,
     * Status 0, Language "en_US", LastAccessTime as set below, and null for the rest.
     */
    private long Account = 0L;
    private String UserId = null;
    private String Email = null;
    private int Status = 0;
    private String LastAccessIp = null;
    /**
     * new Date() captures the moment this object is built, not the moment it is inserted.
     */
    private Date LastAccessTime = new Date();
    private Date CreateTime = null;
    private String Language = "en_US";
    private String Passwd = null;
    private String CredentialId = null;
    /**
     * Boxed so SQL NULL can be held; update and insert bind a null here with setNull.
     */
    private Integer CredentialState = null;

    /**
     * transient, so Java serialization skips these flags and a deserialized object has every flag
     * false, just like one read from a ResultSet.
     */
    private transient boolean _dirty_Account = false;
    private transient boolean _dirty_UserId = false;
    private transient boolean _dirty_Email = false;
    private transient boolean _dirty_Status = false;
    private transient boolean _dirty_LastAccessIp = false;
    private transient boolean _dirty_LastAccessTime = false;
    private transient boolean _dirty_CreateTime = false;
    private transient boolean _dirty_Language = false;
    private transient boolean _dirty_Passwd = false;
    private transient boolean _dirty_CredentialId = false;
    private transient boolean _dirty_CredentialState = false;

    /**
     * Every flag starts true, so insert on a fresh object writes all eleven columns with the
     * initial values above.
     */
    public AccountWithOTPModel() {
        _dirty_Account = true;
        _dirty_UserId = true;
        _dirty_Email = true;
        _dirty_Status = true;
        _dirty_LastAccessIp = true;
        _dirty_LastAccessTime = true;
        _dirty_CreateTime = true;
        _dirty_Language = true;
        _dirty_Passwd = true;
        _dirty_CredentialId = true;
        _dirty_CredentialState = true;
    }

    /**
     * All flags are set, so update writes every non-key column and insert every column, including
     * any passed as null.
     */
    public AccountWithOTPModel
    (long Account, String UserId, String Email, int Status, String LastAccessIp,
            Date LastAccessTime, Date CreateTime, String Language, String Passwd,
            String CredentialId, Integer CredentialState) {

        this.Account = Account;
        _dirty_Account = true;

        this.UserId = UserId;
        _dirty_UserId = true;

        this.Email = Email;
        _dirty_Email = true;

        this.Status = Status;
        _dirty_Status = true;

        this.LastAccessIp = LastAccessIp;
        _dirty_LastAccessIp = true;

        this.LastAccessTime = LastAccessTime;
        _dirty_LastAccessTime = true;

        this.CreateTime = CreateTime;
        _dirty_CreateTime = true;

        this.Language = Language;
        _dirty_Language = true;

        this.Passwd = Passwd;
        _dirty_Passwd = true;

        this.CredentialId = CredentialId;
        _dirty_CredentialId = true;

        this.CredentialState = CredentialState;
        _dirty_CredentialState = true;
    }

    /**
     * Copies field by field, so both Date fields refer to the same Date objects as in that, and
     * changing one through a getter shows in both. Every flag is set whatever the source's flags
     * were.
     */
    public AccountWithOTPModel(AccountWithOTPModel that) {
        this.Account = that.Account;
        _dirty_Account = true;

        this.UserId = that.UserId;
        _dirty_UserId = true;

        this.Email = that.Email;
        _dirty_Email = true;

        this.Status = that.Status;
        _dirty_Status = true;

        this.LastAccessIp = that.LastAccessIp;
        _dirty_LastAccessIp = true;

        this.LastAccessTime = that.LastAccessTime;
        _dirty_LastAccessTime = true;

        this.CreateTime = that.CreateTime;
        _dirty_CreateTime = true;

        this.Language = that.Language;
        _dirty_Language = true;

        this.Passwd = that.Passwd;
        _dirty_Passwd = true;

        this.CredentialId = that.CredentialId;
        _dirty_CredentialId = true;

        this.CredentialState = that.CredentialState;
        _dirty_CredentialState = true;
    }

    /**
     * No flag is set here, so after loading, only columns changed through setters are written by
     * update. Each label must appear in the query's select list, or the driver throws
     * SQLException.
     */
    public AccountWithOTPModel(ResultSet rset) throws SQLException {
        this.Account = rset.getLong("Account");
        this.UserId = rset.getString("UserId");
        this.Email = rset.getString("Email");
        this.Status = rset.getInt("Status");
        this.LastAccessIp = rset.getString("LastAccessIp");
        // getTimestamp keeps the time of day, matching the full Timestamp that update and insert
        // write.
        this.LastAccessTime = rset.getTimestamp("LastAccessTime");
        this.CreateTime = rset.getTimestamp("CreateTime");
        this.Language = rset.getString("Language");
        this.Passwd = rset.getString("Passwd");
        this.CredentialId = rset.getString("CredentialId");
        // getInt returns 0 for SQL NULL, so wasNull restores a null CredentialState.
        this.CredentialState = rset.getInt("CredentialState");
        if (rset.wasNull()) this.CredentialState = null;
    }

    /**
     * Returns the JDBC update count, which is 0 when no row has this Account, or 0 without a
     * statement when no non-key column is dirty. Account is never in
     * the SET list. It is only the key in the WHERE clause.
     */
    public int update(Connection conn) throws SQLException {
        // Account is left out of this test because it only goes into the WHERE clause.
        if (!(this._dirty_UserId || this._dirty_Email || this._dirty_Status || this._dirty_LastAccessIp
                || this._dirty_LastAccessTime || this._dirty_CreateTime || this._dirty_Language
                || this._dirty_Passwd || this._dirty_CredentialId || this._dirty_CredentialState)) {
            return 0;
        }

        PreparedStatement stmt = null;

        try {
            stmt = conn.prepareStatement(makeUpdateSQL());

            // Binds in the same column order makeUpdateSQL appends. Example: with only Email and
            // Status dirty the SQL is "update AccountInfo set Email = ?, Status = ? where Account
            // = ?", so Email is parameter 1, Status 2 and Account 3.
            int i = 1;
            if (this._dirty_UserId) stmt.setString(i++, this.UserId);
            if (this._dirty_Email) stmt.setString(i++, this.Email);
            if (this._dirty_Status) stmt.setInt(i++, this.Status);
            if (this._dirty_LastAccessIp) stmt.setString(i++, this.LastAccessIp);
            // setTimestamp takes a java.sql.Timestamp, so the Date is wrapped through its
            // millisecond value, and a null Date is passed as null.
            if (this._dirty_LastAccessTime) stmt.setTimestamp(i++, this.LastAccessTime != null ? new java.sql.Timestamp(this.LastAccessTime.getTime()) : null);
            if (this._dirty_CreateTime) stmt.setTimestamp(i++, this.CreateTime != null ? new java.sql.Timestamp(this.CreateTime.getTime()) : null);
            if (this._dirty_Language) stmt.setString(i++, this.Language);
            if (this._dirty_Passwd) stmt.setString(i++, this.Passwd);
            if (this._dirty_CredentialId) stmt.setString(i++, this.CredentialId);
            // setInt takes a primitive, so unboxing a null Integer would throw
            // NullPointerException; setNull with Types.INTEGER binds SQL NULL instead.
            if (this._dirty_CredentialState) {
                if (this.CredentialState != null) stmt.setInt(i++, this.CredentialState);
                else stmt.setNull(i++, Types.INTEGER);
            }
            // The key is always the last parameter, matching the trailing where clause.
            stmt.setLong(i++, this.Account);
            // Flags are not cleared afterwards, so a second call writes the same columns again
            // unless makeClean runs in between.
            return stmt.executeUpdate();
        } finally {
            if (stmt != null) stmt.close();
        }

    }

    /**
     * Builds "update AccountInfo set A = ?, B = ? where Account = ?" from the dirty flags. If only
     * Account is dirty, or no flag is set, the result is "update AccountInfo set  where Account =
     * ?", which is not valid SQL, so update returns 0 without calling this.
     */
    private String makeUpdateSQL() {
        StringBuilder sb = new StringBuilder(256);
        sb.append("update AccountInfo set ");

        // needcomma puts ", " before every column except the first one written.
        boolean needcomma = false;

        if (this._dirty_UserId) {
            sb.append("UserId = ?");
            needcomma = true;
        }

        if (this._dirty_Email) {
            if (needcomma) sb.append(", ");
            sb.append("Email = ?");
            needcomma = true;
        }

        if (this._dirty_Status) {
            if (needcomma) sb.append(", ");
            sb.append("Status = ?");
            needcomma = true;
        }

        if (this._dirty_LastAccessIp) {
            if (needcomma) sb.append(", ");
            sb.append("LastAccessIp = ?");
            needcomma = true;
        }

        if (this._dirty_LastAccessTime) {
            if (needcomma) sb.append(", ");
            sb.append("LastAccessTime = ?");
            needcomma = true;
        }

        if (this._dirty_CreateTime) {
            if (needcomma) sb.append(", ");
            sb.append("CreateTime = ?");
            needcomma = true;
        }

        if (this._dirty_Language) {
            if (needcomma) sb.append(", ");
            sb.append("Language = ?");
            needcomma = true;
        }

        if (this._dirty_Passwd) {
            if (needcomma) sb.append(", ");
            sb.append("Passwd = ?");
            needcomma = true;
        }

        if (this._dirty_CredentialId) {
            if (needcomma) sb.append(", ");
            sb.append("CredentialId = ?");
            needcomma = true;
        }

        // This is the last column, so needcomma does not need to be set again.
        if (this._dirty_CredentialState) {
            if (needcomma) sb.append(", ");
            sb.append("CredentialState = ?");
        }

        sb.append(" where Account = ?");
        return sb.toString();
    }

    /**
     * After this, insert writes all eleven columns and update all ten non-key columns.
     */
    public void makeDirty() {
        this._dirty_Account = true;

        this._dirty_UserId = true;
        this._dirty_Email = true;
        this._dirty_Status = true;
        this._dirty_LastAccessIp = true;
        this._dirty_LastAccessTime = true;
        this._dirty_CreateTime = true;
        this._dirty_Language = true;
        this._dirty_Passwd = true;
        this._dirty_CredentialId = true;
        this._dirty_CredentialState = true;
    }

    /**
     * After this, update writes nothing and returns 0 and insert has an empty column list, until
     * a setter marks a column again.
     */
    public void makeClean() {
        this._dirty_Account = false;

        this._dirty_UserId = false;
        this._dirty_Email = false;
        this._dirty_Status = false;
        this._dirty_LastAccessIp = false;
        this._dirty_LastAccessTime = false;
        this._dirty_CreateTime = false;
        this._dirty_Language = false;
        this._dirty_Passwd = false;
        this._dirty_CredentialId = false;
        this._dirty_CredentialState = false;
    }

    /**
     * Writes only dirty columns, and any column left out gets the table's default. Returns the
     * JDBC update count.
     */
    public int insert(Connection conn) throws SQLException {
        PreparedStatement stmt = null;

        try {
            stmt = conn.prepareStatement(makeInsertSQL());

            // Binding order matches makeInsertSQL exactly, with Account first when it is dirty.
            int i = 1;
            if (this._dirty_Account) stmt.setLong(i++, this.Account);
            if (this._dirty_UserId) stmt.setString(i++, this.UserId);
            if (this._dirty_Email) stmt.setString(i++, this.Email);
            if (this._dirty_Status) stmt.setInt(i++, this.Status);
            if (this._dirty_LastAccessIp) stmt.setString(i++, this.LastAccessIp);
            if (this._dirty_LastAccessTime) stmt.setTimestamp(i++, this.LastAccessTime != null ? new java.sql.Timestamp(this.LastAccessTime.getTime()) : null);
            if (this._dirty_CreateTime) stmt.setTimestamp(i++, this.CreateTime != null ? new java.sql.Timestamp(this.CreateTime.getTime()) : null);
            if (this._dirty_Language) stmt.setString(i++, this.Language);
            if (this._dirty_Passwd) stmt.setString(i++, this.Passwd);
            if (this._dirty_CredentialId) stmt.setString(i++, this.CredentialId);
            if (this._dirty_CredentialState) {
                if (this.CredentialState != null) stmt.setInt(i++, this.CredentialState);
                else stmt.setNull(i++, Types.INTEGER);
            }

            return stmt.executeUpdate();

        } finally {
            if (stmt != null) stmt.close();
        }
    }

    /**
     * Example: with only Account and Email dirty this builds "insert into AccountInfo (Account
     * ,Email ) values (?, ?)".
     */
    private String makeInsertSQL() {
        StringBuilder sb = new StringBuilder(256);
        sb.append("insert into AccountInfo (");

        // fieldcount counts the listed columns and then drives the placeholder loop, so both lists
        // always have the same length.
        int fieldcount = 0;
        if (this._dirty_Account) {
            sb.append("Account ");
            fieldcount++;
        }

        if (this._dirty_UserId) {
            if (fieldcount > 0) sb.append(',');
            sb.append("UserId ");
            fieldcount++;
        }

        if (this._dirty_Email) {
            if (fieldcount > 0) sb.append(',');
            sb.append("Email ");
            fieldcount++;
        }

        if (this._dirty_Status) {
            if (fieldcount > 0) sb.append(',');
            sb.append("Status ");
            fieldcount++;
        }

        if (this._dirty_LastAccessIp) {
            if (fieldcount > 0) sb.append(',');
            sb.append("LastAccessIp ");
            fieldcount++;
        }

        if (this._dirty_LastAccessTime) {
            if (fieldcount > 0) sb.append(',');
            sb.append("LastAccessTime ");
            fieldcount++;
        }

        if (this._dirty_CreateTime) {
            if (fieldcount > 0) sb.append(',');
            sb.append("CreateTime ");
            fieldcount++;
        }

        if (this._dirty_Language) {
            if (fieldcount > 0) sb.append(',');
            sb.append("Language ");
            fieldcount++;
        }

        if (this._dirty_Passwd) {
            if (fieldcount > 0) sb.append(',');
            sb.append("Passwd ");
            fieldcount++;
        }

        if (this._dirty_CredentialId) {
            if (fieldcount > 0) sb.append(',');
            sb.append("CredentialId ");
            fieldcount++;
        }

        if (this._dirty_CredentialState) {
            if (fieldcount > 0) sb.append(',');
            sb.append("CredentialState ");
            fieldcount++;
        }

        sb.append(") values (");

        // Trace for fieldcount 2: the test 2>0 leaves 1, so "?" and ", " are appended. The test
        // 1>0 leaves 0, so only "?" is appended. The test 0>0 ends the loop with fieldcount at -1.
        // For 0 the body never runs and the text is "()".
        while (fieldcount-- > 0) {
            sb.append('?');
            if (fieldcount > 0) sb.append(", ");
        }
        sb.append(')');

        return sb.toString();
    }

    /**
     * Ignores the dirty flags and deletes by Account alone. Returns the number of rows removed,
     * which is 0 when none matched.
     */
    public int delete(Connection conn) throws SQLException {
        PreparedStatement stmt = null;

        try {
            stmt = conn.prepareStatement("DELETE FROM AccountInfo WHERE Account=?");

            int i = 1;
            stmt.setLong(i++, this.Account);
            return stmt.executeUpdate();

        } finally {
            DBUtils.closeQuietly(stmt);
        }
    }

    public long getAccount() {
        return this.Account;
    }

    public String getUserId() {
        return this.UserId;
    }

    public String getEmail() {
        return this.Email;
    }

    public int getStatus() {
        return this.Status;
    }

    public String getLastAccessIp() {
        return this.LastAccessIp;
    }

    public Date getLastAccessTime() {
        return this.LastAccessTime;
    }

    public Date getCreateTime() {
        return this.CreateTime;
    }

    public String getLanguage() {
        return this.Language;
    }

    public String getPasswd() {
        return this.Passwd;
    }

    public String getCredentialId() {
        return this.CredentialId;
    }

    public Integer getCredentialState() {
        return this.CredentialState;
    }

    /**
     * The flag only affects insert. update and delete use the current Account value as the key
     * either way.
     */
    public void setAccount(long Account) {
        this.Account = Account;
        this._dirty_Account = true;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
        this._dirty_UserId = true;
    }

    public void setEmail(String Email) {
        this.Email = Email;
        this._dirty_Email = true;
    }

    public void setStatus(int Status) {
        this.Status = Status;
        this._dirty_Status = true;
    }

    public void setLastAccessIp(String LastAccessIp) {
        this.LastAccessIp = LastAccessIp;
        this._dirty_LastAccessIp = true;
    }

    public void setLastAccessTime(Date LastAccessTime) {
        this.LastAccessTime = LastAccessTime;
        this._dirty_LastAccessTime = true;
    }

    public void setCreateTime(Date CreateTime) {
        this.CreateTime = CreateTime;
        this._dirty_CreateTime = true;
    }

    public void setLanguage(String Language) {
        this.Language = Language;
        this._dirty_Language = true;
    }

    public void setPasswd(String Passwd) {
        this.Passwd = Passwd;
        this._dirty_Passwd = true;
    }

    public void setCredentialId(String CredentialId) {
        this.CredentialId = CredentialId;
        this._dirty_CredentialId = true;
    }

    /**
     * Passing null still marks the column, and update or insert then writes SQL NULL.
     */
    public void setCredentialState(Integer CredentialState) {
        this.CredentialState = CredentialState;
        this._dirty_CredentialState = true;
    }

    /**
     * Identity is Account plus UserId. No other column takes part. hashCode uses the same two
     * columns.
     */
    public boolean equals(Object rhs) {
        if (this == rhs) return true;

        if (!(rhs instanceof AccountWithOTPModel)) return false;

        AccountWithOTPModel o = (AccountWithOTPModel)rhs;
        return this.Account == o.Account
                && Objects.equals(this.UserId, o.UserId);
    }

    /**
     * Objects.hash boxes Account and accepts a null UserId, so it stays consistent with equals,
     * which compares the same two fields.
     */
    public int hashCode() {
        return Objects.hash(this.Account, this.UserId);
    }

    /**
     * Status is not included in this output. Passwd is masked.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("AccountWithOTPModel=>");

        sb.append(" Account:").append(this.Account);
        sb.append(" UserId:").append(this.UserId);
        sb.append(" Email:").append(this.Email);

        sb.append(" LastAccessIp:").append(this.LastAccessIp);
        sb.append(" LastAccessTime:").append(this.LastAccessTime);
        sb.append(" CreateTime:").append(this.CreateTime);
        sb.append(" Language:").append(this.Language);
        // A set password prints as ****, and a null one prints as null.
        sb.append(" Passwd:").append(this.Passwd != null ? "****" : null);
        sb.append(" CredentialId:").append(this.CredentialId);
        sb.append(" CredentialState:").append(this.CredentialState);

        return sb.toString();
    }
}
