/*
 * Maps one row of the ShareDownloadQuota table, keyed by the accountId and dateString pair, to a
 * Java object and writes it back over a JDBC connection the caller supplies. Each column has a
 * dirty flag, raised by the setters and by every constructor except the ResultSet one. Insert and
 * update build their SQL text from the raised flags, then bind values in that same column order,
 * so the two steps must agree. Update changes only quotaUsage, notifyEmail and enableQuotaLimit
 * and finds the row by the key pair; delete uses the key pair alone. No write clears the flags;
 * only makeClean does.
 */
package com.zallenor.dao.omnistore.model;

import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class ShareDownloadQuotaModel {
    /**
     * accountId and dateString together form the row key used by update, delete and equals;
     * enableQuotaLimit starts at 1 for a new object.
     */
    private long    accountId = 0;
    private String  dateString = null;
    private long    quotaUsage = 0;
    private long    notifyEmail = 0;
    private int     enableQuotaLimit = 1;

    /**
     * One flag per column records whether that column takes part in the next insert or update;
     * transient keeps the flags out of Java serialization.
     */
    private transient boolean _dirty_accountId = false;
    private transient boolean _dirty_dateString = false;
    private transient boolean _dirty_quotaUsage = false;
    private transient boolean _dirty_notifyEmail = false;
    private transient boolean _dirty_enableQuotaLimit = false;

    
    /**
     * All flags start raised, so inserting a fresh object writes every column, including the
     * defaults 0, null and 1.
     */
    public ShareDownloadQuotaModel() {
        _dirty_accountId = true;
        _dirty_dateString = true;
        _dirty_quotaUsage = true;
        _dirty_notifyEmail = true;
        _dirty_enableQuotaLimit = true;
    }

    public ShareDownloadQuotaModel(
        long     accountId,
        String   dateString,
        long     quotaUsage,
        long     notifyEmail,
        int      enableQuotaLimit            ) 
    {
        this.accountId = accountId;
        _dirty_accountId = true;
        this.dateString = dateString;
        _dirty_dateString = true;
        this.quotaUsage = quotaUsage;
        _dirty_quotaUsage = true;
        this.notifyEmail = notifyEmail;
        _dirty_notifyEmail = true;
        this.enableQuotaLimit = enableQuotaLimit;
        _dirty_enableQuotaLimit = true;
    }

    /**
     * Copies every column and raises every flag whatever the source's flags were, so the copy
     * inserts as a complete row.
     */
    public ShareDownloadQuotaModel(ShareDownloadQuotaModel that) {
        this.accountId = that.accountId;
        _dirty_accountId = true;
        this.dateString = that.dateString;
        _dirty_dateString = true;
        this.quotaUsage = that.quotaUsage;
        _dirty_quotaUsage = true;
        this.notifyEmail = that.notifyEmail;
        _dirty_notifyEmail = true;
        this.enableQuotaLimit = that.enableQuotaLimit;
        _dirty_enableQuotaLimit = true;
    }

    /**
     * Leaves every flag false, so a row just read counts as unchanged: update returns 0 without
     * touching the database until a setter is called, and insert would list no columns.
     */
    public ShareDownloadQuotaModel(ResultSet rset) throws SQLException {
        this.accountId = rset.getLong("accountId");
        this.dateString = rset.getString("dateString");
        this.quotaUsage = rset.getLong("quotaUsage");
        this.notifyEmail = rset.getLong("notifyEmail");
        this.enableQuotaLimit = rset.getInt("enableQuotaLimit");

    }

    public int update(Connection conn) throws SQLException {
        // With none of the three updatable columns dirty there is nothing to set, so no statement
        // is prepared and 0 rows are reported.
        if (!(_dirty_quotaUsage || _dirty_notifyEmail || _dirty_enableQuotaLimit)) {
            return 0;
        }
        PreparedStatement stmt = null;

        try {
            stmt = conn.prepareStatement(makeUpdateSQL());

            // The parameter index advances only for dirty columns, in the order makeUpdateSQL
            // emits them; for example, with only notifyEmail dirty it is bound at 1, accountId at
            // 2 and dateString at 3.
            int i = 1;
            if (_dirty_quotaUsage) {
                stmt.setLong(i++, this.quotaUsage);
            }
            if (_dirty_notifyEmail) {
                stmt.setLong(i++, this.notifyEmail);
            }
            if (_dirty_enableQuotaLimit) {
                stmt.setInt(i++, this.enableQuotaLimit);
            }

            // Key values are bound last because the where clause follows the set list. They are
            // always bound, whatever their own flags say, so changing the key through a setter
            // makes update target the row with the new key.
            stmt.setLong(i++, this.accountId);
            stmt.setString(i++, this.dateString );

            return stmt.executeUpdate();
        }
        finally {
            if (stmt != null)
                stmt.close();
        }
    }

    /**
     * Builds the set list from the flags of the three updatable columns; for example, quotaUsage
     * and enableQuotaLimit dirty give "update ShareDownloadQuota set quotaUsage = ?,
     * enableQuotaLimit = ? where accountId = ? and dateString = ?". It relies on update having
     * confirmed that at least one of these flags is up.
     */
    private String makeUpdateSQL() {
        StringBuilder sb = new StringBuilder(256);
        sb.append("update ShareDownloadQuota set ");

        // needcomma is not set after the last column because nothing can follow it.
        boolean needcomma = false;

        if (_dirty_quotaUsage) {
            sb.append("quotaUsage = ?");
            needcomma = true;
        }
        if (_dirty_notifyEmail) {
            if (needcomma) sb.append(", ");
            sb.append("notifyEmail = ?");
            needcomma = true;
        }
        if (_dirty_enableQuotaLimit) {
            if (needcomma) sb.append(", ");
            sb.append("enableQuotaLimit = ?");
        }

        sb.append(" where accountId = ? and dateString = ?");

        return sb.toString();
    }

    public void makeDirty() {
        _dirty_accountId = true;
        _dirty_dateString = true;
        _dirty_quotaUsage = true;
        _dirty_notifyEmail = true;
        _dirty_enableQuotaLimit = true;
    }

    public void makeClean() {
        _dirty_accountId = false;
        _dirty_dateString = false;
        _dirty_quotaUsage = false;
        _dirty_notifyEmail = false;
        _dirty_enableQuotaLimit = false;
    }

    /**
     * Returns the driver's row count from executeUpdate; the flags stay as they were.
     */
    public int insert(Connection conn) throws SQLException {
        PreparedStatement stmt = null;

        try {
            stmt = conn.prepareStatement(makeInsertSQL());

            int i = 1;
            if (_dirty_accountId) {
                stmt.setLong(i++, this.accountId);
            }
            if (_dirty_dateString) {
                stmt.setString(i++, this.dateString);
            }
            if (_dirty_quotaUsage) {
                stmt.setLong(i++, this.quotaUsage);
            }
            if (_dirty_notifyEmail) {
                stmt.setLong(i++, this.notifyEmail);
            }
            if (_dirty_enableQuotaLimit) {
                stmt.setInt(i++, this.enableQuotaLimit);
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
     * Lists each dirty column, then one placeholder per listed column; for example, accountId and
     * quotaUsage dirty give "insert into ShareDownloadQuota (accountId ,quotaUsage ) values (?,
     * ?)". With no flags raised, both lists are empty.
     */
    private String makeInsertSQL() {
        StringBuilder sb = new StringBuilder(256);
        sb.append("insert into ShareDownloadQuota (");

        int fieldcount = 0;

        if (_dirty_accountId) {
            sb.append("accountId ");
            fieldcount++;
        }
        if (_dirty_dateString) {
            if (fieldcount > 0) sb.append(',');
            sb.append("dateString ");
            fieldcount++;
        }
        if (_dirty_quotaUsage) {
            if (fieldcount > 0) sb.append(',');
            sb.append("quotaUsage ");
            fieldcount++;
        }
        if (_dirty_notifyEmail) {
            if (fieldcount > 0) sb.append(',');
            sb.append("notifyEmail ");
            fieldcount++;
        }
        if (_dirty_enableQuotaLimit) {
            if (fieldcount > 0) sb.append(',');
            sb.append("enableQuotaLimit ");
            fieldcount++;
        }

        sb.append(") values (");

        // Post-decrement: with fieldcount 2 the loop body sees 1 and then 0, so ", " goes only
        // between placeholders and never after the last one.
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
     * Always deletes by the current key pair; the flags are neither read nor changed. The
     * statement is closed through DBUtils.closeQuietly.
     */
    public int delete(Connection conn) throws SQLException {
        PreparedStatement stmt = null;

        try {
            stmt = conn.prepareStatement("DELETE FROM ShareDownloadQuota WHERE accountId=? AND dateString=?");

            int i = 1;
            stmt.setLong(i++, this.accountId);
            stmt.setString(i++, this.dateString);

            return stmt.executeUpdate();
        }
        finally {
            DBUtils.closeQuietly(stmt);
        }
    }

    public long getAccountId() {
        return this.accountId;
    }

    public String getDateString() {
        return this.dateString;
    }

    public long getQuotaUsage() {
        return this.quotaUsage;
    }

    public long getNotifyEmail() {
        return this.notifyEmail;
    }

    public int getEnableQuotaLimit() {
        return this.enableQuotaLimit;
    }
    /**
     * Each setter raises only its own flag, which is how a loaded row chooses the columns its next
     * update writes.
     */
    public void setAccountId(long accountId) {
        this.accountId = accountId;
        _dirty_accountId = true;
    }

    public void setDateString(String dateString) {
        this.dateString = dateString;
        _dirty_dateString = true;
    }

    public void setQuotaUsage(long quotaUsage) {
        this.quotaUsage = quotaUsage;
        _dirty_quotaUsage = true;
    }

    public void setNotifyEmail(long notifyEmail) {
        this.notifyEmail = notifyEmail;
        _dirty_notifyEmail = true;
    }

    public void setEnableQuotaLimit(int enableQuotaLimit) {
        this.enableQuotaLimit = enableQuotaLimit;
        _dirty_enableQuotaLimit = true;
    }


    @Override
    public boolean equals(Object rhs) {
        if ( this == rhs )
            return true;

        // check for rhs being correct object
        if ( !(rhs instanceof ShareDownloadQuotaModel ) )
            return false;

        ShareDownloadQuotaModel o = (ShareDownloadQuotaModel)rhs;

        // Equality uses only the key pair, so two objects for the same row are equal even when
        // their other columns differ.
        return (this.accountId == o.accountId)
            && ( this.dateString.equals(o.dateString));
    }

    /**
     * Prints every column's value, whether it is dirty or not.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ShareDownloadQuotaModel=>");

        sb.append(" accountId:").append(this.accountId);
        sb.append(" dateString:").append(this.dateString);
        sb.append(" quotaUsage:").append(this.quotaUsage);
        sb.append(" notifyEmail:").append(this.notifyEmail);
        sb.append(" enableQuotaLimit:").append(this.enableQuotaLimit);

        return sb.toString();
    }

}
