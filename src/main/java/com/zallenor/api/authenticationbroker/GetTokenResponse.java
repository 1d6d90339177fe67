/*
 * Holds the outcome of a gettoken call: an int status, 0 by default, and a token string, null by
 * default. The copy constructor copies both fields, and toString prints them in that order.
 */
package com.zallenor.api.authenticationbroker;

public class GetTokenResponse {
	private int f_status = 0;
	private String f_token = null;

	public GetTokenResponse() {
	}

	public GetTokenResponse(int a_status, String a_token) {
		f_status = a_status;
		f_token = a_token;
	}

	public GetTokenResponse(GetTokenResponse that) {
		this.f_status = that.f_status;
		this.f_token = that.f_token;
	}

	public int getStatus() {
		return f_status;
	}

	public String getToken() {
		return f_token;
	}

	public void setStatus(int a_status) {
		f_status = a_status;
	}

	public void setToken(String a_token) {
		f_token = a_token;
	}

	public String toString() {
		StringBuilder sb = new StringBuilder("GetTokenResponse=>");
		sb.append(" status:").append(f_status);
		sb.append(" token:").append(f_token);
		return sb.toString();
	}
}
