/*
 * Prints a query string built with repeated keys so that the handling of duplicates can be seen;
 * nothing is asserted.
 */
package com.zallenor.utils.test;

import com.zallenor.http.QueryParams;

import junit.framework.TestCase;

public class HttpTest extends TestCase {

	public void testQueryParams() throws Exception {
		QueryParams param = new QueryParams()
			.add("k1", "v1")
			.add("k1", "v11")
			.add("k2", "v2")
			.add("l1", System.currentTimeMillis())
			.add("l1", System.currentTimeMillis());
		System.out.println(param.toQueryString());
	}
}
