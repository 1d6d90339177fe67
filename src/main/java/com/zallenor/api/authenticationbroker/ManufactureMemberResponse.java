/*
 * Holds the nine fields of a member-lookup reply: the ints status and state, which default to 0,
 * and seven strings that default to null. The full constructor takes them in the order status,
 * userid, language, email, groupname, expiredtime, state, sourcetype, remark, and the copy
 * constructor duplicates each field from another instance. toString lists every field in that same
 * order.
 */
package com.zallenor.api.authenticationbroker;

public class ManufactureMemberResponse {

	private int f_status = 0;
	private String f_userid = null;
	private String f_language = null;
	private String f_email = null;
	private String f_groupname = null;
	private String f_expiredtime = null;
	/**
	 * state is separate from status; since both are primitives defaulting to 0, a value of 0
	 * cannot be told apart from one that was never set.
	 */
	private int f_state = 0;
	private String f_sourcetype = null;
	private String f_remark = null;

	public ManufactureMemberResponse() {
	}

	/**
	 * Seven parameters are Strings, so swapping two of them, such as email and groupname, still
	 * compiles and silently stores values in the wrong fields.
	 */
	public ManufactureMemberResponse(int a_status, String a_userid, String a_language, String a_email, String a_groupname, String a_expiredtime, int a_state, String a_sourcetype, String a_remark) {
		this.f_status = a_status;
		this.f_userid = a_userid;
		this.f_language = a_language;
		this.f_email = a_email;
		this.f_groupname = a_groupname;
		this.f_expiredtime = a_expiredtime;
		this.f_state = a_state;
		this.f_sourcetype = a_sourcetype;
		this.f_remark = a_remark;
	}

	/**
	 * Copies references only; because String is immutable, later setter calls on either object do
	 * not affect the other. Throws NullPointerException if that is null.
	 */
	public ManufactureMemberResponse(ManufactureMemberResponse that) {
		this.f_status = that.f_status;
		this.f_userid = that.f_userid;
		this.f_language = that.f_language;
		this.f_email = that.f_email;
		this.f_groupname = that.f_groupname;
		this.f_expiredtime = that.f_expiredtime;
		this.f_state = that.f_state;
		this.f_sourcetype = that.f_sourcetype;
		this.f_remark = that.f_remark;
	}

	public int getStatus() {
		return f_status;
	}

	public String getUserid() {
		return f_userid;
	}

	public String getLanguage() {
		return f_language;
	}

	public String getEmail() {
		return f_email;
	}

	public String getGroupname() {
		return f_groupname;
	}

	public String getExpiredtime() {
		return f_expiredtime;
	}

	public int getState() {
		return f_state;
	}

	public String getSourcetype() {
		return f_sourcetype;
	}

	public String getRemark() {
		return f_remark;
	}

	public void setStatus(int a_status) {
		this.f_status = a_status;
	}

	public void setUserid(String a_userid) {
		this.f_userid = a_userid;
	}

	public void setLanguage(String a_language) {
		this.f_language = a_language;
	}

	public void setEmail(String a_email) {
		this.f_email = a_email;
	}

	public void setGroupname(String a_groupname) {
		this.f_groupname = a_groupname;
	}

	public void setExpiredtime(String a_expiredtime) {
		this.f_expiredtime = a_expiredtime;
	}

	public void setState(int a_state) {
		this.f_state = a_state;
	}

	public void setSourcetype(String a_sourcetype) {
		this.f_sourcetype = a_sourcetype;
	}

	public void setRemark(String a_remark) {
		this.f_remark = a_remark;
	}

	/**
	 * Null strings print as "null", for example "ManufactureMemberResponse=> status:0 userid:null
	 * ..." for a default-built instance.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder("ManufactureMemberResponse=>");
		sb.append(" status:").append(f_status);
		sb.append(" userid:").append(f_userid);
		sb.append(" language:").append(f_language);
		sb.append(" email:").append(f_email);
		sb.append(" groupname:").append(f_groupname);
		sb.append(" expiredtime:").append(f_expiredtime);
		sb.append(" state:").append(f_state);
		sb.append(" sourcetype:").append(f_sourcetype);
		sb.append(" remark:").append(f_remark);
		return sb.toString();
	}

}
