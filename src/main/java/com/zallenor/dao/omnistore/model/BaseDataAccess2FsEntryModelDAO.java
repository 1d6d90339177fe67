/*
 * Wraps JDBC access to the DataAccess2FsEntry table, whose rows are looked up and deleted by the
 * three values IsFolder, EntryId and Account. Insert, update and model-based delete hand the work
 * to DataAccess2FsEntryModel itself. Key-based delete and lookup build their own parameterized SQL
 * instead. Every operation has one overload that opens a connection from the ConnectionFactory and
 * closes it in finally, and another that runs on a caller's connection and leaves it open.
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

/**
 * DataAccess2FsEntryModel DAO base Class
 */
public class BaseDataAccess2FsEntryModelDAO {
	
	/**
	 * Created lazily by getInstance and shared by every later caller.
	 */
	private static BaseDataAccess2FsEntryModelDAO _instance;
	
	private ConnectionFactory connFactory;
	
	public static BaseDataAccess2FsEntryModelDAO getInstance() {
		if (_instance == null) {
			ConnectionFactory connFactory = ConnectionFactory.getInstance();
			_instance = new BaseDataAccess2FsEntryModelDAO(connFactory);
		}
		return _instance;
	}
	
	// If overriding this Class from a subclass use a "protected" constructor
	protected BaseDataAccess2FsEntryModelDAO(
		ConnectionFactory connFactory) {
		
		this.connFactory = connFactory;
	}
	
	protected Connection getConnection() throws SQLException {
		return connFactory.getConnection();
	}
	
	public int insert(
		DataAccess2FsEntryModel model)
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
	 * Runs on the caller's connection without closing it.
	 */
	public int insert(
		Connection conn, DataAccess2FsEntryModel model)
		throws SQLException {
		
		return model.insert(conn);
	}
	
	public int update(
		DataAccess2FsEntryModel model)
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
	 * The update SQL and its return value come from the model's update, not from this class.
	 */
	public int update(
		Connection conn, DataAccess2FsEntryModel model)
		throws SQLException {
		
		return model.update(conn);
	}
	
	public List<DataAccess2FsEntryModel> selectAll()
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
	 * Returns an empty list when the table has no rows.
	 */
	public List<DataAccess2FsEntryModel> selectAll(Connection conn)
		throws SQLException {
		
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			stmt = conn.prepareStatement("select * from DataAccess2FsEntry");
			rset = stmt.executeQuery();
			List<DataAccess2FsEntryModel> list = new LinkedList<DataAccess2FsEntryModel>();
			while (rset.next()) {
				list.add(new DataAccess2FsEntryModel(rset));
			}
			return list;
		} finally {
			DBUtils.closeQuietly(stmt, rset);
		}
	}
	
	public int delete(
		boolean IsFolder, long EntryId, long Account)
		throws SQLException {
		
		Connection conn = null;
		try {
			conn = getConnection();
			return delete(conn, IsFolder, EntryId, Account);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}
	
	/**
	 * Deletes by the three key values without loading a model first, and returns the rows removed,
	 * 0 when nothing matches.
	 */
	public int delete(
		Connection conn, boolean IsFolder, long EntryId, long Account)
		throws SQLException {
		
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement("DELETE FROM DataAccess2FsEntry WHERE IsFolder=? AND EntryId=? AND Account=?");
			int i=1;
			// Positions 1 to 3 follow the placeholder order: IsFolder, then EntryId, then Account.
			stmt.setBoolean(i++, IsFolder);
			stmt.setLong(i++, EntryId);
			stmt.setLong(i++, Account);
			return stmt.executeUpdate();
		} finally {
			// A DELETE creates no ResultSet here, so only the statement is closed.
			DBUtils.closeQuietly(stmt);
		}
	}
	
	public int delete(
		DataAccess2FsEntryModel model)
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
	 * The model's own delete decides which row is removed.
	 */
	public int delete(
		Connection conn, DataAccess2FsEntryModel model)
		throws SQLException {
		
		return model.delete(conn);
	}
	
	public DataAccess2FsEntryModel findByPrimaryKey(
		boolean IsFolder, long EntryId, long Account)
		throws SQLException {
		
		Connection conn = null;
		try {
			conn = getConnection();
			return findByPrimaryKey(conn, IsFolder, EntryId, Account);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}
	
	/**
	 * Returns null when no row matches all three values, otherwise the model built from the first
	 * row.
	 */
	public DataAccess2FsEntryModel findByPrimaryKey(
		Connection conn, boolean IsFolder, long EntryId, long Account)
		throws SQLException {
		
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			stmt = conn.prepareStatement("SELECT * FROM DataAccess2FsEntry WHERE IsFolder=? AND EntryId=? AND Account=?");
			int i=1;
			stmt.setBoolean(i++, IsFolder);
			stmt.setLong(i++, EntryId);
			stmt.setLong(i++, Account);
			rset = stmt.executeQuery();
			if (!rset.next()) {
				return null;
			}
			return new DataAccess2FsEntryModel(rset);
		} finally {
			DBUtils.closeQuietly(stmt, rset);
		}
	}
}
