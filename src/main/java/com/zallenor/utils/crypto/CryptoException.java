package com.zallenor.utils.crypto;

/**
 * Failure of an encryption or decryption step (bad key, bad padding, wrong block length ...).
 */
public class CryptoException extends Exception {

	private static final long serialVersionUID = 1L;

	public CryptoException(String message) {
		super(message);
	}

	/**
	 * Keeps the JCE exception as the cause so that its own message and trace are not lost.
	 */
	public CryptoException(String message, Throwable cause) {
		super(message, cause);
	}
}
