/*
 * Times IOUtils.conditionalCopyIO as it copies generated random bytes into a ByteCountOutputStream
 * under three IOCopyCondition settings. Each test logs the elapsed milliseconds and the
 * throughput. None of them assert anything, so the logs are the result.
 */
package com.zallenor.utils.test;

import com.zallenor.utils.IOCopyCondition;
import com.zallenor.utils.IOUtils;
import com.zallenor.utils.ThreadUtils;
import com.zallenor.utils.log.Log4JUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import junit.framework.TestCase;

import org.apache.log4j.Logger;

public class TestConditialCopyIO extends TestCase {

	private static final int ONE_MEGA = 1024 * 1024;
	private static final Logger log = Log4JUtils.getLogger(ThreadUtils.getCurrentStackElement().getClassName());

	public void testNOOP() throws IOException {

		log.info(">>>>>>>>" + ThreadUtils.getCurrentMethodName() + "<<<<<<<<");
		InputStream in = new RandomByteGenerateInputStream(150 * ONE_MEGA);
		OutputStream out = new ByteCountOutputStream();

		long starttime = System.currentTimeMillis();

		// NOOPCONDITION gives the baseline that the logged speeds of the conditioned runs can be
		// compared with.
		long copied = IOUtils.conditionalCopyIO(in, out, IOCopyCondition.NOOPCONDITION);

		long used = System.currentTimeMillis() - starttime;
		// Throughput in MiB per second, with each division truncating. For example, 150 MiB copied
		// in 3000 ms gives 157286400 / 3000 = 52428; times 1000 = 52428000; divided by 1048576 =
		// 49.
		log.info("used:" + used + " speed:" + ((copied / used) * 1000) / ONE_MEGA);
	}

	public void testSpeed() throws IOException {
		
		log.info(">>>>>>>>" + ThreadUtils.getCurrentMethodName() + "<<<<<<<<");
		InputStream in = new RandomByteGenerateInputStream(50 * ONE_MEGA);
		OutputStream out = new ByteCountOutputStream();

		long starttime = System.currentTimeMillis();

		// The single argument is 10 MiB, written as ONE_MEGA * 10.
		long copied = IOUtils.conditionalCopyIO(in, out, new IOCopyCondition.SpeedLimitCondition(ONE_MEGA * 10));

		long used = System.currentTimeMillis() - starttime;
		log.info("used:" + used + " speed:" + ((copied / used) * 1000) / ONE_MEGA);

	}

	public void testSpeedByLength() throws IOException {
		
		log.info(">>>>>>>>" + ThreadUtils.getCurrentMethodName() + "<<<<<<<<");
		InputStream in = new RandomByteGenerateInputStream(150 * ONE_MEGA);
		OutputStream out = new ByteCountOutputStream();

		long starttime = System.currentTimeMillis();

		// Two arguments, 16 MiB and 75 MiB, applied to a 150 MiB source.
		long copied = IOUtils.conditionalCopyIO(in, out, new IOCopyCondition.SpeedLimitByLengthCondition(ONE_MEGA * 16,
				ONE_MEGA * 75));

		long used = System.currentTimeMillis() - starttime;
		log.info("used:" + used + " speed:" + ((copied / used) * 1000) / ONE_MEGA);

	}
}
