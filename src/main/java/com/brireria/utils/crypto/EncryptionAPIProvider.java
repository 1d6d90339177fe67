/*
 * Supplies one process-wide encryption helper, chosen once in the static initializer. It loads a
 * named provider class by reflection, and if loading or instantiating fails for any reason it
 * falls back to a pass-through implementation. Callers get the helper from getInstance and can
 * check hasEncryptionAPIProvider to see whether the real provider loaded. The abstract methods
 * cover decrypting streams, checksummed output streams, decrypted size and key generation, and the
 * concrete overloads open files or pick SHA-512 before delegating to them.
 */
package com.brireria.utils.crypto;

import com.zallenor.utils.io.ChecksumFileOutputStream;
import com.zallenor.utils.io.ChecksumOutputStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

public abstract class EncryptionAPIProvider {
	private static final EncryptionAPIProvider _instance;
	private static final boolean _hasprovider;
	static {
		boolean hasprovider;
		EncryptionAPIProvider instance;
		try {
			Class claxx = Class
					.forName("com.brireria.soulstone.SoulstoneEncryptionAPIProvider");
			instance = (EncryptionAPIProvider) claxx.newInstance();
			hasprovider = true;
		} catch (Exception e) {
			hasprovider = false;
			// The fallback does no cryptography: decryption hands back the input stream unchanged,
			// output is a plain checksummed file, the size is the raw file length and generateKey
			// returns null, so callers must cope with a null key.
			instance = new EncryptionAPIProvider() {
				@Override
				public InputStream newDecryptInputStream(byte[] keyBytes,
						InputStream in) throws GeneralSecurityException,
						IOException {
					return in;
				}

				@Override
				public ChecksumOutputStream newChecksumOutputStream(
						byte[] aeskey, File file, boolean append,
						MessageDigest digest) throws IOException,
						GeneralSecurityException {
					return new ChecksumFileOutputStream(file, append, digest);
				}

				@Override
				public long getDecryptFileSize(byte[] keyBytes,
						File encryptedfile) throws IOException,
						GeneralSecurityException {
					return encryptedfile.length();
				}

				@Override
				public byte[] generateKey(byte[] seed, byte[] salt) {
					return null;
				}
			};
		}
		// Both static finals are assigned only here, after the try/catch, because each must be set
		// exactly once on either path.
		_instance = instance;
		_hasprovider = hasprovider;
	}

	public static EncryptionAPIProvider getInstance() {
		return _instance;
	}

	public static boolean hasEncryptionAPIProvider() {
		return _hasprovider;
	}

	public abstract long getDecryptFileSize(byte[] keyBytes, File encryptedfile)
			throws IOException, GeneralSecurityException;

	public abstract InputStream newDecryptInputStream(byte[] keyBytes,
			InputStream in) throws GeneralSecurityException, IOException;

	public abstract ChecksumOutputStream newChecksumOutputStream(
			byte[] aeskey, File file, boolean append, MessageDigest digest)
			throws IOException, GeneralSecurityException;

	public ChecksumOutputStream newSHA512ChecksumOutputStream(byte[] aeskey,
			File file, boolean append) throws IOException,
			GeneralSecurityException {
		return newChecksumOutputStream(aeskey, file, append,
				MessageDigest.getInstance("SHA-512"));
	}

	public abstract byte[] generateKey(byte[] seed, byte[] salt);

	public InputStream newDecryptInputStream(byte[] keyBytes, String file)
			throws GeneralSecurityException, IOException {
		// The opened FileInputStream becomes the source of the returned stream; in the fallback it
		// is that stream itself, so the caller closes it.
		return newDecryptInputStream(keyBytes, new FileInputStream(file));
	}

	public InputStream newDecryptInputStream(byte[] keyBytes, File file)
			throws GeneralSecurityException, IOException {
		return newDecryptInputStream(keyBytes, new FileInputStream(file));
	}
}
