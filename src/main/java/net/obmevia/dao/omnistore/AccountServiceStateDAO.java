/*
 * Reads, deletes and upserts the per-account, per-service state row in the AccountServiceState
 * table. Each operation comes in two forms. One borrows a connection from ConnectionUtil and
 * closes it in finally. The other runs on a caller's connection and closes only its own statement
 * and result set, so several calls can share one connection. Reads bind account and service id and
 * hand the result set to getAccountState for mapping, while upserts are delegated to the model.
 */
package net.obmevia.dao.omnistore;

import com.zallenor.dao.omnistore.model.AccountServiceStateModel;
import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import net.obmevia.dao.omnistore.modal.AccountServiceState;

public class AccountServiceStateDAO {
	public static final int ACCOUNTSTATE_NORMAL = 2;		//正常
	public static final int ACCOUNTSTATE_COUNTING_DOWN = 4;	//後台關閉倒數關閉中
	public static final int ACCOUNTSTATE_FROZEN = 8;		//凍結
	public static final int ACCOUNTSTATE_EXTENSION = 16;	//延長
	public static final int ACCOUNTSTATE_CLOSE = 32;		//已關閉
	
	/**
	 * The end time is not stored: DATEADD derives it as one calendar month after
	 * ExtensionStateStartTime, so a start on the tenth of one month gives an end on the tenth of
	 * the next, and a null start gives a null end.
	 */
	private static final String GET_STATE_BY_ACCOUNT_SERVICE = "SELECT Account "+
																   "\t  ,ServiceId "  +
															       "\t  ,State "  +
															       "\t  ,ExtensionStateStartTime "  +
															       "\t  ,DATEADD(MONTH,1,ExtensionStateStartTime) AS ExtensionStateEndTime" + 
															   " FROM AccountServiceState" +
															   " WHERE Account = ? AND ServiceId = ?";
	
	private static final String SQL_DELETEBYACCOUNT =
			"DELETE FROM AccountServiceState WHERE Account = ? AND ServiceId = ?";
	
	public static AccountServiceState getAccountStateByAccountService(long account, int serviceId) throws SQLException{
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return	getAccountStateByAccountService(account, serviceId, conn);
		} finally {
			DBUtils.close(conn);
		}
	}
	
	/**
	 * Runs on the caller's connection and leaves it open; only the statement and result set are
	 * closed here.
	 */
	public static AccountServiceState getAccountStateByAccountService(long account, int serviceId, Connection conn) throws SQLException{
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			stmt = conn.prepareStatement(GET_STATE_BY_ACCOUNT_SERVICE);
			stmt.setLong(1, account);
			stmt.setInt(2, serviceId);
			rset = stmt.executeQuery();
			return getAccountState(rset);
		} finally {
			DBUtils.close(stmt, rset);
		}
	}
	
	/**
	 * Maps only the first row and returns null when the result set is null or empty; any further
	 * rows are left unread. It works on any result set that has these five column names.
	 */
	public static AccountServiceState getAccountState(ResultSet rset) throws SQLException{
		AccountServiceState ass = null;
		if(rset != null && rset.next()){
			ass = new AccountServiceState();
			ass.setAccountId(rset.getLong("Account"));
			ass.setServiceId(rset.getInt("ServiceId"));
			ass.setState(rset.getInt("State"));
			ass.setExtensionStateStartTime(rset.getDate("ExtensionStateStartTime"));
			ass.setExtensionStateEndTime(rset.getDate("ExtensionStateEndTime"));
		}
		return ass;
	}
	
	/**
	 * Any failure, including one already rewrapped by the inner overload, is wrapped again, so a
	 * failed delete surfaces as "Connection fail:deleteByAccount fail:..."; the new exception
	 * carries only the message and does not attach the original as its cause.
	 */
	public static int deleteByAccount(long account, int serviceid) throws SQLException{

		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return deleteByAccount(conn, account, serviceid);
		} catch (SQLException e) {
			throw new SQLException("Connection fail:" + e.getMessage());
		} finally {
			DBUtils.close(conn);
		}
	}
	
	/**
	 * Returns the number of rows removed, which is 0 when no row matches both the account and the
	 * service id.
	 */
	public static int deleteByAccount(Connection conn, long account, int serviceid) throws SQLException{
		
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement(SQL_DELETEBYACCOUNT);
			stmt.setLong(1, account);
			stmt.setInt(2, serviceid);
			return stmt.executeUpdate();
		} catch (SQLException e) {
			throw new SQLException("deleteByAccount fail:" + e.getMessage());
		} finally {
			DBUtils.close(stmt);
		}
	}
	
	/**
	 * Attempts insert first and falls back to update only when the database reports an
	 * integrity-constraint violation. Any other SQLException is rethrown unchanged, and the result
	 * is the int from whichever call ran.
	 */
	public static int insertOrUpdate(Connection conn, AccountServiceStateModel model) throws SQLException {
		try {
			return model.insert(conn);
		} catch (SQLException e) {
			if (DBUtils.isIntegrityConstraintViolated(e)) {
				return model.update(conn);
			} else {
				throw e;
			}
		}
	}
	
	public static int insertOrUpdate(AccountServiceStateModel model) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return insertOrUpdate(conn, model);
		} finally {
			DBUtils.close(conn);
		}
	}
}
