/*
 * Holds the seven values of an AAA response (status, group name, message, auto-activation flag,
 * account storage, domain and LDAP domain) in a mutable object with getters, setters and a copy
 * constructor. Nothing here validates or converts them.
 */
package com.zallenor.api.authenticationbroker;

public class PrivateCloudAAAResponse {

	private int f_status = 0;
	private String f_groupname = null;
	private String f_message = null;
	private boolean f_isautoactivation = false;
	/**
	 * A boxed Integer rather than an int, so it can be null, which status cannot be. Callers that
	 * unbox getAccountstorage must check for null first.
	 */
	private Integer f_accountstorage = null;
	private String f_domain = null;
	private String f_ldapdomain = null;

	public PrivateCloudAAAResponse() {
	}

	public PrivateCloudAAAResponse(int a_status, String a_groupname,
			String a_message, boolean a_isautoactivation,
			Integer a_accountstorage, String a_domain, String a_ldapdomain) {
		f_status = a_status;
		f_groupname = a_groupname;
		f_message = a_message;
		f_isautoactivation = a_isautoactivation;
		f_accountstorage = a_accountstorage;
		f_domain = a_domain;
		f_ldapdomain = a_ldapdomain;
	}

	/**
	 * Copies each field by reference; the Integer and String values are immutable, so later setter
	 * calls on the copy or the source do not affect the other.
	 */
	public PrivateCloudAAAResponse(PrivateCloudAAAResponse that) {
		f_status = that.f_status;
		f_groupname = that.f_groupname;
		f_message = that.f_message;
		f_isautoactivation = that.f_isautoactivation;
		f_accountstorage = that.f_accountstorage;
		f_domain = that.f_domain;
		f_ldapdomain = that.f_ldapdomain;
	}

	public int getStatus() {
		return f_status;
	}

	public String getGroupname() {
		return f_groupname;
	}

	public String getMessage() {
		return f_message;
	}

	public boolean getIsautoactivation() {
		return f_isautoactivation;
	}

	public Integer getAccountstorage() {
		return f_accountstorage;
	}

	public String getDomain() {
		return f_domain;
	}

	public String getLdapdomain() {
		return f_ldapdomain;
	}

	public void setStatus(int a_status) {
		f_status = a_status;
	}

	public void setGroupname(String a_groupname) {
		f_groupname = a_groupname;
	}

	public void setMessage(String a_message) {
		f_message = a_message;
	}

	public void setIsautoactivation(boolean a_isautoactivation) {
		f_isautoactivation = a_isautoactivation;
	}

	public void setAccountstorage(Integer a_accountstorage) {
		f_accountstorage = a_accountstorage;
	}

	public void setDomain(String a_domain) {
		f_domain = a_domain;
	}

	public void setLdapdomain(String a_ldapdomain) {
		f_ldapdomain = a_ldapdomain;
	}

	/**
	 * All seven fields appear, and StringBuilder.append prints any null field as the text null.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder("PrivateCloudAAAResponse=>");
		sb.append(" status:").append(f_status);
		sb.append(" groupname:").append(f_groupname);
		sb.append(" message:").append(f_message);
		sb.append(" isautoactivation:").append(f_isautoactivation);
		sb.append(" accountstorage:").append(f_accountstorage);
		sb.append(" domain:").append(f_domain);
		sb.append(" ldapdomain:").append(f_ldapdomain);
		return sb.toString();
	}
}
