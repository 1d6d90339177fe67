/*
 * Records deleted checksum rows as CSV in one file per run, named with the class-load timestamp.
 * The file is made on the first append and headed by ChecksumTable's header.
 */
package com.zallenor.impl.userentrycleaner.util;

import com.zallenor.bean.ChecksumTable;
import com.zallenor.util.Report;

import java.io.IOException;
import java.util.List;

public class DeleteCheckSumLog {
	public final static String FilePath = new StringBuilder("log/DeleteCheckSumLog").append(
			System.currentTimeMillis()).append(".csv").toString();
	private static Report report;
	
	/**
	 * Only the synchronized appends reach this, so the report is built and created under the class
	 * lock and every later append reuses it.
	 */
	private static Report getReport() throws IOException {
		if (report == null) {
			report = new Report(FilePath);
			report.setHeader(ChecksumTable.header());
			report.create();
		}
		return report;
	}

	public synchronized static void append(String msg) throws IOException{
		Report report=getReport();
		report.append(msg);		
	}
	
	public synchronized static void append(List<String> list) throws IOException{
		Report report=getReport();
		report.append(list);
	}
}
