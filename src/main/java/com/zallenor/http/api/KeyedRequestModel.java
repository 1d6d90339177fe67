/*
 * Lets a request model derive a key from the request; CacheStaxAPIServLet caches replies under
 * that key.
 */
package com.zallenor.http.api;

public interface KeyedRequestModel {
	public Object getKey(HttpRequestWrapper reqWrapper);
}
