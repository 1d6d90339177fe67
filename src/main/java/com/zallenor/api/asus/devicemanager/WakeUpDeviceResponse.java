/*
 * Holds the result of a wakeup call: an int status, an error description and a time string, with
 * getters, setters, a field-by-field copy constructor and a toString that prints all three.
 */
package com.zallenor.api.asus.devicemanager;

public class WakeUpDeviceResponse {
	/**
	 * Stays 0 unless set, and WakeUpDeviceResponseStaxUtil.readFromXMLEvent also leaves it 0 when
	 * no status element arrives.
	 */
	private int f_status = 0;
	private String f_errordesc = null;
	private String f_time = null;

	public WakeUpDeviceResponse() {
	}

	public WakeUpDeviceResponse(int a_status, String a_errordesc, String a_time) {
		f_status = a_status;
		f_errordesc = a_errordesc;
		f_time = a_time;
	}

	public WakeUpDeviceResponse(WakeUpDeviceResponse that) {
		f_status = that.f_status;
		f_errordesc = that.f_errordesc;
		f_time = that.f_time;
	}

	public int getStatus() {
		return f_status;
	}

	public String getErrordesc() {
		return f_errordesc;
	}

	public String getTime() {
		return f_time;
	}

	public void setStatus(int a_status) {
		f_status = a_status;
	}

	public void setErrordesc(String a_errordesc) {
		f_errordesc = a_errordesc;
	}

	public void setTime(String a_time) {
		f_time = a_time;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("WakeUpDeviceResponse=>");
		sb.append(" status:").append(f_status);
		sb.append(" errordesc:").append(f_errordesc);
		sb.append(" time:").append(f_time);
		return sb.toString();
	}
}
