/*
 * Maps one row of ManufacturerProductName, keyed by the pair Manufacturer and ProductName, with
 * Remark as its only other column. Setters and the value constructors raise per-column dirty
 * flags, a ResultSet load leaves them clear, and insert writes only flagged columns. update can
 * change only Remark, and it finds the row by the key values the object holds at the time of the
 * call.
 */
package com.zallenor.dao.omnistore.model;

import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class ManufacturerProductModel
{
    private String Manufacturer=null;
    
    private String ProductName=null;
    
    private String Remark=null;
    
    /**
     * Transient per-column flags. The two key flags affect insert only; update never reads them.
     */
    private transient boolean _dirty_Manufacturer=false;
    private transient boolean _dirty_ProductName=false;
    private transient boolean _dirty_Remark=false;
    
    /** create a brand new object. You may want to load data from the database.  */
    public ManufacturerProductModel() {
        _dirty_Manufacturer = true;
        _dirty_ProductName = true;
        _dirty_Remark = true;
    }
    public ManufacturerProductModel(String Manufacturer,String ProductName,String Remark){
    	this.Manufacturer = Manufacturer;
    	_dirty_Manufacturer = true;
    	this.ProductName = ProductName;
    	_dirty_ProductName = true;
    	this.Remark = Remark;
    	_dirty_Remark = true;
    }
    
    /** copy constructor.  */
    public ManufacturerProductModel(ManufacturerProductModel that) {
        this.Manufacturer = that.Manufacturer;
        _dirty_Manufacturer = true;
        this.ProductName = that.ProductName;
        _dirty_ProductName = true;
        this.Remark = that.Remark;
        _dirty_Remark = true;
    }
    
    /**
     * Reads the current row with every flag clear, so update returns 0 until setRemark is called.
     */
    public ManufacturerProductModel(ResultSet rset) throws SQLException {
    	this.Manufacturer = rset.getString("Manufacturer");
    	this.ProductName = rset.getString("ProductName");
    	this.Remark = rset.getString("Remark");
    }
    
    /**
     * Binds Remark first, then the two key values in where-clause order: update
     * ManufacturerProductName set Remark = ? where Manufacturer = ? and ProductName = ?. If
     * setManufacturer or setProductName is called before update, the statement targets the row
     * with the new key, not the row that was loaded.
     */
    public int update(Connection conn) throws SQLException
    {
        if (!_dirty_Remark) return 0;
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement(makeUpdateSQL());
            int i=1;
            if (_dirty_Remark) stmt.setString(i++,Remark);
            stmt.setString(i++, Manufacturer);
            stmt.setString(i++, ProductName);
            return stmt.executeUpdate();
        } finally {
            if (stmt != null) stmt.close();
        }
    }

    /**
     * needcomma is never read, since Remark is the only settable column. With Remark clean the
     * statement would have an empty set list, so update returns 0 without calling this.
     */
    private String makeUpdateSQL() {
        StringBuilder sb = new StringBuilder(256);
        sb.append("update ManufacturerProductName set ");
        boolean needcomma = false;
        if (_dirty_Remark) { sb.append("Remark = ?"); }
        sb.append(" where Manufacturer = ? and ProductName = ?");
        return sb.toString();
    }

    public void makeDirty() {
        _dirty_Manufacturer = true;
        _dirty_ProductName = true;
        _dirty_Remark = true;
    }

    public void makeClean() {
        _dirty_Manufacturer = false;
        _dirty_ProductName = false;
        _dirty_Remark = false;
    }

    public int insert(Connection conn) throws SQLException
    {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement(makeInsertSQL());
            int i=1;
            // The binding order follows makeInsertSQL. With Remark clean the text is insert into
            // ManufacturerProductName (Manufacturer ,ProductName ) values (?, ?) and only two
            // parameters are bound.
            if (_dirty_Manufacturer) stmt.setString(i++,Manufacturer);
            if (_dirty_ProductName) stmt.setString(i++,ProductName);
            if (_dirty_Remark) stmt.setString(i++,Remark);
            return stmt.executeUpdate();
        } finally {
            if (stmt != null) stmt.close();
        }
    }

    private String makeInsertSQL() {
        StringBuilder sb = new StringBuilder(256);
        sb.append("insert into ManufacturerProductName (");
        int fieldcount = 0;
        if (_dirty_Manufacturer) { sb.append("Manufacturer "); fieldcount++; } 
        if (_dirty_ProductName) { if (fieldcount>0) sb.append(','); sb.append("ProductName "); fieldcount++; } 
        if (_dirty_Remark) { if (fieldcount>0) sb.append(','); sb.append("Remark "); fieldcount++; } 
        sb.append(") values (");
        // Emits one placeholder per listed column, separated by commas, with none after the last.
        while (fieldcount-- > 0) { sb.append('?'); if (fieldcount>0) sb.append(", "); }
        sb.append(')');
        return sb.toString();
    }

    /**
     * Removes by the full composite key regardless of flags; a row that matches only one half of
     * the key is left in place.
     */
    public int delete(Connection conn) throws SQLException {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("DELETE FROM ManufacturerProductName WHERE Manufacturer=? AND ProductName=?");
            int i=1;
            stmt.setString(i++, Manufacturer);
            stmt.setString(i++, ProductName);
            return stmt.executeUpdate();
        } finally {
            DBUtils.closeQuietly(stmt);
        }
    }


    public String getManufacturer() { return Manufacturer; }

    public String getProductName() { return ProductName; }

    public String getRemark() { return Remark; }

    
    /**
     * Changing a key field here also raises its flag, which only insert reads.
     */
    public void setManufacturer(String Manufacturer) { this.Manufacturer=Manufacturer; _dirty_Manufacturer=true; }
    
    public void setProductName(String ProductName) { this.ProductName=ProductName; _dirty_ProductName=true; }
    
    public void setRemark(String Remark) { this.Remark=Remark; _dirty_Remark=true; }
    
    /**
     * Equality uses both key fields and ignores Remark, matching the key that delete and update
     * use in their where clauses.
     */
    @Override
    public boolean equals(Object rhs) {
        if (this==rhs) return true;
        if (!(rhs instanceof ManufacturerProductModel)) return false;
        ManufacturerProductModel o = (ManufacturerProductModel)rhs;
        return ( Manufacturer.equals(o.Manufacturer) &&  ProductName.equals(o.ProductName) );
    }

    /**
     * Fields that are null print as the text null.
     */
    @Override
    public String toString(){
        StringBuilder sb = new StringBuilder("ManufacturerProductModel=>");
        sb.append(" Manufacturer:"); sb.append(Manufacturer); 
        sb.append(" ProductName:"); sb.append(ProductName); 
        sb.append(" Remark:"); sb.append(Remark); 
        return sb.toString();
    }

}
