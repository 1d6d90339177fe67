/*
 * Gives the same create, read, update and delete operations for AccountWithOTPModel, reading and
 * deleting rows of the AccountInfo table. getInstance creates one shared instance on its first
 * call, using ConnectionFactory.getInstance(). Every operation has a form that borrows a
 * connection from the factory and closes it in a finally block. It also has a form that runs on a
 * caller-supplied connection, which it leaves open. Insert, update and model-based delete are
 * handed to the model. Listing, key deletion and key lookup issue SQL here and wrap each row in a
 * new model.
 */
package com.zallenor.dao.omnistore.model;

import com.zallenor.utils.DBUtils;
import com.zallenor.utils.jdbc.ConnectionFactory;

import java.sql.SQLException;
import java.util.List;

public class BaseAccountWithOTPModelDAO
{
	/** Singleton instance */
	private static BaseAccountWithOTPModelDAO _instance;

	/**
	 * Returns the singleton instance of the DAO
	 * 
	 * @return Returns the singleton instance of the DAO
	 */
	public static BaseAccountWithOTPModelDAO getInstance()
	{
		// The instance is built only on the first call. Later calls return the same object, which
		// keeps the factory it was given then.
		if (_instance == null)
		{
			ConnectionFactory connFactory = ConnectionFactory.getInstance();
			_instance = new BaseAccountWithOTPModelDAO(connFactory);
		}
		return _instance;
	}

	/**
	 * Fixed at construction; its getConnection is called once for each operation that manages its
	 * own connection.
	 */
	private ConnectionFactory connFactory;

	protected BaseAccountWithOTPModelDAO(ConnectionFactory connFactory)
	{
		this.connFactory = connFactory;
	}

	protected java.sql.Connection getConnection() throws SQLException
	{
		return connFactory.getConnection();
	}

	public int insert(AccountWithOTPModel model) throws SQLException
	{
		java.sql.Connection conn = null;
		try
		{
			conn = getConnection();
			return model.insert(conn);
		}
		finally
		{
			// Runs whether model.insert succeeds or throws, so the borrowed connection is handed
			// back either way.
			DBUtils.closeQuietly(conn);
		}
	}

	public int insert(java.sql.Connection conn, AccountWithOTPModel model) throws SQLException
	{
		return model.insert(conn);
	}

	public int update(AccountWithOTPModel model) throws SQLException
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

	public int update(java.sql.Connection conn, AccountWithOTPModel model) throws SQLException
	{
		return model.update(conn);
	}

	public List<AccountWithOTPModel> selectAll() throws SQLException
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

	public List<AccountWithOTPModel> selectAll(java.sql.Connection conn) throws SQLException
	{
		java.sql.PreparedStatement stmt = null;
		java.sql.ResultSet rset = null;
		try
		{
			// Each AccountInfo row becomes one AccountWithOTPModel, and a table with no rows gives
			// an empty list.
			stmt = conn.prepareStatement("select * from AccountInfo");
			rset = stmt.executeQuery();
			List<AccountWithOTPModel> list = new java.util.LinkedList<AccountWithOTPModel>();
			while (rset.next())
			{
				list.add(new AccountWithOTPModel(rset));
			}
			return list;
		}
		finally
		{
			DBUtils.closeQuietly(stmt, rset);
		}
	}

	public int delete(long Account) throws SQLException
	{
		java.sql.Connection conn = null;
		try
		{
			conn = getConnection();
			return delete(conn, Account);
		}
		finally
		{
			DBUtils.closeQuietly(conn);
		}
	}

	public int delete(java.sql.Connection conn, long Account) throws SQLException
	{
		java.sql.PreparedStatement stmt = null;
		try
		{
			// Returns the row count from executeUpdate, so 0 means no AccountInfo row had this
			// Account.
			stmt = conn.prepareStatement("DELETE FROM AccountInfo WHERE Account=?");
			int i = 1;
			stmt.setLong(i++, Account);
			return stmt.executeUpdate();
		}
		finally
		{
			DBUtils.closeQuietly(stmt);
		}
	}

	public int delete(AccountWithOTPModel model) throws SQLException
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

	public int delete(java.sql.Connection conn, AccountWithOTPModel model) throws SQLException
	{
		return model.delete(conn);
	}

	public AccountWithOTPModel findByPrimaryKey(long Account) throws SQLException
	{
		java.sql.Connection conn = null;
		try
		{
			conn = getConnection();
			return findByPrimaryKey(conn, Account);
		}
		finally
		{
			DBUtils.closeQuietly(conn);
		}
	}

	public AccountWithOTPModel findByPrimaryKey(java.sql.Connection conn, long Account) throws SQLException
	{
		java.sql.PreparedStatement stmt = null;
		java.sql.ResultSet rset = null;
		try
		{
			stmt = conn.prepareStatement("SELECT * FROM AccountInfo WHERE Account=?");
			int i = 1;
			stmt.setLong(i++, Account);
			rset = stmt.executeQuery();
			// A missing key gives null rather than an exception, and any further matching rows are
			// not read.
			if (!rset.next())
			{
				return null;
			}
			return new AccountWithOTPModel(rset);
		}
		finally
		{
			DBUtils.closeQuietly(stmt, rset);
		}
	}
}
