/*
 * Reads and writes rows of UserFolderTable, which holds a per-account folder tree linked through
 * Parent, with soft deletion via IsDeleted, a hidden flag and a stored TreeSize per folder. Each
 * method takes the connection from the DBObject base, prepares one statement, maps result rows
 * into UserFolder or FolderEntity beans and closes the statement before returning. Queries with
 * the NOLOCK hint read without taking shared locks on SQL Server, so they can see rows another
 * transaction has not yet committed. TreeSize can be set outright, shifted by a signed delta
 * written into the SQL text, or reset from NULL to zero, which has to happen before any delta
 * because NULL plus a number stays NULL in SQL. Deletes run as JDBC batches flushed every 50 rows.
 */
package com.zallenor.db;

import com.zallenor.bean.FolderEntity;
import com.zallenor.bean.UserFolder;
import com.zallenor.core.LoggerManager;
import com.zallenor.resource.DBObject;
import com.zallenor.utils.DBUtils;
import com.zallenor.utils.codec.Base64;
import com.google.common.primitives.Ints;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class UserFolderTableDB extends DBObject {
	 /**
	  * Hard delete that removes a row only if it still matches the given parent and is already
	  * flagged deleted; a row that was restored or moved in the meantime is left alone and counts
	  * 0.
	  */
	 private static final String DELETE_FROM_USER_FOLDER_TABLE_WHERE_ACCOUNT_AND_FOLDER_ID_AND_PARENT_AND_IS_DELETED_1 = "DELETE FROM UserFolderTable "
	 		+ "WHERE Account = ? AND FolderID = ? AND Parent=? AND IsDeleted = 1";
	/**
	 * Selects the direct, visible, non-deleted children of one parent. IsHidden is filtered on but
	 * not selected, so rows from this query cannot go through toFolderEntity.
	 */
	private static final String SELECT_FOLDER_ID_IS_BACKUP_FOLDER_PARENT_IS_HIDDEN_TREE_SIZE_ROOT_FOLDER_ID_FROM_USER_FOLDER_TABLE_WHERE_ACCOUNT_AND_PARENT_AND_IS_DELETED_0 = "SELECT FolderId ,IsBackupFolder,Parent ,TreeSize,RootFolderId "
			+ "from dbo.UserFolderTable where Account =? and Parent =? and IsDeleted =0 and IsHidden=0";
	/**
	 * Same child query as the one above, but with the NOLOCK table hint.
	 */
	private static final String SELECT_FOLDER_ID_IS_BACKUP_FOLDER_PARENT_IS_HIDDEN_TREE_SIZE_ROOT_FOLDER_ID_FROM_USER_FOLDER_TABLE_WHERE_ACCOUNT_AND_PARENT_AND_IS_DELETED_0_nolock = "SELECT FolderId ,IsBackupFolder,Parent ,TreeSize,RootFolderId "
			+ "from dbo.UserFolderTable  WITH (NOLOCK) where Account =? and Parent =? and IsDeleted =0 and IsHidden=0";
	private static final String UPDATE_USER_FOLDER_TABLE_SET_ROOT_FOLDER_ID_WHERE_ACCOUNT_AND_FOLDER_ID = "UPDATE UserFolderTable set  RootFolderId=? "
			+ "where Account=? and FolderId=? ";
	private static final String UPDATE_USER_FOLDER_TABLE_SET_PARENT_WHERE_ACCOUNT_AND_FOLDER_ID = "UPDATE UserFolderTable set Parent=? where Account=? and FolderId=? ";
	private static final String SELECT_RAW_FOLDER_NAME_ROOT_FOLDER_ID_FROM_USER_FOLDER_TABLE_WHERE_ACCOUNT_AND_FOLDER_ID_AND_IS_DELETED_0 = "SELECT RawFolderName,RootFolderId,Parent,Treesize from dbo.UserFolderTable where Account=? and FolderId=? and IsDeleted =0";
	private static final String SELECT_FOLDER_ID_PARENT_DISPLAY_ATTRIBUTE_RAW_FOLDER_NAME_FROM_USER_FOLDER_TABLE_WHERE_ACCOUNT_AND_IS_DELETED_0 = "SELECT FolderId,Parent,Display,Attribute,RawFolderName  from dbo.UserFolderTable where Account =? and IsDeleted =0";
	private static final String UPDATE_USER_FOLDER_TABLE_SET_TREE_SIZE_0_WHERE_ACCOUNT_AND_FOLDER_ID_AND_TREE_SIZE_IS_NULL ="UPDATE UserFolderTable set TreeSize=0 where Account =? and FolderId =? and TreeSize is null";
	/**
	 * Selects every non-deleted folder of an account, hidden ones included, with all six columns
	 * that toFolderEntity reads.
	 */
	private static final String SELECT_FOLDER_ID_PARENT_IS_BACKUP_FOLDER_IS_HIDDEN_TREE_SIZE_ROOT_FOLDER_ID_FROM_USER_FOLDER_TABLE_WHERE_ACCOUNT_AND_IS_DELETED_0 = "SELECT FolderId ,Parent,IsBackupFolder,IsHidden,TreeSize,RootFolderId from dbo.UserFolderTable where Account =? and IsDeleted =0";
	private static final String SELECT_FOLDER_ID_PARENT_IS_BACKUP_FOLDER_IS_HIDDEN_TREE_SIZE_ROOT_FOLDER_ID_FROM_USER_FOLDER_TABLE_WHERE_ACCOUNT_AND_IS_DELETED_0_WITHNOLOCK = "SELECT FolderId ,Parent,IsBackupFolder,IsHidden,TreeSize,RootFolderId from dbo.UserFolderTable WITH (NOLOCK) where Account =? and IsDeleted =0";
	/**
	 * Only five values are bound (Account, Parent, Display, Attribute, RawFolderName, RootFolderId
	 * gives six placeholders). Every new row starts unshared, unencrypted, not a backup, not
	 * deleted and visible, stamped with the server's GetDate().
	 */
	private static final String INSERTUSERFORDER ="INSERT INTO UserFolderTable (Account,Parent,Display,Attribute,IsSharing,IsEncrypted,[Time],IsBackupFolder,IsDeleted,IsOrigDeleted,IsHidden, RawFolderName,RootFolderId) "
			+ "VALUES (?,?,?,?,0,0,GetDate(),0,0,0,0,?,?)";
	/**
	 * Scans all accounts in an inclusive FolderId range for rows whose Parent is -11. It does not
	 * filter on IsDeleted, so callers get the flag back and decide for themselves.
	 */
	private static final String GET_USERFOLDERTABLE_NOLOCK_DELETED = "SELECT Account,FolderId,Parent,IsDeleted FROM dbo.UserFolderTable WITH(NOLOCK) "
	    		+ "WHERE FolderId >= ? AND FolderId <= ? AND  Parent=-11 ";
	/**
	 * MAX and MIN run over the whole table, not over one account; together they give the FolderId
	 * bounds a range scan can step through.
	 */
	private static final String GET_MAX_FOLDERID_NOLOCK = "SELECT MAX(FolderId) as maxfolderid "
				+ " FROM dbo.UserFolderTable with (nolock) ";
	private static final String GET_MIN_FOLDERID_NOLOCK = "SELECT MIN(FolderId) as minfolderid "
				+ " FROM dbo.UserFolderTable with (nolock) ";
		private static final String GET_COUNT_BY_PARENT_NOLOCK = "SELECT COUNT(FolderId) as cc "
				+ "FROM dbo.UserFolderTable with (NOLOCK) WHERE Account=? AND Parent=?";
		
		/**
		 * Matches a folder by account, parent and exact RawFolderName among non-deleted rows,
		 * hidden ones included; more than one row can come back if duplicate names exist under one
		 * parent.
		 */
		private static final String SELECT_With_Parent_RawFolderName = "SELECT FolderId ,Parent,Display,RootFolderId from dbo.UserFolderTable WITH (NOLOCK) where Account =? and Parent = ? and RawFolderName = ? and IsDeleted =0";
		private static final String GetUserChildsFolder="SELECT FolderId from dbo.UserFolderTable where Account =? and Parent =? and IsDeleted =0 ";
		/**
		 * Hard delete by id alone: it ignores IsDeleted and Parent, unlike the guarded delete at
		 * the top.
		 */
		private static final String DELETE_USERFolder = "DELETE from dbo.UserFolderTable WHERE Account=? and Folderid=?  ";
		
		
		public UserFolderTableDB() {
			super();
		}

		public UserFolderTableDB(Connection conn) {
			super(conn);
		}

		/**
		 * Counts every row under a parent, deleted and hidden ones included, because the query has
		 * no flag filter. COUNT always yields one row, so the -1 start value is only returned if
		 * the driver gives back no row at all.
		 */
		public final long getCount_By_Parent(long account, long folderid) throws Exception {
			long count = -1;
			String sql =GET_COUNT_BY_PARENT_NOLOCK;
	        PreparedStatement stmt = null;
	        ResultSet rs = null;
	        try {
	            stmt = getConnection().prepareStatement(sql);
	            stmt.setLong(1, account);
	            stmt.setLong(2, folderid);
	            rs = stmt.executeQuery();
	            // A SQLException is rethrown unchanged; the catch only makes the propagation
	            // explicit, and finally still closes the statement and result set.
	            if (rs.next()) {
	            	count = rs.getLong("cc");
	            }

	        } catch(SQLException e) {
	            throw e;
	        } finally {
	            DBUtils.closeQuietly(stmt, rs);
	        }
	        return count;
	    }
		
		/**
		 * MAX over an empty table is NULL, and JDBC getLong turns SQL NULL into 0, so an empty
		 * table gives 0 here rather than -1.
		 */
		public long getMaxFolderid() throws Exception {
		long maxfile  = -1;
		String sql = GET_MAX_FOLDERID_NOLOCK;
		PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            stmt = getConnection().prepareStatement(sql);
            rs = stmt.executeQuery();
            if (rs.next()) {
            	maxfile = rs.getLong("maxfolderid");
            }
        } catch (SQLException e) {
            throw e;
        } finally {
            DBUtils.closeQuietly(stmt, rs);
        }
        return maxfile;
		}
		
		/**
		 * Like getMaxFolderid, this returns 0, not -1, when the table is empty, because MIN yields
		 * one NULL row.
		 */
		public long getMinFolderid() throws Exception {
		long  id  = -1;
		String sql  = GET_MIN_FOLDERID_NOLOCK;
		PreparedStatement stmt = null;
        ResultSet rs = null;
		 try {
	            stmt = getConnection().prepareStatement(sql);
	            rs = stmt.executeQuery();
	            if (rs.next()) {
	            	id = rs.getLong("minfolderid");
	            }
	        } catch (SQLException e) {
	            throw e;
	        } finally {
	            DBUtils.closeQuietly(stmt, rs);
	        }
	        return id;
		}

		/**
		 * Returns rows with Parent -11 whose FolderId lies in [folderidstart, folderidend], both
		 * ends inclusive, across all accounts. Each bean carries account, id, parent and the
		 * IsDeleted flag, which are exactly the fields removeDeletedUserFolder binds. Start above
		 * end gives an empty list.
		 */
		public List<UserFolder> getUserFolders_for_deleted(long folderidstart ,long folderidend) throws Exception{
			List<UserFolder> list = new ArrayList<UserFolder>();
			 String sql=GET_USERFOLDERTABLE_NOLOCK_DELETED;
			 PreparedStatement stmt = null;
		     ResultSet rs = null;
		     try {
		            stmt = getConnection().prepareStatement(sql);
		            stmt.setLong(1, folderidstart);
		            stmt.setLong(2, folderidend);
		            rs = stmt.executeQuery();
		            UserFolder row = null;
		            while (rs.next()) {
		            	row = new UserFolder();
		            	row.setAccount(rs.getLong("Account"));
		            	row.setId(rs.getLong("FolderId"));
		            	row.setParent(rs.getLong("Parent"));
		            	row.setIsdeleted(rs.getLong("IsDeleted"));
		            	list.add(row);
				}

		        } catch(SQLException e) {
		            throw e;
		        } finally {
		            DBUtils.closeQuietly(stmt, rs);
		        }
		        return list;
		}
	
		/**
		 * Looks up non-deleted children of a parent by exact raw name; an empty list means no such
		 * name exists under that parent.
		 */
		public List<UserFolder> getUserFolders_with_parent_RawFolderName(long account,long parent,String rawFolderName) throws Exception {
			List<UserFolder> list = new ArrayList<UserFolder>();
			String sql = SELECT_With_Parent_RawFolderName;
			PreparedStatement stmt = null;
	        ResultSet rs = null;
	        try {
	        	 	stmt = getConnection().prepareStatement(sql);
	        	 	stmt.setLong(1, account);
	        	 	stmt.setLong(2, parent);
	        	 	stmt.setString(3, rawFolderName);
	        	 	rs = stmt.executeQuery();
	        	 	UserFolder row = null;
	        	 	while (rs.next()) {
	        	 		row = new UserFolder(); 
	        	 		row.setId(rs.getLong("FolderId"));
	        	 		row.setParentid(rs.getLong("Parent"));
	        	 		row.setDisplay(rs.getString("Display"));
	        	 		// RootFolderId is read twice: getInt gives 0 for SQL NULL, while getString
	        	 		// gives null, so the string copy lets a caller tell a NULL column from a
	        	 		// real 0.
	        	 		row.setRootfolderid(rs.getInt("RootFolderId"));
	                    row.setRootfolderidstr(rs.getString("RootFolderId"));
	        	 		list.add(row);
					}
	        	
	        } catch(SQLException e) {
	            throw e;
	        } finally {
	            DBUtils.closeQuietly(stmt, rs);
	        }
			return list;
		}
		
		/**
		 * Inserts one folder row and returns the identity value the database assigned to it. The
		 * -999 start value is never returned: either a generated key is read, or a SQLException is
		 * thrown, from the insert itself or from the explicit check below.
		 */
		public long createUserFolder(long account,long parent ,String display ,String attribute,String rawFolderName,int rootFolderId) throws Exception{
			PreparedStatement stmt = null;
			ResultSet rset = null;
			long folderId=-999;
			try {
				int i=0;
				// RETURN_GENERATED_KEYS is needed, or getGeneratedKeys would not hand back the new
				// FolderId.
				stmt = getConnection().prepareStatement(INSERTUSERFORDER, Statement.RETURN_GENERATED_KEYS);
				stmt.setLong(++i, account);
				stmt.setLong(++i, parent);
				stmt.setString(++i, display);
				stmt.setString(++i, attribute);
				stmt.setString(++i, rawFolderName);
				stmt.setInt(++i, rootFolderId);
				stmt.executeUpdate();
				 rset =  stmt.getGeneratedKeys();
				  // If the driver returns no key row, the method fails instead of returning a
				  // placeholder id, so callers never link children to a folder that cannot be
				  // found.
				  if(rset.next()){
					  folderId = rset.getLong(1);
				   }else throw new SQLException("Fetch folderId fail!");
			}finally {
		    	// Unlike most methods here, this one has no catch block. Any exception, checked or
		    	// not, propagates once finally has closed the statement and key set.
		    	DBUtils.close(stmt,rset);
		    }
			return folderId;
			
		}
		
		/**
		 * Convenience overload that fills Display with the Base64 encoding of rawFolderName, so
		 * the stored display text and the raw name always come from the same string.
		 */
		public long createUserFolder(long account,long parent ,String attribute,String rawFolderName,int rootFolderId) throws Exception{
			return createUserFolder(account, parent, Base64.encodeToBase64String(rawFolderName), attribute, rawFolderName, rootFolderId) ;
		}
		
		/**
		 * Loads every non-deleted folder of an account, hidden ones included, with its name
		 * fields. These are the values needed to rebuild the tree in memory from the Parent links.
		 */
		public List<UserFolder> getUserFolders_for_rebuild(long account) throws Exception {
			List<UserFolder> list = new ArrayList<UserFolder>();
			String sql = SELECT_FOLDER_ID_PARENT_DISPLAY_ATTRIBUTE_RAW_FOLDER_NAME_FROM_USER_FOLDER_TABLE_WHERE_ACCOUNT_AND_IS_DELETED_0;
			PreparedStatement stmt = null;
	        ResultSet rs = null;
		        try {
		        	 	stmt = getConnection().prepareStatement(sql);
		        	 	stmt.setLong(1, account);
		        	 	rs = stmt.executeQuery();
		        	 	UserFolder row = null;
		        	 	while (rs.next()) {
		        	 		row = new UserFolder(); 
		        	 		row.setId(rs.getLong("FolderId"));
		        	 		row.setParentid(rs.getLong("Parent"));
		        	 		row.setDisplay(rs.getString("Display"));
		        	 		row.setAttribute(rs.getString("Attribute"));
		        	 		row.setRawFolderName(rs.getString("RawFolderName"));
		        	 		list.add(row);
						}
		        	
		        } catch(SQLException e) {
		            throw e;
		        } finally {
		            DBUtils.closeQuietly(stmt, rs);
		        }
			return list;
		}
		
		/**
		 * Reads the same rows as getUserFolders_with_nolock but under normal locking, so it waits
		 * for uncommitted changes instead of reading them.
		 */
		public List<FolderEntity> getUserFolders(long account) throws Exception{
			List<FolderEntity> list = new ArrayList<FolderEntity>();
			String sql = SELECT_FOLDER_ID_PARENT_IS_BACKUP_FOLDER_IS_HIDDEN_TREE_SIZE_ROOT_FOLDER_ID_FROM_USER_FOLDER_TABLE_WHERE_ACCOUNT_AND_IS_DELETED_0;
			PreparedStatement stmt = null;
	        ResultSet rs = null;
		        try {
		        	 	stmt = getConnection().prepareStatement(sql);
		        	 	stmt.setLong(1, account);
		        	 	rs = stmt.executeQuery();
		        	 	FolderEntity row = null;
		        	 	while (rs.next()) {
		        	 		row = new FolderEntity(); 
		        	 		toFolderEntity(rs, row);
		        	 		list.add(row);
						}
		        	
		        } catch(SQLException e) {
		            throw e;
		        } finally {
		            DBUtils.closeQuietly(stmt, rs);
		        }
			return list;
		}

		/**
		 * Shared row mapper. The current row must contain FolderId, Parent, TreeSize,
		 * IsBackupFolder, IsHidden and RootFolderId, or the first missing column makes getXxx
		 * throw SQLException. TreeSize and RootFolderId are read both as numbers and as strings,
		 * so that a NULL stays distinguishable from 0.
		 */
		private void toFolderEntity(ResultSet rs, FolderEntity row) throws SQLException {
			row.setId(rs.getLong("FolderId"));
			row.setParentid(rs.getLong("Parent"));
			row.setTreesize(rs.getLong("TreeSize"));
			row.setTreesizestr(rs.getString("TreeSize"));
			row.setIsbackupfolder(rs.getInt("IsBackupFolder"));
			row.setIshidden(rs.getInt("IsHidden"));
			row.setRootfolderid(rs.getInt("RootFolderId"));
			row.setRootfolderidstr(rs.getString("RootFolderId"));
		}
		
		public List<FolderEntity> getUserFolders_with_nolock(long account) throws Exception{
			List<FolderEntity> list = new ArrayList<FolderEntity>();
			String sql = SELECT_FOLDER_ID_PARENT_IS_BACKUP_FOLDER_IS_HIDDEN_TREE_SIZE_ROOT_FOLDER_ID_FROM_USER_FOLDER_TABLE_WHERE_ACCOUNT_AND_IS_DELETED_0_WITHNOLOCK;
			PreparedStatement stmt = null;
	        ResultSet rs = null;
		        try {
		        	 	stmt = getConnection().prepareStatement(sql);
		        	 	stmt.setLong(1, account);
		        	 	rs = stmt.executeQuery();
		        	 	FolderEntity row = null;
		        	 	while (rs.next()) {
		        	 		row = new FolderEntity(); 
		        	 		toFolderEntity(rs, row);
		        	 		list.add(row);
						}
		        	
		        } catch(SQLException e) {
		            throw e;
		        } finally {
		            DBUtils.closeQuietly(stmt, rs);
		        }
					
				return list;
		}
		
		/**
		 * Appends an inclusive FolderId window to the account query. The bind order must follow
		 * the final SQL text: account first, then start, then end. For example, start 100 and end
		 * 199 returns this account's non-deleted folders with ids 100 through 199.
		 */
		public List<FolderEntity> getUserFolders_with_nolock_range(long account ,long start,long end) throws Exception{
			List<FolderEntity> list = new ArrayList<FolderEntity>();
			String sql = SELECT_FOLDER_ID_PARENT_IS_BACKUP_FOLDER_IS_HIDDEN_TREE_SIZE_ROOT_FOLDER_ID_FROM_USER_FOLDER_TABLE_WHERE_ACCOUNT_AND_IS_DELETED_0_WITHNOLOCK+" and folderid >=? and folderid <= ? ";
			PreparedStatement stmt = null;
	        ResultSet rs = null;
		        try {
		        	 	stmt = getConnection().prepareStatement(sql);
		        	 	stmt.setLong(1, account);
		        	 	stmt.setLong(2, start);
		        	 	stmt.setLong(3, end);
		        	 	rs = stmt.executeQuery();
		        	 	FolderEntity row = null;
		        	 	while (rs.next()) {
		        	 		row = new FolderEntity(); 
		        	 		toFolderEntity(rs, row);
		        	 		list.add(row);
						}
		        	
		        } catch(SQLException e) {
		            throw e;
		        } finally {
		            DBUtils.closeQuietly(stmt, rs);
		        }
					
				return list;
		}
		
		/**
		 * Returns only the ids of the account's non-deleted folders, hidden ones included, in
		 * whatever order the server returns them.
		 */
		public List<Long> getUserFoldersid_with_nolock(long account) throws Exception{
			List<Long> list = new ArrayList<Long>();
			String sql = "SELECT FolderId from dbo.UserFolderTable WITH (NOLOCK) where Account =? and IsDeleted =0";
			PreparedStatement stmt = null;
	        ResultSet rs = null;
		        try {
		        	 	stmt = getConnection().prepareStatement(sql);
		        	 	stmt.setLong(1, account);
		        	 	rs = stmt.executeQuery();
		        	 	while (rs.next()) {
		        	 		list.add(rs.getLong("FolderId")); 
		        	 		
						}
		        	
		        } catch(SQLException e) {
		            throw e;
		        } finally {
		            DBUtils.closeQuietly(stmt, rs);
		        }
					
				return list;
		}
		
		/**
		 * The loop runs once, since COUNT yields a single row; count stays 0 only if no row comes
		 * back.
		 */
		public long getUserFoldersCount_with_nolock(long account) throws Exception{
			String sql = "SELECT count(FolderId) as cc from dbo.UserFolderTable WITH (NOLOCK) where Account =? and IsDeleted =0";
			PreparedStatement stmt = null;
	        ResultSet rs = null;
	        long count = 0;
		        try {
		        	 	stmt = getConnection().prepareStatement(sql);
		        	 	stmt.setLong(1, account);
		        	 	rs = stmt.executeQuery();
		        	 	while (rs.next()) {
		        	 		count = rs.getLong("cc"); 
		        	 		
						}
		        	
		        } catch(SQLException e) {
		            throw e;
		        } finally {
		            DBUtils.closeQuietly(stmt, rs);
		        }
					
				return count;
		}

		/**
		 * Sets TreeSize to 0 only where it is NULL. It returns 1 when a NULL was replaced and 0
		 * when the folder already had a value or does not exist. Run it before
		 * updateFolderTreesize_add, because TreeSize - x + y stays NULL when TreeSize is NULL.
		 */
		public int resetUserFolderTreesize(long account,long folderid) throws Exception{
			int update = -1;
			String sql = UPDATE_USER_FOLDER_TABLE_SET_TREE_SIZE_0_WHERE_ACCOUNT_AND_FOLDER_ID_AND_TREE_SIZE_IS_NULL;
			PreparedStatement stmt = null;
			try {
		        	 	stmt = getConnection().prepareStatement(sql);
		        	 	stmt.setLong(1, account);
		        	 	stmt.setLong(2, folderid);
		        	 	update = stmt.executeUpdate();
		        	 	
		        } catch(SQLException e) {
		            throw e;
		        } finally {
		            DBUtils.closeQuietly(stmt);
		        }
			return update;
		}
	
		/**
		 * Splits a signed delta into a subtracted and an added part, so the generated SQL never
		 * holds a negative literal. For example, add = -30 gives before 30 and after 0, that is
		 * TreeSize - 30 + 0; add = 25 gives before 0 and after 25, that is TreeSize - 0 + 25.
		 */
		public int updateFolderTreesize_add( long account,long folderid, long add) throws Exception{
			long afer = add>=0?add:0;
	        long before   = add<0?Math.abs(add):0;
	        return updateFolderTreesize(account, folderid, before, afer);
		}
		
		/**
		 * Applies TreeSize = TreeSize - before + afer to one folder as a single SQL statement, so
		 * the read and the write happen together on the server rather than in Java. It returns the
		 * number of rows changed: 0 if the folder is absent.
		 */
		public int updateFolderTreesize(long account,long folderid, long before, long afer) throws Exception {
			int update = -1;
			// The two amounts are written into the SQL text, so each call prepares a different
			// statement; only account and folderid are bound. Both values are longs, so the text
			// holds nothing but digits and a possible sign.
			StringBuilder sb = getUpdateFolderTreeSizeSQL(before, afer);
			String sql = sb.toString();
			PreparedStatement stmt = null;
			try {
		        	 	stmt = getConnection().prepareStatement(sql);
		        	 	stmt.setLong(1, account);
		        	 	stmt.setLong(2, folderid);
		        	 	update = stmt.executeUpdate();
		        	 	
		        } catch(SQLException e) {
		            throw e;
		        } finally {
		            DBUtils.closeQuietly(stmt);
		        }
		        return update;
			
		}

		/**
		 * Overwrites TreeSize with an absolute value, which also clears a NULL; it returns the
		 * number of matched rows.
		 */
		public int updateFolderTreesize(long account,long folderid, long treesize) throws Exception {
			int update = -1;
			String sql = "UPDATE UserFolderTable set  TreeSize=? where Account =? and FolderId =?";
			PreparedStatement stmt = null;
			try {
		        	 	stmt = getConnection().prepareStatement(sql);
		        	 	stmt.setLong(1, treesize);
		        	 	stmt.setLong(2, account);
		        	 	stmt.setLong(3, folderid);
		        	 	update = stmt.executeUpdate();
		        	 	
		        } catch(SQLException e) {
		            throw e;
		        } finally {
		            DBUtils.closeQuietly(stmt);
		        }
		        return update;
			
		}
		
		/**
		 * For example, before 30 and afer 0 give "UPDATE UserFolderTable set TreeSize=TreeSize -
		 * 30 + 0 where Account =? and FolderId =? ". The spaces around the operators are part of
		 * the SQL, so keep them.
		 */
		private StringBuilder getUpdateFolderTreeSizeSQL(long before, long afer) {
	        StringBuilder sb =new StringBuilder("UPDATE UserFolderTable set TreeSize=TreeSize - "); 
	        sb.append(before).append(" + ").append(afer).append(" where Account =? and FolderId =? "); 
			return sb;
		}

		/**
		 * Returns null when the folder is missing or soft-deleted. The id in the result comes from
		 * the argument, not from a column, because the query does not select FolderId. If several
		 * rows matched, the last one read would win.
		 */
		public UserFolder getUserFolder(long account,long folderid) throws Exception{
			UserFolder row = null;
			String sql = SELECT_RAW_FOLDER_NAME_ROOT_FOLDER_ID_FROM_USER_FOLDER_TABLE_WHERE_ACCOUNT_AND_FOLDER_ID_AND_IS_DELETED_0;
			PreparedStatement stmt = null;
	        ResultSet rs = null;
	        try {
	        	 	stmt = getConnection().prepareStatement(sql);
	        	 	stmt.setLong(1, account);
	        	 	stmt.setLong(2, folderid);
	        	 	rs = stmt.executeQuery();
	        	 	while (rs.next()) {
	        	 		row = new UserFolder();
	        	 		row.setRawFolderName(rs.getString("RawFolderName"));
	        	 		row.setRootfolderid(rs.getInt("RootFolderId"));
	                    row.setRootfolderidstr(rs.getString("RootFolderId"));
	        	 		row.setParent(rs.getLong("Parent"));
	        	 		row.setTreesize(rs.getLong("Treesize"));
	        	 		// Treesize is spelled differently from the TreeSize column elsewhere; this
	        	 		// works only because SQL Server column lookup here is case-insensitive
	        	 		// through the driver, the same way it resolves the SELECT list.
	        	 		row.setTreesizestr(rs.getString("Treesize"));;
	        	 		row.setId(folderid);
	                }
	        } catch(SQLException e) {
	            throw e;
	        } finally {
	            DBUtils.closeQuietly(stmt, rs);
	        }
	        return row;
		}

		/**
		 * Moves a folder under a new parent by rewriting only its Parent column. TreeSize and
		 * RootFolderId of this folder and of the old or new ancestors stay as they were, so
		 * callers must update those themselves.
		 */
		public int chageUserFolderParent(long account ,long folderid ,long parent) throws Exception{
			int update = -1;
			String sql = UPDATE_USER_FOLDER_TABLE_SET_PARENT_WHERE_ACCOUNT_AND_FOLDER_ID;
			PreparedStatement stmt = null;
			try {
		        	 	stmt = getConnection().prepareStatement(sql);
		        	 	stmt.setLong(1, parent);
		        	 	stmt.setLong(2, account);
		        	 	stmt.setLong(3, folderid);
		        	 	update = stmt.executeUpdate();
		        	 	
		        } catch(SQLException e) {
		            throw e;
		        } finally {
		            DBUtils.closeQuietly(stmt);
		        }
		        return update;
			
		}

		/**
		 * Rewrites RootFolderId for one folder; the value is bound with setLong even though reads
		 * take it with getInt.
		 */
		public int chageUserFolderRootFolderId(long account ,long folderid ,long rootfolderid) throws Exception{
			int update = -1;
			String sql = UPDATE_USER_FOLDER_TABLE_SET_ROOT_FOLDER_ID_WHERE_ACCOUNT_AND_FOLDER_ID;
			PreparedStatement stmt = null;
			try {
		        	 	stmt = getConnection().prepareStatement(sql);
		        	 	stmt.setLong(1, rootfolderid);
		        	 	stmt.setLong(2, account);
		        	 	stmt.setLong(3, folderid);
		        	 	update = stmt.executeUpdate();
		        	 	
		        } catch(SQLException e) {
		            throw e;
		        } finally {
		            DBUtils.closeQuietly(stmt);
		        }
		        return update;
			
		}
		
		/**
		 * Lists visible, non-deleted direct children under normal locking. IsHidden is not in this
		 * SELECT, so the row is mapped inline instead of through toFolderEntity, and Ishidden
		 * stays at the bean's default.
		 */
		public List<FolderEntity> getUserFolders_By_Parent(long account,long parent) throws Exception{
			List<FolderEntity> list = new ArrayList<FolderEntity>();
			String sql = SELECT_FOLDER_ID_IS_BACKUP_FOLDER_PARENT_IS_HIDDEN_TREE_SIZE_ROOT_FOLDER_ID_FROM_USER_FOLDER_TABLE_WHERE_ACCOUNT_AND_PARENT_AND_IS_DELETED_0;
			PreparedStatement stmt = null;
	        ResultSet rs = null;
		        try {
		        	 	stmt = getConnection().prepareStatement(sql);
		        	 	stmt.setLong(1, account);
		        	 	stmt.setLong(2, parent);
		        	 	rs = stmt.executeQuery();
		        	 	FolderEntity row = null;
		        	 	while (rs.next()) {
		        	 		row = new FolderEntity(); 
		        	 		row.setId(rs.getLong("FolderId"));
		        	 		row.setParentid(rs.getLong("Parent"));
		        	 		row.setTreesize(rs.getLong("TreeSize"));
		        	 		row.setTreesizestr(rs.getString("TreeSize"));;
		        	 		row.setIsbackupfolder(rs.getInt("IsBackupFolder"));
		        	 		// getInt with RootFolderid still resolves to the RootFolderId column,
		        	 		// because JDBC column labels are matched without regard to case.
		        	 		row.setRootfolderid(rs.getInt("RootFolderid"));
		        	 		row.setRootfolderidstr(rs.getString("RootFolderId"));
                            list.add(row);
						}
		        	
		        } catch(SQLException e) {
		            throw e;
		        } finally {
		            DBUtils.closeQuietly(stmt, rs);
		        }
			return list;
		}
		
		
		/**
		 * Counts only visible, non-deleted children, unlike getCount_By_Parent, which counts every
		 * row under the parent.
		 */
		public long getUserFoldersCount_By_Parent_nolock(long account , long parent) throws Exception {
			String sql ="SELECT count(FolderId) as cc from dbo.UserFolderTable  WITH (NOLOCK) " +
						"where Account =? and Parent =? and IsDeleted =0 and IsHidden=0";
			PreparedStatement stmt = null;
	        ResultSet rs = null;
	        long count = 0;
		        try {
		        	 	stmt = getConnection().prepareStatement(sql);
		        	 	stmt.setLong(1, account);
		        	 	stmt.setLong(2, parent);
		        	 	rs = stmt.executeQuery();
		        	 	while (rs.next()) {
		        	 		count = rs.getLong("cc"); 
		        	 		
						}
		        	
		        } catch(SQLException e) {
		            throw e;
		        } finally {
		            DBUtils.closeQuietly(stmt, rs);
		        }
					
				return count;
		}
		
		/**
		 * Same filter as the count above, returning the ids instead; the count and the list can
		 * disagree under NOLOCK if rows change between the two calls.
		 */
		public List<Long> getUserFoldersid_By_Parent_nolock(long account , long parent) throws Exception {
			List<Long> list = new ArrayList<Long>();
			String sql ="SELECT FolderId from  UserFolderTable WITH (NOLOCK) where Account =? and Parent =? and IsDeleted =0 and IsHidden=0";
			PreparedStatement stmt = null;
	        ResultSet rs = null;
	        try {
	        	 	stmt = getConnection().prepareStatement(sql);
	        	 	stmt.setLong(1, account);
	        	 	stmt.setLong(2, parent);
	        	 	rs = stmt.executeQuery();
	        	 	while (rs.next()) {
	        	 		 list.add(rs.getLong("FolderId"));
					}
	        	
	        } catch(SQLException e) {
	            throw e;
	        } finally {
	            DBUtils.closeQuietly(stmt, rs);
	        }
				
			return list;
       }
		
		/**
		 * Combines an inclusive id window with a parent filter, so a large set of children can be
		 * read in slices. Bind order: account, start, end, parent.
		 */
		public List<FolderEntity> getUserFolders_By_folderid_nolock_range(long account,long start,long end,long parent) throws Exception{
			List<FolderEntity> list = new ArrayList<FolderEntity>();
			String sql = "SELECT FolderId ,IsBackupFolder,Parent ,TreeSize,RootFolderId "
					+ "from dbo.UserFolderTable  WITH (NOLOCK) where Account =? and folderid >=? and folderid <= ? and parent=? "
					+ " and IsDeleted =0 and IsHidden=0";
			PreparedStatement stmt = null;
	        ResultSet rs = null;
		        try {
		        			// Declared before the statement is prepared but reset on each row, so
		        			// every list element is a separate bean.
		        			FolderEntity row = null;
		        	 	stmt = getConnection().prepareStatement(sql);
		        	 	stmt.setLong(1, account);
		        	 	stmt.setLong(2, start);
		        	 	stmt.setLong(3, end);
		        	 	stmt.setLong(4, parent);
		        	 	rs = stmt.executeQuery();
		        	 	while (rs.next()) {
		        	 		row = new FolderEntity(); 
		        	 		row.setId(rs.getLong("FolderId"));
		        	 		row.setParentid(rs.getLong("Parent"));
		        	 		row.setTreesize(rs.getLong("TreeSize"));
		        	 		row.setTreesizestr(rs.getString("TreeSize"));;
		        	 		row.setIsbackupfolder(rs.getInt("IsBackupFolder"));
		        	 		row.setRootfolderid(rs.getInt("RootFolderid"));
		        	 		row.setRootfolderidstr(rs.getString("RootFolderId"));
                            list.add(row);
						}
		        	
		        } catch(SQLException e) {
		            throw e;
		        } finally {
		            DBUtils.closeQuietly(stmt, rs);
		        }
			return list;
		}
		
		/**
		 * Reads at most one row. It returns null when the folder is missing, soft-deleted or
		 * hidden, so a null result does not tell these three cases apart.
		 */
		public  FolderEntity getUserFolders_By_folderid_nolock(long account ,long folderid) throws Exception {
			String sql = "SELECT FolderId ,IsBackupFolder,Parent ,TreeSize,RootFolderId "
					+ "from dbo.UserFolderTable  WITH (NOLOCK) where Account =? and folderid =? "
					+ "and IsDeleted =0 and IsHidden=0";
			PreparedStatement stmt = null;
	        ResultSet rs = null;
	        FolderEntity row=null;
		        try {
		        	 	stmt = getConnection().prepareStatement(sql);
		        	 	stmt.setLong(1, account);
		        	 	stmt.setLong(2, folderid);
		        	 	rs = stmt.executeQuery();
		        	 	if (rs.next()) {
		        	 		row = new FolderEntity(); 
		        	 		row.setId(rs.getLong("FolderId"));
		        	 		row.setParentid(rs.getLong("Parent"));
		        	 		row.setTreesize(rs.getLong("TreeSize"));
		        	 		row.setTreesizestr(rs.getString("TreeSize"));;
		        	 		row.setIsbackupfolder(rs.getInt("IsBackupFolder"));
		        	 		row.setRootfolderid(rs.getInt("RootFolderid"));
		        	 		row.setRootfolderidstr(rs.getString("RootFolderId"));
						}
		        	
		        } catch(SQLException e) {
		            throw e;
		        } finally {
		            DBUtils.closeQuietly(stmt, rs);
		        }
			return row;
		}
		
		 /**
		  * NOLOCK twin of getUserFolders_By_Parent with the same filter and mapping.
		  */
		 public List<FolderEntity> getUserFolders_By_Parent_nolock(long account,long parent) throws Exception{
				List<FolderEntity> list = new ArrayList<FolderEntity>();
				String sql = "SELECT FolderId ,IsBackupFolder,Parent ,TreeSize,RootFolderId "
						+ "from dbo.UserFolderTable  WITH (NOLOCK) where Account =? and Parent =? "
						+ "and IsDeleted =0 and IsHidden=0";
				PreparedStatement stmt = null;
		        ResultSet rs = null;
			        try {
			        	 	stmt = getConnection().prepareStatement(sql);
			        	 	stmt.setLong(1, account);
			        	 	stmt.setLong(2, parent);
			        	 	rs = stmt.executeQuery();
			        	 	FolderEntity row = null;
			        	 	while (rs.next()) {
			        	 		row = new FolderEntity(); 
			        	 		row.setId(rs.getLong("FolderId"));
			        	 		row.setParentid(rs.getLong("Parent"));
			        	 		row.setTreesize(rs.getLong("TreeSize"));
			        	 		row.setTreesizestr(rs.getString("TreeSize"));;
			        	 		row.setIsbackupfolder(rs.getInt("IsBackupFolder"));
			        	 		row.setRootfolderid(rs.getInt("RootFolderid"));
			        	 		row.setRootfolderidstr(rs.getString("RootFolderId"));
	                            list.add(row);
							}
			        	
			        } catch(SQLException e) {
			            throw e;
			        } finally {
			            DBUtils.closeQuietly(stmt, rs);
			        }
				return list;
			}
		
		 /**
		  * Collects the ids of all non-deleted descendants of parent into list, hidden ones
		  * included, but not parent itself. Each level first adds all its direct children, then
		  * recurses into each child in turn. For example, parent 1 with children 2 and 3, where 2
		  * has child 4, yields [2, 3, 4]. The Parent links must not form a cycle, or the recursion
		  * never ends.
		  */
		 public void getChildrenFolders(final List<Long> list,long account,long parent)throws Exception {
				List<Long> listtmp = new ArrayList<Long>();
				String sql = GetUserChildsFolder;
				PreparedStatement stmt = null;
		        ResultSet rs = null;
		        try{
		        	 stmt = getConnection().prepareStatement(sql);
		        	 stmt.setLong(1, account);
		        	 stmt.setLong(2, parent);
		        	 rs = stmt.executeQuery();
		        	 while (rs.next()) {
		        		 listtmp.add(rs.getLong("FolderId")); 
					}
		        }catch(SQLException e) {
		            throw e;
		        }finally {
		            // The statement and result set are closed before recursing, so only one
		            // statement is open at any depth.
		            DBUtils.closeQuietly(stmt, rs);
		        }
		        if(listtmp.size()>0){
		        	list.addAll(listtmp);
		        	for (Long id : listtmp) {
		        		getChildrenFolders(list, account, id);
					}
		        }
		 }
		 
		 /**
		  * Hard-deletes the given ids for one account in batches of 50 and returns the sum of the
		  * per-row update counts. For example, 120 ids run as batches of 50, 50 and 20, and ids
		  * that do not exist add 0. An empty list executes nothing and returns 0. Whether the
		  * batches commit one by one depends on the connection's auto-commit setting.
		  */
		 public int delete_userfolder(long account,List<Long> folderids) throws Exception {
			    int count = 0;
				List<Integer> list = new ArrayList<Integer>();
				String sql = DELETE_USERFolder;
		    	PreparedStatement stmt = null;
		        try {
		            stmt = getConnection().prepareStatement(sql);
		            long batchcount = 0;
		            for (int i = 0; i < folderids.size(); i++) {
		                stmt.setLong(1, account);
		                stmt.setLong(2, folderids.get(i));
		                stmt.addBatch();
		                batchcount++;
		                // Flushing at 50 bounds the size of each server round trip; batchcount is
		                // reset so the next group starts empty.
		                if (batchcount >= 50) {
		                	LoggerManager.requestLog(getProgramKey(), "  executeBatch delete_userfolder "+batchcount);
		                    int[] result = stmt.executeBatch();
		                    list.addAll(Ints.asList(result));
		                    batchcount = 0;
		                }
		            }
		            // Sends the leftover partial batch; without this step, the final ids fewer
		            // than 50 would never be deleted.
		            if (batchcount > 0) {
		            	LoggerManager.requestLog(getProgramKey(), "  executeBatch delete_userfolder "+batchcount);
		                int[] result = stmt.executeBatch();
		                list.addAll(Ints.asList(result));
		            }
		            // Sums the counts from every batch; each entry is the count the driver
		            // reported for one queued delete.
		            for (Integer i : list) {
		            	count += i;
					}
		           

		           
		            return count;
		        }  
		        catch(Exception e) {
		            throw e;
		        }finally {
		            DBUtils.close(stmt);
		        }
			}
		 /**
		  * Removes soft-deleted rows listed in userFolders, typically the ones returned by
		  * getUserFolders_for_deleted. It returns one update count per input row, in input order:
		  * 1 when the row was still deleted under the same parent, 0 otherwise.
		  */
		 public List<Integer> removeDeletedUserFolder(List<UserFolder> userFolders) throws Exception {
	        // Auto-commit is switched off, and the method does not switch it back on, so the
	        // connection stays in manual-commit mode afterwards for whatever runs on it next.
	        getConnection().setAutoCommit(false);
	        List<Integer> list = new ArrayList<Integer>();
	        PreparedStatement stmt = null;
	        try {
	            stmt = getConnection().prepareStatement(DELETE_FROM_USER_FOLDER_TABLE_WHERE_ACCOUNT_AND_FOLDER_ID_AND_PARENT_AND_IS_DELETED_1);
	            long batchcount = 0;
	            UserFolder userFolder = null;
	            int[] result=null;
	            for (int i = 0; i < userFolders.size(); i++) {
	            	userFolder = userFolders.get(i);
	                stmt.setLong(1, userFolder.getAccount());
	                stmt.setLong(2, userFolder.getId());
	                stmt.setLong(3, userFolder.getParent());
	                stmt.addBatch();
	                batchcount++;
	                if (batchcount >= 50) {
	                     // Each full batch of 50 is committed at once, so a failure in a later
	                     // batch leaves the earlier groups deleted and keeps only the uncommitted
	                     // work pending.
	                     result = stmt.executeBatch();
	                    getConnection().commit();
	                    list.addAll(Ints.asList(result));
	                    batchcount = 0;
	                }
	            }
	            // Runs and commits the final partial batch, so an input of 120 rows commits three
	            // times: 50, 50 and 20.
	            if (batchcount > 0) {
	                result = stmt.executeBatch();
	                getConnection().commit();
	                list.addAll(Ints.asList(result));
	            }
	            return list;
	        }   finally {
	            DBUtils.close(stmt);
	        }
		 }
	}
