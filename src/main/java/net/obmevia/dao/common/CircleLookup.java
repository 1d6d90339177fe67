package net.obmevia.dao.common;

import com.zallenor.dao.omnistore.model.UserServiceQuotaModel;

import java.sql.SQLException;

import net.obmevia.dao.omnistore.UserServiceQuotaDAO;

/**
 * Finds the circle of a group for the manager valid check (PackageIdValid): the package id of the
 * group's admin account (UserServiceQuota.PackageId), as AuthChecker checks an account.
 */
public class CircleLookup {

	/**
	 * Returns the package id of the account, or null when the account has none.
	 */
	public static Integer getCircleId(Long account) throws SQLException {
		// account must not be null; unboxing it throws NullPointerException.
		UserServiceQuotaModel quota = UserServiceQuotaDAO.selectByAccount(account.longValue());
		return quota == null ? null : quota.getPackageId();
	}
}
