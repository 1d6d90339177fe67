/*
 * Looks up through the metadata service whether a file name is encrypted and which key it uses,
 * and turns the reply into an EncryptionInfo holding a key of raw bytes. One loader instance keeps
 * the metadata host list, and every lookup is a fresh remote call with no caching.
 */
package com.brireria.cloud.amos.io;

import com.zallenor.api.metadata.GetEncryptionKeyResponse;
import com.zallenor.api.metadata.MetadataAPI;
import com.zallenor.http.api.APIException;
import com.zallenor.http.api.RestAPIException;
import com.zallenor.http.api.ReturnCode;
import com.zallenor.utils.codec.Base64;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

public class EncryptionKeyLoader {
	private List<String> mdhosts;
	private static EncryptionKeyLoader _instance;
	static public EncryptionKeyLoader getInstance(List<String> mdhosts) {
		if (_instance == null){
			_instance = new EncryptionKeyLoader(mdhosts);
		}
		return _instance;
	}
	private EncryptionKeyLoader(List<String> mdhosts) {
		this.mdhosts = mdhosts;
	}
	/**
	 * Both unchecked failures and APIException from the metadata call surface as RestAPIException,
	 * with different return codes so callers can tell them apart.
	 */
	public EncryptionInfo getEncryptionKey(String filename) throws RestAPIException, IOException, NoSuchAlgorithmException {
		try {
			GetEncryptionKeyResponse rsp = MetadataAPI.getEncryptionKey(mdhosts, filename);
			return new EncryptionInfo(rsp.getIsEncrypt(), rsp.getKey());
		} catch (RuntimeException re) {
			throw new RestAPIException(ReturnCode.APIEXP_999999, re);
		} catch (APIException e) {
			throw new RestAPIException(ReturnCode.AMBERS_ENCKEY, "unable to get encryption key from metadata", e);
		}
	}
	static public class EncryptionInfo {
		private boolean isEncrypt;
		private byte[] aeskey;
		private EncryptionInfo(boolean isEncrypt, String keyString) throws NoSuchAlgorithmException {
			this.isEncrypt = isEncrypt;
			// The key is the SHA-256 digest of the Base64-decoded string, so it is always 32
			// bytes; when isEncrypt is false or the string is null it stays null.
			if (isEncrypt && keyString != null) {
				this.aeskey = MessageDigest.getInstance("SHA-256").digest(Base64.decode(keyString));
			}
		}
		public boolean isEncrypt() {
			return isEncrypt;
		}
		public byte[] getEncryptionKey() {
			return aeskey;
		}
	}
}
