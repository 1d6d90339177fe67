/*
 * Request model for summing file sizes: a session token, a scrip value, a user id and a folder id.
 * It is filled either directly or from a service gateway Token via loadToken.
 * SumFileSizeRequestStaxUtil serialises it as a `<sumfilesize>` document.
 */
package com.zallenor.api.filerelay;

public class SumFileSizeRequest {
	private String f_token = null;
	/**
	 * Defaults to "system.new", the same default the XML reader uses when no scrip element is
	 * present.
	 */
	private String f_scrip = "system.new";
	private String f_userid = null;
	private Long f_folderid = null;
	public SumFileSizeRequest() {}
	public SumFileSizeRequest(String a_token,String a_scrip,String a_userid,Long a_folderid) {
		f_token = a_token;
		f_scrip = a_scrip;
		f_userid = a_userid;
		f_folderid = a_folderid;
	}
	public SumFileSizeRequest(SumFileSizeRequest that) {
		this.f_token = that.f_token;
		this.f_scrip = that.f_scrip;
		this.f_userid = that.f_userid;
		this.f_folderid = that.f_folderid;
	}
	public String getToken() { return this.f_token; }
	public String getScrip() { return this.f_scrip; }
	public String getUserid() { return this.f_userid; }
	public Long getFolderid() { return this.f_folderid; }
	public void setToken(String a_token) { this.f_token = a_token; }
	public void setScrip(String a_scrip) { this.f_scrip = a_scrip; }
	public void setUserid(String a_userid) { this.f_userid = a_userid; }
	public void setFolderid(Long a_folderid) { this.f_folderid = a_folderid; }
	/**
	 * Copies token, scrip and user from the gateway Token. This replaces the default scrip and
	 * leaves folderid unchanged. The Token's user value is stored as userid.
	 */
	public void loadToken(com.zallenor.api.servicegateway.Token sgtoken) {
		this.setToken(sgtoken.getToken());
		this.setScrip(sgtoken.getScrip());
		this.setUserid(sgtoken.getUser());
	}
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("SumFileSizeRequest=>");
		sb.append(" token:").append(this.f_token);
		sb.append(" scrip:").append(this.f_scrip);
		sb.append(" userid:").append(this.f_userid);
		sb.append(" folderid:").append(this.f_folderid);
		return sb.toString();
	}
}
