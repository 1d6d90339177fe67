/*
 * Mutable result of a job-status query. It holds two integer codes, status and jobstatus, both
 * defaulting to 0, plus a completion time kept as an unparsed string that defaults to null. It
 * offers a copy constructor and a toString that prints all three fields, with a null time shown as
 * the word null.
 */
package com.zallenor.server.api.jobrelay;

public class JobStatusResponse {

	private int f_status = 0;
	private int f_jobstatus = 0;
	private String f_completetime = null;

	public JobStatusResponse() {
		super();
	}

	public JobStatusResponse(int a_status, int a_jobstatus, String a_completetime) {
		f_status = a_status;
		f_jobstatus = a_jobstatus;
		f_completetime = a_completetime;
	}

	/**
	 * Copies all three fields; the time string is shared, and strings are immutable.
	 */
	public JobStatusResponse(JobStatusResponse that) {
		f_status = that.f_status;
		f_jobstatus = that.f_jobstatus;
		f_completetime = that.f_completetime;
	}

	public int getStatus() {
		return f_status;
	}

	public int getJobstatus() {
		return f_jobstatus;
	}

	public String getCompletetime() {
		return f_completetime;
	}

	public void setStatus(int a_status) {
		f_status = a_status;
	}

	public void setJobstatus(int a_jobstatus) {
		f_jobstatus = a_jobstatus;
	}

	public void setCompletetime(String a_completetime) {
		f_completetime = a_completetime;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("JobStatusResponse=>");
		sb.append(" status:").append(f_status);
		sb.append(" jobstatus:").append(f_jobstatus);
		sb.append(" completetime:").append(f_completetime);
		return sb.toString();
	}

}
