package com.brireria.service;

import com.brireria.config.server.ServerConfig;
import com.zallenor.api.managerstudio.AddGroupMemberRequest;
import com.zallenor.api.managerstudio.AddUserRequest;
import com.zallenor.api.managerstudio.AlterGroupStateRequest;
import com.zallenor.api.managerstudio.ChangeMailRequest;
import com.zallenor.api.managerstudio.DeleteGroupMemberRequest;
import com.zallenor.api.managerstudio.GetCommercialInfoRequest;
import com.zallenor.api.managerstudio.GetCommercialInfoResponse;
import com.zallenor.api.managerstudio.GetCommercialListRequest;
import com.zallenor.api.managerstudio.GetCommercialListResponse;
import com.zallenor.api.managerstudio.IsUserExistRequest;
import com.zallenor.api.managerstudio.RemindPasswordResponse;
import com.zallenor.api.managerstudio.UserDatas;
import com.zallenor.api.serviceportal.QueryExistenceRequest;
import com.zallenor.api.serviceportal.QueryExistenceResponse;
import com.zallenor.api.serviceportal.RegisterResult;
import com.zallenor.api.serviceportal.RemindPasswordRequest;
import com.zallenor.api.serviceportal.ServicePortalAPI;
import com.zallenor.dao.omnistore.CommercialAccountDAO;
import com.zallenor.dao.omnistore.model.CommercialAccount;
import com.zallenor.dao.omnistore.model.UserServiceQuotaModel;
import com.zallenor.http.api.APIException;
import com.zallenor.utils.DBUtils;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import net.obmevia.api.group.GroupDao;
import net.obmevia.dao.omnistore.AccountInfoDAO;
import net.obmevia.dao.omnistore.ConnectionUtil;
import net.obmevia.dao.omnistore.UserQuotaTableDAO;
import net.obmevia.dao.omnistore.UserServiceQuotaDAO;
import net.obmevia.dao.omnistore.modal.AccountInfo;
import net.obmevia.dao.omnistore.modal.CommercialListModel;
import net.obmevia.db.commercial.CommercialInfoDao;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * The manager studio's operations on users and commercials (teams). Accounts live in the osdb
 * database (AccountInfo, AccountServiceState, UserServiceQuota, UserQuotaTable); commercials and
 * their members in msdb (CommercialInfo, CommercialAccount). The service portal is asked through
 * ServicePortalAPI with the settings serviceportal.*.
 */
public class ManagerStudioService {
	private static Logger logger = Logger.getLogger(ManagerStudioService.class);

	/** The service id under which the account state is kept in AccountServiceState. */
	public static final int SERVICE_ID = 1;
	/** AccountServiceState.State of an active account. */
	public static final int STATE_ACTIVE = 2;

	/**
	 * Used with matches(), so the whole id must consist of these characters, and the + refuses an
	 * empty one.
	 */
	private static final Pattern USER_ID = Pattern.compile("[A-Za-z0-9._@\\-]+");

	private static final String INSERT_STATE = "INSERT INTO AccountServiceState (Account, ServiceId, State, ChangeDate) VALUES (?, ?, ?, ?)";
	/**
	 * Both bandwidths of a new account start at 0.
	 */
	private static final String INSERT_QUOTA = "INSERT INTO UserServiceQuota (account, Capacity, PackageId, UploadBandwidth, DownloadBandwidth, Time) VALUES (?, ?, ?, 0, 0, ?)";
	/**
	 * Used quota and used space of a new account start at 0.
	 */
	private static final String INSERT_USED = "INSERT INTO UserQuotaTable (account, usedQuota, usedspace, Time) VALUES (?, 0, 0, ?)";
	private static final String UPDATE_STATE = "UPDATE AccountServiceState SET State = ?, ChangeDate = ? WHERE Account = ? AND ServiceId = ?";

	/**
	 * A user id must be given, at most 50 characters of letters, digits and . _ @ -.
	 */
	public static void validateUserId(String userid) throws APIException {
		// Checked in this order: blank gives 225, then length gives 223, then format gives 223.
		// Testing the length first keeps over-long input away from the regex.
		if (StringUtils.isBlank(userid))
			throw new APIException(225, "User Id is empty.");
		if (userid.length() > 50)
			throw new APIException(223, "User Id length is more then 50!");
		if (!USER_ID.matcher(userid).matches())
			throw new APIException(223, "User Id formate is wrong!");
	}

	public static void checkUserId(String userid) throws APIException {
		validateUserId(userid);
	}

	/**
	 * Refuses (224) a user id that already has an account.
	 */
	public static void checkAccountName(String userid) throws APIException {
		try {
			// Only tests whether an account exists. The format rules are in validateUserId.
			if (AccountInfoDAO.getAccountByUserId(userid) != null)
				throw new APIException(224, "User Id is already used.");
		} catch (SQLException e) {
			throw new APIException(999, e);
		}
	}

	/**
	 * A new email must be given, at most 50 characters and with an '@'.
	 */
	public static void validateEmail(String email) throws APIException {
		if (StringUtils.isBlank(email))
			throw new APIException(225, "Email is empty.");
		if (email.length() > 50)
			throw new APIException(232, "Email length is more then 50!");
		// Only the presence of '@' is tested, so "a@" passes.
		if (email.indexOf("@") < 0)
			throw new APIException(233, "Email formate is wrong!");
	}

	/**
	 * Refuses (5) a user who is not an admin of the commercial.
	 */
	public static void checkAdmin(String userid, String commercialid) throws APIException, SQLException {
		// Parsed first, so a malformed id fails with 225 before any database access.
		long commercialId = parseCommercialId(commercialid);
		Long account = AccountInfoDAO.getAccountByUserId(userid);
		if (account == null)
			throw new APIException(2, "Account not exist");
		CommercialAccount member = CommercialAccountDAO.getInstance().load(commercialId, account.longValue());
		// Not being a member and being a plain member both give 5.
		if (member == null || !member.isAdmin())
			throw new APIException(5, userid + " is not an admin of commercial " + commercialId);
	}

	/**
	 * Creates the local account of a user the portal registered (portalResult; its account number
	 * is only logged, the local one comes from AccountInfo): the account with its state, default
	 * quota and used space, then its commercial membership. An admin opens
	 * the commercial of commercialid (or a new one) if it does not exist yet; any other user joins
	 * the commercial of commercialid or of the team admin teamadminuserid.
	 */
	public static void addUser(AddUserRequest user, RegisterResult portalResult) throws APIException, SQLException {
		// commercialid takes precedence over teamadminuserid. Only an admin may give neither.
		Long commercialId = null;
		if (!StringUtils.isBlank(user.getCommercialid())) {
			commercialId = parseCommercialId(user.getCommercialid());
		} else if (!StringUtils.isBlank(user.getTeamadminuserid())) {
			Long admin = AccountInfoDAO.getAccountByUserId(user.getTeamadminuserid());
			// An unknown team admin and a team admin without a commercial both give 2.
			CommercialAccount team = admin == null ? null
					: CommercialAccountDAO.getInstance().readCommercialIdByAccount(admin.longValue());
			if (team == null)
				throw new APIException(2, "Team admin " + user.getTeamadminuserid() + " has no commercial.");
			commercialId = team.getCommercialId();
		} else if (!user.getIsadmin()) {
			throw new APIException(225, "Commercialid or teamadminuserid is needed.");
		}
		CommercialInfoDao.Commercial commercial = commercialId == null ? null
				: CommercialInfoDao.getCommercial(commercialId.longValue());
		// For a non-admin, commercialId is never null here: the branch above throws when neither
		// id is given.
		if (!user.getIsadmin()) {
			// Checked before insertAccount, so a missing or full commercial is refused before any
			// row is written.
			checkRoom(commercialId.longValue(), commercial);
		}

		long account = insertAccount(user.getUserid(), user.getHashpwd(), user.getEmail());
		// Admins skip checkRoom, so an admin is added even to a full commercial.
		if (!user.getIsadmin()) {
			CommercialInfoDao.addMember(commercialId.longValue(), account, false, null, null);
		} else if (commercialId == null) {
			CommercialInfoDao.createCommercial(account, user.getType());
		} else if (commercial == null) {
			CommercialInfoDao.createCommercial(commercialId.longValue(), account, user.getType());
		} else {
			CommercialInfoDao.addMember(commercialId.longValue(), account, true, null, null);
		}
		logger.info("user " + user.getUserid() + " added as account " + account + " (portal account "
				+ portalResult.getAccount() + ")");
	}

	/**
	 * Adds an existing user to a commercial, as member or admin.
	 */
	public static void addGroupMember(AddGroupMemberRequest r) throws APIException, SQLException {
		long commercialId = parseCommercialId(r.getCommercialid());
		Long account = AccountInfoDAO.getAccountByUserId(r.getUserid());
		if (account == null)
			throw new APIException(2, "Account not exist");
		CommercialInfoDao.Commercial commercial = CommercialInfoDao.getCommercial(commercialId);
		// The duplicate check comes before the room check, so a user already in a full commercial
		// gets 224, not 243.
		if (CommercialAccountDAO.getInstance().load(commercialId, account.longValue()) != null)
			throw new APIException(224, r.getUserid() + " is already in commercial " + commercialId);
		// Unlike addUser, this counts admins against the member limit too.
		checkRoom(commercialId, commercial);
		CommercialInfoDao.addMember(commercialId, account.longValue(), r.getIsadmin(), null, null);
	}

	/**
	 * Sets the state of every account of the group (or of every group whose name starts with the
	 * given one, when isnameexactmatch is 0). Returns 0, or 2 when no account matched.
	 */
	public static int alterGroupState(AlterGroupStateRequest req) throws APIException, SQLException {
		// isnameexactmatch 0 matches group names by prefix; any other value needs the exact name.
		List<String> accounts = GroupDao.getAccounts(req.getGroupname(), req.getIsnameexactmatch() != 0);
		if (accounts.isEmpty())
			return 2;
		Connection conn = null;
		PreparedStatement stmt = null;
		try {
			conn = ConnectionUtil.getConnection();
			// One statement is reused, with all four parameters set again for each account. Each
			// row gets its own timestamp.
			stmt = conn.prepareStatement(UPDATE_STATE);
			for (String account : accounts) {
				stmt.setInt(1, req.getState());
				stmt.setTimestamp(2, new Timestamp(System.currentTimeMillis()));
				// GroupDao gives the accounts as text. One that is not a number makes
				// Long.parseLong throw NumberFormatException.
				stmt.setLong(3, Long.parseLong(account));
				stmt.setInt(4, SERVICE_ID);
				stmt.executeUpdate();
			}
		} finally {
			DBUtils.closeQuietly(conn, stmt);
		}
		// 0 also when an account had no AccountServiceState row and so no row was updated.
		return 0;
	}

	/**
	 * Sets the user's email. With checkOldEmail a given old email must be the one on record (235
	 * otherwise). Returns 0, or 2 for an unknown user.
	 */
	public static int changeMail(ChangeMailRequest req, boolean checkOldEmail, Logger log) throws APIException, SQLException {
		Long account = AccountInfoDAO.getAccountByUserId(req.getUserid());
		if (account == null)
			return 2;
		// The old email is checked only when asked for and when it is given. The comparison
		// ignores case, and an account with no info record also gets 235.
		if (checkOldEmail && !StringUtils.isBlank(req.getOldemail())) {
			AccountInfo info = AccountInfoDAO.getAccountInfoByAccount(account.longValue());
			if (info == null || !req.getOldemail().equalsIgnoreCase(info.getEmail()))
				throw new APIException(235, "oldEmail is not the user's email.");
		}
		AccountInfoDAO.updateUserIdAndEmail(account.longValue(), null, req.getEmail());
		log.info("email of " + req.getUserid() + " changed.");
		return 0;
	}

	/**
	 * Removes the user from the commercials it is a plain member of. Returns 0, 2 for an unknown
	 * user, or 5 when the user is only an admin (admins are removed by deleteadmin).
	 */
	public static int deleteGroupMember(DeleteGroupMemberRequest req) throws APIException, SQLException {
		Long account = AccountInfoDAO.getAccountByUserId(req.getUserid());
		if (account == null)
			return 2;
		// A user in no commercial at all also gets 5, since no membership was removed.
		if (CommercialInfoDao.deleteMemberships(account.longValue(), false) == 0)
			return 5;
		return 0;
	}

	/**
	 * The commercial's register date, member count, member limit and the admin's own capacity.
	 */
	public static GetCommercialInfoResponse getCommercialInfo(GetCommercialInfoRequest req) throws APIException, SQLException {
		long commercialId = parseCommercialId(req.getCommercialid());
		CommercialInfoDao.Commercial commercial = CommercialInfoDao.getCommercial(commercialId);
		if (commercial == null)
			throw new APIException(2, "Commercial " + commercialId + " not exist");
		GetCommercialInfoResponse rsp = new GetCommercialInfoResponse();
		Long account = AccountInfoDAO.getAccountByUserId(req.getUserid());
		// The capacity is the requesting user's own. It is left out when that user is unknown or
		// has no quota row.
		UserServiceQuotaModel quota = account == null ? null : UserServiceQuotaDAO.selectByAccount(account.longValue());
		if (quota != null)
			rsp.setUserquota(String.valueOf(quota.getCapacity()));
		rsp.setMembercount(String.valueOf(CommercialInfoDao.countMembers(commercialId)));
		if (commercial.getMaxUserCount() != null)
			rsp.setMaxusercount(String.valueOf(commercial.getMaxUserCount()));
		if (commercial.getRegisterDate() != null)
			rsp.setRegisterdate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(commercial.getRegisterDate()));
		rsp.setStatus(0);
		return rsp;
	}

	/**
	 * The commercial's members with their email, state, capacity and used space.
	 */
	public static GetCommercialListResponse getCommercialList(GetCommercialListRequest req) throws APIException, SQLException {
		long commercialId = parseCommercialId(req.getCommercialid());
		// Records the admin flag of each member by account, to attach it to the rows the quota
		// query returns.
		Map<Long, Boolean> admins = new HashMap<Long, Boolean>();
		ArrayList<String> accounts = new ArrayList<String>();
		for (CommercialAccount member : CommercialAccountDAO.getInstance().listMembers(commercialId)) {
			admins.put(member.getAccount(), member.isAdmin());
			accounts.add(String.valueOf(member.getAccount()));
		}
		ArrayList<UserDatas> users = new ArrayList<UserDatas>();
		// An empty commercial returns an empty list without a query.
		if (!accounts.isEmpty()) {
			for (CommercialListModel m : UserQuotaTableDAO.selectByAccountList(accounts)) {
				users.add(new UserDatas(m.getUserid(), admins.get(m.getAccount()), m.getEmail(), m.getState(),
						m.getUserQuota(), m.getUsedspace()));
			}
		}
		return new GetCommercialListResponse(0, users);
	}

	/**
	 * 0 when the user has an account here, or, with askPortal, at the service portal; 2 otherwise.
	 */
	public static int isUserExist(IsUserExistRequest req, boolean askPortal) throws APIException, SQLException, IOException {
		if (AccountInfoDAO.getAccountByUserId(req.getUserid()) != null)
			return 0;
		if (askPortal) {
			QueryExistenceResponse rsp = ServicePortalAPI.queryExistence(
					ServerConfig.config.getString("serviceportal.host"), new QueryExistenceRequest(req.getUserid(), null));
			// Any non-zero existence from the portal counts as present.
			if (rsp.getExistence() != 0)
				return 0;
		}
		return 2;
	}

	/**
	 * Checks the user (2 when unknown) and a given email (235 when it is not the user's), then, with
	 * syncPortal, has the service portal send the password reminder.
	 */
	public static RemindPasswordResponse remindPassword(RemindPasswordRequest req, boolean syncPortal) throws APIException, SQLException, IOException {
		Long account = AccountInfoDAO.getAccountByUserId(req.getUserid());
		if (account == null)
			throw new APIException(2, "Account not exist");
		// The email is optional and compared ignoring case. The portal is only asked after the
		// local checks pass.
		if (!StringUtils.isBlank(req.getEmail())) {
			AccountInfo info = AccountInfoDAO.getAccountInfoByAccount(account.longValue());
			if (info == null || !req.getEmail().equalsIgnoreCase(info.getEmail()))
				throw new APIException(235, "email is not the user's email.");
		}
		if (syncPortal) {
			ServicePortalAPI.remindPassword(ServerConfig.config.getString("serviceportal.host"), req);
		}
		RemindPasswordResponse rsp = new RemindPasswordResponse();
		rsp.setStatus(0);
		return rsp;
	}

	/**
	 * The commercial must exist (2) and have room under its member limit (243).
	 */
	private static void checkRoom(long commercialId, CommercialInfoDao.Commercial commercial) throws APIException, SQLException {
		if (commercial == null)
			throw new APIException(2, "Commercial " + commercialId + " not exist");
		// A null limit means no limit. The test is >=, so with a limit of 5 and 5 members the
		// sixth is refused.
		if (commercial.getMaxUserCount() != null
				&& CommercialInfoDao.countMembers(commercialId) >= commercial.getMaxUserCount().intValue())
			throw new APIException(243, "Commercial " + commercialId + " is full.");
	}

	private static long parseCommercialId(String commercialid) throws APIException {
		// At most 18 digits, so the largest value, 999,999,999,999,999,999, stays below
		// Long.MAX_VALUE and parseLong cannot overflow. Signs are refused, and surrounding spaces
		// are trimmed.
		if (StringUtils.isBlank(commercialid) || !commercialid.trim().matches("\\d{1,18}"))
			throw new APIException(225, "Commercialid is wrong.");
		return Long.parseLong(commercialid.trim());
	}

	/**
	 * The AccountInfo row (AccountInfoDAO.putAccountInfo gives the new account number), then its
	 * service state, default quota and used space. Returns the account.
	 */
	private static long insertAccount(String userid, String hashpwd, String email) throws SQLException {
		AccountInfo info = new AccountInfo();
		info.setUserid(userid);
		info.setHashpwd(hashpwd);
		info.setEmail(email);
		long account = AccountInfoDAO.putAccountInfo(info);
		// A negative value means putAccountInfo gave no account number.
		if (account < 0)
			throw new SQLException("no account number for " + userid);
		// One timestamp for all three rows of the new account.
		Timestamp now = new Timestamp(System.currentTimeMillis());
		Connection conn = null;
		PreparedStatement stmt = null;
		try {
			conn = ConnectionUtil.getConnection();
			stmt = conn.prepareStatement(INSERT_STATE);
			stmt.setLong(1, account);
			stmt.setInt(2, SERVICE_ID);
			stmt.setInt(3, STATE_ACTIVE);
			stmt.setTimestamp(4, now);
			stmt.executeUpdate();
			// Each statement is closed before the variable is reused, so only the last one is left
			// for the finally block.
			DBUtils.closeQuietly(stmt);
			stmt = conn.prepareStatement(INSERT_QUOTA);
			stmt.setLong(1, account);
			// Uses 1024 and package 1 when the settings are absent.
			stmt.setInt(2, ServerConfig.config.getInt("user.capacity", 1024));
			stmt.setInt(3, ServerConfig.config.getInt("user.packageid", 1));
			stmt.setTimestamp(4, now);
			stmt.executeUpdate();
			DBUtils.closeQuietly(stmt);
			stmt = conn.prepareStatement(INSERT_USED);
			stmt.setLong(1, account);
			stmt.setTimestamp(2, now);
			stmt.executeUpdate();
		} finally {
			DBUtils.closeQuietly(conn, stmt);
		}
		return account;
	}
}
