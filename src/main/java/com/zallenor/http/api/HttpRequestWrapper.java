/*
 * Forwards each call straight to the wrapped HttpServletRequest with no checks or caching, so
 * results, nulls and exceptions are the servlet container's. Subclasses share the same request
 * object through the protected copy constructor, so attributes set through one wrapper are seen
 * through any other wrapper of that request.
 */
package com.zallenor.http.api;

import java.util.Enumeration;
import java.util.Locale;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

/**
 * Hands API code a narrow view of the servlet request: headers, cookies, parameters, attributes
 * and addresses, but not the body, which the servlet has already read.
 */
public class HttpRequestWrapper {
	/**
	 * The request every call is forwarded to; it is set only in a constructor and never replaced.
	 */
	private HttpServletRequest	req;

	public HttpRequestWrapper(HttpServletRequest req) {
		this.req = req;
	}

	/**
	 * Wraps the same request as the given wrapper.
	 */
	protected HttpRequestWrapper(HttpRequestWrapper wrapper) {
		// Shares the request reference instead of wrapping the wrapper, so a subclass reads and
		// writes the very same request; a null wrapper throws NullPointerException.
		this.req = wrapper.req;
	}

	/**
	 * Package-private, so only code in this package, such as ApiRequest.getUuid, reaches the raw
	 * request.
	 */
	HttpServletRequest getHttpServletRequest() {
		return req;
	}

	public Object getAttribute(String name) {
		return req.getAttribute(name);
	}

	public Enumeration<String> getAttributeNames() {
		return req.getAttributeNames();
	}

	public void setAttribute(String name, Object value) {
		req.setAttribute(name, value);
	}

	public void removeAttribute(String name) {
		req.removeAttribute(name);
	}

	public String getHeader(String name) {
		return req.getHeader(name);
	}

	public Enumeration<String> getHeaders(String name) {
		return req.getHeaders(name);
	}

	public Enumeration<String> getHeaderNames() {
		return req.getHeaderNames();
	}

	/**
	 * Per the servlet API, gives -1 when the header is absent and throws IllegalArgumentException
	 * when it cannot be read as a date.
	 */
	public long getDateHeader(String name) {
		return req.getDateHeader(name);
	}

	public int getIntHeader(String name) {
		return req.getIntHeader(name);
	}

	public Cookie[] getCookies() {
		return req.getCookies();
	}

	public String getParameter(String name) {
		return req.getParameter(name);
	}

	public Enumeration<String> getParameterNames() {
		return req.getParameterNames();
	}

	public String[] getParameterValues(String name) {
		return req.getParameterValues(name);
	}

	public String getMethod() {
		return req.getMethod();
	}

	public String getRequestURI() {
		return req.getRequestURI();
	}

	public StringBuffer getRequestURL() {
		return req.getRequestURL();
	}

	public String getQueryString() {
		return req.getQueryString();
	}

	public String getContextPath() {
		return req.getContextPath();
	}

	public String getServletPath() {
		return req.getServletPath();
	}

	public String getPathInfo() {
		return req.getPathInfo();
	}

	public String getCharacterEncoding() {
		return req.getCharacterEncoding();
	}

	public String getContentType() {
		return req.getContentType();
	}

	public Locale getLocale() {
		return req.getLocale();
	}

	public String getRemoteAddr() {
		return req.getRemoteAddr();
	}

	public String getRemoteHost() {
		return req.getRemoteHost();
	}

	public int getRemotePort() {
		return req.getRemotePort();
	}

	public String getLocalAddr() {
		return req.getLocalAddr();
	}

	public int getLocalPort() {
		return req.getLocalPort();
	}

	public String getServerName() {
		return req.getServerName();
	}

	public int getServerPort() {
		return req.getServerPort();
	}

	public boolean isSecure() {
		return req.isSecure();
	}
}
