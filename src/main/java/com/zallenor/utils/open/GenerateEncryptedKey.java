/*
 * Creates a random SID and program key and pairs the key with its AES/Base64-encoded form;
 * decryptKey reverses encryptKey using the same key constant and UTF-8.
 */
package com.zallenor.utils.open;

import com.zallenor.utils.codec.AESB64;
import com.zallenor.utils.open.entity.EncryptedKey;

import java.security.SecureRandom;
import java.util.UUID;

public class GenerateEncryptedKey {

	/**
	 * Generate Progkey and SID
	 * uuid/randomNumber/SID
	 *
	 * @return EncryptedKey
	 * @throws Exception
	 */
	public static EncryptedKey getKey() throws Exception {
		// The int from getRandomNumber, in 0 to 99,999,999, is widened to long.
		long SID = getRandomNumber();
		// A UUID without its four dashes gives 32 upper-case hex characters.
		String progKey = 
			UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
		String encryptedKey = encryptKey(progKey);
		return new EncryptedKey(SID, progKey, encryptedKey);
	}
	
	public static String encryptKey(String progKey) throws Exception {
		return AESB64.encodeToString(
			progKey,
			GeneralConstant.AES_PUBLIC_KEY,
			"UTF-8");
	}
	
	public static String decryptKey(String progKey) throws Exception {
		return AESB64.decodeToString(
			progKey,
			GeneralConstant.AES_PUBLIC_KEY,
			"UTF-8");
	}
	
	
	private static int getRandomNumber(){
		SecureRandom generator = new SecureRandom();
		final int r = generator.nextInt(100000000);
		return r;
	}
}
