/*
 * Holds two host settings from the SystemVariable table in static fields behind one shared
 * instance. cacheAll must run before the getters return anything but null. Each call re-reads the
 * table and overwrites only the names it finds, so a name absent from the table keeps whatever an
 * earlier call stored.
 */
package net.obmevia.dao.omnistore;

import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Logger;

public class ServerURLDAO {
	private static Logger log = Logger.getLogger(ServerURLDAO.class);
	
	private static ServerURLDAO _server = new ServerURLDAO();
	
	/**
	 * Static, so every reference sees the same values; only cacheAll writes them.
	 */
	private static String _jobrelayURL = null;
	private static String _searchServerURL = null;
	
	public static ServerURLDAO getInstance(){
		return _server;
	}
	
	public void cacheAll() throws SQLException{
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try{
			conn = ConnectionUtil.getConnection();
			stmt = conn.prepareStatement("SELECT VarName,VarVal FROM SystemVariable WHERE VarName IN ('JobRelay_Host','SearchServer_Host')");
			
			rset = stmt.executeQuery();
			// Names other than the two are ignored; when one name has several rows, the last row
			// read wins.
			if(rset!=null && rset.next()) {
				do{
					String varName=rset.getString("VarName");
					String varVal=rset.getString("VarVal");
					
					if(varName.equals("JobRelay_Host")){
						_jobrelayURL = varVal;
					}else if(varName.equals("SearchServer_Host")){
						_searchServerURL = varVal;
					}
				}while(rset.next());
				log.info("JobRelay:"+_jobrelayURL+", SearchServer:"+_searchServerURL);
			}else{
				log.info("Can not find server setting !!");
			}
			
		}finally{
			// SQL errors from the query reach the caller unlogged, since there is no catch here.
			DBUtils.close(conn, stmt, rset);
		}
	}

	/**
	 * @return the _jobrelayURL
	 */
	public String getJobrelayURL() {
		return _jobrelayURL;
	}

	/**
	 * @return the _searchServerURL
	 */
	public String getSearchServerURL() {
		return _searchServerURL;
	}
}
