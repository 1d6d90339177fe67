/*
 * Holds a single int status for the temp OTP reply, which defaults to 0 under the no-argument
 * constructor, plus a copy constructor and a toString.
 */
package com.zallenor.api.servicegateway;

public class SetTempOTPResponse {

	private int f_status = 0;

	public SetTempOTPResponse() {
	}

	public SetTempOTPResponse(int a_status) {
		f_status = a_status;
	}

	public SetTempOTPResponse(SetTempOTPResponse that) {
		f_status = that.f_status;
	}

	public int getStatus() {
		return f_status;
	}

	public void setStatus(int a_status) {
		f_status = a_status;
	}

	public String toString() {
		StringBuilder sb = new StringBuilder("SetTempOTPResponse=>");
		sb.append(" status:").append(f_status);
		return sb.toString();
	}
}
