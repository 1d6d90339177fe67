/*
 * Answers a get-info request. It looks the user up by user id and checks the optional token
 * against TokenTable. It then builds the answer from the account row, the user's service-quota
 * row, and the used and service quota counters.
 */
package com.brireria.homecloud.task;

import com.zallenor.api.servicegateway.GetInfoRequest;
import com.zallenor.api.servicegateway.GetInfoRequestStaxUtil;
import com.zallenor.api.servicegateway.GetInfoResponse;
import com.zallenor.api.servicegateway.GetInfoResponseStaxUtil;
import com.zallenor.dao.omnistore.model.AccountModel;
import com.zallenor.dao.omnistore.model.UserServiceQuotaModel;
import com.zallenor.http.api.APIException;
import com.zallenor.http.api.ApiRequest;
import com.zallenor.http.api.StaxRequestModel;
import com.zallenor.http.api.StaxResponseModel;
import com.zallenor.utils.log.LogHelper;

import java.sql.SQLException;
import java.util.Calendar;

import net.obmevia.dao.omnistore.AccountInfoDAO;
import net.obmevia.dao.omnistore.QuotaDAO;
import net.obmevia.dao.omnistore.TokenTableDAO;
import net.obmevia.dao.omnistore.UserServiceQuotaDAO;

/**
 * A user's account information: account, mail, language, year of registration, package, used
 * and free quota. When the request carries a token, it must be one issued to that user. With
 * verbose set, the whole answer is logged.
 */
public class GetInfoTask {
	private final ApiRequest request;
	private final GetInfoRequest model;
	private final boolean verbose;

	public GetInfoTask(ApiRequest request, StaxRequestModel staxRequestModel, boolean verbose) {
		this.request = request;
		// The cast expects a get-info request model; any other model type throws
		// ClassCastException here.
		this.model = ((GetInfoRequestStaxUtil.GetInfoRequestStaxModel) staxRequestModel).getModel();
		this.verbose = verbose;
	}

	public StaxResponseModel execute() throws APIException, SQLException {
		AccountModel account = AccountInfoDAO.selectByUserId(model.getUserid());
		if (account == null) {
			// An unknown user id is reported with the same authentication-failure code as a wrong
			// token.
			throw new APIException(APIException.AUTHENTICATION_FAIL, model.getUserid() + " userid not found");
		}
		// An absent or empty token skips this check. A token that maps to another user, or to no
		// user, fails, because equals on a null lookup result is false.
		if (model.getToken() != null && model.getToken().length() > 0
				&& !model.getUserid().equals(TokenTableDAO.getUserIdByToken(model.getToken()))) {
			throw new APIException(APIException.AUTHENTICATION_FAIL, model.getToken() + " is not a token of "
					+ model.getUserid());
		}
		GetInfoResponse rsp = new GetInfoResponse();
		rsp.setStatus(0);
		rsp.setAccount(account.getAccount());
		rsp.setEmail(account.getEmail());
		rsp.setLanguage(account.getLanguage());
		// Only the year of the creation time is sent. Without a creation time, regyear is left
		// unset.
		if (account.getCreateTime() != null) {
			// Calendar uses the default time zone and locale, so a time close to the turn of a
			// year can give a neighbouring year.
			Calendar c = Calendar.getInstance();
			c.setTime(account.getCreateTime());
			rsp.setRegyear(c.get(Calendar.YEAR));
		}
		UserServiceQuotaModel quota = UserServiceQuotaDAO.selectByAccount(account.getAccount());
		// Without a quota row, neither package info nor package attributes are set. The attributes
		// are taken from the package info built just before.
		if (quota != null) {
			rsp.setPackageinfo(ObtainTokenTask.toPackageInfo(quota));
			rsp.setPackageattrs(rsp.getPackageinfo().getPackageattrs());
		}
		// Used is read once and used for both fields, so the two values agree.
		long used = QuotaDAO.getUsedQuota(account.getAccount());
		rsp.setUsedcapacity(used);
		// Free space is the service quota minus used, floored at zero. A quota of 100 with 130
		// used gives 0, not -30.
		rsp.setFreecapacity(Math.max(0L, QuotaDAO.getServiceQuota(account.getAccount()) - used));
		if (verbose) {
			LogHelper.getInstance().info("Response=" + rsp);
		}
		return new GetInfoResponseStaxUtil.GetInfoResponseStaxModel(rsp);
	}
}
