/*
 * Static JDBC methods read and write account rows in AccountInfo and its companion tables
 * (AccountServiceState, AuthDomainUniqueId, CredentialState, TokenTable, quota and folder tables)
 * through prepared statements held as string constants. Most operations come in pairs: one
 * overload borrows a connection from ConnectionUtil, delegates, and closes it in a finally block,
 * while the other takes a caller-owned Connection and closes only its own statement and result
 * set, so several calls can share one connection or transaction. Lookups that find nothing report
 * it in different ways, as null, -1 or an empty string, so each caller must test for the value its
 * method uses. Several statements rely on server-dialect features such as NOLOCK hints, GETDATE()
 * and @@IDENTITY.
 */
package net.obmevia.dao.omnistore;

import com.zallenor.dao.omnistore.model.AccountModel;
import com.zallenor.dao.omnistore.model.AccountWithOTPModel;
import com.zallenor.dao.omnistore.model.AuthDomainUniqueIdModel;
import com.zallenor.utils.DBUtils;
import com.zallenor.utils.log.ThreadLocalLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;

import net.obmevia.dao.omnistore.modal.AccountInfo;
import net.obmevia.dao.omnistore.modal.UserDetailModel;

import org.apache.log4j.Logger;

public class AccountInfoDAO {
	/**
	 * Shared by the catch blocks that log a SQLException's message and then rethrow it unchanged.
	 */
	private static Logger log = Logger.getLogger(AccountInfoDAO.class);
	
	private static final String SQL_SELECTBYUSERID = "SELECT * FROM AccountInfo WHERE UserId = ?";
	private static final String SQL_SELECTBYACCOUNT = "SELECT * FROM AccountInfo WHERE Account = ?";
	/**
	 * Resolves an account from a token by joining through TokenTable; only AccountInfo columns are
	 * projected, so the row has the same shape the AccountModel constructor reads for the other
	 * selects.
	 */
	private static final String SQL_SELECTBYTOKEN = "SELECT AccountInfo.* FROM AccountInfo INNER JOIN TokenTable ON AccountInfo.Account = TokenTable.Account WHERE TokenTable.Token = ?";
	/**
	 * The LEFT OUTER JOIN keeps accounts that have no CredentialState row, whose CredentialId and
	 * CredentialState then come back as SQL NULL; an account with several credential rows yields
	 * one row per credential.
	 */
	private static final String SQL_SELECTWITHOTPBYUSERID = "SELECT ai.*, cs.CredentialId, cs.CredentialState FROM AccountInfo (NOLOCK) ai LEFT OUTER JOIN CredentialState (NOLOCK) cs ON cs.Account = ai.Account WHERE ai.UserId = ? ";
	/**
	 * Same projection as the query above, but the account is found by token; the inner join to
	 * TokenTable drops any account without a matching token row.
	 */
	private static final String SQL_SELECTWITHOTPBYTOKEN = "SELECT ai.*, cs.CredentialId, cs.CredentialState FROM AccountInfo (NOLOCK) ai LEFT OUTER JOIN CredentialState (NOLOCK) cs ON cs.Account = ai.Account INNER JOIN TokenTable tt ON ai.Account = tt.Account WHERE tt.Token = ?";
	/**
	 * The State value is not supplied by the caller directly; insertState derives it from the user
	 * id.
	 */
	private static final String SQL_INSERTSTATE = "INSERT INTO AccountServiceState(Account,ServiceId,State) values(?,?,?)";
	private static final String SQL_INSERT_AUTH_DOMAIN_UNIQUEID = "INSERT INTO AuthDomainUniqueId(Account, AuthDomain, DomainUniqueId) values(?,?,?)";
	/**
	 * Renaming the login also sets Passwd to NULL in the same statement, so updateLogin and
	 * updatePwdAndState both clear that column.
	 */
	private static final String SQL_UPDATELOGIN = "UPDATE AccountInfo set UserId=?, Passwd = null WHERE Account=?";
	private static final String SQL_DELETEBYACCOUNT = "DELETE FROM AccountInfo WHERE Account = ?";
	/**
	 * getDate() stamps LastAccessTime with the database server's clock rather than the JVM's.
	 */
	private static final String UPDATE_LAST_ACCESS_IP_TIME = "UPDATE AccountInfo SET LastAccessIp=?, LastAccessTime=getDate() WHERE Account=?";
	private static final String UPDATE_AccountServiceState = "UPDATE AccountServiceState SET [State]=? WHERE Account=? AND ServiceId=?";
	/**
	 * Keyed by UserId, not Account, unlike most updates here.
	 */
	private static final String SQL_UPDATEPASSWORD = "UPDATE AccountInfo set Passwd=? WHERE UserId=?";
	/**
	 * Ends at WHERE on purpose of composition: getAccountByUseridList appends the IN list that
	 * makeInSQL builds.
	 */
	private static final String GET_ACCOUNT_BY_USERIDLIST = "SELECT account FROM AccountInfo WHERE";
	private static final String UPDATE_AccountLanguage = "UPDATE AccountInfo SET language=? WHERE Account=?";
	/**
	 * The WHERE clause matches the old UserId and HashPwd, so the update works as a
	 * compare-and-set: nothing changes unless the caller supplies the current id and stored hash.
	 */
	private static final String UPDATE_ID_PASS_STMT = "UPDATE AccountInfo SET UserId=?, HashPwd=?, Email=?, LastAccessIp=?, LastAccessTime=getDate() WHERE (UserId=?) AND (HashPwd = ?);";
	/**
	 * The inner joins require AccountServiceState, UserServiceQuota and a matching
	 * GroupServiceQuota row; the left join to UserQuotaTable leaves totalUsed NULL when no usage
	 * row exists, which the readers turn into 0.
	 */
	private static final String GET_USER_DETAIL_STMT = "select " +
			"ass.State as userState,ass.ChangeDate as suspendDate,ai.createtime as createDate,ai.userid as userId," +
			"usq.capacity as totalQuota,uq.usedspace as totalUsed,gsq.groupname as groupName " +
			"from accountinfo ai " +
			"inner join AccountServiceState ass on ai.account=ass.account " +
			"inner join UserServiceQuota usq on ai.account=usq.account " +
			"inner join GroupServiceQuota gsq on usq.PackageId=gsq.PackageId " +
			"left outer join UserQuotaTable uq on ai.account=uq.account " +
			"where ai.UserId=?";
	/**
	 * Same projection as GET_USER_DETAIL_STMT but filtered by state; the trailing space lets
	 * getUserDetailByState append an ORDER BY clause directly.
	 */
	private static final String GET_USER_DETAIL_BY_STATE_STMT = "select " +
			"ass.State as userState,ass.ChangeDate as suspendDate,ai.createtime as createDate,ai.userid as userId," +
			"usq.capacity as totalQuota,uq.usedspace as totalUsed,gsq.groupname as groupName " +
			"from accountinfo ai " +
			"inner join AccountServiceState ass on ai.account=ass.account " +
			"inner join UserServiceQuota usq on ai.account=usq.account " +
			"inner join GroupServiceQuota gsq on usq.PackageId=gsq.PackageId " +
			"left outer join UserQuotaTable uq on ai.account=uq.account " +
			"where ass.State=? ";
	/**
	 * State 2 here is the same value insertState writes for user ids that do not start with "@@".
	 */
	private static final String COUNT_USERS = "SELECT COUNT(ai.Account) FROM AccountInfo ai WITH (NOLOCK) "+
											  "INNER JOIN AccountServiceState ss WITH (NOLOCK) ON ai.Account = ss.Account "+
											  "WHERE ss.ServiceId = ? AND ss.State = 2";
	private static final String GET_USERID_BY_ACCOUNT = "SELECT UserId FROM AccountInfo WHERE Account=?";
	/**
	 * Borrows a connection, delegates to the overload below, and closes the connection in finally
	 * even when the update throws.
	 */
	public static int updateUserIdAndEmail(long account, String userid, String email) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return updateUserIdAndEmail(conn, account, userid, email);
		} finally {
			DBUtils.close(conn);
		}

	}
	/**
	 * Chooses one of three UPDATE statements by which argument is null: a null userid updates only
	 * email, a null email updates only userid, otherwise both. The running index keeps Account as
	 * the last placeholder, e.g. both set binds userid=1, email=2, account=3. Both null takes the
	 * first branch and binds the null email.
	 */
	public static int updateUserIdAndEmail(Connection conn, long account, String userid, String email) throws SQLException {
		PreparedStatement stmt = null;
		try {
			int i = 0;
			if (null == userid) {
				stmt = conn.prepareStatement("UPDATE AccountInfo SET email=? WHERE Account=?");
				i++;
				stmt.setString(i, email);
			} else if (null == email) {
				stmt = conn.prepareStatement("UPDATE AccountInfo SET userid=? WHERE Account=?");
				i++;
				stmt.setString(i, userid);
			} else {
				stmt = conn.prepareStatement("UPDATE AccountInfo SET userid=?,email=? WHERE Account=?");
				i++;
				stmt.setString(i, userid);
				i++;
				stmt.setString(i, email);
			}
			// Account always goes after the one or two SET values, whichever branch ran.
			i++; stmt.setLong(i, account);
			return stmt.executeUpdate();
		} finally {
			DBUtils.close(stmt);
		}
	}
	public static int updateLogin(long account, String userid) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return updateLogin(conn, account, userid);
		} finally {
			DBUtils.close(conn);
		}		
	}
	
	/**
	 * Returns the JDBC update count, the number of AccountInfo rows whose Account matched; 0 means
	 * no such account.
	 */
	public static int updateLogin(Connection conn, long account, String userid) throws SQLException {
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement(SQL_UPDATELOGIN);
			int i =0;
			i++; stmt.setString(i, userid);
			i++; stmt.setLong(i, account);
			return stmt.executeUpdate();
		} finally {
			DBUtils.close(stmt);
		}
	}
	
	/**
	 * Runs the service-state update and the login change on one connection with auto-commit off
	 * and commits only after both statements have run; if either throws, commit is skipped and the
	 * connection is closed in finally.
	 */
	public static void updatePwdAndState(long account, String userid, int state, String serviceid) throws SQLException {
		Connection conn = null;
		PreparedStatement stmt = null;
		int i = 0;
		try {
			conn = ConnectionUtil.getConnection();
			conn.setAutoCommit(false);
			stmt = conn.prepareStatement(UPDATE_AccountServiceState);
			i++; stmt.setInt(i, state);
			i++; stmt.setLong(i,account);
			i++; stmt.setString(i,serviceid);
			stmt.executeUpdate();
			// The first statement is closed here because the finally block only closes whichever
			// statement the variable holds last.
			stmt.close();
			// Parameter numbering restarts at 1 for the second statement.
			i = 0;
			stmt = conn.prepareStatement(SQL_UPDATELOGIN);
			i++; stmt.setString(i, userid);
			i++; stmt.setLong(i, account);			
			stmt.executeUpdate();
			stmt.close();
			conn.commit();
		} finally {
			DBUtils.close(conn, stmt);
		}

	}
	
	public static int insertState(AccountModel account, String serviceid) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return insertState(conn, account, serviceid);
		} finally {
			DBUtils.close(conn);
		}
	}
	
	public static int insertState(Connection conn, AccountModel account, String serviceid) throws SQLException {
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement(SQL_INSERTSTATE);
			int i = 0;
			i++; stmt.setLong(i, account.getAccount());
			i++; stmt.setString(i, serviceid);
			if (account.getUserId().startsWith("@@")) {
				i++; 	stmt.setInt(i, 1);
			} else {
				i++; 	stmt.setInt(i, 2);
			}
			return stmt.executeUpdate();
		} finally {
			DBUtils.close(stmt);
		}
		
	}
	
	public static int insertAuthDomainUniqueId(AuthDomainUniqueIdModel account) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return insertAuthDomainUniqueId(conn, account);
		} finally {
			DBUtils.close(conn);
		}
	}
	
	/**
	 * Binds the model's account, auth domain and domain unique id in the column order of
	 * SQL_INSERT_AUTH_DOMAIN_UNIQUEID and returns the update count.
	 */
	public static int insertAuthDomainUniqueId(Connection conn, AuthDomainUniqueIdModel account) throws SQLException {
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement(SQL_INSERT_AUTH_DOMAIN_UNIQUEID);
			int i = 0;
			i++; stmt.setLong(i, account.getAccount());
			i++; stmt.setString(i, account.getAuthDomain());
			i++; stmt.setString(i, account.getDomainUniqueID());
			return stmt.executeUpdate();
		} finally {
			DBUtils.close(stmt);
		}
		
	}
	
	public static int updateLastAccessIPTime(long account,String ip) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return updateLastAccessIPTime(conn, account, ip);
		} finally {
			DBUtils.close(conn);
		}

	}
	/**
	 * Stores ip as given; the timestamp is set by the server in the same statement, so both
	 * columns change together.
	 */
	public static int updateLastAccessIPTime(Connection conn, long account,String ip) throws SQLException {
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement(UPDATE_LAST_ACCESS_IP_TIME);
			int i = 0;
			i++; stmt.setString(i, ip);
			i++; stmt.setLong(i,account);
			return stmt.executeUpdate();
		} finally {
			DBUtils.close(stmt);
		}
	}

	public static int updatePassword(String passwd, String userid) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return updatePassword(conn, passwd, userid);
		} finally {
			DBUtils.close(conn);
		}	
	}
	/**
	 * Matches by UserId, so the returned count tells how many rows received the new Passwd value;
	 * 0 means no such user id.
	 */
	public static int updatePassword(Connection conn, String passwd, String userid) throws SQLException {
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement(SQL_UPDATEPASSWORD);
			int i = 0;
			i++; stmt.setString(i, passwd);
			i++; stmt.setString(i, userid);
			return stmt.executeUpdate();
		} finally {
			DBUtils.close(stmt);
		}
	}
	
	public static int updateLanguage(long account,String language) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return updateLanguage(conn, account, language);
		} finally {
			DBUtils.close(conn);
		}
	}
	/**
	 * Returns the update count; 0 means the Account does not exist.
	 */
	public static int updateLanguage(Connection conn, long account,String language) throws SQLException {
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement(UPDATE_AccountLanguage);
			int i =0;
			i++; stmt.setString(i,language);
			i++; stmt.setLong(i,account);
			return stmt.executeUpdate();
		} finally {
			DBUtils.close(stmt);
		}
	}
	
	/**
	 * Borrows a connection for the array lookup; note this overload puts the ids before the
	 * connection, unlike the update methods.
	 */
	public static long[] getAccountByUseridList(String[] UserId) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return getAccountByUseridList(UserId, conn);
		} finally {
			DBUtils.close(conn);
		}
	}	
	
	public static Long getAccountByUserId(String userId) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return getAccountByUserId(userId, conn);
		} finally {
			DBUtils.close(conn);
		}			
	}
	
	/**
	 * Returns null rather than -1 when nothing matches, unlike getAccountByUid; when several rows
	 * share the user id, the first row returned supplies the Account.
	 */
	public static Long getAccountByUserId(String userId, Connection conn) throws SQLException {
		String sql = "SELECT Account FROM AccountInfo WHERE UserId = ?";
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			stmt = conn.prepareStatement(sql);
			stmt.setString(1, userId);
			rs = stmt.executeQuery();
			if (!rs.next()) {
				return null;
			} else {
				return new Long(rs.getLong(1));
			}
		} finally {
			DBUtils.closeQuietly(stmt, rs);
		}
	}
	
	/**
	 * Binds each user id into an IN list sized by makeInSQL and copies returned accounts into an
	 * array of the same length. The array is returned only when the row count equals the number of
	 * ids, otherwise null. Example: ids {"a","b","c"} where only "a" and "c" exist gives j=2, not
	 * 3, so null. Array order follows the rows as returned, not the input order, since the query
	 * has no ORDER BY.
	 */
	public static long[] getAccountByUseridList(String[] UserId, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		String inClause = "";
		
		try {
			inClause = makeInSQL(UserId.length);
			stmt = conn.prepareStatement(GET_ACCOUNT_BY_USERIDLIST + inClause);
			// i counts bound parameters, j counts rows read into the array.
			int i = 0; int j = 0;
			for (String s: UserId) {
				i++; stmt.setString(i, s);				
			}
			rset = stmt.executeQuery();
			long[] list = new long[UserId.length];
			while (rset.next())	{
				list[j] = rset.getLong("account");
				j++;
			}
			if (UserId.length == j)
				return list;
			else return null;
		} finally {
			DBUtils.close(stmt,rset);
		}
	}
	
	public static int deleteByAccount(long account) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return deleteByAccount(conn, account);
		} finally {
			DBUtils.close(conn);
		}		
	}
	/**
	 * Deletes only the AccountInfo row; deleteActivation below also clears the related tables.
	 */
	public static int deleteByAccount(Connection conn, long account) throws SQLException {
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement(SQL_DELETEBYACCOUNT);
			stmt.setLong(1, account);			
			return stmt.executeUpdate();
		} finally {
			DBUtils.close(stmt);
		}
	}
	
	public static void deleteActivation(long account) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			deleteActivation(conn, account);
		} finally {
			DBUtils.close(conn);
		}
	}
	
	/**
	 * Deletes the account from AccountInfo, AuthDomainUniqueId, AccountServiceState,
	 * UserServiceQuota and UserFolderTable in that order, on the caller's connection. Whether the
	 * five deletes succeed or fail together depends on that connection: with auto-commit on, each
	 * delete commits by itself.
	 */
	public static void deleteActivation(Connection conn, long account) throws SQLException {
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement(SQL_DELETEBYACCOUNT);
			stmt.setLong(1, account);			
			stmt.execute();

			stmt = conn.prepareStatement("delete from AuthDomainUniqueId where Account = ?");
			stmt.setLong(1, account);			
			stmt.execute();
			
			stmt = conn.prepareStatement("delete from AccountServiceState where Account = ?");
			stmt.setLong(1, account);			
			stmt.execute();
			
			stmt = conn.prepareStatement("delete from UserServiceQuota where Account = ?");
			stmt.setLong(1, account);			
			stmt.execute();
			
			stmt = conn.prepareStatement("delete from UserFolderTable where Account = ?");
			stmt.setLong(1, account);			
			stmt.execute();
		} finally {
			DBUtils.close(stmt);
		}
	}
	
	/**
	 * The SQL lives in AccountModel.insert; this only passes the caller's connection through.
	 */
	public static int insert(Connection conn, AccountModel model) throws SQLException {
		return model.insert(conn);
	}

	public static int insert(AccountModel model) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return insert(conn, model);
		} finally {
			DBUtils.close(conn);
		}		
	}
	/**
	 * Same pass-through as insert, using AccountModel.update.
	 */
	public static int update(Connection conn, AccountModel model) throws SQLException {
		return model.update(conn);
	}

	public static int update(AccountModel model) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return update(conn, model);
		} finally {
			DBUtils.close(conn);
		}		
	}
	
	/**
	 * Tries an insert first and, when DBUtils.isIntegrityConstraintViolated classifies the failure
	 * as a constraint violation such as a duplicate key, runs update on the same connection
	 * instead; any other SQLException is rethrown unchanged. The result is the count from
	 * whichever statement finished.
	 */
	public static int insertOrUpdate(Connection conn, AccountModel model) throws SQLException {
		try {
			return model.insert(conn);
		} catch (SQLException e) {
			if (DBUtils.isIntegrityConstraintViolated(e)) {
				return model.update(conn);
			}
			throw e;
		}
	}
	
	public static int insertOrUpdate(AccountModel model) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return insertOrUpdate(conn, model);
		} finally {
			DBUtils.close(conn);
		}		
	}

	
	public static AccountModel selectByAccount(long account)  throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return selectByAccount(conn, account);
		} finally {
			DBUtils.close(conn);
		}
	}

	/**
	 * Maps only the first row and returns null when the Account has no row.
	 */
	public static AccountModel selectByAccount(Connection conn, long account) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			stmt = conn.prepareStatement(SQL_SELECTBYACCOUNT);
			stmt.setLong(1, account);
			rset = stmt.executeQuery();
			if (!rset.next()) {
				return null;
			}
			return new AccountModel(rset);
		} finally {
			DBUtils.close(stmt, rset);
		}
	}

	public static AccountModel selectByUserId(String userid)  throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return selectByUserId(conn, userid);		
		} finally {
			DBUtils.close(conn);
		}
	}
	
	/**
	 * Returns null for an unknown user id; with several matches only the first row is mapped.
	 */
	public static AccountModel selectByUserId(Connection conn, String userid) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			stmt = conn.prepareStatement(SQL_SELECTBYUSERID);
			stmt.setString(1, userid);
			rset = stmt.executeQuery();
			if (!rset.next()) {
				return null;
			}
			return new AccountModel(rset);
		} finally {
			DBUtils.close(stmt, rset);
		}		
	}
	
	public static int updateAccount(AccountWithOTPModel model) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return updateAccount(conn, model);
		} finally {
			DBUtils.close(conn);
		}		
	}
	
	/**
	 * Delegates to AccountWithOTPModel.update with the caller's connection.
	 */
	public static int updateAccount(Connection conn, AccountWithOTPModel model) throws SQLException {
		return model.update(conn);
	}
	
	public static AccountWithOTPModel selectWithOTPByUserId(String userid)  throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return selectWithOTPByUserId(conn, userid);		
		} finally {
			DBUtils.close(conn);
		}
	}
	
	/**
	 * Only the first row is mapped, even when the credential join returns one row per
	 * CredentialState record.
	 */
	public static AccountWithOTPModel selectWithOTPByUserId(Connection conn, String userid) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			stmt = conn.prepareStatement(SQL_SELECTWITHOTPBYUSERID);
			stmt.setString(1, userid);
			rset = stmt.executeQuery();
			if (!rset.next()) {
				return null;
			}
			return new AccountWithOTPModel(rset);
		} finally {
			DBUtils.close(stmt, rset);
		}		
	}
	
	/**
	 * The argument is bound as the token value by the overload below.
	 */
	public static AccountModel selectByToken(String userid)  throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return selectByToken(conn, userid);		
		} finally {
			DBUtils.close(conn);
		}
	}
	
	/**
	 * Returns null when the token has no TokenTable row joined to an account.
	 */
	public static AccountModel selectByToken(Connection conn, String token) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			stmt = conn.prepareStatement(SQL_SELECTBYTOKEN);
			stmt.setString(1, token);
			rset = stmt.executeQuery();
			if (!rset.next()) {
				return null;
			}
			return new AccountModel(rset);
		} finally {
			DBUtils.close(stmt, rset);
		}		
	}
	
	public static AccountWithOTPModel selectWithOTPByToken(String token)  throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return selectWithOTPByToken(conn, token);		
		} finally {
			DBUtils.close(conn);
		}
	}
	
	/**
	 * Returns null when no row joins to the token; otherwise maps the first row, with the
	 * credential columns NULL if the account has none.
	 */
	public static AccountWithOTPModel selectWithOTPByToken(Connection conn, String token) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			stmt = conn.prepareStatement(SQL_SELECTWITHOTPBYTOKEN);
			stmt.setString(1, token);
			rset = stmt.executeQuery();
			if (!rset.next()) {
				return null;
			}
			return new AccountWithOTPModel(rset);
		} finally {
			DBUtils.close(stmt, rset);
		}
	}
	
	/**
	 * hashpwd is compared inside SQL, so pwd must already be in the same form as the stored column
	 * value.
	 */
	private final static String GET_VALIDATE_STMT =  "select account from accountinfo where userid=? and hashpwd=?";
	/**
	 * Returns the matching Account, or -1 when no row matches both userid and hashpwd. Unlike most
	 * methods here it has no connection-taking overload and opens and closes its own connection.
	 */
	public static long validate(String uid, String pwd) throws SQLException {

		PreparedStatement stmt = null;
		ResultSet rset = null;
		Connection conn = null;
	
		
		try {
			conn = ConnectionUtil.getConnection();
			stmt = conn.prepareStatement(GET_VALIDATE_STMT);
			stmt.setString(1, uid);
			stmt.setString(2, pwd);

			rset = stmt.executeQuery();
			if (!rset.next()) 
				return -1;
			else 
				return rset.getLong(1);

		} catch (SQLException e) {
			// Logs only the message, then rethrows so the caller still sees the failure.
			log.warn(e.getMessage());
			throw e;
		} finally {
			DBUtils.close(conn,stmt,rset);
		}
	}
	
	public static long getAccountByUid(String uid) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return getAccountByUid(uid, conn);
		} catch (SQLException e) {
			log.warn(e);
			throw e;
		} finally {
			DBUtils.close(conn);
		}
	}
	
	/**
	 * Returns -1 when no row matches and also when con is null; on SQLException it logs the
	 * message, prints the stack trace and rethrows.
	 */
	public static long getAccountByUid(String uid, Connection con) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		long acc = -1;
		if (con != null) { 
			try {
					 stmt = con.prepareStatement(GET_ACCOUNT_BY_UID_STMT);
					 stmt.setString(1, uid);
					 rset = stmt.executeQuery();
					 if (!rset.next()) 
						 return -1;
					 else
						 return rset.getLong(1);
					 
			} catch (SQLException e) {
				log.warn(e.getMessage());
				
				e.printStackTrace();
				throw e;
			} finally {
				DBUtils.close(stmt, rset);
			}
		}
		return acc; 
	}
	
	/**
	 * Declared after its first use; this works because class initialization assigns every static
	 * field before any static method of the class can run.
	 */
	private static String GET_ACCOUNT_BY_UID_STMT = "SELECT Account FROM AccountInfo WHERE (UserId = ?)";
	
	public static long getAccountByMail(String mail) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return getAccountByMail(mail, conn);
		} catch (SQLException e) {
			log.warn(e.getMessage());
			throw e;
		} finally {
			DBUtils.close(conn);
		}
	}
	
	/**
	 * Starts from -1 and replaces it with the first row's Account only when a row exists, so an
	 * unknown email or a null connection both give -1.
	 */
	public static long getAccountByMail(String mail, Connection con) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		long acc = -1;
		if (con != null) { 
			try {
					 stmt = con.prepareStatement(GET_ACCOUNT_BY_MAIL_STMT);
					 stmt.setString(1, mail);
					 rset = stmt.executeQuery();
					 if (rset.next()) 
						 acc = rset.getLong(1);
			} catch (SQLException e) {
				log.warn(e.getMessage());
				throw e;
			} finally {
				DBUtils.close(stmt, rset);
			}
		}		
		return acc;
	}
	
	private static String GET_ACCOUNT_BY_MAIL_STMT = "SELECT Account FROM AccountInfo WHERE (Email = ?)";
	
	public static AccountInfo getAccountInfoByEmail(String eml) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return getAccountInfoByEmail(eml, conn);
		} catch (SQLException e) {
			log.warn(e.getMessage());
			throw e;
		} finally {
			DBUtils.close(conn);
		}
	}
	
	/**
	 * Copies only account, userid, Email and hashpwd from the first matching row into a new
	 * AccountInfo; other columns from SELECT * are ignored. Returns null when no row matches or
	 * con is null.
	 */
	public static AccountInfo getAccountInfoByEmail(String eml, Connection con) throws SQLException {
		AccountInfo ainfo = null;
		PreparedStatement stmt = null;
		ResultSet rset = null;
		if (con != null) {		
			try {
					stmt = con.prepareStatement(GET_ACCOUNTINFO_EMAIL_STMT);
					stmt.setString(1, eml);
					rset = stmt.executeQuery();
					if (!rset.next()) 
						return null;
					ainfo = new AccountInfo();
					ainfo.setAccount(rset.getLong("account"));
					ainfo.setUserid(rset.getString("userid"));
					ainfo.setEmail(rset.getString("Email"));
					ainfo.setHashpwd(rset.getString("hashpwd"));
			} catch (SQLException e) {
				log.warn(e.getMessage());
				throw e;
			} finally {
				DBUtils.close(stmt, rset);
			}
		}
		return ainfo;
	}
	
	private static String GET_ACCOUNTINFO_EMAIL_STMT = "SELECT * FROM AccountInfo WHERE (Email = ?)";
	
	public static AccountInfo getAccountInfoByAccount(long account) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return getAccountInfoByAccount(account, conn);
		} catch (SQLException e) {
			log.warn(e.getMessage());
			throw e;
		} finally {
			DBUtils.close(conn);
		}
	}
	
	/**
	 * Builds the AccountInfo from the whole row through its ResultSet constructor, unlike the
	 * email and user-id lookups that copy chosen columns.
	 */
	public static AccountInfo getAccountInfoByAccount(long account, Connection con) throws SQLException {
		AccountInfo ainfo = null;
		PreparedStatement stmt = null;
		ResultSet rset = null;
		if (con != null) {
			try {
					stmt = con.prepareStatement(GET_ACCOUNTINFO_ACCOUNT_STMT);
					stmt.setLong(1, account);
					rset = stmt.executeQuery();
					if (!rset.next()) 
						return null;
					ainfo = new AccountInfo(rset);
					
			} catch (SQLException e) {
				log.warn(e.getMessage());
				throw e;
			} finally {
				DBUtils.close(stmt, rset);
			}
		}
		return ainfo;
	}
	
	private static String GET_CREATETIME_ACCOUNT_STMT = "SELECT CreateTime FROM AccountInfo WHERE (Account = ?)";
	
	public static String getCreateTimeByAccount(long account) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return getCreateTimeByAccount(account, conn);
		} catch (SQLException e) {
			log.warn(e.getMessage());
			throw e;
		} finally {
			DBUtils.close(conn);
		}
	}
	
	/**
	 * Returns null when no row matches or con is null; otherwise formats CreateTime as yyyy-MM-dd
	 * HH:mm:ss in the JVM's default time zone.
	 */
	public static String getCreateTimeByAccount(long account, Connection con) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		if (con != null) {
			try {
					
					stmt = con.prepareStatement(GET_CREATETIME_ACCOUNT_STMT);
					stmt.setLong(1, account);
					rset = stmt.executeQuery();
					if (!rset.next()) 
						return null;					
					// A new SimpleDateFormat is built per call because that class is not
					// thread-safe and this static method can run on many threads.
					DateFormat Date_Out = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");			
					return Date_Out.format(rset.getTimestamp("CreateTime"));										
			} catch (SQLException e) {
				log.warn(e.getMessage());
				throw e;
			} finally {
				DBUtils.close(stmt, rset);
			}
		}
		return null;
	}
	
	private static String GET_ACCOUNTINFO_ACCOUNT_STMT = "SELECT * FROM AccountInfo WHERE (Account = ?)";
	
	public static AccountInfo getAccountInfo(String uid) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return getAccountInfo(uid, conn);
		} catch (SQLException e) {
			log.warn(e.getMessage());
			throw e;
		} finally {
			DBUtils.close(conn);
		}
	}
		
	/**
	 * Copies account, userid and Email only; hashpwd is left unset, unlike getAccountInfoByEmail.
	 * Returns null when no row matches or con is null.
	 */
	public static AccountInfo getAccountInfo(String uid, Connection con) throws SQLException {
		AccountInfo ainfo = null;
		PreparedStatement stmt = null;
		ResultSet rset = null;
		if (con != null) {
			try {
					stmt = con.prepareStatement(GET_ACCOUNTINFO_STMT);
					stmt.setString(1, uid);
					rset = stmt.executeQuery();
					if (!rset.next()) 
						return null;
					ainfo = new AccountInfo();
					ainfo.setAccount(rset.getLong("account"));
					ainfo.setUserid(rset.getString("userid"));
					ainfo.setEmail(rset.getString("Email"));
					
			} catch (SQLException e) {
				log.warn(e.getMessage());
				throw e;
			} finally {
				DBUtils.close(stmt, rset);
			}
		}
		return ainfo;
	}
	
	private static String GET_ACCOUNTINFO_STMT = "SELECT * FROM AccountInfo WHERE (UserId = ?)";
	
	public static String getUserIdByAccount(long account) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return getUserIdByAccount(account, conn);
		} catch (SQLException e) {
			log.warn("Get userid error:" + e.getMessage());
			throw e;
		} finally {
			DBUtils.close(conn);
		}
	}

	/**
	 * Returns an empty string, not null, when no row matches; a NULL UserId column would come back
	 * as null from getString.
	 */
	public static String getUserIdByAccount(long account, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		String userId = "";
		try {
			stmt = conn.prepareStatement(GET_USERID_BY_ACCOUNT);
			stmt.setLong(1, account);
			rset = stmt.executeQuery();
			if (rset != null && rset.next()) {
				userId = rset.getString("UserId");
			}
				
	  		return userId;
		} finally {
			DBUtils.close(stmt, rset);
 		}
	}
	
	public static long putAccountInfo(AccountInfo ainfo) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return putAccountInfo(ainfo, conn);
		} catch (SQLException e) {
			log.warn(e.getMessage());
			throw e;
		} finally {
			DBUtils.close(conn);
		}
	}
	
	public static long putAccountInfo(AccountInfo ainfo, Connection con) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		long accid = -1;
		if (con != null) {
			try {
					stmt = con.prepareStatement(PUT_ACCOUNT_STMT);
					// Placeholder order follows the column list: UserId, HashPwd, Email,
					// LastAccessIp, CountryCode, Gender, Age; Status and both timestamps are
					// literals in the SQL.
					int i = 0;
					i++; stmt.setString(i, ainfo.getUserid());
					i++; stmt.setString(i, ainfo.getHashpwd());
					i++; stmt.setString(i, ainfo.getEmail());
					i++; stmt.setString(i, ainfo.getLastAccessIp());
					i++; stmt.setString(i, ainfo.getCountryCode());
					i++; stmt.setString(i, ainfo.getGender());
					i++; stmt.setString(i, ainfo.getAge());
					rset = stmt.executeQuery();
					if (!rset.next()) 
						return -1;
					return rset.getLong(1);
					
			} catch (SQLException e) {
				log.warn(e.getMessage());
				throw e;
			} finally {
				DBUtils.close(stmt, rset);
			}
		}
		return accid;
	}
	
	private static String PUT_ACCOUNT_STMT = "SET NOCOUNT ON; INSERT INTO AccountInfo (UserId, HashPwd, Email, Status, LastAccessIp, LastAccessTime, CreateTime, CountryCode, Gender, Age) VALUES (?, ?, ?, 0, ?, GETDATE(), GETDATE(), ?, ?, ?); SELECT @@IDENTITY AS NewID;";
	/**
	 * Unbounded: returns every account number below the given value.
	 */
	private static final String SELECT_LIMITS_ACCOUNT = "SELECT account FROM AccountInfo (NOLOCK) WHERE account < ?";
	/**
	 * Returns at most 500 accounts in ascending order from the range (start, maxId]; passing the
	 * last account of one page as the next start walks the whole range without repeats. Example:
	 * start=0, maxId=1200 returns up to 500 accounts; if the last is 510, the next call uses
	 * start=510.
	 */
	private static final String SELECT_TOP500_LIMITS_ACCOUNT = "SELECT TOP 500 account FROM AccountInfo (NOLOCK) WHERE account > ? AND account <= ? order by account";
	/**
	 * Reads the highest Account without waiting on row locks, so concurrent inserts may or may not
	 * be seen.
	 */
	private static final String GET_MAX = "SELECT MAX(account) AS maxima FROM AccountInfo WITH (NOLOCK)";

	public static boolean updateIdPass(String uid, String pwd, AccountInfo ainfo) throws SQLException {

		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return updateIdPass(uid, pwd, ainfo, conn);
		} catch (SQLException e) {
			log.warn(e.getMessage());
			throw e;
		} finally {
			DBUtils.close(conn);
		}
	}
	
	/**
	 * Placeholders 1-4 take the new values from ainfo and 5-6 take uid and pwd, which only locate
	 * the row. Returns true when at least one row changed, false when the old id and hash did not
	 * match or con is null.
	 */
	public static boolean updateIdPass(String uid, String pwd, AccountInfo ainfo, Connection con) throws SQLException {
		PreparedStatement stmt = null;
		int rtn = -1;
		if (con != null) {
			try {
					stmt = con.prepareStatement(UPDATE_ID_PASS_STMT);
					int i = 0;
					i++; stmt.setString(i, ainfo.getUserid());
					i++; stmt.setString(i, ainfo.getHashpwd());
					i++; stmt.setString(i, ainfo.getEmail());
					i++; stmt.setString(i, ainfo.getLastAccessIp());
					i++; stmt.setString(i, uid);
					i++; stmt.setString(i, pwd);				
					rtn = stmt.executeUpdate();
					return rtn > 0;
			} catch (SQLException e) {
				log.warn(e.getMessage());
				throw e;
			} finally {
				DBUtils.close(stmt);
			}
		}
		return rtn > 0;
	}	
	
	/**
	 * Produces " UserId IN (?,?,?)" for count 3: a comma after every placeholder but the last,
	 * with a leading space so it can follow the WHERE in GET_ACCOUNT_BY_USERIDLIST. Count 0
	 * returns an empty string.
	 */
	public static String makeInSQL(int count) {
		if (count==0) return "";		
		StringBuilder sb = new StringBuilder(" UserId IN (");
		for (int i = 0; i < count; ++i) {
			sb.append('?');
			if (i + 1 < count)
				sb.append(',');
		}
		sb.append(')');
		return sb.toString();
	}
	
	public static Hashtable getAccountCreateExpireDate(long account) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return getAccountCreateExpireDate(account, conn);
		} catch (SQLException e) {
			log.warn(e.getMessage());
			throw e;
		} finally {
			DBUtils.close(conn);
		}
	}
	
	/**
	 * Returns a Hashtable holding create and expire as Dates (each only when non-NULL) plus pid
	 * and accountType as strings; null when the account has no joined UserServiceQuota row, and an
	 * empty table when con is null. accountType is "1" for any PackageId other than 2 or 7, else
	 * "0"; PackageId 7 gives pid "7" and accountType "0".
	 */
	public static Hashtable getAccountCreateExpireDate(long account, Connection con) throws SQLException {
		Hashtable hbl = new Hashtable();
		PreparedStatement stmt = null;
		ResultSet rset = null;
		if (con != null) {
			try {
				stmt = con.prepareStatement("SELECT a.CreateTime, q.Expire, q.PackageId, CASE WHEN q.PackageId not in (2,7) THEN CAST(1 AS BIT) ELSE CAST(0 AS BIT) END AS accountType FROM AccountInfo a INNER JOIN UserServiceQuota q ON a.Account = q.Account WHERE a.account = ?");
				stmt.setLong(1, account);
				rset = stmt.executeQuery();
				if (rset.next()) {
					Date create = rset.getTimestamp(1);
					Date expire = rset.getTimestamp(2);
					int pid = rset.getInt(3);
					int type = rset.getInt(4);
					if (create!=null)
						hbl.put("create", create);
					if (expire!=null)
						hbl.put("expire", expire);
					// Ints are stored as strings, so readers must parse pid and accountType back.
					hbl.put("pid", pid+"");
					hbl.put("accountType", type+"");
				} else 
					hbl = null;										
	  		
	  		} 
			catch (SQLException e) 
			{
				log.warn(e.getMessage());
				throw e;
			} 
			finally 
			{
				DBUtils.close(stmt, rset);
			}
		}
		return hbl;
	}	

	/**
	 * Count users in state 2 for the given service.
	 */
	public static int getNormalUserCount(int serviceId) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return getNormalUserCount(serviceId, conn);
		} finally {
			DBUtils.close(conn);
		}	
	}
	
	/**
	 * COUNT returns one row even when nothing matches, so an empty result is treated as an error;
	 * failures go to ThreadLocalLogger and are rethrown.
	 */
	private static int getNormalUserCount(int serviceId, Connection conn) 
		throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			stmt = conn.prepareStatement(COUNT_USERS);
			stmt.setInt(1, serviceId);
			rset = stmt.executeQuery();
			if (!rset.next()) {
				throw new SQLException("getUserCount failed!, Impossible!");
			}
			return rset.getInt(1);
		} catch (SQLException e) {
			ThreadLocalLogger.getInstance().error(e);
			throw e;
		} finally {
			DBUtils.close(stmt, rset);
		}
	}
	
	public static ArrayList<Long> getLimitsAccount(long account) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return getLimitsAccount(account, conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}
	
	/**
	 * Collects every account below the given value in the order the server returns them; the list
	 * is empty when none exist.
	 */
	public static ArrayList<Long> getLimitsAccount(long account, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			ArrayList<Long> list = new ArrayList<Long>();
			stmt = conn.prepareStatement(SELECT_LIMITS_ACCOUNT);
			int i = 1;
			stmt.setLong(i++, account);
			rset = stmt.executeQuery();
			while (rset.next()) {
				list.add(rset.getLong("account"));
			}
			return list;
		} finally {
			DBUtils.closeQuietly(stmt, rset);
		}
	}
	
	public static UserDetailModel getUserDetail(String userId) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return getUserDetail(userId, conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}
	
	/**
	 * Reads all rows but keeps only the last one mapped; returns null when the user id has no row
	 * across the inner joins. A NULL totalUsed, from an account with no UserQuotaTable row, is
	 * detected through getString and left at 0.
	 */
	public static UserDetailModel getUserDetail(String userId, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			UserDetailModel udm = null;
			stmt = conn.prepareStatement(GET_USER_DETAIL_STMT);
			int i=1;
			stmt.setString(i++, userId);
			rset = stmt.executeQuery();
			while (rset.next()) {
				long totalUsed = 0;
				if (null != rset.getString("totalUsed"))
					totalUsed = rset.getLong("totalUsed");
				udm = new UserDetailModel(rset.getString("groupName"), rset.getString("userId"), rset.getInt("userState"), rset.getTimestamp("createDate"), rset.getTimestamp("suspendDate"), rset.getLong("totalQuota"), totalUsed);
			}
			return udm;
		} finally {
			DBUtils.closeQuietly(stmt, rset);
		}
	}
	
	public static ArrayList<UserDetailModel> getUserDetailByState(int userState, int orderBy) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return getUserDetailByState(userState, orderBy, conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}
	
	/**
	 * orderBy 0 sorts by group name and 1 by user id; each row is mapped the same way as in
	 * getUserDetail, with a NULL totalUsed read as 0.
	 */
	public static ArrayList<UserDetailModel> getUserDetailByState(int userState, int orderBy, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			ArrayList<UserDetailModel> list = new ArrayList<UserDetailModel>();
			if (orderBy==0) // by userGroupName
				stmt = conn.prepareStatement(GET_USER_DETAIL_BY_STATE_STMT + "order by gsq.groupName");
			else if (orderBy==1) // by userName
				stmt = conn.prepareStatement(GET_USER_DETAIL_BY_STATE_STMT + "order by ai.userid");
			int i=1;
			stmt.setInt(i++, userState);
			rset = stmt.executeQuery();
			while (rset.next()) {
				long totalUsed = 0;
				if (null != rset.getString("totalUsed")) {
					totalUsed = rset.getLong("totalUsed");
				}
				UserDetailModel udm = new UserDetailModel(rset.getString("groupName"), rset.getString("userId"), rset.getInt("userState"), rset.getTimestamp("createDate"), rset.getTimestamp("suspendDate"), rset.getLong("totalQuota"), totalUsed);
				list.add(udm);
			}
			return list;
		} finally {
			DBUtils.closeQuietly(stmt, rset);
		}
	}
	
	public static ArrayList<Long> getLimitsAccount(long start, long maxId) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return getLimitsAccount(start, maxId, conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}
	
	/**
	 * Returns an empty list once start is at or above the highest account in range, which ends a
	 * paging loop.
	 */
	public static ArrayList<Long> getLimitsAccount(long start, long maxId, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			ArrayList<Long> list = new ArrayList<Long>();
			stmt = conn.prepareStatement(SELECT_TOP500_LIMITS_ACCOUNT);
			int i = 1;
			stmt.setLong(i++, start);
			stmt.setLong(i++, maxId);
			rset = stmt.executeQuery();
			while (rset.next()) {
				list.add(rset.getLong("account"));
			}
			return list;
		} finally {
			DBUtils.closeQuietly(stmt, rset);
		}
	}
	
	public static long getMaxima() throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return getMaxima(conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}

	/**
	 * MAX yields one row even on an empty table, where the value is NULL and getLong reads it as
	 * 0.
	 */
	public static long getMaxima(Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			stmt = conn.prepareStatement(GET_MAX);
			rset = stmt.executeQuery();
			if (!rset.next()) {
				return -999;
			} 
			return rset.getLong("maxima");
		} finally {
			DBUtils.closeQuietly(stmt, rset);
		}
	}

	private static final String LIST_ALL = "SELECT * FROM AccountInfo";
	/**
	 * setMaxRows caps the list at 500 AccountModel objects; with no ORDER BY, which rows fill it
	 * is up to the server.
	 */
	public static List<AccountModel> listAll(Connection conn) throws SQLException {
		final int MAX_ROWS = 500;
		List<AccountModel> users = new ArrayList<AccountModel>();
		PreparedStatement stmt = null;
		ResultSet rset = null;
		
		try {
			stmt = conn.prepareStatement(LIST_ALL);
			stmt.setMaxRows(MAX_ROWS);
			rset = stmt.executeQuery();
			while (rset.next()) {
				AccountModel info = new AccountModel(rset);
				users.add(info);
			}
			return users;
		} finally {
			DBUtils.closeQuietly(stmt, rset);
		}
	}
			
	/**
	 * Borrows a connection for listAll and closes it quietly afterward, so a close failure does
	 * not replace the result.
	 */
	public static List<AccountModel> listAll() throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return listAll(conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}		
	}
}
