/*
 * Handles the revoketeammembership API call. It requires a non-blank user id, records it on the
 * request under managerstudio.userid, and hands the Cookie and Authorization headers together with
 * the request model to RevokeTeamMembershipService, wrapping its result as the response. No
 * account lookup or AccountHelper access check runs in this servlet; the service receives the raw
 * headers instead.
 */
package com.brireria.api.team;

import com.brireria.api.managerstudio.RevokeTeamMembershipRequest;
import com.brireria.api.managerstudio.RevokeTeamMembershipRequestStaxUtil;
import com.brireria.api.managerstudio.RevokeTeamMembershipResponse;
import com.brireria.api.managerstudio.RevokeTeamMembershipResponseStaxUtil;
import com.zallenor.http.api.APIException;
import com.zallenor.http.api.ApiRequest;
import com.zallenor.http.api.StaxAPIServlet;
import com.zallenor.http.api.StaxRequestModel;
import com.zallenor.http.api.StaxResponseModel;
import com.zallenor.utils.log.LogHelper;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class ServletRevokeTeamMembership extends StaxAPIServlet
{
	private Logger log = Logger.getLogger(ServletRevokeTeamMembership.class);

	@Override
	protected final String getApiName()
	{
		return "revoketeammembership";
	}

	@Override
	protected final StaxRequestModel createRequestModel() throws APIException
	{
		return new RevokeTeamMembershipRequestStaxUtil.RevokeTeamMembershipRequestStaxModel();
	}

	@Override
	protected final StaxResponseModel process(ApiRequest request, StaxRequestModel staxRequestModel) throws APIException
	{
		LogHelper.getInstance().begin(log,request.getUuid());
		
		RevokeTeamMembershipRequest result = ((RevokeTeamMembershipRequestStaxUtil.RevokeTeamMembershipRequestStaxModel)staxRequestModel).getModel();
		String userid = result.getUserid();
		// A null, empty or whitespace-only user id ends the call with code 2 before the service is
		// reached.
		if ( StringUtils.isBlank(userid) ) {
			throw new APIException(2, "UserID cann't be empty!");
		}
		request.setAttribute("managerstudio.userid", userid);
		
		RevokeTeamMembershipService.getInstance();
		// revokeTeamMembership is invoked statically and takes the two headers first and the
		// request model last.
		RevokeTeamMembershipResponse taskB06DResult = RevokeTeamMembershipService.revokeTeamMembership(request.getHeader("Cookie"),request.getHeader("Authorization"),result);
		return new RevokeTeamMembershipResponseStaxUtil.RevokeTeamMembershipResponseStaxModel(taskB06DResult);
	}

}
