/*
 * Handles one batch of checksum rows, removing the stored files and checksum records of rows that
 * no file still references and whose files are old enough. execute turns off auto-commit on the
 * default connection and the JDBC_Dest connection, then passes each row through
 * deleteChecksumTable, which may add it to a shared list of deleted rows. It hands that list to
 * deletfiles, and both connections then commit together, or both roll back on any Throwable.
 * Reference, health and removal failures are written to the history error table instead. With
 * simulate set, no files or records are removed, but history rows are still written.
 */
package com.zallenor.impl.sdfilecleaner;

import com.zallenor.bean.ChecksumTable;
import com.zallenor.core.LoggerManager;
import com.zallenor.core.Request;
import com.zallenor.db.ChecksumTableDB;
import com.zallenor.impl.conf.SDFileCleanerConf;
import com.zallenor.impl.sdfilecleaner.db.DeletedFileHistory;
import com.zallenor.impl.sdfilecleaner.legacy.bean.RemoveSDFileRespose;
import com.zallenor.impl.sdfilecleaner.legacy.util.RemoveFileCIFS;
import com.zallenor.impl.sdfilecleaner.legacy.util.StorageCheck;
import com.zallenor.impl.sdfilecleaner.util.SDFileCleanerSummary;
import com.zallenor.resource.DBResource;
import com.zallenor.resource.DBResourceManager;
import com.zallenor.util.StringUtil;
import com.zallenor.util.checksum.CheckSumIDAggregate;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class ChecksumTableCleaner implements Request {

	/**
	 * Prefix and separator for the key built in the constructor: start 100 and end 200 give
	 * "Checksum 100-200".
	 */
	private final static String CHECKSUM = "Checksum ";
	private final static String STRING = "-";
	private final static String STORAGE_IS_NOT_IN_HEALTH_STATUS = "Storage is not in health status";
	private String uuid;
	private List<ChecksumTable> list;
	private String key;
	/**
	 * Cut-off time; a row is removed only if none of its existing files was modified after it.
	 */
	private Date deleteddate;
	/**
	 * When true, files and checksum records stay in place, but history rows are still written and
	 * rows still count as deleted.
	 */
	private boolean simulate;

	public ChecksumTableCleaner(long start, long end, List<ChecksumTable> list, Date deleteddate, boolean simulate) {
		this.list = list;
		this.deleteddate = deleteddate;
		key = new StringBuilder().append(CHECKSUM).append(start).append(STRING).append(end).toString();
		this.simulate = simulate;
		// Random per request; returned as the program key that tags every log line of this
		// request.
		this.uuid = UUID.randomUUID().toString();
	}

	/**
	 * Returns the size of the batch, or -1 when none was given.
	 */
	public int getCsid_cout_less_0() {
		if (list != null) {
			return list.size();
		} else {
			return -1;
		}
	}

	private final static String CSID = "delete csid =";

	private String getDelmsg(ChecksumTable checksumTable) {
		StringBuilder delMsg = new StringBuilder();
		delMsg.append(CSID).append(checksumTable.getCsid());
		return delMsg.toString();
	}

	@Override
	public int execute() throws Exception {
		int rc = 0;
		try {
			// Auto-commit is off on both connections so the history rows and the record removal of
			// the whole batch commit or roll back together.
			DBResource.get().setAutoCommit(false);
			DBResourceManager.get(SDFileCleanerConf.JDBC_Dest).setAutoCommit(false);
			DeletedFileHistory deletedFileHistory = new DeletedFileHistory();
			ArrayList<ChecksumTable> deletedchecksumTable = new ArrayList<ChecksumTable>();
			for (ChecksumTable checksumTable : list) {
				deleteChecksumTable(deletedFileHistory, deletedchecksumTable, checksumTable);
			}
			// Called once after the loop with the rows that passed; it writes their history and
			// removes their records in the same transaction.
			deletfiles(deletedchecksumTable, deletedFileHistory);
			DBResource.get().commit();
			DBResourceManager.get(SDFileCleanerConf.JDBC_Dest).commit();
			// Counts are set only after both commits, so after a failure they stay 0. fail covers
			// every row not in the deleted list: 10 rows with 7 removed give fail=3.
			total = list.size();
			success = deletedchecksumTable.size();
			SDFileCleanerSummary.addUserfiletable_deletedcount(success);
			fail = total - success;
			SDFileCleanerSummary.addUserfiletable_deleted_fail_count(fail);

		} catch (Throwable e) {
			LoggerManager.requestLog(getProgramKey(), e.getMessage(), e);
			this.setMessage(e.getMessage());
			rc = 999;
			DBResource.get().rollback();
			DBResourceManager.get(SDFileCleanerConf.JDBC_Dest).rollback();
		} finally {
			if (rc != 0) {
				LoggerManager.requestLog(getProgramKey(),
						new StringBuilder().append("SDfilecleaner fileid error rc=").append(rc).append(" ")
								.append(getMessage()).toString());
			}
			// Auto-commit is restored on both connections whether or not the batch succeeded.
			DBResource.get().setAutoCommit(true);
			DBResourceManager.get(SDFileCleanerConf.JDBC_Dest).setAutoCommit(true);
		}
		return rc;
	}

	public void deletfiles(ArrayList<ChecksumTable> deletedchecksumTable, DeletedFileHistory deletedFileHistory)
			throws Exception {
		List<Long> csids = new ArrayList<Long>();
		for (ChecksumTable row : deletedchecksumTable) {
			deletedFileHistory.insertChecksumHistoryTable(row);
			// csid must parse as a long; a NumberFormatException here rolls back the batch.
			csids.add(Long.parseLong(row.getCsid()));
		}
		if (!simulate) {
			ChecksumTableDB ChecksumTableDB = new ChecksumTableDB();
			ChecksumTableDB.removeChecksumTableRecords(csids);
		}
	}

	/**
	 * Returns true only when every file is either missing or last modified at or before
	 * deleteddate, and the loop stops at the first newer file. With a cut-off of 10:00, a file
	 * changed at 09:00 keeps it true and one changed at 11:00 makes it false. An empty array
	 * returns false.
	 */
	private boolean checkTime(File[] files) {
		boolean isneeddeleted = false;
		for (File loc : files) {
			if (loc.exists()) {
				isneeddeleted = loc.lastModified() <= deleteddate.getTime();
			} else {
				isneeddeleted = true;
			}
			if (!isneeddeleted) {
				break;
			}
		}
		return isneeddeleted;
	}

	private String getWarningMessage(List<Long> list) {
		StringBuilder sb = new StringBuilder().append("fileids ").append(StringUtil.toString(list))
				.append(" still reference this csid");
		return sb.toString();
	}

	public void deleteChecksumTable(DeletedFileHistory deletedFileHistory,
			ArrayList<ChecksumTable> deletedchecksumTable, ChecksumTable checksumTable) throws Exception {
		// Ids of files still referencing this csid; if there are any, the row is kept and only a
		// WARNING history row is written.
		List<Long> list = CheckSumIDAggregate.getCheckSumIDAggregate()
				.getList(Long.parseLong(checksumTable.getCsid()));
		if (list != null && list.size() > 0) {
			deletedFileHistory.insertChecksumHistoryErrorTable(checksumTable, "WARNING",
					getWarningMessage(list), "");
			return;
		}
		String[] location = new String[] { checksumTable.getLocation1(), checksumTable.getLocation2() };
		File[] files = new File[] { new File(checksumTable.getLocation1()), new File(checksumTable.getLocation2()) };
		// A row with a file newer than the cut-off is skipped without any history row and counts
		// as failed.
		if (!checkTime(files)) {
			return;
		}
		boolean[] status = StorageCheck.isHealth(location);
		// Both locations must be healthy; the FAIL row carries the health message only for the
		// side that failed.
		if (!(status[0] & status[1])) {
			LoggerManager.requestLog(getProgramKey(),
					new StringBuilder().append("not health csid = ").append(checksumTable.getCsid()).toString());
			deletedFileHistory.insertChecksumHistoryErrorTable(checksumTable, "FAIL",
					!status[0] ? STORAGE_IS_NOT_IN_HEALTH_STATUS : "",
					!status[1] ? STORAGE_IS_NOT_IN_HEALTH_STATUS : "");
		} else {
			boolean deletederror = false;
			LoggerManager.requestLog(getProgramKey(), getDelmsg(checksumTable));
			RemoveSDFileRespose[] removeFiles = null;
			// In simulate mode nothing is removed, deletederror stays false and the row goes to
			// the deleted list, so removeFiles is only read on the non-simulate path.
			if (!simulate) {
				removeFiles = RemoveFileCIFS.removeFiles(location);
				// deletederror becomes true at the first file that existed but could not be
				// deleted; a missing file does not count as an error.
				for (RemoveSDFileRespose row : removeFiles) {
					deletederror = row.isExists() && !row.isDelete();
					if (deletederror) {
						break;
					}

				}
				// If either file was missing, a FAIL history row is written, yet the row still
				// joins the deleted list below unless a deletion failed.
				if (!(removeFiles[0].isExists() && removeFiles[1].isExists())) {
					LoggerManager.requestLog(getProgramKey(), new StringBuilder()
							.append("filepath not exist csid = ").append(checksumTable.getCsid()).toString());
					deletedFileHistory.insertChecksumHistoryErrorTable(checksumTable,
							"FAIL", removeFiles[0].getMessage(),
							removeFiles[1].getMessage());
				}

				long id = Long.parseLong(checksumTable.getCsid());
				// Sizes come only from files that existed; a size history row is written when at
				// least one size is non-zero, with 1 as the second argument where
				// UserFileTableCleaner passes 0.
				long fileSize1 = removeFiles[0].isExists() ? removeFiles[0].getFilesize() : 0;
				long fileSize2 = removeFiles[1].isExists() ? removeFiles[1].getFilesize() : 0;

				if (fileSize1 != 0 || fileSize2 != 0) {
					String location1 = removeFiles[0].getLocation() != null ? removeFiles[0].getLocation() : null;
					String location2 = removeFiles[1].getLocation() != null ? removeFiles[1].getLocation() : null;
					deletedFileHistory.insertDeleteFileHistory(id, 1, fileSize1, fileSize2, location1, location2);
				}
			}
			// A failed deletion writes a FAIL row and keeps the row out of the deleted list, so
			// its checksum record stays.
			if (deletederror) {
				LoggerManager.requestLog(getProgramKey(),
						new StringBuilder().append("deletederror csid = ").append(checksumTable.getCsid()).toString());
				deletedFileHistory.insertChecksumHistoryErrorTable(checksumTable,
						"FAIL", removeFiles[0].getMessage(),
						removeFiles[1].getMessage());
			} else {
				deletedchecksumTable.add(checksumTable);
			}
		}
	}

	/**
	 * Starts as SUCCESS and is replaced by the exception text when execute fails; the three counts
	 * feed getMessage.
	 */
	private String message = "SUCCESS";
	private long total, success, fail;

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
		// For example: "SUCCESS total =10 success=7 fail=3".
		sb.append(message).append(" total =").append(total).append(" success=").append(success).append(" fail=")
				.append(fail);
		return sb.toString();
	}

	@Override
	public String getProgramKey() {
		return this.uuid;
	}

}
