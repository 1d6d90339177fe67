/*
 * Mutable request carrying one user id, with a copy constructor and a readable toString.
 */
package com.zallenor.api.servicegateway;

public class EnableCredentialRequest {

	private String f_userid = null;

	public EnableCredentialRequest() {

	}

	public EnableCredentialRequest(String a_userid) {
		f_userid = a_userid;
	}

	/**
	 * Copies the id reference. A null argument throws NullPointerException.
	 */
	public EnableCredentialRequest(EnableCredentialRequest that) {
		this.f_userid = that.f_userid;
	}

	public String getUserid() {
		return f_userid;
	}

	public void setUserid(String a_userid) {
		f_userid = a_userid;
	}

	/**
	 * An unset id prints as null.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("EnableCredentialRequest=>");
		sb.append(" userid:").append(f_userid);
		return sb.toString();
	}
}
