/*
 * Carries seven string values as a mutable bean with plain getters and setters; nothing is checked
 * or converted, so any field may be null or empty. The copy constructor and toString cover every
 * field in declaration order.
 */
package com.zallenor.api.asus.devicemanager;

public class LoginRequest {
	/**
	 * All fields start null and stay so until set, either through the full constructor or a
	 * setter.
	 */
	private String f_userid=null;
	private String f_passwd=null;
	private String f_devicemd5mac=null;
	private String f_devicename=null;
	private String f_deviceservice=null;
	private String f_devicetype=null;
	private String f_permission=null;

	public LoginRequest() {
	}

	/**
	 * Parameter order follows field order; all are Strings, so swapped arguments compile and land
	 * in the wrong fields.
	 */
	public LoginRequest(String a_userid, String a_passwd, String a_devicemd5mac, String a_devicename, String a_deviceservice, String a_devicetype, String a_permission) {
		f_userid=a_userid;
		f_passwd=a_passwd;
		f_devicemd5mac=a_devicemd5mac;
		f_devicename=a_devicename;
		f_deviceservice=a_deviceservice;
		f_devicetype=a_devicetype;
		f_permission=a_permission;
	}

	/**
	 * Copies references only; a null argument throws NullPointerException on the first field read.
	 */
	public LoginRequest(LoginRequest that) {
		f_userid=that.f_userid;
		f_passwd=that.f_passwd;
		f_devicemd5mac=that.f_devicemd5mac;
		f_devicename=that.f_devicename;
		f_deviceservice=that.f_deviceservice;
		f_devicetype=that.f_devicetype;
		f_permission=that.f_permission;
	}

	public String getUserid() {
		return f_userid;
	}

	public String getPasswd() {
		return f_passwd;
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

	public void setUserid(String a_userid) {
		f_userid=a_userid;
	}

	public void setPasswd(String a_passwd) {
		f_passwd=a_passwd;
	}

	public void setDevicemd5mac(String a_devicemd5mac) {
		f_devicemd5mac=a_devicemd5mac;
	}

	public void setDevicename(String a_devicename) {
		f_devicename=a_devicename;
	}

	public void setDeviceservice(String a_deviceservice) {
		f_deviceservice=a_deviceservice;
	}

	public void setDevicetype(String a_devicetype) {
		f_devicetype=a_devicetype;
	}

	public void setPermission(String a_permission) {
		f_permission=a_permission;
	}

	/**
	 * Builds " label:value" pairs; StringBuilder renders unset fields as "null", so new
	 * LoginRequest() gives "LoginRequest=> userid:null passwd:null ..." through permission:null.
	 */
	public String toString() {
		StringBuilder sb=new StringBuilder("LoginRequest=>");
		sb.append(" userid:").append(f_userid);
		sb.append(" passwd:").append(f_passwd);
		sb.append(" devicemd5mac:").append(f_devicemd5mac);
		sb.append(" devicename:").append(f_devicename);
		sb.append(" deviceservice:").append(f_deviceservice);
		sb.append(" devicetype:").append(f_devicetype);
		sb.append(" permission:").append(f_permission);
		return sb.toString();
	}
}
