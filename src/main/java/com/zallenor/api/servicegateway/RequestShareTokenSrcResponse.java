/*
 * Mutable holder for one response: an int status, a token, a list of relay strings, PackageInfo
 * and TeamInfo objects, and optional strings for message, session id, aux password URL, time and
 * LDAP domain. Values come in through the constructors or setters and go out through getters and
 * toString; nothing is checked or derived.
 */
package com.zallenor.api.servicegateway;

import java.util.ArrayList;

public class RequestShareTokenSrcResponse {
	/**
	 * Defaults to 0, so a status that was never set cannot be told apart from a status of 0.
	 */
	private int status = 0;
	private String token = null;
	/**
	 * Held by reference: the constructors and setRelay store the caller's list itself, and
	 * getRelay hands out that same list, so a change made through any holder is seen by all of
	 * them.
	 */
	private ArrayList<String> relay = null;
	private PackageInfo packageinfo = null;
	private String message = null;
	private String sessionid = null;
	private String auxpasswordurl = null;
	private String time = null;
	private TeamInfo teamInfo;
	/**
	 * No constructor sets this; it changes only through setLdapdomain.
	 */
	private String ldapdomain = null;

	public RequestShareTokenSrcResponse() {
	}

	public RequestShareTokenSrcResponse(int a_status, String a_token, ArrayList<String> a_relay,
			PackageInfo a_packageinfo, String a_message, String a_sessionid, String a_auxpasswordurl, String a_time,
			TeamInfo a_teainfo) {
		this.status = a_status;
		this.token = a_token;
		this.relay = a_relay;
		this.packageinfo = a_packageinfo;
		this.message = a_message;
		this.sessionid = a_sessionid;
		this.auxpasswordurl = a_auxpasswordurl;
		this.time = a_time;
		this.teamInfo = a_teainfo;
	}

	/**
	 * Copies field references, not the objects behind them, so both instances then share the same
	 * relay list, PackageInfo and TeamInfo, and mutating one through a getter shows in the other.
	 */
	public RequestShareTokenSrcResponse(RequestShareTokenSrcResponse that) {
		this.status = that.status;
		this.token = that.token;
		this.relay = that.relay;
		this.packageinfo = that.packageinfo;
		this.message = that.message;
		this.sessionid = that.sessionid;
		this.auxpasswordurl = that.auxpasswordurl;
		this.time = that.time;
		this.teamInfo = that.teamInfo;
	}
	
	public int getStatus() {
		return this.status;
	}

	public String getToken() {
		return this.token;
	}

	public ArrayList<String> getRelay() {
		return relay;
	}

	public PackageInfo getPackageinfo() {
		return this.packageinfo;
	}

	public String getMessage() {
		return this.message;
	}
	
	public String getSessionid() {
		return this.sessionid;
	}
	
	public String getAuxpasswordurl() {
		return auxpasswordurl;
	}
	
	public String getTime() {
		return this.time;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setRelay(ArrayList<String> relay) {
		this.relay = relay;
	}

	public void setPackageinfo(PackageInfo packageinfo) {
		this.packageinfo = packageinfo;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}

	public void setAuxpasswordurl(String auxpasswordurl) {
		this.auxpasswordurl = auxpasswordurl;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public TeamInfo getTeamInfo() {
		return teamInfo;
	}

	public void setTeamInfo(TeamInfo teamInfo) {
		this.teamInfo = teamInfo;
	}

	public String getLdapdomain() {
		return ldapdomain;
	}

	public void setLdapdomain(String ldapdomain) {
		this.ldapdomain = ldapdomain;
	}
	
	@Override
	public String toString() {
		// The text starts with the label RequestTokenResponse=> and lists teamInfo under teainfo:,
		// which matters when searching logs for it; null fields print as null.
		StringBuilder sb = new StringBuilder("RequestTokenResponse=>");
		sb.append(" status:").append(this.status);
		sb.append(" token:").append(this.token);
		sb.append(" relay:").append(this.relay);
		sb.append(" packageinfo:").append(this.packageinfo);
		sb.append(" message:").append(this.message);
		sb.append(" sessionid:").append(this.sessionid);
		sb.append(" auxpasswordurl:").append(this.auxpasswordurl);
		sb.append(" time:").append(this.time);
		sb.append(" teainfo:").append(this.teamInfo);
		return sb.toString();
	}
}
