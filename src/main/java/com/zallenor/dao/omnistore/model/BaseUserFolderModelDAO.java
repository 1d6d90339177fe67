/*
 * Manages rows of UserFolderTable, which are keyed by Account and FolderId, through one shared
 * instance that getInstance creates lazily. Each operation has an overload that takes a connection
 * from the ConnectionFactory and closes it in finally. Each also has an overload that uses a
 * caller-supplied connection and leaves it open, which lets the caller group calls on one
 * connection. Insert, update and model delete are delegated to UserFolderModel. The queries here
 * prepare their own SQL, and they can list a folder's children or find a child by its Display
 * value.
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

public class BaseUserFolderModelDAO {
	private static BaseUserFolderModelDAO _instance;
	private ConnectionFactory connFactory;
	
	/**
	 * Built on the first call with ConnectionFactory.getInstance(); every later call gets the same
	 * instance back.
	 */
	public static BaseUserFolderModelDAO getInstance() {
		if(_instance == null) {
			ConnectionFactory connFactory = ConnectionFactory.getInstance();
			_instance = new BaseUserFolderModelDAO(connFactory);
		}
		return _instance;
	}
	
	/**
	 * Protected, so a subclass can supply its own ConnectionFactory.
	 */
	protected BaseUserFolderModelDAO(ConnectionFactory connFactory) {
		this.connFactory = connFactory;
	}
	
	/**
	 * All overloads that manage their own connection get it here, so overriding this method
	 * redirects every one of them.
	 */
	protected Connection getConnection() throws SQLException {
		return connFactory.getConnection();
	}
	
	public int insert(UserFolderModel model) throws SQLException {
		Connection conn = null;
		try {
			conn = getConnection();
			// The count comes from model.insert, and the connection is closed in finally on
			// success and on exception.
			return model.insert(conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}
	
	/**
	 * The caller owns conn and must close it; this method only uses it.
	 */
	public int insert(Connection conn, UserFolderModel model) throws SQLException {
		return model.insert(conn);
	}
	
	public int update(UserFolderModel model) throws SQLException {
		Connection conn = null;
		try {
			conn = getConnection();
			return model.update(conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}

	public int update(Connection conn, UserFolderModel model) throws SQLException {
		return model.update(conn);
	}

	public List<UserFolderModel> selectAll() throws SQLException {
		Connection conn = null;
		try {
			conn = getConnection();
			return selectAll(conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}

	public List<UserFolderModel> selectAll(Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			// Every folder row of every account is loaded, and an empty table gives an empty list.
			stmt = conn.prepareStatement("select * from UserFolderTable");
			
			rset = stmt.executeQuery();
			
			List<UserFolderModel> list = new LinkedList<UserFolderModel>();
			while(rset.next()) {
				list.add(new UserFolderModel(rset));
			}
			return list;
		} finally {
			DBUtils.closeQuietly(stmt, rset);
		}
	}

	public int delete(long Account, long FolderId) throws SQLException {
		Connection conn = null;
		try {
			conn = getConnection();
			return delete(conn, Account, FolderId);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}

	public int delete(Connection conn, long Account, long FolderId) throws SQLException {
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement("DELETE FROM UserFolderTable WHERE Account=? AND FolderId=?");
			
			// JDBC indices start at 1; Account fills the first ? and FolderId the second, and the
			// order of these calls must match the SQL.
			int i = 1;
			stmt.setLong(i++, Account);
			stmt.setLong(i++, FolderId);
			
			// The result is the count of deleted rows, which is 0 if no folder matched.
			return stmt.executeUpdate();
		} finally {
			DBUtils.closeQuietly(stmt);
		}
	}

	public int delete(UserFolderModel model) throws SQLException {
		Connection conn = null;
		try {
			conn = getConnection();
			return model.delete(conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}
	
	public int delete(Connection conn, UserFolderModel model) throws SQLException {
		return model.delete(conn);
	}

	public UserFolderModel findByPrimaryKey(long Account, long FolderId) throws SQLException {
		Connection conn = null;
		try {
			conn = getConnection();
			return findByPrimaryKey(conn, Account, FolderId);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}

	public UserFolderModel findByPrimaryKey(Connection conn, long Account, long FolderId) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			stmt = conn.prepareStatement("SELECT * FROM UserFolderTable WHERE Account=? AND FolderId=?");
			
			int i = 1;
			stmt.setLong(i++, Account);
			stmt.setLong(i++, FolderId);
			
			rset = stmt.executeQuery();
			
			// The result is null when the folder does not exist.
			if(!rset.next())
				return null;
			
			return new UserFolderModel(rset);
		} finally {
			DBUtils.closeQuietly(stmt, rset);
		}
	}

	/**
	 * Returns the concrete LinkedList type, so callers can use its deque methods on the result.
	 */
	public LinkedList<UserFolderModel> findUtilityFolderByAccountAndParent(long account, long parent) throws SQLException {
		Connection conn = null;
		try {
			conn = getConnection();
			return findUtilityFolderByAccountAndParent(conn, account, parent);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}

	public LinkedList<UserFolderModel> findUtilityFolderByAccountAndParent(Connection conn, long account, long parent) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			// Matches every folder of the account whose Parent equals parent, with no further
			// condition; for example, Account 7 and Parent 3 return all direct children of folder
			// 3 owned by account 7.
			stmt = conn.prepareStatement("SELECT * FROM UserFolderTable WHERE Account = ? AND Parent = ?");
			int i=1;
			stmt.setLong(i++, account);
			stmt.setLong(i++, parent);
			rset = stmt.executeQuery();
			LinkedList<UserFolderModel> ret = new LinkedList<UserFolderModel>();
			
			while(rset.next()) {
				UserFolderModel model = new UserFolderModel(rset);
				ret.add(model);
			}
			// When nothing matched, the list is empty, not null.
			return ret;
		} finally {
			DBUtils.closeQuietly(stmt, rset);
		}
	}

	public UserFolderModel findByParentAndDisplay(long parent, String display) throws SQLException {
		Connection conn = null;
		try {
			conn = getConnection();
			return findByParentAndDisplay(conn, parent, display);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}

	public UserFolderModel findByParentAndDisplay(Connection conn, long parent, String display) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			// Neither Account nor any deleted flag is filtered, and the Display match depends on
			// the database's string comparison rules.
			stmt = conn.prepareStatement("SELECT * FROM UserFolderTable WHERE Parent = ? AND Display = ?");
			
			int i = 1;
			stmt.setLong(i++, parent);
			stmt.setString(i++, display);
			
			rset = stmt.executeQuery();
			
			// Only the first matching row is used, and null is returned when there is none.
			if(!rset.next())
				return null;
			
			return new UserFolderModel(rset);
		} finally {
			DBUtils.closeQuietly(stmt, rset);
		}
	}

}
