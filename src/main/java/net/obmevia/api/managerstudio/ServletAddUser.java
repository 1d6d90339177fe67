/*
 * Serves the "adduser" API. It checks the user id, account name, password length and user type,
 * then registers the user with the portal through ManagerStudioRegistrar. Only after a zero portal
 * status does it store the user locally with the portal's result. Errors become the response
 * status: the APIException code, or 999 otherwise.
 */
package net.obmevia.api.managerstudio;

import com.zallenor.api.managerstudio.AddUserRequest;
import com.zallenor.api.managerstudio.AddUserRequestStaxUtil;
import com.zallenor.api.managerstudio.AddUserResponse;
import com.zallenor.api.managerstudio.AddUserResponseStaxUtil;
import com.zallenor.api.serviceportal.RegisterResult;
import com.zallenor.http.api.APIException;
import com.zallenor.http.api.ApiRequest;
import com.zallenor.http.api.ApiRequestModel;
import com.zallenor.http.api.ApiResponseModel;

import net.obmevia.api.action.ManagerStudioRegistrar;
import net.obmevia.api.ms.LogAPIServlet;

import org.apache.log4j.Logger;

public class ServletAddUser extends LogAPIServlet
{
	private static Logger	logger	= Logger.getLogger( ServletAddUser.class );

	@Override
	protected final String getApiName()
	{
		return "adduser";
	}

	@Override
	protected final ApiRequestModel createRequestModel() throws APIException {
		return new AddUserRequestStaxUtil.AddUserRequestStaxModel();
	}

	@Override
	protected final ApiResponseModel handleRequest(
			ApiRequest request,
			ApiRequestModel model) throws APIException
	{
		com.zallenor.utils.log.LogHelper.getInstance().begin( logger, getUuidPrefix( request ) );
		AddUserResponse response = new AddUserResponse();
		int result = 0;
		String msg = "SUCCESS";

		try
		{
			AddUserRequest user = ((AddUserRequestStaxUtil.AddUserRequestStaxModel) model).getModel();

			com.brireria.service.ManagerStudioService.checkUserId( user.getUserid() );
			com.brireria.service.ManagerStudioService.checkAccountName( user.getUserid() );
			String pwdStr = user.getHashpwd(); 
			// An empty string passes all three checks, because the short-length rule needs a
			// length above 0. For example, "abc" fails with 222, 51 characters fail with 222, and
			// null fails with 221. The null check can come last because the first two guard
			// against null themselves.
			if( pwdStr != null && pwdStr.length() > 0 && pwdStr.length() < 6 ){
				throw new APIException( 222, "Password length is less then 6!" );
			}
			
			if( pwdStr != null && pwdStr.length() > 50 ){
				throw new APIException( 222, "Password length is more then 50!" );
			}
			
			if( pwdStr == null ){
				throw new APIException( 221, "Password is null!" );
			}
			
			// Only 1 and 2 are accepted, and null or any other value fails with 225.
			Integer type = user.getType();
			if( type == null ){
				throw new APIException( 225, "Type is null!" );
			}
			
			if( type.intValue() != 1 && type.intValue() != 2 ){
				throw new APIException( 225, "Type is wrong!" );
			}
			
			request.setAttribute("managerstudio.userid", user.getUserid());
			com.zallenor.utils.log.LogHelper.getInstance().info( "Request="+user );
			
			ManagerStudioRegistrar registrar = new ManagerStudioRegistrar();
			RegisterResult portalResult = null;
			// A non-zero portal status becomes an APIException carrying that status, so
			// ManagerStudioService.addUser never runs after a failed registration.
			portalResult = registrar.register(user, true);
			if (portalResult.getStatus() != 0)
				throw new APIException( portalResult.getStatus(), "ManagerStudioRegister fail.");
			
			com.zallenor.utils.log.LogHelper.getInstance().debug( new String [] {"After Register from portal : " + portalResult.toString()});
			com.brireria.service.ManagerStudioService.addUser( user, portalResult );
		}
		catch( APIException e )
		{
			result = e.getErrorCode();
			msg = e.getMessage();
			com.zallenor.utils.log.LogHelper.getInstance().error( getUuidPrefix( request ), e );
		}
		catch( Exception e )
		{
			result = 999;
			msg = e.getMessage();
			com.zallenor.utils.log.LogHelper.getInstance().error( getUuidPrefix( request ), e );
		}

		// Set after both catch blocks, so validation, portal and storage failures all reach the
		// response.
		response.setStatus( result );
		if( result == 0 ) 
			com.zallenor.utils.log.LogHelper.getInstance().info( getUuidPrefix( request ) + "AddUser finished." );
		setResult( request, result, msg );

		return new AddUserResponseStaxUtil.AddUserResponseStaxModel( response );
	}
}
