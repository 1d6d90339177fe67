/*
 * Looks up whether the account already has a commercial record and returns that record's id. Only
 * when there is none does it create a commercial for the account. Either way the status is 0, so
 * calling again returns the same id.
 */
package com.brireria.api.team;

import com.brireria.api.managerstudio.EnableTeamResponse;
import com.zallenor.dao.omnistore.CommercialAccountDAO;
import com.zallenor.dao.omnistore.model.CommercialAccount;
import com.zallenor.http.api.APIException;

import java.sql.SQLException;

import net.obmevia.db.commercial.CommercialInfoDao;

import org.apache.log4j.Logger;

/**
 * Enables the team of an account: opens a new commercial with the account as its admin, or gives
 * back the one it already administers.
 */
public class EnableTeamService {
	private static Logger log = Logger.getLogger(EnableTeamService.class);
	private static final EnableTeamService instance = new EnableTeamService();

	private EnableTeamService() {
	}

	public static EnableTeamService getInstance() {
		return instance;
	}

	public EnableTeamResponse enableTeam(long account, String userid) throws APIException {
		try {
			CommercialAccount admin = CommercialAccountDAO.getInstance().readCommercialIdByAccount(account);
			if (admin != null)
				return new EnableTeamResponse(0, admin.getCommercialId());
			long commercialId = CommercialInfoDao.createCommercial(account, null);
			// Logged only when a new team is made; returning an existing team writes no log line.
			log.info("team " + commercialId + " enabled for " + userid);
			return new EnableTeamResponse(0, commercialId);
		} catch (SQLException e) {
			// Database errors reach the caller as code 999.
			throw new APIException(999, e);
		}
	}
}
