/*
 * Holds the reply to a clean-space progress query, a status code and a progress value, as a
 * mutable bean. Both default to zero, the copy constructor copies them, and toString gives, for
 * example, GetCleanSpaceProgressResponse=> status:0 progress:50.
 */
package com.zallenor.api.amos_processor;

public class GetCleanSpaceProgressResponse {
	private int f_status = 0;
	private int f_progress = 0;
	public GetCleanSpaceProgressResponse () {}
	public GetCleanSpaceProgressResponse (int a_status,int a_progress) {
		f_status = a_status;
		f_progress = a_progress;
	}
	public GetCleanSpaceProgressResponse (final GetCleanSpaceProgressResponse that) {
		f_status = that.f_status;
		f_progress = that.f_progress;
	}
	public int getStatus() {
		return this.f_status;
	}
	public int getProgress() {
		return this.f_progress;
	}
	public void setStatus(int a_status) {
		this.f_status = a_status;
	}
	public void setProgress(int a_progress) {
		this.f_progress = a_progress;
	}
	public String toString() {
		StringBuilder sb = new StringBuilder("GetCleanSpaceProgressResponse=>");
		sb.append(" status:").append(this.f_status);sb.append(" progress:").append(this.f_progress);
		return sb.toString();
	}
}
