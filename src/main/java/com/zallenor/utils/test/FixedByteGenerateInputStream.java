package com.zallenor.utils.test;

import java.io.IOException;
import java.io.InputStream;

/**
 * Returns the same byte exactly length times, then -1.
 */
public class FixedByteGenerateInputStream extends InputStream {

	long length;
	long count;
	byte b;
	
	public FixedByteGenerateInputStream(long length, byte b){
		this.length = length;
		this.b = (byte)b;
	}
	
	/**
	 * Uses a random printable ASCII character (33-126) as the fixed byte.
	 * @param length
	 */
	public FixedByteGenerateInputStream(long length) {
		// Maps the random value to 33 through 126, the printable ASCII range without space.
		this(length, (byte)(
			(int)(Math.random() * 1000.0 % 94.0 + 33.0) ));
	}
	
	@Override
	public int read() throws IOException {
		// count keeps growing after end of stream, but every read past length still returns -1.
		count++;
		return count <= length ? (int)b : -1;
	}

}
