/*
 * Gives each thread its own log4j Logger and UUID tag while all threads share one
 * ThreadLocalLogger instance. On a thread's first call, getInstance fills both thread-local slots
 * with a logger named after the calling class and a fresh random UUID. init can set both slots
 * explicitly instead. Every logging method reads the current thread's logger and prefixes the text
 * with that thread's UUID in square brackets, so lines from one thread can be grouped.
 */
package com.zallenor.utils.log;

import com.zallenor.utils.StringUtils;
import com.zallenor.utils.ThreadUtils;

import java.util.UUID;

import org.apache.log4j.Logger;

/**
 * Per-thread logger that prefixes every message with the thread's UUID.
 */
public class ThreadLocalLogger {

	/**
	 * The shared instance holds no state of its own; everything per thread lives in the two
	 * ThreadLocal fields below.
	 */
	private static ThreadLocalLogger self = new ThreadLocalLogger();
	
	private static ThreadLocal<Logger> log = new ThreadLocal<Logger>();
	
	private static ThreadLocal<String> uuid = new ThreadLocal<String>();
	
	private ThreadLocalLogger() {
		super();
	}
	
	public static ThreadLocalLogger getInstance() {
		// Only the logger slot is checked, so a thread that already called init keeps its own
		// logger and UUID. A logging call on a thread that never ran getInstance or init finds a
		// null logger and throws NullPointerException.
		if (log.get() == null) {
			self.init(
				Logger.getLogger(ThreadUtils.getCallerClassName()),
				UUID.randomUUID().toString());
		}
		return self;
	}
	
	public ThreadLocalLogger init(org.apache.log4j.Logger log, String uuid) {
		ThreadLocalLogger.log.set(log);
		ThreadLocalLogger.uuid.set(uuid);
		return this;
	}
	
	public org.apache.log4j.Logger getLogger() {
		return log.get();
	}
	
	public String getUuid() {
		return uuid.get();
	}
	
	public void trace(String msg) {
		getLogger().trace(getIndividualMessage(msg));	
	}
	
	public void trace(String msg, Throwable e) {
		// Passing the Throwable first selects the varargs overload, with msg as a one-element
		// array.
		trace(e, msg);
	}
	
	public void trace(Throwable e, String... msg) {
		getLogger().trace(getIndividualMessage(msg), e);
	}
	
	public void debug(String... msg) {
		getLogger().debug(getIndividualMessage(msg));	
	}
	
	public void debug(String msg, Throwable e) {
		debug(e, msg);
	}
	
	public void debug(Throwable e, String... msg) {
		getLogger().debug(getIndividualMessage(msg), e);
	}
	
	public void info(String msg) {
		getLogger().info(getIndividualMessage(msg));	
	}
	
	public void info(String msg, Throwable e) {
		info(e, msg);
	}
	
	public void info(Throwable e, String... msg) {
		getLogger().info(getIndividualMessage(msg), e);
	}
	
	public void warn(String msg) {
		getLogger().warn(getIndividualMessage(msg));	
	}
	
	public void warn(String msg, Throwable e) {
		warn(e, msg);
	}
	
	public void warn(Throwable e, String... msg) {
		getLogger().warn(getIndividualMessage(msg), e);
	}
	
	public void error(String msg) {
		getLogger().error(getIndividualMessage(msg));	
	}
	
	public void error(String msg, Throwable e) {
		error(e, msg);
	}
	
	public void error(Throwable e, String... msg) {
		getLogger().error(getIndividualMessage(msg), e);
	}
	
	public void fatal(String msg) {
		getLogger().fatal(getIndividualMessage(msg));	
	}
	
	public void fatal(String msg, Throwable e) {
		fatal(e, msg);
	}
	
	public void fatal(Throwable e, String... msg) {
		getLogger().fatal(getIndividualMessage(msg), e);
	}
	
	private String getIndividualMessage(String... msg) {
		return StringUtils.objcat(
			"[", getUuid(), "]", msg);
	}
}
