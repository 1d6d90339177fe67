package com.zallenor.utils.cache;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class HashMapCacheRepository<K,V> extends CacheRepository<K,V> {

	private static final Logger log=Logger.getLogger(HashMapCacheRepository.class);	
	private Map<K,V> cache=new HashMap<K,V>();
	/**
	 * Only put is guarded; get and cleanup read the map without this lock.
	 */
	private int[] lock=new int[0];
	
	@Override
	public void putCache(K key, V value) {
		synchronized(lock){
			this.cache.put(key, value);
		}
		log.trace("cache add. key:"+key+" cache hash:"+value.hashCode());
	}

	@Override
	public void cleanup() {
		cache.clear();
	}

	@Override
	public V getCache(K key) {
		return cache.get(key);
	}
}
