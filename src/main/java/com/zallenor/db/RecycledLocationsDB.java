/*
 * Writes rows to RecycledLocations. Each row is stamped with the database's getDate() and holds
 * two location strings and an IsFolder value. insertFolder batches one row per FileDiffTrunkTable
 * bean with IsFolder fixed at 1. save writes a single row with a flag the caller chooses.
 */
package com.zallenor.db;

import com.zallenor.bean.FileDiffTrunkTable;
import com.zallenor.core.LoggerManager;
import com.zallenor.resource.DBObject;
import com.zallenor.utils.DBUtils;
import com.google.common.primitives.Ints;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.List;

public class RecycledLocationsDB extends DBObject {
	/**
	 * String flag values meant for save's isFolder argument.
	 */
	public static final String IsFolder = "1";
	public static final String IsFile = "0";

	private static final String Insert = "INSERT INTO RecycledLocations ([Time],Location1,Location2,IsFolder) VALUES(getDate(),?,?,1)";

	private static final String InsertRecycledLocations = "INSERT INTO RecycledLocations ([Time],Location1,Location2,IsFolder) VALUES(getDate(),?,?,?)";

	public RecycledLocationsDB() {

	}

	public RecycledLocationsDB(Connection connection) {
		super(connection);
	}

	/**
	 * Queues one insert per bean and flushes every 50. Each executeBatch result array is appended
	 * to rslist, and the per-statement counts are summed. For example, 120 beans run as 50, 50 and
	 * 20, giving 120 when every statement reports 1. An empty list executes nothing and returns 0.
	 */
	public int insertFolder(List<FileDiffTrunkTable> fileDiffTrunkTable) throws Exception {
		List<Integer> rslist = new ArrayList<Integer>();
		int totalcount = 0;
		String sql = Insert;
		PreparedStatement stmt = null;
		long batchcount = 0;
		try {
			stmt = getConnection().prepareStatement(sql);
			for (FileDiffTrunkTable row : fileDiffTrunkTable) {
				stmt.setString(1, row.getTrunkFolderPath1());
				stmt.setString(2, row.getTrunkFolderPath2());
				stmt.addBatch();
				batchcount++;
				if (batchcount >= 50) {

					LoggerManager.requestLog(getProgramKey(),
							new StringBuilder("  executeBatch RecycledLocations ").append(batchcount).toString());
					int[] result = stmt.executeBatch();
					rslist.addAll(Ints.asList(result));
					batchcount = 0;
				}
			}
			if (batchcount > 0) {

				LoggerManager.requestLog(getProgramKey(),
						new StringBuilder("  executeBatch RecycledLocations ").append(batchcount).toString());
				int[] result = stmt.executeBatch();
				rslist.addAll(Ints.asList(result));
			}
			for (int _result : rslist) {
				totalcount += _result;
			}
		} catch (Exception e) {
			throw e;
		} finally {
			DBUtils.closeQuietly(stmt);
		}
		return totalcount;
	}

	/**
	 * Returns the executeUpdate count for the single insert. Exceptions propagate after the
	 * statement is closed.
	 */
	public int save(String location1, String location2, String isFolder) throws Exception {
		int totalcount = 0;
		String sql = InsertRecycledLocations;
		PreparedStatement stmt = null;
		try {
			stmt = getConnection().prepareStatement(sql);
			stmt.setString(1, location1);
			stmt.setString(2, location2);
			stmt.setString(3, isFolder);
			totalcount = stmt.executeUpdate();
		} catch (Exception e) {
			throw e;
		} finally {
			DBUtils.closeQuietly(stmt);
		}
		return totalcount;
	}

}
