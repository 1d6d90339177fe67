/*
 * Reads and writes the ContentProviderAccount table and keeps two process-wide caches of its rows:
 * a map of kind 1 accounts and a list of kind 5 accounts. The load methods fill a fresh collection
 * from a query and then swap it into the static field. getConstant and getBulletin return the
 * cache, or, when it is empty, query the table directly without storing the result. Each entry
 * point either opens and closes its own connection through ConnectionUtil or works on a connection
 * that the caller owns and closes. Single-row lookups report a missing account as -1 or null
 * rather than throwing.
 */
package net.obmevia.dao.omnistore;

import com.zallenor.http.api.APIException;
import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.obmevia.dao.omnistore.modal.ContentProviderData;

import org.apache.log4j.Logger;

public class ContentProviderDAO {
	private static Logger logger = Logger.getLogger(ContentProviderDAO.class);
	/**
	 * The one shared instance; the caches below are static, so every instance would see the same
	 * data anyway.
	 */
	private static ContentProviderDAO _constant = new ContentProviderDAO();
	/**
	 * Kind 1 accounts, each mapped to 1. getAccount(Connection) replaces the map as a whole. It
	 * starts empty, which getConstant treats as not loaded.
	 */
	private static Map<Long, Integer> constant = new HashMap<Long, Integer>();
	/**
	 * Kind 5 accounts in the order the query returns them, replaced as a whole by
	 * getBulletinAccount(Connection) and empty until then.
	 */
	private static List<Long> bulletin = new ArrayList<Long>();
	
	public static ContentProviderDAO getInstance() {
		return _constant;
	}
    private final static String GET_KIND_BY_ACCOUNT = " SELECT kind FROM ContentProviderAccount WHERE Account = ? ";
	public void getAccount() throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			getAccount(conn);
		} catch (SQLException e) {
			// Any failure, including one from the query itself, is rewrapped with only its message
			// kept, e.g. "get Account fail: X" becomes "Connection fail:get Account fail: X"; the
			// original exception is not attached as cause.
			throw new SQLException("Connection fail:" + e.getMessage());
		} finally {
			DBUtils.close(conn);
		}
	}
	
	private final static String GET_ACCOUNT = " SELECT * FROM ContentProviderAccount WHERE Kind = 1 ORDER BY Account ";
	public void getAccount(Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			stmt = conn.prepareStatement(GET_ACCOUNT);
			// Building into a local map and assigning it only at the end means readers keep the
			// old map until the whole result is in, and a failed query leaves the old cache in
			// place.
			Map<Long, Integer> tmpSet = new HashMap<Long, Integer>();
			rset = stmt.executeQuery();
			while (rset.next()) {
				// Re-checks the kind the query already filters on, so only kind 1 rows enter the
				// map, each with value 1.
				if (rset.getInt("Kind") == 1) {
					tmpSet.put(rset.getLong("Account"), 1);
				}
			}
			constant = tmpSet;
		} catch (SQLException e) {
			throw new SQLException("get Account fail:" + e.getMessage());
		} finally {
			DBUtils.close(stmt, rset);
		}
	}
	
	public static int getKindByAccount(long account) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			logger.trace("getKindByAccount conn open!");
			return getKindByAccount(conn, account);
		} catch (SQLException e) {
			throw new SQLException("Connection fail:" + e.getMessage());
		} finally {
			DBUtils.close(conn);
			logger.trace("getKindByAccount conn close!");
		}
	}
	
	public static int getKindByAccount(Connection conn, long account) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			stmt = conn.prepareStatement(GET_KIND_BY_ACCOUNT);
			stmt.setLong(1, account);
			rset = stmt.executeQuery();
			// An unknown account yields -1 rather than an exception.
			if(!rset.next()) {
				return -1;
			}
			return rset.getInt("kind");
		} catch (SQLException e) {
			throw new SQLException("getKindByAccount fail:" + e.getMessage());
		} finally {
			DBUtils.close(stmt, rset);
		}
	}
	
	public Map<Long, Integer> getConstant() throws SQLException {
		// An empty cache triggers a fresh query on every call until getAccount fills it; if the
		// table has no kind 1 rows, every call reaches the database.
		if (constant.isEmpty()) {
			return this.dbGetAccount();
		}
		return constant;
	}
	
	private final static String INSERT_ContentProvider = " INSERT INTO ContentProviderAccount(Account, Kind, Remark) VALUES(?, ?, ?)";
	/**
	 * Runs on the caller's connection and leaves it open. Returns the count from executeUpdate, 1
	 * for one inserted row. Errors, such as a duplicate account, propagate unwrapped.
	 */
	public static int insertContentProvider(long account, int kind, String remark, Connection conn) throws SQLException {
        PreparedStatement stmt = null;
        int status = 0;
        try {
        	stmt = conn.prepareStatement(INSERT_ContentProvider);
        	int i = 0;
        	stmt.setLong(++i, account);
        	stmt.setLong(++i, kind);
        	stmt.setString(++i, remark);
        	status = stmt.executeUpdate();
        } finally {
        	DBUtils.closeQuietly(stmt);
        }
        return status;
	}
	
	private final static String SELECT_BY_ACCOUNT = " SELECT kind, remark FROM ContentProviderAccount WHERE Account = ? ";
	public static ContentProviderData selectByAccount(long account, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			stmt = conn.prepareStatement(SELECT_BY_ACCOUNT);
			stmt.setLong(1, account);
			rset = stmt.executeQuery();
			// Only the first matching row is read; no row gives null.
			if(!rset.next()) {
				return null;
			}
			ContentProviderData data = new ContentProviderData(account, rset.getInt("kind"), rset.getString("remark"));
			return data;
		} catch (SQLException e) {
			// The message prefix is the same one getKindByAccount uses.
			throw new SQLException("getKindByAccount fail:" + e.getMessage());
		} finally {
			DBUtils.close(stmt, rset);
		}
	}
	
	private final static String DELETE_ContentProvider = " DELETE FROM ContentProviderAccount WHERE Account = ? ";
	/**
	 * Account is boxed, so a null value fails with a NullPointerException when unboxed for
	 * setLong, before any SQL runs. Returns the rows deleted, 0 when the account is absent.
	 */
	public static int deleteContentProvider(Long account, Connection conn) throws SQLException {
        PreparedStatement stmt = null;
        int status = 0;
        try {
        	int i = 0;
        	 stmt = conn.prepareStatement(DELETE_ContentProvider);
        	 stmt.setLong(++i, account);
        	 status = stmt.executeUpdate();
        } finally {
        	DBUtils.closeQuietly(stmt);
        }
        return status;
	}
	
	private final static String UPDATE_ContentProvider = " UPDATE ContentProviderAccount SET Remark=? WHERE Account = ? ";
	public static void updateContentProvider(Long account, String remark, Connection conn) throws SQLException, APIException {
        PreparedStatement stmt = null;
        try {
        	int i = 0;
            // Turns auto-commit off so the update and the commit form one transaction; it is not
            // switched back on here, so the caller's connection stays in manual-commit mode
            // afterwards.
            conn.setAutoCommit(false); // explicit beginTransaction equivalent
            stmt = conn.prepareStatement(UPDATE_ContentProvider);
            stmt.setString(++i, remark);
            stmt.setLong(++i, account);
            // A batch of a single statement; executeBatch runs it like one update.
            stmt.addBatch();
            stmt.executeBatch();
            conn.commit();
        } catch (SQLException e) {
            // SQL errors roll back and are rethrown as they are; any other exception rolls back
            // and is wrapped in APIException with code 999.
            conn.rollback();
            throw e;
        } catch (Exception ex) {
        	conn.rollback();
			throw new APIException(999, ex); 
        } finally {
        	DBUtils.closeQuietly(stmt); 
        }

	}
	
	public void getBulletinAccount() throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			getBulletinAccount(conn);
		} catch (SQLException e) {
			throw new SQLException("Connection fail:" + e.getMessage());
		} finally {
			DBUtils.close(conn);
		}
	}
	
	private final static String GET_BULLETIN_ACCOUNT = "SELECT * FROM ContentProviderAccount WHERE Kind = 5";
	public void getBulletinAccount(Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			stmt = conn.prepareStatement(GET_BULLETIN_ACCOUNT);
			List<Long> tmp = new ArrayList<Long>();
			rset = stmt.executeQuery();
			while (rset.next()) {
				tmp.add(rset.getLong("Account"));
			}
			// Swapped in only after every row is read, so a failed query keeps the previous list.
			bulletin = tmp;
		} catch (SQLException e) {
			throw new SQLException("get Account fail:" + e.getMessage());
		} finally {
			DBUtils.close(stmt, rset);
		}
	}
	
	public List<Long> getBulletin() throws SQLException {
		if (bulletin.isEmpty()) {
			// As with getConstant, an empty cache means a new query on each call until
			// getBulletinAccount fills it.
			return this.dbGetBulletinAccount();
		}
		return bulletin;
	}
	
	/**
	 * A failed read is thrown, so the caller cannot take it for no kind-5 accounts.
	 */
	private List<Long> dbGetBulletinAccount() throws SQLException {
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rset = null;
		List<Long> tmp = new ArrayList<Long>();
		try {
			conn = ConnectionUtil.getConnection();
			stmt = conn.prepareStatement(GET_BULLETIN_ACCOUNT);
			rset = stmt.executeQuery();
			while (rset.next()) {
				tmp.add(rset.getLong("Account"));
			}
		} catch (SQLException e) {
			throw new SQLException("get Account fail:" + e.getMessage(), e);
		} finally {
			// Closes the connection too, since this method opened it itself.
			DBUtils.closeQuietly(conn, stmt, rset);
		}
		return tmp;
	}
	
	/**
	 * Same as dbGetBulletinAccount but for kind 1. It throws on error and never updates the cache.
	 */
	private Map<Long, Integer> dbGetAccount() throws SQLException {
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rset = null;
		Map<Long, Integer> tmpSet = new HashMap<Long, Integer>();
		try {
			conn = ConnectionUtil.getConnection();
			stmt = conn.prepareStatement(GET_ACCOUNT);
			rset = stmt.executeQuery();
			while (rset.next()) {
				if (rset.getInt("Kind") == 1) {
					tmpSet.put(rset.getLong("Account"), 1);
				}
			}
		} catch (SQLException e) {
			throw new SQLException("get Account fail:" + e.getMessage(), e);
		} finally {
			DBUtils.closeQuietly(conn, stmt, rset);
		}
		return tmpSet;
	}

}
