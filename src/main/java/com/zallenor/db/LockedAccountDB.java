/*
 * Keeps the LockedAccount table through the DBObject connection: it lists locked accounts, adds
 * one with its IP, and removes entries by account or by IP. The write methods catch every
 * Throwable, print it and return false, so to the caller a failure looks like an unmatched row.
 */
package com.zallenor.db;

import com.zallenor.resource.DBObject;
import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class LockedAccountDB extends DBObject{
  /**
   * Modifiedtime comes from the database's getDate(), so the timestamp uses the server clock.
   */
  private static final String INSERT_INTO_LOCKED_ACCOUNT_ACCOUNT_MODIFIEDTIME_VALUES_GET_DATE = "INSERT INTO LockedAccount (Account,Modifiedtime,Ip)VALUES(?,getDate(),?)";
	
	 public LockedAccountDB() throws Exception {
		 super();
	  }

	  public LockedAccountDB(Connection connection) {
	    super(connection);
	  }
  private static String  GETALLACCOUNT = "SELECT Account FROM LockedAccount ";
  private static String  DeleteACCOUNT = "DELETE FROM LockedAccount WHERE ACCOUNT=?" ;
  private static String  DeleteACCOUNT_BY_IP = "DELETE FROM LockedAccount WHERE IP=?" ;
  /**
   * Returns the Account column of every row as strings. With no ORDER BY, the row order is
   * whatever the database returns.
   */
  public List<String> getAccountinfo() throws Exception {
    List<String> list = new ArrayList<String>();
    PreparedStatement stmt = null;
    ResultSet rs = null;
    try {
      stmt = getConnection().prepareStatement(GETALLACCOUNT);
      rs = stmt.executeQuery();
      while (rs.next()) {
        list.add(rs.getString("account"));
      }
      return list;
    } catch (SQLException e) {
      throw e;
    } finally {
      DBUtils.closeQuietly(stmt, rs);
    }
  }
  /**
   * Returns true only when exactly one row was inserted.
   */
  public boolean intsertLockedAccount(long account , String ip ){
	  boolean changeok = false;
	  PreparedStatement stmt = null;
	  try {
		    stmt = getConnection().prepareStatement(INSERT_INTO_LOCKED_ACCOUNT_ACCOUNT_MODIFIEDTIME_VALUES_GET_DATE);
		    stmt.setLong(1, account);
		    stmt.setString(2, ip);
		    int rc = stmt.executeUpdate();
		    changeok= (rc == 1) ? true: false;
		  } catch (Throwable e) {
		    e.printStackTrace();
		  } finally {
		    DBUtils.closeQuietly(stmt);
		  }
	    return changeok;
  }
  
  /**
   * Returns true only if exactly one row matched. Several rows for the account are all deleted but
   * give false, as does no match.
   */
  public boolean deleteLockedAccount(long account){
	  boolean changeok = false;
	  PreparedStatement stmt = null;
	  try {
		    stmt = getConnection().prepareStatement(DeleteACCOUNT);
		    stmt.setLong(1, account);
		    int rc = stmt.executeUpdate();
		    changeok= (rc == 1) ? true: false;
		  } catch (Throwable e) {
		    e.printStackTrace();
		  } finally {
		    DBUtils.closeQuietly(stmt);
		  }
	    return changeok;
  }
  /**
   * Follows the same exactly-one-row rule, so an IP recorded for two accounts deletes both rows
   * and returns false.
   */
  public boolean deleteLockedAccount_by_ip(String ip){
	  boolean changeok = false;
	  PreparedStatement stmt = null;
	  try {
		    stmt = getConnection().prepareStatement(DeleteACCOUNT_BY_IP);
		    stmt.setString(1, ip);
		    int rc = stmt.executeUpdate();
		    changeok= (rc == 1) ? true: false;
		  } catch (Throwable e) {
		    e.printStackTrace();
		  } finally {
		    DBUtils.closeQuietly(stmt);
		  }
	    return changeok;
  }
}
