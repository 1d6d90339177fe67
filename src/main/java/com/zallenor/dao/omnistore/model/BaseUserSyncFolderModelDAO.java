/*
 * Holds the shared insert and read-all logic for the UserSyncFolder table. It is abstract and has
 * no getInstance, so a subclass must pass in the ConnectionFactory. Methods without a Connection
 * argument borrow one from that factory and release it in finally, while the overloads that take a
 * Connection leave it open.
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

public abstract class BaseUserSyncFolderModelDAO {

	private ConnectionFactory connFactory;

	protected BaseUserSyncFolderModelDAO(ConnectionFactory connFactory) {
		this.connFactory = connFactory;
	}

	protected Connection getConnection() throws SQLException {
		return connFactory.getConnection();
	}

	public int insert(UserSyncFolderModel model) throws SQLException {
		Connection conn = null;

		try {
			conn = getConnection();
			return model.insert(conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}

	public int insert(Connection conn, UserSyncFolderModel model)
			throws SQLException {

		return model.insert(conn);
	}

	public List<UserSyncFolderModel> selectAll() throws SQLException {
		Connection conn = null;

		try {
			conn = getConnection();
			return selectAll(conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}

	/**
	 * Returns one model per row in a LinkedList, and an empty list when the table has no rows.
	 */
	public List<UserSyncFolderModel> selectAll(Connection conn)
			throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;

		try {
			stmt = conn.prepareStatement("select * from UserSyncFolder");

			rset = stmt.executeQuery();

			List<UserSyncFolderModel> list = new LinkedList<UserSyncFolderModel>();
			while (rset.next()) {
				list.add(new UserSyncFolderModel(rset));
			}

			return list;
		} finally {
			DBUtils.closeQuietly(stmt, rset);
		}
	}
}
