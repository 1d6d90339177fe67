/*
 * Mutable holder for an activation outcome: an integer status that defaults to 0 and a message
 * that defaults to null. It has a field-by-field copy constructor and a toString such as
 * "ActivationResponse=> status:0 message:null".
 */
package com.zallenor.api.servicegateway;

public class ActivationResponse {

	private int f_status = 0;
	private String f_message = null;

	public ActivationResponse() { }

	public ActivationResponse(int a_status, String a_message) {
		f_status = a_status;
		f_message = a_message;
	}

	public ActivationResponse(ActivationResponse that) {
		f_status = that.f_status;
		f_message = that.f_message;
	}

	public int getStatus() { return f_status; }

	public String getMessage() { return f_message; }

	public void setStatus(int a_status) { f_status = a_status; }

	public void setMessage(String a_message) { f_message = a_message; }

	public String toString() {
		StringBuilder sb = new StringBuilder("ActivationResponse=>");
		sb.append(" status:").append(f_status);
		sb.append(" message:").append(f_message);
		return sb.toString();
	}
}
