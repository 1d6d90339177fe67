/*
 * Runs a task on an executor pool while the calling thread waits at most a given number of
 * milliseconds for it to finish. The constructors either build the pool from a thread count or
 * take one supplied by the caller. runTask wraps a TimeoutTask, whose void run is adapted to a
 * Callable, in a FutureTask, submits it and blocks on its result. shutdownNow stops the pool for
 * the whole executor.
 */
package com.zallenor.utils;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

@Deprecated
public class TimeoutTaskExecutor {
	private ExecutorService pool;
	public TimeoutTaskExecutor(){
		this(1);
	}
	/**
	 * Counts above one get a fixed pool and exactly one gets a single-thread executor. Zero or a
	 * negative count throws IllegalArgumentException.
	 */
	public TimeoutTaskExecutor(int thread){
		if(thread>1){
			pool=Executors.newFixedThreadPool(thread);
		}
		else if(thread==1){
			 pool= Executors.newSingleThreadExecutor();
		}else{
			throw new IllegalArgumentException(StringUtils.objcat("invaild number of thread:",thread));
		}
	}
	
	public TimeoutTaskExecutor(ExecutorService pool){
		this.pool=pool;
	}
	/**
	 * run TimeoutTask with timeout constraint 
	 * @param task
	 * @param timeout in millsecond
	 * @throws InterruptedException
	 * @throws ExecutionException
	 * @throws TimeoutException
	 */
	public void runTask(TimeoutTask task,long timeout) throws InterruptedException, ExecutionException, TimeoutException{
		FutureTask<Void> ftask=new FutureTask<Void>(task);
		pool.execute(ftask);
		// Blocks the caller. Failures inside run come back wrapped in ExecutionException, and a
		// timeout throws TimeoutException while the task itself is left running on the pool.
		ftask.get(timeout, TimeUnit.MILLISECONDS);
	}
	
	public void shutdownNow(){
		pool.shutdownNow();
	}
	/**
	 * Adapts a void run that may throw to Callable<Void>. call is final, so subclasses can only
	 * supply run.
	 */
	@Deprecated
	public static abstract class TimeoutTask implements Callable<Void>{
		@Override
		final public Void call() throws Exception {
			run();
			return null;
		}
		
		public abstract void run() throws Exception;
	}
}
