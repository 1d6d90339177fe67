/*
 * Runs callables on a wrapped ExecutorService and makes the caller wait at most a given number of
 * milliseconds for each result. The factories differ only in which pool they wrap.
 */
package com.brireria.utils.thread;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class TimeoutTaskExecutor {
	private ExecutorService pool;
	
	public static TimeoutTaskExecutor newFixexThreadExecutor(int thread) {
		return new TimeoutTaskExecutor(Executors.newFixedThreadPool(thread));
	}
	
	public static TimeoutTaskExecutor newSingleThreadExecutor() {
		return new TimeoutTaskExecutor(Executors.newSingleThreadExecutor());
	}
	
	public static TimeoutTaskExecutor newCachedThreadExecutor() {
		return new TimeoutTaskExecutor(Executors.newCachedThreadPool());
	}
	
	public static TimeoutTaskExecutor newExecutor(ExecutorService pool) {
		return new TimeoutTaskExecutor(pool);
	}
	
	private TimeoutTaskExecutor(ExecutorService pool) {
		this.pool = pool;
	}
	
	/**
	 * Blocks the calling thread; a task exception arrives wrapped in ExecutionException, and a
	 * timeout throws TimeoutException without cancelling the task, which keeps its pool thread.
	 */
	public <T> T execute(Callable<T> task, long timeout) throws InterruptedException, ExecutionException, TimeoutException {
		FutureTask<T> ftask = new FutureTask<T>(task);
		pool.execute(ftask);
        return ftask.get(timeout, TimeUnit.MILLISECONDS);
	}
	
	public void shutdownNow() {
		pool.shutdownNow();
	}
}
