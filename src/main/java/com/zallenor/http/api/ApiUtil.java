package com.zallenor.http.api;

import javax.servlet.ServletRequest;

/**
 * Gives static access to the log id for code that holds only the ServletRequest.
 */
public class ApiUtil {
	/**
	 * The request's log id, shared with ApiRequest.getUuid() (see APIUtils.getLogUUID).
	 */
	public static String getUuid(ServletRequest req) {
		return APIUtils.getLogUUID(req);
	}
}
