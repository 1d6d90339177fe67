package com.brireria.homecloud.selftest;

import com.brireria.homecloud.watcher.CommonUserState;
import com.brireria.homecloud.watcher.PortalSynchronizer;
import com.brireria.selftest.SelfTestCheck;
import com.brireria.selftest.SelfTestConstants;

import java.util.HashMap;

/**
 * Run when the parameter "checkgateway" is given: passes once the service portal has answered a
 * heartbeat of this home cloud.
 */
public class GatewayCheck extends SelfTestCheck {
	private static final String CHECKGATEWAY = "checkgateway";

	public GatewayCheck() {
		setName("GatewayCheck");
	}

	@Override
	public boolean runcheck(HashMap<String, String> parameter) throws Exception {
		if (parameter.get(CHECKGATEWAY) == null) {
			setMessage(SelfTestConstants.Skipped);
			// Returning false marks the check as not run; the outcome otherwise is in the message.
			return false;
		}
		// Only the presence of a sync time counts here, not its age.
		Object syncTime = CommonUserState.getStateMap().get(PortalSynchronizer.KEY_SYNC_TIME);
		setMessage(syncTime != null ? SelfTestConstants.OK : "no heartbeat answered by the service portal yet");
		return true;
	}

	@Override
	public void finish() {
	}
}
