/*
 * Holds one account's number and user id, both fixed at construction; toString prints both, as
 * Account(5, abc).
 */
package com.zallenor.data.dao.model;

/**
 * An account row, by its number.
 */
public class Account {
	private final long id;
	private final String userId;

	public Account(long id, String userId) {
		this.id = id;
		this.userId = userId;
	}

	public long getId() {
		return id;
	}

	public String getUserId() {
		return userId;
	}

	public String toString() {
		return "Account(" + id + ", " + userId + ")";
	}
}
