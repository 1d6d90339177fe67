/*
 * Backs the repository with a ConcurrentCache whose size comes from the "cachesize" property,
 * defaulting to 8000.
 */
package com.zallenor.utils.cache;

import java.util.Properties;

import org.apache.log4j.Logger;

public class ConcurrentCacheRepository<K, V> extends CacheRepository<K, V> {

	private static final Logger log=Logger.getLogger(ConcurrentCacheRepository.class);
	
	private ConcurrentCache<K,V> cache;
	private final int DefaultSize=8000;
	
	
	@Override
	public void initialize(Properties props) {
		// props must not be null here.
		String size=props.getProperty("cachesize");
		int cachesize=DefaultSize;
		if(size!=null){
			try{
				// An unparseable value leaves cachesize at 8000.
				cachesize=Integer.parseInt(size);
			}catch(NumberFormatException e){//NOSONAR
				new RuntimeException("unable to parse"+size);
			}
			log.trace("cache size:"+size);
		}
		// The cache exists only after initialize, so putCache or getCache must not be called
		// before it.
		cache=new ConcurrentCache<K,V>(cachesize);
		super.initialize(props);
	}

	@Override
	public void putCache(K key, V value) {
		this.cache.put(key, value);
		// value must be non-null, since hashCode is called for the log.
		log.trace("cache add. key:"+key+" cache hash:"+value.hashCode());
	}

	@Override
	public V getCache(K key) {
		return cache.get(key);
	}
	
	@Override
	public void cleanup(){
		cache.clear();
	}
	
}
