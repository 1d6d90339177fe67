/*
 * Reads and changes one account's folder records: it looks up a folder or its unencrypted children
 * along with their backup-computer sequence, checks ownership, counts hits in PlayableFolderTable,
 * checks names for clashes, renames, creates and removes folders. Five operations come as a pair:
 * one method opens a connection from ConnectionUtil and closes it in a finally, and the other does
 * the work on a connection the caller supplies. Removal first walks the folder tree to gather
 * every descendant id, then passes those ids to removeFolderImpl in batches of at most 1000.
 */
package net.obmevia.dao.omnistore;

import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import net.obmevia.dao.omnistore.modal.UserFolderTable;

import org.apache.log4j.Logger;

public class FolderItemDAO {
	private static Logger logger = Logger.getLogger(FolderItemDAO.class);
	/**
	 * The left outer join keeps folders that are not a backup computer's home folder, and for
	 * those ComputerSeq comes back null. Time desc puts the newest row first.
	 */
	private static String QUERYFOLDERINFOBYFIELD = "SELECT FindFolderItem.*,BackupComputerTable.ComputerSeq " +
		"FROM FindFolderItem left outer join BackupComputerTable on FindFolderItem.Account=BackupComputerTable.Account " +
		"AND FindFolderItem.FolderId=BackupComputerTable.HomeFolderId " +
		"WHERE FindFolderItem.Account = ? AND FindFolderItem.FolderId = ? " +
		"ORDER BY Time desc";
	/**
	 * This uses the same join as QUERYFOLDERINFOBYFIELD but matches on Parent, so it lists direct
	 * children, and it leaves out encrypted ones.
	 */
	private static String QUERYChildFolderInfoByField = "SELECT FindFolderItem.*,BackupComputerTable.ComputerSeq " +
	"FROM FindFolderItem left outer join BackupComputerTable on FindFolderItem.Account=BackupComputerTable.Account " +
	"AND FindFolderItem.FolderId=BackupComputerTable.HomeFolderId " +
	"WHERE FindFolderItem.Account = ? AND FindFolderItem.Parent = ? AND FindFolderItem.IsEncrypted = 0 " +
	"ORDER BY Time desc";
	
	/**
	 * A failure to get a connection is logged and rethrown before any query runs. The connection
	 * is closed after the lookup whether it returns or throws.
	 */
	public static UserFolderTable getFolderInfoByField(long account,long folderid) throws SQLException{
		Connection conn = null;

		try {
			conn = ConnectionUtil.getConnection();
		} catch (SQLException e) {
			logger.warn("Connection Fail (GetFileItemInfo) : " + e.getMessage());
			throw e;
		}

		try {
			return getFolderInfoByField(account, folderid, conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}
	
	/**
	 * This returns null when nothing matches. If the join yields several rows, only the first one
	 * is mapped, which is the newest by Time.
	 */
	public static UserFolderTable getFolderInfoByField(long account,long folderid,Connection conn) throws SQLException{
		UserFolderTable fo = null;
		PreparedStatement stmt = null;
		ResultSet rset = null;
		logger.debug("Fetch UserFolderTable by Field:account:" + account + ",folderid:" + folderid);
		
		try{			
			stmt = conn.prepareStatement(QUERYFOLDERINFOBYFIELD);
			stmt.setLong(1, account);
			stmt.setLong(2, folderid);		
			logger.debug("SQL:" + QUERYFOLDERINFOBYFIELD);
			rset = stmt.executeQuery();
						
			if(rset.next()){					/// 有資料的話
				fo = new UserFolderTable();
				fo.setAccount(rset.getLong("Account"));
				fo.setFolderId(rset.getString("FolderId"));
				fo.setParent(rset.getString("Parent"));
				fo.setDisplay(rset.getString("Display"));
				fo.setAttribute(rset.getString("Attribute"));
				fo.setIssharing(rset.getShort("IsSharing"));
				fo.setIsencrypted(rset.getShort("IsEncrypted"));
				// getDate gives a java.sql.Date here, while getChildFolderInfoByField reads the
				// same column with getTimestamp.
				fo.setTime(rset.getDate("Time"));
				fo.setIsbakfolder(rset.getShort("IsBakFolder"));
				fo.setIsorideleted(rset.getShort("IsOriDeleted"));
				fo.setComputerseq(rset.getString("ComputerSeq"));
				logger.debug("Fetch FolderInfo OK");
			}else{
				logger.debug("Fetch FolderInfo None");
			}
			return fo;
		}catch(SQLException e){
				logger.warn("Fetch FolderInfo Fail : " + e.getMessage());
				throw e;
		}finally{
			DBUtils.closeQuietly(stmt,rset);
		}
	}
	
	/**
	 * The raw List holds UserFolderTable beans, one per child folder, newest first.
	 */
	public static List getChildFolderInfoByField(long account,long folderid) throws SQLException{
		Connection conn = null;

		try {
			conn = ConnectionUtil.getConnection();
		} catch (SQLException e) {
			logger.warn("Connection Fail (GetFileItemInfo) : " + e.getMessage());
			throw e;
		}

		try {
			return getChildFolderInfoByField(account, folderid, conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}
	
	public static List getChildFolderInfoByField(long account,long folderid,Connection conn) throws SQLException{
		UserFolderTable fo = null;
		PreparedStatement stmt = null;
		ResultSet rset = null;
		logger.debug("Fetch UserFolderTable by Field:account:" + account + ",folderid:" + folderid);

		try{			
			stmt = conn.prepareStatement(QUERYChildFolderInfoByField);
			stmt.setLong(1, account);
			stmt.setLong(2, folderid);		
			logger.debug("SQL:" + QUERYChildFolderInfoByField);
			rset = stmt.executeQuery();
			// The counter i is used only for the log line after the loop.
			int i=0;
			List folderList=null;
			// The list is created only once the result set is non-null, so a folder with no
			// unencrypted children gives an empty list.
			if(rset!=null){
				folderList= new ArrayList();				
				while(rset.next()){					/// 還有資料的話
					i=i+1;
					fo = new UserFolderTable();
					fo.setAccount(rset.getLong("Account"));
					fo.setFolderId(rset.getString("FolderId"));
					fo.setParent(rset.getString("Parent"));
					fo.setDisplay(rset.getString("Display"));
					fo.setAttribute(rset.getString("Attribute"));
					fo.setIssharing(rset.getShort("IsSharing"));
					fo.setIsencrypted(rset.getShort("IsEncrypted"));
					fo.setTime(rset.getTimestamp("Time"));
					fo.setIsbakfolder(rset.getShort("IsBakFolder"));
					fo.setIsorideleted(rset.getShort("IsOriDeleted"));
					fo.setComputerseq(rset.getString("ComputerSeq"));
					folderList.add(fo);
					logger.debug("Fetch FolderInfo OK");
				}
			}
			
			StringBuilder stringBuilder2 = new StringBuilder();
            stringBuilder2.append("Fetch User Own Folder OK, Got ");
            stringBuilder2.append(String.valueOf(i));
            stringBuilder2.append(" Records");
            logger.info(stringBuilder2.toString());
            return folderList;
		}catch(SQLException e){
				logger.warn("Fetch FolderInfo Fail : " + e.getMessage());
				throw e;
		}finally{
			DBUtils.closeQuietly(stmt,rset);
		}
	}
	
	public static boolean checkOwnFolder(long account, long folderid) throws SQLException{
		Connection conn = null;

		try {
			conn = ConnectionUtil.getConnection();
		} catch (SQLException e) {
			throw e;
		}

		try {
			return checkOwnFolderImpl(account, folderid, conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}
	
	/**
	 * This returns true when at least one FindFolderItem row has both this account and this folder
	 * id, and false otherwise.
	 */
	public static boolean checkOwnFolderImpl(long account, long folderid, Connection conn) throws SQLException{
		PreparedStatement stmt = null;
		ResultSet rset = null;
		
		try{
			stmt = conn.prepareStatement("SELECT folderid FROM FindFolderItem WHERE Account = ? AND Folderid = ?");
			stmt.setLong(1, account);
			stmt.setLong(2, folderid);
			rset = stmt.executeQuery();
			
			if(rset!=null){
				if(rset.next()){
					return true;
				}else{
					return false;
				}
			}else{
				return false;
			}
		}catch(SQLException e){
			throw e;
		}finally{
			DBUtils.closeQuietly(stmt,rset);
		}	
	}
	
	public static long getFolderHit(long folderid) throws SQLException{
		Connection conn = null;

		try {
			conn = ConnectionUtil.getConnection();
		} catch (SQLException e) {
			throw e;
		}

		try {
			return getFolderHitImpl(folderid, conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}
	
	/**
	 * This returns the stored hit count for the folder, or 0 when the folder has no
	 * PlayableFolderTable row yet.
	 */
	public static long getFolderHitImpl(long folderid, Connection conn) throws SQLException{
		PreparedStatement stmt = null;
		ResultSet rset = null;
		
		try{
			stmt = conn.prepareStatement("SELECT * FROM PlayableFolderTable WHERE folderid = ?");
			stmt.setLong(1, folderid);
			rset = stmt.executeQuery();
			

			if(rset!=null){
				if(rset.next()){
					return rset.getLong("hit");
				}else{
					return 0;
				}
			}else{
				return 0;
			}
		}catch(SQLException e){
			e.printStackTrace();
			throw e;
		}finally{
			DBUtils.closeQuietly(stmt,rset);
		}	
	}
	
	public static void setFolderHit(long folderid) throws SQLException{
		Connection conn = null;

		try {
			conn = ConnectionUtil.getConnection();
		} catch (SQLException e) {
			throw e;
		}

		try {
			setFolderHitImpl(folderid, conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}
	
	/**
	 * The hit count is read and then written in a separate statement. For example, a stored Hit of
	 * 4 becomes 5, and a folder with no row gets a new row with Hit 1.
	 */
	public static void setFolderHitImpl(long folderid, Connection conn) throws SQLException{
		PreparedStatement stmt = null;
		ResultSet rset = null;
		long hit;
		
		try{
			stmt = conn.prepareStatement("SELECT Hit FROM PlayableFolderTable WHERE FolderId = ? ");
			stmt.setLong(1, folderid);
			rset = stmt.executeQuery();
			if(rset!=null){
				if(rset.next()){ 
					hit = rset.getLong("Hit");					
					stmt = conn.prepareStatement("Update PlayableFolderTable SET Hit = ? WHERE FolderId = ?");
					stmt.setLong(1, hit+1);
					stmt.setLong(2, folderid);
					stmt.executeUpdate();
				}else{
					stmt = conn.prepareStatement("INSERT INTO PlayableFolderTable ( Hit, FolderId ) VALUES (1, ?)");
					stmt.setLong(1, folderid);
					stmt.executeUpdate();
				}
			}
		}catch(SQLException e){
			throw e;
		}finally{
			DBUtils.closeQuietly(stmt,rset);
		}	
	}	
	
	/**
	 * Returns false as soon as a folder, or a file that is not deleted, already uses this display
	 * name within the scope chosen by option. It returns true only when both checks find nothing.
	 * With "0" the scope is the siblings of folder folderid, with "1" it is the children of
	 * folderid, and with "2" folderid is treated as a file id and the scope is that file's
	 * siblings.
	 */
	public static boolean checkDuplicateFolderName(String option, long account, long folderid, String name) throws SQLException{
		Connection conn = null;

		try {
			conn = ConnectionUtil.getConnection();
		} catch (SQLException e) {
			throw e;
		}

		try {
			PreparedStatement stmt = null;
			ResultSet rset = null;
			String checkSiblingFolderName = "SELECT display FROM userfoldertable WHERE parent in (SELECT parent FROM userfoldertable WHERE folderid = ?) AND display = ? AND account = ?";
			String checkSiblingFileName = "SELECT display FROM userfiletable WHERE parent in (SELECT parent FROM userfoldertable WHERE folderid = ?) AND " +
											"display = ? AND account = ? AND isDeleted = 0 AND (isOrigDeleted=0 OR isOrigDeleted IS NULL)";
			String checkSiblingFolderNameByFileId = "SELECT display FROM userfoldertable WHERE parent in (SELECT parent FROM userfiletable WHERE fileid = ?) AND display = ? AND account = ?";
			String checkSiblingFileNameByFileId = "SELECT display FROM userfiletable WHERE parent in (SELECT parent FROM userfiletable WHERE fileid = ?) AND display = ? AND account = ? AND isDeleted = 0 " +
												"AND (isOrigDeleted=0 OR isOrigDeleted IS NULL)";
			String checkChildFolderName = "SELECT display FROM userfoldertable WHERE parent = ? AND display = ? AND account = ?";
			String checkChildFileName = "SELECT display FROM userfiletable WHERE parent = ? AND display = ? AND account = ? AND isDeleted = 0 AND (isOrigDeleted=0 OR isOrigDeleted IS NULL)";
			
			String checkFolderName = "", checkFileName = "";
			if ("0".equals(option)) {
				checkFolderName = checkSiblingFolderName;
				checkFileName = checkSiblingFileName;
			} else if ("1".equals(option)) {
				checkFolderName = checkChildFolderName;
				checkFileName = checkChildFileName;
			} else if ("2".equals(option)) {
                checkFolderName = checkSiblingFolderNameByFileId;
                checkFileName = checkSiblingFileNameByFileId;
            }
			
			try{
				// Folder names are checked first, and files are queried only when no folder has
				// the name. In every query, parameter 1 is folderid, 2 is name and 3 is account.
				stmt = conn.prepareStatement(checkFolderName);
				stmt.setLong(1, folderid);
				stmt.setString(2, name);
				stmt.setLong(3, account);
				rset = stmt.executeQuery();

				if(rset!=null){
					if(rset.next()){
						return false;
					}
				}
				
				// A file counts as a clash only when isDeleted is 0 and isOrigDeleted is 0 or
				// null.
				stmt = conn.prepareStatement(checkFileName);
				stmt.setLong(1, folderid);
				stmt.setString(2, name);
				stmt.setLong(3, account);
				rset = stmt.executeQuery();

				if(rset!=null){
					if(rset.next()){
						return false;
					}
				}
				
				return true;
				
			}catch(SQLException e){
				throw e;
			}finally{
				DBUtils.closeQuietly(stmt,rset);
			}	
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}
	
	/**
	 * The encoded name goes into display and the plain name into RawFolderName. The method returns
	 * true once the update runs, without checking how many rows it changed.
	 */
	public static boolean changeFolderName(long account, long folderid, String name, String encodename) throws SQLException{
		Connection conn = null;

		try {
			conn = ConnectionUtil.getConnection();
		} catch (SQLException e) {
			throw e;
		}

		try {
			PreparedStatement stmt = null;
			ResultSet rset = null;
			try{
				stmt = conn.prepareStatement("UPDATE userfoldertable SET display = ?, RawFolderName = ? WHERE Folderid = ? AND account = ?");
				stmt.setString(1, encodename);
				stmt.setString(2, name);
				stmt.setLong(3, folderid);
				stmt.setLong(4, account);
				stmt.executeUpdate();

				return true;
			}catch(SQLException e){
				throw e;
			}finally{
				DBUtils.closeQuietly(stmt,rset);
			}	
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}
	
	/**
	 * This adds a folder under folderid and stamps it with the current time. The argument order is
	 * encodename then name, which is the reverse of changeFolderName.
	 */
	public static boolean createChildFolder(long account, long folderid, String encodename, String name) throws SQLException{
		Connection conn = null;

		try {
			conn = ConnectionUtil.getConnection();
		} catch (SQLException e) {
			throw e;
		}

		try {
			PreparedStatement stmt = null;
			ResultSet rset = null;
			try{
				stmt = conn.prepareStatement("INSERT INTO userfoldertable ( account, parent, display, time, rawfoldername ) VALUES (?, ?, ?, ?, ?)");
				stmt.setLong(1, account);
				stmt.setLong(2, folderid);
				stmt.setString(3, encodename);
				stmt.setTimestamp(4, new Timestamp(System.currentTimeMillis()));
				stmt.setString(5, name);
				stmt.executeUpdate();
				return true;
			}catch(SQLException e){
				throw e;
			}finally{
				DBUtils.closeQuietly(stmt,rset);
			}	
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}
	
	
	/**
	 * Removes the folder and every descendant gathered by getNeededRemoveFolder. list starts with
	 * folderid itself, so it is never empty.
	 */
	public static boolean removeFolder(long account, long folderid) throws SQLException{
		Connection conn = null;

		try {
			conn = ConnectionUtil.getConnection();
		} catch (SQLException e) {
			throw e;
		}

		try {
			ArrayList list = new ArrayList();
			list.add(Long.valueOf(folderid));
			getNeededRemoveFolder(list, account, folderid, conn);
			
			StringBuffer sb ;
			int range = 1000;
			int ticket = 0;
			int count = 0;
			int start = 0;
			int end = 0;
			// round is the number of full batches. With 2500 ids, round is 2 and the loop makes
			// three passes over ids 0-999, 1000-1999 and 2000-2499. With exactly 2000 ids, the
			// third pass has start equal to end, builds an empty string and is skipped by the
			// length check.
			int round = list.size()/range;
			
			// 超過上限時分批組成 IN 清單，每批最多 range 筆
			if(list.size() > (range-1))
			{
				count = range;
				
				for(int i=0; i< round+1; i++)
				{
					sb = new StringBuffer();
					start = ticket;
					
					// A full batch ends range ids past the start, and the last partial batch ends
					// at list.size().
					if(list.size() - ticket >= range)
						end = ticket + range;
					else
						end = (list.size() - ticket)+start;
					
					for(int j=start; j< end; j++){
						// ticket advances once per id appended, so the next pass starts where this
						// one stopped.
						ticket = ticket+1;
						sb.append(list.get(j)).append(", ");
					}
					
					String s = sb.toString();
					// This strips the trailing ", " left by the last append.
					if(s.length() != 0)
						s = s.substring(0, s.length() - 2);
					
					System.out.println(i +"fid:"+s);
					if(s.length() != 0)
						removeFolderImpl(s,account,conn);
				}
			}
			else{
				// With fewer than 1000 ids, a single IN list carries all of them.
				count = list.size();
				sb = new StringBuffer();
				for(int i=0; i< count; i++){
					sb.append(list.get(i)).append(", ");
				}
				
				String s = sb.toString();
				if(s.length() != 0)
					s = s.substring(0, s.length() - 2);
				
				System.out.println("<1000 fid:"+s);
				removeFolderImpl(s,account,conn);
			}
			
			return true;
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}
	
	/**
	 * The walk is depth-first: each child folder that is not hidden and not marked isOrigDeleted
	 * is added, and its own children follow it in the list. Each recursion level holds its
	 * statement and result set open until its subtree is done.
	 */
	private static ArrayList getNeededRemoveFolder (ArrayList list,long account, long folderid, Connection conn) throws SQLException{
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try{
		stmt = conn.prepareStatement("SELECT * FROM UserFolderTable WHERE parent = ? AND account = ? AND isHidden = 0 AND isOrigDeleted != 1 ");
		stmt.setLong(1, folderid);
		stmt.setLong(2, account);
		rset = stmt.executeQuery();
		long fid;
		if(rset!=null){
			while(rset.next()){
				fid=rset.getLong("FolderId");				
				list.add(Long.valueOf(fid));
				getNeededRemoveFolder(list, account, fid, conn);
			}
		}
		return list;
		}finally{
			DBUtils.closeQuietly(stmt,rset);
		}
	}
	
	/**
	 * folist is comma-separated id text placed straight into both IN clauses, and only the account
	 * is bound as a parameter. Files whose parent is in the list are flagged isdeleted = 1, and
	 * the folder rows themselves are deleted.
	 */
	public static void removeFolderImpl(String folist, long account, Connection conn) throws SQLException{
		PreparedStatement stmt = null;
		StringBuilder builder = new StringBuilder();
		builder.append("UPDATE UserFileTable SET isdeleted = 1 WHERE parent in (").append(folist).append(") AND Account = ?");
		stmt = conn.prepareStatement(builder.toString());
		stmt.setLong(1, account);
		stmt.executeUpdate();
		DBUtils.closeQuietly(stmt);

		builder = new StringBuilder();
		builder.append("DELETE FROM UserFolderTable WHERE folderid in (").append(folist).append(") AND Account = ?");
		stmt = conn.prepareStatement(builder.toString());
		stmt.setLong(1, account);
		stmt.executeUpdate();
		DBUtils.closeQuietly(stmt);
	}
	
}
