/*
 * Runs data access on the AccountInfo table in terms of AccountModel objects. Most operations come
 * in two overloads. One takes a connection from the ConnectionFactory and closes it when done; the
 * other uses a connection the caller passes in and leaves it open, so several calls can share one
 * connection. Single-model insert, update and delete are handed to the model's own methods, while
 * lookups, delete by key and the last-login update run their SQL here and build AccountModel
 * objects from the result rows.
 */
package com.zallenor.dao.omnistore.model;

import com.zallenor.utils.DBUtils;
import com.zallenor.utils.jdbc.ConnectionFactory;

public class BaseAccountModelDAO {

	/**
	 * Shared instance, built on the first getInstance call and returned on every later one.
	 */
	private static BaseAccountModelDAO _instance = null;

	private ConnectionFactory connFactory = null;

	public static BaseAccountModelDAO getInstance() {
		if (BaseAccountModelDAO._instance == null) {
			ConnectionFactory connFactory =    ConnectionFactory.getInstance();
			BaseAccountModelDAO._instance = new BaseAccountModelDAO(connFactory);
		}
		return BaseAccountModelDAO._instance;
	}

	/**
	 * Protected so a subclass can supply a different ConnectionFactory.
	 */
	protected BaseAccountModelDAO(ConnectionFactory connFactory) {
		this.connFactory = connFactory;
	}

	protected java.sql.Connection getConnection() throws java.sql.SQLException {
		return this.connFactory.getConnection();
	}

	/**
	 * Opens a connection for this call only, lets the model write itself, and closes the
	 * connection in finally even when insert throws.
	 */
	public int insert(AccountModel model) throws java.sql.SQLException {
		java.sql.Connection conn = null;
		try {
			conn = getConnection();
			return model.insert(conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}

	public int insert(java.sql.Connection conn, AccountModel model) throws java.sql.SQLException {
		return model.insert(conn);
	}

	public int update(AccountModel model) throws java.sql.SQLException {
		java.sql.Connection conn = null;
		try {
			conn = getConnection();
			return model.update(conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}

	public int update(java.sql.Connection conn, AccountModel model) throws java.sql.SQLException {
		return model.update(conn);
	}

	public java.util.List<AccountModel> selectAll() throws java.sql.SQLException {
		java.sql.Connection conn = null;
		try {
			conn = getConnection();
			return selectAll(conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}

	/**
	 * Reads every AccountInfo row into a new list in result order; with no rows the list is empty,
	 * not null.
	 */
	public java.util.List<AccountModel> selectAll(java.sql.Connection conn) throws java.sql.SQLException {
		java.sql.PreparedStatement stmt = null;
		java.sql.ResultSet rset = null;
		try {
			stmt = conn.prepareStatement("select * from AccountInfo");
			rset = stmt.executeQuery();
			java.util.List<AccountModel> list = new java.util.LinkedList<AccountModel>();
			while(rset.next()) {
				list.add(new AccountModel(rset));
			}
			return list;
		} finally {
			DBUtils.closeQuietly(stmt, rset);
		}
	}

	/**
	 * Deletes by key without loading a model; returns the rows removed, which is 0 when the key is
	 * absent.
	 */
	public int delete(long Account) throws java.sql.SQLException {
		java.sql.Connection conn = null;
		try {
			conn = getConnection();
			return delete(conn, Account);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}

	public int delete(java.sql.Connection conn, long Account) throws java.sql.SQLException {
		java.sql.PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement("DELETE FROM AccountInfo WHERE Account=?");
			int i = 1;
			stmt.setLong(i++, Account);
			return stmt.executeUpdate();
		} finally {
			DBUtils.closeQuietly(stmt);
		}
	}

	/**
	 * Unlike delete(long), the SQL here comes from the model's own delete method.
	 */
	public int delete(AccountModel model) throws java.sql.SQLException {
		java.sql.Connection conn = null;
		try {
			conn = getConnection();
			return model.delete(conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}

	public int delete(java.sql.Connection conn, AccountModel model) throws java.sql.SQLException {
		return model.delete(conn);
	}

	public AccountModel findByPrimaryKey(long Account) throws java.sql.SQLException {
		java.sql.Connection conn = null;
		try {
			conn = getConnection();
			return findByPrimaryKey(conn, Account);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}

	/**
	 * Returns null when no row matches; if several rows matched, only the first would be used.
	 */
	public AccountModel findByPrimaryKey(java.sql.Connection conn, long Account) throws java.sql.SQLException {
		java.sql.PreparedStatement stmt = null;
		java.sql.ResultSet rset = null;
		try {
			stmt = conn.prepareStatement("SELECT * FROM AccountInfo WHERE Account=?");
			int i = 1;
			stmt.setLong(i++, Account);
			rset = stmt.executeQuery();
			if (rset.next() == false) return null;
			else
			return new AccountModel(rset);
		} finally {
			DBUtils.closeQuietly(stmt, rset);
		}
	}

	public AccountModel findByUserid(String userid) throws java.sql.SQLException {
		java.sql.Connection conn = null;
		try {
			conn = getConnection();
			return findByUserid(conn, userid);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}

	/**
	 * Matches on userid through a bound parameter and returns null when no account has that value.
	 */
	public AccountModel findByUserid(java.sql.Connection conn, String userid) throws java.sql.SQLException {
		java.sql.PreparedStatement stmt = null;
		java.sql.ResultSet rset = null;
		try {
			stmt = conn.prepareStatement("SELECT * FROM AccountInfo WHERE userid = ?");
			int i = 1;
			stmt.setString(i++, userid);
			rset = stmt.executeQuery();
			if (rset.next() == false) return null;
			else
			return new AccountModel(rset);
		} finally {
			DBUtils.closeQuietly(stmt, rset);
		}
	}

	public AccountModel findByAccount(long account) throws java.sql.SQLException {
		java.sql.Connection conn = null;
		try {
			conn = getConnection();
			return findByAccount(conn, account);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}

	public AccountModel findByAccount(java.sql.Connection conn, long account) throws java.sql.SQLException {
		java.sql.PreparedStatement stmt = null;
		java.sql.ResultSet rset = null;
		try {
			stmt = conn.prepareStatement("SELECT * FROM AccountInfo WHERE account = ?");
			int i = 1;
			stmt.setLong(i++, account);
			rset = stmt.executeQuery();
			if (rset.next() == false) return null;
			else
			return new AccountModel(rset);
		} finally {
			DBUtils.closeQuietly(stmt, rset);
		}
	}

	/**
	 * Opens and closes its own connection around the same update the connection-taking overload
	 * runs.
	 */
	public int updateLastLogin(String LastAccessIp, java.util.Date LastAccessTime, String userid) throws java.sql.SQLException {
		java.sql.Connection conn = null;
		try {
			conn = getConnection();
			return updateLastLogin(conn, LastAccessIp, LastAccessTime, userid);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}

	/**
	 * Sets only LastAccessIp and LastAccessTime on rows with the given userid. A null time binds
	 * SQL NULL, and the result counts the rows changed, 0 for an unknown userid.
	 */
	public int updateLastLogin(java.sql.Connection conn, String LastAccessIp, java.util.Date LastAccessTime, String userid) throws java.sql.SQLException {
		java.sql.PreparedStatement stmt = null;
		java.sql.ResultSet rset = null;
		try {
			stmt = conn.prepareStatement("UPDATE AccountInfo SET LastAccessIp = ?, LastAccessTime = ? WHERE userid = ?");
			int i = 1;
			stmt.setString(i++, LastAccessIp);
			stmt.setTimestamp(i++, LastAccessTime != null ? new java.sql.Timestamp(LastAccessTime.getTime()) : null);
			stmt.setString(i++, userid);
			return stmt.executeUpdate();
		} finally {
			DBUtils.closeQuietly(stmt, rset);
		}
	}

}
