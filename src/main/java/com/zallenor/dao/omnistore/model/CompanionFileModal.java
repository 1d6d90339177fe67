/*
 * Holds one row of CompanionFileTable as twelve column fields, each paired with a transient dirty
 * flag that decides whether insert writes that column. The setters and all constructors except the
 * ResultSet one set flags, while makeDirty and makeClean set or clear every flag at once. insert
 * asks makeInsertSQL for an INSERT naming only the flagged columns, then binds the values in that
 * same column order. A row built from a ResultSet starts with every flag false, so makeDirty or
 * setters are needed before insert if its columns should be written.
 */
package com.zallenor.dao.omnistore.model;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;

public class CompanionFileModal {

  /**
   * These defaults (0, null, false) are what insert writes for any column that is flagged but
   * never assigned, as happens right after the no-argument constructor.
   */
  private long OrigFileId = 0;
  private String Type = null;
  private String CompanionID = null;
  private boolean IsOrigFile = false;
  private String Location1 = null;
  private String Location2 = null;
  private long FileSize = 0;
  private String Arguments = null;
  private java.sql.Timestamp CreatedTime = null;
  private java.sql.Timestamp LastAccessTime = null;
  private int State = 0;
  private String Remark = null;
  /**
   * Being transient, these flags are skipped by Java serialization, so a deserialized copy arrives
   * with every flag false until setters or makeDirty run.
   */
  transient private boolean _dirty_OrigFileId = false;
  transient private boolean _dirty_Type = false;
  transient private boolean _dirty_CompanionID = false;
  transient private boolean _dirty_IsOrigFile = false;
  transient private boolean _dirty_Location1 = false;
  transient private boolean _dirty_Location2 = false;
  transient private boolean _dirty_FileSize = false;
  transient private boolean _dirty_Arguments = false;
  transient private boolean _dirty_CreatedTime = false;
  transient private boolean _dirty_LastAccessTime = false;
  transient private boolean _dirty_State = false;
  transient private boolean _dirty_Remark = false;

  /**
   * Every column is flagged even though no value was set, so an immediate insert writes all twelve
   * columns with their defaults.
   */
  public CompanionFileModal() {
      _dirty_OrigFileId = true;
      _dirty_Type = true;
      _dirty_CompanionID = true;
      _dirty_IsOrigFile = true;
      _dirty_Location1 = true;
      _dirty_Location2 = true;
      _dirty_FileSize = true;
      _dirty_Arguments = true;
      _dirty_CreatedTime = true;
      _dirty_LastAccessTime = true;
      _dirty_State = true;
      _dirty_Remark = true;
  }

  /**
   * Every argument is stored and flagged, so an insert writes all twelve columns, including any
   * passed as null.
   */
  public CompanionFileModal(long OrigFileId, String Type, String CompanionID, boolean IsOrigFile, String Location1, String Location2, long FileSize, String Arguments, java.sql.Timestamp CreatedTime, java.sql.Timestamp LastAccessTime, int State, String Remark) {
      this.OrigFileId = OrigFileId;
      _dirty_OrigFileId = true;
      this.Type = Type;
      _dirty_Type = true;
      this.CompanionID = CompanionID;
      _dirty_CompanionID = true;
      this.IsOrigFile = IsOrigFile;
      _dirty_IsOrigFile = true;
      this.Location1 = Location1;
      _dirty_Location1 = true;
      this.Location2 = Location2;
      _dirty_Location2 = true;
      this.FileSize = FileSize;
      _dirty_FileSize = true;
      this.Arguments = Arguments;
      _dirty_Arguments = true;
      this.CreatedTime = CreatedTime;
      _dirty_CreatedTime = true;
      this.LastAccessTime = LastAccessTime;
      _dirty_LastAccessTime = true;
      this.State = State;
      _dirty_State = true;
      this.Remark = Remark;
      _dirty_Remark = true;
  }
  
  /**
   * Copies the other object's values but not its flags: all twelve are flagged here whatever their
   * state in the source. String and Timestamp fields share the source's references.
   */
  public CompanionFileModal(CompanionFileModal that) {
      this.OrigFileId = that.OrigFileId;
      _dirty_OrigFileId = true;
      this.Type = that.Type;
      _dirty_Type = true;
      this.CompanionID = that.CompanionID;
      _dirty_CompanionID = true;
      this.IsOrigFile = that.IsOrigFile;
      _dirty_IsOrigFile = true;
      this.Location1 = that.Location1;
      _dirty_Location1 = true;
      this.Location2 = that.Location2;
      _dirty_Location2 = true;
      this.FileSize = that.FileSize;
      _dirty_FileSize = true;
      this.Arguments = that.Arguments;
      _dirty_Arguments = true;
      this.CreatedTime = that.CreatedTime;
      _dirty_CreatedTime = true;
      this.LastAccessTime = that.LastAccessTime;
      _dirty_LastAccessTime = true;
      this.State = that.State;
      _dirty_State = true;
      this.Remark = that.Remark;
      _dirty_Remark = true;
  }
  
  /**
   * Reads each column by label. For SQL NULL, getLong, getInt and getBoolean give 0 or false, so a
   * null OrigFileId and an OrigFileId of 0 look the same here. No flag is set, so the object
   * starts clean.
   */
  public CompanionFileModal(ResultSet rset) throws java.sql.SQLException {
    OrigFileId = rset.getLong("OrigFileId");
    Type = rset.getString("Type");
    CompanionID = rset.getString("CompanionID");
    IsOrigFile = rset.getBoolean("IsOrigFile");
    Location1 = rset.getString("Location1");
    Location2 = rset.getString("Location2");
    FileSize = rset.getLong("FileSize");
    Arguments = rset.getString("Arguments");
    CreatedTime = rset.getTimestamp("CreatedTime");
    LastAccessTime = rset.getTimestamp("LastAccessTime");
    State = rset.getInt("State");
    Remark = rset.getString("Remark");
  }


  /**
   * Flags every column, for example so that a row loaded from a ResultSet can be inserted in full.
   */
  public void makeDirty() {
      _dirty_OrigFileId = true;
      _dirty_Type = true;
      _dirty_CompanionID = true;
      _dirty_IsOrigFile = true;
      _dirty_Location1 = true;
      _dirty_Location2 = true;
      _dirty_FileSize = true;
      _dirty_Arguments = true;
      _dirty_CreatedTime = true;
      _dirty_LastAccessTime = true;
      _dirty_State = true;
      _dirty_Remark = true;
      return;
  }

  /**
   * Clears every flag; an insert made afterwards builds a statement with no columns, since
   * makeInsertSQL then lists none.
   */
  public void makeClean() {
      _dirty_OrigFileId = false;
      _dirty_Type = false;
      _dirty_CompanionID = false;
      _dirty_IsOrigFile = false;
      _dirty_Location1 = false;
      _dirty_Location2 = false;
      _dirty_FileSize = false;
      _dirty_Arguments = false;
      _dirty_CreatedTime = false;
      _dirty_LastAccessTime = false;
      _dirty_State = false;
      _dirty_Remark = false;
      return;
  }

  /**
   * Builds the SQL first, then binds one value per flagged column. The if-blocks below must follow
   * the same column order as makeInsertSQL, because _idx only counts placeholders and a different
   * order would put values in the wrong columns. Returns the row count from executeUpdate.
   */
  public int insert(Connection conn) throws java.sql.SQLException {
      PreparedStatement stmt = null;
      try {
        stmt = conn.prepareStatement(makeInsertSQL());
        // JDBC parameter indexes start at 1; each bound value advances the index to the next
        // placeholder.
        int _idx = 1;

      if ( _dirty_OrigFileId ) {
        stmt.setLong(_idx++, OrigFileId);
      }
      if ( _dirty_Type ) {
        stmt.setString(_idx++, Type);
      }
      if ( _dirty_CompanionID ) {
        stmt.setString(_idx++, CompanionID);
      }
      if ( _dirty_IsOrigFile ) {
        stmt.setBoolean(_idx++, IsOrigFile);
      }
      if ( _dirty_Location1 ) {
        stmt.setString(_idx++, Location1);
      }
      if ( _dirty_Location2 ) {
        stmt.setString(_idx++, Location2);
      }
      if ( _dirty_FileSize ) {
        stmt.setLong(_idx++, FileSize);
      }
      if ( _dirty_Arguments ) {
        stmt.setString(_idx++, Arguments);
      }
      if ( _dirty_CreatedTime ) {
        stmt.setTimestamp(_idx++, CreatedTime);
      }
      if ( _dirty_LastAccessTime ) {
        stmt.setTimestamp(_idx++, LastAccessTime);
      }
      if ( _dirty_State ) {
        stmt.setInt(_idx++, State);
      }
      if ( _dirty_Remark ) {
        stmt.setString(_idx++, Remark);
      }

        // The flags are left as they are after a successful insert, so a second call inserts the
        // same columns again.
        return stmt.executeUpdate();
    }
      finally {
          // The finally block closes the statement whether the update returns or throws; stmt
          // stays null if prepareStatement itself fails.
          if ( stmt != null ) {
            stmt.close();
          }
      }
  }

  /**
   * Writes the column list and a matching count of placeholders. With only Type and State flagged,
   * it yields "insert into CompanionFileTable (Type ,State ) values (?, ?)".
   */
  private String makeInsertSQL() {
    final StringBuilder sb = new StringBuilder(256);
    sb.append("insert into CompanionFileTable (");
    // fieldcount decides whether a comma is needed before the next name and later sets how many
    // placeholders follow.
    int fieldcount = 0;
      // The first column needs no comma check, because nothing can come before it.
      if ( _dirty_OrigFileId ) {
        sb.append("OrigFileId ");
        fieldcount++;
      }
      if ( _dirty_Type ) {
        if ( fieldcount > 0 ) {
          sb.append(',');
        }
        sb.append("Type ");
        fieldcount++;
      }
      if ( _dirty_CompanionID ) {
        if ( fieldcount > 0 ) {
          sb.append(',');
        }
        sb.append("CompanionID ");
        fieldcount++;
      }
      if ( _dirty_IsOrigFile ) {
        if ( fieldcount > 0 ) {
          sb.append(',');
        }
        sb.append("IsOrigFile ");
        fieldcount++;
      }
      if ( _dirty_Location1 ) {
        if ( fieldcount > 0 ) {
          sb.append(',');
        }
        sb.append("Location1 ");
        fieldcount++;
      }
      if ( _dirty_Location2 ) {
        if ( fieldcount > 0 ) {
          sb.append(',');
        }
        sb.append("Location2 ");
        fieldcount++;
      }
      if ( _dirty_FileSize ) {
        if ( fieldcount > 0 ) {
          sb.append(',');
        }
        sb.append("FileSize ");
        fieldcount++;
      }
      if ( _dirty_Arguments ) {
        if ( fieldcount > 0 ) {
          sb.append(',');
        }
        sb.append("Arguments ");
        fieldcount++;
      }
      if ( _dirty_CreatedTime ) {
        if ( fieldcount > 0 ) {
          sb.append(',');
        }
        sb.append("CreatedTime ");
        fieldcount++;
      }
      if ( _dirty_LastAccessTime ) {
        if ( fieldcount > 0 ) {
          sb.append(',');
        }
        sb.append("LastAccessTime ");
        fieldcount++;
      }
      if ( _dirty_State ) {
        if ( fieldcount > 0 ) {
          sb.append(',');
        }
        sb.append("State ");
        fieldcount++;
      }
      if ( _dirty_Remark ) {
        if ( fieldcount > 0 ) {
          sb.append(',');
        }
        sb.append("Remark ");
        fieldcount++;
      }

    sb.append(") values (");
    // The post-decrement tests the old count and then lowers it, so the remaining value tells
    // whether another "?" will follow. With fieldcount 3 this emits "?, ?, ?", and with 0 it emits
    // nothing, giving "() values ()".
    while ( fieldcount-- > 0 ) {
      sb.append('?');
      if ( fieldcount > 0 ) {
        sb.append(", ");
      }
    }

    sb.append(')');
    return sb.toString();
  }

  // Getter Functions

  public long getOrigFileId() {
    return OrigFileId;
  }

  public String getType() {
    return Type;
  }

  public String getCompanionID() {
    return CompanionID;
  }

  public boolean getIsOrigFile() {
    return IsOrigFile;
  }

  public String getLocation1() {
    return Location1;
  }

  public String getLocation2() {
    return Location2;
  }

  public long getFileSize() {
    return FileSize;
  }

  public String getArguments() {
    return Arguments;
  }

  /**
   * Returns the stored Timestamp itself, so changing it through the caller alters this object
   * without setting its dirty flag.
   */
  public Timestamp getCreatedTime() {
    return CreatedTime;
  }

  public Timestamp getLastAccessTime() {
    return LastAccessTime;
  }

  public int getState() {
    return State;
  }

  public String getRemark() {
    return Remark;
  }

  // Setter Functions

  public void setOrigFileId( long OrigFileId ) {
      // Each setter flags its column even when the new value equals the old one; the flag alone,
      // not a change in value, makes insert include the column.
      this.OrigFileId = OrigFileId;
      _dirty_OrigFileId = true;
  }

  public void setType( String Type ) {
      this.Type = Type;
      _dirty_Type = true;
  }

  public void setCompanionID( String CompanionID ) {
      this.CompanionID = CompanionID;
      _dirty_CompanionID = true;
  }

  public void setIsOrigFile( boolean IsOrigFile ) {
      this.IsOrigFile = IsOrigFile;
      _dirty_IsOrigFile = true;
  }

  public void setLocation1( String Location1 ) {
      this.Location1 = Location1;
      _dirty_Location1 = true;
  }

  public void setLocation2( String Location2 ) {
      this.Location2 = Location2;
      _dirty_Location2 = true;
  }

  public void setFileSize( long FileSize ) {
      this.FileSize = FileSize;
      _dirty_FileSize = true;
  }

  public void setArguments( String Arguments ) {
      this.Arguments = Arguments;
      _dirty_Arguments = true;
  }

  /**
   * Keeps the caller's Timestamp reference, so later changes the caller makes to it show up in the
   * next insert.
   */
  public void setCreatedTime( java.sql.Timestamp CreatedTime ) {
      this.CreatedTime = CreatedTime;
      _dirty_CreatedTime = true;
  }

  public void setLastAccessTime( java.sql.Timestamp LastAccessTime ) {
      this.LastAccessTime = LastAccessTime;
      _dirty_LastAccessTime = true;
  }

  public void setState( int State ) {
      this.State = State;
      _dirty_State = true;
  }

  public void setRemark( String Remark ) {
      this.Remark = Remark;
      _dirty_Remark = true;
  }

  @Override
  public String toString() {
    // Shows the twelve column values only, without the dirty flags; null strings and timestamps
    // print as "null".
    StringBuilder sb = new StringBuilder("CompanionFileModal=>");
      sb.append(" OrigFileId:").append(this.OrigFileId);
      sb.append(" Type:").append(this.Type);
      sb.append(" CompanionID:").append(this.CompanionID);
      sb.append(" IsOrigFile:").append(this.IsOrigFile);
      sb.append(" Location1:").append(this.Location1);
      sb.append(" Location2:").append(this.Location2);
      sb.append(" FileSize:").append(this.FileSize);
      sb.append(" Arguments:").append(this.Arguments);
      sb.append(" CreatedTime:").append(this.CreatedTime);
      sb.append(" LastAccessTime:").append(this.LastAccessTime);
      sb.append(" State:").append(this.State);
      sb.append(" Remark:").append(this.Remark);

    return sb.toString();
  }
}
