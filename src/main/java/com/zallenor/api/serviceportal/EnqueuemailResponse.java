/*
 * Carries the integer status for an Enqueuemail request; it starts at 0, is set through the
 * constructor or setStatus, and toString prints it as status:n.
 */
package com.zallenor.api.serviceportal;

public class EnqueuemailResponse {
	private int f_status = 0;

	public EnqueuemailResponse() {
	}

	public EnqueuemailResponse(int a_status) {
		this.f_status = a_status;
	}

	public EnqueuemailResponse(EnqueuemailResponse that) {
		this.f_status = that.f_status;
	}

	public int getStatus() {
		return this.f_status;
	}

	public void setStatus(int a_status) {
		this.f_status = a_status;
	}

	@Override
	public String toString() { 
		StringBuilder sb = new StringBuilder("EnqueuemailResponse=>");
		sb.append(" status:").append(this.f_status);
		return sb.toString();
	}

}
