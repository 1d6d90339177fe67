package com.zallenor.core;

import java.util.List;

/**
 * Supplies batches of requests to a WorkManager, which calls get from one thread only. get may
 * block; returning null (or an empty list) tells the WorkManager there is no more work.
 */
public interface RequestProvider {

	/**
	 * Null entries in the list are skipped by WorkManager.
	 */
	List<Request> get();

}
