/*
 * Handles the getsharetoken API call by logging the parsed request and delegating to
 * GetShareTokenTask, which builds the response model. Status is recorded with putStatus: 0 on
 * success and the APIException's code when the task throws one. Any other exception records 999
 * and is rethrown wrapped in APIException 999.
 */
package com.brireria.homecloud.action;

import com.brireria.homecloud.task.GetShareTokenTask;
import com.zallenor.api.servicegateway.GetShareTokenRequestStaxUtil;
import com.zallenor.http.api.APIException;
import com.zallenor.http.api.ApiRequest;
import com.zallenor.http.api.StaxRequestModel;
import com.zallenor.http.api.StaxResponseModel;
import com.zallenor.utils.log.LogHelper;

import net.obmevia.api.sg.LogAPIServlet;

import org.apache.log4j.Logger;

public class ServletGetSharedTokenV2 extends LogAPIServlet {
	private static final Logger log = Logger
			.getLogger(ServletGetSharedTokenV2.class);

	@Override
	protected final String getApiName() {
		return "getsharetoken";
	}

	@Override
	protected final StaxRequestModel createRequestModel() throws APIException {
		return new GetShareTokenRequestStaxUtil.GetShareTokenRequestStaxModel();
	}

	@Override
	protected final StaxResponseModel process(ApiRequest request,
									StaxRequestModel staxRequestModel) throws APIException {
		LogHelper.getInstance().begin(log, request.getUuid());
		// Only the cast wrapper is kept here; the task is handed the original staxRequestModel,
		// and getModel() is used just for the log line.
		GetShareTokenRequestStaxUtil.GetShareTokenRequestStaxModel model = (GetShareTokenRequestStaxUtil.GetShareTokenRequestStaxModel) staxRequestModel;
		LogHelper.getInstance().info("Request=" + model.getModel());
		try {
			// Unlike getinfo, the task is built with true as its third argument.
			GetShareTokenTask task = new GetShareTokenTask(request, staxRequestModel, true);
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
