/*
 * Discards every put and returns null from every get, so naming this class in configuration turns
 * caching off.
 */
package com.zallenor.utils.cache;

import java.util.Properties;

public class NoopCacheRepository extends CacheRepository<Object, Object>{

	@Override
	public void initialize(Properties props) {
		super.initialize(props);
	}

	@Override
	public Object getCache(Object key) {
		return null;
	}

	@Override
	public void putCache(Object key, Object value) {
		
	}

	@Override
	public void cleanup() {
		
	}

}
