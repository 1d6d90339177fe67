/*
 * Executor task that fills a ChecksumTable from the stores: it parses the table's csid, records
 * the stored total, which may be null, and loads the file-id list when needed. Any exception,
 * including a csid that is not a number, is logged, and the task returns false.
 */
package com.zallenor.util.checksum;

import com.zallenor.bean.ChecksumTable;
import com.zallenor.core.LoggerManager;
import com.zallenor.util.StringUtil;

import java.util.concurrent.Callable;

import org.apache.log4j.Logger;

public class CheckSumReadWorker implements Callable<Boolean> {

	private static final String THREAD = " thread-";
	private static final String READ_CSID_OK = "read csid ok:";
	private static final String READ_CSID = "read csid ";
	private static Logger logger = LoggerManager.system;
	private static Logger logger_error = LoggerManager.error;
	private String message = "";
	private ChecksumTable checksumTable;

	
	public CheckSumReadWorker(ChecksumTable checksumTable) {
		this.checksumTable = checksumTable;
	}
	


	public Boolean call() {
		logger.debug(StringUtil.strcat(READ_CSID,
				String.valueOf(checksumTable.getCsid()), THREAD,
				String.valueOf(Thread.currentThread().getId())));
		try {
			long csid = Long.parseLong(checksumTable.getCsid());
			Long total = CheckSumIDAggregate.getCheckSumIDAggregate()
					.getCsidCount(csid);
			checksumTable.setTotal(total);
			// File ids load only when a total exists and the table's count is unset (<= 0) or
			// differs from it; a count of 5 with a total of 5 skips the load, and a count of 5
			// with a total of 7 loads.
			if (total != null && total >=0 && (checksumTable.getCount()<=0 || total.longValue() != checksumTable.getCount())) {
				
				
				checksumTable.setRefs(CheckSumIDAggregate
						.getCheckSumIDAggregate().getList(csid));
			}
		} catch (Exception e) {
			logger_error.error(e.getMessage(), e);
			return false;
		}
		logger.debug(StringUtil.strcat(READ_CSID_OK,
				String.valueOf(checksumTable.getCsid()), THREAD,
				String.valueOf(Thread.currentThread().getId()),
				message));
		return true;
	}
}
