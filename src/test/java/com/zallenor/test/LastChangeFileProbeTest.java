/*
 * Inserts three files of account 49001 with root folders -3, -5 and -7, then runs
 * TestGetLastChangeFile.main for that account with standard output captured. Only ids 49101 and
 * 49102 may be printed, because -7 is not one of the root folders the tool reads. Their order is
 * not fixed, so they are sorted before being compared.
 */
package com.zallenor.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zallenor.impl.ToolsTestSupport;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.Timestamp;

import org.junit.Test;

/**
 * TestGetLastChangeFile's main: configures proxool from the shipped ./etc/proxool.xml (alias osdb)
 * and prints the ids of an account's files in the root folders 0, -3 and -5, then the elapsed time.
 */
public class LastChangeFileProbeTest {

	@Test
	public void printsTheFilesOfTheRootFoldersAndTheTime() throws Exception {
		// the in-memory stand-in
		ToolsTestSupport.url("osdb");
		// Rows are written straight through the SQL Server JDBC driver before the tool runs.
		Class.forName("com.microsoft.sqlserver.jdbc.SQLServerDriver");
		Connection conn = DriverManager.getConnection("jdbc:sqlserver://127.0.0.1:1433;databaseName=osdb", "sa", "");
		try {
			PreparedStatement stmt = conn.prepareStatement("INSERT INTO UserFileTable (FileId, Account, Parent, RootFolderId,"
					+ " RawFileName, FileSize, IsDeleted, IsOrigDeleted, IsBackupFile, IsInfected, Attribute, [Time], LastChangeTime)"
					+ " VALUES (?, 49001, -3, ?, ?, 10, 0, 0, 0, 0, '', ?, 0)");
			// Each pair is a file id and its root folder id; every row gets Parent -3 and size 10.
			long[][] files = { { 49101, -3 }, { 49102, -5 }, { 49103, -7 } };
			for (long[] file : files) {
				stmt.setLong(1, file[0]);
				stmt.setLong(2, file[1]);
				stmt.setString(3, "file" + file[0]);
				stmt.setTimestamp(4, new Timestamp(System.currentTimeMillis()));
				stmt.executeUpdate();
			}
		} finally {
			conn.close();
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		// Output is captured as UTF-8, and the original stream is restored in finally so that a
		// failing main does not leave System.out redirected.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			TestGetLastChangeFile.main(new String[] { "49001" });
		} finally {
			System.setOut(stdout);
		}
		// Three lines are expected: the two ids and then the timing line.
		String[] lines = out.toString("UTF-8").trim().split("\\r?\\n");
		assertEquals(3, lines.length);
		String[] ids = { lines[0], lines[1] };
		java.util.Arrays.sort(ids);
		assertEquals("[49101, 49102]", java.util.Arrays.toString(ids));
		assertTrue(lines[2], lines[2].startsWith("use Millis = "));
	}
}
