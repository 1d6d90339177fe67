/*
 * Carries the fields of a reactivation request, all kept as strings: user id, hashpwd, password,
 * language, service and service area. Service defaults to "1", service area to "-1" and the rest
 * to null. ReactivationRequestStaxUtil uses the same defaults when an element is missing.
 */
package com.zallenor.api.serviceportal;

public class ReactivationRequest {

	private String f_userid = null;
	private String f_hashpwd = null;
	private String f_password = null;
	private String f_language = null;
	private String f_service = "1";
	private String f_servicearea = "-1";
	
	public ReactivationRequest() {
		
	}
	
	/**
	 * Argument order matches the field order and the order in which
	 * ReactivationRequestStaxUtil.readFromXMLEvent passes its values.
	 */
	public ReactivationRequest(String a_userid, String a_hashpwd,
			String a_password, String a_language, String a_service,
			String a_servicearea) {

		this.f_userid = a_userid;
		this.f_hashpwd = a_hashpwd;
		this.f_password = a_password;
		this.f_language = a_language;
		this.f_service = a_service;
		this.f_servicearea = a_servicearea;
	}
	
	/**
	 * Copies the six String references. Strings are immutable, so later setter calls on either
	 * object do not affect the other.
	 */
	public ReactivationRequest(ReactivationRequest that) {

		this.f_userid = that.f_userid;
		this.f_hashpwd = that.f_hashpwd;
		this.f_password = that.f_password;
		this.f_language = that.f_language;
		this.f_service = that.f_service;
		this.f_servicearea = that.f_servicearea;
	}
	
	public String getUserid() {
		return f_userid;
	}

	public String getHashpwd() {
		return f_hashpwd;
	}

	public String getPassword() {
		return f_password;
	}

	public String getLanguage() {
		return f_language;
	}

	public String getService() {
		return f_service;
	}

	public String getServicearea() {
		return f_servicearea;
	}

	public void setUserid(String a_userid) {
		this.f_userid = a_userid;
	}

	public void setHashpwd(String a_hashpwd) {
		this.f_hashpwd = a_hashpwd;
	}

	public void setPassword(String a_password) {
		this.f_password = a_password;
	}

	public void setLanguage(String a_language) {
		this.f_language = a_language;
	}

	public void setService(String a_service) {
		this.f_service = a_service;
	}

	public void setServicearea(String a_servicearea) {
		this.f_servicearea = a_servicearea;
	}

	/**
	 * Prints userid, language, service and servicearea only; hashpwd and password are not included
	 * in the text.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder("ReactivationRequest=>");
		sb.append(" userid:").append(f_userid);
		sb.append(" language:").append(f_language);
		sb.append(" service:").append(f_service);
		sb.append(" servicearea:").append(f_servicearea);
		return sb.toString();
	}
}
