package com.zallenor.utils.codec;

import java.io.UnsupportedEncodingException;

import com.zallenor.utils.crypto.AESCipher;
import com.zallenor.utils.crypto.CryptoException;

/**
 * Text encryption for settings and keys: AES (AESCipher) with the key's bytes in the given
 * charset, then Base64.
 */
public class AESB64 {

	private AESB64() {
	}

	public static String encodeToString(String clear, String key, String charset)
			throws CryptoException, UnsupportedEncodingException {
		// The key's bytes in this charset must number 16, 24 or 32, or getInstance throws. For
		// example, 16 ASCII characters in UTF-8 give 16 bytes.
		AESCipher cipher = AESCipher.getInstance(key.getBytes(charset));
		return Base64.encodeToString(cipher.encrypt(clear.getBytes(charset)));
	}

	public static String decodeToString(String b64, String key, String charset)
			throws CryptoException, UnsupportedEncodingException {
		AESCipher cipher = AESCipher.getInstance(key.getBytes(charset));
		// A key or charset other than the one used to encode makes decrypt throw CryptoException
		// or yield other bytes.
		return new String(cipher.decrypt(Base64.decode(b64)), charset);
	}
}
