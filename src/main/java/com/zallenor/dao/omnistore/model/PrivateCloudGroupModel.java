/*
 * Holds one row of the PrivateCloudGroup table and writes it back through an insert whose column
 * list is built from per-field dirty flags. Each field has a transient flag of its own.
 * Constructors other than the ResultSet one, the setters and makeDirty set these flags, and
 * makeClean clears them. insert calls makeInsertSQL to list the flagged columns, then binds values
 * in the same fixed field order, so placeholders and bind positions line up. The four nullable
 * numeric columns are Integers, read through getNullableInt and bound with setObject so that null
 * round-trips as SQL NULL.
 */
package com.zallenor.dao.omnistore.model;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

public class PrivateCloudGroupModel {
	
	private String GroupName = null;
	
	private boolean IsUsingOTP = false;
	
	private int Quota = 0;
	
	private int DownloadBandwidth = 0;
	
	private int UploadBandwidth = 0;
	
	/**
	 * Declared as Integer rather than int so that a SQL NULL can be held and written back.
	 * StorageType, ShareGroup and MaxBackupPC are declared the same way.
	 */
	private Integer MaxFileSize = null;
	
	private String PackageId = null;
	
	private Integer StorageType = null;
	
	private Integer ShareGroup = null;
	
	private Integer MaxBackupPC = null;
	
	/**
	 * Marks every field dirty, so inserting a fresh model writes all ten columns, including the
	 * null and zero defaults.
	 */
	public PrivateCloudGroupModel() {
        _dirty_GroupName = true;
        _dirty_IsUsingOTP = true;
        _dirty_Quota = true;
        _dirty_DownloadBandwidth = true;
        _dirty_UploadBandwidth = true;
        _dirty_MaxFileSize = true;
        _dirty_PackageId = true;
        _dirty_StorageType = true;
        _dirty_ShareGroup = true;
        _dirty_MaxBackupPC = true;
	}
	
	/**
	 * Every flag is set alongside its value, so an insert right after construction writes all ten
	 * columns.
	 */
	public PrivateCloudGroupModel(String GroupName, boolean IsUsingOTP, 
			int Quota, int DownloadBandwidth, int UploadBandwidth, 
			Integer MaxFileSize, String PackageId, Integer StorageType, 
			Integer ShareGroup, Integer MaxBackupPC) {
        this.GroupName = GroupName;
        _dirty_GroupName = true;
        this.IsUsingOTP = IsUsingOTP;
        _dirty_IsUsingOTP = true;
        this.Quota = Quota;
        _dirty_Quota = true;
        this.DownloadBandwidth = DownloadBandwidth;
        _dirty_DownloadBandwidth = true;
        this.UploadBandwidth = UploadBandwidth;
        _dirty_UploadBandwidth = true;
        this.MaxFileSize = MaxFileSize;
        _dirty_MaxFileSize = true;
        this.PackageId = PackageId;
        _dirty_PackageId = true;
        this.StorageType = StorageType;
        _dirty_StorageType = true;
        this.ShareGroup = ShareGroup;
        _dirty_ShareGroup = true;
        this.MaxBackupPC = MaxBackupPC;
        _dirty_MaxBackupPC = true;
	}
	
    // create from another instance
	public PrivateCloudGroupModel(PrivateCloudGroupModel that) {
        // Every flag is set true whatever the source's flags are, so inserting the copy writes all
        // ten columns.
        this.GroupName = that.GroupName;
        this._dirty_GroupName = true;
        this.IsUsingOTP = that.IsUsingOTP;
        this._dirty_IsUsingOTP = true;
        this.Quota = that.Quota;
        this._dirty_Quota = true;
        this.DownloadBandwidth = that.DownloadBandwidth;
        this._dirty_DownloadBandwidth = true;
        this.UploadBandwidth = that.UploadBandwidth;
        this._dirty_UploadBandwidth = true;
        this.MaxFileSize = that.MaxFileSize;
        this._dirty_MaxFileSize = true;
        this.PackageId = that.PackageId;
        this._dirty_PackageId = true;
        this.StorageType = that.StorageType;
        this._dirty_StorageType = true;
        this.ShareGroup = that.ShareGroup;
        this._dirty_ShareGroup = true;
        this.MaxBackupPC = that.MaxBackupPC;
        this._dirty_MaxBackupPC = true;
	}
	
    /**
     * The dirty flags keep their default false, so a model read from the database contributes no
     * column to insert until a setter or makeDirty marks one. Under JDBC, getString, getBoolean
     * and getInt give null, false and 0 for SQL NULL, so those columns cannot tell NULL apart from
     * those values.
     */
    public PrivateCloudGroupModel(ResultSet rset) throws SQLException {
        this.GroupName = rset.getString("GroupName");
        this.IsUsingOTP = rset.getBoolean("IsUsingOTP");
        this.Quota = rset.getInt("Quota");
        this.DownloadBandwidth = rset.getInt("DownloadBandwidth");
        this.UploadBandwidth = rset.getInt("UploadBandwidth");
        // SQL NULL in MaxFileSize, StorageType, ShareGroup or MaxBackupPC is kept as a null Integer.
        this.MaxFileSize = getNullableInt(rset, "MaxFileSize");
        this.PackageId = rset.getString("PackageId");
        this.StorageType = getNullableInt(rset, "StorageType");
        this.ShareGroup = getNullableInt(rset, "ShareGroup");
        this.MaxBackupPC = getNullableInt(rset, "MaxBackupPC");

	}
	
    /**
     * getInt returns 0 for SQL NULL, so wasNull must be checked directly after that read and
     * before any other read on rset. For example, a stored NULL yields null, while a stored 0
     * yields Integer 0.
     */
    private static Integer getNullableInt(ResultSet rset, String column) throws SQLException {
        int value = rset.getInt(column);
        return rset.wasNull() ? null : Integer.valueOf(value);
    }
	
    /**
     * Sets all ten flags, so the next insert lists every column whatever was changed before.
     */
    public void makeDirty() {
        _dirty_GroupName = true;
        _dirty_IsUsingOTP = true;
        _dirty_Quota = true;
        _dirty_DownloadBandwidth = true;
        _dirty_UploadBandwidth = true;
        _dirty_MaxFileSize = true;
        _dirty_PackageId = true;
        _dirty_StorageType = true;
        _dirty_ShareGroup = true;
        _dirty_MaxBackupPC = true;
    }
	
    /**
     * Clears all ten flags; until a setter or makeDirty runs again, insert lists no columns.
     */
    public void makeClean() {
        _dirty_GroupName = false;
        _dirty_IsUsingOTP = false;
        _dirty_Quota = false;
        _dirty_DownloadBandwidth = false;
        _dirty_UploadBandwidth = false;
        _dirty_MaxFileSize = false;
        _dirty_PackageId = false;
        _dirty_StorageType = false;
        _dirty_ShareGroup = false;
        _dirty_MaxBackupPC = false;
    }
    
    /**
     * Returns the row count from executeUpdate. The bind order below must match the column order
     * in makeInsertSQL. Because i advances only for dirty fields, with just GroupName and Quota
     * dirty they take parameters 1 and 2.
     */
    public int insert(Connection conn) throws SQLException {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement(makeInsertSQL());
            int i=1;
            if (_dirty_GroupName)
                stmt.setString(i++, GroupName);
            if (_dirty_IsUsingOTP)
                stmt.setBoolean(i++, IsUsingOTP);
            if (_dirty_Quota)
                stmt.setInt(i++, Quota);
            if (_dirty_DownloadBandwidth)
                stmt.setInt(i++, DownloadBandwidth);
            if (_dirty_UploadBandwidth)
                stmt.setInt(i++, UploadBandwidth);
            // setObject with Types.INTEGER inserts NULL for a dirty null MaxFileSize, StorageType,
            // ShareGroup or MaxBackupPC.
            if (_dirty_MaxFileSize)
                stmt.setObject(i++, MaxFileSize, Types.INTEGER);
            if (_dirty_PackageId)
                stmt.setString(i++, PackageId);
            if (_dirty_StorageType)
                stmt.setObject(i++, StorageType, Types.INTEGER);
            if (_dirty_ShareGroup)
                stmt.setObject(i++, ShareGroup, Types.INTEGER);
            if (_dirty_MaxBackupPC)
                stmt.setObject(i++, MaxBackupPC, Types.INTEGER);
            return stmt.executeUpdate();
        }
        finally {
            // Runs even when preparing, binding or executing throws, so the statement is closed on
            // every path once it exists.
            if ( stmt != null )
        	stmt.close();
        }
    }
    
    /**
     * Example with only GroupName and Quota dirty: "insert into PrivateCloudGroup (GroupName
     * ,Quota ) values (?, ?)". Any change to the field order here must be mirrored in insert.
     */
    private String makeInsertSQL() {
        StringBuilder sb = new StringBuilder(256);
        sb.append("insert into PrivateCloudGroup (");
        // count how many dirty fields we have and add them to the SQL
        int fieldcount = 0;
        if (_dirty_GroupName) {
            sb.append("GroupName ");
            ++fieldcount;
        }
        if (_dirty_IsUsingOTP) {
            // A comma goes before each column except the first one listed, whichever field that
            // turns out to be.
            if (fieldcount > 0)
                sb.append(',');
            sb.append("IsUsingOTP ");
            ++fieldcount;
        }
        if (_dirty_Quota) {
            if (fieldcount > 0)
                sb.append(',');
            sb.append("Quota ");
            ++fieldcount;
        }
        if (_dirty_DownloadBandwidth) {
            if (fieldcount > 0)
                sb.append(',');
            sb.append("DownloadBandwidth ");
            ++fieldcount;
        }
        if (_dirty_UploadBandwidth) {
            if (fieldcount > 0)
                sb.append(',');
            sb.append("UploadBandwidth ");
            ++fieldcount;
        }
        if (_dirty_MaxFileSize) {
            if (fieldcount > 0)
                sb.append(',');
            sb.append("MaxFileSize ");
            ++fieldcount;
        }
        if (_dirty_PackageId) {
            if (fieldcount > 0)
                sb.append(',');
            sb.append("PackageId ");
            ++fieldcount;
        }
        if (_dirty_StorageType) {
            if (fieldcount > 0)
                sb.append(',');
            sb.append("StorageType ");
            ++fieldcount;
        }
        if (_dirty_ShareGroup) {
            if (fieldcount > 0)
                sb.append(',');
            sb.append("ShareGroup ");
            ++fieldcount;
        }
        if (_dirty_MaxBackupPC) {
            if (fieldcount > 0)
                sb.append(',');
            sb.append("MaxBackupPC ");
            ++fieldcount;
        }
        sb.append(") values (");
        // Emits one placeholder per listed column, with separators only between them. For
        // fieldcount 2, the first pass leaves it at 1 and appends "?, ", and the second leaves it
        // at 0 and appends "?".
        while (fieldcount-- > 0) {
            sb.append('?');
            if (fieldcount > 0)
                sb.append(", ");
        }
        sb.append(')');
        return sb.toString();
    }
    
    public String getGroupName() {
	return GroupName;
    }
    
    public boolean getIsUsingOTP() {
	return IsUsingOTP;
    }
    
    public int getQuota() {
	return Quota;
    }
    
    public int getDownloadBandwidth() {
        return DownloadBandwidth;
    }
    
    public int getUploadBandwidth() {
        return UploadBandwidth;
    }
    
    public Integer getMaxFileSize() {
        return MaxFileSize;
    }
    
    public String getPackageId() {
        return PackageId;
    }
    
    public Integer getStorageType() {
        return StorageType;
    }
    
    public Integer getShareGroup() {
        return ShareGroup;
    }
    
    public Integer getMaxBackupPC() {
        return MaxBackupPC;
    }
    
    /**
     * Each setter also marks its field dirty, so the next insert includes that column even when
     * the value is unchanged or null.
     */
    public void setGroupName(String GroupName) {
        this.GroupName = GroupName;
        _dirty_GroupName = true;
    }

    public void setIsUsingOTP(boolean IsUsingOTP) {
        this.IsUsingOTP = IsUsingOTP;
        _dirty_IsUsingOTP = true;
    }

    public void setQuota(int Quota) {
        this.Quota = Quota;
        _dirty_Quota = true;
    }

    public void setDownloadBandwidth(int DownloadBandwidth) {
        this.DownloadBandwidth = DownloadBandwidth;
        _dirty_DownloadBandwidth = true;
    }

    public void setUploadBandwidth(int UploadBandwidth) {
        this.UploadBandwidth = UploadBandwidth;
        _dirty_UploadBandwidth = true;
    }

    public void setMaxFileSize(Integer MaxFileSize) {
        this.MaxFileSize = MaxFileSize;
        _dirty_MaxFileSize = true;
    }

    public void setPackageId(String PackageId) {
        this.PackageId = PackageId;
        _dirty_PackageId = true;
    }

    public void setStorageType(Integer StorageType) {
        this.StorageType = StorageType;
        _dirty_StorageType = true;
    }

    public void setShareGroup(Integer ShareGroup) {
        this.ShareGroup = ShareGroup;
        _dirty_ShareGroup = true;
    }

    public void setMaxBackupPC(Integer MaxBackupPC) {
        this.MaxBackupPC = MaxBackupPC;
        _dirty_MaxBackupPC = true;
    }
       
    /**
     * Nullable fields print as "null", since StringBuilder.append writes null references that way.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("PrivateCloudGroupModel=>");
        sb.append(" GroupName:").append(GroupName);
        sb.append(" IsUsingOTP:").append(IsUsingOTP);
        sb.append(" Quota:").append(Quota);
        sb.append(" DownloadBandwidth:").append(DownloadBandwidth);
        sb.append(" UploadBandwidth:").append(UploadBandwidth);
        sb.append(" MaxFileSize:").append(MaxFileSize);
        sb.append(" PackageId:").append(PackageId);
        sb.append(" StorageType:").append(StorageType);
        sb.append(" ShareGroup:").append(ShareGroup);
        sb.append(" MaxBackupPC:").append(MaxBackupPC);
        return sb.toString();
    }
    
    /**
     * Per-field flags read by insert and makeInsertSQL to decide which columns to write; they are
     * declared transient.
     */
    transient private boolean _dirty_GroupName ;
    transient private boolean _dirty_IsUsingOTP ;
    transient private boolean _dirty_Quota ;
    transient private boolean _dirty_DownloadBandwidth ;
    transient private boolean _dirty_UploadBandwidth ;
    transient private boolean _dirty_MaxFileSize ;
    transient private boolean _dirty_PackageId ;
    transient private boolean _dirty_StorageType ;
    transient private boolean _dirty_ShareGroup ;
    transient private boolean _dirty_MaxBackupPC ;
}
