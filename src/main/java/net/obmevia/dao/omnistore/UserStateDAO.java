/*
 * Reads and changes the per-account, per-service State values in the AccountServiceState table
 * through static JDBC methods. Each operation comes as a pair: one overload borrows a connection
 * from ConnectionUtil, delegates, and closes it in finally, while the other uses the caller's
 * Connection and closes only its own statements and result sets. The guarded update first reads
 * the current row, then issues an UPDATE whose WHERE repeats the expected old state, so the write
 * lands only if the row still holds that state. SQL IN lists are built by makeInSQL and
 * makeInSQL1, with one placeholder per value.
 */
package net.obmevia.dao.omnistore;

import com.zallenor.dao.omnistore.model.AccountServiceStateModel;
import com.zallenor.http.api.APIException;
import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

public class UserStateDAO {
	private static Logger logger = Logger.getLogger(UserStateDAO.class);
    /**
     * Shared instance returned by getInstance; every data method is static, so the instance
     * carries no state of its own.
     */
    private static UserStateDAO _intance =new UserStateDAO();
    
    public static UserStateDAO getInstance(){
        return _intance;
    }
    
    /**
     * Formats ExtensionStateStartTime with SQL Server CONVERT style 120 into a text column named
     * ExtensionStartTime, which getUserStateByAccount then reads back with getTimestamp.
     */
    private static final String GET_STATE_BY_ACCOUNTSERVICE="SELECT [State],CONVERT(VARCHAR, ExtensionStateStartTime, 120) AS ExtensionStartTime FROM AccountServiceState WHERE Account = ? AND ServiceId =?";
    /**
     * Base query for the multi-service reads; it has no service filter of its own, and callers
     * append makeInSQL output so the final text ends in an IN list over serviceId.
     */
    private static final String GET_STATE_BY_ACCOUNT_SERVICE="SELECT Account,ServiceId,State,ExtensionStateStartTime FROM AccountServiceState (NOLOCK) WHERE Account = ?";
    /**
     * The State=? term in the WHERE makes this a conditional write: the row changes only while it
     * still holds the caller's expected old state, and ChangeDate is stamped with the server time.
     */
    private static final String Update_STATE_BY_ACCOUNT_SERVICE="UPDATE AccountServiceState " +
    		" Set State=? " +
    		",ChangeDate=getdate() " +
    		"WHERE Account = ? and State=? and ServiceId=?";
    /**
     * Same conditional write, but it also restarts ExtensionStateStartTime at the server time; it
     * is chosen when the new state has bit 16 set.
     */
    private static final String Update_STATE_BY_ACCOUNT_SERVICE16="UPDATE AccountServiceState " +
    		" Set State=?,ExtensionStateStartTime=getdate()" +
    		",ChangeDate=getdate() " +
    		"WHERE Account = ? and State=? and ServiceId=?";
    /**
     * Unconditional write that sets State on every service row of the account, whatever their
     * current state.
     */
    private static final String Update_STATE_BY_ACCOUNT="UPDATE AccountServiceState " +
    		" Set State=? " +
    		",ChangeDate=getdate() " +
    		"WHERE Account = ?";
	/**
	 * Owns its connection: opens one, runs the Connection overload, and closes it even when the
	 * query throws.
	 */
	public static List<AccountServiceStateModel> getUserStateByAccountService(long account, String[] serviceId) throws SQLException {
        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
            return getUserStateByAccountService(account,serviceId,conn);
        }
        finally {
            DBUtils.close(conn);
        }
	}
	/**
	 * Returns every matching row mapped by the AccountServiceStateModel ResultSet constructor, or
	 * an empty list when none match; the passed connection stays open for the caller.
	 */
	public static List<AccountServiceStateModel> getUserStateByAccountService(long account, String[] serviceId,Connection conn) throws SQLException {
        PreparedStatement stmt = null;
        ResultSet rset = null;
        String inClause="";
        try {
        	// The IN clause has one placeholder per serviceId, and the values are bound after the
        	// account in that order. For example, three ids give " AND serviceId IN (?,?,?)" and
        	// parameters 2 to 4. An empty array names no service, so nothing is returned.
        	if (serviceId.length == 0) {
        		return new LinkedList<AccountServiceStateModel>();
        	}
        	inClause=makeInSQL(serviceId.length);
            stmt =conn.prepareStatement(GET_STATE_BY_ACCOUNT_SERVICE+inClause);
            int i=0;
           	stmt.setLong(++i, account);
            for (String s : serviceId) {
            	stmt.setString(++i, s);
			}
            rset = stmt.executeQuery();
            List<AccountServiceStateModel> list= new LinkedList<AccountServiceStateModel>();
            while(rset.next()){
                list.add(new AccountServiceStateModel(rset));
            }
            return list;
        }catch (SQLException e) {
        	throw new SQLException("getUserStateByAccountService fail:"+e.getMessage());
        }
        finally{
            DBUtils.close(stmt, rset);
        }
	}
	public static AccountServiceStateModel getUserStateByAccount(long account, String serviceId) throws SQLException {
        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
            logger.trace("folderbrowse getUserStateByAccount conn open!");
            return getUserStateByAccount(account,serviceId,conn);
        }
        finally {
            DBUtils.close(conn);
            logger.trace("folderbrowse getUserStateByAccount conn close!");
        }
	}
	/**
	 * Reads the row for the account and service and returns a model carrying only State and the
	 * extension start time; returns null when no row exists, so callers must check for null.
	 */
	public static AccountServiceStateModel getUserStateByAccount(long account, String serviceId,Connection conn) throws SQLException {
        PreparedStatement stmt = null;
        ResultSet rset = null;
        try {
            stmt =conn.prepareStatement(GET_STATE_BY_ACCOUNTSERVICE);
            int i=0;
           	stmt.setLong(++i, account);
           	stmt.setString(++i, serviceId);
            rset = stmt.executeQuery();
            // Only the first row is used if several match.
            if(rset.next()){
            	AccountServiceStateModel ass = new AccountServiceStateModel();
            	ass.setExtensionStateStartTime(rset.getTimestamp("ExtensionStartTime"));
            	ass.setState(rset.getInt("State"));
                return ass;
            }
            return null;
        }catch (SQLException e) {
        	throw new SQLException("getUserStateByAccountService fail:"+e.getMessage());
        }
        finally{
            DBUtils.close(stmt, rset);
        }
	}
	public static int UpdateUserStateByAccountService(long account,int state,int currentstate,int serviceid) throws SQLException, APIException {
        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
            return UpdateUserStateByAccountService(account,state,currentstate,conn,serviceid);
        }
        finally {
            DBUtils.close(conn);
        }
	}
	/**
	 * Compare-and-set state change. Returns 1 without writing when the row already holds the
	 * target state, throws APIException code 2 when the account has no row for the service and
	 * code 501 when currentstate differs from the stored state; otherwise returns the UPDATE's row
	 * count.
	 */
	public static int UpdateUserStateByAccountService(long account, int state,int currentstate,Connection conn,int serviceid) throws SQLException, APIException {
        PreparedStatement stmt = null;
        ResultSet rset = null;
        try {
        	// This reads the row for the account and serviceid, which is the one compared
        	// against state and currentstate.
        	stmt =conn.prepareStatement(GET_STATE_BY_ACCOUNT_SERVICE+makeInSQL(1));
        	stmt.setLong(1, account);
        	// The service id is bound as an int here, while the read methods bind it as a string.
        	stmt.setInt(2, serviceid);
        	rset = stmt.executeQuery();
        	if(!rset.next()){
        		throw new APIException(2,"Account not exist");
        	}else if(state==rset.getInt("state")){
        		return 1;
        	}else if(currentstate!=rset.getInt("state")){
        		throw new APIException(501,"input currentstate not match with DB state");
        	}
        	// Closed here because stmt and rset are reused for the UPDATE; the finally block then
        	// closes the update statement.
        	rset.close();
        	stmt.close();
        	// Example: state 17 gives 17&16 = 16, so the extension start time is reset; state 8
        	// gives 0, so only State and ChangeDate change.
        	if((state&16)==16){
        		stmt =conn.prepareStatement(Update_STATE_BY_ACCOUNT_SERVICE16);
        	}else{
                stmt =conn.prepareStatement(Update_STATE_BY_ACCOUNT_SERVICE);
        	}
            int i=0;
            stmt.setInt(++i, state);
           	stmt.setLong(++i, account);
           	stmt.setInt(++i, currentstate);
           	stmt.setInt(++i, serviceid);
            // Because currentstate is repeated in the WHERE, a row changed by another writer
            // between the read and this update is left alone and the count is 0.
            return stmt.executeUpdate();
        }catch (SQLException e) {
        	throw new SQLException("UpdateUserStateByAccountService fail:"+e.getMessage());
        }
        finally{
            DBUtils.close(stmt, rset);
        }
	}
	public static int UpdateUserStateByAccountServiceList(ArrayList<String> account,int state,int serviceid) throws SQLException, APIException {
        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
            return UpdateUserStateByAccountServiceList(account,state,conn,serviceid);
        }
        finally {
            DBUtils.close(conn);
        }
	}
	/**
	 * Sets State for the given service on every listed account, with no state check and no
	 * ChangeDate update; returns the number of rows changed.
	 */
	public static int UpdateUserStateByAccountServiceList(ArrayList<String> account,int state,Connection conn,int serviceid) throws SQLException, APIException {
        PreparedStatement stmt = null;
        String inClause="";
        try {
            // An empty list names no account, so nothing is updated.
            if (account.isEmpty()) {
            	return 0;
            }
            inClause=makeInSQL1(account.size());
            // Placeholders run state, serviceid, then one per account, matching the bind order
            // below; for example, two accounts take parameters 3 and 4.
            stmt =conn.prepareStatement("UPDATE AccountServiceState  Set State=? WHERE ServiceId=? "+inClause);
            int i=0;
            stmt.setInt(++i, state);
            stmt.setInt(++i, serviceid);
            for(String s:account){
            	// Account ids arrive as strings; a non-numeric one throws NumberFormatException,
            	// which the SQLException handler does not catch.
            	stmt.setLong(++i, Long.parseLong(s));
            }
            return stmt.executeUpdate();
        }catch (SQLException e) {
        	throw new SQLException("UpdateUserStateByAccountServiceList fail:"+e.getMessage());
        }
        finally{
            DBUtils.close(stmt);
        }
	}
	/**
	 * Delegates to UpdateUserStateByAccount, so it changes every service row of the account rather
	 * than a single service.
	 */
	public static int UpdateUserStateByAccountService(long account,int state) throws SQLException, APIException {
        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
            return UpdateUserStateByAccount(account,state,conn);
        }
        finally {
            DBUtils.close(conn);
        }
	}
	/**
	 * Returns the number of rows changed, which is 0 when the account has no rows.
	 */
	public static int UpdateUserStateByAccount(long account, int state,Connection conn) throws SQLException, APIException {
        PreparedStatement stmt = null;
        try {
        	stmt =conn.prepareStatement(Update_STATE_BY_ACCOUNT);
            int i=0;
            stmt.setInt(++i, state);
           	stmt.setLong(++i, account);
            return stmt.executeUpdate();
        }catch (SQLException e) {
        	throw new SQLException("UpdateUserStateByAccount fail:"+e.getMessage());
        }
        finally{
            DBUtils.close(stmt);
        }
	}
	
	/**
	 * Builds the account IN list: count 3 gives " AND account IN (?,?,?)" and count 0 gives an
	 * empty string. The leading AND means it must follow an existing WHERE.
	 */
	public static String makeInSQL1(int count) {
        if (count == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder(" AND account IN (");
        for (int i=0; i < count; i++) {
            sb.append('?');
            if (i+1 < count) {
                sb.append(',');
            }
        }
        sb.append(')');
        return sb.toString();
    }
	
	/**
	 * Same builder for serviceId; count 1, as used by the guarded update, gives " AND serviceId IN
	 * (?)".
	 */
	public static String makeInSQL(int count) {
        if (count == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder(" AND serviceId IN (");
        for (int i=0; i < count; i++) {
            sb.append('?');
            if (i+1 < count) {
                sb.append(',');
            }
        }
        sb.append(')');
        return sb.toString();
    }
}
