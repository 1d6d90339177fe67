/*
 * Holds a login call in a mutable value object: six nullable strings plus an int permission that
 * defaults to 1. LoginRequestStaxUtil writes it to and reads it from a login XML element. Its
 * reader also starts permission at 1, so a default object and one parsed from an element with no
 * permission carry the same value.
 */
package com.brireria.client.asus_aae;

/**
 *
 * [Declaration Code]
 * See @com.brireria.client.asus_aae.LoginRequestStaxUtil.
 *
 */
public class LoginRequest {
	///////////////////////
	// Request parameters
	//

	private String f_userid = null;
	private String f_passwd = null;
	private String f_devicemd5mac = null;
	private String f_devicename = null;
	private String f_deviceservice = null;
	private String f_devicetype = null;
	/**
	 * This default of 1 matches the reader's temporary in LoginRequestStaxUtil; if only one of
	 * them changes, a missing permission gets a different value depending on how the object was
	 * made.
	 */
	private int f_permission = 1;

	///////////////////////////
	// Constructor and Getter/Setter
	//

	public LoginRequest(String a_userid, String a_passwd, String a_devicemd5mac, String a_devicename, String a_deviceservice, String a_devicetype, int a_permission) {
		f_userid = a_userid;
		f_passwd = a_passwd;
		f_devicemd5mac = a_devicemd5mac;
		f_devicename = a_devicename;
		f_deviceservice = a_deviceservice;
		f_devicetype = a_devicetype;
		f_permission = a_permission;
	}

	/**
	 * Copies field by field, so a null argument throws NullPointerException.
	 */
	public LoginRequest(LoginRequest that) {
		f_userid = that.f_userid;
		f_passwd = that.f_passwd;
		f_devicemd5mac = that.f_devicemd5mac;
		f_devicename = that.f_devicename;
		f_deviceservice = that.f_deviceservice;
		f_devicetype = that.f_devicetype;
		f_permission = that.f_permission;
	}

	/**
	 * Create a default object.
	 */
	public LoginRequest() {
	}

	///////////////////////////
	// Getter
	//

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

	public int getPermission() {
		return f_permission;
	}

	///////////////////////////
	// Setter
	//

	public void setUserid(String a_userid) {
		f_userid = a_userid;
	}

	public void setPasswd(String a_passwd) {
		f_passwd = a_passwd;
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

	public void setPermission(int a_permission) {
		f_permission = a_permission;
	}

	///////////////////////////
	// Other
	//

	public String toString() {
		// Appends every field in declaration order, and null strings appear as the text null; a
		// default object ends with permission:1.
		final StringBuilder sb = new StringBuilder();
		sb.append("LoginRequest=>");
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
