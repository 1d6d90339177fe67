/*
 * Gives singleton access to rows of the UserServiceQuota table keyed by Account. Every operation
 * comes in two forms. One form borrows a connection from the ConnectionFactory and passes it to
 * DBUtils.closeQuietly in a finally block. The other form runs on a connection the caller supplies
 * and leaves closing it to the caller, so several calls can share one connection. Insert, update
 * and model-based delete pass the connection to UserServiceQuotaModel to do the work, while the
 * keyed lookups, keyed delete and feature-list updates issue their own prepared statements.
 */
package com.zallenor.dao.omnistore.model;

import com.zallenor.utils.DBUtils;
import com.zallenor.utils.jdbc.ConnectionFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;

public class BaseUserServiceQuotaModelDAO {

	/**
	 * Created lazily on the first getInstance call and then reused; it is the only instance
	 * getInstance hands out.
	 */
	private static BaseUserServiceQuotaModelDAO _instance;
	private ConnectionFactory connFactory;

	public static BaseUserServiceQuotaModelDAO getInstance() {
		// Because of the null check, ConnectionFactory.getInstance is consulted only when the
		// instance is first built; later calls return the stored object.
		if (_instance == null) {
			ConnectionFactory connFactory = ConnectionFactory.getInstance();
			_instance = new BaseUserServiceQuotaModelDAO(connFactory);
		}
		return _instance;
	}

	/**
	 * Protected, so subclasses can pass in a different ConnectionFactory while outside code goes
	 * through getInstance.
	 */
	protected BaseUserServiceQuotaModelDAO(ConnectionFactory connFactory) {
		this.connFactory = connFactory;
	}

	/**
	 * Each call asks the factory for a connection; every caller in this class pairs it with
	 * closeQuietly in a finally block.
	 */
	protected Connection getConnection() throws SQLException {
		return connFactory.getConnection();
	}

	/**
	 * Opens a connection for a single insert, returns the model's own insert result, and releases
	 * the connection even if the insert throws.
	 */
	public int insert(UserServiceQuotaModel model) throws SQLException {
		Connection conn = null;

		try {
			conn = getConnection();
			return model.insert(conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}

	/**
	 * Uses the caller's connection and does not close it, so the caller keeps control of its
	 * lifetime and of any transaction around it.
	 */
	public int insert(Connection conn, UserServiceQuotaModel model)
			throws SQLException {

		return model.insert(conn);
	}

	public int update(UserServiceQuotaModel model) throws SQLException {
		Connection conn = null;

		try {
			conn = getConnection();
			return model.update(conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}

	public int update(Connection conn, UserServiceQuotaModel model)
			throws SQLException {

		return model.update(conn);
	}

	public List<UserServiceQuotaModel> selectAll() throws SQLException {
		Connection conn = null;

		try {
			conn = getConnection();
			return selectAll(conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}

	/**
	 * Reads the whole table into a LinkedList in result order and builds one model from each
	 * cursor position; an empty table yields an empty list, not null.
	 */
	public List<UserServiceQuotaModel> selectAll(Connection conn)
			throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;

		try {
			stmt = conn.prepareStatement("select * from UserServiceQuota");

			rset = stmt.executeQuery();

			List<UserServiceQuotaModel> list = new LinkedList<UserServiceQuotaModel>();
			while (rset.next()) {
				list.add(new UserServiceQuotaModel(rset));
			}

			return list;
		} finally {
			// Only the statement and result set are released here; the connection stays open for
			// the caller.
			DBUtils.closeQuietly(stmt, rset);
		}
	}

	public int delete(long Account) throws SQLException {
		Connection conn = null;

		try {
			conn = getConnection();
			return delete(conn, Account);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}

	/**
	 * Returns the number of rows removed, which is 0 when no row has that Account.
	 */
	public int delete(Connection conn, long Account) throws SQLException {
		PreparedStatement stmt = null;

		try {
			stmt = conn
					.prepareStatement("DELETE FROM UserServiceQuota WHERE Account=?");

			// i is the 1-based JDBC parameter index, incremented after each bind so that any
			// further parameter would take the next placeholder.
			int i = 1;

			stmt.setLong(i++, Account);

			return stmt.executeUpdate();
		} finally {
			DBUtils.closeQuietly(stmt);
		}
	}

	public int delete(UserServiceQuotaModel model) throws SQLException {
		Connection conn = null;

		try {
			conn = getConnection();
			return model.delete(conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}

	public int delete(Connection conn, UserServiceQuotaModel model)
			throws SQLException {

		return model.delete(conn);
	}

	public UserServiceQuotaModel findByPrimaryKey(long Account)
			throws SQLException {
		Connection conn = null;

		try {
			conn = getConnection();
			return findByPrimaryKey(conn, Account);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}

	/**
	 * Returns the first matching row, or null when the cursor has no row; an Account with no quota
	 * row gives null rather than an exception.
	 */
	public UserServiceQuotaModel findByPrimaryKey(Connection conn, long Account)
			throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;

		try {
			stmt = conn.prepareStatement("SELECT * FROM UserServiceQuota WHERE Account=?");
			
			int i = 1;

			stmt.setLong(i++, Account);

			rset = stmt.executeQuery();
			if (!rset.next()) {
				return null;
			}
			return new UserServiceQuotaModel(rset);
		} finally {
			DBUtils.closeQuietly(stmt, rset);
		}
	}
	
	public UserServiceQuotaModel findByUserid(long account)
			throws SQLException {
		Connection conn = null;

		try {
			conn = getConnection();
			return findByUserid(conn, account);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}
	
	/**
	 * Finds the Account through a subquery on Accountinfo, so a user with no Accountinfo row, or
	 * with no matching quota row, gives null.
	 */
	public UserServiceQuotaModel findByUserid(Connection conn, long account)
			throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;

		try {
			stmt = conn.prepareStatement("SELECT * FROM UserServiceQuota WHERE Account = (SELECT Account FROM Accountinfo WHERE userid = ?)");

			int i = 1;

			stmt.setLong(i++, account);

			rset = stmt.executeQuery();
			if (!rset.next()) {
				return null;
			}
			return new UserServiceQuotaModel(rset);
		} finally {
			DBUtils.closeQuietly(stmt, rset);
		}
	}
	
	public int updateFeatureListByAccount(String FeatureList ,long account) throws SQLException {
		Connection conn = null;

		try {
			conn = getConnection();
			return updateFeatureListByAccount(conn, FeatureList, account);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}
	
	/**
	 * Sets FeatureList only while it is still NULL, which makes it a one-time initialisation. The
	 * first call for an account returns 1; a repeat call returns 0 and leaves the stored list
	 * unchanged.
	 */
	public int updateFeatureListByAccount(Connection conn, String FeatureList, long account) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;

		try {
			stmt = conn.prepareStatement("UPDATE UserServiceQuota SET FeatureList = ? WHERE Account = ? AND FeatureList IS NULL");

			int i = 1;

			stmt.setString(i++, FeatureList);
			stmt.setLong(i++, account);

			return stmt.executeUpdate();
			
		} finally {
			DBUtils.closeQuietly(stmt, rset);
		}
	}
	
	public int updateFeatureListByUserid(String FeatureList ,String userid, String Expire) throws SQLException {
		Connection conn = null;

		try {
			conn = getConnection();
			return updateFeatureListByUserid(conn ,FeatureList, userid, Expire);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}
	
	/**
	 * Follows the same one-time rule as updateFeatureListByAccount, but looks up the Account from
	 * Accountinfo by userid; the return value is the number of rows changed.
	 */
	public int updateFeatureListByUserid(Connection conn ,String FeatureList, String userid, String Expire) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;

		try {
			stmt = conn.prepareStatement("UPDATE UserServiceQuota SET FeatureList = ? WHERE Account = (SELECT Account FROM Accountinfo WHERE userid = ?) AND FeatureList IS NULL");

			int i = 1;

			// Binds FeatureList as parameter 1 and userid as parameter 2, matching the order of
			// the placeholders in the SQL.
			stmt.setString(i++, FeatureList);
			stmt.setString(i++, userid);

			return stmt.executeUpdate();
			
		} finally {
			DBUtils.closeQuietly(stmt, rset);
		}
	}
	
}
