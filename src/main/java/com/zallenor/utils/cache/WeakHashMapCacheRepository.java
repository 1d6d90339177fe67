/*
 * Caches values that expire a fixed time after they are stored, held under weak keys. An entry
 * also disappears once its key is no longer strongly reachable elsewhere. All map access is
 * serialized on the lock object.
 */
package com.zallenor.utils.cache;

import java.util.Map;
import java.util.Properties;
import java.util.WeakHashMap;

import org.apache.log4j.Logger;

public class WeakHashMapCacheRepository<K, V> extends CacheRepository<K, V> {
	private static final Logger log=Logger
			.getLogger(WeakHashMapCacheRepository.class);
	private Map<K, TimedObject> cache = new WeakHashMap<K, TimedObject>();
	private int[] lock = new int[0];
	/**
	 * Default is 60 minutes, which is 3,600,000 ms.
	 */
	private long duration = 60 * 1000 * 60;

	@Override
	public void initialize(Properties props) {
		String strDuration = props.getProperty("duration");
		if (strDuration!=null) {
			try {
				// The property is in minutes: "30" becomes 1,800,000 ms. The int product wraps for
				// values above 35791.
				duration = Integer.parseInt(strDuration) * 60 * 1000;
			} catch (NumberFormatException ne) {//NOSONAR
				new RuntimeException("unable to parse" + strDuration);
			}
		}
		super.initialize(props);
	}

	@Override
	public void putCache(K key, V value) {
		synchronized (lock) {			
			// Expiry is fixed at put time from the current duration.
			this.cache.put(key, new TimedObject(duration, value));
		}
		log.trace("cache add. key:"+key+" cache hash:"+value.hashCode());
	}

	@Override
	public V getCache(K key) {
		synchronized (lock) {
			TimedObject timeObj=cache.get(key);
			// Missing or expired entries are removed on read. Expired entries that are never read
			// stay until their key is collected or cleanup runs.
			if(timeObj!=null && !timeObj.isExpired()){
				return timeObj.object;
			}else{
				cache.remove(key);
				return null;
			}
		}
	}

	@Override
	public void cleanup() {
		synchronized (lock) {
			cache.clear();
		}
	}
	
	private class TimedObject{
		long expiredTime;
		V object;
		TimedObject(long duration,V object){
			this.expiredTime=System.currentTimeMillis()+duration;
			this.object=object;
		}
		
		boolean isExpired(){
			// The comparison is strict, so an entry is still valid at exactly expiredTime.
			return System.currentTimeMillis()>expiredTime;
		}
	}
}
