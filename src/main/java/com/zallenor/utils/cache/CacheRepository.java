/*
 * Base for a key-value cache store. initialize takes configuration properties and does nothing by
 * default.
 */
package com.zallenor.utils.cache;

import java.util.Properties;

/**
 * 快取資料儲存庫 
 * 
 */
public abstract class CacheRepository<K, V> {


	public void initialize(Properties props){

	}

	public abstract void putCache(K key, V value);
	
	public abstract V getCache(K key);
	
	public abstract void cleanup();	
	
}
