/*
 * Carries the int status and string time of a pns_sendmsg reply in a mutable bean, with the same
 * fields and defaults as PNSRegResponse.
 */
package com.zallenor.api.asus.devicemanager;

public class PNSSendMsgResponse {
	private int f_status = 0;
	private String f_time = null;

	public PNSSendMsgResponse() {
	}

	public PNSSendMsgResponse(final int a_status, final String a_time) {
		this.f_status = a_status;
		this.f_time = a_time;
	}

	/**
	 * Copies both fields from that: the int by value and the immutable time string by reference,
	 * so the copy stays independent.
	 */
	public PNSSendMsgResponse(final PNSSendMsgResponse that) {
		this.f_status = that.f_status;
		this.f_time = that.f_time;
	}

	public int getStatus() {
		return this.f_status;
	}

	public String getTime() {
		return this.f_time;
	}

	public void setStatus(final int a_status) {
		this.f_status = a_status;
	}

	public void setTime(final String a_time) {
		this.f_time = a_time;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("PNSSendMsgResponse=>");
		sb.append(" status:").append(this.f_status);
		sb.append(" time:").append(this.f_time);
		return sb.toString();
	}
}
