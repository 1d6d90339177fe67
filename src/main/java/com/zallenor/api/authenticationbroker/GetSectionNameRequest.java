/*
 * Holds the section id strings for a GetSectionNameRequest. The constructors and setter store the
 * given list itself, so a copy and its source share one list, and changes through either reference
 * show in both.
 */
package com.zallenor.api.authenticationbroker;

import java.util.ArrayList;

public class GetSectionNameRequest {
	private ArrayList<String> f_sectionid = null;

	public GetSectionNameRequest() {
	}

	public GetSectionNameRequest(ArrayList<String> a_sectionid) {
		f_sectionid = a_sectionid;
	}

	public GetSectionNameRequest(GetSectionNameRequest that) {
		f_sectionid = that.f_sectionid;
	}

	public ArrayList<String> getSectionid() {
		return f_sectionid;
	}

	public void setSectionid(ArrayList<String> a_sectionid) {
		f_sectionid = a_sectionid;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("GetSectionNameRequest=>");
		sb.append(" sectionid:").append(f_sectionid);
		return sb.toString();
	}

}
