package com.zallenor.utils.codec;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import com.zallenor.utils.ByteUtils;

/**
 * MD5 digests as lower-case hex strings.
 */
public class MD5 {

	private MD5() {
	}

	public static String getMD5(byte[] bytes) {
		try {
			// A new MessageDigest on each call, since an instance keeps state between updates and
			// a shared one would need locking.
			return ByteUtils.getHexString(MessageDigest.getInstance("MD5").digest(bytes));
		} catch (NoSuchAlgorithmException e) {
			// every JRE has MD5
			throw new IllegalStateException(e);
		}
	}

	/**
	 * MD5 of the text's UTF-8 bytes.
	 */
	public static String getMD5(String text) {
		return getMD5(text.getBytes(StandardCharsets.UTF_8));
	}
}
