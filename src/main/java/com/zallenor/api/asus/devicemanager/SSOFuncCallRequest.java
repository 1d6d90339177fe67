/*
 * Holds the five string values of an SSOFuncCall request (cusid, deviceid, deviceticket, apiid and
 * parajson) as a mutable bean. SSOFuncCallRequestStaxUtil fills it when reading XML and reads from
 * it when writing. Every field starts null, and the writers leave a null field out of the XML.
 */
package com.zallenor.api.asus.devicemanager;

public class SSOFuncCallRequest {
	private String f_cusid = null;
	private String f_deviceid = null;
	private String f_deviceticket = null;
	private String f_apiid = null;
	private String f_parajson = null;

	public SSOFuncCallRequest() {
	}

	public SSOFuncCallRequest(String a_cusid, String a_deviceid, String a_deviceticket, String a_apiid, String a_parajson) {
		f_cusid = a_cusid;
		f_deviceid = a_deviceid;
		f_deviceticket = a_deviceticket;
		f_apiid = a_apiid;
		f_parajson = a_parajson;
	}

	/**
	 * Copies each field reference from that. All fields are immutable Strings, so later setter
	 * calls on either object do not affect the other. A null argument throws NullPointerException.
	 */
	public SSOFuncCallRequest(SSOFuncCallRequest that) {
		f_cusid = that.f_cusid;
		f_deviceid = that.f_deviceid;
		f_deviceticket = that.f_deviceticket;
		f_apiid = that.f_apiid;
		f_parajson = that.f_parajson;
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

	public String getApiid() {
		return f_apiid;
	}

	public String getParajson() {
		return f_parajson;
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

	public void setApiid(String a_apiid) {
		f_apiid = a_apiid;
	}

	public void setParajson(String a_parajson) {
		f_parajson = a_parajson;
	}

	/**
	 * A null field prints as the text null. For example, a bean with only apiid set to x gives
	 * "SSOFuncCallRequest=> cusid:null deviceid:null deviceticket:null apiid:x parajson:null".
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder("SSOFuncCallRequest=>");
		sb.append(" cusid:").append(f_cusid);
		sb.append(" deviceid:").append(f_deviceid);
		sb.append(" deviceticket:").append(f_deviceticket);
		sb.append(" apiid:").append(f_apiid);
		sb.append(" parajson:").append(f_parajson);
		return sb.toString();
	}

}
