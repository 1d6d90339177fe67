/*
 * Does the same trimming for the performance-log filter, so /api/order/123 is reported as
 * /api/order.
 */
package com.zallenor.http.api;

import javax.servlet.http.HttpServletRequest;

public class URLRewritePerformanceLogFilter extends PerformanceLogFilter {

	@Override
	protected String getURI(HttpServletRequest req) {
		String uri = req.getRequestURI();
		return uri.substring(0, uri.lastIndexOf('/'));
	}

}
