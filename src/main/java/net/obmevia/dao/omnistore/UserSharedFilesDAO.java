/*
 * Stores and reads share records that tie an account and a file id to a random UUID share code,
 * and reads file metadata for shared or versioned files. Every public operation comes in two
 * overloads. One borrows a connection from ConnectionUtil, delegates to the overload that takes a
 * Connection, and closes the connection quietly in finally. The other runs a single prepared
 * statement on the caller's connection and leaves it open, so several calls can share one
 * connection or transaction. SQL errors are logged at warn level and rethrown, while "not found"
 * is reported as an empty string, null or false rather than an exception.
 */
package net.obmevia.dao.omnistore;

import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

import net.obmevia.dao.omnistore.modal.UserFileTable;

import org.apache.log4j.Logger;

public class UserSharedFilesDAO {
  private static Logger logger = Logger.getLogger(UserSharedFilesDAO.class);


  /**
   * Returns the share code from the connection overload, or an empty string when no row was
   * inserted.
   */
  public static String AddUserSharedFiles(long account, long fileid)  throws SQLException
  {
    Connection conn = null;

    try {
      conn = ConnectionUtil.getConnection();
      return AddUserSharedFiles(account, fileid, conn);
    } catch (SQLException e) {
      logger.warn(e.getMessage());
      throw e;
    } finally {
      DBUtils.closeQuietly(conn);
    }
  }

  /**
   * Inserts one share row keyed by a freshly generated UUID and returns that UUID when a row is
   * affected, "" otherwise. No existing row for the pair is looked up first, so each call adds
   * another row with a different code.
   */
  public static String AddUserSharedFiles(long account, long fileid, Connection conn)  throws SQLException
  {
    PreparedStatement stmt = null;
    logger.info("Add User Shared Files");
    try {
      // i is the 1-based parameter index, and each ++i fills the next placeholder, so the setter
      // order must stay uuid, Account, FileId to match the column list.
      int i = 0;

      String uuid = UUID.randomUUID().toString();

      StringBuilder sql = new StringBuilder();
      sql.append("INSERT INTO UserSharedFiles ");
      sql.append("(uuid,Account,FileId) ");
      sql.append("VALUES (?,?,?)");
      stmt = conn.prepareStatement(sql.toString());
      stmt.setString(++i, uuid);
      stmt.setLong(++i, account);
      stmt.setLong(++i, fileid);

      // executeUpdate returns the affected row count; zero falls through to the empty-string
      // return below the try.
      if (stmt.executeUpdate() > 0)
      {
        logger.info("Add User Shared Files OK");
        return uuid;
      }
    } catch (SQLException e) {
      logger.warn(e.getMessage());
      throw e;
    } finally {
      DBUtils.closeQuietly(stmt);
    }

    return "";
  }

  public static String GetUserSharedFiles(long account, long fileid)  throws SQLException
  {
    Connection conn = null;

    try {
      conn = ConnectionUtil.getConnection();
      return GetUserSharedFiles(account, fileid, conn);
    } catch (SQLException e) {
      logger.warn(e.getMessage());
      throw e;
    } finally {
      DBUtils.closeQuietly(conn);
    }
  }

  /**
   * Returns the uuid of the first share row matching account and file, or "" when none exists. The
   * query has no ORDER BY, so when a pair has several rows the database decides which code comes
   * back.
   */
  public static String GetUserSharedFiles(long account, long fileid, Connection conn)  throws SQLException
  {
    PreparedStatement stmt = null;
    ResultSet rset = null;
    logger.info("Get User Shared Files");
    try {
      int i = 0;

      StringBuilder sql = new StringBuilder();
      sql.append("SELECT uuid FROM UserSharedFiles ");
      sql.append("WHERE Account = ? ");
      sql.append("  AND FileId = ? ");
      stmt = conn.prepareStatement(sql.toString());
      stmt.setLong(++i, account);
      stmt.setLong(++i, fileid);

      rset = stmt.executeQuery();

      if (rset != null && rset.next())
      {
        logger.info("Get User Shared Files OK");
        return rset.getString("uuid");
      }
    } catch (SQLException e) {
      logger.warn(e.getMessage());
      throw e;
    } finally {
      // Closes only the statement and result set; conn belongs to the caller and stays open.
      DBUtils.closeQuietly(stmt,rset);
    }

    return "";
  }
    
  public static UserFileTable GetUserHistoryFile(long account, long fileid, int version)  throws SQLException {
    Connection conn = null;
    try {
      conn = ConnectionUtil.getConnection();
      return GetUserHistoryFile(account, fileid, version, conn);
    } catch (SQLException e) {
      logger.warn(e.getMessage());
      throw e;
    } finally {
      DBUtils.closeQuietly(conn);
    }

  }
    
  /**
   * Joins the file record with its diff rows to describe one stored version. Size, creation time
   * and version come from FileDiffTrunkTable, and the naming and type fields come from
   * UserFileTable. Returns null when the account has no such file or that version has no diff row.
   */
  public static UserFileTable GetUserHistoryFile(long account, long fileid, int version, Connection conn)  throws SQLException {
    PreparedStatement stmt = null;
    ResultSet rset = null;
    logger.info("Get User File");
    try {
      int i = 0;

      StringBuilder sql = new StringBuilder();
      // ORDER BY CreateTime desc makes the single row read below the newest diff entry when one
      // version has several rows.
      sql.append("SELECT f.account, f.parent, f.FileId, f.Display, f.IsDeleted, f.IsEncrypted, f.IsInfected, diff.Version, diff.FileSize, diff.CreateTime, f.FileExtension, f.RawFileName, f.MIMEType FROM UserFileTable f inner join FileDiffTrunkTable diff on diff.FileId=f.FileId WHERE f.account = ? AND diff.FileId = ? AND diff.version = ? ORDER BY diff.CreateTime desc");

      stmt = conn.prepareStatement(sql.toString());
      stmt.setLong(++i, account);
      stmt.setLong(++i, fileid);
      stmt.setInt(++i, version);
            
      UserFileTable uft = null;

      rset = stmt.executeQuery();

      if (rset != null && rset.next()) {
        uft = new UserFileTable();
        uft.setAccount(rset.getLong("Account"));
        uft.setFileid(rset.getLong("FileId"));
        uft.setParent(rset.getLong("Parent"));
        uft.setDisplay(rset.getString("Display"));        
        uft.setFilesize(rset.getInt("FileSize"));
        // The time set here is the diff row's CreateTime, not the file row's own Time column that
        // GetUserSharedFile uses.
        uft.setTime(rset.getTimestamp("CreateTime"));
        uft.setVersion(rset.getInt("Version"));
        uft.setFileextension(rset.getString("FileExtension"));
        uft.setRawfilename(rset.getString("RawFileName"));
        uft.setMimetype(rset.getString("MIMEType"));
                
        return uft;

      }
    } catch (SQLException e) {
      logger.warn(e.getMessage());
      throw e;
    } finally {
      DBUtils.closeQuietly(stmt, rset);
    }
    return null;
  }
    
  public static UserFileTable GetUserSharedFile(long account, long fileid)  throws SQLException
  {
    Connection conn = null;

    try {
      conn = ConnectionUtil.getConnection();
      return GetUserSharedFile(account, fileid, conn);
    } catch (SQLException e) {
      logger.warn(e.getMessage());
      throw e;
    } finally {
      DBUtils.closeQuietly(conn);
    }
  }

  /**
   * Loads the full file row for an account, plus an IsSharing flag that is 1 when a share row
   * exists for the file id and 0 otherwise. Returns null when the account has no file with that
   * id.
   */
  public static UserFileTable GetUserSharedFile(long account, long fileid, Connection conn)  throws SQLException
  {
    PreparedStatement stmt = null;
    ResultSet rset = null;
    logger.info("Get User File");
    try {
      int i = 0;

      StringBuilder sql = new StringBuilder();
      sql.append("SELECT u.*, ");
      // The CASE yields a bit column, which getInt below reads as 1 or 0.
      sql.append("CASE WHEN s.uuid IS NOT NULL THEN CAST(1 AS BIT) ELSE CAST(0 AS BIT) END AS IsSharing ");
      sql.append("FROM UserFileTable u ");
      // The join matches on fileid only, not on Account, so a share row with the same file id sets
      // the flag. Several share rows give several result rows, and only the first is read.
      sql.append("LEFT OUTER JOIN UserSharedFiles s ON u.fileid = s.fileid ");
      sql.append("WHERE u.Account = ? AND u.FileId = ?");
                        

      stmt = conn.prepareStatement(sql.toString());
      stmt.setLong(++i, account);
      stmt.setLong(++i, fileid);
            
      UserFileTable uft = null;

      rset = stmt.executeQuery();

      if (rset != null && rset.next())
      {
        uft = new UserFileTable();
        uft.setAccount(rset.getLong("Account"));
        uft.setFileid(rset.getLong("FileId"));
        uft.setParent(rset.getLong("Parent"));
        uft.setDisplay(rset.getString("Display"));
        uft.setFilesize(rset.getInt("FileSize"));
        uft.setLocation1(rset.getString("Location1"));
        uft.setLocation2(rset.getString("Location2"));
        uft.setAttribute(rset.getString("Attribute"));
        uft.setIsdeleted(rset.getInt("IsDeleted"));
        uft.setIsencrypted(rset.getInt("IsEncrypted"));
        uft.setIssharing(rset.getInt("IsSharing"));
        uft.setTime(rset.getTimestamp("Time"));
        uft.setIsinfected(rset.getInt("IsInfected"));
        uft.setVersion(rset.getInt("Version"));
        uft.setFileextension(rset.getString("FileExtension"));
        uft.setRawfilename(rset.getString("RawFileName"));
        uft.setMimetype(rset.getString("MIMEType"));
        // IsBackupFile is read as text and parsed. A null or non-numeric value throws
        // NumberFormatException, which is not a SQLException, so it leaves the method without the
        // warn log.
        uft.setIsbackup(Integer.parseInt(rset.getString("IsBackupFile")));
        
        // A null isOrigDeleted is stored as 0, so the field holds either 0 or the parsed number.
        if (rset.getString("isOrigDeleted") != null)
           uft.setIsorigdeleted(Integer.parseInt(rset.getString("isOrigDeleted")));
        else 
           uft.setIsorigdeleted(0);

        return uft;
      }
    } catch (SQLException e) {
      logger.warn(e.getMessage());
      throw e;
    } finally {
      DBUtils.closeQuietly(stmt, rset);
    }

    return null;
  }

  public static UserFileTable GetFileInfoFromSharecode(String sharecode)  throws SQLException
  {
    Connection conn = null;

    try {
      conn = ConnectionUtil.getConnection();
      return GetFileInfoFromSharecode(sharecode, conn);
    } catch (SQLException e) {
      logger.warn(e.getMessage());
      throw e;
    } finally {
      DBUtils.closeQuietly(conn);
    }
  }

  /**
   * Resolves a share code to its owner account and file id. The returned object has only those two
   * fields set here. Returns null when no share row has that uuid.
   */
  public static UserFileTable GetFileInfoFromSharecode(String sharecode, Connection conn)  throws SQLException
  {
    PreparedStatement stmt = null;
    ResultSet rset = null;
    logger.info("Get User File");
    try {
      int i = 0;

      StringBuilder sql = new StringBuilder();
      sql.append("SELECT * FROM UserSharedFiles ");
      sql.append("WHERE uuid = ?");                        
      stmt = conn.prepareStatement(sql.toString());
      stmt.setString(++i, sharecode);
            
      
      rset = stmt.executeQuery();
      
      // Created before the row check; when no row matches it is dropped and null is returned.
      UserFileTable uft = new UserFileTable();
      if (rset != null && rset.next())
      {
        uft.setAccount(rset.getLong("Account"));
        uft.setFileid(rset.getLong("FileId"));

        return uft;
      }
    } catch (SQLException e) {
      logger.warn(e.getMessage());
      throw e;
    } finally {
      DBUtils.closeQuietly(stmt, rset);
    }

    return null;
  }
  
  public static boolean DelUserSharedFiles(long account, long fileid)  throws SQLException
  {
    Connection conn = null;

    try {
      conn = ConnectionUtil.getConnection();
      return DelUserSharedFiles(account, fileid, conn);
    } catch (SQLException e) {
      logger.warn(e.getMessage());
      throw e;
    } finally {
      DBUtils.closeQuietly(conn);
    }
  }

  /**
   * Deletes every share row for the account and file pair, so all codes made by repeated
   * AddUserSharedFiles calls are removed at once. Returns true when at least one row was removed
   * and false when none existed.
   */
  public static boolean DelUserSharedFiles(long account, long fileid, Connection conn)  throws SQLException
  {
    PreparedStatement stmt = null;
    logger.info("Del User Shared Files");
    try {
      int i = 0;

      StringBuilder sql = new StringBuilder();
      sql.append("DELETE UserSharedFiles ");
      sql.append("WHERE Account = ? ");
      sql.append("  AND FileId = ? ");
      stmt = conn.prepareStatement(sql.toString());
      stmt.setLong(++i, account);
      stmt.setLong(++i, fileid);

      if (stmt.executeUpdate() > 0)
      {
        logger.info("Del User Shared Files OK");
        return true;
      }
    } catch (SQLException e) {
      logger.warn(e.getMessage());
      throw e;
    } finally {
      DBUtils.closeQuietly(stmt);
    }

    return false;
  }

}
