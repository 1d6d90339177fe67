package net.obmevia.api.common;

import com.zallenor.dao.omnistore.CommercialAccountDAO;

import java.sql.SQLException;

import net.obmevia.dao.omnistore.AccountInfoDAO;

/**
 * Look-ups from a commercial (team) to its accounts.
 */
public class CommercialHelper {

	/**
	 * The user id of the commercial's admin (the first one, when there are several); null when the
	 * commercial has no admin, "" when the admin's account is gone.
	 */
	public static String findUserIdByCommercialId(long commercialId) throws SQLException {
		Long admin = CommercialAccountDAO.getInstance().readAdminAccountByCommercialId(commercialId);
		if (admin == null)
			return null;
		// The account is not checked here; the "" for a gone account comes from AccountInfoDAO.
		return AccountInfoDAO.getUserIdByAccount(admin.longValue());
	}
}
