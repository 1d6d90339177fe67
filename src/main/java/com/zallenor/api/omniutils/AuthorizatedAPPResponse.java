/*
 * Response body for the authorized-app exchange: an integer status, 0 by default, and a list of
 * SIDInfo entries, null by default.
 */
package com.zallenor.api.omniutils;

import java.util.ArrayList;

public class AuthorizatedAPPResponse {
	// constructor section
	public AuthorizatedAPPResponse() {
	}

	public AuthorizatedAPPResponse(int a_status, ArrayList<SIDInfo> a_sidinfo) {
		f_status = a_status;
		f_sidinfo = a_sidinfo;
	}

	/**
	 * Copies the status value but shares the same list instance with the source.
	 */
	public AuthorizatedAPPResponse(AuthorizatedAPPResponse that) {
		f_status = that.f_status;
		f_sidinfo = that.f_sidinfo;
	}

	// getter section
	public int getStatus() {
		return f_status;
	}

	public ArrayList<SIDInfo> getSidinfo() {
		return f_sidinfo;
	}

	// setter section
	public void setStatus(int a_status) {
		f_status = a_status;
	}

	public void setSidinfo(ArrayList<SIDInfo> a_sidinfo) {
		f_sidinfo = a_sidinfo;
	}

	// toString section
	public String toString() {
		StringBuilder sb = new StringBuilder("AuthorizatedAPPResponse=>");
		sb.append(" status:").append(f_status);
		sb.append(" sidinfo:").append(f_sidinfo);
		return sb.toString();
	}

	// data declare section
	private int f_status = 0;
	private ArrayList<SIDInfo> f_sidinfo = null;
}
