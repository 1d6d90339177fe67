/*
 * A mutable request bean for setting a mark on one entry. It carries session fields (token, scrip,
 * userid), which loadToken can copy from a gateway Token, plus a folder flag, an entry id and a
 * mark id. SetEntryMarkRequestStaxUtil turns it into and out of a setentrymark XML document.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

public class SetEntryMarkRequest {
	
	private String  f_token = null;
	/**
	 * Defaults to "system.new". The XML reader falls back to the same value when no scrip element
	 * is present.
	 */
	private String  f_scrip = "system.new";
	private String  f_userid = null;
	/**
	 * A primitive int, so it is never null. It defaults to 0, and both XML writers always emit it.
	 */
	private int  f_isfolder = 0;
	private Long  f_entryid = null;
	private String  f_markid = null;
	
	public SetEntryMarkRequest() {
	}
	
	public SetEntryMarkRequest(String a_token, String a_scrip, String a_userid, int a_isfolder, Long a_entryid, String a_markid) {
		f_token = a_token;
		f_scrip = a_scrip;
		f_userid = a_userid;
		f_isfolder = a_isfolder;
		f_entryid = a_entryid;
		f_markid = a_markid;
	}
	
	/**
	 * Field-by-field copy. Every field is a String, Long or int, so the two objects share no
	 * mutable state.
	 */
	public SetEntryMarkRequest(SetEntryMarkRequest that) {
		f_token = that.f_token;
		f_scrip = that.f_scrip;
		f_userid = that.f_userid;
		f_isfolder = that.f_isfolder;
		f_entryid = that.f_entryid;
		f_markid = that.f_markid;
	}
	
	public String  getToken() {
		return f_token;
	}
	public String  getScrip() {
		return f_scrip;
	}
	public String  getUserid() {
		return f_userid;
	}
	public int  getIsfolder() {
		return f_isfolder;
	}
	public Long  getEntryid() {
		return f_entryid;
	}
	public String  getMarkid() {
		return f_markid;
	}
	
	public void setToken(String  a_token) {
		f_token = a_token;
	}
	public void setScrip(String  a_scrip) {
		f_scrip = a_scrip;
	}
	public void setUserid(String  a_userid) {
		f_userid = a_userid;
	}
	public void setIsfolder(int  a_isfolder) {
		f_isfolder = a_isfolder;
	}
	public void setEntryid(Long  a_entryid) {
		f_entryid = a_entryid;
	}
	public void setMarkid(String  a_markid) {
		f_markid = a_markid;
	}
	
	/**
	 * Copies all three session fields from the token, taking userid from Token.getUser(). Any
	 * values set earlier are overwritten, even with nulls the token returns.
	 */
	public void loadToken(Token sgtoken) {
		setToken(sgtoken.getToken());
		setScrip(sgtoken.getScrip());
		setUserid(sgtoken.getUser());
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("SetEntryMarkRequest=>");
		sb.append(" token:").append(f_token);
		sb.append(" scrip:").append(f_scrip);
		sb.append(" userid:").append(f_userid);
		sb.append(" isfolder:").append(f_isfolder);
		sb.append(" entryid:").append(f_entryid);
		sb.append(" markid:").append(f_markid);
		return sb.toString();
	}
}
