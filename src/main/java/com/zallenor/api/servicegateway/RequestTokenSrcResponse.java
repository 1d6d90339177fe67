/*
 * Holds a token-request response as a plain mutable bean; the StAX utility fills one when reading
 * XML and reads its getters when writing. The ten-argument constructor sets the core fields at
 * once, while ldapdomain, teamadmin, teamfolderid, accountinfo and servicestate are set only
 * through their setters, so building a full response takes both. Lists and nested objects are
 * stored by reference, so a caller that later changes a list it passed in also changes this
 * response.
 */
package com.zallenor.api.servicegateway;

import java.util.ArrayList;

public class RequestTokenSrcResponse {
	/**
	 * A primitive, so it is never absent: it defaults to 0, and both writers always emit a status
	 * element.
	 */
	private int status = 0;
	private String userid = null;
	private String token = null;
	/**
	 * Stays null after the no-arg constructor; the reader always passes a list, which is empty
	 * when no relay elements appeared.
	 */
	private ArrayList<String> relay = null;
	private PackageInfo packageinfo = null;
	private String message = null;
	private String sessionid = null;
	private String auxpasswordurl = null;
	private String time = null;
	private TeamInfo teamInfo;

	private String ldapdomain = null;
	private String teamadmin = null;
	/**
	 * 0 doubles as "not set": both writers skip the element when it is 0, and the reader leaves 0
	 * when the element is missing.
	 */
	private long teamfolderid = 0;

	private AccountInfoObtain accountinfo = null;
	private ArrayList<ServiceUserState> servicestate = null;

	public RequestTokenSrcResponse() {
		super();
	}

	public RequestTokenSrcResponse(int status, String userid, String token,
			ArrayList<String> relay, PackageInfo packageinfo, String message,
			String sessionid, String auxpasswordurl, String time, TeamInfo teamInfo) {
		super();
		this.status = status;
		this.userid = userid;
		this.token = token;
		this.relay = relay;
		this.packageinfo = packageinfo;
		this.message = message;
		this.sessionid = sessionid;
		this.auxpasswordurl = auxpasswordurl;
		this.time = time;
		this.teamInfo = teamInfo;
	}

	/**
	 * Shallow copy: relay, packageinfo and teamInfo end up as the same objects as in that, so
	 * adding to one response's relay list shows through the other. A null argument throws
	 * NullPointerException at the first field read.
	 */
	public RequestTokenSrcResponse(RequestTokenSrcResponse that) {
		this.status = that.status;
		this.userid = that.userid;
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
		return status;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getToken() {
		return token;
	}

	public ArrayList<String> getRelay() {
		return relay;
	}

	public PackageInfo getPackageinfo() {
		return packageinfo;
	}

	public String getMessage() {
		return message;
	}

	public String getSessionid() {
		return sessionid;
	}

	public String getAuxpasswordurl() {
		return auxpasswordurl;
	}

	public String getTime() {
		return time;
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

	public String getTeamadmin() {
		return teamadmin;
	}

	public void setTeamadmin(String teamadmin) {
		this.teamadmin = teamadmin;
	}

	public long getTeamfolderid() {
		return teamfolderid;
	}

	public void setTeamfolderid(long teamfolderid) {
		this.teamfolderid = teamfolderid;
	}

	public AccountInfoObtain getAccountinfo() {
		return accountinfo;
	}

	public void setAccountinfo(AccountInfoObtain accountinfo) {
		this.accountinfo = accountinfo;
	}

	public ArrayList<ServiceUserState> getServicestate() {
		return servicestate;
	}

	public void setServicestate(ArrayList<ServiceUserState> servicestate) {
		this.servicestate = servicestate;
	}

	/**
	 * Builds one line of space-separated label:value pairs; null fields print as null and lists
	 * print in ArrayList form, e.g. relay:[a, b].
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder("RequestTokenResponse=>");
		sb.append(" status:").append(status);
		sb.append(" userid:").append(userid);
		sb.append(" token:").append(token);
		sb.append(" relay:").append(relay);
		sb.append(" packageinfo:").append(packageinfo);
		sb.append(" message:").append(message);
		sb.append(" sessionid:").append(sessionid);
		sb.append(" auxpasswordurl:").append(auxpasswordurl);
		sb.append(" time:").append(time);
		sb.append(" teainfo:").append(teamInfo);
		sb.append(" teamadmin:").append(teamadmin);
		sb.append(" teamfolderid:").append(teamfolderid);
		sb.append(" accountinfo:").append(accountinfo);
		sb.append(" servicestate:").append(servicestate);
		return sb.toString();
	}

}
