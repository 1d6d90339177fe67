package com.brireria.security;

import com.zallenor.http.api.APIException;
import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import net.obmevia.dao.omnistore.AccountInfoDAO;
import net.obmevia.dao.omnistore.ConnectionUtil;

import org.apache.commons.lang.StringUtils;

/**
 * Permission checks on the user a request names.
 */
public class PermissionChecker {

	private static final String FIND_LOCKED_ACCOUNT = "SELECT Account FROM LockedAccount WHERE Account = ?";

	/**
	 * Refuses (status 5) a user id whose account is on the locked account list. A blank user id or
	 * one with no account yet passes; the caller checks those itself.
	 */
	public static void checkUser(String userid) throws APIException {
		if (StringUtils.isBlank(userid))
			return;
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			Long account = AccountInfoDAO.getAccountByUserId(userid);
			// A user id with no account has nothing to be locked, so it returns before any
			// connection is taken.
			if (account == null)
				return;
			conn = ConnectionUtil.getConnection();
			stmt = conn.prepareStatement(FIND_LOCKED_ACCOUNT);
			// The account number is bound as its decimal text, e.g. 1234 as "1234".
			stmt.setString(1, String.valueOf(account));
			rs = stmt.executeQuery();
			// Any matching row means locked. This APIException is not an SQLException, so it
			// passes the catch below unchanged.
			if (rs.next())
				throw new APIException(5, "The account of " + userid + " is locked.");
		} catch (SQLException e) {
			throw new APIException(999, e);
		} finally {
			// Also runs after the early returns, with all three still null.
			DBUtils.closeQuietly(conn, stmt, rs);
		}
	}
}
