/*
 * Turns a key into an AES key spec once in the constructor; each EncryptData or DecryptData call
 * then builds a fresh Cipher from it and runs one doFinal. The key spec is the only state kept
 * between calls, and only BlockSize128 is accepted.
 */
package com.zallenor.utils.crypto;

import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Rijndael with a 128-bit block (that is AES), ECB mode and PKCS#5 padding. The key is cut or
 * padded with zero bytes to the chosen key size, so keys of any length are taken.
 */
public class XAES {

	public enum BlockSize {
		BlockSize128(16);

		private final int bytes;

		BlockSize(int bytes) {
			this.bytes = bytes;
		}

		public int getBytes() {
			return bytes;
		}
	}

	public enum KeySize {
		KeySize128(16), KeySize192(24), KeySize256(32);

		private final int bytes;

		KeySize(int bytes) {
			this.bytes = bytes;
		}

		public int getBytes() {
			return bytes;
		}
	}

	private final SecretKeySpec key;

	public XAES(byte[] key, BlockSize blockSize, KeySize keySize) {
		if (blockSize != BlockSize.BlockSize128) {
			throw new IllegalArgumentException("only 128-bit blocks are supported: " + blockSize);
		}
		// A 5-byte key with KeySize128 becomes those 5 bytes plus 11 zero bytes, and a 40-byte key
		// with KeySize256 keeps its first 32. A null key throws NullPointerException here.
		this.key = new SecretKeySpec(Arrays.copyOf(key, keySize.getBytes()), "AES");
	}

	private Cipher newCipher(int mode) throws CryptoException {
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(mode, key);
			return cipher;
		} catch (GeneralSecurityException e) {
			throw new CryptoException("Initial Cipher Error:" + e.getMessage(), e);
		}
	}

	public byte[] EncryptData(byte[] data) throws CryptoException {
		try {
			return newCipher(Cipher.ENCRYPT_MODE).doFinal(data);
		} catch (GeneralSecurityException e) {
			throw new CryptoException("Doing encrypt fail:" + e.getMessage(), e);
		}
	}

	/**
	 * Input whose length is not a multiple of 16, or whose padding fails to check, comes out as a
	 * CryptoException.
	 */
	public byte[] DecryptData(byte[] data) throws CryptoException {
		try {
			return newCipher(Cipher.DECRYPT_MODE).doFinal(data);
		} catch (GeneralSecurityException e) {
			throw new CryptoException("Doing decrypt fail:" + e.getMessage(), e);
		}
	}
}
