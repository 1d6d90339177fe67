/*
 * Checks whether AuthDomainUniqueId has a row linking an account to an auth domain and a domain
 * unique id. getInstance creates one instance on first call and returns it afterwards. isExist
 * either borrows a ConnectionUtil connection and closes it, or runs on the caller's connection.
 */
package net.obmevia.dao.omnistore;

import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class AuthDomainUniqueIdDAO {
	private static AuthDomainUniqueIdDAO _instance = null;
	private static final String SELECT_EXIST_ACCOUNT = "SELECT ACCOUNT"+
																" FROM AuthDomainUniqueId"+
																" WHERE ACCOUNT = ? and AuthDomain = ? and DomainUniqueId = ?";
	
	private AuthDomainUniqueIdDAO(){}
	
	public static AuthDomainUniqueIdDAO getInstance(){
		if(_instance==null){
			_instance = new AuthDomainUniqueIdDAO();
		}
		return _instance;
	}

	public boolean isExist(Long account,String authDomain,String domainUUID) throws SQLException{
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return isExist(conn, account,authDomain,domainUUID);
		}
		finally {
			DBUtils.close(conn);
		}
	}	
	
	/**
	 * All three values must match, and one matching row is enough for true. account is unboxed for
	 * setLong, so a null account throws NullPointerException before the query runs.
	 */
	public boolean isExist(Connection conn ,Long account,String authDomain,String domainUUID) throws SQLException{
		PreparedStatement stmt = null;
		ResultSet rset = null;
			try {
				stmt = conn.prepareStatement(SELECT_EXIST_ACCOUNT);
				int i=0;
				stmt.setLong(++i,account);
				stmt.setString(++i,authDomain);
				stmt.setString(++i,domainUUID);
				rset = stmt.executeQuery();
				if(rset.next()){
					return true;
				}
				else{
					return false;
				}	
			} finally {
				DBUtils.close(stmt, rset);
			}
		}	
}
