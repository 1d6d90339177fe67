/*
 * Holds the result of a token request: a status code, user and token strings, relay entries,
 * package, team and account details, per-service states and a free-space figure.
 * ObtainTokenHandmadeResponseStaxUtil fills it when reading XML and reads it back through the
 * getters when writing, so each field's default decides what an absent element turns into.
 * Instances are mutable. No constructor, getter or setter copies a list or nested object, so these
 * stay shared with whoever passed them in.
 */
package com.zallenor.api.servicegateway;

import java.util.ArrayList;

public class ObtainTokenHandmadeResponse {

	/**
	 * Stays 0 when no status element is read; the stream and event writers still always write a
	 * status element.
	 */
	private int status = 0;
	private String userid = null;
	private String token = null;
	private ArrayList<String> relay = null;
	private PackageInfo packageinfo = null;
	private String message = null;
	private String sessionid = null;
	private String auxpasswordurl = null;
	private String time = null;

	private String teamadmin = null;
	
	public ObtainTokenHandmadeResponse() {
		super();
	}

	private TeamInfo teamInfo;

	/**
	 * Set only through setLdapdomain or the copy constructor, because the full constructor has no
	 * parameter for it and leaves it null; the XML reader never fills it either.
	 */
	private String ldapdomain = null;

	/**
	 * Zero means no team folder: both writers skip the teamfolderid element when the value is 0,
	 * so an id of 0 and an absent id read back the same.
	 */
	private long teamfolderid = 0;
	private AccountInfoObtain accountinfo = null;
	private ArrayList<ServiceUserState> servicestate = null;
	/**
	 * Both writers always write this value, so a parsed 0 cannot be told apart from a missing
	 * element.
	 */
	private long diskfreespace = 0;

	/**
	 * Parameter order differs from field order: a_teamfolderid comes before teamadmin and
	 * teamInfo, and homecloudfreespace is stored into diskfreespace. The lists are stored as
	 * given, not copied, and ldapdomain is left null.
	 */
	public ObtainTokenHandmadeResponse(int status, String userid, String token,
			ArrayList<String> relay, PackageInfo packageinfo, String message,
			String sessionid, String auxpasswordurl, String time,
			long a_teamfolderid, String teamadmin, TeamInfo teamInfo,long homecloudfreespace,
			AccountInfoObtain a_accountinfo,ArrayList<ServiceUserState> servicestate) {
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
		this.teamadmin=teamadmin;
		this.teamInfo=teamInfo;
		this.teamfolderid = a_teamfolderid;
		this.accountinfo = a_accountinfo;
		this.servicestate = servicestate;
		this.diskfreespace = homecloudfreespace;
	}

	/**
	 * Shallow copy: the relay and servicestate lists and the nested info objects are shared with
	 * the source, so changing them through one instance shows in the other. ldapdomain is
	 * copied as well.
	 */
	public ObtainTokenHandmadeResponse(ObtainTokenHandmadeResponse that){
		this.status = that.status;
		this.userid = that.userid;
		this.token = that.token;
		this.relay = that.relay;
		this.packageinfo = that.packageinfo;
		this.message = that.message;
		this.sessionid = that.sessionid;
		this.auxpasswordurl = that.auxpasswordurl;
		this.time = that.time;
		this.teamadmin = that.teamadmin;
		this.teamInfo = that.teamInfo;
		this.teamfolderid = that.teamfolderid;
		this.accountinfo = that.accountinfo;
		this.servicestate = that.servicestate;
		this.diskfreespace = that.diskfreespace;
		this.ldapdomain = that.ldapdomain;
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

	public void setTeamfolderid(long a_teamfolderid) {
		this.teamfolderid = a_teamfolderid;
	}

	public void setAccountinfo(AccountInfoObtain a_accountinfo) {
		this.accountinfo = a_accountinfo;
	}

	public long getTeamfolderid() {
		return teamfolderid;
	}

	public AccountInfoObtain getAccountinfo() {
		return accountinfo;
	}

	public ArrayList<ServiceUserState> getServicestate() {
		return servicestate;
	}

	public void setServicestate(ArrayList<ServiceUserState> servicestate) {
		this.servicestate = servicestate;
	}

	public String getTeamadmin() {
		return teamadmin;
	}

	public void setTeamadmin(String teamadmin) {
		this.teamadmin = teamadmin;
	}
	
	public long getDiskfreespace() {
		return diskfreespace;
	}

	/**
	 * Sets diskfreespace under a different name; no method named setDiskfreespace exists, so
	 * callers and reflection-based mapping must use this one.
	 */
	public void setHomecloudfreespace(long diskfreespace) {
		this.diskfreespace = diskfreespace;
	}

	/**
	 * The label reads RequestTokenResponse and leaves out userid and ldapdomain. Lists and nested
	 * objects print through their own toString, and null fields print as null.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder("RequestTokenResponse=>");
		sb.append(" status:").append(status);
		sb.append(" token:").append(token);
		sb.append(" relay:").append(relay);
		sb.append(" packageinfo:").append(packageinfo);
		sb.append(" message:").append(message);
		sb.append(" sessionid:").append(sessionid);
		sb.append(" auxpasswordurl:").append(auxpasswordurl);
		sb.append(" time:").append(time);
		sb.append(" diskfreespace:").append(diskfreespace);
		sb.append(" teamadmin:").append(teamadmin);
		sb.append(" teaminfo:").append(teamInfo);
		sb.append(" teamfolderid:").append(this.teamfolderid);
		sb.append(" accountinfo:").append(this.accountinfo);
		sb.append(" servicestate:").append(this.servicestate);
		return sb.toString();
	}
}
