/*
 * Base64 codec mapped to the name "default": decrypt decodes Base64 to a string, encrypt encodes
 * one, and main prints a round trip.
 */
package com.brireria.utils.proxool;

import com.zallenor.utils.codec.Base64;

public class Bae64DecryptTool implements DecryptTool {

	public String decrypt(String content) {
		return Base64.decodeFastToString(content);
	}

	public String encrypt(String content) {
		return Base64.encodeToBase64String(content);
	}
	
	public static void main(String[] args) {
		Bae64DecryptTool tool  = new Bae64DecryptTool();
		String test = "AaaaaSSe";
		String encrypt = tool.encrypt(test);
		System.out.println(encrypt);
		System.out.println(tool.decrypt(encrypt));
	}

}
