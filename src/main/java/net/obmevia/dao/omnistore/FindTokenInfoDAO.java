/*
 * Looks up one FindTokenInfo row by its token and copies its columns into a FindTokenInfo bean.
 * The one-argument form first gets a connection, logging and rethrowing if that fails, then runs
 * the lookup on it and closes it in a finally. The connection form leaves its connection open for
 * the caller.
 */
package net.obmevia.dao.omnistore;

import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import net.obmevia.dao.omnistore.modal.FindTokenInfo;

import org.apache.log4j.Logger;

public class FindTokenInfoDAO {
	private static Logger logger = Logger.getLogger(FindTokenInfoDAO.class);
	
	public static FindTokenInfo getFindTokenInfo(String Token) throws SQLException{
		Connection conn = null;
		
		try {
			conn = ConnectionUtil.getConnection();
			
		} catch (SQLException e) {
			logger.warn("Get FindTokenInfo : " + e.getMessage());
			throw e;
		}
		
		try{
			return getFindTokenInfo(Token,conn);
			
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}
	
	public static FindTokenInfo getFindTokenInfo(String Token,Connection conn) throws SQLException{
		// ti stays null when no row has this token, so callers get null rather than an empty bean.
		FindTokenInfo ti = null;
		PreparedStatement stmt = null;
		ResultSet rset = null;
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT * FROM FindTokenInfo ")
			.append("WHERE Token = ?");

		logger.debug("Fetch FindTokenInfo");
		try {
			stmt = conn.prepareStatement(sql.toString());
			stmt.setString(1,Token);
			rset = stmt.executeQuery();
			// Only the first matching row is mapped; any further rows with the same token are
			// ignored.
			if(rset.next()){
				ti = new FindTokenInfo();
				ti.setToken(rset.getString("Token"));
				ti.setRelayid(rset.getString("RelayId"));
				ti.setAccount(rset.getLong("Account"));
				ti.setUserid(rset.getString("UserId"));
				// The machine id setter takes its value from the MachineIp column.
				ti.setMachineid(rset.getString("MachineIp"));
				ti.setPrivateip(rset.getString("PrivateIp"));
				// getTimestamp keeps both the date and the time of day of Time.
				ti.setTime(rset.getTimestamp("Time"));
			}
			
			logger.debug("Fetch FindTokenInfo OK");
			return ti;
		}catch(SQLException e){
			logger.warn("Fetch FindTokenInfo Fail : " + e.getMessage());
			throw e;
		}finally{
			DBUtils.closeQuietly(stmt,rset);
		}
	}
}
