/*
 * Records deleted folders as CSV in a file per run, stamped with the class-load time. The file is
 * created on the first append with a fixed four-column header: account, folder id, parent and
 * deleted flag.
 */
package com.zallenor.impl.userentrycleaner.util;

import com.zallenor.util.Report;

import java.io.IOException;
import java.util.List;

public class DeleteFolderLog {
	private static final String ACCOUNT_FOLDEID_PARENT_ISDELETED ="ACCOUNT,FOLDEID,PARENT,ISDELETED";
	public final static String FilePath = new StringBuilder("log/DeleteFolderLog").append(
			System.currentTimeMillis()).append(".csv").toString();
	private static Report report;
	
	/**
	 * Called only from the synchronized appends, so the null check and creation happen under the
	 * class lock and every later append writes to the same report.
	 */
	private static Report getReport() throws IOException {
		if (report == null) {
			report = new Report(FilePath);
			report.setHeader(ACCOUNT_FOLDEID_PARENT_ISDELETED);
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
