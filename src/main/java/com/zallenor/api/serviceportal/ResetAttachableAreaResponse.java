/*
 * Mutable holder of one integer status, 0 by default, which ResetAttachableAreaResponseStaxUtil
 * writes to XML and parses back from it.
 */
package com.zallenor.api.serviceportal;

public class ResetAttachableAreaResponse {
	private int f_status = 0;
	public ResetAttachableAreaResponse() {}
	public ResetAttachableAreaResponse(int a_status) { f_status = a_status; }
	public ResetAttachableAreaResponse(ResetAttachableAreaResponse that) { f_status = that.f_status; }

	public int getStatus() { return f_status; }
	public void setStatus(int a_status) { f_status = a_status; }
	/**
	 * Gives e.g. ResetAttachableAreaResponse=> status:3 for status 3.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder("ResetAttachableAreaResponse=>");
		sb.append(" status:").append(f_status);
		return sb.toString();
	}
}
