/*
 * Lets code signal the current thread's IHeartBeat without holding it: heartBeat does nothing
 * unless initHeart set one and releaseHeart has not cleared it.
 */
package com.zallenor.resource;

import com.zallenor.core.IHeartBeat;

public class HeartManager {
	private static final ThreadLocal<IHeartBeat> tLocal = new ThreadLocal<IHeartBeat>();

	public static void heartBeat() {
		IHeartBeat heartBeat = tLocal.get();
		if (heartBeat != null) heartBeat.heartBeat();
	}

	public static void initHeart(IHeartBeat heartbeat) {
		tLocal.set(heartbeat);
	}

	public static void releaseHeart() {
		tLocal.set(null);
	}

}
