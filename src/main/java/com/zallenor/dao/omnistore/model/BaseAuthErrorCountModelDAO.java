/*
 * Maps the AuthErrorCount table, keyed by a string UserId, to AuthErrorCountModel objects. It
 * offers insert, update, list, delete and lookup, plus a bulk delete driven by LastAccessTime. One
 * shared DAO is created lazily from ConnectionFactory.getInstance(). Methods without a connection
 * parameter borrow one from the factory, forward it to the overload that takes a connection or to
 * the model, and close it in finally. Overloads that take a connection leave it open for the
 * caller.
 */
package com.zallenor.dao.omnistore.model;

import com.zallenor.utils.DBUtils;
import com.zallenor.utils.jdbc.ConnectionFactory;

import java.sql.SQLException;
import java.util.List;

public class BaseAuthErrorCountModelDAO {
	/** Singleton instance */
	private static BaseAuthErrorCountModelDAO _instance;

	/**
	 * Returns the singleton instance of the DAO
	 * 
	 * @return Returns the singleton instance of the DAO
	 */
	public static BaseAuthErrorCountModelDAO getInstance() {
		// Only the first call builds the DAO; every later call returns that same object.
		if (_instance == null) {
			ConnectionFactory connFactory = ConnectionFactory.getInstance();
			_instance = new BaseAuthErrorCountModelDAO(connFactory);
		}
		return _instance;
	}

	private ConnectionFactory connFactory;

	protected BaseAuthErrorCountModelDAO(ConnectionFactory connFactory) {
		this.connFactory = connFactory;
	}

	protected java.sql.Connection getConnection() throws SQLException {
		return connFactory.getConnection();
	}

	public int insert(AuthErrorCountModel model) throws SQLException {
		java.sql.Connection conn = null;
		try {
			conn = getConnection();
			return model.insert(conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}

	/**
	 * Runs on the caller's connection and does not close it, so the insert can be combined with
	 * other statements on that connection.
	 */
	public int insert(java.sql.Connection conn, AuthErrorCountModel model)
			throws SQLException {
		return model.insert(conn);
	}

	public int update(AuthErrorCountModel model) throws SQLException {
		java.sql.Connection conn = null;
		try {
			conn = getConnection();
			return model.update(conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}

	public int update(java.sql.Connection conn, AuthErrorCountModel model)
			throws SQLException {
		return model.update(conn);
	}

	public List<AuthErrorCountModel> selectAll() throws SQLException {
		java.sql.Connection conn = null;
		try {
			conn = getConnection();
			return selectAll(conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}

	public List<AuthErrorCountModel> selectAll(java.sql.Connection conn)
			throws SQLException {
		java.sql.PreparedStatement stmt = null;
		java.sql.ResultSet rset = null;
		try {
			stmt = conn.prepareStatement("select * from AuthErrorCount");
			rset = stmt.executeQuery();
			List<AuthErrorCountModel> list = new java.util.LinkedList<AuthErrorCountModel>();
			while (rset.next()) {
				// Builds one model per returned row; with no rows the list is empty rather than
				// null.
				list.add(new AuthErrorCountModel(rset));
			}
			return list;
		} finally {
			DBUtils.closeQuietly(stmt, rset);
		}
	}

	public int delete(String UserId) throws SQLException {
		java.sql.Connection conn = null;
		try {
			conn = getConnection();
			return delete(conn, UserId);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}

	public int delete(java.sql.Connection conn, String UserId)
			throws SQLException {
		java.sql.PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement("DELETE FROM AuthErrorCount WHERE UserId=?");
			int i = 1;
			// The key here is a string, so it is bound with setString. The result is the number of
			// rows removed, 0 when the UserId is absent.
			stmt.setString(i++, UserId);
			return stmt.executeUpdate();
		} finally {
			DBUtils.closeQuietly(stmt);
		}
	}

	public int delete(AuthErrorCountModel model) throws SQLException {
		java.sql.Connection conn = null;
		try {
			conn = getConnection();
			return model.delete(conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}

	public int delete(java.sql.Connection conn, AuthErrorCountModel model)
			throws SQLException {
		return model.delete(conn);
	}

	public AuthErrorCountModel findByPrimaryKey(String UserId)
			throws SQLException {
		java.sql.Connection conn = null;
		try {
			conn = getConnection();
			return findByPrimaryKey(conn, UserId);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}

	public AuthErrorCountModel findByPrimaryKey(java.sql.Connection conn,
			String UserId) throws SQLException {
		java.sql.PreparedStatement stmt = null;
		java.sql.ResultSet rset = null;
		try {
			stmt = conn.prepareStatement("SELECT * FROM AuthErrorCount WHERE UserId=?");
			int i = 1;
			stmt.setString(i++, UserId);
			rset = stmt.executeQuery();
			// Returns null for an unknown UserId; otherwise it builds the model from the first row
			// only.
			if (!rset.next()) {
				return null;
			}
			return new AuthErrorCountModel(rset);
		} finally {
			DBUtils.closeQuietly(stmt, rset);
		}
	}

	/**
	 * Forwards to the connection-taking overload, which deletes AuthErrorCount rows by
	 * LastAccessTime and returns how many were removed.
	 */
	public int updateFeatureListByUserid(java.util.Date Expire)
			throws SQLException {
		java.sql.Connection conn = null;
		try {
			conn = getConnection();
			return updateFeatureListByUserid(conn, Expire);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}

	public int updateFeatureListByUserid(java.sql.Connection conn,
			java.util.Date Expire) throws SQLException {
		java.sql.PreparedStatement stmt = null;
		java.sql.ResultSet rset = null;
		try {
			// Removes every row whose LastAccessTime is strictly later than Expire. With Expire at
			// 10:00, a row last accessed at 10:05 is deleted, while rows at 09:55 or exactly 10:00
			// are kept.
			stmt = conn.prepareStatement("DELETE FROM AuthErrorCount WHERE LastAccessTime > ?");
			int i = 1;
			// The java.util.Date is converted to a java.sql.Timestamp through its millisecond
			// value, and a null Expire is bound as null. Under SQL rules a comparison with NULL is
			// never true, so in that case no row matches.
			stmt.setTimestamp(i++,
					Expire != null ? new java.sql.Timestamp(Expire.getTime())
							: null);
			return stmt.executeUpdate();
		} finally {
			DBUtils.closeQuietly(stmt, rset);
		}
	}
}
