/*
 * Reads and changes ChecksumTable rows keyed by CSID on the DBObject connection. The min/max CSID
 * lookups and the range read run with NOLOCK, so the bounds and the windowed reads fit together
 * for scanning the table. Other methods adjust the reference Count, set Status or delete rows. The
 * batch methods flush every 50 statements, and removeChecksumTableRecords also commits each batch
 * and restores the connection's autocommit setting. Each method prepares its own statement, closes
 * it in finally, and lets SQL errors propagate.
 */
package com.zallenor.db;

import com.zallenor.bean.ChecksumTable;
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

public class ChecksumTableDB extends DBObject {

	private static final String UPDATE_CHECKSUM_TABLE_SET_STATUS_WHERE_CSID = "Update ChecksumTable set  Status=? where csid =? ";
	private static final String SELECT_CSID_CHECKSUM_FILE_SIZE_LOCATION1_LOCATION2_IS_INFECTED_COUNT_STATUS_FROM_CHECKSUM_TABLE_WHERE_CSID = "SELECT  Checksum,FileSize,Location1,Location2,IsInfected,Count,Status FROM  ChecksumTable WHERE CSID=?";
	private static final String GET_CHECKSUM_NOLOCK = "SELECT CSID,Checksum,FileSize,Location1,Location2,IsInfected,Count,Status FROM ChecksumTable WITH(NOLOCK) WHERE CSID >=? AND CSID <=?";
	private static final String GET_MAX_CSID_NOLOCK = "SELECT max(CSID) as maxcsid  FROM ChecksumTable with (nolock) ";
	private static final String GET_MIN_CSID_NOLOCK = "SELECT min(CSID) as mincsid  FROM ChecksumTable with (nolock) ";
	private static final String DELETE_FROM_ChecksumTable = "DELETE FROM ChecksumTable WHERE CSID = ? ";
	public ChecksumTableDB() throws Exception {
		super();
	}

	public ChecksumTableDB(Connection connection) {
		super(connection);
	}

	/**
	 * Returns the smallest CSID. The aggregate always yields one row, so on an empty table MIN is
	 * SQL NULL, which getLong reads as 0; the -1 default is used only if no row comes back.
	 */
	public long getMinCsid() throws Exception {
		long maxid = -1;
		String sql = GET_MIN_CSID_NOLOCK;
		PreparedStatement stmt = null;
		ResultSet rs = null;

		try {
			stmt = getConnection().prepareStatement(sql);
			rs = stmt.executeQuery();
			if (rs.next()) {
				maxid = rs.getLong("mincsid");
			}
		} catch (SQLException e) {
			throw e;
		} finally {
			DBUtils.closeQuietly(stmt, rs);
		}
		return maxid;
	}

	/**
	 * Mirrors getMinCsid with MAX: an empty table gives 0, not -1.
	 */
	public long getMaxCsid() throws Exception {
		long maxid = -1;
		String sql = GET_MAX_CSID_NOLOCK;
		PreparedStatement stmt = null;
		ResultSet rs = null;

		try {
			stmt = getConnection().prepareStatement(sql);
			rs = stmt.executeQuery();
			if (rs.next()) {
				maxid = rs.getLong("maxcsid");
			}
		} catch (SQLException e) {
			throw e;
		} finally {
			DBUtils.closeQuietly(stmt, rs);
		}
		return maxid;
	}

	/**
	 * Looks up one row by CSID and fills in the checksum, locations, file size and status.
	 * IsInfected and Count are not copied onto the result, and the csid argument is stored as
	 * given. Returns null when nothing matches; if several rows match, the last one wins.
	 */
	public ChecksumTable getCheckSum(String csid) throws Exception {
		ChecksumTable row = null;
		String sql = SELECT_CSID_CHECKSUM_FILE_SIZE_LOCATION1_LOCATION2_IS_INFECTED_COUNT_STATUS_FROM_CHECKSUM_TABLE_WHERE_CSID;
		PreparedStatement stmt = null;
		ResultSet rs = null;

		try {
			stmt = getConnection().prepareStatement(sql);
			stmt.setString(1, csid);
			rs = stmt.executeQuery();
			while (rs.next()) {
				row = new ChecksumTable();
				row.setCsid(csid);
				row.setChecksum(rs.getString("Checksum"));
				
				row.setLocation1(rs.getString("Location1"));
				row.setLocation2(rs.getString("Location2"));
				row.setFileSize(rs.getLong("FileSize"));
				row.setStatus(rs.getString("Status"));
			}
		} catch (SQLException e) {
			throw e;
		} finally {
			DBUtils.closeQuietly(stmt, rs);
		}
		return row;
	}
	
	/**
	 * Returns every row with a CSID between start and end inclusive, with all selected columns
	 * mapped, or an empty list. No ORDER BY is given, so the row order is whatever the database
	 * returns.
	 */
	public List<ChecksumTable> getCheckSum(long start,long end) throws Exception {
		
		List<ChecksumTable> list = new ArrayList<ChecksumTable>();
		ChecksumTable row = null;
		String sql = GET_CHECKSUM_NOLOCK;
		PreparedStatement stmt = null;
		ResultSet rs = null;

		try {
			stmt = getConnection().prepareStatement(sql);
			stmt.setLong(1, start);
			stmt.setLong(2, end);
			rs = stmt.executeQuery();
			while (rs.next()) {
				row = new ChecksumTable();
				row.setCsid(rs.getString("CSID"));
				row.setChecksum(rs.getString("Checksum"));
				row.setLocation1(rs.getString("Location1"));
				row.setLocation2(rs.getString("Location2"));
				row.setFileSize(rs.getLong("FileSize"));
				row.setStatus(rs.getString("Status"));
				row.setIsInfected(rs.getInt("IsInfected"));
				row.setCount(rs.getLong("Count"));
				
				list.add(row);
			}
		} catch (SQLException e) {
			throw e;
		} finally {
			DBUtils.closeQuietly(stmt, rs);
		}
		return list;
	}

	/**
	 * Increase checksum reference counter
	 * 
	 * @param csid
	 * @return
	 * @throws SQLException
	 * @throws Exception
	 */
	public boolean increaseChecksumCounterByCSID(String csid) throws SQLException, Exception {
		PreparedStatement stmt = null;

		try {
			// The increment applies only to rows whose Status is '10'. The method returns false
			// both for an unknown CSID and for a row with any other status.
			stmt = getConnection().prepareStatement("UPDATE ChecksumTable SET Count = Count + 1 WHERE CSID = ? AND Status='10'");
			stmt.setString(1, csid);
			return (stmt.executeUpdate() > 0);
		} finally {
			DBUtils.close(stmt);
		}
	}

	/**
	 * Decrease checksum reference counter
	 * 
	 * @param csid
	 * @return
	 * @throws Exception
	 */
	public int decreaseChecksumCounterByCSIDs(List<Long> csid) throws Exception {
		int count = 0;
		List<Integer> rslist = new ArrayList<Integer>();
		// Unlike the increment, this decrement has no Status condition.
		String sql = "UPDATE ChecksumTable SET Count = Count - 1 WHERE CSID = ? ";		
		PreparedStatement stmt = null;
		ResultSet rs = null;

		try {
			long batchcount = 0;
			stmt = getConnection().prepareStatement(sql);
			for (Long row : csid) {
				stmt.setLong(1, row);
				stmt.addBatch();
				batchcount++;
				// Statements are sent in groups of 50. For example, 120 ids give batches of 50 and
				// 50, then the final 20 at the check below.
				if (batchcount >= 50) {
					LoggerManager.requestLog(getProgramKey(),"  executeBatch decreaseChecksumCounterByCSIDs " + batchcount);
					int[] result = stmt.executeBatch();
					rslist.addAll(Ints.asList(result));
					batchcount = 0;
				}
			}
			if (batchcount > 0) {
				LoggerManager.requestLog(getProgramKey(),"  executeBatch decreaseChecksumCounterByCSIDs " + batchcount);
				int[] result = stmt.executeBatch();
				rslist.addAll(Ints.asList(result));
			}

			// Sums the update counts the driver reports for each statement. An empty list runs no
			// batch and returns 0.
			for (Integer i : rslist) {
				count += i;
			}
		} catch (Exception e) {
			throw e;
		} finally {
			DBUtils.closeQuietly(stmt, rs);
		}
		return count;
	}

	/**
	 * Turns autocommit off on the shared connection while it runs and restores the previous
	 * setting afterwards.
	 */
	public List<Integer> removeChecksumTableRecords(List<Long> csids) throws Exception {
		// Saves the caller's autocommit mode before switching it off, so finally can put it back
		// even after a failure.
		boolean autoCommit = getConnection().getAutoCommit();
		getConnection().setAutoCommit(false);
		List<Integer> list = new ArrayList<Integer>();
		int result[];
		PreparedStatement stmt = null;
		try{
			stmt = getConnection().prepareStatement(DELETE_FROM_ChecksumTable);
			long batchcount = 0;
			for (int i=0; i < csids.size(); i++) {
				stmt.setLong(1, csids.get(i));
				stmt.addBatch();				
				batchcount++;
				// Each full batch of 50 deletes is committed before the next one starts. A later
				// failure therefore rolls back only the uncommitted batch, and earlier batches
				// stay deleted.
				if (batchcount >= 50) {					
					result = stmt.executeBatch();
					getConnection().commit();
					list.addAll(Ints.asList(result));					
					batchcount = 0;
				}				
			}
			
			if (batchcount > 0) {
				result = stmt.executeBatch();
				getConnection().commit();
				list.addAll(Ints.asList(result));
			}
		} catch (Exception e) {
			getConnection().rollback();
			throw e;
		} finally {
			DBUtils.close(stmt);
			getConnection().setAutoCommit(autoCommit);
		}
		// The result holds one update count per id, in input order.
		return list;
	}
	
	/**
	 * 刪除指定CSID的ChecksumTable資料
	 * 
	 * @param csid
	 * @return
	 * @throws Exception
	 */
	public boolean removeChecksum(long csid) throws Exception {
		// Returns true when at least one row with this CSID was deleted. It uses the connection's
		// current autocommit mode, with no commit of its own.
		PreparedStatement stmt = null;
		try {
			stmt = getConnection().prepareStatement(DELETE_FROM_ChecksumTable);
			stmt.setLong(1, csid);
			int iAffected = stmt.executeUpdate();
			return (iAffected > 0);
		} finally {
			DBUtils.close(stmt);
		}
	}

	/**
	 * Binds status first and csid second, and returns the number of rows changed, which is 0 for
	 * an unknown CSID.
	 */
	public int updateChecksumTableStatus(long csid, String status) throws Exception {
		
		PreparedStatement stmt = null;

		try {
			stmt = getConnection().prepareStatement(UPDATE_CHECKSUM_TABLE_SET_STATUS_WHERE_CSID);
			stmt.setString(1, status);
			stmt.setLong(2, csid);
			return stmt.executeUpdate();
		} finally {
			DBUtils.close(stmt);
		}
	}
	
	/**
	 * Overwrites Count only while the row's status still equals curstatus. It returns 0 if the
	 * status differs or the id is missing. Parameters are bound in the order count, csid, status.
	 */
	public int updateChecksumTable_Count_Status(long csid, long count,String curstatus) throws Exception {
		
		PreparedStatement stmt = null;

		try {
			stmt = getConnection().prepareStatement("Update ChecksumTable set Count=? where csid =? and Status=?");
			stmt.setLong(1, count);
			stmt.setLong(2, csid);
			stmt.setString(3, curstatus);
			return stmt.executeUpdate();
		} finally {
			DBUtils.close(stmt);
		}
	}

}
