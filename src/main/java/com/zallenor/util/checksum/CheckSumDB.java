/*
 * Keeps, in one HSQLDB database reached through JDBC, a count per checksum id and the file ids
 * recorded under each id. init loads the driver and creates the two tables. addCsid then raises or
 * inserts the count row and appends a (CSID, FILID) row, and the getters read both back. Methods
 * without a Connection argument open their own connection through getConnection and close it with
 * DBUtils.close; the overloads that take one let several statements share it.
 */
package com.zallenor.util.checksum;

import com.zallenor.core.LoggerManager;
import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;

public class CheckSumDB {
	/**
	 * Appended to file-mode URLs only; the in-memory URL carries no properties.
	 */
	protected static final String Properties = ";sqldb.cache_size=100;hsqldb.nio_data_file=true";

	protected static final String SELECT_FILID_FROM_CHECKSUMTABLE_FILEID_CACHE_WHERE_CSID = "SELECT FILID FROM checksumtable_fileid_cache WHERE CSID=?";
	protected static final String TOTALCOUNT = "TOTALCOUNT";
	protected static final String FILID = "FILID";
	protected static final String SELECT_TOTALCOUNT_FROM_CHECKSUMTABLE_CACHE_WHERE_CSID = "SELECT TOTALCOUNT FROM checksumtable_cache WHERE CSID=?";
	protected static final String INSERT_INTO_CHECKSUMTABLE_FILEID_CACHE_CSID_FILID_VALUES = "INSERT INTO checksumtable_fileid_cache(CSID,FILID) VALUES(?, ?)";
	protected static final String INSERT_INTO_CHECKSUMTABLE_CACHE_CSID_COUNT_VALUES_1 = "INSERT INTO checksumtable_cache(CSID,TOTALCOUNT) VALUES(?, 1)";
	protected static final String UPDATE_CHECKSUMTABLE_CACHE_SET_TOTALCOUNT_TOTALCOUNT_1_WHERE_CSID = "UPDATE checksumtable_cache SET TOTALCOUNT=TOTALCOUNT+1  WHERE CSID=?";
	protected static final String CREATE_TABLE_CHECKSUMTABLE_FILEID_CACHE_CSID_BIGINT_NOT_NULL_FILID_BIGINT_NOT_NULL = "CREATE TABLE checksumtable_fileid_cache( CSID BIGINT NOT NULL,FILID BIGINT NOT NULL)";
	protected static final String CREATE_TABLE_CHECKSUMTABLE_CACHE_CSID_BIGINT_NOT_NULL_TOTALCOUNT_INTEGER_PRIMARY_KEY_CSID = "CREATE TABLE checksumtable_cache ( CSID BIGINT NOT NULL,TOTALCOUNT INTEGER,PRIMARY KEY (CSID))";

	protected static final String PASSWORD = "";
	protected static final String SA = "SA";
	protected static final String JDBC_HSQLDB = "jdbc:hsqldb:file:";
	protected static final String JDBC_HSQLDB_MEM = "jdbc:hsqldb:mem:";
	protected static final String ORG_HSQLDB_JDBC_JDBC_DRIVER = "org.hsqldb.jdbc.JDBCDriver";
	private boolean inmemeory = false;
	private String db_file_name_prefix = null;
	private boolean init;

	public CheckSumDB(String db_file_name_prefix) {
		this.db_file_name_prefix = db_file_name_prefix;
	}

	public CheckSumDB(String db_file_name_prefix, boolean inmemeory) {
		this(db_file_name_prefix);
		this.inmemeory = inmemeory;
	}

	public void init() throws Exception {
		// Repeat calls return at once, and init is set even if table creation failed, because
		// try_create_db logs its errors and does not rethrow them.
		if (init)
			return;
		// Loading the class registers the HSQLDB driver with DriverManager before the first
		// connection is asked for.
		Class.forName(ORG_HSQLDB_JDBC_JDBC_DRIVER);
		try_create_db();
		init = true;
	}

	/**
	 * Built on the first getConnection and reused, so a later setInmemeory does not change which
	 * database is opened.
	 */
	private String url = null;

	private Connection getConnection() throws SQLException {
		// For prefix db1 the URL is
		// jdbc:hsqldb:file:db1;sqldb.cache_size=100;hsqldb.nio_data_file=true in file mode, or
		// jdbc:hsqldb:mem:db1 in memory.
		if (url == null) {
			if (inmemeory) {
				url = new StringBuilder(JDBC_HSQLDB_MEM).append(
						db_file_name_prefix).toString();
			} else {
				url = new StringBuilder(JDBC_HSQLDB).append(
						db_file_name_prefix).append(
						Properties).toString();
			}
		}

		// Each call returns a new connection, which the caller must close.
		Connection conn = DriverManager.getConnection(url, SA, PASSWORD);

		return conn;
	}

	public void try_create_db() throws SQLException {
		Connection conn = null;
		try {
			conn = getConnection();
			// checksumtable_cache is keyed by CSID, so it holds one count row per id;
			// checksumtable_fileid_cache has no key, so the same pair can be stored more than
			// once.
			update(conn,
					CREATE_TABLE_CHECKSUMTABLE_CACHE_CSID_BIGINT_NOT_NULL_TOTALCOUNT_INTEGER_PRIMARY_KEY_CSID);
			update(conn,
					CREATE_TABLE_CHECKSUMTABLE_FILEID_CACHE_CSID_BIGINT_NOT_NULL_FILID_BIGINT_NOT_NULL);
		} catch (Exception e) {
			LoggerManager.error.error(e.getMessage(), e);
		} finally {
			DBUtils.close(conn);
		}
	}

	public void shutdown() {
		if (init) {
			try {
				Connection conn = getConnection();
				Statement st = conn.createStatement();
				// Sent only after init; any failure is logged, not thrown.
				st.execute("SHUTDOWN");
				DBUtils.close(conn);
			} catch (Exception e) {
				LoggerManager.error.error(e.getMessage(), e);
			}
		}
	}

	/**
	 * 寫入CsID
	 * 
	 * @param csid
	 * @param fileid
	 * @throws Exception
	 */
	public synchronized void addCsid(String csid, String fileid)
			throws Exception {
		Connection conn = null;
		try {
			conn = getConnection();
			// The update count tells whether the id exists, and synchronized keeps another addCsid
			// on this object from slipping between the check and the insert. For example, the
			// first add for csid 42 updates 0 rows, so the INSERT sets TOTALCOUNT to 1; the next
			// add updates it to 2.
			int count = prepateupdate(conn,
					UPDATE_CHECKSUMTABLE_CACHE_SET_TOTALCOUNT_TOTALCOUNT_1_WHERE_CSID,
					csid);
			if (count == 0) {
				prepateupdate(conn,
						INSERT_INTO_CHECKSUMTABLE_CACHE_CSID_COUNT_VALUES_1,
						csid);
			}
			// A file-id row is added on every call, even for a pair already stored, so with no
			// failures the rows for a csid number the same as its TOTALCOUNT.
			prepateupdate(conn,
					INSERT_INTO_CHECKSUMTABLE_FILEID_CACHE_CSID_FILID_VALUES,
					csid, fileid);
		} catch (Exception e) {
			LoggerManager.error.error(e.getMessage(), e);
			throw e;
		} finally {
			DBUtils.close(conn);
		}
	}

	/**
	 * 取得某一個CsID出現過幾次
	 * 
	 * @param csid
	 * @return
	 * @throws SQLException
	 */
	public Long getCsidCount(String csid) throws SQLException {
		Connection conn = null;
		try {
			conn = getConnection();
			return getCsidCount(conn, csid);
		} finally {
			DBUtils.close(conn);
		}
	}

	public Long getCsidCount(Connection conn, String csid) throws SQLException {
		ArrayList<HashMap<String, String>> list = null;
		list = query(conn, SELECT_TOTALCOUNT_FROM_CHECKSUMTABLE_CACHE_WHERE_CSID,
				csid);

		// Returns null when the id has no row, so null means never added rather than zero.
		if (list != null && list.size() > 0) {
			String value = list.get(0).get(TOTALCOUNT);
			// query hands every value back as a string, hence the parse.
			return Long.parseLong(value);
		}
		return null;
	}

	/**
	 * 取得要搜尋的 fileid list
	 * 
	 * @param csid
	 * @return
	 * @throws SQLException
	 */
	public ArrayList<String> getFileidList_check_csidcount(String csid)
			throws SQLException {
		Connection conn = null;
		try {
			conn = getConnection();
			Long total = getCsidCount(conn, csid);
			// A missing or zero count returns an empty list without reading the file-id table.
			if (total == null || total == 0)
				return new ArrayList<String>();
			return getFileidList(csid, conn);
		} finally {
			DBUtils.close(conn);
		}
	}

	public ArrayList<String> getFileidList(String csid) throws SQLException {
		Connection conn = null;
		try {
			conn = getConnection();
			return getFileidList(csid, conn);
		} finally {
			DBUtils.close(conn);
		}
	}

	public ArrayList<String> getFileidList(String csid, Connection conn)
			throws SQLException {
		ArrayList<HashMap<String, String>> list = null;
		list = query(conn,
				SELECT_FILID_FROM_CHECKSUMTABLE_FILEID_CACHE_WHERE_CSID, csid);

		// Returns null, not an empty list, when no rows match, so callers must check for both.
		if (list != null && list.size() > 0) {
			ArrayList<String> result = new ArrayList<String>();
			for (HashMap<String, String> row : list) {
				result.add(row.get(FILID));
			}
			return result;
		}
		return null;
	}

	/**
	 * Parameters bind in the order given to placeholders 1, 2 and so on, all through setString.
	 * Each row becomes a map from the column name that the metadata reports to value.toString(),
	 * and the TOTALCOUNT and FILID lookups depend on those names. A query with no matching rows
	 * gives an empty list, not null.
	 */
	public ArrayList<HashMap<String, String>> query(Connection conn,
			String expression, String... vars) throws SQLException {
		ArrayList<HashMap<String, String>> result = null;
		PreparedStatement st = null;
		ResultSet rs = null;
		try {
			st = conn.prepareStatement(expression);
			int index = 1;
			for (String arg : vars) {
				st.setString(index, arg);
				index++;
			}
			rs = st.executeQuery();
			result = new ArrayList<HashMap<String, String>>();
			ResultSetMetaData meta = rs.getMetaData();
			int colmax = meta.getColumnCount();
			Object value = null;
			HashMap<String, String> row = null;
			ArrayList<String> names = new ArrayList<String>();
			for (int i = 0; i < colmax; ++i) {
				names.add(meta.getColumnName(i + 1));
			}
			while (rs.next()) {
				row = new HashMap<String, String>();
				for (int i = 0; i < colmax; ++i) {
					value = rs.getObject(i + 1);
					row.put(names.get(i), value.toString());
				}
				result.add(row);
			}
			return result;
		} finally {
			DBUtils.close(st);
		}
	}

	/**
	 * Runs a statement that has no parameters, such as the CREATE TABLE DDL; an SQLException is
	 * logged and then rethrown.
	 */
	public void update(Connection conn, String expression) throws SQLException {
		Statement st = null;
		try {
			st = conn.createStatement();
			int rows = st.executeUpdate(expression);
			// A result of -1 is logged as a db error but not thrown.
			if (rows == -1) {
				LoggerManager.error.error(new StringBuilder("db error : ").append(expression).toString());
			}
		} catch (SQLException e) {
			LoggerManager.error.error(e.getMessage(), e);
			throw e;
		} finally {
			DBUtils.close(st);
		}
	}

	public void update(String expression) throws SQLException {
		Connection conn = null;
		try {
			conn = getConnection();
			update(conn, expression);
		} finally {
			DBUtils.close(conn);
		}
	}

	/**
	 * Returns the number of rows changed, which addCsid uses to tell an update from a miss. If the
	 * statement yields a result set instead, it logs a db error and returns 0.
	 */
	public synchronized int prepateupdate(Connection conn, String expression,
			String... vars) throws SQLException {
		int updatecount = 0;
		PreparedStatement st = null;
		try {
			st = conn.prepareStatement(expression);
			int index = 1;
			for (String arg : vars) {
				st.setString(index, arg);
				index++;
			}

			boolean rows = st.execute();
			if (rows) {
				LoggerManager.error.error(new StringBuilder("db error : ").append(expression).toString());
				return updatecount;
			}
			updatecount = st.getUpdateCount();
			return updatecount;
		} finally {
			DBUtils.close(st);
		}
	}

	public synchronized int prepateupdate(String expression, String... vars)
			throws SQLException {
		Connection conn = null;
		try {
			conn = getConnection();
			return prepateupdate(conn, expression, vars);
		} finally {
			DBUtils.close(conn);
		}
	}

	public boolean isInmemeory() {
		return inmemeory;
	}

	/**
	 * Has an effect only before the first connection, since the URL is cached after that.
	 */
	public void setInmemeory(boolean inmemeory) {
		this.inmemeory = inmemeory;
	}
}
