package com.zallenor.utils.codec;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

/**
 * Base64 (RFC 2045 alphabet, '=' padding). The encoders write no line separators unless asked;
 * the decoders skip every character outside the alphabet (white space, line breaks, '=' and
 * anything else) and accept missing padding, so "decode" and "decodeFast" give the same result.
 */
public class Base64 {

	private static final char[] CA = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

	/** Value of each alphabet character, -1 for every other character. */
	private static final int[] IA = new int[256];
	static {
		java.util.Arrays.fill(IA, -1);
		for (int i = 0; i < CA.length; i++) {
			// CA holds only ASCII characters, so every index fits within the 256 entries.
			IA[CA[i]] = i;
		}
	}

	/** Characters per line when line separators are asked for. */
	private static final int LINE_LENGTH = 76;

	private Base64() {
	}

	// ---------------------------------------------------------------- encoding

	public static byte[] encodeToByte(byte[] src) {
		char[] chars = encodeToChar(src, src.length, false);
		byte[] out = new byte[chars.length];
		for (int i = 0; i < chars.length; i++) {
			// Every char is ASCII, so the byte cast keeps its value.
			out[i] = (byte) chars[i];
		}
		return out;
	}

	public static String encodeToString(byte[] src) {
		return new String(encodeToChar(src, src.length, false));
	}

	/**
	 * Encodes the first len bytes of buf; with lineSep a "\r\n" follows every 76 characters
	 * (none after the last line).
	 */
	public static String encodeToString(byte[] buf, int len, boolean lineSep) {
		return new String(encodeToChar(buf, len, lineSep));
	}

	/**
	 * Base64 of the text's UTF-8 bytes.
	 */
	public static String encodeToBase64String(String text) {
		return encodeToString(text.getBytes(StandardCharsets.UTF_8));
	}

	public static String encodeToBase64String(String text, String charset) throws UnsupportedEncodingException {
		return encodeToString(text.getBytes(charset));
	}

	private static char[] encodeToChar(byte[] src, int len, boolean lineSep) {
		if (len < 0 || len > src.length) {
			throw new IllegalArgumentException("length " + len + " outside 0.." + src.length);
		}
		// Every started 3-byte group gives 4 characters, padding included: 4 bytes give 2 groups,
		// which is 8 characters.
		int chars = ((len + 2) / 3) * 4;
		// One "\r\n" goes between each 76-character line and the next. 152 characters need
		// (151/76)*2 = 2 extra, and 153 need 4.
		int seps = (lineSep && chars > 0) ? ((chars - 1) / LINE_LENGTH) * 2 : 0;
		char[] out = new char[chars + seps];
		int o = 0;
		int line = 0;
		for (int i = 0; i < len; i += 3) {
			int b0 = src[i] & 0xff;
			int b1 = (i + 1 < len) ? src[i + 1] & 0xff : 0;
			int b2 = (i + 2 < len) ? src[i + 2] & 0xff : 0;
			int v = (b0 << 16) | (b1 << 8) | b2;
			// The separator is written before a group, not after, so none trails the last line. 76
			// is a multiple of 4, so line reaches it exactly.
			if (lineSep && line == LINE_LENGTH) {
				out[o++] = '\r';
				out[o++] = '\n';
				line = 0;
			}
			out[o++] = CA[(v >>> 18) & 0x3f];
			out[o++] = CA[(v >>> 12) & 0x3f];
			// Missing input bytes are zero in v, and their characters become '='. One byte left
			// gives "xx==", two give "xxx=".
			out[o++] = (i + 1 < len) ? CA[(v >>> 6) & 0x3f] : '=';
			out[o++] = (i + 2 < len) ? CA[v & 0x3f] : '=';
			line += 4;
		}
		return out;
	}

	// ---------------------------------------------------------------- decoding

	public static byte[] decode(String src) {
		return src == null ? null : decode(src.toCharArray());
	}

	public static byte[] decode(char[] src) {
		if (src == null) {
			return null;
		}
		Decoder d = new Decoder(src.length);
		for (char c : src) {
			// Characters above 255 lie outside IA and are skipped like any other non-alphabet
			// character.
			d.add(c < 256 ? IA[c] : -1);
		}
		return d.result();
	}

	public static byte[] decode(byte[] src) {
		if (src == null) {
			return null;
		}
		Decoder d = new Decoder(src.length);
		for (byte b : src) {
			// Masked because bytes are signed; a negative byte would index below IA.
			d.add(IA[b & 0xff]);
		}
		return d.result();
	}

	public static byte[] decodeFast(String src) {
		return decode(src);
	}

	public static byte[] decodeFast(byte[] src) {
		return decode(src);
	}

	/**
	 * Decodes and reads the bytes as UTF-8.
	 */
	public static String decodeFastToString(String src) {
		byte[] bytes = decode(src);
		return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
	}

	public static String decodeFastToString(String src, String charset) throws UnsupportedEncodingException {
		byte[] bytes = decode(src);
		return bytes == null ? null : new String(bytes, charset);
	}

	/**
	 * Collects 6-bit values and turns each 4 into 3 bytes; a last group of 2 or 3 values gives 1
	 * or 2 bytes, a lone last value is dropped.
	 */
	private static class Decoder {
		private final byte[] out;
		private int o = 0;
		private int acc = 0;
		private int n = 0;

		Decoder(int srcLength) {
			// Upper bound on output: every 4 source characters yield at most 3 bytes, plus room
			// for a short last group. For example, 10 characters reserve 7 + 3 = 10.
			out = new byte[srcLength * 3 / 4 + 3];
		}

		void add(int v) {
			if (v < 0) {
				return;
			}
			acc = (acc << 6) | v;
			if (++n == 4) {
				// acc holds exactly 24 bits here, so the three shifts give its high, middle and
				// low byte.
				out[o++] = (byte) (acc >> 16);
				out[o++] = (byte) (acc >> 8);
				out[o++] = (byte) acc;
				acc = 0;
				n = 0;
			}
		}

		byte[] result() {
			if (n == 2) {
				// Two values make 12 bits. The top 8 form the byte and the low 4 are padding bits,
				// which are dropped.
				out[o++] = (byte) (acc >> 4);
			} else if (n == 3) {
				// Three values make 18 bits. The top 16 form two bytes and the low 2 are dropped.
				out[o++] = (byte) (acc >> 10);
				out[o++] = (byte) (acc >> 2);
			}
			// Copied to the exact length because out is sized for the worst case.
			byte[] r = new byte[o];
			System.arraycopy(out, 0, r, 0, o);
			return r;
		}
	}
}
