/*
 * Checks DBUtils' close helpers and its integrity-violation check. The close tests use JDBC
 * proxies that record each close in the shared closed list, so the order of closing and the
 * exception passed on can be read back. The last test runs a real duplicate insert on in-memory
 * H2.
 */
package com.zallenor.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class DBUtilsTest {

	private final List<String> closed = new ArrayList<String>();

	/** A JDBC object whose close() records its name and, if failure is set, throws it. */
	private <T> T closeable(Class<T> type, final String name, final SQLException failure) {
		// Any method other than close throws UnsupportedOperationException, so a stray call shows
		// up as an error instead of returning a default.
		return type.cast(Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { type },
				new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
						if ("close".equals(method.getName())) {
							closed.add(name);
							if (failure != null) {
								throw failure;
							}
							return null;
						}
						throw new UnsupportedOperationException(method.getName());
					}
				}));
	}

	@Test
	public void closeThrowsAfterClosingEverything() {
		SQLException failure = new SQLException("rs close failed");
		Connection conn = closeable(Connection.class, "conn", null);
		Statement stmt = closeable(Statement.class, "stmt", null);
		ResultSet rs = closeable(ResultSet.class, "rs", failure);
		try {
			// rs throws on close, yet stmt must still be closed, and only then is rs's exception
			// rethrown as the same instance.
			DBUtils.close(stmt, rs);
			fail("close must throw the SQLException");
		} catch (SQLException e) {
			assertSame(failure, e);
		}
		// The result set is closed first and the statement second, though the parameters come the
		// other way round.
		assertEquals("[rs, stmt]", closed.toString());
		try {
			DBUtils.close(closeable(Connection.class, "bad", failure));
			fail("close must throw the SQLException");
		} catch (SQLException e) {
			assertSame(failure, e);
		}
		// The list still holds rs, stmt and bad from the calls above.
		closed.clear();
		DBUtils.closeQuietly(conn, stmt, rs);
		// The three-argument form closes in reverse order: result set, statement, connection.
		assertEquals("[rs, stmt, conn]", closed.toString());
	}

	@Test
	public void closeQuietlyDoesNotThrowAndTakesNulls() throws SQLException {
		SQLException failure = new SQLException("close failed");
		DBUtils.closeQuietly(closeable(Connection.class, "conn", failure));
		DBUtils.closeQuietly(closeable(Statement.class, "stmt", failure), closeable(ResultSet.class, "rs", failure));
		// Null arguments are skipped without error.
		DBUtils.closeQuietly(null, closeable(Statement.class, "stmt2", failure), null);
		// Every close threw, yet each object was closed and no exception escaped.
		assertEquals("[conn, rs, stmt, stmt2]", closed.toString());
		DBUtils.close((Connection) null);
		DBUtils.close((Statement) null, null);
	}

	@Test
	public void integrityConstraintViolation() throws SQLException {
		Connection conn = DriverManager.getConnection("jdbc:h2:mem:dbutilstest;MODE=MSSQLServer");
		Statement stmt = conn.createStatement();
		try {
			stmt.execute("CREATE TABLE T (Id INT PRIMARY KEY, Name VARCHAR(10))");
			stmt.execute("INSERT INTO T VALUES (1, 'a')");
			try {
				stmt.execute("INSERT INTO T VALUES (1, 'b')");
				fail("duplicate key must fail");
			} catch (SQLException e) {
				// A duplicate primary key counts as an integrity violation.
				assertTrue(DBUtils.isIntegrityConstraintViolated(e));
			}
			try {
				stmt.execute("SELECT Nope FROM T");
				fail("unknown column must fail");
			} catch (SQLException e) {
				// An unknown column raises some other SQLException, which must not count.
				assertFalse(DBUtils.isIntegrityConstraintViolated(e));
			}
		} finally {
			DBUtils.closeQuietly(conn, stmt, null);
		}
		// SQL Server reports duplicates with error 2627 / 2601, SQLState not always 23xxx
		assertTrue(DBUtils.isIntegrityConstraintViolated(new SQLException("dup", "S0001", 2627)));
		assertTrue(DBUtils.isIntegrityConstraintViolated(new SQLException("dup", "S0001", 2601)));
		// The violation sits only in the chained next exception, so a true result shows that the
		// check looks along the chain.
		SQLException chained = new SQLException("batch failed", "HY000", 0);
		chained.setNextException(new SQLException("dup", "23000", 0));
		assertTrue(DBUtils.isIntegrityConstraintViolated(chained));
		// A deadlock is not a violation.
		assertFalse(DBUtils.isIntegrityConstraintViolated(new SQLException("deadlock", "40001", 1205)));
	}
}
