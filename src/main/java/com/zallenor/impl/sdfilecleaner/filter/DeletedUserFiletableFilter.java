/*
 * Splits user-file rows into two groups. Rows marked deleted, timed at or before deleteddate, and
 * whose account ContentProviderCache does not flag go into the returned list. Every other row that
 * has a CSID is handed to a CheckSumUpdateWorker on a fixed thread pool. getDeletedFiles returns
 * only after all those workers finish, and it throws instead of returning if any of them fails.
 * The input list must not be null, while null elements are skipped.
 */
package com.zallenor.impl.sdfilecleaner.filter;

import com.zallenor.core.LoggerManager;
import com.zallenor.impl.sdfilecleaner.legacy.bean.UserFileTableModel;
import com.zallenor.impl.sdfilecleaner.legacy.util.ContentProviderCache;
import com.zallenor.util.checksum.CheckSumUpdateWorker;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.apache.log4j.Logger;

public class DeletedUserFiletableFilter {
	private static Logger logger = LoggerManager.system;

	private List<UserFileTableModel> list;
	private Date deleteddate;
	/**
	 * Pool size for updatecsid, which turns zero or below into 1 and writes that back to this
	 * field.
	 */
	private int thread;

	public DeletedUserFiletableFilter(List<UserFileTableModel> list,
			Date deleteddate) {
		this(list, deleteddate, 0);

	}

	public DeletedUserFiletableFilter(List<UserFileTableModel> list,
			Date deleteddate, int thread) {
		this.list = list;
		this.deleteddate = deleteddate;
		this.thread = thread;
	}

	private void updatecsid(List<UserFileTableModel> list) throws Exception {
		if (list == null || list.size() == 0) {
			return;
		}
		if (thread <= 0) {
			thread = 1;
		}
		ExecutorService pool = Executors.newFixedThreadPool(thread);
		try {
			ArrayList<Future<Boolean>> listFuture = new ArrayList<Future<Boolean>>();
			for (UserFileTableModel userFileTableModel : list) {
				listFuture.add(pool.submit(new CheckSumUpdateWorker(
						userFileTableModel.getCSID().longValue(),
						userFileTableModel.getFileId())));
			}
			// Futures are awaited in submission order. The first false result throws, and get
			// rethrows a worker's own exception wrapped in ExecutionException.
			for (Future<Boolean> furure : listFuture) {
				if (!furure.get()) {
					throw new Exception("CheckSumUpdateWorker fail");
				}
			}
		} finally {
			// shutdown only refuses new tasks, so tasks already queued still run to completion
			// even when an exception is leaving this method.
			pool.shutdown();
		}

	}

	public List<UserFileTableModel> getDeletedFiles() throws Exception {
		ContentProviderCache contentProviderCache = ContentProviderCache
				.getInstance();
		List<UserFileTableModel> deletedList = new ArrayList<UserFileTableModel>();
		List<UserFileTableModel> updatecsidList = new ArrayList<UserFileTableModel>();
		for (UserFileTableModel userFileTableModel : list) {
			if (userFileTableModel != null) {
				// isDeleted is tested first, so getTime is reached only for deleted rows, the only
				// rows whose time the UserFileTableModel constructor loads. Because the test is
				// <=, a deleted row timed exactly at deleteddate still qualifies.
				if (userFileTableModel.isDeleted()
						&& userFileTableModel.getTime().getTime() <= deleteddate
								.getTime()
						&& !contentProviderCache
								.isContentProvider(userFileTableModel
										.getAccount())) {
					deletedList.add(userFileTableModel);
				} else {
					// Kept rows without a CSID get no checksum update.
					if (userFileTableModel.getCSID() != null) {
						updatecsidList.add(userFileTableModel);
					}

					// Deleted rows that are kept are logged, whether they were newer than
					// deleteddate or belonged to a content-provider account.
					if (userFileTableModel.isDeleted()) {
						StringBuilder msg = new StringBuilder();
						msg.append("not delete fileid:").append(
								userFileTableModel.getFileId());
						msg.append(" time:").append(
								userFileTableModel.getTime());
						msg.append(" isContentProvider:")
								.append(contentProviderCache
										.isContentProvider(Long.valueOf(userFileTableModel
												.getAccount())));
						logger.info(msg.toString());
					}
				}
			}
		}
		// check csid at multi thread
		updatecsid(updatecsidList);
		return deletedList;
	}
}
