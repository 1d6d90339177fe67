/*
 * Holds the parameters of a folder move request as plain fields with getters and setters.
 * loadToken fills the session fields (token, scrip, userid, computerseq) from a Token, while id,
 * issharing, parent and isgroupaware are set separately. toString renders every field, token
 * included, as one line.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

public class FolderMoveRequest {
	private String f_token = null;
	/**
	 * "system.new" applies only through the no-argument constructor; the full constructor and the
	 * copy constructor take whatever scrip they are given, null included.
	 */
	private String f_scrip = "system.new";
	private String f_userid = null;
	private String f_id = null;
	private boolean f_issharing = false;
	private Long f_parent = null;
	private String f_computerseq = null;
	private boolean f_isgroupaware = false;

	public FolderMoveRequest() {
	}

	public FolderMoveRequest(String a_token, String a_scrip, String a_userid, String a_id, boolean a_issharing, Long a_parent, String a_computerseq, boolean a_isgroupaware) {
		f_token = a_token;
		f_scrip = a_scrip;
		f_userid = a_userid;
		f_id = a_id;
		f_issharing = a_issharing;
		f_parent = a_parent;
		f_computerseq = a_computerseq;
		f_isgroupaware = a_isgroupaware;
	}

	/**
	 * Copies field by field; the shared references are to String and Long, which are immutable, so
	 * later setter calls on either object do not affect the other.
	 */
	public FolderMoveRequest(FolderMoveRequest that) {
		this.f_token = that.f_token;
		this.f_scrip = that.f_scrip;
		this.f_userid = that.f_userid;
		this.f_id = that.f_id;
		this.f_issharing = that.f_issharing;
		this.f_parent = that.f_parent;
		this.f_computerseq = that.f_computerseq;
		this.f_isgroupaware = that.f_isgroupaware;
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

	public String getId() {
		return f_id;
	}

	public boolean getIssharing() {
		return f_issharing;
	}

	public Long getParent() {
		return f_parent;
	}

	public String getComputerseq() {
		return f_computerseq;
	}

	public boolean getIsgroupaware() {
		return f_isgroupaware;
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

	public void setId(String a_id) {
		f_id = a_id;
	}

	public void setIssharing(boolean a_issharing) {
		f_issharing = a_issharing;
	}

	public void setParent(Long a_parent) {
		f_parent = a_parent;
	}

	public void setComputerseq(String a_computerseq) {
		f_computerseq = a_computerseq;
	}

	public void setIsgroupaware(boolean a_isgroupaware) {
		f_isgroupaware = a_isgroupaware;
	}

	/**
	 * Overwrites token, scrip, userid and computerseq even with nulls from the Token; the other
	 * four fields keep their values, so this can be called before or after setting them.
	 */
	public void loadToken(Token sgtoken) {
		setToken(sgtoken.getToken());
		setScrip(sgtoken.getScrip());
		setUserid(sgtoken.getUser());
		setComputerseq(sgtoken.getComputerseq());
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("FolderMoveRequest=>");
		sb.append(" token:").append(f_token);
		sb.append(" scrip:").append(f_scrip);
		sb.append(" userid:").append(f_userid);
		sb.append(" id:").append(f_id);
		sb.append(" issharing:").append(f_issharing);
		sb.append(" parent:").append(f_parent);
		sb.append(" computerseq:").append(f_computerseq);
		sb.append(" isgroupaware:").append(f_isgroupaware);
		return sb.toString();
	}
}
