/*
 * Reads and writes the access-code row kept per account in the UserAccessCode table. Each
 * operation has two overloads. One runs on the caller's Connection and leaves it open. The other
 * takes a connection from ConnectionUtil, delegates to the first, and closes the connection
 * afterward. saveOrUpdate first tries an insert and falls back to an update when the insert breaks
 * an integrity constraint. One instance is created eagerly and shared through getInstance.
 */
package com.zallenor.dao.omnistore;

import com.zallenor.dao.omnistore.model.UserAccessCode;
import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import net.obmevia.dao.omnistore.ConnectionUtil;

public class UserAccessCodeDAO {

	private static final UserAccessCodeDAO INSTANCE = new UserAccessCodeDAO();

	public final static UserAccessCodeDAO getInstance() {
		return INSTANCE;
	}

	private UserAccessCodeDAO() {

	}

	private static final String LOAD = "SELECT Account ,AccessCode FROM UserAccessCode WHERE Account = ?";

	private static final String SAVE = "INSERT INTO UserAccessCode (Account ,AccessCode) VALUES (?,?)";

	private static final String DELETE = "DELETE FROM UserAccessCode WHERE Account = ?";
	
	private static final String UPDATE = "UPDATE UserAccessCode SET AccessCode = ? WHERE Account = ?";

	/**
	 * The connection is closed in finally, so it is released whether load returns or throws.
	 */
	public UserAccessCode load(long account) throws SQLException {

		Connection conn = ConnectionUtil.getConnection();
		try {
			return load(account, conn);
		} finally {
			conn.close();
		}
	}

	/**
	 * Returns null when the account has no row, so callers must check before use.
	 */
	public UserAccessCode load(long account, Connection conn)
			throws SQLException {

		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			stmt = conn.prepareStatement(LOAD);
			stmt.setLong(1, account);

			rs = stmt.executeQuery();
			if (rs.next() == false) {
				return null;
			} else {
				// The account in the result is taken from the argument; only AccessCode is read
				// from the row.
				UserAccessCode entity = new UserAccessCode(account, rs.
						getString("AccessCode"));
				return entity;
			}
		} finally {
			DBUtils.closeQuietly(stmt, rs);
		}
	}

	/**
	 * Returns the executeUpdate count, which is 1 for a successful insert; an account that already
	 * has a row is reported as a SQLException rather than a count.
	 */
	public int save(UserAccessCode entity) throws SQLException {
		Connection conn = ConnectionUtil.getConnection();
		try {
			return save(entity, conn);
		} finally {
			conn.close();
		}
	}

	public int save(UserAccessCode entity, Connection conn)
			throws SQLException {
		PreparedStatement stmt = conn.prepareStatement(SAVE);
		try {
			// Pre-incrementing i binds the parameters at positions 1 and 2, in the same column
			// order as the SAVE statement.
			int i = 0;
			stmt.setLong(++i, entity.getAccount());
			stmt.setString(++i, entity.getAccessCode());
			return stmt.executeUpdate();
		} finally {
			stmt.close();
		}
	}

	public int delete(long account) throws SQLException {
		Connection conn = ConnectionUtil.getConnection();
		try {
			return delete(account, conn);
		} finally {
			conn.close();
		}
	}

	/**
	 * Returns the number of rows removed, which is 0 when the account has no row.
	 */
	public int delete(long account, Connection conn) throws SQLException {
		PreparedStatement stmt = conn.prepareStatement(DELETE);
		try {
			int i = 0;
			stmt.setLong(++i, account);
			return stmt.executeUpdate();
		} finally {
			stmt.close();
		}
	}
	
	public int update(UserAccessCode obj) throws SQLException {
		Connection conn = ConnectionUtil.getConnection();
		try {
			return update(obj, conn);
		} finally {
			conn.close();
		}
	}
	/**
	 * Parameters are bound in the order of UPDATE: the code first, then the account. The count is
	 * 0 when no row exists, so this never creates a row.
	 */
	public int update(UserAccessCode obj, Connection conn) throws SQLException {
		PreparedStatement stmt = conn.prepareStatement(UPDATE);
		try {
			stmt.setString(1, obj.getAccessCode());
			stmt.setLong(2, obj.getAccount());
			return stmt.executeUpdate();
		} finally {
			stmt.close();
		}
	}
	
	/**
	 * Relies on the insert failing with an integrity-constraint error when the account already has
	 * a row. Other SQL errors are rethrown unchanged. The returned count comes from whichever
	 * statement ran last.
	 */
	public int saveOrUpdate(UserAccessCode obj, Connection conn) throws SQLException {
		try {
			return save(obj, conn);
		} catch (SQLException e) {
			if ( DBUtils.isIntegrityConstraintViolated(e) ) {
				return update(obj, conn);
			} else {
				throw e;
			}
		}
	}
	
	public int saveOrUpdate(UserAccessCode obj) throws SQLException {
		// conn is declared outside the try so the finally block can reach it; if getConnection
		// throws, DBUtils.close is handed null.
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return saveOrUpdate(obj, conn);
		} finally {
			DBUtils.close(conn);
		}
	}
}
