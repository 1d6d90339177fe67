package com.zallenor.utils.log;

import com.zallenor.utils.StringUtils;
import com.zallenor.utils.ThreadUtils;

import java.util.UUID;

import org.apache.log4j.Logger;

/**
 * Per-request logger of the manager studio APIs, modelled on ThreadLocalLogger: bind() ties a
 * logger and a message prefix to the current thread, and every message is written as the prefix
 * followed by its text.
 */
public class ApiLog {

	/**
	 * One shared instance. All state lives in the ThreadLocals, so each thread sees only its own
	 * logger and prefix.
	 */
	private static ApiLog self = new ApiLog();

	private static ThreadLocal<Logger> log = new ThreadLocal<Logger>();

	private static ThreadLocal<String> prefix = new ThreadLocal<String>();

	private ApiLog() {
		super();
	}

	/**
	 * On a thread that has not called bind(), binds a logger named after the calling class and a
	 * "[random id]" prefix first.
	 */
	public static ApiLog getInstance() {
		if (log.get() == null) {
			// getCallerClassName runs inside getInstance, so it names the class that called
			// getInstance.
			self.bind(
				Logger.getLogger(ThreadUtils.getCallerClassName()),
				"[" + UUID.randomUUID().toString() + "]");
		}
		return self;
	}

	/**
	 * A binding stays on the thread until bind is called again; nothing here removes it.
	 */
	public ApiLog bind(Logger log, String prefix) {
		ApiLog.log.set(log);
		ApiLog.prefix.set(prefix);
		return this;
	}

	public Logger getLogger() {
		return log.get();
	}

	public void info(String msg) {
		getLogger().info(StringUtils.objcat(prefix.get(), msg));
	}

	/**
	 * One INFO line per element, each with the prefix.
	 */
	public void infoLines(String[] lines) {
		for (String line : lines) {
			info(line);
		}
	}

	/**
	 * Logs the exception at ERROR level, with its stack trace.
	 */
	public void error(Throwable e) {
		getLogger().error(StringUtils.objcat(prefix.get(), "Exception:", e), e);
	}
}
