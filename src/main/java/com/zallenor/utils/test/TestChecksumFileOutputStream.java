/*
 * Checks that ChecksumFileOutputStream reports the same SHA-512 hex digest over the bytes written
 * through it as MessageDigest computes directly over those bytes. Each test first hashes the
 * reference data, resets that same MessageDigest and hands it to the stream, so the stream starts
 * from an empty digest state. After flush and close, getMessageDigest is compared with the
 * reference hex string. setUp gives every test a new temp file marked for deletion at JVM exit.
 * The append tests pass true as the extra constructor argument, two of them on a file the same
 * test has just written.
 */
package com.zallenor.utils.test;

import com.zallenor.utils.ByteUtils;
import com.zallenor.utils.IOUtils;
import com.zallenor.utils.ThreadUtils;
import com.zallenor.utils.io.ChecksumFileOutputStream;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.util.Arrays;

import junit.framework.TestCase;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;

public class TestChecksumFileOutputStream extends TestCase {
	
	/**
	 * Algorithm for both the reference hash and the stream; SHA-512 gives a 64-byte hash.
	 */
	private static final String ALGORITHM = "SHA-512";
	final static Logger log = Logger.getLogger(TestChecksumFileOutputStream.class);
	
	static {
		// BasicConfigurator attaches a console appender to the root logger. Removing all appenders
		// and adding this one leaves exactly one console output, showing the timestamp, the level
		// and the last two parts of the logger name.
		BasicConfigurator.configure();
		Logger.getRootLogger().removeAllAppenders();
		Logger.getRootLogger().addAppender(new ConsoleAppender(new PatternLayout("[%d{yyyy/MM/dd HH:mm:ss}|%-4p %c{2}] %m%n")));
	}

	/**
	 * Reassigned by setUp before every test method, so no test writes into another test's file.
	 */
	File destFile;
	
	protected void setUp() throws Exception {
		destFile = makeTestOutputFile();
	}

	protected void tearDown() throws Exception {
	}

	File makeTestOutputFile() throws IOException {
		File tempfile = File.createTempFile("test-" + System.currentTimeMillis(), "");
		tempfile.deleteOnExit();
		log.debug("destFile:" + tempfile);
		return tempfile;
	}
	
	public void testAppendEmpty() throws Exception {
		log.info(ThreadUtils.getCurrentStackElement().getMethodName());
		// digest() with no prior update returns the hash of zero bytes, which is what a stream
		// that receives no writes must report.
		MessageDigest digest = MessageDigest.getInstance(ALGORITHM);
		String digest1 = ByteUtils.getHexString(digest.digest());
		log.info("digest1:" + digest1);
		
		// The reference value is already captured as a string, so the object can be reset and
		// reused; the reset makes the stream start from the initial state.
		digest.reset();
		// True is passed on a fresh empty temp file, so the expected digest is still that of empty
		// input.
		ChecksumFileOutputStream out = new ChecksumFileOutputStream(destFile, true, digest);
		out.flush();
		out.close();
		// Queried only after flush and close, the order every test here follows.
		String digest2 = out.getMessageDigest();
		log.info("digest2:" + digest2);
		assertEquals("message digest is not equal", digest1, digest2);
	}
	
	public void testAppend1Byte() throws Exception {
		
		log.info(ThreadUtils.getCurrentStackElement().getMethodName());
		MessageDigest digest = MessageDigest.getInstance(ALGORITHM);
		// Math.random() is in [0,1), so the cast yields a byte value from 0 to 99.
		byte b = (byte)(Math.random() * 100);
		
		String digest1 = ByteUtils.getHexString(digest.digest(new byte[] {b}));
		log.info("digest1:" + digest1);
		
		digest.reset();
		ChecksumFileOutputStream out = new ChecksumFileOutputStream(destFile, digest);
		out.write(b);
		out.flush();
		out.close();
		String digest2 = out.getMessageDigest();
		log.info("digest2:" + digest2);
		assertEquals("message digests is not equal", digest1, digest2);
		b = (byte)(Math.random() * 100);
		digest.reset();
		String digest3 = ByteUtils.getHexString(digest.digest(new byte[] {b}));
		log.info("digest3:" + digest3);
		
		digest.reset();
		// The file already holds the first byte, yet the expected digest3 covers only the new
		// byte. The stream's digest must therefore cover only what this instance wrote, not the
		// existing file content.
		out = new ChecksumFileOutputStream(destFile, true, digest);
		out.write(b);
		out.flush();
		out.close();
		String digest4 = out.getMessageDigest();
		log.info("digest4:" + digest4);
		assertEquals("message digests is not equal", digest3, digest4);
	}

	public void testAppend10M() throws Exception {
		log.info(ThreadUtils.getCurrentStackElement().getMethodName());
		MessageDigest digest = MessageDigest.getInstance(ALGORITHM);
		
		// 10 MiB, that is 10485760 bytes, written in a single call.
		byte[] outBytes = new byte[10 * 1024 * 1024];
		ByteUtils.fillRandomBytes(outBytes);
		
		String digest1 = ByteUtils.getHexString(digest.digest(outBytes));
		log.info("digest1:" + digest1);
		
		digest.reset();
		ChecksumFileOutputStream out = new ChecksumFileOutputStream(destFile, digest);
		out.write(outBytes);
		out.flush();
		out.close();
		String digest2 = out.getMessageDigest();
		log.info("digest2:" + digest2);
		assertEquals("message digests is not equal", digest1, digest2);
		
		// Refilling the same array gives fresh content for the append phase and reuses the 10 MiB
		// allocation.
		ByteUtils.fillRandomBytes(outBytes);
		digest.reset();
		String digest3 = ByteUtils.getHexString(digest.digest(outBytes));
		log.info("digest3:" + digest3);
		
		digest.reset();
		// As in testAppend1Byte, the expected digest covers only this second block, not the 10 MiB
		// already in the file.
		out = new ChecksumFileOutputStream(destFile, true, digest);
		out.write(outBytes);
		out.flush();
		out.close();
		String digest4 = out.getMessageDigest();
		log.info("digest4:" + digest4);
		assertEquals("message digests is not equal", digest3, digest4);
	}

	
	public void testWriteEmpty() throws Exception {
		log.info(ThreadUtils.getCurrentStackElement().getMethodName());
		MessageDigest digest = MessageDigest.getInstance(ALGORITHM);
		String digest1 = ByteUtils.getHexString(digest.digest());
		log.info("digest1:" + digest1);
		
		digest.reset();
		ChecksumFileOutputStream out = new ChecksumFileOutputStream(destFile, digest);
		out.flush();
		out.close();
		String digest2 = out.getMessageDigest();
		log.info("digest2:" + digest2);
		assertEquals("message digest is not equal", digest1, digest2);
	}
	
	public void testWrite1Byte() throws Exception {
		
		log.info(ThreadUtils.getCurrentStackElement().getMethodName());
		MessageDigest digest = MessageDigest.getInstance(ALGORITHM);
		byte b = (byte)(Math.random() * 100);
		String digest1 = ByteUtils.getHexString(digest.digest(new byte[] {b}));
		log.info("digest1:" + digest1);
		
		digest.reset();
		ChecksumFileOutputStream out = new ChecksumFileOutputStream(destFile, digest);
		out.write(b);
		out.flush();
		out.close();
		String digest2 = out.getMessageDigest();
		log.info("digest2:" + digest2);
		assertEquals("message digest is not equal", digest1, digest2);
	}

	public void testWrite1K() throws Exception {
		log.info(ThreadUtils.getCurrentStackElement().getMethodName());
		MessageDigest digest = MessageDigest.getInstance(ALGORITHM);
		
		// 2048 bytes. The writes below cover index 0, then indexes 1 to 1023, then 1024 to 2047,
		// so single-byte, offset and whole-array writes all feed the digest in order.
		byte[] outBytes = new byte[1024 * 2];
		ByteUtils.fillRandomBytes(outBytes);
		
		String digest1 = ByteUtils.getHexString(digest.digest(outBytes));
		log.info("digest1:" + digest1);
		
		digest.reset();
		ChecksumFileOutputStream out = new ChecksumFileOutputStream(destFile, digest);
		{
			out.write(outBytes[0]);
			out.write(outBytes, 1, 1023);
			byte[] tmp = new byte[1024];
			System.arraycopy(outBytes, 1024, tmp, 0, tmp.length);
			out.write(tmp);
		}
		out.flush();
		out.close();
		String digest2 = out.getMessageDigest();
		log.info("digest2:" + digest2);
		assertEquals("message digest is not equal", digest1, digest2);

		// Besides the digest, the bytes read back from the file must equal the array, showing the
		// stream passes bytes to the file unchanged.
		byte[] inBytes = ByteUtils.readBytes(destFile);
		assertTrue("bytes not equals after write and read", Arrays.equals(outBytes, inBytes));
	}
	
	public void testWrite10M() throws Exception {
		log.info(ThreadUtils.getCurrentStackElement().getMethodName());
		MessageDigest digest = MessageDigest.getInstance(ALGORITHM);
		
		byte[] outBytes = new byte[10 * 1024 * 1024];
		ByteUtils.fillRandomBytes(outBytes);
		
		String digest1 = ByteUtils.getHexString(digest.digest(outBytes));
		log.info("digest1:" + digest1);
		
		digest.reset();
		ChecksumFileOutputStream out = new ChecksumFileOutputStream(destFile, digest);
		out.write(outBytes);
		out.flush();
		out.close();
		String digest2 = out.getMessageDigest();
		log.info("digest2:" + digest2);
		assertEquals("message digest is not equal", digest1, digest2);
	}

	public void testWrite100MIOCopy() throws Exception {
		log.info(ThreadUtils.getCurrentStackElement().getMethodName());
		MessageDigest digest = MessageDigest.getInstance(ALGORITHM);
		
		// 100 MiB held in memory so the copy can be fed from a ByteArrayInputStream.
		byte[] outBytes = new byte[100 * 1024 * 1024];
		ByteUtils.fillRandomBytes(outBytes);
		
		String digest1 = ByteUtils.getHexString(digest.digest(outBytes));
		log.info("digest1:" + digest1);
		
		ByteArrayInputStream in = new ByteArrayInputStream(outBytes);
		digest.reset();
		ChecksumFileOutputStream out = new ChecksumFileOutputStream(destFile, digest);
		// Here the data reaches the stream through IOUtils.copyIO rather than through one write
		// call.
		IOUtils.copyIO(in, out);
		out.flush();
		out.close();
		
		String digest2 = out.getMessageDigest();
		log.info("digest2:" + digest2);
		assertEquals("message digest is not equal", digest1, digest2);
	}
	
	public void testWrite900MFile() throws Exception {
		log.info(ThreadUtils.getCurrentStackElement().getMethodName());
		MessageDigest digest = MessageDigest.getInstance(ALGORITHM);
		// DigestInputStream updates digest with every byte that copyIO reads, so the reference
		// hash is built during the copy instead of from an array held in memory.
		InputStream in = new DigestInputStream(new RandomByteGenerateInputStream(987654321L), digest);
		// The stream gets its own MessageDigest instance; sharing the one inside the
		// DigestInputStream would mix read and write updates into one hash.
		ChecksumFileOutputStream out = new ChecksumFileOutputStream(destFile, MessageDigest.getInstance(ALGORITHM));
		IOUtils.copyIO(in, out);
		out.flush();
		out.close();
		
		// Taken after the copy finishes, when digest has seen every byte read.
		String digest1 = ByteUtils.getHexString(digest.digest());
		log.info("digest1:" + digest1);
		
		String digest2 = out.getMessageDigest();
		log.info("digest2:" + digest2);
		assertEquals("message digest is not equal", digest1, digest2);
	}

}
