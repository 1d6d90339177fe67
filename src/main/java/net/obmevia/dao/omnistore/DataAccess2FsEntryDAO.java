/*
 * Reads and writes the DataAccess2FsEntry table, where each row marks a file or folder of an
 * account as shared, with an optional lower-cased password, an optional expiry and a group-aware
 * flag. Most operations come in pairs: one overload opens a connection through ConnectionUtil,
 * delegates and closes it in a finally block, and the other takes a caller's Connection so several
 * calls can share it, as forceSharecode does for its lookup and write. Queries that take a
 * variable number of ids append a placeholder list from makeInSQL or makeInSQL1 and then bind the
 * values in the same order. Group-aware rows (IsGroupAware = 1) are listed and paged apart from
 * the other shares.
 */
package net.obmevia.dao.omnistore;

import com.zallenor.dao.omnistore.model.DataAccess2FsEntryModel;
import com.zallenor.utils.DBUtils;
import com.zallenor.utils.SQLUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import net.obmevia.dao.omnistore.modal.DataAccessData;
import net.obmevia.dao.omnistore.modal.ShareEntryModal;
import net.obmevia.dao.omnistore.modal.ShareStatisticsInfoModel;

import org.apache.log4j.Logger;

/**
 * Every member is static and the class keeps no instance state, so each call works only through
 * the connection it opens or is handed.
 */
public class DataAccess2FsEntryDAO {
	private static Logger logger = Logger.getLogger(DataAccess2FsEntryDAO.class);
	/**
	 * Ends with "IsFolder=? " and a trailing space so the " AND EntryId IN (...)" text from
	 * makeInSQL can be appended directly.
	 */
	private static String CHECKDATAEXISTED="SELECT * FROM DataAccess2FsEntry (nolock) WHERE IsFolder=? ";
	/**
	 * CreatedTime is filled by the database with GetDate(), so only three values are bound for
	 * each row.
	 */
	private static String INSERTENTRYID="INSERT INTO DataAccess2FsEntry (IsFolder,EntryId,CreatedTime,Account) VALUES (?,?,GetDate(),?)";
	/**
	 * Matches on IsFolder and EntryId only, with no account condition, so it removes every row for
	 * that entry id and kind.
	 */
	private static String DELETEENTRYID="DELETE FROM DataAccess2FsEntry WHERE IsFolder=? AND EntryId=?";
	
	
	/**
	 * Group-aware folder shares of one account, joined to UserFolderTable for the folder's raw
	 * name. The LEFT JOIN keeps a share whose folder row is missing, and RawFolderName is then
	 * null. getAccountDataAccess wraps this text in a paging query.
	 */
	private static final String SELECT_DataAcess2FsEntry="SELECT a.EntryId, a.CreatedTime, a.Account, A.ExpiredTime, a.FolderQuota, a.ClientSet, a.NonMemberPrivilege, a.Bulletin, a.IsFolder, b.RawFolderName "
			+"FROM DataAccess2FsEntry as a (nolock) "
			+"LEFT JOIN UserFolderTable as b (nolock) on a.[Account] = b.[Account] and a.[EntryId] = b.[folderId] "
			+"WHERE a.Account = ? AND a.isfolder = 1 and a.IsGroupAware = 1 ";
	/**
	 * Uses the same FROM and WHERE as SELECT_DataAcess2FsEntry, so the total matches the number of
	 * rows that paging walks through.
	 */
	private static final String SELECT_TotalDataAcess2FsEntry="SELECT count(a.EntryId) as total "
			+" FROM DataAccess2FsEntry as a (nolock) "
			+" LEFT JOIN UserFolderTable as b (nolock) on a.[Account] = b.[Account] and a.[EntryId] = b.[folderId] "
			+" WHERE a.Account = ? AND a.isfolder = 1 and a.IsGroupAware = 1 ";
	/**
	 * Group-aware shares of every account, with the owner's userid taken from ACCOUNTINFo in place
	 * of a folder name.
	 */
	private static final String SELECT_AllShareDataAcess2FsEntry = "SELECT a.EntryId, a.CreatedTime, a.Account, a.ExpiredTime, a.FolderQuota, a.ClientSet, a.NonMemberPrivilege, a.Bulletin, a.IsFolder, b.userid "
			+" FROM DataAccess2FsEntry as a (nolock) "
			+" Left JOIN ACCOUNTINFo as b (nolock) on a.[Account] = b.[Account] "
			+" where a.IsGroupAware = 1 ";
	/**
	 * Count query for SELECT_AllShareDataAcess2FsEntry, with the same join and filter.
	 */
	private static final String SELECT_TotalAllShareDataAcess2FsEntry="SELECT count(a.EntryId) as total "
			+" FROM DataAccess2FsEntry as a (nolock) "
			+" LEFT JOIN ACCOUNTINFo as b (nolock) on a.[Account] = b.[Account] "
			+" WHERE a.IsGroupAware = 1 ";
	/**
	 * Convenience overload. The connection is closed in finally even when the query throws.
	 */
	public static ArrayList<String> checkDataExisted(int isFolder,String[] entryId) throws SQLException{
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			logger.trace("share code checkDataExisted conn open!");
			return checkDataExisted(isFolder,entryId,conn);
		}finally {
			DBUtils.close(conn);
			logger.trace("share code checkDataExisted conn close!");
		}
	}
	
	/**
	 * Returns the entry ids from the array that have a row of the given kind, in result-set order,
	 * one element per matching row, so an id held by several rows appears more than once. Example:
	 * isFolder=1 and entryId={"10","11"} produce "...WHERE IsFolder=? AND EntryId IN (?,?)" with
	 * 1, "10" and "11" bound in that order. For an empty array the appended text is " AND EntryId
	 * IN ()".
	 */
	public static ArrayList<String> checkDataExisted(int isFolder,String[] entryId,Connection conn) throws SQLException{
		PreparedStatement stmt = null;
		ResultSet rset = null;
		String allEntryId=null;
		
		try {
			int i=0;
			allEntryId=makeInSQL(entryId.length);
			stmt = conn.prepareStatement(CHECKDATAEXISTED+allEntryId);
			// The pre-increment makes isFolder parameter 1, and the ids then fill parameters 2
			// onward in array order, matching the placeholders from makeInSQL.
			stmt.setInt(++i, isFolder);
			for (String s:entryId){
				stmt.setString(++i, s);
			}
			
			rset = stmt.executeQuery();
			
			ArrayList<String> retEntryId = new ArrayList<String>();
			
			while (rset.next()) {
				retEntryId.add(rset.getString("EntryId"));
			}
			
			return retEntryId;

		} finally {
			DBUtils.close(stmt, rset);
		}
	}
	/**
	 * Undeleted folders of the account that also have a folder share row for the same account.
	 * Folders have no LastChangeTime, IsInfected or Size, so the query returns constant 0 under
	 * those names and both kinds expose the column names that getShareEntry reads. Marks comes
	 * from an outer join and is null when the entry has no mark. The trailing space lets
	 * makeInSQL1 append its clause.
	 */
	private static String GETSHAREENTRYFORFOLDER="select uft.folderid as id," +
			"uft.treesize as treesize," +
			"uft.rootfolderid as rootfolderid,uft.parent,uft.RawFolderName as rawname," +
			"uft.IsBackupFolder as isbackup,uft.Attribute," +
			"uft.IsOrigDeleted,uft.IsDeleted,uft.Time,mrk.Marks,0 as LastChangeTime,0 as IsInfected,0 as Size "+
		"FROM userfoldertable uft WITH (NOLOCK) "+
			"LEFT OUTER JOIN FsEntryMark mrk WITH (NOLOCK) "+
			"ON mrk.IsFolder = 1 AND mrk.EntryId = uft.FolderId AND mrk.Account = uft.Account "+
		"where uft.account=? and uft.isdeleted=0 and uft.folderid in "+
			"(select entryid from DataAccess2FsEntry where account=? and IsFolder = 1) ";
		
	
	/**
	 * File counterpart of GETSHAREENTRYFORFOLDER; real LastChangeTime, IsInfected and FileSize
	 * values are returned here.
	 */
	private static String GETSHAREENTRYFORFILE="select uft.fileid as id,uft.parent,uft.rootfolderid as rootfolderid," +
			"uft.RawFileName as rawname,uft.IsBackupFile as isbackup,uft.Attribute," +
			"uft.IsOrigDeleted,uft.Time,uft.LastChangeTime,mrk.Marks,uft.IsInfected as IsInfected,uft.FileSize as Size "+
		"FROM userfiletable uft WITH (NOLOCK) "+
			"LEFT OUTER JOIN FsEntryMark mrk WITH (NOLOCK) "+
			"ON mrk.IsFolder = 0 AND mrk.EntryId = uft.FileId AND mrk.Account = uft.Account "+
		"where uft.account=? and uft.isdeleted=0 and uft.fileid in "+
			"(select entryid from DataAccess2FsEntry where account=? and IsFolder = 0) ";
		
	/**
	 * Convenience overload that opens and closes its own connection.
	 */
	public static Map<String,ShareEntryModal> getShareEntry(int kind,ArrayList<String> folderlist,long account) throws SQLException{
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return getShareEntry(kind,folderlist,account,conn);
		}finally {
			DBUtils.close(conn);
		}
	}
	
	/**
	 * kind 1 reads shared folders and kind 2 reads shared files. Entries whose rootfolderid is in
	 * folderlist are left out. The result is keyed by the entry id as a string, and a repeated id
	 * replaces the earlier entry. The account is bound twice, once for the outer table and once
	 * for the share subquery.
	 */
	public static Map<String,ShareEntryModal> getShareEntry(int kind,ArrayList<String> folderlist,long account,Connection conn) throws SQLException{
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			int i=0;
			String SQLstr=null;
			Map<String,ShareEntryModal> retEntryContent = new HashMap<String,ShareEntryModal>();
			if (kind==1){
				SQLstr=GETSHAREENTRYFORFOLDER;
			}else if (kind==2){
				SQLstr=GETSHAREENTRYFORFILE;
			}
			
			// Example: folderlist=["5","9"] appends " AND rootfolderid NOT IN (?,?)", and "5" and
			// "9" become parameters 3 and 4. A null or empty list adds no clause.
			if (null!=folderlist&&folderlist.size()>0){
				String allRootfolderid=makeInSQL1(folderlist.size());
				SQLstr=SQLstr+allRootfolderid;
			}
			
			stmt = conn.prepareStatement(SQLstr);
			stmt.setLong(++i, account);
			stmt.setLong(++i, account);
			// An empty list binds nothing here, which agrees with no clause having been added
			// above.
			if (null!=folderlist){
				for (String s:folderlist){
					stmt.setString(++i, s);
				}
			}
			rset = stmt.executeQuery();
			
			// SimpleDateFormat is not thread-safe, so a new instance is made for each call instead
			// of being shared between threads.
			SimpleDateFormat Date_In = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			while (rset.next()) {
				ShareEntryModal sem=new ShareEntryModal();
				sem.setAttribute(rset.getString("attribute"));
				sem.setCreatedtime(Date_In.format(rset.getTimestamp("time")));
				sem.setLastchangetime(rset.getString("LastChangeTime"));
				sem.setIsInfected(rset.getBoolean("IsInfected"));
				// Every entry returned by this method is flagged public.
				sem.setIsPublic(true);
				sem.setSize(rset.getLong("Size"));
				sem.setId(rset.getLong("id"));
				sem.setIsBackup(rset.getBoolean("isbackup"));
				sem.setIsOrigDeleted(rset.getBoolean("isorigdeleted"));
				sem.setMarks(rset.getString("marks"));
				sem.setParent(rset.getLong("parent"));
				sem.setRawname(rset.getString("rawname"));				
				retEntryContent.put(rset.getString("id"),sem);
			}
			
			return retEntryContent;

		} finally {
			DBUtils.close(stmt, rset);
		}
	}
	
	
	
	/**
	 * The catch also covers failures inside the delegated insert, so those are rethrown with a
	 * "Connection fail:" prefix, and the new exception no longer carries the original error code.
	 */
	public static boolean insertEntryId(int isFolder,ArrayList<String> entryId,long accountId) throws SQLException{
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			logger.trace("share code insertEntryId conn open!");
			return insertEntryId(conn,isFolder,entryId,accountId);
		}catch(SQLException e){
			throw new SQLException(("Connection fail:" + e.getMessage()));
		}finally {
			DBUtils.close(conn);
			logger.trace("share code insertEntryId conn close!");
		}
	}
	/**
	 * Inserts all ids as one batch inside a transaction. Returns false after a rollback if any row
	 * reports 0 updates, and true after the commit otherwise. An id that is not numeric makes
	 * Long.parseLong throw NumberFormatException before anything is executed; that exception is
	 * not caught here, but finally still restores auto-commit.
	 */
	public static boolean insertEntryId(Connection conn,int isFolder,ArrayList<String> entryId,long accountId) throws SQLException{
		PreparedStatement stmt = null;
		try {			
			//開啟交易
			conn.setAutoCommit(false);		
			stmt = conn.prepareStatement(INSERTENTRYID);
			for (String m:entryId) {
				stmt.setInt(1, isFolder);
				stmt.setLong(2,Long.parseLong(m));
				stmt.setLong(3,accountId);
				stmt.addBatch();
			}
			// executeBatch gives one count per row. A driver may report Statement.SUCCESS_NO_INFO
			// (-2) instead of a count, and since that is not 0 it is treated as success.
			int[] excute = stmt.executeBatch();
			for(int m:excute) {
				if(m == 0) {
					conn.rollback();
					return false;
				}
			}
			conn.commit();
			return true;
		}catch(SQLException e){
			// Rolls back any rows already written by the batch, then rethrows with the driver's
			// error code put at the front of the message.
			conn.rollback();
			throw new SQLException((e.getErrorCode()+"insert ENTRYID from DataAccess2FsEntry fail:" + e.getMessage()));
		}finally {
			// Auto-commit is switched back on whether the method succeeds or fails, so a
			// connection shared with the caller returns in its default mode.
			conn.setAutoCommit(true);
			DBUtils.close(stmt);
		}
	}
	/**
	 * Returns the number of rows deleted. Connection or delete failures are rethrown with a
	 * "Connection fail:" prefix.
	 */
	public static int deleteEntryId(int isFolder,long entryId) throws SQLException{
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			logger.trace("share code deleteEntryId conn open!");
			return deleteEntryId(conn,isFolder,entryId);
		}catch(SQLException e){
			throw new SQLException(("Connection fail:" + e.getMessage()));
		}finally {
			DBUtils.close(conn);
			logger.trace("share code deleteEntryId conn close!");
		}
	}
	
	/**
	 * executeUpdate returns 0 when no row matched, so callers can tell a missing entry from a
	 * deletion.
	 */
	public static int deleteEntryId(Connection conn,int isFolder,long entryId) throws SQLException{
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement(DELETEENTRYID);
			int i=0;
			stmt.setInt(++i,isFolder);
			stmt.setLong(++i,entryId);
			return stmt.executeUpdate();
		}catch(SQLException e){
			throw new SQLException(("insert ENTRYID from DataAccess2FsEntry fail:" + e.getMessage()));
		}finally {
			DBUtils.close(stmt);
		}
	}
	
	
	/**
	 * The connection failure is logged and rethrown unchanged; only the lookup runs inside the try
	 * whose finally closes the connection.
	 */
	public static Hashtable<String,String> getSharecode(long accountId,long entryId,int isfolder) throws SQLException {

		Connection conn = null;

		try {

			conn = ConnectionUtil.getConnection();

		} catch (SQLException e) {

			logger.warn("Connection Fail (getComments) : " + e.getMessage());
			throw e;
		}
		try {
			return getSharecode(accountId,entryId,isfolder,conn);
		} finally {
			DBUtils.close(conn);
		}
	}
		
		
		
	/**
	 * Returns null when no row exists for this entry, kind and account. When a row exists it
	 * returns a table that holds "passwd" only if the password column is not null, so an empty
	 * table means a share with no password. forceSharecode relies on the null or non-null result
	 * to decide between insert and update. Any non-zero isfolder is treated as a folder and bound
	 * as a boolean. Only the first row is read.
	 */
	public static Hashtable<String,String> getSharecode(long accountId,long entryId,int isfolder,Connection conn) throws SQLException {
		
		Hashtable<String,String> tbl = null;
		PreparedStatement stmt = null;
		ResultSet rset = null;
		boolean isfoldertrue=false;
		if (isfolder==0){
			isfoldertrue=false;
		}else{
			isfoldertrue=true;
		}
		try {

			try {

				stmt = conn.prepareStatement("SELECT passwd FROM DataAccess2FsEntry WHERE EntryId = ? AND IsFolder = ? and account=?");
				stmt.setLong(1, entryId);
				stmt.setBoolean(2,isfoldertrue);
				stmt.setLong(3, accountId);
				rset = stmt.executeQuery();
				

				if (rset != null && rset.next()) {
					tbl = new Hashtable<String,String>();
					if (rset.getString(1)!=null){
						tbl.put("passwd", rset.getString(1));
					}
					
					return tbl;
				}

				return null;
			} catch (SQLException e) {

				logger.warn("getSharecode Fail : " + e.getMessage());
				e.printStackTrace();
				throw e;
			}
		} finally {
			DBUtils.close(stmt, rset);
		}
	}
	
	/**
	 * Opens a connection, delegates, and closes the connection whatever the outcome.
	 */
	public static String getExpiredTime(long accountId,int isfolder,long entryid) throws SQLException{
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
		} catch (SQLException e) {
			throw e;
		}
		try {
			return getExpiredTime(accountId, isfolder, entryid, conn);
		} finally {
			DBUtils.close(conn);
		}
	}

	/**
	 * Returns the expiry column as the driver's text form. The result is null both when no row
	 * matches and when the row has no expiry, so callers cannot tell these cases apart.
	 */
	public static String getExpiredTime(long accountId, int isfolder,long entryid,Connection conn)  throws SQLException{
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try{
			stmt = conn.prepareStatement("SELECT expiredtime FROM DataAccess2FsEntry WHERE IsFolder = ? AND EntryId = ? AND account=?");
			stmt.setInt(1, isfolder);
			stmt.setLong(2, entryid);
			stmt.setLong(3, accountId);
			rset = stmt.executeQuery();
			if(rset != null && rset.next()){
				return rset.getString("expiredtime");
			}
			return null;
		} catch (SQLException e) {
			logger.warn("getSharecode Fail : " + e.getMessage());
			e.printStackTrace();
			throw e;
		} finally{
			DBUtils.close(stmt,rset);
		}
	}
	
	/**
	 * Same flow as getSharecode, but the lookup is not limited to one account.
	 */
	public static Hashtable<String,String> getSharecodeByEntryId(long entryId,int isfolder) throws SQLException {

		Connection conn = null;
		
		try {
			
			conn = ConnectionUtil.getConnection();
			
		} catch (SQLException e) {
			
			logger.warn("Connection Fail (getComments) : " + e.getMessage());
			throw e;
		}
		try {
			return getSharecodeByEntryId(entryId,isfolder,conn);
		} finally {
			DBUtils.close(conn);
		}
	}

	/**
	 * The query has no account condition and no ORDER BY, so when several accounts share the same
	 * entry id it is not fixed which row supplies the password. The null, empty-table and "passwd"
	 * results follow the same rules as getSharecode.
	 */
	public static Hashtable<String,String> getSharecodeByEntryId(long entryId,int isfolder,Connection conn) throws SQLException {
		
		Hashtable<String,String> tbl = null;
		PreparedStatement stmt = null;
		ResultSet rset = null;
		boolean isfoldertrue=false;
		if (isfolder==0){
			isfoldertrue=false;
		}else{
			isfoldertrue=true;
		}
		try {

			try {

				stmt = conn.prepareStatement("SELECT passwd FROM DataAccess2FsEntry WHERE EntryId = ? AND IsFolder = ? ");
				stmt.setLong(1, entryId);
				stmt.setBoolean(2,isfoldertrue);
				rset = stmt.executeQuery();
				

				if (rset != null && rset.next()) {
					tbl = new Hashtable<String,String>();
					if (rset.getString(1)!=null){
						tbl.put("passwd", rset.getString(1));
					}
					return tbl;
				}

				return null;

			} catch (SQLException e) {

				logger.warn("getSharecode Fail : " + e.getMessage());
				e.printStackTrace();
				throw e;
			}
		} finally {
			DBUtils.close(stmt, rset);
		}
	}

	/**
	 * Opens a connection, calls the Connection overload, and closes the connection in finally.
	 */
	public static void setSharecode(long accountId, int isfolder, long entryid, String parent, String pwd, int validityDuration) throws SQLException {
		
		Connection conn = null;
		
		try {
			
			conn = ConnectionUtil.getConnection();
		} catch (SQLException e) {
			
			logger.warn("Connection Fail (setSharecode) : " + e.getMessage());
			throw e;
		}

		try {
			setSharecode(accountId, isfolder, entryid, pwd, validityDuration, conn);
		} finally {
			DBUtils.close(conn);
		}

	}

	/**
	 * Inserts a new share row; it does not check for an existing one. With validityDuration > 0
	 * the expiry is set by the database to now plus that many hours, so 24 gives a share that ends
	 * 24 hours after the insert. With 0 or a negative value the statement leaves the expiry column
	 * out. A non-empty password is stored in lower case, which matches the case-insensitive check
	 * in comparePasswd. Null or empty passwords are stored as given.
	 */
	public static void setSharecode(long accountId, int isfolder, long entryid, String pwd, int validityDuration,
			Connection conn) throws SQLException {
		PreparedStatement stmt = null;

		ResultSet rset = null;

		boolean isfoldertrue = false;
		if (isfolder == 0) {
			isfoldertrue = false;
		} else {
			isfoldertrue = true;
		}

		try {
			if (validityDuration > 0) {
				stmt = conn.prepareStatement(
						"INSERT INTO DataAccess2FsEntry (isfolder, entryid,CreatedTime,passwd,account,expiredTime) VALUES (?, ?,GetDate(), ?,?,DATEADD(HOUR,?,getDate()))");
			} else {
				stmt = conn.prepareStatement(
						"INSERT INTO DataAccess2FsEntry (isfolder, entryid,CreatedTime,passwd,account) VALUES (?, ?,GetDate(), ?,?)");

			}
			
			stmt.setBoolean(1, isfoldertrue);
			stmt.setLong(2, entryid);

			if (null != pwd && pwd.length() > 0) {
				stmt.setString(3, pwd.toLowerCase());
			} else {
				stmt.setString(3, pwd);
			}

			stmt.setLong(4, accountId);
			// Parameter 5 exists only in the expiring form of the INSERT, so it is bound only in
			// that case.
			if (validityDuration > 0)
				stmt.setInt(5, validityDuration);

			stmt.executeUpdate();

		} catch (SQLException e) {

			logger.warn("setSharecode Fail : " + e.getMessage());
			e.printStackTrace();
			throw e;

		} finally {

			DBUtils.close(stmt, rset);

		}

	}
	
	/**
	 * Opens a connection, updates the password, and closes the connection in finally.
	 */
	public static void setPasswd(int isfolder, long entryid, String pwd) throws SQLException {
		
		Connection conn = null;
		
		try {
			
			conn = ConnectionUtil.getConnection();
		} catch (SQLException e) {
			
			logger.warn("Connection Fail (setPasswd) : " + e.getMessage());
			
			throw e;
		}
		
		try {
			
			setPasswd(isfolder,entryid,pwd,conn);
			
		} finally {
			DBUtils.close(conn);
		}
	}
	
	/**
	 * Updates every row with this entry id and kind, whatever its account. No error is raised when
	 * nothing matches. Passwords are lower-cased by the same rule as setSharecode.
	 */
	public static void setPasswd(int isfolder,long entryid,String pwd,Connection conn) throws SQLException{
		PreparedStatement stmt = null;
		
		ResultSet rset = null;
		boolean isfoldertrue = false;
		if (0 == isfolder) {
			isfoldertrue = false;
		} else {
			isfoldertrue = true;
		}
		
		try {
			stmt = conn.prepareStatement("UPDATE DataAccess2FsEntry SET passwd = ? WHERE EntryId = ? AND IsFolder = ? ");
			if (null != pwd && pwd.length() > 0) {
				stmt.setString(1, pwd.toLowerCase());
			} else {
				stmt.setString(1, pwd);

			}
			stmt.setLong(2, entryid);
			stmt.setBoolean(3, isfoldertrue);
			
			stmt.executeUpdate();
			
		} catch (SQLException e) {
			
			logger.warn("setPasswd Fail : " + e.getMessage());
			e.printStackTrace();
			throw e;
			
		} finally {
			
			DBUtils.close(stmt, rset);
			
		}
		
	}
	
	/**
	 * Looks up the share for this account on one connection. If there is none, it inserts a share
	 * with the given password and expiry. Otherwise it changes only the password and leaves the
	 * existing expiry as it is. The return value depends only on the pwd argument: 1 when a
	 * non-empty password was given and 0 otherwise, whichever branch ran.
	 */
	public static int forceSharecode(long accountId, long entryId, int isfolder, String pwd, int validityDuration) throws SQLException {
		Connection conn = null;
		
		try {
			
			conn = ConnectionUtil.getConnection();
		} catch (SQLException e) {
			
			logger.warn("Connection Fail (forceSharecode) : " + e.getMessage());			
			throw e;
		}
		
		try {
			
			Hashtable<String,String> tbl = getSharecode(accountId,entryId,isfolder,conn);
			
			if (tbl == null){
				
				setSharecode(accountId,isfolder,entryId,pwd,validityDuration,conn);
				
				if (pwd == null || pwd.length() == 0){
					return 0;
				} else {
					return 1;
				}
				
			} else {
				// setPasswd matches by entry and kind alone, so this update reaches every
				// account's row for that entry, not only the row found above.
				setPasswd(isfolder,entryId,pwd,conn);
				
				if (pwd == null || pwd.length() == 0){
					return 0;
				} else {
					return 1;
				}
			}
			
		} finally {
			DBUtils.close(conn);
		}	
	}
	
	/**
	 * Opens a connection, compares the password, and closes the connection in finally.
	 */
	public static int comparePasswd(long ffid,boolean iffolder,String pw) throws SQLException {
		Connection conn = null;

		try {
			conn = ConnectionUtil.getConnection();
		} catch (SQLException e) {

			logger.warn("Compare passwd of SharePlaysInfoDAO : " + e.getMessage());

			throw e;
		}
		try {
			return comparePasswd(ffid, iffolder ,pw, conn);
		} finally {
			DBUtils.close(conn);
		}
	}
	
	/**
	 * Returns 0 when the stored password equals pw with case ignored, 1 when the stored password
	 * is null or differs, and 2 when no row exists for the entry and kind. A null pw never matches
	 * a stored password, because equalsIgnoreCase(null) is false. Only the first matching row is
	 * checked.
	 */
	public static int comparePasswd(long ffid,boolean iffolder,String pw,Connection conn) throws SQLException {
		PreparedStatement stmt = null;

		ResultSet rset = null;
		
		try {

			try {
				StringBuilder sql = new StringBuilder();

				sql.append("SELECT * from  DataAccess2FsEntry where EntryId=? and isfolder = ?");

				stmt = conn.prepareStatement(sql.toString());
				stmt.setLong(1, ffid);
				stmt.setBoolean(2, iffolder);

				rset = stmt.executeQuery();
				if (rset != null && rset.next()) {

					if (null == rset.getString("passwd"))
						return 1; // password not correct
					else if (!rset.getString("passwd").equalsIgnoreCase(pw))
						return 1; // password not correct
					else
						return 0;
				} else {
					return 2; // no such shared entry
				}

			} catch (SQLException e) {

				logger.warn("Compare passwd of SharedPlaysInfo Fail : " + e.getMessage());
				e.printStackTrace();
				throw e;
			}
		} finally {
			DBUtils.close(stmt, rset);
		} 
		
	}
	
	/**
	 * Non-group-aware shares of an account. The explicit "is null" test is needed because "<> 1"
	 * alone does not match rows where IsGroupAware is null.
	 */
	private static String GETBYACCOUNT="SELECT * from  DataAccess2FsEntry where account=? AND (IsGroupAware <> 1 or IsGroupAware is null )";
	
	/**
	 * Opens a connection, delegates, and closes the connection in finally.
	 */
	public static ArrayList<DataAccess2FsEntryModel> getByAccount(int sortby, int sortdirection, String sort, int kind,long account) throws SQLException{
		Connection conn = null;
		
		try {
			
			conn = ConnectionUtil.getConnection();
		} catch (SQLException e) {
			
			logger.warn("Compare passwd of SharePlaysInfoDAO : " + e.getMessage());
			
			throw e;
		}
		try {
			return getByAccount(sortby, sortdirection, sort, kind, account, conn);
		} finally {
			DBUtils.close(conn);
		}	
	}
	
	/**
	 * Returns one page of the account's group-aware folder shares. SQLUtil.dividSQLRows wraps the
	 * base query with CreatedTime as the sort column and desc as the direction. The account is
	 * bound first and then startRow and endRow, so the wrapper's two placeholders must come after
	 * the base query's one. RawFolderName fills the fourth constructor argument.
	 */
	public static List<DataAccessData> getAccountDataAccess(long account, int startRow, int endRow, boolean desc, Connection conn) throws SQLException{
		PreparedStatement stmt = null;
		ResultSet rset = null;
		List<DataAccessData> list = new ArrayList<DataAccessData>();
		
		try {
			int i = 0;
			stmt = conn.prepareStatement(SQLUtil.dividSQLRows(SELECT_DataAcess2FsEntry, "CreatedTime", desc));
			stmt.setLong(++i, account);
			stmt.setLong(++i, startRow);
			stmt.setLong(++i, endRow);
			rset = stmt.executeQuery();
			
			while(rset.next()) {
				DataAccessData data = new DataAccessData(rset.getLong("Account"),rset.getLong("EntryId"),rset.getInt("Bulletin"),rset.getString("RawFolderName"),rset.getBoolean("IsFolder"),
						rset.getString("ClientSet"),rset.getString("FolderQuota"),rset.getTimestamp("ExpiredTime"),rset.getTimestamp("CreatedTime"));
				list.add(data);
			}
		}catch (SQLException e) {
			throw e;
		}finally {
			DBUtils.close(stmt, rset);
		}
		return list;
		
	}
	/**
	 * Page of every account's group-aware shares. The owner's userid goes into the same
	 * constructor slot that holds the folder name in getAccountDataAccess.
	 */
	public static List<DataAccessData> getAllShareDataAccess(int startRow, int endRow, boolean desc, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		List<DataAccessData> list = new ArrayList<DataAccessData>();
		try {
			int i=0;
			stmt = conn.prepareStatement(SQLUtil.dividSQLRows(SELECT_AllShareDataAcess2FsEntry, "CreatedTime", desc));
			stmt.setLong(++i, startRow);
			stmt.setLong(++i, endRow);
			rset = stmt.executeQuery();
			while(rset.next()) {
				DataAccessData data = new DataAccessData(rset.getLong("Account"),rset.getLong("EntryId"),rset.getInt("Bulletin"),rset.getString("userid"),rset.getBoolean("IsFolder"),
						rset.getString("ClientSet"),rset.getString("FolderQuota"),rset.getTimestamp("ExpiredTime"),rset.getTimestamp("CreatedTime"));
				list.add(data);
			}
		}catch (SQLException e) {
			throw e;
		}finally {
			DBUtils.close(stmt, rset);
		}
		return list;
	}
	/**
	 * Returns 0 when the count query yields no row.
	 */
	public static int getTotalAccountDataAccess(long account, Connection conn) throws SQLException{
		PreparedStatement stmt = null;
		ResultSet rset = null;
		int total = 0;
		try {
			int i = 0;
			stmt = conn.prepareStatement(SELECT_TotalDataAcess2FsEntry);
			stmt.setLong(++i, account);
			rset = stmt.executeQuery();
			if(rset.next()) {
			total = rset.getInt("total");
			}
		}catch (SQLException e) {
			throw e;
		}finally {
			DBUtils.close(stmt, rset);
		}
		return total;
	}
	
	/**
	 * Total for getAllShareDataAccess. No parameters are bound.
	 */
	public static int getTotalAllShareDataAccess(Connection conn) throws SQLException{
		PreparedStatement stmt = null;
		ResultSet rset = null;
		int total = 0;
		try {
			int i = 0;
			stmt = conn.prepareStatement(SELECT_TotalAllShareDataAcess2FsEntry);
			rset = stmt.executeQuery();
			if(rset.next()) {
			total = rset.getInt("total");
			}
		}catch (SQLException e) {
			throw e;
		}finally {
			DBUtils.close(stmt, rset);
		}
		return total;
	}
	/**
	 * Paging by cursor. kind 1 keeps folders, kind 2 keeps files and kind 0 keeps both. sortby 1
	 * orders by entryid and any other value orders by createdtime. sort "0" starts from the
	 * beginning; any other sort value is the cursor, compared with < when sortdirection is 1
	 * (descending) and with > otherwise. Example: kind=1, sortby=1, sortdirection=1, sort="500"
	 * gives "...and isfolder=1 and entryid<? order by entryid desc" with account and 500 bound.
	 */
	public static ArrayList<DataAccess2FsEntryModel> getByAccount(int sortby, int sortdirection, String sort, int kind,long account,Connection conn) throws SQLException{
		PreparedStatement stmt = null;
		ResultSet rset = null;
		ArrayList<DataAccess2FsEntryModel> list = new ArrayList<DataAccess2FsEntryModel>();
		try {
			String SQLstr=null;
			String sortbystr=null;
			if (kind==1){
				SQLstr=GETBYACCOUNT+"and isfolder=1 ";
			}else if(kind==2){
				SQLstr=GETBYACCOUNT+"and isfolder=0 ";
			}else if(kind==0){
				SQLstr=GETBYACCOUNT;
			}
			
			if (sortdirection==1){
				sortbystr="<? ";
			}else{
				sortbystr=">? ";
			}

			if (sortby==1){
				String idtemp="entryid";
				if (sort.equals("0")){
					SQLstr=SQLstr+" order by "+idtemp;
				}else {
					SQLstr=SQLstr+"and "+idtemp+sortbystr+"order by "+idtemp;
				}
				
			}else{
				if (sort.equals("0")){
					SQLstr=SQLstr+" order by createdtime";
				}else {
					SQLstr=SQLstr+"and "+"createdtime"+sortbystr+"order by "+"createdtime";
				}
			};
			
			if (sortdirection==1){
				SQLstr=SQLstr+" desc";
			};

			// Parameter 2 exists only when a cursor clause was appended, so it is bound only when
			// sort is not "0". An entryid cursor is parsed as a long, and a createdtime cursor is
			// passed as text for the database to convert.
			stmt = conn.prepareStatement(SQLstr);
			stmt.setLong(1, account);
			if (sortby==1){
				if (!sort.equals("0")){
					stmt.setLong(2, Long.parseLong(sort));
				}
			}else{
				if (!sort.equals("0")){
					stmt.setString(2, sort);
				}
			}
			
			rset= stmt.executeQuery();
			while(rset.next()){
				list.add(new DataAccess2FsEntryModel(rset));
			}
		}catch (SQLException e) {
			throw e;
		}finally {
			DBUtils.close(stmt, rset);
		}
		return list;
	}
	
	/**
	 * Opens a connection, delegates, and closes the connection in finally.
	 */
	public static List<String> getSharedFiles(String account,String count) throws SQLException{
		Connection conn = null;

		try {
			conn = ConnectionUtil.getConnection();
		} catch (SQLException e) {
			logger.warn("Connection Fail (getChildrenSharecode) : " + e.getMessage());
			throw e;
		}
		
		try {
			return getSharedFiles(account, count, conn);
		} finally {
			DBUtils.close(conn);
		}
	}

	/**
	 * Returns the ids of shared files of the account. A null or empty count gives the first 50,
	 * "-1" returns all, and any other value is parsed as a long and placed into TOP, so a count
	 * that is not numeric throws NumberFormatException before any SQL runs. The account is bound
	 * as a string.
	 */
	public static List<String> getSharedFiles(String account,String count,Connection conn) throws SQLException{
		PreparedStatement stmt = null;

		ResultSet rset = null;

		ArrayList<String> ff= new ArrayList<String>();
		String sqlstr="SELECT TOP uft.fileid from userfiletable uft inner join DataAccess2FsEntry da ON uft.FileId = da.EntryId WHERE uft.account = ? AND isFolder = 0";
		if (count==null||count.length()==0){
			sqlstr="SELECT TOP 50 uft.fileid from userfiletable uft inner join DataAccess2FsEntry da ON uft.FileId = da.EntryId WHERE uft.account = ? AND isFolder = 0";
		}else{
			// -1代表撈全部
			if("-1".equals(count)){
				sqlstr="SELECT uft.fileid from userfiletable uft inner join DataAccess2FsEntry da ON uft.FileId = da.EntryId WHERE uft.account = ? AND isFolder = 0";
			}else{
				sqlstr="SELECT TOP "+Long.parseLong(count)+" uft.fileid from userfiletable uft inner join DataAccess2FsEntry da ON uft.FileId = da.EntryId WHERE uft.account = ? AND da.isFolder = 0";
			}
		}
		try {

			try {

				stmt = conn.prepareStatement(sqlstr);
				stmt.setString(1, account);
				rset = stmt.executeQuery();
				
				if (rset != null ) {
					while (rset.next()) {
					
						ff.add(rset.getString(1));
					} 
				}

			} catch (SQLException e) {

				logger.warn("getSharedFiles Fail : " + e.getMessage());
				e.printStackTrace();
				throw e;
			}
		} finally {
			DBUtils.close(stmt, rset);
		}
		return ff;
	
	}
	
	/**
	 * Opens a connection, delegates, and closes the connection in finally.
	 */
	public static ArrayList<ArrayList<String>> getChildrenSharedentries(long account,long ffid) throws SQLException{
		Connection conn = null;
		
		try {
			
			conn = ConnectionUtil.getConnection();
		} catch (SQLException e) {
			logger.warn("Connection Fail (getChildrenSharecode) : " + e.getMessage());
			throw e;
		}
		try {
			return getChildrenSharedentries(account, ffid, conn);
		} finally {
			DBUtils.close(conn);
		}
	}
	
	/**
	 * Returns the shared direct children of folder ffid as exactly two lists: index 0 holds folder
	 * ids and index 1 holds file ids. Both lists are present even when empty. The constant type
	 * column tells the two halves of the UNION apart, and UNION drops duplicate (id, type) pairs.
	 */
	public static ArrayList<ArrayList<String>> getChildrenSharedentries(long account,long ffid,Connection conn) throws SQLException {
		PreparedStatement stmt = null;

		ResultSet rset = null;

		ArrayList<ArrayList<String>> fflist = new ArrayList<ArrayList<String>>();
		ArrayList<String> ff = new ArrayList<String>();
		ArrayList<String> ff1 = new ArrayList<String>();
		try {

			
				stmt = conn.prepareStatement("SELECT uft.folderid as id,1 as type from userfoldertable uft inner join DataAccess2FsEntry da ON uft.FolderId = da.EntryId WHERE uft.account = ? AND uft.parent = ? AND isFolder = 1 " +
						"union " +
						"SELECT uft.fileid as id,2 as type from userfiletable uft inner join DataAccess2FsEntry da ON uft.FileId = da.EntryId WHERE uft.account = ? AND uft.parent = ? AND da.isFolder = 0 ");
				stmt.setLong(1, account);
				stmt.setLong(2, ffid);
				stmt.setLong(3, account);
				stmt.setLong(4, ffid);
				rset = stmt.executeQuery();
				if (rset != null ) {
					while (rset.next()) {
						if (rset.getInt("type")==1){
							ff.add(rset.getString("id"));
						}else{
							ff1.add(rset.getString("id"));
						}
					} 
				}
				fflist.add(ff);
				fflist.add(ff1);
				return fflist;

			
		} catch (SQLException e) {

			logger.warn("getSharecode Fail : " + e.getMessage());
			e.printStackTrace();
			throw e;
		} finally {
			DBUtils.close(stmt, rset);
		}
	}
	
	/**
	 * Share codes of group-aware folder shares owned by the account whose userid is given, matched
	 * to FsEntryShareCode by entry id.
	 */
	private static String GETGROUPSHAREBYUSERID="select fs.ShareCode as sharecode FROM DataAccess2FsEntry da inner join FsEntryShareCode fs on fs.EntryId=da.EntryId inner join accountinfo ai on ai.account=da.account where da.IsGroupAware=1 and da.IsFolder=1 and ai.userid=?";

	/**
	 * Opens a connection, delegates, and closes the connection in finally.
	 */
	public static ArrayList<String> getGroupShareByUserId(String userId) throws SQLException {
		Connection conn = null;
		
		try {
			
			conn = ConnectionUtil.getConnection();
		} catch (SQLException e) {
			logger.warn("getGroupShareByUserId: " + e.getMessage());
			throw e;
		}
		try {
			return getGroupShareByUserId(userId, conn);
		} finally {
			DBUtils.close(conn);
		}
	}

	/**
	 * Returns one share code per joined row. The list is empty when the user has none.
	 */
	public static ArrayList<String> getGroupShareByUserId(String userId,Connection conn) throws SQLException {
		
		
		PreparedStatement stmt = null;

		ResultSet rset = null;
		
		ArrayList<String> list= new ArrayList<String>();
		
		try {

			stmt = conn.prepareStatement(GETGROUPSHAREBYUSERID);

			stmt.setString(1, userId);

			rset = stmt.executeQuery();
			while (rset.next()) {
				list.add(rset.getString("sharecode"));
			}			
		} catch (SQLException e) {
			throw e;
		} finally {
			DBUtils.close(stmt, rset);
		}
		return list;
	}
	
	/**
	 * "<> 1" leaves out rows whose IsGroupAware is null, unlike GETBYACCOUNT, which includes them
	 * explicitly.
	 */
	private static String GETPUBLICSHAREBYUSERID="select fs.ShareCode as sharecode FROM DataAccess2FsEntry da inner join FsEntryShareCode fs on fs.EntryId=da.EntryId inner join accountinfo ai on ai.account=da.account where da.IsGroupAware<>1 and ai.userid=?";
	
	/**
	 * Opens a connection, delegates, and closes the connection in finally.
	 */
	public static ArrayList<String> getPublicShareByUserId(String userId) throws SQLException {
		Connection conn = null;
		
		try {
			
			conn = ConnectionUtil.getConnection();
		} catch (SQLException e) {
			logger.warn("getPublicShareByUserId: " + e.getMessage());
			throw e;
		}
		try {
			return getPublicShareByUserId(userId, conn);
		} finally {
			DBUtils.close(conn);
		}
	}
	/**
	 * Collects one share code per joined row into the list, which is empty when nothing matches.
	 */
	public static ArrayList<String> getPublicShareByUserId(String userId,Connection conn) throws SQLException {
		
		PreparedStatement stmt = null;

		ResultSet rset = null;
		
		ArrayList<String> list= new ArrayList<String>();
		
		try {

			stmt = conn.prepareStatement(GETPUBLICSHAREBYUSERID);

			stmt.setString(1, userId);

			rset = stmt.executeQuery();
			while (rset.next()) {
				list.add(rset.getString("sharecode"));
			}			
		} catch (SQLException e) {
			throw e;
		} finally {
			DBUtils.close(stmt, rset);
		}
		return list;
	}
	
	/**
	 * Builds one placeholder per value, separated by commas. count 3 gives " AND EntryId IN
	 * (?,?,?)", and count 0 gives " AND EntryId IN ()".
	 */
	public static String makeInSQL(int count) {
		StringBuilder sb = new StringBuilder(" AND EntryId IN (");
		for(int i=0; i<count; i++) {
			sb.append('?');
			if((i+1) < count) {
				sb.append(',');
			}
		}
		sb.append(')');
		return sb.toString();
	}
	/**
	 * Same placeholder list as makeInSQL, used as an exclusion on rootfolderid. getShareEntry
	 * calls it only for a non-empty list.
	 */
	public static String makeInSQL1(int count) {
		StringBuilder sb = new StringBuilder(" AND rootfolderid NOT IN (");
		for(int i=0; i<count; i++) {
			sb.append('?');
			if((i+1) < count) {
				sb.append(',');
			}
		}
		sb.append(')');
		return sb.toString();
	}
	/**
	 * The boxed arguments are unboxed for the long overload, so a null entryId or account throws
	 * NullPointerException.
	 */
	public static void saveDataAccess2FsEntry(Long entryId,Long account) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			saveDataAccess2FsEntry(entryId, account, conn);
		}finally {
			DBUtils.close(conn);
		}
	}
	/**
	 * Creates a group-aware folder share with fixed defaults: no password, no expiry, quota 0 and
	 * ClientSet 'circle'. Only the entry id and the account are bound.
	 */
	private static final String INSERT_DATA_ACCESS_2_FSENTRY="INSERT INTO DataAccess2FsEntry "
			+"(IsFolder ,EntryId ,CreatedTime ,Passwd ,Account ,ExpiredTime ,IsGroupAware ,FolderQuota ,ClientSet ,NonMemberPrivilege ,Bulletin) "
			+"VALUES (1 ,?  ,GETDATE() ,NULL ,?  ,NULL ,1 ,0 ,'circle' ,NULL ,NULL)";
	/**
	 * Closes only the statement. The connection belongs to the caller.
	 */
	public static void saveDataAccess2FsEntry(long entryId,long account,Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement(INSERT_DATA_ACCESS_2_FSENTRY);
			stmt.setLong(1, entryId);
			stmt.setLong(2, account);
			stmt.executeUpdate();
		}finally {
			DBUtils.closeQuietly(stmt);
		}
		
	}
	/**
	 * One row per mate of a shared folder. isowner is 1 when the mate is the owning account, and a
	 * missing quota or tree size becomes 0. Because the WHERE clause tests B.EntryId, an account
	 * with no share row for this folder yields no rows, even though B is joined with LEFT JOIN.
	 */
	private static final String SELECT_FOLDER_STATISTICS = 
			"  SELECT Case When A.Account = A.MateAccount Then 1 Else 0 End  as [isowner], A.MateAccount, D.UserId, ISNULL(B.FolderQuota, 0) as FolderQuota, ISNULL(C.TreeSize, 0) as TreeSize  "
			+" FROM FsEntry2Mate A LEFT JOIN DataAccess2FsEntry B ON (A.Account = B.Account)    "
			+" LEFT JOIN AccountInfo D ON (A.MateAccount = D.Account) "
			+"\tLEFT JOIN UserFolderTable C ON (A.Account = C.Account and C.FolderId = A.EntryId)  " 
			+" WHERE A.Account = ? and A.EntryId = ? and B.EntryId = ? and A.IsFolder = 1\t";
	
	/**
	 * folderId is bound twice, once for the mate row's entry and once for the share row's entry.
	 * Quota and tree size are read as int.
	 */
	public static List<ShareStatisticsInfoModel> getFolderSatisticsInfo(Long account,Long folderId,Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		List<ShareStatisticsInfoModel> list = new ArrayList<ShareStatisticsInfoModel>();
		int i=0;
		try {
			stmt = conn.prepareStatement(SELECT_FOLDER_STATISTICS);
			stmt.setLong(++i, account);
			stmt.setLong(++i, folderId);
			stmt.setLong(++i, folderId);
			rset = stmt.executeQuery();
			while(rset.next()) {
				list.add(new ShareStatisticsInfoModel(rset.getBoolean("isowner"), rset.getLong("MateAccount"), rset.getString("UserId"), rset.getInt("FolderQuota"), rset.getInt("TreeSize")));
			}
		}catch (SQLException e) {
			throw e;
		}finally {
			DBUtils.close(stmt, rset);
		}
		return list;
	}
}
