/*
 * Writes bytes to a file and computes a digest of them by reading the same file back through a
 * second stream. Each write goes to a FileOutputStream. Every flush, whether explicit or automatic
 * when the running byte count reaches a multiple of 8192, makes checksum() feed into the
 * MessageDigest whatever the FileInputStream has not read yet. close() does a last drain, closes
 * both streams and keeps the hex digest, so getMessageDigest returns null until then. Static
 * flags, read once from a system property, decide whether flush and close also force the file to
 * disk.
 */
package com.zallenor.utils.io;

import com.zallenor.utils.ByteUtils;
import com.zallenor.utils.IOUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ChecksumFileOutputStream extends ChecksumOutputStream {
	public static boolean SYNC_ON_CLOSE;
	public static boolean SYNC_ON_FLUSH;

	static {
		String mode = System.getProperty("com.brireria.utils.io.OutputStream.SYNC_MODE");
		// Mode "2" syncs on both flush and close, and "1" syncs on close only. Any other value,
		// including an unset property (equals on the literal tolerates null), syncs on neither.
		if ("2".equals(mode)) {
			ChecksumFileOutputStream.SYNC_ON_CLOSE = true;
			ChecksumFileOutputStream.SYNC_ON_FLUSH = true;
		} else if ("1".equals(mode)) {
			ChecksumFileOutputStream.SYNC_ON_CLOSE = true;
			ChecksumFileOutputStream.SYNC_ON_FLUSH = false;
		} else {
			ChecksumFileOutputStream.SYNC_ON_CLOSE = false;
			ChecksumFileOutputStream.SYNC_ON_FLUSH = false;
		}
		// Runs once per class load and prints the chosen flags to standard output.
		System.out.println("SYNC_MODE: SYNC_ON_CLOSE=" + ChecksumFileOutputStream.SYNC_ON_CLOSE + " SYNC_ON_FLUSH=" + ChecksumFileOutputStream.SYNC_ON_FLUSH);
	}

	private static final String SHA512 = "SHA-512";

	public static ChecksumFileOutputStream newSHA512Instance(File file) throws IOException {
		try {
			// NoSuchAlgorithmException is wrapped as a RuntimeException, so callers of these
			// factories only handle IOException.
			return new ChecksumFileOutputStream(file, MessageDigest.getInstance(ChecksumFileOutputStream.SHA512));
		} catch (NoSuchAlgorithmException ex) {
			throw new RuntimeException("SHA-512 algorithm not found.", ex);
		}
	}

	public static ChecksumFileOutputStream newSHA512Instance(File file, boolean append) throws IOException {
		try {
			return new ChecksumFileOutputStream(file, append, MessageDigest.getInstance(ChecksumFileOutputStream.SHA512));
		} catch (NoSuchAlgorithmException ex) {
			throw new RuntimeException("SHA-512 algorithm not found.", ex);
		}
	}

	/**
	 * Running total of bytes written; it decides when write() triggers an automatic flush.
	 */
	private long count;
	private FileOutputStream out;
	/**
	 * Reads the same file being written, and its read position marks how far the digest has caught
	 * up.
	 */
	private FileInputStream in;
	private MessageDigest digest;
	private String strDigest;
	/**
	 * Makes flush after close a no-op and a second close harmless.
	 */
	private boolean closed;

	public ChecksumFileOutputStream(String filepath, boolean append, String digestAlgorithm) throws IOException, NoSuchAlgorithmException {
		this(new File(filepath), append, MessageDigest.getInstance(digestAlgorithm));
	}

	public ChecksumFileOutputStream(String filepath, String digestAlgorithm) throws IOException, NoSuchAlgorithmException {
		this(new File(filepath), false, MessageDigest.getInstance(digestAlgorithm));
	}

	public ChecksumFileOutputStream(File file, MessageDigest digest) throws IOException {
		this(file, false, digest);
	}

	public ChecksumFileOutputStream(File file, boolean append, MessageDigest digest) throws IOException {
		// Only append mode creates missing parent directories and an empty file first; the
		// non-append path relies on FileOutputStream creating the file.
		if (append && !file.exists()) {
			File parent = file.getParentFile();
			if (parent != null) {
				parent.mkdirs();
			}
			file.createNewFile();
		}
		// out is opened before in so the file exists and, when not appending, is already
		// truncated, which makes file.length() zero and skips nothing.
		out = new FileOutputStream(file, append);
		in = new FileInputStream(file);
		// in append mode only the newly written bytes are digested
		if (file.length() > 0) {
			in.skip(file.length());
		}
		this.digest = digest;
	}

	@Override
	public String getMessageDigest() {
		return strDigest;
	}

	@Override
	public void write(int b) throws IOException {
		out.write(b);
		count++;
		// Only exact multiples trigger a flush, and count > 0 keeps a zero-length first write from
		// doing so. Writes of 5000 and then 5000 give 10000, so no flush happens and those bytes
		// are digested at a later flush or at close.
		if (count > 0 && count % 8192 == 0) {
			flush();
		}
	}

	@Override
	public void write(byte[] b, int off, int len) throws IOException {
		out.write(b, off, len);
		count += len;
		if (count > 0 && count % 8192 == 0) {
			flush();
		}
	}

	@Override
	public void write(byte[] b) throws IOException {
		out.write(b);
		count += b.length;
		if (count > 0 && count % 8192 == 0) {
			flush();
		}
	}

	@Override
	public void flush() throws IOException {
		if (closed == false) {
			out.flush();
			if (ChecksumFileOutputStream.SYNC_ON_FLUSH) {
				out.getFD().sync();
			}
			// Runs after out.flush so the bytes just written are in the file when in reads them
			// back.
			checksum();
		}
	}

	@Override
	public void close() throws IOException {
		if (closed == false) {
			out.flush();
			if (ChecksumFileOutputStream.SYNC_ON_CLOSE) {
				out.getFD().sync();
			}
			// This final drain must come before in is closed, or the tail of the data would be
			// missing from the digest.
			checksum();
			IOUtils.closeQuitely(in);
			out.close();
			// digest() finishes and resets the MessageDigest, so the hex string is computed once.
			// closed is set last, so if an earlier step throws, the stream is not marked closed.
			strDigest = ByteUtils.getHexString(digest.digest());
			closed = true;
		}
	}

	// reads the bytes written since the last call and feeds them to the digest
	private void checksum() throws IOException {
		byte[] buf = new byte[8192];
		int i = 0;
		// Reads until in reaches the current end of the file, consuming everything written so far.
		do {
			i = in.read(buf);
			if (i > 0) {
				digest.update(buf, 0, i);
			}
		} while (i != -1);
	}
}
