/*
 * Holds one row of the Provision table keyed by Account and writes it through insert, update and
 * delete. Each field has a transient dirty flag. Constructors other than the ResultSet one, the
 * setters and makeDirty set these flags, and makeClean clears them. insert lists only the dirty
 * columns. update assigns only the dirty non-key columns and always matches on Account, ignoring
 * Account's own flag. delete removes by Account alone, and equals and hashCode likewise use only
 * Account.
 */
package com.zallenor.dao.omnistore.model;

import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class ProvisionModel {

	private long Account = 0L;
	
	private String ProvisionKey = null;
	
	private String Manufacturer = null;
	
	private String ProductName = null;
	
	private String ClientVersion = null;
	
	private int ClientType = 0;
	
	/**
	 * Marks all six fields dirty, so a fresh model inserts every column, with Account 0 and
	 * ClientType 0 unless they are set.
	 */
	public ProvisionModel() {
		_dirty_Account = true;
		_dirty_ProvisionKey = true;
		_dirty_Manufacturer = true;
		_dirty_ProductName = true;
		_dirty_ClientVersion = true;
		_dirty_ClientType = true;
	}
	
	/**
	 * All flags are set true, so insert writes all six columns and update assigns all five non-key
	 * columns.
	 */
	public ProvisionModel(long Account, String ProvisionKey, String Manufacturer, 
			String ProductName, String ClientVersion, int ClientType) {
		this.Account = Account;
		_dirty_Account = true;
		this.ProvisionKey = ProvisionKey;
		_dirty_ProvisionKey = true;
		this.Manufacturer = Manufacturer;
		_dirty_Manufacturer = true;
		this.ProductName = ProductName;
		_dirty_ProductName = true;
		this.ClientVersion = ClientVersion;
		_dirty_ClientVersion = true;
		this.ClientType = ClientType;
		_dirty_ClientType = true;
	}
	
    // create from another instance
	public ProvisionModel(ProvisionModel that) {
		// Flags are set true regardless of the source's flags, so the copy behaves like a fully
		// specified new model.
		this.Account = that.Account;
		this._dirty_Account = true;
		this.ProvisionKey = that.ProvisionKey;
		this._dirty_ProvisionKey = true;
		this.Manufacturer = that.Manufacturer;
		this._dirty_Manufacturer = true;
		this.ProductName = that.ProductName;
		this._dirty_ProductName = true;
		this.ClientVersion = that.ClientVersion;
		this._dirty_ClientVersion = true;
		this.ClientType = that.ClientType;
		this._dirty_ClientType = true;
	}
	
    /**
     * The flags stay false, so update returns 0 and insert lists no columns until setters or
     * makeDirty mark fields. For SQL NULL, getLong and getInt give 0.
     */
    public ProvisionModel(ResultSet rset) throws SQLException {
        this.Account = rset.getLong("Account");
        this.ProvisionKey = rset.getString("ProvisionKey");
        this.Manufacturer = rset.getString("Manufacturer");
        this.ProductName = rset.getString("ProductName");
        this.ClientVersion = rset.getString("ClientVersion");
        this.ClientType = rset.getInt("ClientType");
	}
    
    /**
     * Returns the number of rows changed, or 0 without touching the database when no non-key field
     * is dirty.
     */
    public int update(Connection conn) throws SQLException {
        // _dirty_Account is left out of this check because Account is only ever the WHERE key
        // here, never an assignment.
        if (!(_dirty_ProvisionKey || _dirty_Manufacturer || _dirty_ProductName || _dirty_ClientVersion
                || _dirty_ClientType))
            return 0;
        PreparedStatement stmt = null;
        try {
            // The bind order below must follow the assignment order of makeUpdateSQL, with the key
            // last.
            stmt = conn.prepareStatement(makeUpdateSQL());
            int i=1;
            if (_dirty_ProvisionKey)
                stmt.setString(i++, ProvisionKey);
            if (_dirty_Manufacturer)
                stmt.setString(i++, Manufacturer);
            if (_dirty_ProductName)
                stmt.setString(i++, ProductName);
            if (_dirty_ClientVersion)
                stmt.setString(i++, ClientVersion);
            if (_dirty_ClientType)
                stmt.setInt(i++, ClientType);
            // Always bound as the final parameter, matching the trailing "where Account = ?",
            // whatever the dirty flags are.
            stmt.setLong(i++, Account);
            return stmt.executeUpdate();
        }
        finally {
			if (stmt != null)
			stmt.close();
        }
    }
    
    /**
     * Example with only Manufacturer and ClientType dirty: "update Provision set Manufacturer = ?,
     * ClientType = ? where Account = ?". With no non-key column dirty the result is "update
     * Provision set  where Account = ?", which has no assignments, so update returns 0 without
     * calling this.
     */
    private String makeUpdateSQL() {
        StringBuilder sb = new StringBuilder(256);
        sb.append("update Provision set ");
        boolean needcomma = false;
        if (_dirty_ProvisionKey) {
            sb.append("ProvisionKey = ?");
            needcomma = true;
        }
        if (_dirty_Manufacturer) {
            if (needcomma)
                sb.append(", ");
            sb.append("Manufacturer = ?");
            needcomma = true;
        }
        if (_dirty_ProductName) {
            if (needcomma)
                sb.append(", ");
            sb.append("ProductName = ?");
            needcomma = true;
        }
        if (_dirty_ClientVersion) {
            if (needcomma)
                sb.append(", ");
            sb.append("ClientVersion = ?");
            needcomma = true;
        }
        // needcomma is not set afterwards because ClientType is the last assignment and nothing
        // else can follow it.
        if (_dirty_ClientType) {
            if (needcomma)
                sb.append(", ");
            sb.append("ClientType = ?");
        }
        sb.append(" where Account = ?");
        return sb.toString();
    }	
	
    /**
     * Also sets _dirty_Account, which matters only for insert, since update and delete use Account
     * as the key regardless.
     */
    public void makeDirty() {
    	_dirty_Account = true;
    	_dirty_ProvisionKey = true;
        _dirty_Manufacturer = true;
        _dirty_ProductName = true;
        _dirty_ClientVersion = true;
        _dirty_ClientType = true;
    }
	
    /**
     * After this, update returns 0 immediately until a non-key field is set again.
     */
    public void makeClean() {
    	_dirty_Account = false;
        _dirty_ProvisionKey = false;
        _dirty_Manufacturer = false;
        _dirty_ProductName = false;
        _dirty_ClientVersion = false;
        _dirty_ClientType = false;
    }
    
    /**
     * Returns the row count from executeUpdate. Parameters are bound in the same field order that
     * makeInsertSQL lists the columns, and i advances only for dirty fields.
     */
    public int insert(Connection conn) throws SQLException {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement(makeInsertSQL());
            int i=1;
            if (_dirty_Account)
            	stmt.setLong(i++, Account);
            if (_dirty_ProvisionKey)
                stmt.setString(i++, ProvisionKey);
            if (_dirty_Manufacturer)
                stmt.setString(i++, Manufacturer);
            if (_dirty_ProductName)
                stmt.setString(i++, ProductName);
            if (_dirty_ClientVersion)
                stmt.setString(i++, ClientVersion);
            if (_dirty_ClientType)
                stmt.setInt(i++, ClientType);
            return stmt.executeUpdate();
        }
        finally {
            if ( stmt != null )
            	stmt.close();
        }
    }
    
    /**
     * Example with only Account and ClientType dirty: "insert into Provision (Account ,ClientType
     * ) values (?, ?)".
     */
    private String makeInsertSQL() {
        StringBuilder sb = new StringBuilder(256);
        sb.append("insert into Provision (");
        // count how many dirty fields we have and add them to the SQL
        int fieldcount = 0;
        if (_dirty_Account) {
            sb.append("Account ");
            ++fieldcount;
        }
        if (_dirty_ProvisionKey) {
            if (fieldcount > 0)
                sb.append(',');
            sb.append("ProvisionKey ");
            ++fieldcount;
        }
        if (_dirty_Manufacturer) {
            if (fieldcount > 0)
                sb.append(',');
            sb.append("Manufacturer ");
            ++fieldcount;
        }
        if (_dirty_ProductName) {
            if (fieldcount > 0)
                sb.append(',');
            sb.append("ProductName ");
            ++fieldcount;
        }
        if (_dirty_ClientVersion) {
            if (fieldcount > 0)
                sb.append(',');
            sb.append("ClientVersion ");
            ++fieldcount;
        }
        if (_dirty_ClientType) {
            if (fieldcount > 0)
                sb.append(',');
            sb.append("ClientType ");
            ++fieldcount;
        }
        sb.append(") values (");
        // Each pass appends one "?", with ", " between them. For example, a fieldcount of 3 yields
        // "?, ?, ?".
        while (fieldcount-- > 0) {
            sb.append('?');
            if (fieldcount > 0)
                sb.append(", ");
        }
        sb.append(')');
        return sb.toString();
    }
    
    /**
     * Ignores every dirty flag and deletes rows matching Account only. It returns the number of
     * rows removed, which is 0 when none match.
     */
    public int delete(Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		try {
		    stmt = conn.prepareStatement("DELETE FROM Provision WHERE Account=?");
		    int i=1;
		    stmt.setLong(i++, Account);
		    return stmt.executeUpdate();
		}
		finally {
		    // Closing happens in finally, so it runs whether the delete succeeds or throws.
		    DBUtils.closeQuietly(stmt);
		}
	}
    
    public long getAccount() {
		return Account;
	}

	public String getProvisionKey() {
		return ProvisionKey;
	}

	public String getManufacturer() {
		return Manufacturer;
	}

	public String getProductName() {
		return ProductName;
	}

	public String getClientVersion() {
		return ClientVersion;
	}
    
	public int getClientType() {
		return ClientType;
	}
	
	/**
	 * The flag affects only which columns insert lists; update and delete use Account as the key
	 * either way.
	 */
	public void setAccount(long Account) {
		this.Account = Account;
		_dirty_Account = true;
	}

	public void setProvisionKey(String ProvisionKey) {
		this.ProvisionKey = ProvisionKey;
		_dirty_ProvisionKey = true;
	}

	public void setManufacturer(String Manufacturer) {
		this.Manufacturer = Manufacturer;
		_dirty_Manufacturer = true;
	}

	public void setProductName(String ProductName) {
		this.ProductName = ProductName;
		_dirty_ProductName = true;
	}

	public void setClientVersion(String ClientVersion) {
		this.ClientVersion = ClientVersion;
		_dirty_ClientVersion = true;
	}

	public void setClientType(int ClientType) {
		this.ClientType = ClientType;
		_dirty_ClientType = true;
	}
	
    /**
     * Equality depends only on Account; two models with different key or client fields but the
     * same Account are equal. hashCode likewise depends only on Account.
     */
    @Override
    public boolean equals(Object rhs) {
        if (this == rhs)
            return true;
        if (!(rhs instanceof ProvisionModel))
            return false;
        ProvisionModel o = (ProvisionModel) rhs;
        return Account == o.Account;
    }

    /**
     * Folds the high 32 bits into the low 32 bits. For example, Account 0x100000005 gives 5 ^ 1 =
     * 4. It agrees with equals because both depend on Account alone.
     */
    @Override
    public int hashCode() {
        return (int) (Account ^ (Account >>> 32));
    }
	
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ProvisionModel=>");
        sb.append(" Account:").append(Account);
        sb.append(" ProvisionKey:").append(ProvisionKey);
        sb.append(" Manufacturer:").append(Manufacturer);
        sb.append(" ProductName:").append(ProductName);
        sb.append(" ClientVersion:").append(ClientVersion);
        sb.append(" ClientType:").append(ClientType);
        return sb.toString();
    }
    
    /**
     * Flags read by insert, update and their SQL builders to choose which columns to write; they
     * are declared transient.
     */
    transient private boolean _dirty_Account ;
    transient private boolean _dirty_ProvisionKey ;
    transient private boolean _dirty_Manufacturer ;
    transient private boolean _dirty_ProductName ;
    transient private boolean _dirty_ClientVersion ;
    transient private boolean _dirty_ClientType ;
    
}
