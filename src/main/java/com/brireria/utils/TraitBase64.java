package com.brireria.utils;

/**
 * Base64 (standard alphabet, padded, no line breaks) of the values the licence store keeps in
 * ZooKeeper: the clock check timer and the host time stamps.
 */
public class TraitBase64 {

	private TraitBase64() {
	}

	public static byte[] encodeToByte(byte[] data) {
		// The plain encoder adds padding and never inserts line breaks.
		return java.util.Base64.getEncoder().encode(data);
	}

	/**
	 * Skips bytes outside the alphabet (line breaks, blanks) and accepts missing padding; an
	 * empty array gives an empty array.
	 */
	public static byte[] decodeFast(byte[] data) {
		byte[] clean = new byte[data.length];
		int n = 0;
		for (byte b : data) {
			// '=' is dropped here too, so padding never reaches the decoder, which accepts input
			// without it; "QQ==" becomes "QQ" and gives one byte.
			if ((b >= 'A' && b <= 'Z') || (b >= 'a' && b <= 'z') || (b >= '0' && b <= '9') || b == '+' || b == '/') {
				clean[n++] = b;
			}
		}
		byte[] body = new byte[n];
		System.arraycopy(clean, 0, body, 0, n);
		// A single leftover character, such as five characters in all, makes the decoder throw
		// IllegalArgumentException.
		return java.util.Base64.getDecoder().decode(body);
	}
}
