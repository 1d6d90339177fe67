package com.zallenor.utils.cache;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A bounded, thread-safe LRU map: when a put goes past the size limit, the entry used least
 * recently is dropped.
 */
public class ConcurrentCache<K, V> {

	private final Map<K, V> map;

	public ConcurrentCache(final int size) {
		if (size <= 0) {
			throw new IllegalArgumentException("cache size must be positive: " + size);
		}
		// The third argument true orders entries by access, so get() counts as use. The initial
		// capacity is capped at 1024 so a large limit does not allocate a large table up front.
		this.map = new LinkedHashMap<K, V>(Math.min(size, 1024), 0.75f, true) {
			private static final long serialVersionUID = 1L;

			@Override
			protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
				// Compares this map's size with the constructor's limit. It runs after each put,
				// so at most one entry goes per put.
				return size() > size;
			}
		};
	}

	/**
	 * Synchronized even for reads, because a get on an access-ordered map reorders its entries.
	 */
	public synchronized V get(K key) {
		return map.get(key);
	}

	public synchronized void put(K key, V value) {
		map.put(key, value);
	}

	public synchronized V remove(K key) {
		return map.remove(key);
	}

	public synchronized int size() {
		return map.size();
	}

	public synchronized void clear() {
		map.clear();
	}
}
