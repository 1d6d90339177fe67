/*
 * Carries one token string for a login history request; the copy constructor copies it, the setter
 * replaces it unchecked, and toString prints it in full, or null when unset.
 */
package com.zallenor.api.servicegateway;

public class GetLoginHistoryRequest {

	/**
	 * 驗證金鑰
	 */
	private String f_token = null;

	/**
	 * Default ctor
	 */
	public GetLoginHistoryRequest() {
	}

	/**
	 * Ctor with fields initialize
	 */
	public GetLoginHistoryRequest(String a_token) {
		f_token = a_token;
	}

	/**
	 * Ctor with other
	 */
	public GetLoginHistoryRequest(GetLoginHistoryRequest that) {
		f_token = that.f_token;
	}
	public String getToken() {
		return f_token;
	}
	
	public void setToken(String a_token) {
		f_token = a_token;
	}
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("GetLoginHistoryRequest=>");
		sb.append(" token:").append(f_token);
		return sb.toString();
	}
}
