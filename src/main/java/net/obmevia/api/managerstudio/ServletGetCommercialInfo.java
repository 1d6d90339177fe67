/*
 * Handles the "getcommercialinfo" action. It validates the user id and checks through
 * ManagerStudioService.checkAdmin that the user is an admin for the given commercial id. It then
 * replaces the response with the one the service builds. On error, the status is set on the
 * default empty response instead.
 */
package net.obmevia.api.managerstudio;

import com.brireria.service.ManagerStudioService;
import com.zallenor.api.managerstudio.GetCommercialInfoRequest;
import com.zallenor.api.managerstudio.GetCommercialInfoRequestStaxUtil;
import com.zallenor.api.managerstudio.GetCommercialInfoResponse;
import com.zallenor.api.managerstudio.GetCommercialInfoResponseStaxUtil;
import com.zallenor.http.api.APIException;
import com.zallenor.http.api.ApiRequest;
import com.zallenor.http.api.ApiRequestModel;
import com.zallenor.http.api.ApiResponseModel;

import net.obmevia.api.ms.LogAPIServlet;

import org.apache.log4j.Logger;

public class ServletGetCommercialInfo extends LogAPIServlet {
	private static Logger log = Logger.getLogger(ServletGetCommercialInfo.class);

	@Override
	protected final String getActionName() {
		return "getcommercialinfo";
	}

	@Override
	protected final ApiRequestModel createRequestModel()  throws APIException{
		return new GetCommercialInfoRequestStaxUtil.GetCommercialInfoRequestStaxModel();
	}

	@Override
	protected final ApiResponseModel handleRequest(ApiRequest request, ApiRequestModel requestModel) throws APIException {
		int result = 0;
		String resultTxt = "SUCCESS";
		// Starts as an empty response so the catch blocks have an object to carry the error status
		// when the service call is never reached or throws.
		GetCommercialInfoResponse response = new GetCommercialInfoResponse();

		try {
			GetCommercialInfoRequestStaxUtil.GetCommercialInfoRequestStaxModel model = (GetCommercialInfoRequestStaxUtil.GetCommercialInfoRequestStaxModel)requestModel;
			GetCommercialInfoRequest _request = model.getModel();
			ManagerStudioService.validateUserId(_request.getUserid());
			// The admin check runs before logging and the lookup, so a caller who fails it gets
			// back only an error status.
			ManagerStudioService.checkAdmin(_request.getUserid(), _request.getCommercialid());
			request.setAttribute("managerstudio.userid", _request.getUserid());
			
			log.info(getUuidPrefix(request) + _request);
			
			response = ManagerStudioService.getCommercialInfo(_request);
		} catch (APIException er) {
			resultTxt = er.getMessage();	
			result = er.getErrorCode();
			log.error(getUuidPrefix(request) + resultTxt);
			response.setStatus(result);
		} catch (Exception er) {
			resultTxt = er.getMessage();
			result = 999;
			log.error(getUuidPrefix(request) + resultTxt);
			response.setStatus(999);
		}
		// On success the status inside the service's response is left untouched, and setResult is
		// given 0 and "SUCCESS".
		if (result == 0)
			log.info(getUuidPrefix(request) + "GetCommercialInfo finished.");
		setResult(request, result, resultTxt);
		return new GetCommercialInfoResponseStaxUtil.GetCommercialInfoResponseStaxModel(response);
	}
}
