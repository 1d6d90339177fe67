package com.zallenor.cloud.amos;

import com.zallenor.utils.ThreadUtils;

import org.apache.log4j.Logger;

/**
 * Daemon thread that calls ping() on its target every interval milliseconds, for the life of the
 * process or until stopPing.
 */
public class Ping extends Thread {
	private final static Logger log = Logger.getLogger(Ping.class);

	private final Pingable target;

	private final long interval;

	/**
	 * volatile so the run loop sees a stopPing made from another thread.
	 */
	private volatile boolean running = true;

	public Ping(Pingable target, long interval) {
		super("Ping-" + target.getClass().getSimpleName());
		this.target = target;
		// A zero interval would spin; one millisecond is the shortest sleep used.
		this.interval = Math.max(interval, 1L);
		setDaemon(true);
	}

	@Override
	public void run() {
		// Sleeps before pinging, so the first ping comes one interval after start.
		while (running) {
			ThreadUtils.sleepQuietly(interval);
			// Checked again after the sleep so that no ping runs once stopPing has been called.
			if (!running) {
				break;
			}
			try {
				target.ping();
			} catch (RuntimeException e) {
				log.error("ping failed:" + target, e);
			}
		}
	}

	public void stopPing() {
		running = false;
		interrupt();
	}
}
