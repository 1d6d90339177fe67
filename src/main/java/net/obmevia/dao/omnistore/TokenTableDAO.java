/*
 * Reads and maintains TokenTable rows, which link a token string to an Account and UserId. It
 * joins that table with FileRelayConfig, UserServiceQuota and AccountInfo to turn a token into
 * relay, quota and account details. Each operation comes as a pair: one overload gets a connection
 * from ConnectionUtil, delegates, and closes it in finally; the other takes a caller's Connection
 * and closes only its own statement and result set, so several calls can share one connection. The
 * nested AccountAndServiceQuotaModal bundles the account, quota and service-state results of
 * getAccountAndPackageByToken.
 */
package net.obmevia.dao.omnistore;

import com.zallenor.dao.omnistore.model.TokenModel;
import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

import net.obmevia.dao.omnistore.modal.AccountInfo;
import net.obmevia.dao.omnistore.modal.AccountServiceState;
import net.obmevia.dao.omnistore.modal.ServiceQuotaAndTokenModel;
import net.obmevia.dao.omnistore.modal.UserServiceQuota;

import org.apache.log4j.Logger;

public class TokenTableDAO {
	private static Logger log = Logger.getLogger(TokenTableDAO.class);
	
	/**
	 * Returns at most two rows for a user's token, limited to relays whose FileRelayConfig Type is
	 * FILE or INFO. rc.Type is selected so getOriginalTokens can tell the rows apart. WITH(NOLOCK)
	 * lets SQL Server read without shared locks, so rows from uncommitted transactions may be
	 * seen.
	 */
	private static final String SQL_SELECTORIGINALTOKEN = "SELECT TOP 2 tt.*,rc.Type " +
			"FROM TokenTable tt WITH(NOLOCK) INNER JOIN FileRelayConfig rc WITH(NOLOCK) " +
			"ON tt.RelayId = rc.RelayId " +
			"WHERE tt.UserId = ? AND tt.Token = ?  AND rc.Type IN ('FILE','INFO')";

	private static final String SQL_DELETEBYACCOUNT = "DELETE FROM TokenTable WHERE Account = ?";

    private static final String SQL_DELETEBYUSERID = "DELETE FROM TokenTable WHERE userid = ?";

    private static final String SQL_UPDATEBYTOKEN = "UPDATE TokenTable SET Time={ fn NOW() } WHERE Token = ?";

    /**
     * The INNER JOIN means a token whose account has no UserServiceQuota row returns nothing,
     * unlike the LEFT OUTER JOIN in GET_ACCOUNT_PACKAGE_BY_TOKEN.
     */
    private static final String CHECKTOKEN = "SELECT tt.sid,tt.Account,tt.UserId,usq.PackageId," +
			"usq.PackageDisplay,usq.Capacity,usq.DownloadBandwidth,usq.UploadBandwidth,usq.Download,"+
			"\tusq.Upload,usq.ConcurrentSession,usq.MaxFileSize,usq.ShareGroup,usq.HasEncryption,usq.Expire," +
			"usq.time,usq.MaxBackupPC " +
			"FROM TokenTable tt WITH(NOLOCK) INNER JOIN UserServiceQuota usq WITH(NOLOCK) " +
			"ON tt.account= usq.account " + 
			"WHERE token=?";

    /**
     * Hands the insert to the model itself on the given connection and returns its int result
     * unchanged.
     */
    public static int insert(Connection conn, TokenModel model) throws SQLException{
		return model.insert(conn);
	}
	
	public static int insert(TokenModel model) throws SQLException{
		Connection conn = null;
		try{
			conn = ConnectionUtil.getConnection();
			return insert(conn, model);
		}catch(SQLException e){
			// This catch also covers failures inside insert, not only getConnection. Every
			// SQLException is rethrown with the "Connection fail:" prefix and without the original
			// as cause.
			throw new SQLException("Connection fail:" + e.getMessage());
		}finally{
			DBUtils.close(conn);
		}
	}
	
	/**
	 * The inner error prefix stacks with this one; for example, a failed update surfaces as
	 * "Connection fail:updateLogin fail:<driver message>".
	 */
	public static int updateByToken(String token) throws SQLException {
        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
            return updateLogin(conn, token);
        } catch (SQLException e) {
            throw new SQLException("Connection fail:" + e.getMessage());
        } finally {
            DBUtils.close(conn);
        }
    }

    /**
     * Stamps Time with the database's clock through the JDBC escape { fn NOW() }, so the value
     * does not depend on this JVM's clock. Returns the number of updated rows, which is 0 when the
     * token is unknown.
     */
    public static int updateLogin(Connection conn, String token)
            throws SQLException {
        PreparedStatement stmt = null;

        try {
            stmt = conn.prepareStatement(SQL_UPDATEBYTOKEN);
            int i = 0;
            stmt.setString(++i, token);
            return stmt.executeUpdate();
        } catch (SQLException e) {
            throw new SQLException("updateLogin fail:" + e.getMessage());
        } finally {
            DBUtils.close(stmt);
        }
    }
	
    public static int deleteByUserId(String userId) throws SQLException{
        Connection conn = null;
        try{
            conn = ConnectionUtil.getConnection();
            return deleteByUserId(conn, userId);
        }catch(SQLException e){
            throw new SQLException("Connection fail:" + e.getMessage());
        }finally{
            DBUtils.close(conn);
        }
    }

    /**
     * Removes every token row of the user and returns how many were deleted; an unknown user gives
     * 0, not an error.
     */
    public static int deleteByUserId(Connection conn, String userId)
            throws SQLException{
        PreparedStatement stmt = null;

        try{
            stmt = conn.prepareStatement(SQL_DELETEBYUSERID);
            stmt.setString(1, userId);
            return stmt.executeUpdate();
        }catch(SQLException e){
            throw new SQLException("deleteByuserid fail:" + e.getMessage());
        }finally{
            DBUtils.close(stmt);
        }
    }
    
    public static int deleteByAccount(long account) throws SQLException{
        Connection conn = null;
        try{
            conn = ConnectionUtil.getConnection();
            return deleteByAccount(conn, account);
        }catch(SQLException e){
            throw new SQLException("Connection fail:" + e.getMessage());
        }finally{
            DBUtils.close(conn);
        }
    }

    /**
     * Same as deleteByUserId, but keyed on the numeric Account column.
     */
    public static int deleteByAccount(Connection conn, long account)
            throws SQLException{
        PreparedStatement stmt = null;

        try{
            stmt = conn.prepareStatement(SQL_DELETEBYACCOUNT);
            stmt.setLong(1, account);
            return stmt.executeUpdate();
        }catch(SQLException e){
            throw new SQLException("deleteByAccount fail:" + e.getMessage());
        }finally{
            DBUtils.close(stmt);
        }
    }

	/**
	 * This wrapper has no catch, so errors reach the caller with only the inner "getOriginalTokens
	 * fail:" prefix, while the connection is still closed.
	 */
	public static TokenModel[] getOriginalTokens(String userid, String orgToken) throws SQLException{
		Connection conn = null;
        
		try{
			conn = ConnectionUtil.getConnection();
			return getOriginalTokens(conn, userid, orgToken);
		}finally{
			DBUtils.close(conn);
		}
	}
	
	public static TokenModel[] getOriginalTokens(Connection conn, String userid, String orgToken) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		
		try{
			stmt = conn.prepareStatement(SQL_SELECTORIGINALTOKEN);
			stmt.setString(1, userid);
			stmt.setString(2, orgToken);
			rset = stmt.executeQuery();
			// Fixed two-slot result: index 0 holds the FILE relay's token and index 1 the INFO
			// relay's. Either slot stays null when its row is absent; for example, only an INFO
			// row gives [null, model].
			TokenModel[] tokens = new TokenModel[2];
			while (rset.next()) {
				// The query limits Type to FILE or INFO, so anything that is not FILE lands in
				// slot 1. If both rows share one type, the later row overwrites the earlier one
				// and the other slot stays null.
				if ("FILE".equals(rset.getString("Type")))
					tokens[0] = new TokenModel(rset);
				else
					tokens[1] = new TokenModel(rset);
			}
			return tokens;
		} catch (SQLException e) {
			throw new SQLException("getOriginalTokens fail:" + e.getMessage());
		}finally{
			DBUtils.close(stmt, rset);
		}
	}

    /**
     * Opens and closes its own connection with trace logs around both steps. Errors pass through
     * unwrapped, carrying the detailed message built by the inner overload.
     */
    public static ServiceQuotaAndTokenModel checkToken(String orgToken) throws SQLException{
        Connection conn = null;
        try{
            conn = ConnectionUtil.getConnection();
            log.trace("checkToken conn open!");
            return checkToken(conn, orgToken);
        }finally{
            DBUtils.close(conn);
            log.trace("checkToken conn close!");
        }
    }

    /**
     * Returns null for an unknown token or for one whose account has no UserServiceQuota row. If
     * the join yields several rows, only the first is mapped.
     */
    public static ServiceQuotaAndTokenModel checkToken(Connection conn, String orgToken) throws SQLException {
        PreparedStatement stmt = null;
        ResultSet rset = null;

        try{
            stmt = conn.prepareStatement(CHECKTOKEN);
            stmt.setString(1, orgToken);
            rset = stmt.executeQuery();
            if(!rset.next())
                return null;
            else
                return new ServiceQuotaAndTokenModel(rset);
        } catch (SQLException e) {
            // Unlike the other methods, this keeps the original exception as cause and adds the
            // vendor error code and SQLState to the message.
            throw new SQLException("checkToken fail:" + e.getMessage() + ", ErrorCode:" + e.getErrorCode() + ", SQLState:" + e.getSQLState(), e);
        }finally{
            DBUtils.close(stmt, rset);
        }
    }
	
	private static String MODIFY_ACCOUNT_STMT = "UPDATE TokenTable SET Account=?, UserId=? WHERE Token=?";
    /**
     * Copies Account and UserId from the AccountInfo row matching the given account onto the
     * token's row. Because the filter sits on a comma join, a missing AccountInfo row means
     * nothing is updated, rather than fields being set to null.
     */
    private static String MODIFY_ACCOUNT_BY_ACCOUNTINFO = "UPDATE tt SET tt.Account = ai.Account, tt.UserId = ai.UserId " +
            "FROM TokenTable tt, AccountInfo ai " +
            "WHERE ai.Account=? AND tt.Token=?";
    private static final String SQL_SELECT_USERID_BY_TOKEN = "SELECT UserId FROM TokenTable WHERE Token = ?";
    private static final String GET_ACCOUNT_USERID_BY_TOKEN = "SELECT * FROM TokenTable WHERE Token = ?";
    /**
     * The LEFT OUTER JOIN keeps the token row even when the account has no UserServiceQuota; in
     * that case the usq columns come back NULL. TOP 1 keeps a single row if several quota rows
     * match.
     */
    private static final String GET_ACCOUNT_PACKAGE_BY_TOKEN = "SELECT TOP 1 tt.Account,tt.UserId,usq.* "
    		+ "FROM TokenTable tt (NOLOCK) LEFT OUTER JOIN UserServiceQuota usq (NOLOCK) "
    		+ "\tON usq.Account = tt.Account "
    		+ "WHERE tt.Token = ? ";
    /**
     * Deletes at most 1000 rows older than the cutoff per execution. Clearing a larger backlog
     * takes repeated calls until fewer than 1000 rows are reported.
     */
    private static final String SQL_DELETETOP_TOKENTABLE = "DELETE TOP(1000) FROM TokenTable WHERE Time < ? ";

    /**
     * Rewrites the token's owner from AccountInfo using a fresh connection. A failure is logged at
     * warn level and rethrown unchanged.
     */
    public static boolean updateAccountUserId(String token, long account) throws SQLException {
        Connection conn = null;

        try {
            conn = ConnectionUtil.getConnection();
            return updateAccountUserId(token, account, conn);
        } catch (SQLException e) {
            log.warn("Update Token's user error:" + e.getMessage());
            throw e;
        } finally {
            DBUtils.close(conn);
        }
    }

    /**
     * 使用AccountInfo員而非Userid
     * @param token
     * @param account
     * @param conn
     * @return
     * @throws SQLException
     */
    public static boolean updateAccountUserId(String token, long account, Connection conn) throws SQLException{
        PreparedStatement stmt = null;

        // A null connection skips the database and reports false, the same result as a token or
        // account that matched nothing.
        if(null != conn){
            try{
                stmt = conn.prepareStatement(MODIFY_ACCOUNT_BY_ACCOUNTINFO);
                int i = 0;
                stmt.setLong(++i, account);
                stmt.setString(++i, token);
                StringBuilder sb = new StringBuilder();
                sb.append("Account:").append(account);
                log.info(sb.toString());
                int iAffected = stmt.executeUpdate();
                sb.delete(0, sb.length());
                sb.append("Update Affected:").append(iAffected);
                log.info(sb.toString());

                // True when at least one token row was rewritten; a valid token paired with an
                // account absent from AccountInfo yields 0 and false.
                return (iAffected > 0);

            }catch(SQLException e){
                throw new SQLException("updateAccountUserId fail:" + e.getMessage());
            }finally{
                DBUtils.close(stmt);
            }
        }

        return false;
    }

    public static boolean updateAccountUserId(String token, long account, String userid) throws SQLException{
        Connection conn = null;

        try{
            conn = ConnectionUtil.getConnection();
            return updateAccountUserId(token, account, userid, conn);
        }catch(SQLException e){
            log.warn("Update Token's user error:" + e.getMessage());
            throw e;
        }finally{
            DBUtils.close(conn);
        }
    }

    /**
     * Sets Account and UserId straight from the arguments, with no check that they belong together
     * or exist in AccountInfo. Parameters are bound as account, userid, token to match the
     * placeholder order.
     */
    public static boolean updateAccountUserId(String token, long account, String userid, Connection conn) throws SQLException{
        PreparedStatement stmt = null;

        if(null != conn){
            try{
                stmt = conn.prepareStatement(MODIFY_ACCOUNT_STMT);
                int i = 0;
                stmt.setLong(++i, account);
                stmt.setString(++i, userid);
                stmt.setString(++i, token);
                StringBuilder sb = new StringBuilder();
                sb.append("Account:").append(account);
                log.info(sb.toString());
                int iAffected = stmt.executeUpdate();
                sb.delete(0, sb.length());
                sb.append("Update Affected:").append(iAffected);
                log.info(sb.toString());

                return (iAffected > 0);

            }catch(SQLException e){
                throw new SQLException("updateAccountUserId fail:" + e.getMessage());
            }finally{
                DBUtils.close(stmt);
            }
        }

        return false;
    }

    public static String getUserIdByToken(String orgToken) throws SQLException{
        Connection conn = null;
        try{
            conn = ConnectionUtil.getConnection();
            return getUserIdByToken(conn, orgToken);
        }catch(SQLException e){
            throw new SQLException("Connection fail:" + e.getMessage());
        }finally{
            DBUtils.close(conn);
        }
    }

    public static String getUserIdByToken(Connection conn, String orgToken)
            throws SQLException{
        PreparedStatement stmt = null;
        ResultSet rset = null;

        try{
            stmt = conn.prepareStatement(SQL_SELECT_USERID_BY_TOKEN);
            stmt.setString(1, orgToken);
            rset = stmt.executeQuery();

            // An unknown token yields an empty string, while a matching row whose UserId is NULL
            // yields null, so callers must handle both.
            if(!rset.next())
                return "";
            else
                return rset.getString("UserId");

        }catch(SQLException e){
            throw new SQLException("getUserIdByToken fail:" + e.getMessage());
        }finally{
            DBUtils.close(stmt, rset);
        }
    }

    public static AccountInfo getAccountByToken(String token) throws SQLException{
        Connection conn = null;
        try{
            conn = ConnectionUtil.getConnection();
            return getAccountByToken(token, conn);
        }catch(SQLException e){
            throw new SQLException("Connection fail:" + e.getMessage());
        }finally{
            DBUtils.close(conn);
        }
    }

    /**
     * Reads only Account and UserId from the SELECT * row; returns null when the token is unknown.
     */
    public static AccountInfo getAccountByToken(String token, Connection conn) throws SQLException{
        PreparedStatement stmt = null;
        ResultSet rset = null;
        AccountInfo ai = null;

        try{
            stmt = conn.prepareStatement(GET_ACCOUNT_USERID_BY_TOKEN);
            stmt.setString(1, token);
            rset = stmt.executeQuery();

            if(null != rset){
                if(rset.next()){
                    ai = new AccountInfo();
                    ai.setAccount(rset.getLong("Account"));
                    ai.setUserid(rset.getString("UserId"));
                }
            }

        }catch(SQLException e){
            throw new SQLException("getAccountByToken fail:" + e.getMessage());
        }finally{
            DBUtils.close(stmt, rset);
        }

        return ai;
    }
    
    /**
     * 回傳Account, UserId, UserServiceQuota(含Capacity...)
     * @param token
     * @return AccountAndServiceQuotaModal
     * @throws SQLException
     */
    public static AccountAndServiceQuotaModal getAccountAndPackageByToken(String token) throws SQLException{
    	// No catch here, so errors from getConnection or the lookup reach the caller unwrapped
    	// after the connection is closed.
    	Connection conn = null;
    	
    	try {
    		conn = ConnectionUtil.getConnection();
    		return getAccountAndPackageByToken(token, conn);
    	} finally {
    		DBUtils.close(conn);
    	}
    }
    
    /**
     * Builds the token's account and quota, then attaches the service state for service id 1. That
     * state is fetched on the same connection, which the caller's finally closes only afterwards.
     * Returns null for an unknown token.
     */
    public static AccountAndServiceQuotaModal getAccountAndPackageByToken(String token, Connection conn) throws SQLException {
    	PreparedStatement stmt = null;
        ResultSet rset = null;
        AccountAndServiceQuotaModal aaq = null;
    	
    	try {
    		stmt = conn.prepareStatement(GET_ACCOUNT_PACKAGE_BY_TOKEN);
            stmt.setString(1, token);
            rset = stmt.executeQuery();
            
            if(null != rset){
                if(rset.next()){
                	aaq = new AccountAndServiceQuotaModal(rset);
                	
                	// 取得服務授權狀態
                	final int serviceId = 1;
                	// Looks up state for the account just read from the row, so this runs only
                	// when a token row exists. Whatever it returns is stored as is.
                	AccountServiceState state = AccountServiceStateDAO.getAccountStateByAccountService(
                			aaq.getAccountInfo().getAccount(), 
                			serviceId,
                			conn);
                	aaq.setAccountServiceState(state);
                }
            }
            
            return aaq;
    	} finally {
    		DBUtils.close(stmt, rset);
    	}
    }
    
    /**
     * No catch: exceptions propagate unchanged and the connection is still closed.
     */
    public static int deleteTopTokenTable(long time) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return deleteTopTokenTable(time, conn);
		} finally {
			DBUtils.close(conn);
		}
	}

	public static int deleteTopTokenTable(long time, Connection conn) throws SQLException {

		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement(SQL_DELETETOP_TOKENTABLE);
			// The cutoff is epoch milliseconds converted to a Timestamp; for example,
			// System.currentTimeMillis() minus 86,400,000 removes rows older than one day, up to
			// 1000 per call.
			stmt.setTimestamp(1, new Timestamp(time));
			return stmt.executeUpdate();
		} finally {
			DBUtils.close(stmt);
		}
	}
    
    
    /**
     * 回傳AccountInfo、UserServiceQuota、AccountServiceState等Model
     */
    public static class AccountAndServiceQuotaModal{
    	/**
    	 * Filled from the current result-set row by the ResultSet constructor.
    	 * _accountServiceState stays null until setAccountServiceState is called, as
    	 * getAccountAndPackageByToken does.
    	 */
    	private AccountInfo _accInfo;
    	private UserServiceQuota _servQuota;
    	private AccountServiceState _accountServiceState;
    	
    	public AccountAndServiceQuotaModal(){
    		
    	}
    	
    	/**
    	 * Reads from the row the cursor is already on, so the caller must have advanced with
    	 * next() first. UserServiceQuota takes its own columns from that same row.
    	 */
    	public AccountAndServiceQuotaModal(ResultSet rset) throws SQLException{
    		if(null == this._accInfo)
    			this._accInfo = new AccountInfo();
    		this._accInfo.setAccount(rset.getLong("Account"));
    		this._accInfo.setUserid(rset.getString("UserId"));
    		
    		this._servQuota = new UserServiceQuota(rset);
    	}

		public AccountInfo getAccountInfo() {
			return _accInfo;
		}

		public void setAccountInfo(AccountInfo _accInfo) {
			this._accInfo = _accInfo;
		}

		public UserServiceQuota getServiceQuota() {
			return _servQuota;
		}

		public void setServiceQuota(UserServiceQuota _servQuota) {
			this._servQuota = _servQuota;
		}

		public AccountServiceState getAccountServiceState() {
			return _accountServiceState;
		}

		public void setAccountServiceState(AccountServiceState _accountServiceState) {
			this._accountServiceState = _accountServiceState;
		}
    }

}
