/*
 * Each method forwards unchanged to the CommonUtil method of the same name; AuthChecker reads the
 * sid cookie through parseCookies here.
 */
package com.brireria.api.util;

import java.util.List;
import java.util.Map;

import javax.servlet.http.Cookie;

/**
 * Request parsing helpers; the same functions as CommonUtil.
 */
public class RequestUtils {

	public static Map<String, Cookie> parseCookies(String cookieHeader, String delimiter) {
		return CommonUtil.parseCookies(cookieHeader, delimiter);
	}

	public static Map<String, List<String>> parseHeaderParams(String header) {
		return CommonUtil.parseHeaderParams(header);
	}

	public static long ipToLong(String ip) {
		return CommonUtil.ipToLong(ip);
	}
}
