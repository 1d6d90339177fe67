/*
 * A class-level setup writes a sample file, its MD5 signature database, a harmless file and a
 * wrapper script into one temporary directory, and every test reads those static fields. If
 * clamscan is not executable at its fixed path, the Assume in prepare skips the class instead of
 * failing it. The tests cover scanning through getInstance, the main entry point run in a separate
 * JVM, the refusals of getInstance, and ClamavImpl's parsing of scanner output on its own.
 */
package com.brireria.utils.virusscan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.concurrent.TimeUnit;

import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * VirusScanner with Debian's clamscan and a signature database made here: an .hdb signature
 * (MD5 and size) of one test file. clamscan reports clean when it has no signatures at all, so it
 * is always given this file, through a small wrapper script named as the scanner's executable.
 */
public class VirusScannerTest {
	private static File dir;
	private static File wrapper;
	private static File infected;
	private static File harmless;

	@BeforeClass
	public static void prepare() throws Exception {
		File clamscan = new File("/usr/bin/clamscan");
		Assume.assumeTrue("clamav is not installed", clamscan.canExecute());
		dir = Files.createTempDirectory("infra-clam").toFile();
		// nanoTime makes the content, and so its MD5, differ between runs.
		infected = write("infected.bin", "infra test signature " + System.nanoTime());
		harmless = write("harmless.txt", "nothing to see here");
		byte[] bad = Files.readAllBytes(infected.toPath());
		// BigInteger(1, ...) reads the digest as unsigned, and %032x left-pads it to the 32 hex
		// digits of an MD5.
		String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bad)));
		// An .hdb line is MD5:size:name, where size is the byte length of the file just written.
		File db = write("infra.hdb", md5 + ":" + bad.length + ":Infra.Test.Signature\n");
		// exec replaces the shell with clamscan and puts -d and the database ahead of every
		// argument the scanner passes.
		wrapper = write("clamscan-infra.sh", "#!/bin/sh\nexec " + clamscan.getPath() + " -d " + db.getPath() + " \"$@\"\n");
		assertTrue(wrapper.setExecutable(true));
	}

	/**
	 * Files are written under dir, so dir must be set before the first call.
	 */
	private static File write(String name, String content) throws IOException {
		File f = new File(dir, name);
		FileOutputStream out = new FileOutputStream(f);
		out.write(content.getBytes(StandardCharsets.UTF_8));
		out.close();
		return f;
	}

	@Test
	public void signatureMatchIsDirtyOtherFileClean() throws Exception {
		// The name is given as ClamAV here and as clamav to main below, and getImpl reports the
		// implementation class chosen.
		VirusScanner scanner = VirusScanner.getInstance("ClamAV", wrapper.getPath());
		assertEquals(ClamavImpl.class.getName(), scanner.getImpl());
		assertFalse(scanner.scan(infected.getPath()).isClean());
		assertTrue(scanner.scan(harmless.getPath(), 60000).isClean());
	}

	@Test
	public void mainWritesResultFile() throws Exception {
		File work = new File(dir, "work");
		assertTrue(work.mkdir());
		// The child JVM uses the same java binary and class path, with the scanner name, the file
		// and the executable as arguments; main writes result.txt into its working directory,
		// which is why work is set as that directory.
		ProcessBuilder pb = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
				System.getProperty("java.class.path"), VirusScanner.class.getName(), "clamav", infected.getPath(),
				wrapper.getPath());
		pb.directory(work);
		pb.redirectErrorStream(true);
		// Output and errors go to main.out, so the child cannot block on a full pipe.
		pb.redirectOutput(new File(dir, "main.out"));
		Process p = pb.start();
		assertTrue("main did not end", p.waitFor(60, TimeUnit.SECONDS));
		String result = new String(Files.readAllBytes(new File(work, "result.txt").toPath()), StandardCharsets.UTF_8);
		// result.txt holds the ScanResult's text form, which must start with clean=false for the
		// infected file.
		assertTrue(result, result.startsWith("ScanResult [clean=false"));
	}

	@Test
	public void unknownScannerOrMissingExecutableIsRefused() {
		try {
			// An unknown scanner name and an executable path that does not exist both give
			// IllegalArgumentException.
			VirusScanner.getInstance("NoSuchScanner", wrapper.getPath());
			fail("unknown scanner name accepted");
		} catch (IllegalArgumentException expected) {
		}
		try {
			VirusScanner.getInstance("Dummy", new File(dir, "missing-ls").getPath());
			fail("missing executable accepted");
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void outputWithoutSummaryIsDirty() {
		ClamavImpl impl = new ClamavImpl();
		// Output is clean only when it has the SCAN SUMMARY header and "Infected files: 0"; an
		// error line, a non-numeric count and a count of 2 without the header are all dirty.
		assertFalse(impl.getScanResult("ERROR: Can't open file\n").isClean());
		assertFalse(impl.getScanResult("Infected files: x\n").isClean());
		assertTrue(impl.getScanResult("----------- SCAN SUMMARY -----------\nInfected files: 0\n").isClean());
		assertFalse(impl.getScanResult("Infected files: 2\n").isClean());
	}
}
