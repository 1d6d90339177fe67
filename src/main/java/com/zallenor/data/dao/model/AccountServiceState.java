package com.zallenor.data.dao.model;

import java.util.Date;

/**
 * The state of one service of an account (AccountServiceState row); the start date is the
 * extension state's start time.
 */
public class AccountServiceState {
	private final int serviceId;
	private final int state;
	private final Date startDate;

	public AccountServiceState(int serviceId, int state, Date startDate) {
		this.serviceId = serviceId;
		this.state = state;
		this.startDate = startDate;
	}

	public int getServiceId() {
		return serviceId;
	}

	public int getState() {
		return state;
	}

	public Date getStartDate() {
		return startDate;
	}

	/**
	 * startDate prints through Date.toString, in the JVM's default time zone; a null date prints
	 * as null.
	 */
	public String toString() {
		return "AccountServiceState(serviceId=" + serviceId + ", state=" + state + ", startDate=" + startDate + ")";
	}
}
