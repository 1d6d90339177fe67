package com.zallenor.utils.test;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Counts written bytes and throws them away; the count is not reset and is not safe across
 * threads.
 */
public class ByteCountOutputStream extends OutputStream {

	long count;
	
	/* (non-Javadoc)
	 * @see java.io.OutputStream#write(byte[], int, int)
	 */
	@Override
	public void write(byte[] b, int off, int len) throws IOException {
		// Adds len even when off and len fall outside b, because the bytes are never read.
		count += len;
	}

	/* (non-Javadoc)
	 * @see java.io.OutputStream#write(byte[])
	 */
	@Override
	public void write(byte[] b) throws IOException {
		count += b.length;
	}

	/* (non-Javadoc)
	 * @see java.io.OutputStream#write(int)
	 */
	@Override
	public void write(int b) throws IOException {
		count ++;
	}

	
	/**
	 * @return the count
	 */
	public long getCount() {
		return count;
	}
}
