/*
 * Sets the fileupdated and folderupdated values in one account's userindex row. It runs either on
 * a caller's connection or on one it gets and closes itself, and both forms return the database's
 * affected-row count.
 */
package net.obmevia.dao.omnistore;

import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * UserIndex的更新
 */
public class UserIndexDAO {
	
	private final static String UPDATE_FOLDERANDFILEUPDATE="UPDATE userindex SET fileupdated =?,folderupdated =? WHERE Account=? ";
	
	public static int updateFolderFileUpdate(long account, int fileupdated, int folderupdated) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return updateFolderFileUpdate(conn, account, fileupdated, folderupdated);
		} finally {
			DBUtils.close(conn);
		}
	}
	
	public static int updateFolderFileUpdate(Connection conn, long account, int fileupdated, int folderupdated) throws SQLException {
		PreparedStatement stmt = null;
		
		try {
			int i = 0;
			stmt = conn.prepareStatement(UPDATE_FOLDERANDFILEUPDATE);
			stmt.setInt(++i, fileupdated);
			stmt.setInt(++i, folderupdated);
			stmt.setLong(++i, account);
			// Parameters bind in SQL order: file value, folder value, account. Returns 0 when no
			// row has that account.
			return stmt.executeUpdate();
		} finally {
			DBUtils.close(stmt);
		}
	}

}
