/*
 * Reads and writes rows of the ChameleonEntry table, keyed by schema id, alias schema name and
 * entry key, each holding a payload string and a concurrency index. Each operation comes as a pair
 * of methods. The one-argument method gets a connection from ChameleonConnectionUtil, delegates to
 * the two-argument method and closes the connection; the two-argument method runs the SQL on a
 * connection the caller supplies. Batch insert and batch update turn off auto-commit and commit
 * once for the whole list. updateEntry calls selectGetEntry on the same connection to read the
 * stored index before each write, then raises that index by one. Failures reach callers as
 * SQLException or as APIException carrying one of the numeric codes above.
 */
package net.obmevia.dao.chameleon;

import com.zallenor.http.api.APIException;
import com.zallenor.utils.DBUtils;
import com.zallenor.utils.SQLUtil;
import com.zallenor.utils.log.ThreadLocalLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import net.obmevia.dao.omnistore.modal.EntryBean;

import org.apache.log4j.Logger;

public class ChameleonEntryDAO {

	/**
	 * 查無資料
	 */
	private static final int ENTRY_NOT_FOUND 			= 253;
	/**
	 * 更新資料沒有成功
	 */
	private static final int UPDATE_NOT_SUCCESS			= 309;
	/**
	 * 新增資料沒有成功
	 */
	private static final int INSERT_FAIL 				= 310;
	/**
	 * 資料已經被更動
	 */
	private static final int CONCURINDEX_OUT_OF_DATE 	= 311;
	
	/**
	 * 版本不對。
	 */
	private static final int CONCURINDEX_OVER_INDEX 	= 312;
	
	private static Logger log = Logger.getLogger(ChameleonEntryDAO.class);
	

	/**
	 * New rows set SchemaId, AliasSchemaName, EntryKey, EntryPayload and ConcurrencyIndex only;
	 * CreatedTime and LastModified are not supplied here.
	 */
	private static final String INSERT_ChameleonEntry = "INSERT INTO ChameleonEntry " +
													"(SchemaId, AliasSchemaName, EntryKey, EntryPayload, ConcurrencyIndex)" +
													" VALUES (?, ?, ?, ?, ?)";


	/**
	 * Looks up rows by the full three-column key. The (nolock) hint lets SQL Server read without
	 * taking shared locks, so the row seen may include changes that other transactions have not
	 * yet committed.
	 */
	private static final String SELECT_GetEntry = " SELECT AliasSchemaName, EntryKey, EntryPayload, CreatedTime, LastModified, ConcurrencyIndex" +
												" FROM ChameleonEntry (nolock) " +
												" where SchemaId =? and AliasSchemaName = ? and EntryKey = ?";

	/**
	 * Holds only the two filter placeholders. selectQueryEntry passes this text to
	 * SQLUtil.dividSQLRows with an order column and direction, then binds start row and end row,
	 * so the rewritten SQL must add exactly those two placeholders after these.
	 */
	private static final String SELECT_QueryEntry = " SELECT AliasSchemaName, EntryKey, EntryPayload, CreatedTime, LastModified, ConcurrencyIndex" +
													" FROM ChameleonEntry (nolock) " +
													" where SchemaId = ? and AliasSchemaName = ?  ";

	/**
	 * count(EntryPayload) counts only rows whose payload is not NULL, so rows with a NULL payload
	 * are left out of this total even though selectQueryEntry can still return them.
	 */
	private static final String SELECT_CountQueryEntry = " SELECT count(EntryPayload) as TotalRows" +
													" FROM ChameleonEntry (nolock) " +
													" where SchemaId = ? and AliasSchemaName = ?  ";

	/**
	 * The WHERE clause repeats the index that was just read, so a row changes only if its
	 * ConcurrencyIndex still holds that value. getDate() stamps LastModified with the database
	 * server's clock.
	 */
	private static final String UPDATE_Manual_ConcrrentIndex_Entry = " UPDATE ChameleonEntry set EntryPayload = ?, LastModified = getDate(),  ConcurrencyIndex = ? " +
													 " where SchemaId = ? and AliasSchemaName = ? and EntryKey = ? and ConcurrencyIndex = ? ";



	/**
	 * Removes every row that matches the three key columns; the number removed goes back to the
	 * caller.
	 */
	private static final String DELETE_Entry = " DELETE FROM ChameleonEntry" +
												" where SchemaId = ? and AliasSchemaName = ? and EntryKey = ? ";


	/**
	 * Insert ChameleonEntry List
	 */
	public static boolean insertChameleonEntry(List<EntryBean> entrybeans) throws SQLException {
		Connection conn = null;
        try {
           // The connection opened here is closed in the finally block whether the insert commits,
           // rolls back or throws.
           conn = ChameleonConnectionUtil.getConnection();
           return insertChameleonEntry(entrybeans, conn);
        } catch (SQLException e) {
        	// When the failure came from the inner method, it was already logged there, so it
        	// appears twice in the log.
        	ThreadLocalLogger.getInstance().error(String.format("Error Code: %s, It is fail to insert.",e.getErrorCode()), e);
        throw e;
        } finally {
          DBUtils.closeQuietly(conn);
        }
      }



	  public static boolean insertChameleonEntry(List<EntryBean> entrybeans, Connection conn) throws SQLException
	  {
		  boolean isPass = true;
		  PreparedStatement stmt = null;
		  ResultSet rs = null;
		  try
		    {
			  // Auto-commit is turned off so the whole list is written in one transaction, and it
			  // stays off after return. On a caller-supplied connection, later statements
			  // therefore stay uncommitted until something commits.
			  conn.setAutoCommit(false);

			  stmt = conn.prepareStatement(INSERT_ChameleonEntry, Statement.RETURN_GENERATED_KEYS);
		      int i;
		      for (EntryBean entrybean : entrybeans) {
			        i = 0;
			        // Every new row starts at concurrency index 1; each successful updateEntry
			        // then raises it by one.
			        long concurrentIndex = 1;
			        stmt.setLong(++i, entrybean.getSchemaId());
			        stmt.setString(++i, entrybean.getAliasSchemaName());
			        stmt.setString(++i, entrybean.getEntryKey());
			        stmt.setString(++i, entrybean.getEntry());
			        stmt.setLong(++i, concurrentIndex);
			        stmt.addBatch();
			      }
			      // All queued rows go to the database in one batch. An empty list queues nothing
			      // and still commits.
			      stmt.executeBatch();
			      conn.commit();
		    }catch (SQLException e) {
		        // Rolling back here cancels every row of the batch, not just the one that failed.
		        conn.rollback();
		        ThreadLocalLogger.getInstance().error(String.format("Error Code: %s, It is fail to insert.",e.getErrorCode()), e);
		        throw e;
		      } finally {
		        DBUtils.close(stmt, rs);
		      }
		  		// isPass is never changed, so a normal return is always true and failure shows
		  		// only as an exception.
		  		return isPass;
	  }



	  /**
		 * Select一筆ChameleonEntry
		 */
		public static EntryBean selectGetEntry(EntryBean entry) throws SQLException, APIException {
	        Connection conn = null;
	        try {
	           conn = ChameleonConnectionUtil.getConnection();
	           return selectGetEntry(entry, conn);
	        } catch (SQLException e) {
	        	ThreadLocalLogger.getInstance().error(e.getMessage(), e);
	        	// Any SQL error, including a failed connection, becomes ENTRY_NOT_FOUND. A missing
	        	// row instead comes back as a null return, not as this exception.
	        	throw new APIException(ENTRY_NOT_FOUND,"It does not get any record.");
	        } finally {
	          DBUtils.closeQuietly(conn);
	        }
	      }




		public static EntryBean selectGetEntry(EntryBean entry, Connection conn) throws SQLException
		{
			PreparedStatement stmt = null;
		    ResultSet rs = null;

		    try
		    {
		      int i = 0;
		      stmt = conn.prepareStatement(SELECT_GetEntry, Statement.RETURN_GENERATED_KEYS);
		      stmt.setLong(++i, entry.getSchemaId());
		      stmt.setString(++i, entry.getAliasSchemaName());
		      stmt.setString(++i, entry.getEntryKey());
		      rs = stmt.executeQuery();

		      // If no row matches, the result is null rather than an exception. updateEntry
		      // checks this result for null before using it.
		      if (!rs.next()) {
		    	  return null;
		      }
		      EntryBean entrybean = new EntryBean();
		      // The schema name is not a column of the query, so it is copied from the request
		      // bean.
		      entrybean.setSchemaName(entry.getSchemaName());
		      entrybean.setAliasSchemaName(rs.getString("AliasSchemaName"));
		      entrybean.setEntryKeyName(rs.getString("EntryKey"));
		      // The key column is put into the entry key and entry key name fields, and the
		      // payload column into the entry field, as in selectQueryEntry.
		      entrybean.setEntryKey(rs.getString("EntryKey"));
		      entrybean.setEntry(rs.getString("EntryPayload"));
		      entrybean.setCreateDate(rs.getTimestamp("CreatedTime"));
		      entrybean.setModifyDate(rs.getTimestamp("LastModified"));
		      // updateEntry compares the stored index read here with the caller's index and writes
		      // it back raised by one.
		      entrybean.setConcurrencyIndex(rs.getLong("ConcurrencyIndex"));

		      return entrybean;

		    }
		    catch (SQLException e)
		    {
		      StringBuilder msg = new StringBuilder();
		      msg.append("selectGetEntry ChameleonEntry into ChameleonEntry error:").append(e.getMessage());
		      ThreadLocalLogger.getInstance().error(msg.toString(), e);
		      // The SQLException is wrapped with a message naming this method, so the wrapper or
		      // updateEntry receives it with that context.
		      throw new SQLException(msg.toString(), e);
		    }
		    finally {
		      DBUtils.close(stmt, rs);
		    }

		}


		/**
		 * Update ChameleonEntry
		 */
		public static void updateEntry(List<EntryBean> entries) throws SQLException, APIException {
			 Connection conn = null;
		     try {
		    	 conn = ChameleonConnectionUtil.getConnection();
		    	 updateEntry(entries, conn);
		     } catch (SQLException e) {
		    	 ThreadLocalLogger.getInstance().error(e.getMessage(), e);
		    	 throw e;
		     } catch (APIException e) {
		    	 throw e;
		     } finally {
		    	 DBUtils.closeQuietly(conn);
		     }

			}

		public static void updateEntry(List<EntryBean> entries, Connection conn) throws SQLException, APIException
		{
			PreparedStatement stmt = null;
		    ResultSet rs = null;

		    try
		    {
		    	// Auto-commit is off so the reads and the batched updates share one transaction on
		    	// this connection.
		    	conn.setAutoCommit(false);
		    	stmt = conn.prepareStatement(UPDATE_Manual_ConcrrentIndex_Entry, Statement.RETURN_GENERATED_KEYS);

		    	for (EntryBean entry : entries) {
		    		long concurindex = entry.getConcurrencyIndex();
		    		// Each entry is read on the same connection before its update is queued. A
		    		// list of three entries runs three selects and then one batch of three
		    		// updates.
		    		EntryBean tmp_entry = ChameleonEntryDAO.selectGetEntry(entry, conn);
		    		if (tmp_entry == null) {
		    			String error_msg = String.format("The record Schema[%s].AliasSchema[%s].EntryKey[%s]  is not found.",entry.getSchemaName(), entry.getAliasSchemaName()
		    					, entry.getEntryKey());
		    			// The batch is not sent until after the loop, so no update from this list
		    			// has reached the database when this rollback runs.
		    			conn.rollback();
		    			ThreadLocalLogger.getInstance().error(error_msg);
		    			throw new APIException(ENTRY_NOT_FOUND,error_msg);
		    		}
		            // Optimistic locking: a positive caller index must equal the stored index, and
		            // a lower one means the row changed since it was read. An index of 0 or below
		            // skips both checks and updates against whatever index is stored now. A row
		            // that no longer exists is rejected above.
		            if ((concurindex > 0L) && (concurindex <  tmp_entry.getConcurrencyIndex())){
		              String error_msg = String.format("The record Schema[%s].AliasSchema[%s].EntryKey[%s]  is out of date.",entry.getSchemaName(), entry.getAliasSchemaName()
		            		, entry.getEntryKey());
		              ThreadLocalLogger.getInstance().error(error_msg);
		              throw new APIException(CONCURINDEX_OUT_OF_DATE,error_msg);
		            }

		            if ((concurindex > 0L) && (concurindex > tmp_entry.getConcurrencyIndex())) {
		              String error_msg = String.format("The record Schema[%s].AliasSchema[%s].EntryKey[%s]  is not version."
		            		  									,entry.getSchemaName(), entry.getAliasSchemaName(), entry.getEntryKey());
		              ThreadLocalLogger.getInstance().error(error_msg);
		              throw new APIException(CONCURINDEX_OVER_INDEX,error_msg);
		            }


		            int i = 0;
		            stmt.setString(++i, entry.getEntry());
		            // Worked case: with a stored index of 3, a caller index of 3 passes both
		            // checks, and the row gets index 4 while being matched on index 3. A caller
		            // index of 2 fails as out of date, 5 fails as over index, and 0 skips the
		            // checks and also writes 4.
		            stmt.setLong(++i, tmp_entry.getConcurrencyIndex() + 1);
		            stmt.setLong(++i, entry.getSchemaId());
		            stmt.setString(++i, entry.getAliasSchemaName());
		            stmt.setString(++i, entry.getEntryKey());
		            // Matching on the index just read means that if another writer changes the row
		            // between the select and this batch, the update touches no row. The result
		            // check below turns that into UPDATE_NOT_SUCCESS.
		            stmt.setLong(++i, tmp_entry.getConcurrencyIndex());
		            stmt.addBatch();
		    	}

		    	// Each slot of the returned array holds the row count for one entry, in list
		    	// order.
		    	int[] results = stmt.executeBatch();

		    	 for (int i = 0; i < results.length; i++) {
		    		 // Only a count of exactly zero is treated as failure, so a slot reported as
		    		 // Statement.SUCCESS_NO_INFO (-2) passes this check.
		    		 if (results[i] == 0) {
		    			 conn.rollback();
		    			 ThreadLocalLogger.getInstance().error("It does not update successfully.");
		              	 throw new APIException(UPDATE_NOT_SUCCESS,"It does not update successfully.");
		    		 }
		    	 }

		    	 // The single commit makes every update in the list visible together.
		    	 conn.commit();
		    }
		    catch (SQLException e)
		    {
		    	StringBuilder msg = new StringBuilder();
		    			      msg.append("updateEntry ChameleonEntry to ChameleonEntry error:").append(e.getMessage());
		    	ThreadLocalLogger.getInstance().error(msg.toString(), e);
		        // The rollback here happens only for SQL errors. The out-of-date and not-version
		        // APIExceptions thrown in the loop leave the transaction open and uncommitted on the
		        // connection.
		        conn.rollback();
		        throw e;
		    }
		    finally {
		      DBUtils.close(stmt, rs);
		    }
		}




		/**
		 * Delete 一筆ChameleonEntry
		 */
		public static int deleteEntry(EntryBean entry) throws SQLException, APIException {
	        Connection conn = null;
	        try {
	           conn = ChameleonConnectionUtil.getConnection();
	           return deleteEntry(entry, conn);
	        } catch (SQLException e) {
	        	ThreadLocalLogger.getInstance().error(e.getMessage(), e);
	        	// The inner method already turns statement errors into APIException, so this catch
	        	// sees only SQLExceptions raised elsewhere in the try, and it passes on their
	        	// vendor error code as the API code.
	        	throw new APIException(e.getErrorCode(),"It does not delete the record.");
	        } finally {
	          DBUtils.closeQuietly(conn);
	        }

	      }


		public static int deleteEntry(EntryBean entry, Connection conn) throws SQLException, APIException
		{
			PreparedStatement stmt = null;
		    ResultSet rs = null;
		    boolean isDelete = false;
		    try
		    {
		      int i = 0;
		      stmt = conn.prepareStatement(DELETE_Entry, Statement.RETURN_GENERATED_KEYS);
		      stmt.setLong(++i, entry.getSchemaId());
		      stmt.setString(++i, entry.getAliasSchemaName());
		      stmt.setString(++i, entry.getEntryKey());
		      int status = stmt.executeUpdate(); //確認是否已經刪除該筆資料。


		     // The count is returned as is: 0 when no row matched the key, and more than 1 if
		     // several rows share it. Deleting a missing row is not an error. Auto-commit is not
		     // touched, so on a connection left in manual mode the delete waits for that
		     // connection's commit.
		     return status;

		    }
		    catch (SQLException e)
		    {
		      StringBuilder msg = new StringBuilder();
		      msg.append("Delete ChameleonEntry into ChameleonEntry error:").append(e.getMessage());
		      ThreadLocalLogger.getInstance().error(msg.toString(), e);
		      // The vendor error code of the SQLException becomes the APIException code, unlike
		      // the select methods, which always use ENTRY_NOT_FOUND.
		      throw new APIException(e.getErrorCode(),"It does not delete the record.");
		    }
		    finally {
		      DBUtils.close(stmt, rs);
		    }
		}


		/**
		 * 分頁查詢ChameleonEntry
		 */
		public static List<EntryBean> selectQueryEntry(EntryBean entry) throws SQLException, APIException {
	        Connection conn = null;
	        try {
	           conn = ChameleonConnectionUtil.getConnection();
	           return selectQueryEntry(entry, conn);
	        } catch (SQLException e) {
	        	ThreadLocalLogger.getInstance().error(e.getMessage(), e);
	        	throw new APIException(ENTRY_NOT_FOUND,"It does not get any record.");
	        } finally {
	          DBUtils.closeQuietly(conn);
	        }
	      }




		public static List<EntryBean> selectQueryEntry(EntryBean entry, Connection conn) throws SQLException, APIException
		{
			PreparedStatement stmt = null;
		    ResultSet rs = null;
		    List<EntryBean> list = new ArrayList<EntryBean>();

		    try
		    {
		      int i = 0;
		      // The order column, direction and row window come from the caller's bean. With start
		      // row 1 and end row 10, those two numbers are bound after the schema id and alias.
		      stmt = conn.prepareStatement(SQLUtil.dividSQLRows(SELECT_QueryEntry, entry.getOrderByColumn(), entry.isDescendant()), Statement.RETURN_GENERATED_KEYS);
		      stmt.setLong(++i, entry.getSchemaId());
		      stmt.setString(++i, entry.getAliasSchemaName());
		      stmt.setInt(++i, entry.getStartRow());
			  stmt.setInt(++i, entry.getEndRow());

		      rs = stmt.executeQuery();

		      // Rows are copied in the order the rewritten query returns them; EntryKeyName is not
		      // filled here.
		      while (rs.next()) {
		    	 EntryBean entrybean = new EntryBean();
			      entrybean.setSchemaName(entry.getSchemaName());
			      entrybean.setAliasSchemaName(rs.getString("AliasSchemaName"));
			      entrybean.setEntryKey(rs.getString("EntryKey"));
			      entrybean.setEntry(rs.getString("EntryPayload"));
			      entrybean.setCreateDate(rs.getTimestamp("CreatedTime"));
			      entrybean.setModifyDate(rs.getTimestamp("LastModified"));
			      entrybean.setConcurrencyIndex(rs.getLong("ConcurrencyIndex"));
			      list.add(entrybean);
		        }
		      // 查無資料時回傳一筆空的 entry
		      if (list.isEmpty()) {
					// Callers therefore never receive an empty list. A page with no rows looks
					// like one entry with empty key and payload and index 0, and
					// selectCountQueryEntry gives the real total.
					EntryBean entrybean = new EntryBean();
		            entrybean.setSchemaName(entry.getSchemaName());
					entrybean.setAliasSchemaName(entry.getAliasSchemaName());
					entrybean.setEntryKey("");
					entrybean.setEntry("");
					entrybean.setConcurrencyIndex(0);
					list.add(entrybean);
		        }

		    }
		    catch (SQLException e)
		    {
		    	StringBuilder msg = new StringBuilder();
		      msg.append("Query ChameleonEntry into ChameleonEntry error:").append(e.getMessage());
		      ThreadLocalLogger.getInstance().error(msg.toString(), e);
		      // Any SQL error here is reported with the same code and message as an empty lookup,
		      // so the wrapper's own SQLException catch handles only failures raised outside this
		      // method.
		      throw new APIException(ENTRY_NOT_FOUND,"It does not get any record.");
		    }
		    finally {
		      DBUtils.close(stmt, rs);
		    }
		    return list;
		}




		/**
		 * Select 共計幾筆ChameleonEntry
		 */
		public static int selectCountQueryEntry(EntryBean entry) throws SQLException, APIException {
	        Connection conn = null;
	        try {
	           conn = ChameleonConnectionUtil.getConnection();
	           return selectCountQueryEntry(entry, conn);
	        } catch (SQLException e) {
	        	ThreadLocalLogger.getInstance().error(e.getMessage(), e);
	        	throw new APIException(ENTRY_NOT_FOUND,"It does not get any record.");
	        } finally {
	          DBUtils.closeQuietly(conn);
	        }
	      }

		public static int selectCountQueryEntry(EntryBean entry, Connection conn) throws SQLException, APIException
		{
			PreparedStatement stmt = null;
		    ResultSet rs = null;

		    int count = 0;
		    try
		    {
		      int i = 0;
		      stmt = conn.prepareStatement(SELECT_CountQueryEntry, Statement.RETURN_GENERATED_KEYS);
		      stmt.setLong(++i, entry.getSchemaId());
		      stmt.setString(++i, entry.getAliasSchemaName());
		      rs = stmt.executeQuery();

		      // A count query returns one row, and an alias with no rows yields a TotalRows of 0
		      // from the database. The zero default is kept only if no row can be read.
		      if ((rs != null) && (rs.next())) {
		        count = rs.getInt("TotalRows");
		      }

		    }
		    catch (SQLException e)
		    {
		      StringBuilder msg = new StringBuilder();
		      msg.append("Count Query ChameleonEntry from ChameleonEntry error:").append(e.getMessage());
		      ThreadLocalLogger.getInstance().error(msg.toString(), e);
		      throw new APIException(ENTRY_NOT_FOUND,"It does not get any record.");
		    }
		    finally {
		      DBUtils.close(stmt, rs);
		    }
		    return count;
		}
		
}
