package com.brireria.api.util;

import java.util.Map;

import javax.servlet.http.Cookie;

/**
 * Small helpers for the API servlets.
 */
public class ApiUtils {

	/** See CommonUtil.parseCookies. */
	public static Map<String, Cookie> parseCookies(String cookieHeader, String delimiter) {
		return CommonUtil.parseCookies(cookieHeader, delimiter);
	}

	/**
	 * The value as text, or the default as text when the value is null or blank.
	 */
	public static String getOrDefault(Object value, Object defaultValue) {
		// Whitespace-only counts as blank; for example, "  " gives the default. A non-blank value
		// is returned untrimmed.
		if (value == null || value.toString().trim().length() == 0) {
			return defaultValue == null ? null : defaultValue.toString();
		}
		return value.toString();
	}
}
