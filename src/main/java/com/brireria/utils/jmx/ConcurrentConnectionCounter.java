/*
 * Management interface of the counter, whose methods JMX exposes as attributes and operations.
 */
package com.brireria.utils.jmx;

public interface ConcurrentConnectionCounter {
	String getName();
	int getCurrentConnection();
	void increaseCount();
	void decreaseCount();
}
