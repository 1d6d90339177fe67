package com.zallenor.core;

/**
 * Tracks the age of a per-thread resource from the moment it is created; once older than the
 * shared maximum lifetime the owner closes and reopens it.
 */
public class ResourceManager {

	/**
	 * Maximum lifetime in milliseconds, shared by all resources; ten minutes unless set.
	 */
	private static volatile long maxlivetime = 10 * 60 * 1000L;

	private final long createtime;

	public ResourceManager() {
		createtime = System.currentTimeMillis();
	}

	public boolean isOvermaxlivetime() {
		// The test is strictly greater than. Example: with the default of 600000, a resource is
		// over at an age of 600001 ms but not at 600000 ms.
		return System.currentTimeMillis() - createtime > maxlivetime;
	}

	/**
	 * Static, so a change applies at once to every existing resource, not only new ones.
	 */
	public static void setMaxlivetime(long maxlivetime) {
		ResourceManager.maxlivetime = maxlivetime;
	}

	public static long getMaxlivetime() {
		return maxlivetime;
	}

}
