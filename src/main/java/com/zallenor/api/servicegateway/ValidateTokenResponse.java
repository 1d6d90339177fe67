/*
 * Holds the six values of a "validate" reply: an int status, a long account, userid and sid
 * strings, a PackageInfo and a long used quota. Instances are filled through the all-fields
 * constructor or the setters and read back through the getters. ValidateTokenResponseStaxUtil
 * builds them from XML and turns them back into XML.
 */
package com.zallenor.api.servicegateway;

public class ValidateTokenResponse {
	//field type && name
	private int	f_status = 0;
	/**
	 * Numeric fields start at 0 and object fields at null. The XML writers leave out null strings
	 * and a null package, but they always write the three numbers, so a 0 is written out like any
	 * other value.
	 */
	private long	f_account = 0;
	private String	f_userid = null;
	private String	f_sid = null;
	private PackageInfo	f_packageinfo = null;
	private long	f_usedquota = 0;
	//constructor
	public ValidateTokenResponse() {
	}
	/**
	 * Stores the arguments exactly as given; no value is checked, and any of the references may be
	 * null.
	 */
	public ValidateTokenResponse(int a_status, long a_account, String a_userid, String a_sid, PackageInfo a_packageinfo, long a_usedquota) {
		f_status = a_status;
		f_account = a_account;
		f_userid = a_userid;
		f_sid = a_sid;
		f_packageinfo = a_packageinfo;
		f_usedquota = a_usedquota;
	}
	public ValidateTokenResponse(ValidateTokenResponse that) {
		this.f_status = that.f_status;
		this.f_account = that.f_account;
		this.f_userid = that.f_userid;
		this.f_sid = that.f_sid;
		// The PackageInfo reference is shared rather than duplicated, so changes made through
		// either object's PackageInfo are seen by both.
		this.f_packageinfo = that.f_packageinfo;
		this.f_usedquota = that.f_usedquota;
	}
	//getters public
	public int getStatus() {
		return f_status;
	}
	public long getAccount() {
		return f_account;
	}
	public String getUserid() {
		return f_userid;
	}
	public String getSid() {
		return f_sid;
	}
	public PackageInfo getPackageinfo() {
		return f_packageinfo;
	}
	public long getUsedquota() {
		return f_usedquota;
	}
	//setters public
	public void setStatus(int a_status) {
		this.f_status = a_status;
	}
	public void setAccount(long a_account) {
		this.f_account = a_account;
	}
	public void setUserid(String a_userid) {
		this.f_userid = a_userid;
	}
	public void setSid(String a_sid) {
		this.f_sid = a_sid;
	}
	public void setPackageinfo(PackageInfo a_packageinfo) {
		this.f_packageinfo = a_packageinfo;
	}
	public void setUsedquota(long a_usedquota) {
		this.f_usedquota = a_usedquota;
	}
	//toString
	public String toString() {
		StringBuilder sb = new StringBuilder("ValidateTokenResponse=>");
		sb.append(" status:").append (f_status);
		sb.append(" account:").append(f_account);
		sb.append(" userid:").append (f_userid);
		sb.append(" sid:").append    (f_sid);
		// StringBuilder.append(Object) writes the PackageInfo's own toString, or the text "null"
		// when no package is set.
		sb.append(" packageinfo:").append(f_packageinfo);
		sb.append(" usedquota:").append(f_usedquota);

		return sb.toString();
	}
}
