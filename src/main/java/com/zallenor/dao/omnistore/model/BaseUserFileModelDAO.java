/*
 * Reads and writes rows of UserFileTable, keyed by Account and FileId, through one lazily created
 * shared instance. Every public operation has an overload that opens and closes its own connection
 * from the ConnectionFactory. That overload delegates to a twin taking a caller-owned connection,
 * which is left open. Insert, update and model-based delete go through the UserFileModel's own
 * methods. The query methods prepare their SQL here and build a UserFileModel from each returned
 * row, and the lookups differ only in which columns they filter on.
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

public class BaseUserFileModelDAO {
	private static BaseUserFileModelDAO _instance;
	private ConnectionFactory connFactory;
	
	/**
	 * The instance is created on first use with the shared ConnectionFactory, and that same object
	 * is returned on every later call.
	 */
	public static BaseUserFileModelDAO getInstance() {
		if(_instance == null) {
			ConnectionFactory connFactory = ConnectionFactory.getInstance();
			_instance = new BaseUserFileModelDAO(connFactory);
		}
		return _instance;
	}
	
	protected BaseUserFileModelDAO(ConnectionFactory connFactory) {
		this.connFactory = connFactory;
	}
	
	/**
	 * All self-managed overloads obtain their connection here, so a subclass can change the source
	 * of connections in one place.
	 */
	protected Connection getConnection() throws SQLException {
		return connFactory.getConnection();
	}
	
	public int insert(UserFileModel model) throws SQLException {
		Connection conn = null;
		try {
			conn = getConnection();
			// The model writes itself using the borrowed connection, and the finally block
			// releases that connection even when the write throws.
			return model.insert(conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}
	
	/**
	 * conn stays open after the call because the caller owns it; this lets several operations
	 * share one connection.
	 */
	public int insert(Connection conn, UserFileModel model) throws SQLException {
		return model.insert(conn);
	}
	
	public int update(UserFileModel model) throws SQLException {
		Connection conn = null;
		try {
			conn = getConnection();
			return model.update(conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}

	public int update(Connection conn, UserFileModel model) throws SQLException {
		return model.update(conn);
	}

	public List<UserFileModel> selectAll() throws SQLException {
		Connection conn = null;
		try {
			conn = getConnection();
			return selectAll(conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}

	public List<UserFileModel> selectAll(Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			// No filter is applied, so deleted and encrypted rows are included too; with no rows
			// the list is empty, not null.
			stmt = conn.prepareStatement("select * from UserFileTable");
			
			rset = stmt.executeQuery();
			
			List<UserFileModel> list = new LinkedList<UserFileModel>();
			while(rset.next()) {
				list.add(new UserFileModel(rset));
			}
			return list;
		} finally {
			DBUtils.closeQuietly(stmt, rset);
		}
	}

	public int delete(long Account, long FileId) throws SQLException {
		Connection conn = null;
		try {
			conn = getConnection();
			return delete(conn, Account, FileId);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}

	public int delete(Connection conn, long Account, long FileId) throws SQLException {
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement("DELETE FROM UserFileTable WHERE Account=? AND FileId=?");
			
			// Placeholders start at 1 and follow the ? order, so Account is bound to 1 and FileId
			// to 2.
			int i = 1;
			stmt.setLong(i++, Account);
			stmt.setLong(i++, FileId);
			
			// The result is the number of rows removed, and it is 0 when the pair matches nothing.
			return stmt.executeUpdate();
		} finally {
			DBUtils.closeQuietly(stmt);
		}
	}

	public int delete(UserFileModel model) throws SQLException {
		Connection conn = null;
		try {
			conn = getConnection();
			return model.delete(conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}
	
	public int delete(Connection conn, UserFileModel model) throws SQLException {
		return model.delete(conn);
	}

	public UserFileModel findByPrimaryKey(long Account, long FileId) throws SQLException {
		Connection conn = null;
		try {
			conn = getConnection();
			return findByPrimaryKey(conn, Account, FileId);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}

	public UserFileModel findByPrimaryKey(Connection conn, long Account, long FileId) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			stmt = conn.prepareStatement("SELECT * FROM UserFileTable WHERE Account=? AND FileId=?");
			
			int i = 1;
			stmt.setLong(i++, Account);
			stmt.setLong(i++, FileId);
			
			rset = stmt.executeQuery();
			
			// With no row for this key the method returns null, so callers must check the result.
			if(!rset.next())
				return null;
			
			return new UserFileModel(rset);
		} finally {
			DBUtils.closeQuietly(stmt, rset);
		}
	}

	public UserFileModel findById(long fileid) throws SQLException {
		Connection conn = null;
		try {
			conn = getConnection();
			return findById(conn, fileid);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}

	public UserFileModel findById(Connection conn, long fileid) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			// Only FileId is matched, with no Account filter, so if several accounts hold that
			// FileId the first row the database returns is used.
			stmt = conn.prepareStatement("SELECT * FROM UserFileTable WHERE FileId = ?");
			
			int i = 1;
			stmt.setLong(i++, fileid);
			
			rset = stmt.executeQuery();
			
			// The result is null when no row has this FileId.
			if(!rset.next())
				return null;
			
			return new UserFileModel(rset);
		} finally {
			DBUtils.closeQuietly(stmt, rset);
		}
	}

	public UserFileModel findByAccountAndFileid(long account, long fileid) throws SQLException {
		Connection conn = null;
		try {
			conn = getConnection();
			return findByAccountAndFileid(conn, account, fileid);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}

	public UserFileModel findByAccountAndFileid(Connection conn, long account, long fileid) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			// Same key as findByPrimaryKey but also requires IsEncrypted = 0 and IsDeleted = 0; a
			// row that exists with either flag nonzero makes this return null where
			// findByPrimaryKey would return it.
			stmt = conn.prepareStatement("SELECT * FROM UserFileTable WHERE IsEncrypted = 0 AND IsDeleted = 0 AND Account = ? AND FileId = ?");
			
			int i = 1;
			stmt.setLong(i++, account);
			stmt.setLong(i++, fileid);
			
			rset = stmt.executeQuery();
			
			if(!rset.next())
				return null;
			
			return new UserFileModel(rset);
		} finally {
			DBUtils.closeQuietly(stmt, rset);
		}
	}

}
