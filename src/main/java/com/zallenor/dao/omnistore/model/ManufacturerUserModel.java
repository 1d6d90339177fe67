/*
 * Maps one row of ManufacturerUser, whose two columns, Manufacturer and UserId, together form the
 * key, so each row only links a manufacturer to a user. insert writes the flagged columns, and
 * delete removes the row matching both values. Setters and the value constructors raise the dirty
 * flags, and a ResultSet load leaves them clear.
 */
package com.zallenor.dao.omnistore.model;

import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class ManufacturerUserModel
{
    private String Manufacturer=null;
    
    private String UserId=null;
    
    /**
     * Transient flags that only insert reads; update and delete bind both fields unconditionally.
     */
    private transient boolean _dirty_Manufacturer=false;
    private transient boolean _dirty_UserId=false;
    
    /** create a brand new object. You may want to load data from the database.  */
    public ManufacturerUserModel() {
        _dirty_Manufacturer = true;
        _dirty_UserId = true;
    }
    public ManufacturerUserModel(String Manufacturer,String UserId){
    	this.Manufacturer = Manufacturer;
    	_dirty_Manufacturer = true;
    	this.UserId = UserId;
    	_dirty_UserId = true;
    }
    
    /** copy constructor.  */
    public ManufacturerUserModel(ManufacturerUserModel that) {
        this.Manufacturer = that.Manufacturer;
        _dirty_Manufacturer = true;
        this.UserId = that.UserId;
        _dirty_UserId = true;
    }
    
    /**
     * Copies the current row's two columns without raising any flag, so call makeDirty or a setter
     * before using this object for insert.
     */
    public ManufacturerUserModel(ResultSet rset) throws SQLException {
    	this.Manufacturer = rset.getString("Manufacturer");
    	this.UserId = rset.getString("UserId");
    }
    
    /**
     * Binds Manufacturer, then UserId, to the two where-clause placeholders from makeUpdateSQL,
     * without checking the dirty flags.
     */
    public int update(Connection conn) throws SQLException
    {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement(makeUpdateSQL());
            int i=1;
            stmt.setString(i++, Manufacturer);
            stmt.setString(i++, UserId);
            return stmt.executeUpdate();
        } finally {
            if (stmt != null) stmt.close();
        }
    }

    private String makeUpdateSQL() {
        StringBuilder sb = new StringBuilder(256);
        sb.append("update ManufacturerUser set ");
        sb.append(" where Manufacturer = ? and UserId = ?");
        return sb.toString();
    }

    public void makeDirty() {
        _dirty_Manufacturer = true;
        _dirty_UserId = true;
    }

    public void makeClean() {
        _dirty_Manufacturer = false;
        _dirty_UserId = false;
    }

    public int insert(Connection conn) throws SQLException
    {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement(makeInsertSQL());
            int i=1;
            // The binding order matches makeInsertSQL. With both flags raised the text is insert
            // into ManufacturerUser (Manufacturer ,UserId ) values (?, ?).
            if (_dirty_Manufacturer) stmt.setString(i++,Manufacturer);
            if (_dirty_UserId) stmt.setString(i++,UserId);
            return stmt.executeUpdate();
        } finally {
            if (stmt != null) stmt.close();
        }
    }

    private String makeInsertSQL() {
        StringBuilder sb = new StringBuilder(256);
        sb.append("insert into ManufacturerUser (");
        int fieldcount = 0;
        if (_dirty_Manufacturer) { sb.append("Manufacturer "); fieldcount++; } 
        if (_dirty_UserId) { if (fieldcount>0) sb.append(','); sb.append("UserId "); fieldcount++; } 
        sb.append(") values (");
        // For fieldcount 2 the loop emits a ?, a comma, then another ?; for 1 it emits a single ?.
        while (fieldcount-- > 0) { sb.append('?'); if (fieldcount>0) sb.append(", "); }
        sb.append(')');
        return sb.toString();
    }

    /**
     * Both key fields are needed, since a row matches only when its manufacturer and user id both
     * equal the stored pair.
     */
    public int delete(Connection conn) throws SQLException {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("DELETE FROM ManufacturerUser WHERE Manufacturer=? AND UserId=?");
            int i=1;
            stmt.setString(i++, Manufacturer);
            stmt.setString(i++, UserId);
            return stmt.executeUpdate();
        } finally {
            DBUtils.closeQuietly(stmt);
        }
    }


    public String getManufacturer() { return Manufacturer; }

    public String getUserId() { return UserId; }

    
    /**
     * The setters raise the column's flag, so a later insert includes that column.
     */
    public void setManufacturer(String Manufacturer) { this.Manufacturer=Manufacturer; _dirty_Manufacturer=true; }
    
    public void setUserId(String UserId) { this.UserId=UserId; _dirty_UserId=true; }
    
    /**
     * Both fields must match for equality, the same pair that delete uses to find the row.
     */
    @Override
    public boolean equals(Object rhs) {
        if (this==rhs) return true;
        if (!(rhs instanceof ManufacturerUserModel)) return false;
        ManufacturerUserModel o = (ManufacturerUserModel)rhs;
        return ( Manufacturer.equals(o.Manufacturer) &&  UserId.equals(o.UserId) );
    }

    @Override
    public String toString(){
        StringBuilder sb = new StringBuilder("ManufacturerUserModel=>");
        sb.append(" Manufacturer:"); sb.append(Manufacturer); 
        sb.append(" UserId:"); sb.append(UserId); 
        return sb.toString();
    }

}
