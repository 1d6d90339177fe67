/*
 * Records the latest health figures reported by a relay server in FileRelayHealthStatus, one row
 * per RelayId. The public entry rejects a null model, opens a connection and delegates to the
 * connection overload. That overload updates the existing row and inserts one when none exists.
 */
package net.obmevia.dao.omnistore;

import com.zallenor.dao.omnistore.model.FileRelayHealthStatusModel;
import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Logger;

public class FileRelayHealthStatusDAO {

	private static Logger log = Logger.getLogger(FileRelayHealthStatusDAO.class);

	/**
	 * Time is set from the database server clock, not taken from the model.
	 */
	private static final String Update_STATUS_BY_RELAYID = "UPDATE FileRelayHealthStatus  Set Cpu=?,Memory=?,Network=?,Space=?,Session=?,Status=?,Time=getdate(),Score=? WHERE RelayId = ?";
	private static final String SQL_INSERTSTATUS = "INSERT INTO FileRelayHealthStatus(RelayId,Cpu,Memory,Network,Space,Session,Status,Time,Score) values(?,?,?,?,?,?,?,getdate(),?)";
	
	
	public static boolean UpdateHealthStatus(FileRelayHealthStatusModel frhs) throws SQLException{
		if(frhs == null)
			throw new SQLException("FileRelayHealthStatus data is null");
		
		Connection conn = null;
		try{
			conn = ConnectionUtil.getConnection();
			return UpdateHealthStatus(frhs,conn);
		}finally{
			DBUtils.close(conn);
		}
	}
	
	/**
	 * Returns true whenever no SQLException occurs; any failure is rethrown as a new SQLException
	 * whose message starts with "UpdateHealthStatus fail:".
	 */
	public static boolean UpdateHealthStatus(FileRelayHealthStatusModel frhs,Connection conn) throws SQLException{
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try{
			stmt = conn.prepareStatement(Update_STATUS_BY_RELAYID);
			int i=0;
			stmt.setInt(++i, frhs.getCPU());
			stmt.setInt(++i, frhs.getMemory());
			stmt.setInt(++i, frhs.getNetwork());
			stmt.setInt(++i, frhs.getSpace());
			stmt.setInt(++i, frhs.getSession());
			stmt.setInt(++i, frhs.getStatus());
			stmt.setInt(++i, frhs.getScore());
			stmt.setString(++i, frhs.getRelayId());
			int affected = stmt.executeUpdate();
			// Zero rows updated means the relay has no row yet, so the same figures are inserted
			// instead. The update statement is closed before the variable is reused, so finally
			// only has to close the insert statement. Parameter order differs between the two:
			// RelayId comes first here and last in the update.
			if(affected==0){
					i=0;
					stmt.close();
					stmt = conn.prepareStatement(SQL_INSERTSTATUS);
					stmt.setString(++i,frhs.getRelayId());
					stmt.setInt(++i,frhs.getCPU());
					stmt.setInt(++i,frhs.getMemory());
					stmt.setInt(++i,frhs.getNetwork());
					stmt.setInt(++i,frhs.getSpace());
					stmt.setInt(++i,frhs.getSession());
					stmt.setInt(++i, frhs.getStatus());
					stmt.setInt(++i, frhs.getScore());
					stmt.executeUpdate();
			}
			return true;
		}catch(SQLException e){
			throw new SQLException("UpdateHealthStatus fail:"+e.getMessage());
		}finally{
			DBUtils.close(stmt, rset);
		}
	}

	
	
}
