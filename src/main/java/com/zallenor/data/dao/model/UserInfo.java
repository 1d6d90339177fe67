/*
 * Carries a user's account number, user id and mail address, fixed by the constructor, which does
 * not check for null.
 */
package com.zallenor.data.dao.model;

/**
 * A user's account number, id and mail address.
 */
public class UserInfo {
	private final long account;
	private final String userId;
	private final String email;

	public UserInfo(long account, String userId, String email) {
		this.account = account;
		this.userId = userId;
		this.email = email;
	}

	public long getAccount() {
		return account;
	}

	public String getUserId() {
		return userId;
	}

	public String getEmail() {
		return email;
	}
}
