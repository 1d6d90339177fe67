/*
 * Counts and lists an account's files and folders whose raw name contains a search string, using
 * JDBC prepared statements. The count and search wrappers each open a connection from
 * ConnectionUtil and pass a fixed type code to countCriteriaFile or searchCriteriaFile. The codes
 * are 1 to 7 for a file type id, 0 for files whose extension has no category row, and -1 for all
 * files when counting. Each wrapper closes its connection in finally, while the two folder methods
 * run their own queries. Every path passes the search string through prevendSQLInjection before
 * wrapping it in % for LIKE, and SQL errors are logged and rethrown.
 */
package net.obmevia.dao.omnistore;

import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import net.obmevia.dao.omnistore.modal.UserFileTable;
import net.obmevia.dao.omnistore.modal.UserFolderTable;

import org.apache.log4j.Logger;

public class SearchCriteriaDAO
{
	/**
	 * Shared by every method to log SQL and connection failures at warn level before rethrowing.
	 */
	private static Logger logger =  Logger.getLogger(SearchCriteriaDAO.class);
	
	/**
	 * Returns the number of matching files for one type code on a caller-supplied connection,
	 * which it leaves open; only the statement and result set are closed here. The default query
	 * inner-joins the extension category table, so only files whose extension maps to fileTypeid =
	 * opt count. It drops files in hidden folders, and files whose parent id has no folder row
	 * unless parent is 0.
	 */
	public static long countCriteriaFile(int opt, long account, String criteriaStr,Connection conn) throws SQLException{
		
		PreparedStatement stmt = null;
		ResultSet rset=null;

		String sql = "SELECT count(*) FROM UserFileTable uf LEFT OUTER JOIN UserFolderTable uft ON uf.parent = uft.folderid INNER JOIN FileExtensionCategory f ON uf.fileExtension = f.fileExtension WHERE f.fileTypeid = ? AND uf.rawfilename like ? AND uf.Account = ? AND uf.isDeleted=0 AND (uf.isOrigDeleted = 0 OR uf.isOrigDeleted is null) AND uf.isEncrypted=0 AND (uft.isHidden IS NULL OR uft.isHidden = 0) AND (uft.folderid IS NOT NULL OR uf.parent = 0 )";
		try{

			// Escaping runs before the % wrapping below, so the added wildcards stay active while
			// a % typed by the user is matched literally.
			criteriaStr = prevendSQLInjection(criteriaStr);
			
			// opt -1 counts across all types: it has no category join and no hidden or
			// orphan-folder conditions, and it outer-joins the photo side table, so a file with
			// several matching side rows adds one per row.
			if(opt == -1){
				sql = "SELECT count(*) FROM UserFileTable u LEFT OUTER JOIN SubsidiaryPhotoFileTable s ON s.fileid = u.fileid where u.rawfilename like ? AND u.Account = ?  AND u.isDeleted=0 AND (u.isOrigDeleted = 0 OR u.isOrigDeleted is null) AND isEncrypted=0";
				stmt = conn.prepareStatement(sql);
				stmt.setString(1, "%"+criteriaStr+"%");
				stmt.setLong(2, account);
			}else if(opt == 0){
				//Others
				sql = "SELECT count(*) FROM UserFileTable uf LEFT OUTER JOIN UserFolderTable uft ON uf.parent = uft.folderid LEFT OUTER JOIN FileExtensionCategory fec ON uf.FileExtension = fec.FileExtension WHERE uf.rawfilename like ? AND uf.Account = ? AND uf.isDeleted=0 AND (uf.isOrigDeleted = 0 OR uf.isOrigDeleted is null) AND uf.isEncrypted=0 AND fec.FileTypeId IS NULL AND (uft.isHidden IS NULL OR uft.isHidden = 0) AND (uft.folderid IS NOT NULL OR uf.parent = 0 )";
				// The outer join leaves fec.FileTypeId null for extensions with no category row,
				// so the IS NULL test keeps exactly those files here rather than under any type
				// id.
				stmt = conn.prepareStatement(sql);
				stmt.setString(1, "%"+criteriaStr+"%");				
				stmt.setLong(2, account);
			}else{
				// Any other opt fills the default query, whose placeholders run type id, pattern,
				// account; the two branches above have no type placeholder, so their indexes start
				// with the pattern.
				stmt = conn.prepareStatement(sql);
				stmt.setInt(1, opt);
				stmt.setString(2, "%"+criteriaStr+"%");
				stmt.setLong(3, account);
			}

			rset = stmt.executeQuery();
			// count(*) without GROUP BY yields one row, so the 0 branch is only reached if the
			// driver returns no row.
			if(rset != null && rset.next()) {
				return rset.getLong(1);
			}else
				return 0;	    
		}catch(SQLException e){
			logger.warn(e.getMessage());
			e.printStackTrace();
			throw e;
		}finally{
			DBUtils.closeQuietly(stmt,rset);
		}
	}
	
	/**
	 * Type code 1. Like every per-type wrapper below, a connection failure is logged with the
	 * method name and rethrown, and the connection is closed even when the count throws.
	 */
	public static long countCriteriaProgFile(long account, String criteriaStr) throws SQLException {
		Connection conn=null;
		try{
			conn = ConnectionUtil.getConnection();
		}catch(SQLException e){
			logger.warn("Connection Fail (countCriteriaProgFile) : "+e.getMessage());
			throw e;
		}
		try{
			return countCriteriaFile(1,account,criteriaStr,conn);		
		}finally{
			DBUtils.closeQuietly(conn);
		}		
	}
	
	/**
	 * Same pattern with type code 2.
	 */
	public static long countCriteriaImageFile(long account, String criteriaStr) throws SQLException {
		Connection conn=null;
		try{
			conn = ConnectionUtil.getConnection();
		}catch(SQLException e){
			logger.warn("Connection Fail (countCriteriaImageFile) : "+e.getMessage());
			throw e;
		}	
		try{
			return countCriteriaFile(2,account,criteriaStr,conn);		
		}finally{
			DBUtils.closeQuietly(conn);
		}		
	}
	
	/**
	 * Same pattern with type code 3.
	 */
	public static long countCriteriaAudioFile(long account, String criteriaStr) throws SQLException {
		Connection conn=null;
		try{
			conn = ConnectionUtil.getConnection();
		}catch(SQLException e){
			logger.warn("Connection Fail (countCriteriaAudioFile) : "+e.getMessage());
			throw e;
		}	
		try{
			return countCriteriaFile(3,account,criteriaStr,conn);		
		}finally{
			DBUtils.closeQuietly(conn);
		}	
	}
	
	/**
	 * Same pattern with type code 4.
	 */
	public static long countCriteriaMovieFile(long account, String criteriaStr) throws SQLException {
		Connection conn=null;
		try{
			conn = ConnectionUtil.getConnection();
		}catch(SQLException e){
			logger.warn("Connection Fail (countCriteriaMovieFile) : "+e.getMessage());
			throw e;
		}	
		try{
			return countCriteriaFile(4,account,criteriaStr,conn);		
		}finally{
			DBUtils.closeQuietly(conn);
		}
	}
	
	/**
	 * Same pattern with type code 5.
	 */
	public static long countCriteriaDocFile(long account, String criteriaStr) throws SQLException {
		Connection conn=null;
		try{
			conn = ConnectionUtil.getConnection();
		}catch(SQLException e){
			logger.warn("Connection Fail (countCriteriaDocFile) : "+e.getMessage());
			throw e;
		}	
		try{
			return countCriteriaFile(5,account,criteriaStr,conn);		
		}finally{
			DBUtils.closeQuietly(conn);
		}
	}
	
	/**
	 * Same pattern with type code 6.
	 */
	public static long countCriteriaZipFile(long account, String criteriaStr) throws SQLException {
		Connection conn=null;
		try{
			conn = ConnectionUtil.getConnection();
		}catch(SQLException e){
			logger.warn("Connection Fail (countCriteriaZipFile) : "+e.getMessage());
			throw e;
		}	
		try{
			return countCriteriaFile(6,account,criteriaStr,conn);
		}finally{
			DBUtils.closeQuietly(conn);
		}		
	}
	
	/**
	 * Same pattern with type code 7.
	 */
	public static long countCriteriaExeFile(long account, String criteriaStr) throws SQLException {
		Connection conn=null;
		try{
			conn = ConnectionUtil.getConnection();
		}catch(SQLException e){
			logger.warn("Connection Fail (countCriteriaExeFile) : "+e.getMessage());
			throw e;
		}	
		try{
			return countCriteriaFile(7,account,criteriaStr,conn);		
		}finally{
			DBUtils.closeQuietly(conn);
		}
	}
	
	/**
	 * Type code 0 selects the query for extensions without a category row rather than a type id.
	 */
	public static long countCriteriaOtherFile(long account, String criteriaStr) throws SQLException {		
		Connection conn=null;
		try{
			conn = ConnectionUtil.getConnection();
		}catch(SQLException e){
			logger.warn("Connection Fail (countCriteriaOtherFile) : "+e.getMessage());
			throw e;
		}	
		try{
			return countCriteriaFile(0,account,criteriaStr,conn);		
		}finally{
			DBUtils.closeQuietly(conn);
		}
	}
	
	/**
	 * Type code -1 selects the all-types count, which does not look at folder visibility.
	 */
	public static long countCriteriaAllFile(long account, String criteriaStr) throws SQLException {
		
		Connection conn=null;
		try{
			conn = ConnectionUtil.getConnection();
		}catch(SQLException e){
			logger.warn("Connection Fail (countCriteriaAllFile) : "+e.getMessage());
			throw e;
		}	
		try{
			return countCriteriaFile(-1,account,criteriaStr,conn);		
		}finally{
			DBUtils.closeQuietly(conn);
		}
	}
    
	/**
	 * Counts the account's folders whose raw name contains the search string, leaving out
	 * encrypted, hidden and original-deleted ones. isHidden must equal 0, so a folder with a null
	 * isHidden is not counted.
	 */
	public static long countCriteriaFolder(long account, String criteriaStr) throws SQLException {

    	Connection conn=null;
    	try{
    		conn = ConnectionUtil.getConnection();
    	}catch(SQLException e){
			logger.warn("Connection Fail (countCriteriaFolder) : "+e.getMessage());
			throw e;
		}	

		PreparedStatement stmt = null;
		ResultSet rset=null;	
		try{
			criteriaStr = prevendSQLInjection(criteriaStr);
			String sql = "SELECT count(*) FROM userfoldertable u WHERE u.rawfoldername like ? AND u.Account = ?  AND (u.isOrigDeleted = 0 OR u.isOrigDeleted is null) AND u.isEncrypted=0 AND u.isHidden=0";
			stmt = conn.prepareStatement(sql);
			stmt.setString(1, "%"+criteriaStr+"%");
			stmt.setLong(2, account);

			rset = stmt.executeQuery();
			if(rset != null && rset.next()) {
				return rset.getLong(1);
			}else{
				return 0;
			}
		}catch(SQLException e){
			logger.warn(e.getMessage());
			e.printStackTrace();
			throw e;
		}finally{
			DBUtils.closeQuietly(conn);
		}
   }
	
	/**
	 * Returns one page of matching files as UserFileTable objects, newest first with file id
	 * breaking ties, on a caller-supplied connection it leaves open. page = -1 with pagesize = -1
	 * returns every row; otherwise page is 1-based. The list is empty, not null, when nothing
	 * matches.
	 */
	public static List searchCriteriaFile(int opt, long account, String criteriaStr, long page, long pagesize,Connection conn) throws SQLException {
	    	
		PreparedStatement stmt = null;
		ResultSet rset=null;	    	
		List results=new ArrayList();
	    	
	    try{
	    	criteriaStr = prevendSQLInjection(criteriaStr);
	    	
	    	String sql = "SELECT uf.* FROM UserFileTable uf LEFT OUTER JOIN UserFolderTable uft ON uf.parent = uft.folderid INNER JOIN FileExtensionCategory f ON uf.fileExtension = f.fileExtension WHERE f.fileTypeid = ? AND uf.rawfilename like ? AND uf.Account = ? AND uf.isDeleted=0 AND (uf.isOrigDeleted = 0 OR uf.isOrigDeleted is null) AND uf.isEncrypted=0 AND (uft.isHidden IS NULL OR uft.isHidden = 0) AND (uft.folderid IS NOT NULL OR uf.parent = 0 ) ORDER BY uf.time DESC, uf.fileid DESC"; 
	    	
	    	if(opt == 0)
	    		sql = "SELECT uf.* FROM UserFileTable uf LEFT OUTER JOIN UserFolderTable uft ON uf.parent = uft.folderid LEFT OUTER JOIN FileExtensionCategory fec ON uf.FileExtension = fec.FileExtension WHERE uf.rawfilename like ? AND uf.Account = ? AND uf.isDeleted=0 AND (uf.isOrigDeleted = 0 OR uf.isOrigDeleted is null) AND uf.isEncrypted=0 AND fec.FileTypeId IS NULL AND (uft.isHidden IS NULL OR uft.isHidden = 0) AND (uft.folderid IS NOT NULL OR uf.parent = 0 ) ORDER BY uf.time DESC, uf.fileid DESC"; //Others

	    	// A scrollable result set is requested only when paging, because absolute() below
	    	// needs one; a full listing reads forward only.
	    	if(page==-1 && pagesize==-1)
	    		stmt = conn.prepareStatement(sql);
	    	else
		    	stmt = conn.prepareStatement(sql,ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
	    	
	    	// Placeholder order follows the chosen SQL: the opt 0 query has no type id parameter.
	    	if(opt == 0)
	    	{
				stmt.setString(1, "%"+criteriaStr+"%");
				stmt.setLong(2, account);	    		
	    	}
	    	else
	    	{
	    		stmt.setInt(1, opt);
				stmt.setString(2, "%"+criteriaStr+"%");
				stmt.setLong(3, account);	    		
	    	}

	    	rset = stmt.executeQuery();
			
			if(rset != null)
			{
	    		int startPos=1;
				if(page!=-1 || pagesize!=-1)
				{
					// Moves to the last row of the previous page so the first next() lands on this
					// page's first row; e.g. page 3, pagesize 20 gives absolute(40) and reading
					// starts at row 41. Page 1 gives absolute(0), which sits before the first row.
					startPos=(int)((page-1)*pagesize);
					rset.absolute(startPos);
				}
				
				int i=0;
		       	while (rset.next()) 
		        {
					UserFileTable uft = new UserFileTable();
					uft.setAccount(rset.getLong("Account"));
					uft.setFileid(rset.getLong("FileId"));
					uft.setParent(rset.getLong("Parent"));
					uft.setDisplay(rset.getString("Display"));
					uft.setFilesize(rset.getInt("FileSize"));
					uft.setAttribute(rset.getString("Attribute"));
					uft.setTime(rset.getTimestamp("Time"));
					uft.setIsinfected(rset.getInt("IsInfected"));
					uft.setVersion(rset.getInt("Version"));
					uft.setFileextension(rset.getString("FileExtension"));
					uft.setRawfilename(rset.getString("RawFileName"));
					uft.setMimetype(rset.getString("MIMEType"));
					uft.setFilesize(rset.getLong("FileSize"));
					results.add(uft);
					
					// When paging, stops once pagesize rows have been added; i counts rows on this
					// page only.
					if(page!=-1 && pagesize!=-1)
						if(++i == (int)pagesize) break;
		        }
			}
	    }catch(SQLException e ){
			logger.warn(e.getMessage());
			e.printStackTrace();
			throw e;	
	    }finally{
			DBUtils.closeQuietly(stmt,rset);
	    }	
	    return results;
	}
	
	/**
	 * Paged search wrappers follow the count wrappers' pattern with a fixed type code, here 1.
	 * Their log tags read doCriteria...Search rather than the method name.
	 */
	public static List searchCriteriaProgFile(long account, String criteriaStr, long page, long pagesize) throws SQLException {

    	Connection conn=null;
    	try{
    		conn = ConnectionUtil.getConnection();
    	}catch(SQLException e){
			logger.warn("Connection Fail (doCriteriaProgFileSearch) : "+e.getMessage());
			throw e;
		}	
    	try{
    		return searchCriteriaFile(1,account,criteriaStr,page,pagesize,conn);
    	}finally{
    		DBUtils.closeQuietly(conn);
    	}
	}
	  
	/**
	 * Type code 2.
	 */
	public static List searchCriteriaImageFile(long account, String criteriaStr, long page, long pagesize) throws SQLException {
		  	   	
    	Connection conn=null;
    	try{
    		conn = ConnectionUtil.getConnection();
    	}catch(SQLException e){
			logger.warn("Connection Fail (doCriteriaImageFileSearch) : "+e.getMessage());
			throw e;
		}
    	try{
    		return searchCriteriaFile(2,account,criteriaStr,page,pagesize,conn);
    	}finally{
    		DBUtils.closeQuietly(conn);
    	}
	}
	
	/**
	 * Type code 3.
	 */
	public static List searchCriteriaAudioFile(long account, String criteriaStr, long page, long pagesize) throws SQLException {
	   	
    	Connection conn=null;
    	try{
    		conn = ConnectionUtil.getConnection();
    	}catch(SQLException e){
			logger.warn("Connection Fail (doCriteriaAudioFileSearch) : "+e.getMessage());
			throw e;
		}
    	try{
    		return searchCriteriaFile(3,account,criteriaStr,page,pagesize,conn);
    	}finally{
    		DBUtils.closeQuietly(conn);
    	}
	}
	  
	/**
	 * Type code 4.
	 */
	public static List searchCriteriaMovieFile(long account, String criteriaStr, long page, long pagesize) throws SQLException {
	   	 	
    	Connection conn=null;
    	try{
    		conn = ConnectionUtil.getConnection();
    	}catch(SQLException e){
			logger.warn("Connection Fail (doCriteriaMovieFileSearch) : "+e.getMessage());
			throw e;
		}
    	try{
    		return searchCriteriaFile(4,account,criteriaStr,page,pagesize,conn);
    	}finally{
    		DBUtils.closeQuietly(conn);
    	}
	}
	  
	/**
	 * Type code 5.
	 */
	public static List searchCriteriaDocFile(long account, String criteriaStr, long page, long pagesize) throws SQLException {
	   	
    	Connection conn=null;
    	try{
    		conn = ConnectionUtil.getConnection();
    	}catch(SQLException e){
			logger.warn("Connection Fail (doCriteriaDocFileSearch) : "+e.getMessage());
			throw e;
		}
    	try{
    		return searchCriteriaFile(5,account,criteriaStr,page,pagesize,conn);
    	}finally{
    		DBUtils.closeQuietly(conn);
    	}		
	}
	  
	/**
	 * Type code 6.
	 */
	public static List searchCriteriaZipFile(long account, String criteriaStr, long page, long pagesize) throws SQLException {
	   	
    	Connection conn=null;
    	try{
    		conn = ConnectionUtil.getConnection();
    	}catch(SQLException e){
			logger.warn("Connection Fail (doCriteriaZipFileSearch) : "+e.getMessage());
			throw e;
		}
    	try{
    		return searchCriteriaFile(6,account,criteriaStr,page,pagesize,conn);
    	}finally{
    		DBUtils.closeQuietly(conn);
    	}
	}
	  
	/**
	 * Type code 7.
	 */
	public static List searchCriteriaExeFile(long account, String criteriaStr, long page, long pagesize) throws SQLException {
	   	
    	Connection conn=null;
    	try{
    		conn = ConnectionUtil.getConnection();
    	}catch(SQLException e){
			logger.warn("Connection Fail (doCriteriaExeFileSearch) : "+e.getMessage());
			throw e;
		}
    	try{
    		return searchCriteriaFile(7,account,criteriaStr,page,pagesize,conn);
    	}finally{
    		DBUtils.closeQuietly(conn);
    	}
	}
	
	/**
	 * Type code 0: files whose extension has no category row.
	 */
	public static List searchCriteriaOtherFile(long account, String criteriaStr, long page, long pagesize) throws SQLException {
	   	
    	Connection conn=null;
    	try{
    		conn = ConnectionUtil.getConnection();
    	}catch(SQLException e){
			logger.warn("Connection Fail (doCriteriaOtherFileSearch) : "+e.getMessage());
			throw e;
		}
		try{
			return searchCriteriaFile(0,account,criteriaStr,page,pagesize,conn);
		}finally{
			DBUtils.closeQuietly(conn);
		}
	}
	
	/**
	 * Returns one page of matching folders as UserFolderTable objects, newest first, with the same
	 * paging rules as searchCriteriaFile. The inner finally closes the statement and result set
	 * before the outer one closes the connection.
	 */
	public static List searchCriteriaFolder(long account, String criteriaStr,long page,long pagesize) throws SQLException {
		
		Connection conn=null;
		try{
			conn = ConnectionUtil.getConnection();
		}catch(SQLException e){
			logger.warn("Connection Fail (doCriteriaFolderSearch) : "+e.getMessage());
			throw e;
		}

		try{
			PreparedStatement stmt = null;
			ResultSet rset=null;	
			List results=new ArrayList();
			
			try{
				criteriaStr = prevendSQLInjection(criteriaStr);
				String sql = "SELECT * FROM UserFolderTable u WHERE u.RawFolderName like ? AND u.Account = ?  AND (u.isOrigDeleted = 0 OR u.isOrigDeleted is null) AND isEncrypted=0 AND isHidden=0 ORDER BY Time DESC";
				
				if(pagesize==-1 && page==-1)
					stmt = conn.prepareStatement(sql);
				else
			    	stmt = conn.prepareStatement(sql,ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);

				stmt.setString(1, "%"+criteriaStr+"%");
				stmt.setLong(2, account);
		
				rset = stmt.executeQuery();
				if(rset != null)
				{
		    		int startPos=1;
					if(page!=-1 || pagesize!=-1)
					{
						// Same offset arithmetic: page 2, pagesize 10 positions on row 10, so
						// reading starts at row 11.
						startPos=(int)((page-1)*pagesize);
						rset.absolute(startPos);
					}
					
					int i=0;
			       	while (rset.next()) 
			        {
			        	UserFolderTable fo = new UserFolderTable();
				    	fo.setAccount(rset.getLong("Account"));
						// Folder ids and parents are read as strings here, while the file rows
						// read their ids as longs.
						fo.setFolderId(rset.getString("FolderId"));
						fo.setParent(rset.getString("Parent"));
				    	fo.setDisplay(rset.getString("Display"));						
				    	fo.setAttribute(rset.getString("Attribute"));
				    	fo.setIssharing(rset.getShort("IsSharing"));
				    	fo.setIsencrypted(rset.getShort("IsEncrypted"));
				    	fo.setTime(rset.getTimestamp("Time"));
				    	fo.setIsbakfolder(rset.getShort("IsBackupFolder"));
				    	fo.setIsorideleted(rset.getShort("IsOrigDeleted"));
			        	
				    	results.add(fo);
						if(page!=-1 && pagesize!=-1)
							if(++i == (int)pagesize) break;
			        }
				}
			}catch(SQLException e){
				logger.warn(e.getMessage());
				e.printStackTrace();
				throw e;
			}finally{
				DBUtils.closeQuietly(stmt,rset);
			}
			return results;
		}finally{
			DBUtils.closeQuietly(conn);
		}	
	}
	
	/**
	 * Makes user-typed wildcard characters literal for LIKE by wrapping them in brackets, e.g.
	 * "50%" becomes "50[%]". Null is returned unchanged, and the callers' concatenation then turns
	 * it into the pattern "%null%". Only one rule applies per call: + is replaced only when the
	 * string has no %.
	 */
	private static String prevendSQLInjection(String s){
		
		if(s!=null){
			if(s.indexOf("%")!=-1){
				s = s.replaceAll("%", "[%]");
			}else if(s.indexOf("+")!=-1){
				// \\+ escapes + for the regex, and in the replacement the backslash makes the next
				// + literal, giving [+].
				s = s.replaceAll("\\+", "[\\+]");
			}
		}
		return s;
	}

}
