/*
 * Restores the checksum rows of one id range and reports the outcome. execute() tags this thread's
 * logging with a per-request UUID and passes each row to RestoreProcessFactory. A row with a
 * process is run; a row without one is logged as skipped. In every case the database resource is
 * closed and the thread logger is cleared afterwards. The return code and getMessage() carry the
 * result back to the caller.
 */
package com.zallenor.impl.integritychecker;

import com.zallenor.bean.ChecksumTable;
import com.zallenor.core.LoggerManager;
import com.zallenor.core.Request;
import com.zallenor.impl.integritychecker.retore.IRestoreProcess;
import com.zallenor.impl.integritychecker.retore.RestoreProcessFactory;
import com.zallenor.resource.DBResource;
import com.zallenor.utils.log.ThreadLocalLogger;

import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class CheckSumTableRestore implements Request {

	private static final String SPACE = " ";
	private static final String CHECKSUM = "Checksum ";
	private static final String STRING = "-";
	private String uuid;
	private List<ChecksumTable> list;
	private String key;

	/**
	 * The key is built from the range bounds, so start 1 and end 100 give "Checksum 1-100". The
	 * random UUID serves as both the program key and the log key.
	 */
	public CheckSumTableRestore(long start, long end, List<ChecksumTable> list) {
		this.list = list;
		key = CHECKSUM + start + STRING + end;
		uuid = UUID.randomUUID().toString();
	}

	/**
	 * Returns -1 rather than 0 when no list was given, so a missing list can be told apart from an
	 * empty one.
	 */
	public int getCount() {
		if (list != null) {
			return list.size();
		}
		return -1;
	}

	@Override
	public int execute() throws Exception {
		int rc = 0;
		try {
			CheckSumTableIntegrityCheckerLogKeySupplier.getInstance().setLogKey(uuid);

			IRestoreProcess process = null;
			ThreadLocalLogger.getInstance().init(LoggerManager.request, getProgramKey());
			for (ChecksumTable checksumTable : list) {
				process = RestoreProcessFactory.getRestoreProcess(checksumTable);
				// This try is per row, so a failing restore is logged and the remaining rows are
				// still processed.
				try {
					if (process != null) {
						process.process();
					} else {
						LoggerManager.requestLog(getProgramKey(), "skipp csid " + checksumTable.getCsid());
					}
				} catch (Exception e) {
					LoggerManager.requestLog(getProgramKey(), e.getMessage(), e);
				}
			}
		} catch (Throwable e) {
			LoggerManager.requestLog(getProgramKey(), e.getMessage(), e);
			setMessage(e.getMessage());
			rc = 999;
		} finally {

			if (rc != 0) {
				LoggerManager.requestLog(getProgramKey(),
						"CheckSumTableIntegrityChecker error rc=" + rc + SPACE + getMessage());
			}
			// Runs on success and failure alike, so the thread's database resource and logger
			// binding never carry over to the next request on the thread.
			try {
				DBResource.get().close();
				ThreadLocalLogger.getInstance().init(null, null);
			} catch (Exception e) {
				LoggerManager.requestLog(getProgramKey(), e.getMessage(), e);
			}
		}
		return rc;

	}

	private String message = "SUCCESS";

	public void setMessage(String message) {
		this.message = message;
	}

	@Override
	public String getKey() {
		return key;
	}

	@Override
	public String getMessage() {

		StringBuilder sb = new StringBuilder();
		sb.append(message);

		return sb.toString();
	}

	@Override
	public String getProgramKey() {
		return uuid;
	}
}
