/*
 * Inserts an account and folder id pair into PendingUpdateTreeSizeAndQuota. The connection-opening
 * form delegates to the form taking a caller's Connection and closes its own connection in
 * finally. Each level rethrows failures as a new SQLException with its own message prefix.
 */
package net.obmevia.dao.omnistore;

import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class PendingUpdateTreeSizeAndQuotaDAO {
	private static String INSERT = "Insert into PendingUpdateTreeSizeAndQuota(Account,Folderid) values(?,?)";

	public static int insertAccountFolderId(long account, long folderId)
			throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return insertAccountFolderId(conn, account, folderId);
		} catch (SQLException e) {
			// Insert failures land here too, already prefixed, giving messages such as "Connection
			// fail:42insertAccountFolderId fail:...".
			throw new SQLException("Connection fail:" + e.getMessage());
		} finally {
			DBUtils.close(conn);
		}
	}

	public static int insertAccountFolderId(Connection conn, long account,
			long folderId) throws SQLException {
		PreparedStatement stmt = null;
		int ret = 0;
		try {
			stmt = conn.prepareStatement(INSERT);
			stmt.setLong(1, account);
			stmt.setLong(2, folderId);
			// Returns executeUpdate's row count, which is 1 for the single inserted row.
			ret = stmt.executeUpdate();
			return ret;
		} catch (SQLException e) {
			// This rethrow keeps the original exception as its cause, and the error code runs
			// directly into the text.
			throw new SQLException(e.getErrorCode()
					+ "insertAccountFolderId fail:" + e.getMessage(), e);
		} finally {
			DBUtils.close(stmt);
		}

	}
}
