/*
 * Holds a single int status, 0 by default, with a copy constructor and a toString that prints it
 * as DeactivationResponse=> status:<n>.
 */
package com.zallenor.api.serviceportal;

public class DeactivationResponse {

	private int f_status = 0;
	
	public  DeactivationResponse() {
	}

	public  DeactivationResponse(int a_status) {
		f_status = a_status;
	}

	public  DeactivationResponse(DeactivationResponse that) {
		f_status = that.f_status;
	}


	public int getStatus() {
		return f_status;
	}

	public void setStatus(int a_status) {
		f_status = a_status;
	}
	

	public String toString() {
	    StringBuilder sb = new StringBuilder("DeactivationResponse=>");
		sb.append(" status:").append(f_status);
		return sb.toString();
	}

}
