/*
 * Carries one account's values: its id, an admin flag, an expiry date, its current and previous
 * user state, a nickname and an avatar URL, plus an optional commercialId.
 */
package com.zallenor.dao.omnistore.model;

import java.util.Date;

public class CommercialAccount {
	/**
	 * Stays 0 when the shorter constructor is used, until setCommercialId assigns it.
	 */
	private long commercialId;
	private long account;
	private boolean isAdmin;
	private Date expiredDate;
	/**
	 * Boxed Integer, so either state field may be null, unlike the primitive account and isAdmin
	 * fields.
	 */
	private Integer userState;
	private Integer lastUserState;
	private String nickname;
	private String avatarURL;

	public CommercialAccount(long account, boolean isAdmin, Date expiredDate,
			Integer userState, Integer lastUserState, String nickname, String avatarURL) {
		super();
		this.account = account;
		this.isAdmin = isAdmin;
		this.expiredDate = expiredDate;
		this.userState = userState;
		this.lastUserState = lastUserState;
		this.nickname = nickname;
		this.avatarURL = avatarURL;
	}

	/**
	 * Delegates to the shorter constructor for the shared fields, then sets commercialId.
	 */
	public CommercialAccount(long commercialId, long account, boolean isAdmin, Date expiredDate, Integer userState,
			Integer lastUserState, String nickname, String avatarURL) {
		this(account, isAdmin, expiredDate, userState, lastUserState, nickname, avatarURL);
		this.commercialId = commercialId;
	}

	public long getCommercialId() {
		return commercialId;
	}

	public void setCommercialId(long commercialId) {
		this.commercialId = commercialId;
	}

	public long getAccount() {
		return account;
	}
	
	public boolean isAdmin() {
		return isAdmin;
	}

	public Date getExpiredDate() {
		return expiredDate;
	}

	public Integer getUserState() {
		return userState;
	}

	public Integer getLastUserState() {
		return lastUserState;
	}

	public String getNickname() {
		return nickname;
	}

	public String getAvatarURL() {
		return avatarURL;
	}

	/**
	 * nickname, avatarURL and commercialId are the only fields with setters; all the others are
	 * fixed at construction.
	 */
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setAvatarURL(String avatarURL) {
		this.avatarURL = avatarURL;
	}
}
