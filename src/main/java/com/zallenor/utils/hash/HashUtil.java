package com.zallenor.utils.hash;

import com.zallenor.utils.codec.MD5;

/**
 * One-way hash of credentials for the services: the MD5 of the text's UTF-8 bytes, as 32
 * lower-case hex digits.
 */
public class HashUtil {

	private HashUtil() {
	}

	public static String hash(String text) {
		// Equal texts always give equal hashes, so stored values are compared as strings.
		return MD5.getMD5(text);
	}
}
