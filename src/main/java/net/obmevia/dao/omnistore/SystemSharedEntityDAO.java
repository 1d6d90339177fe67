/*
 * Looks up the localized display name of a package's root entry in SystemSharedEntityTable. It
 * runs either on a borrowed connection that it closes or on one the caller supplies and keeps
 * open.
 */
package net.obmevia.dao.omnistore;

import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Logger;

public class SystemSharedEntityDAO {
	private static Logger logger = Logger.getLogger(SystemSharedEntityDAO.class);
	private static String GET_ROOT_DISP = "SELECT Display FROM SystemSharedEntityTable " + "WHERE (Language = ?) AND (FId = ?)";

	/**
	 * Get the root display name by package display and locale
	 * 
	 * @param packagedisp
	 * @param locale
	 * @return
	 */
	public static String getRootDisplay(String packagedisp, String locale) throws SQLException {
		Connection conn = null;
		try {
			// A failure to connect is logged and rethrown before the second try, so the closing
			// finally block runs only once a connection exists.
			conn = ConnectionUtil.getConnection();
		} catch (SQLException e) {
			logger.warn("Connection Fail (GetFileItemInfo) : " + e.getMessage());
			throw e;
		}

		try {
			return getRootDisplay(packagedisp, locale, conn);
		} finally {
			DBUtils.closeQuietly(conn); // DB close
		}
	}

	/**
	 * @param packagedisp
	 * @param locale
	 * @param conn
	 * @return
	 * @throws SQLException
	 */
	public static String getRootDisplay(String packagedisp, String locale, Connection conn) throws SQLException {
		String disp = null;
		// Statement
		PreparedStatement stmt = null;
		ResultSet rset = null;

		logger.debug("Fetch FileItemInfo by packagedisp:" + packagedisp + ";Locale:" + locale);
		try {
			// Prepare Statement
			stmt = conn.prepareStatement(GET_ROOT_DISP);
			stmt.setString(1, locale);
			// The FId key is derived from the package name, so a packagedisp of "photo" becomes
			// "system.photo.home.root". The language is bound first to match the order of the
			// WHERE clause.
			stmt.setString(2, "system." + packagedisp + ".home.root");
			rset = stmt.executeQuery();

			// Only the first matching row is read; when none matches, null is returned.
			if (rset.next()) {
				disp = rset.getString("Display");				
			}
		} catch (SQLException e) {
			logger.warn("Fetch FileItemInfo Fail : " + e.getMessage());
			throw e;
		} finally {
			DBUtils.closeQuietly(stmt, rset); // DB close
		}

		return disp;
	}
}
