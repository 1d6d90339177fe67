/*
 * Static helpers for SMB shares through jCIFS: turning a path into an smb: URL, summing sizes,
 * making folders, and copying files or whole trees between the local disk and a share in both
 * directions. The tree copiers recurse and create each folder as they go. They hand each plain
 * file to the single-file copiers, which stream it with IOUtils.copyIO.
 */
package com.zallenor.utils.jcifs;

import com.zallenor.utils.IOUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;

import jcifs.smb.NtlmPasswordAuthentication;
import jcifs.smb.SmbException;
import jcifs.smb.SmbFile;
import jcifs.smb.SmbFileInputStream;
import jcifs.smb.SmbFileOutputStream;

public class CIFSUtils {
	public static String convert2CIFSURL(String path) {
		if (path.startsWith("smb://")) {
			return path;
		} else {
			return "smb:" + path.replace('\\', '/');
		}
	}

	/**
	 * A file gives its length and a directory gives the recursive sum of everything under it.
	 * Anything that is neither, such as a missing path, counts as 0.
	 */
	public static long sumSize(SmbFile path) throws IOException {
		if (path.isFile()) {
			return path.length();
		} else if (path.isDirectory()) {
			long l = 0;
			for (SmbFile f : path.listFiles()) {
				if (f.isFile()) {
					l += f.length();
				} else if (f.isDirectory()) {
					l += sumSize(f);
				}
			}
			return l;
		} else {
			return 0;
		}
	}

	public static void mkdirs(NtlmPasswordAuthentication auth, String path) throws SmbException, MalformedURLException {
		SmbFile parent = new SmbFile(convert2CIFSURL(path), auth);
		// Calls mkdirs only when the folder is missing, creating intermediate folders on the share
		// too.
		if (parent.exists() == false) {
			parent.mkdirs();
		}
	}

	public static File createTempFolder(String prefix, String suffix) throws IOException {
		// createTempFile reserves a unique name; the file is then deleted and its path reused for
		// a directory.
		File temp = File.createTempFile(prefix, suffix);
		String path = temp.getAbsolutePath();
		temp.delete();
		File dir = new File(path);
		dir.mkdirs();
		return dir;
	}

	public static void copyDirToSmbDir(File src, SmbFile dest) throws IOException {
		// Throws IllegalArgumentException when src is not a directory or dest exists as something
		// other than a directory.
		if (src.isDirectory() && (dest.exists() == false || dest.isDirectory())) {
			if (dest.exists() == false) {
				dest.mkdirs();
			}
			File[] list = src.listFiles();
			for (File file : list) {
				if (file.isDirectory()) {
					// A folder's URL ends with '/', so the names copied into it resolve under it.
					SmbFile dir = new SmbFile(dest, file.getName() + "/");
					dir.mkdirs();
					copyDirToSmbDir(file, dir);
				} else {
					copyFileToSmbFile(file, new SmbFile(dest, file.getName()));
				}
			}
		} else {
			throw new IllegalArgumentException(src + " or " + dest + " is not a directory");
		}
	}

	public static void copySmbDirToDir(SmbFile src, File dest) throws IOException {
		if (src.isDirectory() && (dest.exists() == false || dest.isDirectory())) {
			if (dest.exists() == false) {
				dest.mkdirs();
			}
			SmbFile[] list = src.listFiles();
			for (SmbFile file : list) {
				if (file.isDirectory()) {
					// Unlike the SMB direction, a local File needs no trailing slash to act as a
					// parent.
					File dir = new File(dest, file.getName());
					dir.mkdirs();
					copySmbDirToDir(file, dir);
				} else {
					copySmbFileToFile(file, new File(dest, file.getName()));
				}
			}
		} else {
			throw new IllegalArgumentException(src + " or " + dest + " is not a directory");
		}
	}

	public static void copyFileToSmbFile(File src, SmbFile dest) throws IOException {
		FileInputStream in = null;
		SmbFileOutputStream out = null;
		try {
			in = new FileInputStream(src);
			out = new SmbFileOutputStream(dest);
			IOUtils.copyIO(in, out);
		} finally {
			// Both streams are closed in finally even if the copy throws, and either may still be
			// null if opening failed.
			IOUtils.closeQuitely(in);
			IOUtils.closeQuitely(out);
		}
	}

	public static void copySmbFileToFile(SmbFile src, File dest) throws IOException {
		SmbFileInputStream in = null;
		FileOutputStream out = null;
		try {
			in = new SmbFileInputStream(src);
			out = new FileOutputStream(dest);
			IOUtils.copyIO(in, out);
		} finally {
			IOUtils.closeQuitely(in);
			IOUtils.closeQuitely(out);
		}
	}
}
