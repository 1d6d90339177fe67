package com.zallenor.http.api;

/**
 * Other spelling of ApiRequest, used by some servlets.
 */
public class APIRequest extends ApiRequest {

	public APIRequest(HttpRequestWrapper wrapper) {
		super(wrapper);
	}
}
