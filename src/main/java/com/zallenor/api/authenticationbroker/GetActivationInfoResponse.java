/*
 * Holds the fields of an activation-info reply: status, account number, user id, language, service
 * id, email and a PackageInfo. It has a getter and setter for each field, a copying constructor
 * and a toString that prints every field.
 */
package com.zallenor.api.authenticationbroker;

public class GetActivationInfoResponse {
	/**
	 * Numeric fields start at 0 and object fields at null, so a value that was never set reads the
	 * same as an explicit 0 or null.
	 */
	private int f_status = 0;
	private long f_account = 0L;
	private String f_userid = null;
	private String f_language = null;
	private int f_serviceid = 0;
	private String f_email = null;
	private com.zallenor.api.authenticationbroker.PackageInfo f_packageinfo = null;

	public GetActivationInfoResponse() {
	}

	public GetActivationInfoResponse(int a_status, long a_account, String a_userid, String a_language, int a_serviceid, String a_email,
			com.zallenor.api.authenticationbroker.PackageInfo a_packageinfo) {
		f_status = a_status;
		f_account = a_account;
		f_userid = a_userid;
		f_language = a_language;
		f_serviceid = a_serviceid;
		f_email = a_email;
		f_packageinfo = a_packageinfo;
	}

	/**
	 * Copies field by field, but the PackageInfo reference is shared rather than cloned, so a
	 * change to that object through one response also shows in the other.
	 */
	public GetActivationInfoResponse(GetActivationInfoResponse that) {
		f_status = that.f_status;
		f_account = that.f_account;
		f_userid = that.f_userid;
		f_language = that.f_language;
		f_serviceid = that.f_serviceid;
		f_email = that.f_email;
		f_packageinfo = that.f_packageinfo;
	}

	public int getStatus() {
		return f_status;
	}

	public long getAccount() {
		return f_account;
	}

	public String getUserid() {
		return f_userid;
	}

	public String getLanguage() {
		return f_language;
	}

	public int getServiceid() {
		return f_serviceid;
	}

	public String getEmail() {
		return f_email;
	}

	public com.zallenor.api.authenticationbroker.PackageInfo getPackageinfo() {
		return f_packageinfo;
	}

	public void setStatus(int a_status) {
		f_status = a_status;
	}

	public void setAccount(long a_account) {
		f_account = a_account;
	}

	public void setUserid(String a_userid) {
		f_userid = a_userid;
	}

	public void setLanguage(String a_language) {
		f_language = a_language;
	}

	public void setServiceid(int a_serviceid) {
		f_serviceid = a_serviceid;
	}

	public void setEmail(String a_email) {
		f_email = a_email;
	}

	public void setPackageinfo(com.zallenor.api.authenticationbroker.PackageInfo a_packageinfo) {
		f_packageinfo = a_packageinfo;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("GetActivationInfoResponse=>");
		sb.append(" status:").append(f_status);
		sb.append(" account:").append(f_account);
		sb.append(" userid:").append(f_userid);
		sb.append(" language:").append(f_language);
		sb.append(" serviceid:").append(f_serviceid);
		sb.append(" email:").append(f_email);
		// StringBuilder.append(Object) prints the PackageInfo through its own toString, or the
		// text null when the field is null.
		sb.append(" packageinfo:").append(f_packageinfo);
		return sb.toString();
	}
}
