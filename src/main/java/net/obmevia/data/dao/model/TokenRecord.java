package net.obmevia.data.dao.model;

import net.obmevia.dao.omnistore.modal.ServiceQuotaAndTokenModel;

/**
 * A token with its owner and the owner's package and quota (TokenTable joined with
 * UserServiceQuota). The service user id is the account number. The package code starts unset;
 * the caller fills it in.
 */
public class TokenRecord {
	private final ServiceQuotaAndTokenModel quota;
	/**
	 * Null until setPackageCode is called; toString then prints "packageCode=null".
	 */
	private String packageCode;

	public TokenRecord(ServiceQuotaAndTokenModel quota) {
		this.quota = quota;
	}

	public String getUserId() {
		// Every getter reads through to the wrapped model, so a TokenRecord built on null throws
		// NullPointerException on first use.
		return quota.getUserId();
	}

	public long getServiceUserId() {
		return quota.getAccount();
	}

	public String getSid() {
		return quota.getSid();
	}

	/** The package's expiry, as stored. */
	public String getExpireTime() {
		return quota.getExpire();
	}

	public String getPackageCode() {
		return packageCode;
	}

	public void setPackageCode(String packageCode) {
		this.packageCode = packageCode;
	}

	/** The package and quota columns of the row. */
	public ServiceQuotaAndTokenModel getQuota() {
		return quota;
	}

	public String toString() {
		// The package id is printed from the model; it has no getter of its own on this class.
		return "TokenRecord(userId=" + getUserId() + ", account=" + getServiceUserId() + ", sid=" + getSid()
				+ ", packageId=" + quota.getPackageId() + ", expire=" + getExpireTime() + ", packageCode=" + packageCode + ")";
	}
}
