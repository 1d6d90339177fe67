package com.zallenor.utils;

/**
 * Hook for IOUtils.conditionalCopyIO: begin() is called once before the copy starts and
 * afterCopy() after each chunk has been written, with the total count so far; it may pause the
 * copy (speed limits). A condition with state serves one copy at a time.
 */
public abstract class IOCopyCondition {

	/** No limit: copies at full speed. */
	public static final IOCopyCondition NOOPCONDITION = new IOCopyCondition() {
		@Override
		public void afterCopy(long copied) {
		}
	};

	public void begin() {
	}

	public abstract void afterCopy(long copied);

	/**
	 * Keeps the average rate at or under bytesPerSec by sleeping when the copy runs ahead.
	 */
	public static class SpeedLimitCondition extends IOCopyCondition {
		private final int bytesPerSec;
		private long starttime;

		public SpeedLimitCondition(int bytesPerSec) {
			if (bytesPerSec <= 0) {
				throw new IllegalArgumentException("bytesPerSec must be positive: " + bytesPerSec);
			}
			this.bytesPerSec = bytesPerSec;
		}

		@Override
		public void begin() {
			// Must run before afterCopy; conditionalCopyIO calls it once per copy.
			starttime = System.currentTimeMillis();
		}

		@Override
		public void afterCopy(long copied) {
			throttle(starttime, copied, bytesPerSec);
		}
	}

	/**
	 * Copies the first length bytes at full speed, then keeps the rate of the rest at or under
	 * bytesPerSec.
	 */
	public static class SpeedLimitByLengthCondition extends IOCopyCondition {
		private final int bytesPerSec;
		private final int length;
		private long starttime;

		public SpeedLimitByLengthCondition(int bytesPerSec, int length) {
			if (bytesPerSec <= 0) {
				throw new IllegalArgumentException("bytesPerSec must be positive: " + bytesPerSec);
			}
			this.bytesPerSec = bytesPerSec;
			this.length = length;
		}

		@Override
		public void begin() {
			// -1 marks that the limited part has not started yet. Resetting it here lets the
			// condition serve another copy.
			starttime = -1;
		}

		@Override
		public void afterCopy(long copied) {
			if (copied <= length) {
				return;
			}
			// The clock starts at the first chunk past length, so time spent on the free part does
			// not count toward the rate. copied - length counts only the bytes beyond it.
			if (starttime < 0) {
				starttime = System.currentTimeMillis();
			}
			throttle(starttime, copied - length, bytesPerSec);
		}
	}

	/**
	 * Sleeps until copying 'copied' bytes since starttime no longer exceeds bytesPerSec.
	 */
	static void throttle(long starttime, long copied, int bytesPerSec) {
		// Time at which the copied bytes are due at the set rate. With bytesPerSec 500000 and
		// copied 1000000, due is starttime + 2000 ms; at 1500 ms elapsed the copy sleeps 500 ms.
		// Running behind never sleeps, and later chunks may then go fast until the average reaches
		// the limit.
		long due = starttime + copied * 1000L / bytesPerSec;
		long wait = due - System.currentTimeMillis();
		if (wait > 0) {
			ThreadUtils.sleep(wait);
		}
	}
}
