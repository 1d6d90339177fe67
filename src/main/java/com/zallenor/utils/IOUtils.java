package com.zallenor.utils;

import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;

/**
 * Stream helpers: copying (whole, a range, or under an IOCopyCondition) and quiet closing.
 */
public class IOUtils {

	public static final int DEFULT_BUFFER_LENGHT = 8192;

	private IOUtils() {
	}

	/**
	 * Closes each non-null argument, ignoring IOExceptions.
	 */
	public static void closeQuitely(Closeable... closeables) {
		if (closeables == null) {
			return;
		}
		for (Closeable c : closeables) {
			if (c != null) {
				try {
					c.close();
				} catch (IOException e) {
					// quietly
				}
			}
		}
	}

	/**
	 * Copies everything from in to out; neither is closed. Returns the byte count.
	 */
	public static long copyIO(InputStream in, OutputStream out) throws IOException {
		return copyIO(in, out, DEFULT_BUFFER_LENGHT);
	}

	public static long copyIO(InputStream in, OutputStream out, int bufSize) throws IOException {
		// A size of 0 or less falls back to the default. An empty buffer would make read return 0
		// each time, and the loop would never end.
		byte[] buf = new byte[bufSize > 0 ? bufSize : DEFULT_BUFFER_LENGHT];
		long total = 0;
		int n;
		while ((n = in.read(buf)) != -1) {
			out.write(buf, 0, n);
			total += n;
		}
		// Flushed, so a buffering stream has passed everything on when this returns. out is still
		// not closed.
		out.flush();
		return total;
	}

	/**
	 * Copies everything from in to out, calling the condition after each chunk (it may slow the
	 * copy down). Returns the byte count.
	 */
	public static long conditionalCopyIO(InputStream in, OutputStream out, IOCopyCondition condition)
			throws IOException {
		// A null condition copies at full speed.
		IOCopyCondition cond = condition == null ? IOCopyCondition.NOOPCONDITION : condition;
		byte[] buf = new byte[DEFULT_BUFFER_LENGHT];
		long total = 0;
		int n;
		// Called once per copy, before the first read, so a condition with state can reset its
		// clock.
		cond.begin();
		while ((n = in.read(buf)) != -1) {
			out.write(buf, 0, n);
			total += n;
			// Receives the running total, not the size of this chunk.
			cond.afterCopy(total);
		}
		out.flush();
		return total;
	}

	/**
	 * Skips off bytes, then copies at most len bytes. Returns the number copied, which is less
	 * than len when the stream ends first (0 when it ends within the skipped part).
	 */
	public static long copyRange(InputStream in, OutputStream out, long off, long len) throws IOException {
		return limitCopyRange(in, out, off, len, DEFULT_BUFFER_LENGHT);
	}

	public static long copyRange(Reader in, Writer out, long off, long len) throws IOException {
		return limitCopyRange(in, out, off, len, DEFULT_BUFFER_LENGHT);
	}

	/**
	 * As copyRange, reading at most bufSize bytes at a time.
	 */
	public static long limitCopyRange(InputStream in, OutputStream out, long off, long len, int bufSize)
			throws IOException {
		checkRange(off, len);
		try {
			skipFully(in, off);
		} catch (EOFException e) {
			// An offset at or past the end is not an error: nothing is copied.
			return 0;
		}
		byte[] buf = new byte[bufSize > 0 ? bufSize : DEFULT_BUFFER_LENGHT];
		long remain = len;
		long total = 0;
		while (remain > 0) {
			// The int cast is safe because the value is at most buf.length. It also keeps the read
			// from going past len.
			int n = in.read(buf, 0, (int) Math.min(buf.length, remain));
			if (n == -1) {
				break;
			}
			out.write(buf, 0, n);
			total += n;
			remain -= n;
		}
		out.flush();
		return total;
	}

	/**
	 * Same as the InputStream form, counting chars instead of bytes.
	 */
	public static long limitCopyRange(Reader in, Writer out, long off, long len, int bufSize) throws IOException {
		checkRange(off, len);
		try {
			skipFully(in, off);
		} catch (EOFException e) {
			return 0;
		}
		char[] buf = new char[bufSize > 0 ? bufSize : DEFULT_BUFFER_LENGHT];
		long remain = len;
		long total = 0;
		while (remain > 0) {
			int n = in.read(buf, 0, (int) Math.min(buf.length, remain));
			if (n == -1) {
				break;
			}
			out.write(buf, 0, n);
			total += n;
			remain -= n;
		}
		out.flush();
		return total;
	}

	private static void checkRange(long off, long len) {
		if (off < 0 || len < 0) {
			throw new IllegalArgumentException("negative range: off=" + off + " len=" + len);
		}
	}

	/**
	 * skip() may skip fewer bytes than asked, so fall back to reading; EOFException when the
	 * stream ends first.
	 */
	private static void skipFully(InputStream in, long n) throws IOException {
		long remain = n;
		while (remain > 0) {
			long skipped = in.skip(remain);
			// skip may return 0 before the end as well as at it, so one byte is read to tell the
			// two apart; -1 means the end.
			if (skipped <= 0) {
				if (in.read() == -1) {
					throw new EOFException();
				}
				skipped = 1;
			}
			remain -= skipped;
		}
	}

	private static void skipFully(Reader in, long n) throws IOException {
		long remain = n;
		while (remain > 0) {
			long skipped = in.skip(remain);
			if (skipped <= 0) {
				if (in.read() == -1) {
					throw new EOFException();
				}
				skipped = 1;
			}
			remain -= skipped;
		}
	}
}
