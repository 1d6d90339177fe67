/*
 * Mutable holder of the integer status of a reset-forgotten-password reply, 0 unless set;
 * ResetForgottenPasswordResponseStaxUtil reads and writes it as XML.
 */
package com.zallenor.api.serviceportal;

public class ResetForgottenPasswordResponse {
	private int f_status = 0;
	public ResetForgottenPasswordResponse() {}
	/**
	 * Accepts any int; no range is checked here.
	 */
	public ResetForgottenPasswordResponse(int a_status) { f_status = a_status; }
	public ResetForgottenPasswordResponse(ResetForgottenPasswordResponse that) { f_status = that.f_status; }

	public int getStatus() { return f_status; }
	public void setStatus(int a_status) { f_status = a_status; }
	public String toString() {
		StringBuilder sb = new StringBuilder("ResetForgottenPasswordResponse=>");
		sb.append(" status:").append(f_status);
		return sb.toString();
	}
}
