package net.obmevia.data.dao;

import java.sql.SQLException;

import net.obmevia.dao.omnistore.TokenTableDAO;
import net.obmevia.dao.omnistore.modal.AccountInfo;
import net.obmevia.dao.omnistore.modal.ServiceQuotaAndTokenModel;
import net.obmevia.data.dao.model.LoginToken;
import net.obmevia.data.dao.model.TokenRecord;

/**
 * Token look-ups, through TokenTableDAO.
 */
public class TokenDao {

	/**
	 * The token with its owner's package and quota; null for an unknown token or one whose account
	 * has no UserServiceQuota row.
	 */
	public static TokenRecord selectByToken(String token) throws SQLException {
		ServiceQuotaAndTokenModel model = TokenTableDAO.checkToken(token);
		// The record's package code is still unset here; the caller has to set it.
		return model == null ? null : new TokenRecord(model);
	}

	/**
	 * The owner of a token in the token table; null for an unknown token.
	 */
	public static LoginToken findPermittedToken(String token) throws SQLException {
		AccountInfo ai = TokenTableDAO.getAccountByToken(token);
		// The LoginToken holds the token string as passed in, along with the stored account and
		// user id.
		return ai == null ? null : new LoginToken(token, ai.getAccount(), ai.getUserid());
	}
}
