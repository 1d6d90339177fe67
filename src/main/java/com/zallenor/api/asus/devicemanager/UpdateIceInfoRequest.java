/*
 * Plain data holder for an updateiceinfo request carrying four strings: cusid, deviceid,
 * deviceticket and iceinfo. All four default to null in the no-argument constructor, and the copy
 * constructor copies each reference. The setters let a caller fill the fields one at a time;
 * UpdateIceInfoRequestStaxUtil reads and writes this type.
 */
package com.zallenor.api.asus.devicemanager;

public class UpdateIceInfoRequest {

	// Attributes
	private String f_cusid;
	private String f_deviceid;
	private String f_deviceticket;
	private String f_iceinfo;

	// Methods
	public UpdateIceInfoRequest() {
		f_cusid = null;
		f_deviceid = null;
		f_deviceticket = null;
		f_iceinfo = null;
	}
	
	/**
	 * Argument order is cusid, deviceid, deviceticket, iceinfo, and the XML reader passes its
	 * values in that order. All four share a type, so a swap compiles silently.
	 */
	public UpdateIceInfoRequest(String a_cusid, String a_deviceid, String a_deviceticket, String a_iceinfo) {
		f_cusid = a_cusid;
		f_deviceid = a_deviceid;
		f_deviceticket = a_deviceticket;
		f_iceinfo = a_iceinfo;
	}
	
	public UpdateIceInfoRequest(UpdateIceInfoRequest that) {
		f_cusid = that.f_cusid;
		f_deviceid = that.f_deviceid;
		f_deviceticket = that.f_deviceticket;
		f_iceinfo = that.f_iceinfo;
	}

	// Getter
	public String getCusid() {
		return f_cusid;
	}

	public String getDeviceid() {
		return f_deviceid;
	}

	public String getDeviceticket() {
		return f_deviceticket;
	}

	public String getIceinfo() {
		return f_iceinfo;
	}

	// Setter
	public void setCusid(String a_cusid) {
		f_cusid = a_cusid;
	}

	public void setDeviceid(String a_deviceid) {
		f_deviceid = a_deviceid;
	}

	public void setDeviceticket(String a_deviceticket) {
		f_deviceticket = a_deviceticket;
	}

	public void setIceinfo(String a_iceinfo) {
		f_iceinfo = a_iceinfo;
	}

	@Override
	public String toString() {
		// Null fields print as null, so an empty request shows "UpdateIceInfoRequest=> cusid:null
		// deviceid:null deviceticket:null iceinfo:null".
		StringBuilder sb = new StringBuilder("UpdateIceInfoRequest=>");

		sb.append(" cusid:").append(f_cusid);
		sb.append(" deviceid:").append(f_deviceid);
		sb.append(" deviceticket:").append(f_deviceticket);
		sb.append(" iceinfo:").append(f_iceinfo);

		return sb.toString();
	}

}
