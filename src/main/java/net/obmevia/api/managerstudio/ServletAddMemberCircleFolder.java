/*
 * Serves the "configureteam" API, which creates a member circle folder. It resolves the user id to
 * a numeric id, builds an XML fragment of timestamps, and runs AddMemberCircleFolderAction. Unlike
 * the sibling servlets, it rethrows failures as APIException instead of turning them into a
 * status, so a response is built only on success and always carries status 0.
 */
package net.obmevia.api.managerstudio;

import com.zallenor.api.managerstudio.AddMemberCircleFolderRequest;
import com.zallenor.api.managerstudio.AddMemberCircleFolderRequestStaxUtil;
import com.zallenor.api.managerstudio.AddMemberCircleFolderResponse;
import com.zallenor.api.managerstudio.AddMemberCircleFolderResponseStaxUtil;
import com.zallenor.http.api.APIException;
import com.zallenor.http.api.ApiRequest;
import com.zallenor.http.api.ApiRequestModel;
import com.zallenor.http.api.ApiResponseModel;

import java.sql.SQLException;

import net.obmevia.api.action.AddMemberCircleFolderAction;
import net.obmevia.api.ms.LogAPIServlet;
import net.obmevia.dao.common.DbTime;
import net.obmevia.dao.common.UserIdLookup;

import org.apache.log4j.Logger;

public class ServletAddMemberCircleFolder extends LogAPIServlet
{
	private static Logger	logger	= Logger.getLogger( ServletAddMemberCircleFolder.class );
	

	@Override
	protected final String getApiName()
	{
		return "configureteam";
	}

	@Override
	protected final ApiRequestModel createRequestModel() throws APIException {
		return new AddMemberCircleFolderRequestStaxUtil.AddMemberCircleFolderRequestStaxModel();
	}

	@Override
	protected final ApiResponseModel handleRequest(
			ApiRequest request,
			ApiRequestModel model) throws APIException
	{
		int result = 0;
		String msg = "SUCCESS";
		String userId = null;
		com.zallenor.utils.log.LogHelper.getInstance().begin( logger, getUuidPrefix( request ) );
		
		//////////////////////////// 輸入PARAMETER檢查 /////////////////////////////////////////////
		AddMemberCircleFolderRequest configureTeam = ((AddMemberCircleFolderRequestStaxUtil.AddMemberCircleFolderRequestStaxModel) model)
				.getModel();
		userId = configureTeam.getUserid();
		
		// An empty or null id fails with code 225 before any database work.
		if( userId == null || userId.length() == 0)
			throw new APIException(225, "User Id is empty.");
		
		com.zallenor.utils.log.LogHelper.getInstance().debug( new String [] {"Request : " + configureTeam.toString()});
		

		request.setAttribute("managerstudio.userid", configureTeam.getUserid());
	
		// Outside the try, so a lookup SQLException reaches the caller directly as APIException
		// 999.
		Long lUserId = ServletAddMemberCircleFolder.parseLongId(userId);
		
		try
		{
			// Uses the database clock, converted from milliseconds to whole seconds; for example,
			// 12345678 ms becomes 12345.
			long currTime = DbTime.now().getTime() / 1000;
			
			// Creation, last-access and last-write times all get the same value, and finfo marks
			// the entry as a directory.
			String xmlData = 		
					"<creationtime>"+currTime+"</creationtime>" +
					"<lastaccesstime>"+currTime+"</lastaccesstime>" +
					"<lastwritetime>"+currTime+"</lastwritetime>" +
					"<finfo>directory</finfo>";
			
			AddMemberCircleFolderAction addMemberCircleFolder = new AddMemberCircleFolderAction(
					request, 
					configureTeam, 
					lUserId, 
					xmlData);
			addMemberCircleFolder.execute();

		}
		catch( APIException e )
		{
			result = e.getErrorCode();
			msg = e.getMessage();
			com.zallenor.utils.log.LogHelper.getInstance().exception( e );
			throw e;

		}
		catch( Exception e )
		{
			result = 999;
			msg = e.getMessage();
			com.zallenor.utils.log.LogHelper.getInstance().exception( e );
			throw new APIException(result, e);
		}
	
		com.zallenor.utils.log.LogHelper.getInstance().info( "Add Member CircleFolder finished.");
	
		// Reached only on success, where result is 0 and msg is "SUCCESS".
		setResult( request, result, msg );
		
		
		return new AddMemberCircleFolderResponseStaxUtil.AddMemberCircleFolderResponseStaxModel( new AddMemberCircleFolderResponse( 0 ) );
	}
	
	/**
	 * Returns whatever UserIdLookup gives, so the initial -1 is always overwritten when no
	 * exception occurs. A SQLException becomes APIException 999.
	 */
	private static Long parseLongId( final String id ) throws APIException
	{
		Long groupId = new Long( -1 );
		try
		{
			groupId = UserIdLookup.getUserId( id );
		}
		catch( SQLException e )
		{
			throw new APIException( 999, e );
		}
		
		return groupId;
	}
}
