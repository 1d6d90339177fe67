package net.obmevia.data.dao;

import com.zallenor.data.dao.model.Account;
import com.zallenor.data.dao.model.UserInfo;

import java.sql.SQLException;

import net.obmevia.dao.omnistore.AccountInfoDAO;
import net.obmevia.dao.omnistore.modal.AccountInfo;

/**
 * Account look-ups by user id, through AccountInfoDAO.
 */
public class AccountDao {

	/**
	 * The account number of the user id; null when there is none.
	 */
	public static Long findAccountId(String userId) throws SQLException {
		// Null from the DAO is passed through unchanged.
		return AccountInfoDAO.getAccountByUserId(userId);
	}

	/**
	 * Returns null when no account has this user id.
	 */
	public static Account findAccount(String userId) throws SQLException {
		Long account = AccountInfoDAO.getAccountByUserId(userId);
		// The Account carries the userId as it was passed in, not as it is stored.
		return account == null ? null : new Account(account.longValue(), userId);
	}

	/**
	 * Returns null when no account has this user id.
	 */
	public static UserInfo getAccount(String userId) throws SQLException {
		AccountInfo ai = AccountInfoDAO.getAccountInfo(userId);
		// Unlike findAccount, this takes the user id and email from the stored AccountInfo row.
		return ai == null ? null : new UserInfo(ai.getAccount(), ai.getUserid(), ai.getEmail());
	}
}
