package com.brireria.api.common;

import com.brireria.api.auth.AuthChecker;
import com.zallenor.http.api.APIException;

import java.sql.SQLException;
import java.util.ArrayList;

import net.obmevia.dao.omnistore.AccountInfoDAO;
import net.obmevia.dao.omnistore.LoginHistoryModelDAO;
import net.obmevia.dao.omnistore.modal.LoginHistoryModel;
import net.obmevia.data.dao.model.LoginHistory;

/**
 * Account look-ups shared by the API servlets.
 */
public class AccountHelper {

	/**
	 * Checks that the caller (its sid cookie, signed Authorization header and address) may act on
	 * the account; see AuthChecker.checkAuthorization.
	 */
	public static void checkAccess(Long account, String cookie, String authorization, String remoteIp)
			throws APIException {
		// This only delegates. A refused caller gets the APIException raised by the valid chain.
		AuthChecker.checkAuthorization(account, cookie, authorization, remoteIp);
	}

	/**
	 * The user's logins, oldest first; empty for an unknown user.
	 */
	public static ArrayList<LoginHistory> getLoginHistory(String userId) throws SQLException {
		ArrayList<LoginHistory> list = new ArrayList<LoginHistory>();
		Long account = AccountInfoDAO.getAccountByUserId(userId);
		if (account == null) {
			return list;
		}
		// Each model is copied into a LoginHistory with the same five fields, in the order the DAO
		// returns them.
		for (LoginHistoryModel m : LoginHistoryModelDAO.getLoginHistoryListbyAccount(account.longValue())) {
			list.add(new LoginHistory(m.getClientIP(), m.getProxyIP(), m.getSid(), m.getLoginTime(), m.getProductName()));
		}
		return list;
	}
}
