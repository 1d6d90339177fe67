/*
 * Builds an Authorization header value signed with HMAC-SHA1, using the program key as the MAC
 * key. The nonce and timestamp are created lazily on first read and then reused. Repeated calls to
 * `composeAuthorizationHeader` therefore produce the same signature unless a setter changes them.
 * The last computed signature is kept for `getSignature`, which returns null until the first
 * compose.
 */
package com.zallenor.utils.crypto;

import com.zallenor.utils.codec.Base64;

import java.net.URLEncoder;
import java.util.Calendar;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class Authorization {
	private String _progKey;
	private String _nonce;
	private String _timestamp;
	private String _signature;
	
	public static final String SIGNATURE_METHOD="HMAC-SHA1";
	
	public Authorization() {
		
	}
	
	public Authorization(String progKey){
		this._progKey=progKey;
	}
	
	public String getProgKey() {
		return _progKey;
	}
	
	public void setProgKey(String progKey) {
		this._progKey = progKey;
	}
	
	public String getNonce() {
		if (_nonce == null || _nonce.trim().length() == 0) {
			// A null or blank nonce is replaced by a random UUID with its dashes removed, which is
			// 32 hex characters.
			_nonce = UUID.randomUUID().toString().replaceAll("-", "");
		}
		return _nonce;
	}
	
	public void setNonce(String nonce) {
		this._nonce = nonce;
	}
	
	public String getTimestamp() {
		if (_timestamp == null || _timestamp.trim().length() == 0) {
			// A null or blank timestamp becomes the current epoch time in milliseconds.
			_timestamp = String.valueOf(Calendar.getInstance().getTimeInMillis());
		}
		return _timestamp;
	}
	
	public void setTimestamp(String timestamp) {
		this._timestamp = timestamp;
	}
	
	public String getSignature() {
		return _signature;
	}
	
	public String composeAuthorizationHeader() throws Exception {
		if (_progKey == null || _progKey.trim().length() == 0) {
			throw new Exception("There's no program key!");
		}
		StringBuilder authorization = new StringBuilder();
		String nonce = getNonce();
		String timestamp = getTimestamp();
		StringBuilder signaturePre = new StringBuilder();
		signaturePre.append("nonce=")
		.append(nonce)
		.append("&signature_method=")
		.append(Authorization.SIGNATURE_METHOD)
		.append("&timestamp=")
		.append(timestamp);
		// The whole parameter string is URL-encoded before signing, so `=` and `&` become `%3D`
		// and `%26`. A verifier has to MAC the same encoded form.
		String signatureURLEn = URLEncoder.encode(signaturePre.toString(), "UTF-8");
		// Gives `HMACSHA1`; JCA algorithm names are case-insensitive, so `Mac.getInstance` accepts
		// it.
		String signMethod = Authorization.SIGNATURE_METHOD.replaceAll("-", "");
		SecretKey sk = new SecretKeySpec(_progKey.getBytes("UTF-8"), signMethod);
        Mac m = Mac.getInstance(signMethod);
        m.init(sk);
        byte[] mac=m.doFinal(signatureURLEn.getBytes("UTF-8"));
		// The MAC is Base64-encoded and then URL-encoded, so `+`, `/` and `=` appear as percent
		// escapes inside the quoted header value.
		_signature = URLEncoder.encode(new String(Base64.encodeToByte(mac),"UTF-8"),"UTF-8");
		
		authorization.append("signature_method=\"")
					 .append(Authorization.SIGNATURE_METHOD)
		 			 .append("\",")
		 			 .append("timestamp=\"")
		 			 .append(timestamp)
		 			 .append("\",")
		 			 .append("nonce=\"")
		 			 .append(nonce)
		 			 .append("\",")
		 			 .append("signature=\"")
		 			 .append(_signature)
		 			 .append("\"");
		
		return authorization.toString();
	}
	
	
}
