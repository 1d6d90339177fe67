/*
 * Checks ThreadUtils' stack lookups, the range notations InetRange accepts, and the values
 * StringUtils.toBoolean treats as true.
 */
package com.zallenor.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CoreUtilsTest {

	static class Callee {
		/**
		 * This is called from callerAndCurrent, so the caller class it reports is CoreUtilsTest,
		 * not Callee.
		 */
		static String whoCalls() {
			return ThreadUtils.getCallerClassName();
		}
	}

	@Test
	public void callerAndCurrent() {
		assertEquals("callerAndCurrent", ThreadUtils.getCurrentMethodName());
		assertEquals(CoreUtilsTest.class.getName(), ThreadUtils.getCurrentClassName());
		// ThreadLocalLogger names its logger after the class calling getInstance()
		assertEquals(CoreUtilsTest.class.getName(), Callee.whoCalls());
	}

	@Test
	public void inetRangeForms() {
		InetRange range = new InetRange();
		range.addIPRange("10.1.1.1 - 10.1.1.20");
		range.addIPRange("10.2.");
		range.addIPRange("10.3.1.*");
		range.add("127.0.0.1");
		assertTrue(range.contains("10.1.1.20"));
		assertFalse(range.contains("10.1.1.21"));
		assertTrue(range.contains("10.2.200.3"));
		assertTrue(range.contains("10.3.1.255"));
		assertFalse(range.contains("10.3.2.1"));
		assertTrue(range.contains("127.0.0.1"));
		// There is one entry per call and four calls were made, whatever notation each used.
		assertEquals(4, range.getAll().length);
	}

	@Test
	public void toBooleanRules() {
		assertTrue(StringUtils.toBoolean("1"));
		assertTrue(StringUtils.toBoolean("2"));
		assertTrue(StringUtils.toBoolean("TRUE"));
		assertFalse(StringUtils.toBoolean("0"));
		assertFalse(StringUtils.toBoolean(null));
		// With a default of true, a blank string yields the default, but "0" still yields false.
		assertTrue(StringUtils.toBoolean(" ", true));
		assertFalse(StringUtils.toBoolean("0", true));
	}
}
