/*
 * A thin facade over HttpServletResponse that exposes header, cookie, locale, encoding, content
 * type, status and redirect calls, each forwarded unchanged. It gives no access to the output
 * stream or writer. Code handed only this wrapper, as processRequest is in the servlets here, can
 * set response metadata but cannot write the body.
 */
package com.zallenor.http.api;

import java.io.IOException;
import java.util.Locale;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletResponse;

public class HttpResponseWrapper {
	private HttpServletResponse	rsp;

	public HttpResponseWrapper(HttpServletResponse rsp) {
		this.rsp = rsp;
	}

	public void addCookie(Cookie cookie) {
		rsp.addCookie(cookie);
	}

	public void addDateHeader(String name, long date) {
		rsp.addDateHeader(name, date);
	}

	public void addHeader(String name, String value) {
		rsp.addHeader(name, value);
	}

	public void addIntHeader(String name, int value) {
		rsp.addIntHeader(name, value);
	}

	public boolean containsHeader(String name) {
		return rsp.containsHeader(name);
	}

	public String encodeRedirectURL(String url) {
		return rsp.encodeRedirectURL(url);
	}

	public String encodeURL(String url) {
		return rsp.encodeURL(url);
	}

	public String getCharacterEncoding() {
		return rsp.getCharacterEncoding();
	}

	public String getContentType() {
		return rsp.getContentType();
	}

	public Locale getLocale() {
		return rsp.getLocale();
	}

	/**
	 * Per the Servlet API, this throws IllegalStateException if the response is already committed.
	 */
	public void sendRedirect(String location) throws IOException {
		rsp.sendRedirect(location);
	}

	/**
	 * Per the Servlet API, this has no effect once a writer is obtained or the response is
	 * committed. In AjaxAPIServlet the body is written only after processRequest returns.
	 */
	public void setCharacterEncoding(String encoding) {
		rsp.setCharacterEncoding(encoding);
	}

	public void setContentType(String type) {
		rsp.setContentType(type);
	}

	public void setDateHeader(String name, long date) {
		rsp.setDateHeader(name, date);
	}

	public void setHeader(String name, String value) {
		rsp.setHeader(name, value);
	}

	public void setIntHeader(String name, int value) {
		rsp.setIntHeader(name, value);
	}

	public void setLocale(Locale locale) {
		rsp.setLocale(locale);
	}

	/**
	 * A status set during processRequest still applies, because the servlets here write the body
	 * only afterwards.
	 */
	public void setStatus(int status) {
		rsp.setStatus(status);
	}

}
