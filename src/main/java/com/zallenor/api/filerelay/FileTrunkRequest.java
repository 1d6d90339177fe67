/*
 * Mutable holder for a trunk request on the client side. It carries session values (token, scrip,
 * userid, computerseq) and chunk values (transid, sequence, final flag, crc, data). loadToken
 * fills the four session values from a Token in one call and leaves the chunk values untouched, so
 * the two groups can be set in either order. Apart from scrip, every field starts at 0, false or
 * null.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

public class FileTrunkRequest {
	private String f_token = null;
	/**
	 * scrip starts as system.new rather than null; the full constructor, setScrip and loadToken
	 * overwrite it with whatever they are given, including null.
	 */
	private String f_scrip = "system.new";
	private String f_userid = null;
	private String f_transid = null;
	private int f_sequence = 0;
	private boolean f_isfinal = false;
	private int f_crc = 0;
	private String f_data = null;
	private String f_computerseq = null;

	public FileTrunkRequest() {
	}

	public FileTrunkRequest(String a_token, String a_scrip, String a_userid, String a_transid, int a_sequence, boolean a_isfinal,
			int a_crc, String a_data, String a_computerseq) {
		f_token = a_token;
		f_scrip = a_scrip;
		f_userid = a_userid;
		f_transid = a_transid;
		f_sequence = a_sequence;
		f_isfinal = a_isfinal;
		f_crc = a_crc;
		f_data = a_data;
		f_computerseq = a_computerseq;
	}

	public FileTrunkRequest(FileTrunkRequest that) {
		this.f_token = that.f_token;
		this.f_scrip = that.f_scrip;
		this.f_userid = that.f_userid;
		this.f_transid = that.f_transid;
		this.f_sequence = that.f_sequence;
		this.f_isfinal = that.f_isfinal;
		this.f_crc = that.f_crc;
		this.f_data = that.f_data;
		this.f_computerseq = that.f_computerseq;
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

	public String getTransid() {
		return f_transid;
	}

	public int getSequence() {
		return f_sequence;
	}

	public boolean getIsfinal() {
		return f_isfinal;
	}

	public int getCrc() {
		return f_crc;
	}

	public String getData() {
		return f_data;
	}

	public String getComputerseq() {
		return f_computerseq;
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

	public void setTransid(String a_transid) {
		this.f_transid = a_transid;
	}

	public void setSequence(int a_sequence) {
		this.f_sequence = a_sequence;
	}

	public void setIsfinal(boolean a_isfinal) {
		this.f_isfinal = a_isfinal;
	}

	public void setCrc(int a_crc) {
		this.f_crc = a_crc;
	}

	public void setData(String a_data) {
		this.f_data = a_data;
	}

	public void setComputerseq(String a_computerseq) {
		this.f_computerseq = a_computerseq;
	}

	/**
	 * Overwrites token, scrip, userid and computerseq from the Token, which replaces the
	 * system.new default of scrip; transid, sequence, isfinal, crc and data keep their values.
	 */
	public void loadToken(Token sgtoken) {
		this.setToken(sgtoken.getToken());
		this.setScrip(sgtoken.getScrip());
		this.setUserid(sgtoken.getUser());
		this.setComputerseq(sgtoken.getComputerseq());
	}

	/**
	 * Leaves out data, so the output carries no chunk contents; the token, however, is printed
	 * along with the other fields.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder("FileTrunkRequest=>");
		sb.append(" token:").append(this.f_token);
		sb.append(" scrip:").append(this.f_scrip);
		sb.append(" userid:").append(this.f_userid);
		sb.append(" transid:").append(this.f_transid);
		sb.append(" sequence:").append(this.f_sequence);
		sb.append(" isfinal:").append(this.f_isfinal);
		sb.append(" crc:").append(this.f_crc);
		sb.append(" computerseq:").append(this.f_computerseq);
		return sb.toString();
	}
}
