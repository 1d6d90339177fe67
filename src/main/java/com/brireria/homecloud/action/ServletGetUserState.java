/*
 * Handles the getuserstate API call, reporting the state of each requested service for one user.
 * Given a non-blank, comma-separated service id list, it finds the account, loads matching service
 * states and turns each into a ServiceUserState with an extension window. With no service ids, or
 * when no rows match, it returns status 6 and a single placeholder entry whose service id and
 * state are 0. Every exit records a status on the request with putStatus, and failures come back
 * as APIException code 2 for an unknown user or 999 for database and other errors.
 */
package com.brireria.homecloud.action;

import com.zallenor.data.dao.model.Account;
import com.zallenor.data.dao.model.AccountServiceState;
import com.zallenor.api.servicegateway.GetUserStateRequest;
import com.zallenor.api.servicegateway.GetUserStateRequestStaxUtil;
import com.zallenor.api.servicegateway.GetUserStateResponse;
import com.zallenor.api.servicegateway.GetUserStateResponseStaxUtil;
import com.zallenor.api.servicegateway.ServiceUserState;
import com.zallenor.http.api.APIException;
import com.zallenor.http.api.ApiRequest;
import com.zallenor.http.api.StaxRequestModel;
import com.zallenor.http.api.StaxResponseModel;
import com.zallenor.utils.log.LogHelper;

import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.obmevia.data.dao.AccountDao;
import net.obmevia.data.dao.AccountServiceDao;
import net.obmevia.api.sg.LogAPIServlet;

import org.apache.log4j.Logger;

public class ServletGetUserState extends LogAPIServlet {
	private Logger log = Logger.getLogger(ServletGetUserState.class);

	@Override
	protected final String getApiName() {
		return "getuserstate";
	}

	@Override
	protected final StaxRequestModel createRequestModel() throws APIException {
		return new GetUserStateRequestStaxUtil.GetUserStateRequestStaxModel();
	}

	@Override
	protected final StaxResponseModel process(ApiRequest request,
									StaxRequestModel staxRequestModel) throws APIException {
		LogHelper.getInstance().begin(log, getUuidPrefix(request));

		GetUserStateRequest model = ((GetUserStateRequestStaxUtil.GetUserStateRequestStaxModel) staxRequestModel)
				.getModel();
		request.setAttribute("servicegateway.userid", model.getUserid());
		LogHelper.getInstance().debug(model.toString());
		GetUserStateResponse result = new GetUserStateResponse();
		// 如果有setting serviceid ,要檢查serviceid
		if (model.getServiceid() != null && model.getServiceid().trim().length() != 0) {
			try {
				// One Calendar is reused for every row; setTime below resets it before each month
				// is added, so rows do not affect one another.
				Calendar calendar = Calendar.getInstance();
				// A list such as "1,3" becomes the two ids "1" and "3", which are passed together
				// to AccountServiceDao.
				String[] serviceids = model.getServiceid().split(",");
				LogHelper.getInstance().debug("getUserState start");
				Account accountRow = AccountDao.findAccount(model.getUserid());
				if (accountRow == null) {
					putStatus(request, 2,
							"UserdId not found");
					LogHelper.getInstance().error("UserdId not found");
					// This APIException is caught by the APIException handler below, which logs it
					// and records code 2 again before rethrowing.
					throw new APIException(2,
							"UserdId not found");
				}
				List<AccountServiceState> usageList = AccountServiceDao.findServiceStates(accountRow.getId(), serviceids);
				LogHelper.getInstance().debug("getUserState end");
				// Matches the no-service-id branch: status 6 plus one placeholder with service id
				// 0 and state 0, returned rather than thrown.
				if (usageList.size() == 0) {
					ArrayList<ServiceUserState> acsList = new ArrayList<ServiceUserState>(
							usageList.size());
					ServiceUserState acs = new ServiceUserState();
					acs.setExtensionstarttime(null);
					acs.setExtensionendtime(null);
					acs.setServiceid(0);
					acs.setUserstate(0);
					acsList.add(acs);
					result.setStatus(6);
					result.setServicestate(acsList);
					LogHelper.getInstance().debug("serviceid not found.");
					putStatus(request, 6,
							"Error:serviceid not found.");
					return new GetUserStateResponseStaxUtil.GetUserStateResponseStaxModel(result);
				}
				ArrayList<ServiceUserState> acsList = new ArrayList<ServiceUserState>(
							usageList.size());
				for (AccountServiceState usage : usageList) {
					ServiceUserState acs = new ServiceUserState();
					LogHelper.getInstance().debug("AccountServiceState:" + usage.toString());
					// Rows with no start date keep both extension times unset. Otherwise the end
					// is one calendar month after the start, and Calendar clamps the day, so a
					// start on the 31st before a 30-day month ends on that month's 30th.
					if (usage.getStartDate() != null) {
						DateFormat dateFormate = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss");
						calendar.setTime(usage.getStartDate());
						calendar.add(Calendar.MONTH, 1);
						acs.setExtensionstarttime(dateFormate.format(usage.getStartDate()));
						acs.setExtensionendtime(dateFormate.format(calendar.getTime()));
					}
					acs.setServiceid(usage.getServiceId());
					acs.setUserstate(usage.getState());
					acsList.add(acs);
				}
				result.setServicestate(acsList);
				LogHelper.getInstance().debug("SUCCESS");
				putStatus(request, 0, "SUCCESS");
				return new GetUserStateResponseStaxUtil.GetUserStateResponseStaxModel(result);
			} catch (SQLException e) {
				putStatus(request, 999, e.getMessage());
				LogHelper.getInstance().error("SQLException: " + e.getMessage());
				throw new APIException(999, e);
			} catch (APIException e) {
				LogHelper.getInstance().error(e.getMessage());
				putStatus(request, e.getCode(), e.getMessage());
				throw e;
			} catch (Exception e) {
				putStatus(request, 999, e.getMessage());
				LogHelper.getInstance().error("Exception: " + e.getMessage());
				e.printStackTrace();
				throw new APIException(999, e);
			}
		}else{
			ArrayList<ServiceUserState> acsList = new ArrayList<ServiceUserState>(1);
			ServiceUserState acs = new ServiceUserState();
			acs.setExtensionstarttime(null);
			acs.setExtensionendtime(null);
			acs.setServiceid(0);
			acs.setUserstate(0);
			acsList.add(acs);
			result.setStatus(6);
			result.setServicestate(acsList);
			LogHelper.getInstance().debug("serviceid not found.");
			putStatus(request, 6,
					"Error:serviceid not found.");
			return new GetUserStateResponseStaxUtil.GetUserStateResponseStaxModel(result);
		}

	}
}
