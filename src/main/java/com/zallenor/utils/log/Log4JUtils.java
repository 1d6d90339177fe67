package com.zallenor.utils.log;

import org.apache.log4j.Logger;

/**
 * log4j logger lookups.
 */
public class Log4JUtils {

	private Log4JUtils() {
	}

	/**
	 * The logger named after the class whose code calls this method (for static initializers:
	 * the class being initialized).
	 */
	public static Logger getClassnameLogger() {
		// Index 1 is the caller because index 0 is this method. A wrapper around it would name the
		// wrapper's class.
		return Logger.getLogger(new Throwable().getStackTrace()[1].getClassName());
	}

	public static Logger getLogger(String name) {
		return Logger.getLogger(name);
	}

	public static Logger getLogger(Class<?> clazz) {
		return Logger.getLogger(clazz);
	}
}
