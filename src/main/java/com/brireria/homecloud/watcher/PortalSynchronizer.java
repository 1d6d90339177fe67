package com.brireria.homecloud.watcher;

import com.zallenor.api.serviceportal.AttachableAreaHeartbeatRequest;
import com.zallenor.api.serviceportal.AttachableAreaHeartbeatResponse;
import com.zallenor.api.serviceportal.ServicePortalAPI;
import com.zallenor.api.serviceportal.ShareToUser;
import com.zallenor.http.api.APIException;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * One heartbeat of the home cloud (attachable area) to the service portal. The portal answers with
 * the area's state and the users it is shared with; these are kept in CommonUserState.
 */
public class PortalSynchronizer {
	/** Key in CommonUserState's state map: the area state the portal reported (Integer). */
	public static final String KEY_AREA_STATE = "attachableareastate";
	/** Key in CommonUserState's state map: invitees that have not confirmed yet (ArrayList of String). */
	public static final String KEY_NOT_CONFIRMED = "notconfirmyetinvitee";
	/** Key in CommonUserState's state map: when the last heartbeat was answered (Long, ms). */
	public static final String KEY_SYNC_TIME = "synctime";

	private final String spHost;
	private final String sid;
	private final String programKey;
	private final String userid;
	private final String passwd;
	private final String areaguid;

	public PortalSynchronizer(String spHost, String sid, String programKey, String userid, String passwd,
			String areaguid) {
		this.spHost = spHost;
		this.sid = sid;
		this.programKey = programKey;
		this.userid = userid;
		this.passwd = passwd;
		this.areaguid = areaguid;
	}

	/**
	 * Sends the heartbeat and returns the users the area is shared with (ShareToUser). A non-zero
	 * status from the portal comes back as an APIException with that code.
	 */
	public ArrayList synchronize() throws InvalidKeyException, NoSuchAlgorithmException, APIException {
		AttachableAreaHeartbeatRequest req = new AttachableAreaHeartbeatRequest(userid, passwd, areaguid);
		AttachableAreaHeartbeatResponse rsp;
		try {
			rsp = ServicePortalAPI.attachableAreaHeartbeat(false, spHost, null, req, sid, programKey);
		} catch (IOException e) {
			// A network failure comes back as APIException 999, the same code as the other
			// infrastructure failures in this code.
			throw new APIException(999, e);
		}
		// A missing list from the portal counts as no users, so neither callers nor
		// CommonUserState are given null.
		ArrayList<ShareToUser> users = rsp.getSharetouser() == null ? new ArrayList<ShareToUser>() : rsp
				.getSharetouser();
		// A new map is built for each heartbeat and handed over whole. This method never changes a
		// map it handed over before.
		Map<String, Object> state = new HashMap<String, Object>();
		state.put(KEY_AREA_STATE, Integer.valueOf(rsp.getAttachableareastate()));
		state.put(KEY_NOT_CONFIRMED, rsp.getNotconfirmyetinvitee() == null ? new ArrayList<String>() : rsp
				.getNotconfirmyetinvitee());
		// Taken after the response arrived, so it marks when the heartbeat was answered, not when
		// it was sent.
		state.put(KEY_SYNC_TIME, Long.valueOf(System.currentTimeMillis()));
		// Only reached after a successful heartbeat. A failed one throws before this and leaves
		// the previous state and users in place.
		CommonUserState.setStateMap(state);
		CommonUserState.setUserList(users);
		return users;
	}
}
