/*
 * Handles the enableteam API call. It requires a non-blank user id, records it on the request,
 * resolves that user's root account, and checks the caller's cookie, Authorization header and
 * remote address against that account. It then enables the team through EnableTeamService. Errors
 * come back as APIException code 2 for a blank user or unknown account and 999 for database
 * failures.
 */
package com.brireria.api.team;

import com.brireria.api.managerstudio.EnableTeamRequest;
import com.brireria.api.managerstudio.EnableTeamRequestStaxUtil;
import com.brireria.api.managerstudio.EnableTeamResponse;
import com.brireria.api.managerstudio.EnableTeamResponseStaxUtil;
import com.zallenor.http.api.APIException;
import com.zallenor.http.api.ApiRequest;
import com.zallenor.http.api.StaxAPIServlet;
import com.zallenor.http.api.StaxRequestModel;
import com.zallenor.http.api.StaxResponseModel;
import com.zallenor.utils.log.LogHelper;

import java.sql.SQLException;

import net.obmevia.data.dao.AccountDao;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class ServletEnableTeam extends StaxAPIServlet
{
	private Logger log = Logger.getLogger(ServletEnableTeam.class);

	@Override
	protected final String getApiName()
	{
		return "enableteam";
	}

	@Override
	protected final StaxRequestModel createRequestModel() throws APIException
	{
		return new EnableTeamRequestStaxUtil.EnableTeamRequestStaxModel();
	}

	@Override
	protected final StaxResponseModel process(ApiRequest request, StaxRequestModel staxRequestModel)
			throws APIException
	{
		LogHelper.getInstance().begin(log,request.getUuid());
		
		EnableTeamRequest model = ((EnableTeamRequestStaxUtil.EnableTeamRequestStaxModel)staxRequestModel).getModel();
		String userid = model.getUserid();
		
		if (StringUtils.isBlank(userid)) {
			throw new APIException(2,"UserID cann't be empty!");
		}
		// Stored before the account lookup, so the attribute is present on the request even when a
		// later step fails.
		request.setAttribute("managerstudio.userid", userid);
		
		Long rootAccountId;
		try {
			rootAccountId = AccountDao.findAccountId(userid);
			if(rootAccountId==null){
				throw new APIException(2,"Account is not found from commercialInfo.");
			}
		} catch (SQLException e) {
			throw new APIException(999,e);
		}
		com.brireria.api.common.AccountHelper.checkAccess(rootAccountId,
				request.getHeader("Cookie"),
				request.getHeader("Authorization"),
				request.getRemoteAddr());
		
		// rootAccountId cannot be null here because the lookup above throws when it is, so
		// unboxing it with longValue() cannot hit a null.
		EnableTeamResponse result = EnableTeamService.getInstance().enableTeam(rootAccountId.longValue(), userid);
		return new EnableTeamResponseStaxUtil.EnableTeamResponseStaxModel(result);
	}

}
