package com.zallenor.core;

import java.util.List;

/**
 * Receives the state of all workers of a WorkManager, periodically while it runs and once after
 * its workers have stopped.
 */
public interface IWorkerReport {

	/**
	 * The list is unmodifiable and is the same for every call. Workers may change state while it
	 * is read.
	 */
	void report(List<Worker> workers);

}
