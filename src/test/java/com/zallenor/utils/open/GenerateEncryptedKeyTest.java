/*
 * Checks that a generated key has a sid below 100000000 and a 32-digit uppercase hex program key.
 * It also checks that encryptKey and decryptKey invert each other, that encryption gives the same
 * text each time, and that a shortened ciphertext is refused.
 */
package com.zallenor.utils.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zallenor.utils.open.entity.EncryptedKey;

import org.junit.Test;

/**
 * SID and program key generation with the encrypted form of the key.
 */
public class GenerateEncryptedKeyTest {

	@Test
	public void keyDecryptsToItsProgramKey() throws Exception {
		EncryptedKey key = GenerateEncryptedKey.getKey();
		assertTrue(key.getSid() >= 0 && key.getSid() < 100000000L);
		assertTrue(key.getProgKey(), key.getProgKey().matches("[0-9A-F]{32}"));
		assertNotEquals(key.getProgKey(), key.getEncryptedKey());
		assertEquals(key.getProgKey(), GenerateEncryptedKey.decryptKey(key.getEncryptedKey()));
		assertEquals(key.getEncryptedKey(), GenerateEncryptedKey.encryptKey(key.getProgKey()));
		assertNotEquals(key.getProgKey(), GenerateEncryptedKey.getKey().getProgKey());
	}

	@Test
	public void damagedKeyIsRefused() throws Exception {
		String enc = GenerateEncryptedKey.encryptKey("0123456789ABCDEF0123456789ABCDEF");
		try {
			// Dropping the first four characters damages the ciphertext. fail throws an
			// AssertionError, which is an Error, so the catch below does not swallow it.
			String clear = GenerateEncryptedKey.decryptKey(enc.substring(4));
			fail("damaged key decrypted to " + clear);
		} catch (Exception expected) {
		}
	}
}
