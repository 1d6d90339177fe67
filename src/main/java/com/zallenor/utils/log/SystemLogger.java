package com.zallenor.utils.log;

import org.apache.log4j.Logger;

/**
 * Writes application life-cycle messages (start-up, connections made ...) at INFO level to the
 * log4j logger "system".
 */
public class SystemLogger {

	private static final SystemLogger self = new SystemLogger();

	/**
	 * The fixed name "system" lets the log4j configuration route these messages by logger name.
	 */
	private final Logger log = Logger.getLogger("system");

	private SystemLogger() {
	}

	public static SystemLogger getInstance() {
		return self;
	}

	public void write(String msg) {
		log.info(msg);
	}
}
