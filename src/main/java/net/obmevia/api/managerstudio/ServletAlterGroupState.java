/*
 * Serves the "altergroupstate" API. It reads the sid cookie and validates the group name. It then
 * loads the group's admin list and takes the circle id from the first admin. After
 * AdminEventChecker approves the caller, it validates the requested state and calls
 * ManagerStudioService.alterGroupState, whose return value becomes the response status. All
 * exceptions are caught: an APIException gives its code and anything else gives 999.
 */
package net.obmevia.api.managerstudio;

import com.brireria.api.util.ApiUtils;
import com.zallenor.api.managerstudio.AlterGroupStateRequest;
import com.zallenor.api.managerstudio.AlterGroupStateRequestStaxUtil;
import com.zallenor.api.managerstudio.AlterGroupStateResponse;
import com.zallenor.api.managerstudio.AlterGroupStateResponseStaxUtil;
import com.zallenor.http.api.APIException;
import com.zallenor.http.api.ApiRequest;
import com.zallenor.http.api.ApiRequestModel;
import com.zallenor.http.api.ApiResponseModel;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Map;

import javax.servlet.http.Cookie;

import net.obmevia.api.group.GroupDao;
import net.obmevia.api.ms.LogAPIServlet;
import net.obmevia.dao.common.CircleLookup;

import org.apache.log4j.Logger;

public class ServletAlterGroupState extends LogAPIServlet
{
	private static Logger	logger	= Logger.getLogger( ServletAlterGroupState.class );
	

	@Override
	protected final String getApiName()
	{
		return "altergroupstate";
	}

	@Override
	protected final ApiRequestModel createRequestModel() throws APIException {
		return new AlterGroupStateRequestStaxUtil.AlterGroupStateRequestStaxModel();
	}

	@Override
	protected final ApiResponseModel handleRequest(
			ApiRequest request,
			ApiRequestModel model) throws APIException
	{
		int result = 0;
		String msg = "SUCCESS";
		com.zallenor.utils.log.LogHelper.getInstance().begin( logger, getUuidPrefix( request ) );
		
		//////////////////////////// 輸入PARAMETER檢查 /////////////////////////////////////////////
		AlterGroupStateRequest alterGroupStateRequest = ((AlterGroupStateRequestStaxUtil.AlterGroupStateRequestStaxModel) model).getModel();
		
		String s_cookie = request.getHeader("Cookie");
		// Values in the parsed map are Cookie objects. sid stays "" when no sid cookie is present.
		Map cookies = ApiUtils.parseCookies(s_cookie, ";");
		String sid = "";
        if(cookies.get("sid") != null){
            sid = ((Cookie)cookies.get("sid")).getValue();
        }
        com.zallenor.utils.log.LogHelper.getInstance().debug( new String [] {"Request = " + alterGroupStateRequest.toString()});
		AlterGroupStateResponse response = new AlterGroupStateResponse();
				
		try {
			/////////////////////////// check admin event //////////////////////////////////////////////
			String groupId = alterGroupStateRequest.getGroupname();
			com.brireria.service.ManagerStudioService.checkUserId( groupId );
			
			ArrayList adminList = getGroupList(alterGroupStateRequest.getGroupname());
			// A null or empty admin list fails with code 2 before any admin check.
			if(adminList == null || adminList.isEmpty())
				throw new APIException(2, "The Group is empty.");
			
			// The first admin entry must be a numeric string; otherwise Long.valueOf throws and
			// the request ends with 999.
			Integer cirId = CircleLookup.getCircleId(Long.valueOf((String)adminList.get(0)));
			
			// getGroupList runs a second time here, so the checker receives a freshly loaded list
			// along with the sid, Authorization header and remote address.
			com.brireria.auth.admin.check.AdminEventChecker.getInstance().check(sid, request.getHeader("Authorization"), request.getRemoteAddress(), cirId, getGroupList(alterGroupStateRequest.getGroupname()));
			
			//////////////////////////// 輸入PARAMETER檢查 /////////////////////////////////////////////
			request.setAttribute("managerstudio.userid", alterGroupStateRequest.getGroupname());
			int state = alterGroupStateRequest.getState();
			// Only 2, 32 and 64 are allowed, and any other state, such as 4, fails with 225. The
			// state check runs after the admin check, so an unauthorized caller gets the checker's
			// error first.
			if( state != 2 && state != 32 && state != 64 )
				throw new APIException(225, "wrong state.");
			
			// A non-zero return becomes the status while msg stays "SUCCESS".
			result = com.brireria.service.ManagerStudioService.alterGroupState( alterGroupStateRequest );
		}
		catch ( SQLException e ) {
			result = 999;
			msg = e.getMessage();
			com.zallenor.utils.log.LogHelper.getInstance().exception( e );
		}
		catch ( APIException e ) {
			result = e.getErrorCode();
			msg = e.getMessage();
			com.zallenor.utils.log.LogHelper.getInstance().exception( e );
		}
		catch( Exception e )
		{
			result = 999;
			msg = e.getMessage();
			com.zallenor.utils.log.LogHelper.getInstance().exception( e );
		}
		
		if( result == 0) {
			logger.info(getUuidPrefix(request) + "IsUserExist finished.");
		}
		response.setStatus( result );
		setResult( request, result,  msg );
		return new AlterGroupStateResponseStaxUtil.AlterGroupStateResponseStaxModel( response );
	}
	
	/**
	 * Returns GroupDao's admin list for the group, and a SQLException becomes APIException 999.
	 */
	private static ArrayList getGroupList(String groupId)throws APIException{
		ArrayList v_Group = new ArrayList();
		try {
			v_Group = GroupDao.getAdminList(groupId);
		}
		catch (SQLException e)
		{
			throw new APIException(999, e);
		}
		
		return v_Group;
	}
}
