/*
 * Marks an account's UserIndex row as changed by setting fileupdated and folderupdated to 1 and
 * LastFileModifiedTime to the database's current time.
 */
package com.zallenor.db;

import com.zallenor.resource.DBObject;
import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;

public class UserIndexDB extends DBObject {
	private static final String Update_UserIndex_all = "UPDATE UserIndex SET fileupdated =1, folderupdated=1,LastFileModifiedTime=getDate() WHERE account=?";

	public UserIndexDB() {

	}

	public UserIndexDB(Connection connection) {
		super(connection);
	}

	/**
	 * Returns the number of rows updated, which is 0 when the account has no UserIndex row.
	 * Exceptions propagate after the statement is closed.
	 */
	public int update_UserIndex_all(long account) throws Exception {
		int count = 0;
		PreparedStatement stmt = null;
		try {
			stmt = getConnection().prepareStatement(Update_UserIndex_all);
			stmt.setLong(1, account);
			count = stmt.executeUpdate();
		} catch (Exception e) {
			throw e;
		} finally {
			DBUtils.close(stmt);
		}
		return count;
	}

}
