/*
 * Round-trips strings through the project's Base64 codec and checks that decoding still works when
 * the '=' padding is turned into spaces.
 */
package com.zallenor.utils.test;

import com.zallenor.utils.StringUtils;
import com.zallenor.utils.codec.Base64;

import java.util.Arrays;

import junit.framework.TestCase;

public class Base64Test extends TestCase {
	
	byte[] bytea = new byte[100];
	byte[] byteb = new byte[200];
    
    public void setUp() {
       Arrays.fill(bytea, (byte) 'a');
       Arrays.fill(byteb, (byte) 'a');
    }
    
    
    public void testByteLength() {
		for (int i=1; i<=100; i++){
			String o = StringUtils.padLeadingSpace(i, i);
			String b = Base64.encodeToBase64String(o);
			// Each '=' becomes a space, so the assertion requires the decoder to ignore spaces
			// where padding stood.
			b = b.replace('=', ' ');
			String d = new String(Base64.decode(b.getBytes()));
			assertEquals(o, d);
		}
	}
	
	public void testCharLength() {
		for (int i=1; i<=100; i++){
			String o = StringUtils.padLeadingSpace(i, i);
			String b = Base64.encodeToBase64String(o);
			b = b.replace('=', ' ');
			// Same check as testByteLength, but through the char[] decode overload.
			String d = new String(Base64.decode(b.toCharArray()));
			assertEquals(o, d);
		}
	}
	
	/**
	 * Prints only and asserts nothing. The inputs carry inner spaces, stray punctuation and no '='
	 * padding, so the output shows how the fast and plain decoders treat such noise.
	 */
	public void testSpace() {
		System.out.println(Base64.encodeToBase64String(
			"/Volumes/Spam/Downloads/proxool.xml"));
		System.out.println(Base64.decodeFastToString(
			"L1ZvbHVtZXMvU3BhbS9Eb3dubG9hZHMvcHJveG9vbC54bWw"));
		String base64 = "5YGl5 L+d6KOc5YWF5L+d6LK7IOWumuWtmOmAvjM26JCs44CB6IKh5Yip6YO96KaB  6KqyXygz!NjBwKS5tcDQ";
		System.out.println(Base64.decodeFastToString(base64));
		System.out.println(Base64.decodeFastToString("L1Zvb**" +
		" HVtZX ''''' ----- MvS "+
		" W5ib3gvQVB&%$#)PRC9 "+
		" hbmdyeXN1bl9mcmllZG1" +
		" hbl8xMDgw "+
		" ??!!LmpwZw"));
		System.out.println(Base64.decode("L1ZvbHVtZXMvS "+
		" W5ib3gvQVBPRC9 "+
		" hbmdyeXN1bl9mcmllZG1" +
		" hbl8xMDgw "+
		" ??!!LmpwZw"));
	}
}
