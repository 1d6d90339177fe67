/*
 * Handles the "deleteadmin" action by building a DeleteAdminHandler from the API request and the
 * parsed model and running it; the actual work and its checks sit in that handler. Any exception
 * becomes a status code and message, and the response is built from that final status.
 */
package net.obmevia.api.managerstudio;

import com.zallenor.api.managerstudio.DeleteAdminRequest;
import com.zallenor.api.managerstudio.DeleteAdminRequestStaxUtil;
import com.zallenor.api.managerstudio.DeleteAdminResponse;
import com.zallenor.api.managerstudio.DeleteAdminResponseStaxUtil;
import com.zallenor.http.api.APIException;
import com.zallenor.http.api.ApiRequest;
import com.zallenor.http.api.ApiRequestModel;
import com.zallenor.http.api.ApiResponseModel;
import com.zallenor.utils.log.ApiLog;

import net.obmevia.api.handler.DeleteAdminHandler;
import net.obmevia.api.ms.LogAPIServlet;

import org.apache.log4j.Logger;

public class ServletDeleteAdmin extends LogAPIServlet {

	private static Logger log = Logger.getLogger(ServletDeleteAdmin.class);

	@Override
	protected final String getActionName() {
		return "deleteadmin";
	}

	@Override
	protected final ApiRequestModel createRequestModel()  throws APIException{
		return new DeleteAdminRequestStaxUtil.DeleteAdminRequestStaxModel();
	}

	@Override
	protected final ApiResponseModel handleRequest(ApiRequest request, ApiRequestModel requestModel) throws APIException {
		int result=0;
		String resultTxt = "SUCCESS";
		// These steps run outside the try, so an exception while binding the log, reading the
		// model or logging the request reaches the caller instead of becoming a status.
		ApiLog.getInstance().bind(log, getUuidPrefix(request));
		DeleteAdminRequestStaxUtil.DeleteAdminRequestStaxModel model = (DeleteAdminRequestStaxUtil.DeleteAdminRequestStaxModel)requestModel;
		DeleteAdminRequest _request = model.getModel();
		ApiLog.getInstance().info(_request.toString());
		request.setAttribute("managerstudio.userid", _request.getUserid());
		try {
			// The third constructor argument is false here; its meaning is defined by the handler.
			DeleteAdminHandler del =new DeleteAdminHandler(request, _request, false);
			del.execute();
			
		}catch (APIException er) {

			resultTxt = er.getMessage();	
			result = er.getErrorCode();
			ApiLog.getInstance().error(er);
		} catch (Exception er) {
			resultTxt = er.getMessage();	
			result = 999;
			ApiLog.getInstance().error(er);
		}
		if (result == 0)
			ApiLog.getInstance().info("DeleteAdmin finished.");
		setResult(request, result, resultTxt);
		// The response is created after the try, so it carries the final status, including failure
		// codes.
		DeleteAdminResponse response = new DeleteAdminResponse(result);
		return new DeleteAdminResponseStaxUtil.DeleteAdminResponseStaxModel(response);
	}
}
