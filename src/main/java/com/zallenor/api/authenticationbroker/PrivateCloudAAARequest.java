/*
 * Holds the four request values (userid, password, encryptionpwd and the isneedreturngroup int) in
 * a mutable object with getters, setters and a copy constructor.
 */
package com.zallenor.api.authenticationbroker;

public class PrivateCloudAAARequest {

	private String f_userid = null;
	private String f_password = null;
	private String f_encryptionpwd = null;
	private int f_isneedreturngroup = 0;

	public PrivateCloudAAARequest() {
	}

	public PrivateCloudAAARequest(String a_userid, String a_password,
			String a_encryptionpwd, int a_isneedreturngroup) {
		f_userid = a_userid;
		f_password = a_password;
		f_encryptionpwd = a_encryptionpwd;
		f_isneedreturngroup = a_isneedreturngroup;
	}

	/**
	 * Copies field references, so the copy shares the same immutable String instances, and later
	 * setter calls on either object do not affect the other.
	 */
	public PrivateCloudAAARequest(PrivateCloudAAARequest that) {
		f_userid = that.f_userid;
		f_password = that.f_password;
		f_encryptionpwd = that.f_encryptionpwd;
		f_isneedreturngroup = that.f_isneedreturngroup;
	}

	public String getUserid() {
		return f_userid;
	}

	public String getPassword() {
		return f_password;
	}

	public String getEncryptionpwd() {
		return f_encryptionpwd;
	}

	public int getIsneedreturngroup() {
		return f_isneedreturngroup;
	}

	public void setUserid(String a_userid) {
		f_userid = a_userid;
	}

	public void setPassword(String a_password) {
		f_password = a_password;
	}

	public void setEncryptionpwd(String a_encryptionpwd) {
		f_encryptionpwd = a_encryptionpwd;
	}

	public void setIsneedreturngroup(int a_isneedreturngroup) {
		f_isneedreturngroup = a_isneedreturngroup;
	}

	/**
	 * Only userid and isneedreturngroup appear in the text; password and encryptionpwd are left
	 * out of the string.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder("PrivateCloudAAARequest=>");
		sb.append(" userid:").append(f_userid);
		sb.append(" isneedreturngroup:").append(f_isneedreturngroup);
		return sb.toString();
	}
}
