/*
 * Puts a user into a commercial group in one of two ways, depending on whether the user id already
 * maps to an account. It then applies the member's nickname, avatar and quota through
 * TeamMembership.adjust. Every failure leaves as an APIException, which keeps its own code or
 * becomes 999.
 */
package com.brireria.api.team;

import com.brireria.api.managerstudio.AddTeamMemberRequest;
import com.brireria.api.managerstudio.AddTeamMemberResponse;
import com.brireria.service.ManagerStudioService;
import com.zallenor.api.managerstudio.AddGroupMemberRequest;
import com.zallenor.api.managerstudio.AddUserRequest;
import com.zallenor.api.serviceportal.RegisterResult;
import com.zallenor.http.api.APIException;


import net.obmevia.api.action.ManagerStudioRegistrar;
import net.obmevia.dao.omnistore.AccountInfoDAO;

import org.apache.log4j.Logger;

/**
 * Adds a member to a team (commercial). A user id with no account yet is registered at the
 * service portal and created here first; then the member's nickname, avatar and disk quota are
 * set.
 */
public class AddTeamMemberService {
	private static Logger log = Logger.getLogger(AddTeamMemberService.class);
	private static final AddTeamMemberService instance = new AddTeamMemberService();

	private AddTeamMemberService() {
	}

	public static AddTeamMemberService getInstance() {
		return instance;
	}

	public AddTeamMemberResponse addTeamMember(AddTeamMemberRequest req) throws APIException {
		String commercialId = String.valueOf(req.getCommercialid());
		try {
			Long account = AccountInfoDAO.getAccountByUserId(req.getUserid());
			if (account == null) {
				ManagerStudioService.validateUserId(req.getUserid());
				// Only a new user needs a password, and it is checked after the user id is
				// validated, so a bad id is reported first.
				if (req.getHashpwd() == null)
					throw new APIException(221, "Password is null!");
				AddUserRequest user = new AddUserRequest(req.getUserid(), req.getHashpwd(), req.getEmail(),
						Integer.valueOf(1), false, commercialId, null);
				RegisterResult registered = new ManagerStudioRegistrar().register(user, true);
				// Any non-zero registration status becomes the exception's code, so the caller
				// sees the portal's own status instead of a generic one.
				if (registered.getStatus() != 0)
					throw new APIException(registered.getStatus(), "ManagerStudioRegister fail.");
				ManagerStudioService.addUser(user, registered);
			} else {
				ManagerStudioService.addGroupMember(new AddGroupMemberRequest(req.getUserid(), false, commercialId));
			}
			TeamMembership.adjust(req.getCommercialid(), req.getUserid(), req.getNickname(),
					req.getDiskquota() > 0 ? Long.valueOf(req.getDiskquota()) : null, req.getAvatarurl());
			log.info(req.getUserid() + " added to team " + commercialId);
			return new AddTeamMemberResponse(0);
		} catch (APIException e) {
			// Rethrown as is so that codes such as 221 or 2 are not turned into 999 by the next
			// clause.
			throw e;
		} catch (Exception e) {
			throw new APIException(999, e);
		}
	}
}
