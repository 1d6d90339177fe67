/*
 * Reads heartbeat rows for worker agents and turns each into a WorkAgentHeartbeat. The overload
 * without a connection opens one from ConnectionUtil, hands it to the overload that takes a
 * connection, and closes it in a finally block even when the query throws. Callers that already
 * hold a connection use the second overload and keep ownership of it, because that overload closes
 * only its statement and result set.
 */
package net.obmevia.dao.omnistore;

import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import net.obmevia.dao.omnistore.modal.WorkAgentHeartbeat;

public class WorkAgentHeartbeatDAO {
	/**
	 * Score must be strictly greater than the given value, LastModified must be at or after the
	 * bound, and only rows with Status 0 are returned.
	 */
	private static final String LIST_WORKAGENT="SELECT * FROM WorkAgentHeartbeat "
			+ "WHERE AgentType = ? AND Score > ? AND Status = 0 AND LastModified >= ?";

	public static List<WorkAgentHeartbeat> list(int agentType, int score,long lastmodifiedBound) throws SQLException{
		Connection conn=null;
		try {
			conn=ConnectionUtil.getConnection();
			return list(agentType,score,lastmodifiedBound,conn);
		} finally{ DBUtils.close(conn);}
	}
	
	public static List<WorkAgentHeartbeat> list(int agentType, int score,long lastmodifiedBound,
			Connection conn) throws SQLException{
		List<WorkAgentHeartbeat> list=new ArrayList<WorkAgentHeartbeat>();
		PreparedStatement stmt=null;
		ResultSet rset=null;
		
		try {
			stmt=conn.prepareStatement(LIST_WORKAGENT);
			stmt.setInt(1, agentType);
			stmt.setInt(2, score);
			// The bound is epoch milliseconds; passing the current time minus 60000 keeps only
			// rows modified within the last minute.
			stmt.setTimestamp(3, new java.sql.Timestamp(lastmodifiedBound));
			rset=stmt.executeQuery();
			while (rset.next()){
				WorkAgentHeartbeat agent=new WorkAgentHeartbeat(rset.getInt("AgentType"),rset.getString("IP"),
						JdbcUtil.toDate(rset,"LastModified"),rset.getInt("Score"),rset.getInt("Status"));
				list.add(agent);
			}
		} finally{
			DBUtils.close(stmt,rset);
		}
		
		// When no row matches, the result is an empty list, never null.
		return list;
	}
}
