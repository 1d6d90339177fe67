/*
 * Checks SQLUtil.dividSQLRows, which rewrites a query to return one page of rows ordered by a
 * given column, with two extra placeholders for the first and last row number. One in-memory H2
 * connection is opened before all tests and closed after them.
 */
package com.zallenor.utils;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Runs the paged SQL on H2 in SQL Server mode: account 1 has entries 1..10, account 2 has 11..13;
 * CreatedTime rises with EntryId.
 */
public class SQLUtilTest {

	private static final String SELECT = "SELECT a.EntryId, a.CreatedTime, a.Account FROM Entry AS a WHERE a.Account = ? ";
	private static final String SELECT_ALIAS = "SELECT EntryId, Time AS CreateTime FROM Entry WHERE Account = ? ";

	private static Connection conn;

	@BeforeClass
	public static void createTable() throws SQLException {
		// DB_CLOSE_DELAY=-1 keeps the in-memory database alive even when no connection is open.
		conn = DriverManager.getConnection("jdbc:h2:mem:sqlutiltest;MODE=MSSQLServer;DB_CLOSE_DELAY=-1");
		Statement stmt = conn.createStatement();
		stmt.execute("CREATE TABLE Entry (EntryId BIGINT PRIMARY KEY, Account BIGINT, CreatedTime DATETIME, Time DATETIME)");
		// Row id gets CreatedTime id minutes after a base time and Time id minutes before it, so
		// the two columns sort in opposite orders.
		PreparedStatement ins = conn.prepareStatement("INSERT INTO Entry VALUES (?, ?, DATEADD(MINUTE, ?, '2020-01-01'), DATEADD(MINUTE, ?, '2020-01-01'))");
		for (int id = 1; id <= 13; id++) {
			ins.setLong(1, id);
			ins.setLong(2, id <= 10 ? 1 : 2);
			ins.setInt(3, id);
			ins.setInt(4, -id);
			ins.executeUpdate();
		}
		DBUtils.closeQuietly(null, ins, null);
		DBUtils.closeQuietly(stmt);
	}

	@AfterClass
	public static void drop() {
		DBUtils.closeQuietly(conn);
	}

	/**
	 * Prepares the paged SQL, binds the account then start and end, and returns the EntryIds in
	 * result order; the statement and result set are closed in all cases.
	 */
	private static List<Long> page(String sql, String column, boolean desc, long account, int start, int end)
			throws SQLException {
		PreparedStatement stmt = conn.prepareStatement(SQLUtil.dividSQLRows(sql, column, desc));
		ResultSet rs = null;
		List<Long> ids = new ArrayList<Long>();
		try {
			int i = 0;
			// the SQL's own placeholder first, then the two paging ones
			stmt.setLong(++i, account);
			stmt.setInt(++i, start);
			stmt.setInt(++i, end);
			rs = stmt.executeQuery();
			while (rs.next()) {
				ids.add(rs.getLong("EntryId"));
			}
		} finally {
			DBUtils.closeQuietly(null, stmt, rs);
		}
		return ids;
	}

	@Test
	public void addsTwoPlaceholdersAfterTheOwnOnes() {
		String sql = SQLUtil.dividSQLRows(SELECT, "CreatedTime", false);
		// SELECT has one placeholder of its own, so the count of removed '?' characters must be 3.
		assertEquals(3, sql.length() - sql.replace("?", "").length());
	}

	@Test
	public void pagesAreOneBasedAndInclusive() throws SQLException {
		assertEquals("[1, 2, 3]", page(SELECT, "CreatedTime", false, 1, 1, 3).toString());
		assertEquals("[4, 5, 6]", page(SELECT, "CreatedTime", false, 1, 4, 6).toString());
		// Account 1 has 10 rows, so asking for 10 to 12 returns just the last one, and 11 to 20
		// returns none.
		assertEquals("[10]", page(SELECT, "CreatedTime", false, 1, 10, 12).toString());
		assertEquals("[]", page(SELECT, "CreatedTime", false, 1, 11, 20).toString());
		// the account filter still applies
		assertEquals("[11, 12, 13]", page(SELECT, "CreatedTime", false, 2, 1, 10).toString());
	}

	@Test
	public void descendingOrderAndQualifiedColumn() throws SQLException {
		assertEquals("[10, 9, 8]", page(SELECT, "CreatedTime", true, 1, 1, 3).toString());
		// Rows 4 and 5 of the descending order are ids 7 and 6; a table-qualified column is
		// accepted too.
		assertEquals("[7, 6]", page(SELECT, "a.CreatedTime", true, 1, 4, 5).toString());
	}

	@Test
	public void ordersByAnAliasOfTheSelectList() throws SQLException {
		// Time falls as EntryId rises, so ascending CreateTime starts at the highest id
		assertEquals("[10, 9]", page(SELECT_ALIAS, "CreateTime", false, 1, 1, 2).toString());
	}
}
