package com.brireria.api.team;

import com.brireria.api.auth.AuthChecker;
import com.brireria.api.managerstudio.RevokeTeamMembershipRequest;
import com.brireria.api.managerstudio.RevokeTeamMembershipResponse;
import com.brireria.util.header.valid.PackageIdValid;
import com.brireria.util.header.valid.ProgramkeyVaild;
import com.zallenor.dao.omnistore.CommercialAccountDAO;
import com.zallenor.dao.omnistore.model.CommercialAccount;
import com.zallenor.dao.omnistore.model.UserServiceQuotaModel;
import com.zallenor.http.api.APIException;

import java.sql.SQLException;
import java.util.Collections;

import net.obmevia.dao.omnistore.AccountInfoDAO;
import net.obmevia.dao.omnistore.FsEntry2MateDAO;
import net.obmevia.dao.omnistore.SyncProgkeyDAO;
import net.obmevia.dao.omnistore.UserServiceQuotaDAO;
import net.obmevia.db.commercial.CommercialInfoDao;

import org.apache.log4j.Logger;

/**
 * Removes a plain member from a team, and from the mates of the team admin's shared entries. A
 * caller that sends a sid cookie must sign the Authorization header with that sid's program key,
 * and the sid must be allowed the admin's package (ProgramkeyVaild, PackageIdValid).
 */
public class RevokeTeamMembershipService {
	private static Logger log = Logger.getLogger(RevokeTeamMembershipService.class);
	private static final RevokeTeamMembershipService instance = new RevokeTeamMembershipService();

	private RevokeTeamMembershipService() {
	}

	public static RevokeTeamMembershipService getInstance() {
		return instance;
	}

	/**
	 * 2 when the team, the user or the membership is unknown; 5 for the team's admin.
	 */
	public static RevokeTeamMembershipResponse revokeTeamMembership(String cookie, String authorization,
			RevokeTeamMembershipRequest req) throws APIException {
		long commercialId = req.getCommercialid();
		try {
			// The admin is read first, because the caller's sid is checked against the admin's
			// package.
			Long admin = CommercialAccountDAO.getInstance().readAdminAccountByCommercialId(commercialId);
			if (admin == null)
				throw new APIException(2, "Team " + commercialId + " not exist");
			String sid = AuthChecker.getSid(cookie);
			UserServiceQuotaModel quota = UserServiceQuotaDAO.selectByAccount(admin.longValue());
			// Unlike AuthChecker, there is no address check: the chain starts at the program key.
			// The sid may be null, and a missing quota row gives a null package id.
			ProgramkeyVaild keyValid = new ProgramkeyVaild(sid, SyncProgkeyDAO.getInstance().getProgramKeyValue(),
					authorization);
			keyValid.setNext(new PackageIdValid(sid, quota == null ? null : Integer.valueOf(quota.getPackageId()), admin));
			keyValid.handle();

			// The membership is examined only after the caller has passed the checks above.
			Long account = AccountInfoDAO.getAccountByUserId(req.getUserid());
			if (account == null)
				throw new APIException(2, "Account not exist");
			CommercialAccount member = CommercialAccountDAO.getInstance().load(commercialId, account.longValue());
			if (member == null)
				throw new APIException(2, req.getUserid() + " is not a member of team " + commercialId);
			// A team's admin cannot be revoked and gets code 5.
			if (member.isAdmin())
				throw new APIException(5, req.getUserid() + " is the admin of team " + commercialId);
			// The member row is deleted before the admin's entry mates are cleaned. If the second
			// call throws, the row is already gone and 999 is returned.
			CommercialInfoDao.deleteMember(commercialId, account.longValue());
			FsEntry2MateDAO.getInstance().deleteFsEntry2Mate(admin.longValue(), Collections.singletonList(account));
			log.info(req.getUserid() + " revoked from team " + commercialId);
			return new RevokeTeamMembershipResponse(0);
		} catch (SQLException e) {
			throw new APIException(999, e);
		}
	}
}
