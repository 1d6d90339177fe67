package com.zallenor.bean;

/**
 * An account number and its user id, as the batch tools read them from AccountInfo.
 */
public class AccountInfo {
	/**
	 * account starts at 0 and userid at null; toString then gives "Account=0, UserId=null".
	 */
	private long account = 0;
	private String userid = null;

	public AccountInfo() {
	}

	public void setAccount(long value) {
		this.account = value;
	}

	public void setUserid(String value) {
		this.userid = value;
	}

	public long getAccount() {
		return this.account;
	}

	public String getUserid() {
		return this.userid;
	}

	@Override
	public String toString() {
		return "Account=" + account + ", UserId=" + userid;
	}
}
