/*
 * Keeps per-checksum counts, and the file ids linked to each checksum, in a JDBC database whose
 * driver, URL and hooks come from subclasses. init loads the driver and creates the two tables
 * once. After that, each call either opens its own connection through getConnection and closes it
 * in finally, or uses a connection owned by the caller. Writes go through prepateupdate, which
 * binds strings to placeholders, and reads go through query, which turns rows into maps from
 * column name to string. Count updates share this instance's monitor.
 */
package com.zallenor.util.checksum;

import com.zallenor.core.LoggerManager;
import com.zallenor.util.StringUtil;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLIntegrityConstraintViolationException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 產生一個存放checksum計數的database
 *
 */
@SuppressWarnings("SpellCheckingInspection")
public abstract class ACheckSumDB {
    private boolean inmemeory = false;
    private static final String SPACE = " ";
    private static final String FILEID_PREFIX = " fileid:";
    private static final String WARNHEADER = "warn only csid:";

    protected static final String SELECT_FILID_FROM_CHECKSUMTABLE_FILEID_CACHE_WHERE_CSID = "SELECT FILID FROM checksumtable_fileid_cache WHERE CSID=?";
    protected static final String TOTALCOUNT = "TOTALCOUNT";
    protected static final String FILID = "FILID";

    protected static final String SELECT_TOTALCOUNT_FROM_CHECKSUMTABLE_CACHE_WHERE_CSID = "SELECT TOTALCOUNT FROM checksumtable_cache WHERE CSID=?";
    protected static final String INSERT_INTO_CHECKSUMTABLE_FILEID_CACHE_CSID_FILID_VALUES = "INSERT INTO checksumtable_fileid_cache(CSID,FILID) VALUES(?, ?)";
    protected static final String INSERT_INTO_CHECKSUMTABLE_CACHE_CSID_COUNT_VALUES_1 = "INSERT INTO checksumtable_cache(CSID,TOTALCOUNT) VALUES(?, 1)";
    protected static final String UPDATE_CHECKSUMTABLE_CACHE_SET_TOTALCOUNT_TOTALCOUNT_1_WHERE_CSID = "UPDATE checksumtable_cache SET TOTALCOUNT=TOTALCOUNT+1  WHERE CSID=?";
    /**
     * The composite key allows each CSID and FILID pair only once. A repeat makes the insert in
     * addCsidRef fail, and that failure is logged as a warning when the driver reports it as
     * SQLIntegrityConstraintViolationException.
     */
    protected static final String CREATE_TABLE_CHECKSUMTABLE_FILEID_CACHE_CSID_BIGINT_NOT_NULL_FILID_BIGINT_NOT_NULL = "CREATE TABLE checksumtable_fileid_cache( CSID BIGINT NOT NULL,FILID BIGINT NOT NULL,PRIMARY KEY (CSID,FILID))";
    protected static final String CREATE_TABLE_CHECKSUMTABLE_CACHE_CSID_BIGINT_NOT_NULL_TOTALCOUNT_INTEGER_PRIMARY_KEY_CSID = "CREATE TABLE checksumtable_cache ( CSID BIGINT NOT NULL,TOTALCOUNT INTEGER,PRIMARY KEY (CSID))";


    protected static final String PASSWORD = "";
    protected static final String SA = "SA";

    protected static final String CHECKPOINT = "CHECKPOINT";
    protected static final String SHUTDOWN = "SHUTDOWN";

    /**
     * db檔名的前綴
     */
    protected String db_file_name_prefix;

    //flag
    private boolean init;

    public abstract String getJDBCDriver();

    public abstract String getUrl(boolean inmemory);


    /**
     * do something after call Connection Object
     *
     * @param conn
     * @throws Exception
     */
    public abstract void setProperty(Connection conn) throws Exception;

    public abstract void afterCreateTable(Connection conn) throws Exception;


    public ACheckSumDB(String db_file_name_prefix) {
        this.db_file_name_prefix = db_file_name_prefix;
    }

    public ACheckSumDB(String db_file_name_prefix, boolean inmemory) {
        this(db_file_name_prefix);
        this.inmemeory = inmemory;
    }

    /**
     * Class.forName loads the driver class before any connection is opened, and a missing class
     * throws here, leaving init false. try_create_db logs and swallows its own errors, so the flag
     * becomes true even when table creation fails, and later calls never retry it.
     */
    public void init() throws Exception {
        if (!init) {
            Class.forName(getJDBCDriver());
            try_create_db();
            init = true;

        }
    }

    /**
     * Built once from inmemeory on the first connection and then reused, so setInmemeory has no
     * effect after that.
     */
    private String url = null;


    private Connection getConnection() throws SQLException {
        if (url == null) {
            url = getUrl(inmemeory);
        }
        Connection conn = DriverManager.getConnection(url, SA, PASSWORD);
        return conn;
    }

    private void try_create_db() throws SQLException {
        Connection conn = null;
        try {
            conn = getConnection();
            this.setProperty(conn);
            // The steps run in order and the first failure skips the rest. If checksumtable_cache
            // already exists, its CREATE fails, so the file-id table is not created and
            // afterCreateTable is not called.
            update(conn, CREATE_TABLE_CHECKSUMTABLE_CACHE_CSID_BIGINT_NOT_NULL_TOTALCOUNT_INTEGER_PRIMARY_KEY_CSID);
            update(conn, CREATE_TABLE_CHECKSUMTABLE_FILEID_CACHE_CSID_BIGINT_NOT_NULL_FILID_BIGINT_NOT_NULL);
            afterCreateTable(conn);
        } catch (Exception e) {
            LoggerManager.error.error(e.getMessage(), e);
        } finally {
            com.zallenor.utils.DBUtils.close(conn);
        }
    }

    public void shutdown() {
        // Sends SHUTDOWN on a new connection and prints the execute result. init is not reset, so
        // a later call sends it again.
        if (init) {
            try {
                Connection conn = getConnection();
                Statement st = conn.createStatement();
                boolean result = st.execute(SHUTDOWN);
                System.out.println(result);
                com.zallenor.utils.DBUtils.close(conn);
            } catch (Exception e) {
                LoggerManager.error.error(e.getMessage(), e);

            }
        }
    }

    /**
     * 向資料庫增加csid的計數，並記錄所對應的 fileid
     *
     * @param csid   checksum id
     * @param fileid 對應的文件id
     * @throws Exception
     */
    public void addCsid(String csid, String fileid) throws Exception {
        Connection conn = null;
        try {
            conn = getConnection();
            int count;
            // The update and the insert run under this instance's monitor, so two threads cannot
            // both see zero rows updated and both insert; the file-id insert runs outside the
            // lock. Calling addCsid("5", "9") twice first inserts TOTALCOUNT 1 and the pair (5,
            // 9), then raises the count to 2 while the repeated pair only warns, so the count
            // counts calls, not distinct files.
            synchronized (this) {
                count = prepateupdate(conn, UPDATE_CHECKSUMTABLE_CACHE_SET_TOTALCOUNT_TOTALCOUNT_1_WHERE_CSID, csid);
                if (count == 0) {
                    prepateupdate(conn, INSERT_INTO_CHECKSUMTABLE_CACHE_CSID_COUNT_VALUES_1, csid);
                }
            }
            addCsidRef(conn, csid, fileid);
        } catch (Exception e) {
            LoggerManager.error.error(e.getMessage(), e);
            throw e;
        } finally {
            com.zallenor.utils.DBUtils.close(conn);
        }
    }

    /**
     * Only a duplicate-key violation becomes a warning, and any other failure propagates; the
     * caller owns conn and closes it.
     */
    public void addCsidRef(Connection conn, String csid, String fileid) throws Exception {
        try {
            prepateupdate(conn, INSERT_INTO_CHECKSUMTABLE_FILEID_CACHE_CSID_FILID_VALUES, csid, fileid);
        } catch (SQLIntegrityConstraintViolationException e) {
            LoggerManager.system.warn(StringUtil.strcat(WARNHEADER, csid, FILEID_PREFIX, fileid, SPACE, e.getMessage()));
        } catch (Exception e) {
            throw e;
        }
    }

    public void addCsidCount(String csid) throws Exception {
        // The same upsert as in addCsid but with no file-id row, and here the connection is also
        // opened and closed inside the lock.
        synchronized (this) {
            Connection conn = null;
            try {
                conn = getConnection();
                int count = prepateupdate(conn, UPDATE_CHECKSUMTABLE_CACHE_SET_TOTALCOUNT_TOTALCOUNT_1_WHERE_CSID, csid);
                if (count == 0) {
                    prepateupdate(conn, INSERT_INTO_CHECKSUMTABLE_CACHE_CSID_COUNT_VALUES_1, csid);
                }
            } catch (Exception e) {
                LoggerManager.error.error(e.getMessage(), e);
                throw e;
            } finally {
                com.zallenor.utils.DBUtils.close(conn);
            }
        }
    }

    public Long getCsidCount(String csid) throws SQLException {
        Connection conn = null;
        try {
            conn = getConnection();
            return getCsidCount(conn, csid);
        } finally {
            com.zallenor.utils.DBUtils.close(conn);
        }
    }

    /**
     * Null when no row exists; TOTALCOUNT comes back from query as text and is parsed to Long.
     */
    public Long getCsidCount(Connection conn, String csid) throws SQLException {
        ArrayList<HashMap<String, String>> list = query(conn, SELECT_TOTALCOUNT_FROM_CHECKSUMTABLE_CACHE_WHERE_CSID, csid);
        if (list != null && list.size() > 0) {
            String value = list.get(0).get(TOTALCOUNT);
            return Long.parseLong(value);

        }
        return null;
    }


    public ArrayList<String> getFileidList_check_csidcount(String csid) throws SQLException {
        Connection conn = null;
        try {
            conn = getConnection();

            Long total = getCsidCount(conn, csid);
            // A missing or zero count gives an empty list, but getFileidList returns null when no
            // file rows exist, so callers must handle both.
            if (total == null || total == 0) {
                return new ArrayList<>();
            }


            return getFileidList(csid, conn);
        } finally {
            com.zallenor.utils.DBUtils.close(conn);
        }
    }


    public ArrayList<String> getFileidList(String csid) throws SQLException {
        Connection conn = null;
        try {
            conn = getConnection();

            return getFileidList(csid, conn);
        } finally {
            com.zallenor.utils.DBUtils.close(conn);
        }
    }

    public ArrayList<String> getFileidList(String csid, Connection conn) throws SQLException {

        ArrayList<HashMap<String, String>> list = query(conn, SELECT_FILID_FROM_CHECKSUMTABLE_FILEID_CACHE_WHERE_CSID, csid);
        // Null rather than an empty list when no rows match.
        if (list != null && list.size() > 0) {
            ArrayList<String> result = new ArrayList<>();
            for (HashMap<String, String> row : list) {
                result.add(row.get(FILID));
            }
            return result;
        }
        return null;
    }

    /**
     * 查詢用的sql statement,每筆結果以欄位名稱對應字串值
     *
     * @param conn
     * @param expression
     * @param vars
     * @return
     * @throws SQLException
     */
    public ArrayList<HashMap<String, String>> query(Connection conn, String expression, String... vars) throws SQLException {

        // Each var is bound as a string to placeholders 1, 2, and so on, in order. Column names
        // are read from the metadata once and used as keys for every row, so lookups by TOTALCOUNT
        // and FILID depend on the names the driver reports. toString is called on each value, so
        // every column value must be non-null. Closing the statement also closes its result set.
        ArrayList<HashMap<String, String>> reslut = null;
        PreparedStatement st = null;
        ResultSet rs = null;
        try {
            st = conn.prepareStatement(expression);
            int index = 1;
            for (String var : vars) {
                st.setString(index, var);
                index++;
            }
            rs = st.executeQuery();
            reslut = new ArrayList<>();
            ResultSetMetaData meta = rs.getMetaData();
            int colmax = meta.getColumnCount();
            Object value = null;
            HashMap<String, String> row = null;
            ArrayList<String> names = new ArrayList<>();
            for (int i = 0; i < colmax; ++i) {
                names.add(meta.getColumnName(i + 1));
            }
            while (rs.next()) {
                row = new HashMap<>();
                for (int i = 0; i < colmax; ++i) {
                    value = rs.getObject(i + 1);
                    row.put(names.get(i), value.toString());
                }
                reslut.add(row);
            }
        } finally {
            com.zallenor.utils.DBUtils.close(st);
        }
        return reslut;
    }


    public void update(Connection conn, String expression) throws SQLException {
        Statement st = null;
        try {
            st = conn.createStatement();
            // For DDL such as CREATE TABLE, executeUpdate returns 0. An SQLException is logged and
            // then rethrown.
            int i = st.executeUpdate(expression);
            if (i == -1) {
                LoggerManager.error.error("db error : " + expression);
            }
        } catch (SQLException e) {
            LoggerManager.error.error(e.getMessage(), e);
            throw e;
        } finally {
            com.zallenor.utils.DBUtils.close(st);
        }
    }

    public void execute(Connection conn, String expression) throws SQLException {
        Statement st = null;
        try {
            st = conn.createStatement();
            // Like update, but the execute result is ignored.
            st.execute(expression);
        } catch (SQLException e) {
            LoggerManager.error.error(e.getMessage(), e);
            throw e;
        } finally {
            com.zallenor.utils.DBUtils.close(st);
        }

    }

    public void update(String expression) throws SQLException {
        Connection conn = null;
        try {
            conn = getConnection();
            update(conn, expression);
        } finally {
            com.zallenor.utils.DBUtils.close(conn);
        }
    }

    /**
     * Synchronized on the same monitor as the blocks in addCsid and addCsidCount, and the lock is
     * reentrant, so calls from inside them do not block. execute returns true when a result set
     * was produced; that case is logged and 0 is returned, the same value as when no row matched.
     */
    public synchronized int prepateupdate(Connection conn, String expression, String... vars) throws SQLException {

        int updatecount = 0;
        PreparedStatement st = null;
        try {
            st = conn.prepareStatement(expression);
            int index = 1;
            for (String var : vars) {
                st.setString(index, var);
                index++;
            }
            boolean siresult = st.execute();
            if (siresult) {
                LoggerManager.error.error("db error : " + expression);
                return updatecount;
            }
            updatecount = st.getUpdateCount();
        } finally {
            com.zallenor.utils.DBUtils.close(st);
        }
        return updatecount;
    }

    /**
     * The monitor is held while the connection opens and the statement runs.
     */
    public synchronized int prepateupdate(String expression, String... vars) throws SQLException {
        Connection conn = null;
        try {
            conn = getConnection();
            return prepateupdate(conn, expression, vars);
        } finally {
            com.zallenor.utils.DBUtils.close(conn);
        }

    }

    public boolean isInmemeory() {
        return inmemeory;
    }

    /**
     * Takes effect only before the first connection caches url.
     */
    public void setInmemeory(boolean inmemeory) {
        this.inmemeory = inmemeory;
    }
}
