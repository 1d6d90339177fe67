/*
 * Holds the user id and password sent when asking for an app ticket. Both start null, and the
 * StaxUtil writers leave out any element whose field is null.
 */
package com.zallenor.api.serviceportal;

public class AppRequestTicketRequest {
	private String f_userid = null;
	private String f_password = null;

	public AppRequestTicketRequest() {
	}

	public AppRequestTicketRequest(String a_userid, String a_password) {
		f_userid = a_userid;
		f_password = a_password;
	}

	/**
	 * copy constructor
	 */
	public AppRequestTicketRequest(AppRequestTicketRequest that) {
		// Copies both references field by field, so passing null throws NullPointerException here.
		this.f_userid = that.f_userid;
		this.f_password = that.f_password;
	}

	public String getUserid() {
		return this.f_userid;
	}

	public String getPassword() {
		return this.f_password;
	}

	public void setUserid(String a_userid) {
		f_userid = a_userid;
	}

	public void setPassword(String a_password) {
		f_password = a_password;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("AppRequestTicketRequest=>");
		sb.append(" userid:").append(this.f_userid);
		sb.append(" password:").append(this.f_password);
		return sb.toString();
	}
}
