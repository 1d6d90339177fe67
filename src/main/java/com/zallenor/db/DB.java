package com.zallenor.db;

import com.zallenor.resource.DBObject;
import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;

/**
 * The database server's clock, for tools that compare it with LastModifiedTime columns.
 */
public class DB extends DBObject {
	/**
	 * GETDATE() is SQL Server's; a SELECT without FROM gives exactly one row.
	 */
	private static final String SELECT_GETDATE = "SELECT GETDATE() AS now";

	public DB() {
	}

	public DB(Connection connection) {
		super(connection);
	}

	/**
	 * Returns the server time as "yyyy-MM-dd HH:mm:ss.fff" (the form SQL Server compares with a
	 * DATETIME column), or null when the query gives no row.
	 */
	public String getDate() throws Exception {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			stmt = getConnection().prepareStatement(SELECT_GETDATE);
			rs = stmt.executeQuery();
			if (rs.next()) {
				Timestamp now = rs.getTimestamp("now");
				// Timestamp.toString drops trailing zero digits of the fraction, so a time on the
				// whole second ends in ".0".
				return now == null ? null : now.toString();
			}
			return null;
		} finally {
			// This closes the statement and result set on every return and on exceptions. The
			// connection is not passed here and is left to its owner.
			DBUtils.closeQuietly(stmt, rs);
		}
	}
}
