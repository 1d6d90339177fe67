/*
 * Carries four optional strings for a merchandise application: a user id, a merchandise name, a
 * display name and a remark. Every field starts null. ApplyMerchandiseRequestStaxUtil writes an
 * element only for fields that are set, so a field set to null here is left out of the XML.
 */
package com.zallenor.api.serviceportal;

public class ApplyMerchandiseRequest {
	private String f_userid = null;
	private String f_merchandisename = null;
	private String f_merchandisedisplayname = null;
	private String f_remark = null;

	public ApplyMerchandiseRequest() {
	}

	public ApplyMerchandiseRequest(String a_userid, String a_merchandisename,
			String a_merchandisedisplayname, String a_remark) {
		f_userid = a_userid;
		f_merchandisename = a_merchandisename;
		f_merchandisedisplayname = a_merchandisedisplayname;
		f_remark = a_remark;
	}

	/**
	 * copy constructor
	 */
	public ApplyMerchandiseRequest(ApplyMerchandiseRequest that) {
		// Copies the four references, so both objects share the same String instances, and a null
		// argument throws NullPointerException.
		this.f_userid = that.f_userid;
		this.f_merchandisename = that.f_merchandisename;
		this.f_merchandisedisplayname = that.f_merchandisedisplayname;
		this.f_remark = that.f_remark;
	}

	public String getUserid() {
		return this.f_userid;
	}

	public String getMerchandisename() {
		return this.f_merchandisename;
	}

	public String getMerchandisedisplayname() {
		return this.f_merchandisedisplayname;
	}

	public String getRemark() {
		return this.f_remark;
	}

	public void setUserid(String a_userid) {
		f_userid = a_userid;
	}

	public void setMerchandisename(String a_merchandisename) {
		f_merchandisename = a_merchandisename;
	}

	public void setMerchandisedisplayname(String a_merchandisedisplayname) {
		f_merchandisedisplayname = a_merchandisedisplayname;
	}

	public void setRemark(String a_remark) {
		f_remark = a_remark;
	}

	@Override
	public String toString() {
		// Lists every field in declaration order, printing null for fields not set.
		StringBuilder sb = new StringBuilder("ApplyMerchandiseRequest=>");
		sb.append(" userid:").append(this.f_userid);
		sb.append(" merchandisename:").append(this.f_merchandisename);
		sb.append(" merchandisedisplayname:").append(
				this.f_merchandisedisplayname);
		sb.append(" remark:").append(this.f_remark);
		return sb.toString();
	}
}
