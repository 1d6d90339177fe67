/*
 * Serves the "addgroupmember" API. It validates the user id, stores it as a request attribute, and
 * adds the member through ManagerStudioService. Failures are not thrown: an APIException's code,
 * or 999 for anything else, becomes the response status, and setResult records it.
 */
package net.obmevia.api.managerstudio;

import com.zallenor.api.managerstudio.AddGroupMemberRequest;
import com.zallenor.api.managerstudio.AddGroupMemberRequestStaxUtil;
import com.zallenor.api.managerstudio.AddGroupMemberResponse;
import com.zallenor.api.managerstudio.AddGroupMemberResponseStaxUtil;
import com.zallenor.http.api.APIException;
import com.zallenor.http.api.ApiRequest;
import com.zallenor.http.api.ApiRequestModel;
import com.zallenor.http.api.ApiResponseModel;

import net.obmevia.api.ms.LogAPIServlet;

import org.apache.log4j.Logger;

public class ServletAddGroupMember extends LogAPIServlet
{
	private static Logger	logger	= Logger.getLogger( ServletAddGroupMember.class );

	@Override
	protected final String getApiName()
	{
		return "addgroupmember";
	}

	@Override
	protected final ApiRequestModel createRequestModel() throws APIException {
		return new AddGroupMemberRequestStaxUtil.AddGroupMemberRequestStaxModel();
	}

	@Override
	protected final ApiResponseModel handleRequest(
			ApiRequest request,
			ApiRequestModel model) throws APIException
	{
		AddGroupMemberResponse response = new AddGroupMemberResponse();
		// 0 means success; the catch blocks overwrite it.
		int result = 0;
		String msg = "SUCCESS";

		try
		{
			AddGroupMemberRequest r = ((AddGroupMemberRequestStaxUtil.AddGroupMemberRequestStaxModel) model)
					.getModel();
			// Runs before the attribute is set, so a rejected id leaves "managerstudio.userid"
			// unset.
			com.brireria.service.ManagerStudioService.checkUserId( r.getUserid() );
			request.setAttribute("managerstudio.userid", r.getUserid());
			logger.info(getUuidPrefix(request) + r );
			com.brireria.service.ManagerStudioService.addGroupMember( r );
		}
		catch( APIException e )
		{
			result = e.getErrorCode();
			msg = e.getMessage();
			logger.error(getUuidPrefix(request), e);
		}
		catch( Exception e )
		{
			result = 999;
			msg = e.getMessage();
			logger.error(getUuidPrefix(request), e);
		}
		finally
		{
			// Set in finally so that every path reports a status.
			response.setStatus( result );
			setResult( request, result, msg );
			if( result == 0) {
				logger.info(getUuidPrefix(request) + "AddGroupMember successful finished.");
			}
		}
		
		return new AddGroupMemberResponseStaxUtil.AddGroupMemberResponseStaxModel( response );
	}
}
