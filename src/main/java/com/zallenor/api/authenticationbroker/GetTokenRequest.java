/*
 * Holds the user id sent in a gettoken request; the copy constructor copies the field reference,
 * and toString prints null when no user id is set.
 */
package com.zallenor.api.authenticationbroker;

public class GetTokenRequest {
	private String f_userid = null;

	public GetTokenRequest() {
	}

	public GetTokenRequest(String a_userid) {
		f_userid = a_userid;
	}

	public GetTokenRequest(GetTokenRequest that) {
		this.f_userid = that.f_userid;
	}

	public String getUserid() {
		return f_userid;
	}

	public void setUserid(String a_userid) {
		f_userid = a_userid;
	}

	public String toString() {
		StringBuilder sb = new StringBuilder("GetTokenRequest=>");
		sb.append(" userid:").append(f_userid);
		return sb.toString();
	}
}
