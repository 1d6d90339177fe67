/*
 * Holds the fields of a folder rename request as a mutable value object: a session token, scrip,
 * user id, numeric id, three flags, a display string and a computer sequence. Callers fill it
 * through the full constructor or the setters, or take the session fields from a Token with
 * loadToken and set the rest by hand. FolderRenameRequestStaxUtil reads and writes it as a rename
 * XML element, and toString renders every field, printing null ones as the text null.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

public class FolderRenameRequest {
	private String f_token = null;
	/**
	 * Defaults to system.new, the same default the XML reader applies when no scrip element is
	 * present; the full constructor replaces it with whatever is passed, null included.
	 */
	private String f_scrip = "system.new";
	private String f_userid = null;
	/**
	 * Boxed so that an unset id stays null, which makes both XML writers leave out the id element.
	 */
	private Long f_id = null;
	private boolean f_isencrypted = false;
	private boolean f_issharing = false;
	private String f_display = null;
	private String f_computerseq = null;
	private boolean f_isgroupaware = false;

	public FolderRenameRequest() {
	}

	public FolderRenameRequest(String a_token, String a_scrip, String a_userid,
			Long a_id, boolean a_isencrypted, boolean a_issharing,
			String a_display, String a_computerseq, boolean a_isgroupaware) {
		this.f_token = a_token;
		this.f_scrip = a_scrip;
		this.f_userid = a_userid;
		this.f_id = a_id;
		this.f_isencrypted = a_isencrypted;
		this.f_issharing = a_issharing;
		this.f_display = a_display;
		this.f_computerseq = a_computerseq;
		this.f_isgroupaware = a_isgroupaware;
	}

	/**
	 * Copies field by field; every field is a String, a Long or a boolean, so nothing in the copy
	 * can be changed through the source object.
	 */
	public FolderRenameRequest(FolderRenameRequest that) {
		this.f_token = that.f_token;
		this.f_scrip = that.f_scrip;
		this.f_userid = that.f_userid;
		this.f_id = that.f_id;
		this.f_isencrypted = that.f_isencrypted;
		this.f_issharing = that.f_issharing;
		this.f_display = that.f_display;
		this.f_computerseq = that.f_computerseq;
		this.f_isgroupaware = that.f_isgroupaware;
	}

	public String getToken() {
		return this.f_token;
	}

	public String getScrip() {
		return this.f_scrip;
	}

	public String getUserid() {
		return this.f_userid;
	}

	public Long getId() {
		return this.f_id;
	}

	public boolean getIsencrypted() {
		return this.f_isencrypted;
	}

	public boolean getIssharing() {
		return this.f_issharing;
	}

	public String getDisplay() {
		return this.f_display;
	}

	public String getComputerseq() {
		return this.f_computerseq;
	}

	public boolean getIsgroupaware() {
		return this.f_isgroupaware;
	}

	public void setToken(String a_token) {
		this.f_token = a_token;
	}

	public void setScrip(String a_scrip) {
		this.f_scrip = a_scrip;
	}

	public void setUserid(String a_userid) {
		this.f_userid = a_userid;
	}

	public void setId(Long a_id) {
		this.f_id = a_id;
	}

	public void setIsencrypted(boolean a_isencrypted) {
		this.f_isencrypted = a_isencrypted;
	}

	public void setIssharing(boolean a_issharing) {
		this.f_issharing = a_issharing;
	}

	public void setDisplay(String a_display) {
		this.f_display = a_display;
	}

	public void setComputerseq(String a_computerseq) {
		this.f_computerseq = a_computerseq;
	}

	public void setIsgroupaware(boolean a_isgroupaware) {
		this.f_isgroupaware = a_isgroupaware;
	}

	/**
	 * Loads <code>token</code> element with values from the passed-in <code>
	 * Token</code> value object.
	 *
	 * @param sgtoken an instance of Token
	 */
	public void loadToken(Token sgtoken) {
		// Only the token, scrip, user id and computer sequence come from the Token; id, the three
		// flags and display keep their current values, and a null sgtoken throws
		// NullPointerException here.
		setToken(sgtoken.getToken());
		setScrip(sgtoken.getScrip());
		setUserid(sgtoken.getUser());
		setComputerseq(sgtoken.getComputerseq());
	}

	public String toString() {
		StringBuilder sb = new StringBuilder("FolderRenameRequest=>");
		sb.append(" token:").append(this.f_token);
		sb.append(" scrip:").append(this.f_scrip);
		sb.append(" userid:").append(this.f_userid);
		sb.append(" id:").append(this.f_id);
		sb.append(" isencrypted:").append(this.f_isencrypted);
		sb.append(" issharing:").append(this.f_issharing);
		sb.append(" display:").append(this.f_display);
		sb.append(" computerseq:").append(this.f_computerseq);
		sb.append(" isgroupaware:").append(this.f_isgroupaware);
		return sb.toString();
	}
}
