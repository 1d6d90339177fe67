/*
 * Reads a commercial and its member list and turns them into the team info reply. Each member's
 * account is mapped back to its user id, with one look-up per member.
 */
package com.brireria.api.team;

import com.brireria.api.managerstudio.GetTeamInfoResponse;
import com.brireria.api.managerstudio.TeamMember;
import com.zallenor.dao.omnistore.CommercialAccountDAO;
import com.zallenor.dao.omnistore.model.CommercialAccount;
import com.zallenor.http.api.APIException;

import java.sql.SQLException;
import java.util.ArrayList;

import net.obmevia.dao.omnistore.AccountInfoDAO;
import net.obmevia.db.commercial.CommercialInfoDao;

/**
 * A team's member limit (0 for none) and its members with their role, nickname and avatar URL.
 */
public class GetTeamInfoService {
	private static final GetTeamInfoService instance = new GetTeamInfoService();

	private GetTeamInfoService() {
	}

	public static GetTeamInfoService getInstance() {
		return instance;
	}

	/**
	 * 2 when there is no such team.
	 */
	public GetTeamInfoResponse getTeamInfo(long commercialId) throws APIException {
		try {
			CommercialInfoDao.Commercial commercial = CommercialInfoDao.getCommercial(commercialId);
			// Checked before the members are listed, so an unknown id never yields an empty member
			// list with status 0.
			if (commercial == null)
				throw new APIException(2, "Team " + commercialId + " not exist");
			ArrayList<TeamMember> members = new ArrayList<TeamMember>();
			for (CommercialAccount m : CommercialAccountDAO.getInstance().listMembers(commercialId)) {
				// The role is 1 for the admin and 0 for every other member.
				members.add(new TeamMember(AccountInfoDAO.getUserIdByAccount(m.getAccount()), m.isAdmin() ? 1 : 0,
						m.getNickname(), m.getAvatarURL()));
			}
			// A null member limit is sent as 0; for example, a commercial with no limit stored
			// reports 0.
			int max = commercial.getMaxUserCount() == null ? 0 : commercial.getMaxUserCount().intValue();
			return new GetTeamInfoResponse(0, max, members);
		} catch (SQLException e) {
			throw new APIException(999, e);
		}
	}
}
