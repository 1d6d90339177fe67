/*
 * Immutable holder for a user's summary: group, user id, state, creation and suspension times, and
 * total quota and usage. All fields are set once in the constructor and read through getters.
 */
package net.obmevia.dao.omnistore.modal;

import java.sql.Timestamp;

public class UserDetailModel {
	private String groupName;
	private String userId;
	private int    userState;

	private Timestamp createDate;
	private Timestamp suspendDate;
	
	private long totalQuota;
	private long totalUsed;
	
	/**
	 * Arguments are stored without checks, so a null createDate or suspendDate is kept and
	 * returned as null.
	 */
	public UserDetailModel(String groupName, String userId, int userState, Timestamp createDate, Timestamp suspendDate, long totalQuota, long totalUsed) {
		this.groupName    = groupName;
		this.userId       = userId;
		this.userState    = userState;
		this.createDate   = createDate;
		this.suspendDate  = suspendDate;
		this.totalQuota   = totalQuota;
		this.totalUsed    = totalUsed;
	}
	
	public String getGroupName() {
		return groupName;
	}
	public String getUserId() {
		return userId;
	}
	public Timestamp getCreateDate() {
		return createDate;
	}
	public int getUserState() {
		return userState;
	}

	public Timestamp getSuspendDate() {
		return suspendDate;
	}

	public long getTotalQuota() {
		return totalQuota;
	}

	public long getTotalUsed() {
		return totalUsed;
	}
}
