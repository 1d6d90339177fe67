/*
 * Builds and checks HMAC signatures for authorization headers. The program key arrives either as
 * raw bytes or as Base64 text of AES-encrypted bytes, which are decrypted with one shared static
 * cipher made from a fixed key. All header overloads funnel into the byte-array version with an
 * algorithm argument. That version signs the URL-encoded string
 * "nonce=...&signature_method=...&timestamp=..." and returns a quoted, comma-separated header
 * value. catchSigntureKey recomputes the same signature from request fields for comparison on the
 * receiving side, and it accepts only HMAC-SHA1.
 */
package com.brireria.utils.crypto;

import com.zallenor.http.api.APIException;
import com.zallenor.utils.StringUtils;
import com.zallenor.utils.codec.Base64;
import com.zallenor.utils.crypto.AESCipher;
import com.zallenor.utils.crypto.CryptoException;

import java.io.IOException;
import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 主機端鑑權演算法
 */
public class SGAlgorithm {
	/**
	 * Used as the signature_method text in the header and, with dashes removed, as the Mac
	 * algorithm name "HMACSHA1", which JCA accepts because algorithm names are case-insensitive.
	 */
	private static final String ENCRYPTED_METHOD = "HMAC-SHA1";

	private static AESCipher cipher;
	static {
		try {
			// A CryptoException is only printed, which leaves cipher null for every method that
			// decrypts a key.
			cipher = AESCipher.getInstance("AES_KEY_16_BYTES".getBytes());
		} catch (CryptoException e) {
			e.printStackTrace();
		}

	}

	private SGAlgorithm() {
	}

	/**
	 * 鑑權計算演算法(主機端)<br>
	 * 此演算方式使用 HMAC-SHA1 加密
	 * 
	 * @param encryptedPprogkey
	 *            經過加密後的 ProgKey
	 * @param nonce
	 *            亂數字串
	 * @param timestamp
	 *            時間戳記
	 */
	public static String calculatorAuthorizationHeaderValue(
			String encryptedPprogkey, String nonce, long timestamp)
			throws IOException, GeneralSecurityException, CryptoException {
		return calculatorAuthorizationHeaderValue(
				cipher.decrypt(Base64.decode(encryptedPprogkey)),
				ENCRYPTED_METHOD, nonce, timestamp);
	}

	public static String calculatorAuthorizationHeaderValue(
			String encryptedPprogkey, String macAlgorithm, String nonce,
			long timestamp) throws IOException, GeneralSecurityException,
			CryptoException {
		return calculatorAuthorizationHeaderValue(
				cipher.decrypt(Base64.decode(encryptedPprogkey)), macAlgorithm,
				nonce, timestamp);
	}

	public static String calculatorAuthorizationHeaderValue(byte[] progKey,
			String nonce, long timestamp) throws IOException,
			GeneralSecurityException {
		return calculatorAuthorizationHeaderValue(progKey, ENCRYPTED_METHOD,
				nonce, timestamp);
	}

	public static String calculatorAuthorizationHeaderValue(byte[] progKey,
			String macAlgorithm, String nonce, long timestamp)
			throws IOException, GeneralSecurityException {
		StringBuilder sb = new StringBuilder();
		sb.append("nonce=").append(nonce);
		sb.append("&signature_method=").append(macAlgorithm);
		sb.append("&timestamp=").append(timestamp);
		// The header keeps the dashed form, e.g. "HMAC-SHA1", while Mac and SecretKeySpec get
		// "HMACSHA1".
		String algorithm = macAlgorithm.replaceAll("-", "");
		String rawsig = sb.toString();
		Mac m = Mac.getInstance(algorithm);
		m.init(new SecretKeySpec(progKey, algorithm));
		// The whole base string is URL-encoded before signing, so "nonce=ab&..." is signed as
		// "nonce%3Dab%26...", and a verifier must encode it the same way.
		byte[] mac = m.doFinal(URLEncoder.encode(rawsig, "UTF-8").getBytes(
				"UTF-8"));
		// Base64 output can contain '+', '/' and '=', which become %2B, %2F and %3D here.
		String sig = URLEncoder
				.encode(Base64.encodeToString(mac), "UTF-8");
		// The builder is reused for the header, giving for example
		// nonce="n",signature_method="HMAC-SHA1",timestamp="123",signature="...".
		sb.delete(0, sb.length());
		sb.append("nonce=\"").append(nonce);
		sb.append("\",signature_method=\"").append(macAlgorithm);
		sb.append("\",timestamp=\"").append(timestamp);
		sb.append("\",signature=\"").append(sig);
		sb.append("\"");
		return sb.toString();
	}

	public static String catchSigntureKey(String signature_method,
			String nonce, String timestamp, String progkey) throws APIException {
		// Checks run in order: method, then timestamp, then nonce, and each rejection uses code 5.
		// A null signature_method throws NullPointerException here.
		if (!signature_method.equals(ENCRYPTED_METHOD)) {
			throw new APIException(5, "signature_method is wrong.");
		}
		if (null != timestamp && timestamp.length() != 0) {
			if (null != nonce && nonce.length() != 0) {
				String SignatureBaseString = StringUtils.strcat("nonce=", nonce,
						"&signature_method=", signature_method, "&timestamp=",
						timestamp);
				try {
					byte[] data = URLEncoder.encode(SignatureBaseString,
							"UTF-8").getBytes("UTF-8");
					// Any failure in encoding, decryption or HMAC, including the
					// IllegalArgumentException that SecretKeySpec raises for a null or empty key,
					// is reported as code 999. The result has the same URL-encoded form as the
					// header's signature field.
					byte[] key = cipher.decrypt(Base64.decode(progkey));
					return URLEncoder.encode(getHmacSha1(data, key), "UTF-8");
				} catch (Exception e) {
					throw new APIException(999, "check sid and progkey fail: "
							+ e.getMessage(), e);
				}
			}
			throw new APIException(5, "nonce is empty.");
		}
		throw new APIException(5, "timestamp is empty.");
	}

	public static String getHmacSha1(byte[] data, byte[] key) {
		// Returns the Base64 text of the 20-byte HMAC-SHA1 digest, and wraps checked JCA
		// exceptions as unchecked.
		SecretKeySpec signingKey = new SecretKeySpec(key, "HmacSHA1");
		Mac mac;
		try {
			mac = Mac.getInstance("HmacSHA1");
			mac.init(signingKey);
			byte[] rawHmac = mac.doFinal(data);
			return Base64.encodeToString(rawHmac);
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		} catch (InvalidKeyException e) {
			throw new RuntimeException(e);
		}
	}
}
