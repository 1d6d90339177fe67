/*
 * Holds one token response as a mutable bean: a status code, user id, token, a relay list, several
 * text values, package and team details, and a time string. The StAX reader fills it through the
 * full constructor, and other code can use the setters instead. The writers and toString read it
 * back through the getters or fields, and the copy constructor duplicates it.
 */
package com.zallenor.api.servicegateway;

import java.util.ArrayList;

public class EarnTokenResponse {

	/**
	 * Defaults to 0, which is also the value the reader passes when the input has no status
	 * element.
	 */
	private int f_status = 0;
	private String f_userid = null;
	private String f_token = null;
	/**
	 * Null means no relay elements are written. The reader always supplies a list, which is empty
	 * when no relay elements were found.
	 */
	private ArrayList<String> f_relay = null;
	private String f_navigate = null;
	private String f_starton = null;
	private String f_sps = null;
	private String f_credential = null;
	private String f_credentialstate = null;
	private PackageInfo f_packageinfo = null;
	private String f_auxpasswordurl = null;
	private String f_time = null;
	private TeamInfo f_teaminfo = null;

	/**
	 * Leaves every field at its default: status 0 and all references null.
	 */
	public EarnTokenResponse() {
		return;
	}

	/**
	 * Stores each argument as given, with no checks. The relay list and the nested objects are
	 * kept by reference, so later changes to them show through this response.
	 */
	public EarnTokenResponse(
		int a_status,
		String a_userId,
		String a_token,
		ArrayList<String> a_relay,
		String a_navigate,
		String a_starton,
		String a_sps,
		String a_credential,
		String a_credentialstate,
		PackageInfo a_packageinfo,
		String a_auxpasswordurl,
		String a_time,
		TeamInfo a_teaminfo) {
		f_status = a_status;
		f_userid = a_userId;
		f_token = a_token;
		f_relay = a_relay;
		f_navigate = a_navigate;
		f_starton = a_starton;
		f_sps = a_sps;
		f_credential = a_credential;
		f_credentialstate = a_credentialstate;
		f_packageinfo = a_packageinfo;
		f_auxpasswordurl = a_auxpasswordurl;
		f_time = a_time;
		f_teaminfo = a_teaminfo;
	}

	/**
	 * Makes a shallow copy. The relay list and the package and team objects are shared with that,
	 * so adding to the copy's relay list also changes the source. A null argument throws
	 * NullPointerException on the first field read.
	 */
	public EarnTokenResponse(EarnTokenResponse that) {
		this.f_status = that.f_status;
		this.f_userid = that.f_userid;
		this.f_token = that.f_token;
		this.f_relay = that.f_relay;
		this.f_navigate = that.f_navigate;
		this.f_starton = that.f_starton;
		this.f_sps = that.f_sps;
		this.f_credential = that.f_credential;
		this.f_credentialstate = that.f_credentialstate;
		this.f_packageinfo = that.f_packageinfo;
		this.f_auxpasswordurl = that.f_auxpasswordurl;
		this.f_time = that.f_time;
		this.f_teaminfo = that.f_teaminfo;
		return;
	}

	public int getStatus() {
		return f_status;
	}

	public String getUserId() {
		return f_userid;
	}

	public String getToken() {
		return f_token;
	}

	/**
	 * Returns the stored list itself, not a copy, so callers that modify it change this response.
	 */
	public ArrayList<String> getRelay() {
		return f_relay;
	}

	public String getNavigate() {
		return f_navigate;
	}

	public String getStarton() {
		return f_starton;
	}

	public String getSps() {
		return f_sps;
	}

	public String getCredential() {
		return f_credential;
	}

	public String getCredentialstate() {
		return f_credentialstate;
	}

	public PackageInfo getPackageinfo() {
		return f_packageinfo;
	}

	public String getAuxpasswordurl() {
		return f_auxpasswordurl;
	}

	public String getTime() {
		return f_time;
	}

	public TeamInfo getTeaminfo() {
		return f_teaminfo;
	}

	public void setStatus(int a_status) {
		f_status = a_status;
		return;
	}

	public void setUserid(String a_userid) {
		f_userid = a_userid;
		return;
	}

	public void setToken(String a_token) {
		f_token = a_token;
		return;
	}

	public void setRelay(ArrayList<String> a_relay) {
		f_relay = a_relay;
		return;
	}

	public void setNavigate(String a_navigate) {
		f_navigate = a_navigate;
		return;
	}

	public void setStarton(String a_starton) {
		f_starton = a_starton;
		return;
	}

	public void setSps(String a_sps) {
		f_sps = a_sps;
		return;
	}

	public void setCredential(String a_credential) {
		f_credential = a_credential;
		return;
	}

	public void setCredentialstate(String a_credentialstate) {
		f_credentialstate = a_credentialstate;
		return;
	}

	public void setPackageinfo(PackageInfo a_packageinfo) {
		f_packageinfo = a_packageinfo;
		return;
	}

	public void setAuxpasswordurl(String a_auxpasswordurl) {
		f_auxpasswordurl = a_auxpasswordurl;
		return;
	}

	public void setTime(String a_time) {
		f_time = a_time;
		return;
	}

	public void setTeaminfo(TeamInfo a_teaminfo) {
		f_teaminfo = a_teaminfo;
		return;
	}

	/**
	 * Builds one line of label:value pairs in field order. Null fields print as null, and the
	 * relay list and nested objects are rendered through their own toString.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder(
			"EarnTokenResponse=>");
		sb.append(" status:").append(f_status);
		sb.append(" userId:").append(f_userid);
		sb.append(" token:").append(f_token);
		sb.append(" relay:").append(f_relay);
		sb.append(" navigate:").append(f_navigate);
		sb.append(" starton:").append(f_starton);
		sb.append(" sps:").append(f_sps);
		sb.append(" credential:").append(f_credential);
		sb.append(" credentialstate:").append(f_credentialstate);
		sb.append(" packageinfo:").append(f_packageinfo);
		sb.append(" auxpasswordurl:").append(f_auxpasswordurl);
		sb.append(" time:").append(f_time);
		sb.append(" teaminfo:").append(f_teaminfo);
		return sb.toString();
	}
}
