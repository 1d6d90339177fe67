/*
 * Holds the outcome of a folders restore: an integer status that defaults to 0, and a parent
 * number that is null when absent. The copy constructor copies both fields, and since parent is an
 * immutable Long the copy is independent.
 */
package com.zallenor.api.filerelay;

public class RestoreFoldersResponse {
	private int f_status = 0;
	private Long f_parent = null;
	
	public RestoreFoldersResponse() {
	}
	
	public RestoreFoldersResponse(int a_status, Long a_parent) {
		f_status = a_status;
		f_parent = a_parent;
	}
	
	public RestoreFoldersResponse(RestoreFoldersResponse that) {
		f_status = that.f_status;
		f_parent = that.f_parent;
	}

	public int getStatus() {
		return f_status;
	}
	public Long getParent() {
		return f_parent;
	}

	public void setStatus(int a_status) {
		f_status = a_status;
	}
	public void setParent(Long a_parent) {
		f_parent = a_parent;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("RestoreFoldersResponse=>");
		sb.append(" status:").append(f_status);
		sb.append(" parent:").append(f_parent);
		return sb.toString();
	}

}
