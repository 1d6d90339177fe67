/*
 * Holds a metadata token, its expiry time and a log key source. When a token manager is given,
 * each read of the token first asks the manager to renew it, and a different token string returned
 * by the manager replaces both the token and the expiry. Equality and hash code depend only on the
 * token string, which renewal can change.
 */
package com.zallenor.cloud.amos;

import com.zallenor.cloud.amos.client.LogKeySupplier;
import com.zallenor.cloud.amos.client.MDTokenManager;
import com.zallenor.http.api.APIException;
import com.zallenor.utils.StringUtils;

import java.io.IOException;

public class AmberOSToken {

	private String mdToken;

	private long expireTime;

	private LogKeySupplier keySupplier;

	private MDTokenManager mdTokenMgr;

	public final static String TOKEN_HEADER = "x-mdtoken";

	public AmberOSToken(String mdToken, long expireTime, LogKeySupplier keySupplier) {
		this(mdToken, expireTime, keySupplier, null);
	}

	public AmberOSToken(String mdToken, long expireTime, LogKeySupplier keySupplier, MDTokenManager mdTokenMgr) {
		this.mdToken = mdToken;
		this.expireTime = expireTime;
		this.keySupplier = keySupplier;
		this.mdTokenMgr = mdTokenMgr;
	}

	/**
	 * Renewal errors are printed and swallowed, and the caller gets the token as it stands.
	 */
	public String getMdToken() {
		try {
			renew();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mdToken;
	}

	public long getExpireTime() {
		return expireTime;
	}

	public String getLogKey() {
		return keySupplier.getLogKey();
	}

	@Override
	public int hashCode() {
		return mdToken.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		// trivial
		if (this == obj) {
			return true;
		}
		if (obj instanceof AmberOSToken) {
			return this.mdToken.equals(((AmberOSToken) obj).mdToken);
		}
		return false;
	}

	@Override
	public String toString() {
		return StringUtils.strcat("mdToken:", this.mdToken, " expire:" + this.expireTime);
	}

	/**
	 * Synchronized so that concurrent reads cannot interleave the token and expiry updates.
	 * Without a manager this does nothing. The expiry is recomputed only when the token string has
	 * changed.
	 */
	private synchronized void renew() throws APIException, IOException {
		if (null != mdTokenMgr) {
			String mdtk = mdTokenMgr.renewMDToken(mdToken, expireTime);
			if (!mdToken.equals(mdtk)) {
				mdToken = mdtk;
				expireTime = mdTokenMgr.getExpiredTime(expireTime);
			}
		}
	}

}
