/*
 * Reads request values from headers, cookies and the query string, and turns a Cookie header
 * string into Cookie objects. It also decodes query strings into multi-valued maps and appends
 * URL-encoded parameters to a URL. The request form of getValue builds all three maps, then looks
 * a key up in header, cookie, query-string order. makeMultiUrl prefixes one URI with each host in
 * a list.
 */
package com.zallenor.http;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

public class HttpUtil {
	/**
	 * @param key
	 * @param req
	 * @return 先从http head读, 没有再从http cookie读, 还没有再从http query string读
	 */
	public static String getValue(String key, HttpServletRequest req) {
		// All three maps are rebuilt on every call. The four-argument form takes prebuilt maps, so
		// many keys can be looked up without repeating the work.
		Map<String, List<String>> header = getHeaderValues(req);
		Map<String, Cookie> cookies = toCookieMap(req.getCookies());
		Map<String, List<String>> params = parseQueryString(req.getQueryString());
		return getValue(key, header, cookies, params);
	}

	public static String getValue(String key, Map<String, List<String>> header, Map<String, Cookie> cookies, Map<String, List<String>> params) {
		// A header beats a cookie, and a cookie beats the query string. For key k with header k=1
		// and cookie k=2, the result is 1.
		List<String> values = header.get(key);
		if (values != null && !values.isEmpty())
			return values.get(0);

		Cookie cookie = cookies.get(key);
		if (cookie != null && cookie.getValue() != null)
			return cookie.getValue();

		List<String> param = params.get(key);
		if (param != null && !param.isEmpty()) {
			return param.get(0);
		}

		// Absence is reported as an empty string, never null, so an empty stored value and a
		// missing key look the same to the caller.
		return "";
	}
	
	public static Map<String, Cookie> toCookieMap(Cookie[] cookies) {
		if(cookies!=null && cookies.length>0) {
			// Sized to the cookie count. If two cookies share a name, the later array entry
			// replaces the earlier one.
			Map<String, Cookie> cookiemap = new HashMap<String, Cookie>(cookies.length);
			for(Cookie c : cookies) {
				cookiemap.put(c.getName(), c);
			}
			// Callers get a read-only view; put or remove on it throws
			// UnsupportedOperationException.
			return Collections.unmodifiableMap(cookiemap);
		} else {
			return Collections.EMPTY_MAP;
		}
	}
	public static Map<String, Cookie> toCookieMap(String headerCookie) {
		return toCookieMap(headerCookie, ";");
	}
	public static Map<String, Cookie> toCookieMap(String headerCookie, String delimiter) {
		// split treats the delimiter as a regular expression, so a delimiter containing regex
		// characters must be escaped by the caller. A null header gives the shared empty map.
		String[] cookies = headerCookie==null ? null : headerCookie.split(delimiter);
		if(cookies!=null && cookies.length>0) {
			Map<String, Cookie> cookiemap = new HashMap<String, Cookie>(cookies.length);
			for(String cookie : cookies) {
				// Splitting on the first "=" only keeps the rest as the value, so "a=b=c"
				// becomes value "b=c".
				String[] nvs = cookie.trim().split("=", 2);
				final String cookieName = nvs[0];
				// All double quotes are stripped, so "abc" becomes abc. A part with no '=' gets an
				// empty value.
				final String cookieValue = nvs.length>1 ? nvs[1].replaceAll("\"", "") : ""; 
				try { 
					cookiemap.put(cookieName, new Cookie(cookieName, cookieValue));
				} catch(IllegalArgumentException iae) {
					// ignore, maybe has invalid character
				} 
			}
			return Collections.unmodifiableMap(cookiemap);
		} else {
			return Collections.EMPTY_MAP;
		}
	}
	/**
	 * @param req
	 * @return 所有的http request header
	 */
	public static Map<String, List<String>> getHeaderValues(HttpServletRequest req) {
		Map<String, List<String>> headers = new HashMap<String, List<String>>();
		Enumeration e = req.getHeaderNames();
		while(e.hasMoreElements()) {
			// Each name gathers all of its values in arrival order, so a repeated header keeps
			// every value.
			String name = (String)e.nextElement();
			List<String> values = new ArrayList<String>();
			Enumeration v = req.getHeaders(name);
			while(v.hasMoreElements()) {
				values.add((String)v.nextElement());
			}
			headers.put(name, values);
		}
		return headers;
	}

	/**
	 * @param req
	 * @return 所有的query string
	 */
	public static Map<String, List<String>> parseQueryString(HttpServletRequest req) {
		return parseQueryString(req.getQueryString());
	}
	public static Map<String, List<String>> parseQueryString(String queryString) {
		Map<String, List<String>> params = new HashMap<String, List<String>>();
		// A null query string gives an empty, modifiable map.
		if(queryString!= null) {
			String[] kvpairs = queryString.split("&");
			for (String kvpair : kvpairs) {
				// Splits on every '=', so 'a=1' gives key a and value 1. Both 'flag' and 'a='
				// yield a single part and are dropped by the length check below.
				String[] pair = kvpair.split("=");
				try {
					// Splitting happens before decoding, so an encoded "%3D" or "%26" inside a
					// value stays part of that value.
					for (int j = 0; j < pair.length; j++)
						pair[j] = URLDecoder.decode(pair[j], "UTF-8");
				} catch (UnsupportedEncodingException e) {
					pair = kvpair.split("="); // TODO: 不应该啊
				}

				// Repeated keys collect in a LinkedList in query order, so a=1&a=2 maps a to [1,
				// 2].
				if (pair.length >= 2) {
					String key = pair[0];
					List<String> values = params.get(key);
					if (values == null) {
						values = new LinkedList<String>();
						params.put(key, values);
					}
					values.add(pair[1]);
				}
			}
		}
		return params;
	}
	/**
	 * 为URL添加参数
	 *
	 * @param url
	 *            原URL
	 * @param param
	 *            要添加的参数
	 * @return 添加参数后的URL
	 */
	public static String makeURL(String url, NameValuePair param) {
		ArrayList<NameValuePair> list = new ArrayList<NameValuePair>();
		list.add(param);
		return makeURL(url, list);
	}

	/**
	 * 为URL添加参数
	 *
	 * @param url
	 *            原URL
	 * @param paramList
	 *            要添加的参数列表List< NameValuePair >
	 * @return 添加参数后的URL
	 */
	public static String makeURL(String url, List<NameValuePair> paramList) {
		if (null == url)
			throw new IllegalArgumentException("makeURL(...): argument url couldn't be null!");
		StringBuilder buf = new StringBuilder(url);
		if (null == paramList)
			return buf.toString();

		// A '?' anywhere in the URL means a query already exists, so the first new parameter is
		// joined with '&' instead; for example, /p?x=0 plus (a,1) gives /p?x=0&a=1.
		boolean hasQuestionMark = (-1 != url.indexOf('?'));

		int i = 0;
		for (NameValuePair param : paramList) {
			if (0 == i && !hasQuestionMark)
				buf.append('?');
			else
				buf.append('&');
			// Names are appended as given and only values are URL-encoded. For url /p with pairs
			// (a,1) and (b,x y), the result is /p?a=1&b=x+y.
			buf.append(param.getName()).append('=');
			try {
				String encodedValue = URLEncoder.encode(param.getValue(), "utf-8");
				buf.append(encodedValue);
				++i;
			} catch (UnsupportedEncodingException e) {
				// never happen
				throw new IllegalArgumentException("UnsupportedEncodingException:" + e.getMessage());
			}
		}
		return buf.toString();
	}

	/**
	 * 用于组装http请求url的参数
	 */
	@Deprecated
	public static class NameValuePair {
		private String name;
		private Object value;

		public NameValuePair(String name, Object value) {
			this.name = name;
			this.value = value;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getValue() {
			// A null value stays null; any other object, such as a number, becomes text through
			// toString.
			return value != null ? value.toString() : null;
		}

		public void setValue(Object value) {
			this.value = value;
		}
	}

	public static String[] makeMultiUrl(List<String> hostlist, String uri) {
		if (hostlist != null && !hostlist.isEmpty()) {
			String[] hosts = new String[hostlist.size()];
			int i = 0;
			for (String host : hostlist) {
				hosts[i++] = host + uri;
			}
			return hosts;
		} else {
			// Null, not an empty array, is returned for a null or empty host list.
			return null;
		}
	}
}
