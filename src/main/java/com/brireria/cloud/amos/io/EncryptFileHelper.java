/*
 * Resolves, by file name, whether a stored file is encrypted and hands out either its plain bytes
 * or a decrypting view of them. Each call asks EncryptionKeyLoader for the file's EncryptionInfo
 * and then branches: encrypted files go through EncryptionAPIProvider with the derived key, and
 * plain ones are read straight from disk. Only the file's name, not its path, is used for the
 * lookup.
 */
package com.brireria.cloud.amos.io;

import com.brireria.utils.crypto.EncryptionAPIProvider;
import com.zallenor.http.api.RestAPIException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.util.List;

public class EncryptFileHelper {
	
	private EncryptionKeyLoader keyLoader;
	private static EncryptFileHelper _instance;
	/**
	 * Returns the one shared helper; mdhosts is used only on the first call, and later arguments
	 * are ignored.
	 */
	static public EncryptFileHelper getInstance(List<String> mdhosts) {
		if (_instance == null){
			_instance = new EncryptFileHelper(mdhosts);
		}
		return _instance;
	}
	private EncryptFileHelper(List<String> mdhosts) {
		keyLoader = EncryptionKeyLoader.getInstance(mdhosts);
	}
	public boolean isEncryptedFile(File file) throws NoSuchAlgorithmException, RestAPIException, IOException {
		return keyLoader.getEncryptionKey(file.getName()).isEncrypt();
	}
	public long getEncryptFileLength(String file) throws GeneralSecurityException, IOException, RestAPIException {
		return getEncryptFileLength(new File(file));
	}
	/**
	 * For encrypted files this is the size computed by EncryptionAPIProvider from the key and
	 * file; otherwise it is File.length().
	 */
	public long getEncryptFileLength(File file) throws GeneralSecurityException, IOException, RestAPIException {
		EncryptionKeyLoader.EncryptionInfo info = keyLoader.getEncryptionKey(file.getName());
		if (info.isEncrypt()) {
			return EncryptionAPIProvider.getInstance().getDecryptFileSize(info.getEncryptionKey(), file);
		} else {
			return file.length();
		}
	}
	public InputStream getInputStream(String file) throws GeneralSecurityException, IOException, RestAPIException {
		return getInputStream(new File(file));
	}
	/**
	 * The caller owns the returned stream and must close it.
	 */
	public InputStream getInputStream(File file) throws GeneralSecurityException, IOException, RestAPIException {
		EncryptionKeyLoader.EncryptionInfo info = keyLoader.getEncryptionKey(file.getName());
		if (info.isEncrypt()) {
			return EncryptionAPIProvider.getInstance().newDecryptInputStream(info.getEncryptionKey(), file);
		} else {
			return new FileInputStream(file);
		}
	}
}
