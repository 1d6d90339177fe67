/*
 * Executor task that records one (csid, fileid) pair through CheckSumIDAggregate, with debug lines
 * before and after. It returns true on success; on any exception it logs the error and returns
 * false rather than throwing.
 */
package com.zallenor.util.checksum;

import com.zallenor.core.LoggerManager;
import com.zallenor.util.StringUtil;

import java.util.concurrent.Callable;

import org.apache.log4j.Logger;

public class CheckSumUpdateWorker implements Callable<Boolean> {

	private static final String STRING = " ";
	private static final String THREAD = " thread-";
	private static final String ADD_CSID_OK = "add csid ok:";
	private static final String ADD_CSID = "add csid ";
	private long csid;
	private long fileid;
	private static Logger logger = LoggerManager.system;
	private static Logger logger_error = LoggerManager.error;
	private String message = "";

	public CheckSumUpdateWorker(long csid, long fileid) {
		this.fileid = fileid;
		this.csid = csid;
	}
	public CheckSumUpdateWorker(long csid, long fileid,String message) {
		this(csid, fileid);
		// A non-null message is kept with a leading space and added only to the success log line.
		if (message != null)
			this.message = STRING + message;
	}

	public Boolean call() {
		logger.debug(StringUtil.strcat(ADD_CSID, String.valueOf(csid),
				THREAD, String.valueOf(Thread.currentThread().getId())));
		try {
			CheckSumIDAggregate.getCheckSumIDAggregate().addCsid(csid, fileid);
		} catch (Exception e) {
			logger_error.error(e.getMessage(), e);
			return false;
		}
		logger.debug(StringUtil.strcat(ADD_CSID_OK, String.valueOf(csid),
				THREAD, String.valueOf(Thread.currentThread().getId()),
				message));
		return true;
	}
}
