/*
 * Runs CIFSUtils and SmbFileUtil against a local Samba server started by SambaShare, and every
 * test is skipped when it cannot start. Files are copied to the D$ share and back, then checked by
 * reading the share's backing folder, shared, directly on local disk. Local sources and copies
 * live under one temporary folder, base. Both base and the share persist across tests, so each
 * test uses its own subfolders.
 */
package com.zallenor.utils.jcifs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zallenor.impl.SambaShare;
import com.zallenor.util.SmbFileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;

import jcifs.smb.NtlmPasswordAuthentication;
import jcifs.smb.SmbAuthException;
import jcifs.smb.SmbFile;

import org.apache.commons.codec.binary.Hex;
import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * CIFSUtils and SmbFileUtil against Debian's samba on loopback (SambaShare: an smbd of its own, SMB1
 * allowed, sharing a temporary folder as D$ with one user in its own password database).
 */
public class CIFSUtilsTest {
	private static final String USER = SambaShare.USER;
	private static final String PASSWORD = SambaShare.PASSWORD;
	private static SambaShare samba;
	private static File base;
	private static File shared;
	private static NtlmPasswordAuthentication auth;

	@BeforeClass
	public static void startSamba() throws Exception {
		samba = SambaShare.start();
		// A null SambaShare marks the tests as skipped, not failed.
		Assume.assumeTrue("samba is not installed or needs root here", samba != null);
		base = Files.createTempDirectory("infra-smb").toFile();
		shared = samba.folder("D");
		// A null domain is passed, so only the user and password are supplied.
		auth = new NtlmPasswordAuthentication(null, USER, PASSWORD);
	}

	@AfterClass
	public static void stopSamba() throws Exception {
		if (samba != null) {
			samba.stop();
		}
	}

	/**
	 * Builds an smb URL on the server's port under the D$ share; folder paths are given with a
	 * trailing slash.
	 */
	private static String url(String path) {
		return "smb://127.0.0.1:" + samba.getPort() + "/D$/" + path;
	}

	private static File write(File f, String content) throws IOException {
		// Parent folders are created first, so nested paths can be written in one call.
		f.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(f);
		out.write(content.getBytes(StandardCharsets.UTF_8));
		out.close();
		return f;
	}

	@Test
	public void copyTreeToShareAndBack() throws Exception {
		File src = new File(base, "src");
		write(new File(src, "a.txt"), "alpha");
		write(new File(src, "sub/b.txt"), "bravo bravo");
		write(new File(src, "sub/deeper/c.txt"), "charlie");

		// The destination folder is created on the share before the copy.
		CIFSUtils.mkdirs(auth, url("tree/"));
		SmbFile dest = new SmbFile(url("tree/"), auth);
		assertTrue(dest.isDirectory());
		CIFSUtils.copyDirToSmbDir(src, dest);
		// the share's folder holds what was copied
		assertEquals("bravo bravo", new String(Files.readAllBytes(new File(shared, "tree/sub/b.txt").toPath()), StandardCharsets.UTF_8));
		// This is the size of all files in the tree: alpha 5 + bravo bravo 11 + charlie 7 = 23.
		assertEquals(5 + 11 + 7, CIFSUtils.sumSize(dest));
		// A single file's sum is its own length.
		assertEquals(7, CIFSUtils.sumSize(new SmbFile(url("tree/sub/deeper/c.txt"), auth)));

		File back = CIFSUtils.createTempFolder("infra-smb-back", "");
		CIFSUtils.copySmbDirToDir(dest, back);
		assertEquals("charlie", new String(Files.readAllBytes(new File(back, "sub/deeper/c.txt").toPath()), StandardCharsets.UTF_8));
		assertEquals("alpha", new String(Files.readAllBytes(new File(back, "a.txt").toPath()), StandardCharsets.UTF_8));
	}

	@Test
	public void copyIntoMissingFolders() throws Exception {
		// Neither fresh on the share nor fresh-back locally exists beforehand, so both copies must
		// create their target folders.
		write(new File(base, "fresh/d.txt"), "delta");
		SmbFile dest = new SmbFile(url("fresh/"), auth);
		CIFSUtils.copyDirToSmbDir(new File(base, "fresh"), dest);
		assertEquals("delta", new String(Files.readAllBytes(new File(shared, "fresh/d.txt").toPath()), StandardCharsets.UTF_8));
		File back = new File(base, "fresh-back");
		CIFSUtils.copySmbDirToDir(dest, back);
		assertEquals("delta", new String(Files.readAllBytes(new File(back, "d.txt").toPath()), StandardCharsets.UTF_8));
	}

	@Test
	public void lengthsAndChecksums() throws Exception {
		write(new File(shared, "sums/one.bin"), "one");
		write(new File(shared, "sums/two.bin"), "two two");
		SmbFileUtil util = new SmbFileUtil(USER, PASSWORD);
		// The null location is skipped, so five arguments yield four lengths.
		ArrayList<Long> lengths = util.loadLength(url("sums/one.bin"), null, url("sums/missing.bin"), url("sums/"),
				url("sums/two.bin"));
		// the null location is skipped; a missing file and a folder give -1
		assertEquals(Arrays.asList(3L, -1L, -1L, 7L), lengths);
		ArrayList<String> sums = util.getCheckSum(url("sums/one.bin"), url("sums/two.bin"));
		assertEquals(2, sums.size());
		// The util's hex is lower-cased before being compared with the JDK's SHA-512 digest in
		// hex.
		assertEquals(sha512("one"), sums.get(0).toLowerCase());
		assertEquals(sha512("two two"), sums.get(1).toLowerCase());
	}

	private static String sha512(String s) throws Exception {
		return Hex.encodeHexString(MessageDigest.getInstance("SHA-512").digest(s.getBytes(StandardCharsets.UTF_8)));
	}

	@Test
	public void wrongPasswordIsRefused() throws Exception {
		try {
			// Listing forces authentication, which fails with SmbAuthException.
			new SmbFile(url(""), new NtlmPasswordAuthentication(null, USER, "wrong")).listFiles();
			fail("wrong password accepted");
		} catch (SmbAuthException expected) {
		}
	}

	@Test
	public void copyOfAFileAsFolderIsRefused() throws Exception {
		File file = write(new File(base, "single.txt"), "x");
		try {
			// A plain file given as the source of a folder copy is refused with
			// IllegalArgumentException.
			CIFSUtils.copyDirToSmbDir(file, new SmbFile(url("single/"), auth));
			fail("file copied as a folder");
		} catch (IllegalArgumentException expected) {
		}
		// A UNC path with backslashes converts to an smb URL with forward slashes.
		assertEquals("smb://host/share/dir/f.txt", CIFSUtils.convert2CIFSURL("\\\\host\\share\\dir\\f.txt"));
	}
}
