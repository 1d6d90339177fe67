/*
 * Holds the five string fields of a pns_sendmsg request in a mutable bean. They are cusid,
 * deviceid and deviceticket as in PNSRegRequest, with todeviceid and message in place of pnstoken.
 * PNSSendMsgRequestStaxUtil reads it from XML and writes it back, leaving out null fields.
 */
package com.zallenor.api.asus.devicemanager;

public class PNSSendMsgRequest {
	private String f_cusid = null;
	private String f_deviceid = null;
	private String f_deviceticket = null;
	private String f_todeviceid = null;
	private String f_message = null;

	public PNSSendMsgRequest() {
	}

	/**
	 * Arguments are stored as given, in declared order, and any of them may be null.
	 */
	public PNSSendMsgRequest(final String a_cusid, final String a_deviceid, final String a_deviceticket,
	      final String a_todeviceid, final String a_message) {
		this.f_cusid = a_cusid;
		this.f_deviceid = a_deviceid;
		this.f_deviceticket = a_deviceticket;
		this.f_todeviceid = a_todeviceid;
		this.f_message = a_message;
	}

	/**
	 * Copies the field references of that. Strings are immutable, so later setter calls on either
	 * object do not affect the other. A null argument throws NullPointerException.
	 */
	public PNSSendMsgRequest(final PNSSendMsgRequest that) {
		this.f_cusid = that.f_cusid;
		this.f_deviceid = that.f_deviceid;
		this.f_deviceticket = that.f_deviceticket;
		this.f_todeviceid = that.f_todeviceid;
		this.f_message = that.f_message;
	}

	public String getCusid() {
		return this.f_cusid;
	}

	public String getDeviceid() {
		return this.f_deviceid;
	}

	public String getDeviceticket() {
		return this.f_deviceticket;
	}

	public String getTodeviceid() {
		return this.f_todeviceid;
	}

	public String getMessage() {
		return this.f_message;
	}

	public void setCusid(final String a_cusid) {
		this.f_cusid = a_cusid;
	}

	public void setDeviceid(final String a_deviceid) {
		this.f_deviceid = a_deviceid;
	}

	public void setDeviceticket(final String a_deviceticket) {
		this.f_deviceticket = a_deviceticket;
	}

	public void setTodeviceid(final String a_todeviceid) {
		this.f_todeviceid = a_todeviceid;
	}

	public void setMessage(final String a_message) {
		this.f_message = a_message;
	}

	@Override
	public String toString() {
		// A null field appends as the text null. For example, an unset message ends the string
		// with message:null.
		final StringBuilder sb = new StringBuilder("PNSSendMsgRequest=>");
		sb.append(" cusid:").append(this.f_cusid);
		sb.append(" deviceid:").append(this.f_deviceid);
		sb.append(" deviceticket:").append(this.f_deviceticket);
		sb.append(" todeviceid:").append(this.f_todeviceid);
		sb.append(" message:").append(this.f_message);
		return sb.toString();
	}
}
