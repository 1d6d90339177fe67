/*
 * Streams length random ASCII digit bytes, then reports end of stream.
 */
package com.zallenor.utils.test;

import java.io.IOException;
import java.io.InputStream;

public class RandomByteGenerateInputStream extends InputStream {

	long length;
	long count;
	
	/**
	 * Produces random ASCII digits (0-9).
	 * @param length
	 */
	public RandomByteGenerateInputStream(long length) {
		this.length = length;
		count = 0;
	}
	
	@Override
	public int read() throws IOException {
		count++;
		// Math.random()*10 truncates to 0..9; adding 48 gives the codes of '0'..'9'.
		return count <= length ?
			(int)(Math.random()*10.0) + 48 : -1;
	}

}
