/*
 * Selects accounts for a state-changing daemon by bit tests on AccountServiceState.State for
 * service 1, changes that state, and builds the data for a state-change notice. Each public
 * operation has two overloads: one opens a connection from ConnectionUtil and releases it through
 * DBUtils.close, the other runs on a connection the caller owns. The selection methods return one
 * DaemonModel per matching row. toClose and toUpdate write with a guarded UPDATE that matches only
 * while the stored state still equals the caller's expected state. Mailing then reads the new
 * state and compares it with the old one to choose a scenario code.
 */
package net.obmevia.dao.omnistore;

import com.zallenor.dao.omnistore.model.NotifystatechangeModel;
import com.zallenor.http.api.APIException;
import com.zallenor.utils.DBUtils;

import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

public class UserDaemonDAO {
	/**
	 * Eagerly created single instance returned by getInstance; every operation is static, so the
	 * instance holds no state.
	 */
	private static UserDaemonDAO _intance = new UserDaemonDAO();

	// GET ACCOUNT STATE BY SPECIFIED ACCOUNT FROM AccountServiceState
	private static final String GET_STATE_BY_ACCOUNT_SERVICE = "SELECT Account "
			+ "\t  ,ServiceId "
			+ "\t  ,State "
			+ "\t  ,ExtensionStateStartTime "
			+ "FROM AccountServiceState "
			+ "WHERE Account = ? "
			+ " AND ServiceId = 1";

	// Account 0 is excluded from the daemon
	private static final String GET_FREEPACKAGE_OVER_6MONTH = "SELECT usq.Account as Account,"
			+ "ass.[State] ,usq.Expire as Expire "
			+ "FROM UserServiceQuota usq "
			+ "INNER JOIN AccountInfo aif "
			+ "ON usq.Account = aif.Account "
			+ "INNER JOIN AccountServiceState ass "
			+ "ON usq.Account = ass.Account AND ass.ServiceId = 1 AND ass.Account <> 0 "
			+ "WHERE GETDATE() > DATEADD(MONTH,?,aif.LastAccessTime) "
			+ "AND (ass.[State] & 8) = 0 AND (ass.[State] & 32) = 0 ";

	// GET EXTENSION TO CLOSE Accounts
	// Account 0 is excluded from the daemon
	private static final String GET_EXTENSION_TO_CLOSE = "SELECT usq.Account as Account,"
			+ "ass.[State] as State,usq.Expire as Expire "
			+ "FROM UserServiceQuota usq "
			+ "INNER JOIN AccountServiceState ass "
			+ "  ON usq.Account = ass.Account AND ass.ServiceId = 1 AND ass.Account <> 0 "
			+ "WHERE GETDATE() > DATEADD(MONTH, ?, usq.Expire) "
			+ "  AND GETDATE() > DATEADD(MONTH, 1, ass.ExtensionStateStartTime) "
			+ "  AND ass.[State] = 16";

	// Account 0 is excluded from the daemon
	private static final String GET_OTHER_TO_CLOSE = "SELECT usq.Account as Account,ass.[State] as "
			+ "State,usq.Expire as Expire " + "FROM UserServiceQuota usq "
			+ "INNER JOIN AccountServiceState ass "
			+ "  ON usq.Account = ass.Account AND ass.ServiceId = 1 AND ass.Account <> 0 "
			+ "WHERE GETDATE() > DATEADD(MONTH,?,usq.Expire) "
			+ "  AND (ass.[State] & 16) = 0 "
			+ "  AND (ass.[State] & 32) = 0 ";

	// Account 0 is excluded from the daemon
	// GET EXTENSION TO FROZEN Accounts
	private static final String GET_EXTENSION_TO_FROZEN = "SELECT usq.Account as Account,ass.[State] as State "
			+ ",usq.Expire as Expire FROM UserServiceQuota usq "
			+ "INNER JOIN AccountServiceState ass "
			+ "  ON usq.Account = ass.Account AND ass.ServiceId = 1 AND ass.Account <> 0 "
			+ "WHERE GETDATE() BETWEEN usq.Expire AND DATEADD(MONTH,?, usq.Expire) "
			+ "  AND GETDATE() > DATEADD(MONTH, 1, ass.ExtensionStateStartTime) "
			+ "  AND ass.[State] = 16";

	// Account 0 is excluded from the daemon
	private static final String GET_OTHER_TO_FROZEN = "SELECT usq.Account as Account,ass.[State] as State "
			+ ",usq.Expire as Expire FROM UserServiceQuota usq "
			+ "INNER JOIN AccountServiceState ass "
			+ "  ON usq.Account = ass.Account AND ass.ServiceId = 1 AND ass.Account <> 0 "
			+ "WHERE GETDATE() BETWEEN usq.Expire AND DATEADD(MONTH,?, usq.Expire) "
			+ "  AND (ass.[State] & 8) = 0 "
			+ "  AND (ass.[State] & 16) = 0 "
			+ "  AND (ass.[State] & 32) = 0 ";

	// Account 0 is excluded from the daemon
	private static final String GET_OTHER_TO_COUNTINGDOWN = "SELECT usq.Account as Account,ass.[State] as State "
			+ ",usq.Expire as Expire FROM UserServiceQuota usq "
			+ "INNER JOIN AccountServiceState ass "
			+ "  ON usq.Account = ass.Account AND ass.ServiceId = 1 AND ass.Account <> 0 "
			+ "WHERE GETDATE() BETWEEN DATEADD(Day, ?, usq.Expire) AND usq.Expire "
			+ "  AND ass.[State] < 4";

	// UPDATE ACCOUNTSERVICESTATE
	private static final String UPDATE_AccountServiceState = "UPDATE AccountServiceState "
			+ "SET [State]=?,ChangeDate=getdate() "
			+ "WHERE Account=? AND ServiceId=? AND [State]=?";

	/**
	 * Deletes DataAccess2FsEntry rows that point at one account's folders; the isfolder=1 join
	 * keeps file entries with the same id out of this delete.
	 */
	private static final String Clear_User_DataAccess2FsEntry_Folder = "DELETE da "
			+ "FROM DataAccess2FsEntry da "
			+ "INNER JOIN UserFolderTable uft "
			+ "ON da.entryid = uft.FolderId and da.isfolder=1 "
			+ "WHERE uft.Account =?";

	/**
	 * Counterpart for files: only rows with isfolder=0 whose entryid is one of the account's
	 * FileId values are removed.
	 */
	private static final String Clear_User_DataAccess2FsEntry_File = "DELETE da "
			+ "FROM DataAccess2FsEntry da "
			+ "INNER JOIN UserFileTable uft "
			+ "ON da.entryid = uft.FileId and da.isfolder=0 "
			+ "WHERE uft.Account =?";

	/**
	 * Style 111 in CONVERT renders each date as yyyy/mm/dd text. Both DATEADD placeholders take
	 * the same month count, so CloseDate is always the day after Expired6Month, and ExtensionClose
	 * is the day after ExtensionEnd, which is one month past ExtensionStateStartTime.
	 */
	private static final String Fetching_user_info = "SELECT ai.UserId as UserId, "
			+ "ai.[Language] as Language, "
			+ "usq.PackageDisplay as PackageDisplay, "
			+ "ass.[State],"
			+ "CONVERT(VARCHAR,usq.Expire,111) AS ExpiredDate,"
			+ "CONVERT(VARCHAR,ass.ExtensionStateStartTime,111) AS ExtensionStart,"
			+ "CONVERT(VARCHAR,DATEADD(MONTH, ?, usq.Expire),111) AS Expired6Month,"
			+ "CONVERT(VARCHAR,DATEADD(DAY, 1, DATEADD(MONTH, ?, usq.Expire)),111) AS CloseDate,"
			+ "CONVERT(VARCHAR,DATEADD(MONTH, 1, ass.ExtensionStateStartTime),111) AS ExtensionEnd,"
			+ "CONVERT(VARCHAR,DATEADD(DAY, 1, DATEADD(MONTH, 1, ass.ExtensionStateStartTime)),111) AS ExtensionClose "
			+ "FROM AccountInfo ai " + "INNER JOIN UserServiceQuota usq "
			+ "ON ai.Account = usq.Account " + "INNER JOIN AccountServiceState ass "
			+ "ON ai.Account = ass.Account AND ass.ServiceId ='1' " + "WHERE ai.Account =?";

	/**
	 * Unlike GET_STATE_BY_ACCOUNT_SERVICE, this returns every column, and Mailing reads State and
	 * ServiceID from it by name.
	 */
	private static final String GET_user_info = "SELECT * "
			+ "FROM AccountServiceState "
			+ "WHERE Account=? and ServiceID=1";

	public static UserDaemonDAO getInstance() {
		return _intance;
	}

	private static Logger log = Logger.getLogger(UserDaemonDAO.class);

	/**
	 * Opens its own connection for the lookup and releases it afterwards, whether the query
	 * succeeds or throws.
	 */
	public static List<DaemonModel> getFreePackageMoreThen6Month(
			String id[], int interval) throws SQLException {
		Connection conn = null;

		try {
			conn = ConnectionUtil.getConnection();
			return getFreePackageMoreThen6Month(id, interval, conn);
		} finally {
			DBUtils.close(conn);
		}
	}

	/**
	 * Appends an IN list of package ids to GET_FREEPACKAGE_OVER_6MONTH. It returns accounts whose
	 * LastAccessTime is more than interval months old and whose state has neither bit 8 nor bit 32
	 * set.
	 */
	public static List<DaemonModel> getFreePackageMoreThen6Month(
			String id[], int interval, Connection conn) throws SQLException {

		PreparedStatement stmt = null;
		ResultSet rset = null;

		String allFreePackageID = "";

		try {
			int i = 0;
			// One placeholder per id, so the array length fixes how many parameters are bound
			// below.
			allFreePackageID = makeInSQL(id.length);

			stmt = conn.prepareStatement(
					GET_FREEPACKAGE_OVER_6MONTH + allFreePackageID);
			// Placeholder 1 is the month count inside the DATEADD; the ids follow in array order.
			// With three ids, they go to parameters 2, 3 and 4.
			i++;
			stmt.setInt(i, interval);
			for (String s : id) {
				i++;
				stmt.setString(i, s);
			}

			rset = stmt.executeQuery();
			List<DaemonModel> list = new LinkedList<DaemonModel>();
			while (rset.next()) {
				list.add(new DaemonModel(rset));
			}

			return list;
		} finally {
			DBUtils.close(stmt, rset);
		}
	}

	/**
	 * Wrapper that owns the connection; the overload below does the query.
	 */
	public static List<DaemonModel> ExtensionToClose(int interval)
			throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return ExtensionToClose(conn, interval);
		} finally {
			DBUtils.close(conn);
		}
	}

	/**
	 * Selects accounts whose state is exactly 16, that expired more than interval months ago, and
	 * whose ExtensionStateStartTime is over a month old.
	 */
	public static List<DaemonModel> ExtensionToClose(Connection conn,
			int interval) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;

		try {
			int i = 0;
			stmt = conn.prepareStatement(GET_EXTENSION_TO_CLOSE);
			i++;
			stmt.setInt(i, interval);
			rset = stmt.executeQuery();
			List<DaemonModel> list = new LinkedList<DaemonModel>();
			while (rset.next()) {
				list.add(new DaemonModel(rset));
			}
			return list;
		} finally {
			DBUtils.close(stmt, rset);
		}
	}

	/**
	 * Wrapper that owns the connection for OtherToClose.
	 */
	public static List<DaemonModel> OtherToClose(int interval)
			throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return OtherToClose(conn, interval);
		} finally {
			DBUtils.close(conn);
		}
	}

	/**
	 * Same expiry window as ExtensionToClose, but for states with neither bit 16 nor bit 32 set,
	 * and with no extension-time test.
	 */
	public static List<DaemonModel> OtherToClose(Connection conn, int interval)
			throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			int i = 0;
			stmt = conn.prepareStatement(GET_OTHER_TO_CLOSE);
			i++;
			stmt.setInt(i, interval);
			rset = stmt.executeQuery();
			List<DaemonModel> list = new LinkedList<DaemonModel>();
			while (rset.next()) {
				list.add(new DaemonModel(rset));
			}
			return list;
		} finally {
			DBUtils.close(stmt, rset);
		}
	}

	/**
	 * Wrapper that owns the connection for ExtensionToFrozen.
	 */
	public static List<DaemonModel> ExtensionToFrozen(int interval)
			throws SQLException {
		Connection conn = null;

		try {
			conn = ConnectionUtil.getConnection();
			return ExtensionToFrozen(conn, interval);
		} finally {
			DBUtils.close(conn);
		}
	}

	/**
	 * Picks state-16 accounts whose expiry lies within the last interval months and whose
	 * extension began over a month ago. BETWEEN includes both ends of the window.
	 */
	public static List<DaemonModel> ExtensionToFrozen(Connection conn,
			int interval) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			int i = 0;
			stmt = conn.prepareStatement(GET_EXTENSION_TO_FROZEN);
			i++;
			stmt.setInt(i, interval);
			rset = stmt.executeQuery();
			List<DaemonModel> list = new LinkedList<DaemonModel>();
			while (rset.next()) {
				list.add(new DaemonModel(rset));
			}
			return list;
		} finally {
			DBUtils.close(stmt, rset);
		}
	}

	/**
	 * Wrapper that owns the connection for OtherToFrozen.
	 */
	public static List<DaemonModel> OtherToFrozen(int interval)
			throws SQLException {
		Connection conn = null;

		try {
			conn = ConnectionUtil.getConnection();
			return OtherToFrozen(conn, interval);
		} finally {
			DBUtils.close(conn);
		}
	}

	/**
	 * Same expiry window as ExtensionToFrozen, restricted to states with none of bits 8, 16 and 32
	 * set.
	 */
	public static List<DaemonModel> OtherToFrozen(Connection conn, int interval)
			throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;

		try {
			int i = 0;
			stmt = conn.prepareStatement(GET_OTHER_TO_FROZEN);
			i++;
			stmt.setInt(i, interval);
			rset = stmt.executeQuery();
			List<DaemonModel> list = new LinkedList<DaemonModel>();
			while (rset.next()) {
				list.add(new DaemonModel(rset));
			}

			return list;
		} finally {
			DBUtils.close(stmt, rset);
		}
	}

	/**
	 * Wrapper that owns the connection for OtherToCountingdown.
	 */
	public static List<DaemonModel> OtherToCountingdown(int interval)
			throws SQLException {
		Connection conn = null;

		try {
			conn = ConnectionUtil.getConnection();
			return OtherToCountingdown(conn, interval);
		} finally {
			DBUtils.close(conn);
		}
	}

	/**
	 * Picks accounts with a state below 4 that will expire within interval days. With interval 7,
	 * the window runs from 7 days before Expire up to Expire itself.
	 */
	public static List<DaemonModel> OtherToCountingdown(Connection conn,
			int interval) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;

		try {
			int i = 0;
			stmt = conn.prepareStatement(GET_OTHER_TO_COUNTINGDOWN);
			i++;
			// days before expiry, hence negative
			stmt.setInt(i, -interval);
			rset = stmt.executeQuery();
			List<DaemonModel> list = new LinkedList<DaemonModel>();
			while (rset.next()) {
				list.add(new DaemonModel(rset));
			}

			return list;
		} finally {
			DBUtils.close(stmt, rset);
		}
	}

	/**
	 * Wrapper that owns the connection for toClose. The APIException from the state check reaches
	 * the caller unchanged.
	 */
	public static int toClose(long Account, int ServiceId, int currentState)
			throws SQLException, APIException {
		Connection conn = null;

		try {
			conn = ConnectionUtil.getConnection();
			return toClose(Account, ServiceId, currentState, conn);
		} finally {
			DBUtils.close(conn);
		}
	}

	/**
	 * Checks the stored state, deletes the account's access entries and then writes the closed
	 * state. It returns the UPDATE's row count.
	 */
	public static int toClose(long Account, int ServiceId, int currentState,
			Connection conn) throws SQLException, APIException {
		PreparedStatement stmt = null;
		ResultSet rset = null;

		int i = 0;

		try {
			// This lookup is fixed to ServiceId 1, so the ServiceId argument only affects the
			// final UPDATE.
			stmt = conn.prepareStatement(GET_STATE_BY_ACCOUNT_SERVICE);
			stmt.setLong(1, Account);
			rset = stmt.executeQuery();

			// Refuses to close with code 501 when the caller's view of the state is out of date,
			// and with code 2 when the account has no service-1 row.
			if (rset.next()) {
				if (currentState != rset.getInt("state")) {
					throw new APIException(501,
							"input currentstate not match with DB state");
				}
			} else {
				throw new APIException(2, "Account not exist");
			}

			// i is 1 here and stays 1 for both DELETE statements, each of which has a single
			// Account placeholder.
			i++;
			stmt = conn.prepareStatement(Clear_User_DataAccess2FsEntry_Folder);
			stmt.setLong(i, Account);
			stmt.executeUpdate();
			stmt.close();
			log.info("Clear User DataAccess2FsEntry_Folder!");

			stmt = conn.prepareStatement(Clear_User_DataAccess2FsEntry_File);
			stmt.setLong(i, Account);
			stmt.executeUpdate();
			stmt.close();
			log.info("Clear User DataAccess2FsEntry_File!");

			// The UPDATE reuses i, which is still 1, for the new state, then counts up to 4 for
			// Account, ServiceId and the expected old state.
			stmt = conn.prepareStatement(UPDATE_AccountServiceState);

			// keep bit 1 if it is set, otherwise the state becomes 32
			if ((currentState & 1) != 1) {
				stmt.setInt(i, 32);
			} else {
				stmt.setInt(i, 33);
			}

			i++;
			stmt.setLong(i, Account);
			i++;
			stmt.setInt(i, ServiceId);
			i++;
			stmt.setInt(i, currentState);

			log.info("UPDATE AccountServiceState OK!");

			// The WHERE also matches the old state, so the count is 0 if another writer changed
			// the state after the check above.
			return stmt.executeUpdate();

		} catch (SQLException e) {
			throw e;
		} finally {
			DBUtils.close(stmt, rset);
		}
	}

	/**
	 * Wrapper that owns the connection for toUpdate.
	 */
	public static int toUpdate(long Account, int ServiceId, int currentState,
			int desiredState) throws SQLException {
		Connection conn = null;

		try {
			conn = ConnectionUtil.getConnection();
			return toUpdate(Account, ServiceId, currentState, desiredState, conn);
		} finally {
			DBUtils.close(conn);
		}
	}

	/**
	 * Compare-and-set on the state: the row changes to desiredState only if its State still equals
	 * currentState. Callers can read a return of 0 as a lost race or a missing row.
	 */
	public static int toUpdate(long Account, int ServiceId, int currentState,
			int desiredState, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		int i = 0;

		try {
			stmt = conn.prepareStatement(UPDATE_AccountServiceState);
			i++;
			stmt.setInt(i, desiredState);
			i++;
			stmt.setLong(i, Account);
			i++;
			stmt.setInt(i, ServiceId);
			i++;
			stmt.setInt(i, currentState);

			return stmt.executeUpdate();
		} finally {
			DBUtils.close(stmt);
		}
	}

	// NotifyStatechange
	public static NotifystatechangeModel Mailing(long Account, int currentState,
			int interval) throws SQLException, UnsupportedEncodingException,
			ParseException {
		Connection conn = null;

		try {
			conn = ConnectionUtil.getConnection();
			return Mailing(Account, currentState, interval, conn);
		} finally {
			DBUtils.close(conn);
		}
	}

	/**
	 * Builds the notice model for an account. If the stored state is 0, or the account has no
	 * service-1 row, only an empty model is returned. currentState is the state before the change,
	 * and the stored state is taken as the new one.
	 */
	public static NotifystatechangeModel Mailing(long Account, int currentState,
			int interval, Connection conn) throws SQLException,
			UnsupportedEncodingException, ParseException {
		PreparedStatement stmt = null;
		ResultSet rset = null;

		int newstate = 0;

		// Parsers for the two text date shapes the query may return; both are printed back as
		// yyyy-MM-dd.
		SimpleDateFormat FMT_EXPIRE = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat FMT_EXPIRES = new SimpleDateFormat("yyyy/MM/dd");
		DateFormat Date_Out = new SimpleDateFormat("yyyy-MM-dd");

		String serviceID = "";
		String userID = "";
		String language = "";
		String packageDisplay = "";
		String expiredDate = "";
		String extensionStart = "";
		String extensionEnd = "";
		String extensionClose = "";
		String expired6Month = "";
		String closeDate = "";
		int senario = 0;

		NotifystatechangeModel ass = null;

		ass = new NotifystatechangeModel();
		
		int i = 0;

		// If several rows came back, the loop below would keep only the last one's values.
		stmt = conn.prepareStatement(GET_user_info);
		i++;
		stmt.setLong(i, Account);
		rset = stmt.executeQuery();
		if (rset != null) {
			while (rset.next()) {
				newstate = rset.getInt("State");
				serviceID = String.valueOf(rset.getInt("ServiceID"));
			}
		}
		rset.close();
		stmt.close();

		log.info("Notifystatechange start ,newstate=" + newstate
				+ ",serviceID=" + serviceID);
		
		// All fields stay unset when the new state is 0.
		if (newstate != 0) {
			// When bit 1 is set, the user details are not fetched, so the scenario stays 0 and the
			// date strings stay empty. An empty string contains neither separator, so no date
			// field is set below.
			if ((newstate & 1) != 1) {
				i = 0;
				stmt = conn.prepareStatement(Fetching_user_info);
				// for Expired6Month
				i++;
				stmt.setInt(i, interval);
				// for CloseDate
				i++;
				stmt.setInt(i, interval);
				// WHERE
				i++;
				stmt.setLong(i, Account);

				// Only the first two parameters are the month count for the two date columns; the
				// third selects the account.
				rset = stmt.executeQuery();

				if (rset != null) {
					while (rset.next()) {
						userID = rset.getString("UserId");
						language = rset.getString("Language");
						packageDisplay = rset.getString("PackageDisplay");

						expiredDate = rset.getString("ExpiredDate");
						extensionStart = rset.getString("ExtensionStart");
						extensionEnd = rset.getString("ExtensionEnd");
						extensionClose = rset.getString("ExtensionClose");
						expired6Month = rset.getString("Expired6Month");
						closeDate = rset.getString("CloseDate");

						log.info("UserId=" + userID + ",language=" + language
								+ ",packageDisplay=" + packageDisplay
								+ ",expiredDate=" + expiredDate
								+ ",extensionStart=" + extensionStart
								+ ",extensionEnd=" + extensionEnd
								+ ",extensionClose=" + extensionClose
								+ ",expired6Month=" + expired6Month
								+ ",closeDate=" + closeDate);
					}
				}

				rset.close();
				stmt.close();

				log.info("Set senario start!");
				// The tests run in order and the first match wins. With newstate 8 and
				// currentState 6 (bits 2 and 4), the result is 22 rather than 37. Any pair not
				// listed gives 0.
				if ((newstate & 4) == 4
						&& (currentState & 2) == 2) {
					senario = 21;
				} else if ((newstate & 8) == 8
						&& (currentState & 4) == 4) {
					senario = 22;
				} else if ((newstate & 8) == 8
						&& (currentState & 16) == 16) {
					senario = 23;
				} else if ((newstate & 32) == 32
						&& (currentState & 8) == 8) {
					senario = 24;
				} else if ((newstate & 32) == 32
						&& (currentState & 16) == 16) {
					senario = 25;
				} else if ((newstate & 16) == 16
						&& (currentState & 8) == 8) {
					senario = 12;
				} else if ((newstate & 8) == 8
						&& (currentState & 2) == 2) {
					senario = 37;
				} else {
					senario = 0;
				}
				log.info("Set senario end!");
			}

			// Account, service, language, scenario and package name are filled in whenever the new
			// state is non-zero, even when the details were skipped.
			ass.setAccount(String.valueOf(Account));
			ass.setService(String.valueOf(serviceID));
			ass.setLanguage(language);
			ass.setScenario(senario);
			ass.setPackagename(packageDisplay);

			// A null column, such as a missing ExtensionStateStartTime, leaves the matching field
			// unset. The slash branch handles the style-111 output of Fetching_user_info.
			if (expiredDate != null) {
				if (expiredDate.indexOf("-") >= 0) {
					Date d = FMT_EXPIRE.parse(expiredDate);
					ass.setExpiredate(Date_Out.format(d));
				} else if (expiredDate.indexOf("/") >= 0) {
					Date d = FMT_EXPIRES.parse(expiredDate);
					ass.setExpiredate(Date_Out.format(d));
				}
			}

			// Expired6Month, interval months after expiry, becomes the before-delete date.
			if (expired6Month != null) {
				if (expired6Month.indexOf("-") >= 0) {
					Date d = FMT_EXPIRE.parse(expired6Month);
					ass.setBeforedeletedate(Date_Out.format(d));
				} else if (expired6Month.indexOf("/") >= 0) {
					Date d = FMT_EXPIRES.parse(expired6Month);
					ass.setBeforedeletedate(Date_Out.format(d));
				}
			}

			// ExtensionEnd is one month after the extension began. ExtensionClose and CloseDate
			// are read above but not put into the model.
			if (extensionEnd != null) {
				if (extensionEnd.indexOf("-") >= 0) {
					Date d = FMT_EXPIRE.parse(extensionEnd);
					ass.setExtendenddate(Date_Out.format(d));
				} else if (extensionEnd.indexOf("/") >= 0) {
					Date d = FMT_EXPIRES.parse(extensionEnd);
					ass.setExtendenddate(Date_Out.format(d));
				}
			}
		}
		return ass;
	}

	/**
	 * Builds the package filter for getFreePackageMoreThen6Month. For count 3 it returns " AND
	 * usq.PackageId IN (?,?,?)": a comma follows every mark except the last.
	 */
	public static String makeInSQL(int count) {
		StringBuilder sb = new StringBuilder(" AND usq.PackageId IN (");
		for (int i = 0; i < count; i++) {
			sb.append('?');
			if ((i + 1) < count) {
				sb.append(',');
			}
		}
		sb.append(')');
		return sb.toString();
	}
}
