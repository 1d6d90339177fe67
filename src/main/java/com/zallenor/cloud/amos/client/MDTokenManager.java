package com.zallenor.cloud.amos.client;

import com.zallenor.http.api.APIException;

import java.io.IOException;

/**
 * Reports MD token lifetime and issues a new token when the old one nears expiry.
 */
public interface MDTokenManager {
	
	/**
	 * Returns the expiry time of an MDToken.
	 */
	public long getExpiredTime(long startInMs) throws APIException, IOException;
	
	/**
	 * renew the mdToken
	 */
	public String renewMDToken(String oldToken, final long expiredTime) throws APIException, IOException;
}
