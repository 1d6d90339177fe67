/*
 * Appends the current local time, formatted with START_LOG_DATE_PATTERN and followed by the line
 * separator, to start.log in the configured start-log directory. Missing directories are created
 * first. The file is opened in append mode with the platform default charset and closed in
 * finally.
 */
package com.zallenor.util;

import com.zallenor.core.Config;
import com.zallenor.core.Constants;
import com.zallenor.utils.IOUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * This class do write spec content to start.log
 *
 */
public class StartLogUtil {

	private static final String START_LOG_DATE_PATTERN = "yyyy/MM/dd HH:mm:ss";

	/**
	 * write  some constants to start.log
	 * @throws IOException
	 */
	public static void writeStartLog() throws IOException {
		
		final String startLogPath =  Config.getConfig().getStartLogPath() ; 
		final StringBuilder fullpathFileName = new StringBuilder(startLogPath);
		// The separator is added only when the configured path does not already end with it.
		if (startLogPath != null && !startLogPath.endsWith(Constants.FILE_SEPARATOR)) {
			fullpathFileName.append(Constants.FILE_SEPARATOR);
		}
		fullpathFileName.append("start.log");
		BufferedWriter bw = null;
		try {
			new File(fullpathFileName.toString()).getParentFile().mkdirs();
			bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(fullpathFileName.toString(), true)));
			SimpleDateFormat df = new SimpleDateFormat(START_LOG_DATE_PATTERN); 
		    String line = new StringBuilder(df.format(new Date())).append(Constants.LINE_SEPARATOR).toString();
			bw.write(line, 0, line.length());
		} finally {
			if (bw != null)
				IOUtils.closeQuitely(bw);
		}
	}
	
}
