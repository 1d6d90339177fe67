/*
 * Holds three string values (cusid, deviceticket and unregisterdeviceid) as a mutable bean. Each
 * value is null until set through the constructor or a setter, and toString prints every field,
 * including null ones as the text null.
 */
package com.zallenor.api.asus.devicemanager;

public class UnRegisterRequest {
	private String f_cusid = null;
	private String f_deviceticket = null;
	private String f_unregisterdeviceid = null;

	public UnRegisterRequest() {
	}

	public UnRegisterRequest(String a_cusid, String a_deviceticket, String a_unregisterdeviceid) {
		f_cusid = a_cusid;
		f_deviceticket = a_deviceticket;
		f_unregisterdeviceid = a_unregisterdeviceid;
	}

	/**
	 * Copies field references from that. Strings are immutable, so later setter calls on either
	 * object do not affect the other. A null argument throws NullPointerException.
	 */
	public UnRegisterRequest(UnRegisterRequest that) {
		f_cusid = that.f_cusid;
		f_deviceticket = that.f_deviceticket;
		f_unregisterdeviceid = that.f_unregisterdeviceid;
	}

	public String getCusid() {
		return f_cusid;
	}

	public String getDeviceticket() {
		return f_deviceticket;
	}

	public String getUnregisterdeviceid() {
		return f_unregisterdeviceid;
	}

	public void setCusid(String a_cusid) {
		f_cusid = a_cusid;
	}

	public void setDeviceticket(String a_deviceticket) {
		f_deviceticket = a_deviceticket;
	}

	public void setUnregisterdeviceid(String a_unregisterdeviceid) {
		f_unregisterdeviceid = a_unregisterdeviceid;
	}

	/**
	 * For example, with cusid a and unregisterdeviceid b set, this returns "UnRegisterRequest=>
	 * cusid:a deviceticket:null unregisterdeviceid:b".
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder("UnRegisterRequest=>");
		sb.append(" cusid:").append(f_cusid);
		sb.append(" deviceticket:").append(f_deviceticket);
		sb.append(" unregisterdeviceid:").append(f_unregisterdeviceid);
		return sb.toString();
	}

}
