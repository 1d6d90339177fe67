/*
 * Reads and writes rows of the DataAccess2FsEntry table, each keyed by EntryId plus IsFolder and
 * tied to an Account. saveOrUpdate tries an INSERT first and, if the key already exists, falls
 * back to an UPDATE that writes optional columns only when told to clear them or when the model
 * holds a value. Other methods delete a row along with its mates and share code, load one row or
 * an account's rows, count bulletin privileges for a set of accounts, and purge expired rows in
 * batches. Overloads without a Connection borrow one from ConnectionUtil and close it; those
 * taking one leave commit and closing to the caller.
 */
package net.obmevia.dao.omnistore;

import com.zallenor.dao.omnistore.model.BaseDataAccess2FsEntryModelDAO;
import com.zallenor.dao.omnistore.model.DataAccess2FsEntryModel;
import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 檔案及目錄授權資訊目錄 table
 *
 */
public class DataAccess2FsEntryModelDAO {

    /**
     * Single shared instance; the class keeps no per-call state, so callers share it through
     * getInstance.
     */
    private static final DataAccess2FsEntryModelDAO self = new DataAccess2FsEntryModelDAO();

    /**
     * Ten placeholders in column order; CreatedTime is not bound but set by the database through
     * the JDBC NOW() escape, which is why it is read back afterwards.
     */
    private static final String SAVE = "INSERT INTO DataAccess2FsEntry (IsFolder ," + "EntryId ," + "CreatedTime ,"
	    + "Passwd ," + "Account" + " ,ExpiredTime ," + "IsGroupAware" + " ,FolderQuota," + " ClientSet,"
	    + " NonMemberPrivilege," + " Bulletin)"
	    + " VALUES (?,?,{ fn NOW() },?,?,?,?,?,?,?,?)";
    private static final String DELETE = "DELETE FROM DataAccess2FsEntry WHERE EntryId = ? AND IsFolder = ?";
    private static final String LOAD = "SELECT * FROM DataAccess2FsEntry WHERE EntryId = ? AND IsFolder = ?";
    private static final String GATDATAACCESS2FSENYRTLIST = "SELECT * FROM DataAccess2FsEntry " + "WHERE account = ? " + "AND IsFolder = ?";

    private DataAccess2FsEntryModelDAO() {

    }

    public static DataAccess2FsEntryModelDAO getInstance() {
	return self;
    }

    /**
     * Upsert: the INSERT is attempted first and an integrity-constraint violation is treated as
     * "row exists", switching to an UPDATE; any other SQLException is rethrown. The array must
     * hold at least three flags: [0] clear password, [1] clear expired time, [2] release the quota
     * limit.
     */
    public void saveOrUpdate(DataAccess2FsEntryModel model, boolean clearFieldPredicateArr[], Connection conn)
	    throws SQLException {
	PreparedStatement stmt = null;
	try {
	    stmt = fillSaveStatement(model, conn);
	    stmt.executeUpdate();
	    // Copies the CreatedTime the database just assigned into the model.
	    retrieveDBgeneratedValue(model, conn);
	} catch (SQLException e) {
	    // The failed insert statement is closed before stmt is reused for the update, so only the
	    // update statement is left for the finally block.
	    DBUtils.closeQuietly(stmt);
	    if (DBUtils.isIntegrityConstraintViolated(e)) {
		// Loads the existing row so the model carries its stored CreatedTime before the update
		// runs.
		retrieveDBgeneratedValue(model, conn);
		boolean clearPassword = clearFieldPredicateArr[0];
		boolean clearExpiredTime = clearFieldPredicateArr[1];
		boolean releaseQuotaLimit = clearFieldPredicateArr[2];
		stmt = fillUpdateStatement(model, clearPassword, clearExpiredTime, releaseQuotaLimit, conn);
		stmt.executeUpdate();
	    } else {
		throw e;
	    }
	} finally {
	    DBUtils.closeQuietly(stmt);
	}

    }

    /**
     * With every flag false, the update only touches password, expiry and quota when the model
     * actually holds values for them.
     */
    public void saveOrUpdate(DataAccess2FsEntryModel model, Connection conn) throws SQLException {
	boolean[] clearFieldPredicateArr = { false, false, false };
	saveOrUpdate(model, clearFieldPredicateArr, conn);
    }

    public void save(DataAccess2FsEntryModel model, Connection conn) throws SQLException {
	PreparedStatement stmt = null;
	try {
	    stmt = fillSaveStatement(model, conn);
	    stmt.executeUpdate();
	} finally {
	    DBUtils.closeQuietly(stmt);
	}

    }

    public void update(DataAccess2FsEntryModel model, Connection conn) throws SQLException {
	PreparedStatement stmt = null;
	try {
	    stmt = fillUpdateStatement(model, conn);
	    stmt.executeUpdate();
	} finally {
	    DBUtils.closeQuietly(stmt);
	}
    }

    /**
     * Writes every column unconditionally, so null model fields overwrite stored values with NULL.
     * Placeholders in order: Account, IsGroupAware, Passwd, ExpiredTime, FolderQuota, IsFolder,
     * EntryId.
     */
    private PreparedStatement fillUpdateStatement(DataAccess2FsEntryModel model, Connection conn) throws SQLException {
	StringBuilder sql = new StringBuilder(
		"UPDATE DataAccess2FsEntry SET CreatedTime = { fn NOW() }, Account = ?, IsGroupAware = ? ");
	sql.append(",Passwd = ? ");
	sql.append(",ExpiredTime = ? ");
	sql.append(",FolderQuota = ? ");
	sql.append(" WHERE IsFolder = ? AND EntryId = ?");
	PreparedStatement stmt = conn.prepareStatement(sql.toString());
	int i = 0;
	stmt.setLong(++i, model.getAccount());
	stmt.setBoolean(++i, model.getIsGroupAware());
	stmt.setString(++i, model.getPasswd());
	stmt.setTimestamp(++i, model.getExpiredTime());
	stmt.setObject(++i, model.getFolderQuota());
	stmt.setBoolean(++i, model.getIsFolder());
	stmt.setLong(++i, model.getEntryId());
	return stmt;
    }

    /**
     * Builds the UPDATE column by column, and the bind calls below must follow exactly the same
     * conditions and order as the appends. Example: clearPassword false with a blank password, an
     * expiry set, releaseQuotaLimit true and a null Bulletin give Account, IsGroupAware,
     * ExpiredTime, FolderQuota, NonMemberPrivilege, IsFolder, EntryId as placeholders 1 to 7.
     */
    private PreparedStatement fillUpdateStatement(DataAccess2FsEntryModel model, boolean clearPassword,
	    boolean clearValidityDuration, boolean releaseQuotaLimit, Connection conn) throws SQLException {
	StringBuilder sql = new StringBuilder(
		"UPDATE DataAccess2FsEntry SET CreatedTime = { fn NOW() }, Account = ?, IsGroupAware = ? ");
	// A password that is empty or only whitespace counts as absent, so it leaves the stored
	// password unchanged unless clearing is requested.
	boolean needUpdatePassword = clearPassword ? true : StringUtils.isNotBlank(model
		.getPasswd());
	boolean needUpdateValidityDuration = clearValidityDuration ? true : (null != model.getExpiredTime());
	boolean needUpdateFolderQuota = releaseQuotaLimit ? true : (null != model.getFolderQuota());
	if (needUpdatePassword)
	    sql.append(",Passwd = ? ");
	if (needUpdateValidityDuration)
	    sql.append(",ExpiredTime = ? ");
	if (needUpdateFolderQuota) {
	    sql.append(",FolderQuota = ? ");
	}

	// NonMemberPrivilege is always written, so a null in the model stores NULL.
	sql.append(",NonMemberPrivilege = ? ");
	if (null != model.getBulletin()) {
	    sql.append(",Bulletin = ? ");
	}

	sql.append(" WHERE IsFolder = ? AND EntryId = ?");
	// The model fields are nulled only after the column choices above are made, so a cleared
	// column stays in the SQL and is bound as NULL. This also changes the caller's model.
	if (clearPassword)
	    model.setPasswd(null);
	if (clearValidityDuration)
	    model.setExpiredTime(null);
	if (releaseQuotaLimit)
	    model.setFolderQuota(null);
	PreparedStatement stmt = conn.prepareStatement(sql.toString());
	int i = 0;
	stmt.setLong(++i, model.getAccount());
	stmt.setBoolean(++i, model.getIsGroupAware());
	if (needUpdatePassword)
	    stmt.setString(++i, model.getPasswd());
	if (needUpdateValidityDuration)
	    stmt.setTimestamp(++i, model.getExpiredTime());
	if (needUpdateFolderQuota) {
	    stmt.setObject(++i, model.getFolderQuota());
	}

	if (null == model.getNonMemberPrivilege()) {
	    stmt.setObject(++i, model.getNonMemberPrivilege());
	} else {
	    stmt.setInt(++i, model.getNonMemberPrivilege());
	}
	if (null != model.getBulletin()) {
	    stmt.setInt(++i, model.getBulletin());
	}
	stmt.setBoolean(++i, model.getIsFolder());
	stmt.setLong(++i, model.getEntryId());
	return stmt;

    }

    /**
     * Reads the row back by IsFolder, EntryId and Account, and copies only its CreatedTime into
     * the model.
     */
    private void retrieveDBgeneratedValue(DataAccess2FsEntryModel model, Connection conn) throws SQLException {
	DataAccess2FsEntryModel orig = BaseDataAccess2FsEntryModelDAO.getInstance().findByPrimaryKey(conn,
		model.getIsFolder(), model.getEntryId(), model.getAccount());
	model.setCreatedTime(orig.getCreatedTime());
    }

    /**
     * Binds the ten SAVE placeholders in column order. Null FolderQuota and Bulletin are sent as
     * typed BIGINT nulls, while null ClientSet and NonMemberPrivilege go through setObject.
     */
    private PreparedStatement fillSaveStatement(DataAccess2FsEntryModel model, Connection conn) throws SQLException {
	PreparedStatement stmt = conn.prepareStatement(SAVE);
	int i = 0;
	stmt.setBoolean(++i, model.getIsFolder());
	stmt.setLong(++i, model.getEntryId());
	stmt.setString(++i, model.getPasswd());
	stmt.setLong(++i, model.getAccount());
	stmt.setTimestamp(++i, model.getExpiredTime());
	stmt.setBoolean(++i, model.getIsGroupAware());
	if (model.getFolderQuota() != null) {
	    stmt.setLong(++i, model.getFolderQuota());
	} else {
	    stmt.setNull(++i, Types.BIGINT);
	}

	if (null == model.getClientSet()) {
	    stmt.setObject(++i, model.getClientSet());
	} else {
	    stmt.setString(++i, model.getClientSet());
	}

	if (null == model.getNonMemberPrivilege()) {
	    stmt.setObject(++i, model.getNonMemberPrivilege());
	} else {
	    stmt.setInt(++i, model.getNonMemberPrivilege());
	}

	if (null == model.getBulletin()) {
	    stmt.setNull(++i, Types.BIGINT);
	} else {
	    stmt.setInt(++i, model.getBulletin());
	}

	return stmt;
    }

    /**
     * Deletes the row, then its mates and its share code, all on the given connection. The three
     * steps are atomic only if the caller has turned off auto-commit.
     */
    public void delete(DataAccess2FsEntryModel model, Connection conn) throws SQLException {
	PreparedStatement stmt = null;
	// The key values are taken from the model once and reused for all three deletes.
	long entryId = model.getEntryId();
	boolean isFolder = model.getIsFolder();
	try {
	    stmt = conn.prepareStatement(DELETE);
	    int i = 0;
	    stmt.setLong(++i, entryId);
	    stmt.setBoolean(++i, isFolder);
	    stmt.executeUpdate();

	    FsEntry2MateDAO.getInstance().clearMates(entryId, isFolder, model.getAccount(), conn);
	    // also delete the entry's share code
	    FsEntryShareCodeDAO.getInstance().delete(entryId, isFolder, conn);
	} finally {
	    DBUtils.closeQuietly(stmt);
	}
    }

    public DataAccess2FsEntryModel load(long entryId, boolean isFolder) throws SQLException {
	Connection conn = null;
	try {
	    conn = ConnectionUtil.getConnection();
	    return load(entryId, isFolder, conn);
	} finally {
	    DBUtils.closeQuietly(conn);
	}
    }

    /**
     * Returns null when no row matches; otherwise only the first row is mapped.
     */
    public DataAccess2FsEntryModel load(long entryId, boolean isFolder, Connection conn) throws SQLException {
	PreparedStatement stmt = null;
	ResultSet rs = null;
	try {
	    stmt = conn.prepareStatement(LOAD);
	    int i = 0;
	    stmt.setLong(++i, entryId);
	    stmt.setBoolean(++i, isFolder);
	    rs = stmt.executeQuery();
	    if (!rs.next())
		return null;
	    return createDataAccess2FsEntryModel(rs);
	} finally {
	    DBUtils.closeQuietly(stmt, rs);
	}
    }

    /**
     * Nullable columns are read with getObject and cast, so SQL NULL stays null instead of
     * becoming 0. The casts rely on the driver returning Long and Integer for these columns.
     */
    private DataAccess2FsEntryModel createDataAccess2FsEntryModel(ResultSet rset) throws SQLException {
	DataAccess2FsEntryModel result = new DataAccess2FsEntryModel(rset.getBoolean("IsFolder"),
		rset.getLong("EntryId"), rset.getTimestamp("CreatedTime"), rset.getString("Passwd"),
		rset.getLong("Account"), rset.getTimestamp("ExpiredTime"), rset.getBoolean("IsGroupAware"),
		(Long) rset.getObject("FolderQuota"), rset.getString("ClientSet"),
		(Integer) rset.getObject("NonMemberPrivilege"), (Integer) rset.getObject("Bulletin"));
	return result;
    }

    public String[] updatAssociatedAttrs(DataAccess2FsEntryModel model, boolean clearPassword,
	    boolean clearValidityDuration, boolean releaseQuotaLimit) {
	return null;
    }

    public ArrayList<DataAccess2FsEntryModel> getListByAccountIsFolder(long account, boolean isFolder)
	    throws SQLException {
	Connection conn = null;
	try {
	    conn = ConnectionUtil.getConnection();
	    return getListByAccountIsFolder(account, isFolder, conn);
	} finally {
	    DBUtils.closeQuietly(conn);
	}
    }

    /**
     * Returns an empty list, never null, when the account has no entries of that kind.
     */
    public ArrayList<DataAccess2FsEntryModel> getListByAccountIsFolder(long account, boolean isFolder,
	    Connection conn) throws SQLException {
	PreparedStatement stmt = null;
	ResultSet rset = null;

	ArrayList<DataAccess2FsEntryModel> list = new ArrayList<DataAccess2FsEntryModel>();
	try {
	    stmt = conn.prepareStatement(GATDATAACCESS2FSENYRTLIST);
	    int i = 0;
	    stmt.setLong(++i, account);
	    stmt.setBoolean(++i, isFolder);
	    rset = stmt.executeQuery();
	    while (rset.next()) {
		list.add(new DataAccess2FsEntryModel(rset));
	    }
	} finally {
	    DBUtils.closeQuietly(stmt, rset);
	}
	return list;
    }

    /**
     * Ends in "WHERE " so the account IN clause and one of the two suffixes below can be appended.
     * The LEFT JOIN keeps entries with no BulletinPrivileges rows, and COUNT(b.Account) gives them
     * a count of 0.
     */
    private static String GATBULLETINENTRY_CLIENTSET_IS_NULL = "SELECT "
	    + "a.Account, " + " a.EntryId, " + " a.IsFolder, " + " a.Passwd, " + " a.NonMemberPrivilege, "
	    + " COUNT(b.Account) as number " + "FROM DataAccess2FsEntry AS a (nolock) "
	    + "LEFT JOIN BulletinPrivileges AS b (nolock) " + "ON a.Account = b.Account AND " + "b.EntryId = a.EntryId "
	    + "WHERE ";
    private static String NOT_NULL = " AND a.Bulletin = 1 AND a.[ClientSet] = ? "
	    + "GROUP BY a.IsFolder, a.EntryId, a.Account, a.Passwd, a.NonMemberPrivilege";
    /**
     * Needed because "ClientSet = ?" bound to null would match no rows.
     */
    private static String IS_NULL = " AND a.Bulletin = 1 AND a.[ClientSet] is NULL "
	    + "GROUP BY a.IsFolder, a.EntryId, a.Account, a.Passwd, a.NonMemberPrivilege";

    /**
     * A non-static inner class, so each instance needs an enclosing DAO instance; number holds the
     * count of matching BulletinPrivileges rows.
     */
    public class BulltinEntry {
	private long account;
	private long entryId;
	private boolean isFolder;
	private String passwd;
	private Integer nonMemberPrivilege;
	private int number;

	public BulltinEntry(long account, long entryId, boolean isFolder, String passwd,
		Integer nonMemberPrivilege, int number) {
	    super();
	    this.account = account;
	    this.entryId = entryId;
	    this.isFolder = isFolder;
	    this.passwd = passwd;
	    this.nonMemberPrivilege = nonMemberPrivilege;
	    this.number = number;
	}

	public long getAccount() {
	    return account;
	}

	public long getEntryId() {
	    return entryId;
	}

	public boolean isFolder() {
	    return isFolder;
	}

	public String getPasswd() {
	    return passwd;
	}

	public Integer getNonMemberPrivilege() {
	    return nonMemberPrivilege;
	}

	public int getNumber() {
	    return number;
	}
    }

    public List<BulltinEntry> getBulletinEntry(List<Long> provider, String clientSet) throws SQLException {
	Connection conn = null;
	try {
	    conn = ConnectionUtil.getConnection();
	    return getBulletinEntry(provider, clientSet, conn);
	} finally {
	    DBUtils.closeQuietly(conn);
	}
    }

    /**
     * Placeholders are one per provider account, then clientSet when it is non-null. Example:
     * provider [7, 9] with clientSet "x" gives "a.account IN (?,?)" and "a.[ClientSet] = ?", bound
     * as 1=7, 2=9, 3="x".
     */
    public List<BulltinEntry> getBulletinEntry(List<Long> provider, String clientSet, Connection conn)
	    throws SQLException {
	PreparedStatement stmt = null;
	ResultSet rset = null;
	List<BulltinEntry> list = new ArrayList<DataAccess2FsEntryModelDAO.BulltinEntry>();
	try {
	    String accountsIn = makeAccountInSQL(provider.size());
	    if (null == clientSet) {
		stmt = conn.prepareStatement(GATBULLETINENTRY_CLIENTSET_IS_NULL + accountsIn + IS_NULL);
	    } else {
		stmt = conn.prepareStatement(GATBULLETINENTRY_CLIENTSET_IS_NULL + accountsIn + NOT_NULL);
	    }

	    int i = 0;
	    for (long account : provider) {
		stmt.setLong(++i, account);
	    }
	    if (null != clientSet) {
		stmt.setString(++i, clientSet);
	    }
	    rset = stmt.executeQuery();
	    while (rset.next()) {
		list.add(new BulltinEntry(rset.getLong("Account"), rset.getLong("EntryId"), rset.getBoolean("IsFolder"),
			rset.getString("Passwd"), rset.getInt("NonMemberPrivilege"), rset.getInt("number")));
	    }
	} finally {
	    DBUtils.closeQuietly(stmt, rset);
	}
	return list;
    }

    /**
     * Emits count placeholders separated by commas; count 3 gives " a.account IN (?,?,?)".
     */
    private static String makeAccountInSQL(int count) {
	StringBuilder sb = new StringBuilder(" a.account IN (");
	for (int i = 0; i < count; i++) {
	    sb.append('?');
	    if (i + 1 < count)
		sb.append(',');
	}
	sb.append(')');
	return sb.toString();
    }

    /**
     * Removes at most 100 expired rows per call, so a caller that needs a full purge repeats it
     * until it returns fewer than 100.
     */
    private static final String SQL_DELETETOP_DATAACCESS2FSENTRY = "DELETE TOP(100) FROM DataAccess2FsEntry WHERE ExpiredTime < ? ";

    /**
     * Static, unlike the other data methods. time is in epoch milliseconds, and only rows whose
     * ExpiredTime is strictly earlier are removed.
     */
    public static int deleteTopDataAccess2FsEntry(long time) throws SQLException {
	Connection conn = null;
	try {
	    conn = ConnectionUtil.getConnection();
	    return deleteTopDataAccess2FsEntry(time, conn);
	} finally {
	    DBUtils.close(conn);
	}
    }

    public static int deleteTopDataAccess2FsEntry(long time, Connection conn) throws SQLException {
	PreparedStatement stmt = null;
	try {
	    stmt = conn.prepareStatement(SQL_DELETETOP_DATAACCESS2FSENTRY);
	    stmt.setTimestamp(1, new Timestamp(time));
	    return stmt.executeUpdate();
	} finally {
	    DBUtils.close(stmt);
	}
    }

}
