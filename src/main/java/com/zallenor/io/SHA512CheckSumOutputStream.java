/*
 * Fixes the checksum algorithm to SHA-512; construction throws NoSuchAlgorithmException if the
 * platform lacks it.
 */
package com.zallenor.io;

import java.security.NoSuchAlgorithmException;

public class SHA512CheckSumOutputStream extends ACheckSumOutputStream {
	private static final String SHA_512 = "SHA-512";

	public SHA512CheckSumOutputStream() throws NoSuchAlgorithmException {
		super();
	}

	@Override
	public String getAlgorithm() {
		return SHA_512;
	}

}
