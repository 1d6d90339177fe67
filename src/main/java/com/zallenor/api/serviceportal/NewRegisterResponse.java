/*
 * Mutable holder for the reply to a new-registration request: a status integer and two optional
 * URI strings. The no-argument constructor leaves status 0 and both URIs null. The copy
 * constructor copies all three fields one by one.
 */
package com.zallenor.api.serviceportal;

public class NewRegisterResponse {
	private int f_status = 0;
	private String f_registrationuri = null;
	private String f_rejectionuri = null;

	public NewRegisterResponse() {
	}

	public NewRegisterResponse(int a_status, String a_registrationuri, String a_rejectionuri) {
		this.f_status = a_status;
		this.f_registrationuri = a_registrationuri;
		this.f_rejectionuri = a_rejectionuri;
	}

	public NewRegisterResponse(NewRegisterResponse that) {
		this.f_status = that.f_status;
		this.f_registrationuri = that.f_registrationuri;
		this.f_rejectionuri = that.f_rejectionuri;
	}

	public int getStatus() {
		return this.f_status;
	}

	public String getRegistrationuri() {
		return this.f_registrationuri;
	}

	public String getRejectionuri() {
		return this.f_rejectionuri;
	}

	public void setStatus(int a_status) {
		this.f_status = a_status;
	}

	public void setRegistrationuri(String a_registrationuri) {
		this.f_registrationuri = a_registrationuri;
	}

	public void setRejectionuri(String a_rejectionuri) {
		this.f_rejectionuri = a_rejectionuri;
	}

	@Override
	public String toString() {
		// Nulls are printed as the text "null". For example, a default instance prints
		// "NewRegisterResponse=> status:0 registrationuri:null rejectionuri:null".
		StringBuilder sb = new StringBuilder("NewRegisterResponse=>");
		sb.append(" status:").append(this.f_status);
		sb.append(" registrationuri:").append(this.f_registrationuri);
		sb.append(" rejectionuri:").append(this.f_rejectionuri);
		return sb.toString();
	}
}
