/*
 * Reads and writes folder rows in UserFolderTable and checks DataAccess2FsEntry, all through one
 * shared instance from getInstance. Each public operation has an overload that takes a
 * caller-owned connection and leaves it open, plus a wrapper that gets a connection from
 * ConnectionUtil and closes it afterwards. The personal folder lookup loads every non-deleted
 * child of a parent for an account, then picks one by raw name in Java. The circle folder insert
 * and lookup use the same fixed SQL values, Parent -5 and RawFolderName 'CircleFolder', so
 * findTeamCircleFolder matches the rows that addTeamCircleFolder creates.
 */
package net.obmevia.dao.omnistore;

import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import net.obmevia.dao.omnistore.modal.UserFolderTable;

/**
 * 使用者資料夾表
 *
 **/
public class UserFolderDAO {

	/**
	 * This is the only instance, created when the class loads; the private constructor stops
	 * others from being made.
	 */
	private final static UserFolderDAO self = new UserFolderDAO();
	
	/**
	 * Rows come back ordered by FolderId, which decides which row wins when several share a raw
	 * name.
	 */
	private final static String FIND_PERSONAL_SYSTEM_FOLDER_BY_ACCOUNT_PARENT = 
			"SELECT Account ,FolderId ,Parent ,Display ,Attribute ,IsSharing ,IsEncrypted " +
				",Time ,IsBackupFolder ,IsOrigDeleted ,RawFolderName ,IsHidden ,IsDeleted " +
				",TreeSize ,RootFolderId " +
			"FROM UserFolderTable " +
			"WHERE Account = ? " +
			  "AND IsDeleted = 0 "+
			  "AND Parent = ? " +
			"ORDER BY FolderId";
	
	/**
	 * FolderId is not in the column list, so no value is supplied for it here; save binds the 14
	 * placeholders in exactly this column order.
	 */
	private final static String SAVE =
			"INSERT INTO UserFolderTable " +
				"(Account ,Parent ,Display ,Attribute ,IsSharing ,IsEncrypted " +
				",Time ,IsBackupFolder ,IsOrigDeleted ,RawFolderName ,IsHidden " +
				",IsDeleted ,TreeSize ,RootFolderId) " +
			"VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	
	/**
	 * Only Account and ContributorAccount are parameters. Every other column is fixed in the SQL,
	 * and Time comes from the database clock through GETDATE().
	 */
	private final static String ADD_TEAM_CIRCLE_FOLDER = 
			"INSERT INTO UserFolderTable (" +
					"Account ," +
					"Parent ," +
					"Display ," +
					"Attribute ," +
					"IsSharing ," +
					"IsEncrypted ," +
					"Time ," +
					"IsBackupFolder ," +
					"IsOrigDeleted ," +
					"RawFolderName ," +
					"IsHidden ," +
					"IsDeleted ," +
					"TreeSize ," +
					"RootFolderId ," +
					"ContributorAccount" +
			") VALUES (" +
					"? ," +
					"-5 ," +
					"'Q2lyY2xlRm9sZGVy' ," +
					"NULL ," +
					"0 ," +
					"0 ," +
					"GETDATE() ," +
					"0 ," +
					"0 ," +
					"'CircleFolder' ," +
					"0 ," +
					"0 ," +
					"NULL ," +
					"-5 ," +
					"?" +
			")";
	
	
	/**
	 * There is no IsDeleted filter, so a deleted circle folder row still matches.
	 */
	private final static String FIND_TEAM_CIRCLE_FOLDER = 
			"SELECT FolderId FROM UserFolderTable (NOLOCK) WHERE " +
					"Account = ? AND Parent = -5 AND RawFolderName = 'CircleFolder'";
	
	
	
	/**
	 * SELECT EntryId FROM DataAccess2FsEntry WHERE IsFolder = 1 AND EntryId = ?
	 */
	private final static String IS_TEAM_FOLDER_SHARED = 
			"SELECT EntryId FROM DataAccess2FsEntry WHERE IsFolder = 1 AND EntryId = ?";
	
	
	
	
	private UserFolderDAO() {
	}
	
	public static UserFolderDAO getInstance() {
		return self;
	}
	
	public UserFolderTable getPersonalSystemFolder(long account, long parent, String rawfoldername)throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return getPersonalSystemFolder(conn, account, parent, rawfoldername);
		} finally {
			DBUtils.close(conn);
		}
	}
	
	/**
	 * Returns null when no non-deleted child of the parent carries the wanted raw name.
	 */
	public UserFolderTable getPersonalSystemFolder(Connection conn, long account, long parent, String rawfoldername) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		
		try {
			stmt = conn.prepareStatement(FIND_PERSONAL_SYSTEM_FOLDER_BY_ACCOUNT_PARENT);
			int i = 0;
			stmt.setLong(++i, account);
			stmt.setLong(++i, parent);
			rset = stmt.executeQuery();
			List<UserFolderTable> list = this.makeUserFolderObjectList(rset);
			// Raw name matching runs in Java over the loaded list rather than in the SQL.
			return pick1UserFolderObject(rawfoldername, list);
		} finally {
			DBUtils.close(stmt, rset);
		}
	}
	
	private List<UserFolderTable> makeUserFolderObjectList(ResultSet rset) throws SQLException {
		List<UserFolderTable> list = new ArrayList<UserFolderTable>();
		while (rset.next()) {
			UserFolderTable uft = new UserFolderTable(rset);
			list.add(uft);
		}
		
		return list;
	}
	private UserFolderTable pick1UserFolderObject(String rawfoldername, List<UserFolderTable> list) {
		for (UserFolderTable uft : list) {
			// The comparison ignores case, so "Backup" matches a stored "BACKUP". A null stored
			// name simply fails to match, while a null rawfoldername throws NullPointerException
			// once the list has an entry. With an empty list the loop never runs and null is
			// returned.
			if (rawfoldername.equalsIgnoreCase(uft.getRawfoldername())) {
				return uft;
			}
		}
		
		return null;
	}
	
	public void save(UserFolderTable uft) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			save(conn, uft);
		} finally {
			DBUtils.close(conn);
		}
	}
	
	/**
	 * 將新增的資料夾存進資料表
	 */
	public void save(Connection conn, UserFolderTable uft) throws SQLException {
		PreparedStatement stmt = null;
		
		try {
			stmt = conn.prepareStatement(SAVE);
			int i = 0;
			stmt.setLong(++i, uft.getAccount());
			// Parent is held as text and parsed here, so a non-numeric value throws
			// NumberFormatException before the statement runs.
			stmt.setLong(++i, Long.parseLong(uft.getParent()));
			stmt.setString(++i, uft.getDisplay());
			stmt.setString(++i, uft.getAttribute());
			stmt.setShort(++i, uft.getIssharing());
			stmt.setShort(++i, uft.getIsencrypted());
			// The time value is rebuilt as a Timestamp from its millisecond count.
			stmt.setTimestamp(++i, new Timestamp(uft.getTime().getTime()));
			stmt.setShort(++i, uft.getIsbakfolder());
			stmt.setShort(++i, uft.getIsorideleted());
			stmt.setString(++i, uft.getRawfoldername());
			stmt.setShort(++i, uft.getIshidden());
			stmt.setShort(++i, uft.getIsdeleted());
			stmt.setLong(++i, uft.getTreeSize());
			stmt.setLong(++i, uft.getRootFolderId());
			
			stmt.executeUpdate();
		} finally {
			DBUtils.close(stmt);
		}
	}
	
	public void addTeamCircleFolder(Long account)throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			this.addTeamCircleFolder(account, conn);
		} finally {
			DBUtils.close(conn);
		}
	}
	
	/**
	 * 在使用者資料夾中(UserFolderTable)新增共享圈資料夾
	 */
	private void addTeamCircleFolder(Long account, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement(ADD_TEAM_CIRCLE_FOLDER);
			// The same account fills both placeholders, Account and ContributorAccount.
			stmt.setLong(1, account);
			stmt.setLong(2, account);
			// The insert runs with no check for an existing circle folder, so calling it twice
			// adds two rows.
			stmt.executeUpdate();
		} finally {
			DBUtils.closeQuietly(stmt);
		}
	}
	
	public Long findTeamCircleFolder(Long account) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return this.findTeamCircleFolder(account, conn);
		} finally {
			DBUtils.close(conn);
		}
	}
	
	/**
	 * 查自己有沒有共享圈資料夾
	 */
	public Long findTeamCircleFolder(Long account, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			stmt = conn.prepareStatement(FIND_TEAM_CIRCLE_FOLDER);
			stmt.setLong(1, account);
			rs = stmt.executeQuery();
			// No row gives null rather than 0, so callers can tell "none" apart from a real id.
			if (!rs.next()) {
				return null;
			}
			// With several matches, the first row the database returns is used, since the query
			// has no ORDER BY.
			return rs.getLong(1);
		} finally {
			DBUtils.closeQuietly(stmt, rs);
		}
	}
	
	/**
	 * Passes its argument through unchanged as the entry id for the overload below.
	 */
	public boolean isTeamFolderShared(Long account) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return this.isTeamFolderShared(account, conn);
		} finally {
			DBUtils.close(conn);
		}
	}
	
	/**
	 * 檢查共享圈是否有被分享過
	 */
	public boolean isTeamFolderShared(Long folderId, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			stmt = conn.prepareStatement(IS_TEAM_FOLDER_SHARED);
			stmt.setLong(1, folderId);
			rs = stmt.executeQuery();
			// True when at least one folder entry with that id exists; the row's content is never
			// read.
			return rs.next();
		} finally {
			DBUtils.closeQuietly(stmt, rs);
		}
	}
	
	
}
