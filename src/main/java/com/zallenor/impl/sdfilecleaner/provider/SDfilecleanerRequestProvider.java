/*
 * Combines the two cleaners: each get first asks the UserFile provider for a batch and, only when
 * that yields nothing, the checksum provider. Both providers are built once, on the first get,
 * from SDFileCleanerConf, with the worker count as batch size and a shared cutoff time.
 */
package com.zallenor.impl.sdfilecleaner.provider;

import com.zallenor.core.Config;
import com.zallenor.core.LoggerManager;
import com.zallenor.core.Request;
import com.zallenor.core.RequestProvider;
import com.zallenor.impl.conf.SDFileCleanerConf;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

public class SDfilecleanerRequestProvider implements RequestProvider {

	private static Logger logger = LoggerManager.system;
	private int range = -1;
	private Date lastDeletedTime;
	private int buffer = -1;
	private boolean load;
	private UserFileCleanerRequestProvider provider;
	private ChecksumCleanerRequestProvider checksumtableProvider;

	protected Date getlastDeletedTime() {
		Calendar c = Calendar.getInstance();

		// With beforedays 7 the cutoff is seven days before today at 23:59:59, fixed for the life
		// of this object since init runs once.
		c.set(Calendar.DATE, c.get(Calendar.DATE)
				- SDFileCleanerConf.getConf().getBeforedays());

		c.set(Calendar.HOUR_OF_DAY, 23);
		c.set(Calendar.MINUTE, 59);
		c.set(Calendar.SECOND, 59);
		return c.getTime();
	}

	/**
	 * 先取得UserFile清除請求,沒有時再取得checksum清除請求
	 * 處理SDFile刪除
	 */
	@Override
	public List<Request> get() {
		init();
		// A negative range or beforedays from config stops all cleaning and returns null.
		if (range < 0 || SDFileCleanerConf.getConf().getBeforedays() < 0) {
			logger.info("range or  Beforedays settting error");
			return null;
		}
		List<Request> list = null;
		System.gc();
		list = provider.get();
		if (list != null && list.size() > 0) {

			return list;
		}
		return checksumtableProvider.get();

	}

	private void init() {
		// Guards so the cutoff and the providers, with their scan positions, are created only on
		// the first call.
		if (!load) {
			range = SDFileCleanerConf.getConf().getRange();
			lastDeletedTime = getlastDeletedTime();
			buffer = Config.getConfig().getWorker();
			boolean simulate = SDFileCleanerConf.getConf().isSimulate();
			logger.info("simulate=" + simulate);
			provider = new UserFileCleanerRequestProvider(range,
					lastDeletedTime, buffer, simulate);
			checksumtableProvider = new ChecksumCleanerRequestProvider(range,
					lastDeletedTime, buffer, simulate);
			load = true;
		}
	}
}
