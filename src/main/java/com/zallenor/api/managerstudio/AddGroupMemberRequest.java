/*
 * Holds the data of a request to add a user to a group: a user id, an admin flag and a commercial
 * id, each mutable through its setter. Instances can be built empty, from the three values, or as
 * a field-by-field copy of another instance, and toString prints every field after a class label.
 */
package com.zallenor.api.managerstudio;

public class AddGroupMemberRequest {

	private String f_userid = null;
	/**
	 * Defaults to false, so a member is an admin only if the flag is set to true.
	 */
	private boolean f_isadmin = false;
	private String f_commercialid = null;

	public AddGroupMemberRequest() {
	}

	public AddGroupMemberRequest(final String a_userid, final boolean a_isadmin, final String a_commercialid) {
		super();
		this.f_userid = a_userid;
		this.f_isadmin = a_isadmin;
		this.f_commercialid = a_commercialid;
	}

	/**
	 * Copies each field, so the new object holds the same String references as the source; a null
	 * argument throws NullPointerException.
	 */
	public AddGroupMemberRequest(final AddGroupMemberRequest that) {
		super();
		this.f_userid = that.f_userid;
		this.f_isadmin = that.f_isadmin;
		this.f_commercialid = that.f_commercialid;
	}

	public String getUserid() {
		return this.f_userid;
	}

	public boolean getIsadmin() {
		return this.f_isadmin;
	}

	public String getCommercialid() {
		return this.f_commercialid;
	}

	public void setUserid(final String a_userid) {
		this.f_userid = a_userid;
	}

	public void setIsadmin(final boolean a_isadmin) {
		this.f_isadmin = a_isadmin;
	}

	public void setCommercialid(final String a_commercialid) {
		this.f_commercialid = a_commercialid;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("AddGroupMemberRequest=>");
		sb.append(" userid:").append(this.f_userid);
		sb.append(" isadmin:").append(this.f_isadmin);
		sb.append(" commercialid:").append(this.f_commercialid);
		return sb.toString();
	}
}
