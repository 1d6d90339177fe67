/*
 * Holds the queue name and message content of a job submission. Both start null, and the copy
 * constructor copies the two references into a new object.
 */
package com.zallenor.server.api.jobrelay;

public class SubmitJobRequest {
	private String f_queue = null;
	private String f_messagecontent = null;

	public SubmitJobRequest() { }
	public SubmitJobRequest(String a_queue, String a_messagecontent) {
		f_queue = a_queue;
		f_messagecontent = a_messagecontent;
	}
	public SubmitJobRequest(SubmitJobRequest that) {
		f_queue = that.f_queue;
		f_messagecontent = that.f_messagecontent;
	}

	public String getQueue() {
		return f_queue;
	}

	public String getMessagecontent() {
		return f_messagecontent;
	}

	public void setQueue(String a_queue) {
		f_queue = a_queue;
	}

	public void setMessagecontent(String a_messagecontent) {
		f_messagecontent = a_messagecontent;
	}

	/**
	 * Null fields print as the word null, as in SubmitJobRequest=> queue:null
	 * messagecontent:hello.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder("SubmitJobRequest=>");
		sb.append(" queue:").append(f_queue);
			sb.append(" messagecontent:").append(f_messagecontent);
		return sb.toString();
	}
}
