/*
 * Reads and deletes rows of the FileDiffTrunkTable table through the JDBC connection held by the
 * DBObject base class, either the default one or one passed to the constructor. Per-file lookups
 * and deletes take a list of UserFile and bind each file's id as the FileId parameter. The range
 * readers take inclusive FileId bounds, which getMinFileid and getMaxFileid can supply. Each
 * method prepares its own statement and closes it in a finally block, so calls share no statement
 * state.
 */
package com.zallenor.db;

import com.zallenor.bean.FileDiffTrunkTable;
import com.zallenor.bean.UserFile;
import com.zallenor.core.LoggerManager;
import com.zallenor.resource.DBObject;
import com.zallenor.utils.DBUtils;
import com.google.common.primitives.Ints;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class FileDiffTrunkTableDB extends DBObject{

  public FileDiffTrunkTableDB() {
    super();
  }

  public FileDiffTrunkTableDB(Connection connection) {
    super(connection);
  }
  private final static String GetFileDiffTrunkTable = "SELECT  TrunkFolderPath1,TrunkFolderPath2 from FileDiffTrunkTable where Fileid = ?";
  private final static String DeleteDiffTrunkTable_by_id = "delete  from FileDiffTrunkTable where id = ?";
  private final static String DeleteDiffTrunkTable = "delete  from FileDiffTrunkTable where Fileid = ?";

  /**
   * Runs the same prepared query once per file, rebinding the parameter each time, and appends
   * every matching row in file order. A file with no row adds nothing, and a file with several
   * rows adds several. Only the two trunk folder paths are filled in. An empty input list returns
   * an empty list without querying.
   */
  public List<FileDiffTrunkTable> getFileDiffTrunkTable(List<UserFile> userFilelist)throws Exception {
    List<FileDiffTrunkTable> list = new ArrayList<FileDiffTrunkTable>();
    String sql =
        GetFileDiffTrunkTable;
    PreparedStatement stmt = null;
    ResultSet rs = null;
    try {
      stmt = getConnection().prepareStatement(sql);
      for (UserFile row : userFilelist) {
        stmt.setLong(1, row.getId());
        rs = stmt.executeQuery();
        FileDiffTrunkTable fileDiffTrunkTable = null;
        while (rs.next()) {
          fileDiffTrunkTable = new FileDiffTrunkTable();
          fileDiffTrunkTable.setTrunkFolderPath1(rs.getString("TrunkFolderPath1"));
          fileDiffTrunkTable.setTrunkFolderPath2(rs.getString("TrunkFolderPath2"));
          list.add(fileDiffTrunkTable);
        }
      }
      return list;
    } catch (Exception e) {
      throw e;
    } finally {
      DBUtils.closeQuietly(stmt, rs);
    }
  }
  /**
   * Deletes by the row's own id column rather than by FileId. Returns the driver's update count,
   * which is 0 when no row has that id.
   */
  public int deleteFileDiffTrunkTable_by_id(long id)throws Exception {
	int count = 0;
	String sql =
		DeleteDiffTrunkTable_by_id;
	    PreparedStatement stmt = null;
	    ResultSet rs = null;
	    try {
	    	stmt = getConnection().prepareStatement(sql);
	        stmt.setLong(1, id);
	        count = stmt.executeUpdate();
	    } catch (Exception e) {
	      throw e;
	    } finally {
	      DBUtils.closeQuietly(stmt, rs);
	    }
	    return count;
  }
  /**
   * Deletes the rows of each listed file by queuing one parameter set per file and flushing every
   * 50, then flushing the remainder. For 120 files the batches hold 50, 50 and 20. The update
   * counts of all batches are summed into the result, and an empty list sends no batch and returns
   * 0.
   */
  public int deleteFileDiffTrunkTable(List<UserFile> userFilelist)throws Exception {
    int count = 0;
    List<Integer> rslist = new ArrayList<Integer>();
    String sql =
        DeleteDiffTrunkTable;
    PreparedStatement stmt = null;
    ResultSet rs = null;
    try {
      long batchcount = 0;
      stmt = getConnection().prepareStatement(sql);

      // deletes are sent in batches of 50
      for (UserFile row : userFilelist) {
        stmt.setLong(1, row.getId());
        stmt.addBatch();
        ++batchcount;
        if (batchcount >= 50) {
          LoggerManager.requestLog(getProgramKey(), "  executeBatch " + "deleteFileDiffTrunkTable " + batchcount);
          int[] result = stmt.executeBatch();
          rslist.addAll(Ints.asList(result));
          batchcount = 0;
        }
      }
      // Flushes the tail that did not fill a batch. When the file count is a multiple of 50,
      // batchcount was just reset to 0 and this step is skipped.
      if (batchcount > 0) {
        LoggerManager.requestLog(getProgramKey(), "  executeBatch " + "deleteFileDiffTrunkTable " + batchcount);
        int[] result = stmt.executeBatch();
        rslist.addAll(Ints.asList(result));
      }

      for (Integer i : rslist) {
        count += i;
      }
      return count;
    } catch (Exception e) {
      throw e;
    } finally {
      DBUtils.closeQuietly(stmt, rs);
    }
  }
  /**
   * The NOLOCK hint lets SQL Server read without taking shared locks, so the result may include
   * uncommitted changes.
   */
  private final static String GET_MAX_FILEID_NOLOCK = "SELECT max(fileid) as maxfileid  FROM dbo.FileDiffTrunkTable with (nolock) ";

  /**
   * MAX always yields one row, and on an empty table its NULL is read by getLong as 0. The -1
   * start value therefore stays only if no row comes back.
   */
  public long getMaxFileid() throws Exception {
    long maxfile = -1;
    String sql = GET_MAX_FILEID_NOLOCK;
    PreparedStatement stmt = null;
    ResultSet rs = null;
    try {

      stmt = getConnection().prepareStatement(sql);
      rs = stmt.executeQuery();
      if (rs.next()) {
        maxfile = rs.getLong("maxfileid");
      }
    } catch (SQLException e) {
      throw e;
    } finally {
      DBUtils.closeQuietly(stmt, rs);
    }
    return maxfile;
  }

  private final static String GET_MIN_FILEID_NOLOCK = "SELECT min(fileid) as mingfileid  FROM dbo.FileDiffTrunkTable with (nolock) ";

  /**
   * Mirrors getMaxFileid for the smallest FileId, reading it through the alias given in the query.
   * An empty table again gives 0.
   */
  public long getMinFileid() throws Exception {
    long maxfile = -1;
    String sql = GET_MIN_FILEID_NOLOCK;
    PreparedStatement stmt = null;
    ResultSet rs = null;
    try {
      stmt = getConnection().prepareStatement(sql);
      rs = stmt.executeQuery();
      if (rs.next()) {
        maxfile = rs.getLong("mingfileid");
      }
    } catch (SQLException e) {
      throw e;
    } finally {
      DBUtils.closeQuietly(stmt, rs);
    }
    return maxfile;
  }
  
  private final static String GET_USERFILETABLE_NOLOCK_CSID_IS_NOT_NULL = "SELECT FileId,CSID  FROM dbo.FileDiffTrunkTable with (nolock) WHERE FileId >= ? AND FileId <= ? AND CSID IS NOT NULL";

  /**
   * Returns FileId and CSID only for rows whose CSID is set and whose FileId lies in the inclusive
   * range. For bounds 10 and 20, both 10 and 20 qualify, and a start above the end yields an empty
   * list. SQL errors are rethrown as a new SQLException with a prefixed message.
   */
  public List<FileDiffTrunkTable> getFileDiffTrunkCSIDIsNotNull(long startfileid, long endfileid)
      throws Exception {
    PreparedStatement stmt = null;
    ResultSet rset = null;
    List<FileDiffTrunkTable> list = new ArrayList<FileDiffTrunkTable>();
    try {
      stmt = getConnection().prepareStatement(GET_USERFILETABLE_NOLOCK_CSID_IS_NOT_NULL);
      stmt.setLong(1, startfileid);
      stmt.setLong(2, endfileid);
      rset = stmt.executeQuery();
      FileDiffTrunkTable fileDiffTrunkTable = null;
      while (rset.next()) {
        fileDiffTrunkTable = new FileDiffTrunkTable();
        
        fileDiffTrunkTable.setFileid(rset.getLong("FileId"));
        fileDiffTrunkTable.setCsid(rset.getLong("CSID"));
        list.add(fileDiffTrunkTable);
      }
    } catch (SQLException e) {
      StringBuilder msg = new StringBuilder();
      msg.append("Fetch deleted files error:").append(e.getMessage());
      throw new SQLException(msg.toString());
    } finally {
      DBUtils.close(stmt, rset);
    }
    return list;
  }
  private final static String GET_USERFILETABLE_NOLOCK = "SELECT ID,FileId,Version,CSID,TrunkFolderPath1,TrunkFolderPath2,FileSize,CreateTime,SID,ContributorAccount,PrivacyNorms  FROM dbo.FileDiffTrunkTable with (nolock) WHERE FileId >= ? AND FileId <= ? ";
  
  /**
   * Loads every column of the rows in the inclusive FileId range, with one bean per row in the
   * order the database returns them.
   */
  public List<FileDiffTrunkTable> getFileDiffTrunk(long startfileid, long endfileid)
	      throws Exception {
	    PreparedStatement stmt = null;
	    ResultSet rset = null;
	    List<FileDiffTrunkTable> list = new ArrayList<FileDiffTrunkTable>();
	    try {
	      stmt = getConnection().prepareStatement(GET_USERFILETABLE_NOLOCK);
	      stmt.setLong(1, startfileid);
	      stmt.setLong(2, endfileid);
	      rset = stmt.executeQuery();
	      FileDiffTrunkTable fileDiffTrunkTable = null;
	      while (rset.next()) {
	        fileDiffTrunkTable = new FileDiffTrunkTable();
	        fileDiffTrunkTable.setId(rset.getLong("ID"));
	        fileDiffTrunkTable.setFileid(rset.getLong("FileId"));
	        // getLong turns SQL NULL into 0, so CSID is tested with getObject first. When it is
	        // NULL the setter is skipped and the bean keeps its own default.
	        if ((rset.getObject("CSID") != null)) {
	          fileDiffTrunkTable.setCsid(rset.getLong("CSID"));
	        } 
	        fileDiffTrunkTable.setTrunkFolderPath1(rset.getString("TrunkFolderPath1"));
	        fileDiffTrunkTable.setTrunkFolderPath2(rset.getString("TrunkFolderPath2"));
	        fileDiffTrunkTable.setVersion(rset.getString("Version"));
	        fileDiffTrunkTable.setFilesize(rset.getString("FileSize"));
	        fileDiffTrunkTable.setCreatetime(rset.getString("CreateTime"));
	        fileDiffTrunkTable.setSid(rset.getString("sid"));
	        fileDiffTrunkTable.setContributoraccount(rset.getString("ContributorAccount"));
	        fileDiffTrunkTable.setPrivacynorms(rset.getString("PrivacyNorms"));
	        list.add(fileDiffTrunkTable);
	      }
	    } catch (SQLException e) {
	      StringBuilder msg = new StringBuilder();
	      msg.append("Fetch deleted files error:").append(e.getMessage());
	      throw new SQLException(msg.toString());
	    } finally {
	      DBUtils.close(stmt, rset);
	    }
	    return list;
	  }

}
