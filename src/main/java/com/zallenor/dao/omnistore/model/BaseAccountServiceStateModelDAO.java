/*
 * Runs create, read, update and delete operations on the AccountServiceState table for
 * AccountServiceStateModel rows. Each operation comes in two forms. One form opens a connection
 * from the ConnectionFactory, passes it on and closes it in a finally block. The other form uses
 * the caller's connection and leaves it open, so several calls can share it. Insert, update and
 * model-based delete are carried out by the model itself. Listing, key-based delete and key lookup
 * run SQL here. The class is abstract with a protected constructor, so a subclass must pass in the
 * factory.
 */
package com.zallenor.dao.omnistore.model;

import com.zallenor.utils.DBUtils;
import com.zallenor.utils.jdbc.ConnectionFactory;

import java.sql.SQLException;
import java.util.List;

public abstract class BaseAccountServiceStateModelDAO
{
	/**
	 * Source of every connection opened by the overloads that take no connection; it is set only
	 * by the constructor.
	 */
	private ConnectionFactory connFactory;

	protected BaseAccountServiceStateModelDAO(ConnectionFactory connFactory)
	{
		this.connFactory = connFactory;
	}

	protected java.sql.Connection getConnection() throws SQLException
	{
		return connFactory.getConnection();
	}

	public int insert(AccountServiceStateModel model) throws SQLException
	{
		// Starts as null so the finally block still has a value to pass if getConnection throws.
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

	/**
	 * The caller owns conn: it is not closed here, so this insert can run alongside other
	 * statements on the same connection.
	 */
	public int insert(java.sql.Connection conn, AccountServiceStateModel model) throws SQLException 
	{
		return model.insert(conn);
	}

	public int update(AccountServiceStateModel model) throws SQLException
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

	public int update(java.sql.Connection conn, AccountServiceStateModel model) throws SQLException 
	{
		return model.update(conn);
	}

	public List<AccountServiceStateModel> selectAll() throws SQLException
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

	public List<AccountServiceStateModel> selectAll(java.sql.Connection conn) throws SQLException
	{
		java.sql.PreparedStatement stmt = null;
		java.sql.ResultSet rset = null;
		try
		{
			stmt = conn.prepareStatement("select * from AccountServiceState");
			rset = stmt.executeQuery();
			// An empty table yields an empty list, not null, and one model is built per row in the
			// order the result set returns them.
			List<AccountServiceStateModel> list = new java.util.LinkedList<AccountServiceStateModel>();
			while( rset.next() )
			{
				list.add(new AccountServiceStateModel(rset));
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
			stmt = conn.prepareStatement("DELETE FROM AccountServiceState WHERE Account=?");
			// JDBC parameters are 1-based, so the counter binds Account to the single placeholder.
			// The return value is the number of rows removed, which is 0 when no row matches.
			int i = 1;
			stmt.setLong(i++, Account);
			return stmt.executeUpdate();
		}
		finally
		{
			DBUtils.closeQuietly(stmt);
		}
	}


	public int delete(AccountServiceStateModel model) throws SQLException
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

	public int delete(java.sql.Connection conn, AccountServiceStateModel model) throws SQLException 
	{
		return model.delete(conn);
	}


	public AccountServiceStateModel findByPrimaryKey(long Account) throws SQLException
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
	
	public AccountServiceStateModel findByPrimaryKey(java.sql.Connection conn, long Account) throws SQLException
	{
		java.sql.PreparedStatement stmt = null;
		java.sql.ResultSet rset = null;
		try
		{
			stmt = conn.prepareStatement("SELECT * FROM AccountServiceState WHERE Account=?");
			int i = 1;
			stmt.setLong(i++, Account);
			rset = stmt.executeQuery();
			// Returns null when no row has this Account; otherwise only the first row is read into
			// a model.
			if( !rset.next() )
			{
				return null;
			}
			return new AccountServiceStateModel(rset);
		}
		finally
		{
			DBUtils.closeQuietly(stmt, rset);
		}
	}
}
