/*
 * Deletes every row for one account from five tables inside a single transaction, always in the
 * same order. It returns true only after the commit. On an SQL error during the deletes it rolls
 * back, logs and returns false, while a failure to obtain the connection or to roll back is
 * rethrown. The finally block restores auto-commit and closes the connection and the last open
 * statement.
 */
package net.obmevia.dao.omnistore;

import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import org.apache.log4j.Logger;

public class DeactivationDAO {
    private static Logger logger = Logger.getLogger(DeactivationDAO.class);

    private static String DELETEUSERFILETABLE = "DELETE FROM UserFileTable WHERE Account=?";
    private static String DELETEUSERFOLDERTABLE = "DELETE FROM UserFolderTable WHERE Account=?";
    private static String DELETEACCOUNTINFO = "DELETE FROM AccountInfo WHERE Account=?";
    private static String DELETEUSERSERVICEQUOTA = "DELETE FROM UserServiceQuota WHERE Account=?";
    private static String DELETEUSERQUOTATABLE = "DELETE FROM UserQuotaTable WHERE Account=?";

    /**
     * The account is unboxed when bound, so it must not be null.
     */
    public static boolean doDeactivation(Long account) throws SQLException {
        boolean result = false;
        Connection conn = null;
        PreparedStatement stmt = null;
        try {
            logger.debug("doDeactivation Start");

            conn = ConnectionUtil.getConnection();
        } catch (SQLException e) {
            logger.warn("Create Connection Fail : " + e.getMessage());
            throw e;
        }

        // Auto-commit is turned off so that all five deletes either commit together or are undone
        // together by the rollback.
        try {
            /*
             * 取消 autoCommit的設定
             */
            conn.setAutoCommit(false);

            /*
             * 1: UserFileTable
             */
            logger.debug("Delete UserFileTable");
            stmt = conn.prepareStatement(DELETEUSERFILETABLE);
            stmt.setLong(1, account);

            stmt.executeUpdate();
            // Each statement is closed and set to null before the next is prepared, so at most one
            // statement is open and the finally block only sees the last one.
            DBUtils.closeQuietly(stmt);
            stmt = null;
            logger.debug("Delete UserFileTable OK");

            /*
             * 2: UserFolderTable
             */
            logger.debug("Delete UserFolderTable");
            stmt = conn.prepareStatement(DELETEUSERFOLDERTABLE);
            stmt.setLong(1, account);

            stmt.executeUpdate();
            DBUtils.closeQuietly(stmt);
            stmt = null;
            logger.debug("Delete UserFolderTable OK");

            /*
             * 3: AccountInfo
             */
            logger.debug("Delete AccountInfo");

            stmt = conn.prepareStatement(DELETEACCOUNTINFO);
            stmt.setLong(1, account);

            stmt.executeUpdate();
            DBUtils.closeQuietly(stmt);
            stmt = null;
            logger.debug("Delete AccountInfo OK");

            /*
             * 4: UserServiceQuota
             */
            logger.debug("Delete UserServiceQuota");

            stmt = conn.prepareStatement(DELETEUSERSERVICEQUOTA);
            stmt.setLong(1, account);

            stmt.executeUpdate();
            DBUtils.closeQuietly(stmt);
            stmt = null;
            logger.debug("Delete UserServiceQuota OK");

            /*
             * 5: UserQuotaTable
             */
            logger.debug("Delete UserQuotaTable");

            stmt = conn.prepareStatement(DELETEUSERQUOTATABLE);
            stmt.setLong(1, account);

            // This last statement is left open on purpose; the close in the finally block handles
            // it.
            stmt.executeUpdate();
            logger.debug("Delete UserQuotaTable OK");

            /*
             * 確認為commit
             */
            conn.commit();
            // Set only after a successful commit, so every failure path that does not throw
            // returns false.
            result = true;
        } catch (SQLException e) {
            logger.warn("Deactivate Fail : " + e.getMessage());
            // If the rollback itself fails, the original delete exception is rethrown rather than
            // the rollback error.
            try {
                /*
                 * 執行rollback
                 */
                conn.rollback();
            } catch (SQLException e1) {
                logger.warn("Data Rollback Fail : " + e.getMessage());
                throw e;
            }
        } finally {
            if (conn != null) {
                try {
                    /*
                     * 還原autoCommit設定為true
                     */
                    conn.setAutoCommit(true);
                } catch (SQLException e) {
                    // If auto-commit cannot be restored, the resources are closed here and the
                    // exception is thrown, which skips the close below.
                    e.printStackTrace();
                    DBUtils.closeQuietly(conn, stmt);
                    throw e;
                }
            }
            DBUtils.closeQuietly(conn, stmt);
        }
        return result;
    }
}
