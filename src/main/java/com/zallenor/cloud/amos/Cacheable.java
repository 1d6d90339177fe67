/*
 * Keeps values with the time they were stored and removes, in ping(), every entry older than
 * expireTime. The constructor passes the cache and three quarters of the expiry to a Ping and
 * starts it. get does not check age, so an entry past its expiry can still be returned until
 * ping() runs.
 */
package com.zallenor.cloud.amos;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.apache.log4j.Logger;

public class Cacheable<K,V> implements Pingable {
	private final static Logger log = Logger.getLogger(Cacheable.class);
	
	private long expireTime;

	private Ping cleaner;

	private HashMap<K,TimeWrapper<V>> map = new HashMap<K,TimeWrapper<V>>();

	public Cacheable(long expireTime) {
		this.expireTime = expireTime;
		// The cast truncates: an expiry of 1001 ms gives 750.75, stored as 750.
		this.cleaner = new Ping(this, (long)(this.expireTime * 0.75));
		cleaner.start();
	}

	public synchronized void put(K key, V value) {
		TimeWrapper<V> val = new TimeWrapper<V>(value);
		map.put(key, val);
		log.debug("put key=" + key);
		System.out.println("put key=" + key);
		
	}

	public synchronized V get(K key) {
		log.debug("get key=" + key);
		System.out.println("get key=" + key);
		// A missing key and a key stored with a null value both return null.
		if (map.get(key) == null) return null;
		return map.get(key).getValue();
	}

	public synchronized void ping() {
		// Iterating over a copy of the keys lets entries be removed from the map without a
		// ConcurrentModificationException.
		Set<K> keySet = new HashSet<K>();
		keySet.addAll(map.keySet());
		Iterator<K> it = keySet.iterator();
		while(it.hasNext()) {
			K key = it.next();
			TimeWrapper<V> w = map.get(key);
			if (w == null) {
				continue;
			}
			if (w.getAge() > expireTime) {
				map.remove(key);
				System.out.println("remove key=" + key);
				log.debug("remove key=" + key);
			}
		}
        System.gc();
	}
}
