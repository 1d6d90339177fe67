package com.zallenor.utils;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLIntegrityConstraintViolationException;
import java.sql.Statement;

import org.apache.log4j.Logger;

/**
 * JDBC helpers. Every close method accepts nulls and closes in the order result set, statement,
 * connection. The close methods try every resource and then throw the first SQLException met
 * (the three-argument one logs it instead); the closeQuietly methods swallow it.
 */
public class DBUtils {

	private static final Logger log = Logger.getLogger(DBUtils.class);

	/** SQL Server error numbers for a duplicate key (unique index / primary key). */
	private static final int MSSQL_DUPLICATE_INDEX = 2601;
	private static final int MSSQL_DUPLICATE_PRIMARY_KEY = 2627;

	private DBUtils() {
	}

	public static Connection getConnectionFromDriverManager(String url) throws SQLException {
		return DriverManager.getConnection(url);
	}

	public static void close(Connection conn) throws SQLException {
		closeAll(conn, null, null);
	}

	public static void close(Statement stmt) throws SQLException {
		closeAll(null, stmt, null);
	}

	public static void close(ResultSet rs) throws SQLException {
		closeAll(null, null, rs);
	}

	public static void close(Statement stmt, ResultSet rs) throws SQLException {
		closeAll(null, stmt, rs);
	}

	public static void close(Connection conn, Statement stmt) throws SQLException {
		closeAll(conn, stmt, null);
	}

	/**
	 * Unlike the shorter forms, this one is used in finally blocks of methods that do not throw
	 * SQLException (SystemVariablesDAO.getDBValue): a failure is logged, not thrown.
	 */
	public static void close(Connection conn, Statement stmt, ResultSet rs) {
		try {
			closeAll(conn, stmt, rs);
		} catch (SQLException e) {
			log.warn("closing JDBC resources failed: " + e.getMessage(), e);
		}
	}

	/**
	 * Result set, then statement, then connection: the reverse of opening. Each close is tried
	 * even after an earlier one failed, so one failing close does not leave the others open. Only
	 * the first failure is thrown; later ones are dropped.
	 */
	private static void closeAll(Connection conn, Statement stmt, ResultSet rs) throws SQLException {
		SQLException first = null;
		if (rs != null) {
			try {
				rs.close();
			} catch (SQLException e) {
				first = e;
			}
		}
		if (stmt != null) {
			try {
				stmt.close();
			} catch (SQLException e) {
				if (first == null) {
					first = e;
				}
			}
		}
		if (conn != null) {
			try {
				conn.close();
			} catch (SQLException e) {
				if (first == null) {
					first = e;
				}
			}
		}
		if (first != null) {
			throw first;
		}
	}

	public static void closeQuietly(Connection conn) {
		closeQuietly(conn, null, null);
	}

	public static void closeQuietly(Statement stmt) {
		closeQuietly(null, stmt, null);
	}

	public static void closeQuietly(ResultSet rs) {
		closeQuietly(null, null, rs);
	}

	public static void closeQuietly(Statement stmt, ResultSet rs) {
		closeQuietly(null, stmt, rs);
	}

	public static void closeQuietly(Connection conn, Statement stmt) {
		closeQuietly(conn, stmt, null);
	}

	public static void closeQuietly(Connection conn, Statement stmt, ResultSet rs) {
		try {
			closeAll(conn, stmt, rs);
		} catch (SQLException e) {
			// quietly
		}
	}

	public static void rollback(Connection conn) throws SQLException {
		if (conn != null) {
			// A null connection is a no-op, so finally blocks need no null check.
			conn.rollback();
		}
	}

	public static void rollbackQuietly(Connection conn) {
		try {
			rollback(conn);
		} catch (SQLException e) {
			// quietly
		}
	}

	/**
	 * Returns the last identity value inserted on this connection in the current scope
	 * (SQL Server SCOPE_IDENTITY()), or null when there is none.
	 */
	public static Object selectIdentity_Sqlserver(Connection conn) throws SQLException {
		Statement stmt = null;
		ResultSet rs = null;
		try {
			stmt = conn.createStatement();
			rs = stmt.executeQuery("SELECT SCOPE_IDENTITY()");
			// With no row, or when SCOPE_IDENTITY() is NULL because nothing was inserted in this
			// scope, the result is null.
			return rs.next() ? rs.getObject(1) : null;
		} finally {
			// Only the statement and result set are closed; the connection stays with the caller.
			closeQuietly(stmt, rs);
		}
	}

	/**
	 * True when the exception, or one chained to it, reports a constraint violation: SQLState
	 * class 23, or SQL Server's duplicate key errors 2601 and 2627.
	 */
	public static boolean isIntegrityConstraintViolated(SQLException e) {
		Throwable t = e;
		while (t != null) {
			if (t instanceof SQLException) {
				SQLException se = (SQLException) t;
				if (se instanceof SQLIntegrityConstraintViolationException) {
					return true;
				}
				String state = se.getSQLState();
				// Class 23 is the standard SQLState class for integrity constraint violations
				// (unique, foreign key, not null, check).
				if (state != null && state.startsWith("23")) {
					return true;
				}
				// Also checked for a SQL Server driver whose SQLState is not of class 23.
				if (se.getErrorCode() == MSSQL_DUPLICATE_INDEX || se.getErrorCode() == MSSQL_DUPLICATE_PRIMARY_KEY) {
					return true;
				}
				// When a next exception exists, it is followed in place of the cause. The identity
				// check keeps a chain that points to itself from looping.
				SQLException next = se.getNextException();
				if (next != null && next != t) {
					t = next;
					continue;
				}
			}
			// Non-SQL causes are walked too, so a wrapped SQLException is still found. A
			// self-cause ends the walk.
			t = (t.getCause() == t) ? null : t.getCause();
		}
		return false;
	}
}
