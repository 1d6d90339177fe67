/*
 * Mutable holder for one integer status, defaulting to 0, with a copy constructor and a toString
 * such as "ActivateCredentialResponse=> status:0".
 */
package com.zallenor.api.servicegateway;

public class ActivateCredentialResponse {

	private int f_status = 0;

	public ActivateCredentialResponse() { }

	public ActivateCredentialResponse(int a_status) {
		f_status = a_status;
	}

	public ActivateCredentialResponse(ActivateCredentialResponse that) {
		f_status = that.f_status;
	}

	public int getStatus() { return f_status; }

	public void setStatus(int a_status) { f_status = a_status; }

	public String toString() {
		StringBuilder sb = new StringBuilder("ActivateCredentialResponse=>");
		sb.append(" status:").append(f_status);
		return sb.toString();
	}
}
