/*
 * Captures a request's query string, headers and cookies into lookup maps at construction. Form
 * parameters are captured only on demand, once parsePostParameters has been called. Each getter
 * returns either every value for a name or only the first, with an empty list or null when the
 * name is absent. Post-parameter getters throw IllegalStateException until parsing has run.
 */
package com.zallenor.http;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.builder.ToStringBuilder;

public class HttpRequestValues {
	private HttpServletRequest req;
	Map<String, List<String>> qrystrs = new HashMap<String, List<String>>();
	/**
	 * Lookups are plain HashMap gets, so header names must match the container's spelling and case
	 * exactly.
	 */
	Map<String, List<String>> headers = new HashMap<String, List<String>>();
	Map<String, List<String>> postparams;
	/**
	 * Never null after construction, because toCookieMap returns an empty map when there are no
	 * cookies. For a repeated cookie name, the last one is kept.
	 */
	Map<String, Cookie> cookies;

	@SuppressWarnings("unchecked")
	public HttpRequestValues(HttpServletRequest req) {
		this.req = req;
		this.qrystrs = HttpUtil.parseQueryString(req);
		this.headers = HttpUtil.getHeaderValues(req);
		this.cookies = HttpUtil.toCookieMap(req.getCookies());
	}

	@SuppressWarnings("unchecked")
	public void parsePostParameters() {
		postparams = new HashMap<String, List<String>>();
		// getParameterMap holds query-string and form-body values alike, so query-string names
		// also appear here.
		Map<String, String[]> params = req.getParameterMap();
		
		for(Map.Entry<String, String[]> e : params.entrySet()) {
			// Arrays.asList wraps the array as a fixed-size list.
			postparams.put(e.getKey(), Arrays.asList(e.getValue()));
		}
	}

	public List<String> getPostParameterValueList(String name) {
		if(postparams==null)
			throw new IllegalStateException("Http request post parameter has not being parsed. call parsePostParameters() first.");
		
		List<String> values = postparams.get(name);
		// The raw EMPTY_LIST is immutable, so callers must not add to the result.
		return values != null ? values : Collections.EMPTY_LIST;
	}
	
	public String getPostParameterValue(String name) {
		List<String> values = getPostParameterValueList(name);
		return values.isEmpty() ? null : values.get(0);
	}
	
	
	public List<String> getQueryStringValueList(String name) {
		List<String> values = qrystrs.get(name);
		return values != null ? values : Collections.EMPTY_LIST;
	}
	
	public String getQueryStringValue(String name) {
		List<String> values = getQueryStringValueList(name);
		// For ?a=1&a=2 this returns 1; a missing name gives null.
		return values.isEmpty() ? null : values.get(0);
	}
	
	public List<String> getHeaderValueList(String name) {
		List<String> values = headers.get(name);
		return values != null ? values : Collections.EMPTY_LIST;
	}
	
	public String getHeaderValue(String name) {
		List<String> values = getHeaderValueList(name);
		return values.isEmpty() ? null : values.get(0);
	}
	
	
	public Cookie getCookie(String name) {
		return cookies.get(name);
	}
	
	public String getCookieValue(String name) {
		Cookie cookie = getCookie(name);
		return cookie != null ? cookie.getValue() : null;
	}
	
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("Query String:").append(qrystrs).append("\n");
		sb.append("Http Header:").append(headers).append("\n");
		
		//TODO: 需要更好的输出...
		sb.append("Cookie:");
		for(Cookie c : cookies.values()) {
			sb.append(ToStringBuilder.reflectionToString(c)).append(";");
		}
		sb.append("\n");
		
		// Shows null until parsePostParameters has run.
		sb.append("Post Parameter:").append(postparams).append("\n");
		return sb.toString();
	}
}
