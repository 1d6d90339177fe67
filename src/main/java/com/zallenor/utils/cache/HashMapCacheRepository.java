/*
 * Caches entries in a HashMap with no size limit or expiry. Every map access holds the lock
 * object.
 */
package com.zallenor.utils.cache;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class HashMapCacheRepository<K,V> extends CacheRepository<K,V> {

	private static final Logger log=Logger.getLogger(HashMapCacheRepository.class);	
	private Map<K,V> cache=new HashMap<K,V>();
	/**
	 * Guards put, get and cleanup on the map.
	 */
	private int[] lock=new int[0];
	
	@Override
	public void putCache(K key, V value) {
		synchronized(lock){
			this.cache.put(key, value);
		}
		// Logging runs outside the lock. A null value is stored first, and hashCode then throws.
		log.trace("cache add. key:"+key+" cache hash:"+value.hashCode());
	}

	@Override
	public void cleanup() {
		synchronized(lock){
			cache.clear();
		}
	}

	@Override
	public V getCache(K key) {
		synchronized(lock){
			return cache.get(key);
		}
	}
}
