/*
 * Handles the getinfo API call by logging the request, recording the user id under
 * servicegateway.userid, and delegating the real work to GetInfoTask. Around the task it records a
 * status on the request through putStatus: 0 and SUCCESS on success, the exception's own code for
 * an APIException, and 999 for anything else. Any other exception is then rethrown wrapped in an
 * APIException.
 */
package com.brireria.homecloud.action;

import com.brireria.homecloud.task.GetInfoTask;
import com.zallenor.api.servicegateway.GetInfoRequest;
import com.zallenor.api.servicegateway.GetInfoRequestStaxUtil;
import com.zallenor.http.api.APIException;
import com.zallenor.http.api.ApiRequest;
import com.zallenor.http.api.StaxRequestModel;
import com.zallenor.http.api.StaxResponseModel;
import com.zallenor.utils.log.LogHelper;

import net.obmevia.api.sg.LogAPIServlet;

import org.apache.log4j.Logger;

public class ServletGetInfo extends LogAPIServlet {
	private static Logger log = Logger.getLogger(ServletGetInfo.class);

	@Override
	protected final String getApiName() {
		return "getinfo";
	}

	@Override
	protected final StaxRequestModel createRequestModel() throws APIException {
        return new GetInfoRequestStaxUtil.GetInfoRequestStaxModel();
	}

	@Override
	protected final StaxResponseModel process(ApiRequest request,
									StaxRequestModel staxRequestModel) throws APIException {
		
		LogHelper.getInstance().begin(log,request.getUuid());
		
		GetInfoRequest model = ((GetInfoRequestStaxUtil.GetInfoRequestStaxModel) staxRequestModel)
				.getModel();

		LogHelper.getInstance().debug("Request=" + model);

		request.setAttribute("servicegateway.userid", model.getUserid());

		try {
			// The task receives the whole request and the raw model, not just the parsed
			// GetInfoRequest, and is built with false as its third argument.
			GetInfoTask task = new GetInfoTask(request, staxRequestModel, false);
			StaxResponseModel result = task.execute();
			putStatus(request, 0, "SUCCESS");
			return result;
		} catch (APIException e) {
			putStatus(request, e.getCode(), e.getMessage());
			LogHelper.getInstance().logException(e);
			throw e;
		} catch (Exception e) {
			putStatus(request, 999, e.getMessage());
			LogHelper.getInstance().logException(e);
			throw new APIException(999, e);
		}
	}
}
