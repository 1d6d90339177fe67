/*
 * Helpers that turn a share-style path into a URL built from a pattern, and that make sure a file
 * on disk can be created.
 */
package com.zallenor.cloud.amos;

import com.zallenor.utils.io.FileAlreadyExistedException;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.commons.codec.binary.Base64;

public class AmberOSUtils {

	public static final String CHECKSUM = "SHA-512";



    /**
     * Example: "\\\\host\\c$\\dir\\f.txt" becomes "//host/c$/dir/f.txt"; the slash search finds
     * index 6, so ip is "host" and path is "c$/dir/f.txt", which becomes "c:/dir/f.txt". "{ip}" in
     * the pattern is replaced with "host", and the URL-safe Base64 of the path's UTF-8 bytes is
     * appended.
     */
    public static String smbPath2AmosHttpURL(String amosURLpattern, String smbPath) {
        if (smbPath == null || smbPath.isEmpty()) {
            throw new IllegalArgumentException("smbPath is null or empty");
        }

        // A path that is already an http or https URL is returned as it is, and the pattern is not
        // applied.
        if (smbPath.startsWith("http://") || smbPath.startsWith("https://")) {
            return smbPath;
        }

		smbPath = smbPath.replace('\\', '/');

        // The search for the slash after the host starts at index 2; a path with no slash from
        // there makes the substring throw.
        int idx = smbPath.indexOf('/',2);
        String ip = smbPath.substring(2, idx);

        String path = smbPath.substring(idx +1);
		path = path.replace('$', ':');

		String str = amosURLpattern.replace("{ip}", ip);

        StringBuffer url = new StringBuffer(str);
        try {
            url.append(Base64.encodeBase64URLSafeString(path.getBytes("UTF-8")));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return url.toString();
    }

	/**
	 * The String overloads default allowExists to true, while the single-argument File overload
	 * defaults it to false.
	 */
	public static void checkDiskFile(String path) throws IOException {
		checkDiskFile(new File(path), true);
	}
	
	public static void checkDiskFile(String path, boolean allowExists) throws IOException {
		checkDiskFile(new File(path), allowExists);
	}
	
	public static void checkDiskFile(File file) throws IOException {
		checkDiskFile(file, false);
	}

	/**
	 * The checks run in order: existence, then creating the parent folders, then creating the
	 * file. With allowExists set, an existing file passes and createNewFile returning false is
	 * accepted. Without it, an existing file raises FileAlreadyExistedException.
	 */
	public static void checkDiskFile(File file, boolean allowExists) throws IOException {
		if (file.exists() && ! allowExists) {
			throw new FileAlreadyExistedException("file already existed. path:" + file.getAbsolutePath());
		} else if (! file.getParentFile().exists() && ! file.getParentFile().mkdirs()) {
			throw new IOException("getParentFile().mkdirs() failed. file:" + file);
		} else if (! file.createNewFile() && ! allowExists) {
			throw new IOException("createNewFile() failed. file:" + file);
		}
	}
}
