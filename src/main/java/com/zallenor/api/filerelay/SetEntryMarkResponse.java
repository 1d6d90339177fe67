/*
 * A mutable response bean for a set-entry-mark call, holding a status code, a scrip and a log
 * message. updateToken pushes the returned scrip back into the caller's gateway Token, so a later
 * request built with loadToken carries it forward.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

public class SetEntryMarkResponse {

	/**
	 * Defaults to 0, which is also what the XML reader uses when no status element is present.
	 */
	private int f_status = 0;
	private String f_scrip = null;
	private String f_logmessage = null;
	
	public SetEntryMarkResponse() {
	}
	
	public SetEntryMarkResponse(int a_status, String a_scrip, String a_logmessage) {
		f_status = a_status;
		f_scrip = a_scrip;
		f_logmessage = a_logmessage;
	}

	public SetEntryMarkResponse(SetEntryMarkResponse that) {
		f_status = that.f_status;
		f_scrip = that.f_scrip;
		f_logmessage = that.f_logmessage;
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
		f_status = a_status;
	}
	public void setScrip(String a_scrip) {
		f_scrip = a_scrip;
	}
	public void setLogmessage(String a_logmessage) {
		f_logmessage = a_logmessage;
	}

	/**
	 * Only the scrip is written back to the token. It is passed on even when it is null, for
	 * example when the response XML had no scrip element.
	 */
	public void updateToken(Token sgtoken) {
		sgtoken.setScrip(getScrip());
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("SetEntryMarkResponse=>");
		sb.append(" status:").append(f_status);
		sb.append(" scrip:").append(f_scrip);
		sb.append(" logmessage:").append(f_logmessage);
		return sb.toString();
	}
	
}
