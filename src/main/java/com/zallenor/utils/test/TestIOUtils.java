/*
 * Checks IOUtils.copyRange and IOUtils.limitCopyRange on byte streams and on character streams
 * over the same 50-character text. Each call takes a start offset and a length. The cases are a
 * middle range, a one-unit range at the start, a length past the end, a start at the end and a
 * start one before the end. limitCopyRange takes an extra argument, 1024 in every call, and must
 * return exactly what copyRange returns for the same offset and length.
 */
package com.zallenor.utils.test;

import com.zallenor.utils.IOUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.CharArrayReader;
import java.io.CharArrayWriter;
import java.io.IOException;

import junit.framework.TestCase;

public class TestIOUtils extends TestCase {
	
	/**
	 * 50 characters in five groups of ten, each starting with a letter a to e, so offset 10 begins
	 * at b and offset 49 is the final 9.
	 */
	String src = "a123456789b123456789c123456789d123456789e123456789";
	/**
	 * JUnit 3 builds a new test instance for each test method, so each test starts with unread
	 * inputs and empty outputs.
	 */
	ByteArrayInputStream bin = new ByteArrayInputStream(src.getBytes());
	ByteArrayOutputStream bout = new ByteArrayOutputStream();
	CharArrayReader cin = new CharArrayReader(src.toCharArray());
	CharArrayWriter cout = new CharArrayWriter();

	public void testCopyRange11() throws IOException {
		// Offset 10 and length 10 copy characters 10 to 19, the whole group that starts with b.
		assertEquals("returned length != range length", 10, IOUtils.copyRange(bin, bout, 10, 10));
		assertEquals("copied content not equal", "b123456789", new String(bout.toByteArray()));
	}

	public void testCopyRange12() throws IOException {
		assertEquals("returned length != range length", 1, IOUtils.copyRange(bin, bout, 0, 1));
		assertEquals("copied content not equal", "a", new String(bout.toByteArray()));
	}

	public void testCopyRange13() throws IOException {
		// Length 500 exceeds the 50 available, so the copy stops at end of input and returns 50,
		// not 500.
		assertEquals("returned length != range length", 50, IOUtils.copyRange(bin, bout, 0, 500));
		assertEquals("copied content not equal", src, new String(bout.toByteArray()));
	}

	public void testCopyRange14() throws IOException {
		// Offset 50 equals the input length, so nothing remains: the call returns 0 and writes
		// nothing.
		assertEquals("returned length != range length", 0, IOUtils.copyRange(bin, bout, 50, 500));
		assertEquals("copied content not equal", "", new String(bout.toByteArray()));
	}

	public void testCopyRange15() throws IOException {
		// Offset 49 leaves one character, so a requested length of 10 yields 1.
		assertEquals("returned length != range length", 1, IOUtils.copyRange(bin, bout, 49, 10));
		assertEquals("copied content not equal", "9", new String(bout.toByteArray()));
	}
	
	public void testlimitCopyRange11() throws IOException {
		// The same five cases as copyRange, with 1024 as the extra argument; the results must not
		// differ.
		assertEquals("returned length != range length", 10, IOUtils.limitCopyRange(bin, bout, 10, 10, 1024));
		assertEquals("copied content not equal", "b123456789", new String(bout.toByteArray()));
	}

	public void testlimitCopyRange12() throws IOException {
		assertEquals("returned length != range length", 1, IOUtils.limitCopyRange(bin, bout, 0, 1, 1024));
		assertEquals("copied content not equal", "a", new String(bout.toByteArray()));
	}

	public void testlimitCopyRange13() throws IOException {
		assertEquals("returned length != range length", 50, IOUtils.limitCopyRange(bin, bout, 0, 500, 1024));
		assertEquals("copied content not equal", src, new String(bout.toByteArray()));
	}

	public void testlimitCopyRange14() throws IOException {
		assertEquals("returned length != range length", 0, IOUtils.limitCopyRange(bin, bout, 50, 500, 1024));
		assertEquals("copied content not equal", "", new String(bout.toByteArray()));
	}

	public void testlimitCopyRange15() throws IOException {
		assertEquals("returned length != range length", 1, IOUtils.limitCopyRange(bin, bout, 49, 10, 1024));
		assertEquals("copied content not equal", "9", new String(bout.toByteArray()));
	}
	
	public void testCopyRange21() throws IOException {
		// The char overloads take a Reader and a Writer and must give the same offsets and counts
		// as the byte versions.
		assertEquals("returned length != range length", 10, IOUtils.copyRange(cin, cout, 10, 10));
		assertEquals("copied content not equal", "b123456789", new String(cout.toCharArray()));
	}

	public void testCopyRange22() throws IOException {
		assertEquals("returned length != range length", 1, IOUtils.copyRange(cin, cout, 0, 1));
		assertEquals("copied content not equal", "a", new String(cout.toCharArray()));
	}

	public void testCopyRange23() throws IOException {
		assertEquals("returned length != range length", 50, IOUtils.copyRange(cin, cout, 0, 500));
		assertEquals("copied content not equal", src, new String(cout.toCharArray()));
	}

	public void testCopyRange24() throws IOException {
		assertEquals("returned length != range length", 0, IOUtils.copyRange(cin, cout, 50, 500));
		assertEquals("copied content not equal", "", new String(cout.toCharArray()));
	}

	public void testCopyRange25() throws IOException {
		assertEquals("returned length != range length", 1, IOUtils.copyRange(cin, cout, 49, 10));
		assertEquals("copied content not equal", "9", new String(cout.toCharArray()));
	}
	
	public void testlimitCopyRange21() throws IOException {
		// Char version of limitCopyRange, with the same 1024 argument and the same expected
		// results.
		assertEquals("returned length != range length", 10, IOUtils.limitCopyRange(cin, cout, 10, 10, 1024));
		assertEquals("copied content not equal", "b123456789", new String(cout.toCharArray()));
	}

	public void testlimitCopyRange22() throws IOException {
		assertEquals("returned length != range length", 1, IOUtils.limitCopyRange(cin, cout, 0, 1, 1024));
		assertEquals("copied content not equal", "a", new String(cout.toCharArray()));
	}

	public void testlimitCopyRange23() throws IOException {
		assertEquals("returned length != range length", 50, IOUtils.limitCopyRange(cin, cout, 0, 500, 1024));
		assertEquals("copied content not equal", src, new String(cout.toCharArray()));
	}

	public void testlimitCopyRange24() throws IOException {
		assertEquals("returned length != range length", 0, IOUtils.limitCopyRange(cin, cout, 50, 500, 1024));
		assertEquals("copied content not equal", "", new String(cout.toCharArray()));
	}

	public void testlimitCopyRange25() throws IOException {
		assertEquals("returned length != range length", 1, IOUtils.limitCopyRange(cin, cout, 49, 10, 1024));
		assertEquals("copied content not equal", "9", new String(cout.toCharArray()));
	}
}
