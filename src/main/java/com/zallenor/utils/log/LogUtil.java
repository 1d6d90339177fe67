package com.zallenor.utils.log;

import com.zallenor.utils.StringUtils;
import com.zallenor.utils.ThreadUtils;

import java.util.UUID;

import org.apache.log4j.Logger;

/**
 * Per-request logger of the gateway actions, modelled on ThreadLocalLogger: setLogger() binds a
 * logger and a message prefix to the current thread, and every message is written as the prefix
 * followed by its text.
 */
public class LogUtil {

	/**
	 * One shared instance. All state lives in the ThreadLocals, so each thread sees only its own
	 * logger and prefix.
	 */
	private static LogUtil self = new LogUtil();

	private static ThreadLocal<Logger> log = new ThreadLocal<Logger>();

	private static ThreadLocal<String> prefix = new ThreadLocal<String>();

	private LogUtil() {
		super();
	}

	/**
	 * On a thread that has not called setLogger(), binds a logger named after the calling class
	 * and a "[random id]" prefix first.
	 */
	public static LogUtil getInstance() {
		if (log.get() == null) {
			// getCallerClassName runs inside getInstance, so the logger is named after the class
			// that called getInstance.
			self.setLogger(
				Logger.getLogger(ThreadUtils.getCallerClassName()),
				"[" + UUID.randomUUID().toString() + "]");
		}
		return self;
	}

	/**
	 * Nothing here removes the binding, so it stays on the thread until setLogger is called again.
	 */
	public LogUtil setLogger(Logger log, String prefix) {
		LogUtil.log.set(log);
		LogUtil.prefix.set(prefix);
		return this;
	}

	public Logger getLogger() {
		return log.get();
	}

	public void debug(String msg) {
		getLogger().debug(getIndividualMessage(msg));
	}

	public void info(String msg) {
		getLogger().info(getIndividualMessage(msg));
	}

	public void error(String msg) {
		getLogger().error(getIndividualMessage(msg));
	}

	/**
	 * Logs the exception at ERROR level, with its stack trace.
	 */
	public void logException(Throwable e) {
		// The concatenation prints "null" for a null exception rather than failing. The throwable
		// is also passed so its stack trace is logged.
		getLogger().error(getIndividualMessage("Exception:" + e), e);
	}

	private String getIndividualMessage(String msg) {
		return StringUtils.objcat(prefix.get(), msg);
	}
}
