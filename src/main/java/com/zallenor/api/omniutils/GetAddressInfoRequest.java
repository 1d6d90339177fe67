/*
 * Request body for an address lookup, holding a list of IP strings. The list is null by default,
 * and the copy constructor shares the same list instance.
 */
package com.zallenor.api.omniutils;

import java.util.ArrayList;

public class GetAddressInfoRequest {
	// constructor section
	public GetAddressInfoRequest() {
	}

	public GetAddressInfoRequest(ArrayList<String> a_ip) {
		f_ip = a_ip;
	}

	public GetAddressInfoRequest(GetAddressInfoRequest that) {
		f_ip = that.f_ip;
	}

	// getter section
	public ArrayList<String> getIp() {
		return f_ip;
	}

	// setter section
	public void setIp(ArrayList<String> a_ip) {
		f_ip = a_ip;
	}

	// toString section
	public String toString() {
		StringBuilder sb = new StringBuilder("GetAddressInfoRequest=>");
		sb.append(" ip:").append(f_ip);
		return sb.toString();
	}

	// data declare section
	private ArrayList<String> f_ip = null;
}
