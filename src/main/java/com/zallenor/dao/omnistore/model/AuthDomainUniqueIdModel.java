/*
 * Maps AuthDomainUniqueId rows of Account, AuthDomain and DomainUniqueID and writes them through
 * JDBC using per-column dirty flags. Setters and the non-ResultSet constructors raise the flags.
 * update and insert build their SQL from the flags and bind values in the same column order. Rows
 * built from a ResultSet have every flag false, so update does nothing until a setter runs.
 */
package com.zallenor.dao.omnistore.model;

import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class AuthDomainUniqueIdModel {

    private long Account = 0L;
    private String AuthDomain = null;
    private String DomainUniqueID = null;

    private transient boolean _dirty_Account = false;
    private transient boolean _dirty_AuthDomain = false;
    private transient boolean _dirty_DomainUniqueID = false;

    public AuthDomainUniqueIdModel() {
        _dirty_Account = true;
        _dirty_AuthDomain = true;
        _dirty_DomainUniqueID = true;
    }

    /**
     * Marks all three columns, so insert writes every one of them.
     */
    public AuthDomainUniqueIdModel(long Account, String AuthDomain, String DomainUniqueID) {
        this.Account = Account;
        _dirty_Account = true;
        this.AuthDomain = AuthDomain;
        _dirty_AuthDomain = true;
        this.DomainUniqueID = DomainUniqueID;
        _dirty_DomainUniqueID = true;
    }

    /**
     * Sets every flag, whatever the source's flags were.
     */
    public AuthDomainUniqueIdModel(AuthDomainUniqueIdModel that) {
        this.Account = that.Account;
        _dirty_Account = true;
        this.AuthDomain = that.AuthDomain;
        _dirty_AuthDomain = true;
        this.DomainUniqueID = that.DomainUniqueID;
        _dirty_DomainUniqueID = true;
    }

    /**
     * No flag is set, so a loaded row writes nothing until it is changed through a setter.
     */
    public AuthDomainUniqueIdModel(ResultSet rset) throws SQLException {
        this.Account = rset.getLong("Account");
        this.AuthDomain = rset.getString("AuthDomain");
        this.DomainUniqueID = rset.getString("DomainUniqueID");
    }

    /**
     * Account is the WHERE key and never a SET column. Example: with only DomainUniqueID dirty the
     * SQL is "update AuthDomainUniqueId set DomainUniqueID = ? where Account = ?", with
     * DomainUniqueID as parameter 1 and Account as 2. Every row with that Account is updated, and
     * the count is returned.
     */
    public int update(Connection conn) throws SQLException {
        if (!(this._dirty_AuthDomain || this._dirty_DomainUniqueID)) return 0;

        PreparedStatement stmt = null;

        try {
            stmt = conn.prepareStatement(makeUpdateSQL());

            int i = 1;
            if (this._dirty_AuthDomain) stmt.setString(i++, this.AuthDomain);
            if (this._dirty_DomainUniqueID) stmt.setString(i++, this.DomainUniqueID);
            stmt.setLong(i++, this.Account);
            return stmt.executeUpdate();
        } finally {
            if (stmt != null) stmt.close();
        }

    }

    /**
     * If neither AuthDomain nor DomainUniqueID is dirty, the result is "update AuthDomainUniqueId
     * set  where Account = ?", which is not valid SQL, so update returns 0 without calling this.
     */
    private String makeUpdateSQL() {
        StringBuilder sb = new StringBuilder(256);
        sb.append("update AuthDomainUniqueId set ");

        boolean needcomma = false;

        if (this._dirty_AuthDomain) {
            sb.append("AuthDomain = ?");
            needcomma = true;
        }

        if (this._dirty_DomainUniqueID) {
            if (needcomma) sb.append(", ");
            sb.append("DomainUniqueID = ?");
        }

        sb.append(" where Account = ?");
        return sb.toString();
    }

    public void makeDirty() {
        this._dirty_Account = true;
        this._dirty_AuthDomain = true;
        this._dirty_DomainUniqueID = true;
    }

    public void makeClean() {
        this._dirty_Account = false;
        this._dirty_AuthDomain = false;
        this._dirty_DomainUniqueID = false;
    }

    /**
     * Placeholders and bindings follow the same Account, AuthDomain, DomainUniqueID order. With
     * nothing dirty the SQL is "insert into AuthDomainUniqueId () values ()".
     */
    public int insert(Connection conn) throws SQLException {
        PreparedStatement stmt = null;

        try {
            stmt = conn.prepareStatement(makeInsertSQL());

            int i = 1;
            if (this._dirty_Account) stmt.setLong(i++, this.Account);
            if (this._dirty_AuthDomain) stmt.setString(i++, this.AuthDomain);
            if (this._dirty_DomainUniqueID) stmt.setString(i++, this.DomainUniqueID);

            return stmt.executeUpdate();

        } finally {
            if (stmt != null) stmt.close();
        }
    }

    private String makeInsertSQL() {
        StringBuilder sb = new StringBuilder(256);
        sb.append("insert into AuthDomainUniqueId (");

        int fieldcount = 0;
        if (this._dirty_Account) {
            sb.append("Account ");
            fieldcount++;
        }

        if (this._dirty_AuthDomain) {
            if (fieldcount > 0) sb.append(',');
            sb.append("AuthDomain ");
            fieldcount++;
        }

        if (this._dirty_DomainUniqueID) {
            if (fieldcount > 0) sb.append(',');
            sb.append("DomainUniqueID ");
            fieldcount++;
        }

        sb.append(") values (");

        // Emits fieldcount question marks separated by ", ", so a count of 3 gives "?, ?, ?".
        while (fieldcount-- > 0) {
            sb.append('?');
            if (fieldcount > 0) sb.append(", ");
        }
        sb.append(')');

        return sb.toString();
    }

    /**
     * Uses only Account, ignores the flags, removes every matching row and returns how many were
     * removed.
     */
    public int delete(Connection conn) throws SQLException {
        PreparedStatement stmt = null;

        try {
            stmt = conn.prepareStatement("DELETE FROM AuthDomainUniqueId WHERE Account=?");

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

    public String getAuthDomain() {
        return this.AuthDomain;
    }

    public String getDomainUniqueID() {
        return this.DomainUniqueID;
    }

    public void setAccount(long Account) {
        this.Account = Account;
        this._dirty_Account = true;
    }

    public void setAuthDomain(String AuthDomain) {
        this.AuthDomain = AuthDomain;
        this._dirty_AuthDomain = true;
    }

    public void setDomainUniqueID(String DomainUniqueID) {
        this.DomainUniqueID = DomainUniqueID;
        this._dirty_DomainUniqueID = true;
    }

    /**
     * Only Account decides equality; AuthDomain and DomainUniqueID are not compared.
     */
    public boolean equals(Object rhs) {
        if (this == rhs) return true;

        if (!(rhs instanceof AuthDomainUniqueIdModel)) return false;

        AuthDomainUniqueIdModel o = (AuthDomainUniqueIdModel)rhs;
        return this.Account == o.Account;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("AuthDomainUniqueIdModel=>");

        sb.append(" Account:").append(this.Account);
        sb.append(" AuthDomain:").append(this.AuthDomain);
        sb.append(" DomainUniqueID:").append(this.DomainUniqueID);

        return sb.toString();
    }
}
