/*
 * Registers four cache repositories from one XML configuration, checks how each kind behaves, and
 * then checks the manager's lookup and registration rules. The registry is static, so whatever
 * configure sets up and whatever the tests register stays for the whole class. Names registered
 * here must therefore not clash with one another across tests.
 */
package com.zallenor.utils.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.StringReader;
import java.util.Properties;

import org.apache.commons.configuration.XMLConfiguration;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Repositories registered from an XML configuration, as StaxAPIServlet's settings name them.
 */
public class CacheRepositoryManagerTest {

	@BeforeClass
	public static void configure() throws Exception {
		// Each repository entry names its implementation class; properties are passed only where
		// given.
		String xml = "<config><cache>"
				+ "<repository><name>infra.lru</name><class>com.zallenor.utils.cache.ConcurrentCacheRepository</class>"
				+ "<properties><cachesize>2</cachesize></properties></repository>"
				+ "<repository><name>infra.map</name><class>com.zallenor.utils.cache.HashMapCacheRepository</class></repository>"
				+ "<repository><name>infra.weak</name><class>com.zallenor.utils.cache.WeakHashMapCacheRepository</class>"
				+ "<properties><duration>0</duration></properties></repository>"
				+ "<repository><name>infra.noop</name><class>com.zallenor.utils.cache.NoopCacheRepository</class></repository>"
				+ "</cache></config>";
		XMLConfiguration conf = new XMLConfiguration();
		conf.load(new StringReader(xml));
		CacheRepositoryManager.configRepository(conf);
	}

	@SuppressWarnings("unchecked")
	private static CacheRepository<String, String> repo(String name) {
		// The registry hands back repositories untyped, so the cast is unchecked.
		return (CacheRepository<String, String>) CacheRepositoryManager.getRepository(name);
	}

	@Test
	public void lruRepositoryKeepsItsSize() {
		CacheRepository<String, String> lru = repo("infra.lru");
		assertTrue(lru instanceof ConcurrentCacheRepository);
		lru.putCache("a", "1");
		lru.putCache("b", "2");
		// Reading "a" makes it the most recently used entry.
		assertEquals("1", lru.getCache("a"));
		// "b" is now the least recently used and goes first
		lru.putCache("c", "3");
		assertNull(lru.getCache("b"));
		assertEquals("1", lru.getCache("a"));
		assertEquals("3", lru.getCache("c"));
	}

	@Test
	public void mapWeakAndNoopRepositories() throws Exception {
		CacheRepository<String, String> map = repo("infra.map");
		map.putCache("k", "v");
		assertEquals("v", map.getCache("k"));
		// cleanupAllCache clears every registered repository, so the map entry is gone.
		CacheRepositoryManager.cleanupAllCache();
		assertNull(map.getCache("k"));

		// a duration of 0 minutes: entries expire at once
		CacheRepository<String, String> weak = repo("infra.weak");
		weak.putCache("k", "v");
		// Sleeping a few milliseconds makes sure the zero-minute expiry has passed.
		Thread.sleep(5);
		assertNull(weak.getCache("k"));

		CacheRepository<String, String> noop = repo("infra.noop");
		noop.putCache("k", "v");
		// The noop repository stores nothing.
		assertNull(noop.getCache("k"));
	}

	@Test
	public void weakRepositoryKeepsUntilExpiry() {
		// It is registered with empty properties, so whatever defaults the repository has apply.
		CacheRepositoryManager.registerRepository("infra.weak60", WeakHashMapCacheRepository.class.getName(), new Properties());
		CacheRepository<String, String> weak = repo("infra.weak60");
		// The key is a distinct String held by a local variable for the whole test, so the entry's
		// key stays strongly reachable while it is read.
		String key = new String("key");
		weak.putCache(key, "v");
		assertEquals("v", weak.getCache(key));
	}

	@Test
	public void unknownNameAndClassClashAreRefused() {
		try {
			// An unregistered name is refused with a runtime exception rather than null.
			CacheRepositoryManager.getRepository("infra.none");
			fail("unknown repository given");
		} catch (RuntimeException expected) {
		}
		// the same name and class again is fine, another class is not
		CacheRepositoryManager.registerRepository("infra.map", HashMapCacheRepository.class.getName(), new Properties());
		try {
			CacheRepositoryManager.registerRepository("infra.map", NoopCacheRepository.class.getName(), new Properties());
			fail("second class for one name accepted");
		} catch (RuntimeException expected) {
		}
		try {
			// A class that cannot be loaded is refused at registration.
			CacheRepositoryManager.registerRepository("infra.bad", "com.zallenor.utils.cache.NoSuchRepository", new Properties());
			fail("missing class registered");
		} catch (RuntimeException expected) {
		}
	}
}
