/*
 * Keeps share codes for folders: each account and folder id pair maps to a UUID stored in
 * UserSharedFolders, and a code can be resolved back to its folder and owner. Adding first looks
 * up an existing code on the same connection and returns it, so repeated shares of one folder
 * reuse one code. Each operation has one overload that opens and closes its own connection from
 * ConnectionUtil and another that runs on a caller-supplied connection, which it leaves open. SQL
 * errors are logged and rethrown, and absence is reported as "", null or false.
 */
package net.obmevia.dao.omnistore;

import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

import net.obmevia.dao.omnistore.modal.UserFolderTable;

import org.apache.log4j.Logger;

public class UserSharedFoldersDAO {
  private static Logger logger = Logger.getLogger(UserSharedFoldersDAO.class);


  public static String AddUserSharedFolders(long account, long folderid)  throws SQLException
  {
    Connection conn = null;

    try {
      conn = ConnectionUtil.getConnection();
      return AddUserSharedFolders(account, folderid, conn);
    } catch (SQLException e) {
      logger.warn(e.getMessage());
      throw e;
    } finally {
      DBUtils.closeQuietly(conn);
    }
  }

  /**
   * Returns the existing or newly inserted share code, or "" when the insert affects no rows. The
   * lookup and the insert both run on conn, so they share the caller's transaction if one is open.
   */
  public static String AddUserSharedFolders(long account, long folderid, Connection conn)  throws SQLException
  {
    PreparedStatement stmt = null;
    logger.info("Add User Shared Folders");
    try {
      // 檢查是否已經有此筆資料
      String sharecode = GetUserSharedFolders(account, folderid, conn);
      // The lookup signals "no row" with an empty string, so length zero means the pair has no
      // code yet and a new uuid is inserted. For example, a first call inserts a code, and a
      // second call for the same pair returns that same code without writing.
      if (sharecode.length() != 0)
        return sharecode;

      int i = 0;

      String uuid = UUID.randomUUID().toString();

      StringBuilder sql = new StringBuilder();
      sql.append("INSERT INTO UserSharedFolders (uuid,Account,FolderId) VALUES (?,?,?)");
      stmt = conn.prepareStatement(sql.toString());
      // The placeholders are filled in the order uuid, Account, FolderId, matching the column
      // list.
      stmt.setString(++i, uuid);
      stmt.setLong(++i, account);
      stmt.setLong(++i, folderid);

      if (stmt.executeUpdate() > 0)
      {
        logger.info("Add User Shared Folders OK");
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

  public static String GetUserSharedFolders(long account, long folderid)  throws SQLException
  {
    Connection conn = null;

    try {
      conn = ConnectionUtil.getConnection();
      return GetUserSharedFolders(account, folderid, conn);
    } catch (SQLException e) {
      logger.warn(e.getMessage());
      throw e;
    } finally {
      DBUtils.closeQuietly(conn);
    }
  }

  /**
   * Returns the uuid of the first row matching account and folder, or "" when none matches; Add
   * relies on this empty-string contract.
   */
  public static String GetUserSharedFolders(long account, long folderid, Connection conn)  throws SQLException
  {
    PreparedStatement stmt = null;
    ResultSet rset = null;
    logger.info("Get User Shared Folders");
    try {
      int i = 0;

      StringBuilder sql = new StringBuilder();
      sql.append("SELECT uuid FROM UserSharedFolders ");
      sql.append("WHERE Account = ? ");
      sql.append("  AND FolderId = ? ");
      stmt = conn.prepareStatement(sql.toString());
      stmt.setLong(++i, account);
      stmt.setLong(++i, folderid);

      rset = stmt.executeQuery();

      if (rset != null && rset.next())
      {
        logger.info("Get User Shared Folders OK");
        return rset.getString("uuid");
      }
    } catch (SQLException e) {
      logger.warn(e.getMessage());
      throw e;
    } finally {
      DBUtils.closeQuietly(stmt,rset);
    }

    return "";
  }
  /**
   * Overload keyed by share code rather than by account and folder; it resolves the code back to
   * its owner.
   */
  public static UserFolderTable GetUserSharedFolders(String sharecode) throws SQLException {

    Connection conn = null;

    try {
      conn = ConnectionUtil.getConnection();
      return GetUserSharedFolders(sharecode, conn);
    } catch (SQLException e) {
      logger.warn(e.getMessage());
      throw e;
    } finally {
      DBUtils.closeQuietly(conn);
    }
  }

  /**
   * Returns a UserFolderTable with only FolderId and Account set, taken from the row whose uuid
   * equals sharecode, or null when no row matches.
   */
  public static UserFolderTable GetUserSharedFolders(String sharecode, Connection conn) throws SQLException {

    PreparedStatement stmt = null;
    ResultSet rset = null;
    logger.info("Get User Shared Folders");
    try {
      int i = 0;

      StringBuilder sql = new StringBuilder();
      sql.append("SELECT FolderId, Account FROM UserSharedFolders ");
      sql.append("WHERE uuid = ? ");
      stmt = conn.prepareStatement(sql.toString());
      stmt.setString(++i, sharecode);


      rset = stmt.executeQuery();

      if (rset != null && rset.next()) {
        UserFolderTable userFolderTable = new UserFolderTable();
        // FolderId is read with getString because setFolderId takes text here, although callers of
        // the other methods pass folder ids as long.
        userFolderTable.setFolderId(rset.getString("FolderId"));
        userFolderTable.setAccount(rset.getLong("Account"));

        logger.info("Get User Shared Folders OK");
        return userFolderTable;
      }
    } catch (SQLException e) {
      logger.warn(e.getMessage());
      throw e;
    } finally {
      DBUtils.closeQuietly(stmt,rset);
    }

    return null;
  }

  public static boolean DelUserSharedFolders(long account, long folderid)  throws SQLException
  {
    Connection conn = null;

    try {
      conn = ConnectionUtil.getConnection();
      return DelUserSharedFolders(account, folderid, conn);
    } catch (SQLException e) {
      logger.warn(e.getMessage());
      throw e;
    } finally {
      DBUtils.closeQuietly(conn);
    }
  }

  /**
   * Deletes every share row for the account and folder pair. Returns true when at least one row
   * was removed and false when the pair had no code.
   */
  public static boolean DelUserSharedFolders(long account, long folderid, Connection conn)  throws SQLException
  {
    PreparedStatement stmt = null;
    logger.info("Del User Shared Folders");
    try {
      int i = 0;

      StringBuilder sql = new StringBuilder();
      sql.append("DELETE UserSharedFolders ");
      sql.append("WHERE Account = ? ");
      sql.append("  AND FolderId = ? ");
      stmt = conn.prepareStatement(sql.toString());
      stmt.setLong(++i, account);
      stmt.setLong(++i, folderid);

      if (stmt.executeUpdate() > 0)
      {
        logger.info("Del User Shared Folders OK");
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
