/*
 * Exercises IOUtils range copying on byte streams and character readers, plus copying under a
 * speed limit. It also covers the overwrite modes of FileUtils copy and move, and the skipping and
 * length cap of DualFileInputStream. SRC is 50 ASCII characters in five runs of ten, each run
 * starting with a letter, so a copied offset can be checked by reading the text: offset 20 starts
 * at "c". Files live in a TemporaryFolder that JUnit creates and removes around each test.
 */
package com.zallenor.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zallenor.api.io.DualFileInputStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class IOUtilsTest {

	private static final String SRC = "a123456789b123456789c123456789d123456789e123456789";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Copies len bytes from offset off into memory, asserts that copyRange returned the expected
	 * count, and decodes the bytes as ASCII for comparison.
	 */
	private static String copyRange(InputStream in, long off, long len, long expected) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		assertEquals(expected, IOUtils.copyRange(in, out, off, len));
		return new String(out.toByteArray(), "US-ASCII");
	}

	@Test
	public void rangeRules() throws IOException {
		// Offset 10 is the start of the "b" run, so ten bytes give exactly that run.
		assertEquals("b123456789", copyRange(new ByteArrayInputStream(SRC.getBytes()), 10, 10, 10));
		// a range running past the end is cut short
		assertEquals("9", copyRange(new ByteArrayInputStream(SRC.getBytes()), 49, 10, 1));
		// an offset at or past the end copies nothing
		assertEquals("", copyRange(new ByteArrayInputStream(SRC.getBytes()), 50, 500, 0));
		// An offset far past the 50 bytes behaves like one at the end: a count of 0 and no bytes.
		assertEquals("", copyRange(new ByteArrayInputStream(SRC.getBytes()), 80, 5, 0));
		// A zero length copies nothing even at offset 0.
		assertEquals("", copyRange(new ByteArrayInputStream(SRC.getBytes()), 0, 0, 0));
	}

	@Test
	public void skipsByReadingWhenSkipDoesNotMove() throws IOException {
		// some streams (network, decrypting) skip nothing; the offset must still be honoured
		InputStream noSkip = new FilterInputStream(new ByteArrayInputStream(SRC.getBytes())) {
			@Override
			public long skip(long n) {
				return 0;
			}
		};
		// With skip returning 0, offset 20 can only be reached by reading 20 bytes first, after
		// which five bytes of the "c" run are copied.
		assertEquals("c1234", copyRange(noSkip, 20, 5, 5));
	}

	@Test
	public void smallBufferAndCharacters() throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The expected text is SRC.substring(5, 30), the 25 characters from offset 5, with 3 as
		// the last argument.
		assertEquals(25, IOUtils.limitCopyRange(new ByteArrayInputStream(SRC.getBytes()), out, 5, 25, 3));
		assertEquals(SRC.substring(5, 30), out.toString());
		StringWriter w = new StringWriter();
		// The Reader overload counts characters: offset 38 leaves 12 of the 50, so the 100 asked
		// for are cut to 12, giving "89e123456789".
		assertEquals(12, IOUtils.copyRange(new StringReader(SRC), w, 38, 100));
		assertEquals("89e123456789", w.toString());
	}

	@Test
	public void negativeRangeIsRefused() throws IOException {
		try {
			// A negative offset raises IllegalArgumentException instead of copying anything.
			IOUtils.copyRange(new ByteArrayInputStream(SRC.getBytes()), new ByteArrayOutputStream(), -1, 5);
			fail("negative offset must be refused");
		} catch (IllegalArgumentException expected) {
		}
	}

	/**
	 * Writes the text as UTF-8 and sets the modified time, so a test can choose which of two files
	 * is newer.
	 */
	private File write(String name, String text, long modified) throws IOException {
		File f = new File(tmp.getRoot(), name);
		Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
		f.setLastModified(modified);
		return f;
	}

	private static String read(File f) throws IOException {
		return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void fileCopyAndMoveFollowTheOverwriteMode() throws IOException {
		// src stays older than dest throughout, which is why the "newer" mode keeps dest's
		// content.
		long older = 1500000000000L, newer = 1600000000000L;
		File src = write("src", "new", older);
		File dest = write("dest", "old", newer);
		// the default config keeps an existing file, and a move then keeps its source
		FileUtils.copyFile(src, dest);
		assertEquals("old", read(dest));
		FileUtils.moveFile(src, dest, FileUtils.DEFAULT_COPY_CONFIG);
		assertEquals("old", read(dest));
		assertEquals("new", read(src));
		// a newer destination is kept only in the "newer" mode
		FileUtils.copyFile(src, dest, new FileUtils.CopyConfig().setOverwrite(FileUtils.OVERWRITE_NEWER));
		assertEquals("old", read(dest));
		FileUtils.copyFile(src, dest, new FileUtils.CopyConfig().setOverwrite(FileUtils.OVERWRITE_ALL));
		assertEquals("new", read(dest));
		// a missing destination is always written
		File other = new File(tmp.getRoot(), "sub/other");
		FileUtils.copyFile(src, other);
		assertEquals("new", read(other));
		assertTrue(src.exists());
	}

	@Test
	public void dualFileInputStreamSkipsFromWhereItIs() throws IOException {
		File f = write("dual", SRC, System.currentTimeMillis());
		// The first path names no file, yet the reads below return the content of the second.
		DualFileInputStream in = new DualFileInputStream(new String[] { new File(tmp.getRoot(), "missing").getPath(), f.getPath() }, 25);
		try {
			byte[] b = new byte[10];
			assertEquals(10, in.read(b));
			assertEquals("a123456789", new String(b, StandardCharsets.US_ASCII));
			// After 10 bytes read and 10 skipped, the position is 20. The next read returns only
			// the 5 bytes left under the cap of 25, from the "c" run.
			assertEquals(10, in.skip(10));
			// only the first 25 bytes are read
			assertEquals(5, in.read(b));
			assertEquals("c1234", new String(b, 0, 5, StandardCharsets.US_ASCII));
			assertEquals(-1, in.read(b));
		} finally {
			in.close();
		}
	}

	@Test
	public void speedLimitSlowsTheCopy() throws IOException {
		byte[] data = new byte[64 * 1024];
		long start = System.currentTimeMillis();
		long copied = IOUtils.conditionalCopyIO(new ByteArrayInputStream(data), new ByteArrayOutputStream(),
				new IOCopyCondition.SpeedLimitCondition(128 * 1024));
		// The check below only sets a floor of 400 ms, under the 500 ms that 65536 bytes at 131072
		// bytes per second would take, so small timing slack does not fail the test.
		long used = System.currentTimeMillis() - start;
		assertEquals(data.length, copied);
		// 64 KB at 128 KB/s takes about half a second
		if (used < 400) {
			fail("copied in " + used + " ms, faster than the limit allows");
		}
	}
}
