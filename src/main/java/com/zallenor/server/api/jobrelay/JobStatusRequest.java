/*
 * Mutable holder for a job-status query naming a queue and a job identifier. Both fields start
 * null, and the copy constructor and toString follow the same pattern as the cancel request.
 */
package com.zallenor.server.api.jobrelay;

public class JobStatusRequest {

	private String f_queue = null;
	private String f_jobuuid = null;

	public JobStatusRequest() {
		super();
	}

	public JobStatusRequest(String a_queue, String a_jobuuid) {
		f_queue = a_queue;
		f_jobuuid = a_jobuuid;
	}

	/**
	 * Copies both references; strings are immutable, so later setters on either object do not
	 * affect the other.
	 */
	public JobStatusRequest(JobStatusRequest that) {
		f_queue = that.f_queue;
		f_jobuuid = that.f_jobuuid;
	}

	public String getQueue() {
		return f_queue;
	}

	public String getJobuuid() {
		return f_jobuuid;
	}

	public void setQueue(String a_queue) {
		f_queue = a_queue;
	}

	public void setJobuuid(String a_jobuuid) {
		f_jobuuid = a_jobuuid;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("JobStatusRequest=>");
		sb.append(" queue:").append(f_queue);
		sb.append(" jobuuid:").append(f_jobuuid);
		return sb.toString();
	}

}
