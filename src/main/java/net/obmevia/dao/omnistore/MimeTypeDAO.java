/*
 * Maps file extensions to the MIME type names stored in MimeTypeTable. cacheAll loads every row
 * into a new map keyed by lowercased extension, then replaces the static map. getTypeNameFromCache
 * reads that map once it has entries, and until then it queries the table on each call. Cache
 * lookups do not lowercase their argument, so "PDF" misses a cached key while "pdf" matches it.
 */
package net.obmevia.dao.omnistore;

import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class MimeTypeDAO {
  private static Logger log = Logger.getLogger(MimeTypeDAO.class);
	private static MimeTypeDAO _mimetype = new MimeTypeDAO();
	private static Map<String, String> mimeTypeSet = new HashMap<String, String>();
	
	private static final String GET_MIMETYPE_ALL="SELECT * FROM MimeTypeTable ORDER BY FileExt";
	
	private static final String GET_MIMETYPE_BY_FILEEXT="SELECT TypeName FROM MimeTypeTable WHERE FileExt = ?";
	
	public static MimeTypeDAO getInstance(){
		return _mimetype;
	}
	
	public void cacheAll() throws SQLException{
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			conn = ConnectionUtil.getConnection();
			log.trace("MimeTypeDAO cacheAll conn open!");
			stmt = conn.prepareStatement(GET_MIMETYPE_ALL);
			rset = stmt.executeQuery();
			Map<String, String> tmpSet = new HashMap<String, String>();
			while (rset.next()) {
				// Extensions are lowercased as keys, so two rows whose extensions differ only in
				// case collapse into one key, and the row read later wins. A null FileExt throws
				// here and stops the load, which leaves the old map in place.
				tmpSet.put(rset.getString("FileExt").toLowerCase(), rset.getString("TypeName"));
			}
			mimeTypeSet = tmpSet;
			log.info("Load MimeType Cache:"+mimeTypeSet.size());
		} finally {
			DBUtils.close(conn, stmt, rset);
			log.trace("MimeTypeDAO cacheAll conn close!");
		}
	}
	
	public String getTypeNameFromCache(String fileExt){
		// An empty map counts as not loaded, so an empty table means a database query on every
		// call.
		if(mimeTypeSet.isEmpty()){
			return dbGetMimeTypeName(fileExt);
		}
		// Returns null for an extension that is not in the cache.
		return mimeTypeSet.get(fileExt);
	}
	
	private String dbGetMimeTypeName(String fileExt){
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			conn = ConnectionUtil.getConnection();
			stmt = conn.prepareStatement(GET_MIMETYPE_BY_FILEEXT);
			stmt.setString(1, fileExt);
			
			String typeName = null;
			rset = stmt.executeQuery();
			if (rset.next()) {
				typeName = rset.getString("TypeName");
			}
			return typeName;
		} catch (SQLException e) {		
			return null;
		} finally {
			DBUtils.closeQuietly(conn, stmt, rset);
		}
	}

}
