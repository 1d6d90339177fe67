/*
 * A Request that performs no work: execute returns Integer.MAX_VALUE, and the program key, key and
 * message are all empty strings.
 */
package com.zallenor.core.request;

import com.zallenor.core.Request;

public class ReleaseResourceRequest implements Request {
	
	@Override
	public int execute() throws Exception {
		return Integer.MAX_VALUE;
	}

	@Override
	public String getProgramKey() {
		return "";
	}

	@Override
	public String getKey() {
		return "";
	}

	@Override
	public String getMessage() {
		return "";
	}
}
