/*
 * Gives singleton access to the UserSharedFolders table, whose rows are identified by the pair
 * uuid and FolderId. Each operation has two forms: one opens its own connection from the
 * ConnectionFactory and releases it in finally, and the other runs on a caller's connection
 * without closing it. Insert, update and model-based delete pass the connection to
 * UserSharedFolderModel, while selectAll, the keyed delete and findByPrimaryKey build their own
 * prepared statements.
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

public class BaseUserSharedFolderModelDAO {

	/**
	 * Created lazily by getInstance and reused on every later call.
	 */
	private static BaseUserSharedFolderModelDAO _instance;
	private ConnectionFactory connFactory;

	public static BaseUserSharedFolderModelDAO getInstance() {
		if (_instance == null) {
			ConnectionFactory connFactory = ConnectionFactory.getInstance();
			_instance = new BaseUserSharedFolderModelDAO(connFactory);
		}
		return _instance;
	}

	protected BaseUserSharedFolderModelDAO(ConnectionFactory connFactory) {
		this.connFactory = connFactory;
	}

	protected Connection getConnection() throws SQLException {
		return connFactory.getConnection();
	}

	public int insert(UserSharedFolderModel model) throws SQLException {
		Connection conn = null;

		try {
			conn = getConnection();
			return model.insert(conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}

	public int insert(Connection conn, UserSharedFolderModel model)
			throws SQLException {

		return model.insert(conn);
	}

	public int update(UserSharedFolderModel model) throws SQLException {
		Connection conn = null;

		try {
			conn = getConnection();
			return model.update(conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}

	public int update(Connection conn, UserSharedFolderModel model)
			throws SQLException {

		return model.update(conn);
	}

	public List<UserSharedFolderModel> selectAll() throws SQLException {
		Connection conn = null;

		try {
			conn = getConnection();
			return selectAll(conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}

	/**
	 * Collects every row into a LinkedList, one model per row; an empty table gives an empty list.
	 */
	public List<UserSharedFolderModel> selectAll(Connection conn)
			throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;

		try {
			stmt = conn.prepareStatement("select * from UserSharedFolders");

			rset = stmt.executeQuery();

			List<UserSharedFolderModel> list = new LinkedList<UserSharedFolderModel>();
			while (rset.next()) {
				list.add(new UserSharedFolderModel(rset));
			}

			return list;
		} finally {
			DBUtils.closeQuietly(stmt, rset);
		}
	}

	public int delete(String uuid, long FolderId) throws SQLException {
		Connection conn = null;

		try {
			conn = getConnection();
			return delete(conn, uuid, FolderId);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}

	/**
	 * Both key parts must match, so a uuid with several folders loses only the row for the given
	 * FolderId. Returns the count of rows deleted, or 0 if none matched.
	 */
	public int delete(Connection conn, String uuid, long FolderId)
			throws SQLException {
		PreparedStatement stmt = null;

		try {
			stmt = conn
					.prepareStatement("DELETE FROM UserSharedFolders WHERE uuid=? AND FolderId=?");

			// Parameters are bound in placeholder order: uuid at index 1, then FolderId at index
			// 2.
			int i = 1;

			stmt.setString(i++, uuid);

			stmt.setLong(i++, FolderId);

			return stmt.executeUpdate();
		} finally {
			DBUtils.closeQuietly(stmt);
		}
	}

	/**
	 * Lets the model issue its own delete on a short-lived connection, which is released in
	 * finally whether or not the delete throws.
	 */
	public int delete(UserSharedFolderModel model) throws SQLException {
		Connection conn = null;

		try {
			conn = getConnection();
			return model.delete(conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}

	public int delete(Connection conn, UserSharedFolderModel model)
			throws SQLException {

		return model.delete(conn);
	}

	public UserSharedFolderModel findByPrimaryKey(String uuid, long FolderId)
			throws SQLException {
		Connection conn = null;

		try {
			conn = getConnection();
			return findByPrimaryKey(conn, uuid, FolderId);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}

	/**
	 * Returns null when no row has both the uuid and the FolderId; otherwise builds the model from
	 * the first row of the result.
	 */
	public UserSharedFolderModel findByPrimaryKey(Connection conn, String uuid,
			long FolderId) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;

		try {
			stmt = conn.prepareStatement("SELECT * FROM UserSharedFolders WHERE uuid=? AND FolderId=?");

			int i = 1;

			stmt.setString(i++, uuid);

			stmt.setLong(i++, FolderId);

			rset = stmt.executeQuery();
			if (!rset.next()) {
				return null;
			}
			return new UserSharedFolderModel(rset);
		} finally {
			// Releases the statement and result set only; the caller's connection stays open.
			DBUtils.closeQuietly(stmt, rset);
		}
	}
}
