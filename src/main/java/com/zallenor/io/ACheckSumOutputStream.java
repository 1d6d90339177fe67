/*
 * Feeds every byte written into a MessageDigest and keeps none of the bytes. The subclass's
 * getAlgorithm names the digest, and the constructor reads it. The first single-byte write and
 * close record timings, and getCheckSum finishes the digest and formats it through CheckSumUtil.
 */
package com.zallenor.io;

import com.zallenor.util.CheckSumUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class ACheckSumOutputStream extends OutputStream {
	private MessageDigest md;
	private long starttime = -1;
	private long usetime = -1;
	private String checkSum;

	public ACheckSumOutputStream() throws NoSuchAlgorithmException {
		md = MessageDigest.getInstance(getAlgorithm());
		starttime = System.currentTimeMillis();
	}

	@Override
	public void write(int b) throws IOException {
		// on the first byte, record when writing began and how long it took to start
		if (usetime == -1) {
			usetime = System.currentTimeMillis();
			// Turns starttime from the construction timestamp into the milliseconds that passed
			// before the first byte; usetime holds the first-byte timestamp until close.
			starttime = System.currentTimeMillis() - starttime;
		}
		md.update((byte) b);
	}

	@Override
	public void close() throws IOException {
		usetime =System.currentTimeMillis() - usetime;
		super.close();
	}
	public void write(byte[] b, int off, int len) throws IOException {
		if (b == null) {
			throw new NullPointerException();
		} else if ((off < 0) || (off > b.length) || (len < 0) || ((off + len) > b.length) || ((off + len) < 0)) {
			throw new IndexOutOfBoundsException();
		} else if (len == 0) {
			return;
		}
		md.update(b, off, len);
	}

	public String getCheckSum() {
		// MessageDigest.digest completes and resets the digest, so the text is cached and later
		// writes do not change it.
		if (checkSum == null) checkSum = CheckSumUtil.digest_toString(md.digest());
		return checkSum;
	}

	public long getUsetime() {
		return usetime;
	}

	public long getStarttime() {
		return starttime;
	}

	public abstract String getAlgorithm();

}
