/*
 * Holds the fields of a move request: token, scrip, user and computer sequence taken from a
 * service gateway Token, an id as a string, an optional numeric parent and a boolean flag. No
 * field is validated, and each can be set on its own through the setters or the full constructor.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

public class FileMoveRequest {
	private String f_token = null;
	/**
	 * This default lasts until a constructor or loadToken replaces it. loadToken overwrites it
	 * with whatever the token returns, even null.
	 */
	private String f_scrip = "system.new";
	private String f_userid = null;
	private String f_id = null;
	/**
	 * A Long, so null means no parent was given, unlike the primitive flag below, which is false
	 * by default.
	 */
	private Long f_parent = null;
	private String f_computerseq = null;
	private boolean f_isgroupaware = false;

	public FileMoveRequest() {
	}

	public FileMoveRequest(String a_token, String a_scrip, String a_userid,
			String a_id, Long a_parent, String a_computerseq,
			boolean a_isgroupaware) {
		this.f_token = a_token;
		this.f_scrip = a_scrip;
		this.f_userid = a_userid;
		this.f_id = a_id;
		this.f_parent = a_parent;
		this.f_computerseq = a_computerseq;
		this.f_isgroupaware = a_isgroupaware;
	}

	/**
	 * Copies field by field; the values are strings, a Long and a boolean, so the copy shares no
	 * mutable state with its source.
	 */
	public FileMoveRequest(FileMoveRequest that) {
		this.f_token = that.f_token;
		this.f_scrip = that.f_scrip;
		this.f_userid = that.f_userid;
		this.f_id = that.f_id;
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
		this.f_token = a_token;
	}

	public void setScrip(String a_scrip) {
		this.f_scrip = a_scrip;
	}

	public void setUserid(String a_userid) {
		this.f_userid = a_userid;
	}

	public void setId(String a_id) {
		this.f_id = a_id;
	}

	public void setParent(Long a_parent) {
		this.f_parent = a_parent;
	}

	public void setComputerseq(String a_computerseq) {
		this.f_computerseq = a_computerseq;
	}

	public void setIsgroupaware(boolean a_isgroupaware) {
		this.f_isgroupaware = a_isgroupaware;
	}


	/**
	 * Copies only the four credential fields, with the token's user going into userid, and leaves
	 * id, parent and the group flag unchanged. sgtoken must not be null.
	 */
	public void loadToken(Token sgtoken) {
		this.setToken(sgtoken.getToken());
		this.setScrip(sgtoken.getScrip());
		this.setUserid(sgtoken.getUser());
		this.setComputerseq(sgtoken.getComputerseq());
	}
	
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("FileMoveRequest=>");
		sb.append(" token:").append(this.f_token);
		sb.append(" scrip:").append(this.f_scrip);
		sb.append(" userid:").append(this.f_userid);
		sb.append(" id:").append(this.f_id);
		sb.append(" parent:").append(this.f_parent);
		sb.append(" computerseq:").append(this.f_computerseq);
		sb.append(" isgroupaware:").append(this.f_isgroupaware);

		return sb.toString();
	}

}
