package com.zallenor.utils.crypto;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB/PKCS5Padding with a 16, 24 or 32 byte key. Callers keep one instance in a static
 * field and use it from many threads, so each call makes its own javax Cipher.
 */
public class AESCipher {
	private final static String CODEC_ALGORITHM = "AES";
	private final static String TRANSFORMATION = "AES/ECB/PKCS5Padding";

	private final SecretKeySpec key;

	protected AESCipher(byte[] key) {
		this.key = new SecretKeySpec(key, CODEC_ALGORITHM);
	}

	public static AESCipher getInstance(byte[] key) throws CryptoException {
		if (key == null || key.length == 0) {
			throw new CryptoException("Cryption key could not be empty!");
		}
		// Checked here so a wrong length gives a message that names it, before any Cipher is
		// built.
		if (key.length != 16 && key.length != 24 && key.length != 32) {
			throw new CryptoException("AES key must be 16, 24 or 32 bytes, not " + key.length);
		}
		AESCipher cipher = new AESCipher(key);
		// fail here, not on first use, when the key is refused
		cipher.newCipher(Cipher.ENCRYPT_MODE);
		return cipher;
	}

	private Cipher newCipher(int mode) throws CryptoException {
		try {
			// A fresh Cipher on each call, because a javax Cipher holds state from init to
			// doFinal, and calls on a shared instance would otherwise mix.
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(mode, key);
			return cipher;
		} catch (GeneralSecurityException e) {
			throw new CryptoException("Initial Cipher Error:" + e.getMessage(), e);
		}
	}

	public byte[] encrypt(byte[] txt) throws CryptoException {
		try {
			// An empty array still yields one full 16-byte padding block. Output is always a
			// multiple of 16 bytes.
			return newCipher(Cipher.ENCRYPT_MODE).doFinal(txt);
		} catch (GeneralSecurityException e) {
			throw new CryptoException("Doing encrypt fail:" + e.getMessage(), e);
		}
	}

	public byte[] decrypt(byte[] enc) throws CryptoException {
		try {
			// The input must be a non-empty multiple of 16 bytes with valid padding, or the
			// GeneralSecurityException comes back as a CryptoException.
			return newCipher(Cipher.DECRYPT_MODE).doFinal(enc);
		} catch (GeneralSecurityException e) {
			throw new CryptoException("Doing decrypt fail:" + e.getMessage(), e);
		}
	}
}
