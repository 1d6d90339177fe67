/*
 * Holds the three values of a registration reply: a numeric status that defaults to 0, an error
 * description and a time string, with a copy constructor and a toString that prints all three,
 * showing null for unset strings.
 */
package com.zallenor.api.asus.devicemanager;

public class RegistrationResponse {
	
	private int f_status = 0;
	private String f_errdesc = null;
	private String f_time = null;

	public RegistrationResponse() {}
	public RegistrationResponse(int a_status, String a_errdesc, String a_time) {
		f_status = a_status;
		f_errdesc = a_errdesc;
		f_time = a_time;
	}
	/**
	 * Copies the field values one by one; the strings end up shared with the source, which is
	 * harmless because strings cannot change.
	 */
	public RegistrationResponse(RegistrationResponse that) {
		f_status = that.f_status;
		f_errdesc = that.f_errdesc;
		f_time = that.f_time;
	}

	/*
	 * Getter
	 */
	public int getStatus() {
		return f_status;
	}
	public String getErrdesc() {
		return f_errdesc;
	}
	public String getTime() {
		return f_time;
	}


	/*
	 * Setter
	 */
	public void setStatus(int a_status) {
		f_status = a_status;
	}
	public void setErrdesc(String a_errdesc) {
		f_errdesc = a_errdesc;
	}
	public void setTime(String a_time) {
		f_time = a_time;
	}

	public String toString() {
		StringBuilder sb = new StringBuilder("RegistrationResponse=>");
		sb.append(" status:").append(f_status);
		sb.append(" errdesc:").append(f_errdesc);
		sb.append(" time:").append(f_time);
		return sb.toString();
	}
}
