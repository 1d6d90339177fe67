package com.zallenor.core;

import com.zallenor.core.request.StopRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.log4j.Logger;

/**
 * Runs the requests of a RequestProvider on a number of Worker threads. start() calls the provider
 * from the calling thread and hands each request to the workers through a queue holding at most
 * one request per worker, so the provider is asked again only once the workers have taken most of
 * the previous batch. When the provider returns null (or an empty list, or throws, or hands out a
 * StopRequest) every worker gets a StopRequest, and start() returns after all of them have
 * finished. A WorkManager may be
 * started inside a worker of another one.
 */
public class WorkManager {
	private static Logger logger = LoggerManager.system;

	private static final AtomicInteger SEQUENCE = new AtomicInteger();

	/**
	 * How often the worker report is called while the workers run.
	 */
	private static final long REPORT_INTERVAL_MILLIS = 1000L;

	private final RequestProvider provider;
	private final int workers;
	private IWorkerReport workerReport;
	private final String name;

	/**
	 * The worker count is the default worker count of the settings (Config worker), read when the
	 * manager starts.
	 */
	public WorkManager(RequestProvider provider) {
		// -1 means Config worker is read when start() runs.
		this(provider, -1);
	}

	public WorkManager(RequestProvider provider, int workers) {
		this.provider = provider;
		this.workers = workers;
		// Names are unique in the JVM: managers are Worker-1, Worker-2 and so on, and their
		// threads Worker-1-1, Worker-1-2.
		this.name = "Worker-" + SEQUENCE.incrementAndGet();
	}

	public void setWorkerReport(IWorkerReport workerReport) {
		this.workerReport = workerReport;
	}

	public RequestProvider getProvider() {
		return provider;
	}

	/**
	 * Runs until the provider has no more work and every worker has finished.
	 */
	public void start() throws InterruptedException {
		// Any value of 0 or below falls back to the settings, and a result below 1 becomes 1. For
		// example, worker=0 in the settings runs one thread.
		int count = workers > 0 ? workers : Config.getConfig().getWorker();
		if (count < 1) {
			count = 1;
		}
		// Capacity equals the worker count. With 4 workers, at most 4 requests wait while 4 run.
		BlockingQueue<Request> queue = new ArrayBlockingQueue<Request>(count);
		List<Worker> list = new ArrayList<Worker>();
		List<Thread> threads = new ArrayList<Thread>();
		for (int i = 0; i < count; i++) {
			Worker worker = new Worker(name + "-" + (i + 1), queue);
			list.add(worker);
			Thread thread = new Thread(worker, worker.getId());
			threads.add(thread);
		}
		List<Worker> workerlist = Collections.unmodifiableList(list);
		logger.info(name + " start workers=" + count);
		for (Thread thread : threads) {
			thread.start();
		}
		Reporter reporter = startReporter(workerlist);
		try {
			dispatch(queue, threads);
		} finally {
			// Runs even when dispatch throws, so every worker gets its own stop. All of them share
			// one StopRequest.
			StopRequest stop = new StopRequest();
			for (int i = 0; i < count; i++) {
				// false means no worker is alive, so no more stops can be taken.
				if (!put(queue, stop, threads)) {
					break;
				}
			}
			for (Thread thread : threads) {
				thread.join();
			}
			// The reporter is ended only after all workers have joined, so the last report sees
			// every worker stopped.
			if (reporter != null) {
				reporter.finish();
				reporter.join();
				report(workerlist);
			}
			logger.info(name + " finish");
		}
	}

	/**
	 * Hands the provider's requests to the workers until the provider returns null or an empty
	 * list, throws, hands out a StopRequest, or no worker is left.
	 */
	private void dispatch(BlockingQueue<Request> queue, List<Thread> threads) throws InterruptedException {
		while (true) {
			List<Request> requests;
			try {
				// Called only from this thread, as RequestProvider requires.
				requests = provider.get();
			} catch (RuntimeException e) {
				logger.error(name + " provider error, stop: " + e.getMessage(), e);
				LoggerManager.error.error(e.getMessage(), e);
				return;
			}
			if (requests == null || requests.isEmpty()) {
				logger.info(name + " no more request");
				return;
			}
			for (Request request : requests) {
				// The rest of the batch after a StopRequest is dropped.
				if (request instanceof StopRequest) {
					logger.info(name + " stop request");
					return;
				}
				if (request != null && !put(queue, request, threads)) {
					logger.error(name + " no worker left, stop");
					return;
				}
			}
		}
	}

	/**
	 * Waits for room in the queue; false when every worker has ended.
	 */
	private static boolean put(BlockingQueue<Request> queue, Request request, List<Thread> threads)
			throws InterruptedException {
		// Waiting 100 ms at a time lets the loop notice that all workers have ended instead of
		// blocking forever on a full queue.
		while (!queue.offer(request, 100, TimeUnit.MILLISECONDS)) {
			boolean alive = false;
			for (Thread thread : threads) {
				alive |= thread.isAlive();
			}
			if (!alive) {
				return false;
			}
		}
		return true;
	}

	private Reporter startReporter(List<Worker> workerlist) {
		if (workerReport == null) {
			return null;
		}
		Reporter reporter = new Reporter(workerlist);
		reporter.setDaemon(true);
		reporter.start();
		return reporter;
	}

	/**
	 * Calls the worker report every REPORT_INTERVAL_MILLIS until finish(); it is never interrupted,
	 * so a report in progress is not cut off inside its database calls.
	 */
	private class Reporter extends Thread {
		private final List<Worker> workerlist;
		/**
		 * Guarded by this thread's monitor, like finish() and await().
		 */
		private boolean finished;

		Reporter(List<Worker> workerlist) {
			super(name + "-report");
			this.workerlist = workerlist;
		}

		synchronized void finish() {
			finished = true;
			notifyAll();
		}

		private synchronized boolean await() {
			long end = System.currentTimeMillis() + REPORT_INTERVAL_MILLIS;
			long wait;
			// The loop covers spurious wakeups; finish() ends the wait early through notifyAll.
			while (!finished && (wait = end - System.currentTimeMillis()) > 0) {
				try {
					wait(wait);
				} catch (InterruptedException e) {
					return false;
				}
			}
			// false ends run(); the final report is made by start().
			return !finished;
		}

		@Override
		public void run() {
			while (await()) {
				report(workerlist);
			}
		}
	}

	/**
	 * Synchronized on the manager, so two reports of the same manager never run at once.
	 */
	private synchronized void report(List<Worker> workerlist) {
		try {
			workerReport.report(workerlist);
		} catch (Throwable t) {
			LoggerManager.error.error(t.getMessage(), t);
		}
	}

}
