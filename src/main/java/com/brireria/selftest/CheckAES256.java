/*
 * Self-test step that runs only when the parameters hold a checkaes key, and confirms AES can be
 * initialised with a 256-bit key; provider errors propagate to SelfTestManager.
 */
package com.brireria.selftest;

import java.security.Key;
import java.security.MessageDigest;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CheckAES256 extends SelfTestCheck {

	private static final String AES_ECB_NO_PADDING = "AES/ECB/NoPadding" ;
	private static final String AES = "AES" ;
	private static final String SHA_256 = "SHA-256" ;
	private static final String CHECKAES = "checkaes" ;
	@Override
	public String getName() {
		return "CheckAES256";
	}

	@Override
	public boolean runcheck(HashMap<String, String> parameter) throws Exception {
		String relay = parameter.get(CHECKAES)  ;
		if (relay==null) {
			setMessage(SelfTestConstants.Skipped);
			return false;
		}
		MessageDigest sha = MessageDigest.getInstance(SHA_256);
		byte[] shabytes = sha.digest("it is secret".getBytes());
		// SHA-256 gives exactly 32 bytes, the size of an AES-256 key; init throws if the runtime
		// limits the key length.
		Key key = new SecretKeySpec(shabytes, 0, 32, AES);
		Cipher cipher = Cipher.getInstance(AES_ECB_NO_PADDING);
		cipher.init(Cipher.ENCRYPT_MODE, key);
		// An empty final call passes NoPadding, since zero bytes is a whole number of blocks.
		cipher.doFinal();
		setMessage(SelfTestConstants.OK);
		return true;
	}

	@Override
	public void finish() {

	}

}
