/*
 * Plain mutable holder for the values carried in a trunk request: account, userid, transid,
 * sequence, final flag, crc and data, which default to 0, null or false until set. It has no
 * checks of its own, so any value, including null strings or negative numbers, is kept as given.
 * FileTrunkInternalRequestStaxUtil reads and writes it as XML.
 */
package com.zallenor.api.filerelay;

public class FileTrunkInternalRequest {
	private long f_account = 0;
	private String f_userid = null;
	private String f_transid = null;
	private int f_sequence = 0;
	private boolean f_isfinal = false;
	private int f_crc = 0;
	private String f_data = null;

	public FileTrunkInternalRequest() {
	}

	public FileTrunkInternalRequest(long a_account, String a_userid, String a_transid, int a_sequence, boolean a_isfinal,
			int a_crc, String a_data) {
		f_account = a_account;
		f_userid = a_userid;
		f_transid = a_transid;
		f_sequence = a_sequence;
		f_isfinal = a_isfinal;
		f_crc = a_crc;
		f_data = a_data;
	}

	/**
	 * Copies field by field; the String fields share the same references, which is enough because
	 * strings are immutable.
	 */
	public FileTrunkInternalRequest(FileTrunkInternalRequest that) {
		this.f_account = that.f_account;
		this.f_userid = that.f_userid;
		this.f_transid = that.f_transid;
		this.f_sequence = that.f_sequence;
		this.f_isfinal = that.f_isfinal;
		this.f_crc = that.f_crc;
		this.f_data = that.f_data;
	}

	public long getAccount() {
		return f_account;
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

	public void setAccount(long a_account) {
		this.f_account = a_account;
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

	/**
	 * Leaves out data, so the output never includes the data payload however large it is; only the
	 * other six fields appear.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder("FileTrunkInternalRequest=>");
		sb.append(" account:").append(this.f_account);
		sb.append(" userid:").append(this.f_userid);
		sb.append(" transid:").append(this.f_transid);
		sb.append(" sequence:").append(this.f_sequence);
		sb.append(" isfinal:").append(this.f_isfinal);
		sb.append(" crc:").append(this.f_crc);
		return sb.toString();
	}
}
