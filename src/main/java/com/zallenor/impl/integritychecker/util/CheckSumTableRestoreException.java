/*
 * Writes restore failures to a CSV report created on the first append. The report path carries a
 * timestamp fixed when the class loads, so there is one file per run.
 */
package com.zallenor.impl.integritychecker.util;

import com.zallenor.util.Report;

import java.io.IOException;
import java.util.List;

public class CheckSumTableRestoreException {
	public static final String FilePath = "report/CheckSumTableRestoreExceptionnReport" + System.currentTimeMillis() + ".csv";
	private static Report report;

	private static Report getReport() throws IOException {
		if (report == null) {
			report = new Report(FilePath);
			report.create();
		}
		return report;
	}

	/**
	 * getReport is reached only from these class-locked methods, so creation happens once.
	 */
	public synchronized static void append(String msg) throws IOException {
		Report report = getReport();
		report.append(msg);
	}

	public synchronized static void append(List<String> list) throws IOException {
		Report report = getReport();
		report.append(list);
	}
}
