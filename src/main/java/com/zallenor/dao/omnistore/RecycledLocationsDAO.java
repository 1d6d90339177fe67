/*
 * Stores and reads rows of RecycledLocations, each holding two location strings and a folder flag,
 * stamped with the database server's time on insert. A consumer can read the highest SerialId with
 * getMaxima, fetch rows in SerialId windows with load, and remove processed rows with delete,
 * which matches each row by its time and serial id. Each static method has a form that opens and
 * closes its own connection and a form that runs on a caller's connection and leaves it open.
 */
package com.zallenor.dao.omnistore;

import com.zallenor.dao.omnistore.model.RecycledLocations;
import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import net.obmevia.dao.omnistore.ConnectionUtil;

public class RecycledLocationsDAO {

   /**
    * Time is filled by GETDATE() on the server, so no timestamp from the model is written here.
    */
   private static final String INSERT_RECYCLEDLOCATIONS = "INSERT INTO RecycledLocations " +
    "(Time, Location1, Location2, IsFolder)" +
     "VALUES (GETDATE(),?,?,?)";

  /**
   * Returns at most 500 rows in ascending SerialId, with the lower bound exclusive and the upper
   * inclusive. Example: id 100 and maxId 1000 return at most serials 101 to 600, so a caller
   * advances id to the last serial read to page on.
   */
  private static final String LOAD = "SELECT TOP 500 * FROM RecycledLocations WITH (NOLOCK) " +
    "WHERE SerialId > ? AND SerialId <= ? order by SerialId";

  /**
   * Matches on both Time and SerialId, so the model's time must equal the stored value for the row
   * to be removed.
   */
  private static final String DELETE = "DELETE FROM RecycledLocations " +
    "WHERE Time = ? " +
    "AND SerialId = ?";

  private static final String GET_MAX = "SELECT MAX(SerialId) AS maxima FROM RecycledLocations WITH (NOLOCK)";

  /**
   * Returns the insert's row count.
   */
  public static int save(RecycledLocations recycled) throws SQLException {
    Connection conn = null;
    try {
      conn = ConnectionUtil.getConnection();
      return save(recycled, conn);
    } finally {
      DBUtils.closeQuietly(conn);
    }
  }

  public static int save(RecycledLocations recycled,
                         Connection conn) throws SQLException {
    PreparedStatement stmt = null;
    try {
             stmt = conn.prepareStatement(INSERT_RECYCLEDLOCATIONS);

             int i=0;

            stmt.setString(++i, recycled.getLocation1());
            stmt.setString(++i, recycled.getLocation2());
            // The index order follows the three placeholders after GETDATE().
            stmt.setBoolean(++i, recycled.isFolder());

             return stmt.executeUpdate();

        } finally { DBUtils.closeQuietly(stmt); }
  }

  public static ArrayList<RecycledLocations> load(long id, long maxId, long endTime) throws SQLException {
    Connection conn = null;
    try {
      conn = ConnectionUtil.getConnection();
      return load(id,maxId,endTime,conn);
    } finally {
      DBUtils.closeQuietly(conn);
    }
  }

  public static ArrayList<RecycledLocations> load(long id, long maxId, long endTime,
                                              Connection conn) throws SQLException {
        PreparedStatement stmt = null;
            ResultSet rset = null;
            try {
            	ArrayList<RecycledLocations> list = new ArrayList<RecycledLocations>();
                stmt = conn.prepareStatement(LOAD);

              int i=1;
              stmt.setLong(i++,id);
              stmt.setLong(i++,maxId);

                rset = stmt.executeQuery();
                while(rset.next()) {
                	// endTime is in epoch milliseconds. Rows at or after it are dropped in Java
                	// after the fetch, yet still count toward the 500 limit, so the list can be
                	// short or empty even when later qualifying rows exist.
                	if(rset.getTimestamp("Time").getTime() < endTime){
	                	list.add(new RecycledLocations(rset.getTimestamp("Time"),
	                                                Long.valueOf(rset.getLong("SerialId")),
	                                                rset.getString("Location1"),
	                                                rset.getString("Location2"),
	                                                rset.getBoolean("IsFolder")
	                                                 ));
                	}
                }

                return list;
            } finally {
              DBUtils.closeQuietly(stmt,rset);
            }

  }

  public static void delete(List<RecycledLocations> recycleList) throws SQLException {
    Connection conn = null;
    try {
      conn = ConnectionUtil.getConnection();
      delete(recycleList, conn);
    } finally {
      DBUtils.closeQuietly(conn);
    }
  }

  /**
   * Sends the deletes in batches of 100. Example: 250 models run batches after the 100th and 200th
   * rows and a final batch of 50. An empty list sends nothing.
   */
  public static void delete(List<RecycledLocations> recycleList,
                            Connection conn) throws SQLException {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement(DELETE);
            long count = 0;
            for(RecycledLocations recycled : recycleList){
                int i=1;
                stmt.setTimestamp(i++,new Timestamp(recycled.getCreatedTime().getTime()));
                stmt.setLong(i++,recycled.getSerialId());
                stmt.addBatch();
                count++;
                if(count>=100){
                    checkBatchUpdate(stmt.executeBatch());
                    count=0;
                }
            }
            if(count>0){
                checkBatchUpdate(stmt.executeBatch());
            }
         } finally {
             DBUtils.closeQuietly(stmt);
         }
    }

    /**
     * Throws when any statement in a batch removed no row; negative JDBC status codes such as
     * SUCCESS_NO_INFO pass.
     */
    private static void checkBatchUpdate(int[] excute) throws SQLException {
        for (int result : excute) {
            if (result == 0) {
                throw new SQLException("update parent fail");
            }
        }
    }

    public static long getMaxima() throws SQLException{
    	Connection conn = null;
    	try {
    		conn = ConnectionUtil.getConnection();
    		return getMaxima(conn);
    	} finally {
    		DBUtils.closeQuietly(conn);
    	}
    }

  /**
   * MAX without GROUP BY returns a single row; on an empty table it holds NULL, which getLong
   * reads as 0.
   */
  public static long getMaxima(Connection conn) throws SQLException {
        PreparedStatement stmt = null;
            ResultSet rset = null;
            try {
                stmt = conn.prepareStatement(GET_MAX);
                rset = stmt.executeQuery();
                if(!rset.next()) {
                  return -999;
                }
                return rset.getLong("maxima");
            } finally {
              DBUtils.closeQuietly(stmt,rset);
            }

  }
}
