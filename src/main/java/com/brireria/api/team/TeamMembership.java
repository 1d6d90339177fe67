/*
 * Used by both the add and the adjust services. It finds the account for the user id, checks that
 * the account belongs to the team, then writes only the values that were given.
 */
package com.brireria.api.team;

import com.zallenor.dao.omnistore.CommercialAccountDAO;
import com.zallenor.dao.omnistore.model.CommercialAccount;
import com.zallenor.http.api.APIException;

import java.sql.SQLException;

import net.obmevia.dao.omnistore.AccountInfoDAO;
import net.obmevia.dao.omnistore.UserServiceQuotaDAO;

/**
 * Changes a team member's nickname, avatar URL (CommercialAccount) and disk quota
 * (UserServiceQuota capacity, MB). A null value leaves that value as it is.
 */
class TeamMembership {

	static void adjust(long commercialId, String userid, String nickname, Long diskQuota, String avatarUrl)
			throws APIException, SQLException {
		Long account = AccountInfoDAO.getAccountByUserId(userid);
		if (account == null)
			throw new APIException(2, "Account not exist");
		CommercialAccountDAO dao = CommercialAccountDAO.getInstance();
		CommercialAccount member = dao.load(commercialId, account.longValue());
		if (member == null)
			throw new APIException(2, userid + " is not a member of team " + commercialId);
		// The member row is written only when the nickname or the avatar changes, so a call that
		// sets only the quota leaves the row untouched.
		if (nickname != null || avatarUrl != null) {
			if (nickname != null)
				member.setNickname(nickname);
			if (avatarUrl != null)
				member.setAvatarURL(avatarUrl);
			dao.update(member);
		}
		if (diskQuota != null) {
			// This check runs after the nickname and avatar are saved, so a negative quota is
			// refused with 225 once those values are already stored; a quota of 0 is accepted.
			if (diskQuota.longValue() < 0)
				throw new APIException(225, "Diskquota is wrong.");
			UserServiceQuotaDAO.alterUserQuota(account.longValue(), 1, diskQuota.longValue(), 0, 0);
		}
	}
}
