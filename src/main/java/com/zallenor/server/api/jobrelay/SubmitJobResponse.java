/*
 * Holds the result of a job submission: an integer status, 0 by default, and a job identifier
 * string, null by default. The copy constructor copies both values into a new object.
 */
package com.zallenor.server.api.jobrelay;

public class SubmitJobResponse {
	private int f_status = 0;
	private String f_jobuuid = null;

	public SubmitJobResponse() { }
	public SubmitJobResponse(int a_status, String a_jobuuid) {
		f_status = a_status;
		f_jobuuid = a_jobuuid;
	}
	public SubmitJobResponse(SubmitJobResponse that) {
		f_status = that.f_status;
		f_jobuuid = that.f_jobuuid;
	}

	public int getStatus() {
		return f_status;
	}

	public String getJobuuid() {
		return f_jobuuid;
	}

	public void setStatus(int a_status) {
		f_status = a_status;
	}

	public void setJobuuid(String a_jobuuid) {
		f_jobuuid = a_jobuuid;
	}

	/**
	 * Prints, for example, SubmitJobResponse=> status:0 jobuuid:null.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder("SubmitJobResponse=>");
		sb.append(" status:").append(f_status);
			sb.append(" jobuuid:").append(f_jobuuid);
		return sb.toString();
	}
}
