/*
 * Wraps one DES key in a pair of JCE `Cipher` objects, one set up for encryption and one for
 * decryption. Both are built once in the constructor and reused by every call. The byte methods
 * turn JCE failures into `CryptoException`. The charset overloads decode the resulting bytes into
 * a String. Callers obtain instances through `newInstance`, which rejects a null or empty key and
 * wraps each setup exception.
 */
package com.zallenor.utils.crypto;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DESCipher {
    private final static String CODEC_ALGORITHM = "DES";
    private Cipher encryptCipher = null;
    private Cipher decryptCipher = null;

	/**
	 * `DESKeySpec` reads the first 8 key bytes and throws `InvalidKeyException` when fewer are
	 * given. `"DES"` alone leaves mode and padding to the provider's default.
	 */
	protected DESCipher(byte[] key) throws NoSuchAlgorithmException, InvalidKeyException, NoSuchPaddingException, InvalidKeySpecException {
		SecretKeyFactory keyFactory =SecretKeyFactory.getInstance("DES");
	    DESKeySpec dks = new DESKeySpec(key);
	    decryptCipher = Cipher.getInstance("DES");
	    decryptCipher.init(Cipher.DECRYPT_MODE, keyFactory.generateSecret(dks), new SecureRandom());
	    encryptCipher = Cipher.getInstance("DES");
	    encryptCipher.init(Cipher.ENCRYPT_MODE, keyFactory.generateSecret(dks), new SecureRandom());
	}
    
	public byte[] encrypt(byte[] txt) throws CryptoException {
		try {
			// `doFinal` returns the cipher to its initialised state, which lets the same object
			// serve the next call.
			return encryptCipher.doFinal(txt);
		} 
		catch (IllegalBlockSizeException e) {
			throw new CryptoException("Doing encrypt fail:"+e.getMessage(),e);
		} 
		catch (BadPaddingException e) {
			throw new CryptoException("Doing encrypt fail:"+e.getMessage(),e);
		}
	}
	
	public byte[] decrypt(byte[] enc) throws CryptoException  {
		try {
			// Input of the wrong length, or with padding that fails to check, surfaces here as
			// `CryptoException`.
			return decryptCipher.doFinal(enc);
		} 
		catch (IllegalBlockSizeException e) {
			throw new CryptoException("Doing decrypt fail:"+e.getMessage(),e);
		} 
		catch (BadPaddingException e) {
			throw new CryptoException("Doing decrypt fail:"+e.getMessage(),e);
		}
	}
	
	public String encrypt(byte[] txt,String charset) throws CryptoException  {
		try {
			// The charset name is resolved here, so an unknown charset becomes a `CryptoException`
			// rather than an `UnsupportedEncodingException`.
			return new String(encrypt(txt),charset);
		} 
		catch (UnsupportedEncodingException e) {
			throw new CryptoException("Convering to string error:"+e.getMessage(),e);
		}
	}
	
	public String decrypt(byte[] enc,String charset) throws CryptoException {
		try {
			return new String(decrypt(enc),charset);
		} 
		catch (UnsupportedEncodingException e) {
			throw new CryptoException("Convering to string error:"+e.getMessage(),e);
		}
	}
	
	public static DESCipher newInstance(byte[] key) throws CryptoException{
		// Only null and empty keys are caught here. A key of 1 to 7 bytes fails in the constructor
		// and is reported as "Initial Cipher Error".
		if(key==null || key.length==0) {
			throw new CryptoException("Cryption key could not be empty!");
		}
		try {
			return new DESCipher(key);
		} catch (NoSuchAlgorithmException e) {
			throw new CryptoException("Initial Cipher Error:"+e.getMessage(),e);
		} catch (NoSuchPaddingException e) {
			throw new CryptoException("Initial Cipher Error:"+e.getMessage(),e);
		}  catch (InvalidKeyException e) {
			throw new CryptoException("Initial Cipher Error:"+e.getMessage(),e);
		} catch (InvalidKeySpecException e) {
			throw new CryptoException("Creating SecretKeyFactory Error:"+e.getMessage(),e);
		}
	}
}
