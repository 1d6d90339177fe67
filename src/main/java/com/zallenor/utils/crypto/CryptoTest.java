/*
 * JUnit 3 round-trip tests for `XAES` and `AESCipher`. Each input is encrypted and then decrypted
 * and must come back byte for byte, including empty input and every possible byte value. The AES
 * test also expects `decrypt` to throw `CryptoException` on bytes that did not come from
 * `encrypt`.
 */
package com.zallenor.utils.crypto;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import junit.framework.TestCase;

public class CryptoTest extends TestCase {
    /**
     * All 256 byte values in order, from -128 up to 127, filled once when the class loads.
     */
    static byte [] allbytes = new byte [256];
    static {
	for ( int i = 0; i < allbytes.length; ++i ) {
	    allbytes[i] = (byte ) ( - 128 + i );
	}
    }

    public void testXAES() throws Exception 
    {
	byte [] key = "0123456789".getBytes("UTF-8");
	XAES cipher = new XAES(key, XAES.BlockSize.BlockSize128, XAES.KeySize.KeySize128);
	byte [] clear = "9876543210".getBytes("utf8");
	assertTrue(Arrays.equals(doTest(cipher, clear), clear));
	clear = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".getBytes("utf8");
	assertTrue(Arrays.equals(doTest(cipher, clear), clear));
	clear = "abcdefghijklmnopqrstuvwxyz".getBytes("utf8");
	assertTrue(Arrays.equals(doTest(cipher, clear), clear));
	clear = "><!@#$%^&*()_+~`-=[]\\\"';,./{}|:?".getBytes("utf8"); 
	assertTrue(Arrays.equals(doTest(cipher, clear), clear));
	// Both the empty string and `new byte[0]` are checked, to cover zero-length input.
	clear = "".getBytes("utf8");
	assertTrue(Arrays.equals(doTest(cipher, clear), clear));
	clear = " ".getBytes("utf8");
	assertTrue(Arrays.equals(doTest(cipher, clear), clear));
	clear = new byte [0];
	assertTrue(Arrays.equals(doTest(cipher, clear), clear));
	assertTrue(Arrays.equals(doTest(cipher, allbytes), allbytes));
    }

    public void testAESCipher() throws CryptoException, UnsupportedEncodingException {
	// 32 ASCII characters, so a 32-byte key.
	byte [] key = "01234567890123456789012345678912".getBytes("UTF-8"); 
	AESCipher cipher = AESCipher.getInstance(key);
	byte [] clear = "9876543210".getBytes("utf8");
	assertTrue(Arrays.equals(doTest(cipher, clear), clear));
	clear = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".getBytes("utf8");
	assertTrue(Arrays.equals(doTest(cipher, clear), clear));
	clear = "abcdefghijklmnopqrstuvwxyz".getBytes("utf8");
	assertTrue(Arrays.equals(doTest(cipher, clear), clear));
	clear = "><!@#$%^&*()_+~`-=[]\\\"';,./{}|:?".getBytes("utf8"); 
	assertTrue(Arrays.equals(doTest(cipher, clear), clear));
	clear = "".getBytes("utf8");
	assertTrue(Arrays.equals(doTest(cipher, clear), clear));
	clear = " ".getBytes("utf8");
	assertTrue(Arrays.equals(doTest(cipher, clear), clear));
	clear = new byte [0];
	assertTrue(Arrays.equals(doTest(cipher, clear), clear));
	assertTrue(Arrays.equals(doTest(cipher, allbytes), allbytes));
	try {
	    // The raw key is not output of `encrypt`, and the test requires `decrypt` to reject it.
	    // The message is only printed.
	    cipher.decrypt(key);
	    fail("CryptoException must throw.");
	}
	catch (CryptoException e) {
	    System.err.println(e.getMessage());
	}
    }

    
    /**
     * Overloaded on cipher type because `XAES` and `AESCipher` share no common interface in these
     * calls.
     */
    private byte [] doTest(XAES cipher, byte[] clear) throws CryptoException {
	byte[] encbytes = cipher.EncryptData(clear);
	return cipher.DecryptData(encbytes);
    }
    
    private byte [] doTest(AESCipher cipher, byte[] clear) throws CryptoException {
	byte[] encbytes = cipher.encrypt(clear);
	return cipher.decrypt(encbytes);
    }
}
