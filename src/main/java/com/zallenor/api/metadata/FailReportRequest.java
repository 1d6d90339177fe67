/*
 * Holds a relay id and a list of location strings; both start null.
 */
package com.zallenor.api.metadata;

import java.util.ArrayList;

public class FailReportRequest {
	private String f_relayid = null;
	private ArrayList<String> f_location = null;

	public FailReportRequest() {
	}

	public FailReportRequest(String a_relayid, ArrayList<String> a_location) {
		f_relayid = a_relayid;
		f_location = a_location;
	}

	/**
	 * Shares the same ArrayList instance, so adding to or removing from the list through either
	 * object shows in both.
	 */
	public FailReportRequest(FailReportRequest that) {
		this.f_relayid = that.f_relayid;
		this.f_location = that.f_location;
	}

	public String getRelayid() {
		return f_relayid;
	}

	/**
	 * Returns the stored list itself, not a copy, so callers can change this object's contents
	 * through it.
	 */
	public ArrayList<String> getLocation() {
		return f_location;
	}

	public void setRelayid(String a_relayid) {
		f_relayid = a_relayid;
	}

	public void setLocation(ArrayList<String> a_location) {
		f_location = a_location;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("FailReportRequest=>");
		sb.append(" relayid:").append(f_relayid);
		// The list prints as ArrayList formats it, e.g. "[a, b]", or as "null" when unset.
		sb.append(" location:").append(f_location);
		return sb.toString();
	}

}
