/*
 * Mutable holder for a logout status code and a time string; status defaults to 0 and time to
 * null.
 */
package com.zallenor.api.asus.devicemanager;

public class LogoutResponse {

	private int f_status = 0;
	private String f_time = null;

	public LogoutResponse() {
	}

	public LogoutResponse(int a_status, String a_time) {
		f_status = a_status;
		f_time = a_time;
	}

	/**
	 * Copies both values from that, which must not be null.
	 */
	public LogoutResponse(LogoutResponse that) {
		f_status = that.f_status;
		f_time = that.f_time;
	}

	public int getStatus() {
		return f_status;
	}

	public String getTime() {
		return f_time;
	}

	public void setStatus(int a_status) {
		f_status = a_status;
	}

	public void setTime(String a_time) {
		f_time = a_time;
	}

	/**
	 * Produces text such as "LogoutResponse=> status:0 time:null".
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder("LogoutResponse=>");
		sb.append(" status:").append(f_status);
		sb.append(" time:").append(f_time);
		return sb.toString();
	}

}
