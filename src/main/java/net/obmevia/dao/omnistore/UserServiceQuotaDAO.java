/*
 * Reads and writes per-account quota rows in the UserServiceQuota table: capacity, bandwidth,
 * expiry, feature list, storage type, package details and the email-confirmed flag. Most
 * operations come in pairs. One overload takes only data, fetches a connection from
 * ConnectionUtil, delegates to the overload that takes a Connection, and closes the connection in
 * finally. The Connection overload prepares, binds and runs one statement, closes only that
 * statement, and leaves the connection to the caller, so several calls can share it. Several
 * updates carry guard conditions (old value must match, FeatureList IS NULL, IsEmailConfirmed null
 * or 0), so a result of 0 can mean the guard did not match.
 */
package net.obmevia.dao.omnistore;

import com.zallenor.dao.omnistore.model.UserServiceQuotaModel;
import com.zallenor.http.api.APIException;
import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;

import net.obmevia.dao.omnistore.modal.AccountInfo;
import net.obmevia.dao.omnistore.modal.UserServiceQuota;

import org.apache.log4j.Logger;

/**
 * Every method is static and the class keeps no per-call fields; apart from the logger and the SQL
 * text constants, all state lives in the caller's Connection or in the database.
 */
public class UserServiceQuotaDAO {
    /**
     * Only getUserServiceQuotaByToken_RelayId writes to this logger; the other methods report
     * failures only through the exceptions they throw.
     */
    private static Logger log = Logger.getLogger(UserServiceQuotaDAO.class);

    private static final String SQL_DELETEBYACCOUNT = "DELETE FROM UserServiceQuota WHERE Account = ?";

    /**
     * The join on Account adds TokenTable's userid and sid columns after every quota column.
     * selectByToken reads only the first matching row.
     */
    private static final String SQL_SELECTBYTOKEN = "SELECT usq.*,tt.userid,tt.sid FROM UserServiceQuota usq " +
            "INNER JOIN TokenTable tt ON usq.Account = tt.Account " +
            "WHERE tt.Token = ?";

    /**
     * The NOLOCK table hint reads without taking shared locks, so a row still being changed by
     * another uncommitted transaction can be returned. selectByAccount reads the columns of SELECT
     * * by name, so column order does not matter.
     */
    private static final String SQL_SELECTBYACCOUNT = "SELECT * FROM UserServiceQuota (NOLOCK) WHERE account = ?";

    private static final String SQL_CHECKISEMAILCONFIRMED = "SELECT "
            + "IsEmailConfirmed FROM UserServiceQuota WHERE account = ?";

    /**
     * Compare-and-set: Capacity changes only if it still equals the old value the caller read. If
     * another writer changed it first, the WHERE clause matches nothing and executeUpdate returns
     * 0.
     */
    private static final String SQL_UPDATECAPACITY = "UPDATE UserServiceQuota SET Capacity = ? WHERE Account = ? AND Capacity = ?";

    /**
     * The capacity bonus and the confirmation flag change in one statement, and the guard makes
     * the bonus one-time. Example: Capacity 100 with IsEmailConfirmed NULL plus 50 gives 150 and
     * flag 1; a second call matches no row, so Capacity stays 150.
     */
    private static final String SQL_UPDATECAPACITYANDISEMAILCONFIRMED = "UPDATE UserServiceQuota " +
            "SET Capacity =  Capacity + ?,IsEmailConfirmed=1 WHERE Account = ? and (IsEmailConfirmed is null or IsEmailConfirmed=0)";

    /**
     * The same one-time guard as the capacity variant, but it only sets the flag.
     * Already-confirmed accounts give a count of 0.
     */
    private static final String SQL_UPDATE_ISEMAILCONFIRMED = "UPDATE UserServiceQuota " +
            "SET IsEmailConfirmed=1 WHERE Account = ? and (IsEmailConfirmed is null or IsEmailConfirmed=0)";

    /**
     * Compare-and-set on Expire. A concurrent change to Expire makes the WHERE clause miss, and
     * the update reports 0 rows.
     */
    private static final String SQL_UPDATEEXPIRE = "UPDATE UserServiceQuota SET Expire = ? WHERE Account = ? AND Expire = ?";

    /**
     * DATEADD moves the stored Expire forward by the bound number of days, relative to its current
     * value rather than to today. The IsEmailConfirmed guard allows this only once per account.
     */
    private static final String SQL_UPDATEEXPIREANDISEMAILCONFIRMED = "UPDATE UserServiceQuota " +
            "SET Expire = DATEADD(DAY,?,Expire),IsEmailConfirmed=1 WHERE Account = ? and (IsEmailConfirmed is null or IsEmailConfirmed=0)";

    /**
     * Writes FeatureList only while the column is NULL, so an existing list is never overwritten
     * and the call returns 0 instead.
     */
    private static final String SQL_UPDATEFEATURELIST = "UPDATE UserServiceQuota SET FeatureList = ? WHERE Account = ? AND FeatureList IS NULL";

    /**
     * getdate() takes the time from the database server's clock, not the JVM's.
     */
    private static final String SQL_UPDATEEXPIREDATE = "UPDATE UserServiceQuota SET Expire = getdate() WHERE Account = ?";

    /**
     * Overwrites seven columns with no guard. The order of the placeholders (Capacity, Download,
     * Upload, ...) is the order updateCapacityAndBandWidth binds, not the order of its parameters.
     */
    private static final String SQL_UPDATECAPACITYANDBANDWIDTH = "UPDATE UserServiceQuota " +
            "SET Capacity = ?,DownloadBandwidth=?,UploadBandwidth=?,MaxFileSize=?,PackageId=?,StorageType=?,ShareGroup=? WHERE Account = ?";

    /**
     * Extends the capacity-and-bandwidth statement with PackageDisplay and MaxBackupPC, giving ten
     * placeholders with Account last.
     */
    private static final String SQL_UPDATE_PRIVATECLOUD = "UPDATE UserServiceQuota " +
            "SET Capacity = ?,DownloadBandwidth=?,UploadBandwidth=?,MaxFileSize=?,PackageId=?,StorageType=?,ShareGroup=?,PackageDisplay=?, MaxBackupPC=? WHERE Account = ?";

    private static final String SQL_UPDATESTORAGETYPE = "UPDATE UserServiceQuota " +
            "SET StorageType=? WHERE Account = ?";

    /**
     * Stamps UploadBandwidthChangedTime from the server clock in the same statement, so the value
     * and its change time cannot diverge.
     */
    private static final String SQL_UPDATEUPLOADBANDWIDTH = "UPDATE UserServiceQuota SET UploadBandwidth=?,UploadBandwidthChangedTime=getdate() WHERE Account = ?";

    /**
     * Seventeen placeholders, bound by insert in exactly this column order. IsEmailConfirmed is
     * not listed, so this statement does not set it.
     */
    private static final String SQL_INSERTUSERSERVICEQUTA = "INSERT INTO UserServiceQuota("
            + "[Account],[PackageId],[PackageDisplay],[Capacity],[DownloadBandwidth],"
            + "[UploadBandwidth],[Download],[Upload],[ConcurrentSession],[MaxFileSize],"
            + "[ShareGroup],[HasEncryption],[Expire],[Time],[MaxBackupPC],[FeatureList],[StorageType]"
            + ") VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    /**
     * The userids come back in ascending userid order. The PackageId placeholder is bound as a
     * String by getUserIdByPackageId.
     */
    private static final String SQL_SELECTUSERIDBYPACKAGEID = "SELECT ai.userid FROM UserServiceQuota usq inner join accountinfo ai on ai.account=usq.account where PackageId=? order by ai.userid";

    /**
     * makeSQL_UpdateServiceQuota builds its statement from this prefix and the WHERE suffix below.
     */
    private static final String SQL_UPDATESERVICEQUOTA_BEGIN = "UPDATE UserServiceQuota SET ";

    /**
     * The single Account placeholder here is always the last parameter of the built statement.
     */
    private static final String SQL_UPDATESERVICEQUOTA_END = " WHERE Account = ? ";

    /**
     * Updates every non-admin quota row joined to the given commercialId, so one call can change
     * many accounts. It has 12 SET placeholders followed by commercialId as the 13th. Capacity,
     * Expire, FeatureList and StorageType are left as they are.
     */
    private static final String UPDATE_PACKAGE_INFO_BY_COMMERCIALID =  " UPDATE T2 " +
            "  SET T2.PackageId = ?, T2.PackageDisplay = ?, T2.DownloadBandwidth = ?, " +
            "T2.UploadBandwidth = ?, T2.Download = ?, T2.Upload = ?, T2.ConcurrentSession = ?, " +
            "T2.MaxFileSize = ?, T2.ShareGroup = ?, T2.HasEncryption = ?, T2.MaxBackupPC = ?, T2.[Time] = ? " +
            " FROM CommercialAccount T1 JOIN UserServiceQuota T2 ON (T1.Account = T2.Account) " +
            "  WHERE T1.commercialId = ? and T1.isAdmin = 0 ";

    /**
     * 修改FeatureList
     *
     * @param userid
     * @return
     */
    public static int updateFeatureList(String userid, String featurelist) throws SQLException {
        // The account lookup and the update run on the same connection. The result is the count
        // from the guarded FeatureList update, so it is 0 when the account already has a list.
        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
            AccountInfo ai = AccountInfoDAO.getAccountInfo(userid, conn);
            return updateFeatureList(conn, ai.getAccount(), featurelist);
        } catch (SQLException e) {
            // The inner overload already wraps its own failures, so the caught exception here can
            // carry two layers of "updateFeatureList fail:" in its cause chain.
            throw new SQLException("updateFeatureList fail:", e);
        } finally {
            // Runs on both success and failure, so the connection fetched above is released either
            // way.
            DBUtils.close(conn);
        }
    }

    /**
     * The same as the userid overload, without the AccountInfo lookup.
     */
    public static int updateFeatureList(long account, String featurelist) throws SQLException {
        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
            return updateFeatureList(conn, account, featurelist);
        } catch (SQLException e) {
            throw new SQLException("updateFeatureList fail:", e);
        } finally {
            DBUtils.close(conn);
        }
    }

    /**
     * 修改FeatureList
     *
     * @param featurelist
     * @return
     */
    public static int updateFeatureList(Connection conn, long account, String featurelist) throws SQLException {
        // The placeholders are bound in SQL order: the feature list value first, then the Account
        // key.
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement(SQL_UPDATEFEATURELIST);
            stmt.setString(1, featurelist);
            stmt.setLong(2, account);
            return stmt.executeUpdate();
        } catch (SQLException e) {
            throw new SQLException("updateFeatureList fail:", e);
        } finally {
            DBUtils.close(stmt);
        }
    }

    /**
     * 修改帳號的到期日為現在
     *
     * @param account
     * @return
     * @throws SQLException
     */
    public static int updateExpireDate(long account) throws SQLException {
        // Opens and closes its own connection around the Connection overload, which moves Expire
        // to the database's current time.
        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
            return updateExpireDate(conn, account);
        } catch (SQLException e) {
            throw new SQLException("updateExpire fail:", e);
        } finally {
            DBUtils.close(conn);
        }
    }

    /**
     * 修改帳號的到期日為現在
     *
     * @param account
     * @return
     * @throws SQLException
     */
    public static int updateExpireDate(Connection conn, long account) throws SQLException {
        // No guard condition: Expire is reset whatever it held before, and the count is 0 only
        // when no row has this Account.
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement(SQL_UPDATEEXPIREDATE);
            stmt.setLong(1, account);
            return stmt.executeUpdate();
        } catch (SQLException e) {
            throw new SQLException("updateExpire fail:", e);
        } finally {
            DBUtils.close(stmt);
        }
    }

    /**
     * 根據是否驗證Email，修改帳號的到期日
     *
     * @param account
     * @param addDate
     * @throws SQLException
     */
    public static int updateExpireByIsVerifyEmail(long account, int addDate) throws SQLException {
        // Extends the expiry only on the first confirmation; otherwise it returns 0 and Expire is
        // unchanged.
        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
            return updateExpireByIsVerifyEmail(conn, account, addDate);
        } catch (SQLException e) {
            throw new SQLException("updateExpireByIsVerifyEmail fail:", e);
        } finally {
            DBUtils.close(conn);
        }
    }

    /**
     * 根據是否驗證Email，修改帳號的到期日
     *
     * @param account
     * @param addDate
     * @throws SQLException
     */
    public static int updateExpireByIsVerifyEmail(Connection conn, long account, int addDate) throws SQLException {
        // The placeholders are bound in SQL order: the DATEADD day count first, then Account. A
        // negative addDate moves Expire earlier, because DATEADD accepts negative offsets.
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement(SQL_UPDATEEXPIREANDISEMAILCONFIRMED);
            stmt.setInt(1, addDate);
            stmt.setLong(2, account);
            return stmt.executeUpdate();
        } catch (SQLException e) {
            throw new SQLException("updateExpireByIsVerifyEmail fail:", e);
        } finally {
            DBUtils.close(stmt);
        }
    }


    /**
     * 修改帳號的到期日
     *
     * @param account
     * @param oldExpire
     * @param newExpire
     * @throws SQLException
     */
    public static int updateExpire(long account, Date oldExpire, Date newExpire) throws SQLException {
        // Delegates to the compare-and-set overload; the caller must pass the Expire value it last
        // read as oldExpire.
        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
            return updateExpire(conn, account, oldExpire, newExpire);
        } catch (SQLException e) {
            throw new SQLException("updateExpire fail:", e);
        } finally {
            DBUtils.close(conn);
        }
    }

    /**
     * Binding follows the placeholder order newExpire, account, oldExpire, not the parameter
     * order. Example: stored Expire equals oldExpire, so 1 row is updated; if it has already
     * moved, 0 rows.
     */
    public static int updateExpire(Connection conn, long account, Date oldExpire, Date newExpire) throws SQLException {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement(SQL_UPDATEEXPIRE);
            stmt.setDate(1, newExpire);
            stmt.setLong(2, account);
            stmt.setDate(3, oldExpire);
            return stmt.executeUpdate();
        } catch (SQLException e) {
            throw new SQLException("updateExpire fail:", e);
        } finally {
            DBUtils.close(stmt);
        }
    }

    /**
     * set user quota
     *
     * @param account
     * @param actionType              0:all, 1:capacity 2:bandwidth
     * @param newCapacity
     * @param newUploadbandwidth
     * @param newDownloadbandwidth
     * @return
     * @throws SQLException
     */
    public static int alterUserQuota(long account, int actionType, long newCapacity, long newUploadbandwidth, long newDownloadbandwidth) throws SQLException {
        // Wraps the Connection overload, whose actionType decides which columns change.
        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
            return alterUserQuota(conn, account, actionType, newCapacity, newUploadbandwidth, newDownloadbandwidth);
        } catch (SQLException e) {
            throw new SQLException("alterUserQuota fail:", e);
        } finally {
            DBUtils.close(conn);
        }
    }

    /**
     * set user quota
     *
     * @param account
     * @param actionType              0:all, 1:capacity 2:bandwidth
     * @param newCapacity
     * @param newUploadbandwidth
     * @param newDownloadbandwidth
     * @return
     * @throws SQLException
     */
    public static int alterUserQuota(Connection conn, long account, int actionType, long newCapacity, long newUploadbandwidth, long newDownloadbandwidth) throws SQLException {
        // actionType picks the statement. 0 sets capacity and both bandwidths, 1 sets only
        // capacity, and 2 sets only the bandwidths. Arguments outside the chosen set are ignored;
        // for example actionType 2 leaves Capacity alone whatever newCapacity holds.
        PreparedStatement stmt = null;
        try {
            if (actionType == 0) {
                stmt = conn.prepareStatement("UPDATE UserServiceQuota SET Capacity = ?,uploadbandwidth=?,downloadbandwidth=? WHERE Account = ? ");
                stmt.setLong(1, newCapacity);
                stmt.setLong(2, newUploadbandwidth);
                stmt.setLong(3, newDownloadbandwidth);
                stmt.setLong(4, account);
            } else if (actionType == 1) {
                stmt = conn.prepareStatement("UPDATE UserServiceQuota SET Capacity = ? WHERE Account = ? ");
                stmt.setLong(1, newCapacity);
                stmt.setLong(2, account);
            } else if (actionType == 2) {
                stmt = conn.prepareStatement("UPDATE UserServiceQuota SET uploadbandwidth=?,downloadbandwidth=? WHERE Account = ?");
                stmt.setLong(1, newUploadbandwidth);
                stmt.setLong(2, newDownloadbandwidth);
                stmt.setLong(3, account);
            } else
                throw new SQLException("alterUserQuota fail:actionType is wrong.");
            // Every branch that does not throw has assigned stmt, so it is set here.
            return stmt.executeUpdate();
        } catch (SQLException e) {
            throw new SQLException("alterUserQuota fail:", e);
        } finally {
            DBUtils.close(stmt);
        }
    }

    /**
     * @param account
     * @param oldCapacity
     * @param newCapacity
     * @return
     * @throws SQLException
     */
    public static int updateCapacity(long account, int oldCapacity, int newCapacity) throws SQLException {
        // Delegates to the compare-and-set overload; a result of 0 tells the caller the stored
        // capacity differs from oldCapacity.
        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
            return updateCapacity(conn, account, oldCapacity, newCapacity);
        } catch (SQLException e) {
            throw new SQLException("updateCapacity fail:", e);
        } finally {
            DBUtils.close(conn);
        }
    }

    /**
     * Placeholders: new value, Account, then old value. Example: stored 100, old 100, new 200
     * gives 1 row; stored 150 gives 0 and Capacity stays 150.
     */
    public static int updateCapacity(Connection conn, long account, int oldCapacity, int newCapacity) throws SQLException {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement(SQL_UPDATECAPACITY);
            stmt.setInt(1, newCapacity);
            stmt.setLong(2, account);
            stmt.setLong(3, oldCapacity);
            return stmt.executeUpdate();
        } catch (SQLException e) {
            throw new SQLException("updateCapacity fail:", e);
        } finally {
            DBUtils.close(stmt);
        }
    }

    public static int updateCapacityByIsVerifyEmail(long account, int addCapacity) throws SQLException {
        // Delegates to the one-time bonus update that also marks the email as confirmed.
        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
            return updateCapacityByIsVerifyEmail(conn, account, addCapacity);
        } catch (SQLException e) {
            throw new SQLException("updateCapacity fail:", e);
        } finally {
            DBUtils.close(conn);
        }
    }

    public static int updateCapacityByIsVerifyEmail(Connection conn, long account, int addCapacity) throws SQLException {
        // Binds the bonus amount first and Account second. The SQL adds the amount to the current
        // Capacity rather than replacing it.
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement(SQL_UPDATECAPACITYANDISEMAILCONFIRMED);
            stmt.setInt(1, addCapacity);
            stmt.setLong(2, account);
            return stmt.executeUpdate();
        } catch (SQLException e) {
            throw new SQLException("updateCapacity fail:", e);
        } finally {
            DBUtils.close(stmt);
        }
    }

    public static int updateIsVerifyEmail(long account) throws SQLException {
        // Fetched outside the try: if getConnection fails there is nothing to close. Unlike most
        // wrappers here, failures propagate without a new message.
        Connection conn = ConnectionUtil.getConnection();
        try {
            return updateIsVerifyEmail(conn, account);
        } finally {
            DBUtils.close(conn);
        }
    }

    /**
     * 修改用戶Email是否已驗證
     *
     * @param account
     * @return
     */
    public static int updateIsVerifyEmail(Connection conn, long account) throws SQLException {
        // Sets the flag only when it is NULL or 0, so a second call returns 0. No catch:
        // SQLExceptions reach the caller unwrapped.
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement(SQL_UPDATE_ISEMAILCONFIRMED);
            stmt.setLong(1, account);
            return stmt.executeUpdate();
        } finally {
            DBUtils.close(stmt);
        }
    }

    /**
     * 修改用戶的StorageType
     *
     * @param account
     * @param storageType
     * @return
     * @throws SQLException
     */
    public static int updateStorageType(long account, Integer storageType) throws SQLException {
        // Opens and closes its own connection around the Connection overload; a null storageType
        // clears the column.
        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
            return updateStorageType(conn, account, storageType);
        } catch (SQLException e) {
            throw new SQLException("updateStorageType fail:", e);
        } finally {
            DBUtils.close(conn);
        }
    }

    /**
     * 修改用戶的StorageType
     *
     * @param account
     * @param storageType
     * @return
     * @throws SQLException
     */
    public static int updateStorageType(Connection conn, long account, Integer storageType) throws SQLException {
        PreparedStatement stmt = null;
        // Binds the new StorageType first and Account second; the caller's Integer decides between
        // a number and SQL NULL.
        try {
            stmt = conn.prepareStatement(SQL_UPDATESTORAGETYPE);
            // setInt takes a primitive, so passing a null Integer would throw NullPointerException
            // on unboxing; setNull writes SQL NULL instead.
            if (null == storageType)
                stmt.setNull(1, Types.INTEGER);
            else
                stmt.setInt(1, storageType);
            stmt.setLong(2, account);
            return stmt.executeUpdate();
        } catch (SQLException e) {
            throw new SQLException("updateCapacityAndBandWidth fail:", e);
        } finally {
            DBUtils.close(stmt);
        }
    }

    /**
     * 修改使用者容量、升高載、降載
     *
     * @param account
     * @param upload
     * @param download
     * @param newCapacity
     * @return
     * @throws SQLException
     */
    public static int updateCapacityAndBandWidth(long account, int upload, int download, int newCapacity, int maxFileSize, int packageId, Integer storageType, int shareGroup) throws SQLException {
        // Opens and closes its own connection and passes every argument through unchanged to the
        // Connection overload.
        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
            return updateCapacityAndBandWidth(conn, account, upload, download, newCapacity, maxFileSize, packageId, storageType, shareGroup);
        } catch (SQLException e) {
            throw new SQLException("updateCapacityAndBandWidth fail:", e);
        } finally {
            DBUtils.close(conn);
        }
    }

    /**
     * private cloud
     *
     * @param conn
     * @param account
     * @param upload
     * @param download
     * @param newCapacity
     * @param maxFileSize
     * @param packageId
     * @param storageType
     * @param shareGroup
     * @param packageDisplay
     * @return
     * @throws SQLException
     */
    public static int updateUserServiceQuota_private_cloud(Connection conn, long account, int upload, int download, int newCapacity,
                                                           int maxFileSize, int packageId, Integer storageType, int shareGroup, String packageDisplay, Integer maxBackupPC) throws SQLException {
        // Binding follows SQL_UPDATE_PRIVATECLOUD: capacity, download, upload, maxFileSize,
        // packageId, storageType, shareGroup, packageDisplay, maxBackupPC, then account. Download
        // goes before upload even though upload comes first in the parameters.
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement(SQL_UPDATE_PRIVATECLOUD);
            stmt.setInt(1, newCapacity);
            stmt.setInt(2, download);
            stmt.setInt(3, upload);
            // The int maxFileSize is widened to long for setLong.
            stmt.setLong(4, maxFileSize);
            stmt.setInt(5, packageId);

            // A null storageType becomes SQL NULL; a non-null one is unboxed for setInt.
            if (null == storageType)
                stmt.setNull(6, Types.INTEGER);
            else
                stmt.setInt(6, storageType);

            stmt.setInt(7, shareGroup);
            stmt.setString(8, packageDisplay);
            stmt.setInt(9, maxBackupPC);
            stmt.setLong(10, account);
            return stmt.executeUpdate();
        } catch (SQLException e) {
            throw new SQLException("updateCapacityAndBandWidth fail:", e);
        } finally {
            DBUtils.close(stmt);
        }
    }

    /**
     * private cloud
     *
     * @param account
     * @param upload
     * @param download
     * @param newCapacity
     * @param maxFileSize
     * @param packageId
     * @param storageType
     * @param shareGroup
     * @param packageDisplay
     * @return
     * @throws SQLException
     */
    public static int updateUserServiceQuota_private_cloud(long account, int upload, int download, int newCapacity,
                                                           int maxFileSize, int packageId, Integer storageType, int shareGroup, String packageDisplay, Integer maxBackupPC) throws SQLException {
        // Opens and closes its own connection and passes all eleven arguments through in the same
        // order.
        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
            return updateUserServiceQuota_private_cloud(conn, account, upload, download, newCapacity, maxFileSize, packageId, storageType, shareGroup, packageDisplay, maxBackupPC);
        } catch (SQLException e) {
            throw new SQLException("updateCapacityAndBandWidth fail:", e);
        } finally {
            DBUtils.close(conn);
        }
    }

    /**
     * 修改使用者容量、升高載、降載
     *
     * @param conn
     * @param account
     * @param upload
     * @param download
     * @param newCapacity
     * @param maxFileSize
     * @param packageId
     * @param storageType
     * @param shareGroup
     * @return
     * @throws SQLException
     */
    public static int updateCapacityAndBandWidth(Connection conn, long account, int upload, int download, int newCapacity,
                                                 int maxFileSize, int packageId, Integer storageType, int shareGroup) throws SQLException {
        // Note the swap: the parameters list upload before download, but placeholder 2 is
        // DownloadBandwidth and 3 is UploadBandwidth, so download is bound first.
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement(SQL_UPDATECAPACITYANDBANDWIDTH);
            stmt.setInt(1, newCapacity);
            stmt.setInt(2, download);
            stmt.setInt(3, upload);
            stmt.setLong(4, maxFileSize);
            stmt.setInt(5, packageId);

            // A null storageType becomes SQL NULL; a non-null one is unboxed for setInt.
            if (null == storageType)
                stmt.setNull(6, Types.INTEGER);
            else
                stmt.setInt(6, storageType);

            stmt.setInt(7, shareGroup);
            stmt.setLong(8, account);
            return stmt.executeUpdate();
        } catch (SQLException e) {
            throw new SQLException("updateCapacityAndBandWidth fail:", e);
        } finally {
            DBUtils.close(stmt);
        }
    }

    /**
     * 修改上傳頻寬
     *
     * @param account
     * @param upload
     * @return
     * @throws SQLException
     */
    public static int updateUploadBandWidth(long account, long upload) throws SQLException {
        // Opens and closes its own connection around the Connection overload.
        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
            return updateUploadBandWidth(conn, account, upload);
        } catch (SQLException e) {
            throw new SQLException("updateUploadBandWidth fail:", e);
        } finally {
            DBUtils.close(conn);
        }
    }

    /**
     * 修改上傳頻寬
     *
     * @param account
     * @param upload
     * @return
     * @throws SQLException
     */
    public static int updateUploadBandWidth(Connection conn, long account, long upload) throws SQLException {
        // Binds the bandwidth value first and Account second. The change time is set by the SQL
        // itself, so the caller passes no timestamp.
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement(SQL_UPDATEUPLOADBANDWIDTH);
            stmt.setLong(1, upload);
            stmt.setLong(2, account);
            return stmt.executeUpdate();
        } catch (SQLException e) {
            throw new SQLException("updateUploadBandWidth fail:", e);
        } finally {
            DBUtils.close(stmt);
        }
    }

    /**
     * 更新UserServiceQuota
     *
     * @param usq
     * @return
     */
    public static int updateServiceQuota(UserServiceQuota usq) throws SQLException {
        // No catch here, so failures from the Connection overload reach the caller without an
        // added message.
        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
            return updateServiceQuota(usq, conn);
        } finally {
            DBUtils.close(conn);
        }
    }

    public static int updateServiceQuota(UserServiceQuota usq, Connection conn) throws SQLException {
        PreparedStatement stmt = null;
        try {
            // i tracks the placeholder index and must follow the column order of
            // makeSQL_UpdateServiceQuota exactly. There are 14 fixed SET values, then an optional
            // FeatureList, then Account. Example: FeatureList null puts Account at 15; non-null
            // puts FeatureList at 15 and Account at 16.
            int i = 0;
            stmt = conn.prepareStatement(makeSQL_UpdateServiceQuota(usq));
            i++;
            stmt.setInt(i, usq.getPackageId());
            i++;
            stmt.setString(i, usq.getPackageDisplay());
            i++;
            stmt.setInt(i, usq.getCapacity());
            i++;
            stmt.setInt(i, usq.getDownloadBandWidth());
            i++;
            stmt.setInt(i, usq.getUploadBandWidth());
            i++;
            stmt.setInt(i, usq.getDownload());
            i++;
            stmt.setInt(i, usq.getUpload());
            i++;
            stmt.setInt(i, usq.getConcurrentSession());
            i++;
            stmt.setLong(i, usq.getMaxFileSize());
            i++;
            stmt.setInt(i, usq.getShareGroup());
            i++;
            stmt.setInt(i, usq.getHasEncryption());
            i++;
            // Expire and Time are bound as strings here, whereas insert binds Time with
            // setTimestamp.
            stmt.setString(i, usq.getExpire());
            i++;
            stmt.setString(i, usq.getTime());
            i++;
            stmt.setInt(i, usq.getMaxBackupPC());
            // Repeats the same null test used when the SQL text was built. With a null
            // FeatureList, neither the clause nor the parameter is added, so the stored
            // FeatureList keeps its value instead of being cleared.
            if (usq.getFeatureList() != null) {
                i++;
                stmt.setString(i, usq.getFeatureList());
            }
            i++;
            stmt.setLong(i, usq.getAccount());
            return stmt.executeUpdate();
        } finally {
            DBUtils.close(stmt);
        }
    }

    /**
     * A thin wrapper: the connection is closed in finally and exceptions pass through unwrapped.
     */
    public static int updateMemberPackageInfo(Long commercialId, UserServiceQuota quota) throws SQLException {
        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
            return updateMemberPackage(commercialId, quota, conn);
        } finally {
            DBUtils.close(conn);
        }
    }

    public static int updateMemberPackage(Long commercialId, UserServiceQuota quota, Connection conn) throws SQLException {
        PreparedStatement stmt = null;
        try {
            // Binds the 12 SET values in the order of UPDATE_PACKAGE_INFO_BY_COMMERCIALID, then
            // commercialId as parameter 13. The result is the number of member rows changed, which
            // can be any count including 0.
            int i = 0;
            stmt = conn.prepareStatement(UPDATE_PACKAGE_INFO_BY_COMMERCIALID);
            i++;
            stmt.setInt(i, quota.getPackageId());
            i++;
            stmt.setString(i, quota.getPackageDisplay());
            i++;
            stmt.setInt(i, quota.getDownloadBandWidth());
            i++;
            stmt.setInt(i, quota.getUploadBandWidth());
            i++;
            stmt.setInt(i, quota.getDownload());
            i++;
            stmt.setInt(i, quota.getUpload());
            i++;
            stmt.setInt(i, quota.getConcurrentSession());
            i++;
            stmt.setLong(i, quota.getMaxFileSize());
            i++;
            stmt.setInt(i, quota.getShareGroup());
            i++;
            stmt.setInt(i, quota.getHasEncryption());
            i++;
            stmt.setInt(i, quota.getMaxBackupPC());
            i++;
            stmt.setString(i, quota.getTime());
            i++;
            stmt.setLong(i, commercialId);
            return stmt.executeUpdate();
        } finally {
            DBUtils.close(stmt);
        }
    }

    /**
     * Delegates to the model's own update on a new connection and wraps failures as "Connection
     * fail:".
     */
    public static int update(UserServiceQuotaModel model) throws SQLException {
        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
            return update(conn, model);
        } catch (SQLException e) {
            throw new SQLException("Connection fail:", e);
        } finally{
            DBUtils.close(conn);
        }
    }

    /**
     * The SQL for this path lives in UserServiceQuotaModel.update, not in this class's constants.
     */
    public static int update(Connection conn, UserServiceQuotaModel model) throws SQLException {
        return model.update(conn);
    }

    public static UserServiceQuotaModel selectByUserid(String userid) throws SQLException {
        Connection conn = null;
        try {
            // Opens one connection for both the userid lookup and the quota read.
            conn = ConnectionUtil.getConnection();
            //selectByAccount with connection object
            AccountInfo ai = AccountInfoDAO.getAccountInfo(userid, conn);
            // Returns null in two cases: no AccountInfo for the userid, or no quota row for the
            // resolved account.
            if (ai == null)
                return null;
            else
                return selectByAccount(conn, ai.getAccount());
        } catch (SQLException e) {
            throw new SQLException("updateFeatureList fail:", e);
        } finally {
            DBUtils.close(conn);
        }
    }


    /**
     * The same two-step lookup on the caller's connection, without opening, closing or wrapping.
     */
    public static UserServiceQuotaModel selectByUserid(Connection conn, String userid) throws SQLException {
        AccountInfo ai = AccountInfoDAO.getAccountInfo(userid, conn);
        if (ai != null)
            return selectByAccount(conn, ai.getAccount());
        else
        {
            return null;
        }
    }

    /**
     * 根據Account查出使用者的相關資料
     * @param account
     *            使用者帳號
     * @return
     * @throws SQLException
     */
    public static UserServiceQuotaModel selectByAccount(long account) throws SQLException {

        // Opens and closes its own connection around the mapping overload below and wraps failures
        // as "Connection fail:".
        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
            return selectByAccount(conn, account);
        } catch (SQLException e) {
            throw new SQLException("Connection fail:", e);
        } finally {
            DBUtils.close(conn);
        }
    }

    /**
     * 根據Account查出使用者的相關資料
     *
     * @param account 使用者帳號
     * @return
     * @throws SQLException
     */
    public static UserServiceQuotaModel selectByAccount(Connection conn, long account) throws SQLException {
        // Maps only the first row of the result into a new model; it returns null when the account
        // has no quota row.
        PreparedStatement stmt = null;
        ResultSet rset = null;
        try {
            stmt = conn.prepareStatement(SQL_SELECTBYACCOUNT);
            stmt.setLong(1, account);
            rset = stmt.executeQuery();
            if (rset.next()) {
                UserServiceQuotaModel usq = new UserServiceQuotaModel();
                usq.setAccount(rset.getLong("Account"));
                usq.setPackageId(rset.getInt("PackageId"));
                usq.setPackageDisplay(rset.getString("PackageDisplay"));
                usq.setCapacity(rset.getInt("Capacity"));
                usq.setDownloadBandwidth(rset.getInt("DownloadBandwidth"));
                usq.setUploadBandwidth(rset.getInt("UploadBandwidth"));
                usq.setDownload(rset.getInt("Download"));
                usq.setUpload(rset.getInt("Upload"));
                usq.setConcurrentSession(rset.getInt("ConcurrentSession"));
                usq.setMaxFileSize(rset.getInt("MaxFileSize"));
                usq.setShareGroup(rset.getInt("ShareGroup"));
                // HasEncryption is read as a boolean here, while
                // getUserServiceQuotaByToken_RelayId reads the same column as an int.
                usq.setHasEncryption(rset.getBoolean("HasEncryption"));
                usq.setExpire(rset.getString("Expire"));
                usq.setTime(rset.getTimestamp("Time"));
                usq.setMaxBackupPC(rset.getInt("MaxBackupPC"));
                usq.setFeatureList(rset.getString("FeatureList"));
                // getInt returns 0 for SQL NULL, so the getObject check keeps a NULL StorageType
                // unset on the model instead of turning it into 0.
                if (null != rset.getObject("StorageType"))
                    usq.setStorageType(rset.getInt("StorageType"));
                // There is no such NULL check here, so a NULL IsEmailConfirmed becomes 0 through
                // getInt.
                usq.setIsEmailConfirmed(rset.getInt("IsEmailConfirmed"));
                return usq;
            } else
                return null;
        } catch (SQLException e) {
            throw new SQLException("selectByAccount fail:", e);
        } finally {
            // Closes both the statement and the result set, including on the early returns above.
            DBUtils.close(stmt, rset);
        }
    }

    /**
     * 檢查使用者EmailID是否已經驗證過
     *
     * @param account
     * @return IsEmailConfirmed 的值，未設定時為 0
     * @throws SQLException
     * @throws APIException
     */
    public static int checkIsEmailConfirmed(long account) throws SQLException, APIException {
        // Opens and closes its own connection; only SQLException is caught and rewrapped here.
        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
            return checkIsEmailConfirmed(conn, account);
        } catch (SQLException e) {
            throw new SQLException("Connection fail:", e);
        } finally {
            DBUtils.close(conn);
        }
    }

    /**
     * 檢查使用者EmailID是否已經驗證過
     *
     * @param conn
     * @param account
     * @return IsEmailConfirmed 的值，未設定時為 0
     * @throws SQLException
     * @throws APIException
     */
    public static int checkIsEmailConfirmed(Connection conn, long account) throws SQLException, APIException {
        // Reads only the IsEmailConfirmed column of the first matching row.
        PreparedStatement stmt = null;
        ResultSet rset = null;
        try {
            stmt = conn.prepareStatement(SQL_CHECKISEMAILCONFIRMED);
            stmt.setLong(1, account);
            rset = stmt.executeQuery();
            if (rset.next()) {
                // NULL and 0 both give 0, so a never-set flag reads as unconfirmed. Example: NULL
                // gives 0, 1 gives 1.
                if (null == rset.getObject("IsEmailConfirmed"))
                    return 0;
                else
                    return rset.getInt("IsEmailConfirmed");
            } else {
                // A missing account is reported as APIException code 2 rather than as 0, so
                // callers can tell "no row" from "not confirmed".
                throw new APIException(2, "account is not found.");
            }
        } catch (SQLException e) {
            throw new SQLException("selectByAccount fail:", e);
        } finally {
            DBUtils.close(stmt, rset);
        }
    }

    /**
     * 根據Token查出使用者的相關資料
     *
     * @param token
     * @return
     * @throws SQLException
     */
    public static UserServiceQuota selectByToken(String token) throws SQLException {

        // Opens and closes its own connection and wraps failures as "Connection fail:".
        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
            return selectByToken(conn, token);
        } catch (SQLException e) {
            throw new SQLException("Connection fail:", e);
        } finally {
            DBUtils.close(conn);
        }
    }

    /**
     * 根據Token查出使用者的相關資料
     *
     * @param conn
     * @param token
     * @return
     * @throws SQLException
     */
    public static UserServiceQuota selectByToken(Connection conn, String token) throws SQLException {
        // Returns null for an unknown token. Otherwise the UserServiceQuota(ResultSet) constructor
        // maps the quota columns, and userid and sid are copied from the joined TokenTable
        // columns.
        PreparedStatement stmt = null;
        ResultSet rset = null;
        try {
            stmt = conn.prepareStatement(SQL_SELECTBYTOKEN);
            stmt.setString(1, token);
            rset = stmt.executeQuery();
            if (rset.next()) {
                UserServiceQuota usq = new UserServiceQuota(rset);
                usq.setUserid(rset.getString("userid"));
                usq.setSid(rset.getString("sid"));
                return usq;
            } else
                return null;
        } catch (SQLException e) {
            throw new SQLException("selectByToken fail:", e);
        } finally {
            DBUtils.close(stmt, rset);
        }
    }

    /**
     * 根據Account刪除使用者的相關資料
     *
     * @param account 使用者帳號
     * @return
     * @throws SQLException
     */
    public static int deleteByAccount(long account) throws SQLException {

        // Opens and closes its own connection around the Connection overload and wraps failures as
        // "Connection fail:".
        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
            return deleteByAccount(conn, account);
        } catch (SQLException e) {
            throw new SQLException("Connection fail:", e);
        } finally {
            DBUtils.close(conn);
        }
    }

    /**
     * The result is the number of rows removed, 0 when the account has no quota row.
     */
    public static int deleteByAccount(Connection conn, long account) throws SQLException {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement(SQL_DELETEBYACCOUNT);
            stmt.setLong(1, account);
            return stmt.executeUpdate();
        } catch (SQLException e) {
            throw new SQLException("deleteByAccount fail:", e);
        } finally {
            DBUtils.close(stmt);
        }
    }

    /**
     * 紀錄開通UserServiceQuota資訊
     *
     * @param model
     * @return
     * @throws SQLException
     */
    public static int insert(Connection conn, UserServiceQuotaModel model) throws SQLException {
        PreparedStatement stmt = null;
        try {
            // i starts at 1 and the post-increment advances it after each bind, so values land at
            // 1 through 17 in the column order of SQL_INSERTUSERSERVICEQUTA. Account is 1 and
            // StorageType is 17; adding a column means changing both lists together.
            int i = 1;
            stmt = conn.prepareStatement(SQL_INSERTUSERSERVICEQUTA);
            stmt.setLong(i++, model.getAccount());
            stmt.setInt(i++, model.getPackageId());
            stmt.setString(i++, model.getPackageDisplay());
            stmt.setInt(i++, model.getCapacity());
            stmt.setInt(i++, model.getDownloadBandwidth());
            stmt.setInt(i++, model.getUploadBandwidth());
            stmt.setInt(i++, model.getDownload());
            stmt.setInt(i++, model.getUpload());
            stmt.setInt(i++, model.getConcurrentSession());
            stmt.setInt(i++, model.getMaxFileSize());
            stmt.setInt(i++, model.getShareGroup());
            // HasEncryption is bound as a boolean, matching how selectByAccount reads it back.
            stmt.setBoolean(i++, model.getHasEncryption());
            stmt.setString(i++, model.getExpire());
            stmt.setTimestamp(i++, model.getTime());
            stmt.setInt(i++, model.getMaxBackupPC());
            stmt.setString(i++, model.getFeatureList());
            // A null StorageType becomes SQL NULL; this bind still takes index 17 through i++.
            if (null == model.getStorageType())
                stmt.setNull(i++, Types.INTEGER);
            else
                stmt.setInt(i++, model.getStorageType());
            return stmt.executeUpdate();
        } catch (SQLException e) {
            // The driver's message is added to the new exception's text so it shows without
            // unwrapping the cause.
            throw new SQLException("insert UserServiceQuota fail:" + e.getMessage(), e);
        } finally {
            DBUtils.close(stmt);
        }
    }

    /**
     * 紀錄開通UserServiceQuota資訊
     *
     * @param model
     * @return
     * @throws SQLException
     */
    public static int insert(UserServiceQuotaModel model) throws SQLException {
        // Opens and closes its own connection and wraps failures as "Connection fail:".
        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
            return insert(conn, model);
        } catch (SQLException e) {
            throw new SQLException("Connection fail:", e);
        } finally {
            DBUtils.close(conn);
        }
    }

    /**
     * Selects only 13 quota columns and needs both the token and the RelayId to match. Time,
     * MaxBackupPC, FeatureList, StorageType and IsEmailConfirmed are not read, so the returned
     * object keeps whatever defaults UserServiceQuota gives them.
     */
    private static String USERSERVICEQUOTA = "SELECT UserServiceQuota.Account, UserServiceQuota.PackageID, "
            + "       UserServiceQuota.PackageDisplay, UserServiceQuota.Expire, "
            + "       UserServiceQuota.HasEncryption, UserServiceQuota.Capacity, "
            + "       UserServiceQuota.DownloadBandwidth, UserServiceQuota.UploadBandwidth, "
            + "       UserServiceQuota.Download, UserServiceQuota.Upload, UserServiceQuota.ConcurrentSession, "
            + "       UserServiceQuota.MaxFileSize, UserServiceQuota.ShareGroup "
            + "FROM UserServiceQuota "
            + "INNER JOIN TokenTable ON UserServiceQuota.Account = TokenTable.Account "
            + "WHERE TokenTable.Token=? AND TokenTable.RelayId=?";

    /**
     * 根據Token和RelayId取得UserServiceQuota
     *
     * @param token
     * @param relayId
     * @return
     * @throws SQLException
     */
    public static UserServiceQuota getUserServiceQuotaByToken_RelayId(String token, String relayId) throws SQLException {
        // The connection is opened in its own try, so a connection failure is logged and wrapped
        // separately and never reaches the later finally.
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rset = null;
        // It stays null when no row matches, and that null is the return value.
        UserServiceQuota usq = null;

        try {
            log.info("getUserServiceQuotaByToken_RelayId Start");
            conn = ConnectionUtil.getConnection();
        } catch (SQLException e) {
            log.warn("Create Connection Fail : ", e);
            throw new SQLException("Create Connection fail:", e);
        }

        try {
            log.info("Get UserServiceQuota");

            stmt = conn.prepareStatement(USERSERVICEQUOTA);
            stmt.setString(1, token);
            stmt.setString(2, relayId);
            rset = stmt.executeQuery();

            if (rset.next()) {
                usq = new UserServiceQuota();
                usq.setAccount(rset.getLong("Account"));
                usq.setPackageId(rset.getInt("PackageID"));
                usq.setPackageDisplay(rset.getString("PackageDisplay"));
                usq.setExpire(rset.getString("Expire"));
                usq.setHasEncryption(rset.getInt("HasEncryption"));
                usq.setCapacity(rset.getInt("Capacity"));
                // The labels differ in case from the select list (DownloadBandwidth); JDBC column
                // labels passed to getters are case-insensitive.
                usq.setDownloadBandWidth(rset.getInt("DownloadBandWidth"));
                usq.setUploadBandWidth(rset.getInt("UploadBandWidth"));
                usq.setDownload(rset.getInt("Download"));
                usq.setUpload(rset.getInt("Upload"));
                usq.setConcurrentSession(rset.getInt("ConcurrentSession"));
                usq.setMaxFileSize(rset.getInt("MaxFileSize"));
                usq.setShareGroup(rset.getInt("ShareGroup"));

                log.debug("UserServiceQuota : " + usq.toString());

                log.info("Get UserServiceQuota OK");
            } else {
                log.info("Get UserServiceQuota None");
            }

        } catch (SQLException e) {
            log.warn("UpdateHealthStatus Fail : ", e);
            throw new SQLException("UpdateHealthStatus fail:", e);
        } finally {
            // Closes the connection, statement and result set together, because this method owns
            // all three.
            DBUtils.close(conn, stmt, rset);
        }

        return usq;
    }

    /**
     * 初始化所有欄位，回傳0或空字串
     *
     * @return
     */
    public static UserServiceQuota initialFields() {
        // Builds a blank quota with zeros and empty strings for the fields set below. Fields not
        // named here, such as FeatureList and MaxBackupPC, are left as the constructor sets them.
        UserServiceQuota usq = new UserServiceQuota();
        usq.setAccount(0);
        usq.setPackageId(0);
        usq.setPackageDisplay("");
        usq.setCapacity(0);
        usq.setDownloadBandWidth(0);
        usq.setUploadBandWidth(0);
        usq.setDownload(0);
        usq.setUpload(0);
        usq.setConcurrentSession(0);
        usq.setMaxFileSize(0);
        usq.setShareGroup(0);
        usq.setHasEncryption(0);
        usq.setExpire("");
        usq.setTime("");
        return usq;
    }

    protected static String makeSQL_UpdateServiceQuota(UserServiceQuota usq) {
        // Produces "UPDATE UserServiceQuota SET PackageId=?, ... , MaxBackupPC=? WHERE Account = ?
        // ", with ", FeatureList=?" inserted before the WHERE only when the list is non-null. That
        // gives 15 or 16 placeholders, which updateServiceQuota binds in the same order.
        StringBuilder sql = new StringBuilder(SQL_UPDATESERVICEQUOTA_BEGIN);
        sql.append("PackageId=?");
        sql.append(", PackageDisplay=?");
        sql.append(", Capacity=?");
        sql.append(", DownloadBandwidth=?");
        sql.append(", UploadBandwidth=?");
        sql.append(", Download=?");
        sql.append(", Upload=?");
        sql.append(", ConcurrentSession=?");
        sql.append(", MaxFileSize=?");
        sql.append(", ShareGroup=?");
        sql.append(", HasEncryption=?");
        sql.append(", Expire=?");
        // The square brackets quote the column name Time, as the insert and the member-package
        // statements also do.
        sql.append(", [Time]=?");
        sql.append(", MaxBackupPC=?");

        // updateServiceQuota checks the same condition to decide whether to bind the extra
        // parameter; the two must stay in step or every later index shifts.
        if (usq.getFeatureList() != null) {
            sql.append(", FeatureList=?");
        }

        sql.append(SQL_UPDATESERVICEQUOTA_END);
        return sql.toString();
    }

    /**
     * Sets Expire with no guard, for one account per batch entry.
     */
    private static final String UPDATE_EXPIRED_DATE = "UPDATE UserServiceQuota SET Expire = ? WHERE Account = ?";

    /**
     * Unlike the other wrappers, this one commits after the batch runs, and on any SQLException
     * rolls back quietly and rethrows the original exception unchanged.
     */
    public static int[] updateExpiredDate(long[] accountArr, Timestamp expire) throws SQLException {
        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
            int[] updateCounts = updateExpiredDate(accountArr, expire, conn);
            conn.commit();
            return updateCounts;
        } catch (SQLException e) {
            DBUtils.rollbackQuietly(conn);
            throw e;
        } finally {
            DBUtils.close(conn);
        }
    }

    /**
     * The same expire value is bound for every entry, and each array element becomes one batch
     * entry; duplicate accounts simply run twice. The counts come back in the same order as
     * accountArr.
     */
    public static int[] updateExpiredDate(long[] accountArr, Timestamp expire, Connection conn) throws SQLException {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement(UPDATE_EXPIRED_DATE);
            for (int i = 0; i < accountArr.length; i++) {
                stmt.setTimestamp(1, expire);
                stmt.setLong(2, accountArr[i]);
                stmt.addBatch();
            }
            return stmt.executeBatch();
        } finally {
            DBUtils.close(stmt);
        }
    }


    /**
     * Opens and closes its own connection; the Connection overload reports no row count.
     */
    public static void approveEmail(long account) throws SQLException {
        Connection conn = null;
        PreparedStatement stmt = null;
        try {
            conn = ConnectionUtil.getConnection();
            approveEmail(account, conn);
        } finally {
            DBUtils.closeQuietly(conn, stmt);
        }
    }

    /**
     * Unlike updateIsVerifyEmail, this sets the flag to 1 whatever it held before, and it discards
     * the update count.
     */
    public static void approveEmail(long account, Connection conn) throws SQLException {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("UPDATE UserServiceQuota SET IsEmailConfirmed = ? WHERE Account = ?");
            int confirmed = 1;
            stmt.setInt(1, confirmed);
            stmt.setLong(2, account);
            stmt.executeUpdate();
        } finally {
            DBUtils.closeQuietly(stmt);
        }
    }

    /**
     * The NOLOCK hint means the read may see uncommitted values.
     */
    private static final String GET_PACKAGE_ID_BY_ACCOUNT = "SELECT PackageId FROM UserServiceQuota (NOLOCK) WHERE Account = ?";

    /**
     * Opens a connection, delegates, and on SQLException rolls back quietly before rethrowing the
     * same exception.
     */
    public static Integer getPackageIdByAccount(long account) throws SQLException {
        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
            return getPackageIdByAccount(account, conn);
        } catch (SQLException e) {
            DBUtils.rollbackQuietly(conn);
            throw e;
        } finally {
            DBUtils.close(conn);
        }
    }

    /**
     * Returns null when the account has no row. A row whose PackageId is SQL NULL yields 0,
     * because getInt maps NULL to 0.
     */
    public static Integer getPackageIdByAccount(long account, Connection conn) throws SQLException {

        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            stmt = conn.prepareStatement(GET_PACKAGE_ID_BY_ACCOUNT);
            stmt.setLong(1, account);
            rs = stmt.executeQuery();

            if (rs.next())
                return new Integer(rs.getInt(1));

        } finally {
            DBUtils.closeQuietly(stmt, rs);
        }
        return null;
    }

    /**
     * A connection failure is rethrown unchanged; the lookup then runs in a second try that closes
     * the connection.
     */
    public static ArrayList<String> getUserIdByPackageId(String packageId) throws SQLException {
        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
        } catch (SQLException e) {
            throw e;
        }

        try {
            return getUserIdByPackageId(packageId, conn);
        } finally {
            DBUtils.close(conn);
        }
    }

    /**
     * The list is created before the query, so the result is never null: it is empty when no
     * account has the package, and in userid order otherwise.
     */
    public static ArrayList<String> getUserIdByPackageId(String packageId, Connection conn) throws SQLException {
        PreparedStatement stmt = null;
        ResultSet rset = null;
        ArrayList<String> list = new ArrayList<String>();
        try {
            stmt = conn
                    .prepareStatement(SQL_SELECTUSERIDBYPACKAGEID);
            stmt.setString(1, packageId);
            rset = stmt.executeQuery();
            while (rset.next()) {
                list.add(rset.getString("userid"));
            }
        } catch (SQLException e) {
            throw e;
        } finally {
            DBUtils.close(stmt, rset);
        }
        return list;
    }

    /**
     * Tries insert first. If DBUtils.isIntegrityConstraintViolated reports true for the failure,
     * it runs update on the same connection; any other failure is rethrown. The return value is
     * the count from whichever statement ran.
     */
    public static int insertOrUpdate(Connection conn, UserServiceQuotaModel model) throws SQLException {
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

    /**
     * Opens and closes its own connection around the insert-then-update path; exceptions pass
     * through unwrapped.
     */
    public static int insertOrUpdate(UserServiceQuotaModel model) throws SQLException {
        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
            return insertOrUpdate(conn, model);
        } finally {
            DBUtils.close(conn);
        }
    }
}
