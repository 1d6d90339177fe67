/*
 * Stores and retrieves BackupComputerModel objects in the BackupComputerTable table, identified by
 * a numeric Id. getInstance creates one shared instance on its first call, using
 * ConnectionFactory.getInstance(). Every operation comes as a pair. The form without a connection
 * opens one, forwards it and closes it in finally. The form with a connection runs on the caller's
 * connection without closing it, so several calls can share it. Writes go through the model's own
 * insert, update and delete, and reads build a model from each result-set row.
 */
package com.zallenor.dao.omnistore.model;

import com.zallenor.utils.DBUtils;
import com.zallenor.utils.jdbc.ConnectionFactory;

import java.sql.SQLException;
import java.util.List;

public class BaseBackupComputerModelDAO 
{
	/** Singleton instance */
	private static BaseBackupComputerModelDAO _instance;

	/**
	 * Returns the singleton instance of the DAO
	 * 
	 * @return Returns the singleton instance of the DAO
	 */
	public static BaseBackupComputerModelDAO getInstance()
	{
		if (_instance == null)
		{
			ConnectionFactory connFactory = ConnectionFactory.getInstance();
			_instance = new BaseBackupComputerModelDAO(connFactory);
		}
		return _instance;
	}

	/**
	 * Set once in the constructor and used by getConnection for every call that manages its own
	 * connection.
	 */
	private ConnectionFactory connFactory;

	protected BaseBackupComputerModelDAO(ConnectionFactory connFactory)
	{
		this.connFactory = connFactory;
	}

	protected java.sql.Connection getConnection() throws SQLException
	{
		return connFactory.getConnection();
	}

	public int insert(BackupComputerModel model) throws SQLException
	{
		// Null until the factory hands out a connection, so the finally block still has a value to
		// pass if getConnection throws.
		java.sql.Connection conn = null;
		try
		{
			conn = getConnection();
			return model.insert(conn);
		}
		finally
		{
			DBUtils.closeQuietly(conn);
		}
	}

	public int insert(java.sql.Connection conn, BackupComputerModel model) throws SQLException
	{
		return model.insert(conn);
	}

	public int update(BackupComputerModel model) throws SQLException
	{
		java.sql.Connection conn = null;
		try
		{
			conn = getConnection();
			return model.update(conn);
		}
		finally
		{
			DBUtils.closeQuietly(conn);
		}
	}

	public int update(java.sql.Connection conn, BackupComputerModel model) throws SQLException
	{
		return model.update(conn);
	}

	public List<BackupComputerModel> selectAll() throws SQLException
	{
		java.sql.Connection conn = null;
		try
		{
			conn = getConnection();
			return selectAll(conn);
		}
		finally
		{
			DBUtils.closeQuietly(conn);
		}
	}

	public List<BackupComputerModel> selectAll(java.sql.Connection conn) throws SQLException
	{
		java.sql.PreparedStatement stmt = null;
		java.sql.ResultSet rset = null;
		try
		{
			// Full-table read: all rows are loaded into memory at once, in result-set order.
			stmt = conn.prepareStatement("select * from BackupComputerTable");
			rset = stmt.executeQuery();
			List<BackupComputerModel> list = new java.util.LinkedList<BackupComputerModel>();
			while (rset.next())
			{
				list.add(new BackupComputerModel(rset));
			}
			return list;
		}
		finally
		{
			DBUtils.closeQuietly(stmt, rset);
		}
	}

	public int delete(long Id) throws SQLException
	{
		java.sql.Connection conn = null;
		try
		{
			conn = getConnection();
			return delete(conn, Id);
		}
		finally
		{
			DBUtils.closeQuietly(conn);
		}
	}

	public int delete(java.sql.Connection conn, long Id) throws SQLException
	{
		java.sql.PreparedStatement stmt = null;
		try
		{
			// Deletes by Id and returns the affected count, where 0 means no row with that Id
			// existed.
			stmt = conn.prepareStatement("DELETE FROM BackupComputerTable WHERE Id=?");
			int i = 1;
			stmt.setLong(i++, Id);
			return stmt.executeUpdate();
		}
		finally
		{
			DBUtils.closeQuietly(stmt);
		}
	}

	public int delete(BackupComputerModel model) throws SQLException
	{
		java.sql.Connection conn = null;
		try
		{
			conn = getConnection();
			return model.delete(conn);
		}
		finally
		{
			DBUtils.closeQuietly(conn);
		}
	}

	public int delete(java.sql.Connection conn, BackupComputerModel model) throws SQLException
	{
		return model.delete(conn);
	}

	public BackupComputerModel findByPrimaryKey(long Id) throws SQLException
	{
		java.sql.Connection conn = null;
		try
		{
			conn = getConnection();
			return findByPrimaryKey(conn, Id);
		}
		finally
		{
			DBUtils.closeQuietly(conn);
		}
	}

	public BackupComputerModel findByPrimaryKey(java.sql.Connection conn, long Id) throws SQLException
	{
		java.sql.PreparedStatement stmt = null;
		java.sql.ResultSet rset = null;
		try
		{
			stmt = conn.prepareStatement("SELECT * FROM BackupComputerTable WHERE Id=?");
			int i = 1;
			stmt.setLong(i++, Id);
			rset = stmt.executeQuery();
			// A missing row gives null, so callers must check the result before using it; only the
			// first row is read.
			if (!rset.next())
			{
				return null;
			}
			return new BackupComputerModel(rset);
		}
		finally
		{
			// Closes both the statement and the result set, whether the lookup returned a model,
			// returned null or threw.
			DBUtils.closeQuietly(stmt, rset);
		}
	}
}
