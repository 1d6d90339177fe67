/*
 * Holds the inputs of an internal activation request: user id, password, language, email, group
 * name, expiry time, remark and a mail-validation flag. String fields default to null and the flag
 * to false. Both constructors assign fields directly, and toString appends every field except the
 * password.
 */
package com.zallenor.api.authenticationbroker;

public class InternalActivationRequest {
	private String f_userid = null;
	private String f_password = null;
	private String f_language = null;
	private String f_email = null;
	private String f_groupname = null;
	/**
	 * Kept as raw text, with no parsing or format check in this class.
	 */
	private String f_expiredtime = null;
	private String f_remark = null;
	/**
	 * False unless passed in or set, so the no-arg constructor leaves it off.
	 */
	private boolean f_ismailvalidation = false;

	public InternalActivationRequest() {
	}

	/**
	 * Arguments map to fields in declaration order; seven are Strings, so two swapped arguments
	 * still compile.
	 */
	public InternalActivationRequest(String a_userid, String a_password, String a_language, String a_email, String a_groupname, String a_expiredtime, String a_remark, boolean a_ismailvalidation) {
		f_userid = a_userid;
		f_password = a_password;
		f_language = a_language;
		f_email = a_email;
		f_groupname = a_groupname;
		f_expiredtime = a_expiredtime;
		f_remark = a_remark;
		f_ismailvalidation = a_ismailvalidation;
	}

	/**
	 * Strings are immutable, so sharing them keeps the copy unaffected by later setter calls on
	 * the original.
	 */
	public InternalActivationRequest(InternalActivationRequest that) {
		f_userid = that.f_userid;
		f_password = that.f_password;
		f_language = that.f_language;
		f_email = that.f_email;
		f_groupname = that.f_groupname;
		f_expiredtime = that.f_expiredtime;
		f_remark = that.f_remark;
		f_ismailvalidation = that.f_ismailvalidation;
	}

	public String getUserid() {
		return f_userid;
	}

	public String getPassword() {
		return f_password;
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

	public String getRemark() {
		return f_remark;
	}

	public boolean getIsmailvalidation() {
		return f_ismailvalidation;
	}

	public void setUserid(String a_userid) {
		f_userid = a_userid;
	}

	public void setPassword(String a_password) {
		f_password = a_password;
	}

	public void setLanguage(String a_language) {
		f_language = a_language;
	}

	public void setEmail(String a_email) {
		f_email = a_email;
	}

	public void setGroupname(String a_groupname) {
		f_groupname = a_groupname;
	}

	public void setExpiredtime(String a_expiredtime) {
		f_expiredtime = a_expiredtime;
	}

	public void setRemark(String a_remark) {
		f_remark = a_remark;
	}

	public void setIsmailvalidation(boolean a_ismailvalidation) {
		f_ismailvalidation = a_ismailvalidation;
	}

	@Override
	public String toString() {
		// The password is the one field left out of this text.
		StringBuilder sb = new StringBuilder("InternalActivationRequest=>");
		sb.append(" userid:").append(f_userid);
		sb.append(" language:").append(f_language);
		sb.append(" email:").append(f_email);
		sb.append(" groupname:").append(f_groupname);
		sb.append(" expiredtime:").append(f_expiredtime);
		sb.append(" remark:").append(f_remark);
		sb.append(" ismailvalidation:").append(f_ismailvalidation);
		return sb.toString();
	}

}
