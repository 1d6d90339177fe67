/*
 * Carries a user id and a password for an activation-info request, with getters, setters and a
 * field-by-field copy constructor.
 */
package com.zallenor.api.authenticationbroker;

public class GetActivationInfoRequest {
	private String f_userid = null;
	private String f_password = null;

	public GetActivationInfoRequest() {
	}

	public GetActivationInfoRequest(String a_userid, String a_password) {
		f_userid = a_userid;
		f_password = a_password;
	}

	public GetActivationInfoRequest(GetActivationInfoRequest that) {
		f_userid = that.f_userid;
		f_password = that.f_password;
	}

	public String getUserid() {
		return f_userid;
	}

	public String getPassword() {
		return f_password;
	}

	public void setUserid(String a_userid) {
		f_userid = a_userid;
	}

	public void setPassword(String a_password) {
		f_password = a_password;
	}

	@Override
	public String toString() {
		// Only userid is printed; the password never appears in this text.
		StringBuilder sb = new StringBuilder("GetActivationInfoRequest=>");
		sb.append(" userid:").append(f_userid);
		return sb.toString();
	}
}
