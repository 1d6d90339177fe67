/*
 * Keeps ChecksumTable rows, keyed by checksum, file size and an optional storage type, each
 * holding a reference Count and a two-character status. Rows are inserted with Count 1 and, by
 * default, the initial status, while the lookups return only rows with the authentication status
 * and a Count above zero, so a new row stays invisible to them until its status is updated.
 * Counters go up and down by CSID, by checksum key, or for a batch of an account's files. Every
 * operation comes as a pair: one overload borrows a connection from ConnectionUtil and closes it,
 * the other uses the caller's connection.
 */
package net.obmevia.dao.omnistore;

import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import net.obmevia.dao.omnistore.modal.ChecksumTable;

public class ChecksumTableDAO 
{
	/**
	 * Status codes stored in the Status column; only the authentication code makes a row visible
	 * to isChecksumExisted and findChecksum.
	 */
	public static final String CHECKSUM_STATUS_INITIAL = "00";
	public static final String CHECKSUM_STATUS_AUTHENTICATION = "10";
	public static final String CHECKSUM_STATUS_ERROR = "99";
	
	/**
	 * Public base query that findChecksum extends with a StorageType clause; its three parameters
	 * are checksum, file size and status.
	 */
	public final static String GET_CHECKSUM_BY_CHECKSUM_SIZE_STATUS = "SELECT * FROM ChecksumTable WHERE [Checksum] = ? AND FileSize = ? AND [Status] = ? AND [Count] > 0 ";
	
	/**
	 * Count is fixed at 1 in the statement, so the first reference is counted at insert time; the
	 * seven parameters run checksum, size, the two locations, infected flag, status, storage type.
	 */
	private final static String INSERT_CHECKSUM = "INSERT INTO ChecksumTable ([Checksum],[FileSize],[Location1],[Location2],[IsInfected],[Count],[Status],[StorageType]) VALUES (?,?,?,?,?,1,?,?)";
	
	public static boolean isChecksumExisted(long fileSize, String checksum, Integer storageType)
	throws SQLException
	{		
		Connection conn = null;
		try
		{
			conn = ConnectionUtil.getConnection();
			return isChecksumExisted(fileSize, checksum, storageType, conn);
		}
		finally
		{
			DBUtils.close(conn);
		}            	              
	}
	
	public static boolean isChecksumExisted(long fileSize, String checksum, Integer storageType, Connection conn)
	throws SQLException
	{		
		PreparedStatement stmt = null;
		ResultSet rset = null;
		boolean isExisted = false;
		// A null storage type switches the clause to IS NULL, because comparing with = against
		// NULL matches no row in SQL; the fourth parameter is then not bound.
		boolean useStorageType = storageType != null;
		String sql = "SELECT COUNT(*) AS Cnt FROM ChecksumTable WHERE [Checksum] = ? AND FileSize = ? AND [Status] = ? AND [Count] > 0 " +
					  (useStorageType ? " AND StorageType = ?" : " AND StorageType IS NULL");
		try
		{
			int i = 0;
			stmt = conn.prepareStatement(sql);
			stmt.setString(++i, checksum);
			stmt.setLong(++i, fileSize);
			stmt.setString(++i, CHECKSUM_STATUS_AUTHENTICATION);
			
			if (useStorageType) {
				stmt.setInt(++i, storageType.intValue());
			}
			
			rset = stmt.executeQuery();
			
			// COUNT(*) returns one row even when nothing matches, so false comes from a count of
			// zero.
			if (rset != null && rset.next()) {
				isExisted = rset.getLong("Cnt") > 0;
			}
		}
		finally
		{
			DBUtils.close(stmt, rset);
		}            
		
		return isExisted;
	}
	
	public static ChecksumTable findChecksum(long fileSize, String checksum, Integer storageType)
	throws SQLException
	{		
		Connection conn = null;
		try
		{
			conn = ConnectionUtil.getConnection();
			return findChecksum(fileSize, checksum, storageType, conn);
		}
		finally
		{
			DBUtils.close(conn);
		}            	              
	}
	
	public static ChecksumTable findChecksum(long fileSize, String checksum, Integer storageType, Connection conn)
	throws SQLException
	{		
		PreparedStatement stmt = null;
		ResultSet rset = null;
		ChecksumTable ct = null;
		boolean useStorageType = storageType != null;
		
		try
		{
			int i = 0;
			String sql = GET_CHECKSUM_BY_CHECKSUM_SIZE_STATUS + 
						  (useStorageType ? " AND StorageType = ?" : " AND StorageType IS NULL");
			stmt = conn.prepareStatement(sql);
			stmt.setString(++i, checksum);
			stmt.setLong(++i, fileSize);
			stmt.setString(++i, CHECKSUM_STATUS_AUTHENTICATION);
			
			if (useStorageType) {
				stmt.setInt(++i, storageType.intValue());
			}
			
			rset = stmt.executeQuery();
			
			// Only the first matching row becomes a ChecksumTable; further rows for the same key
			// are ignored, and no row gives null.
			if (rset != null && rset.next()) {
				ct = new ChecksumTable(rset);
			}
		}
		finally
		{
			DBUtils.close(stmt, rset);
		}            
		
		return ct;
	}
	
	public static Long insertChecksum(ChecksumTable cs)
	throws SQLException
	{
		return insertChecksum(cs, CHECKSUM_STATUS_INITIAL);
	}
	
	public static Long insertChecksum(ChecksumTable cs, String status)
	throws SQLException
	{
		Connection conn = null;
		try
		{
			conn = ConnectionUtil.getConnection();
			return insertChecksum(cs, status, conn);
		}
		finally
		{
			DBUtils.close(conn);
		}         
	}
	
	public static Long insertChecksum(ChecksumTable cs, Connection conn)
	throws SQLException
	{
		return insertChecksum(cs, CHECKSUM_STATUS_INITIAL, conn);
	}
	
	public static Long insertChecksum(ChecksumTable cs, String status, Connection conn)
	throws SQLException
	{
		PreparedStatement stmt = null;
		ResultSet rset = null;
		Long csid = null;
		
		try
		{			
			int i = 0;
			// RETURN_GENERATED_KEYS lets the new CSID be read back through getGeneratedKeys after
			// the insert.
			stmt = conn.prepareStatement(INSERT_CHECKSUM, Statement.RETURN_GENERATED_KEYS);
			stmt.setString(++i, cs.getChecksum());
			stmt.setLong(++i, cs.getFileSize());
			stmt.setString(++i, cs.getLocation1());
			stmt.setString(++i, cs.getLocation2());
			stmt.setBoolean(++i, cs.isInfected());
			stmt.setString(++i, status);
			stmt.setObject(++i, cs.getStorageType());
			stmt.executeUpdate();
			rset = stmt.getGeneratedKeys();
			
			// An insert that yields no key is reported as SQLException instead of returning null,
			// so a returned value carries the new CSID.
			if(!rset.next())
			{
				throw new SQLException("Fetch CSID fail!");
			}
			
			csid = Long.valueOf(rset.getLong(1));
		}
		finally
		{
			DBUtils.close(stmt, rset);            
		}
		
		return csid;
	}
	
	public static boolean increaseChecksumCounterByCSID(long csid)
	throws SQLException
	{
		Connection conn = null;
		try
		{
			conn = ConnectionUtil.getConnection();
			return increaseChecksumCounterByCSID(csid, conn);
		}
		finally
		{
			DBUtils.close(conn);
		}         
	}
	
	public static boolean increaseChecksumCounterByCSID(long csid, Connection conn)
	throws SQLException
	{
		PreparedStatement stmt = null;		
		
		try
		{
			// True when at least one row has this CSID; false means the id was not found.
			stmt = conn.prepareStatement("UPDATE [ChecksumTable] SET [Count] = [Count] + 1 WHERE [CSID] = ?");
			stmt.setLong(1, csid);
			return stmt.executeUpdate() > 0;
		}
		finally
		{
			DBUtils.close(stmt);
		}     
	}
	
	public static boolean increaseChecksumCounterByChecksum(String checksum, long fileSize, Integer storageType)
	throws SQLException
	{
		Connection conn = null;
		try
		{
			conn = ConnectionUtil.getConnection();
			return increaseChecksumCounterByChecksum(checksum, fileSize, storageType, conn);
		}
		finally
		{
			DBUtils.close(conn);
		}         
	}
	
	public static boolean increaseChecksumCounterByChecksum(String checksum, long fileSize, Integer storageType, Connection conn)
	throws SQLException
	{
		PreparedStatement stmt = null;		
		boolean useStorageType = storageType != null;
		// Unlike the lookups, this ignores Status and Count, so every row with the same checksum,
		// size and storage type is incremented, whatever its state.
		String sql = "UPDATE [ChecksumTable] SET [Count] = [Count] + 1 WHERE [Checksum] = ? AND [FileSize] = ?" +
		             (useStorageType ? " AND StorageType = ?" : " AND StorageType IS NULL");
		try
		{
			stmt = conn.prepareStatement(sql);
			stmt.setString(1, checksum);
			stmt.setLong(2, fileSize);
			
			if (useStorageType) {
				stmt.setInt(3, storageType.intValue());
			}
			
			return stmt.executeUpdate() > 0;
		}
		finally
		{
			DBUtils.close(stmt);
		}     
	}
	
	public static boolean decreaseChecksumCounterByCSID(long csid)
	throws SQLException
	{
		Connection conn = null;
		try
		{
			conn = ConnectionUtil.getConnection();
			return decreaseChecksumCounterByCSID(csid, conn);
		}
		finally
		{
			DBUtils.close(conn);
		}         
	}
	
	public static boolean decreaseChecksumCounterByCSID(long csid, Connection conn)
	throws SQLException
	{
		PreparedStatement stmt = null;		
		
		try
		{
			// Once Count is 0 or less the row no longer passes the Count > 0 filter of the
			// lookups.
			stmt = conn.prepareStatement("UPDATE [ChecksumTable] SET [Count] = [Count] - 1 WHERE [CSID] = ?");
			stmt.setLong(1, csid);
			return stmt.executeUpdate() > 0;
		}
		finally
		{
			DBUtils.close(stmt);
		}     
	}
	
	public static void decreaseChecksumCounterByFileList(long account, String[] id)
	throws SQLException
	{
		Connection conn = null;
		try
		{
			conn = ConnectionUtil.getConnection();
			decreaseChecksumCounterByFileList(account, id, conn);
		}
		finally
		{
			DBUtils.close(conn);
		}
	}
	
	public static void decreaseChecksumCounterByFileList(long account, String[] id, Connection conn)
	throws SQLException
	{
		PreparedStatement stmt = null;
		String allFileID = "";
		
		try
		{
			int i = 0;
			
			allFileID = makeInSQL(id.length);			
			
			// Subtracts, from each checksum row, how many of the given files of this account point
			// at it: the inner query counts undeleted files per CSID and the join applies each
			// count once. Example: ids 5, 6 and 8, where 5 and 6 share CSID 40 and 8 has CSID 41,
			// lower CSID 40 by 2 and CSID 41 by 1.
			stmt = conn.prepareStatement(
					"UPDATE cst SET cst.count=cst.count-fl.csidcount " +	
					"FROM ChecksumTable cst " +
					"INNER JOIN (select csid,count(csid) as csidcount from userfiletable where account=? and CSID is not NULL and isdeleted=0 and" + allFileID);
			// The account binds first, then each file id as a string in array order, matching the
			// placeholders from makeInSQL.
			stmt.setLong(++i, account);
			
			for(String s : id)
			{
				stmt.setString(++i, s);
			}
			
			stmt.executeUpdate();
		}
		finally
		{
			DBUtils.close(stmt);
		}		
	}
	
    /**
     * Builds the tail of the statement in decreaseChecksumCounterByFileList rather than a general
     * IN list: it also closes the subquery and adds the join. For count 3 it gives " fileid
     * in(?,?,?) GROUP BY csid) fl ON cst.CSID = fl.CSID"; the leading space separates it from the
     * preceding "and".
     */
    public static String makeInSQL(int count) 
    {
        StringBuilder sb = new StringBuilder(" fileid in(");
        for (int i = 0; i < count; i++) 
        {
            sb.append('?');
            if ((i+1)<count) sb.append(',');
        }
        sb.append(") GROUP BY csid) fl ON cst.CSID = fl.CSID");
        return sb.toString();
    }	
	
	public static boolean decreaseChecksumCounterByChecksum(String checksum, long fileSize, Integer storageType)
	throws SQLException
	{
		Connection conn = null;
		try
		{
			conn = ConnectionUtil.getConnection();
			return decreaseChecksumCounterByChecksum(checksum, fileSize, storageType, conn);
		}
		finally
		{
			DBUtils.close(conn);
		}         
	}
	
	public static boolean decreaseChecksumCounterByChecksum(String checksum, long fileSize, Integer storageType, Connection conn)
	throws SQLException
	{
		PreparedStatement stmt = null;
		boolean useStorageType = storageType != null;
		// Like the increment by checksum, this ignores Status and Count and touches every row with
		// the key.
		String sql = "UPDATE [ChecksumTable] SET [Count] = [Count] - 1 WHERE [Checksum] = ? AND [FileSize] = ?" +
		             (useStorageType ? " AND StorageType = ?" : " AND StorageType IS NULL");
		
		try
		{
			stmt = conn.prepareStatement(sql);
			stmt.setString(1, checksum);
			stmt.setLong(2, fileSize);
			
			if (useStorageType) {
				stmt.setInt(3, storageType.intValue());
			}
			
			return stmt.executeUpdate() > 0;
		}
		finally
		{
			DBUtils.close(stmt);
		}     
	}
	
	public static boolean updateChecksumStatusByCSID(long csid, String status)
	throws SQLException
	{
		Connection conn = null;
		try
		{
			conn = ConnectionUtil.getConnection();
			return updateChecksumStatusByCSID(csid, status, conn);
		}
		finally
		{
			DBUtils.close(conn);
		}         
	}
	
	public static boolean updateChecksumStatusByCSID(long csid, String status, Connection conn)
	throws SQLException
	{
		PreparedStatement stmt = null;		
		
		try
		{
			stmt = conn.prepareStatement("UPDATE [ChecksumTable] SET [Status] = ? WHERE [CSID] = ?");
			stmt.setString(1, status);
			stmt.setLong(2, csid);
			return stmt.executeUpdate() > 0;
		}
		finally
		{
			DBUtils.close(stmt);
		}     
	}
	
	public static boolean updateChecksumStatusByChecksum(String checksum, long fileSize, String status, Integer storageType)
	throws SQLException
	{
		Connection conn = null;
		try
		{
			conn = ConnectionUtil.getConnection();
			return updateChecksumStatusByChecksum(checksum, fileSize, status, storageType, conn);
		}
		finally
		{
			DBUtils.close(conn);
		}         
	}
	
	public static boolean updateChecksumStatusByChecksum(String checksum, long fileSize, String status, Integer storageType, Connection conn)
	throws SQLException
	{
		PreparedStatement stmt = null;		
		boolean useStorageType = storageType != null;
		// Status is bound first here, so the checksum key parameters start at index 2 and the
		// storage type, when given, sits at 4.
		String sql = "UPDATE [ChecksumTable] SET [Status] = ? WHERE [Checksum] = ? AND [FileSize] = ?" +
  	                 (useStorageType ? " AND StorageType = ?" : " AND StorageType IS NULL");		
		
		try
		{
			stmt = conn.prepareStatement(sql);
			stmt.setString(1, status);
			stmt.setString(2, checksum);
			stmt.setLong(3, fileSize);
			
			if (useStorageType) {
				stmt.setInt(4, storageType.intValue());
			}
			
			return stmt.executeUpdate() > 0;
		}
		finally
		{
			DBUtils.close(stmt);
		}     
	}
}
