/*
 * Splits user file rows into those ready for deletion and the rest. A row is returned when it is
 * marked deleted, its time is at or before the cut-off date, and its account is not a content
 * provider. Every other row carrying a CSID is passed to a CheckSumUpdateWorker on a fixed thread
 * pool once the split is done. Deleted rows that were kept are logged with the fields that decided
 * it.
 */
package com.zallenor.impl.userentrycleaner.util;

import com.zallenor.core.LoggerManager;
import com.zallenor.impl.sdfilecleaner.legacy.bean.UserFileTableModel;
import com.zallenor.impl.sdfilecleaner.legacy.util.ContentProviderCache;
import com.zallenor.util.checksum.CheckSumUpdateWorker;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.apache.log4j.Logger;

public class DeletedUserFiletableFilterUtil {
	private static final String IS_CONTENT_PROVIDER =" isContentProvider:";
	private static final String TIME = " time:";
	private static final String NOT_DELETE = "not delete　account:";
	private static final String NOT_DELETE_FILEID = "　fileid:";
	private static final String CHECK_SUM_UPDATE_WORKER_FAIL = "CheckSumUpdateWorker fail";
	private static Logger logger = LoggerManager.system;
	
	/**
	 * Runs one worker per row, keyed by CSID and file id. It waits on every future in order,
	 * throws on the first false result, and shuts the pool down either way.
	 */
	private static void updatecsid(List<UserFileTableModel> list, int threadcount)
			throws Exception {
		if (list == null || list.size() == 0)
			return;
		if (threadcount <= 0)
			threadcount = 1;

		ExecutorService pool = Executors.newFixedThreadPool(threadcount);
		try {
			ArrayList<Future<Boolean>> listFuture = new ArrayList<Future<Boolean>>();
			Iterator<UserFileTableModel> iterator = list.iterator();
			while (iterator.hasNext()) {
				UserFileTableModel item = iterator.next();
				listFuture.add(pool.submit(new CheckSumUpdateWorker(item
						.getCSID().longValue(), item.getFileId())));
			}
			for (Future<Boolean> furure : listFuture) {
				if (!furure.get())
					throw new Exception(CHECK_SUM_UPDATE_WORKER_FAIL);		

			}
		} finally {
			pool.shutdown();
		}
	}

	// 回傳可刪除的檔案；其餘有csid的檔案交給CheckSumUpdateWorker處理
	public static List<UserFileTableModel> getDeletedFiles(
			List<UserFileTableModel> list, Date deleteddate ,int threadcount) throws Exception {
		ContentProviderCache contentProviderCache = ContentProviderCache
				.getInstance();
		List<UserFileTableModel> deletedList = new ArrayList<UserFileTableModel>();
		List<UserFileTableModel> updatecsidList = new ArrayList<UserFileTableModel>();
		for (UserFileTableModel user_File_TableModel : list) {
			if (user_File_TableModel == null) {
				continue;
			}

			// The cut-off is inclusive: with deleteddate at time T, a row deleted at exactly T
			// qualifies. Null rows are skipped, but list and deleteddate themselves must be
			// non-null.
			if (user_File_TableModel.isDeleted()
					&& user_File_TableModel.getTime().getTime() <= deleteddate.getTime()
					&& !contentProviderCache.isContentProvider(user_File_TableModel
							.getAccount())) {
				deletedList.add(user_File_TableModel);
			} else {
				if (user_File_TableModel.getCSID() != null)
					updatecsidList.add(user_File_TableModel);

				if (user_File_TableModel.isDeleted()) {
					StringBuilder msg = new StringBuilder();
					msg.append(NOT_DELETE).append(user_File_TableModel.getAccount());
					msg.append(NOT_DELETE_FILEID).append(user_File_TableModel.getFileId());
					msg.append(TIME).append(user_File_TableModel.getTime());
					msg.append(IS_CONTENT_PROVIDER).append(contentProviderCache.isContentProvider(Long.valueOf(user_File_TableModel.getAccount())));
					logger.info(msg.toString());
				}
			}
		}

		// Workers start only after the whole list is split, and a worker failure throws instead of
		// returning the deletable list.
		updatecsid(updatecsidList, threadcount);
		return deletedList;
	}
}
