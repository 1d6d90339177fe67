package com.brireria.homecloud.action;

import com.zallenor.data.dao.model.Account;
import com.zallenor.data.dao.model.AccountServiceState;
import com.zallenor.api.servicegateway.GetUserStateRequest;
import com.zallenor.api.servicegateway.GetUserStateRequestStaxUtil$GetUserStateRequestStaxModel;
import com.zallenor.api.servicegateway.GetUserStateResponse;
import com.zallenor.api.servicegateway.GetUserStateResult;
import com.zallenor.api.servicegateway.ServiceState;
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
		return new GetUserStateRequestStaxUtil$GetUserStateRequestStaxModel();
	}

	@Override
	protected final StaxResponseModel process(ApiRequest request,
									StaxRequestModel staxRequestModel) throws APIException {
		LogHelper.getInstance().begin(log, getUuidPrefix(request));

		GetUserStateRequest model = ((GetUserStateRequestStaxUtil$GetUserStateRequestStaxModel) staxRequestModel)
				.getResult();
		request.setAttribute("servicegateway.userid", model.getUserId());
		LogHelper.getInstance().debug(model.toString());
		GetUserStateResult result = new GetUserStateResult();
		// 如果有setting serviceid ,要檢查serviceid
		if (model.getServiceIds() != null && model.getServiceIds().trim().length() != 0) {
			try {
				Calendar calendar = Calendar.getInstance();
				String[] serviceids = model.getServiceIds().split(",");
				LogHelper.getInstance().debug("getUserState start");
				Account accountRow = AccountDao.findAccount(model.getUserId());
				if (accountRow == null) {
					putStatus(request, 2,
							"UserdId not found");
					LogHelper.getInstance().error("UserdId not found");
					throw new APIException(2,
							"UserdId not found");
				}
				List<AccountServiceState> usageList = AccountServiceDao.findServiceStates(accountRow.getId(), serviceids);
				LogHelper.getInstance().debug("getUserState end");
				if (usageList.size() == 0) {
					List<ServiceState> acsList = (List<ServiceState>) new ArrayList<ServiceState>(
							usageList.size());
					ServiceState acs = new ServiceState();
					acs.setStartDate(null);
					acs.setEndDate(null);
					acs.setServiceId(0);
					acs.setState(0);
					acsList.add(acs);
					result.setStatus(6);
					result.setServiceStates(acsList);
					LogHelper.getInstance().debug("serviceid not found.");
					putStatus(request, 6,
							"Error:serviceid not found.");
					return new GetUserStateResponse(result);
				}
				List<ServiceState> acsList = (List<ServiceState>) new ArrayList<ServiceState>(
							usageList.size());
				for (AccountServiceState usage : usageList) {
					ServiceState acs = new ServiceState();
					LogHelper.getInstance().debug("AccountServiceState:" + usage.toString());
					if (usage.getStartDate() != null) {
						DateFormat dateFormate = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss");
						calendar.setTime(usage.getStartDate());
						calendar.add(Calendar.MONTH, 1);
						acs.setStartDate(dateFormate.format(usage.getStartDate()));
						acs.setEndDate(dateFormate.format(calendar.getTime()));
					}
					acs.setServiceId(usage.getServiceId());
					acs.setState(usage.getState());
					acsList.add(acs);
				}
				result.setServiceStates(acsList);
				LogHelper.getInstance().debug("SUCCESS");
				putStatus(request, 0, "SUCCESS");
				return new GetUserStateResponse(result);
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
			List<ServiceState> acsList = (List<ServiceState>) new ArrayList<ServiceState>(1);
			ServiceState acs = new ServiceState();
			acs.setStartDate(null);
			acs.setEndDate(null);
			acs.setServiceId(0);
			acs.setState(0);
			acsList.add(acs);
			result.setStatus(6);
			result.setServiceStates(acsList);
			LogHelper.getInstance().debug("serviceid not found.");
			putStatus(request, 6,
					"Error:serviceid not found.");
			return new GetUserStateResponse(result);
		}

	}
}
