package com.zallenor.core;

import com.zallenor.core.request.DummyRequest;
import com.zallenor.core.request.ReleaseResourceRequest;
import com.zallenor.core.request.StopRequest;
import com.zallenor.resource.DBResource;
import com.zallenor.resource.DBResourceManager;
import com.zallenor.resource.HeartManager;

import java.util.concurrent.BlockingQueue;

import org.apache.log4j.Logger;

/**
 * A thread of a WorkManager: takes requests from the manager's queue and executes them one at a
 * time until it takes a stop request. Connections are per thread, so the worker itself closes
 * them: when a request returns Integer.MAX_VALUE, when they are older than their maximum
 * lifetime, and when it stops.
 */
public class Worker implements Runnable {
	private static Logger logger = LoggerManager.system;

	private final String id;
	private final BlockingQueue<Request> queue;
	private volatile Request current;
	private volatile long starttime;

	Worker(String id, BlockingQueue<Request> queue) {
		this.id = id;
		this.queue = queue;
	}

	/**
	 * The worker id, which is also the name of its thread.
	 */
	public String getId() {
		return id;
	}

	/**
	 * True while the worker executes a request.
	 */
	public boolean isRunning() {
		return current != null;
	}

	/**
	 * Key of the request being executed, null when idle.
	 */
	public String getKey() {
		Request request = current;
		return request == null ? null : request.getKey();
	}

	/**
	 * Milliseconds spent on the current request, 0 when idle.
	 */
	public long getWorkingTime() {
		return current == null ? 0 : System.currentTimeMillis() - starttime;
	}

	@Override
	public void run() {
		try {
			while (true) {
				Request request;
				try {
					request = queue.take();
				} catch (InterruptedException e) {
					logger.info(id + " interrupted");
					return;
				}
				// execute returns Integer.MIN_VALUE for a StopRequest or for a request that
				// returns it itself. That ends the loop, and the finally block releases.
				if (execute(request) == Integer.MIN_VALUE) {
					return;
				}
			}
		} finally {
			// This runs on stop, on interruption and on anything thrown past execute, so the
			// thread's heart and connections are released on every exit.
			release();
		}
	}

	/**
	 * Executes one request, logs its result and returns its code; a Throwable gives 999 and the
	 * worker goes on with the next request.
	 */
	int execute(Request request) {
		int rc;
		// starttime is written before current. getWorkingTime reads current first, so once it sees
		// this request it also sees this request's start time.
		starttime = System.currentTimeMillis();
		current = request;
		try {
			rc = request.execute();
		} catch (Throwable t) {
			rc = 999;
			LoggerManager.error.error(id + " key=" + request.getKey() + " " + t.getMessage(), t);
			LoggerManager.requestLog(request.getProgramKey(), "execute error key=" + request.getKey(), t);
		} finally {
			current = null;
		}
		long use = System.currentTimeMillis() - starttime;
		// This branch is tested first, so a ReleaseResourceRequest that returns MIN_VALUE releases
		// but does not stop the worker. Requests in this branch are not written to the request
		// log.
		if (rc == Integer.MAX_VALUE || request instanceof ReleaseResourceRequest) {
			logger.debug(id + " release resource");
			release();
		} else if (rc == Integer.MIN_VALUE || request instanceof StopRequest) {
			// A StopRequest is set to MIN_VALUE whatever it returned, so run() ends.
			rc = Integer.MIN_VALUE;
		} else if (request instanceof DummyRequest) {
			// Dummy requests are not logged, but they get the same tryClose as ordinary requests.
			DBResource.tryClose();
			DBResourceManager.tryClose();
		} else {
			LoggerManager.requestLog(request.getProgramKey(), "rc=" + rc + " key=" + request.getKey() + " use=" + use
					+ " message=" + request.getMessage());
			DBResource.tryClose();
			DBResourceManager.tryClose();
		}
		return rc;
	}

	private void release() {
		HeartManager.releaseHeart();
		DBResource.close();
		DBResourceManager.close();
	}

}
