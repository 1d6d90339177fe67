/*
 * Holds the int status of a merchandise application, which is 0 unless set by the constructor or
 * setter; the copy constructor and toString deal only with that one field.
 */
package com.zallenor.api.serviceportal;

public class ApplyMerchandiseResponse {
	private int f_status = 0;

	public ApplyMerchandiseResponse() {
	}

	public ApplyMerchandiseResponse(int a_status) {
		f_status = a_status;
	}

	/**
	 * copy constructor
	 */
	public ApplyMerchandiseResponse(ApplyMerchandiseResponse that) {
		this.f_status = that.f_status;
	}

	public int getStatus() {
		return this.f_status;
	}

	public void setStatus(int a_status) {
		f_status = a_status;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("ApplyMerchandiseResponse=>");
		sb.append(" status:").append(this.f_status);
		return sb.toString();
	}
}
