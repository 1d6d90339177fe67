package com.zallenor.impl;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.zallenor.core.ClientManager;
import com.zallenor.resource.DBResource;
import com.zallenor.resource.DBResourceManager;

import org.apache.commons.configuration.XMLConfiguration;
import org.h2.tools.RunScript;

/**
 * What the tool tests share: the in-memory SQL Server stand-in with databases of their own (a
 * copy of the osdb, msdb and dest schemas under the names toolsosdb, toolsmsdb and toolsdest, so
 * the tools, which scan whole tables, meet only the rows these tests insert), and settings files
 * made from the shipped ./etc files pointing at those databases.
 */
public class ToolsTestSupport {

	/**
	 * Each name must start with "tools", since connect strips that prefix to choose the schema
	 * script.
	 */
	public static final String OSDB = "toolsosdb";
	public static final String MSDB = "toolsmsdb";
	public static final String DEST = "toolsdest";

	private static final String DRIVER = "com.microsoft.sqlserver.jdbc.SQLServerDriver";
	/**
	 * Names whose schema has been loaded in this JVM. A name is added before its script runs, so a
	 * failed script is not run again by a later connect.
	 */
	private static final Set<String> created = new HashSet<String>();
	private static File dir;

	static {
		// This is set in the static initializer so the property is in place before any method of
		// this class opens a connection.
		System.setProperty("sqlserver.standin.base", "mem:");
	}

	/**
	 * Runs a tool's manager the way its main does, then closes the database connections the run
	 * left with this thread (each tool is a JVM of its own in use).
	 */
	public static void run(ClientManager manager) {
		try {
			manager.start();
		} finally {
			// These are closed in finally so that a failing start does not leave its connections
			// with this thread for the next test.
			DBResource.close();
			DBResourceManager.close();
		}
	}

	public static String url(String db) {
		return "jdbc:sqlserver://127.0.0.1:1433;databaseName=" + db;
	}

	/**
	 * A connection to one of the test databases, created with its schema on first use (OSDB, MSDB,
	 * DEST, or another copy of a schema named tools&lt;name&gt;_&lt;copy&gt;).
	 */
	public static synchronized Connection connect(String db) throws Exception {
		Class.forName(DRIVER);
		Connection conn = DriverManager.getConnection(url(db), "sa", "");
		// The method is synchronized so that concurrent callers load a schema at most once per
		// name.
		if (created.add(db)) {
			// "tools<name>[_<copy>]" gets the schema of <name>
			String schema = "/sql/" + db.substring("tools".length()).split("_")[0] + ".sql";
			InputStream in = ToolsTestSupport.class.getResourceAsStream(schema);
			try {
				RunScript.execute(conn, new InputStreamReader(in, StandardCharsets.UTF_8));
			} finally {
				in.close();
			}
		}
		return conn;
	}

	/**
	 * Runs one statement with parameters on a test database.
	 */
	public static int update(String db, String sql, Object... params) throws Exception {
		Connection conn = connect(db);
		try {
			PreparedStatement stmt = conn.prepareStatement(sql);
			for (int i = 0; i < params.length; i++) {
				// Parameters bind by position from 1, in the order given.
				stmt.setObject(i + 1, params[i]);
			}
			return stmt.executeUpdate();
		} finally {
			// Closing the connection also closes the statement, as JDBC requires.
			conn.close();
		}
	}

	/**
	 * The rows of a query, each as an Object[] of its columns.
	 */
	public static List<Object[]> query(String db, String sql, Object... params) throws Exception {
		Connection conn = connect(db);
		try {
			PreparedStatement stmt = conn.prepareStatement(sql);
			for (int i = 0; i < params.length; i++) {
				stmt.setObject(i + 1, params[i]);
			}
			ResultSet rs = stmt.executeQuery();
			// All rows are copied out before the finally closes the connection, because the
			// ResultSet cannot be read after that. No rows gives an empty list.
			List<Object[]> rows = new ArrayList<Object[]>();
			int n = rs.getMetaData().getColumnCount();
			while (rs.next()) {
				Object[] row = new Object[n];
				for (int i = 0; i < n; i++) {
					row[i] = rs.getObject(i + 1);
				}
				rows.add(row);
			}
			return rows;
		} finally {
			conn.close();
		}
	}

	/**
	 * The single value of a query.
	 */
	public static Object value(String db, String sql, Object... params) throws Exception {
		List<Object[]> rows = query(db, sql, params);
		// Zero rows and several rows both throw, for example "0 rows for SELECT ...". A SQL NULL
		// comes back as null.
		if (rows.size() != 1) {
			throw new SQLException(rows.size() + " rows for " + sql);
		}
		return rows.get(0)[0];
	}

	/**
	 * Folder of the test settings files and start logs.
	 */
	public static synchronized File dir() throws IOException {
		if (dir == null) {
			// There is one folder per JVM. deleteOnExit removes it only if it is empty by then.
			dir = Files.createTempDirectory("tools-test").toFile();
			dir.deleteOnExit();
		}
		return dir;
	}

	/**
	 * A copy of the shipped settings file ./etc/&lt;name&gt; pointing at the test databases, without its
	 * log4j configuration and with the given keys set; returns its path.
	 */
	public static String settings(String name, Map<String, Object> keys) throws Exception {
		String xml = new String(Files.readAllBytes(new File("etc", name).toPath()), StandardCharsets.UTF_8);
		// (?s) lets . cross line ends, and the greedy .* runs to the last closing tag.
		xml = xml.replaceAll("(?s)\\s*<log4j:configuration.*</log4j:configuration>", "");
		// Only the exact spellings databaseName=osdb, msdb and dest are redirected.
		xml = xml.replace("databaseName=osdb", "databaseName=" + OSDB).replace("databaseName=msdb", "databaseName=" + MSDB)
				.replace("databaseName=dest", "databaseName=" + DEST);
		// A later call with the same name overwrites this file, so run the tool before asking for
		// the same settings again.
		File file = new File(dir(), name);
		Files.write(file.toPath(), xml.getBytes(StandardCharsets.UTF_8));
		XMLConfiguration conf = new XMLConfiguration();
		// This must come before load; otherwise values holding commas would be split into lists
		// while loading.
		conf.setDelimiterParsingDisabled(true);
		conf.load(file);
		conf.setProperty("startlogpath", new File(dir(), "log").getPath());
		// The given keys are applied after startlogpath, so a caller can still override it. Null
		// adds no keys.
		if (keys != null) {
			for (Map.Entry<String, Object> key : keys.entrySet()) {
				conf.setProperty(key.getKey(), key.getValue());
			}
		}
		conf.save(file);
		return file.getPath();
	}

	/**
	 * The pseudo folders (roots of every tree): -1 .. -20, those with AttrMask 1 count against the
	 * quota.
	 */
	public static void pseudoFolders() throws Exception {
		pseudoFolders(OSDB);
	}

	public static void pseudoFolders(String db) throws Exception {
		// MERGE on FolderId makes repeated calls update the 20 rows instead of failing on
		// duplicates. Only -3 and -5 get AttrMask 1.
		for (int id = -1; id >= -20; id--) {
			update(db, "MERGE INTO PseudoFolder (FolderId, AttrMask) KEY (FolderId) VALUES (?, ?)", id, id == -3 || id == -5 ? 1 : 0);
		}
	}

	public static void folder(long account, long id, long parent, long root) throws Exception {
		update(OSDB, "INSERT INTO UserFolderTable (FolderId, Account, Parent, RootFolderId, RawFolderName, IsDeleted, IsHidden,"
				+ " IsBackupFolder) VALUES (?, ?, ?, ?, ?, 0, 0, 0)", id, account, parent, root, "folder" + id);
	}

	public static void file(long account, long id, long parent, long root, long size) throws Exception {
		update(OSDB, "INSERT INTO UserFileTable (FileId, Account, Parent, RootFolderId, RawFileName, FileSize, IsDeleted,"
				+ " IsBackupFile, Version) VALUES (?, ?, ?, ?, ?, ?, 0, 0, 1)", id, account, parent, root, "file" + id, size);
	}

	/**
	 * Removes what the tools wrote into the working folder since the given time: the cleaners' CSV
	 * logs under ./log, the integrity checker's reports under ./report, and ./report and
	 * ./rebuildtree when nothing else is left in them.
	 */
	public static void cleanWorkingFolder(long since) {
		File[] logs = new File("log").listFiles();
		if (logs != null) {
			for (File file : logs) {
				// One second of slack allows for file systems that keep modification times at less
				// than millisecond precision.
				if (file.isFile() && file.lastModified() >= since - 1000
						&& file.getName().matches("(Delete|CheckSum|FileDiffTrunk|CkeckSum)\\w*\\d+\\.(csv|log)")) {
					file.delete();
				}
			}
		}
		File[] reports = new File("report").listFiles();
		if (reports != null) {
			for (File file : reports) {
				if (file.isFile() && file.lastModified() >= since - 1000 && file.getName().matches("CheckSumTable\\w*\\d+\\.csv")) {
					file.delete();
				}
			}
		}
		for (String folder : new String[] { "report", "rebuildtree" }) {
			String[] left = new File(folder).list();
			// A folder is removed only when it is empty, and ./log itself always stays. list()
			// returns null when the folder is absent.
			if (left != null && left.length == 0) {
				new File(folder).delete();
			}
		}
	}
}
