package com.zallenor.core;

import org.apache.log4j.Logger;

/**
 * The three log4j loggers of the batch tools: "system" (start, stop, settings), "error"
 * (failures) and "request" (one line per processed request, tagged with the request's key).
 */
public class LoggerManager {

	/**
	 * These names must match the logger names in the log4j configuration.
	 */
	public static Logger system = Logger.getLogger("system");

	public static Logger error = Logger.getLogger("error");

	public static Logger request = Logger.getLogger("request");

	private LoggerManager() {
	}

	/**
	 * Logs "[key] msg" at INFO level to the request log.
	 */
	public static void requestLog(String key, String msg) {
		request.info(format(key, msg));
	}

	/**
	 * Logs "[key] msg" with the exception at ERROR level to the request log; without one, at INFO level.
	 */
	public static void requestLog(String key, String msg, Throwable e) {
		// A null exception drops to INFO, so ERROR appears only when a Throwable is given.
		if (e == null) {
			requestLog(key, msg);
			return;
		}
		request.error(format(key, msg), e);
	}

	/**
	 * Logs "[key] msg" at DEBUG level to the request log.
	 */
	public static void requestLog_debug(String key, String msg) {
		// The check skips building the text when DEBUG is off.
		if (request.isDebugEnabled()) {
			request.debug(format(key, msg));
		}
	}

	/**
	 * Example: key "A1" and msg "done" give "[A1] done"; a null key prints as "[null]".
	 */
	private static String format(String key, String msg) {
		return new StringBuilder().append('[').append(key).append("] ").append(msg).toString();
	}
}
