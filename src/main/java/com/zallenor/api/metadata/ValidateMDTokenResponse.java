/*
 * Holds the integer status of a token validation reply; it is 0 unless set, and the copy
 * constructor copies that one field. For status 3, toString gives "ValidateMDTokenResponse=>
 * status:3".
 */
package com.zallenor.api.metadata;

public class ValidateMDTokenResponse {

	private int	f_status = 0;
	
	public ValidateMDTokenResponse() {
	}
	
	public ValidateMDTokenResponse(int a_status) {
		f_status = a_status;
	}
	
	public ValidateMDTokenResponse(ValidateMDTokenResponse that) {
		this.f_status = that.f_status;
	}
	
	public int getStatus() {
		return f_status;
	}

	public void setStatus(int a_status) {
		f_status = a_status;
	}
	
	public String toString() {
		StringBuilder sb;
		
		sb = new StringBuilder("ValidateMDTokenResponse=>");
		sb.append(" status:").append(this.f_status);
		
		return sb.toString();
	}
	
}
