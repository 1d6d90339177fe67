package com.zallenor.http.api;

import com.zallenor.http.HttpUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;

public class APIUtils {
	/**
	 * Request attribute holding the per-request log id shared by filters and servlets.
	 */
	public static String KEY_LOGUUID = "com.zallenor.api.server.logkey";
	
	/** 用來取得 Log uuid 的 method
	 * 在 request 的 attributes 設定一個 UUID，來識別每個 Request，稱為 LogUUID。
	 * 若 attributes 中尚無 LogUUID，則產生新的 UUID 並存入。
	 * @param req
	 * @return 不論如何，一定會取得有效的 UUID
	 */
	public static String getLogUUID(ServletRequest req) {
		String uuid = (String) req.getAttribute(KEY_LOGUUID);
		if (uuid == null) {
			uuid = UUID.randomUUID().toString();
			req.setAttribute(KEY_LOGUUID, uuid);
		}
		return uuid;
	}
	
	/** 用來取得 Log uuid 的 method
	 * 一樣是在 request attributes 設定UUID；若尚未設定，依序以 keys 由 request 取值，
	 * 都取不到時才產生新的 UUID。
	 * 
	 * @param req
	 * @param keys
	 * @return
	 */
	public static String getLogUUID(HttpServletRequest req, String... keys) {
		// An id already set on the request wins over any key value, so the first caller fixes it
		// for the whole request.
		String uuid = (String) req.getAttribute(KEY_LOGUUID);
		if (uuid != null) return uuid;
		
		// Keys are tried in order; the first non-empty value is used, and a new random UUID only
		// when none has one.
		for (String key : keys) {
			uuid = HttpUtil.getValue(key, req);
			if (uuid != null && uuid.length()>0) break;
		}
		
		if (uuid == null || uuid.length() == 0) {
			uuid = UUID.randomUUID().toString();
		}
		req.setAttribute(KEY_LOGUUID, uuid);
		return uuid;
	}
	
	/**
	 * Shared formatter is not thread-safe, so every use of it below is synchronized on it. Its
	 * "HH" is the 24-hour field.
	 */
	private static final SimpleDateFormat formatter = new SimpleDateFormat(
	"yyyy-MM-dd HH:mm:ss");

	public static Date parseDate(final String dateStr, final String pattern) {
		try {
			// A new formatter per call, so no locking is needed for custom patterns.
			return new SimpleDateFormat(pattern).parse(dateStr);
		} catch (ParseException e) {
			throw new RuntimeException(dateStr + " parse error.", e);
		}
	}

	/**
	 * 
	 * @param dateStr
	 *            String 輸入文字
	 */
	public static Date parseDate(final String dateStr) {
		try {
			synchronized (formatter) {
				return formatter.parse(dateStr);
			}
		} catch (ParseException e) {
			throw new RuntimeException(dateStr + " parse error.", e);
		}
	}
	
	/**
	 * 
	 * @param date Date 輸入日期
	 * @param pattern String 輸入日期格式
	 */
	public static String toString(final Date date, final String pattern) {
		return new SimpleDateFormat(pattern).format(date);
	}

	/**
	 * 
	 * @param date Date 輸入日期
	 */
	public static String toString(final Date date) {
		synchronized (formatter) {
			return formatter.format(date);
		}
	}
	
	/**
	 * Booleans are written as "1" or "0"; the Boolean overload throws on null.
	 */
	public static String toString(final boolean b) {
		return b ? "1" : "0";
	}
	
	public static String toString(final Boolean b) {
		return b.booleanValue() ? "1" : "0";
	}
	
	/**
	 * Dates use the shared "yyyy-MM-dd HH:mm:ss" format; null becomes "null".
	 */
	public static String toString(Object o) {
		if (o instanceof Boolean) return toString((Boolean) o); 
		else if (o instanceof Date) return toString((Date) o);
		else return String.valueOf(o);
	}
}
