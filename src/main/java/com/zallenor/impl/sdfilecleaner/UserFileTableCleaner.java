/*
 * Handles one batch of user file rows, removing their records and, for rows with no csid, their
 * two stored files. execute turns off auto-commit on the default connection and the JDBC_Dest
 * connection. Rows that carry a csid are marked SUCCEED at once, while rows without one go through
 * deletfilecsid_is_null, which checks storage health and removes the files. The rows that pass are
 * handed to deletfiles, which writes their history and removes their records; both connections
 * then commit together, or both roll back on any Throwable. With simulate set, files and records
 * stay, but history is still written.
 */
package com.zallenor.impl.sdfilecleaner;

import com.zallenor.core.LoggerManager;
import com.zallenor.core.Request;
import com.zallenor.impl.conf.SDFileCleanerConf;
import com.zallenor.impl.sdfilecleaner.db.DeletedFileHistory;
import com.zallenor.impl.sdfilecleaner.db.UserFileTableDAO;
import com.zallenor.impl.sdfilecleaner.legacy.bean.RemoveSDFileRespose;
import com.zallenor.impl.sdfilecleaner.legacy.bean.UserFileTableModel;
import com.zallenor.impl.sdfilecleaner.legacy.util.RemoveFileCIFS;
import com.zallenor.impl.sdfilecleaner.legacy.util.StorageCheck;
import com.zallenor.impl.sdfilecleaner.util.SDFileCleanerSummary;
import com.zallenor.resource.DBResource;
import com.zallenor.resource.DBResourceManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class UserFileTableCleaner implements Request {

	private final static String USER_FILE_TABLE = "UserFileTable ";
	private final static String STRING = "-";
	private final static String FAIL = "FAIL";
	private final static String SUCCEED = "SUCCEED";
	private final static String STORAGE_IS_NOT_IN_HEALTH_STATUS = "Storage is not in health status";
	private String uuid;
	private List<UserFileTableModel> deletedfile;
	private final static String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
	/**
	 * Shared by all instances and used by getDate to format times in log lines.
	 */
	private static SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);

	private String key;
	private boolean simulate;

	public UserFileTableCleaner(long startfileid, long endfileid, List<UserFileTableModel> deletedfile,
			boolean simulate) {
		this.deletedfile = deletedfile;
		// For example, file ids 1000 and 1999 give "UserFileTable 1000-1999".
		key = new StringBuilder().append(USER_FILE_TABLE).append(startfileid).append(STRING).append(endfileid)
				.toString();
		this.uuid = UUID.randomUUID().toString();
		this.simulate = simulate;
	}

	/**
	 * Returns the size of the batch, or -1 when none was given.
	 */
	public int getDeletedCount() {
		if (deletedfile != null) {
			return deletedfile.size();
		} else {
			return -1;
		}
	}

	private final static String CSID = " csid =";
	private final static String STR = ", ";
	private final static String FILE_ID = "FileId:";
	private final static String TIME = "Time:";

	/**
	 * With file id 42, no time and no csid, the message is "FileId:42, Time:null csid =null".
	 */
	private String getDelmsg(UserFileTableModel deletedFile) {
		StringBuilder delMsg = new StringBuilder();
		delMsg.append(FILE_ID).append(deletedFile.getFileId()).append(STR).append(TIME)
				.append(getDate(deletedFile.getTime()));
		delMsg.append(CSID).append(deletedFile.getCSID());
		return delMsg.toString();
	}

	/**
	 * A null date gives null; if formatting throws, the date's own toString is used instead.
	 */
	private String getDate(Date date) {
		if (date == null) {
			return null;
		}
		try {
			return sdf.format(date);
		} catch (Exception ex) {
			return date.toString();
		}
	}

	@Override
	public int execute() throws Exception {
		int rc = 0;
		try {
			// Auto-commit is off on both connections so the history rows and record removal for
			// the batch commit or roll back together.
			DBResource.get().setAutoCommit(false);
			DBResourceManager.get(SDFileCleanerConf.JDBC_Dest).setAutoCommit(false);
			DeletedFileHistory deletedFileHistory = new DeletedFileHistory();
			ArrayList<UserFileTableModel> deleteduserfiletable = new ArrayList<UserFileTableModel>();
			for (UserFileTableModel deletedFile : deletedfile) {
				LoggerManager.requestLog(getProgramKey(), getDelmsg(deletedFile));
				// Rows with a csid need no storage check or file removal here; only their record
				// is removed.
				if (deletedFile.getCSID() == null) {
					this.deletfilecsid_is_null(deletedFileHistory, deleteduserfiletable, deletedFile);
				} else {
					deletedFile.setRemoveStatus(SUCCEED);
					deleteduserfiletable.add(deletedFile);
				}
			}
			// Called once after the loop, within the same transaction, with every row that passed.
			deletfiles(deleteduserfiletable, deletedFileHistory);
			DBResource.get().commit();
			DBResourceManager.get(SDFileCleanerConf.JDBC_Dest).commit();
			// Counts are set only after both commits and stay 0 on failure. fail is every row not
			// removed: 10 rows with 8 removed give fail=2.
			total = deletedfile.size();
			success = deleteduserfiletable.size();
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
			// Auto-commit is restored on both connections in every case.
			DBResource.get().setAutoCommit(true);
			DBResourceManager.get(SDFileCleanerConf.JDBC_Dest).setAutoCommit(true);
		}
		return rc;
	}

	public void deletfiles(ArrayList<UserFileTableModel> deletedfiles, DeletedFileHistory deletedFileHistory)
			throws Exception {
		List<Long> fileids = new ArrayList<Long>();
		for (UserFileTableModel row : deletedfiles) {
			// A history row is written for every removed record, also in simulate mode.
			deletedFileHistory.insertDeletedFileHistory(row);
			fileids.add(row.getFileId());
		}
		if (!simulate) {
			UserFileTableDAO userfile = new UserFileTableDAO();
			userfile.removeDeletedFileRecords(fileids);
		}
	}

	public void deletfilecsid_is_null(DeletedFileHistory deletedFileHistory,
			ArrayList<UserFileTableModel> deletedfiles, UserFileTableModel deletedFile) throws Exception {
		String[] location = new String[] { deletedFile.getLocation1(), deletedFile.getLocation2() };
		boolean[] status = StorageCheck.isHealth(location);
		// Both locations must be healthy; the unhealthy side gets the health message, and the row
		// is written as FAIL without touching the files.
		if (!(status[0] & status[1])) {
			LoggerManager.requestLog(getProgramKey(),
					new StringBuilder().append("not health fileid = ").append(deletedFile.getFileId()).toString());
			if (!status[0]) {
				deletedFile.setLocation1Status(STORAGE_IS_NOT_IN_HEALTH_STATUS);
			}
			if (!status[1]) {
				deletedFile.setLocation2Status(STORAGE_IS_NOT_IN_HEALTH_STATUS);
			}
			deletedFile.setRemoveStatus(FAIL);
			deletedFileHistory.insertDeletedFileHistoryError(deletedFile);
		} else {
			boolean deletederror = false;
			// In simulate mode nothing is removed, deletederror stays false and the row is marked
			// SUCCEED.
			if (!simulate) {
				RemoveSDFileRespose[] list = RemoveFileCIFS.removeFiles(location);
				for (RemoveSDFileRespose row : list) {
					// deletederror becomes true at the first file that existed but was not
					// deleted; missing files do not count.
					deletederror = row.isExists() && !row.isDelete();
					if (deletederror) {
						break;
					}
				}
				deletedFile.setLocation1Status(list[0].getMessage());
				deletedFile.setLocation2Status(list[1].getMessage());
				// A missing file writes a FAIL history error row, but that status is replaced by
				// SUCCEED below unless a deletion failed, so the record is still removed.
				if (!(list[0].isExists() && list[1].isExists())) {
					deletedFile.setRemoveStatus(FAIL);
					LoggerManager.requestLog(getProgramKey(),
							new StringBuilder().append("filepath not exist fileid = ").append(deletedFile.getFileId())
									.toString());
					deletedFile.setLocation1Status(list[0].getMessage());
					deletedFile.setLocation2Status(list[1].getMessage());
					deletedFileHistory.insertDeletedFileHistoryError(deletedFile);
				}

				long fileid = deletedFile.getFileId();
				long fileSize1 = list[0].isExists() ? list[0].getFilesize() : 0;
				long fileSize2 = list[1].isExists() ? list[1].getFilesize() : 0;

				// A size history row with 0 as the second argument is written only when an
				// existing file had a non-zero size.
				if (fileSize1 != 0 || fileSize2 != 0) {
					String location1 = list[0].getLocation() != null ? list[0].getLocation() : null;
					String location2 = list[1].getLocation() != null ? list[1].getLocation() : null;
					deletedFileHistory.insertDeleteFileHistory(fileid, 0, fileSize1, fileSize2, location1, location2);
				}
			}
			// A failed deletion keeps the row out of the list, so its record stays and it counts
			// as failed.
			if (deletederror) {
				deletedFile.setRemoveStatus(FAIL);
				LoggerManager.requestLog(getProgramKey(),
						new StringBuilder().append("deletederror fileid = ").append(deletedFile.getFileId())
								.toString());
				deletedFileHistory.insertDeletedFileHistoryError(deletedFile);
			} else {
				deletedFile.setRemoveStatus(SUCCEED);
				deletedfiles.add(deletedFile);
			}
		}
	}

	/**
	 * message starts as SUCCESS and is replaced by the exception text on failure; the counts feed
	 * getMessage, e.g. "SUCCESS total =10 success=8 fail=2".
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
		sb.append(message).append(" total =").append(total).append(" success=").append(success).append(" fail=")
				.append(fail);
		return sb.toString();
	}

	@Override
	public String getProgramKey() {
		return this.uuid;
	}

}
