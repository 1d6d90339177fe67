/*
 * Maps one row of the UserSharedFolders table, keyed by uuid and FolderId, to an object that can
 * insert, update or delete that row over a JDBC Connection the caller supplies. Each column has a
 * dirty flag, set by the setters and by every constructor except the ResultSet one. Insert and
 * update build their SQL from the set flags and bind parameters in that same order, so statement
 * text and bindings must change together. The caller owns the connection and its transaction, and
 * each method prepares and closes only its own statement.
 */
package com.zallenor.dao.omnistore.model;

import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;

public class UserSharedFolderModel
{
    private String uuid 	= null;
    private long Account 	= 0;
    private long FolderId 	= 0;
    /**
     * Defaults to the moment the object is built, so a new model inserts that time unless
     * setCreateDate replaces it.
     */
    private Date CreateDate	= new Date();

    /**
     * Transient flags recording which columns were changed since the last makeClean; they decide
     * which columns insert and update write.
     */
    private transient boolean _dirty_uuid       = false;
    private transient boolean _dirty_Account    = false;
    private transient boolean _dirty_FolderId   = false;
    private transient boolean _dirty_CreateDate = false;

    /**
     * Marks every column dirty, so an insert right after construction names all four columns and
     * writes a null uuid if none was set.
     */
    public UserSharedFolderModel()
    {
        _dirty_uuid         = true;
        _dirty_Account      = true;
        _dirty_FolderId     = true;
        _dirty_CreateDate   = true;
    }

    public UserSharedFolderModel(String uuid, long Account, long FolderId, Date CreateDate)
    {
        this.uuid  		= uuid;
        _dirty_uuid   	= true;
        this.Account 	= Account;
        _dirty_Account 	= true;
        this.FolderId  	= FolderId;
        _dirty_FolderId   = true;
        this.CreateDate = CreateDate;
        _dirty_CreateDate = true;
    }

    /**
     * Copies the fields and marks them all dirty; CreateDate refers to the same Date object as in
     * that, so mutating it through one model changes the other.
     */
    public UserSharedFolderModel(UserSharedFolderModel that)
    {
        this.uuid      = that.uuid;
        _dirty_uuid      = true;
        this.Account   = that.Account;
        _dirty_Account   = true;
        this.FolderId   = that.FolderId;
        _dirty_FolderId   = true;
        this.CreateDate   = that.CreateDate;
        _dirty_CreateDate   = true;
    }

    /**
     * Leaves every dirty flag false, so update returns 0 and insert lists no columns until a
     * setter or makeDirty marks some.
     */
    public UserSharedFolderModel(ResultSet rset) throws SQLException
    {
        this.uuid        = rset.getString("uuid");
        this.Account     = rset.getLong("Account");
        this.FolderId     = rset.getLong("FolderId");
        // getTimestamp returns a java.sql.Timestamp, so any time-of-day stored in the column is kept
        // when a row is loaded here.
        this.CreateDate     = rset.getTimestamp("CreateDate");
    }

    public int update(Connection conn) throws SQLException
    {
        // Update can write only Account and CreateDate, so changes to uuid or FolderId alone leave
        // nothing to set and no statement is run.
        if(!(_dirty_Account || _dirty_CreateDate))
            return 0;
        PreparedStatement stmt = null;
        try
        {
            stmt = conn.prepareStatement(makeUpdateSQL());
            // Binding order must match makeUpdateSQL, with the set columns first and then the two
            // key values. With only CreateDate dirty, CreateDate is parameter 1, uuid 2 and
            // FolderId 3.
            int i=1;
            if( _dirty_Account)
                stmt.setLong(i++, Account);
            if( _dirty_CreateDate)
                stmt.setTimestamp(i++,CreateDate != null ?
                        new Timestamp(CreateDate.getTime()) : null);

            // The where clause uses the current key values, so after setUuid or setFolderId this
            // targets the row with the new key, not the one loaded.
            stmt.setString(i++, this.uuid);
            stmt.setLong(i++, this.FolderId);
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
     * Only Account and CreateDate can be changed; uuid and FolderId form the row key and appear
     * only in the where clause. With neither flag set the text becomes "update UserSharedFolders
     * set  where ...", so update returns 0 without calling this.
     */
    private String makeUpdateSQL()
    {
        StringBuilder sb = new StringBuilder(256);
        sb.append("update UserSharedFolders set ");
        boolean needcomma = false;
        if( _dirty_Account)
        {
            sb.append("Account = ?");
            needcomma = true;
        }
        if( _dirty_CreateDate)
        {
            if(needcomma)
                sb.append(", ");
            sb.append("CreateDate = ?");
        }
        sb.append(" where uuid = ? and FolderId = ?");
        return sb.toString();
    }

    /**
     * Neither insert nor update clears the flags, so makeClean is the only way back to a state
     * where update does nothing; makeDirty makes the next insert write every column.
     */
    public void makeDirty()
    {
        _dirty_uuid      = true;
        _dirty_Account     = true;
        _dirty_FolderId    = true;
        _dirty_CreateDate  = true;
    }
    public void makeClean()
    {
        _dirty_uuid         = false;
        _dirty_Account      = false;
        _dirty_FolderId     = false;
        _dirty_CreateDate   = false;
    }

    /**
     * Binds the dirty fields in the same column order that makeInsertSQL emits them.
     */
    public int insert(Connection conn) throws SQLException
    {
        PreparedStatement stmt = null;
        try
        {
            stmt = conn.prepareStatement(makeInsertSQL());
            int i=1;
            if( _dirty_uuid)
                stmt.setString(i++, this.uuid);
            if( _dirty_Account)
                stmt.setLong(i++, Account);
            if( _dirty_FolderId)
                stmt.setLong(i++, FolderId);
            if( _dirty_CreateDate)
                stmt.setTimestamp(i++,CreateDate != null ?
                        new Timestamp(CreateDate.getTime()) : null);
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
     * Clean columns are left out and get whatever the table supplies for them. After makeClean and
     * setAccount(5) the text is "insert into UserSharedFolders (Account ) values (?)".
     */
    private String makeInsertSQL()
    {
        StringBuilder sb = new StringBuilder(256);
        sb.append("insert into UserSharedFolders (");
        int fieldcount=0;
        if(_dirty_uuid)
        {
            sb.append("uuid ");
            fieldcount++;
        }
        if(_dirty_Account)
        {
            if(fieldcount > 0)
                sb.append(',');
            sb.append("Account ");
            fieldcount++;
        }
        if(_dirty_FolderId)
        {
            if(fieldcount > 0)
                sb.append(',');
            sb.append("FolderId ");
            fieldcount++;
        }
        if(_dirty_CreateDate)
        {
            if(fieldcount > 0)
                sb.append(',');
            sb.append("CreateDate ");
            fieldcount++;
        }

        sb.append(") values (");
        // Emits one placeholder per listed column. With fieldcount 3 the loop appends "?, ?, ?",
        // putting commas only between them, and leaves fieldcount at -1.
        while(fieldcount-- > 0)
        {
            sb.append('?');
            if(fieldcount > 0)
                sb.append(", ");
        }
        sb.append(')');
        return sb.toString();
    }

    /**
     * Deletes by the current uuid and FolderId whatever the dirty flags say, and returns the
     * affected row count, which is 0 when no row matched.
     */
    public int delete(Connection conn) throws SQLException {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("DELETE FROM UserSharedFolders WHERE " +
                    "uuid=? AND FolderId=?");
            int i=1;
            stmt.setString(i++,this.uuid);
            stmt.setLong(i++,this.FolderId);
            return stmt.executeUpdate();

        } finally {
            DBUtils.closeQuietly(stmt);
        }
    }
    /*
     * For key field 'uuid'
     */
    public String getUuid()
    {
        return this.uuid;
    }

    public long getAccount()
    {
        return this.Account;
    }

    public long getFolderId()
    {
        return this.FolderId;
    }

    public Date getCreateDate() {
        return CreateDate;
    }

    public void setUuid(String uuid)
    {
        this.uuid = uuid;
        _dirty_uuid = true;
    }

    public void setAccount(long Account)
    {
        this.Account = Account;
        _dirty_Account = true;
    }

    public void setFolderId(long FolderId)
    {
        this.FolderId = FolderId;
        _dirty_FolderId = true;
    }

    public void setCreateDate(Date CreateDate) {
        this.CreateDate = CreateDate;
        _dirty_CreateDate = true;
    }

    /**
     * Equality uses only the key fields uuid and FolderId and ignores Account and CreateDate.
     */
    @Override
    public boolean equals(Object rhs)
    {
        if(this == rhs)
            return true;
        if(!(rhs instanceof UserSharedFolderModel))
            return false;
        UserSharedFolderModel o = (UserSharedFolderModel) rhs;
        return ( this.uuid.equals(o.uuid) &&		this.FolderId == o.FolderId);
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder("UserSharedFolderModel=>");
        sb.append(" uuid:").append(this.uuid);
        sb.append(" Account:").append(this.Account);
        sb.append(" FolderId:").append(this.FolderId);
        sb.append(" CreateDate:").append(this.CreateDate);
        return sb.toString();
    }
}
