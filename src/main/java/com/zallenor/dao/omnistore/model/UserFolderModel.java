/*
 * Maps one row of UserFolderTable to a mutable object, keyed by Account and FolderId, and writes
 * it back with insert, update and delete over a JDBC Connection the caller passes in. Each column
 * has a transient dirty flag. Setters, makeDirty and every constructor except the ResultSet one
 * set these flags. Insert and update then write only the flagged columns, building the SQL text
 * and binding parameters in one fixed column order so that placeholder positions line up. Neither
 * write clears the flags except FolderId's, so the caller calls makeClean to stop later updates
 * rewriting the same columns. equals and hashCode look only at the two key columns.
 */
package com.zallenor.dao.omnistore.model;

import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Date;

public class UserFolderModel {
   /**
    * Account and FolderId are the row key: they form the where clause of update and delete and are
    * the only inputs to equals and hashCode.
    */
   private long Account = 0L;
   private long FolderId = 0L;
   private long Parent = 0L;
   private String Display = null;
   private String Attribute = null;
   private boolean IsSharing = false;
   private boolean IsEncrypted = false;
   /**
    * Defaults to the moment the object is built, so a default-constructed object that is inserted
    * without setTime stores its construction time.
    */
   private Date Time = new Date();
   private boolean IsBackupFolder = false;
   private boolean IsOrigDeleted = false;
   private String RawFolderName = null;
   private boolean IsHidden = false;
   private boolean IsDeleted = false;
   private long TreeSize = 0L;
   /**
    * Boxed so that null can stand for SQL NULL. Insert and update write null as setNull with
    * BIGINT, and the ResultSet constructor maps NULL back to null.
    */
   private Long RootFolder = null;
   private Long ContributorAccount = null;

   /**
    * One flag per column; a set flag means insert or update includes that column. The transient
    * modifier keeps the flags out of default Java serialization.
    */
   private transient boolean _dirty_Account = false;
   private transient boolean _dirty_FolderId = false;
   private transient boolean _dirty_Parent = false;
   private transient boolean _dirty_Display = false;
   private transient boolean _dirty_Attribute = false;
   private transient boolean _dirty_IsSharing = false;
   private transient boolean _dirty_IsEncrypted = false;
   private transient boolean _dirty_Time = false;
   private transient boolean _dirty_IsBackupFolder = false;
   private transient boolean _dirty_IsOrigDeleted = false;
   private transient boolean _dirty_RawFolderName = false;
   private transient boolean _dirty_IsHidden = false;
   private transient boolean _dirty_IsDeleted = false;
   private transient boolean _dirty_TreeSize = false;
   private transient boolean _dirty_RootFolder = false;
   private transient boolean _dirty_ContributorAccount = false;

   /*Default constructor creates new DTO object from scratch*/
   public UserFolderModel() {
      // Every flag is set, so insert writes each column except FolderId, which insert unflags: 0
      // for the longs, null for the strings and boxed Longs, false for the booleans, and the
      // construction time for Time.
      this._dirty_Account = true;
      this._dirty_FolderId = true;
      this._dirty_Parent = true;
      this._dirty_Display = true;
      this._dirty_Attribute = true;
      this._dirty_IsSharing = true;
      this._dirty_IsEncrypted = true;
      this._dirty_Time = true;
      this._dirty_IsBackupFolder = true;
      this._dirty_IsOrigDeleted = true;
      this._dirty_RawFolderName = true;
      this._dirty_IsHidden = true;
      this._dirty_IsDeleted = true;
      this._dirty_TreeSize = true;
      this._dirty_RootFolder = true;
      this._dirty_ContributorAccount = true;
   }

   /**
    * All flags are set here too. A null Time or a null Display, Attribute or RawFolderName is
    * bound as SQL NULL when written.
    */
   public UserFolderModel(long Account, long FolderId, long Parent, String Display, String Attribute, boolean IsSharing, boolean IsEncrypted, Date Time, boolean IsBackupFolder, boolean IsOrigDeleted, String RawFolderName, boolean IsHidden, boolean IsDeleted, long TreeSize, Long RootFolder, Long ContributorAccount) {
      this.Account = Account;
      this._dirty_Account = true;
      this.FolderId = FolderId;
      this._dirty_FolderId = true;
      this.Parent = Parent;
      this._dirty_Parent = true;
      this.Display = Display;
      this._dirty_Display = true;
      this.Attribute = Attribute;
      this._dirty_Attribute = true;
      this.IsSharing = IsSharing;
      this._dirty_IsSharing = true;
      this.IsEncrypted = IsEncrypted;
      this._dirty_IsEncrypted = true;
      this.Time = Time;
      this._dirty_Time = true;
      this.IsBackupFolder = IsBackupFolder;
      this._dirty_IsBackupFolder = true;
      this.IsOrigDeleted = IsOrigDeleted;
      this._dirty_IsOrigDeleted = true;
      this.RawFolderName = RawFolderName;
      this._dirty_RawFolderName = true;
      this.IsHidden = IsHidden;
      this._dirty_IsHidden = true;
      this.IsDeleted = IsDeleted;
      this._dirty_IsDeleted = true;
      this.TreeSize = TreeSize;
      this._dirty_TreeSize = true;
      this.RootFolder = RootFolder;
      this._dirty_RootFolder = true;
      this.ContributorAccount = ContributorAccount;
      this._dirty_ContributorAccount = true;
   }

   /**
    * Flags are set no matter what the source's flags were, so an update on the copy writes every
    * non-key column. Time is the same Date object as the source's, so changing it in place affects
    * both objects.
    */
   public UserFolderModel(UserFolderModel that) {
      this.Account = that.Account;
      this._dirty_Account = true;
      this.FolderId = that.FolderId;
      this._dirty_FolderId = true;
      this.Parent = that.Parent;
      this._dirty_Parent = true;
      this.Display = that.Display;
      this._dirty_Display = true;
      this.Attribute = that.Attribute;
      this._dirty_Attribute = true;
      this.IsSharing = that.IsSharing;
      this._dirty_IsSharing = true;
      this.IsEncrypted = that.IsEncrypted;
      this._dirty_IsEncrypted = true;
      this.Time = that.Time;
      this._dirty_Time = true;
      this.IsBackupFolder = that.IsBackupFolder;
      this._dirty_IsBackupFolder = true;
      this.IsOrigDeleted = that.IsOrigDeleted;
      this._dirty_IsOrigDeleted = true;
      this.RawFolderName = that.RawFolderName;
      this._dirty_RawFolderName = true;
      this.IsHidden = that.IsHidden;
      this._dirty_IsHidden = true;
      this.IsDeleted = that.IsDeleted;
      this._dirty_IsDeleted = true;
      this.TreeSize = that.TreeSize;
      this._dirty_TreeSize = true;
      this.RootFolder = that.RootFolder;
      this._dirty_RootFolder = true;
      this.ContributorAccount = that.ContributorAccount;
      this._dirty_ContributorAccount = true;
   }

   /**
    * The dirty flags all stay false here, so an object read from the database updates only the
    * columns changed through setters afterwards. An SQL NULL in RootFolder or ContributorAccount
    * comes back as null.
    */
   public UserFolderModel(ResultSet rset) throws SQLException {
      this.Account = rset.getLong("Account");
      this.FolderId = rset.getLong("FolderId");
      this.Parent = rset.getLong("Parent");
      this.Display = rset.getString("Display");
      this.Attribute = rset.getString("Attribute");
      this.IsSharing = rset.getBoolean("IsSharing");
      this.IsEncrypted = rset.getBoolean("IsEncrypted");
      // getTimestamp returns a java.sql.Timestamp, which is stored here in the Date field.
      this.Time = rset.getTimestamp("Time");
      this.IsBackupFolder = rset.getBoolean("IsBackupFolder");
      this.IsOrigDeleted = rset.getBoolean("IsOrigDeleted");
      this.RawFolderName = rset.getString("RawFolderName");
      this.IsHidden = rset.getBoolean("IsHidden");
      this.IsDeleted = rset.getBoolean("IsDeleted");
      this.TreeSize = rset.getLong("TreeSize");
      // getLong returns 0 for SQL NULL, so wasNull must be checked right after this read and
      // before any other column is read, because it reports only on the last column read.
      this.RootFolder = rset.getLong("RootFolder");
      if(rset.wasNull()) {
         this.RootFolder = null;
      }
      this.ContributorAccount = rset.getLong("ContributorAccount");
      if(rset.wasNull()) {
         this.ContributorAccount = null;
      }
   }

   /**
    * Returns the row count from executeUpdate. A count of 0 means no row matched Account and
    * FolderId, or that no non-key column was dirty, in which case no statement runs.
    */
   public int update(Connection conn) throws SQLException {
      // Account and FolderId are left out of this test because update only uses them to pick the
      // row, never to set it.
      if(!(this._dirty_Parent || this._dirty_Display || this._dirty_Attribute || this._dirty_IsSharing
            || this._dirty_IsEncrypted || this._dirty_Time || this._dirty_IsBackupFolder
            || this._dirty_IsOrigDeleted || this._dirty_RawFolderName || this._dirty_IsHidden
            || this._dirty_IsDeleted || this._dirty_TreeSize || this._dirty_RootFolder
            || this._dirty_ContributorAccount)) {
         return 0;
      }
      PreparedStatement stmt = null;

      try {
         // makeUpdateSQL reads the same flags. The bindings below must follow its set-list order,
         // or values land in the wrong columns.
         stmt = conn.prepareStatement(this.makeUpdateSQL());
         // i is the next 1-based parameter index and advances once per bound value.
         int i = 1;
         if(this._dirty_Parent) {
            stmt.setLong(i++, this.Parent);
         }

         if(this._dirty_Display) {
            stmt.setString(i++, this.Display);
         }

         if(this._dirty_Attribute) {
            stmt.setString(i++, this.Attribute);
         }

         if(this._dirty_IsSharing) {
            stmt.setBoolean(i++, this.IsSharing);
         }

         if(this._dirty_IsEncrypted) {
            stmt.setBoolean(i++, this.IsEncrypted);
         }

         if(this._dirty_Time) {
            // The Date is copied into a Timestamp with the same millisecond value. A null Time
            // binds SQL NULL.
            stmt.setTimestamp(i++, this.Time != null?new Timestamp(this.Time.getTime()):null);
         }

         if(this._dirty_IsBackupFolder) {
            stmt.setBoolean(i++, this.IsBackupFolder);
         }

         if(this._dirty_IsOrigDeleted) {
            stmt.setBoolean(i++, this.IsOrigDeleted);
         }

         if(this._dirty_RawFolderName) {
            stmt.setString(i++, this.RawFolderName);
         }

         if(this._dirty_IsHidden) {
            stmt.setBoolean(i++, this.IsHidden);
         }

         if(this._dirty_IsDeleted) {
            stmt.setBoolean(i++, this.IsDeleted);
         }

         if(this._dirty_TreeSize) {
            stmt.setLong(i++, this.TreeSize);
         }

         if(this._dirty_RootFolder) {
            // Unboxing a null Long for setLong would throw NullPointerException, so null goes
            // through setNull instead.
            if(this.RootFolder != null) {
               stmt.setLong(i++, this.RootFolder);
            } else {
               stmt.setNull(i++, Types.BIGINT);
            }
         }

         if(this._dirty_ContributorAccount) {
            if(this.ContributorAccount != null) {
               stmt.setLong(i++, this.ContributorAccount);
            } else {
               stmt.setNull(i++, Types.BIGINT);
            }
         }

         // The key is bound last to match the where clause at the end of the statement. With only
         // Display and TreeSize dirty, the SQL is "update UserFolderTable set Display = ?,
         // TreeSize = ? where Account = ? and FolderId = ?", so Display is 1, TreeSize 2, Account
         // 3 and FolderId 4.
         stmt.setLong(i++, this.Account);
         stmt.setLong(i++, this.FolderId);
         // The flags stay set after a successful update, so a second call writes the same columns
         // again.
         int rows = stmt.executeUpdate();
         return rows;
      } finally {
         // Closed in finally, so the statement is released even when binding or executeUpdate
         // throws.
         if(stmt != null) {
            stmt.close();
         }

      }
   }

   /**
    * Builds the set list from the dirty flags, from Parent through ContributorAccount in a fixed
    * order. At least one of those columns must be dirty for the result to be a complete statement;
    * update returns 0 without calling this when none is.
    * The dirty flags on Account and FolderId have no effect here.
    */
   private String makeUpdateSQL() {
      StringBuilder sb = new StringBuilder(256);
      sb.append("update UserFolderTable set ");
      // needcomma records whether a clause has already been written, so ", " goes only between
      // clauses and never before the first one.
      boolean needcomma = false;
      if(this._dirty_Parent) {
         sb.append("Parent = ?");
         needcomma = true;
      }

      if(this._dirty_Display) {
         if(needcomma) {
            sb.append(", ");
         }

         sb.append("Display = ?");
         needcomma = true;
      }

      if(this._dirty_Attribute) {
         if(needcomma) {
            sb.append(", ");
         }

         sb.append("Attribute = ?");
         needcomma = true;
      }

      if(this._dirty_IsSharing) {
         if(needcomma) {
            sb.append(", ");
         }

         sb.append("IsSharing = ?");
         needcomma = true;
      }

      if(this._dirty_IsEncrypted) {
         if(needcomma) {
            sb.append(", ");
         }

         sb.append("IsEncrypted = ?");
         needcomma = true;
      }

      if(this._dirty_Time) {
         if(needcomma) {
            sb.append(", ");
         }

         sb.append("Time = ?");
         needcomma = true;
      }

      if(this._dirty_IsBackupFolder) {
         if(needcomma) {
            sb.append(", ");
         }

         sb.append("IsBackupFolder = ?");
         needcomma = true;
      }

      if(this._dirty_IsOrigDeleted) {
         if(needcomma) {
            sb.append(", ");
         }

         sb.append("IsOrigDeleted = ?");
         needcomma = true;
      }

      if(this._dirty_RawFolderName) {
         if(needcomma) {
            sb.append(", ");
         }

         sb.append("RawFolderName = ?");
         needcomma = true;
      }

      if(this._dirty_IsHidden) {
         if(needcomma) {
            sb.append(", ");
         }

         sb.append("IsHidden = ?");
         needcomma = true;
      }

      if(this._dirty_IsDeleted) {
         if(needcomma) {
            sb.append(", ");
         }

         sb.append("IsDeleted = ?");
         needcomma = true;
      }

      if(this._dirty_TreeSize) {
         if(needcomma) {
            sb.append(", ");
         }

         sb.append("TreeSize = ?");
         needcomma = true;
      }

      if(this._dirty_RootFolder) {
         if(needcomma) {
            sb.append(", ");
         }

         sb.append("RootFolder = ?");
         needcomma = true;
      }

      if(this._dirty_ContributorAccount) {
         if(needcomma) {
            sb.append(", ");
         }

         // needcomma is not set because no clause follows this one.
         sb.append("ContributorAccount = ?");
      }

      sb.append(" where Account = ? and FolderId = ?");
      return sb.toString();
   }

   /**
    * Sets all sixteen flags. For example, an object read from a ResultSet starts with every flag
    * false; after this call, insert writes all of its columns except FolderId, and update writes
    * every non-key column.
    */
   public void makeDirty() {
      this._dirty_Account = true;
      this._dirty_FolderId = true;
      this._dirty_Parent = true;
      this._dirty_Display = true;
      this._dirty_Attribute = true;
      this._dirty_IsSharing = true;
      this._dirty_IsEncrypted = true;
      this._dirty_Time = true;
      this._dirty_IsBackupFolder = true;
      this._dirty_IsOrigDeleted = true;
      this._dirty_RawFolderName = true;
      this._dirty_IsHidden = true;
      this._dirty_IsDeleted = true;
      this._dirty_TreeSize = true;
      this._dirty_RootFolder = true;
      this._dirty_ContributorAccount = true;
   }

   /**
    * After this, update writes nothing and returns 0 until a setter is called.
    */
   public void makeClean() {
      this._dirty_Account = false;
      this._dirty_FolderId = false;
      this._dirty_Parent = false;
      this._dirty_Display = false;
      this._dirty_Attribute = false;
      this._dirty_IsSharing = false;
      this._dirty_IsEncrypted = false;
      this._dirty_Time = false;
      this._dirty_IsBackupFolder = false;
      this._dirty_IsOrigDeleted = false;
      this._dirty_RawFolderName = false;
      this._dirty_IsHidden = false;
      this._dirty_IsDeleted = false;
      this._dirty_TreeSize = false;
      this._dirty_RootFolder = false;
      this._dirty_ContributorAccount = false;
   }

   public int insert(Connection conn) throws SQLException {
      // Clearing this flag first keeps FolderId out of both the column list and the bindings, so
      // whatever setFolderId stored is not inserted. The flag stays false afterwards, and insert
      // never reads a key back into FolderId.
      this._dirty_FolderId = false;
      PreparedStatement stmt = null;

      int rows;
      try {
         // If no flag is set, for example after makeClean, both the column list and the values
         // list come out empty.
         stmt = conn.prepareStatement(this.makeInsertSQL());
         int i = 1;
         // Bindings follow makeInsertSQL's column order, one index per flagged column.
         if(this._dirty_Account) {
            stmt.setLong(i++, this.Account);
         }

         if(this._dirty_FolderId) {
            stmt.setLong(i++, this.FolderId);
         }

         if(this._dirty_Parent) {
            stmt.setLong(i++, this.Parent);
         }

         if(this._dirty_Display) {
            stmt.setString(i++, this.Display);
         }

         if(this._dirty_Attribute) {
            stmt.setString(i++, this.Attribute);
         }

         if(this._dirty_IsSharing) {
            stmt.setBoolean(i++, this.IsSharing);
         }

         if(this._dirty_IsEncrypted) {
            stmt.setBoolean(i++, this.IsEncrypted);
         }

         if(this._dirty_Time) {
            stmt.setTimestamp(i++, this.Time != null?new Timestamp(this.Time.getTime()):null);
         }

         if(this._dirty_IsBackupFolder) {
            stmt.setBoolean(i++, this.IsBackupFolder);
         }

         if(this._dirty_IsOrigDeleted) {
            stmt.setBoolean(i++, this.IsOrigDeleted);
         }

         if(this._dirty_RawFolderName) {
            stmt.setString(i++, this.RawFolderName);
         }

         if(this._dirty_IsHidden) {
            stmt.setBoolean(i++, this.IsHidden);
         }

         if(this._dirty_IsDeleted) {
            stmt.setBoolean(i++, this.IsDeleted);
         }

         if(this._dirty_TreeSize) {
            stmt.setLong(i++, this.TreeSize);
         }

         if(this._dirty_RootFolder) {
            if(this.RootFolder != null) {
               stmt.setLong(i++, this.RootFolder);
            } else {
               stmt.setNull(i++, Types.BIGINT);
            }
         }

         if(this._dirty_ContributorAccount) {
            if(this.ContributorAccount != null) {
               stmt.setLong(i++, this.ContributorAccount);
            } else {
               stmt.setNull(i++, Types.BIGINT);
            }
         }

         // The flags are left as they were apart from FolderId, so a later update rewrites every
         // column that was inserted.
         rows = stmt.executeUpdate();
      } finally {
         if(stmt != null) {
            stmt.close();
         }

      }

      return rows;
   }

   private String makeInsertSQL() {
      StringBuilder sb = new StringBuilder(256);
      sb.append("insert into UserFolderTable (");
      // fieldcount decides where commas go and, once the column list is done, how many
      // placeholders to emit.
      int fieldcount = 0;
      if(this._dirty_Account) {
         // Each name carries a trailing space, giving text such as "(Account ,Parent ,Display )",
         // which SQL treats as ordinary whitespace.
         sb.append("Account ");
         ++fieldcount;
      }

      if(this._dirty_FolderId) {
         if(fieldcount > 0) {
            sb.append(',');
         }

         sb.append("FolderId ");
         ++fieldcount;
      }

      if(this._dirty_Parent) {
         if(fieldcount > 0) {
            sb.append(',');
         }

         sb.append("Parent ");
         ++fieldcount;
      }

      if(this._dirty_Display) {
         if(fieldcount > 0) {
            sb.append(',');
         }

         sb.append("Display ");
         ++fieldcount;
      }

      if(this._dirty_Attribute) {
         if(fieldcount > 0) {
            sb.append(',');
         }

         sb.append("Attribute ");
         ++fieldcount;
      }

      if(this._dirty_IsSharing) {
         if(fieldcount > 0) {
            sb.append(',');
         }

         sb.append("IsSharing ");
         ++fieldcount;
      }

      if(this._dirty_IsEncrypted) {
         if(fieldcount > 0) {
            sb.append(',');
         }

         sb.append("IsEncrypted ");
         ++fieldcount;
      }

      if(this._dirty_Time) {
         if(fieldcount > 0) {
            sb.append(',');
         }

         sb.append("Time ");
         ++fieldcount;
      }

      if(this._dirty_IsBackupFolder) {
         if(fieldcount > 0) {
            sb.append(',');
         }

         sb.append("IsBackupFolder ");
         ++fieldcount;
      }

      if(this._dirty_IsOrigDeleted) {
         if(fieldcount > 0) {
            sb.append(',');
         }

         sb.append("IsOrigDeleted ");
         ++fieldcount;
      }

      if(this._dirty_RawFolderName) {
         if(fieldcount > 0) {
            sb.append(',');
         }

         sb.append("RawFolderName ");
         ++fieldcount;
      }

      if(this._dirty_IsHidden) {
         if(fieldcount > 0) {
            sb.append(',');
         }

         sb.append("IsHidden ");
         ++fieldcount;
      }

      if(this._dirty_IsDeleted) {
         if(fieldcount > 0) {
            sb.append(',');
         }

         sb.append("IsDeleted ");
         ++fieldcount;
      }

      if(this._dirty_TreeSize) {
         if(fieldcount > 0) {
            sb.append(',');
         }

         sb.append("TreeSize ");
         ++fieldcount;
      }

      if(this._dirty_RootFolder) {
         if(fieldcount > 0) {
            sb.append(',');
         }

         sb.append("RootFolder ");
         ++fieldcount;
      }

      if(this._dirty_ContributorAccount) {
         if(fieldcount > 0) {
            sb.append(',');
         }

         sb.append("ContributorAccount ");
         ++fieldcount;
      }

      sb.append(") values (");

      // The post-decrement means fieldcount 3 yields "?, ?, ?": the tests see 3, 2 and 1, and a
      // comma follows only while the decremented value is still above zero.
      while(fieldcount-- > 0) {
         sb.append('?');
         if(fieldcount > 0) {
            sb.append(", ");
         }
      }

      // With Account, Parent and Display flagged, the full text is "insert into UserFolderTable
      // (Account ,Parent ,Display ) values (?, ?, ?)".
      sb.append(')');
      return sb.toString();
   }

   /**
    * Deletes by key only and ignores every dirty flag. It returns the row count from
    * executeUpdate, which is 0 when no row has this Account and FolderId.
    */
   public int delete(Connection conn) throws SQLException {
      PreparedStatement stmt = null;

      int rows;
      try {
         stmt = conn.prepareStatement("DELETE FROM UserFolderTable WHERE Account=? AND FolderId=?");
         int i = 1;
         stmt.setLong(i++, this.Account);
         stmt.setLong(i++, this.FolderId);
         rows = stmt.executeUpdate();
      } finally {
         // The statement is released through DBUtils.closeQuietly in finally, whether or not
         // executeUpdate throws.
         DBUtils.closeQuietly(stmt);
      }

      return rows;
   }

   public long getAccount() {
      return this.Account;
   }

   public long getFolderId() {
      return this.FolderId;
   }

   public long getParent() {
      return this.Parent;
   }

   public String getDisplay() {
      return this.Display;
   }

   public String getAttribute() {
      return this.Attribute;
   }

   public boolean getIsSharing() {
      return this.IsSharing;
   }

   public boolean getIsEncrypted() {
      return this.IsEncrypted;
   }

   /**
    * Returns the stored Date itself, so changing it in place changes the field without setting its
    * dirty flag, and update will not write that change.
    */
   public Date getTime() {
      return this.Time;
   }

   public boolean getIsBackupFolder() {
      return this.IsBackupFolder;
   }

   public boolean getIsOrigDeleted() {
      return this.IsOrigDeleted;
   }

   public String getRawFolderName() {
      return this.RawFolderName;
   }

   public boolean getIsHidden() {
      return this.IsHidden;
   }

   public boolean getIsDeleted() {
      return this.IsDeleted;
   }

   public long getTreeSize() {
      return this.TreeSize;
   }

   /**
    * A null result means the column is SQL NULL, or was set to null.
    */
   public Long getRootFolder() {
      return this.RootFolder;
   }

   public Long getContributorAccount() {
      return this.ContributorAccount;
   }

   /**
    * The flag is set, but update never writes Account. A new value changes which row update and
    * delete target.
    */
   public void setAccount(long Account) {
      this.Account = Account;
      this._dirty_Account = true;
   }

   /**
    * Insert ignores this flag because it clears it, and update only uses the value in its where
    * clause, so the value only selects the row.
    */
   public void setFolderId(long FolderId) {
      this.FolderId = FolderId;
      this._dirty_FolderId = true;
   }

   public void setParent(long Parent) {
      this.Parent = Parent;
      this._dirty_Parent = true;
   }

   public void setDisplay(String Display) {
      this.Display = Display;
      this._dirty_Display = true;
   }

   public void setAttribute(String Attribute) {
      this.Attribute = Attribute;
      this._dirty_Attribute = true;
   }

   public void setIsSharing(boolean IsSharing) {
      this.IsSharing = IsSharing;
      this._dirty_IsSharing = true;
   }

   public void setIsEncrypted(boolean IsEncrypted) {
      this.IsEncrypted = IsEncrypted;
      this._dirty_IsEncrypted = true;
   }

   /**
    * Stores the given reference, so later changes to that Date object show up here too. null is
    * written as SQL NULL.
    */
   public void setTime(Date Time) {
      this.Time = Time;
      this._dirty_Time = true;
   }

   public void setIsBackupFolder(boolean IsBackupFolder) {
      this.IsBackupFolder = IsBackupFolder;
      this._dirty_IsBackupFolder = true;
   }

   public void setIsOrigDeleted(boolean IsOrigDeleted) {
      this.IsOrigDeleted = IsOrigDeleted;
      this._dirty_IsOrigDeleted = true;
   }

   public void setRawFolderName(String RawFolderName) {
      this.RawFolderName = RawFolderName;
      this._dirty_RawFolderName = true;
   }

   public void setIsHidden(boolean IsHidden) {
      this.IsHidden = IsHidden;
      this._dirty_IsHidden = true;
   }

   public void setIsDeleted(boolean IsDeleted) {
      this.IsDeleted = IsDeleted;
      this._dirty_IsDeleted = true;
   }

   public void setTreeSize(long TreeSize) {
      this.TreeSize = TreeSize;
      this._dirty_TreeSize = true;
   }

   /**
    * Passing null makes insert and update write SQL NULL.
    */
   public void setRootFolder(Long RootFolder) {
      this.RootFolder = RootFolder;
      this._dirty_RootFolder = true;
   }

   public void setContributorAccount(Long ContributorAccount) {
      this.ContributorAccount = ContributorAccount;
      this._dirty_ContributorAccount = true;
   }

   /**
    * Only the key is compared, so two objects with the same Account and FolderId are equal even if
    * every other column differs.
    */
   public boolean equals(Object rhs) {
      if(this == rhs) {
         return true;
      } else if(!(rhs instanceof UserFolderModel)) {
         return false;
      } else {
         UserFolderModel o = (UserFolderModel) rhs;
         return this.Account == o.Account && this.FolderId == o.FolderId;
      }
   }

   public int hashCode() {
      // Each long is folded to an int by XORing its high and low halves, then the two are combined
      // with a multiplier of 31. Account 1 and FolderId 2 give 31 * 1 + 2 = 33. The hash uses the
      // same key columns as equals, so the two stay consistent.
      return 31 * (int)(this.Account ^ (this.Account >>> 32)) + (int)(this.FolderId ^ (this.FolderId >>> 32));
   }

   /**
    * Prints every column, with null for missing strings and Longs and Time through Date.toString.
    * The dirty flags are not shown.
    */
   public String toString() {
      StringBuilder sb = new StringBuilder("UserFolderModel=>");
      sb.append(" Account:").append(this.Account);
      sb.append(" FolderId:").append(this.FolderId);
      sb.append(" Parent:").append(this.Parent);
      sb.append(" Display:").append(this.Display);
      sb.append(" Attribute:").append(this.Attribute);
      sb.append(" IsSharing:").append(this.IsSharing);
      sb.append(" IsEncrypted:").append(this.IsEncrypted);
      sb.append(" Time:").append(this.Time);
      sb.append(" IsBackupFolder:").append(this.IsBackupFolder);
      sb.append(" IsOrigDeleted:").append(this.IsOrigDeleted);
      sb.append(" RawFolderName:").append(this.RawFolderName);
      sb.append(" IsHidden:").append(this.IsHidden);
      sb.append(" IsDeleted:").append(this.IsDeleted);
      sb.append(" TreeSize:").append(this.TreeSize);
      sb.append(" RootFolder:").append(this.RootFolder);
      sb.append(" ContributorAccount:").append(this.ContributorAccount);
      return sb.toString();
   }
}
