/*
 * Runs two file-system tools against a TemporaryFolder. The relay-temp cleaner gets folders under
 * fake drive roots and must delete only a dated folder older than today. The SHA-512 printer's
 * standard output is captured and compared with a digest computed here by MessageDigest.
 */
package com.zallenor.impl.clearwebrelaytmp;

import static com.zallenor.impl.ToolsTestSupport.run;
import static com.zallenor.impl.ToolsTestSupport.settings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zallenor.CIFSSHA512CheckSumClient;
import com.zallenor.core.WorkManager;
import com.zallenor.impl.clearwebrelaytmp.provider.ClearwebrelaytmpRequestProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The tools on local files: ClearwebrelaytmpClient (dated temp folders of each drive) and
 * CIFSSHA512CheckSumClient (SHA-512 of files).
 */
public class LocalFileToolsTest {

	/**
	 * Gives each test a fresh root folder, which JUnit deletes afterwards.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void clearwebrelaytmpDeletesTheDatedFoldersBeforeTheCutoff() throws Exception {
		// "<drive>:/<tmpname>", here drive "<tmp>/D" holding the folder "D:/webrelaytmp"
		String drive = new File(tmp.getRoot(), "D").getPath();
		File relaytmp = new File(drive + ":/webrelaytmp");
		// A folder with an old date name, holding a nested file, checks that the cleaner removes
		// it together with its contents.
		File old = new File(relaytmp, "20200101");
		File oldfile = new File(old, "sub/part.tmp");
		oldfile.getParentFile().mkdirs();
		Files.write(oldfile.toPath(), new byte[] { 1, 2, 3 });
		// Today's date in the same yyyyMMdd form must survive, so the cutoff lies before today.
		File today = new File(relaytmp, new SimpleDateFormat("yyyyMMdd").format(new Date()));
		today.mkdirs();
		File other = new File(relaytmp, "notadate");
		other.mkdirs();

		final String config = settings("Clearwebrelaytmp.xml", null);
		// The second drive, "<tmp>/E", has no temp folder at all, and the run must still finish
		// and clean the first drive.
		String[] drives = (drive + "," + new File(tmp.getRoot(), "E").getPath()).split(",");
		run(new ClearwebrelaytmpClientManager(new WorkManager(new ClearwebrelaytmpRequestProvider(drives, 3))) {
			@Override
			public String getConfigfile() {
				return config;
			}
		});

		assertFalse(old.exists());
		assertTrue(today.exists());
		assertTrue(other.exists());
	}

	@Test
	public void cifsSha512PrintsTheChecksumOfEachFile() throws Exception {
		File file = tmp.newFile("data.bin");
		byte[] data = "checksum me".getBytes("UTF-8");
		Files.write(file.toPath(), data);
		StringBuilder hex = new StringBuilder();
		for (byte b : MessageDigest.getInstance("SHA-512").digest(data)) {
			hex.append(String.format("%02x", b));
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		// System.out is swapped for a buffer and restored in finally, so later output is not lost
		// even if main throws.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			CIFSSHA512CheckSumClient.main(new String[] { file.getPath(), new File(tmp.getRoot(), "missing").getPath() });
		} finally {
			System.setOut(stdout);
		}
		// Splitting on an optional \r accepts both Windows and Unix line endings.
		String[] lines = out.toString("UTF-8").split("\\r?\\n");
		assertEquals(2, lines.length);
		// The line is lowercased because only the hex digits matter here, not their case.
		assertEquals(hex.toString(), lines[0].toLowerCase());
		assertTrue(lines[1], lines[1].endsWith("missing not founded"));
	}
}
