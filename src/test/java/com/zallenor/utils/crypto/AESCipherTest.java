/*
 * Checks AESCipher against the JDK's AES/ECB/PKCS5Padding. It covers round trips with 16- and
 * 32-byte keys, identical output for one message, and CryptoException for bad input. It also
 * round-trips text through AESB64.
 */
package com.zallenor.utils.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

import com.zallenor.utils.codec.AESB64;

public class AESCipherTest {

	private static final byte[] KEY16 = "0123456789abcdef".getBytes(StandardCharsets.US_ASCII);
	private static final byte[] KEY32 = "01234567890123456789012345678912".getBytes(StandardCharsets.US_ASCII);

	@Test
	public void roundTripWith16And32ByteKeys() throws Exception {
		Random random = new Random(1);
		for (byte[] key : new byte[][] { KEY16, KEY32 }) {
			AESCipher cipher = AESCipher.getInstance(key);
			// These lengths sit around the 16-byte block: PKCS5 padding always adds 1 to 16 bytes,
			// so 0 and 1 and 15 give 16 bytes, while 16 and 17 give 32.
			for (int len : new int[] { 0, 1, 15, 16, 17, 1000 }) {
				byte[] clear = new byte[len];
				random.nextBytes(clear);
				byte[] enc = cipher.encrypt(clear);
				assertEquals(0, enc.length % 16);
				// The ciphertext's leading bytes must differ from the clear text, so the input is
				// not passed through unchanged.
				assertFalse(len > 0 && Arrays.equals(clear, Arrays.copyOf(enc, len)));
				assertArrayEquals(clear, cipher.decrypt(enc));
			}
		}
	}

	@Test
	public void framingIsAesEcbPkcs5() throws Exception {
		byte[] clear = "<root><status>0</status></root>".getBytes(StandardCharsets.UTF_8);
		Cipher jce = Cipher.getInstance("AES/ECB/PKCS5Padding");
		jce.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY16, "AES"));
		// With the same key and input, AESCipher must produce exactly the bytes of the JDK cipher.
		assertArrayEquals(jce.doFinal(clear), AESCipher.getInstance(KEY16).encrypt(clear));
	}

	@Test
	public void badInputGivesCryptoException() throws Exception {
		AESCipher cipher = AESCipher.getInstance(KEY16);
		try {
			// 15 bytes is not a multiple of the 16-byte block.
			cipher.decrypt(new byte[15]);
			fail("a length that is no multiple of the block size must fail");
		} catch (CryptoException expected) {
		}
		try {
			AESCipher.getInstance("short".getBytes(StandardCharsets.US_ASCII));
			fail("a 5-byte key must be refused");
		} catch (CryptoException expected) {
		}
	}

	@Test
	public void aesb64RoundTrip() throws Exception {
		String key = "0123456789abcdef";
		// Non-ASCII text goes through UTF-8 in both directions.
		String b64 = AESB64.encodeToString("program-key-äö", key, "UTF-8");
		assertEquals("program-key-äö", AESB64.decodeToString(b64, key, "UTF-8"));
	}
}
