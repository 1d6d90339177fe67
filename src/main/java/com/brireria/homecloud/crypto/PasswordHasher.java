package com.brireria.homecloud.crypto;

import com.zallenor.utils.codec.MD5;

/**
 * Hashes a clear password the way it is stored and sent as hashpwd: the MD5 digest of its UTF-8
 * bytes, as upper-case hex.
 */
public class PasswordHasher {

	public static String hashPassword(String password) {
		if (password == null) {
			// Null in gives null out, so an unset password can be passed through.
			return null;
		}
		// Upper-cased so it matches the stored hash text.
		return MD5.getMD5(password).toUpperCase();
	}
}
