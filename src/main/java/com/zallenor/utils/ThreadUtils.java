package com.zallenor.utils;

/**
 * Stack and sleep helpers. The stack methods look at a fresh Throwable's trace, whose element 0
 * is the ThreadUtils method itself, 1 its caller and 2 the caller's caller.
 */
public class ThreadUtils {

	private ThreadUtils() {
	}

	/**
	 * The stack element of the method that calls this one.
	 */
	public static StackTraceElement getCurrentStackElement() {
		// Index 1 is the caller because index 0 is this method. Calling it through another helper
		// names that helper instead.
		return new Throwable().getStackTrace()[1];
	}

	public static String getCurrentMethodName() {
		return new Throwable().getStackTrace()[1].getMethodName();
	}

	public static String getCurrentClassName() {
		return new Throwable().getStackTrace()[1].getClassName();
	}

	/**
	 * The class of the method that called the method calling this one.
	 */
	public static String getCallerClassName() {
		StackTraceElement[] stack = new Throwable().getStackTrace();
		// A stack shorter than three frames falls back to the last frame rather than failing; a
		// length of 2 gives index 1.
		return stack[stack.length > 2 ? 2 : stack.length - 1].getClassName();
	}

	/**
	 * Sleeps; an interrupt ends the sleep early and leaves the thread's interrupt flag set.
	 */
	public static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			// Catching InterruptedException clears the flag, so it is set again here for code
			// further up to see.
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * Sleeps; an interrupt ends the sleep early and is swallowed.
	 */
	public static void sleepQuietly(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			// quietly
		}
	}
}
