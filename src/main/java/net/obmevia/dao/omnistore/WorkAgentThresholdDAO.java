/*
 * Loads every row of the WorkAgentThreshold table into a map keyed by agent type. As in the
 * heartbeat DAO, the overload without a connection opens one, delegates to the overload that takes
 * a connection, and closes it in a finally block.
 */
package net.obmevia.dao.omnistore;

import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import net.obmevia.dao.omnistore.modal.WorkAgentThreshold;

public class WorkAgentThresholdDAO {

	private static final String  GET_ALL_WORKAGENT="SELECT * FROM WorkAgentThreshold";

	public static Map<Integer, WorkAgentThreshold> getAll() throws SQLException{
		Connection conn=null;
		try {
			conn=ConnectionUtil.getConnection();
			return getAll(conn);
		} finally{ DBUtils.close(conn);}		
	}
	
	public static Map<Integer, WorkAgentThreshold> getAll(Connection conn) throws SQLException{
		Map<Integer, WorkAgentThreshold> map=new HashMap<Integer, WorkAgentThreshold>();
		PreparedStatement stmt=null;
		ResultSet rset=null;
		
		try {
			stmt=conn.prepareStatement(GET_ALL_WORKAGENT);
			rset=stmt.executeQuery();
			while (rset.next()){
				WorkAgentThreshold agent=new WorkAgentThreshold(rset.getInt("AgentType"),rset.getInt("ScoreLowWaterMark"),
						rset.getInt("ServerCountLowWaterMark"),rset.getString("Remark"));
				// A repeated AgentType replaces the earlier entry, so the last row read wins;
				// HashMap keeps no row order.
				map.put(new Integer(agent.getAgentType()), agent);
			}
		} finally{
			DBUtils.close(stmt,rset);
		}
		// An empty table yields an empty map, not null.
		return map;
	}
}
