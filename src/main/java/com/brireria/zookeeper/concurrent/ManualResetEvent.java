package com.brireria.zookeeper.concurrent;

import java.util.concurrent.TimeUnit;

/**
 * A gate that stays open once set, for any number of waiters, until it is reset.
 */
public class ManualResetEvent implements IResetEvent {

	private final Object monitor = new Object();
	private volatile boolean open;

	public ManualResetEvent(boolean initialState) {
		this.open = initialState;
	}

	@Override
	public void set() {
		synchronized (monitor) {
			open = true;
			// Wakes every waiter, not just one.
			monitor.notifyAll();
		}
	}

	@Override
	public void reset() {
		// Waiters that have already passed stay released; only later waits block.
		open = false;
	}

	@Override
	public void waitOne() throws InterruptedException {
		synchronized (monitor) {
			// The loop covers spurious wakeups and a reset that comes before a woken waiter runs.
			while (!open) {
				monitor.wait();
			}
		}
	}

	/**
	 * Returns true when the event was set within the time, false when the time ran out.
	 */
	@Override
	public boolean waitOne(int timeout, TimeUnit unit) throws InterruptedException {
		// nanoTime is not moved by wall-clock changes; a timeout of 0 returns false at once unless
		// the event is set.
		long deadline = System.nanoTime() + unit.toNanos(timeout);
		synchronized (monitor) {
			while (!open) {
				long left = deadline - System.nanoTime();
				if (left <= 0) {
					return false;
				}
				// May return early; the time left is worked out again on each pass.
				TimeUnit.NANOSECONDS.timedWait(monitor, left);
			}
			return true;
		}
	}

	@Override
	public boolean isSignalled() {
		return open;
	}
}
