package com.zallenor.utils.jcifs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zallenor.util.SmbFileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import jcifs.smb.NtlmPasswordAuthentication;
import jcifs.smb.SmbAuthException;
import jcifs.smb.SmbFile;

import org.apache.commons.codec.binary.Hex;
import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * CIFSUtils and SmbFileUtil against Debian's samba on loopback: an smbd of its own (SMB1 allowed,
 * port 18945) sharing a temporary folder, with one user in its own password database.
 */
public class CIFSUtilsTest {
	private static final int PORT = 18945;
	private static final String USER = "root";
	private static final String PASSWORD = "infra-smb-pw";
	private static File base;
	private static File shared;
	private static Process smbd;
	private static NtlmPasswordAuthentication auth;

	private static String smbd() {
		for (String p : new String[] { "/usr/sbin/smbd", "/usr/bin/smbd" }) {
			if (new File(p).canExecute()) {
				return p;
			}
		}
		return null;
	}

	@BeforeClass
	public static void startSamba() throws Exception {
		String exe = smbd();
		Assume.assumeTrue("samba is not installed", exe != null && new File("/usr/bin/pdbedit").canExecute());
		Assume.assumeTrue("samba needs root here", "root".equals(System.getProperty("user.name")));
		base = Files.createTempDirectory("infra-smb").toFile();
		shared = new File(base, "share");
		for (String d : new String[] { "share", "private", "lock", "state", "cache", "pid", "ncalrpc", "log" }) {
			assertTrue(new File(base, d).mkdir());
		}
		String b = base.getPath();
		String conf = "[global]\n"
				+ "server role = standalone server\n"
				+ "server min protocol = NT1\n"
				+ "smb ports = " + PORT + "\n"
				+ "interfaces = lo\nbind interfaces only = yes\ndisable netbios = yes\n"
				+ "private dir = " + b + "/private\nlock directory = " + b + "/lock\nstate directory = " + b + "/state\n"
				+ "cache directory = " + b + "/cache\npid directory = " + b + "/pid\nncalrpc dir = " + b + "/ncalrpc\n"
				+ "log file = " + b + "/log/log.%m\n"
				+ "passdb backend = tdbsam:" + b + "/private/passdb.tdb\n"
				+ "load printers = no\nprinting = bsd\nprintcap name = /dev/null\ndisable spoolss = yes\n"
				+ "[share]\npath = " + shared.getPath() + "\nread only = no\nforce user = root\n";
		File smbConf = new File(base, "smb.conf");
		Files.write(smbConf.toPath(), conf.getBytes(StandardCharsets.UTF_8));

		Process pdb = new ProcessBuilder("/usr/bin/pdbedit", "-s", smbConf.getPath(), "-a", "-u", USER, "-t")
				.redirectErrorStream(true).redirectOutput(new File(base, "pdbedit.out")).start();
		pdb.getOutputStream().write((PASSWORD + "\n" + PASSWORD + "\n").getBytes(StandardCharsets.UTF_8));
		pdb.getOutputStream().close();
		assertTrue(pdb.waitFor(30, TimeUnit.SECONDS));
		assertEquals("pdbedit failed", 0, pdb.exitValue());

		smbd = new ProcessBuilder(exe, "-F", "-s", smbConf.getPath(), "--debug-stdout", "-d", "1")
				.redirectErrorStream(true).redirectOutput(new File(base, "smbd.out")).start();
		long deadline = System.currentTimeMillis() + 20000;
		while (!listening()) {
			if (!smbd.isAlive() || System.currentTimeMillis() > deadline) {
				fail("smbd did not start: " + new String(Files.readAllBytes(new File(base, "smbd.out").toPath()), StandardCharsets.UTF_8));
			}
			Thread.sleep(100);
		}
		auth = new NtlmPasswordAuthentication(null, USER, PASSWORD);
	}

	private static boolean listening() {
		Socket s = new Socket();
		try {
			s.connect(new InetSocketAddress("127.0.0.1", PORT), 200);
			return true;
		} catch (IOException e) {
			return false;
		} finally {
			try {
				s.close();
			} catch (IOException ignored) {
			}
		}
	}

	@AfterClass
	public static void stopSamba() throws Exception {
		if (smbd != null) {
			smbd.destroy();
			if (!smbd.waitFor(10, TimeUnit.SECONDS)) {
				smbd.destroyForcibly();
			}
		}
	}

	private static String url(String path) {
		return "smb://127.0.0.1:" + PORT + "/share/" + path;
	}

	private static File write(File f, String content) throws IOException {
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

		CIFSUtils.mkdirs(auth, url("tree/"));
		SmbFile dest = new SmbFile(url("tree/"), auth);
		assertTrue(dest.isDirectory());
		CIFSUtils.copyDirToSmbDir(src, dest);
		// the share's folder holds what was copied
		assertEquals("bravo bravo", new String(Files.readAllBytes(new File(shared, "tree/sub/b.txt").toPath()), StandardCharsets.UTF_8));
		assertEquals(5 + 11 + 7, CIFSUtils.sumSize(dest));
		assertEquals(7, CIFSUtils.sumSize(new SmbFile(url("tree/sub/deeper/c.txt"), auth)));

		File back = CIFSUtils.createTempFolder("infra-smb-back", "");
		CIFSUtils.copySmbDirToDir(dest, back);
		assertEquals("charlie", new String(Files.readAllBytes(new File(back, "sub/deeper/c.txt").toPath()), StandardCharsets.UTF_8));
		assertEquals("alpha", new String(Files.readAllBytes(new File(back, "a.txt").toPath()), StandardCharsets.UTF_8));
	}

	@Test
	public void lengthsAndChecksums() throws Exception {
		write(new File(shared, "sums/one.bin"), "one");
		write(new File(shared, "sums/two.bin"), "two two");
		SmbFileUtil util = new SmbFileUtil(USER, PASSWORD);
		ArrayList<Long> lengths = util.loadLength(url("sums/one.bin"), null, url("sums/missing.bin"), url("sums/"),
				url("sums/two.bin"));
		// the null location is skipped; a missing file and a folder give -1
		assertEquals(Arrays.asList(3L, -1L, -1L, 7L), lengths);
		ArrayList<String> sums = util.getCheckSum(url("sums/one.bin"), url("sums/two.bin"));
		assertEquals(2, sums.size());
		assertEquals(sha512("one"), sums.get(0).toLowerCase());
		assertEquals(sha512("two two"), sums.get(1).toLowerCase());
	}

	private static String sha512(String s) throws Exception {
		return Hex.encodeHexString(MessageDigest.getInstance("SHA-512").digest(s.getBytes(StandardCharsets.UTF_8)));
	}

	@Test
	public void wrongPasswordIsRefused() throws Exception {
		try {
			new SmbFile(url(""), new NtlmPasswordAuthentication(null, USER, "wrong")).listFiles();
			fail("wrong password accepted");
		} catch (SmbAuthException expected) {
		}
	}

	@Test
	public void copyOfAFileAsFolderIsRefused() throws Exception {
		File file = write(new File(base, "single.txt"), "x");
		try {
			CIFSUtils.copyDirToSmbDir(file, new SmbFile(url("single/"), auth));
			fail("file copied as a folder");
		} catch (IllegalArgumentException expected) {
		}
		assertEquals("smb://host/share/dir/f.txt", CIFSUtils.convert2CIFSURL("\\\\host\\share\\dir\\f.txt"));
	}
}
