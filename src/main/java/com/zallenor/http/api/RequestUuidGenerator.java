package com.zallenor.http.api;

import javax.servlet.ServletRequest;

/**
 * Like ApiUtil.getUuid and ApiRequest.getUuid, this delegates to APIUtils.getLogUUID, so the three
 * can be used interchangeably.
 */
public class RequestUuidGenerator {
	/**
	 * The request's log id, shared with ApiRequest.getUuid() (see APIUtils.getLogUUID).
	 */
	public static String generate(ServletRequest req) {
		return APIUtils.getLogUUID(req);
	}
}
