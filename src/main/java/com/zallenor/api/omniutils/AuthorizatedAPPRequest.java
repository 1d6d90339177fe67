/*
 * Request body for the authorized-app exchange: a list of SIDInfo entries plus a time string, both
 * null by default.
 */
package com.zallenor.api.omniutils;

import java.util.ArrayList;

public class AuthorizatedAPPRequest {
	// constructor section
	public AuthorizatedAPPRequest() {
	}

	public AuthorizatedAPPRequest(ArrayList<SIDInfo> a_sidinfo, String a_time) {
		f_sidinfo = a_sidinfo;
		f_time = a_time;
	}

	/**
	 * Shares the same list instance with the source, so changes to the list through either object
	 * show in both.
	 */
	public AuthorizatedAPPRequest(AuthorizatedAPPRequest that) {
		f_sidinfo = that.f_sidinfo;
		f_time = that.f_time;
	}

	// getter section
	public ArrayList<SIDInfo> getSidinfo() {
		return f_sidinfo;
	}

	public String getTime() {
		return f_time;
	}

	// setter section
	public void setSidinfo(ArrayList<SIDInfo> a_sidinfo) {
		f_sidinfo = a_sidinfo;
	}

	public void setTime(String a_time) {
		f_time = a_time;
	}

	// toString section
	public String toString() {
		StringBuilder sb = new StringBuilder("AuthorizatedAPPRequest=>");
		sb.append(" sidinfo:").append(f_sidinfo);
		sb.append(" time:").append(f_time);
		return sb.toString();
	}

	// data declare section
	private ArrayList<SIDInfo> f_sidinfo = null;
	private String f_time = null;
}
