/*
 * Records deleted user file rows as CSV in a file per run, stamped with the class-load time. The
 * file is created on the first append with UserFileTableModel's header.
 */
package com.zallenor.impl.userentrycleaner.util;

import com.zallenor.impl.sdfilecleaner.legacy.bean.UserFileTableModel;
import com.zallenor.util.Report;

import java.io.IOException;
import java.util.List;

public class DeleteFileLog {
	public final static String FilePath = new StringBuilder("log/DeleteFileLog").append(
			System.currentTimeMillis()).append(".csv").toString();
	private static Report report;
	
	/**
	 * Only the synchronized appends call this, so the first call builds and creates the report
	 * under the class lock and later calls reuse it.
	 */
	private static Report getReport() throws IOException {
		if (report == null) {
			report = new Report(FilePath);
			report.setHeader(UserFileTableModel.header());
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
