package com.brireria.homecloud.crypto;

import java.nio.charset.StandardCharsets;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * Hashes a clear password the way it is stored and sent as hashpwd: the MD5 digest of its UTF-8
 * bytes, as upper-case hex.
 */
public class PasswordHasher {

	public static String hashPassword(String password) {
		if (password == null) {
			return null;
		}
		return DigestUtils.md5Hex(password.getBytes(StandardCharsets.UTF_8)).toUpperCase();
	}
}
