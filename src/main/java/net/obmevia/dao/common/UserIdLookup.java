package net.obmevia.dao.common;

import java.sql.SQLException;

import net.obmevia.dao.omnistore.AccountInfoDAO;

/**
 * Turns a user id (login name) into its account number.
 */
public class UserIdLookup {

	/**
	 * Returns the account of the user id, or null when no account has it.
	 */
	public static Long getUserId(String userId) throws SQLException {
		// Returns the account number, not a user id, despite the method's name.
		return AccountInfoDAO.getAccountByUserId(userId);
	}
}
