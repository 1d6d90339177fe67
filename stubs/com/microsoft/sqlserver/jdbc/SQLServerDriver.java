// Stand-in for Microsoft SQL Server and its JDBC driver (mssql-jdbc), which can't be had here.
// It accepts the driver's jdbc:sqlserver:// URLs and hands each connection on to H2 in
// MSSQLServer mode, one H2 database per databaseName. See SQLServerStandInConnection for what it
// changes on the way.
package com.microsoft.sqlserver.jdbc;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Logger;

import org.h2.tools.RunScript;

/**
 * JDBC driver for "jdbc:sqlserver://HOST[:PORT][;databaseName=NAME][;...]". Host, port, user and
 * password are not checked: every connection goes to the local H2 database NAME (default
 * "master").
 * <p>
 * Where the databases live comes from the system property {@value #BASE_PROPERTY}: the default
 * {@value #DEFAULT_BASE} gives "jdbc:h2:file:./data/sqlserver/NAME" (with AUTO_SERVER, so web
 * apps and tools share it); "mem:" gives in-memory databases "jdbc:h2:mem:NAME" that live until
 * the JVM ends (for tests).
 * <p>
 * On the first connection to a database whose schema dbo holds no table, the schema script
 * "/sql/&lt;name in lower case&gt;.sql" is run from the class path (when there is one). Every
 * database gets the usp_* procedures of {@link SQLServerStandInProcedures} as H2 aliases.
 */
public class SQLServerDriver implements Driver {
	static final String URL_PREFIX = "jdbc:sqlserver:";
	public static final String BASE_PROPERTY = "sqlserver.standin.base";
	public static final String DEFAULT_BASE = "file:./data/sqlserver";
	private static final String H2_SETTINGS = ";MODE=MSSQLServer;DATABASE_TO_UPPER=FALSE;CASE_INSENSITIVE_IDENTIFIERS=TRUE;NON_KEYWORDS=VALUE";

	private static final Set<String> initialised = Collections.synchronizedSet(new HashSet<String>());

	static {
		try {
			DriverManager.registerDriver(new SQLServerDriver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url)) {
			return null;
		}
		String dbname = databaseName(url);
		String h2url = h2Url(dbname);
		org.h2.Driver.load();
		// The H2 database belongs to the stand-in, so it is always opened as its own user.
		Connection conn = DriverManager.getConnection(h2url, "sa", "");
		try {
			prepare(conn, h2url, dbname);
		} catch (SQLException e) {
			conn.close();
			throw e;
		}
		return SQLServerStandInConnection.wrap(conn);
	}

	public boolean acceptsURL(String url) {
		return url != null && url.regionMatches(true, 0, URL_PREFIX, 0, URL_PREFIX.length());
	}

	/**
	 * The value of the databaseName (or database) property of the URL, or "master".
	 */
	static String databaseName(String url) {
		String[] parts = url.substring(URL_PREFIX.length()).split(";");
		for (int i = 1; i < parts.length; i++) {
			int eq = parts[i].indexOf('=');
			if (eq > 0) {
				String key = parts[i].substring(0, eq).trim();
				if (key.equalsIgnoreCase("databaseName") || key.equalsIgnoreCase("database")) {
					String name = parts[i].substring(eq + 1).trim();
					if (name.length() > 0) {
						return name;
					}
				}
			}
		}
		return "master";
	}

	static String h2Url(String dbname) {
		String base = System.getProperty(BASE_PROPERTY, DEFAULT_BASE);
		if (base.startsWith("mem:")) {
			return "jdbc:h2:" + base + dbname + H2_SETTINGS + ";DB_CLOSE_DELAY=-1";
		}
		return "jdbc:h2:" + base + "/" + dbname + H2_SETTINGS + ";AUTO_SERVER=TRUE";
	}

	/**
	 * Puts the session into schema dbo (so "dbo.X" and "X" name the same table); on the first
	 * connection of this JVM to the database it also creates the schema and procedures if they
	 * are missing.
	 */
	private static void prepare(Connection conn, String h2url, String dbname) throws SQLException {
		Statement stmt = conn.createStatement();
		try {
			if (!initialised.contains(h2url)) {
				synchronized (initialised) {
					if (!initialised.contains(h2url)) {
						stmt.execute("CREATE SCHEMA IF NOT EXISTS dbo");
						stmt.execute("SET SCHEMA dbo");
						if (isEmpty(conn)) {
							runSchema(conn, dbname);
						}
						SQLServerStandInProcedures.createAliases(stmt);
						initialised.add(h2url);
					}
				}
			}
			stmt.execute("SET SCHEMA dbo");
		} finally {
			stmt.close();
		}
	}

	private static boolean isEmpty(Connection conn) throws SQLException {
		ResultSet rs = conn.createStatement().executeQuery(
				"SELECT COUNT(*) FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_SCHEMA = 'dbo'");
		try {
			rs.next();
			return rs.getInt(1) == 0;
		} finally {
			rs.getStatement().close();
		}
	}

	private static void runSchema(Connection conn, String dbname) throws SQLException {
		String resource = "/sql/" + dbname.toLowerCase(Locale.ROOT) + ".sql";
		InputStream in = SQLServerDriver.class.getResourceAsStream(resource);
		if (in == null) {
			return;
		}
		try {
			Reader reader = new InputStreamReader(in, "UTF-8");
			RunScript.execute(conn, reader);
		} catch (IOException e) {
			throw new SQLException("cannot read " + resource, e);
		} finally {
			try {
				in.close();
			} catch (IOException e) {
				// the script has been read
			}
		}
	}

	/**
	 * Gives no properties, unlike mssql-jdbc, which lists the connection properties it knows.
	 */
	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	/**
	 * A fixed 1.0, unlike mssql-jdbc, which reports the version of the driver itself.
	 */
	public int getMajorVersion() {
		return 1;
	}

	public int getMinorVersion() {
		return 0;
	}

	public boolean jdbcCompliant() {
		return false;
	}

	/**
	 * Throws here, unlike mssql-jdbc, which returns the driver's parent logger.
	 */
	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}
}
