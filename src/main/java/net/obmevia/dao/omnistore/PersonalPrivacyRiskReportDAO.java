/*
 * Stores and reads rows of the PersonalPrivacyRiskReport table. An insert binds the seven fields
 * of a PersonalPrivacyReportData in its own transaction, on a connection from ConnectionUtil or on
 * one the caller passes in. The reads return one page of reports whose LastModified falls in a
 * date range, joined to AccountInfo for the user ID. A count over the same range and join lets
 * callers size the pages. Both read methods use the caller's connection and leave it open.
 */
package net.obmevia.dao.omnistore;

import com.zallenor.utils.DBUtils;
import com.zallenor.utils.SQLUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import net.obmevia.dao.omnistore.modal.PersonalPrivacyReportData;

public class PersonalPrivacyRiskReportDAO {

	/**
	 * The seven placeholders are bound in this column order by insertPersonalPrivacyReport, so a
	 * column change here needs the same change in the binding sequence.
	 */
	private static final String insert_personalPrivacyReport = 
			"INSERT INTO PersonalPrivacyRiskReport (Account, FileId, RawFileName, PrivacySnippet, FileStatus, Version, LastModified) values(?,?,?,?,?,?,?);";
	
	
	/**
	 * The LEFT JOIN keeps reports whose account has no AccountInfo row, and those rows come back
	 * with a null userID. The two placeholders bound here are the start and end of the
	 * LastModified range, and both ends are included.
	 */
	private static final String query_personalPrivacyReport = 
			"  SELECT ppr.Account, ainfo.userID, ppr.FileId, ppr.RawFileName, ppr.PrivacySnippet, ppr.FileStatus, ppr.LastModified, ppr.Version " + 
			"  FROM PersonalPrivacyRiskReport (nolock) ppr LEFT JOIN AccountInfo (nolock) ainfo on (ppr.Account = ainfo.Account) " +
			" WHERE ppr.LastModified BETWEEN ? AND ? ";

	
	/**
	 * This uses the same FROM and WHERE as the page query, so the total agrees with the rows that
	 * queryPersonalPrivacyReport can page through.
	 */
	private static final String  count_personalPrivacyReport = 
			"SELECT count(FileId) as total " + 
			" FROM PersonalPrivacyRiskReport (nolock) ppr LEFT JOIN AccountInfo (nolock) ainfo on (ppr.Account = ainfo.Account) " +
			" WHERE ppr.LastModified BETWEEN ? AND ? ";
	
	
	public PersonalPrivacyRiskReportDAO() {
		
	}
	

	
	
	/**
	 * Opens its own connection, delegates to the connection-taking overload and closes the
	 * connection even when the insert throws.
	 */
	public static void insertPersonalPrivacyReport(PersonalPrivacyReportData personalPrivacyReportData) throws SQLException {
		
		Connection conn = null;
		

		try {
			conn = ConnectionUtil.getConnection();
			insertPersonalPrivacyReport(personalPrivacyReportData, conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}

	// insert personal privacy report
	public static void insertPersonalPrivacyReport(PersonalPrivacyReportData personalPrivacyReportData, Connection conn) throws SQLException {

		PreparedStatement stmt = null;
		int i = 0;
		// The caller's auto-commit setting is captured before it is changed, so the finally block
		// can put it back.
		boolean autoCommit = conn.getAutoCommit();

		try {
			// Turns off auto-commit on the caller's connection for this insert and restores the
			// earlier setting afterwards.
			conn.setAutoCommit(false);
			stmt = conn.prepareStatement(insert_personalPrivacyReport);
			stmt.setLong(++i, personalPrivacyReportData.getAccount());
			stmt.setLong(++i, personalPrivacyReportData.getFileId());
			stmt.setString(++i, personalPrivacyReportData.getRawFileName());
			stmt.setString(++i, personalPrivacyReportData.getPrivacySnippet());
			stmt.setInt(++i, personalPrivacyReportData.getFileStatus());
			stmt.setInt(++i, personalPrivacyReportData.getVersion());
			stmt.setDate(++i, personalPrivacyReportData.getLastModified());
			// The single row goes through a batch of one, then commit makes it permanent.
			stmt.addBatch();
			stmt.executeBatch();
			conn.commit();

		} catch (SQLException | RuntimeException e) {
			try {
				conn.rollback();
			} catch (SQLException re) {
				e.addSuppressed(re);
			}
			throw e;
		} finally {
			DBUtils.closeQuietly(stmt);
			conn.setAutoCommit(autoCommit);
		}
	}
	
	
	
	/**
	 * dividSQLRows wraps the query for paging ordered by LastModified. It must add two more
	 * placeholders, because startRow and endRow are bound third and fourth after the two date
	 * strings. The dates go in as strings and the database converts them. An empty range returns
	 * an empty list, never null.
	 */
	public static List<PersonalPrivacyReportData> queryPersonalPrivacyReport(String startDate, String endDate, int startRow, int endRow, boolean desc, Connection conn) throws SQLException {
		
		PreparedStatement stmt = null;
		ResultSet rs = null;
		List<PersonalPrivacyReportData> data = new ArrayList<>();
		
		try {
			String sql = SQLUtil.dividSQLRows(query_personalPrivacyReport, "LastModified", desc);
			stmt = conn.prepareStatement(sql);
			int i = 0;
			stmt.setString(++i, startDate);
			stmt.setString(++i, endDate);
			stmt.setInt(++i, startRow);
			stmt.setInt(++i, endRow);
			rs = stmt.executeQuery();
			
			
			while(rs.next()) {
				// Columns are read by name, so the order of the SELECT list does not matter here.
				// The constructor takes Version before LastModified.
				PersonalPrivacyReportData p = new PersonalPrivacyReportData(rs.getLong("Account"), rs.getString("userID"), rs.getLong("FileId"), rs.getString("RawFileName"), rs.getString("PrivacySnippet"), rs.getInt("FileStatus"), rs.getInt("Version"), rs.getDate("LastModified"));
				data.add(p);
			}
		} finally {
			DBUtils.closeQuietly(stmt);
		}
		return data;
	}
	
	/**
	 * Returns 0 when the query yields no row. A COUNT normally returns one row, even when it is 0.
	 */
	public static int countTotalPersonalPrivacyReport(String startDate, String endDate, Connection conn) throws SQLException {
		
		PreparedStatement stmt = null;
		ResultSet rs = null;
		int total = 0;
		
		try {

			stmt = conn.prepareStatement(count_personalPrivacyReport);
			int i = 0;
			stmt.setString(++i, startDate);
			stmt.setString(++i, endDate);
			rs = stmt.executeQuery();
			
			if(rs.next()) total = rs.getInt("total");
		} finally {
			DBUtils.closeQuietly(rs);
			DBUtils.closeQuietly(stmt);
		}
		return total;
	}
}
