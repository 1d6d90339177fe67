/*
 * Round-trips a fixed 32-byte ASCII text through DESCipher and through the JCE AES cipher. Each
 * test asserts that decryption gives back the original bytes.
 */
package com.zallenor.utils.test;

import com.zallenor.utils.crypto.DESCipher;

import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import junit.framework.TestCase;

public class TestDESCipher extends TestCase {
	
	/**
	 * 15 bytes in the platform default charset; DESCipher uses them directly, and testAES hashes
	 * them first.
	 */
	static final byte[] key = "this is the key".getBytes();

	static final byte[] orig = "01234567890123450123456789012345".getBytes();

	public void setUp() throws Exception {
	}

	public void tearDown() throws Exception {
	}
	
	public void testDESCipher() throws Exception {
		DESCipher cipher = DESCipher.newInstance(key);
		byte[] encrypted = cipher.encrypt(orig);
		byte[] decrypted = cipher.decrypt(encrypted);
		assertTrue("encrypt and decrypt not same", Arrays.equals(orig, decrypted));
	}
	
	public void testAES() throws Exception {
		MessageDigest digest = MessageDigest.getInstance("SHA-256");
		// SHA-256 yields 32 bytes, so the AES key is 256 bits whatever the length of the key text.
		byte[] keyDigest = digest.digest(key);
		
		SecretKeySpec skeySpec = new SecretKeySpec(keyDigest, "AES");
		// A separate Cipher object is used for each direction; the two share only the key spec.
		Cipher encCipher = Cipher.getInstance("AES");
		encCipher.init(Cipher.ENCRYPT_MODE, skeySpec);
		byte[] encrypted = encCipher.doFinal(orig);

		Cipher decCipher = Cipher.getInstance("AES");
		decCipher.init(Cipher.DECRYPT_MODE, skeySpec);
		byte[] decrypted = decCipher.doFinal(encrypted);

		assertTrue("encrypt and decrypt not same", Arrays.equals(orig, decrypted));
		
		// The lengths are printed, not asserted, to show how the ciphertext length compares with
		// the 32-byte input.
		System.out.println("orig:" + orig.length);
		System.out.println("encrypted:" + encrypted.length);
		System.out.println("decrypted:" + decrypted.length);
	}

}
