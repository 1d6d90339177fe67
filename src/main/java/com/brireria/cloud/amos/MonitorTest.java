/*
 * Servlet that pings the monitoring reporter through ContextListener and then answers with the
 * body "ok".
 */
package com.brireria.cloud.amos;

import com.zallenor.cloud.amos.ContextListener;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class MonitorTest extends HttpServlet {

	/**
	 * Overriding service means every HTTP method, not just GET, takes this path.
	 */
	@Override
	protected void service(HttpServletRequest req, HttpServletResponse rsp)
			throws ServletException, IOException {
		// The ping runs first, so if it throws, "ok" is never written.
		ContextListener.pingAmosReporter();
		rsp.getWriter().write("ok");
	}
}
