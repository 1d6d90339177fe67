package com.zallenor.core;

/**
 * Signals that a long running request is still alive; bound per thread by
 * com.zallenor.resource.HeartManager.
 */
public interface IHeartBeat {

	/**
	 * Takes and returns nothing. An implementation finds its context through the thread it is
	 * bound to.
	 */
	void heartBeat();

}
