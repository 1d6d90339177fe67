/*
 * Holds query parameters as a map from each key to an ordered list of string values, so one key
 * can repeat, and renders them back into a query string. The mutators return this for chaining,
 * and toQueryString walks the map, URL-encoding values with the configured charset when urlencode
 * is on. Keys come out in HashMap order, not insertion order.
 */
package com.zallenor.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class QueryParams {
	private boolean urlencode;
	private String encoding;
	private Map<String, List<String>> kvmap = new HashMap<String, List<String>>();
	
	public QueryParams() {
		this(true,"UTF-8");
	}
	
	public QueryParams(String queryString) {
		this();
		kvmap.putAll(HttpUtil.parseQueryString(queryString));
	}
	
	/**
	 * The no-arg and query-string constructors delegate here with urlencode on and UTF-8.
	 */
	public QueryParams(boolean urlencode, String encoding) {
		this.urlencode = urlencode;
		this.encoding = encoding;
	}
	
	public QueryParams(QueryParams rhs) {
		urlencode = rhs.urlencode;
		encoding = rhs.encoding;
		// Each key's value list is copied too, so add() on one instance leaves the other as it was.
		for (Map.Entry<String, List<String>> entry : rhs.kvmap.entrySet()) {
			kvmap.put(entry.getKey(), new ArrayList<String>(entry.getValue()));
		}
	}
	
	/**
	 * Returns the stored list itself, not a copy, so changes to it change this instance; an absent
	 * key gives null.
	 */
	public List<String> getValues(String key) {
		return kvmap.get(key);
	}
	
	public String getValue(String key) {
		List<String> values = kvmap.get(key);
		if (values != null && !values.isEmpty()) {
			return values.get(0);
		} else {
			return null;
		}
	}
	
	/**
	 * Appends to the key's list, creating the list on first use; a null value throws
	 * NullPointerException from toString.
	 */
	public QueryParams add(String key, Object value) {
		List<String> values = kvmap.get(key);
		if (values == null) {
			values = new ArrayList<String>();
			kvmap.put(key, values);
		}
		values.add(value.toString());
		return this;
	}
	
	/**
	 * Replaces every earlier value of the key with this single one.
	 */
	public QueryParams setParam(String key, Object value) {
		List<String> values = new ArrayList<String>();
		values.add(value.toString());
		kvmap.put(key, values);
		return this;
	}
	
	public QueryParams del(String key) {
		kvmap.remove(key);
		return this;
	}
	
	public QueryParams clear() {
		kvmap.clear();
		return this;
	}
	
	public boolean hasKey(String key) {
		return kvmap.containsKey(key);
	}
	
	/**
	 * Always starts with "?", so an empty instance yields just "?". When urlencode is set, only
	 * values are URL-encoded with the configured encoding; keys are appended as given.
	 */
	public String toQueryString() {
		StringBuilder sb = new StringBuilder("?");
		Iterator<Map.Entry<String, List<String>>> i = kvmap.entrySet().iterator();
		while (i.hasNext()) {
			Map.Entry<String,List<String>> entry = i.next();
			Iterator<String> j = entry.getValue().iterator();
			while (j.hasNext()) {
				sb.append(entry.getKey());
				sb.append('=');
				try {
					// Only one branch of the conditional runs, so next() advances once per pass;
					// a=1,2 plus b="x y" renders as ?a=1&a=2&b=x+y, in whatever key order the map
					// yields.
					sb.append(urlencode ? URLEncoder.encode(j.next(), encoding) : j.next());
				} catch (UnsupportedEncodingException e) {
					throw new RuntimeException(encoding + " is not supported", e);
				}
				if (j.hasNext()) sb.append('&');
			}
			if (i.hasNext()) sb.append('&');
		}
		return sb.toString();
	}
	
	@Override
	public String toString() {
		return toQueryString();
	}
}
