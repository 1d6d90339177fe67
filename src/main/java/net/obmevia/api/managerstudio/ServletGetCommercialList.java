/*
 * Handles the "getcommerciallist" action the same way as the single-record lookup. It validates
 * the user id, confirms through ManagerStudioService.checkAdmin that the user is an admin for the
 * given commercial id, and returns the list response the service builds. If any step throws, the
 * default empty response is returned with the error code as its status.
 */
package net.obmevia.api.managerstudio;

import com.brireria.service.ManagerStudioService;
import com.zallenor.api.managerstudio.GetCommercialListRequest;
import com.zallenor.api.managerstudio.GetCommercialListRequestStaxUtil;
import com.zallenor.api.managerstudio.GetCommercialListResponse;
import com.zallenor.api.managerstudio.GetCommercialListResponseStaxUtil;
import com.zallenor.http.api.APIException;
import com.zallenor.http.api.ApiRequest;
import com.zallenor.http.api.ApiRequestModel;
import com.zallenor.http.api.ApiResponseModel;

import net.obmevia.api.ms.LogAPIServlet;

import org.apache.log4j.Logger;

public class ServletGetCommercialList extends LogAPIServlet {
	private static Logger log = Logger
			.getLogger(ServletGetCommercialList.class);

	@Override
	protected final String getActionName() {
		return "getcommerciallist";
	}

	@Override
	protected final ApiRequestModel createRequestModel()  throws APIException{
		return new GetCommercialListRequestStaxUtil.GetCommercialListRequestStaxModel();
	}

	@Override
	protected final ApiResponseModel handleRequest(ApiRequest request, ApiRequestModel requestModel) throws APIException {
		int result = 0;
		String resultTxt = "SUCCESS";
		// This default response is what gets returned whenever validation, the admin check or the
		// service call throws, since the assignment from the service never happens then.
		GetCommercialListResponse response = new GetCommercialListResponse();

		try {
			GetCommercialListRequestStaxUtil.GetCommercialListRequestStaxModel model = (GetCommercialListRequestStaxUtil.GetCommercialListRequestStaxModel)requestModel;
			GetCommercialListRequest _request = model.getModel();
			ManagerStudioService.validateUserId(_request.getUserid());
			// The user id attribute and the request log line are written only after both checks
			// pass.
			ManagerStudioService.checkAdmin(_request.getUserid(), _request.getCommercialid());
			request.setAttribute("managerstudio.userid", _request.getUserid());
			
			
			log.info(getUuidPrefix(request) + _request);
			
			
			response = ManagerStudioService.getCommercialList(_request);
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
		// result stays 0 on success, so the status already inside the service's response is kept
		// and is not overwritten here.
		if (result == 0)
			log.info(getUuidPrefix(request) + "GetCommercialList finished.");
		setResult(request, result, resultTxt);
		return new GetCommercialListResponseStaxUtil.GetCommercialListResponseStaxModel(response);
	}
}
