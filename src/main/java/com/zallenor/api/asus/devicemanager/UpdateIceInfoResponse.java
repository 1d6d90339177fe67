/*
 * Plain data holder for the updateiceinfo reply: an int status defaulting to 0 and two strings,
 * deviceticketexpiretime and time, defaulting to null. The copy constructor copies all three
 * fields, and the setters allow filling them one by one.
 */
package com.zallenor.api.asus.devicemanager;

public class UpdateIceInfoResponse {

	// Attributes
	private int f_status;
	private String f_deviceticketexpiretime;
	private String f_time;

	// Methods
	public UpdateIceInfoResponse() {
		f_status = 0;
		f_deviceticketexpiretime = null;
		f_time = null;
	}

	/**
	 * Argument order is status, deviceticketexpiretime, time. Both string arguments share a type,
	 * so swapping them compiles without complaint.
	 */
	public UpdateIceInfoResponse(int a_status, String a_deviceticketexpiretime, String a_time) {
		f_status = a_status;
		f_deviceticketexpiretime = a_deviceticketexpiretime;
		f_time = a_time;
	}
	
	public UpdateIceInfoResponse(UpdateIceInfoResponse that) {
		f_status = that.f_status;
		f_deviceticketexpiretime = that.f_deviceticketexpiretime;
		f_time = that.f_time;
	}
	
	// Getter
	public int getStatus() {
		return f_status;
	}

	public String getDeviceticketexpiretime() {
		return f_deviceticketexpiretime;
	}

	public String getTime() {
		return f_time;
	}

	// Setter
	public void setStatus(int a_status) {
		f_status = a_status;
	}

	public void setDeviceticketexpiretime(String a_deviceticketexpiretime) {
		f_deviceticketexpiretime = a_deviceticketexpiretime;
	}

	public void setTime(String a_time) {
		f_time = a_time;
	}

	@Override
	public String toString() {
		// Default values print as "UpdateIceInfoResponse=> status:0 deviceticketexpiretime:null
		// time:null".
		StringBuilder sb = new StringBuilder("UpdateIceInfoResponse=>");

		sb.append(" status:").append(f_status);
		sb.append(" deviceticketexpiretime:").append(f_deviceticketexpiretime);
		sb.append(" time:").append(f_time);

		return sb.toString();
	}

}
