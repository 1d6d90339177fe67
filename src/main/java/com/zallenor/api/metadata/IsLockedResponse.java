/*
 * Holds two ints, status and locked, which the helper classes read from and write to an islocked
 * XML element; both default to 0, the same value the readers leave when an element is absent.
 */
package com.zallenor.api.metadata;

public class IsLockedResponse {

	private int f_status = 0;
	private int f_locked = 0;

	public IsLockedResponse() {
	}

	public IsLockedResponse(int a_status, int a_locked) {
		f_status = a_status;
		f_locked = a_locked;
	}

	/**
	 * Copies both primitive values, so the new object is fully independent of the source.
	 */
	public IsLockedResponse(IsLockedResponse that) {
		f_status = that.f_status;
		f_locked = that.f_locked;
	}

	public int getStatus() {
		return f_status;
	}

	public int getLocked() {
		return f_locked;
	}

	public void setStatus(int a_status) {
		f_status = a_status;
	}

	public void setLocked(int a_locked) {
		f_locked = a_locked;
	}

	public String toString() {
		StringBuilder sb = new StringBuilder("IsLockedResponse=>");
		sb.append(" status:").append(f_status);
		sb.append(" locked:").append(f_locked);
		return sb.toString();
	}
}
