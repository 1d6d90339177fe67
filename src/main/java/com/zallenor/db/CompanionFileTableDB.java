/*
 * Reads and deletes CompanionFileTable rows. getMaxMinId gives the OrigFileId bounds,
 * getCompanionFiles reads rows in an inclusive id window without locking, and removeCompanionFile
 * deletes by OrigFileId and Type. Each method prepares a statement on the DBObject connection and
 * closes it in finally, letting SQL errors propagate.
 */
package com.zallenor.db;

import com.zallenor.bean.CompanionFile;
import com.zallenor.resource.DBObject;
import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CompanionFileTableDB extends DBObject {

	private static final String GET_MAX_Min_ID_NOLOCK = "SELECT min(OrigFileId) as minid, max(OrigFileId)  as maxid FROM dbo.CompanionFileTable with (nolock) ";
	private static final String GET_CompanionFiles = "SELECT  OrigFileId,Type,IsOrigFile,Location1,Location2,LastAccessTime FROM dbo.CompanionFileTable (NOLOCK) WHERE OrigFileId >= ? AND OrigFileId <= ?";
	private static final String DELETE_FROM_CHECKSUM_TABLE_WHERE_OrigFileId_TYPE = "DELETE FROM dbo.CompanionFileTable WHERE OrigFileId = ? and Type = ?";

	public CompanionFileTableDB() {
	}

	public CompanionFileTableDB(Connection connection) {
		super(connection);
	}

	/*取得CompanionFileTable最小與最大Id*/
	public ArrayList<Long> getMaxMinId() throws Exception {
		ArrayList<Long> list = new ArrayList<Long>();
		String sql = GET_MAX_Min_ID_NOLOCK;
		PreparedStatement stmt = null;
		ResultSet rs = null;

		try {
			stmt = getConnection().prepareStatement(sql);
			rs = stmt.executeQuery();
			if (rs.next()) {
				list.add(rs.getLong("minid"));
				list.add(rs.getLong("maxid"));
			}
		} catch (SQLException e) {
			throw e;
		} finally {
			DBUtils.closeQuietly(stmt, rs);
		}
		return list;
	}
	
	/*取得Id範圍內的CompanionFileTable數據*/
	public List<CompanionFile> getCompanionFiles(long start, long end) throws Exception {		
		List<CompanionFile> list = new ArrayList<CompanionFile>();
		String sql = GET_CompanionFiles;
		PreparedStatement stmt = null;
		ResultSet rs = null;

		try {
			stmt = getConnection().prepareStatement(sql);			
			stmt.setLong(1, start);
			stmt.setLong(2, end);			
			rs = stmt.executeQuery();
			CompanionFile row = null;
			// OrigFileId is read back as a string even though the range is bound as longs.
			// LastAccessTime stays a Timestamp and is null when the column is NULL.
			while (rs.next()) {
				row = new CompanionFile();
				row.setOrigFileId(rs.getString("OrigFileId"));
				row.setType(rs.getString("Type"));
				row.setIsOrigFile(rs.getString("IsOrigFile"));
				row.setLocation1(rs.getString("Location1"));
				row.setLocation2(rs.getString("Location2"));
				row.setLastAccessTime(rs.getTimestamp("LastAccessTime"));
				
				list.add(row);
			}
		} catch (SQLException e) {
			throw e;
		} finally {
			DBUtils.closeQuietly(stmt, rs);
		}
		return list;
	}
	
	/*刪除CompanionFileTable數據*/
	public void removeCompanionFile(String id,String type) throws Exception {		
		PreparedStatement stmt = null;
		try{
			stmt = getConnection().prepareStatement(
					DELETE_FROM_CHECKSUM_TABLE_WHERE_OrigFileId_TYPE);
			stmt.setString(1, id);
			stmt.setString(2, type);
			// The update count is discarded, so deleting an id and type pair that does not exist
			// completes without any signal.
			stmt.executeUpdate();
		}finally {
			DBUtils.close(stmt);
		}
	}
	

}
