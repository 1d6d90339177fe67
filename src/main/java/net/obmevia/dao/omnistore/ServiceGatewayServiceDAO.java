/*
 * Data access for a gateway service: it inserts batches of tokens, calls a stored procedure to
 * pick a file relay, checks whether one relay is healthy, reads per-account file-type usage
 * statistics, and activates or deactivates an account across several tables. Nearly every
 * operation comes as a pair. One method opens and closes its own connection, and an overload works
 * on a connection the caller supplies, which it never commits or closes. The multi-step writes
 * turn auto-commit off, commit at the end, and roll back on SQLException, so each of them succeeds
 * or fails as a whole.
 */
package net.obmevia.dao.omnistore;

import com.zallenor.dao.omnistore.model.AccountModel;
import com.zallenor.dao.omnistore.model.AuthDomainUniqueIdModel;
import com.zallenor.dao.omnistore.model.FileUsageStatisticsModel;
import com.zallenor.dao.omnistore.model.HealthRelay;
import com.zallenor.dao.omnistore.model.TokenModel;
import com.zallenor.dao.omnistore.model.UserServiceQuotaModel;
import com.zallenor.utils.DBUtils;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/*
 * 這邊放一些有給ServiceGatewayService用的資料存取 
 */
public class ServiceGatewayServiceDAO {

	private static Logger log = Logger.getLogger(ServiceGatewayServiceDAO.class);

	/**
	 * Created eagerly. getFileUsageStatistics, activation and deactivation are instance methods,
	 * so callers reach them through getInstance(); the rest are static.
	 */
	private static ServiceGatewayServiceDAO _intance = new ServiceGatewayServiceDAO();

	public static ServiceGatewayServiceDAO getInstance() {
		return ServiceGatewayServiceDAO._intance;
	}
	
	/**
	 * The language is bound first and the account second, which matches the setString/setLong
	 * order in getFileUsageStatistics. Rows come back ordered by the file type's DisplayOrder.
	 */
	private static final String SQL_SELECTFILEUSAGESTATISTICS = "SELECT s.*,d.B64Disp,f.DisplayOrder "
			+ " FROM FileTypeDisplay d INNER JOIN FileTypeTable f ON d.FileTypeId = f.FileTypeId "
			+ "LEFT OUTER JOIN UserFileTypeStatistics s "
			+ "ON s.FileTypeId = d.FileTypeId AND d.Language = ? WHERE s.Account = ? ORDER BY f.DisplayOrder";

	/**
	 * All tokens go through one connection with auto-commit off. Either every token is committed
	 * together, or on any SQLException the whole batch is rolled back and the same exception is
	 * rethrown. An empty array commits nothing.
	 */
	public static void insertTokenModels(TokenModel[] tokens) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			conn.setAutoCommit(false);
			for (TokenModel token : tokens) {
				TokenTableDAO.insert(conn, token);
			}
			conn.commit();
		} catch (SQLException e) {
			DBUtils.rollback(conn);
			throw e;
		} finally {
			DBUtils.close(conn);
		}
	}

	private static final String SQL_EXECFINDAHEALTHFILERELAY = "{ call usp_findAHealthFileRelay(?) }";

	public static HealthRelay execFineAHealthFilerelay(int healthTimeDiff) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return execFineAHealthFilerelay(conn, healthTimeDiff);
		} finally {
			DBUtils.close(conn);
		}
	}

	/**
	 * Only the first row of the procedure's result becomes a HealthRelay. Any further rows are
	 * ignored, and the method returns null when the procedure returns no row.
	 */
	public static HealthRelay execFineAHealthFilerelay(Connection conn, int healthTimeDiff) throws SQLException {
		CallableStatement stmt = null;		
		ResultSet rset = null;			
		try {				
			stmt = conn.prepareCall(SQL_EXECFINDAHEALTHFILERELAY);
			int i = 0;
			stmt.setInt(++i, healthTimeDiff);				
			rset = stmt.executeQuery();
			if (!rset.next()) {				
				return null;
			} else {				
				return new HealthRelay(rset);
			}
		} finally { 
			DBUtils.close(stmt, rset);
		}
	}
	
	/**
	 * 檢查FilerelayId status
	 * 
	 * @param origFRId
	 * @param expireTime
	 * @return true=OK / false=NOT
	 * @exception SQLException
	 */
	private static final String SQL_SELECTRELAYSTATUS = "SELECT TOP 2 hs.RelayId, fc.MachineIp, fc.Type FROM FileRelayConfig (NOLOCK) fc "
	    + "INNER JOIN FileRelayHealthStatus (NOLOCK) hs ON hs.RelayId = fc.RelayId "
			+ "WHERE hs.Status = 0 AND fc.RelayStatus = 0 AND DateDiff(second, hs.Time, GetDate()) < ? " 
	    + "  AND fc.Type = 'FILE' AND fc.RelayId = ? ";
	
	/**
	 * A relay counts as healthy only if all of these hold: its config and health rows both have
	 * status 0, its type is FILE, and its last health time is fewer than expireTime seconds before
	 * now. With expireTime 60, a health time 45 seconds old passes (45 < 60), but one exactly 60
	 * seconds old fails.
	 */
	public static boolean selectRelayStatus(String origFRId, int expireTime) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return selectRelayStatus(conn, origFRId, expireTime);
		} finally {
			DBUtils.close(conn);
		}
	}
	
	public static boolean selectRelayStatus(Connection conn, String origFRId, int expireTime) 
	    throws SQLException{
		PreparedStatement stmt = null;		
		ResultSet rset = null;				
		try {
			stmt = conn.prepareStatement(SQL_SELECTRELAYSTATUS);
			int i = 0;			
			stmt.setInt(++i, expireTime);
			stmt.setString(++i, origFRId);
			rset = stmt.executeQuery();
			// One returned row is enough to answer true.
			if(rset.next()) {
				return true;
			} else {
				return false;
			}
		} finally { 			
			DBUtils.close(stmt);
		}
	}
	
	public List<FileUsageStatisticsModel> getFileUsageStatistics(long account, String lang) throws SQLException {		
		Connection conn = null;
		try {			
			conn = ConnectionUtil.getConnection();
			return getFileUsageStatistics(conn, account, lang);			
		} finally {
			DBUtils.close(conn);
		}		
	}
	
	public List<FileUsageStatisticsModel> getFileUsageStatistics(Connection conn, long account, String lang) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;		
		try {
			stmt = conn.prepareStatement(SQL_SELECTFILEUSAGESTATISTICS);
			int i = 0;
			stmt.setString(++i, lang);
			stmt.setLong(++i, account);
			rset = stmt.executeQuery();	
			// An account with no statistics rows yields an empty list, never null.
			List<FileUsageStatisticsModel> list = new ArrayList<FileUsageStatisticsModel>();			
			while(rset.next()) {
				list.add(new FileUsageStatisticsModel(rset));				
			}
			return list;
		} finally {
			DBUtils.close(stmt, rset);
		}
	}

	/**
	 * On SQLException this rolls back and throws a new SQLException that carries only the prefixed
	 * message. The original SQL state and cause do not reach callers.
	 */
	public void activation(AccountModel account, UserServiceQuotaModel quota, AuthDomainUniqueIdModel authDomainModel, String serviceid) throws SQLException {
		Connection conn = null;
		try {			
			conn = ConnectionUtil.getConnection();
			conn.setAutoCommit(false);
			activation(conn, account,quota,authDomainModel,serviceid);
			conn.commit();
		} catch (SQLException e) {
			DBUtils.rollback(conn);
			throw new SQLException("activation fail:"+e.getMessage());
		} finally {
			DBUtils.close(conn);
		}			
	}
	
	/**
	 * Inserts account info, then the service quota, then the service state, then the auth-domain
	 * id, on the caller's connection without committing. The caller owns the transaction. A null
	 * authDomainModel just skips the last insert.
	 */
	public void activation(Connection conn, AccountModel account, UserServiceQuotaModel quota, AuthDomainUniqueIdModel authDomainModel, 
	    String serviceid) throws SQLException {
		AccountInfoDAO.insert(conn, account);
		log.trace("activation() inserted AccountInfo:"+account.getAccount());
		UserServiceQuotaDAO.insert(conn, quota);
		log.trace("activation() inserted UserServiceQuota:"+quota.getAccount());
		AccountInfoDAO.insertState(conn, account, serviceid);
		if (authDomainModel != null) {
		  AccountInfoDAO.insertAuthDomainUniqueId(conn, authDomainModel);
		}
		log.trace("activation() inserted userservicestate:"+quota.getAccount());
	}
	
	/**
	 * Deletes the account's files, folders, account info, service quota, quota table, tokens and
	 * service state in one transaction. A failure at any step rolls back all the earlier deletes,
	 * and the rethrown exception keeps only the message.
	 */
	public void deactivation(long account) throws SQLException {
		Connection conn = null;
		try {			
			conn = ConnectionUtil.getConnection();			
			conn.setAutoCommit(false);
			UserFileTableDAO.clearByAccount(conn,account);
			log.trace("deactivation() delete UserFileTable:"+account);
			UserFolderTableDAO.clearByAccount(conn,account);
			log.trace("deactivation() delete UserFolderTable:"+account);
			AccountInfoDAO.deleteByAccount(conn, account);
			log.trace("deactivation() delete AccountInfo:"+account);
			UserServiceQuotaDAO.deleteByAccount(conn, account);
			log.trace("deactivation() delete UserServiceQuota:"+account);
			UserQuotaTableDAO.deleteByAccount(conn, account);
			log.trace("deactivation() delete UserQuotaTable:"+account);
			TokenTableDAO.deleteByAccount(conn, account);
			log.trace("deactivation() delete TokenTable:"+account);
			AccountServiceStateDAO.deleteByAccount(conn, account, 1);
			log.trace("deactivation() delete AccountServiceState:"+account);
			conn.commit();
		} catch (SQLException e) {
			DBUtils.rollback(conn);
			throw new SQLException("deactivation fail:"+e.getMessage());			
		} finally {
			DBUtils.close(conn);
		}					
	}		
}
