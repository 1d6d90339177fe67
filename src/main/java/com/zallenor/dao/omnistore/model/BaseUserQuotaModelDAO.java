/*
 * Accesses UserQuotaTable, where a single Account value is the whole key, so each account has at
 * most one quota row to find or delete. getInstance creates one shared instance backed by the
 * ConnectionFactory. Each operation pairs a method that opens and closes its own connection with
 * one that runs on a caller's open connection. Insert, update and model delete call the
 * UserQuotaModel's own methods, while selectAll, delete by account and findByPrimaryKey prepare
 * SQL here.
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

public class BaseUserQuotaModelDAO {
	private static BaseUserQuotaModelDAO _instance;
	private ConnectionFactory connFactory;
	
	/**
	 * The instance is created lazily on the first call and reused by every later call.
	 */
	public static BaseUserQuotaModelDAO getInstance() {
		if(_instance == null) {
			ConnectionFactory connFactory = ConnectionFactory.getInstance();
			_instance = new BaseUserQuotaModelDAO(connFactory);
		}
		return _instance;
	}
	
	/**
	 * Protected, so a subclass can pass in a different ConnectionFactory.
	 */
	protected BaseUserQuotaModelDAO(ConnectionFactory connFactory) {
		this.connFactory = connFactory;
	}
	
	protected Connection getConnection() throws SQLException {
		return connFactory.getConnection();
	}
	
	public int insert(UserQuotaModel model) throws SQLException {
		Connection conn = null;
		try {
			conn = getConnection();
			// The model runs its own insert on the borrowed connection, and finally closes that
			// connection whichever way the call ends.
			return model.insert(conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}
	
	/**
	 * Uses the caller's connection without closing it, so it fits into a larger unit of work on
	 * that connection.
	 */
	public int insert(Connection conn, UserQuotaModel model) throws SQLException {
		return model.insert(conn);
	}
	
	public int update(UserQuotaModel model) throws SQLException {
		Connection conn = null;
		try {
			conn = getConnection();
			return model.update(conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}

	public int update(Connection conn, UserQuotaModel model) throws SQLException {
		return model.update(conn);
	}

	public List<UserQuotaModel> selectAll() throws SQLException {
		Connection conn = null;
		try {
			conn = getConnection();
			return selectAll(conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}

	public List<UserQuotaModel> selectAll(Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			// Reads every account's quota row, and returns an empty list for an empty table.
			stmt = conn.prepareStatement("select * from UserQuotaTable");
			
			rset = stmt.executeQuery();
			
			List<UserQuotaModel> list = new LinkedList<UserQuotaModel>();
			while(rset.next()) {
				list.add(new UserQuotaModel(rset));
			}
			return list;
		} finally {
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

	public int delete(Connection conn, long Account) throws SQLException {
		PreparedStatement stmt = null;
		try {
			// Removes every row whose Account equals the argument; the return value is that count,
			// so 0 means there was no quota row.
			stmt = conn.prepareStatement("DELETE FROM UserQuotaTable WHERE Account=?");
			
			int i = 1;
			stmt.setLong(i++, Account);
			
			return stmt.executeUpdate();
		} finally {
			DBUtils.closeQuietly(stmt);
		}
	}

	public int delete(UserQuotaModel model) throws SQLException {
		Connection conn = null;
		try {
			conn = getConnection();
			return model.delete(conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}
	
	public int delete(Connection conn, UserQuotaModel model) throws SQLException {
		return model.delete(conn);
	}

	public UserQuotaModel findByPrimaryKey(long Account) throws SQLException {
		Connection conn = null;
		try {
			conn = getConnection();
			return findByPrimaryKey(conn, Account);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}

	/**
	 * The caller keeps ownership of conn; only the statement and result set opened here are closed
	 * in finally.
	 */
	public UserQuotaModel findByPrimaryKey(Connection conn, long Account) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			stmt = conn.prepareStatement("SELECT * FROM UserQuotaTable WHERE Account=?");
			
			int i = 1;
			stmt.setLong(i++, Account);
			
			rset = stmt.executeQuery();
			
			// An account with no quota row gives null, so callers must handle that case.
			if(!rset.next())
				return null;
			
			return new UserQuotaModel(rset);
		} finally {
			DBUtils.closeQuietly(stmt, rset);
		}
	}

}
