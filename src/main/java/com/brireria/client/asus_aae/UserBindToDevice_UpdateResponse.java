/*
 * Mutable holder for an integer status and a time string, with a copy constructor and a toString
 * that lists both fields.
 */
package com.brireria.client.asus_aae;

public class UserBindToDevice_UpdateResponse {
	/**
	 * The no-arg constructor leaves status at 0 and time at null.
	 */
	private int f_status = 0;
	private String f_time = null;

	public UserBindToDevice_UpdateResponse() {

	}

	public UserBindToDevice_UpdateResponse(int a_status, String a_time) {
		f_status = a_status;
		f_time = a_time;
	}

	/**
	 * Copies both fields from that, which must not be null.
	 */
	public UserBindToDevice_UpdateResponse(UserBindToDevice_UpdateResponse that) {
		this.f_status = that.f_status;
		this.f_time = that.f_time;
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

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("UserBindToDevice_UpdateResponse=>");
		sb.append(" status:").append(f_status);
		sb.append(" time:").append(f_time);
		return sb.toString();
	}
}
