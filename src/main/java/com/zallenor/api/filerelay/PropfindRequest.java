/*
 * Carries the parameters of a propfind call: the caller's token, scrip and user id, plus a parent
 * value, a display string, a type and an integer shared flag. Callers can fill the identity fields
 * by hand or copy them from a service gateway Token with loadToken. The copy constructor
 * duplicates every field.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

public class PropfindRequest {
	private String f_token = null;
	/**
	 * Defaults to system.new until a setter, the full constructor or loadToken replaces it.
	 */
	private String f_scrip = "system.new";
	private String f_userid = null;
	private String f_parent = null;
	private String f_base64display = null;
	private String f_type = null;
	private int f_isshared = 0;

	public PropfindRequest() {

	}
	public PropfindRequest(String a_token, String a_scrip, String a_userid, String a_parent, String a_base64display, String a_type, int a_isshared) {
		this.f_token = a_token;
		this.f_scrip = a_scrip;
		this.f_userid = a_userid;
		this.f_parent = a_parent;
		this.f_base64display = a_base64display;
		this.f_type = a_type;
		this.f_isshared = a_isshared;
	}
	public PropfindRequest(PropfindRequest that) {
		this.f_token = that.f_token;
		this.f_scrip = that.f_scrip;
		this.f_userid = that.f_userid;
		this.f_parent = that.f_parent;
		this.f_base64display = that.f_base64display;
		this.f_type = that.f_type;
		this.f_isshared = that.f_isshared;
	}

	public String getToken() {
		return this.f_token;
	}
	public String getScrip() {
		return this.f_scrip;
	}
	public String getUserid() {
		return this.f_userid;
	}
	public String getParent() {
		return this.f_parent;
	}
	public String getBase64display() {
		return this.f_base64display;
	}
	public String getType() {
		return this.f_type;
	}
	public int getIsshared() {
		return this.f_isshared;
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
	public void setParent(String a_parent) {
		this.f_parent = a_parent;
	}
	public void setBase64display(String a_base64display) {
		this.f_base64display = a_base64display;
	}
	public void setType(String a_type) {
		this.f_type = a_type;
	}
	public void setIsshared(int a_isshared) {
		this.f_isshared = a_isshared;
	}	
	/**
	 * Overwrites token, scrip and userid with the Token's values, replacing any earlier scrip, the
	 * default included. Parent, display, type and the shared flag are left untouched, and a null
	 * sgtoken throws NullPointerException.
	 */
	public void loadToken(Token sgtoken) {
		this.setToken(sgtoken.getToken());
		this.setScrip(sgtoken.getScrip());
		this.setUserid(sgtoken.getUser());
	}


	/**
	 * Lists every field, the token included, and prints null for unset strings.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder("PropfindRequest=>");
		sb.append(" token:").append(this.f_token);
		sb.append(" scrip:").append(this.f_scrip);
		sb.append(" userid:").append(this.f_userid);
		sb.append(" parent:").append(this.f_parent);
		sb.append(" base64display:").append(this.f_base64display);
		sb.append(" type:").append(this.f_type);
		sb.append(" isshared:").append(this.f_isshared);
		return(sb.toString());
	}


}
