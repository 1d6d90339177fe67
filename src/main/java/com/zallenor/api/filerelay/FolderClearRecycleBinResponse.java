/*
 * Holds the reply to a clear recycle bin request: a numeric status and a scrip that updateToken
 * copies into the service gateway Token for later calls.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

public class FolderClearRecycleBinResponse {
	/**
	 * Stays 0 until set, and the writers always emit it.
	 */
	private int f_status = 0;
	private String f_scrip = null;

	public FolderClearRecycleBinResponse() {
	}

	public FolderClearRecycleBinResponse(int a_status,
			String a_scrip) {
		f_status = a_status;
		f_scrip = a_scrip;
	}

	public FolderClearRecycleBinResponse(
			FolderClearRecycleBinResponse that) {
		this.f_status = that.f_status;
		this.f_scrip = that.f_scrip;
	}

	public int getStatus() {
		return f_status;
	}

	public String getScrip() {
		return f_scrip;
	}

	public void setStatus(int a_status) {
		f_status = a_status;
	}

	public void setScrip(String a_scrip) {
		f_scrip = a_scrip;
	}

	// convenience method for servicegateway.

	public void updateToken(Token sgtoken) {
		// Passes the received scrip to the token, and that scrip is null if none arrived.
		sgtoken.setScrip(getScrip());
	}

	// =====toString()=====//
	public String toString() {
		StringBuilder sb = new StringBuilder(
				"FolderClearRecycleBinResponse=>");
		sb.append(" status:").append(f_status);
		sb.append(" scrip:").append(f_scrip);
		return sb.toString();
	}

}
