/*
 * Calls the stored procedure dbo.usp_UpdateFolderSizeAndQuota with an account, an entry id, a
 * folder flag and a size delta. It reads RetVal and Root from the first result row into an
 * UpdateFolderSizeAndQuotaResult. The method runs on the Connection passed to it, not on the one
 * held by DBObject.
 */
package com.zallenor.db;

import com.zallenor.bean.UpdateFolderSizeAndQuotaResult;
import com.zallenor.resource.DBObject;
import com.zallenor.utils.DBUtils;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

public class UpdateFolderSizeAndQuota extends DBObject {

	private static final String EXECUPDATEFOLDERSIZE = "{call dbo.usp_UpdateFolderSizeAndQuota(?,?,?,?) }";

	public UpdateFolderSizeAndQuota() {

	}

	public UpdateFolderSizeAndQuota(Connection connection) {
		super(connection);
	}

	/**
	 * Binds parameters in the procedure's order through the incrementing counter i. If the
	 * procedure returns no row, the result stays freshly constructed. Root is checked with
	 * getObject first because getLong turns SQL NULL into 0, so a NULL Root stays null instead of
	 * becoming 0. The statement and result set are closed here, but conn is not.
	 */
	public UpdateFolderSizeAndQuotaResult updateFolderSizeAndQuota(Connection conn, long account, long entryid,
			int isFolder, long addsize) throws SQLException {
		UpdateFolderSizeAndQuotaResult result = new UpdateFolderSizeAndQuotaResult();
		CallableStatement stmt = null;
		ResultSet rset = null;

		try {
			stmt = conn.prepareCall(EXECUPDATEFOLDERSIZE);
			int i = 0;
			stmt.setLong(++i, account);
			stmt.setLong(++i, entryid);
			stmt.setInt(++i, isFolder);
			stmt.setLong(++i, addsize);

			rset = stmt.executeQuery();
			if (rset.next()) {
				result.setRetVal(rset.getInt("RetVal"));
				result.setRoot(rset.getObject("Root") == null ? null : rset.getLong("Root"));
			}
			return result;
		} finally {
			DBUtils.close(stmt, rset);
		}
	}
}
