/*
 * Handles the getloginhistory API call. It checks that the supplied token is a permitted token and
 * loads the login history of the user who owns it through AccountHelper. Each entry is copied into
 * the service-gateway LoginHistory type, with its time formatted as text. Log lines are prefixed
 * with the request's UUID prefix, and a status is recorded on the request with putStatus.
 */
package com.brireria.homecloud.action;

import com.zallenor.api.servicegateway.GetLoginHistoryRequest;
import com.zallenor.api.servicegateway.GetLoginHistoryRequestStaxUtil;
import com.zallenor.api.servicegateway.GetLoginHistoryResponse;
import com.zallenor.api.servicegateway.GetLoginHistoryResponseStaxUtil;
import com.zallenor.http.api.APIException;
import com.zallenor.http.api.ApiRequest;
import com.zallenor.http.api.StaxRequestModel;
import com.zallenor.http.api.StaxResponseModel;

import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import net.obmevia.data.dao.TokenDao;
import net.obmevia.data.dao.model.LoginHistory;
import net.obmevia.data.dao.model.LoginToken;
import net.obmevia.api.sg.LogAPIServlet;

import org.apache.log4j.Logger;

public class ServletGetLoginHistory extends LogAPIServlet {
	private static Logger log = Logger.getLogger(ServletGetLoginHistory.class);

	@Override
	protected final String getApiName() {
		return "getloginhistory";
	}

	@Override
	protected final StaxRequestModel createRequestModel() throws APIException {
		return new GetLoginHistoryRequestStaxUtil.GetLoginHistoryRequestStaxModel();
	}

	@Override
	protected final StaxResponseModel process(ApiRequest request, StaxRequestModel staxRequestModel) throws APIException {

		GetLoginHistoryRequest model = ((GetLoginHistoryRequestStaxUtil.GetLoginHistoryRequestStaxModel) staxRequestModel)
				.getModel();

		log.info(getUuidPrefix(request) + model);
		GetLoginHistoryResponse result = new GetLoginHistoryResponse();
		try {
			LoginToken loginToken = TokenDao.findPermittedToken(model.getToken());
			// An unknown or unpermitted token ends the call with code 2; because the catch below
			// handles only SQLException, this path records no status through putStatus.
			if (loginToken == null) {
				throw new APIException(2,
						model.getToken()+ " not a permitted token");
			}
			ArrayList<LoginHistory> historys = com.brireria.api.common.AccountHelper
					.getLoginHistory(loginToken.getUserId());
			ArrayList<com.zallenor.api.servicegateway.LoginHistory> his = new ArrayList<com.zallenor.api.servicegateway.LoginHistory>();
			// Creating a new SimpleDateFormat per call keeps the formatter, which is not
			// thread-safe, confined to this request; the pattern puts a 24-hour time such as
			// 14:05:09 after the date.
			DateFormat dateFormate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			for (LoginHistory h : historys) {
				com.zallenor.api.servicegateway.LoginHistory history = new com.zallenor.api.servicegateway.LoginHistory();
				history.setClientip(h.getIp());
				history.setProxyip(h.getProxyIp());
				history.setSid(h.getSid());
				history.setLogintime(dateFormate.format(h.getLoginDate()));
				history.setProductname(h.getProductName());
				his.add(history);
			}
			// Status 0 is set on the response body, and the putStatus call further down records
			// the same outcome for the request separately.
			result.setStatus(0);
			result.setLoginhistory(his);
		} catch (SQLException e) {
			putStatus(request, 999, e.getMessage());
			log.error(getUuidPrefix(request) + "DB error: " + e.getMessage());
			throw new APIException(999, e);
		}
		log.info(getUuidPrefix(request) + "SUCCESS");
		putStatus(request, 0, "SUCCESS");
		return new GetLoginHistoryResponseStaxUtil.GetLoginHistoryResponseStaxModel(result);
	}

}
