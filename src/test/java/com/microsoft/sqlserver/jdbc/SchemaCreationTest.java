package com.microsoft.sqlserver.jdbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/**
 * The SQL Server stand-in gives a new database its schema from src/main/resources/sql on the
 * first connection, and the usp_* procedures with it.
 */
public class SchemaCreationTest {

	private static Set<String> tables(Connection conn) throws Exception {
		Set<String> names = new HashSet<String>();
		ResultSet rs = conn.getMetaData().getTables(null, "dbo", null, null);
		while (rs.next()) {
			names.add(rs.getString("TABLE_NAME"));
		}
		return names;
	}

	@Test
	public void emptyDatabasesGetTheirSchema() throws Exception {
		String base = System.getProperty(SQLServerDriver.BASE_PROPERTY);
		// databases of their own, so that nothing else has touched them yet
		System.setProperty(SQLServerDriver.BASE_PROPERTY, "mem:schematest" + System.nanoTime() + "_");
		try {
			Class.forName("com.microsoft.sqlserver.jdbc.SQLServerDriver");
			Connection osdb = DriverManager.getConnection("jdbc:sqlserver://127.0.0.1:1433;databaseName=osdb", "sa", "");
			Set<String> names = tables(osdb);
			assertTrue(names.toString(), names.containsAll(java.util.Arrays.asList("UserFileTable", "UserFolderTable", "AccountInfo",
					"TokenTable", "UserServiceQuota", "FindUserFile")));
			Statement stmt = osdb.createStatement();
			// given T-SQL as the DAOs write it: a bare NOLOCK hint, CONVERT style 120, a procedure
			stmt.executeUpdate("INSERT INTO UserFolderTable (Account, Parent, Display, IsDeleted, [Time]) "
					+ "VALUES (5, 0, 'RA==', 0, '2024-02-03 04:05:06')");
			ResultSet rs = stmt.executeQuery("SELECT CONVERT(VARCHAR, uft.[Time], 120) FROM UserFolderTable (NOLOCK) uft WHERE uft.Account = 5");
			rs.next();
			assertEquals("2024-02-03 04:05:06", rs.getString(1));
			rs = stmt.executeQuery("EXECUTE dbo.usp_sumFolderSize_nolock 5, 0");
			rs.next();
			assertEquals(1, rs.getLong("FolderCount"));
			osdb.close();

			for (String[] db : new String[][] { { "msdb", "CommercialAccount" }, { "chameleon", "ChameleonEntry" },
					{ "dest", "ChecksumHistoryTable" } }) {
				Connection conn = DriverManager.getConnection("jdbc:sqlserver://127.0.0.1:1433;databaseName=" + db[0]);
				assertTrue(db[0], tables(conn).contains(db[1]));
				conn.close();
			}
		} finally {
			if (base == null) {
				System.clearProperty(SQLServerDriver.BASE_PROPERTY);
			} else {
				System.setProperty(SQLServerDriver.BASE_PROPERTY, base);
			}
		}
	}
}
