/*
 * Mutable result of a job-cancel call carrying two integer codes, status and jobstatus. Both
 * default to 0, and the class has a copy constructor and a toString for logging.
 */
package com.zallenor.server.api.jobrelay;

public class CancelJobResponse {

	private int f_status = 0;
	private int f_jobstatus = 0;

	public CancelJobResponse() {
		super();
	}

	public CancelJobResponse(int a_status, int a_jobstatus) {
		f_status = a_status;
		f_jobstatus = a_jobstatus;
	}

	/**
	 * Plain field copy; both values are primitives, so the copy shares nothing with the source.
	 */
	public CancelJobResponse(CancelJobResponse that) {
		f_status = that.f_status;
		f_jobstatus = that.f_jobstatus;
	}

	public int getStatus() {
		return f_status;
	}

	public int getJobstatus() {
		return f_jobstatus;
	}

	public void setStatus(int a_status) {
		f_status = a_status;
	}

	public void setJobstatus(int a_jobstatus) {
		f_jobstatus = a_jobstatus;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("CancelJobResponse=>");
		sb.append(" status:").append(f_status);
		sb.append(" jobstatus:").append(f_jobstatus);
		return sb.toString();
	}

}
