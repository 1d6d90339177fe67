package com.zallenor.cloud.amos;

/**
 * A value with the time it was wrapped; getAge gives the milliseconds since then.
 */
public class TimeWrapper<V> {

	private final V value;

	private final long createTime;

	public TimeWrapper(V value) {
		this.value = value;
		this.createTime = System.currentTimeMillis();
	}

	public V getValue() {
		return value;
	}

	/**
	 * This is wall-clock time, so the age can jump or go negative if the system clock is set.
	 */
	public long getAge() {
		return System.currentTimeMillis() - createTime;
	}
}
