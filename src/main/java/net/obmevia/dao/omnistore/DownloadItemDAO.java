/*
 * Reads download item listings from EdlInfo joined with UserFileTable and turns each row into a
 * DownloadItem. Each listing has a pair of methods: one gets its own connection from
 * ConnectionUtil and always closes it, then hands off to an overload that takes a caller's
 * connection and closes only its own statement and result set. Display names are stored
 * Base64-encoded UTF-8 and pass through decode, and byte sizes become text through formatFileSize.
 * The paged listing also loads license rows and a description in the requested locale for every
 * item on the page, issuing two extra queries per item.
 */
package net.obmevia.dao.omnistore;

import com.zallenor.utils.DBUtils;
import com.zallenor.utils.codec.Base64;

import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import net.obmevia.dao.omnistore.modal.DownloadItem;
import net.obmevia.dao.omnistore.modal.DownloadItemDesc;
import net.obmevia.dao.omnistore.modal.DownloadItemLicense;

import org.apache.log4j.Logger;

public class DownloadItemDAO {
	private static Logger logger = Logger.getLogger(DownloadItemDAO.class); 

	/*
	 * The SQL statements for querying download items
	 */
	private static String QUERYPROMOTEDDOWNLOADITEM =
		"SELECT TOP 3 i.FileId,f.display,Author,Rating,AuthorUrl,f.FileSize,i.PicUrl,i.RunTime "+
		"FROM EdlInfo i, EdlPromoteGoods p, UserFileTable f "+
		"WHERE i.ResType BETWEEN ? AND ? AND f.FileId = i.FileId AND i.FileId = p.FileId ORDER BY p.idx";
	/**
	 * Up to ten items in the bound ResType range, most-hit first.
	 */
	private static String QUERYHOTDOWNLOADITEM =
		"SELECT TOP 10 i.FileId,f.display,i.hit,i.RunTime "+
		"FROM EdlInfo i, UserFileTable f "+
		"WHERE i.ResType BETWEEN ? AND ? AND f.FileId = i.FileId ORDER BY i.hit DESC";	
	/**
	 * Up to ten items in the bound ResType range, newest CreatedTime first.
	 */
	private static String QUERYRECENTDOWNLOADITEM =
		"SELECT TOP 10 i.FileId,f.display,i.CreatedTime,i.RunTime "+
		"FROM EdlInfo i, UserFileTable f "+
		"WHERE i.ResType BETWEEN ? AND ? AND f.FileId = i.FileId ORDER BY i.CreatedTime DESC";		
	/**
	 * Up to three items with ResType fixed at 22000, most-hit first. It takes no parameters.
	 */
	private static String QUERYHOTCLIPITEM =
		"SELECT TOP 3 i.FileId,f.display,Author,Rating,AuthorUrl,f.FileSize,i.ResType,i.PicUrl,i.hit,i.RunTime "+
		"FROM EdlInfo i, UserFileTable f "+
			"WHERE i.ResType = 22000 AND f.FileId = i.FileId ORDER BY i.hit DESC";
	/**
	 * Same shape as the clip query, but with ResType fixed at 21000.
	 */
	private static String QUERYHOTMUSICITEM =
		"SELECT TOP 3 i.FileId,f.display,Author,Rating,AuthorUrl,f.FileSize,i.ResType,i.PicUrl,i.hit,i.RunTime "+
		"FROM EdlInfo i, UserFileTable f "+
			"WHERE i.ResType = 21000 AND f.FileId = i.FileId ORDER BY i.hit DESC";		
	private static String QUERYPAGEDITEMBYTYPE =
		"SELECT TOP ? i.FileId,f.display,Author,Rating,AuthorUrl,f.FileSize,i.PicUrl,i.RunTime,i.LastModified,i.ResType,i.Hit,i.CreatedTime "+
		"FROM EdlInfo i, UserFileTable f "+
		"WHERE (i.fileid NOT IN ( SELECT TOP (?*(?-1)) i.fileid " +
			   							"FROM EdlInfo i, UserFileTable f "+
			   							"WHERE f.FileId = i.FileId AND i.ResType=?)) AND f.FileId = i.FileId AND i.ResType=?";
	/**
	 * Joins license rows for one FileId. One item can have several license rows.
	 */
	private static String QUERYLICENSEPAGEDITEMBYTYPE =
		"SELECT i.FileId, l.LicenseName, l.LicenseUrl "+
		"FROM EdlInfo i, EdlLicense l "+
		"WHERE l.FileId = i.FileId AND i.FileId = ?";
	/**
	 * Joins the description of one FileId in one locale.
	 */
	private static String QUERYDESCPAGEDITEMBYTYPE =
		"SELECT i.FileId, d.locale, d.shortdesc, d.longdesc "+
		"FROM EdlInfo i, EdlDesc d "+
		"WHERE d.FileId = i.FileId AND i.FileId = ? AND d.locale = ?";		
	
	/**
	 * Binary units held as doubles, so dividing an int size by them keeps the fraction.
	 */
	private static final double KB = 1024.0;
	private static final double MB = 1024.0 * 1024.0;
	private static final double GB = 1024.0 * 1024.0 * 1024.0;
	
	/*
	 * Get Promoted DownloadItem
	 */
	public static List getPromotedDownloadItem(int option) throws SQLException, UnsupportedEncodingException{
		// A failure to get a connection is logged with the method name and rethrown. Once a
		// connection is obtained, the finally block closes it whether the delegate returns or
		// throws.
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
		}catch(SQLException e){
			logger.warn("Connection Fail (getPromotedDownloadItem) : " + e.getMessage());
			throw e;
		}
		try {
			return getPromotedDownloadItem(option,conn);
		}finally{
			DBUtils.closeQuietly(conn);		
		}
	}
	
	/**
	 * Option 0 binds ResType 0 to 20000 and option 1 binds 19999 to 29999. At most three rows come
	 * back, in EdlPromoteGoods idx order.
	 */
	public static List getPromotedDownloadItem(int option, Connection conn) throws SQLException,UnsupportedEncodingException{

		DownloadItem di = null;
		PreparedStatement stmt = null;
		ResultSet rset = null;
		ArrayList itemlist = new ArrayList();
		try {
			stmt = conn.prepareStatement(QUERYPROMOTEDDOWNLOADITEM);
			logger.debug("SQL:" + QUERYPROMOTEDDOWNLOADITEM);	
		
			// BETWEEN is inclusive at both ends, so ResType 19999 or 20000 matches under both
			// options.
			switch (option) {
				case 0: {
					stmt.setInt(1, 0);
					stmt.setInt(2, 20000);
					break;
				}
				case 1: {
					stmt.setInt(1, 19999);
					stmt.setInt(2, 29999);
					break;
				}
				default: {
					break;
				}
			}
			rset = stmt.executeQuery();
	       
			while ( rset.next()) {
				di = new DownloadItem();
				di.setFileid(rset.getLong("FileId"));
				// Columns are read as Display and Runtime although the SQL selects display and
				// RunTime. This works because JDBC matches column labels case-insensitively.
				di.setDisplay(decode(rset.getString("Display")));
				di.setAuthor(rset.getString("Author"));
				di.setRating(rset.getInt("Rating"));
				di.setAuthorurl(rset.getString("AuthorUrl"));
				// FileSize is read as an int and turned into text. For example, 1536 bytes becomes
				// "1.5KB".
				di.setFilesize(formatFileSize(rset.getInt("FileSize")));
				di.setPicurl(rset.getString("PicUrl"));
				di.setRuntime(rset.getString("Runtime"));
				itemlist.add(di);
				logger.debug("Fetch Promoted DownloadItem OK");
			}
			return itemlist;
	    	} catch (SQLException e) {
	            logger.warn("Fetch Promoted DownloadItem Fail : " + e.getMessage());
	            throw e;
	        } catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				throw e;
			} finally{
			// Only the statement and result set are closed here, because the connection belongs to
			// the caller.
			DBUtils.closeQuietly(stmt, rset);
		}
		
	}
	
	/*
	 * Get Hot DownloadItem
	 */
	public static List getHotDownloadItem(int option) throws SQLException, UnsupportedEncodingException{
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
		}catch(SQLException e){
			logger.warn("Connection Fail (getHotDownloadItem) : " + e.getMessage());
			throw e;
		}
		try {
			return getHotDownloadItem(option,conn);
		}finally{
			DBUtils.closeQuietly(conn);		
		}
	}
	
	/**
	 * Uses the same option-to-range binding as the promoted query. Each item gets only its id,
	 * decoded name, hit count and run time.
	 */
	public static List getHotDownloadItem(int option, Connection conn) throws SQLException, UnsupportedEncodingException{

		DownloadItem di = null;
		PreparedStatement stmt = null;
		ResultSet rset = null;
		ArrayList itemlist = new ArrayList();
		try {
			stmt = conn.prepareStatement(QUERYHOTDOWNLOADITEM);
			logger.debug("SQL:" + QUERYHOTDOWNLOADITEM);	
		
			switch (option) {
				case 0: {
					stmt.setInt(1, 0);
					stmt.setInt(2, 20000);
					break;
				}
				case 1: {
					stmt.setInt(1, 19999);
					stmt.setInt(2, 29999);
					break;
				}
				default: {
					break;
				}
			}
			rset = stmt.executeQuery();
	       
			while ( rset.next()) {
				di = new DownloadItem();
				di.setFileid(rset.getLong("FileId"));
				di.setDisplay(decode(rset.getString("Display")));
				di.setHit(rset.getInt("Hit"));
				di.setRuntime(rset.getString("Runtime"));
				itemlist.add(di);
				logger.debug("Fetch Hot DownloadItem OK");
			}
			return itemlist;
	    	} catch (SQLException e) {
	            logger.warn("Fetch Hot DownloadItem Fail : " + e.getMessage());
	            throw e;
	        } catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				throw e;
			} finally{
			DBUtils.closeQuietly(stmt, rset);
		}
		
	}
	
	/*
	 * Get Recent DownloadItem
	 */
	public static List getRecentDownloadItem(int option) throws SQLException, UnsupportedEncodingException{
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
		}catch(SQLException e){
			logger.warn("Connection Fail (getRecentDownloadItem) : " + e.getMessage());
			throw e;
		}
		try {
			return getRecentDownloadItem(option,conn);
		}finally{
			DBUtils.closeQuietly(conn);		
		}
	}
	
	/**
	 * Uses the same option-to-range binding, and fills the creation timestamp instead of hits.
	 */
	public static List getRecentDownloadItem(int option, Connection conn) throws SQLException,UnsupportedEncodingException{

		DownloadItem di = null;
		PreparedStatement stmt = null;
		ResultSet rset = null;
		ArrayList itemlist = new ArrayList();
		try {
			stmt = conn.prepareStatement(QUERYRECENTDOWNLOADITEM);
			logger.debug("SQL:" + QUERYRECENTDOWNLOADITEM);	
		
			switch (option) {
				case 0: {
					stmt.setInt(1, 0);
					stmt.setInt(2, 20000);
					break;
				}
				case 1: {
					stmt.setInt(1, 19999);
					stmt.setInt(2, 29999);
					break;
				}
				default: {
					break;
				}
			}
			rset = stmt.executeQuery();
    
			while ( rset.next()) {
				di = new DownloadItem();
				di.setFileid(rset.getLong("FileId"));
				di.setDisplay(decode(rset.getString("Display")));
				di.setCreatedtime(rset.getTimestamp("CreatedTime"));
				di.setRuntime(rset.getString("Runtime"));
				itemlist.add(di);
				logger.debug("Fetch Recent DownloadItem OK");
			}
			return itemlist;
	    	} catch (SQLException e) {
	            logger.warn("Fetch Recent DownloadItem Fail : " + e.getMessage());
	            throw e;
	        } catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				throw e;
			} finally{
			DBUtils.closeQuietly(stmt, rset);
		}
		
	}
	
	/*
	 * Get Hot Clip(影片)
	 */	
	public static List getHotClipItem() throws SQLException, UnsupportedEncodingException{
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
		}catch(SQLException e){
			logger.warn("Connection Fail (getHotClipItem) : " + e.getMessage());
			throw e;
		}
		try {
			return getHotClipItem(conn);
		}finally{
			DBUtils.closeQuietly(conn);		
		}
	}
	
	
	/**
	 * Has no option: the ResType filter is fixed in QUERYHOTCLIPITEM. Author, rating, size and
	 * picture fields are filled as in the promoted listing.
	 */
	public static List getHotClipItem(Connection conn) throws SQLException, UnsupportedEncodingException{

		DownloadItem di = null;
		PreparedStatement stmt = null;
		ResultSet rset = null;
		ArrayList itemlist = new ArrayList();
		try {
			stmt = conn.prepareStatement(QUERYHOTCLIPITEM);
			logger.debug("SQL:" + QUERYHOTCLIPITEM);	
		
			rset = stmt.executeQuery();
    
			while ( rset.next()) {
				di = new DownloadItem();
				di.setFileid(rset.getLong("FileId"));
				di.setDisplay(decode(rset.getString("Display")));
				di.setAuthor(rset.getString("Author"));
				di.setRating(rset.getInt("Rating"));
				di.setAuthorurl(rset.getString("AuthorUrl"));
				di.setFilesize(formatFileSize(rset.getInt("FileSize")));
				di.setPicurl(rset.getString("PicUrl"));
				di.setRuntime(rset.getString("Runtime"));
				itemlist.add(di);
				logger.debug("Fetch Hot Clip OK");
			}
			return itemlist;
	    	} catch (SQLException e) {
	            logger.warn("Fetch Hot Clip Fail : " + e.getMessage());
	            throw e;
	        } catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				throw e;
			} finally{
			DBUtils.closeQuietly(stmt, rset);
		}
		
	}

	/*
	 * Get Hot Music
	 */	
	public static List getHotMusicItem() throws SQLException, UnsupportedEncodingException{
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
		}catch(SQLException e){
			logger.warn("Connection Fail (getHotClipItem) : " + e.getMessage());
			throw e;
		}
		try {
			return getHotMusicItem(conn);
		}finally{
			DBUtils.closeQuietly(conn);		
		}
	}
	
	
	/**
	 * Works exactly like getHotClipItem, except that it runs the query fixed to ResType 21000.
	 */
	public static List getHotMusicItem(Connection conn) throws SQLException, UnsupportedEncodingException{

		DownloadItem di = null;
		PreparedStatement stmt = null;
		ResultSet rset = null;
		ArrayList itemlist = new ArrayList();
		try {
			stmt = conn.prepareStatement(QUERYHOTMUSICITEM);
			logger.debug("SQL:" + QUERYHOTMUSICITEM);	
		
			rset = stmt.executeQuery();
    
			while ( rset.next()) {
				di = new DownloadItem();
				di.setFileid(rset.getLong("FileId"));
				di.setDisplay(decode(rset.getString("Display")));
				di.setAuthor(rset.getString("Author"));
				di.setRating(rset.getInt("Rating"));
				di.setAuthorurl(rset.getString("AuthorUrl"));
				di.setFilesize(formatFileSize(rset.getInt("FileSize")));
				di.setPicurl(rset.getString("PicUrl"));
				di.setRuntime(rset.getString("Runtime"));
				itemlist.add(di);
				logger.debug("Fetch Hot Clip OK");
			}
			return itemlist;
	    	} catch (SQLException e) {
	            logger.warn("Fetch Hot Clip Fail : " + e.getMessage());
	            throw e;
	        } catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				throw e;
			} finally{
			DBUtils.closeQuietly(stmt, rset);
		}
		
	}
	
	/*
	 * Get Paged DownloadItem
	 */
	public static List getPagedItemByType(int pagesize, int page, String type, String locale) throws SQLException, UnsupportedEncodingException{
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
		}catch(SQLException e){
			logger.warn("Connection Fail (getPagedItemByType) : " + e.getMessage());
			throw e;
		}
		try {
			return getPagedItemByType(pagesize, page, type, locale ,conn);
		}finally{
			DBUtils.closeQuietly(conn);		
		}
	}
	
	/**
	 * Pages are 1-based. The subquery picks the first pagesize*(page-1) FileIds of the type in
	 * FileId order, and the outer query takes the next pagesize ids not among them. For pagesize
	 * 10 and page 3, the first 20 ids are skipped and the 21st to 30th are returned. For page 1
	 * the subquery is TOP (0), so nothing is skipped. The ordering in both queries must match, or
	 * pages could overlap or leave gaps.
	 */
	public static List getPagedItemByType(int pagesize, int page, String type, String locale, Connection conn) throws SQLException, UnsupportedEncodingException{

		DownloadItem di = null;
		PreparedStatement stmt = null;
		ResultSet rset = null;
		ArrayList itemlist = new ArrayList();
		try {
			// pagesize and page are written into the SQL text as ints. Only the type string is a
			// bound parameter.
			String sqlstr = 	"SELECT TOP "+ pagesize + " i.FileId,f.display,Author,Rating,AuthorUrl,f.FileSize,i.PicUrl,i.RunTime,i.LastModified,i.ResType,i.Hit,i.CreatedTime "+
							   "FROM EdlInfo i, UserFileTable f "+
							   "WHERE (i.fileid NOT IN ( SELECT TOP ("+pagesize+"*("+page+"-1)) i.fileid " +
							   							"FROM EdlInfo i, UserFileTable f "+
							   							"WHERE f.FileId = i.FileId AND i.ResType=? ORDER BY i.FileId)) AND f.FileId = i.FileId AND i.ResType=? ORDER BY i.FileId";
			stmt = conn.prepareStatement(sqlstr);
			// The same type is bound to the inner and the outer ResType filter, so both select
			// from the same set.
			stmt.setString(1, type);
			stmt.setString(2, type);
			logger.debug("SQL:"+QUERYPAGEDITEMBYTYPE);
			rset = stmt.executeQuery();
    
			while ( rset.next()) {
				di = new DownloadItem();
				di.setFileid(rset.getLong("FileId"));
				di.setDisplay(decode(rset.getString("Display")));
				di.setFilesize(formatFileSize(rset.getInt("FileSize")));
				di.setAuthor(rset.getString("Author"));
				di.setAuthorurl(rset.getString("AuthorUrl"));
				di.setRestype(rset.getString("ResType"));
				di.setRuntime(rset.getString("Runtime"));
				di.setLastmodified(rset.getTimestamp("LastModified"));
				di.setHit(rset.getInt("Hit"));
				di.setCreatedtime(rset.getTimestamp("CreatedTime"));
				di.setRating(rset.getInt("Rating"));
				di.setPicurl(rset.getString("PicUrl"));
				itemlist.add(di);
				logger.debug("Fetch PagedItemByType OK");
			}
			
			// Runs after the page's rows have been fully read. For each item it runs the license
			// query and then the description query, so one page costs 1 + 2 × pagesize queries.
			for(int i=0;i<itemlist.size();i++){
					di = (DownloadItem) itemlist.get(i);
				
				DownloadItemLicense dil = new DownloadItemLicense();
				ArrayList attrList = new ArrayList();
				// On the first pass this closes the page query's statement and result set; on
				// later passes it closes the previous item's description query. This is needed
				// because stmt and rset are reused for every query.
				DBUtils.closeQuietly(stmt, rset);
				stmt = conn.prepareStatement(QUERYLICENSEPAGEDITEMBYTYPE);
				logger.debug("SQL:" + QUERYLICENSEPAGEDITEMBYTYPE);
				stmt.setLong(1, di.getFileid());
				rset = stmt.executeQuery();
				// Collects every license row. An item with no licenses gets an empty list, not
				// null.
				while (rset.next()) {
					dil = new DownloadItemLicense();
					dil.setFileid(rset.getLong("FileId"));
					dil.setLicensename(rset.getString("Licensename"));
					dil.setLicenseurl(rset.getString("Licenseurl"));
					attrList.add(dil);
				}
				di.setLicenses(attrList);
				
				// The default is an empty DownloadItemDesc, so an item with no description in the
				// requested locale gets an empty object rather than null.
				DownloadItemDesc did = new DownloadItemDesc();
				DBUtils.closeQuietly(stmt, rset);
				stmt = conn.prepareStatement(QUERYDESCPAGEDITEMBYTYPE);
				logger.debug("SQL:" + QUERYDESCPAGEDITEMBYTYPE);
				stmt.setLong(1, di.getFileid());
				stmt.setString(2, locale);
				rset = stmt.executeQuery();
				// Only the first matching description row is used.
				if (rset.next()) {
					did = new DownloadItemDesc();
					did.setFileid(rset.getLong("FileId"));
					did.setLocale(rset.getString("Locale"));
					did.setLongdesc(rset.getString("Longdesc"));
					did.setShortdesc(rset.getString("Shortdesc"));
				}
				di.setDesc(did);
				
				
			}
			
			return itemlist;
	    	} catch (SQLException e) {
	            logger.warn("Fetch PagedItemByType Fail : " + e.getMessage());
	            throw e;
	        } catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				throw e;
			} finally{
			// Closes whichever statement and result set were opened last, normally the final
			// item's description query.
			DBUtils.closeQuietly(stmt, rset);
		}
		
	}
	
	/*
	 *  Utility Function
	 */
	
	private static String formatFileSize(int filesize){
		// Picks the largest unit the size reaches and formats it with at most one decimal. "#.#"
		// drops a trailing zero, so 2097152 gives "2MB", 1587 gives "1.5KB" (1587/1024 ≈ 1.55),
		// and 500 gives "500Bytes". Because the input is an int, sizes stop at about 2GB.
		String formattedString;
		DecimalFormat formatter = new DecimalFormat("#.#");
		if( filesize >= GB){
			formattedString = formatter.format(filesize / GB) + "GB";
		}
        else if( filesize >= MB){
            formattedString =  formatter.format(filesize /  MB) + "MB";
		}
        else if ( filesize >= KB){
            formattedString =   formatter.format(filesize /KB) + "KB";
        }
        else {
            formattedString =  filesize + "Bytes";
        }
		return formattedString;
	}
	
	/**
	 * Base64-decodes the stored value and reads the bytes as UTF-8. If the decoder throws
	 * ArrayIndexOutOfBoundsException, the trace is printed and an empty string is returned instead
	 * of failing the whole listing.
	 */
	private static String decode(String encoded) throws UnsupportedEncodingException{
		try{
		String s = new String(Base64.decodeFast(encoded), "UTF8");
		// Every ASCII apostrophe is replaced with the typographic right single quote ’, so the
		// returned names contain no ' characters.
		s = s.replace("'", "’");
		return s;
		}catch(ArrayIndexOutOfBoundsException e){
			e.printStackTrace();
			return "";
		}
	}

}
