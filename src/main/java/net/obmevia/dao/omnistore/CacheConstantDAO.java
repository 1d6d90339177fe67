/*
 * Holds relay health thresholds in a static map keyed by RelayType, filled from the
 * RelayHealthThreshold table by getCacheConstant and read through getInstance().getConstant().
 */
package net.obmevia.dao.omnistore;

import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import net.obmevia.dao.omnistore.modal.RelayHealthThresholdModel;

public class CacheConstantDAO  {
	private static CacheConstantDAO _constant=new CacheConstantDAO();
	private static Map<String,RelayHealthThresholdModel> constant=new HashMap<String,RelayHealthThresholdModel>();
	private static final String get_Cache_Constant = "SELECT * FROM RelayHealthThreshold";
		
	public static CacheConstantDAO getInstance(){
		return _constant;
	}
	
	/**
	 * Puts one RelayHealthThresholdModel per RelayType row into the shared map. The map is not
	 * cleared first, so types already present are overwritten and others are kept. SQL errors come
	 * back as a new SQLException whose message is prefixed with DB error:, and the connection,
	 * statement and result set go to DBUtils.close in every case.
	 */
	public static void getCacheConstant() throws SQLException {
		Connection conn = null; PreparedStatement stmt = null; ResultSet rset = null;
		try{
			conn= ConnectionUtil.getConnection();
			stmt=conn.prepareStatement(get_Cache_Constant);
			rset=stmt.executeQuery();
			Map<String,RelayHealthThresholdModel> relayHealthThresholds = new HashMap<String,RelayHealthThresholdModel>();
			while(rset.next()){
				String type=rset.getString("RelayType");
				constant.put(type, new RelayHealthThresholdModel(type,rset.getInt("ScoreHighWaterMark"),rset.getInt("ScoreLowWaterMark"),rset.getInt("ServerCountHighWaterMark"),rset.getInt("ServerCountLowWaterMark")));
			}
		}catch(SQLException e){
			throw new SQLException("DB error:" + e.getMessage());
		} finally {
			DBUtils.close(conn, stmt, rset);
		}
	}

	/**
	 * Returns the live static map itself, so it shows later loads. The getter is not static, so
	 * callers reach it through getInstance.
	 */
	public Map<String, RelayHealthThresholdModel> getConstant() {
		return constant;
	}
}
