package com.brireria.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Ordered key/value pairs rendered as one string, such as a query string; a value can be URL
 * encoded (UTF-8) when it is put.
 */
public class KeyValueMap {
	/**
	 * Pairs render in the order they were first put; putting a key again replaces its value but
	 * keeps its place.
	 */
	private final LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();

	public void put(String key, String value, boolean urlencode) {
		// A null value is stored as null and renders as an empty value, for example "a=".
		if (urlencode && value != null) {
			try {
				// Only the value is encoded, never the key.
				value = URLEncoder.encode(value, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				// Every Java platform supports UTF-8, so this is not reached in practice.
				throw new IllegalStateException(e);
			}
		}
		map.put(key, value);
	}

	public int size() {
		return map.size();
	}

	/**
	 * prefix, then key kvSeparator value for each pair joined by pairSeparator, then suffix (left
	 * out when null). For example toString("?", "=", "&amp;", null) gives "?a=1&amp;b=2".
	 */
	public String toString(String prefix, String kvSeparator, String pairSeparator, String suffix) {
		StringBuilder sb = new StringBuilder();
		if (prefix != null) {
			sb.append(prefix);
		}
		boolean first = true;
		for (Map.Entry<String, String> e : map.entrySet()) {
			if (!first) {
				sb.append(pairSeparator);
			}
			first = false;
			sb.append(e.getKey()).append(kvSeparator).append(e.getValue() == null ? "" : e.getValue());
		}
		if (suffix != null) {
			sb.append(suffix);
		}
		return sb.toString();
	}

	@Override
	public String toString() {
		return toString(null, "=", "&", null);
	}
}
