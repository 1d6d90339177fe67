package net.obmevia.db.commercial;

import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;

import net.obmevia.dao.omnistore.AccountInfoDAO;

/**
 * The manager studio's commercial (team) data in the msdb database: one CommercialInfo row per
 * commercial, and the CommercialAccount rows that make accounts its members or admins.
 * Reading and updating single CommercialAccount rows is left to CommercialAccountDAO.
 */
public class CommercialInfoDao {

	/**
	 * Only existence matters, and an account can have rows in several commercials, so one row is
	 * enough.
	 */
	private static final String FIND_MEMBERSHIP = "SELECT TOP 1 Account FROM CommercialAccount WHERE Account = ?";
	private static final String SELECT_COMMERCIAL = "SELECT CommercialId, Account, Type, MaxUserCount, RegisterDate FROM CommercialInfo WHERE CommercialId = ?";
	private static final String SELECT_MAX_COMMERCIAL_ID = "SELECT MAX(CommercialId) FROM CommercialInfo";
	/**
	 * MaxUserCount starts NULL, meaning no limit, until updateMaxUserCount sets it.
	 */
	private static final String INSERT_COMMERCIAL = "INSERT INTO CommercialInfo (CommercialId, Account, Type, MaxUserCount, RegisterDate) VALUES (?, ?, ?, NULL, ?)";
	private static final String UPDATE_MAX_USER_COUNT = "UPDATE CommercialInfo SET MaxUserCount = ? WHERE CommercialId = ?";
	/**
	 * ExpiredDate, UserState and LastUserState always start NULL for a new member.
	 */
	private static final String INSERT_MEMBER = "INSERT INTO CommercialAccount (commercialId, Account, isAdmin, ExpiredDate, UserState, LastUserState, Nickname, AvatarURL) VALUES (?, ?, ?, NULL, NULL, NULL, ?, ?)";
	/**
	 * isAdmin = 0 keeps admin rows, so an admin cannot be removed through deleteMember.
	 */
	private static final String DELETE_MEMBER = "DELETE FROM CommercialAccount WHERE commercialId = ? AND Account = ? AND isAdmin = 0";
	private static final String DELETE_MEMBERSHIPS = "DELETE FROM CommercialAccount WHERE Account = ? AND isAdmin = 0";
	/**
	 * No isAdmin filter: this removes admin rows as well.
	 */
	private static final String DELETE_ALL_MEMBERSHIPS = "DELETE FROM CommercialAccount WHERE Account = ?";
	private static final String COUNT_MEMBERS = "SELECT COUNT(*) FROM CommercialAccount WHERE commercialId = ?";

	/**
	 * One commercial: its id, the account that created it, its type, its member limit (null for
	 * none) and when it was registered.
	 */
	public static class Commercial {
		private final long commercialId;
		private final long account;
		private final Integer type;
		private final Integer maxUserCount;
		private final Date registerDate;

		public Commercial(long commercialId, long account, Integer type, Integer maxUserCount, Date registerDate) {
			this.commercialId = commercialId;
			this.account = account;
			this.type = type;
			this.maxUserCount = maxUserCount;
			this.registerDate = registerDate;
		}

		public long getCommercialId() {
			return commercialId;
		}

		public long getAccount() {
			return account;
		}

		public Integer getType() {
			return type;
		}

		public Integer getMaxUserCount() {
			return maxUserCount;
		}

		public Date getRegisterDate() {
			return registerDate;
		}
	}

	private static Connection getConnection() throws SQLException {
		// Each public call takes its own connection from this pool alias and closes it in finally.
		return DBUtils.getConnectionFromDriverManager("proxool.msdb");
	}

	/**
	 * The account of a user who belongs to a commercial (as member or admin); null when the user
	 * id has no account or the account is in no commercial.
	 */
	public static Long getAccountId(String userId) throws SQLException {
		// The account look-up runs before any msdb connection is opened, so an unknown user id
		// costs no msdb query.
		Long account = AccountInfoDAO.getAccountByUserId(userId);
		if (account == null)
			return null;
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			conn = getConnection();
			stmt = conn.prepareStatement(FIND_MEMBERSHIP);
			stmt.setLong(1, account.longValue());
			rs = stmt.executeQuery();
			return rs.next() ? account : null;
		} finally {
			DBUtils.closeQuietly(conn, stmt, rs);
		}
	}

	/**
	 * Null when there is no such commercial.
	 */
	public static Commercial getCommercial(long commercialId) throws SQLException {
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			conn = getConnection();
			stmt = conn.prepareStatement(SELECT_COMMERCIAL);
			stmt.setLong(1, commercialId);
			rs = stmt.executeQuery();
			if (!rs.next())
				return null;
			// getObject keeps a NULL Type or MaxUserCount as null, where getInt would turn it into
			// 0. The casts expect the driver to return Integer for these columns.
			return new Commercial(rs.getLong("CommercialId"), rs.getLong("Account"),
					(Integer) rs.getObject("Type"), (Integer) rs.getObject("MaxUserCount"),
					rs.getTimestamp("RegisterDate"));
		} finally {
			DBUtils.closeQuietly(conn, stmt, rs);
		}
	}

	/**
	 * Registers a new commercial created by the account, with the next free id, and makes the
	 * account its admin. Returns the new commercial id.
	 */
	public static synchronized long createCommercial(long account, Integer type) throws SQLException {
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			conn = getConnection();
			stmt = conn.prepareStatement(SELECT_MAX_COMMERCIAL_ID);
			rs = stmt.executeQuery();
			// MAX over an empty table still yields one row, holding NULL; getLong reads that as 0,
			// so the first id is 1. A table whose max is 41 gives 42.
			long commercialId = rs.next() ? rs.getLong(1) + 1 : 1;
			// The statement is closed before the inserts reuse this connection. The fields are
			// nulled so the finally block does not close them a second time.
			DBUtils.closeQuietly(stmt, rs);
			stmt = null;
			rs = null;
			createCommercial(conn, commercialId, account, type);
			return commercialId;
		} finally {
			DBUtils.closeQuietly(conn, stmt, rs);
		}
	}

	/**
	 * Registers a commercial under the given id and makes the account its admin.
	 */
	public static void createCommercial(long commercialId, long account, Integer type) throws SQLException {
		Connection conn = null;
		try {
			conn = getConnection();
			createCommercial(conn, commercialId, account, type);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}

	private static void createCommercial(Connection conn, long commercialId, long account, Integer type) throws SQLException {
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement(INSERT_COMMERCIAL);
			stmt.setLong(1, commercialId);
			stmt.setLong(2, account);
			stmt.setObject(3, type);
			// RegisterDate comes from this JVM's clock, not the database's.
			stmt.setTimestamp(4, new Timestamp(System.currentTimeMillis()));
			stmt.executeUpdate();
		} finally {
			DBUtils.closeQuietly(stmt);
		}
		// The creator becomes an admin member with no nickname or avatar. This insert runs after
		// the CommercialInfo row, on the same connection.
		addMember(conn, commercialId, account, true, null, null);
	}

	/**
	 * Returns the number of rows updated, which is 0 when there is no such commercial.
	 */
	public static int updateMaxUserCount(long commercialId, int maxUserCount) throws SQLException {
		Connection conn = null;
		PreparedStatement stmt = null;
		try {
			conn = getConnection();
			stmt = conn.prepareStatement(UPDATE_MAX_USER_COUNT);
			stmt.setInt(1, maxUserCount);
			stmt.setLong(2, commercialId);
			return stmt.executeUpdate();
		} finally {
			DBUtils.closeQuietly(conn, stmt);
		}
	}

	/**
	 * Adds the account to the commercial. Nickname and avatarUrl may be null; they are written as
	 * given.
	 */
	public static void addMember(long commercialId, long account, boolean isAdmin, String nickname, String avatarUrl)
			throws SQLException {
		Connection conn = null;
		try {
			conn = getConnection();
			addMember(conn, commercialId, account, isAdmin, nickname, avatarUrl);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}

	private static void addMember(Connection conn, long commercialId, long account, boolean isAdmin, String nickname,
			String avatarUrl) throws SQLException {
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement(INSERT_MEMBER);
			stmt.setLong(1, commercialId);
			stmt.setLong(2, account);
			// false is stored as isAdmin = 0, which is the only value the delete statements
			// remove.
			stmt.setBoolean(3, isAdmin);
			stmt.setString(4, nickname);
			stmt.setString(5, avatarUrl);
			stmt.executeUpdate();
		} finally {
			DBUtils.closeQuietly(stmt);
		}
	}

	/**
	 * Removes a plain member from one commercial; admin rows stay. Returns the rows removed.
	 */
	public static int deleteMember(long commercialId, long account) throws SQLException {
		Connection conn = null;
		PreparedStatement stmt = null;
		try {
			conn = getConnection();
			stmt = conn.prepareStatement(DELETE_MEMBER);
			stmt.setLong(1, commercialId);
			stmt.setLong(2, account);
			return stmt.executeUpdate();
		} finally {
			DBUtils.closeQuietly(conn, stmt);
		}
	}

	/**
	 * Removes the account's plain memberships in every commercial, or, with includeAdmin, its admin
	 * rows too. Returns the rows removed.
	 */
	public static int deleteMemberships(long account, boolean includeAdmin) throws SQLException {
		Connection conn = null;
		PreparedStatement stmt = null;
		try {
			conn = getConnection();
			stmt = conn.prepareStatement(includeAdmin ? DELETE_ALL_MEMBERSHIPS : DELETE_MEMBERSHIPS);
			stmt.setLong(1, account);
			return stmt.executeUpdate();
		} finally {
			DBUtils.closeQuietly(conn, stmt);
		}
	}

	/**
	 * Members of the commercial, its admins included.
	 */
	public static int countMembers(long commercialId) throws SQLException {
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			conn = getConnection();
			stmt = conn.prepareStatement(COUNT_MEMBERS);
			stmt.setLong(1, commercialId);
			rs = stmt.executeQuery();
			// COUNT(*) always returns one row, so next() is not checked. An unknown commercial
			// counts 0.
			rs.next();
			return rs.getInt(1);
		} finally {
			DBUtils.closeQuietly(conn, stmt, rs);
		}
	}
}
