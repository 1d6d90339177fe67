/*
 * A mutable holder for two strings, entry and sessionid, which the helper classes read from and
 * write to an islocked XML element; both stay null until set.
 */
package com.zallenor.api.metadata;

public class IsLockedRequest {

	private String f_entry = null;
	private String f_sessionid = null;

	public IsLockedRequest() {
	}

	public IsLockedRequest(String a_entry, String a_sessionid) {
		f_entry = a_entry;
		f_sessionid = a_sessionid;
	}

	/**
	 * Copies both references; since strings are immutable, the copy shares no state that can
	 * change.
	 */
	public IsLockedRequest(IsLockedRequest that) {
		f_entry = that.f_entry;
		f_sessionid = that.f_sessionid;
	}

	public String getEntry() {
		return f_entry;
	}

	public String getSessionid() {
		return f_sessionid;
	}

	public void setEntry(String a_entry) {
		f_entry = a_entry;
	}

	public void setSessionid(String a_sessionid) {
		f_sessionid = a_sessionid;
	}

	public String toString() {
		StringBuilder sb = new StringBuilder("IsLockedRequest=>");
		sb.append(" entry:").append(f_entry);
		sb.append(" sessionid:").append(f_sessionid);
		return sb.toString();
	}
}
