/*
 * Asks the database server for its current time with one query and returns it as a java.util.Date;
 * the class keeps no state.
 */
package net.obmevia.dao.common;

import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

import net.obmevia.dao.omnistore.ConnectionUtil;

/**
 * The database server's clock, so that times written by several servers agree.
 */
public class DbTime {
	private static final String SELECT_GETDATE = "SELECT GETDATE()";

	public static Date now() throws SQLException {
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			conn = ConnectionUtil.getConnection();
			stmt = conn.prepareStatement(SELECT_GETDATE);
			rs = stmt.executeQuery();
			rs.next();
			// The Timestamp's millisecond value builds the Date, so any sub-millisecond part is
			// dropped. The finally block closes the resources after this value is computed.
			return new Date(rs.getTimestamp(1).getTime());
		} finally {
			DBUtils.closeQuietly(conn, stmt, rs);
		}
	}
}
