/*
 * Mutable data holder for an activation request. It carries an account number, user and domain
 * identifiers, an integer email-confirmation flag, a language, a nested PackageInfo, a service id,
 * an email and a sid. Primitive fields default to 0 and reference fields to null.
 * ActivationRequestStaxUtil writes a null reference field as an absent element and reads an absent
 * element back as null.
 */
package com.zallenor.api.servicegateway;

public class ActivationRequest {

	private long f_account = 0;
	private String f_userid = null;
	private String f_authdomain = null;
	private String f_domainuniqueid = null;
	/**
	 * Kept as an int, not a boolean. The serialisers write and parse it as a decimal integer, and
	 * no range is enforced.
	 */
	private int f_isemailconfirmed = 0;
	private String f_language = null;
	private PackageInfo f_packageinfo = null;
	private String f_serviceid = null;
	private String f_email = null;
	private String f_sid = null;

	public ActivationRequest() { }

	public ActivationRequest(long a_account, String a_userid, String a_authdomain, String a_domainuniqueid, int a_isemailconfirmed, String a_language, PackageInfo a_packageinfo, String a_serviceid, String a_email, String a_sid) {
		f_account = a_account;
		f_userid = a_userid;
		f_authdomain = a_authdomain;
		f_domainuniqueid = a_domainuniqueid;
		f_isemailconfirmed = a_isemailconfirmed;
		f_language = a_language;
		f_packageinfo = a_packageinfo;
		f_serviceid = a_serviceid;
		f_email = a_email;
		f_sid = a_sid;
	}

	/**
	 * Shallow copy: the PackageInfo reference is shared, so changes made to it through either
	 * object are visible through both.
	 */
	public ActivationRequest(ActivationRequest that) {
		f_account = that.f_account;
		f_userid = that.f_userid;
		f_authdomain = that.f_authdomain;
		f_domainuniqueid = that.f_domainuniqueid;
		f_isemailconfirmed = that.f_isemailconfirmed;
		f_language = that.f_language;
		f_packageinfo = that.f_packageinfo;
		f_serviceid = that.f_serviceid;
		f_email = that.f_email;
		f_sid = that.f_sid;
	}

	public long getAccount() { return f_account; }

	public String getUserid() { return f_userid; }

	public String getAuthdomain() { return f_authdomain; }

	public String getDomainuniqueid() { return f_domainuniqueid; }

	public int getIsemailconfirmed() { return f_isemailconfirmed; }

	public String getLanguage() { return f_language; }

	public PackageInfo getPackageinfo() { return f_packageinfo; }

	public String getServiceid() { return f_serviceid; }

	public String getEmail() { return f_email; }

	public String getSid() { return f_sid; }

	public void setAccount(long a_account) { f_account = a_account; }

	public void setUserid(String a_userid) { f_userid = a_userid; }

	public void setAuthdomain(String a_authdomain) { f_authdomain = a_authdomain; }

	public void setDomainuniqueid(String a_domainuniqueid) { f_domainuniqueid = a_domainuniqueid; }

	public void setIsemailconfirmed(int a_isemailconfirmed) { f_isemailconfirmed = a_isemailconfirmed; }

	public void setLanguage(String a_language) { f_language = a_language; }

	public void setPackageinfo(PackageInfo a_packageinfo) { f_packageinfo = a_packageinfo; }

	public void setServiceid(String a_serviceid) { f_serviceid = a_serviceid; }

	public void setEmail(String a_email) { f_email = a_email; }

	public void setSid(String a_sid) { f_sid = a_sid; }

	/**
	 * Prints every field, including email and sid. Null fields appear as "null", and packageinfo
	 * uses PackageInfo's own toString.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder("ActivationRequest=>");
		sb.append(" account:").append(f_account);
		sb.append(" userid:").append(f_userid);
		sb.append(" authdomain:").append(f_authdomain);
		sb.append(" domainuniqueid:").append(f_domainuniqueid);
		sb.append(" isemailconfirmed:").append(f_isemailconfirmed);
		sb.append(" language:").append(f_language);
		sb.append(" packageinfo:").append(f_packageinfo);
		sb.append(" serviceid:").append(f_serviceid);
		sb.append(" email:").append(f_email);
		sb.append(" sid:").append(f_sid);
		return sb.toString();
	}
}
