package com.brireria.homecloud.service;

import com.brireria.api.util.ApiUtils;
import com.brireria.homecloud.config.HomeCloudConfig;
import com.brireria.homecloud.watcher.CommonUserState;
import com.brireria.homecloud.watcher.PortalSynchronizer;
import com.zallenor.api.serviceportal.ShareToUser;
import com.zallenor.api.servicegateway.AttachableMemberCapacity;
import com.zallenor.api.servicegateway.AttachableUserCapacityRequest;
import com.zallenor.api.servicegateway.AttachableUserCapacityRequestStaxUtil;
import com.zallenor.api.servicegateway.AttachableUserCapacityResponse;
import com.zallenor.api.servicegateway.AttachableUserCapacityResponseStaxUtil;
import com.zallenor.http.api.APIException;
import com.zallenor.http.api.ApiRequest;
import com.zallenor.http.api.ApiRequestModel;
import com.zallenor.http.api.StaxResponseModel;
import com.zallenor.utils.log.LogUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.obmevia.dao.omnistore.AccountInfoDAO;
import net.obmevia.dao.omnistore.QuotaDAO;

/**
 * The members attached to this home cloud, as the service portal reported them on the last
 * heartbeat, each with the space it uses here. The caller must be an account of this gateway with
 * its access code (the stored password hash). The list counts as expired when the portal has not
 * answered a heartbeat within the last three heartbeat intervals. With verbose set, the whole
 * answer is logged.
 */
public class AttachableMemberService {
	private final AttachableUserCapacityRequest model;
	private final boolean verbose;

	public AttachableMemberService(ApiRequest request, ApiRequestModel requestModel, boolean verbose) {
		this.model = ((AttachableUserCapacityRequestStaxUtil.AttachableUserCapacityRequestStaxModel) requestModel)
				.getModel();
		this.verbose = verbose;
	}

	@SuppressWarnings("unchecked")
	public StaxResponseModel execute() throws APIException, SQLException {
		// A negative result means the user id or the access code is wrong.
		if (AccountInfoDAO.validate(model.getUserid(), model.getAccesscode()) < 0) {
			throw new APIException(APIException.AUTHENTICATION_FAIL, model.getUserid() + " userid or accesscode is wrong");
		}
		ArrayList<AttachableMemberCapacity> members = new ArrayList<AttachableMemberCapacity>();
		// Null until the portal has answered a heartbeat; the member list is then empty.
		ArrayList users = CommonUserState.getUserList();
		if (users != null) {
			for (Object o : users) {
				ShareToUser user = (ShareToUser) o;
				Long account = AccountInfoDAO.getAccountByUserId(user.getUserid());
				// A user with no account on this gateway is still listed, with null used space.
				Long used = account == null ? null : Long.valueOf(QuotaDAO.getUsedQuota(account.longValue()));
				members.add(new AttachableMemberCapacity(user.getUserid(), used));
			}
		}
		Map state = CommonUserState.getStateMap();
		ArrayList<String> invitees = (ArrayList<String>) state.get(PortalSynchronizer.KEY_NOT_CONFIRMED);
		Long syncTime = (Long) state.get(PortalSynchronizer.KEY_SYNC_TIME);
		// E.g. an interval of "30" gives 30000 ms, so the list expires after 90000 ms with no
		// answer. A non-numeric setting throws NumberFormatException.
		long interval = TimeUnit.SECONDS.toMillis(Long.parseLong(ApiUtils.getOrDefault(HomeCloudConfig.getInstance()
				.getHeartbeatInterval(), "30")));

		AttachableUserCapacityResponse rsp = new AttachableUserCapacityResponse();
		rsp.setStatus(0);
		rsp.setMember(members);
		// An empty list rather than null when the portal reported none.
		rsp.setNotconfirmyetinvitee(invitees == null ? new ArrayList<String>() : invitees);
		// A heartbeat never answered counts as expired.
		rsp.setIsexpired(syncTime == null || System.currentTimeMillis() - syncTime.longValue() > 3 * interval);
		if (verbose) {
			LogUtil.getInstance().info("Response=" + rsp);
		}
		return new AttachableUserCapacityResponseStaxUtil.AttachableUserCapacityResponseStaxModel(rsp);
	}
}
