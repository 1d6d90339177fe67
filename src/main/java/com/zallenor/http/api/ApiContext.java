package com.zallenor.http.api;

/**
 * Where API servlets leave per-request values (user id, status, message) for the access-log
 * filters.
 */
public interface ApiContext {
	public Object getAttribute(String name);

	/**
	 * ApiRequest stores these as servlet request attributes, so they last for one request only.
	 */
	public void setAttribute(String name, Object value);
}
