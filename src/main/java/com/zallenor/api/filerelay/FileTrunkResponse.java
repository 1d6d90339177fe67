/*
 * Mutable holder for a reply to one file trunk, carrying a numeric status, a scrip, a file id and
 * a message; status defaults to 0 and the strings default to null.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

public class FileTrunkResponse {
	private int f_status = 0;
	private String f_scrip = null;
	private String f_fileid = null;
	private String f_message = null;

	public FileTrunkResponse() {}

	public FileTrunkResponse(int a_status, String a_scrip, String a_fileid, String a_message) {
		f_status = a_status;
		f_scrip = a_scrip;
		f_fileid = a_fileid;
		f_message = a_message;
	}

	/**
	 * Copies field references; the fields are all int or String, which cannot change, so the copy
	 * is fully independent of the source.
	 */
	public FileTrunkResponse(FileTrunkResponse that) {
		this.f_status = that.f_status;
		this.f_scrip = that.f_scrip;
		this.f_fileid = that.f_fileid;
		this.f_message = that.f_message;
	}

	public int getStatus() {
		return f_status;
	}

	public String getScrip() {
		return f_scrip;
	}

	public String getFileid() {
		return f_fileid;
	}

	public String getMessage() {
		return f_message;
	}

	public void setStatus(int a_status) {
		f_status = a_status;
	}

	public void setScrip(String a_scrip) {
		f_scrip = a_scrip;
	}

	public void setFileid(String a_fileid) {
		f_fileid = a_fileid;
	}

	public void setMessage(String a_message) {
		f_message = a_message;
	}
	
	/**
	 * Copies this response's scrip into the given token even when that scrip is null, which
	 * replaces whatever value the token held before.
	 */
	public void updateToken(Token sgtoken) {
		sgtoken.setScrip(getScrip());
	}

	/**
	 * Null fields print as the text "null", for example "FileTrunkResponse=> status:0 scrip:null
	 * fileid:null message:null".
	 */
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder("FileTrunkResponse=>");
		sb.append(" status").append(":").append(f_status);
		sb.append(" scrip").append(":").append(f_scrip);
		sb.append(" fileid").append(":").append(f_fileid);
		sb.append(" message").append(":").append(f_message);
		return sb.toString();
	}
}
