/*
 * Handles the "remindpassword" action, using a request model from the service-portal package and a
 * response type from this package. It validates the user id, asks
 * ManagerStudioService.remindPassword for a response, and takes the status from that response.
 * Errors become a status code and message, logged with the request's id prefix.
 */
package net.obmevia.api.managerstudio;

import com.brireria.service.ManagerStudioService;
import com.zallenor.api.managerstudio.RemindPasswordResponse;
import com.zallenor.api.managerstudio.RemindPasswordResponseStaxUtil;
import com.zallenor.api.serviceportal.RemindPasswordRequest;
import com.zallenor.api.serviceportal.RemindPasswordRequestStaxUtil;
import com.zallenor.http.api.APIException;
import com.zallenor.http.api.ApiRequest;
import com.zallenor.http.api.ApiRequestModel;
import com.zallenor.http.api.ApiResponseModel;

import net.obmevia.api.ms.LogAPIServlet;

import org.apache.log4j.Logger;

public class ServletRemindPassword extends LogAPIServlet {
	private static Logger log = Logger.getLogger(ServletRemindPassword.class);

	@Override
	protected final String getActionName() {
		return "remindpassword";
	}

	@Override
	protected final ApiRequestModel createRequestModel()  throws APIException{
		return new RemindPasswordRequestStaxUtil.RemindPasswordRequestStaxModel();
	}

	@Override
	protected final ApiResponseModel handleRequest(ApiRequest request, ApiRequestModel requestModel) throws APIException {
		int result=0;
		String resultTxt = "SUCCESS";
		
		// An empty response is created first, so a failure before or during the service call still
		// has an object to return.
		RemindPasswordResponse response = new RemindPasswordResponse();
		try {
			RemindPasswordRequestStaxUtil.RemindPasswordRequestStaxModel model = (RemindPasswordRequestStaxUtil.RemindPasswordRequestStaxModel)requestModel;
			RemindPasswordRequest _request = model.getModel();
			ManagerStudioService.validateUserId(_request.getUserid());
			request.setAttribute("managerstudio.userid", _request.getUserid());
			log.info(getUuidPrefix(request) + _request);
			response = ManagerStudioService.remindPassword(_request, true);
			// The service's own status drives result, so a non-zero status from it counts as
			// failure for setResult and for the final log check.
			result = response.getStatus();
			
		} catch (APIException er) {
			resultTxt = er.getMessage();	
			result = er.getErrorCode();
			log.error(getUuidPrefix(request) + resultTxt);
		} catch (Exception er) {
			resultTxt = er.getMessage();
			result = 999;
			log.error(getUuidPrefix(request) + resultTxt);
		}
		if (result == 0)
			log.info(getUuidPrefix(request) + "IsUserExist finished.");
		// Setting the status again keeps the returned response in step with result, including
		// error codes from the catch blocks.
		response.setStatus(result);
		setResult(request, result, resultTxt);
		return new RemindPasswordResponseStaxUtil.RemindPasswordResponseStaxModel(response);
	}
}
