/*
 * Maps a row of the UserSyncFolder table, holding Account, Changeseq and FolderId, and can only
 * insert it over a Connection the caller supplies. Setters and every constructor except the
 * ResultSet one set per-column dirty flags. makeInsertSQL lists just the flagged columns and
 * insert binds values in that same order, so the two must change together. A model read from a
 * ResultSet starts clean, so inserting it without a setter or makeDirty lists no columns.
 */
package com.zallenor.dao.omnistore.model;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class UserSyncFolderModel {
    private long Account        = 0;
    private long Changeseq      = 0;
    private long FolderId       = 0;

    /**
     * Transient flags recording which columns insert will include; they are cleared only by
     * makeClean, and the ResultSet constructor never sets them.
     */
    private transient boolean _dirty_Account        = false;
    private transient boolean _dirty_Changeseq      = false;
    private transient boolean _dirty_FolderId       = false;

    /**
     * Marks all columns dirty, so an insert right after construction writes all three, using 0 for
     * any that were not set.
     */
    public UserSyncFolderModel()
    {
        _dirty_Account          = true;
        _dirty_Changeseq        = true;
        _dirty_FolderId         = true;
    }

    public UserSyncFolderModel(long Account, long Changeseq, long FolderId)
    {

        this.Account        = Account;
        _dirty_Account      = true;
        this.Changeseq      = Changeseq;
        _dirty_Changeseq    = true;
        this.FolderId       = FolderId;
        _dirty_FolderId     = true;
    }

    public UserSyncFolderModel(UserSyncFolderModel that)
    {
        this.Account        = that.Account;
        _dirty_Account      = true;
        this.Changeseq      = that.Changeseq;
        _dirty_Changeseq    = true;
        this.FolderId       = that.FolderId;
        _dirty_FolderId     = true;
    }

    /**
     * The flags stay false here, so call makeDirty before insert to write the loaded values as a
     * new row.
     */
    public UserSyncFolderModel(ResultSet rset) throws SQLException
    {

        this.Account        = rset.getLong("Account");
        this.Changeseq      = rset.getLong("Changeseq");
        this.FolderId       = rset.getLong("FolderId");
    }

    public void makeDirty()
    {

        _dirty_Account      = true;
        _dirty_Changeseq    = true;
        _dirty_FolderId     = true;
    }
    public void makeClean()
    {

        _dirty_Account      = false;
        _dirty_Changeseq    = false;
        _dirty_FolderId     = false;
    }

    public int insert(Connection conn) throws SQLException
    {
        PreparedStatement stmt = null;
        try
        {
            stmt = conn.prepareStatement(makeInsertSQL());
            // The parameter index advances only for dirty columns, which keeps it aligned with the
            // placeholder list: with only Changeseq and FolderId dirty, they bind to 1 and 2.
            int i=1;

            if( _dirty_Account)
                stmt.setLong(i++, Account);
            if( _dirty_Changeseq)
                stmt.setLong(i++, Changeseq);
            if( _dirty_FolderId)
                stmt.setLong(i++, FolderId);
            return stmt.executeUpdate();
        }
        finally
        {
            if(stmt != null)
            {
                stmt.close();
            }
        }
    }

    /**
     * Builds the column list and a matching run of placeholders; with all three columns dirty it
     * yields "insert into UserSyncFolder (Account ,Changeseq ,FolderId ) values (?, ?, ?)".
     */
    private String makeInsertSQL()
    {
        StringBuilder sb = new StringBuilder(256);
        sb.append("insert into UserSyncFolder (");
        int fieldcount=0;

        if(_dirty_Account)
        {
            sb.append("Account ");
            fieldcount++;
        }
        if(_dirty_Changeseq)
        {
            if(fieldcount > 0)
                sb.append(',');
            sb.append("Changeseq ");
            fieldcount++;
        }
        if(_dirty_FolderId)
        {
            if(fieldcount > 0)
                sb.append(',');
            sb.append("FolderId ");
            fieldcount++;
        }
        sb.append(") values (");
        // The post-decrement tests the count before lowering it, so fieldcount 2 gives two
        // placeholders, with a comma only before the last one.
        while(fieldcount-- > 0)
        {
            sb.append('?');
            if(fieldcount > 0)
                sb.append(", ");
        }
        sb.append(')');
        return sb.toString();
    }

    public long getAccount()
    {
        return this.Account;
    }

    public long getChangeseq()
    {
        return this.Changeseq;
    }

    public long getFolderId()
    {
        return this.FolderId;
    }

    public void setAccount(long Account)
    {
        this.Account = Account;
        _dirty_Account = true;
    }

    public void setChangeseq(long Changeseq)
    {
        this.Changeseq = Changeseq;
        _dirty_Changeseq = true;
    }

    public void setFolderId(long FolderId)
    {
        this.FolderId = FolderId;
        _dirty_FolderId = true;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder("UserSyncFolderModel=>");
        sb.append(" Account:").append(this.Account);
        sb.append(" Changeseq:").append(this.Changeseq);
        sb.append(" FolderId:").append(this.FolderId);

        return sb.toString();
    }
}
