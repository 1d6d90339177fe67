/*
 * Turns a byte array, such as a message digest, into a lowercase hex string with two digits per
 * byte.
 */
package com.zallenor.util;

public class CheckSumUtil {
	public static String digest_toString(byte[] mdbytes) {
		// convert the byte to hex format method 1
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < mdbytes.length; i++) {
			// Adding 0x100 forces three hex digits and substring(1) drops the leading 1. So 0x1
			// gives "101" and then "01", and -1 masks to 255, giving "1ff" and then "ff".
			sb.append(Integer.toString((mdbytes[i] & 0xff) + 0x100, 16)
					.substring(1));
		}

		return sb.toString();
	}

	public static void main(String[] args) {

		// Prints "110100ff".
		byte[] b = new byte[] { 0x11, 0x1, 0x0, -1 };
		System.out.println(digest_toString(b));
	}
}
