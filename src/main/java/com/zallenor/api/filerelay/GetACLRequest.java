/*
 * Carries the fields of a getacl request (token, scrip, userid, isfolder, entryid and clientset),
 * all as strings, with a copy constructor and a toString that lists every field. loadToken fills
 * the session fields from a service-gateway Token.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

public class GetACLRequest {
	private String f_token = null;
	/**
	 * "system.new" survives only when neither the six-argument constructor, setScrip nor loadToken
	 * replaces it; the copy constructor carries over whatever the source holds.
	 */
	private String f_scrip = "system.new";
	private String f_userid = null;
	private String f_isfolder = null;
	private String f_entryid = null;
	private String f_clientset = null;

	public GetACLRequest() {
	}

	/**
	 * Arguments go in token, scrip, userid order, unlike the fullpathtouch reader, which passes
	 * token, userid, scrip. A null scrip here replaces the default.
	 */
	public GetACLRequest(String a_token, String a_scrip, String a_userid, String a_isfolder, String a_entryid, String a_clientset) {
		this.f_token = a_token;
		this.f_scrip = a_scrip;
		this.f_userid = a_userid;
		this.f_isfolder = a_isfolder;
		this.f_entryid = a_entryid;
		this.f_clientset = a_clientset;
	}

	public GetACLRequest(GetACLRequest that) {
		this.f_token = that.f_token;
		this.f_scrip = that.f_scrip;
		this.f_userid = that.f_userid;
		this.f_isfolder = that.f_isfolder;
		this.f_entryid = that.f_entryid;
		this.f_clientset = that.f_clientset;
	}

	public String getToken() {
		return f_token;
	}

	public String getScrip() {
		return f_scrip;
	}

	public String getUserid() {
		return f_userid;
	}

	public String getIsfolder() {
		return f_isfolder;
	}

	public String getEntryid() {
		return f_entryid;
	}

	public String getClientset() {
		return f_clientset;
	}

	public void setToken(String a_token) {
		this.f_token = a_token;
	}

	public void setScrip(String a_scrip) {
		this.f_scrip = a_scrip;
	}

	public void setUserid(String a_userid) {
		this.f_userid = a_userid;
	}

	public void setIsfolder(String a_isfolder) {
		this.f_isfolder = a_isfolder;
	}

	public void setEntryid(String a_entryid) {
		this.f_entryid = a_entryid;
	}

	public void setClientset(String a_clientset) {
		this.f_clientset = a_clientset;
	}

	/**
	 * Overwrites token, scrip and userid with the token's values, userid coming from getUser, and
	 * replaces the default scrip. isfolder, entryid and clientset are left untouched.
	 */
	public void loadToken(Token sgtoken) {
		this.setToken(sgtoken.getToken());
		this.setScrip(sgtoken.getScrip());
		this.setUserid(sgtoken.getUser());
	}

	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("GetACLRequest=>");
		sb.append(" token:").append(f_token);
		sb.append(" scrip:").append(f_scrip);
		sb.append(" userid:").append(f_userid);
		sb.append(" isfolder:").append(f_isfolder);
		sb.append(" entryid:").append(f_entryid);
		sb.append(" clientset:").append(f_clientset);
		return sb.toString();
	}
}
