package com.zallenor.dao.omnistore.model;

/**
 * The access code of one account (UserAccessCode row).
 */
public class UserAccessCode {

	private long account;
	private String accessCode;

	/**
	 * Both values are stored as given; a null access code stays null.
	 */
	public UserAccessCode(long account, String accessCode) {
		this.account = account;
		this.accessCode = accessCode;
	}

	public long getAccount() {
		return account;
	}

	public String getAccessCode() {
		return accessCode;
	}
}
