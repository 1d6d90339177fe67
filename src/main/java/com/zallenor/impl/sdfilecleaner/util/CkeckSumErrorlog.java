/*
 * Appends checksum-and-path pairs to one log file whose name is fixed at class load. The Report is
 * created on the first append and reused for every later one.
 */
package com.zallenor.impl.sdfilecleaner.util;

import com.zallenor.util.Report;
import com.zallenor.utils.StringUtils;

import java.io.IOException;

/**
 * 紀錄異常CheckSum資訊
 * 
 */
public class CkeckSumErrorlog {
	private static final String CSQ = ",";
	public static final String FilePath = "log/CkeckSumErrorlog" + System.currentTimeMillis() + ".log";
	
	private static Report report;
	
	
	/**
	 * Not synchronized itself, but its only caller, append, is synchronized, so the null check and
	 * the creation happen once.
	 */
	private static  Report getReport() throws IOException{
		if(report == null) {
			report = new Report(FilePath);
			report.create();
		}
		return report;
	}
	
	/**
	 * 紀錄到checksumerrorlog
	 * @param ckeckSum
	 * @param path
	 * @throws IOException 
	 */
	public static synchronized void append(String ckeckSum, String path) throws IOException{
		getReport().append(StringUtils.strcat(new CharSequence[]{ckeckSum, CSQ, path}));
	}
}
