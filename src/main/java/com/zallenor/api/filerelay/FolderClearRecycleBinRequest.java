/*
 * Carries a request to clear the recycle bin: the caller's token, scrip and user id, plus a list
 * of folder ids. loadToken fills the first three from a service gateway Token before the request
 * is serialized by its StaxUtil.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

import java.util.ArrayList;

public class FolderClearRecycleBinRequest {
	private String f_token = null;
	/**
	 * Defaults to system.new, and the StAX reader uses the same default when no scrip element is
	 * present.
	 */
	private String f_scrip = "system.new";
	private String f_userid = null;
	/**
	 * Null by default; when it stays null or empty, the writers emit no folderid elements.
	 */
	private ArrayList<String> f_folderid = null;

	public FolderClearRecycleBinRequest() {
	}

	public FolderClearRecycleBinRequest(String a_token,
			String a_scrip, String a_userid,
			ArrayList<String> a_folderid) {
		f_token = a_token;
		f_scrip = a_scrip;
		f_userid = a_userid;
		f_folderid = a_folderid;
	}

	/**
	 * Shallow copy, so the folder id list is shared with the source object.
	 */
	public FolderClearRecycleBinRequest(FolderClearRecycleBinRequest that) {
		this.f_token = that.f_token;
		this.f_scrip = that.f_scrip;
		this.f_userid = that.f_userid;
		this.f_folderid = that.f_folderid;
	}

	public String getToken() {
		return f_token;
	}

	public String getScrip() {
		return f_scrip;
	}

	public String getUserid() {
		return f_userid;
	}

	public ArrayList<String> getFolderid() {
		return f_folderid;
	}

	public void setToken(String a_token) {
		f_token = a_token;
	}

	public void setScrip(String a_scrip) {
		f_scrip = a_scrip;
	}

	public void setUserid(String a_userid) {
		f_userid = a_userid;
	}

	public void setFolderid(ArrayList<String> a_folderid) {
		f_folderid = a_folderid;
	}

	// convenience method for servicegateway.

	public void loadToken(Token sgtoken) {
		// Overwrites token, scrip and user id together, replacing the system.new default with
		// whatever the gateway token returns.
		setToken(sgtoken.getToken());
		setScrip(sgtoken.getScrip());
		setUserid(sgtoken.getUser());
	}

	// =====toString()=====//
	public String toString() {
		StringBuilder sb = new StringBuilder("FolderClearRecycleBinRequest=>");
		sb.append(" token:").append(f_token);
		sb.append(" scrip:").append(f_scrip);
		sb.append(" userid:").append(f_userid);
		sb.append(" folderid:").append(f_folderid);
		return sb.toString();
	}

}
