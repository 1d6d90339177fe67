/*
 * Gives access to file type data: a stored procedure call for an account's file type statistics
 * and a lookup of the most recently modified FileTypeTable row. Each operation has a wrapper that
 * opens and closes a connection and an overload on a caller-owned connection. Failures are
 * rethrown as new SQLExceptions with a prefixed message.
 */
package net.obmevia.dao.omnistore;

import com.zallenor.dao.omnistore.model.FileTypeModel;
import com.zallenor.utils.DBUtils;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class FileTypeTableDAO {

	private static final String SQL_SELECTLASTMODIFIEDTIME = "SELECT TOP 1 * FROM FileTypeTable ORDER BY LastModifiedTime DESC";
	private static final String SQL_EXECGETUSERFILESTATISTICS="{call usp_getUserFileTypeStatistics(?, ?) }";
	
	/**
	 * Any SQLException, including one from the call itself, gets the "Connection fail:" prefix, so
	 * a failed call reports both prefixes.
	 */
	public static boolean execGetUserFileStatistics(long account,String lang) throws SQLException {
		Connection conn = null;
		try{
			conn = ConnectionUtil.getConnection();
			return execGetUserFileStatistics(conn,account,lang);
		}catch(SQLException e){
			throw new SQLException("Connection fail:"+e.getMessage());
		}finally{
			DBUtils.closeQuietly(conn);
		}
	}
	
	/**
	 * Passes the account and language to the procedure and returns the result of execute(). Under
	 * JDBC that is true when the first result is a result set, and false for an update count or no
	 * result.
	 */
	public static boolean execGetUserFileStatistics(Connection conn,long account,String lang) throws SQLException{
		CallableStatement stmt = null;
		try{
			stmt = conn.prepareCall(SQL_EXECGETUSERFILESTATISTICS);
			int i=0;
			stmt.setLong(++i, account);
			stmt.setString(++i, lang);
			return stmt.execute();
		}catch(SQLException e){
			throw new SQLException("execGetUserFileStatistics fail:"+e.getMessage());
		}finally{
			DBUtils.closeQuietly(stmt);
		}
	}
	
	public static FileTypeModel getLastModifiedTime() throws SQLException{
		Connection conn = null;
		try{
			conn = ConnectionUtil.getConnection();
			return getLastModifiedTime(conn);
		}catch(SQLException e){
			throw new SQLException("getLastModifiedTime fail:"+e.getMessage());
		}finally{
			DBUtils.closeQuietly(conn);
		}
	}
	
	/**
	 * Returns the row with the greatest LastModifiedTime as a FileTypeModel, or null when the
	 * table is empty.
	 */
	public static FileTypeModel getLastModifiedTime(Connection conn) throws SQLException{
		PreparedStatement stmt = null;
		ResultSet rset = null;	
		try{
			stmt = conn.prepareStatement(SQL_SELECTLASTMODIFIEDTIME);
			rset = stmt.executeQuery();
			if(!rset.next())
				return null;
			else
				return new FileTypeModel(rset);
		}catch(SQLException e){
			throw new SQLException("getLastModifiedTime fail:"+e.getMessage());
		}finally{
			DBUtils.closeQuietly(stmt, rset);
		}
	}
}
