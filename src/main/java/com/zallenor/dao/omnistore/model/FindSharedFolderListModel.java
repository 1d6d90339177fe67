/*
 * Describes one row of FindSharedFolderList, linking a user, a folder's owner and that folder's
 * sharing settings. It is built from a result set row or by setters and written through insert.
 * Eight dirty flags, one per column, are raised by constructors and setters. makeInsertSQL lists
 * just the flagged columns in declaration order, and insert binds values by walking the same flags
 * in the same order, so the two methods must change together. Only makeClean lowers the flags, and
 * the class defines no equals, so instances compare by identity.
 */
package com.zallenor.dao.omnistore.model;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class FindSharedFolderListModel {
    private String  UserId           = null;
    private String  OwnerId          = null;
    private int     OwnerStatus      = 0;
    private String  FolderId         = null;
    private String  FolderDisplay    = null;
    private String  FolderAttribute  = null;
    private boolean IsSharing        = false;
    private String  AccessControl    = null;

    /**
     * The flags are transient, so a deserialized copy has every flag false and inserts only the
     * columns set after that point.
     */
    private transient boolean _dirty_UserId = false;
    private transient boolean _dirty_OwnerId = false;
    private transient boolean _dirty_OwnerStatus = false;
    private transient boolean _dirty_FolderId = false;
    private transient boolean _dirty_FolderDisplay = false;
    private transient boolean _dirty_FolderAttribute = false;
    private transient boolean _dirty_IsSharing = false;
    private transient boolean _dirty_AccessControl = false;

    /**
     * All eight flags are raised, so an insert right after construction writes every column: null
     * for the strings, 0 for OwnerStatus and false for IsSharing.
     */
    public FindSharedFolderListModel() {
        _dirty_UserId = true;
        _dirty_OwnerId = true;
        _dirty_OwnerStatus = true;
        _dirty_FolderId = true;
        _dirty_FolderDisplay = true;
        _dirty_FolderAttribute = true;
        _dirty_IsSharing = true;
        _dirty_AccessControl = true;
    }

    /**
     * Every argument is marked dirty, so insert writes all eight of them, null strings included.
     */
    public FindSharedFolderListModel(String UserId, String OwnerId, int OwnerStatus, String FolderId, String FolderDisplay, String FolderAttribute, boolean IsSharing, String AccessControl) {
        this.UserId = UserId;
        _dirty_UserId = true;
        this.OwnerId = OwnerId;
        _dirty_OwnerId = true;
        this.OwnerStatus = OwnerStatus;
        _dirty_OwnerStatus = true;
        this.FolderId = FolderId;
        _dirty_FolderId = true;
        this.FolderDisplay = FolderDisplay;
        _dirty_FolderDisplay = true;
        this.FolderAttribute = FolderAttribute;
        _dirty_FolderAttribute = true;
        this.IsSharing = IsSharing;
        _dirty_IsSharing = true;
        this.AccessControl = AccessControl;
        _dirty_AccessControl = true;
    }

    /**
     * Every flag is raised whatever the flags of the source object, so the copy inserts in full.
     */
    public FindSharedFolderListModel(FindSharedFolderListModel that) {
        this.UserId = that.UserId;
        _dirty_UserId = true;
        this.OwnerId = that.OwnerId;
        _dirty_OwnerId = true;
        this.OwnerStatus = that.OwnerStatus;
        _dirty_OwnerStatus = true;
        this.FolderId = that.FolderId;
        _dirty_FolderId = true;
        this.FolderDisplay = that.FolderDisplay;
        _dirty_FolderDisplay = true;
        this.FolderAttribute = that.FolderAttribute;
        _dirty_FolderAttribute = true;
        this.IsSharing = that.IsSharing;
        _dirty_IsSharing = true;
        this.AccessControl = that.AccessControl;
        _dirty_AccessControl = true;
    }

    /**
     * The flags stay false. On SQL NULL, getInt gives 0, getBoolean gives false and getString
     * gives null; each label must be a column of the result set, or the read throws SQLException.
     */
    public FindSharedFolderListModel(ResultSet rset) throws SQLException {
        this.UserId = rset.getString("UserId");
        this.OwnerId = rset.getString("OwnerId");
        this.OwnerStatus = rset.getInt("OwnerStatus");
        this.FolderId = rset.getString("FolderId");
        this.FolderDisplay = rset.getString("FolderDisplay");
        this.FolderAttribute = rset.getString("FolderAttribute");
        this.IsSharing = rset.getBoolean("IsSharing");
        this.AccessControl = rset.getString("AccessControl");
    }

    /**
     * Raises all eight flags, so an object read by the result-set constructor can then be inserted
     * with every column.
     */
    public void makeDirty() {
        _dirty_UserId = true;
        _dirty_OwnerId = true;
        _dirty_OwnerStatus = true;
        _dirty_FolderId = true;
        _dirty_FolderDisplay = true;
        _dirty_FolderAttribute = true;
        _dirty_IsSharing = true;
        _dirty_AccessControl = true;
    }

    /**
     * After this, only the columns set afterwards reach the next insert.
     */
    public void makeClean() {
        _dirty_UserId = false;
        _dirty_OwnerId = false;
        _dirty_OwnerStatus = false;
        _dirty_FolderId = false;
        _dirty_FolderDisplay = false;
        _dirty_FolderAttribute = false;
        _dirty_IsSharing = false;
        _dirty_AccessControl = false;
    }

    /**
     * The parameter index advances only for dirty columns. For example, after makeClean,
     * setFolderId and then setIsSharing, FolderId binds to 1 and IsSharing to 2.
     */
    public int insert(Connection conn) throws SQLException {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement(this.makeInsertSQL());
            int i = 1;
            if (_dirty_UserId) {
                stmt.setString(i++, this.UserId);
            }
            if (_dirty_OwnerId) {
                stmt.setString(i++, this.OwnerId);
            }
            if (_dirty_OwnerStatus) {
                stmt.setInt(i++, this.OwnerStatus);
            }
            if (_dirty_FolderId) {
                stmt.setString(i++, this.FolderId);
            }
            if (_dirty_FolderDisplay) {
                stmt.setString(i++, this.FolderDisplay);
            }
            if (_dirty_FolderAttribute) {
                stmt.setString(i++, this.FolderAttribute);
            }
            if (_dirty_IsSharing) {
                stmt.setBoolean(i++, this.IsSharing);
            }
            if (_dirty_AccessControl) {
                stmt.setString(i++, this.AccessControl);
            }
            // Returns the update count and leaves the dirty flags raised for any later insert.
            return stmt.executeUpdate();
        } finally {
            // The statement is closed in finally so it is released whether executeUpdate succeeds
            // or throws; an exception from close would replace one already in flight.
            if (stmt != null)
                stmt.close();
        }
    }

    /**
     * For the same example (FolderId and IsSharing dirty), this builds "insert into
     * FindSharedFolderList (FolderId ,IsSharing ) values (?, ?)".
     */
    private String makeInsertSQL() {
        StringBuilder sb = new StringBuilder(256);
        sb.append("insert into FindSharedFolderList (");
        // fieldcount both decides whether a comma comes before the next name and sets how many
        // placeholders follow.
        int fieldcount = 0;
        if (_dirty_UserId) {
            sb.append("UserId ");
            ++fieldcount;
        }
        if (_dirty_OwnerId) {
            if (fieldcount > 0)
                sb.append(',');
            sb.append("OwnerId ");
            ++fieldcount;
        }
        if (_dirty_OwnerStatus) {
            if (fieldcount > 0)
                sb.append(',');
            sb.append("OwnerStatus ");
            ++fieldcount;
        }
        if (_dirty_FolderId) {
            if (fieldcount > 0)
                sb.append(',');
            sb.append("FolderId ");
            ++fieldcount;
        }
        if (_dirty_FolderDisplay) {
            if (fieldcount > 0)
                sb.append(',');
            sb.append("FolderDisplay ");
            ++fieldcount;
        }
        if (_dirty_FolderAttribute) {
            if (fieldcount > 0)
                sb.append(',');
            sb.append("FolderAttribute ");
            ++fieldcount;
        }
        if (_dirty_IsSharing) {
            if (fieldcount > 0)
                sb.append(',');
            sb.append("IsSharing ");
            ++fieldcount;
        }
        if (_dirty_AccessControl) {
            if (fieldcount > 0)
                sb.append(',');
            sb.append("AccessControl ");
            ++fieldcount;
        }
        sb.append(") values (");
        // The test uses the count before the decrement and the body the count after it. With 3,
        // the loop appends "?, ?, ?" and leaves fieldcount at -1.
        while (fieldcount-- > 0) {
            sb.append('?');
            if (fieldcount > 0)
                sb.append(", ");
        }
        sb.append(')');
        return sb.toString();
    }

    public String getUserId() {
        return UserId;
    }

    public String getOwnerId() {
        return OwnerId;
    }

    public int getOwnerStatus() {
        return OwnerStatus;
    }

    public String getFolderId() {
        return FolderId;
    }

    public String getFolderDisplay() {
        return FolderDisplay;
    }

    public String getFolderAttribute() {
        return FolderAttribute;
    }

    public boolean getIsSharing() {
        return IsSharing;
    }

    public String getAccessControl() {
        return AccessControl;
    }

    /**
     * Each setter raises its flag even when the value is unchanged; a null string is later bound
     * as null through setString.
     */
    public void setUserId(String UserId) {
        this.UserId = UserId;
        _dirty_UserId = true;
    }

    public void setOwnerId(String OwnerId) {
        this.OwnerId = OwnerId;
        _dirty_OwnerId = true;
    }

    public void setOwnerStatus(int OwnerStatus) {
        this.OwnerStatus = OwnerStatus;
        _dirty_OwnerStatus = true;
    }

    public void setFolderId(String FolderId) {
        this.FolderId = FolderId;
        _dirty_FolderId = true;
    }

    public void setFolderDisplay(String FolderDisplay) {
        this.FolderDisplay = FolderDisplay;
        _dirty_FolderDisplay = true;
    }

    public void setFolderAttribute(String FolderAttribute) {
        this.FolderAttribute = FolderAttribute;
        _dirty_FolderAttribute = true;
    }

    public void setIsSharing(boolean IsSharing) {
        this.IsSharing = IsSharing;
        _dirty_IsSharing = true;
    }

    public void setAccessControl(String AccessControl) {
        this.AccessControl = AccessControl;
        _dirty_AccessControl = true;
    }

    /**
     * Lists all eight fields whether dirty or not; null strings appear as the text null.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("FindSharedFolderListModel=>");
        sb.append(" UserId:").append(this.UserId);
        sb.append(" OwnerId:").append(this.OwnerId);
        sb.append(" OwnerStatus:").append(this.OwnerStatus);
        sb.append(" FolderId:").append(this.FolderId);
        sb.append(" FolderDisplay:").append(this.FolderDisplay);
        sb.append(" FolderAttribute:").append(this.FolderAttribute);
        sb.append(" IsSharing:").append(this.IsSharing);
        sb.append(" AccessControl:").append(this.AccessControl);
        return sb.toString();
    }

}
