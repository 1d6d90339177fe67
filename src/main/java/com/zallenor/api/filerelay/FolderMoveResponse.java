/*
 * Carries the result of a folder move: a status code, a scrip, a message and a log message.
 * updateToken copies the scrip back into a Token, from which FolderMoveRequest.loadToken can take
 * it for a later request.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

public class FolderMoveResponse {
	private int f_status = 0;
	private String f_scrip = null;
	private String f_message = null;
	private String f_logmessage = null;

	public FolderMoveResponse() {
	}

	public FolderMoveResponse(int a_status, String a_scrip, String a_message, String a_logmessage) {
		f_status = a_status;
		f_scrip = a_scrip;
		f_message = a_message;
		f_logmessage = a_logmessage;
	}

	public FolderMoveResponse(FolderMoveResponse that) {
		this.f_status = that.f_status;
		this.f_scrip = that.f_scrip;
		this.f_message = that.f_message;
		this.f_logmessage = that.f_logmessage;
	}

	public int getStatus() {
		return f_status;
	}

	public String getScrip() {
		return f_scrip;
	}

	public String getMessage() {
		return f_message;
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

	public void setMessage(String a_message) {
		f_message = a_message;
	}

	public void setLogmessage(String a_logmessage) {
		f_logmessage = a_logmessage;
	}

	/**
	 * Sets the token's scrip even when this response's scrip is null, replacing whatever the token
	 * held.
	 */
	public void updateToken(Token sgtoken) {
		sgtoken.setScrip(getScrip());
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("FolderMoveResponse=>");
		sb.append(" status:").append(f_status);
		sb.append(" scrip:").append(f_scrip);
		sb.append(" message:").append(f_message);
		sb.append(" logmessage:").append(f_logmessage);
		return sb.toString();
	}
}
