/*
 * Redirects every request to the host named by the redirectTo init parameter, keeping the
 * request's scheme, port, path and query string unchanged.
 */
package com.zallenor.http;

import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Redirect 給定的域名，全部引導到 init param "redirectTo" 指定的主機
 */
public class RedirectServlet extends HttpServlet {

	String redirectTo;
	
	@Override
	public void init(ServletConfig config) throws ServletException {
		super.init(config);
		redirectTo = config.getInitParameter("redirectTo");
	}
	
	public void service(HttpServletRequest req, HttpServletResponse rsp)
			throws ServletException, IOException {
		String uri = req.getRequestURI();
		StringBuilder sb = new StringBuilder();
		sb.append(req.getScheme()).append("://")
		.append(redirectTo).append(':')
		.append(req.getServerPort());
		sb.append(uri);
		if (req.getQueryString() != null) {
			sb.append('?').append(req.getQueryString());
		}
		
		rsp.sendRedirect(sb.toString());
	}
}
