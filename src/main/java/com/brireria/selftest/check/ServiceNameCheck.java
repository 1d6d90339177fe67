/*
 * Compares the "servicename" parameter with the name given to the constructor. An absent parameter
 * means the step is skipped (false); otherwise it returns true, with OK on a match or a message
 * naming both values.
 */
package com.brireria.selftest.check;

import com.brireria.selftest.SelfTestCheck;
import com.brireria.selftest.SelfTestConstants;

import java.util.HashMap;

/**
 * Run when the parameter "servicename" is given: passes when it equals this server's service
 * name.
 */
public class ServiceNameCheck extends SelfTestCheck {
	private static final String SERVICENAME = "servicename";
	private final String actual;

	public ServiceNameCheck(String actual) {
		setName("ServiceNameCheck");
		this.actual = actual;
	}

	@Override
	public boolean runcheck(HashMap<String, String> parameter) throws Exception {
		String expected = parameter.get(SERVICENAME);
		if (expected == null) {
			setMessage(SelfTestConstants.Skipped);
			return false;
		}
		// equals is called on expected, which is known non-null here, so a null actual gives the
		// mismatch text instead of an exception.
		setMessage(expected.equals(actual) ? SelfTestConstants.OK : "expected servicename " + expected
				+ " is not equals actual servicename " + actual);
		return true;
	}

	@Override
	public void finish() {
	}
}
