/*
 * Mutable holder for the three strings a logout request carries, all null until set through the
 * constructor or the setters.
 */
package com.zallenor.api.asus.devicemanager;

public class LogoutRequest {

	private String f_cusid = null;
      private String f_deviceid = null;
      private String f_deviceticket = null;

	public LogoutRequest() {}

	public LogoutRequest(String a_cusid, String a_deviceid, String a_deviceticket) {
		f_cusid = a_cusid;
		f_deviceid = a_deviceid;
		f_deviceticket = a_deviceticket;
	}

	/**
	 * Copies the three references from that; a null argument throws NullPointerException.
	 */
	public LogoutRequest(LogoutRequest that) {
		f_cusid = that.f_cusid;
		f_deviceid = that.f_deviceid;
		f_deviceticket = that.f_deviceticket;
	}

	public String getCusid() {
		return f_cusid;
	}

	public String getDeviceid() {
		return f_deviceid;
	}

	public String getDeviceticket() {
		return f_deviceticket;
	}

	public void setCusid(String a_cusid) {
		f_cusid = a_cusid;
	}

	public void setDeviceid(String a_deviceid) {
		f_deviceid = a_deviceid;
	}

	public void setDeviceticket(String a_deviceticket) {
		f_deviceticket = a_deviceticket;
	}

	/**
	 * Builds a single line such as "LogoutRequest=> cusid:c1 deviceid:null deviceticket:t1",
	 * printing null for unset fields.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder("LogoutRequest=>");
		sb.append(" cusid:").append(f_cusid);
		sb.append(" deviceid:").append(f_deviceid);
		sb.append(" deviceticket:").append(f_deviceticket);
		return sb.toString();
	}

}
