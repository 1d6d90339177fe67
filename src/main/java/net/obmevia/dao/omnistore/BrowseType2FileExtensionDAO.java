/*
 * Caches the file extensions for each type from BrowseType2FileExtension, where each value is a
 * comma-separated list of single-quoted extensions. One shared instance comes from getInstance,
 * and cacheAll loads every row in one query and replaces the map. While the map is empty,
 * isTypeExist and getFileExtension query the database on every call; once it is filled, they
 * answer only from the map.
 */
package net.obmevia.dao.omnistore;

import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 將db內所有的type與fileextention存於cache內，其資料結構為(type,'fe1','fe2',...)，
 * 查詢時,cache為空則由db查詢，否則由cache查詢。
 *
 */
public class BrowseType2FileExtensionDAO
{
	private static BrowseType2FileExtensionDAO browseType2FileExtension = new BrowseType2FileExtensionDAO();
	
	/**
	 * cacheAll swaps in a new map rather than filling this one, so a reload replaces the whole
	 * cache at once.
	 */
	Map<String, StringBuilder> extension = new HashMap<String, StringBuilder>();
	
	private static final String SELECT_ALL = ""
			+ "SELECT * FROM BrowseType2FileExtension";
	private static final String COUNT_BY_TYPE = ""
			+"SELECT COUNT(Type) AS type FROM BrowseType2FileExtension WHERE Type = ? ";
	private static final String GET_EXT_BY_TYPE = ""
			+"SELECT FileExtension FROM BrowseType2FileExtension(NOLOCK) WHERE Type = ? ";
	
	public static BrowseType2FileExtensionDAO getInstance()
	{
		return browseType2FileExtension;
	}
	
	public void cacheAll() throws SQLException
	{
		extension = getFileExtension2Cache();
	}
	
	private Map<String, StringBuilder> getFileExtension2Cache() throws SQLException
	{
		Connection conn = null;
		try
		{
			conn = ConnectionUtil.getConnection();
			return getFileExtension2Cache(conn);
		}finally
		{
			DBUtils.closeQuietly(conn);
		}
	}
	
	/**
	 * Groups rows by Type: rows (img,jpg) and (img,png) become "'jpg','png'" under img.
	 */
	private Map<String, StringBuilder> getFileExtension2Cache(Connection conn) throws SQLException
	{
		PreparedStatement stmt = null;
		ResultSet rset = null;
		Map<String, StringBuilder> map = new HashMap<String,StringBuilder>();
		try
		{
			stmt = conn.prepareStatement(SELECT_ALL);
			rset = stmt.executeQuery();
			while(rset.next()){
				String type = rset.getString("Type");
				String fileExtension = rset.getString("FileExtension");
				StringBuilder value;
				//"'doc','ppt','docx'"
				if(map.containsKey(type))
				{
					value = map.get(type);
					value.append(",'").append(fileExtension).append("'");
				}else
					value = new StringBuilder("'"+fileExtension+"'");
				
				map.put(type, value);
			}
			return map;
		}finally
		{
			DBUtils.closeQuietly(stmt,rset);
		}
	}
	
	/**
	 * @param key type
	 * @return true:type exist，false:no this type.
	 */
	public boolean isTypeExist(String key){
		// Once the cache is filled, a type added to the database is not seen until cacheAll runs
		// again.
		if(extension.isEmpty())
			return dbCountType(key);
		else
			return extension.containsKey(key);
	}
	
	/**
	 * On a cache hit this returns the cached builder itself, so appending to the result changes
	 * the cache. An unknown type gives null from the cache but an empty builder from the database.
	 */
	public StringBuilder getFileExtension(String key){
		if(extension.isEmpty())
			return dbGetFileExtension(key);
		else
			return extension.get(key);
	}
	
	/**
	 * Joins every type's list with commas between types, in HashMap iteration order. For example,
	 * {a:"'x'", b:"'y','z'"} gives "'x','y','z'" in some order. It reads only the cache, so it
	 * returns "" before cacheAll runs.
	 */
	public String getAllFileExtension()
	{
		StringBuilder sb = new StringBuilder();
		Collection<StringBuilder> collection = extension.values();
		
		Iterator<StringBuilder> iterator = collection.iterator();
		int i =0;
		while(iterator.hasNext()){
			sb.append(iterator.next());
			if(i<extension.size()-1)
				sb.append(",");
			i++;
		}
		return sb.toString();
	}
	
	/**
	 * @param type type
	 * @return true:type exist，false:no this type.
	 */
	private boolean dbCountType(String type) {
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try
		{
			conn = ConnectionUtil.getConnection();
			stmt = conn.prepareStatement(COUNT_BY_TYPE);
			stmt.setString(1, type);
			rset = stmt.executeQuery();
			if(rset.next())
			{
				if(1 > rset.getInt("type"))
					return false;
				else
					return true;
			}
			else
				return false;
		}catch(SQLException e)
		{
		}finally
		{
			DBUtils.closeQuietly(conn, stmt,rset);
		}
		return false;
	}
	
	/**
	 * Builds the same quoted list for one type. With no rows it returns an empty builder, and on
	 * an SQLException it returns whatever it had built so far.
	 */
	private StringBuilder dbGetFileExtension(String type) {
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rset = null;
		StringBuilder value = new StringBuilder();
		try
		{
			conn = ConnectionUtil.getConnection();
			stmt = conn.prepareStatement(GET_EXT_BY_TYPE);
			stmt.setString(1, type);
			rset = stmt.executeQuery();
			boolean first = true;
			while(rset.next())
			{
				if (first)
				{
					value.append("'").append(rset.getString("FileExtension")).append("'");
					first = false;
				} else
				{
					value.append(",'").append(rset.getString("FileExtension")).append("'");
				}
			}
			return value;
		}catch(SQLException e)
		{
		}finally
		{
			DBUtils.closeQuietly(conn, stmt,rset);
		}
		return value;
	}
}
