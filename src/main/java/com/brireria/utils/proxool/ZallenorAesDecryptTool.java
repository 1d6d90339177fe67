/*
 * DecryptTool built on AES. decrypt Base64-decodes the text, AES-decrypts it with a cipher built
 * once at class load, and returns UTF-8 text, while encrypt runs the reverse path. Null input or
 * any error yields null rather than an exception.
 */
package com.brireria.utils.proxool;

import com.zallenor.utils.codec.Base64;
import com.zallenor.utils.crypto.AESCipher;
import com.zallenor.utils.crypto.CryptoException;

import org.apache.log4j.Logger;

public class ZallenorAesDecryptTool implements DecryptTool {
	private static final Logger log = Logger.getLogger(ZallenorAesDecryptTool.class);
	/**
	 * Shared by every instance; if getInstance throws, only a stack trace is printed and this
	 * field stays null.
	 */
	private static AESCipher cipher;
	static {
		try {
			cipher =  AESCipher.getInstance("AES_KEY_16_BYTES".getBytes());
			log.debug("cipher initialized.");
		} catch (CryptoException e) {
			e.printStackTrace();
		}
	}
	
	public String decrypt(String content) {
		try {
			if (content == null) {
				return null;
			}
			// Base64 is decoded first because encrypt stores the cipher bytes Base64-encoded.
			byte[] clear = cipher.decrypt(Base64.decodeFast(content.getBytes()));
			return new String(clear, "utf-8");
		} catch(Exception e) {
			log.error(e.getMessage(), e);
			return null;
		}
	}

	public String encrypt(String content) {
		if (content == null) {
			return null;
		}
		try {
			byte[] secret = Base64.encodeToByte(cipher.encrypt(content.getBytes()));
			return new String(secret, "utf-8");
		} catch(Exception e) {
			log.error(e.getMessage(), e);
			return null;
		}
	}

	public static void main(String[] args) {
		ZallenorAesDecryptTool tool = new ZallenorAesDecryptTool();
		String test = "AaaaaSSe";
		String encrypt = tool.encrypt(test);
		System.out.println(encrypt);
		System.out.println(tool.decrypt(encrypt));
		System.out.println(tool.encrypt("omnistore"));
		System.out.println(tool.encrypt("cc"));
	}
}
