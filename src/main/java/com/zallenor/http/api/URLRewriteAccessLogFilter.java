/*
 * Passes the inherited access-log filter the URI without its last segment: /api/order/123 becomes
 * /api/order.
 */
package com.zallenor.http.api;

import javax.servlet.http.HttpServletRequest;

public class URLRewriteAccessLogFilter extends AccessLogFilter {

	@Override
	protected String getURI(HttpServletRequest hsq) {
		String uri = hsq.getRequestURI();
		return uri.substring(0, uri.lastIndexOf('/'));
	}

}
