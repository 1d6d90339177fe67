/*
 * Base for StAX API servlets that stores a request's outcome and UUID as context attributes, which
 * AccessLogFilter reads back after the chain.
 */
package net.obmevia.api.ms;

import com.zallenor.http.api.ApiContext;
import com.zallenor.http.api.StaxAPIServlet;

public abstract class LogAPIServlet extends StaxAPIServlet {

	protected static void setResult(ApiContext ctx,
			int status, String message) {
		ctx.setAttribute("managerstudio.status", String.valueOf(status));
		ctx.setAttribute("managerstudio.message", message);
	}

	/**
	 * Returns "uuid, " ready to prefix a message, or "" when no UUID was stored.
	 */
	protected static String getUuidPrefix(ApiContext ctx) {
		String uuid = "";
		if (ctx.getAttribute("managerstudio.UUID") != null) {
			uuid = (String) ctx.getAttribute("managerstudio.UUID") + ", ";
		}
		return uuid;
	}
}
