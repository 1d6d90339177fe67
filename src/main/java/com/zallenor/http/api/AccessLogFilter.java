/*
 * Writes one pipe-separated access log line per request after the rest of the filter chain has
 * run, so attributes set by later filters and servlets are visible. The line holds the log UUID,
 * user id, URI, status, message, client address and local address. Client details follow, looked
 * up in the X-Omni-Parameter header, cookies and query string. Subclasses can override the getters
 * to change individual fields.
 */
package com.zallenor.http.api;

import com.zallenor.http.HttpUtil;
import com.zallenor.utils.ThreadUtils;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;

public class AccessLogFilter implements Filter {
	/**
	 * Request attribute a downstream handler sets to the user id; when it is absent the field is
	 * empty.
	 */
	public static final String KEY_USERID = "com.zallenor.http.api.AccessLogFilter.USERID";
	/**
	 * Request attribute holding a message that is logged when no exception attribute is present.
	 */
	public static final String KEY_MSG_WHEN_NO_EXCEPTION = "com.zallenor.http.api.AccessLogFilter.MSG_WHEN_NO_EXCEPTION";
	
	private static Logger log = null;
	static {
		StackTraceElement elem = ThreadUtils.getCurrentStackElement();
		// The logger is named after the class name reported by the current stack element.
		log = Logger.getLogger(elem.getClassName());
	}
	
	public void init(FilterConfig filterConfig) throws ServletException {
	}
	public void destroy() {
	}
	
	public void doFilter(ServletRequest req, ServletResponse rsp, FilterChain chain)
			throws IOException, ServletException {
		HttpServletRequest hsq = (HttpServletRequest) req;
		
		// The chain runs first; if it throws, the exception propagates and no line is logged for
		// that request.
		chain.doFilter(req, rsp);
		
		StringBuilder sb = new StringBuilder();
		// Reuses the UUID already stored on the request, or creates and stores one.
		sb.append(APIUtils.getLogUUID(req)).append('|');
		sb.append(getUserID(hsq)).append('|');
		sb.append(getURI(hsq)).append('|');
		sb.append(getStatus(hsq)).append('|');
		sb.append(getMessage(hsq)).append('|');
		// When present, the X-Forwarded-For value is logged as sent, in place of the peer address.
		String addr = hsq.getHeader("X-Forwarded-For");  
        if(addr != null){
        	sb.append(addr);
        	sb.append('|');
        } else {
        	sb.append(hsq.getRemoteAddr()).append('|');
        }
        sb.append(hsq.getLocalAddr());
        sb.append(getClientInfoString(hsq));
		log.info(sb.toString());
	}
	
	protected String getClientInfoString(HttpServletRequest hsq) {
		StringBuilder sb = new StringBuilder();
		// X-Omni-Parameter is parsed with query-string syntax, and each key below is looked up by
		// passing these three sources in that order.
		Map<String, List<String>> header = HttpUtil.parseQueryString(hsq.getHeader("X-Omni-Parameter"));
		Map<String, Cookie> cookies = HttpUtil.toCookieMap(hsq.getCookies());
		Map<String, List<String>> params = HttpUtil.parseQueryString(hsq.getQueryString());
		sb.append('|').append(HttpUtil.getValue("c", header, cookies, params)); // application / company name
		sb.append('|').append(HttpUtil.getValue("v", header, cookies, params)); // application version code
		sb.append('|').append(HttpUtil.getValue("x-v", header, cookies, params)); // application x version code
		sb.append('|').append(HttpUtil.getValue("sid", header, cookies, params)); // session id
		sb.append('|').append(HttpUtil.getValue("EEE_MANU", header, cookies, params)); // device manufacturer
		sb.append('|').append(HttpUtil.getValue("EEE_PROD", header, cookies, params)); // device name
		sb.append('|').append(HttpUtil.getValue("OS_VER", header, cookies, params)); // device os version
		sb.append('|').append(HttpUtil.getValue("x-skunum", header, cookies, params)); // device skunum
		sb.append('|').append(HttpUtil.getValue("l", header, cookies, params)); // language code
		sb.append('|').append(HttpUtil.getValue("d", header, cookies, params)); // requestor device uuid
		sb.append('|').append(HttpUtil.getValue("t", header, cookies, params)); // request time
		return sb.toString();
	}
	
	protected String getUserID(HttpServletRequest hsq) {
		return hsq.getAttribute(KEY_USERID) != null ? (String) hsq.getAttribute(KEY_USERID) : "";
	}
	
	protected String getMessage(HttpServletRequest hsq) {
		Exception e = (Exception) hsq.getAttribute(APIException.KEY_APIEXCEPTION);
		if (e == null) {
			String msgWhenNoException = (String)hsq.getAttribute(KEY_MSG_WHEN_NO_EXCEPTION);
			if(null != msgWhenNoException){
				return msgWhenNoException;
			}else{
				return "";
			}
		} else {
			return e.getMessage();
		}
	}
	
	/**
	 * Status is 0 without an exception, the error code of an APIException, the return code of a
	 * RestAPIException, and -999 for any other type.
	 */
	protected String getStatus(HttpServletRequest hsq) {
		Exception e = (Exception) hsq.getAttribute(APIException.KEY_APIEXCEPTION);
		if (e == null) {
			return "0";
		} else if (e instanceof APIException) {
			return String.valueOf(((APIException) e).getErrorCode());
		} else if (e instanceof RestAPIException) {
			return String.valueOf(((RestAPIException) e).getReturnCode());
		} else {
			return "-999";
		}
	}
	
	protected String getURI(HttpServletRequest hsq) {
		return hsq.getRequestURI();
	}
}
