/*
 * Tracks unrecovered records in UserLostFiles, each tied to an account, a root folder and a file,
 * and updates their recovery state. cacheAll loads every row with IsRecovered 0, groups the rows
 * by account into lists of root folder and file ids, and replaces the shared static map.
 * getConstant serves that map or, while it is empty, runs the same grouping against the database
 * without storing the result. Single-record reads, an existence count and the status updates each
 * have an overload on a caller-owned connection and a wrapper that gets its own connection from
 * ConnectionUtil and closes it. The list update builds its IN clause with makeInSQL, one
 * placeholder per file id.
 */
package net.obmevia.dao.omnistore;

import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.obmevia.dao.omnistore.modal.UserLostFiles;

/**
 * 使用者資料夾和檔案不同時消失的記錄資料庫操作
 */
public class UserLostFilesDAO {

	/**
	 * getInstance hands out this object, but the cache map beside it is static, so every holder
	 * shares the same map.
	 */
	private static UserLostFilesDAO _constant = new UserLostFilesDAO();
	/**
	 * Maps each account to its unrecovered root-folder and file id pairs; it stays empty until
	 * cacheAll completes.
	 */
	private static Map<Long,ArrayList<UserLostFiles>> constant = new HashMap<Long, ArrayList<UserLostFiles>>();

	public static UserLostFilesDAO getInstance() {
		return _constant;
	}

	/**
	 * 搜尋所有未復原的UserLostFiles
	 */
	private static final String GetUserLostFiles="SELECT * FROM UserLostFiles where IsRecovered=0 order by account";
	
	/**
	 * Selects the full row for one account and file id; getUserLostFiles maps only the first row
	 * found.
	 */
	public final static String GET_USER_LOSTFILES = 
			"SELECT * FROM UserLostFiles WHERE Account = ? AND FileId = ?";
	public final static String CHECK_USERFILELOST_EXISTED = 
			"SELECT COUNT(*) AS Cnt FROM UserLostFiles WHERE Account = ? AND FileId = ?";
	/**
	 * updateUserLostFilesStatus binds the Message column to NULL when the given text is blank.
	 */
	private static final String UPDATE_USERLOSTFILES_STATUS ="UPDATE UserLostFiles SET isRecovered = ?, [Message] = ? WHERE Account = ? AND FileId = ?";
	/**
	 * This statement is not complete on its own: makeInSQL output is appended to narrow it to the
	 * listed file ids.
	 */
	private static final String UPDATE_USERLOSTFILES_STATUS_BYLIST ="UPDATE UserLostFiles SET isRecovered = ? , Message=? WHERE Account = ? ";
	
	/**
	 * constant讀取(Cache)
	 */
	public void cacheAll() throws SQLException {
	    Connection conn=null;
	    PreparedStatement stmt = null;
	    ResultSet rset = null;
		try {
			conn = ConnectionUtil.getConnection();
			stmt = conn.prepareStatement(GetUserLostFiles);
			// The map is built apart from the live one, which is replaced only after the loop, so
			// a failed query leaves the previous cache in place.
			Map<Long,ArrayList<UserLostFiles>> tmpSet = new HashMap<Long,ArrayList<UserLostFiles>>();
			rset = stmt.executeQuery();
            // A value of -1 marks that no account group is open yet; pairs for the current account
            // collect in strTemp as "root,file;" text.
            long tempAccount = -1;
            StringBuilder strTemp = new StringBuilder();
	        while (rset.next()) {
	        	// Account is read as long here, matching the value stored below, so rows of the
	        	// same account stay in one group.
	        	if (rset.getLong("Account") != tempAccount){
	        		// When the account changes, the finished group is flushed. Example: rows
	        		// (7,10,100) and (7,10,101) followed by account 9 leave strTemp as
	        		// "10,100;10,101;". Dropping the last ';' and splitting gives two pairs, which
	        		// are stored under 7.
	        		if (tempAccount != -1) {
	        			String[] ary = strTemp.toString().substring(0, strTemp.length() - 1).split(";");
		        		ArrayList<UserLostFiles> ulflist = new ArrayList<UserLostFiles>();
	        			for (int i = 0; i < ary.length; i++) {
	        	        		String[] ary1 = ary[i].toString().split(",");
	        	        		UserLostFiles ulf = new UserLostFiles();
	        	        		ulf.setRootFolderId(Long.parseLong(ary1[0]));
	        	        		ulf.setFileId(Long.parseLong(ary1[1]));
	        	        		ulflist.add(ulf);
	        			}
	        			// The buffer is cleared before the new account's first pair is appended
	        			// below.
	        			strTemp.delete(0, strTemp.length());
		    			// put replaces any earlier list for the same key, so the grouping relies
		    			// on ORDER BY account keeping each account's rows together.
		    			tmpSet.put(tempAccount, ulflist);
	        		}
	        	}
	        	tempAccount = rset.getLong("Account");
    			strTemp.append(rset.getLong("RootFolderId")).append(",").append(rset.getLong("FileId")).append(";");
			}
	        // The last group has no following account change, so it is flushed here; with no rows
	        // at all, tempAccount stays -1 and the map stays empty.
	        if (tempAccount != -1) {
	        		String[] ary = strTemp.toString().substring(0, strTemp.length() - 1).split(";");
	        		ArrayList<UserLostFiles> ulflist = new ArrayList<UserLostFiles>();
        			for (int i = 0; i < ary.length; i++) {
        	        		String[] ary1 = ary[i].toString().split(",");
        	        		UserLostFiles ulf = new UserLostFiles();
        	        		ulf.setRootFolderId(Long.parseLong(ary1[0]));
        	        		ulf.setFileId(Long.parseLong(ary1[1]));
        	        		ulflist.add(ulf);
        			}
        			strTemp.delete(0, strTemp.length());
	    			tmpSet.put(tempAccount, ulflist);
	        }
			
	        // With no unrecovered rows this stores an empty map, so getConstant goes on querying
	        // the database.
	        constant = tmpSet;
	    } catch (SQLException e) {
	    	// SQL failures are rewrapped with the original exception as the cause, and the shared
	    	// map is left untouched.
	    	throw new SQLException("get UserLostFiles fail:" + e.getMessage(), e);
	    } finally {
	    	DBUtils.close(conn, stmt, rset);
	    }
	}

	/**
	 * 如果沒有Constant的情況發生的話，就從資料庫讀取
	 */
	public Map<Long,ArrayList<UserLostFiles>> getConstant() throws SQLException {
		// The database result is returned but not stored, so every call while the cache is empty
		// repeats the full query.
		if (constant.isEmpty()) {
			return dbGetUserLostFiles();
		}
		return constant;
	}

	public static UserLostFiles getUserLostFiles(long account, long fileId)throws SQLException{
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return getUserLostFiles(account, fileId, conn);
		} finally {
			DBUtils.close(conn);
		}
	}
	
	/**
	 * 取得使用者檔案不見的記錄
	 */
	public static UserLostFiles getUserLostFiles(long account, long fileId, Connection conn)throws SQLException{
		PreparedStatement stmt = null;
		ResultSet rset = null;
		UserLostFiles ulf = null;
		
		try {
			int i = 0;
			stmt = conn.prepareStatement(GET_USER_LOSTFILES);
			stmt.setLong(++i, account);
			stmt.setLong(++i, fileId);
			rset = stmt.executeQuery();
			// Only the first matching row is mapped; the method returns null when there is none.
			if (rset != null && rset.next()) {
				ulf = new UserLostFiles(rset);
			}
			return ulf;
		} finally {
			DBUtils.close(stmt, rset);
		}
	}

	/**
	 * 確認使用者不見的檔案在記錄中是否存在
	 */
	public static boolean checkUserLostFilesExisted(long account, long fileId) throws SQLException{
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return checkUserLostFilesExisted(account, fileId, conn);
		} finally {
			DBUtils.close(conn);
		}
	}
	
	public static boolean checkUserLostFilesExisted(long account, long fileId, Connection conn) throws SQLException{
		PreparedStatement stmt = null;
		ResultSet rset = null;
		long count = 0;
		try {
			int i = 0;
			stmt = conn.prepareStatement(CHECK_USERFILELOST_EXISTED);
			stmt.setLong(++i, account);
			stmt.setLong(++i, fileId);
			rset = stmt.executeQuery();
			// count stays 0 when no row is read, which gives false.
			if (rset != null && rset.next()) {
				count = rset.getLong("Cnt");
			}
		} finally {
			DBUtils.close(stmt, rset);
		}
		
		// This is evaluated after the finally block has closed the statement and result set.
		return count > 0;
	}

	public static int updateUserLostFilesStatus(long account, long fileId, int status, String message) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return updateUserLostFilesStatus(account, fileId, status, message, conn);
		} finally {
			DBUtils.close(conn);
		}
	}
	
	/**
	 * 更新使用者的資料夾是否遺失狀態
	 */
	public static int updateUserLostFilesStatus(long account, long fileId, int status, String message, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		
		try {
			int i = 0;
			stmt = conn.prepareStatement(UPDATE_USERLOSTFILES_STATUS);
			stmt.setInt(++i, status);
			
			// Blank or whitespace-only text, such as "  ", is stored as NVARCHAR NULL rather than
			// as the text itself.
			if (message != null && message.trim().length() > 0) {
				stmt.setString(++i, message);
			} else {
				stmt.setNull(++i, Types.NVARCHAR);
			}
			
			stmt.setLong(++i, account);
			stmt.setLong(++i, fileId);
			// Returns the affected row count, which is 0 when no record matches the account and
			// file id.
			return stmt.executeUpdate();
		} finally {
			DBUtils.close(stmt);
		}
		
	}

	/**
	 * 使用List更新資料夾是否遺失狀態
	 */
	public static int updateUserLostFilesStatusByList(long account, String[] fileId,int status,String message) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return updateUserLostFilesStatusByList(account, fileId, status, message, conn);
		} finally {
			DBUtils.close(conn);
		}
	}
	
	/**
	 * 使用List更新資料夾是否遺失狀態
	 */
	public static int updateUserLostFilesStatusByList(long account, String[] fileId, 
			int status, String message, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		String allFileID = "";
		
		try {
			// Three ids give " AND FileId IN (?,?,?)", appended after "WHERE Account = ?". The
			// bind order is status, message, account, then each id.
			allFileID = makeInSQL(fileId.length);
			int i = 0;
			stmt = conn.prepareStatement(UPDATE_USERLOSTFILES_STATUS_BYLIST + allFileID);
			stmt.setInt(++i, status);
			// Unlike the single-record update, the message is bound exactly as given, blank text
			// included.
			stmt.setString(++i, message);
			stmt.setLong(++i, account);
			for (String s : fileId) {
				// File ids are bound as strings, and the database compares them with FileId.
				stmt.setString(++i, s);
			}
			
			return stmt.executeUpdate();
		} finally {
			DBUtils.close(stmt);
		}
		
	}
	
	/* Generate IN(?, ..., ?) string */
	public static String makeInSQL(int count) {
		// Commas go only between placeholders: count 1 gives " AND FileId IN (?)", and count 0
		// gives " AND FileId IN ()".
		StringBuilder sb = new StringBuilder(" AND FileId IN (");
		for (int i = 0; i < count; i++) {
			sb.append('?');
			if ((i + 1) < count) {
				sb.append(',');
			}
		}
		sb.append(')');
		return sb.toString();
	}
	

	/**
	 * constant讀取
	 */
	private Map<Long,ArrayList<UserLostFiles>> dbGetUserLostFiles() throws SQLException {
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rset = null;
		// Uses the same grouping as cacheAll, including the final flush for the last account, but
		// returns the map to the caller instead of placing it in the shared field.
		Map<Long,ArrayList<UserLostFiles>> tmpSet = new HashMap<Long, ArrayList<UserLostFiles>>();
		
		try {
			conn = ConnectionUtil.getConnection();
			stmt = conn.prepareStatement(GetUserLostFiles);
			rset = stmt.executeQuery();
			long tempAccount = -1;
			StringBuilder strTemp = new StringBuilder();
			
			while (rset.next()) {
				if (rset.getLong("Account") != tempAccount){
					if (tempAccount != -1) {
						String[] ary = strTemp.toString().substring(0, strTemp.length() - 1).split(";");
				        ArrayList<UserLostFiles> ulflist = new ArrayList<UserLostFiles>();
						for (int i = 0; i < ary.length; i++) {
								String[] ary1 = ary[i].toString().split(",");
								UserLostFiles ulf = new UserLostFiles();
								ulf.setRootFolderId(Long.parseLong(ary1[0]));
								ulf.setFileId(Long.parseLong(ary1[1]));
								ulflist.add(ulf);
						}
						strTemp.delete(0, strTemp.length());
				        tmpSet.put(tempAccount, ulflist);
					}
				}
				tempAccount = rset.getLong("Account");
				strTemp.append(rset.getLong("RootFolderId")).append(",").append(rset.getLong("FileId")).append(";");
			}
			if (tempAccount != -1) {
					String[] ary = strTemp.toString().substring(0, strTemp.length() - 1).split(";");
					ArrayList<UserLostFiles> ulflist = new ArrayList<UserLostFiles>();
					for (int i = 0; i < ary.length; i++) {
							String[] ary1 = ary[i].toString().split(",");
							UserLostFiles ulf = new UserLostFiles();
							ulf.setRootFolderId(Long.parseLong(ary1[0]));
							ulf.setFileId(Long.parseLong(ary1[1]));
							ulflist.add(ulf);
					}
					strTemp.delete(0, strTemp.length());
			        tmpSet.put(tempAccount, ulflist);
			}
		} catch (SQLException e) {
			throw new SQLException("get UserLostFiles fail:" + e.getMessage(), e);
		} finally {
			DBUtils.closeQuietly(conn, stmt, rset);
		}
		
		// Returns an empty map when no record is unrecovered.
		return tmpSet;
	}

}
