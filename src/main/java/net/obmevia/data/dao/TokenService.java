package net.obmevia.data.dao;

import java.sql.SQLException;

import net.obmevia.dao.omnistore.TokenTableDAO;

/**
 * Token table operations, through TokenTableDAO.
 */
public class TokenService {

	/**
	 * The user id the token was issued to; an empty string for an unknown token.
	 */
	public static String getUserIdByToken(String token) throws SQLException {
		// Callers test for an empty string, not null.
		return TokenTableDAO.getUserIdByToken(token);
	}

	/**
	 * Deletes every token of the user; returns how many rows went.
	 */
	public static int deleteByAccount(String userId) throws SQLException {
		// Rows are matched by user id; returns 0 when the user has none.
		return TokenTableDAO.deleteByUserId(userId);
	}
}
