/*
 * Appends text lines to a UTF-8 file and rolls over to numbered files. create makes the file and
 * its directories and writes the header only when the file is newly created. Each append opens the
 * file in append mode, writes every line followed by CRLF, closes it, and adds to a row count.
 * Once the count passes MaxRow, further output goes to a new file named base + "_" + index +
 * extension. In logger mode, every line goes to the system logger instead, and no file is touched.
 */
package com.zallenor.util;

import com.zallenor.core.LoggerManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.List;

import org.apache.log4j.Logger;

public class Report {

	private static final String	__			= "_" ;

	private static final char	DOT			= '.' ;

	public static final String	CSQ2		= "\r\n" ;
	
	public static final String CSQ =",";

	private String				logfile ;
	private String				logfilename ;
	private String				extend ;

	private String				header ;

	private File				file ;

	/**
	 * Row threshold per file; rolling happens only once the count exceeds it.
	 */
	private final long			MaxRow		= 5000 ;

	private int					currentrow ;
	private int					index ;
	
	private static final Logger	REPORTLOG	= LoggerManager.system ;
	
	/**
	 * Static, so it affects every Report. It is read at call time, and init skips name parsing
	 * when it is on, so it must be set before construction.
	 */
	private static boolean loggermode ;
	
	public static void setLoggermode(boolean loggermode) {
		Report.loggermode = loggermode;
	}

	/**
	 * create a report file.
	 * 
	 * @param logfile
	 * @throws IOException 
	 */
	public Report(String logfile) throws IOException {
		this.logfile	= logfile ;
		init(logfile);
	}

	private void init(String logfile) {
		if(loggermode)return ;
		if (logfile != null) {
			currentrow	= 0 ;
			// The path must contain a dot, or substring throws. For example, "out/report.csv"
			// splits into "out/report" and ".csv".
			int index = logfile.lastIndexOf(DOT);
			logfilename	= logfile.substring(0, index);
			extend	= logfile.substring(index);
		}
	}

	/**
	 * first of all, you have to call this to initial report file.
	 * 
	 * @return
	 * @throws IOException 
	 */
	public synchronized boolean create() throws IOException {
		if(loggermode)return false ;
		
		file = new File(logfile);
		// Returns true when the file did not exist beforehand; an existing file returns false and
		// its header is not written again.
		if (!file.exists()) {
			if (file.getParentFile() != null)
				file.getParentFile().mkdirs();
			if (file.createNewFile()) {
				if(getHeader()!=null)
					append(getHeader());
			}
			return true ;
		}
		return false ;
	}
	
	/**
	 * 依序輸出
	 * @param list
	 * @throws IOException
	 */
	public synchronized void append(List<String> list) throws IOException {
		
		if(loggermode){
			for(String msg:list){
				REPORTLOG.info(msg);
			}
			return ;
		}
		
		// file is set only by create, so create must run before any append outside logger mode.
		Writer fileWriter = getWriter() ;
		
		for(String msg:list){
			fileWriter.append(msg) ;
			fileWriter.append(CSQ2) ;
		}
		fileWriter.flush();
		fileWriter.close();
		addrowcount(list.size());
	}

	private Writer getWriter() throws UnsupportedEncodingException, FileNotFoundException{
		return new OutputStreamWriter(new FileOutputStream(file, true),"UTF-8");
	}
	
	public synchronized void append(String msg) throws IOException {
		
		if(loggermode){
			REPORTLOG.info(msg);
			return ;
		}
		
		Writer fileWriter = getWriter() ;
		
		fileWriter.append(msg) ;
		fileWriter.append(CSQ2) ;
		fileWriter.flush() ;
		fileWriter.close() ;
		addrowcount(1) ;
	
	}
	/**
	 * 若行數超過 5000行，產生新的檔案繼續 append
	 * @param count
	 * @throws IOException 
	 */
	private void addrowcount(int count) throws IOException {
		// Example: with 4999 rows counted, appending 2 makes 5001, which exceeds 5000, so output
		// switches to a new file; the first such file is "out/report_0.csv".
		currentrow +=count ;
		if(currentrow>MaxRow){
			StringBuilder	sb = new StringBuilder() ;
			sb.append(logfilename).append(__).append(index).append(extend);
			logfile 	= sb.toString();
			create();
			index ++ ;
			currentrow = 0 ;
		}
	}

	public String getHeader() {
		return header;
	}

	public void setHeader(String header) {
		this.header = header;
	}

}
