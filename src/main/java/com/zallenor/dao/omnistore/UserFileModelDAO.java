/*
 * Makes one file the visible entry for a display name inside a folder. First it sets IsDeleted = 1
 * on the other rows that share the parent and display name. Then it sets IsDeleted = 0 on the
 * given file's row. The connection-less overload takes a connection from the inherited
 * getConnection, runs both updates, and closes it. The other overload runs the updates on the
 * caller's connection. getInstance lazily creates one instance.
 */
package com.zallenor.dao.omnistore;

import com.zallenor.dao.omnistore.model.BaseUserFileModelDAO;
import com.zallenor.utils.DBUtils;
import com.zallenor.utils.jdbc.ConnectionFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class UserFileModelDAO extends BaseUserFileModelDAO
{
  private static UserFileModelDAO _instance;

  public static UserFileModelDAO getInstance() {
    ConnectionFactory connFactory = ConnectionFactory.getInstance();
    return getInstance(connFactory);
  }

  /**
   * The factory is used only when the instance is first created; factories passed on later calls
   * are ignored.
   */
  public static UserFileModelDAO getInstance(ConnectionFactory connFactory) {
    if (_instance == null) {
      _instance = new UserFileModelDAO(connFactory);
    }
    return _instance;
  }

  protected UserFileModelDAO(ConnectionFactory connFactory) {
    super(connFactory);
  }

  public void deleteExcludeByDisplay(long fileid, long parentid, String filename)
    throws SQLException
  {
    Connection conn = null;
    try {
      conn = getConnection();
      deleteExcludeByDisplay(conn, fileid, parentid, filename);
    } finally {
      DBUtils.closeQuietly(conn);
    }
  }

  public void deleteExcludeByDisplay(Connection conn, long fileid, long parentid, String filename)
    throws SQLException
  {
    PreparedStatement stmt = null;
    try {
      // fileid is excluded so the file being kept is never flagged by this step, whatever its
      // display name.
      stmt = conn.prepareStatement("update UserFileTable set IsDeleted = 1 WHERE Parent = ? AND fileid<>? AND display = ?");
      // Post-incrementing i binds parent, fileid and display name at positions 1, 2 and 3,
      // matching the placeholders in order.
      int i = 1;
      stmt.setLong(i++, parentid);
      stmt.setLong(i++, fileid);
      stmt.setString(i++, filename);

      // cnt is the number of other rows flagged, and it is printed to standard output along with
      // the inputs.
      int cnt = stmt.executeUpdate();
      System.out.println("------------------");
      System.out.println("Parent =" + parentid);
      System.out.println("fileid =" + fileid);
      System.out.println("filename =" + filename);
      System.out.println("------------------" + cnt);
    } finally {
      DBUtils.closeQuietly(stmt);
    }
    // Runs only after the first statement has been closed, and reuses the stmt variable. It clears
    // the flag on the kept file even if the file was deleted before. It matches only when the
    // file's Parent equals parentid.
    try {
      stmt = conn.prepareStatement("update UserFileTable set IsDeleted = 0 WHERE Parent = ? AND fileid = ?");
      int i = 1;
      stmt.setLong(i++, parentid);
      stmt.setLong(i++, fileid);
      stmt.executeUpdate();
    } finally {
      DBUtils.closeQuietly(stmt);
    }
  }
}
