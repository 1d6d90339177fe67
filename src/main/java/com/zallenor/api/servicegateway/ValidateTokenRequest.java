/*
 * Holds a relayid and a token, both strings and both null after the no-argument constructor; the
 * copy constructor copies the two references, and toString prints a null field as "null".
 */
package com.zallenor.api.servicegateway;

public class ValidateTokenRequest {
	private String f_relayid;
	private String f_token;

	public ValidateTokenRequest() {
		f_relayid = null;
		f_token = null;
	}

	public ValidateTokenRequest(String a_relayid, String a_token) {
		f_relayid = a_relayid;
		f_token = a_token;
	}

	public ValidateTokenRequest(ValidateTokenRequest that) {
		this.f_relayid = that.f_relayid;
		this.f_token = that.f_token;
	}

	// getters
	public String getRelayid(){return f_relayid;}
	public String getToken(){return f_token;}

	// setters
	public void setRelayid(String a_relayid){f_relayid = a_relayid;}
	public void setToken(String a_token){f_token = a_token;}

	public String toString() {
		StringBuilder sb 	= new StringBuilder("ValidateTokenRequest=>");
		sb.append(" relayid:").append(f_relayid);
		sb.append(" token:").append(f_token);
		return sb.toString();
	}
}
