/*
 * Mutable result of a folder update-attribute call: an integer status, a scrip and a message.
 * updateToken writes the returned scrip into a Token. A request then built with
 * UpdateFolderAttributeRequest.loadToken from that Token carries this scrip.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

public class UpdateFolderAttributeResponse {

	private int f_status = 0;
	private String f_scrip = null;
	private String f_message = null;

	public UpdateFolderAttributeResponse() {
	}

	public UpdateFolderAttributeResponse(
	int a_status, 
	String a_scrip, 
	String a_message) {
		f_status=a_status;
		f_scrip=a_scrip;
		f_message=a_message;
	}

	public UpdateFolderAttributeResponse(UpdateFolderAttributeResponse that) {
		f_status=that.f_status;
		f_scrip=that.f_scrip;
		f_message=that.f_message;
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


	public void setStatus(int a_status) {
		f_status=a_status;
	}

	public void setScrip(String a_scrip) {
		f_scrip=a_scrip;
	}

	public void setMessage(String a_message) {
		f_message=a_message;
	}

	/**
	 * Overwrites the token's scrip even when this response's scrip is null. sgtoken must not be
	 * null.
	 */
	public void updateToken(Token sgtoken) {
		sgtoken.setScrip(getScrip());
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("UpdateFolderAttributeResponse=>");
		sb.append(" status:").append(f_status);
		sb.append(" scrip:").append(f_scrip);
		sb.append(" message:").append(f_message);
		return sb.toString();
	}
}
