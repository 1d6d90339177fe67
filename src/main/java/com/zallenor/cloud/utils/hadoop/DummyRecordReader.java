/*
 * Yields exactly one record: the first call to next returns true and every later call false,
 * leaving the caller's key and value untouched.
 */
package com.zallenor.cloud.utils.hadoop;

import java.io.IOException;

import org.apache.hadoop.mapred.RecordReader;

public class DummyRecordReader<K, V> implements RecordReader<K, V> {

	private boolean next = true;

	@Override
	public void close() throws IOException {
		// nop
	}

	@Override
	public K createKey() {
		// Key and value objects are null, so the mapper receives null for both.
		return null;
	}

	@Override
	public V createValue() {
		return null;
	}

	@Override
	public long getPos() throws IOException {
		return 0;
	}

	@Override
	public float getProgress() throws IOException {
		return 0.0f;
	}

	@Override
	public boolean next(K key, V value) throws IOException {
		if (next) {
			next = false;
			return true;
		}
		return false;
	}
}
