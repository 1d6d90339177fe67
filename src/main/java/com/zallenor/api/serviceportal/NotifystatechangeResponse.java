/*
 * Holds the single integer status of a notify-state-change reply. The no-argument constructor
 * starts it at 0, and the copy constructor takes it from another response.
 */
package com.zallenor.api.serviceportal;

public class NotifystatechangeResponse {

	public NotifystatechangeResponse() {
		f_status = 0;
	}

	public NotifystatechangeResponse(int a_status) {
		f_status = a_status;
	}

	public NotifystatechangeResponse(NotifystatechangeResponse that) {
		f_status = that.f_status;
	}

	public int getStatus() {
		return f_status;
	}

	public void setStatus(int a_status) {
		f_status = a_status;
	}

	public String toString() {
		StringBuilder sb = new StringBuilder("NotifystatechangeResponse=>");
		sb.append(" status:").append(f_status);
		return sb.toString();
	}

	private int f_status;
}
