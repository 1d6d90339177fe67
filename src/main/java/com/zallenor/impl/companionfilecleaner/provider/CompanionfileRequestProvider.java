/*
 * Feeds the work manager in batches. The first get call reads the settings and the min and max
 * ids; each call then opens a connection, scans successive id windows and turns each window
 * holding stale files into a CompanionfileRecycler request. The next id, the max id and a stop
 * flag live in the instance, so calls must come in sequence from one caller. Once the flag is set,
 * every later call returns null.
 */
package com.zallenor.impl.companionfilecleaner.provider;

import com.zallenor.bean.CompanionFile;
import com.zallenor.core.Config;
import com.zallenor.core.LoggerManager;
import com.zallenor.core.Request;
import com.zallenor.core.RequestProvider;
import com.zallenor.db.CompanionFileTableDB;
import com.zallenor.impl.companionfilecleaner.CompanionfileRecycler;
import com.zallenor.impl.conf.SDFileCleanerConf;
import com.zallenor.resource.DBResource;
import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Walks CompanionFileTable's OrigFileId from min to max in windows of range ids, at most buffer
 * (worker count) windows per call, and returns one recycler per window holding companion files
 * last accessed before the end of the day beforedays days ago. Returns null once past the max id.
 */
public class CompanionfileRequestProvider implements RequestProvider {
	private static Logger logger = LoggerManager.system;
	private int range = -1;
	private int buffer = -1;
	private Date lastAccessTime;
	private boolean load;
	private boolean stopProvide;
	private long maxid = 0;
	private long currentid = 0;

	public CompanionfileRequestProvider() {
	}

	/**
	 * End of the day that lies beforedays days before today.
	 */
	protected Date getlastAccessTime() {
		Calendar c = Calendar.getInstance();
		// Calendar normalises a day below 1: with beforedays 3 on the 2nd, the date rolls back
		// into the previous month. The time becomes 23:59:59, while milliseconds keep the current
		// value.
		c.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH) - SDFileCleanerConf.getConf().getBeforedays());
		c.set(Calendar.HOUR_OF_DAY, 23);
		c.set(Calendar.MINUTE, 59);
		c.set(Calendar.SECOND, 59);
		return c.getTime();
	}

	private void init() {
		if (!load) {
			range = SDFileCleanerConf.getConf().getRange();
			buffer = Config.getConfig().getWorker();
			lastAccessTime = getlastAccessTime();
			logger.info("lastAccessTime=" + lastAccessTime);
			load = true;
		}
	}

	@Override
	public List<Request> get() {
		init();
		if (range <= 0 || SDFileCleanerConf.getConf().getBeforedays() < 0) {
			logger.info("range or  Beforedays settting error");
			return null;
		}
		if (stopProvide) {
			return null;
		}
		Connection connection = null;
		try {
			connection = DBResource.openConnection();
			CompanionFileTableDB db = new CompanionFileTableDB(connection);
			// A maxid of 0 means the bounds are not read yet. When getMaxMinId does not give
			// exactly two values, both stay 0 and the next check stops the provider.
			if (maxid == 0) {
				ArrayList<Long> minmax = db.getMaxMinId();
				if (minmax.size() == 2) {
					currentid = minmax.get(0);
					maxid = minmax.get(1);
				}
				logger.info("currentid " + currentid);
				logger.info("maxid " + maxid);
			}
			if (maxid <= 0 || currentid > maxid) {
				stopProvide = true;
				return null;
			}
			List<Request> list = new ArrayList<Request>();
			long next;
			// Windows without old companion files add nothing and do not count against buffer.
			while (list.size() < buffer && currentid <= maxid) {
				// Example: range 1000 from id 1 with maxid 2500 gives windows 1-1000, 1001-2000
				// and 2001-2500; the last window is cut at maxid.
				next = currentid + range - 1;
				if (next > maxid) {
					next = maxid;
				}
				CompanionfileRecycler row = getRequest(db, currentid, next);
				logger.info("CompanionFile load start id= " + currentid + " end id= " + next
						+ (row == null ? "" : " DeletedCount " + row.getDeletedCount()));
				currentid = next + 1;
				if (row != null) {
					list.add(row);
				}
			}
			if (list.isEmpty()) {
				stopProvide = true;
				return null;
			}
			logger.info("add CompanionFile queue size=" + list.size());
			return list;
		} catch (Throwable e) {
			logger.error(e.getMessage(), e);
			stopProvide = true;
			return null;
		} finally {
			try {
				DBUtils.close(connection);
			} catch (SQLException e) {
				logger.error(e.getMessage(), e);
			}
		}
	}

	private CompanionfileRecycler getRequest(CompanionFileTableDB db, long start, long end) throws Exception {
		List<CompanionFile> files = db.getCompanionFiles(start, end);
		List<CompanionFile> old = new ArrayList<CompanionFile>();
		for (CompanionFile file : files) {
			// Files with no access time are never recycled. The comparison is strict, so a file
			// accessed exactly at the cutoff is kept.
			if (file.getLastAccessTime() != null && file.getLastAccessTime().before(lastAccessTime)) {
				old.add(file);
			}
		}
		return old.isEmpty() ? null : new CompanionfileRecycler(start, end, old);
	}

}
