package com.zallenor.http.api;

/**
 * The request as StaxAPIServlet hands it to process/handleRequest.
 */
public class ApiRequest extends HttpRequestWrapper implements ApiContext {

	/**
	 * This shares the wrapped servlet request, so attributes set here are visible through the
	 * original wrapper too.
	 */
	public ApiRequest(HttpRequestWrapper wrapper) {
		super(wrapper);
	}

	/**
	 * The request's log id (APIUtils.getLogUUID): the one the access-log filter set, else a new
	 * one kept on the request.
	 */
	public String getUuid() {
		return APIUtils.getLogUUID(getHttpServletRequest());
	}

	public String getRemoteAddress() {
		return getRemoteAddr();
	}
}
