/*
 * Maintains the PendingUpdateWokrerState table, whose rows are addressed by Workerid and carry
 * Workingtime, Type, Message and ID strings. The write methods catch every error, print it and
 * return false. The read methods rethrow SQLException. All of them use the DBObject connection.
 */
package com.zallenor.db;

import com.zallenor.bean.PendingUpdateWokrerStateBean;
import com.zallenor.resource.DBObject;
import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class PendingUpdateWokrerStateDB extends DBObject {

	public PendingUpdateWokrerStateDB() throws Exception {

	}

	public PendingUpdateWokrerStateDB(Connection connection) {
		super(connection);
	}

	/**
	 * Returns true when at least one row was deleted. An already empty table therefore gives
	 * false, just as a failure does.
	 */
	public boolean clearall() {
		boolean changeok = false;
		PreparedStatement stmt = null;
		try {
			stmt = getConnection().prepareStatement("DELETE FROM dbo.PendingUpdateWokrerState ");
			int rc = stmt.executeUpdate();
			changeok = (rc >= 1);
		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			DBUtils.closeQuietly(stmt);
		}
		return changeok;
	}

	/**
	 * Deletes every row for the given Workerid. Returns false when none exist or on error.
	 */
	public boolean clear(String id) {
		boolean changeok = false;
		PreparedStatement stmt = null;
		try {
			stmt = getConnection().prepareStatement("DELETE FROM dbo.PendingUpdateWokrerState WHERE Workerid=?");
			stmt.setString(1, id);
			int rc = stmt.executeUpdate();
			changeok = (rc >= 1);
		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			DBUtils.closeQuietly(stmt);
		}
		return changeok;
	}

	/**
	 * Binds the five bean fields as strings in column order. Returns true only when exactly one
	 * row is inserted.
	 */
	public boolean insert(PendingUpdateWokrerStateBean state) {
		boolean changeok = false;
		PreparedStatement stmt = null;
		try {
			stmt = getConnection().prepareStatement("INSERT INTO  "
					+ "PendingUpdateWokrerState(Workerid,Workingtime,Type,Message,ID) " + "VALUES (?,?,?,?,?)");

			stmt.setString(1, state.getWorkerid());
			stmt.setString(2, state.getWorkingtime());
			stmt.setString(3, state.getType());
			stmt.setString(4, state.getMessage());
			stmt.setString(5, state.getId());
			int rc = stmt.executeUpdate();
			changeok = (rc == 1);
		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			DBUtils.closeQuietly(stmt);
		}
		return changeok;
	}

	/**
	 * Workerid appears in the WHERE clause, so it is bound last as the fifth parameter. Returns
	 * true only when exactly one row changes. It gives false both when no row has that Workerid
	 * and when several do.
	 */
	public boolean update(PendingUpdateWokrerStateBean state) {
		boolean changeok = false;
		PreparedStatement stmt = null;
		try {
			stmt = getConnection().prepareStatement(
					"UPDATE PendingUpdateWokrerState SET  Workingtime=?,Type=?,Message=?,ID=? WHERE Workerid=?");

			stmt.setString(1, state.getWorkingtime());
			stmt.setString(2, state.getType());
			stmt.setString(3, state.getMessage());
			stmt.setString(4, state.getId());
			stmt.setString(5, state.getWorkerid());
			int rc = stmt.executeUpdate();
			changeok = (rc == 1);
		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			DBUtils.closeQuietly(stmt);
		}
		return changeok;
	}

	private static String GETALL = "SELECT Workerid FROM dbo.PendingUpdateWokrerState (nolock)";

	/**
	 * Returns the Workerid of every row, in no guaranteed order. The list is empty when the table
	 * has no rows.
	 */
	public List<String> getAllWorkerid() throws Exception {
		List<String> list = new ArrayList<String>();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			stmt = getConnection().prepareStatement(GETALL);
			rs = stmt.executeQuery();

			while (rs.next()) {
				list.add(rs.getString("Workerid"));
			}
		} catch (SQLException e) {
			throw e;
		} finally {
			DBUtils.closeQuietly(stmt, rs);
		}
		return list;
	}

	/**
	 * COUNT always yields one row, so the result is 0 for an empty table.
	 */
	public long getCount_PendingUpdateWokrerState_nolock() throws Exception {
		String sql = "SELECT count(Workerid) as cc FROM dbo.PendingUpdateWokrerState  (nolock)";
		PreparedStatement stmt = null;
		ResultSet rs = null;
		long count = 0;
		try {
			stmt = getConnection().prepareStatement(sql);
			rs = stmt.executeQuery();
			if (rs.next()) {
				count = rs.getLong("cc");
			}
		} catch (SQLException e) {
			throw e;
		} finally {
			DBUtils.closeQuietly(stmt, rs);
		}

		return count;
	}

}
