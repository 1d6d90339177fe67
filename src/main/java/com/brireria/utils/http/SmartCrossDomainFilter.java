/*
 * A servlet filter that adds CORS response headers when a request's Origin is allowed by a domain
 * list read at init from the servlet context attribute "environment.crossdomain.domain". A "*"
 * entry allows any origin. Every request continues down the chain whether or not headers were
 * added.
 */
package com.brireria.utils.http;

import com.zallenor.utils.ThreadUtils;
import com.zallenor.utils.log.Log4JUtils;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

public class SmartCrossDomainFilter implements Filter {
	private final static Logger log = Log4JUtils.getLogger(ThreadUtils
			.getCurrentClassName());
	/**
	 * Stays null when the context attribute is absent, and in that case the filter adds no
	 * headers.
	 */
	Set<String> enabledDomains;

	@SuppressWarnings("unchecked")
	public void init(FilterConfig filterConfig) throws ServletException {
		List list = (List) filterConfig.getServletContext().getAttribute(
				"environment.crossdomain.domain");
		if (list == null) {
			return;
		}
		enabledDomains = new HashSet<String>(list.size());
		enabledDomains.addAll(list);
		log.info("enabledDomains:" + list);
	}

	public void doFilter(ServletRequest request, ServletResponse response,
			FilterChain chain) throws IOException, ServletException {
		if (response instanceof HttpServletResponse && enabledDomains != null
				&& !enabledDomains.isEmpty()) {
			// The request is cast only after the response has been checked as HTTP, so the two are
			// assumed to arrive together.
			HttpServletRequest req = (HttpServletRequest) request;
			String reqorig = req.getHeader("Origin");
			if (reqorig != null) {
				// A "*" entry takes priority and sends "*" rather than echoing the origin. Other
				// entries must equal the Origin header exactly, so scheme, host and port have to
				// match as text.
				if (enabledDomains.contains("*")) {
					sendHeader(response, "*");
				} else {
					if (enabledDomains.contains(reqorig)) {
						sendHeader(response, reqorig);
					}
				}

			}
		}
		chain.doFilter(request, response);
	}

	private void sendHeader(ServletResponse response, String domain) {
		HttpServletResponse rsp = (HttpServletResponse) response;
		// Besides the origin, every allowed response also sets nosniff, credentials true, the
		// fixed method list and three custom request headers.
		rsp.setHeader("X-Content-Type-Options", "nosniff");
		rsp.setHeader("Access-Control-Allow-Credentials", "true");
		rsp.setHeader("Access-Control-Allow-Methods",
				"OPTIONS, HEAD, GET, POST, PUT, DELETE");
		rsp.setHeader("Access-Control-Allow-Headers",
				"X-File-Name, X-File-Type, X-File-Size");
		rsp.setHeader("Access-Control-Allow-Origin", domain);
	}

	public void destroy() {

	}

}
