package net.obmevia.dao.omnistore;
import com.zallenor.utils.DBUtils;
import com.zallenor.utils.SQLUtil;
import com.zallenor.utils.StringUtils;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.obmevia.dao.omnistore.modal.FolderBrowseBaseModel;
import net.obmevia.dao.omnistore.modal.UserFileTable;

public class UserFileTableDAO {

	/**
	 * 確認內容有沒有重複
	 * @return arraylist of conflict name
	 * @throws SQLException
	 */
	public static ArrayList<String> checkNameDuplication(long account, long targetFolderId, ArrayList<String> rawFolderName) throws SQLException {
		// This overload opens and closes its own connection. The overloads that take a Connection
		// leave closing to the caller, and the same holds for every pair in this class.
		Connection conn = null;
		try{
			conn = ConnectionUtil.getConnection();
			return checkNameDuplication(account, targetFolderId, rawFolderName, conn);
		}finally{
			DBUtils.close(conn);
		}
	}


	/**
	 * 確認內容有沒有重複
	 * @return arraylist of conflict name
	 * @throws SQLException
	 */
	public static ArrayList<String> checkNameDuplication(long account, long targetFolderId, ArrayList<String> rawFolderName, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		ArrayList<String> sameNameList = new ArrayList<String>();
		try{
			int i=0;
			stmt = conn.prepareStatement(FETCHFOLDERFILE);
			// The query takes account and folder twice, in this order. Keep the four bindings in
			// step with the placeholders in FETCHFOLDERFILE.
			stmt.setLong(++i, account);
			stmt.setLong(++i, targetFolderId);
			stmt.setLong(++i, account);
			stmt.setLong(++i, targetFolderId);
			
			rset = stmt.executeQuery();
			while(rset.next()){
				// Rows with a null rawName are skipped, so they never count as conflicts.
				if(null != rset.getString("rawName"))
				for(int k=0; k< rawFolderName.size(); k++){
					// The name is compared without its last extension. With no dot, the whole name
					// is used, so "Report.pdf" becomes the prefix "report" and "notes" stays
					// "notes".
					int pos = rawFolderName.get(k).lastIndexOf('.');
					// This is a case-insensitive prefix match, not an equality test. "report"
					// matches "Report (1).pdf" and also "reports.txt". A stored name is added once
					// for every requested name it matches, so the result can hold the same name
					// more than once.
					if( rset.getString("rawName").toLowerCase().startsWith(
							rawFolderName.get(k).substring(0, pos<0?rawFolderName.get(k).length():pos).toLowerCase() )) {
						sameNameList.add( rset.getString("rawName") );
					}
				}
			}

			return sameNameList;
		}finally{
			DBUtils.close(stmt, rset);
		}
	}

	/**
	 * 取得資料夾下超過指定時間的檔案
	 * @param account
	 * @param targetFolderId
	 * @param time
	 * @throws SQLException
	 */
	public static ArrayList<Long> getRecycleFileInInterval(long account, long targetFolderId, long time) throws SQLException {
		Connection conn = null;
		try{
			conn = ConnectionUtil.getConnection();
			return getRecycleFileInInterval(account, targetFolderId, time, conn);
		}finally{
			DBUtils.closeQuietly(conn);
		}
	}

	private static final String SELECT_FILE_IN_SAME_PARENT = "SELECT FileId, Time FROM UserFileTable (NOLOCK) WHERE account = ? AND parent = ? AND IsDeleted = 0";

	/**
	 * 取得資料夾下超過指定時間的檔案
	 * @param account
	 * @param targetFolderId
	 * @param time
	 * @throws SQLException
	 */
	public static ArrayList<Long> getRecycleFileInInterval(long account, long targetFolderId, long time, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try{
			ArrayList<Long> list = new ArrayList<Long>();
			stmt = conn.prepareStatement(SELECT_FILE_IN_SAME_PARENT);
			int i = 1;
			stmt.setLong(i++, account);
			stmt.setLong(i++, targetFolderId);
			rset = stmt.executeQuery();

			while(rset.next()){
				// Age is measured against this JVM's clock, in milliseconds. With time = 86400000,
				// only files whose Time is more than one day old are returned. A file exactly that
				// old is left out.
				if( (System.currentTimeMillis() - rset.getTimestamp("Time").getTime()) > time){
					list.add(rset.getLong("FileId"));
				}
			}

			return list;
		}finally{
			DBUtils.closeQuietly(stmt, rset);
		}
	}

	private static String SELECT_FILES_BY_ACCOUNT = "select userfile.Display, userfile.Location1, userfile.Location2, userfile.FileSize, " +
			"userfile.RawFileName, userfile.MIMEtype from UserFileTable userfile (nolock) where userfile.Account = ? and userfile.IsDeleted = 0 " +
			"and userfile.Parent > 0 and userfile.IsInfected = 0 and userfile.FileId in ( [FILES] )";

	/**
	 * Only files of this account that are not deleted, not infected and have a parent above 0 are
	 * returned. Ids that fail these filters are silently missing from the list.
	 */
	public static List<UserFileTable> getFilesByAccount(long account, List files) throws SQLException {
		Connection conn = null;
		try{
			conn = ConnectionUtil.getConnection();
			return getFilesByAccount(account, files, conn);
		}finally{
			DBUtils.closeQuietly(conn);
		}
	}

	public static List<UserFileTable> getFilesByAccount(long account, List files, Connection conn) throws SQLException {
		// 建立sql
		StringBuilder sb = new StringBuilder();
		// Builds one placeholder per id, so three files give "?,?,?". The bind loop below must
		// stay in the same order: account first, then the ids.
		for(int i=0; i< files.size(); i++){ 
			sb.append("?"); 
			if(i<files.size()-1) {
				sb.append(",");
			}
		}
		
		String sql = SELECT_FILES_BY_ACCOUNT.replace("[FILES]", sb.toString());
		PreparedStatement stmt = null;
		ResultSet rset = null;
		List<UserFileTable> list = new ArrayList<UserFileTable>();
		try{
			stmt = conn.prepareStatement(sql);
			int i = 1;
			stmt.setLong(i++, account);
			for( int j=0; j< files.size(); j++){
				// Each element is read through toString, so Integer, Long or numeric String ids
				// all work. Anything else throws NumberFormatException.
				stmt.setLong(i++, Long.valueOf(files.get(j).toString()));
			}

			rset = stmt.executeQuery();
			while(rset.next()){
				UserFileTable file = new UserFileTable();
				file.setRawfilename(rset.getString("RawFileName"));
				file.setLocation1(rset.getString("Location1"));
				file.setLocation2(rset.getString("Location2"));
				file.setFilesize(rset.getLong("FileSize"));
				file.setMimetype( rset.getString("mimeType"));

				list.add(file);
			}
		}finally{
			DBUtils.closeQuietly(stmt, rset);
		}

		return list;
	}

	private static String SELECT_FILE_DETAIL_BY_ACCOUNT = "select Parent, Rawfilename, FileSize, IsInfected, Time, FileExtension, Location1, Location2, "
		+ " ( select mark.marks from FsEntryMark mark (nolock) where mark.EntryId = FileId ) as marks, PrivacyNorms, ContributorAccount "
		+ " from userfiletable (nolock) where Account = ? and IsDeleted = 0 and FileId = ? ";

	public static UserFileTable getFileDetailByAccount(long account, long fileId) throws SQLException {
		Connection conn = null;
		try{
			conn = ConnectionUtil.getConnection();
			return getFileDetailByAccount(account, fileId, conn);
		}finally{
			DBUtils.closeQuietly(conn);
		}
	}

	public static UserFileTable getFileDetailByAccount(long account, long fileId, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		UserFileTable file = null;
		try{
			stmt = conn.prepareStatement(SELECT_FILE_DETAIL_BY_ACCOUNT);
			int i = 1;
			stmt.setLong(i++, account);
			stmt.setLong(i++, fileId);

			rset = stmt.executeQuery();
			// Returns null when no live row matches. If several rows came back, the last one would
			// win.
			while(rset.next()){
				file = new UserFileTable();
				file.setAccount(account);
				file.setFileid( fileId );
				file.setParent( rset.getLong("Parent"));
				file.setRawfilename( rset.getString("Rawfilename") );
				file.setIsinfected( rset.getInt("IsInfected") );
				file.setFileextension( rset.getString("FileExtension"));
				file.setTime( rset.getTimestamp("Time") );
				file.setLocation1( rset.getString("Location1"));
				file.setLocation2( rset.getString("Location2"));
				file.setMarks( rset.getString("marks"));

				file.setFilesize( rset.getLong("FileSize"));
				file.setPrivacyNorms( rset.getInt("PrivacyNorms") );
				// getLong returns 0 for SQL NULL, so getObject is checked first to keep a missing
				// contributor as null rather than 0.
				file.setContributorAccount(null == rset.getObject("ContributorAccount")?
									null : rset.getLong("ContributorAccount") );
			}
		}finally{
			DBUtils.closeQuietly(stmt, rset);
		}

		return file;
	}

	private static String SELECT_ACCOUNT_SEARCHABLE_WITHIN_TIME = 
		" select Parent, fileId, Rawfilename, IsInfected, Time as CreateTime, FileExtension, Location1, Location2, "
		+ "( select mark.marks from FsEntryMark mark (nolock) where mark.EntryId = FileId ) as marks "
		+ "from userfiletable (nolock) where account = ? and Time <= ? ";

	public static List<UserFileTable> getAccountSearchableWithinTime(long account, String date, int startRow, int endRow) throws SQLException {
		Connection conn = null;
		try{
			conn = ConnectionUtil.getConnection();
			return getAccountSearchableWithinTime(account, date, startRow, endRow, conn);
		}finally{
			DBUtils.closeQuietly(conn);
		}
	}

	public static List<UserFileTable> getAccountSearchableWithinTime(long account, String date, int startRow, int endRow, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		List<UserFileTable> list = new ArrayList<UserFileTable>();
		try{
			// dividSQLRows wraps the query for paging ordered by CreateTime. Its two extra
			// placeholders take startRow and endRow, bound after account and date.
			stmt = conn.prepareStatement(SQLUtil.dividSQLRows(SELECT_ACCOUNT_SEARCHABLE_WITHIN_TIME, "CreateTime", false));
			int i = 1;
			stmt.setLong(i++, account);
			// The date is bound as a string, so its format must be one the database converts to a
			// time.
			stmt.setString(i++, date);
			stmt.setInt(i++, startRow);
			stmt.setInt(i++, endRow);

			rset = stmt.executeQuery();
			while(rset.next()){
				UserFileTable file = new UserFileTable();
				file = new UserFileTable();
				file.setParent( rset.getLong("Parent"));
				file.setFileid( rset.getLong("fileId"));
				file.setRawfilename( rset.getString("Rawfilename") );
				file.setIsinfected( rset.getInt("IsInfected") );
				file.setFileextension( rset.getString("FileExtension"));
				file.setTime( rset.getTimestamp("CreateTime") );
				file.setLocation1( rset.getString("Location1"));
				file.setLocation2( rset.getString("Location2"));
				file.setMarks( rset.getString("marks"));
				file.setRawfilename(rset.getString("Rawfilename"));
				
				list.add(file);
			}

			return list;
		}finally{
			DBUtils.closeQuietly(stmt, rset);
		}
	}

    //===========================================
    //	更新檔名
    //===========================================
    private static String UPDATRAWFILENAME = "UPDATE UserFileTable SET RawFileName = ? WHERE Account = ? AND FileId = ?" ;

    public static int updateRawFileName(long account, long fileId, String rawFileName) throws SQLException {
        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
            return updateRawFileName(account, fileId, rawFileName, conn);
        } finally {
            DBUtils.close(conn);
        }
    }

    /**
     * Returns the number of rows changed, so 0 means no such file for this account. Deleted rows
     * are updated too, because the statement has no IsDeleted filter.
     */
    public static int updateRawFileName(long account, long fileId, String rawFileName, Connection conn) throws SQLException {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement(UPDATRAWFILENAME);
            int i = 0;
            stmt.setString(++i, rawFileName);
            stmt.setLong(++i, account);
            stmt.setLong(++i, fileId);
           

            int effectRow = stmt.executeUpdate();
            return effectRow;
        } finally {
            DBUtils.close(stmt);
        }
    }

    //===========================================
    //	取得檔案的 parent
    //===========================================
    private static String GETPARENTBYFILEID = "SELECT parent FROM UserFileTable WHERE Account = ? AND FileId = ? AND IsDeleted = 0 AND (IsOrigDeleted IS NULL OR IsOrigDeleted = 0)";

    public static Long getParentByFileId(long account, long fileId) throws SQLException {
        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
            return getParentByFileId(account, fileId, conn);
        } finally {
            DBUtils.close(conn);
        }
    }

    public static Long getParentByFileId(long account, long fileId, Connection conn) throws SQLException {
        PreparedStatement stmt = null;
        ResultSet rset = null;
        try {
            stmt = conn.prepareStatement(GETPARENTBYFILEID);
            int i = 1;
            stmt.setLong(i++, account);
            stmt.setLong(i++, fileId);
            rset = stmt.executeQuery();
            // Returns null both when the file does not exist and when it is deleted or
            // orig-deleted. Callers cannot tell these cases apart.
            if(!rset.next())
            	return null;
            return rset.getLong("parent");
        } finally {
            DBUtils.closeQuietly(stmt, rset);
        }
    }

   //=========================================================
    //	取得某個userFileTable的Attribute
    //=========================================================
    private static final String SELECTATTRIBUTEBYACCOUNTFILEID = 
    	"SELECT Attribute FROM UserFileTable WHERE Account = ? AND FileId = ? AND IsDeleted = 0 AND (IsOrigDeleted IS NULL OR IsOrigDeleted = 0)";


    public static String selectAttributeByAccountFileId(long account, long fileId) throws SQLException {
        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
            return selectAttributeByAccountFileId(account, fileId, conn);
        } finally {
            DBUtils.close(conn);
        }
    }

   public static String selectAttributeByAccountFileId(long account, long fileId, Connection conn) throws SQLException {
        PreparedStatement stmt = null;
        ResultSet rset = null;
        try {
            stmt = conn.prepareStatement(SELECTATTRIBUTEBYACCOUNTFILEID);
            int i = 1;
            stmt.setLong(i++, account);
            stmt.setLong(i++, fileId);
            rset = stmt.executeQuery();
            // Returns null when no live row matches. It also returns null when the row exists but
            // its Attribute is NULL.
            if(rset.next())
            	return rset.getString("Attribute");
            else
            	return null;
        } finally {
            DBUtils.closeQuietly(stmt, rset);
        }
   }
//================================================================================
   //	更新檔案屬性
   //================================================================================
   private static String UPDATENEWATTRIBUTE = "UPDATE UserFileTable " +
   		"SET TimeForSyncCheck = ?, MachineName = ?, FInfo = ? " +
   		"WHERE Account = ? AND FileId = ? AND TimeForSyncCheck IS NULL";

   public static int updateNewAttribute(long account, List<FolderBrowseBaseModel> updateList) throws SQLException {
       Connection conn = null;
       try {
           conn = ConnectionUtil.getConnection();
           return updateNewAttribute(account, updateList, conn);
       } finally {
           DBUtils.close(conn);
       }
   }

   /**
    * Only rows whose TimeForSyncCheck is still NULL are written, so values that are already set
    * are kept. Running this twice with the same list changes nothing the second time.
    */
   public static int updateNewAttribute(long account, List<FolderBrowseBaseModel> updateList, Connection conn) throws SQLException {

       PreparedStatement stmt = null;
       try {
           stmt = conn.prepareStatement(UPDATENEWATTRIBUTE);
           long count = 0;
           for( FolderBrowseBaseModel bm : updateList){
               int i = 0;
               stmt.setLong(++i, bm.getTimeForSyncCheck());
               stmt.setString(++i, bm.getMachineName());
               stmt.setString(++i, bm.getFInfo());

               stmt.setLong(++i, account);
               // The model id is a String and is parsed here. A non-numeric id throws
               // NumberFormatException, and batches already sent before it stay executed.
               stmt.setLong(++i, Long.parseLong( bm.getId() ));
               stmt.addBatch();
               
               // 每 50 筆執行一次 batch
               count++;
               // Statements are sent in groups of 50. An update list of 120 items runs three
               // batches: 50, 50 and 20.
               if( count >= 50){
            	   stmt.executeBatch();
            	   count = 0;
               }
           }
           
           if(count > 0){
        	   stmt.executeBatch();
           }

           // Always returns 1, even for an empty list or when some rows were not updated.
           return 1; 	// executeBatch() 的回傳值不使用
       } catch (SQLException e) {
           // The vendor error code is put into the message, and the original exception is kept as
           // the cause.
           throw new SQLException(e.getErrorCode() + " update UserFileTable fail:" + e.getMessage(), e);
       } finally {
           DBUtils.close(stmt);
       }
       
   }
   
   // ===========================================
   // 取得檔案
   // ===========================================
   private static String SELECT_TOP_BY_TIME = "FileId, Display, FInfo, TimeForSyncCheck, MachineName, FileSize, Time, Parent, IsDeleted, RootFolderId" +
           " FROM UserFileTable WHERE account = ? AND Time >= ? AND RootFolderId != -3 ORDER BY TIME ";

   public static List<UserFileTable> selectTopFileByTime(long account, long time, int top, Long[] fileLastTime) throws SQLException {
       Connection conn = null;
       try {
           conn = ConnectionUtil.getConnection();
           return selectTopFolderByTime(account, time, top, fileLastTime, conn);
       } finally {
           DBUtils.close(conn);
       }
   }

   public static List<UserFileTable> selectTopFolderByTime(long account, long time, int top, Long[] fileLastTime, Connection conn) throws SQLException {
       PreparedStatement stmt = null;
       ResultSet rset = null;
       try {
           List<UserFileTable> list = new ArrayList<UserFileTable>();
           // top is an int, so it is inlined as a number in TOP(n). The rest of the query comes
           // from SELECT_TOP_BY_TIME, which starts at the column list.
           stmt = conn.prepareStatement(StringUtils.objcat(new Object[]{"SELECT TOP(", Integer.valueOf(top), ") ", SELECT_TOP_BY_TIME}));

           int i = 0;
           stmt.setLong(++i, account);
           // time is in epoch milliseconds. Rows with Time equal to it are included, so a caller
           // paging with the last returned time gets that row again.
           stmt.setTimestamp(++i, new Timestamp(time));

           rset = stmt.executeQuery();

           UserFileTable uft = null;
           while (rset.next()) {
               uft = new UserFileTable();
               uft.setFileid(rset.getLong("FileId"));
               uft.setDisplay(rset.getString("Display"));
               uft.setfInfo(null == rset.getString("FInfo") ? null : rset.getString("FInfo"));
               // getObject guards against SQL NULL, which getLong would turn into 0.
               uft.setTimeForSyncCheck(null == rset.getObject("TimeForSyncCheck") ? null : rset.getLong("TimeForSyncCheck"));
               uft.setMachineName(rset.getString("MachineName"));
               uft.setFilesize(rset.getLong("FileSize"));
               // fileLastTime works as an output slot: it ends holding the Time of the last row.
               // Because results are ordered by Time, that is the newest returned. With no rows it
               // is left unchanged. The array must have at least one element.
               fileLastTime[0] = rset.getTimestamp("Time").getTime();
               uft.setTime(new Date(fileLastTime[0]));
               uft.setParent(rset.getLong("Parent"));
               uft.setIsdeleted(rset.getInt("IsDeleted"));
               uft.setRootFolderId(null == rset.getObject("RootFolderId") ? null : rset.getLong("RootFolderId"));
               list.add(uft);
           }

           return list;
       } finally {
           DBUtils.closeQuietly(stmt, rset);
       }
   }
   
   
   private static String SELECT_MAX_TIME = "SELECT MAX(Time) AS LastChangedTime FROM UserFileTable (NOLOCK) WHERE account = ? ";

   public static long getFileLastChangedTime(long account) throws SQLException {
       Connection conn = null;
       try {
           conn = ConnectionUtil.getConnection();
           return getFileLastChangedTime(account, conn);
       } finally {
           DBUtils.close(conn);
       }
   }

   public static long getFileLastChangedTime(long account, Connection conn) throws SQLException {
       PreparedStatement stmt = null;
       ResultSet rset = null;

       try {
           stmt = conn.prepareStatement(SELECT_MAX_TIME);
           int i = 0;
           stmt.setLong(++i, account);
           rset = stmt.executeQuery();
           // MAX over no rows still gives one row with a NULL value, so an account without files
           // yields 0 through the check below.
           if(! rset.next())
        	   return 0;
          
           return (null == rset.getTimestamp("LastChangedTime")?0:rset.getTimestamp("LastChangedTime").getTime());
       } finally {
           DBUtils.closeQuietly(stmt, rset);
       }

   }

}
