/*
 * Reads relay server settings from FileRelayConfig. Callers either fetch a whole configuration row
 * by relay id and type, or resolve a token to the private IP of the relay it is bound to. The
 * token lookup goes through a wrapper that opens and closes the connection and an inner method
 * that runs the join. The typed entry points fix the relay type to FILE or INFO.
 */
package net.obmevia.dao.omnistore;

import com.zallenor.dao.omnistore.model.FileRelayConfigModel;
import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Logger;

public class FileRelayConfigDAO {

	private static Logger logger = Logger.getLogger(FileRelayConfigDAO.class);
	
	private static final String SQL_SELECTBYREALYIDANDTYPE = "SELECT * FROM FileRelayConfig WHERE RelayId = ? AND Type = ?";
	/**
	 * Joins the token's TokenTable row to the relay configuration with the same RelayId and the
	 * requested Type; Type binds first, then Token.
	 */
	private static final String FILERELAYCONFIG = "SELECT tt.Token, tt.RelayId, tt.Account, tt.UserId, tt.Time, fc.MachineIp, fc.PrivateIp FROM TokenTable tt INNER JOIN FileRelayConfig fc ON tt.RelayId = fc.RelayId AND fc.Type = ? WHERE tt.Token = ? ";
	
	public static FileRelayConfigModel selectByRelayIdAndType(String RelayId, String Type) throws SQLException{
		Connection conn = null;
		try{
			conn = ConnectionUtil.getConnection();
			return selectByRelayIdAndType(conn, RelayId, Type);
		}finally{
			DBUtils.closeQuietly(conn);
		}
	}

	/**
	 * Returns a model built from the first matching row, or null when no configuration has that
	 * relay id and type; the caller keeps ownership of the connection.
	 */
	public static FileRelayConfigModel selectByRelayIdAndType(Connection conn, String RelayId, String Type) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try{
			stmt = conn.prepareStatement(SQL_SELECTBYREALYIDANDTYPE);
			int i = 0;
			stmt.setString(++i, RelayId);
			stmt.setString(++i, Type);
			rset = stmt.executeQuery();
			if(!rset.next())
				return null;
			else
				return new FileRelayConfigModel(rset);
		}finally{
			DBUtils.closeQuietly(stmt, rset);
		}
	}

	public static String getPrivateFileRelayIP(String token) throws SQLException
	{
		return _getPrivateIP(token, "FILE");
	}

	public static String getPrivateInfoRelayIP(String token) throws SQLException
	{
		return _getPrivateIP(token, "INFO");
	}
	
	private static String _getPrivateIP(String token, String relayType) throws SQLException {

		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
		} catch (SQLException e) {
			logger.warn("Get Connection (Get private ip) : " + e.getMessage());
			throw e;
		}
		try
		{
			return getPrivateIP(token, relayType, conn);
		}
		catch(SQLException e)
		{
			throw e;
		}
		finally
		{
			DBUtils.closeQuietly(conn);
		}
	}
	
	/**
	 * A null or blank relay type falls back to FILE. Returns PrivateIp from the first joined row,
	 * or null when the token is unknown or its relay has no configuration of that type.
	 */
	private static String getPrivateIP(String token, String relayType, Connection conn) throws SQLException
	{
		PreparedStatement stmt = null;
		ResultSet rset = null;
		
		if(relayType == null || relayType.trim().length() == 0) relayType = "FILE";
		
		logger.info("Preparing for getting FileRelay privateIP");
		
		try
		{
			String sPrivateIP = null;
			stmt = conn.prepareStatement(FILERELAYCONFIG);
			stmt.setString(1, relayType);
			stmt.setString(2, token);
			rset = stmt.executeQuery();
			
			if(rset != null && rset.next()) {
				sPrivateIP = rset.getString("PrivateIp");
			}
			
			return sPrivateIP;
		}
		catch(SQLException e)
		{
			logger.warn("Get PrivateIP By token and relayType ("+ relayType +") : " + e.getMessage());
			throw e;
		}
		finally
		{
			DBUtils.closeQuietly(stmt, rset);
		}
		
	}
	
}
