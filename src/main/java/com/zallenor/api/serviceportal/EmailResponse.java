/*
 * Carries the single integer status for an email request, starting at 0; EmailResponseStaxUtil
 * reads and writes it as XML.
 */
package com.zallenor.api.serviceportal;

public class EmailResponse {
	private int f_status = 0;

	public EmailResponse() {
	}

	public EmailResponse(int a_status) {
		this.f_status = a_status;
	}

	public EmailResponse(EmailResponse that) {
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
		StringBuilder sb = new StringBuilder("EmailResponse=>");
		sb.append(" status:").append(this.f_status);
		return sb.toString();
	}

}
