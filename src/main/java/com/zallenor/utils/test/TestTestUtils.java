/*
 * JUnit checks for TestUtils.contentEquals on byte streams and on character readers, covering
 * equal content, differing content and empty input. The file-based cases open ./build.xml and
 * ./change.txt relative to the working directory, so they throw if run from anywhere else. Each
 * test opens two separate streams so that each keeps its own read position. It compares them,
 * passes any file streams to IOUtils.closeQuitely, and then asserts.
 */
package com.zallenor.utils.test;

import com.zallenor.utils.IOUtils;
import com.zallenor.utils.ThreadUtils;
import com.zallenor.utils.log.Log4JUtils;

import java.io.ByteArrayInputStream;
import java.io.CharArrayReader;
import java.io.FileInputStream;
import java.io.FileReader;

import junit.framework.TestCase;

import org.apache.log4j.Logger;

public class TestTestUtils extends TestCase{
	/**
	 * The logger is named after the class taken from the stack element that is current during
	 * static initialization.
	 */
	final static Logger log=Log4JUtils.getLogger(ThreadUtils.getCurrentStackElement().getClassName());

	public void testByteIOCompareTrue() throws Exception {
		// Logs the running test's name between markers so that each test's output can be told
		// apart in the log.
		log.info(">>>>>>>>"+ThreadUtils.getCurrentMethodName()+"<<<<<<<<");
		// Two independent streams over the same file, so the comparison must return true.
		FileInputStream in1=new FileInputStream("./build.xml");
		FileInputStream in2=new FileInputStream("./build.xml");
		boolean b=TestUtils.contentEquals(in1, in2);
		// Called after the comparison and before the assertion, so a failing assertion is raised
		// only after both streams are handed over.
		IOUtils.closeQuitely(in1);
		IOUtils.closeQuitely(in2);
		assertTrue("same content but return false",b);
	}

	public void testByteIOCompareTrue2() throws Exception {
		log.info(">>>>>>>>"+ThreadUtils.getCurrentMethodName()+"<<<<<<<<");
		ByteArrayInputStream in1=new ByteArrayInputStream(new byte[]{1,2,3});
		ByteArrayInputStream in2=new ByteArrayInputStream(new byte[]{1,2,3});
		boolean b=TestUtils.contentEquals(in1, in2);
		assertTrue("same content but return false",b);
	}

	public void testByteIOCompareFalse() throws Exception {
		log.info(">>>>>>>>"+ThreadUtils.getCurrentMethodName()+"<<<<<<<<");
		FileInputStream in1=new FileInputStream("./build.xml");
		// Expects ./change.txt to differ from ./build.xml in at least one byte or in length.
		FileInputStream in2=new FileInputStream("./change.txt");
		boolean b=TestUtils.contentEquals(in1, in2);
		IOUtils.closeQuitely(in1);
		IOUtils.closeQuitely(in2);
		assertFalse("diff content but return true",b);
	}

	public void testByteIOCompareFalse2() throws Exception {
		log.info(">>>>>>>>"+ThreadUtils.getCurrentMethodName()+"<<<<<<<<");
		// An empty stream against one byte: the first reads give -1 and 1, which differ, so the
		// result is false.
		ByteArrayInputStream in1=new ByteArrayInputStream(new byte[]{});
		ByteArrayInputStream in2=new ByteArrayInputStream(new byte[]{1});
		boolean b=TestUtils.contentEquals(in1, in2);
		assertFalse("diff content but return true",b);
	}

	public void testByteIOCompareEmpty() throws Exception {
		log.info(">>>>>>>>"+ThreadUtils.getCurrentMethodName()+"<<<<<<<<");
		// Both streams end at once, so the first reads both give -1 and the result is true.
		ByteArrayInputStream in1=new ByteArrayInputStream(new byte[0]);
		ByteArrayInputStream in2=new ByteArrayInputStream(new byte[0]);
		boolean b=TestUtils.contentEquals(in1, in2);
		assertTrue("same content but return false",b);
	}




	public void testCharIOCompareTrue() throws Exception {
		log.info(">>>>>>>>"+ThreadUtils.getCurrentMethodName()+"<<<<<<<<");
		// FileReader decodes with the platform default charset, and both readers use the same one,
		// so the decoded content still matches.
		FileReader in1=new FileReader("./build.xml");
		FileReader in2=new FileReader("./build.xml");
		boolean b=TestUtils.contentEquals(in1, in2);
		IOUtils.closeQuitely(in1);
		IOUtils.closeQuitely(in2);
		assertTrue("same content but return false",b);
	}

	public void testCharIOCompareTrue2() throws Exception {
		log.info(">>>>>>>>"+ThreadUtils.getCurrentMethodName()+"<<<<<<<<");
		CharArrayReader in1=new CharArrayReader(new char[]{});
		CharArrayReader in2=new CharArrayReader(new char[]{});
		boolean b=TestUtils.contentEquals(in1, in2);
		assertTrue("same content but return false",b);
	}

	public void testCharIOCompareFalse() throws Exception {
		log.info(">>>>>>>>"+ThreadUtils.getCurrentMethodName()+"<<<<<<<<");
		FileReader in1=new FileReader("./build.xml");
		FileReader in2=new FileReader("./change.txt");
		boolean b=TestUtils.contentEquals(in1, in2);
		IOUtils.closeQuitely(in1);
		IOUtils.closeQuitely(in2);
		assertFalse("diff content but return true",b);
	}

	public void testCharIOCompareFalse2() throws Exception {
		log.info(">>>>>>>>"+ThreadUtils.getCurrentMethodName()+"<<<<<<<<");
		CharArrayReader in1=new CharArrayReader(new char[]{});
		// An empty reader against 'a': -1 is compared with the char value of 'a', so the result is
		// false.
		CharArrayReader in2=new CharArrayReader(new char[]{'a'});
		boolean b=TestUtils.contentEquals(in1, in2);
		assertFalse("diff content but return true",b);
	}

	public void testCharIOCompareEmpty() throws Exception {
		log.info(">>>>>>>>"+ThreadUtils.getCurrentMethodName()+"<<<<<<<<");
		CharArrayReader in1=new CharArrayReader(new char[0]);
		CharArrayReader in2=new CharArrayReader(new char[0]);
		boolean b=TestUtils.contentEquals(in1, in2);
		assertTrue("same content but return false",b);
	}
}
