/*
 * Reads the ServiceAreaTable mapping of area ids to URLs. getArea and getAreaUrl each open and
 * close their own connection and delegate to the Impl methods. The Impl methods use a caller's
 * connection and leave it open. Failures are logged and rethrown.
 */
package net.obmevia.dao.omnistore;

import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

import org.apache.log4j.Logger;

public class ServiceAreaTableDAO 
{
	private static Logger logger =  Logger.getLogger(ServiceAreaTableDAO.class);
	
	public static HashMap getArea() throws SQLException{
		Connection conn=null;
		try{
			conn = ConnectionUtil.getConnection();
			return getAreaImpl(conn);
		}catch(SQLException e){
			logger.warn(e.getMessage());
			throw e;
		}finally{
			DBUtils.closeQuietly(conn);
		}
	}
	
	/**
	 * Builds an id-to-URL map from every row; a repeated AreaId keeps the last row read, and an
	 * empty table gives an empty map.
	 */
	public static HashMap getAreaImpl(Connection conn) throws SQLException{

		PreparedStatement stmt = null;
		ResultSet rset=null;		
		HashMap<String,String> map=new HashMap<String,String>(); 
		
		try{
			String sql = "SELECT AreaId, AreaUrl FROM ServiceAreaTable";
			stmt = conn.prepareStatement(sql);

			rset = stmt.executeQuery();
			if(rset == null)
				return null;
			
			while (rset.next()) 
			{
				String id = rset.getString("AreaId");
				String url = rset.getString("AreaUrl");
				map.put(id, url);
			}

		}catch(SQLException e){
			logger.warn(e.getMessage());
			e.printStackTrace();
			throw e;
		}finally{
			DBUtils.closeQuietly(stmt);
		}
		return map;
	}
	
	public static String getAreaUrl(long areaid) throws SQLException{
		Connection conn=null;
		try{
			conn = ConnectionUtil.getConnection();
			return getAreaUrlImpl(areaid,conn);
		}catch(SQLException e){
			logger.warn(e.getMessage());
			throw e;
		}finally{
			DBUtils.closeQuietly(conn);
		}
	}

    /**
     * Returns the URL for one area, or an empty string when no row has that id.
     */
    public static String getAreaUrlImpl(long areaid,Connection conn) throws SQLException{
	 
		PreparedStatement stmt = null;
		ResultSet rset=null;
		
		try{
			int i=0;
			
			String sql = "SELECT AreaUrl FROM ServiceAreaTable WHERE AreaId = ? ";
			stmt = conn.prepareStatement(sql);
			// i is a running placeholder index, so the single parameter goes to position 1.
			stmt.setLong(++i, areaid);
			rset = stmt.executeQuery();
			if(rset != null && rset.next()) {
				return rset.getString("AreaUrl");
			}else
				return "";
		}catch(SQLException e){
			logger.warn(e.getMessage());
			throw e;
		}finally{
			DBUtils.closeQuietly(stmt);
		}
	}   
	
}
