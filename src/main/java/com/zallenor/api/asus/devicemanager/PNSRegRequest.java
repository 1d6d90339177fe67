/*
 * Holds the four string fields of a pns_reg request in a mutable bean. PNSRegRequestStaxUtil
 * builds it from XML and writes it back, and skips any field that is null.
 */
package com.zallenor.api.asus.devicemanager;

public class PNSRegRequest {
	private String f_cusid = null;
	private String f_deviceid = null;
	private String f_deviceticket = null;
	private String f_pnstoken = null;

	public PNSRegRequest() {
	}

	/**
	 * Stores the arguments as given. Any of them may be null, and a null field is left out of the
	 * XML when written.
	 */
	public PNSRegRequest(final String a_cusid, final String a_deviceid, final String a_deviceticket,
	      final String a_pnstoken) {
		this.f_cusid = a_cusid;
		this.f_deviceid = a_deviceid;
		this.f_deviceticket = a_deviceticket;
		this.f_pnstoken = a_pnstoken;
	}

	/**
	 * Copies each field reference from that. Strings are immutable, so later setter calls on
	 * either object do not affect the other. A null argument throws NullPointerException.
	 */
	public PNSRegRequest(final PNSRegRequest that) {
		this.f_cusid = that.f_cusid;
		this.f_deviceid = that.f_deviceid;
		this.f_deviceticket = that.f_deviceticket;
		this.f_pnstoken = that.f_pnstoken;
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

	public String getPnstoken() {
		return this.f_pnstoken;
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

	public void setPnstoken(final String a_pnstoken) {
		this.f_pnstoken = a_pnstoken;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("PNSRegRequest=>");
		sb.append(" cusid:").append(this.f_cusid);
		sb.append(" deviceid:").append(this.f_deviceid);
		sb.append(" deviceticket:").append(this.f_deviceticket);
		sb.append(" pnstoken:").append(this.f_pnstoken);
		return sb.toString();
	}
}
