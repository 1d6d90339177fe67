/*
 * Holds one row of TokenTable as mutable fields and writes it with an INSERT that names only the
 * columns whose change flag is set. Each of the fifteen values has a matching transient boolean
 * flag. The no-arg, full-argument and copy constructors and every setter set flags true, while
 * building from a ResultSet leaves them false. insert calls makeInsertSQL to build the column list
 * and placeholders, then binds values by walking the flags in the same order, which keeps column
 * and parameter positions aligned. makeDirty and makeClean set all flags at once, and the getters
 * and toString read fields without touching flags.
 */
package com.zallenor.dao.omnistore.model;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

public class TokenModel {
    /**
     * Column values. Each is written by insert only when its flag below is true, and the defaults
     * (null, 0) are what a no-arg instance inserts.
     */
    private String Token = null;
    private String RelayId = null;
    private long Account = 0;
    private String UserId = null;
    /**
     * Defaults to the moment of construction, so a no-arg model inserts that instant unless
     * setTime replaces it. The ResultSet constructor overwrites it with the stored value, which
     * may be null.
     */
    private Date Time = new Date();
    private String RemoteIP = null;
    private int ClientType = 0;
    private String sid = null;
    private String osver = null;
    private String UserAgent = null;
    private String ClientVersion = null;
    private String Manufacturer = null;
    private String ProductName = null;
    private String SkuNumber = null;
    private String x_ver = null;

    /**
     * One flag per column, read by insert and makeInsertSQL in the same fixed order. Because they
     * are transient, Java serialization skips them and they come back false after deserialization.
     */
    private transient boolean _dirty_Token = false;
    private transient boolean _dirty_RelayId = false;
    private transient boolean _dirty_Account = false;
    private transient boolean _dirty_UserId = false;
    private transient boolean _dirty_Time = false;
    private transient boolean _dirty_RemoteIP = false;
    private transient boolean _dirty_ClientType = false;
    private transient boolean _dirty_sid = false;
    private transient boolean _dirty_osver = false;
    private transient boolean _dirty_UserAgent = false;
    private transient boolean _dirty_ClientVersion = false;
    private transient boolean _dirty_Manufacturer = false;
    private transient boolean _dirty_ProductName = false;
    private transient boolean _dirty_SkuNumber = false;
    private transient boolean _dirty_x_ver = false;

    /**
     * Marks every column dirty, so the first insert writes all fifteen columns, including null
     * strings, zero numbers and the construction-time Time.
     */
    public TokenModel() {
        // Default Constructor
        _dirty_Token = true;
        _dirty_RelayId = true;
        _dirty_Account = true;
        _dirty_UserId = true;
        _dirty_Time = true;
        _dirty_RemoteIP = true;
        _dirty_ClientType = true;
        _dirty_sid = true;
        _dirty_osver = true;
        _dirty_UserAgent = true;
        _dirty_ClientVersion = true;
        _dirty_Manufacturer = true;
        _dirty_ProductName = true;
        _dirty_SkuNumber = true;
        _dirty_x_ver = true;
    }

    /**
     * Stores each argument as given and flags it dirty, so a null passed here is inserted as SQL
     * NULL rather than left out of the column list.
     */
    public TokenModel( String Token,String RelayId,long Account,String UserId,Date Time,String RemoteIP,int ClientType,String sid,String osver,String UserAgent,String ClientVersion,String Manufacturer,String ProductName,String SkuNumber,String x_ver) {
        this.Token = Token;
        _dirty_Token= true;
        this.RelayId = RelayId;
        _dirty_RelayId= true;
        this.Account = Account;
        _dirty_Account= true;
        this.UserId = UserId;
        _dirty_UserId= true;
        this.Time = Time;
        _dirty_Time= true;
        this.RemoteIP = RemoteIP;
        _dirty_RemoteIP= true;
        this.ClientType = ClientType;
        _dirty_ClientType= true;
        this.sid = sid;
        _dirty_sid= true;
        this.osver = osver;
        _dirty_osver= true;
        this.UserAgent = UserAgent;
        _dirty_UserAgent= true;
        this.ClientVersion = ClientVersion;
        _dirty_ClientVersion= true;
        this.Manufacturer = Manufacturer;
        _dirty_Manufacturer= true;
        this.ProductName = ProductName;
        _dirty_ProductName= true;
        this.SkuNumber = SkuNumber;
        _dirty_SkuNumber= true;
        this.x_ver = x_ver;
        _dirty_x_ver= true;

    }

    /**
     * Copies field by field and marks every column dirty whatever the source's flags were. Time
     * refers to the same Date object as in the source, so mutating it through one model changes
     * both.
     */
    public TokenModel( TokenModel that ) {
        this.Token = that.Token;
        _dirty_Token= true;
        this.RelayId = that.RelayId;
        _dirty_RelayId= true;
        this.Account = that.Account;
        _dirty_Account= true;
        this.UserId = that.UserId;
        _dirty_UserId= true;
        this.Time = that.Time;
        _dirty_Time= true;
        this.RemoteIP = that.RemoteIP;
        _dirty_RemoteIP= true;
        this.ClientType = that.ClientType;
        _dirty_ClientType= true;
        this.sid = that.sid;
        _dirty_sid= true;
        this.osver = that.osver;
        _dirty_osver= true;
        this.UserAgent = that.UserAgent;
        _dirty_UserAgent= true;
        this.ClientVersion = that.ClientVersion;
        _dirty_ClientVersion= true;
        this.Manufacturer = that.Manufacturer;
        _dirty_Manufacturer= true;
        this.ProductName = that.ProductName;
        _dirty_ProductName= true;
        this.SkuNumber = that.SkuNumber;
        _dirty_SkuNumber= true;
        this.x_ver = that.x_ver;
        _dirty_x_ver= true;

    }

    /**
     * Loaded rows leave every flag false, so an unchanged loaded model inserts no columns.
     */
    public TokenModel( ResultSet rset ) throws SQLException {
        this.Token = rset.getString("Token");
        this.RelayId = rset.getString("RelayId");
        // getLong and getInt return 0 for SQL NULL, so a null Account or ClientType loads as 0 and
        // cannot be told apart from a stored zero.
        this.Account = rset.getLong("Account");
        this.UserId = rset.getString("UserId");
        // getTimestamp returns null for SQL NULL, replacing the field's construction-time default.
        this.Time = rset.getTimestamp("Time");
        this.RemoteIP = rset.getString("RemoteIP");
        this.ClientType = rset.getInt("ClientType");
        this.sid = rset.getString("sid");
        this.osver = rset.getString("osver");
        this.UserAgent = rset.getString("UserAgent");
        this.ClientVersion = rset.getString("ClientVersion");
        this.Manufacturer = rset.getString("Manufacturer");
        this.ProductName = rset.getString("ProductName");
        this.SkuNumber = rset.getString("SkuNumber");
        this.x_ver = rset.getString("x_ver");
    }


    /**
     * Forces every column into the next insert, for example to write a row loaded from a ResultSet
     * back in full.
     */
    public void makeDirty(){
        _dirty_Token = true;
        _dirty_RelayId = true;
        _dirty_Account = true;
        _dirty_UserId = true;
        _dirty_Time = true;
        _dirty_RemoteIP = true;
        _dirty_ClientType = true;
        _dirty_sid = true;
        _dirty_osver = true;
        _dirty_UserAgent = true;
        _dirty_ClientVersion = true;
        _dirty_Manufacturer = true;
        _dirty_ProductName = true;
        _dirty_SkuNumber = true;
        _dirty_x_ver = true;

    }

    /**
     * Clears all flags, so until a setter runs, insert builds a statement with no columns.
     */
    public void makeClean(){
        _dirty_Token = false;
        _dirty_RelayId = false;
        _dirty_Account = false;
        _dirty_UserId = false;
        _dirty_Time = false;
        _dirty_RemoteIP = false;
        _dirty_ClientType = false;
        _dirty_sid = false;
        _dirty_osver = false;
        _dirty_UserAgent = false;
        _dirty_ClientVersion = false;
        _dirty_Manufacturer = false;
        _dirty_ProductName = false;
        _dirty_SkuNumber = false;
        _dirty_x_ver = false;

    }
    
       

    /**
     * Returns the affected-row count from executeUpdate. Flags are left as they are, so a repeated
     * call binds the same columns again.
     */
    public int insert( Connection conn ) throws SQLException
    {
        PreparedStatement stmt = null;
        try
        {
            stmt = conn.prepareStatement( makeInsertSQL() );
            int i = 1;
            // i advances only for dirty fields, so it tracks the placeholder index that
            // makeInsertSQL produced. These checks must stay in the same order as the columns
            // there, or values land in the wrong columns.
            if( _dirty_Token ){stmt.setString( i++, Token );}
            if( _dirty_RelayId ){stmt.setString( i++, RelayId );}
            if( _dirty_Account ){stmt.setLong( i++, Account );}
            if( _dirty_UserId ){stmt.setString( i++, UserId );}
            // Converts the Date to a java.sql.Timestamp through its millisecond value. A null Time
            // is bound as null instead of being dereferenced.
            if( _dirty_Time ){stmt.setTimestamp( i++, (Time != null) ? new java.sql.Timestamp( Time.getTime() ) : null );}
            if( _dirty_RemoteIP ){stmt.setString( i++, RemoteIP );}
            if( _dirty_ClientType ){stmt.setInt( i++, ClientType );}
            if( _dirty_sid ){stmt.setString( i++, sid );}
            if( _dirty_osver ){stmt.setString( i++, osver );}
            if( _dirty_UserAgent ){stmt.setString( i++, UserAgent );}
            if( _dirty_ClientVersion ){stmt.setString( i++, ClientVersion );}
            if( _dirty_Manufacturer ){stmt.setString( i++, Manufacturer );}
            if( _dirty_ProductName ){stmt.setString( i++, ProductName );}
            if( _dirty_SkuNumber ){stmt.setString( i++, SkuNumber );}
            if( _dirty_x_ver ){stmt.setString( i++, x_ver );}
            return stmt.executeUpdate();
        }
        finally
        {
            // Closes the statement whether executeUpdate returned or threw. The connection itself
            // stays open for the caller.
            if (stmt != null) stmt.close();
        }
    }

    /**
     * Builds the INSERT text from the current flags. For example, with only Token and Account
     * dirty it yields "insert into TokenTable (Token ,Account ) values (?, ?)".
     */
    private String makeInsertSQL()
    {
        StringBuilder sb = new StringBuilder( 256 );
        sb.append( "insert into TokenTable (" );
        int fieldcount = 0;
        if ( _dirty_Token ){ sb.append( "Token " ); fieldcount++; }
        // A comma is written before a name only once something is already listed, so no leading
        // comma appears whichever flags are set.
        if( _dirty_RelayId ){ if ( fieldcount > 0 ) sb.append( ',' ); sb.append( "RelayId " ); fieldcount++; }
        if( _dirty_Account ){ if ( fieldcount > 0 ) sb.append( ',' ); sb.append( "Account " ); fieldcount++; }
        if( _dirty_UserId ){ if ( fieldcount > 0 ) sb.append( ',' ); sb.append( "UserId " ); fieldcount++; }
        if( _dirty_Time ){ if ( fieldcount > 0 ) sb.append( ',' ); sb.append( "Time " ); fieldcount++; }
        if( _dirty_RemoteIP ){ if ( fieldcount > 0 ) sb.append( ',' ); sb.append( "RemoteIP " ); fieldcount++; }
        if( _dirty_ClientType ){ if ( fieldcount > 0 ) sb.append( ',' ); sb.append( "ClientType " ); fieldcount++; }
        if( _dirty_sid ){ if ( fieldcount > 0 ) sb.append( ',' ); sb.append( "sid " ); fieldcount++; }
        if( _dirty_osver ){ if ( fieldcount > 0 ) sb.append( ',' ); sb.append( "osver " ); fieldcount++; }
        if( _dirty_UserAgent ){ if ( fieldcount > 0 ) sb.append( ',' ); sb.append( "UserAgent " ); fieldcount++; }
        if( _dirty_ClientVersion ){ if ( fieldcount > 0 ) sb.append( ',' ); sb.append( "ClientVersion " ); fieldcount++; }
        if( _dirty_Manufacturer ){ if ( fieldcount > 0 ) sb.append( ',' ); sb.append( "Manufacturer " ); fieldcount++; }
        if( _dirty_ProductName ){ if ( fieldcount > 0 ) sb.append( ',' ); sb.append( "ProductName " ); fieldcount++; }
        if( _dirty_SkuNumber ){ if ( fieldcount > 0 ) sb.append( ',' ); sb.append( "SkuNumber " ); fieldcount++; }
        if( _dirty_x_ver ){ if ( fieldcount > 0 ) sb.append( ',' ); sb.append( "x_ver " ); fieldcount++; }
        sb.append( ") values (" );
        // Post-decrement means the test uses the old count while the body sees the remaining
        // count. With 2 fields, the first pass appends "?, " and the second appends "?" with no
        // trailing separator.
        while( fieldcount-- > 0 )
        {
            sb.append( '?' );
            if ( fieldcount > 0 ) sb.append( ", " );
        }
        // With no dirty flags the loop is skipped and the text is "insert into TokenTable ()
        // values ()".
        sb.append( ')' );
        return sb.toString();
    }


    public String getToken(){return this.Token;}

    public String getRelayId(){return this.RelayId;}

    public long getAccount(){return this.Account;}

    public String getUserId(){return this.UserId;}

    public Date getTime(){return this.Time;}

    public String getRemoteIP(){return this.RemoteIP;}

    public int getClientType(){return this.ClientType;}

    public String getSid(){return this.sid;}

    public String getOsver(){return this.osver;}

    public String getUserAgent(){return this.UserAgent;}

    public String getClientVersion(){return this.ClientVersion;}

    public String getManufacturer(){return this.Manufacturer;}

    public String getProductName(){return this.ProductName;}

    public String getSkuNumber(){return this.SkuNumber;}

    public String getX_ver(){return this.x_ver;}

    /**
     * Each setter flags its column even when the new value equals the old one, so any column that
     * was set is included in the next insert.
     */
    public void setToken( String x ){this.Token = x; _dirty_Token=true;}

    public void setRelayId( String x ){this.RelayId = x; _dirty_RelayId=true;}

    public void setAccount( long x ){this.Account = x; _dirty_Account=true;}

    public void setUserId( String x ){this.UserId = x; _dirty_UserId=true;}

    public void setTime( Date x ){this.Time = x; _dirty_Time=true;}

    public void setRemoteIP( String x ){this.RemoteIP = x; _dirty_RemoteIP=true;}

    public void setClientType( int x ){this.ClientType = x; _dirty_ClientType=true;}

    public void setSid( String x ){this.sid = x; _dirty_sid=true;}

    public void setOsver( String x ){this.osver = x; _dirty_osver=true;}

    public void setUserAgent( String x ){this.UserAgent = x; _dirty_UserAgent=true;}

    public void setClientVersion( String x ){this.ClientVersion = x; _dirty_ClientVersion=true;}

    public void setManufacturer( String x ){this.Manufacturer = x; _dirty_Manufacturer=true;}

    public void setProductName( String x ){this.ProductName = x; _dirty_ProductName=true;}

    public void setSkuNumber( String x ){this.SkuNumber = x; _dirty_SkuNumber=true;}

    public void setX_ver( String x ){this.x_ver = x; _dirty_x_ver=true;}


    /**
     * Reads fields only; the flags are not shown, and null fields print as "null".
     */
    public String toString(){
        StringBuilder sb = new StringBuilder( "TokenModel=>" );

        sb.append(" Token:"); sb.append(this.Token); 
        sb.append(" RelayId:"); sb.append(this.RelayId); 
        sb.append(" Account:"); sb.append(this.Account); 
        sb.append(" UserId:"); sb.append(this.UserId); 
        sb.append(" Time:"); sb.append(this.Time); 
        sb.append(" RemoteIP:"); sb.append(this.RemoteIP); 
        sb.append(" ClientType:"); sb.append(this.ClientType); 
        sb.append(" sid:"); sb.append(this.sid); 
        sb.append(" osver:"); sb.append(this.osver); 
        sb.append(" UserAgent:"); sb.append(this.UserAgent); 
        sb.append(" ClientVersion:"); sb.append(this.ClientVersion); 
        sb.append(" Manufacturer:"); sb.append(this.Manufacturer); 
        sb.append(" ProductName:"); sb.append(this.ProductName); 
        sb.append(" SkuNumber:"); sb.append(this.SkuNumber); 
        sb.append(" x_ver:"); sb.append(this.x_ver);

        return sb.toString();
    }
}
