/*
 * Holds the result of a fullpathtouch call: an integer status, a scrip string and a log message,
 * with a copy constructor and a toString that prints all three. updateToken pushes the returned
 * scrip into a service-gateway Token.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

public class FullpathtouchResponse {
	private int f_status = 0;
	private String f_scrip = null;
	private String f_logmessage = null;

	public FullpathtouchResponse() {
	}

	public FullpathtouchResponse(int a_status, String a_scrip,
			String a_logmessage) {
		this.f_status = a_status;
		this.f_scrip = a_scrip;
		this.f_logmessage = a_logmessage;
	}

	public FullpathtouchResponse(FullpathtouchResponse that) {
		this.f_status = that.f_status;
		this.f_scrip = that.f_scrip;
		this.f_logmessage = that.f_logmessage;
	}

	public int getStatus() {
		return f_status;
	}

	public String getScrip() {
		return f_scrip;
	}

	public String getLogmessage() {
		return f_logmessage;
	}

	public void setStatus(int a_status) {
		this.f_status = a_status;
	}

	public void setScrip(String a_scrip) {
		this.f_scrip = a_scrip;
	}

	public void setLogmessage(String a_logmessage) {
		this.f_logmessage = a_logmessage;
	}

	/**
	 * Copies this response's scrip into the token, passing null through when no scrip was
	 * received.
	 */
	public void updateToken(Token sgtoken) {
		sgtoken.setScrip(getScrip());
	}

	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("FullpathtouchResponse=>");
		sb.append(" status:").append(f_status);
		sb.append(" scrip:").append(f_scrip);
		sb.append(" logmessage:").append(f_logmessage);
		return sb.toString();
	}
}
