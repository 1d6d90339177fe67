/*
 * Mutable value object for a registration request: user id, password, language, email, group name
 * and two identifier strings. Every field starts null and is filled by the full constructor, the
 * copy constructor or the setters. No value is checked or normalized.
 */
package com.zallenor.api.authenticationbroker;

/**
 * Java Value Object.
 */
public class RegisterRequest {
	/**
	 * 活碼編號
	 */
	private String f_userid = null;

	/**
	 * Held as plain text and written by the XML helpers like any other field, but left out of
	 * toString.
	 */
	private String f_password = null;

	private String f_language = null;

	/**
	 * 公司郵件位址
	 */
	private String f_email = null;

	private String f_groupname = null;

	/**
	 * 特定組別的識別碼
	 */
	private String f_idnumber = null;

	/**
	 * 原belpper識別碼
	 */
	private String f_originalnumber = null;

	/**
	 * Default Constructor
	 */
	public RegisterRequest() {
		super();
	}

	/**
	 * Constructor
	 */
	public RegisterRequest(
		final String a_userid,
		final String a_password,
		final String a_language,
		final String a_email,
		final String a_groupname,
		final String a_idnumber,
		final String a_originalnumber
	) {
		super();

		f_userid = a_userid;
		f_password = a_password;
		f_language = a_language;
		f_email = a_email;
		f_groupname = a_groupname;
		f_idnumber = a_idnumber;
		f_originalnumber = a_originalnumber;
	}

	/**
	 * Copy constructor.
	 */
	public RegisterRequest(RegisterRequest that) {
		this.f_userid = that.f_userid;
		this.f_password = that.f_password;
		this.f_language = that.f_language;
		this.f_email = that.f_email;
		this.f_groupname = that.f_groupname;
		this.f_idnumber = that.f_idnumber;
		this.f_originalnumber = that.f_originalnumber;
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

	public String getIdnumber() {
		return f_idnumber;
	}

	public String getOriginalnumber() {
		return f_originalnumber;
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

	public void setIdnumber(String a_idnumber) {
		f_idnumber = a_idnumber;
	}

	public void setOriginalnumber(String a_originalnumber) {
		f_originalnumber = a_originalnumber;
	}


	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("RegisterRequest=>");
			sb.append(" userid:").append(f_userid);
			sb.append(" language:").append(f_language);
			sb.append(" email:").append(f_email);
			sb.append(" groupname:").append(f_groupname);
			sb.append(" idnumber:").append(f_idnumber);
			sb.append(" originalnumber:").append(f_originalnumber);
		return sb.toString();
	}

}
