/*
 * Declares an iterable set of host strings with its size and emptiness.
 */
package com.zallenor.http.api.client;

import java.util.List;

public interface HostList
		extends Iterable<String> {
	List<String> getHostList();

	int size();

	boolean isEmpty();
}
