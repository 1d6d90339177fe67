/*
 * Keeps the set of Locale values from LocaleTable in memory and answers whether a given locale is
 * among them. cacheAll reads every row into a new set and then assigns it to the static field in
 * one step, so a reader sees either the old set or the new one, never a half-filled set.
 * IsLocaleTable checks that set once it has entries; until then, each call runs a COUNT query
 * instead, and a query error there gives false rather than an exception.
 */
package net.obmevia.dao.omnistore;

import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

public class LocaleTableDAO {
  private static Logger log = Logger.getLogger(LocaleTableDAO.class);
	/**
	 * Eagerly created single instance; the cached set itself is static, so every caller shares it.
	 */
	private static LocaleTableDAO _LocaleTable = new LocaleTableDAO();
	private static Set<String> _LocaleTableSet = new HashSet<String>();
	
	private static final String GET_LocaleTable_ALL="SELECT * FROM LocaleTable";
	
	private static final String COUNT_LocaleTable="SELECT COUNT(Locale) AS Number FROM LocaleTable WHERE Locale = ? ";

	public static LocaleTableDAO getInstance(){
		return _LocaleTable;
	}

	
	public void cacheAll() throws SQLException{
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			conn = ConnectionUtil.getConnection();
			stmt = conn.prepareStatement(GET_LocaleTable_ALL);
			rset = stmt.executeQuery();
			
			Set<String> tmpSet = new HashSet<String>();
			if(rset != null){
  			while (rset.next()) {
  			  tmpSet.add(rset.getString("Locale"));
  			}
			}
			// Swapping in the finished set, rather than filling the live one, means concurrent
			// IsLocaleTable calls never see a partial load.
			_LocaleTableSet = tmpSet;
			log.info("Load LocaleTable Cache:"+ _LocaleTableSet.size());
		} finally {
			DBUtils.close(conn, stmt, rset);
		}
	}
	
	public boolean IsLocaleTable(String language){
		// An empty set is treated as not loaded, so if LocaleTable has no rows, every call still
		// goes to the database.
		if(_LocaleTableSet.isEmpty()){
			return dbCountLocale(language);
		}
		return _LocaleTableSet.contains(language);
	}
	
	private boolean dbCountLocale(String language){
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			conn = ConnectionUtil.getConnection();
			stmt = conn.prepareStatement(COUNT_LocaleTable);
			stmt.setString(1, language);
			
			rset = stmt.executeQuery();
			// The count is 0 for an unknown locale, for example, so 1 <= 0 fails and the method
			// returns false.
			if(rset.next()&&(1<=rset.getInt("Number"))){//假如有回傳值
				
				return true;
			}else{//假如沒有回傳值
				return false;
			}
		} catch (SQLException e) {		
			return false;
		} finally {
			DBUtils.closeQuietly(conn, stmt, rset);
		}
	}

	
}
