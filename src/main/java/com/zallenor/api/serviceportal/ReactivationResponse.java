/*
 * Holds the single integer status of a reactivation reply, zero by default, with a copy
 * constructor and accessors. Its toString gives ReactivationResponse=> status:0 for a new object.
 */
package com.zallenor.api.serviceportal;

public class ReactivationResponse {
	private int f_status = 0;
	
	public ReactivationResponse() {
		
	}
	
	public ReactivationResponse(int a_status) {
		this.f_status = a_status;
	}
	
	public ReactivationResponse(ReactivationResponse that) {
		this.f_status = that.f_status;
	}
	
	public int getStatus() {
		return f_status;
	}

	public void setStatus(int a_status) {
		this.f_status = a_status;
	}

	public String toString() {
		StringBuilder sb = new StringBuilder("ReactivationResponse=>");
		sb.append(" status:").append(f_status);
		return sb.toString();
	}
}
