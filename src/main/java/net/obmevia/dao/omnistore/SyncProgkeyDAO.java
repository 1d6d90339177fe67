/*
 * Reads and maintains SIDInfo rows, each holding an SID with its progkey, state, refresh time and
 * approval flag, and keeps two in-memory caches built from them. cacheAll fills both caches from a
 * single ordered query, grouping the joined user ids per SID. getKeyValue and getProgramKeyValue
 * hand those maps to callers, and lookups made before the first cacheAll see empty maps. The
 * check, insert, update and delete methods each come in a pair: one opens and closes its own
 * connection, and the other runs on the caller's connection and closes only its statement and
 * result set.
 */
package net.obmevia.dao.omnistore;

import com.brireria.util.header.valid.SIDInfoModel;
import com.zallenor.http.api.APIException;
import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.obmevia.dao.omnistore.modal.SIDData;
import net.obmevia.dao.omnistore.modal.UserIdList;

import org.apache.log4j.Logger;

/**
 * Sync Progkey DAO
 */

public class SyncProgkeyDAO {
	/**
	 * Returns the same columns as GET_ALL_SID, but the inner join to SidControl keeps only SIDs
	 * that have a SidControl row. The left join to SIDUserList yields one row per user, or one row
	 * with a null userid for an SID without users. The ORDER BY keeps all rows of each SID
	 * together.
	 */
	private static final String GET_PRIVATECLOUD_ALL_SID = "select si.SID,si.state,si.progkey,si.refreshtime,si.aprove,sl.userid "
			+ "from SIDInfo si (nolock) "
			+ "inner join SidControl sc on si.SID=sc.SID "
			+ "left outer join SIDUserList sl (nolock) on si.SID=sl.SID order by si.SID";
	private static final String GET_ALL_SID = "select si.SID,si.state,si.progkey,si.refreshtime,si.aprove,sl.userid "
			+ "from SIDInfo si (nolock) "
			+ "left outer join SIDUserList sl (nolock) on si.SID=sl.SID order by si.SID";
	private static final String GET_SID = "SELECT * FROM SIDInfo where SID=?";
	private static final String CHECK_SID_PROGKEY = "SELECT * " + "FROM SIDInfo (NOLOCK) " + "where SID=? and progkey=? and state=0";
	private static final String INSERT_BY_SID = "insert into SIDInfo(SID,progkey,state,refreshtime) values(?,?,?,getdate())";
	private static final String UPDATE_BY_SID = "update SIDInfo set progkey=?,state=?,refreshtime=getdate() " + "where SID=?";
	private static final String DELETE_BY_SID = "delete FROM SIDInfo " + "where SID=?";
	/**
	 * Shared instance returned by getInstance; the caches below are static, so every instance sees
	 * the same maps.
	 */
	private static SyncProgkeyDAO _constant = new SyncProgkeyDAO();
	/**
	 * Keyed by the SID as a decimal string. cacheAll replaces this reference with a freshly built
	 * map only after the whole result set has been read, so a failed reload keeps the previous
	 * map.
	 */
	private static Map<String, SIDData> constant = new HashMap<String, SIDData>();
	/**
	 * Keyed by the numeric SID and updated in place while cacheAll reads, so entries from earlier
	 * loads stay until they are overwritten.
	 */
	private static Map<Integer, SIDInfoModel> programKey = new HashMap<Integer, SIDInfoModel>();

	private static final Logger logger = Logger.getLogger(SyncProgkeyDAO.class);

	public static SyncProgkeyDAO getInstance() {
		return _constant;
	}

	/**
	 * 取得所有的SID, 包括ProgKey, SID等級, reset時間等資訊. 如果isPrivateCloud=true,
	 * 只取有對應到SIDControl的資料
	 * 
	 * @param isPrivateCloud
	 * @throws SQLException
	 */
	public void cacheAll(boolean isPrivateCloud) throws SQLException {
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rset = null;
		// A tempSID of 0 means no SID group has been started yet. tempProgkey, tempState and
		// tempAprove hold the values of the group being collected, and strTemp gathers that
		// group's user ids, each followed by a semicolon.
		int tempSID = 0;
		String tempProgkey = null;
		int tempState = 0;
		int tempAprove = 0;
		StringBuilder strTemp = new StringBuilder();
		try {
			conn = ConnectionUtil.getConnection();
			if (isPrivateCloud) {
				stmt = conn.prepareStatement(GET_PRIVATECLOUD_ALL_SID);
			} else {
				stmt = conn.prepareStatement(GET_ALL_SID);
			}
			rset = stmt.executeQuery();
			Map<String, SIDData> tmpSet = new HashMap<String, SIDData>();
			while (rset.next()) {
				// A change of SID closes the previous group: it is turned into an SIDData and
				// stored before the new SID's values are captured. This relies on the query's
				// ORDER BY SID.
				if (tempSID != rset.getInt("SID")) {
					if (tempSID != 0) {
						SIDData a = new SIDData();
						a.setSid(tempSID);
						a.setProgkey(tempProgkey);
						a.setState(tempState);
						a.setAprove(tempAprove);
						String[] ary;
						int counter = 0;
						if (null != strTemp && strTemp.length() > 0) {
							// The trailing semicolon is cut off before splitting. For users "u1"
							// and "u2", the buffer "u1;u2;" becomes "u1;u2" and then the list [u1,
							// u2]. When the SID had only null userids the buffer is empty, no user
							// list is set, and the logged count is 0.
							ary = strTemp.toString().substring(0, strTemp.length() - 1).split(";");
							UserIdList useridlist = new UserIdList();
							ArrayList<String> ul = new ArrayList<String>();
							counter = ary.length;
							for (int i = 0; i < ary.length; i++) {
								ul.add(ary[i].toString());
							}
							useridlist.setId(ul);
							a.setUseridlist(useridlist);
						}
						logger.info(String.valueOf("SID(" + tempSID + ") cache....userlist length " + counter));
						tmpSet.put(String.valueOf(tempSID), a);
						// Clearing the buffer here keeps one SID's users from carrying over into
						// the next group.
						strTemp.delete(0, strTemp.length());
					}
					tempSID = rset.getInt("SID");
					tempProgkey = rset.getString("progkey");
					tempState = rset.getInt("state");
					tempAprove = rset.getInt("aprove");
					// programKey is written for each new SID as soon as that SID's first row is
					// read, not when its group is finished.
					programKey.put(tempSID, new SIDInfoModel(tempProgkey, tempState));
				}
				// The left join returns a null userid for an SID with no users; such rows add
				// nothing to the buffer.
				if (null != rset.getString("userid")) {
					strTemp.append(rset.getString("userid")).append(";");
				}
			}
			// The loop stores a group only when the next SID appears, so the last group is stored
			// here. With no rows at all, tempSID stays 0, nothing is stored, and an empty map is
			// published.
			if (tempSID != 0) {
				// 儲存最後一筆資料
				int counter = 0;
				SIDData a = new SIDData();
				a.setSid(tempSID);
				a.setProgkey(tempProgkey);
				a.setState(tempState);
				a.setAprove(tempAprove);
				String[] ary;
				if (null != strTemp && strTemp.length() > 0) {
					ary = strTemp.toString().substring(0, strTemp.length() - 1).split(";");
					UserIdList useridlist = new UserIdList();
					ArrayList<String> ul = new ArrayList<String>();
					counter = ary.length;
					for (int i = 0; i < ary.length; i++) {
						ul.add(ary[i].toString());
					}
					useridlist.setId(ul);
					a.setUseridlist(useridlist);
				}
				tmpSet.put(String.valueOf(tempSID), a);
				logger.info(String.valueOf("SID(" + tempSID + ") cache OK....userlist length " + counter));
				strTemp.delete(0, strTemp.length());
			}
			// copy to constant
			constant = tmpSet;
			logger.info("Finish cache.");
		} catch (SQLException e) {
			// Only the message of the original exception is carried into the new SQLException.
			throw new SQLException("DB error:" + e.getMessage());
		} finally {
			DBUtils.close(conn, stmt, rset);
		}
	}

	/**
	 * Get sid 明碼
	 * 
	 * @return
	 */
	public Map<String, SIDData> getKeyValue() {
		// Returns the cached map itself rather than a copy; a later cacheAll swaps in a new map
		// without changing one already returned.
		return constant;
	}

	public Map<Integer, SIDInfoModel> getProgramKeyValue() {
		return programKey;
	}

	/**
	 * 檢查SID與PROGKEY是否相同且對應ok, 
	 * 且狀態為 0(未reset). 
	 * return false if 不存在, 對應不上 return false 
	 * @param sid
	 * @param progkey
	 * @return
	 * @throws SQLException
	 */
	public static boolean checkSIDProgKey(long sid, String progkey) throws SQLException, APIException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return checkSIDProgKey(sid, progkey, conn);
		} finally {
			DBUtils.close(conn);
		}
	}

	/**
	 * Returns true only when a SIDInfo row has this SID, this progkey and state 0. A different
	 * progkey, a nonzero state or a missing SID all give false. The connection belongs to the
	 * caller and is not closed here.
	 */
	public static boolean checkSIDProgKey(long sid, String progkey, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		int i = 0;
		try {
			stmt = conn.prepareStatement(CHECK_SID_PROGKEY);
			stmt.setLong(++i, sid);
			stmt.setString(++i, progkey);
			rset = stmt.executeQuery();
			if (rset != null) {
				if (rset.next()) {
					return true;
				} else {
					return false;
				}
			}
		} finally {
			DBUtils.close(stmt, rset);
		}
		return false;
	}

	public static boolean isSIDexisted(long sid) throws SQLException, APIException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return isSIDexisted(sid, conn);
		} finally {
			DBUtils.close(conn);
		}
	}

	public static boolean isSIDexisted(long sid, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		int i = 0;
		try {
			stmt = conn.prepareStatement(GET_SID);
			stmt.setLong(++i, sid);
			rset = stmt.executeQuery();
			if (rset != null && rset.next()) {
				return false;// if get data, then return false. otherwise return true
			}
		} finally {
			DBUtils.close(stmt, rset);
		}
		return true;
	}
	/**
	 * 取出DB內所有的SID
	 * @return
	 * @throws SQLException
	 * @throws APIException
	 */
	public static ArrayList<String> getAllSID() throws SQLException, APIException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return getAllSID(conn);
		} finally {
			DBUtils.close(conn);
		}		
	}
	/**
	 * 
	 * DB connection的接口
	 * 
	 * @param conn
	 * @return
	 * @throws SQLException
	 */
	public static ArrayList<String> getAllSID(Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			// GET_ALL_SID joins SIDUserList, so an SID with several users appears once per user in
			// the returned list, in the query's SID order.
			stmt = conn.prepareStatement(GET_ALL_SID);
			rset = stmt.executeQuery();
			ArrayList<String> ret = new ArrayList<String>();
			while (rset.next()) {
				ret.add(rset.getString("SID"));
			}
			return ret;
		} finally {
			DBUtils.close(stmt, rset);
		}
	}
	/**
	 * 新增sid資料
	 * @param sid
	 * @param progkey
	 * @param state
	 * @return return update count數量, 如有後續處理再自行處理
	 * @throws SQLException
	 * @throws APIException
	 */
	public static int insertBySID(long sid, String progkey, int state) throws SQLException, APIException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return insertBySID(sid, progkey, state, conn);
		} finally {
			DBUtils.close(conn);
		}
	}	
	/**
	 * 新增sid資料
	 * @param sid
	 * @param progkey
	 * @param state
	 * @param conn
	 * @return return update count數量, 如有後續處理再自行處理
	 * @throws SQLException
	 */
	public static int insertBySID(long sid, String progkey, int state, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		int i = 0;
		try {
			// Three parameters are bound; aprove is not in INSERT_BY_SID and takes the column
			// default.
			stmt = conn.prepareStatement(INSERT_BY_SID);
			stmt.setLong(++i, sid);
			stmt.setString(++i, progkey);
			stmt.setInt(++i, state);
			// refreshtime comes from the database clock through getdate() in the SQL, not from the
			// JVM; the returned count is 1 when a row is added.
			return stmt.executeUpdate();
		} finally {
			DBUtils.close(stmt);
		}
	}
	/**
	 * 更新sid資料
	 * @param sid
	 * @param progkey
	 * @param state
	 * @return return update count數量, 如有後續處理再自行處理
	 * @throws SQLException
	 * @throws APIException
	 */
	public static int updateBySID(long sid, String progkey, int state) throws SQLException, APIException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return updateBySID(sid, progkey, state, conn);
		} finally {
			DBUtils.close(conn);
		}
	}	
	/**
	 * 更新sid資料 
	 * @param sid
	 * @param progkey
	 * @param state
	 * @param conn
	 * @return return update count數量, 如有後續處理再自行處理
	 * @throws SQLException
	 */
	public static int updateBySID(long sid, String progkey, int state, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		int i = 0;
		try {
			// The bind order follows the SQL: progkey, state, and the SID for
			// the WHERE clause is bound last.
			stmt = conn.prepareStatement(UPDATE_BY_SID);
			stmt.setString(++i, progkey);
			stmt.setInt(++i, state);
			stmt.setLong(++i, sid);
			// Returns the number of rows changed. It is 0 when no SIDInfo row has this SID, and in
			// that case no row is created.
			return stmt.executeUpdate();
		} finally {
			DBUtils.close(stmt);
		}
	}
	
	public static int deleteBySID(long sid) throws SQLException, APIException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return deleteBySID(sid, conn);
		} finally {
			DBUtils.close(conn);
		}		
	}	
	public static int deleteBySID(long sid, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		int i = 0;
		try {
			stmt = conn.prepareStatement(DELETE_BY_SID);
			stmt.setLong(++i, sid);
			// Returns the number of deleted rows, which is 0 when the SID was absent.
			return stmt.executeUpdate();
		} finally {
			DBUtils.close(stmt);
		}
	}
}
