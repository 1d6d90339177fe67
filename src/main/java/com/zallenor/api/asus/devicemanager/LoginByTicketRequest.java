/*
 * Mutable holder for a login-by-ticket request made of six optional strings: userticket,
 * devicemd5mac, devicename, deviceservice, devicetype and permission. It has getters, setters and
 * a toString that prints each field by name. Any field left null is omitted when
 * LoginByTicketRequestStaxUtil writes it out, and comes back as null when read.
 */
package com.zallenor.api.asus.devicemanager;

public class LoginByTicketRequest {

	/**
	 * The no-argument constructor leaves every field null, so a fresh object serialises to an
	 * empty loginbyticket element.
	 */
	private String f_userticket = null;
	private String f_devicemd5mac = null;
	private String f_devicename = null;
	private String f_deviceservice = null;
	private String f_devicetype = null;
	private String f_permission = null;

	public LoginByTicketRequest() {
	}

	public LoginByTicketRequest(String a_userticket, String a_devicemd5mac, String a_devicename, String a_deviceservice, String a_devicetype, String a_permission) {
		this.f_userticket = a_userticket;
		this.f_devicemd5mac = a_devicemd5mac;
		this.f_devicename = a_devicename;
		this.f_deviceservice = a_deviceservice;
		this.f_devicetype = a_devicetype;
		this.f_permission = a_permission;
	}

	/**
	 * Copies each field from that; because the fields are strings, later setter calls on either
	 * object do not affect the other.
	 */
	public LoginByTicketRequest(LoginByTicketRequest that) {
		this.f_userticket = that.f_userticket;
		this.f_devicemd5mac = that.f_devicemd5mac;
		this.f_devicename = that.f_devicename;
		this.f_deviceservice = that.f_deviceservice;
		this.f_devicetype = that.f_devicetype;
		this.f_permission = that.f_permission;
	}

	public String getUserticket() {
		return f_userticket;
	}

	public String getDevicemd5mac() {
		return f_devicemd5mac;
	}

	public String getDevicename() {
		return f_devicename;
	}

	public String getDeviceservice() {
		return f_deviceservice;
	}

	public String getDevicetype() {
		return f_devicetype;
	}

	public String getPermission() {
		return f_permission;
	}

	public void setUserticket(String a_userticket) {
		f_userticket = a_userticket;
	}

	public void setDevicemd5mac(String a_devicemd5mac) {
		f_devicemd5mac = a_devicemd5mac;
	}

	public void setDevicename(String a_devicename) {
		f_devicename = a_devicename;
	}

	public void setDeviceservice(String a_deviceservice) {
		f_deviceservice = a_deviceservice;
	}

	public void setDevicetype(String a_devicetype) {
		f_devicetype = a_devicetype;
	}

	public void setPermission(String a_permission) {
		f_permission = a_permission;
	}

	/**
	 * Null fields print as the word null, for example " userticket:null", so unset and set fields
	 * can be told apart in logs.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder("LoginByTicketRequest=>");
		sb.append(" userticket:").append(f_userticket);
		sb.append(" devicemd5mac:").append(f_devicemd5mac);
		sb.append(" devicename:").append(f_devicename);
		sb.append(" deviceservice:").append(f_deviceservice);
		sb.append(" devicetype:").append(f_devicetype);
		sb.append(" permission:").append(f_permission);
		return sb.toString();
	}

}
