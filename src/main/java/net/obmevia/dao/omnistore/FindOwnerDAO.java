package net.obmevia.dao.omnistore;

import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Logger;

/**
 * 找Share folder擁有者用的 stored procedure。
 *
 */
public class FindOwnerDAO {
	private static String FINDOWNER = "EXECUTE usp_findOwner ?,?,?,?";
	private static Logger logger = Logger.getLogger(FindOwnerDAO.class);
	

	/**
	 * 執行 usp_findOwner
	 * @param account 自己的Account
	 * @param userid User Id
	 * @param folderid Folder Id
	 * @param isfolder 是否為folder
	 * @return 擁有者的Account，查無資料時為 -1
	 * @throws SQLException
	 */
	public static long Usp_FindOwner(long account,String userid,long folderid,int isfolder) throws SQLException{
		Connection conn = null;

		try {
			conn = ConnectionUtil.getConnection();
			// The connection opened here is always closed in the finally block below. The overload
			// that takes a caller's connection leaves closing it to the caller.
			return Usp_FindOwner(account, userid, folderid, isfolder, conn);
		} catch (SQLException e) {
			logger.warn(e.getMessage());
			throw e;
		}finally{
			DBUtils.closeQuietly(conn);
		}
	
	}
	
	/**
	 * 作業用函式
	 * 
	 * @param account 自己的Account
	 * @param userid User Id
	 * @param folderid Folder Id
	 * @param isfolder 是否為folder
	 * @param conn 使用的連線
	 * @return 擁有者的Account，查無資料時為 -1
	 * @throws SQLException
	 */
    public static long Usp_FindOwner(long account,String userid,long folderid,int isfolder, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		logger.info("Fetch usp_findOwner Store Procedure");
		try {
			// The parameters are bound in the order the procedure declares them: account, userid,
			// folderid, isfolder.
			int argIndex = 0;
			stmt = conn.prepareStatement(FINDOWNER);
			stmt.setLong(++argIndex, account);
			stmt.setString(++argIndex, userid);
			stmt.setLong(++argIndex, folderid);
			stmt.setInt(++argIndex, isfolder);
			rset = stmt.executeQuery();
			logger.info("Fetch usp_findOwner Store Procedure OK");
			if(rset!=null){
				if(rset.next()){
					// The procedure's first row is the only one used; any further rows are
					// ignored.
					return rset.getLong("Account");
				}else{
					// -1 marks "no owner found", so callers must check for it before treating the
					// result as an account.
					return -1;
				}
			}else{
				return -1;
			}	
		} catch (SQLException e) {
			logger.warn(e.getMessage());
			throw e;
		}finally {
			// Only the statement and result set are closed here, because the connection belongs to
			// the caller.
			DBUtils.closeQuietly(null,stmt, rset);
		}
	}
}
