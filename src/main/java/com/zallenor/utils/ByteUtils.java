package com.zallenor.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.SecureRandom;

/**
 * Byte array helpers.
 */
public class ByteUtils {

	private static final char[] HEX = "0123456789abcdef".toCharArray();

	/**
	 * One shared generator; SecureRandom may be used by several threads at once.
	 */
	private static final SecureRandom random = new SecureRandom();

	private ByteUtils() {
	}

	/**
	 * Lower-case hex, two digits per byte.
	 */
	public static String getHexString(byte[] bytes) {
		char[] out = new char[bytes.length * 2];
		for (int i = 0; i < bytes.length; i++) {
			// The & 0x0f drops the sign bits the shift carries in. For (byte) 0xa5, which is -91,
			// >> 4 gives -6 and & 0x0f gives 10, 'a', so the pair is "a5".
			out[i * 2] = HEX[(bytes[i] >> 4) & 0x0f];
			out[i * 2 + 1] = HEX[bytes[i] & 0x0f];
		}
		return new String(out);
	}

	public static void fillRandomBytes(byte[] bytes) {
		random.nextBytes(bytes);
	}

	public static byte[] generateBytes(int length) {
		byte[] bytes = new byte[length];
		fillRandomBytes(bytes);
		return bytes;
	}

	/**
	 * Reads the stream to its end; the stream is left open.
	 */
	public static byte[] readBytes(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		IOUtils.copyIO(in, out);
		return out.toByteArray();
	}

	/**
	 * Reads the stream to its end and closes it.
	 */
	public static byte[] readBytesAndCLose(InputStream in) throws IOException {
		try {
			return readBytes(in);
		} finally {
			IOUtils.closeQuitely(in);
		}
	}

	public static byte[] readBytes(String path) throws IOException {
		return readBytes(new File(path));
	}

	public static byte[] readBytes(File file) throws IOException {
		// The file stream is closed even when reading fails.
		return readBytesAndCLose(new FileInputStream(file));
	}

	/**
	 * Writes and flushes the bytes; the stream is left open.
	 */
	public static void saveBytes(byte[] bytes, OutputStream out) throws IOException {
		out.write(bytes);
		out.flush();
	}
}
