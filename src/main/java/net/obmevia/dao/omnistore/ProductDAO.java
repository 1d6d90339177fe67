/*
 * Builds a DownloadItem for one file ID from four queries on a single connection. Those queries
 * give the main product row, its licenses, one description for the requested locale and its
 * snapshots in idx order. The display name is stored Base64-encoded and is decoded to UTF-8 text.
 * The byte size is turned into a short text such as "1.5KB". Callers either pass a connection,
 * which stays open, or use the overload that opens and closes one.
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

import net.obmevia.dao.omnistore.modal.DownloadItem;
import net.obmevia.dao.omnistore.modal.DownloadItemDesc;
import net.obmevia.dao.omnistore.modal.DownloadItemLicense;
import net.obmevia.dao.omnistore.modal.DownloadItemSnapshot;

import org.apache.log4j.Logger;

public class ProductDAO {
	private static Logger logger = Logger.getLogger(ProductDAO.class);
	/**
	 * EdlInfo and UserFileTable are inner-joined on FileId, so a file missing from either table
	 * yields no product row.
	 */
	private static String QUERYPRODUCT =
			"SELECT i.FileId,f.display,Author,Rating,AuthorUrl" +
			",f.FileSize,i.PicUrl,i.RunTime,i.LastModified" +
			",i.ResType,i.Hit,i.CreatedTime " +
			"FROM EdlInfo i, UserFileTable f " +
			"WHERE f.FileId = i.FileId AND i.FileId = ?";
	
	private static String QUERYPRODUCTLICENSE = 
			"SELECT i.FileId, l.LicenseName, l.LicenseUrl " +
			"FROM EdlInfo i, EdlLicense l " +
			"WHERE l.FileId = i.FileId AND i.FileId = ?";
	
	/**
	 * Filters on both file and locale. getProduct reads only the first matching row.
	 */
	private static String QUERYPRODUCTDESC = 
			"SELECT i.FileId, d.locale, d.shortdesc, d.longdesc " +
			"FROM EdlInfo i, EdlDesc d " +
			"WHERE d.FileId = i.FileId AND i.FileId = ? AND d.locale = ?";
	
	/**
	 * The ORDER BY idx sets the order of the snapshot list on the DownloadItem.
	 */
	private static String QUERYPRODUCTSNAPSHOT = 
			"SELECT i.FileId, s.snapshoturl, s.idx " +
			"FROM EdlInfo i, EdlSnapshot s " +
			"WHERE s.FileId = i.FileId AND i.FileId = ? " +
			"ORDER BY s.idx";
	
	/**
	 * These are binary units held as doubles, so dividing an int size by them keeps the fraction.
	 */
	private static final double KB = 1024;
	private static final double MB = KB * KB;
	private static final double GB = MB * KB;
	
	/**
	 * A failure to get a connection is logged with the method name and rethrown. Once the
	 * connection is open, it is closed whatever getProduct returns or throws.
	 */
	public static DownloadItem getProduct(long fileid, String locale) throws SQLException,UnsupportedEncodingException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
		} catch (SQLException e) {
			logger.warn("Connection Fail (getProduct) : " + e.getMessage());
			throw e;
		}
		try {
			return getProduct(fileid, locale, conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}
		
	/**
	 * The four queries run in sequence and reuse one statement and result-set pair. Each pair is
	 * closed before the next prepare, so at most one statement is open at a time. When no product
	 * row exists, di keeps its defaults, but the license, description and snapshot queries still
	 * run.
	 */
	public static DownloadItem getProduct(long fileid, String locale, Connection conn) throws SQLException,UnsupportedEncodingException {
		DownloadItem di = new DownloadItem();
		PreparedStatement stmt = null;
		ResultSet rset = null;
		ArrayList attrList = new ArrayList();
		try {
			stmt = conn.prepareStatement(QUERYPRODUCT);
			logger.debug("SQL:" + QUERYPRODUCT);
			stmt.setLong(1, fileid);
			rset = stmt.executeQuery();		
			
            if (rset.next()) {
            	di.setFileid(rset.getLong("FileId"));
                // The column is read as "Display" although the SELECT says f.display. This works
                // because JDBC column labels are matched without regard to case.
                di.setDisplay(decode(rset.getString("Display")));
                // The int is formatted by formatFileSize, so a size of 1536 becomes "1.5KB".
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
            }
   
            //get DownloadItemLicense
            DownloadItemLicense dil = new DownloadItemLicense();
            attrList = new ArrayList();
            // Closes the product query's statement and result set before the license query reuses
            // the variables.
            DBUtils.closeQuietly(stmt, rset);
            stmt = conn.prepareStatement(QUERYPRODUCTLICENSE);
            logger.debug("SQL:" + QUERYPRODUCTLICENSE);
            stmt.setLong(1, fileid);
            rset = stmt.executeQuery();
            while (rset.next()) {
                dil = new DownloadItemLicense();
                dil.setFileid(rset.getLong("FileId"));
                dil.setLicensename(rset.getString("Licensename"));
                dil.setLicenseurl(rset.getString("Licenseurl"));
                attrList.add(dil);
            }
            // Gets a list even when there are no licenses. That list is empty, not null.
            di.setLicenses(attrList);
            //get DownloadItemLicense end
            
            //get DownloadItemDesc
            DownloadItemDesc did = new DownloadItemDesc();
            DBUtils.closeQuietly(stmt, rset);
            stmt = conn.prepareStatement(QUERYPRODUCTDESC);
            logger.debug("SQL:" + QUERYPRODUCTDESC);
            stmt.setLong(1, fileid);
            stmt.setString(2, locale);
            rset = stmt.executeQuery();
            if (rset.next()) {
                did = new DownloadItemDesc();
                did.setFileid(rset.getLong("FileId"));
                did.setLocale(rset.getString("Locale"));
                did.setLongdesc(rset.getString("Longdesc"));
                did.setShortdesc(rset.getString("Shortdesc"));
            }
            // When no description exists for the locale, an empty DownloadItemDesc is set rather
            // than null.
            di.setDesc(did);
            //get DownloadItemDesc end
            
            //get DownloadItemSnapshot
            DownloadItemSnapshot dis = new DownloadItemSnapshot();
            attrList = new ArrayList();
            DBUtils.closeQuietly(stmt, rset);
            stmt = conn.prepareStatement(QUERYPRODUCTSNAPSHOT);
            logger.debug("SQL:" + QUERYPRODUCTSNAPSHOT);
            stmt.setLong(1, fileid);
            rset = stmt.executeQuery();
            while (rset.next()) {
                dis = new DownloadItemSnapshot();
                dis.setFileid(rset.getLong("FileId"));
                dis.setIdx(rset.getInt("Idx"));
                dis.setSnapshoturl(rset.getString("Snapshoturl"));
                attrList.add(dis);
            }
            di.setSnapshots(attrList);
            //get DownloadItemSnapshot end
            
		} catch(SQLException e) {
			logger.warn("Fetch getProduct Fail : " + e.getMessage());
			throw e;
		}catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			throw e;
		} finally {
			// Closes whichever statement and result set were open last, including when an earlier
			// query failed.
			DBUtils.closeQuietly(stmt, rset);
		}
		return di;
	}

    /**
     * Picks the largest unit the size reaches, then formats with "#.#": one decimal at most, and a
     * trailing zero is dropped. For example, 1536 is at least KB but below MB, and 1536/1024 = 1.5
     * gives "1.5KB". 1048576 gives "1MB". 500 stays "500Bytes", with no scaling.
     */
    private static String formatFileSize(int filesize) {
    	
    	DecimalFormat formatter = new DecimalFormat("#.#");
    	String formattedString;
    	
    	if(filesize >= GB) {
    		formattedString = formatter.format(filesize / GB) + "GB";
    	} else if(filesize >= MB) {
    		formattedString = formatter.format(filesize / MB) + "MB";
    	} else if(filesize >= KB) {
    		formattedString = formatter.format(filesize / KB) + "KB";
    	} else {
    		formattedString = filesize + "Bytes";
    	}
		return formattedString;
	}


	/**
	 * Decodes Base64 and reads the bytes as UTF-8. It then swaps each ASCII apostrophe for a
	 * typographic right quote, so "it's" becomes "it’s". An ArrayIndexOutOfBoundsException from
	 * decoding is printed and yields an empty string.
	 */
	private static String decode(String str) throws UnsupportedEncodingException {
    	String s;
    	try {
    		s = new String(Base64.decodeFast(str),"UTF8");
    		s = s.replace("'", "’");
    	}catch (ArrayIndexOutOfBoundsException e) {
    		e.printStackTrace();
    		s = "";
    	}
    	return s;
    }
	
}
