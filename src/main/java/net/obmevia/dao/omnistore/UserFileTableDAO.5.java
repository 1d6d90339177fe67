package net.obmevia.dao.omnistore;

import com.zallenor.utils.DBUtils;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import net.obmevia.dao.omnistore.modal.ShareEntryModal;
import net.obmevia.dao.omnistore.modal.UserFileTable;

import org.apache.log4j.Logger;

public class UserFileTableDAO {
	private static Logger logger = Logger.getLogger(UserFileTableDAO.class);

	/**
	 * 根据list输入的文件名信息得到正确的文件
	 * 返回的是文件列表中里面的父目录
	 */
    public static UserFileTable GetUserFileTableByList(long account,String[] files,List<String> outArg) 
    throws SQLException 
    {
        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
            logger.trace("fileremove GetUserFileTableByList conn open!");
            return GetUserFileTableByList(account,files,outArg,conn);
        } catch(SQLException e) {
            logger.warn(e.getMessage());
            throw e;
        } finally {
            DBUtils.close(conn);
            logger.trace("fileremove GetUserFileTableByList conn close!");
        }
    }
    
    /**
     * 根据list输入的文件名信息得到正确的文件
     * 返回的是文件列表中里面的父目录
     */
    public static UserFileTable GetUserFileTableByList(long account,String[] files,List<String> outArg,Connection conn) 
    throws SQLException 
    {
        PreparedStatement stmt = null;
        ResultSet rset = null;
        try {
        	// An empty or null list is rejected as an SQLException, so callers see it as a query
        	// failure.
        	if(null == files || files.length == 0) {
        		throw new SQLException("the parameter id is empty");
        	}
        	int k = 0;
        	long parentid = -999;
        	UserFileTable uf = new UserFileTable();
        	boolean flag = true;
    		for(k = 0;k<files.length;k++) {
    			int i = 0;
    	    	// A new statement is prepared for each id while only the last statement and result
    	    	// set are closed in finally.
    	    	stmt = conn.prepareStatement(
    	    			"SELECT uft.fileid,uft.Parent,uft.FileSize,uft.rawFileName,uft.IsEncrypted,uft.IsOrigDeleted,uft.IsBackupFile,uft.PastVersionSize,uft.RootFolderId " +
    	    			"FROM UserFileTable uft " +
    	    			"WHERE uft.Account=? AND uft.IsDeleted=0 AND uft.fileid=?"
    	    		);
    	    	i++; stmt.setLong(i,account);
    	    	i++; stmt.setString(i, files[k]);
    	    	rset = stmt.executeQuery();
    	    	if(rset.next()) {
    	    		// -999 marks that no parent has been seen yet; the first found file fixes the
    	    		// parent and every later found file must share it.
    	    		if(parentid == -999) {
    	    			parentid = rset.getLong("Parent");
    	    		} else {
    	    			if(parentid != rset.getLong("Parent")) {
    	    				throw new SQLException("the input files have different parents");
    	    			}
    	    		}
    	    		// Only the first found file fills the returned object; later files just
    	    		// confirm the parent and are added to outArg.
    	    		if(flag) {
    	    			uf.setParent(parentid);
    	    			uf.setRawfilename(rset.getString("rawFileName"));
    	    			uf.setIsencrypted(rset.getInt("IsEncrypted"));
    	    			uf.setIsbackup(rset.getInt("IsBackupFile"));
    	    			uf.setIsorigdeleted(rset.getInt("IsOrigDeleted"));
    	    			// The column may be NULL; getLong would turn NULL into 0, so the value is
    	    			// only set when present.
    	    			if(null != rset.getString("rootFolderId")) {
    	    				uf.setRootFolderId(rset.getLong("rootFolderId"));
    	    			}
    	    			flag = false;
    	    		}
    	    		// outArg collects only ids that exist and are not deleted, in input order; ids
    	    		// with no row are skipped silently.
    	    		outArg.add(files[k]);
    	    	}
    		}

    		
    		// Returns null when none of the ids matched.
    		if(!flag) {
    			return uf;
    		}
    		return null;
        } catch(SQLException e) {
        	// Rewraps the error with the method name; the original exception is not kept as the
        	// cause.
        	throw new SQLException("GetUserFileTableByList fail:"+e.getMessage());
        } finally {
            DBUtils.close(stmt,rset);
        }
    }
	
	public static ArrayList<ShareEntryModal> GetUserFileTableByIdList(int top,int sortby,int sortdirection,long account,ArrayList<String> id) 
    throws SQLException 
    {
        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();            
            return GetUserFileTableByIdList(top,sortby,sortdirection,account,id,1,0,conn);
        } catch(SQLException e) {
            throw e;
        } finally {
            DBUtils.close(conn);
        }
	}
	
	public static ArrayList<ShareEntryModal> GetUserFileTableByIdList(int top,int sortby,int sortdirection,long account,ArrayList<String> id,int excuteTimes,int interval) 
    throws SQLException 
    {
        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection(); 
            return GetUserFileTableByIdList(top,sortby,sortdirection,account,id,excuteTimes,interval,conn);
        } catch(SQLException e) {
            throw e;
        } finally {
            DBUtils.close(conn);
        }
	}

	private static String GETBYIDLIST = " uft.fileid as id,uft.parent,uft.RawFileName as rawname,uft.IsInfected as IsInfected,uft.IsBackupFile as isbackup," +
    		"uft.FileSize as Size,uft.PrivacyNorms,da.EntryId as EntryId,uft.Attribute,uft.IsOrigDeleted,uft.Time,uft.LastChangeTime," +
    		"mrk.Marks " +
    		"FROM userfiletable uft WITH (NOLOCK) " +
    		"LEFT OUTER JOIN userfoldertable ufot WITH (NOLOCK) on ufot.folderid=uft.parent and ufot.account=uft.account " +
    		"LEFT OUTER JOIN FsEntryMark mrk WITH (NOLOCK) ON mrk.IsFolder = 0 AND mrk.EntryId = uft.FileId and mrk.account=uft.account " +
    		"LEFT OUTER JOIN DataAccess2FsEntry da WITH (NOLOCK) ON uft.FileId = da.EntryId AND da.IsFolder = 0 and da.account=uft.account " + 
    		"where uft.account=? and uft.isdeleted=0 and (ufot.IsHidden=0 or ufot.IsHidden is NULL) ";
	
    private static final String SQL_DELETEBYACCOUNT = 
        "DELETE FROM UserFileTable WHERE Account = ?";
    /**
     * Marks at most 500 rows per execution, so clearing a large account needs repeated runs.
     */
    private static final String Clear_User_Files = 
        "UPDATE top(500) UserFileTable SET IsDeleted=1 WHERE Account=? and IsDeleted=0";
    
    private static final String INSERT_USERFILE_FIELDS = 
    	"INSERT INTO UserFileTable " + 
        "(IsDeleted,IsOrigDeleted,Account,Parent,Display,FileSize,Location1,Location2," +
        " IsEncrypted,IsInfected,IsBackupFile,RawFileName,[Status],TotalTrunk,[Version]," +
        "PastVersionSize,ContributorAccount,PrivacyNorms,TimeForSyncCheck,MachineName," +
        "FInfo";
    /**
     * Leaves the VALUES list open so further columns can be appended before closing; IsDeleted and
     * IsOrigDeleted are fixed to 0.
     */
    private static final String INSERT_USERFILE_VALUES = 
    	") VALUES (0,0,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?";
    
    /**
     * Adjusts used quota by the size difference: old 100, new 150 adds 50. Must run before the
     * file row gets its new size.
     */
    public static final String UPDATE_USERQUOTA_STMT = 
        "UPDATE uq SET uq.UsedQuota = uq.UsedQuota - uf.FileSize + ?, [Time]=GETDATE() " +
        "FROM UserQuotaTable uq INNER JOIN UserFileTable uf ON uq.Account = uf.Account " +
        "WHERE uq.Account = ? AND uf.FileId = ? ";
    
    private static final String UPDATE_USERFILE_BASE = 
    	"UPDATE UserFileTable SET [Time] = GETDATE(), IsDeleted = ?, IsOrigDeleted = ?, IsBackupFile = ? " + 
    	   "   ,IsInfected = ?, IsEncrypted = ?, PastVersionSize = ?";
    
    private static final String UPDATE_USERFILE_COND = 
    	" WHERE Account = ? AND FileId = ? ";
    
    // 查询指定FileName或RawFileName, 在源目录下是否已存在
    private static final String CHECK_FILENAME_EXISTED = 
    	"SELECT FileId AS FID, 0 AS IsFolder, IsOrigDeleted " + 
    	"FROM UserFileTable " + 
    	"WHERE Account = ? AND Parent = ? AND IsDeleted = 0  " +
    	"AND (Display = ? OR RawFileName = ?) " +
    	"UNION ALL " +
    	"SELECT FolderId AS FID, 1 As IsFolder, IsOrigDeleted " +
    	"FROM UserFolderTable " + 
    	"WHERE Account = ? AND Parent = ? AND IsDeleted = 0  " +
        "AND (IsOrigDeleted IS NULL OR IsOrigDeleted = 0)   " +
        "AND (Display = ? OR RawFolderName = ?) ";
    
    private static final String CHECK_FILE_SHARABLE =
        "EXECUTE usp_findOwner @Account=?, @UserId=?, @FId=?, @IsFolder=0";
    
    private static final String GET_FILE_SUBSIDIARYPHOTO_BY_ID_SIZE = 
        "SELECT * FROM UserFileTable uft WHERE FileId = ? AND IsDeleted = 0 " +
        " UNION ALL " +
        "SELECT uft.* FROM UserFileTable uft " + 
        "INNER JOIN SubsidiaryPhotoFileTable spf ON uft.FileId = spf.FileId " +
        "WHERE spf.OrigFileId = ? AND spf.SizeId = ? AND uft.IsDeleted = 0 ";
    
    private static final String GET_FILE_VIDEOSNAPSHOT_BY_ID = 
        "SELECT 'USERFILE' AS [Type],* FROM UserFileTable uft WHERE FileId = ? AND IsDeleted = 0 " +
        " UNION ALL " +
        "SELECT 'SNAPSHOT' AS [Type], uft.* FROM UserFileTable uft " +
        "INNER JOIN CompanionVideoSnapshot vss ON uft.FileId = vss.FileId " +
        "WHERE vss.OrigFileId = ? AND uft.IsDeleted = 0 ";
    
    private static final String COMPANION_FILE_BY_ID_KIND = 
    	  "SELECT 'USERFILE' AS [Type], * FROM UserFileTable WHERE FileId = ? AND IsDeleted = 0 " 
  		  + "UNION ALL "
  		  + "SELECT 'COMPANION' AS [Type], uft.* FROM UserFileTable uft "
  		  + "INNER JOIN CompanionTextFile cf ON cf.FileId = uft.FileId "
  		  + "WHERE cf.OrigFileId = ? AND cf.[Kind] = ? AND uft.IsDeleted = 0 ";
    
    /**
     * The LIKE pattern uses backslash as escape, so callers must escape %, _ and backslash in the
     * name; returns the newest match by FileID.
     */
    private static final String GET_FILENAME_WITHSERIAL_BY_ACCOUNT_PARENT_RAWFILENAME = 
    	"SELECT TOP 1 RawFileName FROM UserFileTable WHERE Account=? AND Parent=? " + 
    	"AND IsDeleted=0 AND RawFileName LIKE ? ESCAPE '\\' ORDER BY FileID DESC";
    
    /**
     * 根据RootFolderId列表得到相应文件的信息，本方法不做parent的相关检查
     */
    public static ArrayList<ShareEntryModal> GetUserFileTableByIdList(int top,int sortby,int sortdirection,long account,
	    				  ArrayList<String> id,int excuteTimes,int interval,Connection conn) 
            throws SQLException 
    {
        PreparedStatement stmt = null;
        ResultSet rset = null;
        String allRootFolderID = "";
        int recNumber = 0;
        try {
            ArrayList<ShareEntryModal> retEntryContent = new ArrayList<ShareEntryModal>();
            SimpleDateFormat Date_In = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // An empty list would produce "IN ()", which is invalid SQL, so it is rejected before
            // building the query.
            if(null == id || id.isEmpty()) {
                throw new SQLException("the parameter id is empty");
            }

            //查询条件
            String SQLstr = null;
            // Builds one placeholder per id; the ids are bound after account in the same order, so
            // the list size and the bind loop must match.
            allRootFolderID = makeInSQLwithRootFolder(id.size());
            Timestamp nowTime = SyncTimeDAO.getSystemtime();
            for (int j = 0 ; j < excuteTimes ; j++){
            	int i = 0;
	            if(sortby == 1) {
	            	// sortby 1 runs one TOP-limited query; top is concatenated into the SQL text,
	            	// so it must be a plain integer.
	            	SQLstr = "select top " + top + GETBYIDLIST + allRootFolderID;
	            	SQLstr += " order by uft.fileId ";
	            } else {
	            	// For sortby other than 1, pass j selects the day window [now -
	            	// interval*(j+1), now - interval*j), e.g. interval 7, j 1 covers 14 to 7 days
	            	// back. The window comes before the IN list, so parameter order stays account
	            	// then ids.
	            	SQLstr = "select " + GETBYIDLIST + "and uft.Time >= DateAdd(day,-" + interval * (j+1) + ",'" + nowTime +"')" + " And uft.Time < DateAdd(day,-" + interval * (j) + ",'" + nowTime +"') " + allRootFolderID;
	            	SQLstr += " order by uft.Time ";
	            }
	            if(sortdirection == 1) {
	            	SQLstr += " desc";
	            }
	            stmt = conn.prepareStatement(SQLstr);
	            i++;stmt.setLong(i, account);
	            for(String s : id ) {
	            	i++;stmt.setString(i, s);
	            }
//	          execute query
	            rset = stmt.executeQuery();
	            while(null != rset && rset.next()) {
	            	ShareEntryModal sem = new ShareEntryModal();
	            	sem.setAttribute(rset.getString("attribute"));
	            	sem.setLastchangetime(rset.getString("LastChangeTime"));
	            	// Assumes Time is never null; a null timestamp would fail inside format.
	            	sem.setCreatedtime(Date_In.format(rset.getTimestamp("time")));
	            	sem.setId(rset.getLong("id"));
	            	sem.setIsBackup(rset.getBoolean("isbackup"));
	            	if(null == rset.getString("EntryID"))
	            	{
	            		sem.setIsPublic(false);
	            	}
	            	else
	            	{
	            		// A row counts as public only if the joined EntryId is non-null and
	            		// neither empty nor the literal text "null".
	            		sem.setIsPublic((rset.getString("EntryID").equals("") || rset.getString("EntryID").equals("null"))?false:true);
	            	}
	            	sem.setIsInfected(rset.getBoolean("IsInfected"));
	            	sem.setSize(rset.getLong("Size"));
	            	sem.setIsOrigDeleted(rset.getBoolean("isorigdeleted"));
	            	sem.setMarks(rset.getString("marks"));
	            	sem.setParent(rset.getLong("parent"));
	            	sem.setRawname(rset.getString("rawname"));
	            	sem.setIsprivacyrisk(rset.getBoolean("PrivacyNorms"));
	            	retEntryContent.add(sem);
	            	// Only the windowed mode counts rows across passes; reaching top sets j past
	            	// the loop bound so no further window is queried.
	            	if(sortby == 2) {
	            		recNumber++;
	            		if(recNumber == top) {
	            			j = excuteTimes;
	            			break;            			
	            		}
	            	} 
	            }
	            // When the limit is reached the statement stays open here and is closed by the
	            // finally block instead.
	            if(recNumber < top) {
	            	DBUtils.close(stmt,rset);
	            }            
            }
            return retEntryContent;
        } catch(SQLException e) {
        	throw new SQLException("GetUserFileTableByIdList fail:" + e.getMessage(),e);
        } finally {
            DBUtils.close(stmt,rset);
        }
    }
    
    /**
     * Produces " AND uft.RootFolderId IN (?,?,?)" for count 3; count 0 gives "IN ()", which
     * callers must avoid.
     */
    public static String makeInSQLwithRootFolder(int count){
    	StringBuilder sb = new StringBuilder(" AND uft.RootFolderId IN (");
        for(int i = 0; i < count; i++){
            sb.append('?');
            if(i+1 < count){
                sb.append(',');
            }
        }
        sb.append(')');
        return sb.toString();
    }
    
    /**
     * Same placeholder list as above but filtering on FileId, e.g. count 2 gives " AND FileId IN
     * (?,?)".
     */
    public static String makeInSQL(int count){
        StringBuilder sb = new StringBuilder(" AND FileId IN (");
        for(int i = 0; i < count; i++){
            sb.append('?');
            if(i+1 < count){
                sb.append(',');
            }
        }
        sb.append(')');
        return sb.toString();
    }

    /**
     * Starts with WHERE, so it must be the first condition of the statement.
     */
    public static String makeInSQLForRecyled(int count){
        StringBuilder sb = new StringBuilder(" Where FileId IN (");
        for(int i = 0; i < count; i++){
            sb.append('?');
            if(i+1 < count){
                sb.append(',');
            }
        }
        sb.append(')');
        return sb.toString();
    }

    /**
     * 利用三个参数一起查询
     */
    public static long getFileIdByAccountAndFolderAndRawFileName(long account,long parent,String fileName) throws SQLException
    {
        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
            return getFileIdByAccountAndFolderAndRawFileName(account, parent, fileName, conn);
        }
        finally
        {
            DBUtils.close(conn);
        }
    }
    
    /**
     * 利用三个参数一起查询
     */
    public static long getFileIdByAccountAndFolderAndRawFileName(long account,long parent,String fileName, Connection conn) throws SQLException
    {
        PreparedStatement stmt = null;
        ResultSet rset = null;
        try {
            int i = 0;
            stmt = conn.prepareStatement(
                "SELECT FileId FROM UserFileTable " +
                "WHERE Account = ? AND Parent=? AND rawFileName=? " +
                "AND IsDeleted=0 AND (IsOrigDeleted=0 OR IsOrigDeleted IS NULL)" 
                );                
            i++;stmt.setLong(i,account);
            i++;stmt.setLong(i, parent);
            i++;stmt.setString(i,fileName);
            rset = stmt.executeQuery();
            // -999 means no live file with that name; only the first matching row is returned if
            // several exist.
            if(!rset.next())
            {
                return -999;
            }
            return rset.getLong("FileId");
        } 
        finally 
        {
            DBUtils.close(stmt,rset);
        }
    }
    
    /**
     * 只利用两个参数一起查询
     */
    public static long getFileIdByFolderAndRawFileName(long parent,String fileName) throws SQLException
    {
        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
            return getFileIdByFolderAndRawFileName(parent, fileName, conn);
        }
        finally
        {
            DBUtils.close(conn);
        }
    }
    
    /**
     * 利用两个参数一起查询
     */
    public static long getFileIdByFolderAndRawFileName(long parent,String fileName, Connection conn) throws SQLException
    {
        PreparedStatement stmt = null;
        ResultSet rset = null;
        try {
            int i = 0;
            stmt = conn.prepareStatement(
                "SELECT FileId FROM UserFileTable " +
                "WHERE Parent=? AND rawFileName=? " +
                "AND IsDeleted=0 AND (IsOrigDeleted=0 OR IsOrigDeleted IS NULL)" 
                );                
            i++;stmt.setLong(i, parent);
            i++;stmt.setString(i,fileName);
            rset = stmt.executeQuery();
            // This lookup is not limited to an account, so the parent id alone scopes it.
            if(!rset.next())
            {
                return -999;
            }
            return rset.getLong("FileId");
        } 
        finally 
        {
            DBUtils.close(stmt,rset);
        }
    }
    
    public static long getFileIdByFileName(long account,long parent,String fileName)
    throws SQLException 
    {
        Connection conn = null;
        try {
        	logger.debug("account:" + account + ", parent:" + parent + ", fileName:" + fileName);
            conn = ConnectionUtil.getConnection();
            return getFileIdByFileName(account,parent,fileName,conn);
        } finally {
            DBUtils.close(conn);
        }
    }
    
    public static long getFileIdByFileName(long account,long parent,String fileName, Connection conn)
    throws SQLException 
    {
        PreparedStatement stmt = null;
        ResultSet rset = null;
        // Stays -999 when no live file with that display name exists under the parent.
        long fileId = -999;
        try {
        	int i = 0;
        	stmt = conn.prepareStatement(
        			"SELECT FileId FROM UserFileTable WHERE Account=? AND Parent=? AND Display=? " +
        			"  AND IsDeleted=0 AND (IsOrigDeleted=0 OR IsOrigDeleted IS NULL)"
        	);
        	i++;stmt.setLong(i, account);
        	i++;stmt.setLong(i, parent);
        	i++;stmt.setString(i, fileName);
        	rset = stmt.executeQuery();
        	if(rset != null&&rset.next()) {
				fileId =  rset.getLong("FileId");
        	}
            logger.debug("fileId:"+fileId);
            return fileId;
        } finally {
        	DBUtils.close(stmt, rset);
	    }
    }
    
    /**
     * Returns null for a null array and a possibly empty list otherwise.
     */
    private static List toUFTList(String[] ss) {
		ArrayList list = null;
    	if(ss!=null){
    		list =new ArrayList();
    		UserFileTable uft = null;
    		for(int i = 0 ; i < ss.length; i++){
    			uft = new UserFileTable();
    			// Empty strings are skipped; any other non-numeric entry makes parseInt throw.
    			if(ss[i].length()==0) continue;
    			uft.setFileid(Integer.parseInt(ss[i]));
    			list.add(uft);
    		}
    	}
    	return list;
    }
	
    public static Set<UserFileTable> GetUserFileWithoutAccount(long parent,int isdelete) 
		throws SQLException {
			Connection conn = null;
			try {
			conn = ConnectionUtil.getConnection();
			return GetUserFileWithoutAccountImpl(parent,isdelete,conn);
			} catch(SQLException e) {
			logger.warn(e.getMessage());
			throw e;
			} finally {
			DBUtils.close(conn);
			}
		}
    
    public static Set<UserFileTable> GetUserFileWithoutAccountImpl(long parent, int isdelete, Connection conn) 
		throws SQLException { 
			PreparedStatement stmt = null;    
			ResultSet rset = null;
			Set<UserFileTable> setUserFileTable = null; 
			
			logger.debug("Fetch UserFileTable Table");
			String sql = "SELECT * FROM FindUserFile WHERE Parent=? AND isDeleted=? AND isEncrypted=0 AND (isOrigDeleted = 0 OR isOrigDeleted is null) ";
			
			try {
				int i = 0;
				stmt = conn.prepareStatement(sql);
				i++; stmt.setLong(i, parent);
				i++;stmt.setInt(i, isdelete);
				rset = stmt.executeQuery();
				// The index is reused as a row counter for the log message.
				i = 0;
			if(rset != null) { 
				setUserFileTable = new LinkedHashSet<UserFileTable>();
				UserFileTable uft = null;
				while(rset.next()) {
					i++;
					uft = new UserFileTable();
					uft.setAccount(rset.getLong("Account"));
					uft.setFileid(rset.getLong("FileId"));
					uft.setParent(rset.getLong("Parent"));
					uft.setDisplay(rset.getString("Display"));
					uft.setFilesize(rset.getLong("FileSize"));
					uft.setLocation1(rset.getString("Location1"));
					uft.setLocation2(rset.getString("Location2"));
					uft.setAttribute(rset.getString("Attribute"));
					uft.setIsdeleted(rset.getInt("IsDeleted"));
					uft.setIsencrypted(rset.getInt("IsEncrypted"));
					uft.setIssharing(rset.getInt("IsSharing"));
					uft.setTime(rset.getDate("Time"));
					uft.setIsinfected(rset.getInt("IsInfected"));
					setUserFileTable.add(uft);
					uft = null;
				}
			}
			StringBuilder stringBuilder = new StringBuilder();
			stringBuilder.append("Fetch UserFileTable Table, Got ").append(i).append(" Records");
			logger.debug(stringBuilder.toString());
		    } catch(SQLException e) {
		    logger.warn(e.getMessage());
			throw e;
		}  finally { 
			DBUtils.close(null, stmt, rset); 
		} 
		return setUserFileTable;
	}


	private static List getCount(List list,Connection conn) throws SQLException {
		PreparedStatement stmt = conn.prepareStatement(
			"SELECT MetaDataLastModified, MetaDataModifiedCount FROM PlayablePhotoTable WHERE fileid = ?"
		);
		UserFileTable uft = null;
		ResultSet rset = null;
		// One prepared statement is reused for every item; files with no photo row get a count of
		// 0 and keep their last-modified time unset.
		for (Object obj: list) {
			uft = (UserFileTable) obj;
			stmt.setLong(1, uft.getFileid());
			rset = stmt.executeQuery();
			if (rset == null) continue;
			if (rset.next()){
				uft.setMetadatamodifiedcount(rset.getLong("MetaDataModifiedCount"));
				uft.setMetadatalastmodified(rset.getTimestamp("MetaDataLastModified"));
			} else {
				uft.setMetadatamodifiedcount(0L);
			}
		}
		return list;
	}

	public static ArrayList GetUserSystemFile(long account, ArrayList files) throws SQLException {
		Connection conn = null;
		try{
		conn = ConnectionUtil.getConnection();
		return GetUserSystemFileImpl(account, files, conn);
		}catch(SQLException e){
			logger.warn(e.getMessage());
			throw e;
		}finally{
			DBUtils.close(conn);
		}
	}
	
}
