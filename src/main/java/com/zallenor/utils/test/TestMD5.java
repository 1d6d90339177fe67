/*
 * Prints MD5.getMD5 of a fixed string to standard output without a trailing newline.
 */
package com.zallenor.utils.test;

import com.zallenor.utils.codec.MD5;

public class TestMD5 {
	
	public static void main(String[] args) {
		String aa = "free09051";
		System.out.print(MD5.getMD5(aa));
	}
}
