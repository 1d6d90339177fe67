/*
 * Holds the three string fields of a keep-alive call in a mutable value object, which
 * KeepAliveRequestStaxUtil writes into and reads back from a keepalive XML element. Any field may
 * be null, and the writers treat a null field as absent.
 */
package com.brireria.client.asus_aae;

/**
 *
 * [Declaration Code]
 * See @com.brireria.client.asus_aae.KeepAliveRequestStaxUtil.
 *
 */
public class KeepAliveRequest {
	///////////////////////
	// Request parameters
	//

	private String f_cusid = null;
	private String f_deviceid = null;
	private String f_deviceticket = null;

	///////////////////////////
	// Constructor and Getter/Setter
	//

	public KeepAliveRequest(String a_cusid, String a_deviceid, String a_deviceticket) {
		f_cusid = a_cusid;
		f_deviceid = a_deviceid;
		f_deviceticket = a_deviceticket;
	}

	/**
	 * Copies field by field, so a null argument throws NullPointerException.
	 */
	public KeepAliveRequest(KeepAliveRequest that) {
		f_cusid = that.f_cusid;
		f_deviceid = that.f_deviceid;
		f_deviceticket = that.f_deviceticket;
	}

	/**
	 * Create a default object.
	 */
	public KeepAliveRequest() {
	}

	///////////////////////////
	// Getter
	//

	public String getCusid() {
		return f_cusid;
	}

	public String getDeviceid() {
		return f_deviceid;
	}

	public String getDeviceticket() {
		return f_deviceticket;
	}

	///////////////////////////
	// Setter
	//

	public void setCusid(String a_cusid) {
		f_cusid = a_cusid;
	}

	public void setDeviceid(String a_deviceid) {
		f_deviceid = a_deviceid;
	}

	public void setDeviceticket(String a_deviceticket) {
		f_deviceticket = a_deviceticket;
	}

	///////////////////////////
	// Other
	//

	public String toString() {
		// StringBuilder appends a null reference as the text null, so a default object prints as
		// KeepAliveRequest=> cusid:null deviceid:null deviceticket:null.
		final StringBuilder sb = new StringBuilder();
		sb.append("KeepAliveRequest=>");
		sb.append(" cusid:").append(f_cusid);
		sb.append(" deviceid:").append(f_deviceid);
		sb.append(" deviceticket:").append(f_deviceticket);
		return sb.toString();
	}
}
