/*
 * Wraps JDBC access to FileDiffTrunkTable, whose rows are found by id, by fileid, or by fileid
 * together with Version. Insert, update and model-based delete are handed to FileDiffTrunkModel.
 * The other reads and deletes build their own parameterized SQL and map each row through the
 * FileDiffTrunkModel(ResultSet) constructor. Each operation pairs an overload that opens a
 * connection from the ConnectionFactory and closes it in finally with one that uses the caller's
 * connection and leaves it open.
 */
package com.zallenor.dao.omnistore.model;

import com.zallenor.utils.DBUtils;
import com.zallenor.utils.jdbc.ConnectionFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * FileDiffTrunkModel DAO base Class
 */
public class BaseFileDiffTrunkModelDAO {
	
	/**
	 * Built on the first getInstance call and reused after that.
	 */
	private static BaseFileDiffTrunkModelDAO _instance;
	
	private ConnectionFactory connFactory;
	
	public static BaseFileDiffTrunkModelDAO getInstance() {
		if (_instance == null) {
			ConnectionFactory connFactory = ConnectionFactory.getInstance();
			_instance = new BaseFileDiffTrunkModelDAO(connFactory);
		}
		return _instance;
	}
	
	// If overriding this Class from a subclass use a "protected" constructor
	protected BaseFileDiffTrunkModelDAO(
		ConnectionFactory connFactory) {
		
		this.connFactory = connFactory;
	}
	
	/**
	 * Subclasses can override this to supply connections for every overload without a Connection
	 * parameter.
	 */
	protected Connection getConnection() throws SQLException {
		return connFactory.getConnection();
	}
	
	public int insert(
		FileDiffTrunkModel model)
		throws SQLException {
		
		Connection conn = null;
		try {
			conn = getConnection();
			return model.insert(conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}
	
	/**
	 * The caller's connection is used and left open, so this can join other work on the same
	 * connection.
	 */
	public int insert(
		Connection conn, FileDiffTrunkModel model)
		throws SQLException {
		
		return model.insert(conn);
	}
	
	public int update(
		FileDiffTrunkModel model)
		throws SQLException {
		
		Connection conn = null;
		try {
			conn = getConnection();
			return model.update(conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}
	
	/**
	 * Returns whatever the model's update returns, and the SQL comes from the model.
	 */
	public int update(
		Connection conn, FileDiffTrunkModel model)
		throws SQLException {
		
		return model.update(conn);
	}
	
	public List<FileDiffTrunkModel> selectAll()
		throws SQLException {
		
		Connection conn = null;
		try {
			conn = getConnection();
			return selectAll(conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}
	
	/**
	 * Returns an empty list, not null, when the table has no rows.
	 */
	public List<FileDiffTrunkModel> selectAll(Connection conn)
		throws SQLException {
		
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			stmt = conn.prepareStatement("select * from FileDiffTrunkTable");
			rset = stmt.executeQuery();
			List<FileDiffTrunkModel> list = new LinkedList<FileDiffTrunkModel>();
			while (rset.next()) {
				list.add(new FileDiffTrunkModel(rset));
			}
			return list;
		} finally {
			DBUtils.closeQuietly(stmt, rset);
		}
	}
	
	public int delete(
		long id)
		throws SQLException {
		
		Connection conn = null;
		try {
			conn = getConnection();
			return delete(conn, id);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}
	
	/**
	 * Deletes rows with this id and returns how many were removed, 0 if the id is absent.
	 */
	public int delete(
		Connection conn, long id)
		throws SQLException {
		
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement("DELETE FROM FileDiffTrunkTable WHERE id=?");
			int i=1;
			stmt.setLong(i++, id);
			return stmt.executeUpdate();
		} finally {
			// Only the statement needs closing, because a DELETE here produces no ResultSet.
			DBUtils.closeQuietly(stmt);
		}
	}
	
	public int delete(
		FileDiffTrunkModel model)
		throws SQLException {
		
		Connection conn = null;
		try {
			conn = getConnection();
			return model.delete(conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}
	
	/**
	 * Which row goes is decided by the model's own delete.
	 */
	public int delete(
		Connection conn, FileDiffTrunkModel model)
		throws SQLException {
		
		return model.delete(conn);
	}
	
	public FileDiffTrunkModel findByPrimaryKey(
		long id)
		throws SQLException {
		
		Connection conn = null;
		try {
			conn = getConnection();
			return findByPrimaryKey(conn, id);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}
	
	/**
	 * Returns null when no row has this id, otherwise the model built from the first row.
	 */
	public FileDiffTrunkModel findByPrimaryKey(
		Connection conn, long id)
		throws SQLException {
		
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			stmt = conn.prepareStatement("SELECT * FROM FileDiffTrunkTable WHERE id=?");
			int i=1;
			stmt.setLong(i++, id);
			rset = stmt.executeQuery();
			if (!rset.next()) {
				return null;
			}
			return new FileDiffTrunkModel(rset);
		} finally {
			DBUtils.closeQuietly(stmt, rset);
		}
	}		
	
	/**
	 * Declared to return LinkedList, unlike selectAll's List, so callers receive that concrete
	 * type.
	 */
	public LinkedList<FileDiffTrunkModel> findByFileid(
			long fileid)
		throws SQLException {
			
		Connection conn = null;
		try {
			conn = getConnection();
			return findByFileid(conn, fileid);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}
	
	/**
	 * No ORDER BY is given, so rows come back in whatever order the database returns them, and an
	 * unknown fileid gives an empty list.
	 */
	public LinkedList<FileDiffTrunkModel> findByFileid(
		Connection conn, long fileid)
		throws SQLException {
		
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			stmt = conn.prepareStatement("SELECT * FROM FileDiffTrunkTable WHERE fileid = ?");
			int i=1;
			stmt.setLong(i++, fileid);
			rset = stmt.executeQuery();
			LinkedList<FileDiffTrunkModel> ret = new LinkedList<FileDiffTrunkModel>();
			while(rset.next()) {
				FileDiffTrunkModel model = new FileDiffTrunkModel(rset);
				ret.add(model);
			}
			return ret;
		} finally {
			DBUtils.closeQuietly(stmt, rset);
		}
	}
	
	public ArrayList<FileDiffTrunkModel> findByFileidAndVersion(
			long FileId, long Version)
		throws SQLException {
			
		Connection conn = null;
		try {
			conn = getConnection();
			return findByFileidAndVersion(conn, FileId, Version);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}
	
	/**
	 * Matches both fileid and Version, and returns an ArrayList that is empty, not null, when
	 * nothing matches.
	 */
	public ArrayList<FileDiffTrunkModel> findByFileidAndVersion(
		Connection conn, long FileId, long Version)
		throws SQLException {
		
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			// FileId binds position 1 and Version position 2, in the order of the ? marks.
			stmt = conn.prepareStatement("SELECT * FROM FileDiffTrunkTable WHERE fileid = ? AND Version = ?");
			int i=1;
			stmt.setLong(i++, FileId);
			stmt.setLong(i++, Version);
			rset = stmt.executeQuery();
			ArrayList<FileDiffTrunkModel> ret = new ArrayList<FileDiffTrunkModel>();
			while(rset.next()) {
				FileDiffTrunkModel model = new FileDiffTrunkModel(rset);
				ret.add(model);
			}
			return ret;
		} finally {
			DBUtils.closeQuietly(stmt, rset);
		}
	}
	
	public int deleteByFileid(
			long fileid)
		throws SQLException {
			
		Connection conn = null;
		try {
			conn = getConnection();
			return deleteByFileid(conn, fileid);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}
	
	/**
	 * Removes all rows for the file in one statement and returns how many went, for example 3 when
	 * the file had three rows.
	 */
	public int deleteByFileid(
		Connection conn, long fileid)
		throws SQLException {
		
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			stmt = conn.prepareStatement("DELETE FROM FileDiffTrunkTable WHERE fileid = ?");
			int i=1;
			stmt.setLong(i++, fileid);
			return stmt.executeUpdate();
		} finally {
			DBUtils.closeQuietly(stmt, rset);
		}
	}		
	
}
