/*
 * Writes file-diff-trunk warnings as CSV to a file per run, stamped with the class-load time. This
 * file is separate from the delete log but uses the same FileDiffTrunkTable header, and it is
 * created on the first append.
 */
package com.zallenor.impl.userentrycleaner.util;

import com.zallenor.bean.FileDiffTrunkTable;
import com.zallenor.util.Report;

import java.io.IOException;
import java.util.List;

public class FileDiffTrunkWarinningLog {
	public final static String FilePath = new StringBuilder("log/FileDiffTrunkWarinningLog")
			.append(System.currentTimeMillis()).append(".csv").toString();
	private static Report report;

	/**
	 * Only the synchronized appends call this, so the report is built under the class lock and
	 * every later append reuses it.
	 */
	private static Report getReport() throws IOException {
		if (report == null) {
			report = new Report(FilePath);
			report.setHeader(FileDiffTrunkTable.header());
			report.create();
		}
		return report;
	}

	public synchronized static void append(String msg) throws IOException {
		Report report = getReport();
		report.append(msg);
	}

	public synchronized static void append(List<String> list)
			throws IOException {
		Report report = getReport();
		report.append(list);
	}
}
