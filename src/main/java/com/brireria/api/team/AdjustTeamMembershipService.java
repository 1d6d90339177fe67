package com.brireria.api.team;

import com.zallenor.http.api.APIException;

import java.sql.SQLException;

/**
 * Changes a team member's nickname, avatar URL and disk quota.
 */
public class AdjustTeamMembershipService {
	private static final AdjustTeamMembershipService instance = new AdjustTeamMembershipService();

	private AdjustTeamMembershipService() {
	}

	public static AdjustTeamMembershipService getInstance() {
		return instance;
	}

	/**
	 * 2 when the user has no account or is not a member of the team.
	 */
	public AdjustTeamMembershipResult adjustTeamMembership(AdjustTeamMembershipRequest req) throws APIException {
		// Codes 2 and 225 from TeamMembership.adjust pass through unchanged. SQL errors become
		// 999.
		try {
			TeamMembership.adjust(req.getCommercialId(), req.getUserId(), req.getNickname(), req.getDiskQuota(),
					req.getAvatarUrl());
		} catch (SQLException e) {
			throw new APIException(999, e);
		}
		return new AdjustTeamMembershipResult(0);
	}
}
