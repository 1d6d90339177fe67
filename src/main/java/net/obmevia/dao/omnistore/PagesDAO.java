/*
 * Serves paged listings of downloadable items of one resource type, joining EdlInfo with
 * UserFileTable. getTotalCounts counts the matching items, getPageCounts rounds that count up to
 * whole pages, and getPageInterval picks the page numbers to show in navigation.
 * getPagedItemByType fetches one page of items, then runs two more queries per item on the same
 * connection to attach its licenses and its description in the requested locale. The forms that
 * take a Connection leave it open for the caller to close.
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

public class PagesDAO {
    private static Logger logger = Logger.getLogger(PagesDAO.class);
    
    private static String QUERYITEMCOUNTS="SELECT count(i.fileid) FROM EdlInfo i, UserFileTable f WHERE f.FileId = i.FileId AND i.ResType=?";
    
    /**
     * Used only in the debug log below; the statement actually run is built in getPagedItemByType
     * with pagesize and page written into the text and with ORDER BY i.FileId added.
     */
    private static String QUERYPAGEDITEMBYTYPE="SELECT TOP ? i.FileId,f.display,Author,Rating,AuthorUrl,f.FileSize,i.PicUrl,i.RunTime,i.LastModified,i.ResType,i.Hit,i.CreatedTime " +
    "FROM EdlInfo i, UserFileTable f WHERE (i.fileid NOT IN ( SELECT TOP (?*(?-1)) i.fileid FROM EdlInfo i, UserFileTable f WHERE f.FileId = i.FileId AND i.ResType=?)) AND f.FileId = i.FileId AND i.ResType=?";
    private static String QUERYLICENSEPAGEDITEMBYTYPE="SELECT i.FileId, l.LicenseName, l.LicenseUrl FROM EdlInfo i, EdlLicense l WHERE l.FileId = i.FileId AND i.FileId = ?";
    private static String QUERYDESCPAGEDITEMBYTYPE="SELECT i.FileId, d.locale, d.shortdesc, d.longdesc FROM EdlInfo i, EdlDesc d WHERE d.FileId = i.FileId AND i.FileId = ? AND d.locale = ?";
    
    /**
     * Binary units, so 1 KB is 1024 bytes; the values are doubles so the divisions in
     * formatFileSize keep a fraction.
     */
    private static final double KB = 1024;
    private static final double MB = 1024 * KB;
    private static final double GB = 1024 * MB;
    
    public PagesDAO() {}
    
    public static int getTotalCounts(String type) throws SQLException {
        Connection conn = null;
        try {
            // A failure to connect is logged here and rethrown before any query runs; query errors
            // are logged in the Connection form.
            conn = ConnectionUtil.getConnection();
        } catch (SQLException e) {
            logger.warn("Connection Fail (getTotalCounts) : " + e.getMessage());
            throw e;
        } 
        try {
            return getTotalCounts(type,conn);
        } finally {
        	DBUtils.closeQuietly(conn);
        }
    }
    
    public static int getTotalCounts(String type,Connection conn) throws SQLException {
        PreparedStatement stmt = null;
        ResultSet rset = null;
        // Remains -1 only if the query returns no row.
        int count = -1;
        try {
            stmt = conn.prepareStatement(QUERYITEMCOUNTS);
            logger.debug("SQL:"+QUERYITEMCOUNTS);
            stmt.setString(1, type);
            rset = stmt.executeQuery();
            while (rset.next()) {
               // If more than one row came back, the last one would win.
               count = rset.getInt(1);
            }
        } catch (SQLException e) {
            logger.warn("Fetch PagedItemByType Fail : " + e.getMessage());
            throw e;
        } finally {
            DBUtils.closeQuietly(stmt, rset);
        }
        return count;    
    }
    
    /**
     * Rounds up, so 25 items at pagesize 10 gives 25 % 10 = 5, then 2 + 1 = 3 pages, while 20
     * items gives exactly 2. A pagesize of 0 throws ArithmeticException.
     */
    public static int getPageCounts(int pagesize, String type) throws SQLException {
        int totalcounts = getTotalCounts(type);
        int count = -1;
        if (totalcounts % pagesize == 0) {
           count = totalcounts / pagesize;            
        }
        else {
           count = totalcounts / pagesize + 1; 
        }    
        return count;
    }
    
    /**
     * Returns the consecutive page numbers for navigation, with the current page near the middle
     * where possible. For example, page 12 of 20 gives 8 to 17, and page 3 of 20 gives 1 to 10.
     */
    public static int[] getPageInterval(int page, int pagesize, String type) throws SQLException {
        int pagecounts = getPageCounts(pagesize, type);
        int[] pageInterval = null;   
        int start = -1;
        int end = -1;
        // Pages 1 to 4 all start the window at 1; from page 5 on, the window starts at page - 4.
        if (page - 5 < 0) {
            start  = 1;
        } else {
            start = page - 5 + 1;
        }
        // Near the end, the window is pulled back from the last page. For page 18 of 20, start 14
        // plus 9 exceeds 20, so end becomes 20 and start becomes 10, which gives 11 entries. With
        // 10 or fewer pages, start becomes 1.
        if (start + 9 > pagecounts) {
            end = pagecounts;
            if (pagecounts - 10 > 0) {
                start = pagecounts - 10;
            } else {
                start = 1;
            }
        } else {
            end = start + 9;
        }    
        // With 0 pages, end is 0 and start is 1, so the array is empty.
        pageInterval = new int[end - start + 1];
        int j = 0;
        for (int i = start;i <= end; i++){
            pageInterval[j] = i;
            j++;
        }
        return pageInterval;
    }
    
    public static List getPagedItemByType(int pagesize,int page, String type,String locale) 
    throws SQLException, UnsupportedEncodingException {
        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
        } catch(SQLException e) {
            logger.warn("Connection Fail (getPagedItemByType) : " + e.getMessage());
            throw e;
        }
        try {
            return getPagedItemByType(pagesize,page, type,locale,conn);
        } finally {
        	DBUtils.closeQuietly(conn);
        }
    }
    
    public static List getPagedItemByType(int pagesize, int page, String type,String locale,Connection conn)
            throws SQLException, UnsupportedEncodingException {
        DownloadItem di = null;
        PreparedStatement stmt = null;
        ResultSet rset = null;
        ArrayList itemlist = new ArrayList();
        // Pages by skipping the first pagesize*(page-1) FileIds in FileId order, then taking the
        // next pagesize. For example, pagesize 10 at page 3 skips 20 ids and returns ids 21 to 30,
        // while page 1 skips none.
        try {
          // TOP counts are built from ints; the resource type is bound as a parameter
          stmt = conn.prepareStatement("SELECT TOP " + pagesize+ " i.FileId,f.display,Author,Rating,AuthorUrl,f.FileSize,i.PicUrl,i.RunTime,i.LastModified,i.ResType,i.Hit,i.CreatedTime " +
              "FROM EdlInfo i, UserFileTable f WHERE (i.fileid NOT IN ( SELECT TOP (" + pagesize + "*(" + page+ "-1)) i.fileid FROM EdlInfo i, UserFileTable f WHERE f.FileId = i.FileId AND i.ResType=? ORDER BY i.FileId)) AND f.FileId = i.FileId AND i.ResType=? ORDER BY i.FileId");
            
            logger.debug("SQL:"+QUERYPAGEDITEMBYTYPE);
            // Both placeholders take the same type: the first is in the skip subquery and the
            // second is in the outer filter.
            stmt.setString(1, type);
            stmt.setString(2, type);
            rset = stmt.executeQuery();
            while (rset.next()) {
                di = new DownloadItem();
                di.setFileid(rset.getLong("FileId"));
                // The Display column is stored Base64-encoded; decode turns it back into text.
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
            // Runs only after the page query is fully read, and adds two queries per item, for
            // example 20 extra queries for a page of 10 items.
            for (int i = 0; i < itemlist.size(); i++) {
               di = (DownloadItem) itemlist.get(i);
               DownloadItemLicense dil = new DownloadItemLicense();
               ArrayList attrList = new ArrayList();
               // Only one statement and one result set variable are reused, so the previous pair
               // is closed before each new query. The finally block closes the last pair.
               DBUtils.closeQuietly(stmt, rset);
               stmt = conn.prepareStatement(QUERYLICENSEPAGEDITEMBYTYPE);
               logger.debug("SQL:" + QUERYLICENSEPAGEDITEMBYTYPE);
               stmt.setLong(1, di.getFileid());
               rset = stmt.executeQuery();
               while (rset.next()) {
                  dil = new DownloadItemLicense();
                  dil.setFileid(rset.getLong("FileId"));
                  dil.setLicensename(rset.getString("Licensename"));
                  dil.setLicenseurl(rset.getString("Licenseurl"));
                  attrList.add(dil);
               }  
               // When an item has no licenses, it gets an empty list rather than null.
               di.setLicenses(attrList);
               
               // Stays as an empty description when no row exists for this locale, so setDesc
               // never receives null.
               DownloadItemDesc did = new DownloadItemDesc();
               DBUtils.closeQuietly(stmt, rset);
               stmt = conn.prepareStatement(QUERYDESCPAGEDITEMBYTYPE);
               logger.debug("SQL:" + QUERYDESCPAGEDITEMBYTYPE);
               stmt.setLong(1, di.getFileid());
               stmt.setString(2, locale);
               rset = stmt.executeQuery();
               // Only the first description row for the item and locale is used.
               if (rset.next()) {
                   did = new DownloadItemDesc();
                   did.setFileid(rset.getLong("FileId"));
                   did.setLocale(rset.getString("Locale"));
                   did.setLongdesc(rset.getString("Longdesc"));
                   did.setShortdesc(rset.getString("Shortdesc"));
              }
               di.setDesc(did);
               
            }
        } catch (SQLException e) {
            logger.warn("Fetch PagedItemByType Fail : " + e.getMessage());
            throw e;
        } catch (UnsupportedEncodingException e) {
           e.printStackTrace();
           throw e;
        } finally {
            DBUtils.closeQuietly(stmt, rset);
        }
        return itemlist;
    }
    
    /**
     * Picks the largest unit the size reaches and keeps at most one decimal place. For example,
     * 1536 becomes 1.5 and so "1.5KB", 1048576 becomes "1MB", and 500 becomes "500Bytes" with no
     * space.
     */
    private static String formatFileSize(int filesize) {
        DecimalFormat formatter = new DecimalFormat("#.#");
        String formattedString;
        if (filesize >= GB) {
            formattedString = formatter.format(filesize / GB) + "GB";
        } else if (filesize >= MB) {
            formattedString = formatter.format(filesize / MB) + "MB";
        } else if (filesize >= KB) {
            formattedString = formatter.format(filesize / KB) + "KB";
        } else {
            formattedString = filesize + "Bytes";
        }
        return formattedString;
    }
    
    /**
     * Decodes the Base64 text to UTF-8 and replaces ASCII apostrophes with the right single
     * quotation mark U+2019.
     */
    private static String decode(String str) throws UnsupportedEncodingException {
        try {         
        	String s = new String(Base64.decodeFast(str),"UTF8");
            s = s.replace("\'", "\u2019");
            return s;
        } catch (ArrayIndexOutOfBoundsException e){
            e.printStackTrace();
            return "";
        }
    }
}
