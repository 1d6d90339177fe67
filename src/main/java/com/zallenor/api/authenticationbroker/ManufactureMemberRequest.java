/*
 * Holds the userid and sourcetype of a member-lookup request, both null until set. The copy
 * constructor copies the two references. toString prints them as " userid:... sourcetype:...",
 * showing "null" for unset fields.
 */
package com.zallenor.api.authenticationbroker;

public class ManufactureMemberRequest {

	private String f_userid = null;
	private String f_sourcetype = null;

	public ManufactureMemberRequest() {
	}

	public ManufactureMemberRequest(String a_userid, String a_sourcetype) {
		this.f_userid = a_userid;
		this.f_sourcetype = a_sourcetype;
	}

	/**
	 * Throws NullPointerException if that is null.
	 */
	public ManufactureMemberRequest(ManufactureMemberRequest that) {
		this.f_userid = that.f_userid;
		this.f_sourcetype = that.f_sourcetype;
	}

	public String getUserid() {
		return f_userid;
	}

	public String getSourcetype() {
		return f_sourcetype;
	}

	public void setUserid(String a_userid) {
		this.f_userid = a_userid;
	}

	public void setSourcetype(String a_sourcetype) {
		this.f_sourcetype = a_sourcetype;
	}

	public String toString() {
		StringBuilder sb = new StringBuilder("ManufactureMemberRequest=>");
		sb.append(" userid:").append(f_userid);
		sb.append(" sourcetype:").append(f_sourcetype);
		return sb.toString();
	}

}
