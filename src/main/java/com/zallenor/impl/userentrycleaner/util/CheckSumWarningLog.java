/*
 * Appends text lines or line lists to one checksum warning log per run. The file name carries the
 * class-load timestamp, and the file is created on the first append.
 */
package com.zallenor.impl.userentrycleaner.util;

import com.zallenor.util.Report;

import java.io.IOException;
import java.util.List;

public class CheckSumWarningLog {
	public final static String FilePath = new StringBuilder("log/CheckSumWarningLog").append(
			System.currentTimeMillis()).append(".log").toString();
	private static Report report;
	
	/**
	 * Only the synchronized append methods call this, so the null check runs under the class lock
	 * and one Report is built per class load.
	 */
	private static Report getReport() throws IOException {
		if (report == null) {
			report = new Report(FilePath);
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
