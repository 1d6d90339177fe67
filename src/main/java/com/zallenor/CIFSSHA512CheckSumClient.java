/*
 * Streams each file named on the command line through a SHA512CheckSumOutputStream and prints the
 * resulting checksum, one line per argument, in argument order.
 */
package com.zallenor;

import com.zallenor.io.SHA512CheckSumOutputStream;
import com.zallenor.utils.IOUtils;

import java.io.File;
import java.io.FileInputStream;

/**
 * 
 * 產生filepath的sha512checksum並印出
 */
public class CIFSSHA512CheckSumClient {

	private final static int DEFULT_BUFFER_LENGHT = 8192;

	public static void main(String[] args) throws Exception {

		/**
		 * args: <filepath> ...
		 */
		if (args == null || args.length == 0) {
			System.out.println("not args");
			return;
		}

		for (String filepath : args) {
			printCheckSum(filepath);
		}
	}

	private static void printCheckSum(String filepath) throws Exception {

		File file = null;
		FileInputStream fis = null;
		SHA512CheckSumOutputStream fos = null;

		// A null or nonexistent path prints a message and is skipped; later arguments are still
		// processed.
		if (filepath == null || (!(file = new File(filepath)).exists())) {
			System.out.println("filepath=" + filepath + " not founded");
			return;
		}

		fis = new FileInputStream(file);
		fos = new SHA512CheckSumOutputStream();

		try {
			// Copies in chunks of 8192 bytes; a copy failure is only printed, so a checksum line
			// is still printed after the finally block.
			IOUtils.copyIO(fis, fos, DEFULT_BUFFER_LENGHT);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			IOUtils.closeQuitely(fis, fos);
		}

		// Read after both streams have been closed in the finally block.
		System.out.println(fos.getCheckSum());
	}
}
