/*
 * Handles the adjustteammembership API call. It validates the user id, finds that user's root
 * account and checks the caller's cookie, Authorization header and remote address against it. It
 * then passes the untouched request model to AdjustTeamMembershipService. Unlike addteammember,
 * the account is found from the user id rather than from a commercial id.
 */
package com.brireria.api.team;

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

public class ServletAdjustTeamMembership extends StaxAPIServlet
{
	private Logger log = Logger.getLogger(ServletAdjustTeamMembership.class);

	@Override
	protected final String getApiName()
	{
		return "adjustteammembership";
	}

	@Override
	protected final StaxRequestModel createRequestModel() throws APIException
	{
		return new AdjustTeamMembershipRequestStaxUtil.AdjustTeamMembershipRequestStaxModel();
	}

	@Override
	protected final StaxResponseModel process(ApiRequest request, StaxRequestModel staxRequestModel) throws APIException
	{
		LogHelper.getInstance().begin(log,request.getUuid());
		
		AdjustTeamMembershipRequest result = ((AdjustTeamMembershipRequestStaxUtil.AdjustTeamMembershipRequestStaxModel)staxRequestModel).getResult();
		String userid = result.getUserId();
		// A null, empty or whitespace-only user id stops the call with code 2 before any database
		// work.
		if ( StringUtils.isBlank(userid) ) {
			throw new APIException(2, "UserID cann't be empty!");
		}
		request.setAttribute("managerstudio.userid", userid);
		
		Long rootAccountId;
		try {
			// Database failures become APIException 999, while the code-2 APIException for a
			// missing account passes through, since only SQLException is caught.
			rootAccountId = AccountDao.findAccountId(userid);
			if ( rootAccountId == null ) {
				throw new APIException(2, "Account is not found from commercialInfo.");
			}
		} catch (SQLException e) {
			throw new APIException(999,e);
		}
		
		com.brireria.api.common.AccountHelper.checkAccess(rootAccountId,
				request.getHeader("Cookie"),
				request.getHeader("Authorization"),
				request.getRemoteAddr());
		
		AdjustTeamMembershipRequest taskB06URequest = result;
		AdjustTeamMembershipResult taskB06UResult = AdjustTeamMembershipService.getInstance().adjustTeamMembership(taskB06URequest);
		// The service result is wrapped directly in AdjustTeamMembershipResponse, which is
		// returned as the response model.
		return new AdjustTeamMembershipResponse(taskB06UResult);
	}

}
