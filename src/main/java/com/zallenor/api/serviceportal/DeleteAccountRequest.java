/*
 * Plain holder for the four values of an account deletion: a user id and domain that may be null,
 * a long account number, and an int private-cloud flag. The account and the flag both default to
 * 0. The copy constructor copies field by field, sharing the String references. toString prints
 * every field in declaration order and shows null strings as null.
 */
package com.zallenor.api.serviceportal;

public class DeleteAccountRequest {

	private String f_userid = null;
	private long f_account  = 0L;
	private String f_domain = null;
	/**
	 * An int rather than a boolean, and no constructor or setter limits its range.
	 */
	private int f_isprivatecloud = 0;
	
	public  DeleteAccountRequest() {
	}

	public  DeleteAccountRequest(String a_userid, long a_account, String a_domain, int a_isprivatecloud) {
		f_userid = a_userid;
		f_account = a_account;
		f_domain = a_domain;
		f_isprivatecloud = a_isprivatecloud;
	}

	public  DeleteAccountRequest(DeleteAccountRequest that) {
		f_userid = that.f_userid;
		f_account = that.f_account;
		f_domain = that.f_domain;
		f_isprivatecloud = that.f_isprivatecloud;
	}


	public String getUserid() {
		return f_userid;
	}
	public long getAccount() {
		return f_account;
	}
	public String getDomain() {
		return f_domain;
	}
	public int getIsprivatecloud() {
		return f_isprivatecloud;
	}

	public void setUserid(String a_userid) {
		f_userid = a_userid;
	}
	public void setAccount(long a_account) {
		f_account = a_account;
	}
	public void setDomain(String a_domain) {
		f_domain = a_domain;
	}
	public void setIsprivatecloud(int a_isprivatecloud) {
		f_isprivatecloud = a_isprivatecloud;
	}
	

	public String toString() {
	    StringBuilder sb = new StringBuilder("DeleteAccountRequest=>");
		sb.append(" userid:").append(f_userid);
		sb.append(" account:").append(f_account);
		sb.append(" domain:").append(f_domain);
		sb.append(" isprivatecloud:").append(f_isprivatecloud);
		return sb.toString();
	}

}
