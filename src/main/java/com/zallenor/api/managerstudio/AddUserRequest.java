/*
 * Holds the fields of a request to create a user: an id, a password hash, an email, a nullable
 * Integer type, an admin flag, a commercial id and a team admin user id. Every field is mutable
 * and starts null, except the boolean flag. Fields can be set through the seven-argument
 * constructor, through setters, or as a field-by-field copy of another instance.
 */
package com.zallenor.api.managerstudio;

public class AddUserRequest {

	private String f_userid = null;
	private String f_hashpwd = null;
	private String f_email = null;
	/**
	 * An Integer rather than an int, so a type that was never supplied stays null instead of
	 * reading as 0.
	 */
	private Integer f_type = null;
	/**
	 * Defaults to false, so a new user is an admin only if the flag is set to true.
	 */
	private boolean f_isadmin = false;
	private String f_commercialid = null;
	private String f_teamadminuserid = null;

	public AddUserRequest() {
	}

	/**
	 * Stores the arguments as given, with no checks; several adjacent parameters are Strings, so
	 * swapping two of them at a call site still compiles.
	 */
	public AddUserRequest(final String a_userid, final String a_hashpwd, final String a_email, final Integer a_type, final boolean a_isadmin, final String a_commercialid, final String a_teamadminuserid) {
		super();
		this.f_userid = a_userid;
		this.f_hashpwd = a_hashpwd;
		this.f_email = a_email;
		this.f_type = a_type;
		this.f_isadmin = a_isadmin;
		this.f_commercialid = a_commercialid;
		this.f_teamadminuserid = a_teamadminuserid;
	}

	/**
	 * A null argument throws NullPointerException; the copy holds the same String and Integer
	 * references as the source.
	 */
	public AddUserRequest(final AddUserRequest that) {
		super();
		this.f_userid = that.f_userid;
		this.f_hashpwd = that.f_hashpwd;
		this.f_email = that.f_email;
		this.f_type = that.f_type;
		this.f_isadmin = that.f_isadmin;
		this.f_commercialid = that.f_commercialid;
		this.f_teamadminuserid = that.f_teamadminuserid;
	}

	public String getUserid() {
		return this.f_userid;
	}

	public String getHashpwd() {
		return this.f_hashpwd;
	}

	public String getEmail() {
		return this.f_email;
	}

	public Integer getType() {
		return this.f_type;
	}

	public boolean getIsadmin() {
		return this.f_isadmin;
	}

	public String getCommercialid() {
		return this.f_commercialid;
	}

	public String getTeamadminuserid() {
		return this.f_teamadminuserid;
	}

	public void setUserid(final String a_userid) {
		this.f_userid = a_userid;
	}

	public void setHashpwd(final String a_hashpwd) {
		this.f_hashpwd = a_hashpwd;
	}

	public void setEmail(final String a_email) {
		this.f_email = a_email;
	}

	public void setType(final Integer a_type) {
		this.f_type = a_type;
	}

	public void setIsadmin(final boolean a_isadmin) {
		this.f_isadmin = a_isadmin;
	}

	public void setCommercialid(final String a_commercialid) {
		this.f_commercialid = a_commercialid;
	}

	public void setTeamadminuserid(final String a_teamadminuserid) {
		this.f_teamadminuserid = a_teamadminuserid;
	}

	// The password hash is left out of the string form.
	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("AddUserRequest=>");
		sb.append(" userid:").append(this.f_userid);
		sb.append(" email:").append(this.f_email);
		// A null type prints as "null", because StringBuilder.append(Object) renders null that
		// way.
		sb.append(" type:").append(this.f_type);
		sb.append(" isadmin:").append(this.f_isadmin);
		sb.append(" commercialid:").append(this.f_commercialid);
		sb.append(" teamadminuserid:").append(this.f_teamadminuserid);
		return sb.toString();
	}
}
