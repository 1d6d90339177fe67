/*
 * Reads and writes AuthDomainUniqueId rows as AuthDomainUniqueIdModel objects. Rows are keyed by
 * Account and can also be found by an authdomain and domainuniqueid pair. getInstance lazily
 * creates one shared DAO bound to ConnectionFactory.getInstance(). Each query has a self-managed
 * overload that opens a connection, forwards it to the connection-taking overload and closes it in
 * finally. The connection-taking overload leaves closing to the caller. Insert, update and
 * model-based delete go to the model, while the other queries build models from result-set rows
 * here.
 */
package com.zallenor.dao.omnistore.model;

import com.zallenor.utils.DBUtils;
import com.zallenor.utils.jdbc.ConnectionFactory;

import java.sql.SQLException;
import java.util.List;

public class BaseAuthDomainUniqueIdModelDAO
{
	/** Singleton instance */
	private static BaseAuthDomainUniqueIdModelDAO _instance;

	/**
	 * Returns the singleton instance of the DAO
	 * 
	 * @return Returns the singleton instance of the DAO
	 */
	public static BaseAuthDomainUniqueIdModelDAO getInstance()
	{
		// The instance is created on first use; the factory is looked up once and kept for the
		// life of the instance.
		if (_instance == null)
		{
			ConnectionFactory connFactory = ConnectionFactory.getInstance();
			_instance = new BaseAuthDomainUniqueIdModelDAO(connFactory);
		}
		return _instance;
	}

	private ConnectionFactory connFactory;

	/**
	 * Protected, so a subclass can supply a different ConnectionFactory instead of the shared one.
	 */
	protected BaseAuthDomainUniqueIdModelDAO(ConnectionFactory connFactory)
	{
		this.connFactory = connFactory;
	}

	protected java.sql.Connection getConnection() throws SQLException
	{
		return connFactory.getConnection();
	}

	public int insert(AuthDomainUniqueIdModel model) throws SQLException
	{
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

	public int insert(java.sql.Connection conn, AuthDomainUniqueIdModel model) throws SQLException
	{
		return model.insert(conn);
	}

	public int update(AuthDomainUniqueIdModel model) throws SQLException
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

	public int update(java.sql.Connection conn, AuthDomainUniqueIdModel model) throws SQLException
	{
		return model.update(conn);
	}

	public List<AuthDomainUniqueIdModel> selectAll() throws SQLException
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

	public List<AuthDomainUniqueIdModel> selectAll(java.sql.Connection conn) throws SQLException
	{
		java.sql.PreparedStatement stmt = null;
		java.sql.ResultSet rset = null;
		try
		{
			stmt = conn.prepareStatement("select * from AuthDomainUniqueId");
			rset = stmt.executeQuery();
			// Rows are appended in the order the result set returns them, and an empty table gives
			// an empty list.
			List<AuthDomainUniqueIdModel> list = new java.util.LinkedList<AuthDomainUniqueIdModel>();
			while (rset.next())
			{
				list.add(new AuthDomainUniqueIdModel(rset));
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
			stmt = conn.prepareStatement("DELETE FROM AuthDomainUniqueId WHERE Account=?");
			// Binds Account to placeholder 1, so every row with this Account is removed. The
			// returned count is 0 when none exist.
			int i = 1;
			stmt.setLong(i++, Account);
			return stmt.executeUpdate();
		}
		finally
		{
			DBUtils.closeQuietly(stmt);
		}
	}

	public int delete(AuthDomainUniqueIdModel model) throws SQLException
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

	public int delete(java.sql.Connection conn, AuthDomainUniqueIdModel model) throws SQLException
	{
		return model.delete(conn);
	}

	public AuthDomainUniqueIdModel findByPrimaryKey(long Account) throws SQLException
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

	public AuthDomainUniqueIdModel findByPrimaryKey(java.sql.Connection conn, long Account) throws SQLException
	{
		java.sql.PreparedStatement stmt = null;
		java.sql.ResultSet rset = null;
		try
		{
			stmt = conn.prepareStatement("SELECT * FROM AuthDomainUniqueId WHERE Account=?");
			int i = 1;
			stmt.setLong(i++, Account);
			rset = stmt.executeQuery();
			// Null signals that no row has this Account; only the first matching row is turned
			// into a model.
			if (!rset.next())
			{
				return null;
			}
			return new AuthDomainUniqueIdModel(rset);
		}
		finally
		{
			DBUtils.closeQuietly(stmt, rset);
		}
	}

	public AuthDomainUniqueIdModel findByDomainAndUniqueID(String authdomain, String domainuniqueid) throws SQLException
	{
		java.sql.Connection conn = null;
		try
		{
			conn = getConnection();
			// Both strings are passed through unchanged, with no trimming or case folding done
			// here.
			return findByDomainAndUniqueID(conn, authdomain, domainuniqueid);
		}
		finally
		{
			DBUtils.closeQuietly(conn);
		}
	}

	public AuthDomainUniqueIdModel findByDomainAndUniqueID(java.sql.Connection conn, String authdomain, String domainuniqueid) throws SQLException
	{
		java.sql.PreparedStatement stmt = null;
		java.sql.ResultSet rset = null;
		try
		{
			stmt = conn.prepareStatement("SELECT * FROM AuthDomainUniqueId WHERE " +
					"authdomain = ? AND domainuniqueid = ?");
			// The counter binds in placeholder order, authdomain to 1 and domainuniqueid to 2, so
			// swapping the two setString calls would swap the search.
			int i = 1;
			stmt.setString(i++, authdomain);
			stmt.setString(i++, domainuniqueid);
			rset = stmt.executeQuery();
			// With no match the caller gets null. If several rows share the pair, only the first
			// one returned is used.
			if (!rset.next())
			{
				return null;
			}
			return new AuthDomainUniqueIdModel(rset);
		}
		finally
		{
			DBUtils.closeQuietly(stmt, rset);
		}
	}
}
