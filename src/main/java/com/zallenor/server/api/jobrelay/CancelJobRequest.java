/*
 * Mutable holder for a job-cancel request made of a queue name and a job identifier, with a copy
 * constructor and a readable toString. Both fields start null and stay null unless they are set.
 */
package com.zallenor.server.api.jobrelay;

public class CancelJobRequest {

	private String f_queue = null;
	private String f_jobuuid = null;

	public CancelJobRequest() {
		super();
	}

	public CancelJobRequest(String a_queue, String a_jobuuid) {
		f_queue = a_queue;
		f_jobuuid = a_jobuuid;
	}

	/**
	 * Copies both references; strings are immutable, so later setters on either object do not
	 * affect the other.
	 */
	public CancelJobRequest(CancelJobRequest that) {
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
		StringBuilder sb = new StringBuilder("CancelJobRequest=>");
		sb.append(" queue:").append(f_queue);
		sb.append(" jobuuid:").append(f_jobuuid);
		return sb.toString();
	}

}
