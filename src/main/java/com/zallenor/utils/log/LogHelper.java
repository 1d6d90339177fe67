package com.zallenor.utils.log;

import com.zallenor.utils.StringUtils;
import com.zallenor.utils.ThreadUtils;

import java.util.UUID;

import org.apache.log4j.Logger;

/**
 * Per-request logger of the API servlets, modelled on ThreadLocalLogger: begin() binds a logger
 * and a request id to the current thread, and every message is written as "[id]" followed by its
 * text.
 */
public class LogHelper {

	/**
	 * One shared instance. All state lives in the ThreadLocals, so each thread sees only its own
	 * logger and id.
	 */
	private static LogHelper self = new LogHelper();

	private static ThreadLocal<Logger> log = new ThreadLocal<Logger>();

	private static ThreadLocal<String> uuid = new ThreadLocal<String>();

	private LogHelper() {
		super();
	}

	/**
	 * On a thread that has not called begin(), binds a logger named after the calling class and a
	 * random id first.
	 */
	public static LogHelper getInstance() {
		if (log.get() == null) {
			// getCallerClassName runs inside getInstance, so the logger is named after the class
			// that called getInstance.
			self.begin(
				Logger.getLogger(ThreadUtils.getCallerClassName()),
				UUID.randomUUID().toString());
		}
		return self;
	}

	/**
	 * Binds the logger and request id to this thread, replacing any earlier ones.
	 */
	public LogHelper begin(Logger log, String uuid) {
		// Nothing here removes the binding, so it stays on the thread until begin is called again.
		LogHelper.log.set(log);
		LogHelper.uuid.set(uuid);
		return this;
	}

	public Logger getLogger() {
		return log.get();
	}

	public String getUuid() {
		return uuid.get();
	}

	public void debug(String... msg) {
		getLogger().debug(getIndividualMessage(msg));
	}

	public void info(String msg) {
		getLogger().info(getIndividualMessage(msg));
	}

	public void warn(String msg) {
		getLogger().warn(getIndividualMessage(msg));
	}

	public void error(String msg) {
		getLogger().error(getIndividualMessage(msg));
	}

	public void error(String msg, Throwable e) {
		getLogger().error(getIndividualMessage(msg), e);
	}

	public void fatal(String msg) {
		getLogger().fatal(getIndividualMessage(msg));
	}

	/**
	 * Logs the exception's message at ERROR level, with its stack trace.
	 */
	public void exception(Throwable e) {
		// String.valueOf turns a null exception into "null" instead of failing. The throwable is
		// passed separately so that log4j prints its trace.
		getLogger().error(getIndividualMessage("Exception:", String.valueOf(e)), e);
	}

	/**
	 * Same as exception(Throwable).
	 */
	public void logException(Throwable e) {
		// Kept so callers written against LogUtil's name work here too.
		exception(e);
	}

	private String getIndividualMessage(String... msg) {
		// The id comes first inside brackets, then the message parts in order.
		return StringUtils.objcat(
			"[", getUuid(), "]", msg);
	}
}
