/*
 * A Request that does nothing: execute returns 0, and the program key, key and message are all
 * empty strings.
 */
package com.zallenor.core.request;

import com.zallenor.core.Request;

public class DummyRequest implements Request {

	@Override
	public int execute() throws Exception {
		return 0;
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
