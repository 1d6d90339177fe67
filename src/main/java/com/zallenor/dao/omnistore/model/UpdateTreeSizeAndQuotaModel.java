/*
 * Applies the same dirty-flag insert pattern to a two-column row of PendingUpdateTreeSizeAndQuota.
 * Constructors and setters flag Account and Folderid, a ResultSet load leaves both clean, and
 * insert binds the flagged values in the order makeInsertSQL listed them.
 */
package com.zallenor.dao.omnistore.model;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class UpdateTreeSizeAndQuotaModel {
    private long Account = 0;
    private long Folderid = 0;

    /**
     * Transient, so Java serialization skips these flags and they come back false after
     * deserialization.
     */
    private transient boolean _dirty_Account = false;
    private transient boolean _dirty_Folderid = false;

    public UpdateTreeSizeAndQuotaModel() {
        // Default Constructor
        _dirty_Account = true;
        _dirty_Folderid = true;
    }

    public UpdateTreeSizeAndQuotaModel( long Account,long Folderid) {
        this.Account = Account;
        _dirty_Account= true;
        this.Folderid = Folderid;
        _dirty_Folderid= true;

    }

    public UpdateTreeSizeAndQuotaModel( UpdateTreeSizeAndQuotaModel that ) {
        this.Account = that.Account;
        _dirty_Account= true;
        this.Folderid = that.Folderid;
        _dirty_Folderid= true;

    }

    /**
     * Unlike the other constructors, this one leaves both flags false, so insert writes no columns
     * unless a setter or makeDirty runs first. A SQL NULL column loads as 0.
     */
    public UpdateTreeSizeAndQuotaModel( ResultSet rset ) throws SQLException {
        this.Account = rset.getLong("Account");
        this.Folderid = rset.getLong("Folderid");
    }


    public void makeDirty(){
        _dirty_Account = true;
        _dirty_Folderid = true;

    }

    public void makeClean(){
        _dirty_Account = false;
        _dirty_Folderid = false;

    }
    
       

    public int insert( Connection conn ) throws SQLException
    {
        PreparedStatement stmt = null;
        try
        {
            stmt = conn.prepareStatement( makeInsertSQL() );
            // i grows only for flagged fields, so with only Folderid dirty it is bound at index 1.
            int i = 1;
            if( _dirty_Account ){stmt.setLong( i++, Account );}
            if( _dirty_Folderid ){stmt.setLong( i++, Folderid );}
            return stmt.executeUpdate();
        }
        finally
        {
            if (stmt != null) stmt.close();
        }
    }

    private String makeInsertSQL()
    {
        StringBuilder sb = new StringBuilder( 256 );
        sb.append( "insert into PendingUpdateTreeSizeAndQuota (" );
        int fieldcount = 0;
        if ( _dirty_Account ){ sb.append( "Account " ); fieldcount++; }
        if( _dirty_Folderid ){ if ( fieldcount > 0 ) sb.append( ',' ); sb.append( "Folderid " ); fieldcount++; }
        sb.append( ") values (" );
        // With both flags set, the result is "insert into PendingUpdateTreeSizeAndQuota (Account
        // ,Folderid ) values (?, ?)". With neither set, the loop is skipped and the text ends "()
        // values ()".
        while( fieldcount-- > 0 )
        {
            sb.append( '?' );
            if ( fieldcount > 0 ) sb.append( ", " );
        }
        sb.append( ')' );
        return sb.toString();
    }


    public long getAccount(){return this.Account;}

    public long getFolderid(){return this.Folderid;}

    public void setAccount( long x ){this.Account = x; _dirty_Account=true;}

    public void setFolderid( long x ){this.Folderid = x; _dirty_Folderid=true;}


    public String toString(){
        StringBuilder sb = new StringBuilder( "UpdateTreeSizeAndQuotaModel=>" );

        sb.append(" Account:"); sb.append(this.Account); 
        sb.append(" Folderid:"); sb.append(this.Folderid);

        return sb.toString();
    }
}
