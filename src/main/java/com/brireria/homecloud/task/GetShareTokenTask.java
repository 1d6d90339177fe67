/*
 * Issues a token for shared content. It draws a fresh random token and passes it to
 * ObtainTokenTask.issueToken with the client's sid cookie. It then returns the token together with
 * the four relay URLs of the relay set chosen there. No credentials are checked first.
 */
package com.brireria.homecloud.task;

import com.zallenor.api.servicegateway.GetShareTokenResponse;
import com.zallenor.api.servicegateway.GetShareTokenResponseStaxUtil;
import com.zallenor.dao.omnistore.model.HealthRelay;
import com.zallenor.http.api.APIException;
import com.zallenor.http.api.ApiRequest;
import com.zallenor.http.api.StaxRequestModel;
import com.zallenor.http.api.StaxResponseModel;
import com.zallenor.utils.log.LogHelper;

import java.sql.SQLException;

/**
 * A token for shared content, bound to no account (account 0, no user id), on a healthy relay
 * set. With verbose set, the whole answer is logged.
 */
public class GetShareTokenTask {
	private final ApiRequest request;
	private final boolean verbose;

	/**
	 * The request model is not read, so the answer depends only on the HTTP request.
	 */
	public GetShareTokenTask(ApiRequest request, StaxRequestModel staxRequestModel, boolean verbose) {
		this.request = request;
		this.verbose = verbose;
	}

	public StaxResponseModel execute() throws APIException, SQLException {
		String token = ObtainTokenTask.newToken();
		// issueToken throws APIException when no relay is healthy, so relay is never null below.
		// The TokenTable rows are already written before the response is built.
		HealthRelay relay = ObtainTokenTask.issueToken(request, token, 0L, null, ObtainTokenTask.getSid(request));
		GetShareTokenResponse rsp = new GetShareTokenResponse();
		rsp.setStatus(0);
		rsp.setToken(token);
		rsp.setFilerelay(relay.getFileRelayURL());
		rsp.setInforelay(relay.getInfoRelayURL());
		rsp.setRssrelay(relay.getRssRelayURL());
		rsp.setContentrelay(relay.getContentRelayURL());
		if (verbose) {
			LogHelper.getInstance().info("Response=" + rsp);
		}
		return new GetShareTokenResponseStaxUtil.GetShareTokenResponseStaxModel(rsp);
	}
}
