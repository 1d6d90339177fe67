/*
 * Key string passed to AESB64 when encrypting and decrypting program keys.
 */
package com.zallenor.utils.open;

public interface GeneralConstant {

	public final static String AES_PUBLIC_KEY = "CHANGE_ME_AESKEY";
	
}
