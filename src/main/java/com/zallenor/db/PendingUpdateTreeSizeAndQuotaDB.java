/*
 * Reads and writes rows of the PendingUpdateTreeSizeAndQuota table, which the code addresses by
 * Account, Folderid and LastModifiedTime. The select methods pick rows with Status 0 or Status 10,
 * filter or order them by a LastModifiedTime string, and map each row into a
 * PendingUpdateTreeSizeAndQuota bean. The key fields of those beans then drive the single and
 * batched deletes and status updates. The inserts name only Account and Folderid (and IsReCal in
 * one variant), so the database fills the other columns. Every method uses the connection held by
 * DBObject and closes its own statement and result set.
 */
package com.zallenor.db;

import com.zallenor.core.LoggerManager;
import com.zallenor.impl.asynctreesize.bean.PendingUpdateTreeSizeAndQuota;
import com.zallenor.resource.DBObject;
import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class PendingUpdateTreeSizeAndQuotaDB extends DBObject {

	public PendingUpdateTreeSizeAndQuotaDB() throws Exception {

	}

	public PendingUpdateTreeSizeAndQuotaDB(Connection connection) {
		super(connection);
	}

	/**
	 * Builds a query for up to top rows with Status 0. A non-positive top becomes 500, so top=0
	 * yields "SELECT Top 500 ...". When needLastModifiedTime is true the SQL carries one ? that
	 * the caller must bind. The comparison is strict, so rows at exactly that time are excluded.
	 * Rows come in ascending LastModifiedTime order.
	 */
	private String getSelectSQL(int top, boolean needLastModifiedTime) {

		if (top <= 0) {
			top = 500;
		}

		StringBuilder sb = new StringBuilder("SELECT Top ");
		sb.append(top);
		sb.append(" * FROM dbo.PendingUpdateTreeSizeAndQuota (nolock) WHERE ");
		if (needLastModifiedTime) {
			sb.append(" LastModifiedTime > ? AND Status=0");
		} else {
			sb.append(" Status=0");
		}
		sb.append(" order by LastModifiedTime");
		return sb.toString();
	}

	/**
	 * Same default of 500 as getSelectSQL, but it matches Status 10 with an inclusive <= bound. It
	 * has no ORDER BY, so the database decides which rows make up the top N.
	 */
	private String getSelectSQL_finish(int top, boolean needLastModifiedTime) {

		if (top <= 0) {
			top = 500;
		}
		StringBuilder sb = new StringBuilder("SELECT Top ");
		sb.append(top);
		sb.append(" * FROM dbo.PendingUpdateTreeSizeAndQuota  (NOLOCK) WHERE ");
		if (needLastModifiedTime) {
			sb.append(" LastModifiedTime <= ? AND Status= 10");
		} else {
			sb.append(" Status= 10");
		}
		return sb.toString();
	}

	/**
	 * A null LastModifiedTime drops the time filter and binds nothing. Otherwise the string is
	 * bound as the only parameter, and the database compares it with the column. Each row fills
	 * all five bean fields. With no matches the method returns an empty list. An SQLException is
	 * rethrown after the finally block closes the statement and result set.
	 */
	public List<PendingUpdateTreeSizeAndQuota> getPendingUpdateTreeSizeAndQuota(int top, String LastModifiedTime)
			throws Exception {
		boolean needLastModifiedTime = (LastModifiedTime != null);
		List<PendingUpdateTreeSizeAndQuota> list = new ArrayList<PendingUpdateTreeSizeAndQuota>();
		String sql = getSelectSQL(top, needLastModifiedTime);
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			stmt = getConnection().prepareStatement(sql);
			if (needLastModifiedTime) {
				stmt.setString(1, LastModifiedTime);
			}
			rs = stmt.executeQuery();
			PendingUpdateTreeSizeAndQuota row = null;
			while (rs.next()) {
				row = new PendingUpdateTreeSizeAndQuota();
				row.setAccount(rs.getLong("Account"));
				row.setFolderid(rs.getLong("Folderid"));
				row.setLastModifiedTime(rs.getString("LastModifiedTime"));
				row.setStatus(rs.getInt("Status"));
				row.setIsReCal(rs.getInt("IsReCal"));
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
	 * Same flow as getPendingUpdateTreeSizeAndQuota, but it uses getSelectSQL_finish and fills
	 * only Account, Folderid and LastModifiedTime. Those are the fields that batchDelete and
	 * batchUpateStatus read. Status and IsReCal keep whatever the bean starts with.
	 */
	public List<PendingUpdateTreeSizeAndQuota> getPendingUpdateTreeSizeAndQuota_finish(int top, String LastModifiedTime)
			throws Exception {
		boolean needLastModifiedTime = (LastModifiedTime != null);
		List<PendingUpdateTreeSizeAndQuota> list = new ArrayList<PendingUpdateTreeSizeAndQuota>();
		String sql = getSelectSQL_finish(top, needLastModifiedTime);
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			stmt = getConnection().prepareStatement(sql);
			if (needLastModifiedTime) {
				stmt.setString(1, LastModifiedTime);
			}
			rs = stmt.executeQuery();
			PendingUpdateTreeSizeAndQuota row = null;
			while (rs.next()) {
				row = new PendingUpdateTreeSizeAndQuota();
				row.setAccount(rs.getLong("Account"));
				row.setFolderid(rs.getLong("Folderid"));
				row.setLastModifiedTime(rs.getString("LastModifiedTime"));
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
	 * Returns every Status 0 row at or before the given time, with no TOP limit and no ordering.
	 * The parameter is always bound. A null binds SQL NULL, and a comparison with NULL matches no
	 * row.
	 */
	public List<PendingUpdateTreeSizeAndQuota> getPendingUpdateTreeSizeAndQuota_before(String LastModifiedTime)
			throws Exception {
		List<PendingUpdateTreeSizeAndQuota> list = new ArrayList<PendingUpdateTreeSizeAndQuota>();
		String sql = "SELECT * FROM dbo.PendingUpdateTreeSizeAndQuota (nolock) WHERE LastModifiedTime <= ? AND Status=0 ";
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			stmt = getConnection().prepareStatement(sql);
			stmt.setString(1, LastModifiedTime);
			rs = stmt.executeQuery();
			PendingUpdateTreeSizeAndQuota row = null;
			while (rs.next()) {
				row = new PendingUpdateTreeSizeAndQuota();
				row.setAccount(rs.getLong("Account"));
				row.setFolderid(rs.getLong("Folderid"));
				row.setLastModifiedTime(rs.getString("LastModifiedTime"));
				row.setStatus(rs.getInt("Status"));
				row.setIsReCal(rs.getInt("IsReCal"));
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
	 * Returns true only when exactly one row is inserted. Any failure, such as a constraint
	 * violation, is printed and reported as false rather than thrown.
	 */
	public boolean intsert(long account, long folderid) {
		boolean changeok = false;
		PreparedStatement stmt = null;
		try {
			stmt = getConnection().prepareStatement("INSERT INTO  "
					+ "PendingUpdateTreeSizeAndQuota(Account,Folderid" + " )VALUES(?,?)");
			stmt.setLong(1, account);
			stmt.setLong(2, folderid);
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
	 * Same as intsert, but it also sets isrecal to 1. Those are the rows that
	 * getCount_PendingUpdateTreeSizeAndQuota_isrecal_nolock counts.
	 */
	public boolean intsert_isrecal(long account, long folderid) {
		boolean changeok = false;
		PreparedStatement stmt = null;
		try {
			stmt = getConnection().prepareStatement("INSERT INTO  "
					+ "PendingUpdateTreeSizeAndQuota(Account,Folderid,isrecal" + " )VALUES(?,?,1)");
			stmt.setLong(1, account);
			stmt.setLong(2, folderid);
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
	 * All three key columns must match. LastModifiedTime is compared as the bound string, so it
	 * should be the value the select methods read back. Returns true only when exactly one row is
	 * removed, and false on errors, which are printed.
	 */
	public boolean delete(long account, long folderid, String lastModifiedTime) {
		boolean changeok = false;
		PreparedStatement stmt = null;
		try {
			stmt = getConnection()
					.prepareStatement("DELETE FROM dbo.PendingUpdateTreeSizeAndQuota "
							+ "WHERE Account = ? AND Folderid = ? AND LastModifiedTime = ?");
			stmt.setLong(1, account);
			stmt.setLong(2, folderid);
			stmt.setString(3, lastModifiedTime);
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
	 * Reuses one prepared statement for every bean and queues one delete per bean. The queue is
	 * flushed whenever 500 are pending. For example, 1,203 beans run as batches of 500, 500 and
	 * 203. Exceptions propagate, and the statement is then closed with DBUtils.close.
	 */
	public int batchDelete(Vector<PendingUpdateTreeSizeAndQuota> vector) throws Exception {
		List<Integer> list = new ArrayList<Integer>();
		int count = 0;
		PreparedStatement stmt = null;
		try {
			stmt = getConnection()
					.prepareStatement("DELETE FROM dbo.PendingUpdateTreeSizeAndQuota "
							+ "WHERE Account = ? AND Folderid = ? AND LastModifiedTime = ?");
			long batchcount = 0;
			for (PendingUpdateTreeSizeAndQuota row : vector) {
				stmt.setLong(1, row.getAccount());
				stmt.setLong(2, row.getFolderid());
				stmt.setString(3, row.getLastModifiedTime());
				stmt.addBatch();
				batchcount++;
				// The counter resets after each flush, so no single executeBatch carries more than
				// 500 statements.
				if (batchcount >= 500) {
					LoggerManager.requestLog(getProgramKey(),
							new StringBuilder("  executeBatch PendingUpdateTreeSizeAndQuota ").append(batchcount)
									.toString());
					stmt.executeBatch();
					batchcount = 0;
				}
			}
			// Runs the remainder left after the last full batch. Without this step, the trailing
			// entries, such as the 203 in the example, would never execute.
			if (batchcount > 0) {
				LoggerManager.requestLog(getProgramKey(),
						new StringBuilder("  executeBatch PendingUpdateTreeSizeAndQuota ").append(batchcount)
								.toString());
				stmt.executeBatch();
			}
			for (Integer i : list) {
				count += i;
			}
		} catch (Exception e) {
			throw e;
		} finally {
			DBUtils.close(stmt);
		}
		return count;
	}

	/**
	 * Same batching as batchDelete, with the given status bound on every entry. Each bean's key
	 * selects the row to change, and 500 entries go per executeBatch.
	 */
	public int batchUpateStatus(Vector<PendingUpdateTreeSizeAndQuota> vector, int status) throws Exception {
		List<Integer> list = new ArrayList<Integer>();
		int count = 0;
		PreparedStatement stmt = null;
		try {
			stmt = getConnection()
					.prepareStatement("UPDATE PendingUpdateTreeSizeAndQuota SET Status= ?"
							+ " WHERE Account = ? AND Folderid = ? AND LastModifiedTime = ?");
			long batchcount = 0;
			for (PendingUpdateTreeSizeAndQuota row : vector) {
				stmt.setInt(1, status);
				stmt.setLong(2, row.getAccount());
				stmt.setLong(3, row.getFolderid());
				stmt.setString(4, row.getLastModifiedTime());
				stmt.addBatch();
				batchcount++;
				if (batchcount >= 500) {
					LoggerManager.requestLog(getProgramKey(),
							new StringBuilder("  executeBatch PendingUpdateTreeSizeAndQuota ").append(batchcount)
									.toString());
					stmt.executeBatch();
					batchcount = 0;
				}
			}
			if (batchcount > 0) {
				LoggerManager.requestLog(getProgramKey(),
						new StringBuilder("  executeBatch batchUpateStatus ").append(batchcount).toString());
				stmt.executeBatch();
			}
			for (Integer i : list) {
				count += i;
			}
		} catch (Exception e) {
			throw e;
		} finally {
			DBUtils.close(stmt);
		}
		return count;
	}

	/**
	 * Single-row form of batchUpateStatus. Returns true only when exactly one row changes, and
	 * false, after printing the error, on any failure.
	 */
	public boolean updateStatus(long account, long folderid, String lastModifiedTime, int status) {
		boolean changeok = false;
		PreparedStatement stmt = null;
		try {
			stmt = getConnection()
					.prepareStatement("UPDATE PendingUpdateTreeSizeAndQuota SET Status=? WHERE Account = ? AND Folderid = ? AND LastModifiedTime = ?");

			stmt.setInt(1, status);
			stmt.setLong(2, account);
			stmt.setLong(3, folderid);
			stmt.setString(4, lastModifiedTime);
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
	 * Counts Status 0 rows with IsReCal=1 at or before time. COUNT returns one row even when
	 * nothing matches, so the result is 0 in that case.
	 */
	public long getCount_PendingUpdateTreeSizeAndQuota_isrecal_nolock(String time) throws Exception {
		String sql = "SELECT count(account) as cc FROM dbo.PendingUpdateTreeSizeAndQuota  (nolock) where  "
				+ "LastModifiedTime <= ? and Status=0 and IsReCal=1";
		PreparedStatement stmt = null;
		ResultSet rs = null;
		long count = 0;
		try {
			stmt = getConnection().prepareStatement(sql);
			stmt.setString(1, time);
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
