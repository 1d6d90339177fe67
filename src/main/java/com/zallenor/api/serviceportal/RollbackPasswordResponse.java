/*
 * Mutable holder of the integer status of a rollback-password reply, defaulting to 0;
 * RollbackPasswordResponseStaxUtil turns it into XML and back.
 */
package com.zallenor.api.serviceportal;

public class RollbackPasswordResponse {
	private int f_status = 0;
	public RollbackPasswordResponse() {}
	public RollbackPasswordResponse(int a_status) { f_status = a_status; }
	public RollbackPasswordResponse(RollbackPasswordResponse that) { f_status = that.f_status; }

	public int getStatus() { return f_status; }
	public void setStatus(int a_status) { f_status = a_status; }
	/**
	 * Gives e.g. RollbackPasswordResponse=> status:0 for a new instance.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder("RollbackPasswordResponse=>");
		sb.append(" status:").append(f_status);
		return sb.toString();
	}
}
