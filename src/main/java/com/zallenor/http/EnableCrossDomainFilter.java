/*
 * Adds CORS and nosniff headers to each HTTP response when the servlet context attribute holds a
 * non-empty domain list. It then passes the request on down the chain in every case.
 */
package com.zallenor.http;

import java.io.IOException;
import java.util.List;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class EnableCrossDomainFilter implements Filter
{
	/**
	 * Read once in init. A null or empty list turns the header block off, and elements are
	 * compared through toString.
	 */
	List enabledDomains;

	@Override
	public void init(FilterConfig filterConfig) throws ServletException {
		enabledDomains = (List)filterConfig.getServletContext().getAttribute("environment.crossdomain.domain");
	}

	@Override
	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
		if(response instanceof HttpServletResponse) {
			if(enabledDomains!=null && !enabledDomains.isEmpty()) {
				HttpServletResponse rsp = (HttpServletResponse) response;
				rsp.setHeader("X-Content-Type-Options", "nosniff");
				rsp.setHeader("Access-Control-Allow-Credentials", "true");
				rsp.setHeader("Access-Control-Allow-Methods", "OPTIONS, HEAD, GET, POST, PUT, DELETE");
				rsp.setHeader("Access-Control-Allow-Headers", "X-File-Name, X-File-Type, X-File-Size");
				// 只设置一个Access-Control-Allow-Origin header：与请求Origin匹配的允许域（只配置一个域时直接用该域）
				String origin = request instanceof HttpServletRequest ? ((HttpServletRequest) request).getHeader("Origin") : null;
				// With several domains, a null or unmatched Origin leaves
				// Access-Control-Allow-Origin unset. The loop always walks the whole list, and
				// setHeader replaces the value, so a domain listed twice just sets the same header
				// again.
				for(Object s : enabledDomains)
					if(enabledDomains.size() == 1 || s.toString().equals(origin))
						rsp.setHeader("Access-Control-Allow-Origin", s.toString());
			}
		}
		chain.doFilter(request, response);
	}

	@Override
	public void destroy() {}
}
