/*
 * Gives callers one shared access object for rows of the UserFileMetadata table, which are keyed
 * by FileId and Language. Each operation comes in two forms. One form borrows a connection from
 * the ConnectionFactory and closes it in a finally block. The other runs on a connection the
 * caller passes in and leaves it open, so several calls can share it. Insert, update and
 * model-based delete hand the SQL to the model, while select, key-based delete and lookup prepare
 * their own statements and build models from result rows.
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

public class BaseUserFileMetadataModelDAO {
	private static BaseUserFileMetadataModelDAO _instance;
	private ConnectionFactory connFactory;
	
	/**
	 * The instance is built on the first call, wired to ConnectionFactory.getInstance(), and that
	 * same object is returned on every later call.
	 */
	public static BaseUserFileMetadataModelDAO getInstance() {
		if(_instance == null) {
			ConnectionFactory connFactory = ConnectionFactory.getInstance();
			_instance = new BaseUserFileMetadataModelDAO(connFactory);
		}
		return _instance;
	}
	
	/**
	 * Protected, so a subclass can be built with a ConnectionFactory other than the shared one.
	 */
	protected BaseUserFileMetadataModelDAO(ConnectionFactory connFactory) {
		this.connFactory = connFactory;
	}
	
	/**
	 * Every overload that manages its own connection gets it here, so overriding this redirects
	 * all of them.
	 */
	protected Connection getConnection() throws SQLException {
		return connFactory.getConnection();
	}
	
	/**
	 * Passes back the count reported by model.insert, and the connection is closed in finally
	 * whether the insert returns or throws.
	 */
	public int insert(UserFileMetadataModel model) throws SQLException {
		Connection conn = null;
		try {
			conn = getConnection();
			return model.insert(conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}
	
	/**
	 * The caller owns conn and it is not closed here, so this can run between other calls on the
	 * same connection.
	 */
	public int insert(Connection conn, UserFileMetadataModel model) throws SQLException {
		return model.insert(conn);
	}
	
	public int update(UserFileMetadataModel model) throws SQLException {
		Connection conn = null;
		try {
			conn = getConnection();
			return model.update(conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}

	public int update(Connection conn, UserFileMetadataModel model) throws SQLException {
		return model.update(conn);
	}

	public List<UserFileMetadataModel> selectAll() throws SQLException {
		Connection conn = null;
		try {
			conn = getConnection();
			return selectAll(conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}

	public List<UserFileMetadataModel> selectAll(Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			// Every row is read in the order the database returns them, and an empty table yields
			// an empty list rather than null.
			stmt = conn.prepareStatement("select * from UserFileMetadata");
			
			rset = stmt.executeQuery();
			
			List<UserFileMetadataModel> list = new LinkedList<UserFileMetadataModel>();
			while(rset.next()) {
				list.add(new UserFileMetadataModel(rset));
			}
			return list;
		} finally {
			DBUtils.closeQuietly(stmt, rset);
		}
	}

	public int delete(long FileId, String Language) throws SQLException {
		Connection conn = null;
		try {
			conn = getConnection();
			return delete(conn, FileId, Language);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}

	public int delete(Connection conn, long FileId, String Language) throws SQLException {
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement("DELETE FROM UserFileMetadata WHERE FileId=? AND Language=?");
			
			// JDBC placeholders are numbered from 1 and i++ hands them out in the order of the ?
			// marks, so FileId fills 1 and Language fills 2; reordering these calls without
			// changing the SQL would swap the values.
			int i = 1;
			stmt.setLong(i++, FileId);
			stmt.setString(i++, Language);
			
			return stmt.executeUpdate();
		} finally {
			DBUtils.closeQuietly(stmt);
		}
	}

	public int delete(UserFileMetadataModel model) throws SQLException {
		Connection conn = null;
		try {
			conn = getConnection();
			return model.delete(conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}
	
	public int delete(Connection conn, UserFileMetadataModel model) throws SQLException {
		return model.delete(conn);
	}

	public UserFileMetadataModel findByPrimaryKey(long FileId, String Language) throws SQLException {
		Connection conn = null;
		try {
			conn = getConnection();
			return findByPrimaryKey(conn, FileId, Language);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}

	public UserFileMetadataModel findByPrimaryKey(Connection conn, long FileId, String Language) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			stmt = conn.prepareStatement("SELECT * FROM UserFileMetadata WHERE FileId=? AND Language=?");
			
			int i = 1;
			stmt.setLong(i++, FileId);
			stmt.setString(i++, Language);
			
			rset = stmt.executeQuery();
			
			// When no row has this key the result is null, so callers must check before use.
			if(!rset.next())
				return null;
			
			return new UserFileMetadataModel(rset);
		} finally {
			DBUtils.closeQuietly(stmt, rset);
		}
	}

}
