/*
 * A Request that performs no work: execute returns Integer.MIN_VALUE, both keys are empty strings,
 * and getMessage returns null rather than an empty string.
 */
package com.zallenor.core.request;

import com.zallenor.core.Request;

public class StopRequest implements Request {

	@Override
	public int execute() throws Exception {
		return Integer.MIN_VALUE;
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
		return null;
	}

}
